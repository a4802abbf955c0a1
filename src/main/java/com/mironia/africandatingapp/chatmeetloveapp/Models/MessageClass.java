package com.mironia.africandatingapp.chatmeetloveapp.Models;

/**
 * One chat bubble. side is "right" for a message the user sent and "left" for one received;
 * MessagingAdapter picks the bubble layout from it.
 */
public class MessageClass {

    private final String message;
    private final String side;

    public MessageClass(String message, String side) {
        this.message = message;
        this.side = side;
    }

    public String getMessage() {
        return message;
    }

    public String getSide() {
        return side;
    }
}

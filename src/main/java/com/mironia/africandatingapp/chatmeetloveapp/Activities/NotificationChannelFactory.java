/*
 * Builds a platform NotificationChannel from an id, name and importance through one static call.
 */
package com.mironia.africandatingapp.chatmeetloveapp.Activities;

import android.app.NotificationChannel;

final class NotificationChannelFactory {
    static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}

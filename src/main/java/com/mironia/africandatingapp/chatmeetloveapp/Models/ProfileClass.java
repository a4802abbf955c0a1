package com.mironia.africandatingapp.chatmeetloveapp.Models;

/**
 * One profile as shown on a swipe card and stored in the "users" collection. The document store
 * maps it through the bean getters and setters, so each document field is named after a getter
 * (userId, userName, userGender, userAge, userImage, userAbout, userOnline, maritalStatus).
 * userImage is a drawable name such as "female1" or "male80", or "Nil" when there is no picture.
 * userOnline is 0 for online, 1 for away and any other value for offline.
 */
public class ProfileClass {

    private String userId;
    private String userName;
    private String userGender;
    private int userAge;
    private String userImage;
    private String userAbout;
    private int userOnline;
    private String maritalStatus;

    /**
     * Needed by the document store, which builds the object first and then calls the setters.
     */
    public ProfileClass() {
    }

    public ProfileClass(String userId, String userName, String userGender, int userAge, String userImage,
                        String userAbout, int userOnline, String maritalStatus) {
        this.userId = userId;
        this.userName = userName;
        this.userGender = userGender;
        this.userAge = userAge;
        this.userImage = userImage;
        this.userAbout = userAbout;
        this.userOnline = userOnline;
        this.maritalStatus = maritalStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserAbout() {
        return userAbout;
    }

    public void setUserAbout(String userAbout) {
        this.userAbout = userAbout;
    }

    public int getUserOnline() {
        return userOnline;
    }

    public void setUserOnline(int userOnline) {
        this.userOnline = userOnline;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }
}

// Stand-in for the Firebase sign-in result, written for this project: the value a sign-in or
// sign-up task carries.
package com.google.firebase.auth;

public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}

// Stand-in for a Firebase signed-in user, written for this project: an account held in memory
// by the stand-in FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    final String email;
    final String password;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String password) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    /** Removes this account and signs it out if it is the signed-in one. */
    public Task<Void> delete() {
        return auth.deleteUser(this);
    }
}

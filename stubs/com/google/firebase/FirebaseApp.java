// Stand-in for the Firebase app entry point, written for this project because the Firebase
// libraries are not available here. It only has what the app calls; there is nothing to set up.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}

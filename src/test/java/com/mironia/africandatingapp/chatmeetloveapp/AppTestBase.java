package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.mironia.africandatingapp.chatmeetloveapp.Models.ProfileClass;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;

/**
 * Shared setup: the host's part that Robolectric does not do by itself (Picasso's provider),
 * and a signed-out start. Accounts and documents live in memory for the whole run, so each test
 * uses its own emails.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUpHost() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseAuth.getInstance().signOut();
        // Snackbars share one manager for the whole run. A snackbar still showing when a test
        // ended stays current there with its timeout dropped, and a later test's first snackbar
        // could wait behind it; each test starts with a new manager, as a new process would.
        Field snackbarManager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbarManager.setAccessible(true);
        snackbarManager.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String newEmail() {
        return "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** The stored profile document users/{uid}, read back through the store, or null. */
    protected static ProfileClass userDocument(String uid) {
        for (QueryDocumentSnapshot document : FirebaseFirestore.getInstance().collection("users").get().getResult()) {
            if (document.getReference().getId().equals(uid)) {
                return document.toObject(ProfileClass.class);
            }
        }
        return null;
    }

    /** The text of the snackbar the activity shows now, or null. */
    protected static String snackbarText(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The class name of the next screen the activity started, or null. */
    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static SharedPreferences userdata() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE);
    }

    /** The snackbar an action brings up, once any earlier one has timed out and gone. */
    protected static String snackbarAfter(Activity activity, Runnable action) {
        idleFor(4000);
        assertNull(snackbarText(activity));
        action.run();
        idleFor(1000);
        return snackbarText(activity);
    }
}

/*
 * Robolectric tests of the sign-up screen. A valid registration must create the Firebase user,
 * write a profile document with marital status "Single", save name, email and status (but no
 * password) to "userdata", and then start RegisterAge. Blank, malformed, short and already taken
 * inputs each produce their own message and start nothing. A third test drives the activity
 * lifecycle step by step to show that taps are held back until both ad chains have reported and
 * then go straight through.
 */
package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.RegisterAge;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.SignupActivity;
import com.mironia.africandatingapp.chatmeetloveapp.Models.ProfileClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignupActivityTest extends AppTestBase {

    /** The screen as the register link opens it, with both ad chains reported. */
    private static SignupActivity openSignup() {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Only fills the fields, so the gating test can type before the screen is ready and tap later.
     */
    private static void type(Activity activity, String name, String email, String password) {
        ((EditText) activity.findViewById(R.id.userName)).setText(name);
        ((EditText) activity.findViewById(R.id.userEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.userPassword)).setText(password);
    }

    private static void register(Activity activity, String name, String email, String password) {
        type(activity, name, email, password);
        activity.findViewById(R.id.registerNow).performClick();
        idle();
    }

    // A new email (6-character password) creates the account, its profile and the saved
    // details, then asks for the age.
    @Test
    public void newEmailCreatesTheAccountAndOpensRegisterAge() {
        String email = newEmail();
        SignupActivity activity = openSignup();
        register(activity, "Ama", email, "secret");
        assertEquals(RegisterAge.class.getName(), next(activity));
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertNotNull(user);
        ProfileClass profile = userDocument(user.getUid());
        assertNotNull(profile);
        assertEquals(user.getUid(), profile.getUserId());
        assertEquals("Ama", profile.getUserName());
        assertEquals("Single", profile.getMaritalStatus());
        SharedPreferences userdata = activity.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        assertEquals("Ama", userdata.getString("username", null));
        assertEquals(email, userdata.getString("useremail", null));
        // The password must not be stored in preferences, only the name, email and status.
        assertNull(userdata.getString("userpassword", null));
        assertEquals("Single", userdata.getString("usermaritalstatus", null));
    }

    // Each rejected input gives its own message and stays on the screen.
    @Test
    public void eachRejectedInputShowsItsMessage() {
        String taken = newEmail();
        // The email is registered and then signed out, so it is already taken and no user is
        // current when the rejection checks begin.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(taken, "secret1");
        FirebaseAuth.getInstance().signOut();
        SignupActivity activity = openSignup();
        // A name made only of spaces counts as empty.
        register(activity, "   ", newEmail(), "secret1");
        assertEquals("All fields are necessary!", ShadowToast.getTextOfLatestToast());
        register(activity, "Ama", "not-an-email", "secret1");
        assertEquals("Email is invalid!", ShadowToast.getTextOfLatestToast());
        // Five characters, one short of the six-character minimum.
        register(activity, "Ama", newEmail(), "abcde");
        assertEquals("Password must be at least 6 characters long.", ShadowToast.getTextOfLatestToast());
        // None of the three rejected inputs may have created an account, which holds because the
        // setup signed out.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        register(activity, "Ama", taken, "secret1");
        // A taken email fails at the server and shows a snackbar rather than a toast.
        assertEquals("Signup failed, Try again with a different email address and password.", snackbarText(activity));
        assertNull(next(activity));
    }

    // Until both ad chains (AdMob, then the Audience Network fallback) have reported, taps
    // only ask to wait; afterwards the progress bar is gone and the tapped action goes on.
    @Test
    public void tapsWaitForBothAdChainsThenGoStraightOn() {
        // Only create() runs, with no start, resume or layout, so the banner chain has not
        // reported yet.
        ActivityController<SignupActivity> controller = Robolectric.buildActivity(SignupActivity.class).create();
        SignupActivity activity = controller.get();
        idle(); // the interstitial chain reports; the banner one waits for the first layout
        type(activity, "Ama", newEmail(), "secret1");
        activity.findViewById(R.id.registerNow).performClick();
        activity.findViewById(R.id.goToLogin).performClick();
        idle();
        // Two toasts, one for each tap, show that neither the register tap nor the login tap went
        // through.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please wait while the app is processing!", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());

        // Making the activity visible lays out its window, which lets the waiting banner chain run
        // and report.
        controller.start().resume().visible();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        ViewGroup fallbackBanner = activity.findViewById(R.id.banner_container);
        // An Audience Network AdView as the first child shows that the fallback banner was added
        // to the container.
        assertTrue(fallbackBanner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // The fields typed before the screen was ready still hold valid input, so this single tap
        // should now register the account.
        activity.findViewById(R.id.registerNow).performClick();
        idle();
        assertEquals(RegisterAge.class.getName(), next(activity));
    }
}

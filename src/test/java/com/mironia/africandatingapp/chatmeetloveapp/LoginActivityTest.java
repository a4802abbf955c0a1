package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.LoginActivity;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.MainActivity;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.SignupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    private static final String WAIT = "Please wait while the app is processing!";

    /** The screen as the launcher opens it, with both ad chains reported. */
    private static LoginActivity openLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return activity;
    }

    private static String account(String password) {
        String email = newEmail();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        FirebaseAuth.getInstance().signOut();
        return email;
    }

    private static void type(Activity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.userEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.userPassword)).setText(password);
    }

    /** Types, taps login, and returns the snackbar the screen shows then. */
    private static String login(LoginActivity activity, String email, String password) {
        type(activity, email, password);
        activity.findViewById(R.id.loginNow).performClick();
        idle();
        return snackbarText(activity);
    }

    // A known account signs in (a 6-character password is long enough).
    @Test
    public void knownAccountSignsInAndOpensMain() {
        String email = account("secret");
        LoginActivity activity = openLogin();
        login(activity, email, "secret");
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    // A sign-in still pending when the user leaves finishes on return.
    @Test
    public void signInPendingWhileAwayFinishesOnReturn() {
        String email = account("secret");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        idle();
        type(activity, email, "secret");
        activity.findViewById(R.id.loginNow).performClick();
        controller.pause().stop();
        idle();
        controller.restart().resume();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    // A saved email and password are filled in.
    @Test
    public void savedEmailAndPasswordAreFilledIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE).edit()
                .putString("useremail", "saved@example.com").putString("userpassword", "saved1").commit();
        LoginActivity activity = openLogin();
        assertEquals("saved@example.com", ((EditText) activity.findViewById(R.id.userEmail)).getText().toString());
        assertEquals("saved1", ((EditText) activity.findViewById(R.id.userPassword)).getText().toString());
    }

    // Each rejected input gives its own message and stays on the screen.
    @Test
    public void eachRejectedInputShowsItsMessage() {
        String email = account("secret1");
        LoginActivity activity = openLogin();
        assertEquals("All fields are necessary!", login(activity, "", "secret1"));
        assertEquals("All fields are necessary!", login(activity, email, "      "));
        assertEquals("Email is invalid!.", login(activity, "not-an-email", "secret1"));
        assertEquals("Password must be at least 6 characters long.", login(activity, email, "abcde"));
        assertEquals("Login Failed!\nCheck your details again.", login(activity, email, "wrong12"));
        assertNull(next(activity));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    // The register link opens sign-up.
    @Test
    public void registerLinkOpensSignup() {
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.goToRegistration).performClick();
        idle();
        assertEquals(SignupActivity.class.getName(), next(activity));
    }

    // Until both ad chains (AdMob, then the Audience Network fallback) have reported, taps
    // only ask to wait; afterwards the progress bar is gone and the tapped action goes on.
    @Test
    public void tapsWaitForBothAdChainsThenGoStraightOn() {
        String email = account("secret1");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
        LoginActivity activity = controller.get();
        idle(); // the interstitial chain reports; the banner one waits for the first layout
        type(activity, email, "secret1");
        activity.findViewById(R.id.loginNow).performClick();
        activity.findViewById(R.id.goToRegistration).performClick();
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());

        controller.start().resume().visible();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        ViewGroup fallbackBanner = activity.findViewById(R.id.banner_container);
        assertTrue(fallbackBanner.getChildAt(0) instanceof com.facebook.ads.AdView);
        activity.findViewById(R.id.loginNow).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    // The every-other-tap interstitial counter. After a shown ad (counter 1) the next
    // tap resets it and goes on; with no ad loaded it stays 0 and every tap goes on.
    @Test
    public void withNoAdLoadedEveryTapGoesOnAndTheCounterStaysZero() {
        LoginActivity activity = openLogin();
        SharedPreferences counter = activity.getPreferences(Context.MODE_PRIVATE);
        counter.edit().putInt("login_activity", 1).commit();
        for (int tap = 1; tap <= 2; tap++) {
            activity.findViewById(R.id.goToRegistration).performClick();
            idle();
            assertEquals("tap " + tap, SignupActivity.class.getName(), next(activity));
            assertEquals("tap " + tap, 0, counter.getInt("login_activity", -1));
        }
    }
}

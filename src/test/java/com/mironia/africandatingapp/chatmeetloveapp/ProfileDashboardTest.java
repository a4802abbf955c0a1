/*
 * Robolectric tests for ProfileDashboard. The screen is reached from MainActivity's settings
 * button and shows the saved name and picture. It opens the policy and terms screens, picks a
 * picture through ImagePicker, logs out, deletes the account (or fails to), opens the store
 * listing with a web fallback, gates its buttons with an interstitial counter, and refuses to edit
 * or delete the demo account. openDashboard idles until the ad chains have reported, because until
 * then the gated buttons don't act. The state that is checked lives in the "userdata" preferences,
 * the activity's own preferences under "profile_dashboard_activity", FirebaseAuth and the
 * Firestore users collection. pictureFile and assertPicture are package-visible so EditProfileTest
 * can reuse them.
 */
package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.AccountPreferences;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.EditProfile;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.LoginActivity;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.MainActivity;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.ProfileDashboard;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.ShowPrivacyPolicy;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.ShowTerms;
import com.mironia.africandatingapp.chatmeetloveapp.Models.ProfileClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/**
 * The tests that need a signed-in user create one first; the demo-account test creates none.
 */
public class ProfileDashboardTest extends AppTestBase {

    /**
     * This is the action the image picker intent carries, so the picker buttons are matched on it
     * where other buttons are matched on a class name.
     */
    private static final String PICKER = Intent.ACTION_GET_CONTENT;

    @Test
    public void settingsButtonOpensDashboardWithSavedNameAndPicture() throws Exception {
        // The dashboard reads the name and picture URI from these preferences, not from the intent
        // MainActivity sends.
        userdata().edit().putString("username", "Ama Mensah")
                .putString("userimage", pictureFile().toString()).commit();
        // The path goes through MainActivity's settings button, so the test also covers which
        // screen that button starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.settingsImage).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileDashboard.class.getName(), next.getComponent().getClassName());

        ProfileDashboard dashboard = Robolectric.buildActivity(ProfileDashboard.class, next).setup().get();
        assertEquals("Ama Mensah", ((TextView) dashboard.findViewById(R.id.userName)).getText().toString());
        assertPicture(dashboard.findViewById(R.id.userImage));
    }

    @Test
    public void policyAndTermsOpenTheirScreensWithTextAndBack() {
        ProfileDashboard dashboard = openDashboard();
        String pkg = dashboard.getPackageName();
        // Each row holds the button id, the screen it starts, and the name of the string resource
        // that screen must show.
        Object[][] cases = {
                {R.id.privacyPolicy, ShowPrivacyPolicy.class, "screen_privacy_policy_text"},
                {R.id.termsConditions, ShowTerms.class, "screen_terms_text"}};
        for (Object[] c : cases) {
            dashboard.findViewById((Integer) c[0]).performClick();
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            // The class comes out of an Object array, so the cast to an Activity type is
            // unchecked.
            Activity screen = Robolectric.buildActivity(((Class<? extends Activity>) c[1]), next).setup().get();
            // The string is resolved by resource name within the app's package; it must not be
            // empty, so comparing it with the textView proves real text was shown.
            String text = screen.getString(screen.getResources().getIdentifier((String) c[2], "string", pkg));
            assertFalse(text.isEmpty());
            assertEquals(text, ((TextView) screen.findViewById(R.id.textView)).getText().toString());
            // The back button finishes the screen rather than starting another one.
            screen.findViewById(R.id.goBack).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void pickedPictureIsKeptAndShown() throws Exception {
        ProfileDashboard dashboard = openDashboard();
        dashboard.findViewById(R.id.uploadImage).performClick();
        // The picker is started for a result, and the pending request's intent is needed to send
        // the result back.
        ShadowActivity.IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(PICKER, pick.intent.getAction());
        Uri uri = pictureFile();
        // The result carries the file URI as its data; the dashboard stores it as a string and
        // loads it into userImage.
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri.toString(), userdata().getString("userimage", null));
        assertPicture(dashboard.findViewById(R.id.userImage));
    }

    @Test
    public void failedPickSaysSoAndKeepsNoPicture() {
        ProfileDashboard dashboard = openDashboard();
        // These are parallel arrays: a cancelled pick and ImagePicker's error code each map to
        // their own snackbar text.
        int[] results = {Activity.RESULT_CANCELED, ImagePicker.RESULT_ERROR};
        String[] messages = {"No image selected, try again!", "No image found, try again!"};
        for (int i = 0; i < results.length; i++) {
            // Each round advances the clock 4000 ms before its tap and 1000 ms after the result,
            // and the snackbar is read only after the second wait.
            idleFor(4000);
            dashboard.findViewById(R.id.uploadImage).performClick();
            Intent pick = shadowOf(dashboard).getNextStartedActivityForResult().intent;
            shadowOf(dashboard).receiveResult(pick, results[i], null);
            idleFor(1000);
            assertEquals(messages[i], snackbarText(dashboard));
        }
        // Neither failed pick stores a picture URI.
        assertNull(userdata().getString("userimage", null));
    }

    @Test
    public void logOutSignsOutAndOpensLoginAfterTwoSeconds() {
        // A user is signed in so that the logout has an account to sign out.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret1");
        ProfileDashboard dashboard = openDashboard();
        dashboard.findViewById(R.id.logout).performClick();
        // Sign-out happens straight away on the click, while the switch to LoginActivity comes
        // later.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Nothing has started at 1900 ms, but by 2000 ms LoginActivity has started and the
        // dashboard is finishing, so the delay ends between those two times.
        idleFor(1900);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        idleFor(100);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void deleteRemovesAccountDocumentAndDataThenOpensLogin() {
        // The account, its users document and a preferences entry are all set up so the test can
        // see each one removed.
        String email = newEmail();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(new ProfileClass(uid, "Ama", "Female", 25, "female1", "Hi", 0, "Single"));
        userdata().edit().putString("username", "Ama").commit();
        ProfileDashboard dashboard = openDashboard();

        dashboard.findViewById(R.id.deleteAccount).performClick();
        // The delete button shows a confirmation dialog, and deletion runs only when its positive
        // button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The whole preferences file is cleared, the user is signed out, the old password no
        // longer signs in, and the document is gone.
        assertTrue(userdata().getAll().isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1").isSuccessful());
        assertNull(userDocument(uid));
        // LoginActivity is expected only after the clock has moved on by 5000 ms.
        idleFor(5000);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedAccountDeleteKeepsTheDocumentAndStays() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The user is created and then deleted, so its session refers to an account that no longer
        // exists.
        FirebaseUser stale = auth.createUserWithEmailAndPassword(newEmail(), "secret1").getResult().getUser();
        String uid = stale.getUid();
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(new ProfileClass(uid, "Ama", "Female", 25, "female1", "Hi", 0, "Single"));
        stale.delete();
        // the session outlives its account, so the service refuses the delete
        Field current = FirebaseAuth.class.getDeclaredField("currentUser");
        current.setAccessible(true);
        current.set(auth, stale);
        ProfileDashboard dashboard = openDashboard();

        dashboard.findViewById(R.id.deleteAccount).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the start of the snackbar is matched, so any text after that sentence is not
        // checked.
        assertTrue(snackbarText(dashboard).startsWith("Sign in again and try to delete your account."));
        idleFor(5000);
        // The failed delete leaves the Firestore document in place and keeps the dashboard open,
        // even after 5000 ms.
        assertNotNull(userDocument(uid));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void rateOpensStoreListing() {
        ProfileDashboard dashboard = openDashboard();
        // The rate button first targets the market: URI for the app's own package.
        dashboard.findViewById(R.id.rateUs).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=" + dashboard.getPackageName(), next.getDataString());
    }

    @Test
    public void rateFallsBackToWebPageWithoutStoreApp() {
        ProfileDashboard dashboard = openDashboard();
        // An activity is registered only for the web store URL, so only that intent resolves.
        String web = "https://play.google.com/store/apps/details?id=" + dashboard.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, so the market intent fails and the dashboard falls back to the
        // web URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dashboard.findViewById(R.id.rateUs).performClick();
        assertEquals(web, shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    /**
     * Each gated button is tapped twice. The first tap has the counter preset to 1 (an ad was
     * shown last time): it shows no ad, goes straight on, and resets the counter to 0. The second
     * tap finds no loaded ad, so it also goes on and leaves the counter at 0.
     */
    @Test
    public void interstitialCounterSkipsEveryOtherTapOnEachGatedButton() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret1");
        ProfileDashboard dashboard = openDashboard();
        SharedPreferences counter = dashboard.getPreferences(Context.MODE_PRIVATE);
        Object[][] buttons = {
                {R.id.privacyPolicy, ShowPrivacyPolicy.class.getName()},
                {R.id.termsConditions, ShowTerms.class.getName()},
                {R.id.uploadImage, PICKER},
                {R.id.userImage, PICKER},
                {R.id.imageViewProfileTabSettingsImage, AccountPreferences.class.getName()},
                {R.id.imageViewProfileTabAccountImage, AccountPreferences.class.getName()},
                {R.id.imageViewProfileTabPrivacyImage, EditProfile.class.getName()}};
        for (Object[] b : buttons) {
            // A tap after an ad tap shows none, goes straight on and resets the counter.
            counter.edit().putInt("profile_dashboard_activity", 1).commit();
            // target reduces the started intent to a class name, or to the picker action when it
            // has no component.
            dashboard.findViewById((Integer) b[0]).performClick();
            assertEquals(b[1], target(shadowOf(dashboard).getNextStartedActivity()));
            // The counter is read from the activity's own preferences, which are separate from the
            // "userdata" file.
            assertEquals(0, counter.getInt("profile_dashboard_activity", -1));
            // With no ad to show, the tap goes on and leaves the counter at 0 to try again.
            dashboard.findViewById((Integer) b[0]).performClick();
            assertEquals(b[1], target(shadowOf(dashboard).getNextStartedActivity()));
            assertEquals(0, counter.getInt("profile_dashboard_activity", -1));
        }
    }

    @Test
    public void demoAccountCannotBeEditedOrDeleted() {
        // No account is signed in here, unlike the logout and delete tests, and both the edit tab
        // and the delete button answer with demo-account snackbars.
        ProfileDashboard dashboard = openDashboard();
        dashboard.findViewById(R.id.imageViewProfileTabPrivacyImage).performClick();
        idleFor(1000);
        assertEquals("This is a DEMO ACCOUNT, users don't have permission to edit its details. Its only purpose is to provide a real demo of app to users.",
                snackbarText(dashboard));
        // The edit tab starts no activity for the demo account.
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // The clock moves on 4000 ms between the two taps, and each snackbar is read 1000 ms after
        // its tap.
        idleFor(4000);
        dashboard.findViewById(R.id.deleteAccount).performClick();
        idleFor(1000);
        assertEquals("This is a DEMO ACCOUNT, users don't have permission to delete it. Its only purpose is to provide a real demo of app to users.",
                snackbarText(dashboard));
        // Delete shows no confirmation dialog for the demo account.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A dashboard whose banner and interstitial chains have reported, so its gated buttons act. */
    private static ProfileDashboard openDashboard() {
        // Four idle passes let both ad chains report; openDashboard's callers rely on this so
        // their taps act instead of asking the user to wait.
        ProfileDashboard dashboard = Robolectric.buildActivity(ProfileDashboard.class).setup().get();
        for (int i = 0; i < 4; i++) {
            idle();
        }
        return dashboard;
    }

    private static String target(Intent intent) {
        assertNotNull(intent);
        // Picker intents have no component, so they are identified by their action instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /** A 7x5 PNG file, the picture a user picks. */
    static Uri pictureFile() throws IOException {
        // The file is rewritten in the app's cache directory on every call, so repeated calls
        // return the same URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    /**
     * Waits for Picasso to put the picked 7x5 picture into the view. Its dispatcher batches
     * results on the looper clock, so the clock is moved on while waiting.
     */
    static void assertPicture(ImageView view) throws InterruptedException {
        // The loop polls up to 1000 times, sleeping 10 ms of real time and moving the looper clock
        // on 50 ms each round, until a bitmap 7 pixels wide appears. That caps the real wait at
        // about 10 seconds before the assertions below run.
        for (int i = 0; i < 1000 && !(view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 7); i++) {
            Thread.sleep(10);
            idleFor(50);
        }
        // The drawable is checked for both dimensions, 7 by 5, so a placeholder or other bitmap of
        // another size fails.
        Drawable shown = view.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        assertEquals(7, ((BitmapDrawable) shown).getBitmap().getWidth());
        assertEquals(5, ((BitmapDrawable) shown).getBitmap().getHeight());
    }
}

/*
 * Robolectric tests for EditProfile. The editable fields (name, citizenship, bio, job) are saved
 * to the "userdata" preferences and the Firestore user document when focus leaves them. Emptied
 * fields show their default text again without being saved. The signup fields are read-only, and
 * the picture picker stores the URI that comes back. signUpWithProfile creates the Firebase user
 * and its profile document, which the tests later read back through userDocument.
 */
package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.EditProfile;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.ProfileDashboard;
import com.mironia.africandatingapp.chatmeetloveapp.Models.ProfileClass;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The tests share the preferences and Firestore instances provided by the base class, so each one
 * writes the state it needs before it builds the activity.
 */
public class EditProfileTest extends AppTestBase {

    @Test
    public void editedFieldsAreSavedWhenFocusLeaves() {
        String uid = signUpWithProfile();
        // The dashboard is idled four times, as openDashboard does in ProfileDashboardTest, so its
        // ad chains have reported and the privacy tab button acts instead of asking the user to
        // wait.
        ProfileDashboard dashboard = Robolectric.buildActivity(ProfileDashboard.class).setup().get();
        for (int i = 0; i < 4; i++) {
            idle();
        }
        dashboard.findViewById(R.id.imageViewProfileTabPrivacyImage).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(EditProfile.class.getName(), next.getComponent().getClassName());
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, next).setup().get();

        // The arrays are parallel: fields[i] receives values[i].
        int[] fields = {R.id.getName, R.id.getCitizen, R.id.getBio, R.id.getJob};
        String[] values = {"Kofi Boateng", "Ghanaian", "Loves highlife music.", "Teacher"};
        // Each field takes focus before its text is set, so focusing the next field triggers the
        // focus-loss save of the one before.
        for (int i = 0; i < fields.length; i++) {
            EditText field = edit.findViewById(fields[i]);
            field.requestFocus();
            field.setText(values[i]);
        }
        // Moving focus back to the name field takes it off the job field, which saves the last
        // value.
        edit.findViewById(R.id.getName).requestFocus();
        idle();

        SharedPreferences userdata = userdata();
        assertEquals("Kofi Boateng", userdata.getString("username", null));
        assertEquals("Ghanaian", userdata.getString("usercitizenship", null));
        assertEquals("Loves highlife music.", userdata.getString("userabout", null));
        assertEquals("Teacher", userdata.getString("userjob", null));
        // Only the name and about text are checked in the Firestore document; the preferences are
        // checked for all four fields.
        ProfileClass doc = userDocument(uid);
        assertEquals("Kofi Boateng", doc.getUserName());
        assertEquals("Loves highlife music.", doc.getUserAbout());
    }

    @Test
    public void emptiedFieldsGetTheirDefaultsBackUnsaved() {
        String uid = signUpWithProfile();
        userdata().edit().putString("username", "Ama").putString("usercitizenship", "Ghanaian")
                .putString("userabout", "Hi there").putString("userjob", "Nurse").commit();
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        String later = "You may edit this info later\nUntil then default values will be visible.";
        // Each row holds the field id, its default string resource, the expected snackbar, the
        // preferences key and the value stored beforehand.
        Object[][] cases = {
                {R.id.getName, R.string.default_name, "Empty name won't be saved!\nYou must enter a valid name.", "username", "Ama"},
                {R.id.getCitizen, R.string.Citizen, later, "usercitizenship", "Ghanaian"},
                {R.id.getBio, R.string.default_bio, later, "userabout", "Hi there"},
                {R.id.getJob, R.string.default_job, later, "userjob", "Nurse"}};
        for (Object[] c : cases) {
            EditText field = edit.findViewById((Integer) c[0]);
            field.setText("");
            // The focus listener is called directly with hasFocus false, which has the same effect
            // as focus leaving the emptied field.
            assertEquals(c[2], snackbarAfter(edit, () -> field.getOnFocusChangeListener().onFocusChange(field, false)));
            // The field shows the default text again, while the stored preference keeps its
            // earlier value (for example "Ama" for username).
            assertEquals(edit.getString((Integer) c[1]), field.getText().toString());
            assertEquals(c[4], userdata().getString((String) c[3], null));
        }
        // The Firestore document still holds "Ama" and "Hi there" from signUpWithProfile, so the
        // emptied values never reached it.
        assertEquals("Ama", userDocument(uid).getUserName());
        assertEquals("Hi there", userDocument(uid).getUserAbout());
    }

    @Test
    public void signupFieldsAreShownReadOnly() {
        // These values are stored as strings, including the age, because that is the type the
        // screen reads them back as.
        userdata().edit().putString("usermaritalstatus", "Married").putString("userage", "31")
                .putString("usergender", "Male").commit();
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        Object[][] cases = {{R.id.getMaritalStatus, "Married"}, {R.id.getAge, "31"}, {R.id.getGender, "Male"}};
        for (Object[] c : cases) {
            EditText field = edit.findViewById((Integer) c[0]);
            assertEquals(c[1], field.getText().toString());
            // Clicking any of these fields only shows the snackbar; the text checked above does
            // not change.
            assertEquals("This info can't be changed after signup.", snackbarAfter(edit, field::performClick));
        }
    }

    @Test
    public void pickedPictureIsKeptAndShownAndCancelledPickSaysSo() throws Exception {
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        edit.findViewById(R.id.userImage).performClick();
        // The picker is launched for a result with ACTION_GET_CONTENT.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = ProfileDashboardTest.pictureFile();
        // An OK result carrying the file URI stores that URI as a string under userimage and loads
        // the picture into the view.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri.toString(), userdata().getString("userimage", null));
        ProfileDashboardTest.assertPicture(edit.findViewById(R.id.userImage));

        edit.findViewById(R.id.userImage).performClick();
        Intent again = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A cancelled pick shows its snackbar and keeps the URI that was stored before.
        assertEquals("No image selected, try again!",
                snackbarAfter(edit, () -> shadowOf(edit).receiveResult(again, Activity.RESULT_CANCELED, null)));
        assertEquals(uri.toString(), userdata().getString("userimage", null));
    }

    /** Signs up a new user with a profile document named "Ama" about "Hi there"; its uid. */
    private static String signUpWithProfile() {
        // The uid is read right after the sign-up call, so it relies on the new user already being
        // the current user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The document id is the uid, which is the same key that userDocument and the activity
        // use.
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(new ProfileClass(uid, "Ama", "Female", 25, "female1", "Hi there", 0, "Single"));
        return uid;
    }
}

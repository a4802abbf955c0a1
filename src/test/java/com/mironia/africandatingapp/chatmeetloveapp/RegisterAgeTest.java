/*
 * Robolectric tests of the age step that follows sign-up. Each test creates and signs in a fresh
 * account whose stored profile has age 28, opens RegisterAge, taps continue or skip and expects
 * MainActivity next. Continue must write the picked age to the "userdata" preferences and to the
 * user document. Skip must change neither, and the untouched 28 is what proves this.
 */
package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.NumberPicker;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.MainActivity;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.RegisterAge;
import com.mironia.africandatingapp.chatmeetloveapp.Models.ProfileClass;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterAgeTest extends AppTestBase {

    /** A user just signed up: signed in, with the profile document sign-up writes (age 28). */
    private static String signedUpUser() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret1");
        // The current user is read right after the create call, without waiting on the task the
        // call returns.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(new ProfileClass(uid, "Ama", "Male", 28, "Nil", "About", 1, "Single"));
        return uid;
    }

    // The picked age is saved locally and in the user's document, then the swipe screen opens.
    @Test
    public void continueSavesThePickedAgeAndOpensMain() {
        String uid = signedUpUser();
        RegisterAge activity = Robolectric.buildActivity(RegisterAge.class).setup().get();
        ((NumberPicker) activity.findViewById(R.id.ageSelectionPicker)).setValue(35);
        activity.findViewById(R.id.ageContinueButton).performClick();
        // The age write and the activity start are checked only after idle(), once the click's
        // work has had a turn to run.
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Preferences hold the age as the string "35", while the document holds it as the int 35.
        assertEquals("35", activity.getSharedPreferences("userdata", Context.MODE_PRIVATE).getString("userage", null));
        assertEquals(35, userDocument(uid).getUserAge());
    }

    // Skip opens the swipe screen and saves no age.
    @Test
    public void skipOpensMainWithoutSavingAnAge() {
        String uid = signedUpUser();
        RegisterAge activity = Robolectric.buildActivity(RegisterAge.class).setup().get();
        activity.findViewById(R.id.skipButton).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // contains() is used rather than a value check, so even an empty stored age would fail the
        // test.
        assertFalse(activity.getSharedPreferences("userdata", Context.MODE_PRIVATE).contains("userage"));
        assertEquals(28, userDocument(uid).getUserAge());
    }
}

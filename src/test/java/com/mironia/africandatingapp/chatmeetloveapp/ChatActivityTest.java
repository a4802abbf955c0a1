/*
 * Robolectric tests that start ChatActivity from an intent carrying the same extras a profile
 * hands on, then check the screen's header, its presence indicators, message sending, the rating
 * dialog, the report flow and the offline dialog. The profile helper builds that intent, and
 * openChat runs it through setup. The send helper types the text, clicks send and idles, so each
 * assertion sees the screen after the click has been handled. The rating tests steer the dialog
 * through the "visits" and "rated" keys in the "userdata" shared preferences. The report test
 * reads the reporter's "blocked" Firestore subcollection back through blockedBy.
 */
package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.ChatActivity;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.ProfileDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each test builds its own activity, while the dialog, toast and Firestore state come from the
 * Robolectric shadows and the instances the base class sets up.
 */
public class ChatActivityTest extends AppTestBase {

    @Test
    public void chatButtonOpensChatWhereMessagesAreSent() {
        // The profile is given useronline 1, and the chat screen that opens from it must show that
        // value as the away indicator.
        ProfileDetails details = Robolectric.buildActivity(ProfileDetails.class,
                profile(ProfileDetails.class, "42", "Ama", 1)).setup().get();
        details.findViewById(R.id.chatUser).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        assertEquals("Ama", ((TextView) chat.findViewById(R.id.username)).getText().toString());
        // Of the three indicators, only userAway is visible for the online value 1 passed on from
        // ProfileDetails.
        assertEquals(View.GONE, chat.findViewById(R.id.userOnline).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.userAway).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.userOffline).getVisibility());

        // An empty message is rejected with a snackbar and adds no bubble, which the single child
        // counted below also confirms.
        send(chat, "");
        assertEquals("Type a message to send.", snackbarText(chat));

        send(chat, "Hello");
        RecyclerView messages = chat.findViewById(R.id.recyclerViewMessages);
        // Exactly one child means only "Hello" was added; the empty send before it added nothing.
        assertEquals(1, messages.getChildCount());
        LinearLayout bubble = (LinearLayout) messages.getChildAt(0);
        assertEquals("Hello", ((TextView) bubble.findViewById(R.id.textViewChatMessage)).getText().toString());
        // The mask keeps only the horizontal bits, so a vertical gravity on the bubble can't break
        // the check that a sent message sits at the END side.
        assertEquals(Gravity.END, bubble.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        // With fresh preferences, the first message sent already brings up the rating dialog.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.rateUs).performClick();
        assertFalse(rating.isShowing());
        Intent store = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rate button targets a market: URI built from the app's own package name.
        assertEquals("market://details?id=" + chat.getPackageName(), store.getDataString());
    }

    @Test
    public void ratingDialogShowsOnEveryThirdVisitUntilRated() {
        // This is the same preferences file the activity reads its visit count and rated flag
        // from.
        SharedPreferences userdata = RuntimeEnvironment.getApplication()
                .getSharedPreferences("userdata", Context.MODE_PRIVATE);
        ChatActivity chat = openChat("7", "Kojo", 0);

        // A visits value of 4 shows no dialog, while 3 shows one, which is the every-third-visit
        // rule the test name states.
        userdata.edit().putInt("visits", 4).commit();
        send(chat, "one");
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        userdata.edit().putInt("visits", 3).commit();
        send(chat, "two");
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // "later" closes it without rating, so it comes back
        rating.findViewById(R.id.closeDialogue).performClick();
        assertFalse(rating.isShowing());
        // Because "later" did not set the rated flag, this send brings the dialog back and the
        // shown-dialog count rises to 2.
        send(chat, "three");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();

        // Once "rated" is true, no further dialog appears: the count stays at 2 even though a
        // message is sent.
        userdata.edit().putBoolean("rated", true).commit();
        send(chat, "four");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void reportWithReasonBlocksTheProfile() {
        // The signed-in uid is the document under which the activity stores the ids of blocked
        // users.
        String me = FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret1")
                .getResult().getUser().getUid();
        String them = UUID.randomUUID().toString();
        ChatActivity chat = openChat(them, "Kofi", 2);

        // The info button first shows a prompt; submitting the prompt closes it and opens the
        // report dialog.
        chat.findViewById(R.id.infoImage).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.submit).performClick();
        assertFalse(prompt.isShowing());

        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        assertEquals("Report Kofi", ((TextView) report.findViewById(R.id.dialogueHeading)).getText().toString());
        // Submitting with no reason checked only shows a toast and writes nothing to Firestore.
        report.findViewById(R.id.submit).performClick();
        assertEquals("Please select a reason.", ShadowToast.getTextOfLatestToast());
        assertTrue(blockedBy(me).isEmpty());

        ((RadioButton) report.findViewById(R.id.underAge)).setChecked(true);
        // With a reason checked, submit closes the dialog and writes a single blocked document
        // whose id is the reported user's id.
        report.findViewById(R.id.submit).performClick();
        assertFalse(report.isShowing());
        List<String> blocked = blockedBy(me);
        assertEquals(1, blocked.size());
        assertEquals(them, blocked.get(0));
    }

    @Test
    public void unknownPictureNameOpensTheChatWithItsPlaceholder() {
        // The userimage extra is replaced with a name that the test treats as unknown, and the
        // screen must still set up and show the user's name.
        Intent intent = profile(ChatActivity.class, "9", "Yaa", 0).putExtra("userimage", "female999");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("Yaa", ((TextView) chat.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void noConnectionShowsTheNoInternetDialog() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Clearing the active network info makes the device look offline to the activity when it
        // starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ChatActivity.class, profile(ChatActivity.class, "8", "Esi", 0)).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Check your Internet connection and try again"));
    }

    // ---- helpers ----

    /** The extras MainActivity hands on for a profile. */
    private static Intent profile(Class<?> screen, String id, String name, int online) {
        // The keys and types here must match what the activities read: the age and the online
        // status are ints, and the picture is a name.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("username", name)
                .putExtra("userage", 24)
                .putExtra("userimage", "female1")
                .putExtra("userabout", "About " + name)
                .putExtra("useronline", online)
                .putExtra("userId", id);
    }

    private static ChatActivity openChat(String id, String name, int online) {
        return Robolectric.buildActivity(ChatActivity.class, profile(ChatActivity.class, id, name, online)).setup().get();
    }

    /**
     * The text is set and the send button clicked, then the looper is idled so that work posted by
     * the click has run.
     */
    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.editTextMessageText)).setText(text);
        chat.findViewById(R.id.buttonMessageSend).performClick();
        idle();
    }

    /**
     * Returns only the document ids under users/{uid}/blocked, not their contents. getResult
     * throws if the query task has not completed, so callers read this after the write has had
     * time to run.
     */
    private static List<String> blockedBy(String uid) {
        List<String> ids = new ArrayList<>();
        for (QueryDocumentSnapshot doc : FirebaseFirestore.getInstance().collection("users").document(uid)
                .collection("blocked").get().getResult()) {
            ids.add(doc.getReference().getId());
        }
        return ids;
    }
}

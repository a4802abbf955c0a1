/*
 * Robolectric tests for MainActivity's swipe card stack, which is built from the Firestore "users"
 * profiles plus BUILT_IN built-in profiles. The tests check the Firestore query limit, the
 * cooldown between swipes and rewinds, rewinding at the first card, the info button when the stack
 * is used up, leaving out the user's own and blocked profiles, and the offline dialog. A @Before
 * step deletes every stored profile so that only the current test's profiles enter the query. The
 * helpers read the top position from the CardStackLayoutManager and bind cards through the adapter
 * to read their names.
 */
package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.MainActivity;
import com.mironia.africandatingapp.chatmeetloveapp.Models.ProfileClass;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Every card action goes through tap, which idles afterwards, and the cooldowns are crossed with
 * idleFor.
 */
public class MainActivityTest extends AppTestBase {

    /**
     * The number of built-in profiles the stack holds on top of the Firestore ones; for example,
     * 20 stored profiles give a count of 20 + 230 = 250.
     */
    private static final int BUILT_IN = 230;
    /**
     * This snackbar text is shown when a swipe or rewind is tried during the cooldown.
     */
    private static final String WAIT = "Please wait while the current profile is being loaded!.";

    /** Profile documents other tests left would change the stack; the query's first 20 are this test's. */
    @Before
    public void clearStoredProfiles() {
        // Deleting every users document before each test keeps the profile counts and the names
        // list predictable.
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        for (QueryDocumentSnapshot doc : store.collection("users").get().getResult()) {
            doc.getReference().delete();
        }
    }

    @Test
    public void swipingMovesThroughFirestoreAndBuiltInProfiles() {
        signUp();
        // Twenty-one profiles are stored, one more than the query returns, so the count shows that
        // the limit applies.
        for (int i = 0; i < 21; i++) {
            addProfile(UUID.randomUUID().toString(), "Firestore" + i);
        }
        MainActivity activity = openMain();
        // 20 of the 21 stored profiles (the query's limit) and the built-in ones
        assertEquals(20 + BUILT_IN, stack(activity).getAdapter().getItemCount());

        // A like moves the top position from 0 to 1.
        tap(activity, R.id.likeImage);
        assertEquals(1, top(activity));

        // A dislike straight after the like falls inside the cooldown: it shows WAIT and the top
        // position stays at 1.
        tap(activity, R.id.dislikeImage);
        assertEquals(WAIT, snackbarText(activity));
        assertEquals(1, top(activity));

        // After 3100 ms the cooldown is over and the next swipe moves the top position on to 2.
        idleFor(3100);
        tap(activity, R.id.dislikeImage);
        assertEquals(2, top(activity));
    }

    @Test
    public void swipeCooldownHoldsForAboutThreeSeconds() {
        MainActivity activity = openMain();
        tap(activity, R.id.likeImage);

        // At 2500 ms the swipe is still refused; 600 ms more (3100 ms in total) lets it through,
        // so the cooldown ends between 2500 and 3100 ms.
        idleFor(2500);
        tap(activity, R.id.likeImage);
        assertEquals(WAIT, snackbarText(activity));
        assertEquals(1, top(activity));

        idleFor(600);
        tap(activity, R.id.likeImage);
        assertEquals(2, top(activity));
    }

    @Test
    public void rewindBringsBackTheSwipedCard() {
        MainActivity activity = openMain();
        // A rewind at position 0 has nothing to bring back and only shows a snackbar.
        tap(activity, R.id.rewindImage);
        assertEquals("No profiles swiped yet!", snackbarText(activity));
        assertEquals(0, top(activity));

        String first = topName(activity);
        tap(activity, R.id.likeImage);
        idleFor(3100);
        // After the cooldown, a rewind returns the top position to 0 and shows the same name as
        // before the swipe.
        tap(activity, R.id.rewindImage);
        assertEquals(0, top(activity));
        assertEquals(first, topName(activity));
    }

    @Test
    public void rewindWaitsForCooldownAndStopsAtTheFirstCard() {
        MainActivity activity = openMain();
        tap(activity, R.id.dislikeImage);
        // The rewind obeys the same cooldown as swipes, so it is refused right after the dislike.
        tap(activity, R.id.rewindImage);
        assertEquals(WAIT, snackbarText(activity));
        assertEquals(1, top(activity));

        idleFor(3100);
        tap(activity, R.id.rewindImage);
        assertEquals(0, top(activity));
        // A second rewind at the first card gets the "nothing swiped" snackbar rather than WAIT.
        tap(activity, R.id.rewindImage);
        assertEquals("No profiles swiped yet!", snackbarText(activity));
        assertEquals(0, top(activity));
    }

    @Test
    public void infoWithNoCardsLeftSaysNoUserSelected() {
        MainActivity activity = openMain();
        int count = stack(activity).getAdapter().getItemCount();
        // Every card is liked, with the cooldown waited out each time, so the top position ends
        // one past the last card.
        for (int i = 0; i < count; i++) {
            tap(activity, R.id.likeImage);
            idleFor(3100);
        }
        assertEquals(count, top(activity));

        // With no top card left, the info button shows a snackbar and starts no activity.
        tap(activity, R.id.infoImage);
        assertEquals("No User Selected!", snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ownAndBlockedProfilesAreLeftOut() {
        // The signed-in uid matters because the activity leaves out the user's own document and
        // every id in that user's blocked subcollection.
        String me = signUp();
        String blocked = UUID.randomUUID().toString();
        String other = UUID.randomUUID().toString();
        addProfile(me, "Me " + me);
        addProfile(blocked, "Blocked " + blocked);
        addProfile(other, "Other " + other);
        // Only the blocked document's id counts, so it is written with an empty map.
        FirebaseFirestore.getInstance().collection("users").document(me)
                .collection("blocked").document(blocked).set(new HashMap<String, Object>());

        List<String> names = names(openMain());
        // Of the three stored profiles only "Other" remains, so the size is 1 + 230.
        assertEquals(1 + BUILT_IN, names.size());
        assertTrue(names.contains("Other " + other));
        assertFalse(names.contains("Me " + me));
        assertFalse(names.contains("Blocked " + blocked));
    }

    @Test
    public void noConnectionShowsTheNoInternetDialog() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Clearing the active network info makes the device look offline to the activity when it
        // starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Check your Internet connection and try again"));
    }

    // ---- helpers ----

    private static void addProfile(String id, String name) {
        // The picture name "Nil" and the "About " text are only filler; the tests match cards by
        // their names.
        FirebaseFirestore.getInstance().collection("users").document(id)
                .set(new ProfileClass(id, name, "Female", 24, "Nil", "About " + name, 0, "Single"));
    }

    /** Creates and signs in a new account; returns its uid. */
    private static String signUp() {
        return FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret1")
                .getResult().getUser().getUid();
    }

    private static MainActivity openMain() {
        // The idle after setup lets the Firestore query deliver its profiles before the stack is
        // read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView stack(MainActivity activity) {
        return activity.findViewById(R.id.cardStackViewNavigationSwipe);
    }

    private static int top(MainActivity activity) {
        // The top position counts the cards already swiped; it equals the item count once every
        // card is gone.
        return ((CardStackLayoutManager) stack(activity).getLayoutManager()).getTopPosition();
    }

    private static String topName(MainActivity activity) {
        // Only the card at the top position is looked up, which is the one the stack has laid out.
        View card = stack(activity).getLayoutManager().findViewByPosition(top(activity));
        return ((TextView) card.findViewById(R.id.textViewUsersItemUsersName)).getText().toString();
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The names on all cards of the stack, read through the adapter's own binding. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> names(MainActivity activity) {
        // One view holder of type 0 is created and rebound to each position in turn, so the names
        // also cover cards that are not laid out.
        RecyclerView.Adapter adapter = stack(activity).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(stack(activity), 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.textViewUsersItemUsersName)).getText().toString());
        }
        return names;
    }
}

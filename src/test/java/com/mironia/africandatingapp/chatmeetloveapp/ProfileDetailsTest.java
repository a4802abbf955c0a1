/*
 * Robolectric tests of the profile details screen. One test taps info on the swipe screen's top
 * card, follows the started intent into ProfileDetails and checks that the card's name and age,
 * the intent's about text and a single status dot appear there. The other starts ProfileDetails
 * directly with online codes 0 to 3. Both derive the visible dot by clamping the code to 2, so any
 * code above 2 maps to the offline dot.
 */
package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mironia.africandatingapp.chatmeetloveapp.Activities.MainActivity;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.ProfileDetails;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProfileDetailsTest extends AppTestBase {

    @Test
    public void infoOpensTheTopCardsDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        CardStackView stack = main.findViewById(R.id.cardStackViewNavigationSwipe);
        CardStackLayoutManager manager = (CardStackLayoutManager) stack.getLayoutManager();
        // The top card is read before the click so that its name and age can be compared with the
        // details screen afterwards.
        View card = manager.findViewByPosition(manager.getTopPosition());
        String cardName = text(card, R.id.textViewUsersItemUsersName);
        String cardAge = text(card, R.id.textViewUsersItemUsersAge);

        main.findViewById(R.id.infoImage).performClick();
        idle();
        // getNextStartedActivity only records the intent the click launched. The test then builds
        // ProfileDetails from that same intent, so every extra reaches the screen unchanged.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileDetails.class.getName(), next.getComponent().getClassName());

        ProfileDetails details = Robolectric.buildActivity(ProfileDetails.class, next).setup().get();
        View root = details.getWindow().getDecorView();
        assertEquals(cardName, text(root, R.id.userName));
        assertEquals(cardAge, text(root, R.id.userAge));
        assertEquals(next.getStringExtra("userabout"), text(root, R.id.userAbout));
        // the one dot for the online state: 0 online, 1 away, else offline
        int online = Math.min(next.getIntExtra("useronline", -1), 2);
        int[] dots = {R.id.userOnline, R.id.userAway, R.id.userOffline};
        for (int i = 0; i < dots.length; i++) {
            // At most one index equals online, so each dot is checked to be either the only
            // visible one or gone.
            assertEquals(i == online ? View.VISIBLE : View.GONE, details.findViewById(dots[i]).getVisibility());
        }
    }

    @Test
    public void statusDotFollowsTheOnlineCode() {
        // 0 online, 1 away, anything else offline
        int[] dots = {R.id.userOnline, R.id.userAway, R.id.userOffline};
        // Codes 0, 1 and 2 cover each named state, and 3 checks the "anything else" branch.
        for (int code = 0; code <= 3; code++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDetails.class)
                    .putExtra("username", "Ama").putExtra("userimage", "female1").putExtra("useronline", code);
            ProfileDetails details = Robolectric.buildActivity(ProfileDetails.class, intent).setup().get();
            for (int i = 0; i < dots.length; i++) {
                assertEquals(i == Math.min(code, 2) ? View.VISIBLE : View.GONE, details.findViewById(dots[i]).getVisibility());
            }
        }
    }

    /**
     * A view that is not a TextView fails the cast, and an id that is not found fails on null, so
     * either one fails the test.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

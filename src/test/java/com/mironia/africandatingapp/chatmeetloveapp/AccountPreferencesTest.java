/*
 * Checks that AccountPreferences stores each privacy switch in the "accountPreferences" file under
 * its index as a string key, shows a snackbar for each change the user makes, and sets the
 * switches from stored values when the screen opens again. The first test reaches the screen from
 * ProfileDashboard's account image, and the second opens the screen directly.
 */
package com.mironia.africandatingapp.chatmeetloveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mironia.africandatingapp.chatmeetloveapp.Activities.AccountPreferences;
import com.mironia.africandatingapp.chatmeetloveapp.Activities.ProfileDashboard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AccountPreferencesTest extends AppTestBase {

    /** The switches in the order of their keys "0".."8". */
    private static final int[] SWITCHES = {
            R.id.switchPrivacyLocation, R.id.switchPrivacyBirthage, R.id.switchPrivacyVisits,
            R.id.switchPrivacyChats, R.id.switchPrivacyGender, R.id.switchPrivacyPhoto,
            R.id.switchPrivacyVerify, R.id.switchPrivacyPremium, R.id.switchPrivacyCountry};

    @Test
    public void switchIsSavedWithSnackbarAndRestoredOnReopening() {
        ProfileDashboard dashboard = Robolectric.buildActivity(ProfileDashboard.class).setup().get();
        // Several idle passes give work queued on the main looper during the dashboard's startup,
        // and any work that work queues in turn, time to run before the click.
        for (int i = 0; i < 4; i++) {
            idle();
        }
        dashboard.findViewById(R.id.imageViewProfileTabAccountImage).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AccountPreferences.class.getName(), next.getComponent().getClassName());

        AccountPreferences screen = Robolectric.buildActivity(AccountPreferences.class, next).setup().get();
        assertEquals("This setting is now turned on!",
                snackbarAfter(screen, screen.findViewById(R.id.switchPrivacyLocation)::performClick));
        assertTrue(prefs().getBoolean("0", false));

        // This instance is built without the dashboard's intent, so the switch state can only come
        // from the stored preference.
        AccountPreferences reopened = Robolectric.buildActivity(AccountPreferences.class).setup().get();
        CompoundButton location = reopened.findViewById(R.id.switchPrivacyLocation);
        assertTrue(location.isChecked());
        assertEquals("This setting is now turned off!", snackbarAfter(reopened, location::performClick));
        assertFalse(prefs().getBoolean("0", true));
    }

    @Test
    public void eachSwitchIsSavedAndRestoredUnderItsOwnKey() {
        AccountPreferences screen = Robolectric.buildActivity(AccountPreferences.class).setup().get();
        for (int i = 0; i < SWITCHES.length; i++) {
            screen.findViewById(SWITCHES[i]).performClick();
            for (int key = 0; key < SWITCHES.length; key++) {
                // Clicks accumulate: after clicking switch i, keys 0 to i are true and the rest
                // are false. For example, after i = 2 the keys "0", "1" and "2" are true and "3"
                // is false, which shows each switch writes only its own key.
                assertEquals("switch " + i + ", key " + key, key <= i, prefs().getBoolean(String.valueOf(key), false));
            }
        }
        for (int i = 0; i < SWITCHES.length; i++) {
            // commit writes synchronously, so the single true key is stored before the new screen
            // reads it. For example, i = 4 leaves only "4" true, and only the fifth switch should
            // come up checked.
            prefs().edit().clear().putBoolean(String.valueOf(i), true).commit();
            AccountPreferences reopened = Robolectric.buildActivity(AccountPreferences.class).setup().get();
            for (int s = 0; s < SWITCHES.length; s++) {
                assertEquals("key " + i + ", switch " + s, s == i, ((CompoundButton) reopened.findViewById(SWITCHES[s])).isChecked());
            }
            // Restoring is no change by the user: no snackbar.
            idleFor(1000);
            assertNull(snackbarText(reopened));
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("accountPreferences", Context.MODE_PRIVATE);
    }
}

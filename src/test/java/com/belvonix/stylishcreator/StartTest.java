/*
 * Robolectric tests that drive the launch screen and the home screen. The first test launches
 * through the package's launch intent, checks the shared-preference side effects, then advances
 * time to follow the delayed hand-off to Home. The rest exercise Home's buttons, its weekly alarm,
 * the store link and its fallback toast, the exit dialog, and banners that depend on connectivity.
 * Helpers imported statically from Screens start activities, tap views, read preferences and set
 * network state.
 */
package com.belvonix.stylishcreator;

import static com.belvonix.stylishcreator.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonix.stylishcreator.Activity.Home;
import com.belvonix.stylishcreator.Activity.Home_Activity;
import com.belvonix.stylishcreator.Activity.More_Coins_Activity;
import com.belvonix.stylishcreator.Activity.No_internet;
import com.belvonix.stylishcreator.Activity.Splash;
import com.belvonix.stylishcreator.Activity.Sub_Emoji;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch and the start screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchCountsRunsClearsTheRunPreferencesAndOpensHomeAfterThreeSeconds() {
        // The tag is stored before launch so that the later check shows Splash removed it.
        prefs("fontStyle1").edit().putInt("tag", 1).commit();
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Splash splash = start(launch);
        assertEquals(1, prefs("launch").getInt("numRun", 0));
        assertFalse(prefs("fontStyle1").contains("tag"));
        assertTrue(prefs("fontStyle").contains("country"));
        // Nothing has started yet, because the hand-off to Home waits for time to pass.
        assertNull(shadowOf(splash).getNextStartedActivity());

        passSeconds(3);
        Activity home = follow(splash);
        assertTrue(home instanceof Home);
        assertTrue(splash.isFinishing());

        // Launching a second time in the same test shows the counter grows to 2 rather than
        // restarting at 1.
        start(launch);
        assertEquals(2, prefs("launch").getInt("numRun", 0));
    }

    @Test
    public void homeOpensTheEditorAndTheStoreArmsTheWeeklyReminderAndAsksBeforeExit() {
        Home home = start(new Intent(context(), Home.class));
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        // 7 days × 24 h × 3600 s × 1000 ms = 604,800,000 ms, the expected repeat interval of the
        // next scheduled alarm.
        assertEquals(7 * 24 * 3600 * 1000L, shadowOf(alarms).getNextScheduledAlarm().interval);

        tap(home.findViewById(R.id.btnGetStarted));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), editor.getComponent().getClassName());

        assertTrue(hasBanner(home));
        tap(home.findViewById(R.id.btnBuyPro));
        assertEquals("https://play.google.com/store/apps/developer?id=" + home.getString(R.string.developername),
                shadowOf(home).getNextStartedActivity().getDataString());
        // With checkActivities(true), starting an intent that no installed activity resolves
        // throws, so the second tap takes Home's fallback path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(home.findViewById(R.id.btnBuyPro));
        assertEquals("you_don_t_have_google_play_installed_or_internet_connection", ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Exit Application?", ((TextView) exit.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        // button2 is the dialog's negative button; tapping it dismisses the dialog and the app
        // stays open.
        tap(exit.findViewById(android.R.id.button2));
        assertFalse(exit.isShowing());
    }

    @Test
    public void homeForwardsToTheEditorWhenTheRunIsTagged() {
        // Storing the tag before Home starts makes Home forward straight to the editor and finish
        // itself.
        prefs("fontStyle1").edit().putInt("tag", 1).commit();
        Home home = start(new Intent(context(), Home.class));
        assertEquals(Home_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aWifiOnlyDeviceShowsTheBannersOnWifiAndTheNoConnectionScreenWithout() {
        wifiOnly(NetworkInfo.State.CONNECTED);
        Home home = start(new Intent(context(), Home.class));
        assertTrue(hasBanner(home));
        tap(home.findViewById(R.id.btnGetStarted));
        assertTrue(hasBanner(follow(home)));
        // The cat_id extra gives Sub_Emoji a category to open, here 1.
        assertTrue(hasBanner(start(new Intent(context(), Sub_Emoji.class).putExtra("cat_id", 1))));
        More_Coins_Activity earn = start(new Intent(context(), More_Coins_Activity.class));
        // On a connected Wi-Fi-only device, this screen starts nothing.
        assertNull(shadowOf(earn).getNextStartedActivity());

        // The same helper with DISCONNECTED changes the network state seen by the next screen
        // started.
        wifiOnly(NetworkInfo.State.DISCONNECTED);
        earn = start(new Intent(context(), More_Coins_Activity.class));
        assertEquals(No_internet.class.getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean hasBanner(Activity screen) {
        // The banner counts as present only if the container's first child is an AdView; an empty
        // container gives null from getChildAt(0), which fails instanceof and so returns false.
        return ((ViewGroup) screen.findViewById(R.id.adView)).getChildAt(0) instanceof AdView;
    }
}

/*
 * Robolectric tests drive real screens through the Screens helpers and check three kinds of
 * result. These are the SharedPreferences files that hold coins, dates and tags; the lock flags in
 * the bundled database, read back through DataBaseHelper; and the intents each activity starts,
 * read from its shadow. Dialogs are inspected through ShadowDialog.getLatestDialog, so each check
 * sees only the most recent dialog. Tests seed the preferences they rely on before opening a
 * screen, and timed behaviour is reached by advancing the clock in whole seconds.
 */
package com.belvonix.stylishcreator;

import static com.belvonix.stylishcreator.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.stylishcreator.Activity.Coins_Activity;
import com.belvonix.stylishcreator.Activity.Home;
import com.belvonix.stylishcreator.Activity.Home_Activity;
import com.belvonix.stylishcreator.Activity.More_Coins_Activity;
import com.belvonix.stylishcreator.Activity.No_internet;
import com.belvonix.stylishcreator.Activity.Social_Share;
import com.belvonix.stylishcreator.Activity.Unlock_Activity;
import com.belvonix.stylishcreator.Database.DataBaseHelper;
import com.belvonix.stylishcreator.Database.DataBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Premium styles, rating prompts, coins: spending, earning, sharing, no connection. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /**
     * Prefix of the store links; the tests append either "details?id=" or "developer?id=" to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/";

    @Test
    public void companionAppsUnlockTheirStylesElseTheDownloadOrUnlockScreenShows() {
        Home_Activity editor = openEditor();
        // Before any companion app is installed, style 25 opens a dialog named after the app to
        // get, and its flag stays "Y".
        chooseStyle(editor, 25);
        assertEquals("Birthday Video Maker - Music and Effect Fx", text(ShadowDialog.getLatestDialog(), R.id.txtTitle));
        assertEquals("Y", font(25).getLock_type());

        // Installing into the shadow package manager makes these packages appear installed. With
        // both present, choosing 16 or 25 shows UNLOCKED and writes "N" to the database.
        install("com.vocrama.morefollower.liker");
        install("com.vocrama.videomaker.birthdayvideomaker");
        for (int style : new int[]{16, 25}) {
            chooseStyle(editor, style);
            assertEquals("UNLOCKED", text(ShadowDialog.getLatestDialog(), R.id.txtTitle));
            assertEquals("N", font(style).getLock_type());
        }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtContinue));
        assertEquals(Home_Activity.class.getName(), className(next(editor)));

        // Style 8 instead leads to Unlock_Activity, which receives style_id 8 and the style's
        // sample as style_name.
        chooseStyle(editor, 8);
        Intent unlock = next(editor);
        assertEquals(Unlock_Activity.class.getName(), className(unlock));
        assertEquals(8, unlock.getIntExtra("style_id", 0));
        assertEquals(font(8).getSample(), unlock.getStringExtra("style_name"));
    }

    @Test
    public void styleTwentyAsksForARatingAfterTheThirdDayOrFiveLaunchesAndUnlocksOnceRated() {
        Home_Activity editor = openEditor();
        // With no date stored, style 20 goes straight to the unlock screen.
        chooseStyle(editor, 20);
        assertEquals(Unlock_Activity.class.getName(), className(next(editor)));

        // With todayDate set to today in dd-MM-yyyy form, the rating dialog (the one with
        // txtSubmit) shows instead.
        prefs("MyPrefsFile").edit().putString("todayDate", today("dd-MM-yyyy")).commit();
        chooseStyle(openEditor(), 20);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtSubmit));

        // An old date together with numRun 5 brings up a new rating dialog; assertNotSame proves
        // it is not the earlier one. The flag stays "Y" because nothing has been rated yet.
        prefs("MyPrefsFile").edit().putString("todayDate", "01-01-2000").commit();
        prefs("launch").edit().putInt("numRun", 5).commit();
        Dialog before = ShadowDialog.getLatestDialog();
        chooseStyle(openEditor(), 20);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtSubmit));
        assertEquals("Y", font(20).getLock_type());

        // tag 1 in fontStyle1 is the value the Rate button writes in the next test. Entering
        // through Home, style 20 now unlocks and stores "N".
        prefs("fontStyle1").edit().putInt("tag", 1).commit();
        chooseStyle(follow(start(new Intent(context(), Home.class))), 20);
        assertEquals("UNLOCKED", text(ShadowDialog.getLatestDialog(), R.id.txtTitle));
        assertEquals("N", font(20).getLock_type());
    }

    @Test
    public void ratingPromptsShowFiveSecondsInLaterRemembersTodayAndRateOpensTheStore() {
        // A LastLaunch from 2000 makes the reminder due, and it appears once 5 seconds have
        // passed.
        prefs("RATER").edit().putString("LastLaunch", "01-01-2000").commit();
        openEditor();
        passSeconds(5);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertNotNull(reminder.findViewById(R.id.txtSubmit));
        // Later stores today's date in LastLaunch and closes the dialog.
        tap(reminder.findViewById(R.id.txtLater));
        assertEquals(today("dd-MM-yyyy"), prefs("RATER").getString("LastLaunch", ""));
        assertFalse(reminder.isShowing());

        // numRun 5 brings the prompt back even though LastLaunch is today. At 4 s the latest
        // dialog is still the old one; the new one exists at 5 s.
        prefs("launch").edit().putInt("numRun", 5).commit();
        Home_Activity editor = openEditor();
        passSeconds(4);
        assertSame(reminder, ShadowDialog.getLatestDialog());
        passSeconds(1);
        // Rate writes tag 1, removes LastLaunch, opens this package's store page and finishes the
        // editor.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtRate));
        assertEquals(1, prefs("fontStyle1").getInt("tag", 0));
        assertFalse(prefs("RATER").contains("LastLaunch"));
        Intent store = next(editor);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "details?id=" + context().getPackageName(), store.getDataString());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void coinsMenuShowsTheBalanceAndLeadsToEarnMoreAndBack() {
        setCoins(250);
        Home_Activity editor = openEditor();
        // The coins menu item is selected by calling the handler directly with the toolbar's own
        // item.
        editor.onOptionsItemSelected(toolbarMenuItem(editor, R.id.coins));
        Coins_Activity coins = follow(editor);
        assertEquals("250", toolbarMenuItem(coins, R.id.text_coin).getTitle().toString());

        tap(coins.findViewById(R.id.linerEarnPoint));
        assertEquals(1, prefs("fontStyle").getInt("tag", 0));
        More_Coins_Activity more = follow(coins);
        // Because Coins_Activity stored tag 1, Back on the earn screen starts Coins_Activity.
        more.onBackPressed();
        assertEquals(Coins_Activity.class.getName(), className(next(more)));
    }

    @Test
    public void unlockScreenSellsTheStyleEarnsMoreLinksTheStoreAndGoesBack() {
        // 99 is one coin short of the 100 an unlock costs.
        setCoins(99);
        Home_Activity editor = openEditor();
        chooseStyle(editor, 8);
        Unlock_Activity unlock = follow(editor);
        tap(unlock.findViewById(R.id.linerUnlockFont));
        assertEquals("Not enough coins", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        // From the unlock screen the earn row writes tag 2, unlike the 1 that Coins_Activity
        // writes.
        tap(unlock.findViewById(R.id.linerEarnPoint));
        assertEquals(2, prefs("fontStyle").getInt("tag", 0));
        More_Coins_Activity more = follow(unlock);
        // One video adds 100 coins: 99 + 100 = 199.
        tap(more.findViewById(R.id.linerVideo));
        assertEquals(199, coins());
        // Both ways back carry style 8: the toolbar image passes style_id, and Back reopens
        // Unlock_Activity with the same style_name.
        tap(more.findViewById(R.id.imgback));
        assertEquals(8, next(more).getIntExtra("style_id", 0));
        more.onBackPressed();
        Intent back = next(more);
        assertEquals(Unlock_Activity.class.getName(), className(back));
        assertEquals(font(8).getSample(), back.getStringExtra("style_name"));

        tap(unlock.findViewById(R.id.linerUnlockEverything));
        assertEquals(STORE + "developer?id=" + context().getString(R.string.developername), next(unlock).getDataString());
        unlock.onBackPressed();
        assertEquals(Home_Activity.class.getName(), className(next(unlock)));

        // Restarting the recorded intent with 199 coins makes the unlock succeed: 199 − 100 = 99
        // left, the flag becomes "N", and OK returns to the editor.
        Unlock_Activity again = start(back);
        tap(again.findViewById(R.id.linerUnlockFont));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations", text(done, androidx.appcompat.R.id.alertTitle));
        assertEquals(99, coins());
        assertEquals("N", font(8).getLock_type());
        tap(done.findViewById(android.R.id.button1));
        assertEquals(Home_Activity.class.getName(), className(next(again)));

        // The emoji unlock screen's earn row stores no style_id.
        tap(start(emojiUnlock()).findViewById(R.id.linerEarnPoint));
        assertFalse(prefs("fontStyle").contains("style_id"));
    }

    @Test
    public void unlockingNeedsAHundredCoinsTakesThemAllAndLastsWhileNinetyNineWritesNothing() {
        String locked = locks();
        Intent[] screens = {fontUnlock(), emojiUnlock(), decorationUnlock()};
        for (Intent screen : screens) {
            // At 99 coins each of the three unlock screens refuses, and neither the balance nor
            // any flag changes.
            setCoins(99);
            tap(start(screen).findViewById(R.id.linerUnlockFont));
            assertEquals("Not enough coins", text(ShadowDialog.getLatestDialog(), android.R.id.message));
            assertEquals(99, coins());
            assertEquals(locked, locks());
        }
        for (Intent screen : screens) {
            // Exactly 100 coins is enough, and each unlock leaves 0.
            setCoins(100);
            tap(start(screen).findViewById(R.id.linerUnlockFont));
            assertEquals("Congratulations", text(ShadowDialog.getLatestDialog(), androidx.appcompat.R.id.alertTitle));
            assertEquals(0, coins());
        }
        // Snapshot of every flag after the three unlocks. Fonts come first, then emoji categories,
        // then decorations, separated by '|'.
        assertEquals("NNNNNNNNNNNYNNYYNNNYNYY|NNNY|NNNNNNYY", locks());
        ListView list = openEditor().findViewById(R.id.lvFont);
        // The editor row at list position 7 shows no gift icon once the flags are written.
        View row = list.getAdapter().getView(7, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.imgGift).getVisibility());
    }

    @Test
    public void videoPaysAHundredCoinsAndSocialShareOpens() {
        // One video turns 40 into 140, updates the toolbar title and sets the daily count to 1.
        setCoins(40);
        More_Coins_Activity more = earnScreen();
        tap(more.findViewById(R.id.linerVideo));
        assertEquals(140, coins());
        assertEquals("140", toolbarMenuItem(more, R.id.text_coin).getTitle().toString());
        assertEquals(1, prefs("fontStyle").getInt("count", 0));

        tap(more.findViewById(R.id.linerShare));
        assertEquals(Social_Share.class.getName(), className(next(more)));
    }

    @Test
    public void dailyRewardCountRestartsOnANewDayOnly() {
        // The stored curr_date differs from today, so the first video restarts count 3 at 1 and a
        // second one the same day makes it 2. From an unset balance, two rewards of 100 give 200.
        prefs("fontStyle").edit().putString("curr_date", "Mon Jan 01 00:00:00 UTC 2001").putInt("count", 3).commit();
        tap(earnScreen().findViewById(R.id.linerVideo));
        assertEquals(1, prefs("fontStyle").getInt("count", 0));
        tap(earnScreen().findViewById(R.id.linerVideo));
        assertEquals(2, prefs("fontStyle").getInt("count", 0));
        assertEquals(200, coins());
    }

    @Test
    public void eachSocialShareRowPaysFiveHundredAndOpensItsApp() {
        setCoins(0);
        More_Coins_Activity more = earnScreen();
        tap(more.findViewById(R.id.linerShare));
        Social_Share share = follow(more);

        // The first Facebook tap copies the styled text and opens a chooser. A second tap opens
        // another chooser, but only one reward arrives: still 0 at 9 s, 500 at 10 s.
        tap(share.findViewById(R.id.relFb));
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("\u24bc\u24d4\u24e3"));
        assertEquals(Intent.ACTION_CHOOSER, next(share).getAction());
        tap(share.findViewById(R.id.relFb));
        assertEquals(Intent.ACTION_CHOOSER, next(share).getAction());
        passSeconds(9);
        assertEquals(0, coins());
        passSeconds(1);
        assertEquals(500, coins());

        // Twitter opens a status URL. Instagram starts nothing here, so next returns null.
        // WhatsApp's chooser targets com.whatsapp. Each pays 500 after 2 s, so four rows give
        // 2000.
        tap(share.findViewById(R.id.relTwitter));
        assertTrue(next(share).getDataString().startsWith("http://twitter.com/?status="));
        passSeconds(2);
        tap(share.findViewById(R.id.relInsta));
        assertNull(next(share));
        passSeconds(2);
        tap(share.findViewById(R.id.relWapp));
        Intent chooser = next(share);
        assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        passSeconds(2);
        assertEquals(2000, coins());
        // Each claimed row stores 1 under its own key and shows its own marker view.
        String[] flags = {"active", "active1", "active2", "active3"};
        int[] markers = {R.id.view1, R.id.view2, R.id.view3, R.id.view4};
        for (int i = 0; i < 4; i++) {
            assertEquals(1, prefs("fontStyle").getInt(flags[i], 0));
            assertEquals(View.VISIBLE, share.findViewById(markers[i]).getVisibility());
        }
        assertEquals("2000", toolbarMenuItem(share, R.id.text_coin).getTitle().toString());

        // Back from the share screen starts More_Coins_Activity.
        share.onBackPressed();
        assertEquals(More_Coins_Activity.class.getName(), className(next(share)));
    }

    @Test
    public void aClaimedShareShowsItsMarkerAndPaysNothingOnALaterVisit() {
        setCoins(0);
        Intent shareScreen = new Intent(context(), Social_Share.class).putExtra("TAG", 1);
        tap(start(shareScreen).findViewById(R.id.relInsta));
        passSeconds(2);
        assertEquals(500, coins());

        // On a later visit only the Instagram marker is shown, and tapping it again pays nothing
        // even after 10 s.
        Social_Share later = start(shareScreen);
        assertEquals(View.VISIBLE, later.findViewById(R.id.view3).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.view1).getVisibility());
        later.findViewById(R.id.relInsta).performClick();
        passSeconds(10);
        assertEquals(500, coins());
    }

    @Test
    public void offlineEarnScreenOpensNoConnectionWhoseButtonClosesIt() {
        // When offline, the earn screen leads to No_internet, whose button finishes it.
        goOffline();
        No_internet noInternet = follow(earnScreen());
        tap(noInternet.findViewById(R.id.btn));
        assertTrue(noInternet.isFinishing());
    }

    /**
     * The earn screen is reached through Coins_Activity, so the stored tag is 1.
     */
    private static More_Coins_Activity earnScreen() {
        Coins_Activity coins = start(new Intent(context(), Coins_Activity.class));
        tap(coins.findViewById(R.id.linerEarnPoint));
        return follow(coins);
    }

    private static Intent fontUnlock() {
        Home_Activity editor = openEditor();
        chooseStyle(editor, 8);
        return next(editor);
    }

    private static Activity emojiScreen() {
        Home_Activity editor = openEditor();
        tap(editor.findViewById(R.id.imgEmoji));
        return follow(editor);
    }

    /**
     * The emoji category at adapter position 2 leads to an unlock screen.
     * findViewHolderForAdapterPosition returns null if that row has not been laid out.
     */
    private static Intent emojiUnlock() {
        Activity emoji = emojiScreen();
        RecyclerView categories = emoji.findViewById(R.id.rvEmoji);
        tap(categories.findViewHolderForAdapterPosition(2).itemView);
        return next(emoji);
    }

    private static Intent decorationUnlock() {
        Activity emoji = emojiScreen();
        tap(emoji.findViewById(R.id.txtDecoration));
        ListView decorations = emoji.findViewById(R.id.lvDecorativeText);
        // The decoration at position 5 is clicked with a null view. idle lets the posted work run
        // before the started intent is read.
        decorations.performItemClick(null, 5, 0);
        idle();
        return next(emoji);
    }

    /**
     * A minimal PackageInfo with a matching ApplicationInfo is enough for the shadow package
     * manager to report the app as installed.
     */
    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(context().getPackageManager()).installPackage(app);
    }

    private static android.view.MenuItem toolbarMenuItem(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Every premium flag: fonts, emoji categories, decorations. */
    private static String locks() {
        DataBaseHelper db = bundled();
        StringBuilder s = new StringBuilder();
        for (DataBaseModel m : db.getAllFont()) s.append(m.getLock_type());
        s.append('|');
        for (DataBaseModel m : db.getAllEmoji()) s.append(m.getText_emoji_is_premium());
        s.append('|');
        for (DataBaseModel m : db.getAllDecoration()) s.append(m.getIs_premium_dec());
        return s.toString();
    }

    /**
     * getNextStartedActivity removes and returns the oldest recorded intent, and returns null when
     * none are left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void setCoins(int n) {
        prefs("FontChangerPreference").edit().putInt("FontChangerCoins", n).commit();
    }

    private static int coins() {
        // The default of -1 tells an unset balance apart from a real 0.
        return prefs("FontChangerPreference").getInt("FontChangerCoins", -1);
    }

    private static String today(String format) {
        // SimpleDateFormat here uses the JVM's default locale and time zone.
        return new SimpleDateFormat(format).format(new Date());
    }
}

/*
 * Tests the weekly reminder alarm, the emoji category screen and the decoration screen under
 * Robolectric, entering them as the app does. The editor's emoji button starts EmojiActivity for a
 * result with request code 2, and a picked decoration comes back to the editor through that
 * result. decorate drives one such round trip, from opening the screen to delivering its result,
 * and the decoration tests build on it. Category names, emojis and decoration patterns are read
 * from the bundled database, so the expectations follow its rows.
 */
package com.belvonix.stylishcreator;

import static com.belvonix.stylishcreator.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.stylishcreator.Activity.EmojiActivity;
import com.belvonix.stylishcreator.Activity.Home;
import com.belvonix.stylishcreator.Activity.Home_Activity;
import com.belvonix.stylishcreator.Activity.Splash;
import com.belvonix.stylishcreator.Activity.Sub_Emoji;
import com.belvonix.stylishcreator.Activity.Unlock_Decoration;
import com.belvonix.stylishcreator.Activity.Unlock_Emoji;
import com.belvonix.stylishcreator.Database.DataBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

/** The weekly reminder, text emojis and decorations. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {


    @Test
    public void weeklyReminderPostsANotificationThatOpensTheApp() {
        // Starting the start screen is enough to schedule the reminder alarm.
        start(new Intent(context(), Home.class));
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent is unwrapped to the intent it will fire, which must target
        // Receiver.
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(Receiver.class.getName(), fired.getComponent().getClassName());

        // The receiver is called directly with that intent instead of waiting for the alarm to go
        // off.
        new Receiver().onReceive(context(), fired);
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        // The notification's tap opens Splash, and its title is the app name.
        assertEquals(Splash.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(context().getString(R.string.app_name),
                reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void emojiButtonShowsCategoriesAndSwitchesToDecorations() {
        Home_Activity editor = openEditor();
        EmojiActivity emoji = openEmoji(editor);
        RecyclerView categories = emoji.findViewById(R.id.rvEmoji);
        List<DataBaseModel> rows = bundled().getAllEmoji();
        // There is one category row per emoji row in the database, in the same order.
        assertEquals(rows.size(), categories.getAdapter().getItemCount());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(rows.get(i).getText_emoji_cat_name(), name(row(categories, i)));
        }
        assertEquals("Happy", name(row(categories, 0)));
        assertEquals(View.GONE, row(categories, 0).findViewById(R.id.imgLock).getVisibility());
        // Category 0 is free and has no lock; category 2 is locked.
        assertEquals(View.VISIBLE, row(categories, 2).findViewById(R.id.imgLock).getVisibility());

        tap(emoji.findViewById(R.id.txtDecoration));
        ListView decorations = emoji.findViewById(R.id.lvDecorativeText);
        // The decoration tab replaces the category list, which leaves the view tree entirely.
        assertNull(emoji.findViewById(R.id.rvEmoji));
        List<DataBaseModel> styles = bundled().getAllDecoration();
        assertEquals(styles.size(), decorations.getAdapter().getCount());
        // Laying out before a row is built lets the later check show that getView asks for no
        // further layout.
        layOut(emoji);
        assertEquals(styles.get(0).getDecoration_style(), name(decorations.getAdapter().getView(0, null, decorations)));
        assertFalse(decorations.isLayoutRequested());

        tap(emoji.findViewById(R.id.txtEmoji));
        // Switching back restores the categories and removes the decoration list.
        assertNull(emoji.findViewById(R.id.lvDecorativeText));
        assertNotNull(emoji.findViewById(R.id.rvEmoji));
    }

    @Test
    public void freeEmojiCategoryListsItsEmojisAndOneTapAppendsItInTheEditor() {
        Home_Activity editor = openEditor();
        ((EditText) editor.findViewById(R.id.edtType)).setText("Hi");
        EmojiActivity emoji = openEmoji(editor);
        RecyclerView categories = emoji.findViewById(R.id.rvEmoji);
        tap(row(categories, 0));
        Intent open = shadowOf(emoji).getNextStartedActivity();
        // The free category in row 0 opens its emoji list with cat_id 1.
        assertEquals(1, open.getIntExtra("cat_id", 0));
        // The emoji list starts from the very intent the category screen sent.
        Sub_Emoji sub = start(open);
        layOut(sub);
        RecyclerView texts = sub.findViewById(R.id.rvEmojiText);
        List<DataBaseModel> rows = bundled().getSubEmojiText(1);
        assertEquals(rows.size(), texts.getAdapter().getItemCount());
        String first = rows.get(0).getText_emoji_characters();
        assertEquals(first, name(row(texts, 0)));

        tap(row(texts, 0));
        Home_Activity back = follow(sub);
        // Tapping an emoji opens the editor again, and its field holds the earlier "Hi" followed
        // by the emoji.
        assertEquals("Hi" + first, field(back));

        sub.onBackPressed();
        // Back from the emoji list starts EmojiActivity again.
        assertEquals(EmojiActivity.class.getName(), shadowOf(sub).getNextStartedActivity().getComponent().getClassName());

        tap(row(categories, 2));
        Intent unlock = shadowOf(emoji).getNextStartedActivity();
        assertEquals(Unlock_Emoji.class.getName(), unlock.getComponent().getClassName());
        // The locked row 2 opens Unlock_Emoji with cat_id 3 and the name "Sad".
        assertEquals(3, unlock.getIntExtra("cat_id", 0));
        assertEquals("Sad", unlock.getStringExtra("cat_name"));
    }

    @Test
    public void freeDecorationWrapsTheFieldTextAndPremiumOneOpensItsUnlock() {
        Home_Activity editor = openEditor();
        EditText edit = editor.findViewById(R.id.edtType);
        edit.setText("Hi");
        IntentForResult started = decorate(editor, 0);
        assertEquals(wrap(0, "Hi"), field(editor));
        edit.setText("Sale $5 a\\b");
        // Text containing '$' and a backslash must come out of the wrapping unchanged.
        decorate(editor, 0);
        assertEquals(wrap(0, "Sale $5 a\\b"), field(editor));

        // A fresh EmojiActivity is built from the same request intent, because the earlier one has
        // finished.
        EmojiActivity emoji = start(started.intent);
        tap(emoji.findViewById(R.id.txtDecoration));
        clickDecoration(emoji, 5);
        Intent unlock = shadowOf(emoji).getNextStartedActivity();
        assertEquals(Unlock_Decoration.class.getName(), unlock.getComponent().getClassName());
        DataBaseModel premium = bundled().getAllDecoration().get(5);
        assertEquals(premium.getDecoration_style(), unlock.getStringExtra("decorationStyle"));
        assertEquals(premium.getDecoration_id(), unlock.getIntExtra("decorationId", 0));
        // The premium decoration at position 5 opens Unlock_Decoration with its style and id, and
        // the screen stays open without returning a result.
        assertFalse(emoji.isFinishing());
    }

    @Test
    public void decorationReplacesTextDropsBracketsAndIsNotRestyledUntilTheNextKey() {
        Home_Activity editor = openEditor();
        EditText edit = editor.findViewById(R.id.edtType);
        edit.setText("Hi");
        chooseStyle(editor, 1);
        // Choosing style 1 after typing leaves the existing plain text unchanged.
        assertEquals("Hi", field(editor));

        decorate(editor, 1);
        String expected = wrap(1, "Hi");
        // The decoration's result replaces the field's text with the wrapped text, and style 1 is
        // not applied to it.
        assertEquals(expected, field(editor));

        edit.append("A");
        // The next key restyles the field: the wrapped "Hi" is converted to style 1, and so is the
        // new "A".
        assertEquals(expected.replace("Hi", "𝐇𝐢") + "𝐀", field(editor));
    }

    /** Picks the decoration at the position and hands the editor the result the screen set. */
    private IntentForResult decorate(Home_Activity editor, int position) {
        EmojiActivity emoji = openEmoji(editor);
        // Takes the request so its result can be delivered later; openEmoji only peeked at it.
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        tap(emoji.findViewById(R.id.txtDecoration));
        clickDecoration(emoji, position);
        assertTrue(emoji.isFinishing());
        // A free decoration finishes the screen with result code 1 and its pattern in
        // decorationStyle.
        assertEquals(1, shadowOf(emoji).getResultCode());
        Intent result = shadowOf(emoji).getResultIntent();
        assertEquals(bundled().getAllDecoration().get(position).getDecoration_style(), result.getStringExtra("decorationStyle"));
        // Delivers the result to the editor under the original request, as the system does when
        // the screen returns.
        shadowOf(editor).receiveResult(started.intent, 1, result);
        idle();
        return started;
    }

    private String wrap(int position, String text) {
        String style = bundled().getAllDecoration().get(position).getDecoration_style();
        // The pattern must contain [TEXT]. The word is replaced first and then every square
        // bracket is dropped, including any in the user's text; for example "*[TEXT]*" with "Hi"
        // gives "*Hi*".
        assertTrue(style.contains("[TEXT]"));
        return style.replace("TEXT", text).replace("[", "").replace("]", "");
    }

    private static EmojiActivity openEmoji(Home_Activity editor) {
        tap(editor.findViewById(R.id.imgEmoji));
        // Only peeks, which leaves the request queued for decorate to take.
        IntentForResult started = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        EmojiActivity emoji = start(started.intent);
        layOut(emoji);
        return emoji;
    }

    private static void clickDecoration(Activity emoji, int position) {
        ListView list = emoji.findViewById(R.id.lvDecorativeText);
        // Runs the list's item listener with a freshly built row, as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // Needs the list to be laid out; without a holder for the position this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.txtName)).getText().toString();
    }

    private static String field(Activity editor) {
        return ((EditText) editor.findViewById(R.id.edtType)).getText().toString();
    }
}

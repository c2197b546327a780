/*
 * Exercises the editor screen end to end under Robolectric. Each test opens it through the start
 * screen with the Screens helpers and drives it with taps, text edits and synthetic touch events.
 * It then checks views, toasts, the clipboard, started intents and the saved-text database.
 * Expected font samples and glyphs are read from the bundled database through font and styled
 * rather than written out, so the assertions follow its rows. Every tap and drag runs the main
 * looper afterwards, so work the app posted has run before anything is asserted.
 */
package com.belvonix.stylishcreator;

import static com.belvonix.stylishcreator.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.stylishcreator.Activity.Home_Activity;
import com.belvonix.stylishcreator.Custome.*;
import com.belvonix.stylishcreator.Database.DataBaseModel;
import com.belvonix.stylishcreator.Database.DatabaseSaveFont;
import com.belvonix.stylishcreator.Model.ModelEmoji;
import com.daimajia.swipe.SwipeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The editor: font list, restyling, New/Copy/Share, Save and history, warning, first run, offline, custom views. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void fontListShowsEachBundledStyleInItsOwnStyleWithGiftsOnPremium() {
        // openEditor reaches the editor through the start screen's Get started button, so the
        // editor runs with the intent the app itself sent.
        Home_Activity editor = openEditor();
        // Layout happens before rows are fetched, so a layout request still pending from start-up
        // cannot make the final check meaningless.
        layOut(editor);
        ListView list = editor.findViewById(R.id.lvFont);
        Adapter adapter = list.getAdapter();
        // Style ids whose rows must show the gift icon; every other row must hide it with GONE,
        // not INVISIBLE.
        List<Integer> premium = Arrays.asList(8, 12, 15, 16, 20, 22, 25);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            int id = ((ModelEmoji) adapter.getItem(i)).getCat_id();
            ids.add(id);
            // A null recycled view asks the adapter to build a fresh row for each position.
            View row = adapter.getView(i, null, list);
            // Each row's name must equal that style's sample string from the bundled database.
            assertEquals(font(id).getSample(), text(row.findViewById(R.id.txtName)));
            assertEquals(premium.contains(id) ? View.VISIBLE : View.GONE, row.findViewById(R.id.imgGift).getVisibility());
        }
        // Pins order and membership: ids 1 to 22 in sequence, then 25, with no rows for 23 or 24.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 25), ids);
        // Handing out rows, as the list does while it measures, does not ask it to lay out again.
        assertFalse(list.isLayoutRequested());
    }

    @Test
    public void typingRestylesIntoTheChosenFreeStyleAndTitlesIt() {
        Home_Activity editor = openEditor();
        EditText field = editor.findViewById(R.id.edtType);
        // With no style chosen yet, typed text is left plain.
        field.setText("Hello 123");
        assertEquals("Hello 123", text(field));

        tap(editor.findViewById(R.id.txtNew));
        chooseStyle(editor, 13);
        // Picking a style puts its sample string in the title.
        assertEquals(font(13).getSample(), text(editor.findViewById(R.id.txt_title)));
        field.setText("Hello 123");
        // Only letters and digits are mapped; the space passes through unchanged.
        assertEquals(styled(13, "Hello 123"), text(field));
    }

    @Test
    public void styledTextMapsUpperLowerDigitsInOrderAndKeepsEarlierGlyphs() {
        Home_Activity editor = openEditor();
        EditText field = editor.findViewById(R.id.edtType);
        chooseStyle(editor, 1);
        // These characters hit both ends of each glyph range: A to row 0, Z to 25, a to 26, z to
        // 51, 0 to 52 and 9 to 61.
        field.setText("AZaz09");
        assertEquals(styled(1, "AZaz09"), text(field));
        field.append(" Hi");
        // Comparing against styled of the whole string shows that glyphs already in the field are
        // not converted a second time.
        assertEquals(styled(1, "AZaz09 Hi"), text(field));

        tap(editor.findViewById(R.id.imgList));
        chooseStyle(editor, 3);
        field.getText().insert(field.length(), " Yo 7");
        // Text typed before the switch keeps style 1's glyphs; only the inserted " Yo 7" takes
        // style 3.
        assertEquals(styled(1, "AZaz09 Hi") + styled(3, " Yo 7"), text(field));
    }

    @Test
    public void newClearsCopyFillsTheClipboardAndShareOffersTextWithStoreLink() {
        Home_Activity editor = openEditor();
        EditText field = editor.findViewById(R.id.edtType);
        field.setText("Hi there");
        // Copy puts the field's text on the clipboard unchanged, and the toast text must match
        // exactly.
        tap(editor.findViewById(R.id.txtCopy));
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hi there", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to the clipboard", ShadowToast.getTextOfLatestToast());

        tap(editor.findViewById(R.id.imgShare));
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        // Share goes through a chooser that wraps an ACTION_SEND intent rather than sending
        // directly.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the field's text and ends with the app's store page address;
        // anything between them is left open.
        assertTrue(shared, shared.startsWith("Hi there"));
        assertTrue(shared, shared.endsWith("https://play.google.com/store/apps/details?id=com.belvonix.stylishcreator"));

        tap(editor.findViewById(R.id.txtNew));
        // New empties the field completely.
        assertEquals("", text(field));
    }

    @Test
    public void savedTextIsListedInHistoryAppendedOnTapAndDeletedFromItsSwipedTrash() {
        Home_Activity editor = openEditor();
        EditText field = editor.findViewById(R.id.edtType);
        field.setText("Hi");
        // A save shows "Saved" and writes exactly one row.
        tap(editor.findViewById(R.id.txtSave));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedRows());

        // openHistory lays the screen out after the tap so the RecyclerView has created its first
        // row.
        RecyclerView history = openHistory(editor);
        assertEquals(View.VISIBLE, history.getVisibility());
        View row = history.getChildAt(0);
        assertEquals("Hi", text(row.findViewById(R.id.txtName)));
        tap(row.findViewById(R.id.txtName));
        // Tapping a saved entry appends it to the field instead of replacing the text, and it also
        // hides the history list.
        assertEquals("HiHi", text(field));
        assertEquals(View.GONE, history.getVisibility());

        history = openHistory(editor);
        // Each history row is itself the SwipeLayout, so child 0 can be cast directly.
        SwipeLayout swipe = (SwipeLayout) history.getChildAt(0);
        View trash = swipe.findViewById(R.id.trash);
        // The delete button is hidden under the row until the row is swiped open.
        assertFalse(trash.isShown());
        // The drag is three quarters of the trash's parent width plus 20 px. For a 200 px parent
        // that is 200*3/4+20 = 170 px, and the test relies on this distance opening the row.
        int reveal = ((View) trash.getParent()).getWidth() * 3 / 4 + 20;
        drag(history, swipe, -reveal);
        assertTrue(swipe.isOpen());
        drag(history, swipe, reveal);
        assertFalse(swipe.isOpen());
        // Left opens, right closes and left reopens, so the swipe is shown to work both ways
        // before the delete.
        drag(history, swipe, -reveal);
        assertTrue(trash.isShown());
        tap(trash);
        // One tap on the trash removes the entry from both the database and the adapter.
        assertEquals(0, savedRows());
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void saveSkipsEmptyAndDuplicateTextAndEmptyHistoryShowsNoData() {
        Home_Activity editor = openEditor();
        // Before anything is saved, history shows the "No saved text" label and hides the list.
        openHistory(editor);
        TextView noData = editor.findViewById(R.id.txtNoData);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("No saved text", text(noData));
        assertEquals(View.GONE, editor.findViewById(R.id.lvSaveList).getVisibility());

        tap(editor.findViewById(R.id.txtSave));
        // With an empty field, Save refuses with a toast and writes nothing.
        assertEquals("No Text To Save", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedRows());

        ((EditText) editor.findViewById(R.id.edtType)).setText("Hi");
        tap(editor.findViewById(R.id.txtSave));
        // Toasts are counted after the first save, so a repeat save of the same text must add no
        // row and show no toast.
        int toasts = ShadowToast.shownToastCount();
        tap(editor.findViewById(R.id.txtSave));
        assertEquals(1, savedRows());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void warningStylesBlinkAndTheOverlayLocksEditingUntilCancelled() {
        Home_Activity editor = openEditor();
        View blink = editor.findViewById(R.id.blink);
        View overlay = editor.findViewById(R.id.relTransparent);
        View field = editor.findViewById(R.id.edtType);
        chooseStyle(editor, 6);
        // Choosing style 6 turns on the blinking warning.
        assertEquals(View.VISIBLE, blink.getVisibility());

        tap(blink);
        // Tapping the blink shows the transparent overlay and disables the field; cancel reverses
        // both.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(field.isEnabled());
        tap(editor.findViewById(R.id.imgCancel));
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(field.isEnabled());

        tap(editor.findViewById(R.id.imgList));
        chooseStyle(editor, 1);
        // After switching to style 1 the blink is hidden again, so it tracks the current style.
        assertEquals(View.GONE, blink.getVisibility());
    }

    @Test
    public void firstRunShowsTheNoteThenHowToUseOnlyOnce() {
        openEditor();
        // On first run the latest dialog is "Note", and its positive button must lead to "How to
        // use?".
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Note", shadowOf(note).getTitle().toString());
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the looper so the next dialog has been shown before it is read.
        idle();
        AlertDialog howTo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("How to use?", shadowOf(howTo).getTitle().toString());

        openEditor();
        // A second editor opens no new dialog, because the latest one is still the same instance;
        // the first-run state therefore outlived the first start.
        assertSame(howTo, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void losingTheConnectionShowsTheErrorBannerForThreeSecondsAndHidesTheAd() {
        Home_Activity editor = openEditor();
        View error = editor.findViewById(R.id.error);
        assertEquals(View.GONE, error.getVisibility());
        // goOffline only changes the shadowed connectivity state; the broadcast that follows is
        // what the app reacts to.
        goOffline();
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.adView).getVisibility());
        // Moving the main looper's clock on by three seconds runs the delayed hide.
        passSeconds(3);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void customViewsUseTheirCachedAssetFontAndTheFieldReportsDrawableTaps() throws Exception {
        // Each custom view is built twice. Its typeface must differ from both the default and a
        // plain TextView's, and the second build must return the very same Typeface object, which
        // shows the font is cached.
        for (Class<?> type : Arrays.asList(CustomRegularEditText.class, CustomRegularTextView.class,
                CustomSemiBoldTextView.class, CustomBoldTextView2.class, CustomTextView2.class, CustomTextView3.class)) {
            Typeface font = ((TextView) type.getConstructor(Context.class).newInstance(context())).getTypeface();
            assertNotEquals(type.getSimpleName(), Typeface.DEFAULT, font);
            assertNotEquals(type.getSimpleName(), new TextView(context()).getTypeface(), font);
            assertSame(type.getSimpleName(), font,
                    ((TextView) type.getConstructor(Context.class).newInstance(context())).getTypeface());
        }

        // The field is 500x100 with 40x40 drawables on both sides. A tap at x=10 lands on the left
        // one and a tap at x=480 on the right one.
        CustomRegularEditText field = new CustomRegularEditText(context());
        field.setCompoundDrawables(icon(), null, icon(), null);
        field.layout(0, 0, 500, 100);
        List<DrawableClickListener.DrawablePosition> taps = new ArrayList<>();
        // The method reference records each reported position in order.
        field.setDrawableClickListener(taps::add);
        field.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        field.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 480, 20));
        assertEquals(Arrays.asList(DrawableClickListener.DrawablePosition.LEFT,
                DrawableClickListener.DrawablePosition.RIGHT), taps);

        field.setCompoundDrawables(null, null, null, null);
        field.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        field.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 480, 20));
        // With the drawables removed, the same two taps report nothing, so the count stays at 2.
        assertEquals(2, taps.size());
    }

    private static GradientDrawable icon() {
        // Bounds are set explicitly because setCompoundDrawables uses whatever bounds a drawable
        // already has.
        GradientDrawable icon = new GradientDrawable();
        icon.setBounds(0, 0, 40, 40);
        return icon;
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current time; the last argument is the meta state.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** A finger's drag across the row, given to the list in steps of 4 px as the window would. */
    private static void drag(View list, View row, int dx) {
        // The drag starts 10 px inside the row's right edge, at its vertical middle.
        float x = row.getRight() - 10, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        for (int moved = 0; moved != dx; ) {
            // Each move is clamped to ±4 px and the last step takes the remainder, so the loop
            // stops exactly at dx. For dx = -10 the moves reach -4, -8 and -10.
            moved += Math.max(-4, Math.min(4, dx - moved));
            list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x + moved, y));
        }
        // The release lands at the full offset, and idle then runs whatever the release posted.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x + dx, y));
        idle();
    }

    private static RecyclerView openHistory(Home_Activity editor) {
        tap(editor.findViewById(R.id.imgHistory));
        // Without this layout the RecyclerView would have no child rows for the caller to read.
        layOut(editor);
        return editor.findViewById(R.id.lvSaveList);
    }

    /** The text as the style's glyphs: rows 0-25 for A-Z, 26-51 for a-z, 52-61 for 0-9. */
    private static String styled(int styleId, String plain) {
        // Index lookups below need at least 62 glyph rows for the style.
        List<DataBaseModel> glyphs = bundled().getStyle(styleId);
        StringBuilder out = new StringBuilder();
        for (char c : plain.toCharArray()) {
            // For example, 'b' gives 26+1 = 27 and '7' gives 52+7 = 59. Any other character, such
            // as a space or '$', gives -1.
            int at = c >= 'A' && c <= 'Z' ? c - 'A' : c >= 'a' && c <= 'z' ? 26 + c - 'a' : c >= '0' && c <= '9' ? 52 + c - '0' : -1;
            // Characters that map to -1 are copied unchanged.
            out.append(at < 0 ? String.valueOf(c) : glyphs.get(at).getStyle());
        }
        return out.toString();
    }

    private static int savedRows() {
        // Opens the saved-font database afresh and counts the rows getSaveFont returns.
        return new DatabaseSaveFont(context()).getSaveFont().size();
    }

    private static String text(View view) {
        // Works for any TextView subclass, including EditText.
        return ((TextView) view).getText().toString();
    }
}

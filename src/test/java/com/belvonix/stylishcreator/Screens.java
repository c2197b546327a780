package com.belvonix.stylishcreator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.belvonix.stylishcreator.Activity.Home;
import com.belvonix.stylishcreator.Activity.Home_Activity;
import com.belvonix.stylishcreator.Database.DataBaseHelper;
import com.belvonix.stylishcreator.Database.DataBaseModel;
import com.belvonix.stylishcreator.Model.ModelEmoji;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/**
 * Drives the app's screens in Robolectric as a user does: each screen is started with the intent
 * the app itself sent, and taps run the main looper.
 */
final class Screens {

    private Screens() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Starts the activity the intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one has just opened. */
    static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened nothing");
        }
        return start(next);
    }

    /** The editor as the start screen's Get started opens it. */
    static <T extends Activity> T openEditor() {
        Home home = start(new Intent(context(), Home.class));
        tap(home.findViewById(R.id.btnGetStarted));
        return follow(home);
    }

    /** Taps the editor's list row of a style, as a user picks it. */
    static void chooseStyle(Home_Activity editor, int styleId) {
        ListView list = editor.findViewById(R.id.lvFont);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ModelEmoji) adapter.getItem(i)).getCat_id() == styleId) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no row for style " + styleId);
    }

    /** Measures and lays out the screen at 1080x1920, so that list rows exist. */
    static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The bundled database as the app opens it. */
    static DataBaseHelper bundled() {
        DataBaseHelper db = new DataBaseHelper(context());
        db.createDataBase();
        db.openDataBase();
        return db;
    }

    static DataBaseModel font(int styleId) {
        for (DataBaseModel font : bundled().getAllFont()) {
            if (font.getStyle_id() == styleId) {
                return font;
            }
        }
        throw new AssertionError("no style " + styleId);
    }

    static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a tap on " + view);
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void passSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Takes mobile and Wi-Fi down, as the device is when it has no connection. */
    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared first: clearing the active network also empties the list of networks.
        shadowOf(manager).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** A Wi-Fi-only device, such as a tablet: no network info for the mobile type. */
    static void wifiOnly(NetworkInfo.State wifi) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(wifi.name()), ConnectivityManager.TYPE_WIFI, 0, true, wifi));
    }
}

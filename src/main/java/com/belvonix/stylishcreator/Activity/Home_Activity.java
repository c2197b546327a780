/*
 * Home screen of a text-styling app. The user types into an edit field, and a TextWatcher rewrites
 * every ASCII letter and digit into the glyphs of the chosen style, loaded from a bundled
 * database. A font list picks that style: free styles apply at once, while premium ones lead to
 * unlock dialogs, another activity or an app store page. The styled text can be copied, shared,
 * saved to a history database and added back from a swipeable history strip. SharedPreferences
 * carry the typed text and style title across relaunches of this activity and time the first-run,
 * rating and unlock prompts. A connectivity receiver and a banner ad reach this screen through two
 * static views.
 */
package com.belvonix.stylishcreator.Activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belvonix.stylishcreator.Adapter.CategoryAdapter;
import com.belvonix.stylishcreator.Connectivity_Receiver;
import com.belvonix.stylishcreator.Custome.CustomRegularEditText;
import com.belvonix.stylishcreator.Custome.CustomRegularTextView;
import com.belvonix.stylishcreator.Custome.CustomSemiBoldTextView;
import com.belvonix.stylishcreator.Database.DataBaseHelper;
import com.belvonix.stylishcreator.Database.DataBaseModel;
import com.belvonix.stylishcreator.Database.DatabaseSaveFont;
import com.belvonix.stylishcreator.Database.ModelSaveFont;
import com.belvonix.stylishcreator.Database.UtilSaveFont;
import com.belvonix.stylishcreator.Model.ModelEmoji;
import com.belvonix.stylishcreator.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Single activity that owns the editor, the font list and the history list, and reacts to results
 * from the emoji screen. Almost all wiring happens in onCreate, so the listeners it installs share
 * the fields below rather than passing data between them.
 */
public class Home_Activity extends AppCompatActivity {
    /**
     * Static so that the static dialog(boolean) can hide the ad container without an instance; it
     * is assigned in onCreate.
     */
    private static RelativeLayout mAdView;
    /**
     * First-run bookkeeping in the "MyPrefsFile" preferences: a stored version code of -1 (the
     * default) means the first-run block in onCreate has not run yet.
     */
    final String prefsName = "MyPrefsFile";
    final String versionCodeKey = "version_code";
    final int defaultVersionCode = -1;
    private LinearLayout linerNavigation;
    private ListView lvFont;
    private ImageView blink;
    private ImageView imgCancel;
    /**
     * Value of "tag" in the "fontStyle1" preferences; the rating dialogs set it to 1, and category
     * 20 unlocks in place only when it is 1.
     */
    private int count;
    private LinearLayout scrolEdt;
    private CustomSemiBoldTextView txtNew;
    private DataBaseHelper dataBaseHelper;
    private DatabaseSaveFont databaseSaveFont;
    private String appName;
    /**
     * Rows from the font database, copied into the font list below; that list backs lvFont, so an
     * item click position indexes it directly.
     */
    private List<DataBaseModel> fontList;
    private ArrayList<ModelEmoji> font;
    private String oldText;
    private int length;
    private int currentapiVersion;
    private CustomRegularEditText edtType;
    private CustomSemiBoldTextView txtCopy, txtSave,
            txt_title;
    private Toolbar toolbar;
    private String edtTypeText;
    private RelativeLayout relTransparent;
    /**
     * Glyph table for the active style, filled from the database; the watcher reads indices 0 to
     * 61 as A–Z, a–z and then digits 0–9, so it must hold at least 62 entries.
     */
    private ArrayList<String> styleArray;
    private RecyclerView lvSaveList;
    private ArrayList<String> savedStyleArray;
    private ArrayList<ModelSaveFont> savedFontList;
    private ArrayList<ModelSaveFont> savedFonts;
    private ImageView imgList, imgEdit, imgEmoji, imgHistory, imgShare;
    private TextWatcher watcher;
    /**
     * Four preference files: "fontStyle" holds tempText, style and message; "launch" holds the run
     * count; "MyPrefsFile" the first-run data; "fontStyle1" the rating tag.
     */
    private SharedPreferences sharedPreferences, sharedLaunch, firstRun, pos;
    private SharedPreferences.Editor editor, editorLaunch, editorFirstrun, editorpos;
    /**
     * emojiText, decorationStyle, style and message come from the launching intent's extras; style
     * is written back to prefs before the emoji screen opens.
     */
    private String emojiText, decorationStyle, style, message;
    private int id;
    private Bundle bundle;
    /**
     * True between onResume and onPause; onPause and onStop both clear it.
     */
    boolean isActive = true;
    private AnimatorSet set;
    private CustomRegularTextView txtNoData;
    /**
     * Both are "dd-MM-yyyy" strings: c_date is today and l_date is the date that the first run
     * stored three days ahead.
     */
    private String c_date, l_date;
    /**
     * Read from the "numRun" key of the "launch" preferences; a value of exactly 5 triggers the
     * rating prompt, and 5 or more opens the category-20 unlock window.
     */
    int launchCount;
    private Connectivity_Receiver receiver;
    /**
     * Static for the same reason as mAdView: the static dialog(boolean) shows and hides this text
     * view.
     */
    private static CustomSemiBoldTextView error;
    Date currentDate;
    Date lastLaunchDate;

    private int savedVersionCode;
    /**
     * Cycles 1→2→3→4→5→1; several click handlers advance it, and here it is only logged.
     */
    int animationStep = 1;

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is installed, so
     * the result is true only for installed packages.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Static callback that needs no activity instance, so onCreate must have run first to assign
     * error and mAdView. A true value does nothing. A false value shows the error text for 3
     * seconds and hides the ad container, which stays hidden until a later ad load shows it again.
     */
    public static void dialog(boolean value) {

        if (!value) {
            error.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.GONE);
            // Posts to the Handler of the calling thread, so this must be called on a thread that
            // has a Looper, such as the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    error.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    /**
     * Registers the connectivity receiver on API 23 and higher; both branches register the same
     * filter, and below API 23 nothing is registered. unregisterNetworkReceiver catches the
     * exception that unregistering a never-registered receiver throws.
     */
    private void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Uses the custom txt_title view as the visible title and blanks the ActionBar's own title;
     * the home/up button is turned off.
     */
    private void setupToolbar() {
        // Set the default toolbar
        setSupportActionBar(toolbar);
        txt_title.setText("Fonts");
        // Customize the toolbar
        final ActionBar actionBar = getSupportActionBar();
        // With no ActionBar (for example, a theme that provides none), the ActionBar settings are
        // skipped.
        if (actionBar == null) return;
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
    }

    /**
     * Rating prompt built from the dailog_box layout, with transparent window corners. It is
     * called five seconds after launch when the stored LastLaunch date differs from today, and
     * when category 20 is tapped inside its window before the user has rated.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dailog_box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CustomSemiBoldTextView txtSubmit = (CustomSemiBoldTextView) dialog.findViewById(R.id.txtSubmit);

        CustomSemiBoldTextView txtLater = (CustomSemiBoldTextView) dialog.findViewById(R.id.txtLater);

        // "Later" stores today as LastLaunch, so the prompt in onCreate is skipped for the rest of
        // the day but comes back on any later day.
        txtLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                String formattedDate = df.format(c.getTime());
                SharedPreferences.Editor editor = getSharedPreferences("RATER", MODE_PRIVATE).edit();
                editor.putString("LastLaunch", formattedDate);
                editor.commit();
                dialog.dismiss();
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rating sets tag to 1 in fontStyle1; this value becomes count on the next
                // onCreate and is what unlocks category 20.
                editorpos.putInt("tag", 1);
                editorpos.commit();
                // Clearing RATER removes LastLaunch, so the date-based prompt in onCreate stops
                // appearing, because it needs a non-empty date.
                SharedPreferences.Editor editor = getSharedPreferences("RATER", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();

                // Opens the store listing for this app's own package in a new, cleared task and
                // then finishes this activity.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        dialog.show();

    }

    /**
     * Same behaviour as showDialog but built from the rating layout with different view types;
     * onCreate uses it for the launch-count and stored-date trigger.
     */
    private void showDialog2() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.rating);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CustomRegularTextView txtRate = (CustomRegularTextView) dialog.findViewById(R.id.txtRate);

        CustomRegularTextView txtLater = (CustomRegularTextView) dialog.findViewById(R.id.txtLater);

        txtLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                String formattedDate = df.format(c.getTime());
                SharedPreferences.Editor editor = getSharedPreferences("RATER", MODE_PRIVATE).edit();
                editor.putString("LastLaunch", formattedDate);
                editor.commit();
                dialog.dismiss();
            }
        });

        txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editorpos.putInt("tag", 1);
                editorpos.commit();
                SharedPreferences.Editor editor = getSharedPreferences("RATER", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        dialog.show();

    }

    protected void unregisterNetworkReceiver() {
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, which happens below API 23 where nothing was registered.
            e.printStackTrace();
        }
    }

    /**
     * Handles the emoji screen's reply, keyed on resultCode 1 rather than on request code 2. The
     * decoration in the "decorationStyle" extra is put around the current text while the watcher
     * is detached, so its characters are not restyled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            // data is dereferenced here, so a reply with resultCode 1 must include an Intent.
            bundle = data.getExtras();

            // Hides the font list and forces the keyboard open so the user lands back in the
            // editor.
            lvFont.setVisibility(View.GONE);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            if (bundle != null) {
                decorationStyle = bundle.getString("decorationStyle");
                // Detaching the watcher first keeps the decoration's letters from being replaced
                // by styled glyphs; after the watcher is reattached, only later edits run the
                // conversion.
                edtType.removeTextChangedListener(watcher);
                edtTypeText = edtType.getText().toString();
                if (edtTypeText == null) {
                    edtType.append(decorationStyle);

                } else {
                    if (edtTypeText != null) {
                        // decorationStyle uses "TEXT" as a placeholder for the current field text,
                        // and square brackets are stripped afterwards. For example, "*[TEXT]*"
                        // with "Hi" in the field gives "*Hi*". The field text is put in literally,
                        // so '$' and '\' in it are kept.
                        edtType.setText(decorationStyle.replace("TEXT", edtTypeText).replace("[", "").replace("]", ""));
                    }
                }
                edtType.addTextChangedListener(watcher);
                // Puts the cursor at the end of the decorated text.
                Selection.setSelection(edtType.getText(), edtType.getText().length());

            }

            // findViewById returns the same view that onCreate stored, so this refresh is
            // harmless; the remove/add pair below also ensures the watcher is attached once when
            // the bundle was null.
            edtType = (CustomRegularEditText) findViewById(R.id.edtType);
            // The bundle branch has already re-attached the watcher; it is attached only once.
            edtType.removeTextChangedListener(watcher);
            edtType.addTextChangedListener(watcher);
            edtType.requestFocus();
            edtType.setCursorVisible(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the whole screen. In order, it sets up the connectivity receiver and the launch
     * prefs, schedules the rating prompts, loads the banner, binds the views, loads the fonts,
     * installs every listener and watcher, and finally restores text from the prefs or the emoji
     * extra. The extras "text" and "message" must be non-null, because equals is called on both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp);
        // Assigned before the receiver is registered, so a broadcast that arrives right away finds
        // the static view set.
        error = (CustomSemiBoldTextView) findViewById(R.id.error);
        receiver = new Connectivity_Receiver();
        registerNetworkBroadcastForNougat();

        sharedLaunch = getSharedPreferences("launch", MODE_PRIVATE);
        editorLaunch = sharedLaunch.edit();
        // Defaults to 0 when the key has never been written.
        launchCount = sharedLaunch.getInt("numRun", 0);
        Log.d("count", String.valueOf(launchCount));

        firstRun = getSharedPreferences(prefsName, MODE_PRIVATE);
        editorFirstrun = firstRun.edit();
        savedVersionCode = firstRun.getInt(versionCodeKey, defaultVersionCode);

        // First run only: stores version code 1, so this block never runs again, and stores the
        // date three days ahead. For a first run on day D, "todayDate" becomes D+3, and the rating
        // prompt and the category-20 window open on the launch whose formatted date equals D+3.
        if (savedVersionCode == defaultVersionCode) {
            editorFirstrun.putInt(versionCodeKey, 1);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 3);
            System.out.println("Date = " + c.getTime());
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = df.format(c.getTime());
            Log.d("todayDate", formattedDate);
            editorFirstrun.putString("todayDate", formattedDate);
            editorFirstrun.commit();
        }

        // Empty when the first-run block never stored a date; it then never equals c_date.
        l_date = firstRun.getString("todayDate", "");

        // getExtras is used without a null check, so every launch of this activity must carry
        // extras, and the caller must put "text" and "message" as Strings.
        bundle = getIntent().getExtras();
        emojiText = bundle.getString("text");
        Log.d("iii", emojiText + " _hh");
        decorationStyle = bundle.getString("decorationStyle");
        style = bundle.getString("style");
        id = bundle.getInt("id");
        message = bundle.getString("message");

        // "fontStyle" holds tempText, style and message; "fontStyle1" holds only the rating tag
        // read into count.
        sharedPreferences = getSharedPreferences("fontStyle", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        pos = getSharedPreferences("fontStyle1", MODE_PRIVATE);
        editorpos = pos.edit();

        count = pos.getInt("tag", 0);

        // Today formatted as "dd-MM-yyyy"; the date checks below compare these strings, not Date
        // objects.
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        c_date = df.format(c.getTime());

        try {
            currentDate = new SimpleDateFormat("dd-MM-yyyy").parse(c_date);
            System.out.println(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // RATER holds only LastLaunch, written by the rating prompts' "Later" and cleared by
        // "Rate".
        final SharedPreferences pref = getSharedPreferences("RATER", MODE_PRIVATE);
        String date = pref.getString("LastLaunch", "");

        // An empty LastLaunch makes parse throw ParseException, which is caught, so lastLaunchDate
        // stays null; it is used only in the log line below.
        try {
            lastLaunchDate = new SimpleDateFormat("dd-MM-yyyy").parse(date);
            System.out.println(lastLaunchDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("ddd", currentDate + " " + lastLaunchDate);

        // The prompt shows only when the user has pressed "Later" before (the date is non-empty)
        // and on a different day from that press; it waits five seconds after launch.
        if (!date.equals("")) {


            if (!c_date.equals(date)) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                }, 5000);
            }
        }

        // The second rating prompt fires on the stored D+3 date or when the run count is exactly
        // 5; isFinishing guards against showing a dialog on an activity that is closing during the
        // five-second delay.
        if (c_date.equals(l_date) || launchCount == 5) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        showDialog2();
                    }
                }
            }, 5000);
        }

        // The ad container stays in its layout visibility until an ad loads; with no network at
        // launch, no ad is requested.
        mAdView = (RelativeLayout) findViewById(R.id.adView);
        if (isInternetOn()) {
            Banner(mAdView, this);
        }

        linerNavigation = (LinearLayout) findViewById(R.id.linerNavigation);
        lvFont = (ListView) findViewById(R.id.lvFont);
        blink = (ImageView) findViewById(R.id.blink);
        imgCancel = (ImageView) findViewById(R.id.imgCancel);
        imgList = (ImageView) findViewById(R.id.imgList);
        imgEdit = (ImageView) findViewById(R.id.imgEdit);
        imgEmoji = (ImageView) findViewById(R.id.imgEmoji);
        imgHistory = (ImageView) findViewById(R.id.imgHistory);
        imgShare = (ImageView) findViewById(R.id.imgShare);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_title = (CustomSemiBoldTextView) findViewById(R.id.txt_title);

        // The shared-element name must match the one used when the emoji screen is started, so the
        // navigation bar animates between the two screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            linerNavigation.setTransitionName("simple_activity_transition");
        }

        scrolEdt = (LinearLayout) findViewById(R.id.scrollEdt);
        txtNew = (CustomSemiBoldTextView) findViewById(R.id.txtNew);
        txtCopy = (CustomSemiBoldTextView) findViewById(R.id.txtCopy);
        txtSave = (CustomSemiBoldTextView) findViewById(R.id.txtSave);
        edtType = (CustomRegularEditText) findViewById(R.id.edtType);
        relTransparent = (RelativeLayout) findViewById(R.id.relTransparent);
        lvSaveList = (RecyclerView) findViewById(R.id.lvSaveList);
        txtNoData = (CustomRegularTextView) findViewById(R.id.txtNoData);

        setupToolbar();

        // Marquee scrolling needs single-line mode, the selected state and focus; a repeat limit
        // of -1 scrolls without end, for long style names.
        txt_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txt_title.setFocusable(true);
        txt_title.setFocusableInTouchMode(true);
        txt_title.requestFocus();
        txt_title.setSingleLine(true);
        txt_title.setSelected(true);
        txt_title.setMarqueeRepeatLimit(-1);

        // One-time help dialogs; they are controlled by their own "PREFERENCE" file, separate from
        // the other first-run data.
        showFirstDialog();

        // Set before the watcher is attached, so this text is shown as given and not converted
        // into styled glyphs.
        if (!message.equals("")) {
            edtType.setText(message);
        }

        styleArray = new ArrayList<>();
        savedStyleArray = new ArrayList<>();

        // Copies and opens the bundled font database before any query; getAllFont and the style
        // queries below depend on it being open.
        dataBaseHelper = new DataBaseHelper(getApplicationContext());
        dataBaseHelper.createDataBase();
        dataBaseHelper.openDataBase();

        databaseSaveFont = new DatabaseSaveFont(getApplicationContext());

        currentapiVersion = Build.VERSION.SDK_INT;


        // Each row becomes a ModelEmoji holding the style id, the sample text and the lock type.
        // The click handler reads the lock type through getPrimium and the id through getCat_id.
        fontList = dataBaseHelper.getAllFont();

        font = new ArrayList<>();

        for (int i = 0; i < fontList.size(); i++) {

            font.add(new ModelEmoji(fontList.get(i).getStyle_id(), fontList.get(i).getSample(),
                    fontList.get(i).getLock_type()));
        }

        CategoryAdapter adapter = null;
        // Lollipop and newer keep every font. Older versions drop some entries before the adapter
        // is built. Each remove index applies to the list as already shortened by the calls before
        // it, so two remove(26) calls drop the items that were first at 26 and 27.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            adapter = new CategoryAdapter(Home_Activity.this, font);

        } else {
            // Older versions cannot render some of the styles
            font.remove(7);
            font.remove(12);
            font.remove(26);
            font.remove(26);
            font.remove(27);
            font.remove(27);
            font.remove(27);
            font.remove(28);
            font.remove(31);
            font.remove(31);
            font.remove(31);
            font.remove(42);
            font.remove(43);
            font.remove(47);
            font.remove(47);
            font.remove(50);
            font.remove(53);
            font.remove(57);
            font.remove(54);
            font.remove(62);
            font.remove(63);
            font.remove(54);

            adapter = new CategoryAdapter(Home_Activity.this, font);
        }
        // The adapter and the click handler share the same font list, so a clicked position always
        // maps to the entry the user saw.
        lvFont.setAdapter(adapter);

        // Loads the default style table (getStyle0) so the watcher has 62 entries to work with
        // before any font is picked.
        if (!lvFont.isPressed()) {
            List<DataBaseModel> contacts = dataBaseHelper.getNoramlStyle();

            styleArray = new ArrayList<>();

            for (DataBaseModel cn : contacts) {
                styleArray.add(cn.getStyle0());
            }
        }

        // Font list tap. A lock type of "Y" sends the style through an unlock path: categories 16
        // and 25 unlock when a given other app is installed, category 20 through the rating
        // window, and the rest through Unlock_Activity. Any other style becomes the active
        // conversion table at once.
        lvFont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                if (font.get(position).getPrimium().equals("Y")) {
                    int catId = font.get(position).getCat_id();

                    if (catId == 16) {
                        // When the other app is installed, the category is recorded as unlocked in
                        // the database and a congratulation dialog opens; otherwise a dialog
                        // offers that app's store page.
                        boolean isAppInstalled = appInstalledOrNot("com.vocrama.morefollower.liker");
                        if (isAppInstalled) {

                            dataBaseHelper.insertPremiumStatus(catId);
                            final Dialog dialog = new Dialog(Home_Activity.this);
                            dialog.setContentView(R.layout.alert_dialog);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            CustomRegularTextView txtBody = (CustomRegularTextView) dialog.findViewById(R.id.txtBody);
                            CustomRegularTextView txtLater = (CustomRegularTextView) dialog.findViewById(R.id.txtLater);
                            CustomRegularTextView txtContinue = (CustomRegularTextView) dialog.findViewById(R.id.txtContinue);
                            CustomSemiBoldTextView txtTitle = (CustomSemiBoldTextView) dialog.findViewById(R.id.txtTitle);
                            txtTitle.setText("UNLOCKED");

                            txtBody.setText("Congrats! You\u2019ve successfully unlocked S\u0336t\u0336r\u0336i\u0336k\u0336e\u0336t\u0336h\u0336r\u0336o\u0336u\u0336g\u0336h\u0336");

                            txtLater.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            txtContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Relaunches this activity so the font list reloads with the
                                    // new unlock state. The extras are empty strings because
                                    // onCreate calls equals on text and message, and an empty text
                                    // selects the restore-from-prefs path.
                                    Intent intent = new Intent(Home_Activity.this, Home_Activity.class);
                                    setResult(RESULT_CANCELED, intent);


                                    intent.putExtra("style_name", font.get(position).getCat_name());
                                    intent.putExtra("style_id", font.get(position).getCat_id());
                                    intent.putExtra("text", "");
                                    intent.putExtra("style", "");
                                    intent.putExtra("decorationStyle", "");
                                    intent.putExtra("id", "");
                                    intent.putExtra("message", "");
                                    startActivity(intent);

                                }
                            });
                            dialog.show();

                        } else {

                            Dialog dialog = new Dialog(Home_Activity.this);
                            dialog.setContentView(R.layout.alert_dialog_app);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            CustomRegularTextView txtBody = (CustomRegularTextView) dialog.findViewById(R.id.txtBody);
                            CustomRegularTextView txtLater = (CustomRegularTextView) dialog.findViewById(R.id.txtLater);
                            final CustomRegularTextView txtContinue = (CustomRegularTextView) dialog.findViewById(R.id.txtContinue);
                            CustomSemiBoldTextView txtTitle = (CustomSemiBoldTextView) dialog.findViewById(R.id.txtTitle);

                            txtTitle.setText("Liker - increase likes and followers");

                            txtBody.setText("Do you want to unlock this font for free? Download this application.");

                            txtLater.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            txtContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Opens the store page of the required app; the font stays
                                    // locked until it is installed and tapped again.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.vocrama.morefollower.liker")));
                                    Toast.makeText(Home_Activity.this, "Downloading", Toast.LENGTH_SHORT).show();


                                }
                            });


                            dialog.show();

                        }

                    } else if (font.get(position).getCat_id() == 20) {
                        // Category 20 unlocks only inside the rating window (on the stored D+3
                        // date, or with 5 or more runs). Inside the window, a rated user (count 1)
                        // gets the unlock and anyone else gets the rating prompt. Outside it, the
                        // user is sent to Unlock_Activity.
                        if (c_date.equals(l_date) || launchCount >= 5) {
                            if (count == 1) {
                                dataBaseHelper.insertPremiumStatus(catId);
                                final Dialog dialog = new Dialog(Home_Activity.this);
                                dialog.setContentView(R.layout.alert_dialog);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                CustomRegularTextView txtBody = (CustomRegularTextView) dialog.findViewById(R.id.txtBody);
                                CustomRegularTextView txtLater = (CustomRegularTextView) dialog.findViewById(R.id.txtLater);
                                CustomRegularTextView txtContinue = (CustomRegularTextView) dialog.findViewById(R.id.txtContinue);
                                CustomSemiBoldTextView txtTitle = (CustomSemiBoldTextView) dialog.findViewById(R.id.txtTitle);
                                txtTitle.setText("UNLOCKED");

                                txtBody.setText("Congrats! You\u2019ve successfully unlocked \u0442\u03b9nyw\u03b9ng\u0455.");

                                txtLater.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                View.OnClickListener onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Home_Activity.this, Home_Activity.class);
                                        setResult(RESULT_CANCELED, intent);

                                        // Saves the typed text as tempText so the relaunched
                                        // instance restores it in its normal start path.
                                        editor.putString("tempText", edtType.getText().toString());
                                        editor.commit();
                                        intent.putExtra("style_name", font.get(position).getCat_name());
                                        intent.putExtra("style_id", font.get(position).getCat_id());
                                        intent.putExtra("text", "");
                                        intent.putExtra("style", "");
                                        intent.putExtra("decorationStyle", "");
                                        intent.putExtra("id", "");
                                        intent.putExtra("message", "");
                                        startActivity(intent);

                                    }
                                };
                                txtContinue.setOnClickListener(onClickListener);
                                dialog.show();

                            } else {
                                showDialog();
                            }

                        } else {
                            // Keeps the current text in tempText before leaving, so it can be
                            // restored when this activity is created again.
                            Intent intent = new Intent(Home_Activity.this, Unlock_Activity.class);
                            editor.putString("tempText", edtType.getText().toString());
                            editor.commit();
                            intent.putExtra("style_name", font.get(position).getCat_name());
                            intent.putExtra("style_id", font.get(position).getCat_id());
                            startActivity(intent);

                        }

                    } else if (font.get(position).getCat_id() == 25) {

                        // Same install-gated unlock as category 16, but for a different app; its
                        // "Continue" also saves tempText before relaunching.
                        boolean isAppInstalled = appInstalledOrNot("com.vocrama.videomaker.birthdayvideomaker");
                        if (isAppInstalled) {

                            dataBaseHelper.insertPremiumStatus(catId);
                            final Dialog dialog = new Dialog(Home_Activity.this);
                            dialog.setContentView(R.layout.alert_dialog);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            CustomRegularTextView txtBody = (CustomRegularTextView) dialog.findViewById(R.id.txtBody);
                            CustomRegularTextView txtLater = (CustomRegularTextView) dialog.findViewById(R.id.txtLater);
                            CustomRegularTextView txtContinue = (CustomRegularTextView) dialog.findViewById(R.id.txtContinue);
                            CustomSemiBoldTextView txtTitle = (CustomSemiBoldTextView) dialog.findViewById(R.id.txtTitle);
                            txtTitle.setText("UNLOCKED");
                            txtBody.setText("Congrats! You\u2019ve successfully unlocked \u03c2\u03cc\u03cc\u013b\u03ae\u03ad\u015f\u015f");

                            txtLater.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Home_Activity.this, Home_Activity.class);
                                    setResult(RESULT_CANCELED, intent);

                                    editor.putString("tempText", edtType.getText().toString());
                                    editor.commit();
                                    intent.putExtra("style_name", font.get(position).getCat_name());
                                    intent.putExtra("style_id", font.get(position).getCat_id());
                                    intent.putExtra("text", "");
                                    intent.putExtra("style", "");
                                    intent.putExtra("decorationStyle", "");
                                    intent.putExtra("id", "");
                                    intent.putExtra("message", "");
                                    startActivity(intent);

                                }
                            };
                            txtContinue.setOnClickListener(onClickListener);
                            dialog.show();

                        } else {

                            Dialog dialog = new Dialog(Home_Activity.this);
                            dialog.setContentView(R.layout.alert_dialog_pro);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            CustomRegularTextView txtBody = (CustomRegularTextView) dialog.findViewById(R.id.txtBody);
                            CustomRegularTextView txtLater = (CustomRegularTextView) dialog.findViewById(R.id.txtLater);
                            final CustomRegularTextView txtContinue = (CustomRegularTextView) dialog.findViewById(R.id.txtContinue);
                            CustomSemiBoldTextView txtTitle = (CustomSemiBoldTextView) dialog.findViewById(R.id.txtTitle);

                            txtTitle.setText("Birthday Video Maker - Music and Effect Fx");

                            txtBody.setText("Do you want to unlock this font for free? Download this application.");

                            txtLater.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            txtContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.vocrama.videomaker.birthdayvideomaker")));
                                    Toast.makeText(Home_Activity.this, "Downloading", Toast.LENGTH_SHORT).show();


                                }
                            });


                            dialog.show();

                        }

                    } else {
                        // Every other locked style goes to Unlock_Activity with its name and id,
                        // and the current text is kept in prefs first.
                        Intent intent = new Intent(Home_Activity.this, Unlock_Activity.class);
                        editor.putString("tempText", edtType.getText().toString());
                        editor.commit();
                        intent.putExtra("style_name", font.get(position).getCat_name());
                        intent.putExtra("style_id", font.get(position).getCat_id());
                        startActivity(intent);

                    }


                } else {

                    Log.d("temp", String.valueOf(animationStep));

                    // Free style selected: the step counter advances in its 1→5 cycle, the blink
                    // icon restarts its frame animation, and the editor replaces the font list.
                    if (animationStep <= 4) {
                        animationStep = animationStep + 1;
                    } else {
                        animationStep = 1;
                    }

                    // The background must be the animation drawable before the cast below; the
                    // blink and cancel handlers later swap it for the static warning image.
                    blink.setBackgroundResource(R.drawable.blink_animation);
                    final AnimationDrawable frameAnimation = (AnimationDrawable) blink.getBackground();

                    final Animation slideDown = AnimationUtils.loadAnimation(Home_Activity.this,
                            R.anim.slide_down);
                    final Animation slideUp = AnimationUtils.loadAnimation(Home_Activity.this,
                            R.anim.slide_up);

                    frameAnimation.start();

                    lvFont.setVisibility(View.GONE);
                    scrolEdt.setVisibility(View.VISIBLE);

                    // The id selects both the glyph table loaded below and whether the warning
                    // icon is shown.
                    final int cat_id = font.get(position).getCat_id();

                    txt_title.setText(font.get(position).getCat_name());

                    // For these category ids, a blinking warning icon appears; tapping it slides
                    // up an overlay and locks the editor and its buttons until imgCancel is
                    // tapped.
                    if (cat_id == 6 || cat_id == 9 || cat_id == 10 || cat_id == 12 || cat_id == 16 || cat_id == 28 || cat_id == 32
                            || cat_id == 33 || cat_id == 34 || cat_id == 35 || cat_id == 36 || cat_id == 37 || cat_id == 38
                            || cat_id == 40 || cat_id == 41 || cat_id == 42 || cat_id == 44 || cat_id == 45 || cat_id == 46 || cat_id == 47 || cat_id == 48
                            || cat_id == 49 || cat_id == 50 || cat_id == 51 || cat_id == 56 || cat_id == 73 || cat_id == 74 || cat_id == 75 || cat_id == 76 || cat_id == 79 || cat_id == 83 || cat_id == 91
                            || cat_id == 95 || cat_id == 103 || cat_id == 105 || cat_id == 104 || cat_id == 115 || cat_id == 116 || cat_id == 117 || cat_id == 118
                            || cat_id == 119) {
                        blink.setVisibility(View.VISIBLE);
                        blink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // While the overlay is up, editing and the copy, new and save
                                // buttons are disabled; imgCancel turns them back on in the same
                                // order.
                                edtType.setEnabled(false);
                                txtCopy.setClickable(false);
                                txtNew.setClickable(false);
                                txtSave.setClickable(false);
                                linerNavigation.setClickable(false);

                                relTransparent.startAnimation(slideUp);
                                relTransparent.setVisibility(View.VISIBLE);
                                frameAnimation.stop();
                                blink.setBackgroundResource(R.drawable.warning);


                            }
                        });
                        imgCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relTransparent.startAnimation(slideDown);
                                relTransparent.setVisibility(View.GONE);
                                blink.setBackgroundResource(R.drawable.warning);
                                edtType.setEnabled(true);
                                txtCopy.setClickable(true);
                                txtNew.setClickable(true);
                                txtSave.setClickable(true);
                                linerNavigation.setClickable(true);
                            }
                        });

                    } else {
                        blink.setVisibility(View.GONE);
                    }

                    ((InputMethodManager) Home_Activity.this.getSystemService(INPUT_METHOD_SERVICE))
                            .showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);

                    // Replaces the glyph table with the chosen style's entries. Text already in
                    // the field keeps its old glyphs until the next edit runs the watcher over it
                    // again.
                    List<DataBaseModel> contacts = dataBaseHelper.getStyle(cat_id);

                    styleArray = new ArrayList<>();

                    for (DataBaseModel cn : contacts) {
                        styleArray.add(cn.getStyle());
                    }

                    // Snapshot of the text and its length at the moment the style was chosen.
                    oldText = edtType.getText().toString();
                    length = oldText.length();

                }
            }
        });

        // Converts the whole field on every change, not just the typed characters. It detaches
        // itself first, because its own setText would otherwise call it again without end, and it
        // reattaches at the end.
        watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                edtType.removeTextChangedListener(watcher);

                // Any selection is dropped before the field is rewritten, so the cursor can be
                // placed at the end.
                Selection.removeSelection(edtType.getText());

                String name = edtType.getText().toString();

                // Reads the glyph for each character class by fixed index: 0–25 for A–Z, 26–51 for
                // a–z and 52–61 for digits 0–9. A table shorter than 62 entries throws
                // IndexOutOfBoundsException here.
                String fontA = styleArray.get(0);
                String fontB = styleArray.get(1);
                String fontC = styleArray.get(2);
                String fontD = styleArray.get(3);
                String fontE = styleArray.get(4);
                String fontF = styleArray.get(5);
                String fontG = styleArray.get(6);
                String fontH = styleArray.get(7);
                String fontI = styleArray.get(8);
                String fontJ = styleArray.get(9);
                String fontK = styleArray.get(10);
                String fontL = styleArray.get(11);
                String fontM = styleArray.get(12);
                String fontN = styleArray.get(13);
                String fontO = styleArray.get(14);
                String fontP = styleArray.get(15);
                String fontQ = styleArray.get(16);
                String fontR = styleArray.get(17);
                String fontS = styleArray.get(18);
                String fontT = styleArray.get(19);
                String fontU = styleArray.get(20);
                String fontV = styleArray.get(21);
                String fontW = styleArray.get(22);
                String fontX = styleArray.get(23);
                String fontY = styleArray.get(24);
                String fontZ = styleArray.get(25);

                String fonta = styleArray.get(26);
                String fontb = styleArray.get(27);
                String fontc = styleArray.get(28);
                String fontd = styleArray.get(29);
                String fonte = styleArray.get(30);

                String fontf = styleArray.get(31);
                String fontg = styleArray.get(32);
                String fonth = styleArray.get(33);
                String fonti = styleArray.get(34);
                String fontj = styleArray.get(35);
                String fontk = styleArray.get(36);

                String fontl = styleArray.get(37);
                String fontm = styleArray.get(38);
                String fontn = styleArray.get(39);
                String fonto = styleArray.get(40);
                String fontp = styleArray.get(41);
                String fontq = styleArray.get(42);
                String fontr = styleArray.get(43);
                String fonts = styleArray.get(44);
                String fontt = styleArray.get(45);
                String fontu = styleArray.get(46);
                String fontv = styleArray.get(47);
                String fontw = styleArray.get(48);
                String fontx = styleArray.get(49);
                String fonty = styleArray.get(50);
                String fontz = styleArray.get(51);

                String fontNumZero = styleArray.get(52);

                String fontNumOne = styleArray.get(53);

                String fontNumTwo = styleArray.get(54);

                String fontNumThree = styleArray.get(55);

                String fontNumFour = styleArray.get(56);

                String fontNumFive = styleArray.get(57);

                String fontNumSix = styleArray.get(58);

                String fontNumSeven = styleArray.get(59);

                String fontNumEight = styleArray.get(60);

                String fontNumNine = styleArray.get(61);

                // Each replaceAll step scans the output of the one before it, so a glyph string
                // that contains plain ASCII letters or digits is itself rewritten by later steps.
                // Glyphs already in the field pass through unchanged when they contain none of
                // these characters. For example, "ab1" becomes entry 26, entry 27 and entry 53 of
                // the table.
                String editText = name.replaceAll("A", fontA)
                        .replaceAll("B", fontB).replaceAll("C", fontC).replaceAll("D", fontD).replaceAll("E", fontE).replaceAll("F", fontF).replaceAll("G", fontG)
                        .replaceAll("H", fontH).replaceAll("I", fontI).replaceAll("J", fontJ).replaceAll("K", fontK).replaceAll("L", fontL).replaceAll("M", fontM)
                        .replaceAll("N", fontN).replaceAll("O", fontO).replaceAll("P", fontP).replaceAll("Q", fontQ).replaceAll("R", fontR).replaceAll("S", fontS)
                        .replaceAll("T", fontT).replaceAll("U", fontU).replaceAll("V", fontV).replaceAll("W", fontW).replaceAll("X", fontX).replaceAll("Y", fontY)
                        .replaceAll("Z", fontZ).replaceAll("a", fonta).replaceAll("b", fontb).replaceAll("c", fontc).replaceAll("d", fontd).replaceAll("e", fonte)
                        .replaceAll("f", fontf).replaceAll("g", fontg).replaceAll("h", fonth).replaceAll("i", fonti).replaceAll("j", fontj).replaceAll("k", fontk)
                        .replaceAll("l", fontl).replaceAll("m", fontm).replaceAll("n", fontn).replaceAll("o", fonto).replaceAll("p", fontp).replaceAll("q", fontq)
                        .replaceAll("r", fontr).replaceAll("s", fonts).replaceAll("t", fontt).replaceAll("u", fontu).replaceAll("v", fontv).replaceAll("w", fontw)
                        .replaceAll("x", fontx).replaceAll("y", fonty).replaceAll("z", fontz).replaceAll("1", fontNumOne).replaceAll("2", fontNumTwo).replaceAll("3", fontNumThree)
                        .replaceAll("4", fontNumFour).replaceAll("5", fontNumFive).replaceAll("6", fontNumSix).replaceAll("7", fontNumSeven).replaceAll("8", fontNumEight)
                        .replaceAll("9", fontNumNine).replaceAll("0", fontNumZero);


                // Rewriting the text moves the cursor to its end, so typing always continues
                // there, even after an edit made in the middle of the text.
                edtType.setText(editText);
                edtType.setSelection(editText.length());
                edtType.addTextChangedListener(watcher);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Attached before the empty setText, so the watcher runs once on an empty field; it uses
        // the table that was just loaded from getNoramlStyle.
        edtType.addTextChangedListener(watcher);
        edtType.setText("");

        // Tapping the field hides both lists and shows the editing buttons and the keyboard.
        edtType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lvFont.setVisibility(View.GONE);
                lvSaveList.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                txtNew.setVisibility(View.VISIBLE);
                txtSave.setVisibility(View.VISIBLE);
                txtCopy.setVisibility(View.VISIBLE);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
                edtType.requestFocus();
                edtType.setCursorVisible(true);

                edtTypeText = edtType.getText().toString();

            }

        });

        // Shows the font list again: it hides the keyboard, stores the current text under
        // "message" in prefs, resets the title and flips the icon.
        imgList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animationStep <= 4) {
                    animationStep = animationStep + 1;
                } else {
                    animationStep = 1;
                }

                final Animation myAnim = AnimationUtils.loadAnimation(Home_Activity.this, R.anim.slide_up);
                lvFont.startAnimation(myAnim);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtType.getWindowToken(), 0);

                if (!edtType.equals("")) {
                    edtTypeText = edtType.getText().toString();
                    editor.putString("message", edtTypeText);
                    editor.commit();
                }

                imgList.setVisibility(View.VISIBLE);
                lvFont.setVisibility(View.VISIBLE);
                lvSaveList.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                scrolEdt.setVisibility(View.VISIBLE);

                txt_title.setText("Fonts");

                edtType.setCursorVisible(false);

                set = (AnimatorSet) AnimatorInflater.loadAnimator(Home_Activity.this, R.animator.flip);
                set.setTarget(imgList);
                set.start();
            }
        });

        // Back to the editor: it hides the lists, moves the cursor to the end and shows the
        // keyboard.
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (animationStep <= 4) {
                    animationStep = animationStep + 1;
                } else {
                    animationStep = 1;
                }

                final Animation myAnim = AnimationUtils.loadAnimation(Home_Activity.this, R.anim.slide_down);
                lvFont.startAnimation(myAnim);


                imgList.setVisibility(View.VISIBLE);
                lvFont.setVisibility(View.GONE);
                lvSaveList.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                scrolEdt.setVisibility(View.VISIBLE);

                Selection.setSelection(edtType.getText(), edtType.getText().length());
                edtType.requestFocus();
                edtType.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);

                set = (AnimatorSet) AnimatorInflater.loadAnimator(Home_Activity.this, R.animator.flip);
                set.setTarget(imgEdit);
                set.start();

            }
        });

        // Before opening the emoji screen, saves the text and style to prefs so a relaunch can
        // restore them. Request code 2 is used, and onActivityResult reacts to resultCode 1.
        imgEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                set = (AnimatorSet) AnimatorInflater.loadAnimator(Home_Activity.this, R.animator.flip);
                set.setTarget(imgEmoji);
                set.start();

                editor.putString("tempText", edtType.getText().toString());
                editor.putString("style", style);
                editor.commit();

                Intent intent = new Intent(Home_Activity.this, EmojiActivity.class);
                // On Lollipop and newer, the navigation bar is a shared element whose transition
                // name matches the one set in onCreate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    linerNavigation.setTransitionName("simple_activity_transition");
                    startActivityForResult(intent, 2, ActivityOptionsCompat.makeSceneTransitionAnimation(Home_Activity.this, linerNavigation, ViewCompat.getTransitionName(linerNavigation)).toBundle());
                } else {
                    startActivityForResult(intent, 2);
                }
            }
        });

        // Opens the saved-text history: it hides the font list and keyboard, reads every saved row
        // and shows the rows in a horizontal swipeable strip, or shows txtNoData when none exist.
        imgHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animationStep <= 4) {
                    animationStep = animationStep + 1;
                } else {
                    animationStep = 1;
                }

                final Animation myAnim = AnimationUtils.loadAnimation(Home_Activity.this, R.anim.slide_up);
                lvSaveList.startAnimation(myAnim);

                lvFont.setVisibility(View.GONE);
                scrolEdt.setVisibility(View.VISIBLE);

                set = (AnimatorSet) AnimatorInflater.loadAnimator(Home_Activity.this, R.animator.flip);
                set.setTarget(imgHistory);
                set.start();

                txt_title.setText("Fonts");

                savedStyleArray.clear();

                edtType.setCursorVisible(false);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtType.getWindowToken(), 0);

                // Each saved row is copied into a new list, so the adapter's deletions change that
                // copy only and not the list returned by the database helper.
                savedFontList = databaseSaveFont.getSaveFont();

                savedFonts = new ArrayList<>();

                for (int i = 0; i < savedFontList.size(); i++) {

                    savedFonts.add(new ModelSaveFont(savedFontList.get(i).getId(), savedFontList.get(i).getSaved_style()));
                }

                if (savedFonts != null) {

                    lvSaveList.setVisibility(View.VISIBLE);
                    txtNoData.setVisibility(View.GONE);
                    RecyclerViewAdapter adapter = new RecyclerViewAdapter(Home_Activity.this, savedFonts);
                    lvSaveList.setHasFixedSize(false);

                    // The layout manager is built as vertical and then switched to horizontal, so
                    // the history scrolls sideways.
                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(Home_Activity.this, LinearLayoutManager.VERTICAL, false);
                    horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    lvSaveList.setLayoutManager(horizontalLayoutManager);
                    lvSaveList.setAdapter(adapter);
                }

                // An empty history hides both lists and shows the no-data text instead of an empty
                // strip.
                if (savedFonts.size() == 0) {
                    lvSaveList.setVisibility(View.GONE);
                    lvFont.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }

            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");

                // Shares the current (styled) text followed by this app's store link, through the
                // system chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, edtType.getText()
                        .toString() + " " +
                        "\n\n" +
                        "https://play.google.com/store/apps/details?id=" +
                        "com.belvonix.stylishcreator");
                startActivity(Intent.createChooser(sendIntent,
                        getResources().getString(R.string.share_using)));

                lvFont.setVisibility(View.GONE);
                lvSaveList.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);

                set = (AnimatorSet) AnimatorInflater.loadAnimator(Home_Activity.this, R.animator.flip);
                set.setTarget(imgShare);
                set.start();

            }
        });

        txtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("temp", String.valueOf(animationStep));

                if (animationStep <= 4) {
                    animationStep = animationStep + 1;
                } else {
                    animationStep = 1;
                }
                // Clearing the field runs the watcher on an empty string, which leaves it empty.
                edtType.setText("");
            }
        });

        txtCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animationStep <= 4) {
                    animationStep = animationStep + 1;
                } else {
                    animationStep = 1;
                }

                android.content.ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                // The clip's label and text are both the current field content.
                android.content.ClipData clip =
                        android.content.ClipData.newPlainText(edtType.getText().toString(),
                                edtType.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(Home_Activity.this, "Text copied to the clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        // Saves the current text to history, skipping empty text and exact duplicates. All saved
        // styles are read first through a cursor, which is closed before the checks.
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (animationStep <= 4) {
                    animationStep = animationStep + 1;
                } else {
                    animationStep = 1;
                }

                final List<String> st_name = new ArrayList<String>();

                ModelSaveFont saveFont = new ModelSaveFont();

                String savestring = edtType.getText().toString();
                Log.i("savestring", savestring + "");
                Cursor savedStyleCursor = databaseSaveFont.getSavedStyle();
                if (savedStyleCursor.moveToFirst()) {
                    while (savedStyleCursor.isAfterLast() == false) {

                        st_name.add(savedStyleCursor.getString(savedStyleCursor.getColumnIndex(UtilSaveFont.SAVED_STYLE)));
                        savedStyleCursor.moveToNext();
                    }
                }
                savedStyleCursor.close();

                // matches("") is true only for an empty string, which gets a toast. Text already
                // in the history is ignored without any message. Anything else is inserted and
                // confirmed.
                if (savestring.matches("")) {
                    if (savestring.matches("")) {

                        Toast.makeText(Home_Activity.this, "No Text To Save", Toast.LENGTH_SHORT).show();
                    }
                } else if (st_name.contains(savestring)) {

                } else {
                    saveFont.setSaved_style(savestring);
                    databaseSaveFont.insertFonts(saveFont);
                    Toast.makeText(getApplication(), "Saved", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Normal start: restores the text and style title that an earlier instance left in prefs.
        // setText runs with the watcher attached, so the restored text is converted with the
        // current table.
        if (emojiText.equals("")) {

            // tempText is read here, before onStart removes it, so it survives exactly one
            // relaunch.
            String temp = sharedPreferences.getString("tempText", "");

            String style = sharedPreferences.getString("style", "");

            if (temp.equals("")) {
                sharedPreferences.edit().remove("tempText").commit();
            } else {

                edtType.setText(temp);

            }
            if (style.equals("")) {
                sharedPreferences.edit().remove("style").commit();
            } else {
                txt_title.setText(style);

            }

        } else {

            // Start from the emoji screen: the editor opens with the saved text, and the emoji
            // text from the extras is appended with the watcher detached, so it is not restyled.
            lvFont.setVisibility(View.GONE);
            scrolEdt.setVisibility(View.VISIBLE);

            String temp = sharedPreferences.getString("tempText", "");

            String style = sharedPreferences.getString("style", "");

            // Both branches restore the saved text; only the title differs, falling back to
            // "Fonts" when no style name was saved.
            if (style.equals("")) {
                edtType.setText(temp);
                txt_title.setText("Fonts");
            } else {
                edtType.setText(temp);
                txt_title.setText(style);
            }


            edtType.removeTextChangedListener(watcher);
            edtTypeText = edtType.getText().toString();
            edtType.append(emojiText);
            edtType.addTextChangedListener(watcher);
            Selection.setSelection(edtType.getText(), edtType.getText().length());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * The receiver is unregistered after the superclass teardown; the helper tolerates a receiver
     * that was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
    }

    /**
     * Only the coins item starts a screen, but true is returned for every item, so no selection
     * falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.coins) {
            startActivity(new Intent(Home_Activity.this, Coins_Activity.class));
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    /**
     * onStart runs after onCreate has read tempText and also each time this instance returns from
     * being stopped. The saved text is therefore dropped after one restore, or when coming back
     * from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferences.edit().remove("tempText").apply();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * Shows two help dialogs one after another on the very first launch: the second opens from the
     * first one's OK button.
     */
    public void showFirstDialog() {
        SharedPreferences preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("firstrun", true);
        if (isFirstRun) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Home_Activity.this);

            // Setting Dialog Title
            alertDialog.setTitle("Note");

            // Setting Dialog Message
            alertDialog.setMessage("1) This application greatly works with version 1.0 and above.\n\n" +
                    "2) Some of the style doesn't work with version lower than 1.0");

            // On pressing OK, show the usage hint
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Home_Activity.this);

                    // Setting Dialog Title
                    alertDialog.setTitle("How to use?");

                    // Setting Dialog Message
                    alertDialog.setMessage("1) Select any style from the list below.\n\n" + "2) Copy the text & paste wherever you want.");

                    // On pressing OK, close the dialog
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Showing Alert Message

                    alertDialog.show();

                }
            });

            // Showing Alert Message
            alertDialog.show();
            // The flag is cleared as soon as the first dialog is shown, so the help never appears
            // again, even if the user leaves without pressing OK.
            preferences.edit().putBoolean("firstrun", false).apply();
        }

    }

    /**
     * Creates a smart banner with the ad unit id from resources and adds it to the given
     * container. The container is made visible only when an ad actually loads, and a failed load
     * leaves it as it was.
     */
    public void Banner(RelativeLayout Ad_Layout, Context context) {
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.ads_bnr));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        Ad_Layout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Ad_Layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
    }

    /**
     * Counts the device as online when the mobile (type 0) or Wi-Fi (type 1) network is connected
     * or still connecting; other network types are not checked.
     */
    public final boolean isInternetOn() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio (or without Wi-Fi) has no network info for that type.
        NetworkInfo.State mobile = connectivityManager.getNetworkInfo(0) == null ? null : connectivityManager.getNetworkInfo(0).getState();
        NetworkInfo.State wifi = connectivityManager.getNetworkInfo(1) == null ? null : connectivityManager.getNetworkInfo(1).getState();
        // A null state, meaning no such network on the device, never equals CONNECTED or
        // CONNECTING, so it counts as offline.
        return (mobile == NetworkInfo.State.CONNECTED)
                || (mobile == NetworkInfo.State.CONNECTING)
                || (wifi == NetworkInfo.State.CONNECTING) || (wifi == NetworkInfo.State.CONNECTED);
    }

    /**
     * Inner (non-static) adapter, so rows can reach the activity's edtType and lvSaveList. Each
     * row shows one saved text; a tap appends it to the editor, and a swipe reveals a trash button
     * that deletes the row from the database and from the list.
     */
    public class RecyclerViewAdapter extends RecyclerSwipeAdapter<RecyclerViewAdapter.SimpleViewHolder> {
        private Context mContext;
        private List<ModelSaveFont> mDataset;

        /**
         * Keeps the list it is given rather than a copy, so deletions below change the caller's
         * list too.
         */
        public RecyclerViewAdapter(Context context, List<ModelSaveFont> objects) {
            mContext = context;
            mDataset = objects;
        }

        @Override
        public RecyclerViewAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history, parent, false);
            SimpleViewHolder viewHolder = new SimpleViewHolder(view);
            return viewHolder;
        }

        /**
         * position is captured by the click listeners when the row is bound;
         * notifyItemRangeChanged after a delete rebinds the later rows, so their captured
         * positions shift down by one.
         */
        @Override
        public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
            final ModelSaveFont font = mDataset.get(position);
            holder.textName.setText(font.getSaved_style());

            holder.textName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String savedText = font.getSaved_style();
                    // append goes through the activity's watcher, so the whole field is converted
                    // again with the current table after the saved text is added.
                    edtType.append(savedText + "");
                    lvSaveList.setVisibility(View.GONE);

                    edtType.requestFocus();
                    edtType.setCursorVisible(true);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            // Animate the trash icon when the row is swiped open
            holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.trash));
                }
            });

            holder.trashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Handles trash button click event
                    DatabaseSaveFont dbs = new DatabaseSaveFont(mContext);
                    // Deletes by the row's database id using a new helper instance, then removes
                    // the item from the list only when a row was actually deleted.
                    String id = String.valueOf(mDataset.get(position).getId());
                    Integer row = dbs.deleteFont(id);
                    if (row > 0) {

                        // Removes the current item from the list of input object
                        mDataset.remove(position);

                        // Notify the registered observers that the item at position has been removed
                        // and the following items have shifted.
                        notifyItemRemoved(position);
                        // Rebinding from the removed position to the end refreshes the positions
                        // held by the remaining rows' listeners.
                        notifyItemRangeChanged(position, mDataset.size());
                    }
                    Toast.makeText(Home_Activity.this, "Successfully removed!", Toast.LENGTH_SHORT).show();

                }
            });

            // Lets the swipe library track which row is open, keyed by position, so open rows stay
            // consistent while recycling.
            mItemManger.bindView(holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        /**
         * Tells the swipe library which child view in every row is the SwipeLayout; it must match
         * the id used in the view holder.
         */
        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }


        /**
         * Looks up the swipe container, text view and trash icon once, when the row view is
         * created.
         */
        public class SimpleViewHolder extends RecyclerView.ViewHolder {
            SwipeLayout swipeLayout;
            CustomRegularTextView textName;
            ImageView trashButton;

            public SimpleViewHolder(View itemView) {
                super(itemView);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
                textName = (CustomRegularTextView) itemView.findViewById(R.id.txtName);
                trashButton = (ImageView) itemView.findViewById(R.id.trash);
            }

        }
    }
}

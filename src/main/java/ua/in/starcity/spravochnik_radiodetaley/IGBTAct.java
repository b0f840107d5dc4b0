/*
 * Shows a table of parts loaded from parallel string-array resources, filters it by the values
 * typed into a row of header fields, and finds parts whose values fall inside percentage windows
 * around a chosen part. onCreate loads the arrays and the settings. Every result path then fills
 * mylistintresult with indices into those arrays and hands it to myArrayCreate, which shows the
 * first page, and the scroll listener appends later pages through myArrayUpdate. Tapping rows
 * collects indices for a side-by-side list, and a long press opens a popup that runs the window
 * search, shows the name or starts a web search. Column widths, text size, window percentages and
 * comparison modes come from SharedPreferences read once in mygetparams, which must run before the
 * first list is built.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Single activity that is also the click listener for the five toolbar images and for the
 * long-press popup menu, so onClick and onMenuItemClick dispatch on view id and menu item id.
 */
public class IGBTAct extends Activity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    EditText igbt_name_edittxt, igbt_pc_edittxt, igbt_uke_edittxt, igbt_ukenas_edittxt,
            igbt_ukz_edittxt, igbt_uez_edittxt, igbt_ik_edittxt, igbt_fr_edittxt, igbt_ck_edittxt;
    TextView igbt_name_headtxt, igbt_type_headtxt, igbt_pc_headtxt, igbt_uke_headtxt, igbt_ukenas_headtxt,
            igbt_ukz_headtxt, igbt_uez_headtxt, igbt_ik_headtxt, igbt_fr_headtxt, igbt_ck_headtxt;
    TextView searchresulttxt, searchresultviewtxt, selectedtxt;
    Spinner igbt_type_editspinner;
    /**
     * Number of parts in the current result; the scroll listener compares it with the loaded row
     * count to decide whether another page is still missing.
     */
    int resultn;
    /**
     * Page size from resources: myArrayCreate shows at most this many rows, and each scroll-to-end
     * step adds up to this many minus one more.
     */
    int viewresultndefault;
    /**
     * Text size passed to setTextSize (scaled pixels) for headers, edit fields, the spinner text
     * and every list cell; a stored preference can replace the resource value.
     */
    int sizelistview;
    /**
     * Column widths in pixels, shared by the header labels, the edit fields and the list cells so
     * that the three rows line up.
     */
    int igbt_name_width, igbt_type_width, igbt_pc_width, igbt_uke_width, igbt_ukenas_width,
            igbt_ukz_width, igbt_uez_width, igbt_ik_width, igbt_fr_width, igbt_ck_width;
    ImageView imgback, imgclear, imgsearch, imgsetting, imgsravnenie;
    /**
     * Row maps that back the SimpleAdapter; the list shows exactly these, and paging only appends
     * to it.
     */
    ArrayList<HashMap<String, Object>> mytrlist = new ArrayList<>();
    /**
     * Parallel arrays: index i in every one of them describes the same part, so all must have the
     * same length as igbt_name_array. The value "-" is the marker for a missing value, which every
     * filter and formatter checks before parsing.
     */
    String[] igbt_name_array, igbt_type_array, igbt_pc_array, igbt_uke_array, igbt_ukenas_array,
            igbt_ukz_array, igbt_uez_array, igbt_ik_array, igbt_fron_array, igbt_froff_array, igbt_ck_array,
            igbt_fred_array;
    SimpleAdapter adapter;
    ViewGroup.LayoutParams params;
    /**
     * Indices into the parallel arrays that make up the current result, in display order; list
     * position p maps to part mylistintresult.get(p).
     */
    ArrayList<Integer> mylistintresult = new ArrayList<>();
    /**
     * Part indices the user has tapped, stored as decimal strings so that remove(String) deletes
     * by value and not by position.
     */
    ArrayList<String> mylistintitemselected = new ArrayList<>();
    /**
     * List position of the last long press, read later by onMenuItemClick when the popup item is
     * chosen.
     */
    int positionlongclick;
    SharedPreferences mySP;
    ListView listview;
    /**
     * Percentages below and above a reference value that bound the window used by myAnalog; fron
     * and froff both read the same two preference keys in mygetparams.
     */
    int igbt_pc_analogmin, igbt_pc_analogmax, igbt_uke_analogmin, igbt_uke_analogmax,
            igbt_ukenas_analogmin, igbt_ukenas_analogmax, igbt_ukz_analogmin, igbt_ukz_analogmax,
            igbt_uez_analogmin, igbt_uez_analogmax, igbt_ik_analogmin, igbt_ik_analogmax,
            igbt_fron_analogmin, igbt_fron_analogmax, igbt_froff_analogmin, igbt_froff_analogmax,
            igbt_ck_analogmin, igbt_ck_analogmax;
    /**
     * Resource defaults for the comparison modes; the fr default comes from a different resource
     * than the others.
     */
    int igbt_pc_rgznakdefault, igbt_uke_rgznakdefault, igbt_ukenas_rgznakdefault,
            igbt_ukz_rgznakdefault, igbt_uez_rgznakdefault, igbt_ik_rgznakdefault,
            igbt_fr_rgznakdefault, igbt_ck_rgznakdefault;
    /**
     * Comparison mode per column for mySearch: 0 is less-or-equal, 1 is equal, 2 is
     * greater-or-equal.
     */
    int igbt_pc_rgznak, igbt_uke_rgznak, igbt_ukenas_rgznak, igbt_ukz_rgznak, igbt_uez_rgznak,
            igbt_ik_rgznak, igbt_fr_rgznak, igbt_ck_rgznak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.tranz_igbt);

        listview = findViewById(R.id.igbt_listview);
        imgback = findViewById(R.id.igbt_imgback);
        imgclear = findViewById(R.id.igbt_imgclear);
        imgsravnenie = findViewById(R.id.igbt_imgsravnenie);
        imgsearch = findViewById(R.id.igbt_imgsearch);
        imgsetting = findViewById(R.id.igbt_imgsetting);

        searchresulttxt = findViewById(R.id.igbt_searchresulttxt);
        searchresultviewtxt = findViewById(R.id.igbt_searchresultviewtxt);
        selectedtxt = findViewById(R.id.igbt_selectedtxt);

        igbt_name_edittxt = findViewById(R.id.igbt_name_edittxt);
        igbt_type_editspinner = findViewById(R.id.igbt_type_editspinner);
        igbt_pc_edittxt = findViewById(R.id.igbt_pc_edittxt);
        igbt_uke_edittxt = findViewById(R.id.igbt_uke_edittxt);
        igbt_ukenas_edittxt = findViewById(R.id.igbt_ukenas_edittxt);
        igbt_ukz_edittxt = findViewById(R.id.igbt_ukz_edittxt);
        igbt_uez_edittxt = findViewById(R.id.igbt_uez_edittxt);
        igbt_ik_edittxt = findViewById(R.id.igbt_ik_edittxt);
        igbt_fr_edittxt = findViewById(R.id.igbt_fr_edittxt);
        igbt_ck_edittxt = findViewById(R.id.igbt_ck_edittxt);

        igbt_name_headtxt = findViewById(R.id.igbt_name_headtxt);
        igbt_type_headtxt = findViewById(R.id.igbt_type_headtxt);
        igbt_pc_headtxt = findViewById(R.id.igbt_pc_headtxt);
        igbt_uke_headtxt = findViewById(R.id.igbt_uke_headtxt);
        igbt_ukenas_headtxt = findViewById(R.id.igbt_ukenas_headtxt);
        igbt_ukz_headtxt = findViewById(R.id.igbt_ukz_headtxt);
        igbt_uez_headtxt = findViewById(R.id.igbt_uez_headtxt);
        igbt_ik_headtxt = findViewById(R.id.igbt_ik_headtxt);
        igbt_fr_headtxt = findViewById(R.id.igbt_fr_headtxt);
        igbt_ck_headtxt = findViewById(R.id.igbt_ck_headtxt);

        imgback.setOnClickListener(this);
        imgclear.setOnClickListener(this);
        imgsravnenie.setOnClickListener(this);
        imgsearch.setOnClickListener(this);
        imgsetting.setOnClickListener(this);

        // All twelve arrays are read here and are never changed afterwards; the formatting and
        // search methods index them directly.
        igbt_name_array = getResources().getStringArray(R.array.igbt_params_01_igbt_name);
        igbt_type_array = getResources().getStringArray(R.array.igbt_params_02_igbt_type);
        igbt_pc_array = getResources().getStringArray(R.array.igbt_params_03_igbt_pc);
        igbt_uke_array = getResources().getStringArray(R.array.igbt_params_04_igbt_uke);
        igbt_ukenas_array = getResources().getStringArray(R.array.igbt_params_05_igbt_ukenas);
        igbt_ukz_array = getResources().getStringArray(R.array.igbt_params_06_igbt_ukz);
        igbt_uez_array = getResources().getStringArray(R.array.igbt_params_07_igbt_uez);
        igbt_ik_array = getResources().getStringArray(R.array.igbt_params_08_igbt_ik);
        igbt_fron_array = getResources().getStringArray(R.array.igbt_params_09_igbt_fron);
        igbt_froff_array = getResources().getStringArray(R.array.igbt_params_10_igbt_froff);
        igbt_ck_array = getResources().getStringArray(R.array.igbt_params_11_igbt_ck);
        igbt_fred_array = getResources().getStringArray(R.array.igbt_params_12_igbt_fred);

        // Shared preferences store every value as a string, which is why mygetparams parses each
        // one with Integer.parseInt.
        mySP = getSharedPreferences("mysetting", MODE_PRIVATE);
        sizelistview = getResources().getInteger(R.integer.igbt_sizelistviewint);
        viewresultndefault = getResources().getInteger(R.integer.igbt_viewresultndefault);
        igbt_name_width = getResources().getInteger(R.integer.igbt_name_width);
        igbt_type_width = getResources().getInteger(R.integer.igbt_type_width);
        igbt_pc_width = getResources().getInteger(R.integer.igbt_pc_width);
        igbt_uke_width = getResources().getInteger(R.integer.igbt_uke_width);
        igbt_ukenas_width = getResources().getInteger(R.integer.igbt_ukenas_width);
        igbt_ukz_width = getResources().getInteger(R.integer.igbt_ukz_width);
        igbt_uez_width = getResources().getInteger(R.integer.igbt_uez_width);
        igbt_ik_width = getResources().getInteger(R.integer.igbt_ik_width);
        igbt_fr_width = getResources().getInteger(R.integer.igbt_fr_width);
        igbt_ck_width = getResources().getInteger(R.integer.igbt_ck_width);
        // Every column starts from the same pair of window percentages; mygetparams may replace
        // each one separately from its own key.
        igbt_pc_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_pc_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_uke_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_uke_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_ukenas_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_ukenas_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_ukz_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_ukz_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_uez_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_uez_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_ik_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_ik_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_fron_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_fron_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_froff_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_froff_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_ck_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_ck_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_pc_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_uke_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_ukenas_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_ukz_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_uez_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_ik_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_fr_rgznakdefault = getResources().getInteger(R.integer.igbt_rgantiznakdefault);
        igbt_ck_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);

        // The first screen shows the whole table: the result holds every index 0..n-1 and the
        // label shows the total.
        resultn = igbt_name_array.length;
        searchresulttxt.setText(getString(R.string.Base_data) + resultn);

        for (int i = 0; i < resultn; i++) {
            mylistintresult.add(i);
        }

        // Index 0, a single space, is treated by mySravnenieString as "any type", so the clear
        // button resets the filter by selecting it.
        String[] selectionstring = {" ", "N", "P", "N/P", "P/N"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.type_tb_spinner, selectionstring);
        dataAdapter.setDropDownViewResource(R.layout.type_tb_spinner_vibor);
        igbt_type_editspinner.setAdapter(dataAdapter);
        igbt_type_editspinner.setSelection(0);

        // Order matters: mygetparams sets widths, text size and comparison modes that
        // myArrayCreate's getView and mySearch rely on, so it must run before the first list is
        // built.
        myEdittextClick();
        mysetOnTouchListener();
        mygetparams();

        // Integer.MAX_VALUE as the second argument means no row is highlighted.
        myArrayCreate(mylistintresult, Integer.MAX_VALUE);

        // Locking the orientation keeps this activity from being recreated on rotation; the
        // initial keyboard is kept hidden so the table is visible on entry.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // More rows are loaded only when the last loaded row is on screen and fewer rows
                // than results are loaded. For example, with a page of 50, 50 rows loaded and 120
                // results, total = min(50 + 50 - 1, 120) = 99, so indices 50..98 (49 rows) are
                // appended.
                if (totalItemCount < resultn && (firstVisibleItem + visibleItemCount) == totalItemCount) {
                    ArrayList<Integer> mylistintupdate = new ArrayList<>();
                    int total = Math.min(totalItemCount + viewresultndefault - 1, resultn);
                    for (int i = totalItemCount; i < total; i++) {
                        mylistintupdate.add(mylistintresult.get(i));
                    }
                    myArrayUpdate(mylistintupdate);
                }
                // Shows the visible range as 1-based positions, so firstVisibleItem 0 with 12
                // visible rows reads "1-12".
                int firstvisibleItemCountStart = (firstVisibleItem + 1);
                int firstvisibleItemCountEnd = (firstVisibleItem + visibleItemCount);
                searchresultviewtxt.setText(firstvisibleItemCountStart + "-" + firstvisibleItemCountEnd);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap toggles membership of the part index, not of the list position, so a
                // selection survives paging; myArrayCreate clears it whenever a new result is
                // shown.
                if (mylistintitemselected.contains(String.valueOf(mylistintresult.get(position)))) {
                    mylistintitemselected.remove(String.valueOf(mylistintresult.get(position)));
                } else {
                    mylistintitemselected.add(String.valueOf(mylistintresult.get(position)));
                }
                selectedtxt.setText(" (" + mylistintitemselected.size() + ")");
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
                                           long id) {
                positionlongclick = position;
                PopupMenu popup_menu = new PopupMenu(IGBTAct.this, view);
                popup_menu.setOnMenuItemClickListener(IGBTAct.this);
                popup_menu.inflate(R.menu.menu_popup);
                popup_menu.show();
                // Returning true consumes the long click, so a long press does not also toggle the
                // selection.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; only the five toolbar images registered in
        // onCreate are expected here.
        switch (v.getId()) {
            case R.id.igbt_imgback:
                // Starts the Spravochnik activity with a new intent instead of finishing this one.
                startActivity(new Intent(this, Spravochnik.class));
                break;
            case R.id.igbt_imgclear:
                // Clears the edit fields and resets the spinner to the "any type" entry; the list
                // itself stays as it is until the next search.
                igbt_name_edittxt.setText(null);
                igbt_type_editspinner.setSelection(0);
                igbt_pc_edittxt.setText(null);
                igbt_uke_edittxt.setText(null);
                igbt_ukenas_edittxt.setText(null);
                igbt_ukz_edittxt.setText(null);
                igbt_uez_edittxt.setText(null);
                igbt_ik_edittxt.setText(null);
                igbt_fr_edittxt.setText(null);
                igbt_ck_edittxt.setText(null);
                break;
            case R.id.igbt_imgsearch:
                // The selection counter is cleared here; mySearch then rebuilds the list, which
                // also empties the selection.
                myKeyboardHidden(v);
                selectedtxt.setText(null);
                mySearch();
                break;
            // Settings made in SettingIGBTAct are read only by mygetparams, which runs from
            // onCreate.
            case R.id.igbt_imgsetting:
                startActivity(new Intent(this, SettingIGBTAct.class));
                break;
            case R.id.igbt_imgsravnenie:
                // With two or more tapped rows, the result is replaced by exactly those part
                // indices in the order they were tapped, and the list is rebuilt without a
                // highlight.
                if (mylistintitemselected.size() > 1) {
                    mylistintresult.clear();
                    for (int i = 0; i < mylistintitemselected.size(); i++) {
                        mylistintresult.add(Integer.parseInt(mylistintitemselected.get(i)));
                    }
                    resultn = mylistintitemselected.size();
                    searchresulttxt.setText(getString(R.string.Sravnenie) + resultn);
                    selectedtxt.setText(null);
                    myArrayCreate(mylistintresult, Integer.MAX_VALUE);
                }
                break;
            default:
                Toast.makeText(getApplicationContext(), "onclick=default", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Converts the long-pressed list position to a part index, so every action below works on
        // the same part as shown in the row.
        int globalposition = mylistintresult.get(positionlongclick);
        switch (menuItem.getItemId()) {

            case R.id.analog:
                myAnalog(globalposition);
                return true;

            case R.id.edit_user:
                myEditUser(globalposition);
                return true;

            case R.id.name:
                // The query is a fixed prefix followed by the part name, opened in whatever app
                // handles a web URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://google.com/search?q=транзистор+"
                        + igbt_name_array[globalposition])));
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Only shows the part name in a toast.
     */
    private void myEditUser(int globalposition) {
        Toast.makeText(getApplicationContext(), igbt_name_array[globalposition],
                Toast.LENGTH_LONG).show();
    }

    /**
     * On every touch-down while an edit field has focus, the focus is dropped and the keyboard
     * hidden, then the event goes on to normal dispatch so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                v.clearFocus();
                myKeyboardHidden(v);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Replaces the result with every part of exactly the same type whose numeric columns all lie
     * inside the windows built around the part at globalposition. For a non-negative value and
     * non-negative percentages the reference part lies inside its own windows, so it normally
     * appears in the result, highlighted.
     */
    private void myAnalog(Integer globalposition) {

        // Resets the counter and the index list first, because the loop below only appends.
        resultn = 0;
        mylistintresult.clear();

        // Default windows of 0..Double.MAX_VALUE stay in force for every column whose reference
        // value is "-".
        double pcmin = 0, pcmax = Double.MAX_VALUE, ukemin = 0, ukemax = Double.MAX_VALUE, ukenasmin = 0,
                ukenasmax = Double.MAX_VALUE, ukzmin = 0, ukzmax = Double.MAX_VALUE, uezmin = 0, uezmax = Double.MAX_VALUE,
                ikmin = 0, ikmax = Double.MAX_VALUE, fronmin = 0, fronmax = Double.MAX_VALUE, froffmin = 0,
                froffmax = Double.MAX_VALUE, igbt_ck_min = 0, igbt_ck_max = Double.MAX_VALUE;

        // A "-" in the reference part leaves that window at 0..Double.MAX_VALUE, so that parameter
        // restricts no candidate. For example, pc = 100 with analogmin 20 and analogmax 30 gives
        // the window 80..130.
        if (!igbt_pc_array[globalposition].equals("-")) {
            pcmin = Double.parseDouble(igbt_pc_array[globalposition])
                    - Double.parseDouble(igbt_pc_array[globalposition]) * igbt_pc_analogmin * 0.01;
            pcmax = Double.parseDouble(igbt_pc_array[globalposition])
                    + Double.parseDouble(igbt_pc_array[globalposition]) * igbt_pc_analogmax * 0.01;
        }

        if (!igbt_uke_array[globalposition].equals("-")) {
            ukemin = Double.parseDouble(igbt_uke_array[globalposition])
                    - Double.parseDouble(igbt_uke_array[globalposition]) * igbt_uke_analogmin * 0.01;
            ukemax = Double.parseDouble(igbt_uke_array[globalposition])
                    + Double.parseDouble(igbt_uke_array[globalposition]) * igbt_uke_analogmax * 0.01;
        }

        if (!igbt_ukenas_array[globalposition].equals("-")) {
            ukenasmin = Double.parseDouble(igbt_ukenas_array[globalposition])
                    - Double.parseDouble(igbt_ukenas_array[globalposition]) * igbt_ukenas_analogmin * 0.01;
            ukenasmax = Double.parseDouble(igbt_ukenas_array[globalposition])
                    + Double.parseDouble(igbt_ukenas_array[globalposition]) * igbt_ukenas_analogmax * 0.01;
        }

        if (!igbt_ukz_array[globalposition].equals("-")) {
            ukzmin = Double.parseDouble(igbt_ukz_array[globalposition])
                    - Double.parseDouble(igbt_ukz_array[globalposition]) * igbt_ukz_analogmin * 0.01;
            ukzmax = Double.parseDouble(igbt_ukz_array[globalposition])
                    + Double.parseDouble(igbt_ukz_array[globalposition]) * igbt_ukz_analogmax * 0.01;
        }

        if (!igbt_uez_array[globalposition].equals("-")) {
            uezmin = Double.parseDouble(igbt_uez_array[globalposition])
                    - Double.parseDouble(igbt_uez_array[globalposition]) * igbt_uez_analogmin * 0.01;
            uezmax = Double.parseDouble(igbt_uez_array[globalposition])
                    + Double.parseDouble(igbt_uez_array[globalposition]) * igbt_uez_analogmax * 0.01;
        }

        if (!igbt_ik_array[globalposition].equals("-")) {
            ikmin = Double.parseDouble(igbt_ik_array[globalposition])
                    - Double.parseDouble(igbt_ik_array[globalposition]) * igbt_ik_analogmin * 0.01;
            ikmax = Double.parseDouble(igbt_ik_array[globalposition])
                    + Double.parseDouble(igbt_ik_array[globalposition]) * igbt_ik_analogmax * 0.01;
        }

        if (!igbt_fron_array[globalposition].equals("-")) {
            fronmin = Double.parseDouble(igbt_fron_array[globalposition])
                    - Double.parseDouble(igbt_fron_array[globalposition]) * igbt_fron_analogmin * 0.01;
            fronmax = Double.parseDouble(igbt_fron_array[globalposition])
                    + Double.parseDouble(igbt_fron_array[globalposition]) * igbt_fron_analogmax * 0.01;
        }

        if (!igbt_froff_array[globalposition].equals("-")) {
            froffmin = Double.parseDouble(igbt_froff_array[globalposition])
                    - Double.parseDouble(igbt_froff_array[globalposition]) * igbt_froff_analogmin * 0.01;
            froffmax = Double.parseDouble(igbt_froff_array[globalposition])
                    + Double.parseDouble(igbt_froff_array[globalposition]) * igbt_froff_analogmax * 0.01;
        }

        if (!igbt_ck_array[globalposition].equals("-")) {
            igbt_ck_min = Double.parseDouble(igbt_ck_array[globalposition])
                    - Double.parseDouble(igbt_ck_array[globalposition]) * igbt_ck_analogmin * 0.01;
            igbt_ck_max = Double.parseDouble(igbt_ck_array[globalposition])
                    + Double.parseDouble(igbt_ck_array[globalposition]) * igbt_ck_analogmax * 0.01;
        }

        // Scans the whole table, not only the current result, so a window search always starts
        // from all parts.
        for (int i = 0; i < igbt_name_array.length; i++) {

            // Type must match as an exact string; each numeric column goes through myAnalogString,
            // which lets a candidate's "-" pass any window.
            if (igbt_type_array[i].equals(igbt_type_array[globalposition])
                    && myAnalogString(igbt_pc_array[i], pcmin, pcmax)
                    && myAnalogString(igbt_uke_array[i], ukemin, ukemax)
                    && myAnalogString(igbt_ukenas_array[i], ukenasmin, ukenasmax)
                    && myAnalogString(igbt_ukz_array[i], ukzmin, ukzmax)
                    && myAnalogString(igbt_uez_array[i], uezmin, uezmax)
                    && myAnalogString(igbt_ik_array[i], ikmin, ikmax)
                    && myAnalogString(igbt_fron_array[i], fronmin, fronmax)
                    && myAnalogString(igbt_froff_array[i], froffmin, froffmax)
                    && myAnalogString(igbt_ck_array[i], igbt_ck_min, igbt_ck_max)
            ) {
                mylistintresult.add(i);
                resultn++;
            }
        }
        searchresulttxt.setText(getString(R.string.Naydeno) + resultn);
        if (resultn == 0) {
            // With no match the adapter is removed so the list is empty instead of showing the
            // previous result.
            listview.setAdapter(null);
        } else {
            // Passing the reference index makes getView highlight the row or rows whose name
            // equals the reference part's name.
            myArrayCreate(mylistintresult, globalposition);
        }
        Toast.makeText(this, "analog=" + igbt_name_array[globalposition], Toast.LENGTH_SHORT).show();
    }

    /**
     * Inclusive window test on the parsed value; "-" counts as inside so parts with missing data
     * are not excluded. For example, "110" with min 80 and max 130 passes, "140" does not.
     */
    private boolean myAnalogString(String mystringsearh, Double min, Double max) {

        if (mystringsearh.equals("-")) {
            return true;
        } else return Double.parseDouble(mystringsearh) >= min
                && Double.parseDouble(mystringsearh) <= max;
    }

    /**
     * Filters the whole table by every header field at once: a part stays only if each field
     * matches, and an empty field matches everything.
     */
    private void mySearch() {
        resultn = 0;
        mylistintresult.clear();

        for (int i = 0; i < igbt_name_array.length; i++) {

            // The fr field is compared against igbt_froff_array, and the comparison mode of each
            // numeric column comes from the rgznak values read in mygetparams.
            if (mySravnenieString(igbt_name_array[i], String.valueOf(igbt_name_edittxt.getText()))
                    && mySravnenieString(igbt_type_array[i], igbt_type_editspinner.getSelectedItem().toString())
                    && mySravnenieDouble(igbt_pc_array[i], String.valueOf(igbt_pc_edittxt.getText()), igbt_pc_rgznak)
                    && mySravnenieDouble(igbt_uke_array[i], String.valueOf(igbt_uke_edittxt.getText()), igbt_uke_rgznak)
                    && mySravnenieDouble(igbt_ukenas_array[i], String.valueOf(igbt_ukenas_edittxt.getText()), igbt_ukenas_rgznak)
                    && mySravnenieDouble(igbt_ukz_array[i], String.valueOf(igbt_ukz_edittxt.getText()), igbt_ukz_rgznak)
                    && mySravnenieDouble(igbt_uez_array[i], String.valueOf(igbt_uez_edittxt.getText()), igbt_uez_rgznak)
                    && mySravnenieDouble(igbt_ik_array[i], String.valueOf(igbt_ik_edittxt.getText()), igbt_ik_rgznak)
                    && mySravnenieDouble(igbt_froff_array[i], String.valueOf(igbt_fr_edittxt.getText()), igbt_fr_rgznak)
                    && mySravnenieDouble(igbt_ck_array[i], String.valueOf(igbt_ck_edittxt.getText()), igbt_ck_rgznak)) {
                mylistintresult.add(i);
                resultn++;
            }
        }
        searchresulttxt.setText(getString(R.string.Naydeno) + resultn);
        if (resultn == 0) {
            listview.setAdapter(null);
        } else {
            myArrayCreate(mylistintresult, Integer.MAX_VALUE);
        }
    }

    /**
     * An empty or single-space query matches every part. A stored "P/N" or "N/P" matches any
     * query, which keeps such parts under every type filter. Otherwise the test is a
     * case-insensitive substring check, so query "p" matches stored "P" and query "ab" matches
     * "XABC".
     */
    private boolean mySravnenieString(String mystringorig, String mystringsearch) {
        if (mystringsearch.equals("") || mystringsearch.equals(" ")) {
            return true;
        }
        if (mystringorig.equals("P/N")) {
            return true;
        }
        if (mystringorig.equals("N/P")) {
            return true;
        }
        return mystringorig.toUpperCase().contains(mystringsearch.toUpperCase());
    }

    /**
     * znak selects the comparison: 0 means the part value is <= the entered value, 1 means equal,
     * 2 means >=. Any other znak, an empty entry, an entry that is not a number yet, such as ".",
     * or a "-" part value counts as a match.
     */
    private boolean mySravnenieDouble(String mystringorig, String mystringsearch, Integer znak) {
        // A part with "-" is never filtered out, whatever the mode or entry.
        if (mystringsearch.equals("") || mystringorig.equals("-")) {
            return true;
        } else {

            double mydoublegorig = Double.parseDouble(mystringorig);

            try {
                if (znak == 0) {
                    return mydoublegorig <= Double.parseDouble(mystringsearch);
                } else if (znak == 1) {
                    // Exact double equality, so an entry of "600.0" matches a stored "600" because
                    // both parse to the same value.
                    return mydoublegorig == Double.parseDouble(mystringsearch);
                } else if (znak == 2) {
                    return mydoublegorig >= Double.parseDouble(mystringsearch);
                }
            } catch (NumberFormatException e) {
                // Entries that are not yet a complete number, such as "." or "-", count as a match
                // instead of emptying the list.
                return true;
            }
        }
        return true;
    }

    /**
     * Shows the first page of the given part indices and resets the selection. globalposition is
     * the part index whose name is highlighted, or Integer.MAX_VALUE for no highlight.
     */
    private void myArrayCreate(ArrayList<Integer> myarraylistinteger, Integer globalposition) {

        // The row list and the selection are emptied before refilling, because both describe the
        // previous result.
        mytrlist.clear();
        mylistintitemselected.clear();
        selectedtxt.setText(null);

        // Only the first page is mapped here; the scroll listener appends the rest on demand. For
        // 120 results and a page of 50, rows 0..49 are built.
        int viewresult = Math.min(myarraylistinteger.size(), viewresultndefault);

        for (int i = 0; i < viewresult; i++) {

            // Each pass appends one row map and then installs an adapter over the same mytrlist,
            // so the adapter left in place at the end shows all viewresult rows.
            myHashMap(myarraylistinteger, i);

            // The key array and the id array are matched by position, and the keys must equal
            // those written by myHashMap, or the cell stays empty.
            adapter = new SimpleAdapter(this, mytrlist, R.layout.list_igbt, new String[]{
                    "igbt_name_txt", "igbt_type_txt", "igbt_pc_txt", "igbt_uke_txt", "igbt_ukenas_txt",
                    "igbt_ukz_txt", "igbt_uez_txt", "igbt_ik_txt", "igbt_fr_txt", "igbt_ck_txt"}, new int[]{
                    R.id.igbt_name_txt, R.id.igbt_type_txt, R.id.igbt_pc_txt, R.id.igbt_uke_txt, R.id.igbt_ukenas_txt,
                    R.id.igbt_ukz_txt, R.id.igbt_uez_txt, R.id.igbt_ik_txt, R.id.igbt_fr_txt, R.id.igbt_ck_txt}) {

                // Widths and text size are applied on every getView call because recycled row
                // views keep whatever layout the inflated row had; each column uses the same width
                // as its header.
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);

                    TextView igbt_name_txt = view.findViewById(R.id.igbt_name_txt);
                    params = igbt_name_txt.getLayoutParams();
                    params.width = igbt_name_width;
                    igbt_name_txt.setLayoutParams(params);
                    igbt_name_txt.setTextSize(sizelistview);
                    // The highlight is chosen by comparing name text, so any other row with the
                    // same name is highlighted too. A recycled view of another part gets its
                    // background cleared.
                    if (globalposition != Integer.MAX_VALUE && igbt_name_txt.getText().equals(igbt_name_array[globalposition])) {
                        igbt_name_txt.setBackgroundColor(getResources().getColor(R.color.colorAnalogBG));
                    } else {
                        igbt_name_txt.setBackground(null);
                    }

                    TextView igbt_type_txt = view.findViewById(R.id.igbt_type_txt);
                    params = igbt_type_txt.getLayoutParams();
                    params.width = igbt_type_width;
                    igbt_type_txt.setLayoutParams(params);
                    igbt_type_txt.setTextSize(sizelistview);

                    TextView igbt_pc_txt = view.findViewById(R.id.igbt_pc_txt);
                    params = igbt_pc_txt.getLayoutParams();
                    params.width = igbt_pc_width;
                    igbt_pc_txt.setLayoutParams(params);
                    igbt_pc_txt.setTextSize(sizelistview);

                    TextView igbt_uke_txt = view.findViewById(R.id.igbt_uke_txt);
                    params = igbt_uke_txt.getLayoutParams();
                    params.width = igbt_uke_width;
                    igbt_uke_txt.setLayoutParams(params);
                    igbt_uke_txt.setTextSize(sizelistview);

                    TextView igbt_ukenas_txt = view.findViewById(R.id.igbt_ukenas_txt);
                    params = igbt_ukenas_txt.getLayoutParams();
                    params.width = igbt_ukenas_width;
                    igbt_ukenas_txt.setLayoutParams(params);
                    igbt_ukenas_txt.setTextSize(sizelistview);

                    TextView igbt_ukz_txt = view.findViewById(R.id.igbt_ukz_txt);
                    params = igbt_ukz_txt.getLayoutParams();
                    params.width = igbt_ukz_width;
                    igbt_ukz_txt.setLayoutParams(params);
                    igbt_ukz_txt.setTextSize(sizelistview);

                    TextView igbt_uez_txt = view.findViewById(R.id.igbt_uez_txt);
                    params = igbt_uez_txt.getLayoutParams();
                    params.width = igbt_uez_width;
                    igbt_uez_txt.setLayoutParams(params);
                    igbt_uez_txt.setTextSize(sizelistview);

                    TextView igbt_ik_txt = view.findViewById(R.id.igbt_ik_txt);
                    params = igbt_ik_txt.getLayoutParams();
                    params.width = igbt_ik_width;
                    igbt_ik_txt.setLayoutParams(params);
                    igbt_ik_txt.setTextSize(sizelistview);

                    TextView igbt_fr_txt = view.findViewById(R.id.igbt_fr_txt);
                    params = igbt_fr_txt.getLayoutParams();
                    params.width = igbt_fr_width;
                    igbt_fr_txt.setLayoutParams(params);
                    igbt_fr_txt.setTextSize(sizelistview);

                    TextView igbt_ck_txt = view.findViewById(R.id.igbt_ck_txt);
                    params = igbt_ck_txt.getLayoutParams();
                    params.width = igbt_ck_width;
                    igbt_ck_txt.setLayoutParams(params);
                    igbt_ck_txt.setTextSize(sizelistview);

                    return view;
                }
            };

            // Multiple choice mode keeps the checked state of tapped rows; the tap handler keeps
            // the separate index list that the compare button uses.
            listview.setAdapter(adapter);
            listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            registerForContextMenu(listview);
        }
    }

    /**
     * Appends one row map per part index to mytrlist and refreshes the adapter built by
     * myArrayCreate, which still holds that list, so the new rows appear below the loaded ones.
     */
    private void myArrayUpdate(ArrayList<Integer> myarraylistinteger) {

        for (int i = 0; i < myarraylistinteger.size(); i++) {
            myHashMap(myarraylistinteger, i);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one row map for the part at position i of the given index list; ik and fr values are
     * formatted for display, the other columns are copied as stored.
     */
    private void myHashMap(ArrayList<Integer> myarraylistinteger, Integer i) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("igbt_name_txt", igbt_name_array[myarraylistinteger.get(i)]);
        hm.put("igbt_type_txt", igbt_type_array[myarraylistinteger.get(i)]);
        hm.put("igbt_pc_txt", igbt_pc_array[myarraylistinteger.get(i)]);
        hm.put("igbt_uke_txt", igbt_uke_array[myarraylistinteger.get(i)]);
        hm.put("igbt_ukenas_txt", igbt_ukenas_array[myarraylistinteger.get(i)]);
        hm.put("igbt_ukz_txt", igbt_ukz_array[myarraylistinteger.get(i)]);
        hm.put("igbt_uez_txt", igbt_uez_array[myarraylistinteger.get(i)]);
        hm.put("igbt_ik_txt", myTr(igbt_ik_array[myarraylistinteger.get(i)]));

        // When both frequency values are equal a single value is shown, otherwise both are shown
        // as "on/off" with one shared unit.
        if (igbt_fron_array[myarraylistinteger.get(i)].equals(igbt_froff_array[myarraylistinteger.get(i)])) {
            hm.put("igbt_fr_txt", myFr(igbt_fron_array[myarraylistinteger.get(i)], igbt_fred_array[myarraylistinteger.get(i)]));
        } else {
            hm.put("igbt_fr_txt", myFrD(igbt_fron_array[myarraylistinteger.get(i)], igbt_froff_array[myarraylistinteger.get(i)], igbt_fred_array[myarraylistinteger.get(i)]));
        }
        hm.put("igbt_ck_txt", igbt_ck_array[myarraylistinteger.get(i)]);
        mytrlist.add(hm);
    }

    /**
     * Formats one stored value by the unit string in ed. With "kHz" the value is divided by
     * 1,000,000, so "20000000" gives "20kHz". With "S" and at least 1000, it is divided by 1000,
     * so "1500" gives "1.5mS". Anything else, and "-", is returned unchanged without a unit.
     */
    private String myFr(String s, String ed) {

        if (s.equals("-")) {
            return s;
        }
        if (ed.equals("kHz")) {
            return myDoubleToInt(String.valueOf(Double.parseDouble(s) / 1000000)) + "kHz";
        }
        if (ed.equals("S") && Double.parseDouble(s) / 1000 >= 1) {
            return myDoubleToInt(String.valueOf(Double.parseDouble(s) / 1000)) + "mS";
        }
        return s;
    }

    /**
     * Two-value form of myFr; the unit decision uses either value, so both are scaled together.
     * For example "1000" and "2500" with "S" become "1/2.5mS", while "200" and "300" with "S" stay
     * "200/300" without a unit.
     */
    private String myFrD(String s1, String s2, String ed) {

        if (s1.equals("-") && s2.equals("-")) {
            return s1;
        }

        // Stays empty when no unit case applies, so the pair is shown as plain numbers.
        String myend = "";

        if (ed.equals("kHz")) {
            s1 = String.valueOf(Double.parseDouble(s1) / 1000000);
            s2 = String.valueOf(Double.parseDouble(s2) / 1000000);
            myend = "kHz";
        }

        if (ed.equals("S") && (Double.parseDouble(s1) / 1000 >= 1 || Double.parseDouble(s2) / 1000 >= 1)) {
            s1 = String.valueOf(Double.parseDouble(s1) / 1000);
            s2 = String.valueOf(Double.parseDouble(s2) / 1000);
            myend = "mS";
        }
        return myDoubleToInt(s1) + "/" + myDoubleToInt(s2) + myend;
    }

    /**
     * Drops a trailing ".0" from whole numbers: "20.0" becomes "20", while "2.5" stays "2.5". A
     * value outside the int range is clamped by the cast, differs from b, and is returned in
     * double form.
     */
    private String myDoubleToInt(String s) {
        double a = Double.parseDouble(s);
        int b = (int) a;
        if (a != b) {  // число не целое
            return String.valueOf(a);
        }
        return String.valueOf(b);
    }

    /**
     * Values above 100000 are divided by 1,000,000 and shown with "mS": "250000" gives "0.25mS"
     * and "3000000" gives "3mS". "100000" itself gives 100000 / 100000 = 1, which is not above 1,
     * so it is returned as stored.
     */
    private String myTr(String string) {
        if (string.equals("-")) {
            return string;
        }

        double trdouble = Double.parseDouble(string);

        if (trdouble / 100000 > 1) {
            double a = trdouble / 1000000;
            int b = (int) a;
            if (a != b) {  // число не целое
                return a + "mS";
            }
            return b + "mS";
        }
        return string;
    }

    /**
     * Overrides the resource defaults with stored preferences, then sizes the headers, edit fields
     * and spinner from the final values. Each getString falls back to the current field value, so
     * a missing key keeps the default and an empty stored string is skipped.
     */
    private void mygetparams() {
        String we = mySP.getString("igbt_sizelistview", String.valueOf(sizelistview));
        if (!we.equals("")) {
            sizelistview = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_name_width", String.valueOf(igbt_name_width));
        if (!we.equals("")) {
            igbt_name_width = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_type_width", String.valueOf(igbt_type_width));
        if (!we.equals("")) {
            igbt_type_width = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_pc_width", String.valueOf(igbt_pc_width));
        if (!we.equals("")) {
            igbt_pc_width = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_uke_width", String.valueOf(igbt_uke_width));
        if (!we.equals("")) {
            igbt_uke_width = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ukenas_width", String.valueOf(igbt_ukenas_width));
        if (!we.equals("")) {
            igbt_ukenas_width = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ukz_width", String.valueOf(igbt_ukz_width));
        if (!we.equals("")) {
            igbt_ukz_width = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_uez_width", String.valueOf(igbt_uez_width));
        if (!we.equals("")) {
            igbt_uez_width = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ik_width", String.valueOf(igbt_ik_width));
        if (!we.equals("")) {
            igbt_ik_width = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_fr_width", String.valueOf(igbt_fr_width));
        if (!we.equals("")) {
            igbt_fr_width = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ck_width", String.valueOf(igbt_ck_width));
        if (!we.equals("")) {
            igbt_ck_width = Integer.parseInt(we);
        }

        we = mySP.getString("igbt_pc_analogmin", String.valueOf(igbt_pc_analogmin));
        if (!we.equals("")) {
            igbt_pc_analogmin = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_pc_analogmax", String.valueOf(igbt_pc_analogmax));
        if (!we.equals("")) {
            igbt_pc_analogmax = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_uke_analogmin", String.valueOf(igbt_uke_analogmin));
        if (!we.equals("")) {
            igbt_uke_analogmin = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_uke_analogmax", String.valueOf(igbt_uke_analogmax));
        if (!we.equals("")) {
            igbt_uke_analogmax = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ukenas_analogmin", String.valueOf(igbt_ukenas_analogmin));
        if (!we.equals("")) {
            igbt_ukenas_analogmin = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ukenas_analogmax", String.valueOf(igbt_ukenas_analogmax));
        if (!we.equals("")) {
            igbt_ukenas_analogmax = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ukz_analogmin", String.valueOf(igbt_ukz_analogmin));
        if (!we.equals("")) {
            igbt_ukz_analogmin = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ukz_analogmax", String.valueOf(igbt_ukz_analogmax));
        if (!we.equals("")) {
            igbt_ukz_analogmax = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_uez_analogmin", String.valueOf(igbt_uez_analogmin));
        if (!we.equals("")) {
            igbt_uez_analogmin = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_uez_analogmax", String.valueOf(igbt_uez_analogmax));
        if (!we.equals("")) {
            igbt_uez_analogmax = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ik_analogmin", String.valueOf(igbt_ik_analogmin));
        if (!we.equals("")) {
            igbt_ik_analogmin = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ik_analogmax", String.valueOf(igbt_ik_analogmax));
        if (!we.equals("")) {
            igbt_ik_analogmax = Integer.parseInt(we);
        }
        // Both the fron and the froff windows read the same igbt_fr_analogmin and
        // igbt_fr_analogmax keys, so one setting controls both columns.
        we = mySP.getString("igbt_fr_analogmin", String.valueOf(igbt_fron_analogmin));
        if (!we.equals("")) {
            igbt_fron_analogmin = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_fr_analogmax", String.valueOf(igbt_fron_analogmax));
        if (!we.equals("")) {
            igbt_fron_analogmax = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_fr_analogmin", String.valueOf(igbt_froff_analogmin));
        if (!we.equals("")) {
            igbt_froff_analogmin = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_fr_analogmax", String.valueOf(igbt_froff_analogmax));
        if (!we.equals("")) {
            igbt_froff_analogmax = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ck_analogmin", String.valueOf(igbt_ck_analogmin));
        if (!we.equals("")) {
            igbt_ck_analogmin = Integer.parseInt(we);
        }
        we = mySP.getString("igbt_ck_analogmax", String.valueOf(igbt_ck_analogmax));
        if (!we.equals("")) {
            igbt_ck_analogmax = Integer.parseInt(we);
        }

        // Each header label and its edit field get the column width also used by getView for the
        // list cells, which keeps the header, the filter row and the table aligned.
        params = igbt_name_headtxt.getLayoutParams();
        params.width = igbt_name_width;
        igbt_name_headtxt.setLayoutParams(params);
        igbt_name_headtxt.setTextSize(sizelistview);

        params = igbt_name_edittxt.getLayoutParams();
        params.width = igbt_name_width;
        igbt_name_edittxt.setLayoutParams(params);
        igbt_name_edittxt.setTextSize(sizelistview);

        params = igbt_type_headtxt.getLayoutParams();
        params.width = igbt_type_width;
        igbt_type_headtxt.setLayoutParams(params);
        igbt_type_headtxt.setTextSize(sizelistview);

        // Measuring with 0, 0 (unspecified size) gives the edit field its natural height before
        // layout, so the spinner can be made exactly as tall as the filter row.
        igbt_name_edittxt.measure(0, 0);

        params = igbt_type_editspinner.getLayoutParams();
        params.width = igbt_type_width;
        params.height = igbt_name_edittxt.getMeasuredHeight();
        igbt_type_editspinner.setLayoutParams(params);

        // The spinner's selected view is created by its adapter and may be replaced on each
        // selection, so its text size is set again on every global layout pass.
        igbt_type_editspinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((TextView) igbt_type_editspinner.getSelectedView()).setTextSize(sizelistview);
            }
        });

        params = igbt_pc_headtxt.getLayoutParams();
        params.width = igbt_pc_width;
        igbt_pc_headtxt.setLayoutParams(params);
        igbt_pc_headtxt.setTextSize(sizelistview);

        params = igbt_pc_edittxt.getLayoutParams();
        params.width = igbt_pc_width;
        igbt_pc_edittxt.setLayoutParams(params);
        igbt_pc_edittxt.setTextSize(sizelistview);

        params = igbt_uke_headtxt.getLayoutParams();
        params.width = igbt_uke_width;
        igbt_uke_headtxt.setLayoutParams(params);
        igbt_uke_headtxt.setTextSize(sizelistview);

        params = igbt_uke_edittxt.getLayoutParams();
        params.width = igbt_uke_width;
        igbt_uke_edittxt.setLayoutParams(params);
        igbt_uke_edittxt.setTextSize(sizelistview);

        params = igbt_ukenas_headtxt.getLayoutParams();
        params.width = igbt_ukenas_width;
        igbt_ukenas_headtxt.setLayoutParams(params);
        igbt_ukenas_headtxt.setTextSize(sizelistview);

        params = igbt_ukenas_edittxt.getLayoutParams();
        params.width = igbt_ukenas_width;
        igbt_ukenas_edittxt.setLayoutParams(params);
        igbt_ukenas_edittxt.setTextSize(sizelistview);

        params = igbt_ukz_headtxt.getLayoutParams();
        params.width = igbt_ukz_width;
        igbt_ukz_headtxt.setLayoutParams(params);
        igbt_ukz_headtxt.setTextSize(sizelistview);

        params = igbt_ukz_edittxt.getLayoutParams();
        params.width = igbt_ukz_width;
        igbt_ukz_edittxt.setLayoutParams(params);
        igbt_ukz_edittxt.setTextSize(sizelistview);

        params = igbt_uez_headtxt.getLayoutParams();
        params.width = igbt_uez_width;
        igbt_uez_headtxt.setLayoutParams(params);
        igbt_uez_headtxt.setTextSize(sizelistview);

        params = igbt_uez_edittxt.getLayoutParams();
        params.width = igbt_uez_width;
        igbt_uez_edittxt.setLayoutParams(params);
        igbt_uez_edittxt.setTextSize(sizelistview);

        params = igbt_ik_headtxt.getLayoutParams();
        params.width = igbt_ik_width;
        igbt_ik_headtxt.setLayoutParams(params);
        igbt_ik_headtxt.setTextSize(sizelistview);

        params = igbt_ik_edittxt.getLayoutParams();
        params.width = igbt_ik_width;
        igbt_ik_edittxt.setLayoutParams(params);
        igbt_ik_edittxt.setTextSize(sizelistview);

        params = igbt_fr_headtxt.getLayoutParams();
        params.width = igbt_fr_width;
        igbt_fr_headtxt.setLayoutParams(params);
        igbt_fr_headtxt.setTextSize(sizelistview);

        params = igbt_fr_edittxt.getLayoutParams();
        params.width = igbt_fr_width;
        igbt_fr_edittxt.setLayoutParams(params);
        igbt_fr_edittxt.setTextSize(sizelistview);

        params = igbt_ck_headtxt.getLayoutParams();
        params.width = igbt_ck_width;
        igbt_ck_headtxt.setLayoutParams(params);
        igbt_ck_headtxt.setTextSize(sizelistview);

        params = igbt_ck_edittxt.getLayoutParams();
        params.width = igbt_ck_width;
        igbt_ck_edittxt.setLayoutParams(params);
        igbt_ck_edittxt.setTextSize(sizelistview);

        // The comparison modes are read without the empty-string check used above; the fr mode
        // falls back to the separate igbt_rgantiznakdefault resource.
        igbt_pc_rgznak = Integer.parseInt(mySP.getString("igbt_pc_rgznak", String.valueOf(igbt_pc_rgznakdefault)));
        igbt_uke_rgznak = Integer.parseInt(mySP.getString("igbt_uke_rgznak", String.valueOf(igbt_uke_rgznakdefault)));
        igbt_ukenas_rgznak = Integer.parseInt(mySP.getString("igbt_ukenas_rgznak", String.valueOf(igbt_ukenas_rgznakdefault)));
        igbt_ukz_rgznak = Integer.parseInt(mySP.getString("igbt_ukz_rgznak", String.valueOf(igbt_ukz_rgznakdefault)));
        igbt_uez_rgznak = Integer.parseInt(mySP.getString("igbt_uez_rgznak", String.valueOf(igbt_uez_rgznakdefault)));
        igbt_ik_rgznak = Integer.parseInt(mySP.getString("igbt_ik_rgznak", String.valueOf(igbt_ik_rgznakdefault)));
        igbt_fr_rgznak = Integer.parseInt(mySP.getString("igbt_fr_rgznak", String.valueOf(igbt_fr_rgznakdefault)));
        igbt_ck_rgznak = Integer.parseInt(mySP.getString("igbt_ck_rgznak", String.valueOf(igbt_ck_rgznakdefault)));

    }

    /**
     * Pressing Enter in any filter field hides the keyboard and runs the same search as the search
     * image. Returning false leaves the key event to the field's default handling.
     */
    private void myEdittextClick() {
        igbt_name_edittxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    mySearch();
                }
                return false;
            }
        });
        igbt_pc_edittxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    mySearch();
                }
                return false;
            }
        });
        igbt_uke_edittxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    mySearch();
                }
                return false;
            }
        });
        igbt_ukenas_edittxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    mySearch();
                }
                return false;
            }
        });
        igbt_ukz_edittxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    mySearch();
                }
                return false;
            }
        });
        igbt_uez_edittxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    mySearch();
                }
                return false;
            }
        });
        igbt_ik_edittxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    mySearch();
                }
                return false;
            }
        });
        igbt_fr_edittxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    mySearch();
                }
                return false;
            }
        });
        igbt_ck_edittxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    mySearch();
                }
                return false;
            }
        });
    }

    /**
     * Any touch event on a filter field empties it, so a new value can be typed without deleting
     * the old one; returning false lets the field still take focus and place the cursor.
     */
    private void mysetOnTouchListener() {
        igbt_name_edittxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                igbt_name_edittxt.setText(null);
                return false;
            }
        });
        igbt_pc_edittxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                igbt_pc_edittxt.setText(null);
                return false;
            }
        });
        igbt_uke_edittxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                igbt_uke_edittxt.setText(null);
                return false;
            }
        });
        igbt_ukenas_edittxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                igbt_ukenas_edittxt.setText(null);
                return false;
            }
        });
        igbt_ukz_edittxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                igbt_ukz_edittxt.setText(null);
                return false;
            }
        });
        igbt_uez_edittxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                igbt_uez_edittxt.setText(null);
                return false;
            }
        });
        igbt_ik_edittxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                igbt_ik_edittxt.setText(null);
                return false;
            }
        });
        igbt_fr_edittxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                igbt_fr_edittxt.setText(null);
                return false;
            }
        });
        igbt_ck_edittxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                igbt_ck_edittxt.setText(null);
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard attached to the window of v, and only when an input method is
     * currently accepting text; a null input method service ends with an AssertionError.
     */
    private void myKeyboardHidden(View v) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null) throw new AssertionError();
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}

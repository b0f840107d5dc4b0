/*
 * Edits and saves display settings that IGBTAct is started with afterwards: a width for each of
 * ten header TextViews, one text size for the headers, a min/max pair for eight columns and one
 * selected radio child per column. onCreate reads resource integers and keeps a copy of them as
 * defaults. It then overrides them with string values from the "mysetting" SharedPreferences,
 * fills the form and previews the widths and size on the headers through myparamsapply. The touch
 * listeners, the key listeners and dispatchTouchEvent share the tempedit slot: touching a field
 * saves its text and clears it, and a field that is still empty gets the saved text back before
 * the widths are parsed again. onClick either leaves without saving, writes the captured defaults,
 * or writes the form values, and in every case it then starts IGBTAct.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Registered as the click listener for only the cancel, OK and default buttons, so onClick sorts
 * clicks by view id.
 */
public class SettingIGBTAct extends Activity implements View.OnClickListener {

    /**
     * Each of the three buttons leads to IGBTAct. Only the OK button and the default button commit
     * anything to preferences first.
     */
    Button btncancel, btnok, btndefault;
    /**
     * The ten header TextViews preview the column widths and the text size, and sizelistviewinttxt
     * shows the current size in brackets. They only change the view on this screen until OK saves
     * the values.
     */
    TextView sizelistviewinttxt, igbt_name_headtxt, igbt_type_headtxt, igbt_pc_headtxt, igbt_uke_headtxt, igbt_ukenas_headtxt, igbt_ukz_headtxt, igbt_uez_headtxt,
            igbt_ik_headtxt, igbt_fr_headtxt, igbt_ck_headtxt;
    /**
     * The slider for the header text size. Its progress is copied straight into sizelistview with
     * no scaling.
     */
    SeekBar sbsizelistview;
    /**
     * Ten width fields, whose text myparamsapply parses as pixel widths, and sixteen min/max
     * fields for eight columns, which are only read and saved as text. Every field takes part in
     * the clear-on-touch and restore-on-leave cycle that uses tempedit.
     */
    EditText igbt_name_widthedit, igbt_type_widthedit, igbt_pc_widthedit, igbt_uke_widthedit, igbt_ukenas_widthedit, igbt_ukz_widthedit, igbt_uez_widthedit,
            igbt_ik_widthedit, igbt_fr_widthedit, igbt_ck_widthedit, igbt_pc_analogminedit, igbt_pc_analogmaxedit,
            igbt_uke_analogminedit, igbt_uke_analogmaxedit, igbt_ukenas_analogminedit, igbt_ukenas_analogmaxedit,
            igbt_ukz_analogminedit, igbt_ukz_analogmaxedit, igbt_uez_analogminedit, igbt_uez_analogmaxedit,
            igbt_ik_analogminedit, igbt_ik_analogmaxedit, igbt_fr_analogminedit, igbt_fr_analogmaxedit,
            igbt_ck_analogminedit, igbt_ck_analogmaxedit;
    /**
     * One group per column except name and type. What is saved is the position of the checked
     * child within its group, not its view id, so the stored value depends on the order of the
     * children in the layout.
     */
    RadioGroup igbt_pc_rg, igbt_uke_rg, igbt_ukenas_rg, igbt_ukz_rg, igbt_uez_rg, igbt_ik_rg, igbt_fr_rg, igbt_ck_rg;
    /**
     * The "mysetting" preference file. Every value in it is kept as a String, even the numbers,
     * and is parsed with Integer.parseInt when read.
     */
    SharedPreferences mySP;
    /**
     * A single editor is reused for every put in onClick. Puts pile up in it and are only written
     * when commit runs.
     */
    SharedPreferences.Editor mySPed;
    /**
     * The working values. They start as resource integers and are replaced by stored preferences
     * in onCreate, and sizelistview also follows the slider. The eight rgznakdefault values are
     * never replaced, because the stored radio index is read directly when the groups are set.
     */
    int sizelistview, igbt_name_width, igbt_type_width, igbt_pc_width, igbt_uke_width, igbt_ukenas_width, igbt_ukz_width,
            igbt_uez_width, igbt_ik_width, igbt_fr_width, igbt_ck_width,
            igbt_pc_analogmin, igbt_pc_analogmax, igbt_uke_analogmin, igbt_uke_analogmax, igbt_ukenas_analogmin, igbt_ukenas_analogmax,
            igbt_ukz_analogmin, igbt_ukz_analogmax, igbt_uez_analogmin, igbt_uez_analogmax, igbt_ik_analogmin, igbt_ik_analogmax,
            igbt_fr_analogmin, igbt_fr_analogmax, igbt_ck_analogmin, igbt_ck_analogmax, igbt_pc_rgznakdefault, igbt_uke_rgznakdefault, igbt_ukenas_rgznakdefault,
            igbt_ukz_rgznakdefault, igbt_uez_rgznakdefault, igbt_ik_rgznakdefault, igbt_fr_rgznakdefault, igbt_ck_rgznakdefault;
    /**
     * A scratch reference that myparamsapply reuses for the layout params of each header in turn.
     * It holds nothing between calls.
     */
    ViewGroup.LayoutParams params;
    /**
     * Copies of the resource values taken before the preferences are applied. The default button
     * writes these, so they must stay untouched by anything the user saved.
     */
    int sizelistviewdefault, igbt_name_widthdefault, igbt_type_widthdefault, igbt_pc_widthdefault, igbt_uke_widthdefault, igbt_ukenas_widthdefault,
            igbt_ukz_widthdefault, igbt_uez_widthdefault, igbt_ik_widthdefault, igbt_fr_widthdefault, igbt_ck_widthdefault,
            igbt_pc_analogmindefault, igbt_pc_analogmaxdefault, igbt_uke_analogmindefault, igbt_uke_analogmaxdefault,
            igbt_ukenas_analogmindefault, igbt_ukenas_analogmaxdefault,
            igbt_ukz_analogmindefault, igbt_ukz_analogmaxdefault, igbt_uez_analogmindefault, igbt_uez_analogmaxdefault,
            igbt_ik_analogmindefault, igbt_ik_analogmaxdefault, igbt_fr_analogmindefault, igbt_fr_analogmaxdefault,
            igbt_ck_analogmindefault, igbt_ck_analogmaxdefault;
    /**
     * Text of the field that received the most recent ACTION_DOWN, saved just before the touch
     * listener cleared it. There is one slot for all twenty-six fields, so it only holds the last
     * field touched.
     */
    String tempedit;

    /**
     * Builds the whole screen. The order is views first, then resource values, then copies as
     * defaults, then stored overrides, then form text, then preview, then listeners. Each step
     * reads what the one before it produced.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and every findViewById call that follows.
        super.onCreate(savedInstanceState);
        // Every view id below has to exist in this layout. findViewById returns null for a missing
        // id, and the first call on that field then throws.
        setContentView(R.layout.setting_igbt);

        // The three buttons all share this activity as their listener, and onClick tells them
        // apart by id.
        btncancel = findViewById(R.id.igbtbtncancel);
        btnok = findViewById(R.id.igbtbtnok);
        btndefault = findViewById(R.id.igbtbtndefault);
        btncancel.setOnClickListener(this);
        btnok.setOnClickListener(this);
        btndefault.setOnClickListener(this);

        // The label and the slider for the text size.
        sizelistviewinttxt = findViewById(R.id.igbtsizelistviewinttxt);
        sbsizelistview = findViewById(R.id.igbtsbsizelistview);
        // The ten width fields, in the same order as the headers they size in myparamsapply.
        igbt_name_widthedit = findViewById(R.id.igbt_name_widthedit);
        igbt_type_widthedit = findViewById(R.id.igbt_type_widthedit);
        igbt_pc_widthedit = findViewById(R.id.igbt_pc_widthedit);
        igbt_uke_widthedit = findViewById(R.id.igbt_uke_widthedit);
        igbt_ukenas_widthedit = findViewById(R.id.igbt_ukenas_widthedit);
        igbt_ukz_widthedit = findViewById(R.id.igbt_ukz_widthedit);
        igbt_uez_widthedit = findViewById(R.id.igbt_uez_widthedit);
        igbt_ik_widthedit = findViewById(R.id.igbt_ik_widthedit);
        igbt_fr_widthedit = findViewById(R.id.igbt_fr_widthedit);
        igbt_ck_widthedit = findViewById(R.id.igbt_ck_widthedit);
        // The min/max field pairs for eight columns. Nothing in this class parses them; they are
        // only saved as text.
        igbt_pc_analogminedit = findViewById(R.id.igbt_pc_analogminedit);
        igbt_pc_analogmaxedit = findViewById(R.id.igbt_pc_analogmaxedit);
        igbt_uke_analogminedit = findViewById(R.id.igbt_uke_analogminedit);
        igbt_uke_analogmaxedit = findViewById(R.id.igbt_uke_analogmaxedit);
        igbt_ukenas_analogminedit = findViewById(R.id.igbt_ukenas_analogminedit);
        igbt_ukenas_analogmaxedit = findViewById(R.id.igbt_ukenas_analogmaxedit);
        igbt_ukz_analogminedit = findViewById(R.id.igbt_ukz_analogminedit);
        igbt_ukz_analogmaxedit = findViewById(R.id.igbt_ukz_analogmaxedit);
        igbt_uez_analogminedit = findViewById(R.id.igbt_uez_analogminedit);
        igbt_uez_analogmaxedit = findViewById(R.id.igbt_uez_analogmaxedit);
        igbt_ik_analogminedit = findViewById(R.id.igbt_ik_analogminedit);
        igbt_ik_analogmaxedit = findViewById(R.id.igbt_ik_analogmaxedit);
        igbt_fr_analogminedit = findViewById(R.id.igbt_fr_analogminedit);
        igbt_fr_analogmaxedit = findViewById(R.id.igbt_fr_analogmaxedit);
        igbt_ck_analogminedit = findViewById(R.id.igbt_ck_analogminedit);
        igbt_ck_analogmaxedit = findViewById(R.id.igbt_ck_analogmaxedit);

        // The header TextViews whose width and text size the form previews.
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

        // One radio group per column that has a min/max pair.
        igbt_pc_rg = findViewById(R.id.igbt_pc_rg);
        igbt_uke_rg = findViewById(R.id.igbt_uke_rg);
        igbt_ukenas_rg = findViewById(R.id.igbt_ukenas_rg);
        igbt_ukz_rg = findViewById(R.id.igbt_ukz_rg);
        igbt_uez_rg = findViewById(R.id.igbt_uez_rg);
        igbt_ik_rg = findViewById(R.id.igbt_ik_rg);
        igbt_fr_rg = findViewById(R.id.igbt_fr_rg);
        igbt_ck_rg = findViewById(R.id.igbt_ck_rg);

        // MODE_PRIVATE keeps the file to this app. The file may be shared with other screens, so
        // every key here starts with "igbt_" to avoid clashing with theirs.
        mySP = getSharedPreferences("mysetting", MODE_PRIVATE);
        mySPed = mySP.edit();
        // The resource integers serve as the starting values, and also as fallbacks when no
        // preference is stored.
        sizelistview = getResources().getInteger(R.integer.igbt_sizelistviewint);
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
        // All eight min fields read the same igbt_analogmin resource, and all eight max fields
        // read igbt_analogmax. Until the user saves values, every column therefore starts from the
        // same pair.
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
        igbt_fr_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_fr_analogmax = getResources().getInteger(R.integer.igbt_analogmax);
        igbt_ck_analogmin = getResources().getInteger(R.integer.igbt_analogmin);
        igbt_ck_analogmax = getResources().getInteger(R.integer.igbt_analogmax);

        // The default radio position. Seven columns share igbt_rgznakdefault, while fr takes
        // igbt_rgantiznakdefault. The default button writes these, and onCreate falls back to them
        // when no index is stored.
        igbt_pc_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_uke_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_ukenas_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_ukz_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_uez_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_ik_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);
        igbt_fr_rgznakdefault = getResources().getInteger(R.integer.igbt_rgantiznakdefault);
        igbt_ck_rgznakdefault = getResources().getInteger(R.integer.igbt_rgznakdefault);

        // This copy must happen before the preference reads below. Taken after them, the
        // "defaults" would hold the user's saved values and the default button would just write
        // those back.
        sizelistviewdefault = sizelistview;
        igbt_name_widthdefault = igbt_name_width;
        igbt_type_widthdefault = igbt_type_width;
        igbt_pc_widthdefault = igbt_pc_width;
        igbt_uke_widthdefault = igbt_uke_width;
        igbt_ukenas_widthdefault = igbt_ukenas_width;
        igbt_ukz_widthdefault = igbt_ukz_width;
        igbt_uez_widthdefault = igbt_uez_width;
        igbt_ik_widthdefault = igbt_ik_width;
        igbt_fr_widthdefault = igbt_fr_width;
        igbt_ck_widthdefault = igbt_ck_width;
        igbt_pc_analogmindefault = igbt_pc_analogmin;
        igbt_pc_analogmaxdefault = igbt_pc_analogmax;
        igbt_uke_analogmindefault = igbt_uke_analogmin;
        igbt_uke_analogmaxdefault = igbt_uke_analogmax;
        igbt_ukenas_analogmindefault = igbt_ukenas_analogmin;
        igbt_ukenas_analogmaxdefault = igbt_ukenas_analogmax;
        igbt_ukz_analogmindefault = igbt_ukz_analogmin;
        igbt_ukz_analogmaxdefault = igbt_ukz_analogmax;
        igbt_uez_analogmindefault = igbt_uez_analogmin;
        igbt_uez_analogmaxdefault = igbt_uez_analogmax;
        igbt_ik_analogmindefault = igbt_ik_analogmin;
        igbt_ik_analogmaxdefault = igbt_ik_analogmax;
        igbt_fr_analogmindefault = igbt_fr_analogmin;
        igbt_fr_analogmaxdefault = igbt_fr_analogmax;
        igbt_ck_analogmindefault = igbt_ck_analogmin;
        igbt_ck_analogmaxdefault = igbt_ck_analogmax;


        // The same three steps repeat for every key. getString falls back to the current resource
        // value as text, so a missing key gives the resource value back. A stored "" keeps the
        // resource value. Any other text is parsed, and a stored value that is not numeric throws
        // NumberFormatException here, which stops the activity from starting. For example, if no
        // "igbt_sizelistview" key exists, we is the resource value as text and sizelistview ends
        // up unchanged.
        String we = mySP.getString("igbt_sizelistview", String.valueOf(sizelistview));
        if (!we.equals(""))
            sizelistview = Integer.parseInt(we);
        // The width keys are read the same way and replace the resource widths one at a time.
        we = mySP.getString("igbt_name_width", String.valueOf(igbt_name_width));
        if (!we.equals(""))
            igbt_name_width = Integer.parseInt(we);
        we = mySP.getString("igbt_type_width", String.valueOf(igbt_type_width));
        if (!we.equals(""))
            igbt_type_width = Integer.parseInt(we);
        we = mySP.getString("igbt_pc_width", String.valueOf(igbt_pc_width));
        if (!we.equals(""))
            igbt_pc_width = Integer.parseInt(we);
        we = mySP.getString("igbt_uke_width", String.valueOf(igbt_uke_width));
        if (!we.equals(""))
            igbt_uke_width = Integer.parseInt(we);
        we = mySP.getString("igbt_ukenas_width", String.valueOf(igbt_ukenas_width));
        if (!we.equals(""))
            igbt_ukenas_width = Integer.parseInt(we);
        we = mySP.getString("igbt_ukz_width", String.valueOf(igbt_ukz_width));
        if (!we.equals(""))
            igbt_ukz_width = Integer.parseInt(we);
        we = mySP.getString("igbt_uez_width", String.valueOf(igbt_uez_width));
        if (!we.equals(""))
            igbt_uez_width = Integer.parseInt(we);
        we = mySP.getString("igbt_ik_width", String.valueOf(igbt_ik_width));
        if (!we.equals(""))
            igbt_ik_width = Integer.parseInt(we);
        we = mySP.getString("igbt_fr_width", String.valueOf(igbt_fr_width));
        if (!we.equals(""))
            igbt_fr_width = Integer.parseInt(we);
        we = mySP.getString("igbt_ck_width", String.valueOf(igbt_ck_width));
        if (!we.equals(""))
            igbt_ck_width = Integer.parseInt(we);
        // The min/max keys follow, each column with its own keys even though all of them share one
        // resource default.
        we = mySP.getString("igbt_pc_analogmin", String.valueOf(igbt_pc_analogmin));
        if (!we.equals(""))
            igbt_pc_analogmin = Integer.parseInt(we);
        we = mySP.getString("igbt_pc_analogmax", String.valueOf(igbt_pc_analogmax));
        if (!we.equals(""))
            igbt_pc_analogmax = Integer.parseInt(we);
        we = mySP.getString("igbt_uke_analogmin", String.valueOf(igbt_uke_analogmin));
        if (!we.equals(""))
            igbt_uke_analogmin = Integer.parseInt(we);
        we = mySP.getString("igbt_uke_analogmax", String.valueOf(igbt_uke_analogmax));
        if (!we.equals(""))
            igbt_uke_analogmax = Integer.parseInt(we);
        we = mySP.getString("igbt_ukenas_analogmin", String.valueOf(igbt_ukenas_analogmin));
        if (!we.equals(""))
            igbt_ukenas_analogmin = Integer.parseInt(we);
        we = mySP.getString("igbt_ukenas_analogmax", String.valueOf(igbt_ukenas_analogmax));
        if (!we.equals(""))
            igbt_ukenas_analogmax = Integer.parseInt(we);
        we = mySP.getString("igbt_ukz_analogmin", String.valueOf(igbt_ukz_analogmin));
        if (!we.equals(""))
            igbt_ukz_analogmin = Integer.parseInt(we);
        we = mySP.getString("igbt_ukz_analogmax", String.valueOf(igbt_ukz_analogmax));
        if (!we.equals(""))
            igbt_ukz_analogmax = Integer.parseInt(we);
        we = mySP.getString("igbt_uez_analogmin", String.valueOf(igbt_uez_analogmin));
        if (!we.equals(""))
            igbt_uez_analogmin = Integer.parseInt(we);
        we = mySP.getString("igbt_uez_analogmax", String.valueOf(igbt_uez_analogmax));
        if (!we.equals(""))
            igbt_uez_analogmax = Integer.parseInt(we);
        we = mySP.getString("igbt_ik_analogmin", String.valueOf(igbt_ik_analogmin));
        if (!we.equals(""))
            igbt_ik_analogmin = Integer.parseInt(we);
        we = mySP.getString("igbt_ik_analogmax", String.valueOf(igbt_ik_analogmax));
        if (!we.equals(""))
            igbt_ik_analogmax = Integer.parseInt(we);
        we = mySP.getString("igbt_fr_analogmin", String.valueOf(igbt_fr_analogmin));
        if (!we.equals(""))
            igbt_fr_analogmin = Integer.parseInt(we);
        we = mySP.getString("igbt_fr_analogmax", String.valueOf(igbt_fr_analogmax));
        if (!we.equals(""))
            igbt_fr_analogmax = Integer.parseInt(we);
        we = mySP.getString("igbt_ck_analogmin", String.valueOf(igbt_ck_analogmin));
        if (!we.equals(""))
            igbt_ck_analogmin = Integer.parseInt(we);
        we = mySP.getString("igbt_ck_analogmax", String.valueOf(igbt_ck_analogmax));
        if (!we.equals(""))
            igbt_ck_analogmax = Integer.parseInt(we);

        // The form is filled with the values just loaded. This has to come before myparamsapply,
        // which reads the width fields back and would throw on empty text.
        igbt_name_widthedit.setText(String.valueOf(igbt_name_width));
        igbt_type_widthedit.setText(String.valueOf(igbt_type_width));
        igbt_pc_widthedit.setText(String.valueOf(igbt_pc_width));
        igbt_uke_widthedit.setText(String.valueOf(igbt_uke_width));
        igbt_ukenas_widthedit.setText(String.valueOf(igbt_ukenas_width));
        igbt_ukz_widthedit.setText(String.valueOf(igbt_ukz_width));
        igbt_uez_widthedit.setText(String.valueOf(igbt_uez_width));
        igbt_ik_widthedit.setText(String.valueOf(igbt_ik_width));
        igbt_fr_widthedit.setText(String.valueOf(igbt_fr_width));
        igbt_ck_widthedit.setText(String.valueOf(igbt_ck_width));

        // The min/max fields are filled too. They are not parsed again until the user saves, and
        // then they are stored as text.
        igbt_pc_analogminedit.setText(String.valueOf(igbt_pc_analogmin));
        igbt_pc_analogmaxedit.setText(String.valueOf(igbt_pc_analogmax));
        igbt_uke_analogminedit.setText(String.valueOf(igbt_uke_analogmin));
        igbt_uke_analogmaxedit.setText(String.valueOf(igbt_uke_analogmax));
        igbt_ukenas_analogminedit.setText(String.valueOf(igbt_ukenas_analogmin));
        igbt_ukenas_analogmaxedit.setText(String.valueOf(igbt_ukenas_analogmax));
        igbt_ukz_analogminedit.setText(String.valueOf(igbt_ukz_analogmin));
        igbt_ukz_analogmaxedit.setText(String.valueOf(igbt_ukz_analogmax));
        igbt_uez_analogminedit.setText(String.valueOf(igbt_uez_analogmin));
        igbt_uez_analogmaxedit.setText(String.valueOf(igbt_uez_analogmax));
        igbt_ik_analogminedit.setText(String.valueOf(igbt_ik_analogmin));
        igbt_ik_analogmaxedit.setText(String.valueOf(igbt_ik_analogmax));
        igbt_fr_analogminedit.setText(String.valueOf(igbt_fr_analogmin));
        igbt_fr_analogmaxedit.setText(String.valueOf(igbt_fr_analogmax));
        igbt_ck_analogminedit.setText(String.valueOf(igbt_ck_analogmin));
        igbt_ck_analogmaxedit.setText(String.valueOf(igbt_ck_analogmax));

        // After the size label is set, each radio group gets the child checked at the position
        // stored under its "_rgznak" key, or at its resource default when the key is missing. For
        // example, a stored "1" checks the second child of that group.
        sizelistviewinttxt.setText("(" + sizelistview + ")");

        ((RadioButton) igbt_pc_rg.getChildAt(Integer.parseInt(mySP.getString("igbt_pc_rgznak", String.valueOf(igbt_pc_rgznakdefault))))).setChecked(true);
        ((RadioButton) igbt_uke_rg.getChildAt(Integer.parseInt(mySP.getString("igbt_uke_rgznak", String.valueOf(igbt_uke_rgznakdefault))))).setChecked(true);
        ((RadioButton) igbt_ukenas_rg.getChildAt(Integer.parseInt(mySP.getString("igbt_ukenas_rgznak", String.valueOf(igbt_ukenas_rgznakdefault))))).setChecked(true);
        ((RadioButton) igbt_ukz_rg.getChildAt(Integer.parseInt(mySP.getString("igbt_ukz_rgznak", String.valueOf(igbt_ukz_rgznakdefault))))).setChecked(true);
        ((RadioButton) igbt_uez_rg.getChildAt(Integer.parseInt(mySP.getString("igbt_uez_rgznak", String.valueOf(igbt_uez_rgznakdefault))))).setChecked(true);
        ((RadioButton) igbt_ik_rg.getChildAt(Integer.parseInt(mySP.getString("igbt_ik_rgznak", String.valueOf(igbt_ik_rgznakdefault))))).setChecked(true);
        ((RadioButton) igbt_fr_rg.getChildAt(Integer.parseInt(mySP.getString("igbt_fr_rgznak", String.valueOf(igbt_fr_rgznakdefault))))).setChecked(true);
        ((RadioButton) igbt_ck_rg.getChildAt(Integer.parseInt(mySP.getString("igbt_ck_rgznak", String.valueOf(igbt_ck_rgznakdefault))))).setChecked(true);

        // Sets the header widths and text size from the form that was just filled, so the preview
        // matches the stored values as soon as the screen appears.
        myparamsapply();

        // Without a slider in the layout, no listener is attached, and sizelistview keeps the
        // value loaded from preferences.
        if (sbsizelistview != null) {
            // The progress is set before the listener is attached, so this first position does not
            // run onProgressChanged. The headers have already been sized by myparamsapply.
            sbsizelistview.setProgress(sizelistview);
            sbsizelistview.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                    // Runs for both user and programmatic changes, since fromUser is ignored. The
                    // value goes straight into sizelistview, and the OK button saves that value.
                    sizelistview = progresValue;
                    sizelistviewinttxt.setText("(" + sizelistview + ")");
                    // setTextSize(float) uses sp units, so the slider value is applied as a size
                    // in sp on every header.
                    igbt_name_headtxt.setTextSize(sizelistview);
                    igbt_type_headtxt.setTextSize(sizelistview);
                    igbt_pc_headtxt.setTextSize(sizelistview);
                    igbt_uke_headtxt.setTextSize(sizelistview);
                    igbt_ukenas_headtxt.setTextSize(sizelistview);
                    igbt_ukz_headtxt.setTextSize(sizelistview);
                    igbt_uez_headtxt.setTextSize(sizelistview);
                    igbt_ik_headtxt.setTextSize(sizelistview);
                    igbt_fr_headtxt.setTextSize(sizelistview);
                    igbt_ck_headtxt.setTextSize(sizelistview);
                }

                // Left empty. OnSeekBarChangeListener requires it, and only the progress value
                // matters here.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Left empty for the same reason. The size is already applied on every progress
                // change.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        //не показывать клавиатуру при запуске
        SettingIGBTAct.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //по Enter скрыть клавиатуру и применить ширину столбцов
        myEdittextClick();

        // The same listener is attached to all twenty-six fields. On ACTION_DOWN it saves the
        // field's text in tempedit. dispatchTouchEvent or myparamsapply puts that text back if the
        // user leaves the field empty.
        igbt_name_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //очистить edittext при нажатии на него
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_name_widthedit.getText().toString();
                // Clears the field on every touch event it receives, while only ACTION_DOWN saves
                // the text. tempedit therefore holds the text from before the gesture, not the
                // blank left by an earlier event of the same gesture.
                igbt_name_widthedit.setText(null);
                // Returning false leaves the event unconsumed, so the EditText still takes focus,
                // places the cursor and opens the keyboard.
                return false;
            }
        });
        // Same save-and-clear listener as for the name field.
        igbt_type_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_type_widthedit.getText().toString();
                igbt_type_widthedit.setText(null);
                return false;
            }
        });
        // Same pattern for the pc width field.
        igbt_pc_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_pc_widthedit.getText().toString();
                igbt_pc_widthedit.setText(null);
                return false;
            }
        });
        // Same pattern for the uke width field.
        igbt_uke_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_uke_widthedit.getText().toString();
                igbt_uke_widthedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ukenas width field.
        igbt_ukenas_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ukenas_widthedit.getText().toString();
                igbt_ukenas_widthedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ukz width field.
        igbt_ukz_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ukz_widthedit.getText().toString();
                igbt_ukz_widthedit.setText(null);
                return false;
            }
        });
        // Same pattern for the uez width field.
        igbt_uez_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_uez_widthedit.getText().toString();
                igbt_uez_widthedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ik width field.
        igbt_ik_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ik_widthedit.getText().toString();
                igbt_ik_widthedit.setText(null);
                return false;
            }
        });
        // Same pattern for the fr width field.
        igbt_fr_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_fr_widthedit.getText().toString();
                igbt_fr_widthedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ck width field. This is the last of the width fields that
        // myparamsapply parses.
        igbt_ck_widthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ck_widthedit.getText().toString();
                igbt_ck_widthedit.setText(null);
                return false;
            }
        });
        // The min/max fields use the same listener. myparamsapply does not parse them, but
        // dispatchTouchEvent still restores their text when they are left empty.
        igbt_pc_analogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_pc_analogminedit.getText().toString();
                igbt_pc_analogminedit.setText(null);
                return false;
            }
        });
        // Same pattern for the pc max field.
        igbt_pc_analogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_pc_analogmaxedit.getText().toString();
                igbt_pc_analogmaxedit.setText(null);
                return false;
            }
        });
        // Same pattern for the uke min field.
        igbt_uke_analogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_uke_analogminedit.getText().toString();
                igbt_uke_analogminedit.setText(null);
                return false;
            }
        });
        // Same pattern for the uke max field.
        igbt_uke_analogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_uke_analogmaxedit.getText().toString();
                igbt_uke_analogmaxedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ukenas min field.
        igbt_ukenas_analogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ukenas_analogminedit.getText().toString();
                igbt_ukenas_analogminedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ukenas max field.
        igbt_ukenas_analogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ukenas_analogmaxedit.getText().toString();
                igbt_ukenas_analogmaxedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ukz min field.
        igbt_ukz_analogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ukz_analogminedit.getText().toString();
                igbt_ukz_analogminedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ukz max field.
        igbt_ukz_analogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ukz_analogmaxedit.getText().toString();
                igbt_ukz_analogmaxedit.setText(null);
                return false;
            }
        });
        // Same pattern for the uez min field.
        igbt_uez_analogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_uez_analogminedit.getText().toString();
                igbt_uez_analogminedit.setText(null);
                return false;
            }
        });
        // Same pattern for the uez max field.
        igbt_uez_analogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_uez_analogmaxedit.getText().toString();
                igbt_uez_analogmaxedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ik min field.
        igbt_ik_analogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ik_analogminedit.getText().toString();
                igbt_ik_analogminedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ik max field.
        igbt_ik_analogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ik_analogmaxedit.getText().toString();
                igbt_ik_analogmaxedit.setText(null);
                return false;
            }
        });
        // Same pattern for the fr min field.
        igbt_fr_analogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_fr_analogminedit.getText().toString();
                igbt_fr_analogminedit.setText(null);
                return false;
            }
        });
        // Same pattern for the fr max field.
        igbt_fr_analogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_fr_analogmaxedit.getText().toString();
                igbt_fr_analogmaxedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ck min field.
        igbt_ck_analogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ck_analogminedit.getText().toString();
                igbt_ck_analogminedit.setText(null);
                return false;
            }
        });
        // Same pattern for the ck max field.
        igbt_ck_analogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = igbt_ck_analogmaxedit.getText().toString();
                igbt_ck_analogmaxedit.setText(null);
                return false;
            }
        });
    }

    /**
     * Copies each width EditText into its header's layout width and applies the current text size.
     * Widths are taken as raw pixel values from LayoutParams, with no dp conversion. An empty or
     * non-numeric width field throws NumberFormatException, so a focused field left empty by the
     * touch listener first gets tempedit back.
     */
    void myparamsapply() {
        // getCurrentFocus returns null when no view has focus. The instanceof test then fails and
        // nothing is restored. Only the focused field can be refilled, so any other empty width
        // field would still fail to parse.
        View focus = getCurrentFocus();
        if (focus instanceof EditText && ((EditText) focus).getText().toString().equals("")) {
            ((EditText) focus).setText(tempedit);
        }
        // The same four steps repeat for each header: take the view's params, set the width, hand
        // the params back so the view is laid out again, then set the shared text size. For
        // example, a field holding "120" makes that header 120 pixels wide.
        params = igbt_name_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_name_widthedit.getText().toString());
        igbt_name_headtxt.setLayoutParams(params);
        // Every header gets sizelistview, so the text size stays the same across all columns even
        // though each width differs.
        igbt_name_headtxt.setTextSize(sizelistview);
        // The type header is sized from its own field.
        params = igbt_type_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_type_widthedit.getText().toString());
        igbt_type_headtxt.setLayoutParams(params);
        igbt_type_headtxt.setTextSize(sizelistview);
        // The pc header.
        params = igbt_pc_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_pc_widthedit.getText().toString());
        igbt_pc_headtxt.setLayoutParams(params);
        igbt_pc_headtxt.setTextSize(sizelistview);
        // The uke header.
        params = igbt_uke_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_uke_widthedit.getText().toString());
        igbt_uke_headtxt.setLayoutParams(params);
        igbt_uke_headtxt.setTextSize(sizelistview);
        // The ukenas header.
        params = igbt_ukenas_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_ukenas_widthedit.getText().toString());
        igbt_ukenas_headtxt.setLayoutParams(params);
        igbt_ukenas_headtxt.setTextSize(sizelistview);
        // The ukz header.
        params = igbt_ukz_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_ukz_widthedit.getText().toString());
        igbt_ukz_headtxt.setLayoutParams(params);
        igbt_ukz_headtxt.setTextSize(sizelistview);
        // The uez header.
        params = igbt_uez_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_uez_widthedit.getText().toString());
        igbt_uez_headtxt.setLayoutParams(params);
        igbt_uez_headtxt.setTextSize(sizelistview);
        // The ik header.
        params = igbt_ik_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_ik_widthedit.getText().toString());
        igbt_ik_headtxt.setLayoutParams(params);
        igbt_ik_headtxt.setTextSize(sizelistview);
        // The fr header.
        params = igbt_fr_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_fr_widthedit.getText().toString());
        igbt_fr_headtxt.setLayoutParams(params);
        igbt_fr_headtxt.setTextSize(sizelistview);
        // The ck header is the last. Because the steps run in order, a parse failure in an earlier
        // field stops the headers after it from being updated.
        params = igbt_ck_headtxt.getLayoutParams();
        params.width = Integer.parseInt(igbt_ck_widthedit.getText().toString());
        igbt_ck_headtxt.setLayoutParams(params);
        igbt_ck_headtxt.setTextSize(sizelistview);
    }

    /**
     * Each of the three branches ends by starting IGBTAct. This method never calls finish().
     * Preference writes happen only in the default and OK branches.
     */
    @Override
    public void onClick(View v) {
        // One intent with no extras serves all three branches, so IGBTAct receives nothing beyond
        // the preferences written here.
        Intent intent = new Intent(getApplicationContext(), IGBTAct.class);
        switch (v.getId()) {
            // Cancel commits nothing. Any preview changes to widths, text size, fields or radio
            // buttons are lost, and the stored preferences stay as they were.
            case R.id.igbtbtncancel:
                startActivity(intent);
                break;
            // Writes the default copies captured in onCreate, not the resource values read again.
            // The fields on this screen are not reset; the activity moves on at once.
            case R.id.igbtbtndefault:
                mySPed.putString("igbt_name_width", String.valueOf(igbt_name_widthdefault));
                mySPed.putString("igbt_type_width", String.valueOf(igbt_type_widthdefault));
                mySPed.putString("igbt_pc_width", String.valueOf(igbt_pc_widthdefault));
                mySPed.putString("igbt_uke_width", String.valueOf(igbt_uke_widthdefault));
                mySPed.putString("igbt_ukenas_width", String.valueOf(igbt_ukenas_widthdefault));
                mySPed.putString("igbt_ukz_width", String.valueOf(igbt_ukz_widthdefault));
                mySPed.putString("igbt_uez_width", String.valueOf(igbt_uez_widthdefault));
                mySPed.putString("igbt_ik_width", String.valueOf(igbt_ik_widthdefault));
                mySPed.putString("igbt_fr_width", String.valueOf(igbt_fr_widthdefault));
                mySPed.putString("igbt_ck_width", String.valueOf(igbt_ck_widthdefault));
                // The text size default goes in with the widths, so the slider value is reset as
                // well.
                mySPed.putString("igbt_sizelistview", String.valueOf(sizelistviewdefault));
                mySPed.putString("igbt_pc_analogmin", String.valueOf(igbt_pc_analogmindefault));
                mySPed.putString("igbt_pc_analogmax", String.valueOf(igbt_pc_analogmaxdefault));
                mySPed.putString("igbt_uke_analogmin", String.valueOf(igbt_uke_analogmindefault));
                mySPed.putString("igbt_uke_analogmax", String.valueOf(igbt_uke_analogmaxdefault));
                mySPed.putString("igbt_ukenas_analogmin", String.valueOf(igbt_ukenas_analogmindefault));
                mySPed.putString("igbt_ukenas_analogmax", String.valueOf(igbt_ukenas_analogmaxdefault));
                mySPed.putString("igbt_ukz_analogmin", String.valueOf(igbt_ukz_analogmindefault));
                mySPed.putString("igbt_ukz_analogmax", String.valueOf(igbt_ukz_analogmaxdefault));
                mySPed.putString("igbt_uez_analogmin", String.valueOf(igbt_uez_analogmindefault));
                mySPed.putString("igbt_uez_analogmax", String.valueOf(igbt_uez_analogmaxdefault));
                mySPed.putString("igbt_ik_analogmin", String.valueOf(igbt_ik_analogmindefault));
                mySPed.putString("igbt_ik_analogmax", String.valueOf(igbt_ik_analogmaxdefault));
                mySPed.putString("igbt_fr_analogmin", String.valueOf(igbt_fr_analogmindefault));
                mySPed.putString("igbt_fr_analogmax", String.valueOf(igbt_fr_analogmaxdefault));
                mySPed.putString("igbt_ck_analogmin", String.valueOf(igbt_ck_analogmindefault));
                mySPed.putString("igbt_ck_analogmax", String.valueOf(igbt_ck_analogmaxdefault));
                // The default radio positions are written as child indexes in text form, which is
                // the format onCreate reads back with getChildAt.
                mySPed.putString("igbt_pc_rgznak", String.valueOf(igbt_pc_rgznakdefault));
                mySPed.putString("igbt_uke_rgznak", String.valueOf(igbt_uke_rgznakdefault));
                mySPed.putString("igbt_ukenas_rgznak", String.valueOf(igbt_ukenas_rgznakdefault));
                mySPed.putString("igbt_ukz_rgznak", String.valueOf(igbt_ukz_rgznakdefault));
                mySPed.putString("igbt_uez_rgznak", String.valueOf(igbt_uez_rgznakdefault));
                mySPed.putString("igbt_ik_rgznak", String.valueOf(igbt_ik_rgznakdefault));
                mySPed.putString("igbt_fr_rgznak", String.valueOf(igbt_fr_rgznakdefault));
                mySPed.putString("igbt_ck_rgznak", String.valueOf(igbt_ck_rgznakdefault));
                // commit writes synchronously on the main thread, so the values are stored before
                // startActivity runs. Its boolean result is not checked.
                mySPed.commit();
                Toast.makeText(getApplicationContext(), "Настройки по умолчанию", Toast.LENGTH_SHORT).show();
                startActivity(intent);
                break;
            // The field values are saved as typed. An empty field is skipped, so its key keeps
            // whatever was stored before. The text is not parsed here, so whatever was typed is
            // stored as it is.
            case R.id.igbtbtnok:
                // An empty value is skipped rather than stored. Stored "" is harmless anyway,
                // because onCreate ignores it, but skipping keeps the previous value. When a
                // focused field is empty, the touch that presses OK first passes through
                // dispatchTouchEvent, which puts tempedit back into it.
                if (!igbt_name_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_name_width", igbt_name_widthedit.getText().toString());
                if (!igbt_type_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_type_width", igbt_type_widthedit.getText().toString());
                if (!igbt_pc_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_pc_width", igbt_pc_widthedit.getText().toString());
                if (!igbt_uke_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_uke_width", igbt_uke_widthedit.getText().toString());
                if (!igbt_ukenas_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ukenas_width", igbt_ukenas_widthedit.getText().toString());
                if (!igbt_ukz_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ukz_width", igbt_ukz_widthedit.getText().toString());
                if (!igbt_uez_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_uez_width", igbt_uez_widthedit.getText().toString());
                if (!igbt_ik_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ik_width", igbt_ik_widthedit.getText().toString());
                if (!igbt_fr_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_fr_width", igbt_fr_widthedit.getText().toString());
                if (!igbt_ck_widthedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ck_width", igbt_ck_widthedit.getText().toString());
                // The min/max pairs are saved with the same rule of skipping empty fields. No
                // check makes min smaller than max.
                if (!igbt_pc_analogminedit.getText().toString().equals(""))
                    mySPed.putString("igbt_pc_analogmin", igbt_pc_analogminedit.getText().toString());
                if (!igbt_pc_analogmaxedit.getText().toString().equals(""))
                    mySPed.putString("igbt_pc_analogmax", igbt_pc_analogmaxedit.getText().toString());
                if (!igbt_uke_analogminedit.getText().toString().equals(""))
                    mySPed.putString("igbt_uke_analogmin", igbt_uke_analogminedit.getText().toString());
                if (!igbt_uke_analogmaxedit.getText().toString().equals(""))
                    mySPed.putString("igbt_uke_analogmax", igbt_uke_analogmaxedit.getText().toString());
                if (!igbt_ukenas_analogminedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ukenas_analogmin", igbt_ukenas_analogminedit.getText().toString());
                if (!igbt_ukenas_analogmaxedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ukenas_analogmax", igbt_ukenas_analogmaxedit.getText().toString());
                if (!igbt_ukz_analogminedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ukz_analogmin", igbt_ukz_analogminedit.getText().toString());
                if (!igbt_ukz_analogmaxedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ukz_analogmax", igbt_ukz_analogmaxedit.getText().toString());
                if (!igbt_uez_analogminedit.getText().toString().equals(""))
                    mySPed.putString("igbt_uez_analogmin", igbt_uez_analogminedit.getText().toString());
                if (!igbt_uez_analogmaxedit.getText().toString().equals(""))
                    mySPed.putString("igbt_uez_analogmax", igbt_uez_analogmaxedit.getText().toString());
                if (!igbt_ik_analogminedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ik_analogmin", igbt_ik_analogminedit.getText().toString());
                if (!igbt_ik_analogmaxedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ik_analogmax", igbt_ik_analogmaxedit.getText().toString());
                if (!igbt_fr_analogminedit.getText().toString().equals(""))
                    mySPed.putString("igbt_fr_analogmin", igbt_fr_analogminedit.getText().toString());
                if (!igbt_fr_analogmaxedit.getText().toString().equals(""))
                    mySPed.putString("igbt_fr_analogmax", igbt_fr_analogmaxedit.getText().toString());
                if (!igbt_ck_analogminedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ck_analogmin", igbt_ck_analogminedit.getText().toString());
                if (!igbt_ck_analogmaxedit.getText().toString().equals(""))
                    mySPed.putString("igbt_ck_analogmax", igbt_ck_analogmaxedit.getText().toString());
                // The text size is always saved, since sizelistview holds either the loaded value
                // or the latest slider position.
                mySPed.putString("igbt_sizelistview", String.valueOf(sizelistview));

                // The checked child is turned into its position: findViewById resolves the checked
                // id to a view, and indexOfChild gives its index. For example, with the third
                // button checked, "2" is stored, and getChildAt(2) in onCreate checks it again.
                mySPed.putString("igbt_pc_rgznak", String.valueOf(igbt_pc_rg.indexOfChild(findViewById(igbt_pc_rg.getCheckedRadioButtonId()))));
                mySPed.putString("igbt_uke_rgznak", String.valueOf(igbt_uke_rg.indexOfChild(findViewById(igbt_uke_rg.getCheckedRadioButtonId()))));
                mySPed.putString("igbt_ukenas_rgznak", String.valueOf(igbt_ukenas_rg.indexOfChild(findViewById(igbt_ukenas_rg.getCheckedRadioButtonId()))));
                mySPed.putString("igbt_ukz_rgznak", String.valueOf(igbt_ukz_rg.indexOfChild(findViewById(igbt_ukz_rg.getCheckedRadioButtonId()))));
                mySPed.putString("igbt_uez_rgznak", String.valueOf(igbt_uez_rg.indexOfChild(findViewById(igbt_uez_rg.getCheckedRadioButtonId()))));
                mySPed.putString("igbt_ik_rgznak", String.valueOf(igbt_ik_rg.indexOfChild(findViewById(igbt_ik_rg.getCheckedRadioButtonId()))));
                mySPed.putString("igbt_fr_rgznak", String.valueOf(igbt_fr_rg.indexOfChild(findViewById(igbt_fr_rg.getCheckedRadioButtonId()))));
                mySPed.putString("igbt_ck_rgznak", String.valueOf(igbt_ck_rg.indexOfChild(findViewById(igbt_ck_rg.getCheckedRadioButtonId()))));

                // All the puts above are written here in one commit. Nothing reaches storage
                // before this line.
                mySPed.commit();
                Toast.makeText(getApplicationContext(), "Настройки сохранены", Toast.LENGTH_SHORT).show();
                startActivity(intent);
                break;
            // Only the three buttons are registered with this listener in onCreate, so any other
            // id reaching here just shows this toast and starts nothing.
            default:
                Toast.makeText(getApplicationContext(), "onclick=default", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs before any child view sees the touch. When a field has focus, it is restored if empty,
     * loses focus, hides the keyboard and the widths are applied again, all before the touch is
     * passed on. For example, when the user moves from one width field to another, the first field
     * is restored and applied, and then the second field's onTouch saves and clears its own text.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //скрыть клавиатуру при нажатии за пределами EditText
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN gets here, once per gesture, so the restore and apply run once
            // rather than on every move event.
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                // Puts back the text saved when the field was touched. This keeps myparamsapply
                // from parsing "" and keeps the OK button from skipping a field the user only
                // tapped.
                if (((EditText) v).getText().toString().equals(""))
                    ((EditText) v).setText(tempedit);
                // Focus is cleared before myparamsapply runs, so that method's own restore step
                // sees a different focused view or none at all. The restore just above is
                // therefore the one that counts for this field.
                v.clearFocus();
                myKeyboardHidden(v);
                // The widths are applied again on every tap while a field is focused, so an edit
                // shows on the headers once the user taps elsewhere.
                myparamsapply();
            }
        }
        // The event is always passed on, so buttons, sliders and the fields themselves still get
        // the touch after the handling above.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Adds Enter handling to the ten width fields only. The min/max fields have no key listener,
     * because nothing on this screen previews them.
     */
    public void myEdittextClick() {
        igbt_name_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press apply the widths once instead of
                // twice, on key down and again on key up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // The keyboard is hidden first, and then myparamsapply parses every width
                        // field. If this field is empty, it gets tempedit back because it still
                        // has focus.
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                // Returning false leaves the key unconsumed, so the EditText still handles Enter
                // itself.
                return false;
            }
        });
        // Same Enter handling for the type width field.
        igbt_type_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                return false;
            }
        });
        // Same Enter handling for the pc width field.
        igbt_pc_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                return false;
            }
        });
        // Same Enter handling for the uke width field.
        igbt_uke_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                return false;
            }
        });
        // Same Enter handling for the ukenas width field.
        igbt_ukenas_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                return false;
            }
        });
        // Same Enter handling for the ukz width field.
        igbt_ukz_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                return false;
            }
        });
        // Same Enter handling for the uez width field.
        igbt_uez_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                return false;
            }
        });
        // Same Enter handling for the ik width field.
        igbt_ik_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                return false;
            }
        });
        // Same Enter handling for the fr width field.
        igbt_fr_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                return false;
            }
        });
        // Same Enter handling for the ck width field, the last one listed.
        igbt_ck_widthedit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        myKeyboardHidden(v);
                        myparamsapply();
                    }
                }
                return false;
            }
        });
    }

    //скрыть клавиатуру
    private void myKeyboardHidden(View v) {
        // The input method service is looked up through the application context each time. Nothing
        // caches it between calls.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // A null manager throws AssertionError. Callers in dispatchTouchEvent and the key
        // listeners do not catch it, so myparamsapply would not run after it.
        if (imm == null) {
            throw new AssertionError();
        } else if (imm.isAcceptingText()) {
            // The keyboard is hidden for the window that v belongs to. The flag 0 means no extra
            // conditions on the request.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}

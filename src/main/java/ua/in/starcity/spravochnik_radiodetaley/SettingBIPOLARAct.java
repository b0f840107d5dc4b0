/*
 * Settings screen that edits nine column widths, a shared text size, fourteen min/max bounds and
 * one radio choice in each of seven groups, all kept as strings in the "mysetting"
 * SharedPreferences. onCreate reads integer resources as defaults, overlays any stored strings,
 * fills the form, then previews the widths and text size on nine header TextViews through
 * myparamsapply. Pressing an edit field clears it and remembers its old text in tempedit. A later
 * press anywhere (dispatchTouchEvent), or Enter in a width field (myEdittextClick), puts that text
 * back if the field is still empty, hides the keyboard and reapplies the preview. onClick writes
 * either the defaults or the form contents, commits, and opens BIPOLARAct; cancel opens it without
 * writing.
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
 * Registered as click listener for the three buttons; onClick tells them apart by view id.
 */
public class SettingBIPOLARAct extends Activity implements View.OnClickListener {

    /* значения начальной заполнённости полей */
    int BIPOLARnamewidth, BIPOLARtypewidth, BIPOLARikwidth, BIPOLARpkwidth,
            BIPOLARukewidth, BIPOLARukbwidth, BIPOLARuebwidth, BIPOLARftwidth,
            BIPOLARhfewidth;
    /**
     * Copies of the resource values, taken in onCreate before stored preferences overwrite the
     * working fields. The default button writes these back, so they must keep the resource values
     * for the life of the activity.
     */
    int namewidthdefault, typewidthdefault, ikwidthdefault, pkwidthdefault,
            ukewidthdefault, ukbwidthdefault, uebwidthdefault, ftwidthdefault,
            hfewidthdefault;
    /**
     * Lower and upper bounds, seven pairs; every pair starts from the same two resources and may
     * be overridden by preferences. This activity only shows, restores and saves them; nothing in
     * its preview depends on them.
     */
    int ikanalogmin, ikanalogmax, pkanalogmin, pkanalogmax,
            ukeanalogmin, ukeanalogmax, ukbanalogmin, ukbanalogmax,
            uebanalogmin, uebanalogmax, ftanalogmin, ftanalogmax,
            hfeanalogmin, hfeanalogmax;
    /**
     * Resource snapshots of the bounds above. All seven pairs are read from the same two
     * resources, so every min default equals every other min default, and likewise for max.
     */
    int ikanalogmindefault, ikanalogmaxdefault, pkanalogmindefault, pkanalogmaxdefault,
            ukeanalogmindefault, ukeanalogmaxdefault, ukbanalogmindefault, ukbanalogmaxdefault,
            uebanalogmindefault, uebanalogmaxdefault, ftanalogmindefault, ftanalogmaxdefault,
            hfeanalogmindefault, hfeanalogmaxdefault;
    /**
     * Default position of the checked child in each of the seven radio groups, all from one
     * resource. The value is a child index, not a view id: 0 selects the first button of a group.
     */
    int ikrgznakdefault, pkrgznakdefault, ukergznakdefault, ukbrgznakdefault, uebrgznakdefault,
            ftrgznakdefault, hfergznakdefault;
    /**
     * Text size for the nine headers, passed to TextView.setTextSize(float), which takes
     * scaled-pixel units. It follows the seek bar progress and is written on OK even when
     * unchanged.
     */
    int sizelistview, sizelistviewdefault;
    /**
     * One slot shared by all edit fields. It holds the text of the field most recently pressed,
     * and that text is what an emptied field gets back, so only the last pressed field's old value
     * is remembered.
     */
    String tempedit;

    /**
     * Scratch reference reused for each header in myparamsapply; it points at the header's own
     * LayoutParams, which are changed in place and then set back on the view.
     */
    ViewGroup.LayoutParams params;
    Button btncancel, btnok, btndefault;
    EditText namewidthedit, typewidthedit, ikwidthedit, pkwidthedit, ukewidthedit, ukbwidthedit, uebwidthedit, ftwidthedit, hfewidthedit;
    EditText ikanalogminedit, ikanalogmaxedit, pkanalogminedit, pkanalogmaxedit, ukeanalogminedit, ukeanalogmaxedit, ukbanalogminedit,
            ukbanalogmaxedit, uebanalogminedit, uebanalogmaxedit, ftanalogminedit, ftanalogmaxedit, hfeanalogminedit, hfeanalogmaxedit;
    TextView sizelistviewinttxt;
    TextView nameheadtxt, typeheadtxt, ikheadtxt, pkheadtxt, ukeheadtxt, ukbheadtxt, uebheadtxt, ftheadtxt, hfeheadtxt;
    RadioGroup ikrg, pkrg, ukerg, ukbrg, uebrg, ftrg, hferg;

    /**
     * The editor is created once in onCreate and reused by both the default and the OK branch;
     * puts reach storage only through commit.
     */
    SharedPreferences mySP;
    SharedPreferences.Editor mySPed;

    /**
     * May be null, which onCreate checks. In that case no change listener exists and the size
     * stays at its loaded value.
     */
    SeekBar sbsizelistview;

    /**
     * Order matters here. Views are looked up first. Resource defaults are read and copied to the
     * *default fields, then stored strings override the working values. Only after the form holds
     * text can myparamsapply parse it. The seek bar listener is attached after setProgress.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_bipolar);


        // Each of the three buttons routes to this activity's onClick.
        btncancel = findViewById(R.id.BIPOLARbtncancel);
        btnok = findViewById(R.id.BIPOLARbtnok);
        btndefault = findViewById(R.id.BIPOLARbtndefault);
        btncancel.setOnClickListener(this);
        btnok.setOnClickListener(this);
        btndefault.setOnClickListener(this);

        sizelistviewinttxt = findViewById(R.id.BIPOLARsizelistviewinttxt);
        sbsizelistview = findViewById(R.id.BIPOLARsbsizelistview);
        namewidthedit = findViewById(R.id.BIPOLARnamewidthedit);
        typewidthedit = findViewById(R.id.BIPOLARtypewidthedit);
        ikwidthedit = findViewById(R.id.BIPOLARikwidthedit);
        pkwidthedit = findViewById(R.id.BIPOLARpkwidthedit);
        ukewidthedit = findViewById(R.id.BIPOLARukewidthedit);
        ukbwidthedit = findViewById(R.id.BIPOLARukbwidthedit);
        uebwidthedit = findViewById(R.id.BIPOLARuebwidthedit);
        ftwidthedit = findViewById(R.id.BIPOLARftwidthedit);
        hfewidthedit = findViewById(R.id.BIPOLARhfewidthedit);
        hfewidthedit = findViewById(R.id.BIPOLARhfewidthedit);
        ikanalogminedit = findViewById(R.id.BIPOLARikanalogminedit);
        ikanalogmaxedit = findViewById(R.id.BIPOLARikanalogmaxedit);
        pkanalogminedit = findViewById(R.id.BIPOLARpkanalogminedit);
        pkanalogmaxedit = findViewById(R.id.BIPOLARpkanalogmaxedit);
        ukeanalogminedit = findViewById(R.id.BIPOLARukeanalogminedit);
        ukeanalogmaxedit = findViewById(R.id.BIPOLARukeanalogmaxedit);
        ukbanalogminedit = findViewById(R.id.BIPOLARukbanalogminedit);
        ukbanalogmaxedit = findViewById(R.id.BIPOLARukbanalogmaxedit);
        uebanalogminedit = findViewById(R.id.BIPOLARuebanalogminedit);
        uebanalogmaxedit = findViewById(R.id.BIPOLARuebanalogmaxedit);
        ftanalogminedit = findViewById(R.id.BIPOLARftanalogminedit);
        ftanalogmaxedit = findViewById(R.id.BIPOLARftanalogmaxedit);
        hfeanalogminedit = findViewById(R.id.BIPOLARhfeanalogminedit);
        hfeanalogmaxedit = findViewById(R.id.BIPOLARhfeanalogmaxedit);
        nameheadtxt = findViewById(R.id.BIPOLARnameheadtxt);
        typeheadtxt = findViewById(R.id.BIPOLARtypeheadtxt);
        ikheadtxt = findViewById(R.id.BIPOLARikheadtxt);
        pkheadtxt = findViewById(R.id.BIPOLARpkheadtxt);
        ukeheadtxt = findViewById(R.id.BIPOLARukeheadtxt);
        ukbheadtxt = findViewById(R.id.BIPOLARukbheadtxt);
        uebheadtxt = findViewById(R.id.BIPOLARuebheadtxt);
        ftheadtxt = findViewById(R.id.BIPOLARftheadtxt);
        hfeheadtxt = findViewById(R.id.BIPOLARhfeheadtxt);

        // Children of each group are addressed by position. onCreate checks getChildAt(index) and
        // OK stores indexOfChild of the checked button, so reordering buttons in the layout
        // changes what a stored index means.
        ikrg = findViewById(R.id.BIPOLARikrg);
        pkrg = findViewById(R.id.BIPOLARpkrg);
        ukerg = findViewById(R.id.BIPOLARukerg);
        ukbrg = findViewById(R.id.BIPOLARukbrg);
        uebrg = findViewById(R.id.BIPOLARuebrg);
        ftrg = findViewById(R.id.BIPOLARftrg);
        hferg = findViewById(R.id.BIPOLARhferg);

        // Private-mode preferences file. Every key read or written here carries the BIPOLAR
        // prefix, and every value is stored as a string and parsed back with Integer.parseInt.
        mySP = getSharedPreferences("mysetting", MODE_PRIVATE);
        mySPed = mySP.edit();

        /* считка исходных настроек без коммита */
        sizelistview = getResources().getInteger(R.integer.BIPOLARsizelistviewint);
        // Width defaults: one integer resource per column, nine in all, matching the nine width
        // fields and the nine headers.
        BIPOLARnamewidth = getResources().getInteger(R.integer.BIPOLARnamewidth);
        BIPOLARtypewidth = getResources().getInteger(R.integer.BIPOLARtypewidth);
        BIPOLARikwidth = getResources().getInteger(R.integer.BIPOLARikwidth);
        BIPOLARpkwidth = getResources().getInteger(R.integer.BIPOLARpkwidth);
        BIPOLARukewidth = getResources().getInteger(R.integer.BIPOLARukewidth);
        BIPOLARukbwidth = getResources().getInteger(R.integer.BIPOLARukbwidth);
        BIPOLARuebwidth = getResources().getInteger(R.integer.BIPOLARuebwidth);
        BIPOLARftwidth = getResources().getInteger(R.integer.BIPOLARftwidth);
        BIPOLARhfewidth = getResources().getInteger(R.integer.BIPOLARhfewidth);

        // The same pair of resources seeds all seven bound pairs.
        ikanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
        ikanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
        pkanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
        pkanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
        ukeanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
        ukeanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
        ukbanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
        ukbanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
        uebanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
        uebanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
        ftanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
        ftanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);
        hfeanalogmin = getResources().getInteger(R.integer.BIPOLARanalogmin);
        hfeanalogmax = getResources().getInteger(R.integer.BIPOLARanalogmax);

        // All seven radio defaults come from one resource. It is later passed to getChildAt, so it
        // must be a valid child position in every group.
        ikrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
        pkrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
        ukergznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
        ukbrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
        uebrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
        ftrgznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);
        hfergznakdefault = getResources().getInteger(R.integer.BIPOLARrgznakdefault);

        /* запоминание дефолтных настроек */
        sizelistviewdefault = sizelistview;
        // The snapshot has to be taken here, between reading resources and reading preferences. If
        // it were taken later, the defaults would hold the user's stored values and the default
        // button would write those back.
        namewidthdefault = BIPOLARnamewidth;
        typewidthdefault= BIPOLARtypewidth;
        ikwidthdefault = BIPOLARikwidth;
        pkwidthdefault = BIPOLARpkwidth;
        ukewidthdefault = BIPOLARukewidth;
        ukbwidthdefault = BIPOLARukbwidth;
        uebwidthdefault = BIPOLARuebwidth;
        ftwidthdefault = BIPOLARftwidth;
        hfewidthdefault = BIPOLARhfewidth;
        ikanalogmindefault = ikanalogmin;
        ikanalogmaxdefault = ikanalogmax;
        pkanalogmindefault = pkanalogmin;
        pkanalogmaxdefault = pkanalogmax;
        ukeanalogmindefault = ukeanalogmin;
        ukeanalogmaxdefault = ukeanalogmax;
        ukbanalogmindefault = ukbanalogmin;
        ukbanalogmaxdefault = ukbanalogmax;
        uebanalogmindefault = uebanalogmin;
        uebanalogmaxdefault = uebanalogmax;
        ftanalogmindefault = ftanalogmin;
        ftanalogmaxdefault = ftanalogmax;
        hfeanalogmindefault = hfeanalogmin;
        hfeanalogmaxdefault = hfeanalogmax;

        /* загрузка значений из настроек */
        if (!mySP.getString("BIPOLARsizelistview", String.valueOf(sizelistviewdefault)).equals("")) {
            // The fallback is sizelistviewdefault, which at this point equals sizelistview, so an
            // absent key leaves the resource size in place.
            sizelistview = Integer.parseInt(mySP.getString("BIPOLARsizelistview", String.valueOf(sizelistviewdefault)));
        }
        // getString gets the current resource value as fallback, so three cases arise. If the key
        // is absent, the fallback string, e.g. "100", parses back to 100 and nothing changes. If
        // the key holds "120", the width becomes 120. If the key holds "", the test fails and 100
        // stays. A stored string that is not a decimal integer makes parseInt throw.
        if (!mySP.getString("BIPOLARnamewidth", String.valueOf(BIPOLARnamewidth)).equals("")) {
            BIPOLARnamewidth = Integer.parseInt(mySP.getString("BIPOLARnamewidth", String.valueOf(BIPOLARnamewidth)));
        }
        if (!mySP.getString("BIPOLARtypewidth", String.valueOf(BIPOLARtypewidth)).equals("")) {
            BIPOLARtypewidth = Integer.parseInt(mySP.getString("BIPOLARtypewidth", String.valueOf(BIPOLARtypewidth)));
        }
        if (!mySP.getString("BIPOLARikwidth", String.valueOf(BIPOLARikwidth)).equals("")) {
            BIPOLARikwidth = Integer.parseInt(mySP.getString("BIPOLARikwidth", String.valueOf(BIPOLARikwidth)));
        }
        if (!mySP.getString("BIPOLARpkwidth", String.valueOf(BIPOLARpkwidth)).equals("")) {
            BIPOLARpkwidth = Integer.parseInt(mySP.getString("BIPOLARpkwidth", String.valueOf(BIPOLARpkwidth)));
        }
        if (!mySP.getString("BIPOLARukewidth", String.valueOf(BIPOLARukewidth)).equals("")) {
            BIPOLARukewidth = Integer.parseInt(mySP.getString("BIPOLARukewidth", String.valueOf(BIPOLARukewidth)));
        }
        if (!mySP.getString("BIPOLARukbwidth", String.valueOf(BIPOLARukbwidth)).equals("")) {
            BIPOLARukbwidth = Integer.parseInt(mySP.getString("BIPOLARukbwidth", String.valueOf(BIPOLARukbwidth)));
        }
        if (!mySP.getString("BIPOLARuebwidth", String.valueOf(BIPOLARuebwidth)).equals("")) {
            BIPOLARuebwidth = Integer.parseInt(mySP.getString("BIPOLARuebwidth", String.valueOf(BIPOLARuebwidth)));
        }
        if (!mySP.getString("BIPOLARftwidth", String.valueOf(BIPOLARftwidth)).equals("")) {
            BIPOLARftwidth = Integer.parseInt(mySP.getString("BIPOLARftwidth", String.valueOf(BIPOLARftwidth)));
        }
        if (!mySP.getString("BIPOLARhfewidth", String.valueOf(BIPOLARhfewidth)).equals("")) {
            BIPOLARhfewidth = Integer.parseInt(mySP.getString("BIPOLARhfewidth", String.valueOf(BIPOLARhfewidth)));
        }
        // The fourteen bound keys load the same way, each one independently of its partner.
        if (!mySP.getString("BIPOLARikanalogmin", String.valueOf(ikanalogmin)).equals("")) {
            ikanalogmin = Integer.parseInt(mySP.getString("BIPOLARikanalogmin", String.valueOf(ikanalogmin)));
        }
        if (!mySP.getString("BIPOLARikanalogmax", String.valueOf(ikanalogmax)).equals("")) {
            ikanalogmax = Integer.parseInt(mySP.getString("BIPOLARikanalogmax", String.valueOf(ikanalogmax)));
        }
        if (!mySP.getString("BIPOLARpkanalogmin", String.valueOf(pkanalogmin)).equals("")) {
            pkanalogmin = Integer.parseInt(mySP.getString("BIPOLARpkanalogmin", String.valueOf(pkanalogmin)));
        }
        if (!mySP.getString("BIPOLARpkanalogmax", String.valueOf(pkanalogmax)).equals("")) {
            pkanalogmax = Integer.parseInt(mySP.getString("BIPOLARpkanalogmax", String.valueOf(pkanalogmax)));
        }
        if (!mySP.getString("BIPOLARukeanalogmin", String.valueOf(ukeanalogmin)).equals("")) {
            ukeanalogmin = Integer.parseInt(mySP.getString("BIPOLARukeanalogmin", String.valueOf(ukeanalogmin)));
        }
        if (!mySP.getString("BIPOLARukeanalogmax", String.valueOf(ukeanalogmax)).equals("")) {
            ukeanalogmax = Integer.parseInt(mySP.getString("BIPOLARukeanalogmax", String.valueOf(ukeanalogmax)));
        }
        if (!mySP.getString("BIPOLARukbanalogmin", String.valueOf(ukbanalogmin)).equals("")) {
            ukbanalogmin = Integer.parseInt(mySP.getString("BIPOLARukbanalogmin", String.valueOf(ukbanalogmin)));
        }
        if (!mySP.getString("BIPOLARukbanalogmax", String.valueOf(ukbanalogmax)).equals("")) {
            ukbanalogmax = Integer.parseInt(mySP.getString("BIPOLARukbanalogmax", String.valueOf(ukbanalogmax)));
        }
        if (!mySP.getString("BIPOLARuebanalogmin", String.valueOf(uebanalogmin)).equals("")) {
            uebanalogmin = Integer.parseInt(mySP.getString("BIPOLARuebanalogmin", String.valueOf(uebanalogmin)));
        }
        if (!mySP.getString("BIPOLARuebanalogmax", String.valueOf(uebanalogmax)).equals("")) {
            uebanalogmax = Integer.parseInt(mySP.getString("BIPOLARuebanalogmax", String.valueOf(uebanalogmax)));
        }
        if (!mySP.getString("BIPOLARftanalogmin", String.valueOf(ftanalogmin)).equals("")) {
            ftanalogmin = Integer.parseInt(mySP.getString("BIPOLARftanalogmin", String.valueOf(ftanalogmin)));
        }
        if (!mySP.getString("BIPOLARftanalogmax", String.valueOf(ftanalogmax)).equals("")) {
            ftanalogmax = Integer.parseInt(mySP.getString("BIPOLARftanalogmax", String.valueOf(ftanalogmax)));
        }
        if (!mySP.getString("BIPOLARhfeanalogmin", String.valueOf(hfeanalogmin)).equals("")) {
            hfeanalogmin = Integer.parseInt(mySP.getString("BIPOLARhfeanalogmin", String.valueOf(hfeanalogmin)));
        }
        if (!mySP.getString("BIPOLARhfeanalogmax", String.valueOf(hfeanalogmax)).equals("")) {
            hfeanalogmax = Integer.parseInt(mySP.getString("BIPOLARhfeanalogmax", String.valueOf(hfeanalogmax)));
        }

        /* заполнение формы */
        namewidthedit.setText(String.valueOf(BIPOLARnamewidth));
        // Fields show the loaded numbers as decimal text. myparamsapply and the OK branch read
        // them back from this text, not from the int fields.
        typewidthedit.setText(String.valueOf(BIPOLARtypewidth));
        ikwidthedit.setText(String.valueOf(BIPOLARikwidth));
        pkwidthedit.setText(String.valueOf(BIPOLARpkwidth));
        ukewidthedit.setText(String.valueOf(BIPOLARukewidth));
        ukbwidthedit.setText(String.valueOf(BIPOLARukbwidth));
        uebwidthedit.setText(String.valueOf(BIPOLARuebwidth));
        ftwidthedit.setText(String.valueOf(BIPOLARftwidth));
        hfewidthedit.setText(String.valueOf(BIPOLARhfewidth));
        ikanalogminedit.setText(String.valueOf(ikanalogmin));
        ikanalogmaxedit.setText(String.valueOf(ikanalogmax));
        pkanalogminedit.setText(String.valueOf(pkanalogmin));
        pkanalogmaxedit.setText(String.valueOf(pkanalogmax));
        ukeanalogminedit.setText(String.valueOf(ukeanalogmin));
        ukeanalogmaxedit.setText(String.valueOf(ukeanalogmax));
        ukbanalogminedit.setText(String.valueOf(ukbanalogmin));
        ukbanalogmaxedit.setText(String.valueOf(ukbanalogmax));
        uebanalogminedit.setText(String.valueOf(uebanalogmin));
        uebanalogmaxedit.setText(String.valueOf(uebanalogmax));
        ftanalogminedit.setText(String.valueOf(ftanalogmin));
        ftanalogmaxedit.setText(String.valueOf(ftanalogmax));
        hfeanalogminedit.setText(String.valueOf(hfeanalogmin));
        hfeanalogmaxedit.setText(String.valueOf(hfeanalogmax));
        // The label shows the size in parentheses, e.g. "(14)"; onProgressChanged rewrites it the
        // same way.
        sizelistviewinttxt.setText("("+sizelistview+")");

        /* заполнение радиогрупп */
        ((RadioButton) ikrg.getChildAt(Integer.parseInt(mySP.getString("BIPOLARikrgznak", String.valueOf(ikrgznakdefault))))).setChecked(true);
        ((RadioButton) pkrg.getChildAt(Integer.parseInt(mySP.getString("BIPOLARpkrgznak", String.valueOf(pkrgznakdefault))))).setChecked(true);
        ((RadioButton) ukerg.getChildAt(Integer.parseInt(mySP.getString("BIPOLARukergznak", String.valueOf(ukergznakdefault))))).setChecked(true);
        ((RadioButton) ukbrg.getChildAt(Integer.parseInt(mySP.getString("BIPOLARukbrgznak", String.valueOf(ukbrgznakdefault))))).setChecked(true);
        ((RadioButton) uebrg.getChildAt(Integer.parseInt(mySP.getString("BIPOLARuebrgznak", String.valueOf(uebrgznakdefault))))).setChecked(true);
        ((RadioButton) ftrg.getChildAt(Integer.parseInt(mySP.getString("BIPOLARftrgznak", String.valueOf(ftrgznakdefault))))).setChecked(true);
        ((RadioButton) hferg.getChildAt(Integer.parseInt(mySP.getString("BIPOLARhfergznak", String.valueOf(hfergznakdefault))))).setChecked(true);

        //применение настроек пользователя
        myparamsapply();

        // setProgress runs before the listener is attached, so the initial value does not call
        // onProgressChanged; the headers already got this size from myparamsapply.
        if (sbsizelistview != null) {
            sbsizelistview.setProgress(sizelistview);
            sbsizelistview.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Dragging to 18 sets sizelistview to 18, shows "(18)" and resizes all nine
                    // headers at once. Widths are not reapplied here, and the value persists only
                    // once OK writes it.
                    sizelistview = progress;
                    sizelistviewinttxt.setText("("+sizelistview+")");
                    nameheadtxt.setTextSize(sizelistview);
                    typeheadtxt.setTextSize(sizelistview);
                    ikheadtxt.setTextSize(sizelistview);
                    pkheadtxt.setTextSize(sizelistview);
                    ukeheadtxt.setTextSize(sizelistview);
                    ukbheadtxt.setTextSize(sizelistview);
                    uebheadtxt.setTextSize(sizelistview);
                    ftheadtxt.setTextSize(sizelistview);
                    hfeheadtxt.setTextSize(sizelistview);
                }

                // Start and stop of dragging need no handling; every change is taken in
                // onProgressChanged.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        //скрытие клавы при запуске
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //сброс курсора и клавы по enter
        myEdittextClick();

        //назначим прослушиватель этих редакторов для определения их нажатия
        namewidthedit.setOnTouchListener(new View.OnTouchListener() {
            // onTouch sees every event of a gesture. Only ACTION_DOWN copies the text into
            // tempedit, while every event clears the field, so the field is empty by the time the
            // finger lifts. Returning false lets the EditText still handle the touch and take
            // focus. The activity's dispatchTouchEvent runs before this, so an empty field that
            // had focus is refilled from the old tempedit before this press overwrites it.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This is the current text at the first touch, so a value typed in an earlier
                // edit but not yet saved is what gets restored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = namewidthedit.getText().toString();
                // Clearing runs on move and up events too, after the text was already saved on
                // down.
                namewidthedit.setText(null);
                return false;
            }
        });
        // Same pattern as the name field: save on down, clear on every event.
        typewidthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = typewidthedit.getText().toString();
                typewidthedit.setText(null);
                return false;
            }
        });
        ikwidthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ikwidthedit.getText().toString();
                ikwidthedit.setText(null);
                return false;
            }
        });
        pkwidthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = pkwidthedit.getText().toString();
                pkwidthedit.setText(null);
                return false;
            }
        });
        ukewidthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ukewidthedit.getText().toString();
                ukewidthedit.setText(null);
                return false;
            }
        });
        ukbwidthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ukbwidthedit.getText().toString();
                ukbwidthedit.setText(null);
                return false;
            }
        });
        uebwidthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = uebwidthedit.getText().toString();
                uebwidthedit.setText(null);
                return false;
            }
        });
        ftwidthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ftwidthedit.getText().toString();
                ftwidthedit.setText(null);
                return false;
            }
        });
        hfewidthedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = hfewidthedit.getText().toString();
                hfewidthedit.setText(null);
                return false;
            }
        });

        // The fourteen bound fields use the same clear-and-remember handling. They get no Enter
        // listener in myEdittextClick and myparamsapply never parses them, so an emptied bound
        // field is refilled only by the next press, through dispatchTouchEvent.
        ikanalogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ikanalogminedit.getText().toString();
                ikanalogminedit.setText(null);
                return false;
            }
        });
        ikanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ikanalogmaxedit.getText().toString();
                ikanalogmaxedit.setText(null);
                return false;
            }
        });
        pkanalogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = pkanalogminedit.getText().toString();
                pkanalogminedit.setText(null);
                return false;
            }
        });
        pkanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = pkanalogmaxedit.getText().toString();
                pkanalogmaxedit.setText(null);
                return false;
            }
        });
        ukeanalogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ukeanalogminedit.getText().toString();
                ukeanalogminedit.setText(null);
                return false;
            }
        });
        ukeanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ukeanalogmaxedit.getText().toString();
                ukeanalogmaxedit.setText(null);
                return false;
            }
        });
        ukbanalogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ukbanalogminedit.getText().toString();
                ukbanalogminedit.setText(null);
                return false;
            }
        });
        ukbanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ukbanalogmaxedit.getText().toString();
                ukbanalogmaxedit.setText(null);
                return false;
            }
        });
        uebanalogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = uebanalogminedit.getText().toString();
                uebanalogminedit.setText(null);
                return false;
            }
        });
        uebanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = uebanalogmaxedit.getText().toString();
                uebanalogmaxedit.setText(null);
                return false;
            }
        });
        ftanalogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ftanalogminedit.getText().toString();
                ftanalogminedit.setText(null);
                return false;
            }
        });
        ftanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = ftanalogmaxedit.getText().toString();
                ftanalogmaxedit.setText(null);
                return false;
            }
        });
        hfeanalogminedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = hfeanalogminedit.getText().toString();
                hfeanalogminedit.setText(null);
                return false;
            }
        });
        hfeanalogmaxedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) tempedit = hfeanalogmaxedit.getText().toString();
                hfeanalogmaxedit.setText(null);
                return false;
            }
        });
    }

    /**
     * Reads widths straight from the edit fields, not from the int fields, so it must run after
     * the form is filled. An empty or non-numeric field throws NumberFormatException, which is why
     * a focused field left empty by the touch handler first gets tempedit back.
     */
    void myparamsapply(){
        // When called while a field still has focus and is empty, as from the Enter handlers, that
        // field first gets tempedit back, so the parse below sees a number again.
        View focus = getCurrentFocus();
        if (focus instanceof EditText && ((EditText) focus).getText().toString().equals(""))
            ((EditText) focus).setText(tempedit);
        /* применение настроек */
        params = nameheadtxt.getLayoutParams();
        params.width = Integer.parseInt(namewidthedit.getText().toString());
        nameheadtxt.setLayoutParams(params);
        nameheadtxt.setTextSize(sizelistview);

        params = typeheadtxt.getLayoutParams();
        params.width = Integer.parseInt(typewidthedit.getText().toString());
        typeheadtxt.setLayoutParams(params);
        typeheadtxt.setTextSize(sizelistview);

        params = ikheadtxt.getLayoutParams();
        params.width = Integer.parseInt(ikwidthedit.getText().toString());
        ikheadtxt.setLayoutParams(params);
        ikheadtxt.setTextSize(sizelistview);

        params = pkheadtxt.getLayoutParams();
        params.width = Integer.parseInt(pkwidthedit.getText().toString());
        pkheadtxt.setLayoutParams(params);
        pkheadtxt.setTextSize(sizelistview);

        params = ukeheadtxt.getLayoutParams();
        params.width = Integer.parseInt(ukewidthedit.getText().toString());
        ukeheadtxt.setLayoutParams(params);
        ukeheadtxt.setTextSize(sizelistview);

        params = ukbheadtxt.getLayoutParams();
        params.width = Integer.parseInt(ukbwidthedit.getText().toString());
        ukbheadtxt.setLayoutParams(params);
        ukbheadtxt.setTextSize(sizelistview);

        params = uebheadtxt.getLayoutParams();
        params.width = Integer.parseInt(uebwidthedit.getText().toString());
        uebheadtxt.setLayoutParams(params);
        uebheadtxt.setTextSize(sizelistview);

        params = ftheadtxt.getLayoutParams();
        params.width = Integer.parseInt(ftwidthedit.getText().toString());
        ftheadtxt.setLayoutParams(params);
        ftheadtxt.setTextSize(sizelistview);

        // Last of the nine headers; the bound fields have no header counterpart here.
        params = hfeheadtxt.getLayoutParams();
        params.width = Integer.parseInt(hfewidthedit.getText().toString());
        hfeheadtxt.setLayoutParams(params);
        hfeheadtxt.setTextSize(sizelistview);
    }

    /**
     * Every leaving branch uses the same explicit intent to BIPOLARAct. It is built before the
     * switch, even for the default case that does not use it.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getApplicationContext(), BIPOLARAct.class);
        switch (v.getId()) {
            // Cancel starts BIPOLARAct without any put or commit, so the widths and size shown in
            // the preview are not stored.
            case R.id.BIPOLARbtncancel:
                startActivity(intent);
                break;
            // Writes every key this screen reads, including the radio positions, from the
            // snapshots taken in onCreate. The form on screen is ignored, so typed values are
            // discarded.
            case R.id.BIPOLARbtndefault:
                /* возврат на начальные константы настроек */
                mySPed.putString("BIPOLARnamewidth", String.valueOf(namewidthdefault));
                mySPed.putString("BIPOLARtypewidth", String.valueOf(typewidthdefault));
                mySPed.putString("BIPOLARikwidth", String.valueOf(ikwidthdefault));
                mySPed.putString("BIPOLARpkwidth", String.valueOf(pkwidthdefault));
                mySPed.putString("BIPOLARukewidth", String.valueOf(ukewidthdefault));
                mySPed.putString("BIPOLARukbwidth", String.valueOf(ukbwidthdefault));
                mySPed.putString("BIPOLARuebwidth", String.valueOf(uebwidthdefault));
                mySPed.putString("BIPOLARftwidth", String.valueOf(ftwidthdefault));
                mySPed.putString("BIPOLARhfewidth", String.valueOf(hfewidthdefault));
                mySPed.putString("BIPOLARsizelistview", String.valueOf(sizelistviewdefault));
                mySPed.putString("BIPOLARikanalogmin", String.valueOf(ikanalogmindefault));
                mySPed.putString("BIPOLARikanalogmax", String.valueOf(ikanalogmaxdefault));
                mySPed.putString("BIPOLARpkanalogmin", String.valueOf(pkanalogmindefault));
                mySPed.putString("BIPOLARpkanalogmax", String.valueOf(pkanalogmaxdefault));
                mySPed.putString("BIPOLARukeanalogmin", String.valueOf(ukeanalogmindefault));
                mySPed.putString("BIPOLARukeanalogmax", String.valueOf(ukeanalogmaxdefault));
                mySPed.putString("BIPOLARukbanalogmin", String.valueOf(ukbanalogmindefault));
                mySPed.putString("BIPOLARukbanalogmax", String.valueOf(ukbanalogmaxdefault));
                mySPed.putString("BIPOLARuebanalogmin", String.valueOf(uebanalogmindefault));
                mySPed.putString("BIPOLARuebanalogmax", String.valueOf(uebanalogmaxdefault));
                mySPed.putString("BIPOLARftanalogmin", String.valueOf(ftanalogmindefault));
                mySPed.putString("BIPOLARftanalogmax", String.valueOf(ftanalogmaxdefault));
                mySPed.putString("BIPOLARhfeanalogmin", String.valueOf(hfeanalogmindefault));
                mySPed.putString("BIPOLARhfeanalogmax", String.valueOf(hfeanalogmaxdefault));
                mySPed.putString("BIPOLARikrgznak", String.valueOf(ikrgznakdefault));
                mySPed.putString("BIPOLARpkrgznak", String.valueOf(pkrgznakdefault));
                mySPed.putString("BIPOLARukergznak", String.valueOf(ukergznakdefault));
                mySPed.putString("BIPOLARukbrgznak", String.valueOf(ukbrgznakdefault));
                mySPed.putString("BIPOLARuebrgznak", String.valueOf(uebrgznakdefault));
                mySPed.putString("BIPOLARftrgznak", String.valueOf(ftrgznakdefault));
                mySPed.putString("BIPOLARhfergznak", String.valueOf(hfergznakdefault));
                // commit writes synchronously, so the defaults are stored before BIPOLARAct is
                // started below.
                mySPed.commit();

                // The toast uses the application context, so it can stay visible while BIPOLARAct
                // comes up.
                Toast.makeText(getApplicationContext(), "Настройки по умолчанию", Toast.LENGTH_SHORT).show();
                startActivity(intent);
                break;
            // Writes the form. Each of the 23 text fields is written only when non-empty, so a
            // blank field keeps its previously stored value and "" is never stored from here.
            case R.id.BIPOLARbtnok:
                /* запись всех непустых полей в настройки */
                if (!namewidthedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARnamewidth", namewidthedit.getText().toString());
                if (!typewidthedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARtypewidth", typewidthedit.getText().toString());
                if (!ikwidthedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARikwidth", ikwidthedit.getText().toString());
                if (!pkwidthedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARpkwidth", pkwidthedit.getText().toString());
                if (!ukewidthedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARukewidth", ukewidthedit.getText().toString());
                if (!ukbwidthedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARukbwidth", ukbwidthedit.getText().toString());
                if (!uebwidthedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARuebwidth", uebwidthedit.getText().toString());
                if (!ftwidthedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARftwidth", ftwidthedit.getText().toString());
                if (!hfewidthedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARhfewidth", hfewidthedit.getText().toString());

                // Bounds are stored exactly as typed, e.g. "050" stays "050"; onCreate later turns
                // them back into numbers with Integer.parseInt.
                if (!ikanalogminedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARikanalogmin", ikanalogminedit.getText().toString());
                if (!ikanalogmaxedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARikanalogmax", ikanalogmaxedit.getText().toString());
                if (!pkanalogminedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARpkanalogmin", pkanalogminedit.getText().toString());
                if (!pkanalogmaxedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARpkanalogmax", pkanalogmaxedit.getText().toString());
                if (!ukeanalogminedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARukeanalogmin", ukeanalogminedit.getText().toString());
                if (!ukeanalogmaxedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARukeanalogmax", ukeanalogmaxedit.getText().toString());
                if (!ukbanalogminedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARukbanalogmin", ukbanalogminedit.getText().toString());
                if (!ukbanalogmaxedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARukbanalogmax", ukbanalogmaxedit.getText().toString());
                if (!uebanalogminedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARuebanalogmin", uebanalogminedit.getText().toString());
                if (!uebanalogmaxedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARuebanalogmax", uebanalogmaxedit.getText().toString());
                if (!ftanalogminedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARftanalogmin", ftanalogminedit.getText().toString());
                if (!ftanalogmaxedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARftanalogmax", ftanalogmaxedit.getText().toString());
                if (!hfeanalogminedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARhfeanalogmin", hfeanalogminedit.getText().toString());
                if (!hfeanalogmaxedit.getText().toString().equals(""))
                    mySPed.putString("BIPOLARhfeanalogmax", hfeanalogmaxedit.getText().toString());

                // The size comes from the int field kept by the seek bar, not from a text field,
                // so it is always written.
                mySPed.putString("BIPOLARsizelistview", String.valueOf(sizelistview));

                // Stores the position, not the id. getCheckedRadioButtonId gives the checked
                // view's id, findViewById turns it into the view and indexOfChild turns that into
                // its index. The third button gives "2", which onCreate later passes to
                // getChildAt.
                mySPed.putString("BIPOLARikrgznak", String.valueOf(ikrg.indexOfChild(findViewById(ikrg.getCheckedRadioButtonId()))));
                mySPed.putString("BIPOLARpkrgznak", String.valueOf(pkrg.indexOfChild(findViewById(pkrg.getCheckedRadioButtonId()))));
                mySPed.putString("BIPOLARukergznak", String.valueOf(ukerg.indexOfChild(findViewById(ukerg.getCheckedRadioButtonId()))));
                mySPed.putString("BIPOLARukbrgznak", String.valueOf(ukbrg.indexOfChild(findViewById(ukbrg.getCheckedRadioButtonId()))));
                mySPed.putString("BIPOLARuebrgznak", String.valueOf(uebrg.indexOfChild(findViewById(uebrg.getCheckedRadioButtonId()))));
                mySPed.putString("BIPOLARftrgznak", String.valueOf(ftrg.indexOfChild(findViewById(ftrg.getCheckedRadioButtonId()))));
                mySPed.putString("BIPOLARhfergznak", String.valueOf(hferg.indexOfChild(findViewById(hferg.getCheckedRadioButtonId()))));
                // One commit covers all the puts above; nothing from the form is stored until this
                // runs.
                mySPed.commit();

                Toast.makeText(getApplicationContext(), "Настройки сохранены", Toast.LENGTH_SHORT).show();
                startActivity(intent);
                break;
            // Reached only if this listener is attached to some other view; onCreate attaches it
            // to the three buttons only.
            default:
                Toast.makeText(getApplicationContext(), "onclick=default", Toast.LENGTH_LONG).show();
                break;
        }//switch
    }//onClick

    /**
     * Runs before any view sees the touch. On ACTION_DOWN with an EditText focused, that field is
     * refilled if empty, loses focus, the keyboard is hidden and the preview is reapplied; only
     * then does super deliver the event. Example: field A showed 120 and was pressed, so tempedit
     * is 120 and A is empty. When field B is pressed, A gets 120 back first, and only then does
     * tempedit become B's text.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //выход за пределы окна с клавиатурой
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                // This must happen before clearFocus: afterwards getCurrentFocus may no longer
                // return this field, so the check inside myparamsapply would not reach it.
                if (((EditText) v).getText().toString().equals("")) {
                    ((EditText) v).setText(tempedit);
                }
                v.clearFocus();
                // The view is passed only for its window token.
                myKeyboardHidden(v);

                // Runs on every press while a field has focus, including a press on OK or cancel,
                // so widths are parsed and applied before onClick fires on release.
                myparamsapply();
            }
        }
        // Returns super's result, so normal delivery to the touched view goes on; this override
        // never consumes the event.
        return super.dispatchTouchEvent(ev);
    } //dispatchTouchEvent

    /**
     * Only the nine width fields get Enter handling; each listener is separate but identical.
     */
    public void myEdittextClick() {
        /* сброс курсора и клавы по enter */
        namewidthedit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down of Enter; the matching key-up also reaches onKey but fails
                // this test.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    // This is called straight after hiding the keyboard. An empty field gets
                    // tempedit back in myparamsapply before it is parsed.
                    myparamsapply();
                }
                // Returning false leaves the key to the EditText's own handling.
                return false;
            }
        });
        // Same as for the name field. Focus stays on this field, so the focus check in
        // myparamsapply covers it if it is empty.
        typewidthedit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    myparamsapply();
                }
                return false;
            }
        });
        ikwidthedit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    myparamsapply();
                }
                return false;
            }
        });
        pkwidthedit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    myparamsapply();
                }
                return false;
            }
        });
        ukewidthedit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    myparamsapply();
                }
                return false;
            }
        });
        ukbwidthedit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    myparamsapply();
                }
                return false;
            }
        });
        uebwidthedit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    myparamsapply();
                }
                return false;
            }
        });
        ftwidthedit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    myparamsapply();
                }
                return false;
            }
        });
        // Last width field; the bound fields get no key listener.
        hfewidthedit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    myKeyboardHidden(v);
                    myparamsapply();
                }
                return false;
            }
        });
    }

    /* keyboard функции */
    private void myKeyboardHidden(View v) {
        // The input method service is fetched through the application context.
        InputMethodManager imm = (InputMethodManager) this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // A null service stops here with AssertionError instead of going on to the hide call.
        if (imm == null) {
            throw new AssertionError();
        }
        // The keyboard is hidden only while the input method reports it is accepting text; flag 0
        // asks for no special hide behaviour.
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}//class

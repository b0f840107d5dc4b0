/*
 * Runs the bipolar-style checks against IGBTAct and SettingIGBTAct over a fixed base of 13 parts,
 * reusing BipolarTest's static helpers. It also checks the combined fr column and fr search, and
 * that one fr settings pair feeds both the fron and froff bounds. As with the other tests,
 * layout() must follow selection changes before rows are read.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ua.in.starcity.spravochnik_radiodetaley.BipolarTest.check;
import static ua.in.starcity.spravochnik_radiodetaley.BipolarTest.checked;
import static ua.in.starcity.spravochnik_radiodetaley.BipolarTest.emptyByTouchThenEnter;
import static ua.in.starcity.spravochnik_radiodetaley.BipolarTest.layout;
import static ua.in.starcity.spravochnik_radiodetaley.BipolarTest.menu;
import static ua.in.starcity.spravochnik_radiodetaley.BipolarTest.names;
import static ua.in.starcity.spravochnik_radiodetaley.BipolarTest.set;
import static ua.in.starcity.spravochnik_radiodetaley.BipolarTest.tap;
import static ua.in.starcity.spravochnik_radiodetaley.BipolarTest.text;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IgbtTest {

    private static IGBTAct open() {
        return Robolectric.buildActivity(IGBTAct.class).setup().get();
    }

    /**
     * Same as the bipolar helper, but reads names under the "igbt_name_txt" key.
     */
    private static List<String> search(IGBTAct a) {
        a.findViewById(R.id.igbt_imgsearch).performClick();
        return names((ListView) a.findViewById(R.id.igbt_listview), "igbt_name_txt");
    }

    @Test
    public void browseShowsWholeBaseAndPagesOnScroll() {
        IGBTAct a = open();
        ListView list = a.findViewById(R.id.igbt_listview);
        layout();
        assertEquals("В базе: 13", text(a, R.id.igbt_searchresulttxt));
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("1-" + list.getChildCount(), text(a, R.id.igbt_searchresultviewtxt));
        list.setSelection(9);
        layout();
        // After the page load at row 9, selecting row 12 reaches the end of the list, so the
        // adapter holds all 13 and the label ends with 13.
        list.setSelection(12);
        layout();
        assertEquals(Arrays.asList("IKW40N120H3", "SGW30N60", "FGH40N60SFD"), names(list, "igbt_name_txt").subList(10, 13));
        assertTrue(text(a, R.id.igbt_searchresultviewtxt).endsWith("-13"));
    }

    @Test
    public void frColumnShownFromFronFroffAndFred() {
        // Reads the fr column from the adapter of a freshly opened screen; rows 0, 5, 7 and 8 show
        // the kHz form, the two-number form, "-" and a single number.
        List<String> fr = names((ListView) open().findViewById(R.id.igbt_listview), "igbt_fr_txt");
        assertEquals("8/40kHz", fr.get(0));
        assertEquals("0.05/0.035", fr.get(5));
        assertEquals("-", fr.get(7));
        assertEquals("0.25", fr.get(8));
    }

    @Test
    public void searchFiltersByNameTypeAndNumbersThenClearResets() {
        IGBTAct a = open();
        set(a, R.id.igbt_name_edittxt, "irg4p");
        assertEquals(Arrays.asList("IRG4PC30UD", "IRG4PC40UD", "IRG4PC50UD"), search(a));
        assertEquals("Найдено: 3", text(a, R.id.igbt_searchresulttxt));

        a.findViewById(R.id.igbt_imgclear).performClick();
        ((Spinner) a.findViewById(R.id.igbt_type_editspinner)).setSelection(1);
        EditText ik = a.findViewById(R.id.igbt_ik_edittxt);
        ik.setText("75");
        // Enter with type 1 and ik 75 lists five parts.
        ik.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Arrays.asList("IRGP4063D", "HGTG30N60A4D", "IXGH40N60", "IKW40N120H3", "FGH40N60SFD"),
                names((ListView) a.findViewById(R.id.igbt_listview), "igbt_name_txt"));

        ((Spinner) a.findViewById(R.id.igbt_type_editspinner)).setSelection(2);
        // Type 2 with ik 75 still set finds nothing.
        assertEquals(new ArrayList<String>(), search(a));
        assertEquals("Найдено: 0", text(a, R.id.igbt_searchresulttxt));

        a.findViewById(R.id.igbt_imgclear).performClick();
        // Clear empties ik and returns the spinner to 0, after which all 13 parts are found.
        assertEquals("", text(a, R.id.igbt_ik_edittxt));
        assertEquals(0, ((Spinner) a.findViewById(R.id.igbt_type_editspinner)).getSelectedItemPosition());
        search(a);
        assertEquals("Найдено: 13", text(a, R.id.igbt_searchresulttxt));
    }

    @Test
    public void frSearchComparesFroffAndUnknownValuePassesAnyComparison() {
        IGBTAct a = open();
        set(a, R.id.igbt_fr_edittxt, "0.04");
        // fr 0.04 keeps four parts.
        assertEquals(Arrays.asList("IRGP4063D", "IXGH40N60", "IKW40N120H3", "FGH40N60SFD"), search(a));
        a.findViewById(R.id.igbt_imgclear).performClick();
        set(a, R.id.igbt_ukz_edittxt, "700");
        search(a);
        // ukz 700 keeps 12 of the 13 parts.
        assertEquals("Найдено: 12", text(a, R.id.igbt_searchresulttxt));
    }

    @Test
    public void compareShowsOnlySelectedParts() {
        IGBTAct a = open();
        ListView list = a.findViewById(R.id.igbt_listview);
        layout();
        tap(list, 0);
        tap(list, 4);
        tap(list, 8);
        // The second tap on row 4 deselects it, leaving rows 0 and 8.
        tap(list, 4);
        assertEquals(" (2)", text(a, R.id.igbt_selectedtxt));
        a.findViewById(R.id.igbt_imgsravnenie).performClick();
        assertEquals("Сравнение: 2", text(a, R.id.igbt_searchresulttxt));
        assertEquals(Arrays.asList("IRG4BC20UD", "GT60M303"), names(list, "igbt_name_txt"));
        // Tapping row 0 in compare mode deselects IRG4BC20UD; the count drops to 1 while the list
        // still shows both parts.
        tap(list, 0);
        a.findViewById(R.id.igbt_imgsravnenie).performClick();
        assertEquals(" (1)", text(a, R.id.igbt_selectedtxt));
        assertEquals(Arrays.asList("IRG4BC20UD", "GT60M303"), names(list, "igbt_name_txt"));
    }

    @Test
    public void longPressMenuAnalogNameAndEditUser() {
        IGBTAct a = open();
        ListView list = a.findViewById(R.id.igbt_listview);
        layout();
        // The analog search from row 1 returns two parts, and only the first result's name cell
        // gets the analog background.
        menu(list, 1, R.id.analog);
        assertEquals("Найдено: 2", text(a, R.id.igbt_searchresulttxt));
        assertEquals(Arrays.asList("IRG4BC30UD", "IRG4PC30UD"), names(list, "igbt_name_txt"));
        layout();
        assertEquals(a.getResources().getColor(R.color.colorAnalogBG),
                ((ColorDrawable) list.getChildAt(0).findViewById(R.id.igbt_name_txt).getBackground()).getColor());
        assertNull(list.getChildAt(1).findViewById(R.id.igbt_name_txt).getBackground());

        // Row 1 of the analog result is IRG4PC30UD, so the web address and the toast both use that
        // name.
        menu(list, 1, R.id.name);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("IRG4PC30UD"));
        menu(list, 1, R.id.edit_user);
        assertEquals("IRG4PC30UD", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analogOfPartWithUnknownTimesIgnoresThem() {
        IGBTAct a = open();
        ListView list = a.findViewById(R.id.igbt_listview);
        layout();
        // Row 7 is the row whose fr column shows "-"; its analog search returns two parts.
        menu(list, 7, R.id.analog);
        assertEquals(Arrays.asList("IXGH40N60", "FGH40N60SFD"), names(list, "igbt_name_txt"));
    }

    @Test
    public void settingsSaveAndListUsesThem() {
        IGBTAct a = open();
        a.findViewById(R.id.igbt_imgsetting).performClick();
        // Default values: fr width 300, fr analog minimum 20, fr on the first option, ik on the
        // third.
        SettingIGBTAct s = Robolectric.buildActivity(SettingIGBTAct.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("300", text(s, R.id.igbt_fr_widthedit));
        assertEquals("20", text(s, R.id.igbt_fr_analogminedit));
        assertEquals(0, checked(s, R.id.igbt_fr_rg));
        assertEquals(2, checked(s, R.id.igbt_ik_rg));

        // The ck column width defaults to 180, which Enter restores after touch empties the field.
        assertEquals("180", emptyByTouchThenEnter(s, R.id.igbt_ck_widthedit));
        set(s, R.id.igbt_ck_widthedit, "160");
        set(s, R.id.igbt_ik_analogmaxedit, "100");
        set(s, R.id.igbt_ck_analogmaxedit, "100");
        set(s, R.id.igbt_fr_analogminedit, "5");
        set(s, R.id.igbt_fr_analogmaxedit, "10");
        ((SeekBar) s.findViewById(R.id.igbtsbsizelistview)).setProgress(16);
        check(s, R.id.igbt_ik_rg, 0);
        // OK saves the settings and starts IGBTAct again.
        s.findViewById(R.id.igbtbtnok).performClick();
        Intent started = shadowOf(s).getNextStartedActivity();
        assertEquals(IGBTAct.class.getName(), started.getComponent().getClassName());

        a = Robolectric.buildActivity(IGBTAct.class, started).setup().get();
        TextView head = a.findViewById(R.id.igbt_ck_headtxt);
        assertEquals(160, head.getLayoutParams().width);
        // Seek bar value 16 gives a header text size of 16sp.
        assertEquals(16f, head.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);
        // The single fr analog pair, minimum 5 and maximum 10, is copied into both the fron and
        // froff bounds.
        assertEquals(Arrays.asList(5, 10, 5, 10), Arrays.asList(a.igbt_fron_analogmin, a.igbt_fron_analogmax,
                a.igbt_froff_analogmin, a.igbt_froff_analogmax));
        set(a, R.id.igbt_ik_edittxt, "23");
        // ik 23 with the first ik option keeps three parts.
        assertEquals(Arrays.asList("IRG4BC20UD", "IRG4BC30UD", "IRG4PC30UD"), search(a));
        ListView list = a.findViewById(R.id.igbt_listview);
        a.findViewById(R.id.igbt_imgclear).performClick();
        search(a);
        layout();
        menu(list, 3, R.id.analog);
        // With the ik and ck analog maximums raised to 100, the analog search from row 3 returns
        // two parts.
        assertEquals(Arrays.asList("IRG4PC40UD", "IRG4PC50UD"), names(list, "igbt_name_txt"));

        a.findViewById(R.id.igbt_imgsetting).performClick();
        s = Robolectric.buildActivity(SettingIGBTAct.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("160", text(s, R.id.igbt_ck_widthedit));
        assertEquals("5", text(s, R.id.igbt_fr_analogminedit));
        assertEquals(0, checked(s, R.id.igbt_ik_rg));
        set(s, R.id.igbt_ck_widthedit, "99");
        // Cancel starts IGBTAct without saving, so 99 is discarded and 160 stays.
        s.findViewById(R.id.igbtbtncancel).performClick();
        assertEquals(IGBTAct.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s = Robolectric.buildActivity(SettingIGBTAct.class).setup().get();
        assertEquals("160", text(s, R.id.igbt_ck_widthedit));

        // Default restores 180 and 20 and the radio choices: fr first, ik third.
        s.findViewById(R.id.igbtbtndefault).performClick();
        s = Robolectric.buildActivity(SettingIGBTAct.class).setup().get();
        assertEquals("180", text(s, R.id.igbt_ck_widthedit));
        assertEquals("20", text(s, R.id.igbt_fr_analogminedit));
        assertEquals(0, checked(s, R.id.igbt_fr_rg));
        assertEquals(2, checked(s, R.id.igbt_ik_rg));

        a.findViewById(R.id.igbt_imgback).performClick();
        // The back icon starts the Spravochnik activity.
        assertEquals(Spravochnik.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

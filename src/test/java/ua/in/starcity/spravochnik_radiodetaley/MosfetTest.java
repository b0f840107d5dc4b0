/*
 * Runs the bipolar-style checks against MOSFETAct and SettingMOSFETAct over a fixed base of 14
 * parts, reusing BipolarTest's static helpers. It also checks per-type counts, where some parts
 * count under more than one type, and analog search with "-" values on either side. The private tr
 * formatter is called through reflection. layout() must follow selection changes before rows are
 * read.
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MosfetTest {

    private static MOSFETAct open() {
        return Robolectric.buildActivity(MOSFETAct.class).setup().get();
    }

    private static List<String> search(MOSFETAct a) {
        a.findViewById(R.id.MOSFETimgsearch).performClick();
        return names((ListView) a.findViewById(R.id.MOSFETlistvtr), "nametxt");
    }

    @Test
    public void browseShowsWholeBaseAndPagesOnScroll() {
        MOSFETAct a = open();
        ListView list = a.findViewById(R.id.MOSFETlistvtr);
        layout();
        assertEquals("В базе: 14", text(a, R.id.MOSFETsearchresulttxt));
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("1-" + list.getChildCount(), text(a, R.id.MOSFETsearchresultviewtxt));
        list.setSelection(9);
        layout();
        // names reads the adapter after the page load from row 9, so subList(11, 14) needs all 14
        // parts loaded.
        assertEquals(Arrays.asList("IRF9Z34N", "IRF4905", "IRF7317"), names(list, "nametxt").subList(11, 14));
        list.setSelection(13);
        layout();
        assertTrue(text(a, R.id.MOSFETsearchresultviewtxt).endsWith("-14"));
    }

    @Test
    public void searchFiltersByNameTypeAndNumbersThenClearResets() {
        MOSFETAct a = open();
        set(a, R.id.MOSFETnamesedittxt, "irf5");
        // The lower-case "irf5" matches upper-case names.
        assertEquals(Arrays.asList("IRF540N", "IRF530N"), search(a));
        assertEquals("Найдено: 2", text(a, R.id.MOSFETsearchresulttxt));

        a.findViewById(R.id.MOSFETimgclear).performClick();
        ((Spinner) a.findViewById(R.id.MOSFETtypeseditspinner)).setSelection(1);
        EditText usi = a.findViewById(R.id.MOSFETusisedittxt);
        usi.setText("100");
        // Enter with type 1 and usi 100 lists three parts.
        usi.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Arrays.asList("IRF540N", "IRF530N", "IRF840"), names((ListView) a.findViewById(R.id.MOSFETlistvtr), "nametxt"));

        set(a, R.id.MOSFETnamesedittxt, "zzz");
        assertEquals(new ArrayList<String>(), search(a));
        assertEquals("Найдено: 0", text(a, R.id.MOSFETsearchresulttxt));
        // недописанное число не фильтрует, как пустое поле
        set(a, R.id.MOSFETnamesedittxt, "");
        set(a, R.id.MOSFETusisedittxt, ".");
        search(a);
        // With the name emptied and usi set to ".", only type 1, still selected, filters, giving
        // 11, the same count type 1 gives alone below.
        assertEquals("Найдено: 11", text(a, R.id.MOSFETsearchresulttxt));

        a.findViewById(R.id.MOSFETimgclear).performClick();
        assertEquals("", text(a, R.id.MOSFETnamesedittxt));
        assertEquals("", text(a, R.id.MOSFETusisedittxt));
        assertEquals(0, ((Spinner) a.findViewById(R.id.MOSFETtypeseditspinner)).getSelectedItemPosition());
        search(a);
        assertEquals("Найдено: 14", text(a, R.id.MOSFETsearchresulttxt));
    }

    @Test
    public void unknownValuePassesAtLeastSearchAndMixedTypeEveryTypeSearch() {
        MOSFETAct a = open();
        set(a, R.id.MOSFETuszsedittxt, "100");
        search(a);
        // usz 100 keeps 10 of the 14 parts.
        assertEquals("Найдено: 10", text(a, R.id.MOSFETsearchresulttxt));
        a.findViewById(R.id.MOSFETimgclear).performClick();
        Spinner type = a.findViewById(R.id.MOSFETtypeseditspinner);
        // Index 0 is a placeholder because the loop starts at type 1; the counts 11+4+1+1 = 17
        // exceed 14, so some parts match more than one type.
        String[] found = {"", "Найдено: 11", "Найдено: 4", "Найдено: 1", "Найдено: 1"};
        for (int i = 1; i < type.getCount(); i++) {
            type.setSelection(i);
            search(a);
            assertEquals(found[i], text(a, R.id.MOSFETsearchresulttxt));
        }
        type.setSelection(2);
        // Type 2 lists these four parts.
        assertEquals(Arrays.asList("IRF9540N", "IRF9Z34N", "IRF4905", "IRF7317"), search(a));
    }

    @Test
    public void compareShowsOnlySelectedParts() {
        MOSFETAct a = open();
        ListView list = a.findViewById(R.id.MOSFETlistvtr);
        layout();
        tap(list, 1);
        tap(list, 2);
        tap(list, 8);
        // The second tap on row 2 deselects it, leaving rows 1 and 8.
        tap(list, 2);
        assertEquals(" (2)", text(a, R.id.MOSFETselectedtxt));
        a.findViewById(R.id.MOSFETimgsravnenie).performClick();
        assertEquals("Сравнение: 2", text(a, R.id.MOSFETsearchresulttxt));
        assertEquals(Arrays.asList("BS170", "IRF3205"), names(list, "nametxt"));
        // Tapping row 0 in compare mode deselects BS170; the count drops to 1 while the list still
        // shows both parts.
        tap(list, 0);
        a.findViewById(R.id.MOSFETimgsravnenie).performClick();
        assertEquals(" (1)", text(a, R.id.MOSFETselectedtxt));
        assertEquals(Arrays.asList("BS170", "IRF3205"), names(list, "nametxt"));
    }

    @Test
    public void longPressMenuAnalogNameAndEditUser() {
        MOSFETAct a = open();
        ListView list = a.findViewById(R.id.MOSFETlistvtr);
        layout();
        // у IRFZ44N Uсз "-": кандидат с "-" подходит под любую полосу
        menu(list, 6, R.id.analog);
        assertEquals("Найдено: 2", text(a, R.id.MOSFETsearchresulttxt));
        assertEquals(Arrays.asList("IRFZ44N", "STP55NF06"), names(list, "nametxt"));
        layout();
        // In this result the second row carries the analog background and the first has none.
        assertNull(list.getChildAt(0).findViewById(R.id.MOSFETnametxt).getBackground());
        assertEquals(a.getResources().getColor(R.color.colorAnalogBG),
                ((ColorDrawable) list.getChildAt(1).findViewById(R.id.MOSFETnametxt).getBackground()).getColor());
        // подсвеченная строка, отданная другой детали, подсветку теряет
        assertNull(list.getAdapter().getView(0, list.getChildAt(1), list).findViewById(R.id.MOSFETnametxt).getBackground());

        menu(list, 0, R.id.name);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("IRFZ44N"));
        // Using the long-press menu selects nothing, so the selection label stays empty.
        assertEquals("", text(a, R.id.MOSFETselectedtxt));
        menu(list, 0, R.id.edit_user);
        assertEquals("IRFZ44N", ShadowToast.getTextOfLatestToast());

        // и у опорной IRFZ44N неизвестное Uсз не ограничивает: STP55NF06 с Uсз 60 тоже аналог
        menu(list, 0, R.id.analog);
        assertEquals(Arrays.asList("IRFZ44N", "STP55NF06"), names(list, "nametxt"));
    }

    @Test
    public void trShownInMillisecondsPast100000() throws Exception {
        // myTr is private, so it is looked up by reflection and made accessible before the call.
        Method myTr = MOSFETAct.class.getDeclaredMethod("myTr", String.class);
        myTr.setAccessible(true);
        MOSFETAct a = open();
        assertEquals("100000", myTr.invoke(a, "100000"));
        // Values above 100000 are divided by 1000000 and given "mS", so 150000 gives "0.15mS" and
        // 2000000 gives "2mS" with no decimal part; 100000 itself and "-" come back unchanged.
        assertEquals("0.15mS", myTr.invoke(a, "150000"));
        assertEquals("2mS", myTr.invoke(a, "2000000"));
        assertEquals("-", myTr.invoke(a, "-"));
    }

    @Test
    public void settingsSaveAndListUsesThem() {
        MOSFETAct a = open();
        a.findViewById(R.id.MOSFETimgsetting).performClick();
        // Default values: name width 300, tr analog maximum 30, usi on the third radio option.
        SettingMOSFETAct s = Robolectric.buildActivity(SettingMOSFETAct.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("300", text(s, R.id.MOSFETnamewidthedit));
        assertEquals("30", text(s, R.id.MOSFETtranalogmaxedit));
        assertEquals(2, checked(s, R.id.MOSFETusirg));

        // The rsi column width defaults to 180, which Enter restores after touch empties the
        // field.
        assertEquals("180", emptyByTouchThenEnter(s, R.id.MOSFETrsiwidthedit));
        set(s, R.id.MOSFETrsiwidthedit, "150");
        set(s, R.id.MOSFETtranalogmaxedit, "10");
        ((SeekBar) s.findViewById(R.id.MOSFETsbsizelistview)).setProgress(18);
        check(s, R.id.MOSFETusirg, 0);
        s.findViewById(R.id.MOSFETbtnok).performClick();
        Intent started = shadowOf(s).getNextStartedActivity();
        assertEquals(MOSFETAct.class.getName(), started.getComponent().getClassName());

        a = Robolectric.buildActivity(MOSFETAct.class, started).setup().get();
        TextView head = a.findViewById(R.id.MOSFETrsiheadtxt);
        assertEquals(150, head.getLayoutParams().width);
        // Seek bar value 18 gives a header text size of 18sp.
        assertEquals(18f, head.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);
        set(a, R.id.MOSFETusisedittxt, "20");
        // usi 20 with the first usi option keeps only IRF7317.
        assertEquals(Arrays.asList("IRF7317"), search(a));
        ListView list = a.findViewById(R.id.MOSFETlistvtr);
        a.findViewById(R.id.MOSFETimgclear).performClick();
        search(a);
        layout();
        menu(list, 6, R.id.analog);
        // With a tr analog maximum of 10, the analog search from row 6 returns only STP55NF06.
        assertEquals(Arrays.asList("STP55NF06"), names(list, "nametxt"));

        a.findViewById(R.id.MOSFETimgsetting).performClick();
        s = Robolectric.buildActivity(SettingMOSFETAct.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("150", text(s, R.id.MOSFETrsiwidthedit));
        assertEquals(0, checked(s, R.id.MOSFETusirg));
        set(s, R.id.MOSFETrsiwidthedit, "99");
        // Cancel starts MOSFETAct without saving, so 99 is discarded and 150 stays.
        s.findViewById(R.id.MOSFETbtncancel).performClick();
        assertEquals(MOSFETAct.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s = Robolectric.buildActivity(SettingMOSFETAct.class).setup().get();
        assertEquals("150", text(s, R.id.MOSFETrsiwidthedit));

        // Default restores 180, 30 and the third usi option, as a freshly built settings screen
        // shows.
        s.findViewById(R.id.MOSFETbtndefault).performClick();
        s = Robolectric.buildActivity(SettingMOSFETAct.class).setup().get();
        assertEquals("180", text(s, R.id.MOSFETrsiwidthedit));
        assertEquals("30", text(s, R.id.MOSFETtranalogmaxedit));
        assertEquals(2, checked(s, R.id.MOSFETusirg));

        a.findViewById(R.id.MOSFETimgback).performClick();
        // The back icon starts the Spravochnik activity.
        assertEquals(Spravochnik.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

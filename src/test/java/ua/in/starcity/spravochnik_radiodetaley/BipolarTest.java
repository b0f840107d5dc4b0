/*
 * Drives the bipolar transistor list screen and its settings screen under Robolectric and checks
 * what the list shows for a fixed base of 16 parts. The checks cover browsing with paging,
 * filtered search, compare mode, the long-press menu, analog search and saved settings. The static
 * helpers are shared with the IGBT and MOSFET tests. After a selection or scroll change, layout()
 * must run before rows are read, because row creation and page loading happen on the paused main
 * looper.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BipolarTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views exist when the test begins.
     */
    private BIPOLARAct open() {
        return Robolectric.buildActivity(BIPOLARAct.class).setup().get();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns only the items the adapter has loaded so far, for example 10 before the first page
     * load, and an empty list when no adapter is set; each item must be a Map whose key holds the
     * row text.
     */
    static List<String> names(ListView list, String key) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() == null) return names;
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add((String) ((Map<?, ?>) list.getAdapter().getItem(i)).get(key));
        return names;
    }

    static void layout() {
        // Advances the paused main looper by 100 ms of virtual time, running queued layout passes
        // and the scroll callbacks that load further pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void browseShowsWholeBaseAndPagesOnScroll() {
        BIPOLARAct a = open();
        ListView list = a.findViewById(R.id.BIPOLARlistvtr);
        layout();
        assertEquals("В базе: 16", text(a, R.id.BIPOLARsearchresulttxt));
        // Before any scrolling, only the first page of 10 rows is in the adapter.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("1-" + list.getChildCount(), text(a, R.id.BIPOLARsearchresultviewtxt));
        // Selecting the last loaded row loads the rest of the base, growing the adapter from 10 to
        // 16 items.
        list.setSelection(9);
        layout();
        assertEquals(16, list.getAdapter().getCount());
        assertEquals(Arrays.asList("MJ2955", "TIP31C", "TIP32C", "MBT3946DW1"), names(list, "nametxt").subList(12, 16));
        list.setSelection(15);
        layout();
        // Once the list is scrolled to its end, the visible-range label ends at the last part.
        assertTrue(text(a, R.id.BIPOLARsearchresultviewtxt).endsWith("-16"));
    }


    private static List<String> search(BIPOLARAct a) {
        // Reads the list straight after the click with no layout pass, so the search must fill the
        // adapter synchronously.
        a.findViewById(R.id.BIPOLARimgsearch).performClick();
        return names((ListView) a.findViewById(R.id.BIPOLARlistvtr), "nametxt");
    }

    @Test
    public void searchFiltersByNameTypeAndNumbersThenClearResets() {
        BIPOLARAct a = open();
        set(a, R.id.BIPOLARnamesedittxt, "bc5");
        // The lower-case "bc5" matches upper-case names, so the name filter ignores case.
        assertEquals(Arrays.asList("BC547", "BC557"), search(a));
        assertEquals("Найдено: 2", text(a, R.id.BIPOLARsearchresulttxt));

        a.findViewById(R.id.BIPOLARimgclear).performClick();
        assertEquals("", text(a, R.id.BIPOLARnamesedittxt));
        ((Spinner) a.findViewById(R.id.BIPOLARtypeseditspinner)).setSelection(2);
        set(a, R.id.BIPOLARpksedittxt, "40");
        EditText ik = a.findViewById(R.id.BIPOLARiksedittxt);
        ik.setText("3");
        // Enter in a numeric field runs the search without the search button; type 2 with pk 40
        // and ik 3 leaves two parts.
        ik.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Arrays.asList("MJ2955", "TIP32C"), names((ListView) a.findViewById(R.id.BIPOLARlistvtr), "nametxt"));

        set(a, R.id.BIPOLARnamesedittxt, "zzz");
        // A search with no match leaves an empty adapter and the found label reads 0.
        assertEquals(new ArrayList<String>(), search(a));
        assertEquals("Найдено: 0", text(a, R.id.BIPOLARsearchresulttxt));

        a.findViewById(R.id.BIPOLARimgclear).performClick();
        for (int id : new int[]{R.id.BIPOLARnamesedittxt, R.id.BIPOLARiksedittxt, R.id.BIPOLARpksedittxt})
            assertEquals("", text(a, id));
        // Clear also returns the type spinner to position 0, which applies no type filter, so the
        // next search finds all 16.
        assertEquals(0, ((Spinner) a.findViewById(R.id.BIPOLARtypeseditspinner)).getSelectedItemPosition());
        search(a);
        assertEquals("Найдено: 16", text(a, R.id.BIPOLARsearchresulttxt));
    }

    @Test
    public void ftIsEnteredInMegahertz() {
        BIPOLARAct a = open();
        set(a, R.id.BIPOLARftsedittxt, "250");
        // With ft 250 nine of the 16 parts remain; with 2.6, fourteen remain.
        assertEquals(Arrays.asList("КТ315Б", "КТ361Б", "BC547", "BC327", "2N2222A", "PN2222A", "2N3904", "2N3906", "MBT3946DW1"), search(a));
        set(a, R.id.BIPOLARftsedittxt, "2.6");
        search(a);
        assertEquals("Найдено: 14", text(a, R.id.BIPOLARsearchresulttxt));
        // недописанное число не фильтрует, как пустое поле
        set(a, R.id.BIPOLARftsedittxt, ".");
        search(a);
        assertEquals("Найдено: 16", text(a, R.id.BIPOLARsearchresulttxt));
    }

    @Test
    public void mixedTypeIsFoundByEveryTypeSearch() {
        BIPOLARAct a = open();
        Spinner type = a.findViewById(R.id.BIPOLARtypeseditspinner);
        // Position 0 is skipped because it applies no type filter; every other type must still
        // list MBT3946DW1.
        for (int i = 1; i < type.getCount(); i++) {
            type.setSelection(i);
            search(a);
            assertTrue(names((ListView) a.findViewById(R.id.BIPOLARlistvtr), "nametxt").contains("MBT3946DW1"));
        }
        type.setSelection(1);
        search(a);
        // Type 1 alone finds 9 parts, MBT3946DW1 among them.
        assertEquals("Найдено: 9", text(a, R.id.BIPOLARsearchresulttxt));
    }

    static void tap(ListView list, int position) {
        list.setSelection(position);
        layout();
        // The child index is relative to the first visible row; for example, position 6 with rows
        // 2 onward visible is child 4.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    /** Долгое нажатие пальцем на строку и выбор пункта всплывающего меню. */
    static void menu(ListView list, int position, int item) {
        list.setSelection(position);
        layout();
        // подгрузка страницы во время разметки ждёт следующей разметки, до неё касание не ловится
        list.requestLayout();
        layout();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The touch point is the centre of the row in list coordinates, because getTop is measured
        // from the list.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for one second of virtual time passes the long-press timeout, so the press opens
        // the popup menu instead of counting as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        layout();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // Calls the popup's listener directly with the chosen item rather than clicking a menu
        // view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void compareShowsOnlySelectedParts() {
        BIPOLARAct a = open();
        ListView list = a.findViewById(R.id.BIPOLARlistvtr);
        layout();
        tap(list, 0);
        tap(list, 3);
        tap(list, 6);
        // A second tap on row 3 deselects it, leaving rows 0 and 6 selected.
        tap(list, 3);
        assertEquals(" (2)", text(a, R.id.BIPOLARselectedtxt));
        a.findViewById(R.id.BIPOLARimgsravnenie).performClick();
        assertEquals("Сравнение: 2", text(a, R.id.BIPOLARsearchresulttxt));
        // Compare mode lists only the selected parts, in base order.
        assertEquals(Arrays.asList("КТ315Б", "2N2222A"), names(list, "nametxt"));
        layout();
        // In compare mode, tapping row 1 deselects 2N2222A; after compare is pressed again the
        // count drops to 1 while the list still shows both parts.
        tap(list, 1);
        a.findViewById(R.id.BIPOLARimgsravnenie).performClick();
        assertEquals(" (1)", text(a, R.id.BIPOLARselectedtxt));
        assertEquals(Arrays.asList("КТ315Б", "2N2222A"), names(list, "nametxt"));
    }

    @Test
    public void longPressMenuAnalogNameAndEditUser() {
        BIPOLARAct a = open();
        ListView list = a.findViewById(R.id.BIPOLARlistvtr);
        layout();
        // The analog search from row 6 finds 2N2222A and PN2222A.
        menu(list, 6, R.id.analog);
        assertEquals("Найдено: 2", text(a, R.id.BIPOLARsearchresulttxt));
        assertEquals(Arrays.asList("2N2222A", "PN2222A"), names(list, "nametxt"));
        layout();
        int analogBg = a.getResources().getColor(R.color.colorAnalogBG);
        // Only the first result's name cell gets the analog background; the other row has none.
        assertEquals(analogBg, ((ColorDrawable) list.getChildAt(0).findViewById(R.id.BIPOLARnametxt).getBackground()).getColor());
        assertNull(list.getChildAt(1).findViewById(R.id.BIPOLARnametxt).getBackground());
        // подсвеченная строка, отданная другой детали, подсветку теряет
        assertNull(list.getAdapter().getView(1, list.getChildAt(0), list).findViewById(R.id.BIPOLARnametxt).getBackground());

        menu(list, 1, R.id.name);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The name item opens a web page whose address ends with the part name.
        assertTrue(web.getDataString().endsWith("PN2222A"));

        menu(list, 1, R.id.edit_user);
        // The edit item shows the part name in a toast.
        assertEquals("PN2222A", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analogOfPartWithUnknownValueIgnoresThatParameter() {
        // The preferences are written and committed before open(), so the activity reads the
        // minimums of 100 when it is created.
        android.content.SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mysetting", 0).edit();
        for (String p : new String[]{"ik", "pk", "uke", "ukb", "ueb", "hfe"}) prefs.putString("BIPOLAR" + p + "analogmin", "100");
        prefs.commit();
        BIPOLARAct a = open();
        ListView list = a.findViewById(R.id.BIPOLARlistvtr);
        layout();
        // у BC327 fт "-": fт не ограничивает, и pnp с известной fт в полосах остальных тоже аналоги
        menu(list, 5, R.id.analog);
        assertEquals(Arrays.asList("КТ361Б", "BC557", "BC327", "2N3906"), names(list, "nametxt"));
    }

    @Test
    public void settingsSaveAndListUsesThem() {
        BIPOLARAct a = open();
        // The settings button starts SettingBIPOLARAct, and the test builds that activity from the
        // started intent.
        a.findViewById(R.id.BIPOLARimgsetting).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        SettingBIPOLARAct s = Robolectric.buildActivity(SettingBIPOLARAct.class, started).setup().get();
        // Default values: name column width 300, ik analog minimum 20, ik comparison on the third
        // radio button.
        assertEquals("300", text(s, R.id.BIPOLARnamewidthedit));
        assertEquals("20", text(s, R.id.BIPOLARikanalogminedit));
        assertEquals(2, checked(s, R.id.BIPOLARikrg));

        // Touch clears the field and Enter on the empty field restores 300.
        assertEquals("300", emptyByTouchThenEnter(s, R.id.BIPOLARnamewidthedit));
        set(s, R.id.BIPOLARnamewidthedit, "250");
        set(s, R.id.BIPOLARikanalogmaxedit, "20");
        ((android.widget.SeekBar) s.findViewById(R.id.BIPOLARsbsizelistview)).setProgress(20);
        check(s, R.id.BIPOLARikrg, 0);
        check(s, R.id.BIPOLARftrg, 0);
        // OK saves the settings and starts BIPOLARAct again, which the test builds from that
        // intent.
        s.findViewById(R.id.BIPOLARbtnok).performClick();
        started = shadowOf(s).getNextStartedActivity();
        assertEquals(BIPOLARAct.class.getName(), started.getComponent().getClassName());

        a = Robolectric.buildActivity(BIPOLARAct.class, started).setup().get();
        TextView head = a.findViewById(R.id.BIPOLARnameheadtxt);
        assertEquals(250, head.getLayoutParams().width);
        // Text size in sp is the pixel size divided by scaledDensity, so seek bar value 20 gives
        // 20sp.
        assertEquals(20f, head.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);
        set(a, R.id.BIPOLARiksedittxt, "0.1");
        // With ik switched to the first radio option, 0.1 now keeps four parts.
        assertEquals(Arrays.asList("КТ315Б", "КТ361Б", "BC547", "BC557"), search(a));
        set(a, R.id.BIPOLARiksedittxt, "");
        set(a, R.id.BIPOLARftsedittxt, "150");
        // With ft switched to the first option, 150 keeps five parts.
        assertEquals(Arrays.asList("BC557", "2N3055", "MJ2955", "TIP31C", "TIP32C"), search(a));
        ListView list = a.findViewById(R.id.BIPOLARlistvtr);
        a.findViewById(R.id.BIPOLARimgclear).performClick();
        search(a);
        layout();
        menu(list, 6, R.id.analog);
        // With an analog maximum of 20, the analog search from row 6 returns only 2N2222A.
        assertEquals(Arrays.asList("2N2222A"), names(list, "nametxt"));

        a.findViewById(R.id.BIPOLARimgsetting).performClick();
        s = Robolectric.buildActivity(SettingBIPOLARAct.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("250", text(s, R.id.BIPOLARnamewidthedit));
        assertEquals(0, checked(s, R.id.BIPOLARikrg));
        set(s, R.id.BIPOLARnamewidthedit, "111");
        // Cancel also starts BIPOLARAct but does not save, so 111 is discarded and 250 stays.
        s.findViewById(R.id.BIPOLARbtncancel).performClick();
        assertEquals(BIPOLARAct.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s = Robolectric.buildActivity(SettingBIPOLARAct.class).setup().get();
        assertEquals("250", text(s, R.id.BIPOLARnamewidthedit));

        // Default restores and saves the defaults, as a freshly built settings screen then shows.
        s.findViewById(R.id.BIPOLARbtndefault).performClick();
        s = Robolectric.buildActivity(SettingBIPOLARAct.class).setup().get();
        assertEquals("300", text(s, R.id.BIPOLARnamewidthedit));
        assertEquals("30", text(s, R.id.BIPOLARikanalogmaxedit));
        assertEquals(2, checked(s, R.id.BIPOLARikrg));

        a.findViewById(R.id.BIPOLARimgback).performClick();
        // The back icon starts the Spravochnik activity.
        assertEquals(Spravochnik.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static int checked(android.app.Activity s, int group) {
        RadioGroup rg = s.findViewById(group);
        // Position of the checked button among the group's children, for example 2 for the third.
        return rg.indexOfChild(rg.findViewById(rg.getCheckedRadioButtonId()));
    }

    /**
     * The child at index must be a RadioButton; checking it inside a RadioGroup unchecks the
     * others.
     */
    static void check(android.app.Activity s, int group, int index) {
        ((android.widget.RadioButton) ((RadioGroup) s.findViewById(group)).getChildAt(index)).setChecked(true);
    }

    /** Касание очищает поле; Enter в пустом поле возвращает то, что в нём было. */
    static String emptyByTouchThenEnter(android.app.Activity s, int id) {
        EditText edit = s.findViewById(id);
        edit.requestFocus();
        shadowOf(s).setCurrentFocus(edit); // getCurrentFocus под Robolectric отдаёт только заданный так фокус
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("", edit.getText().toString());
        // Enter on the emptied field is what puts the previous value back.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return edit.getText().toString();
    }

    /**
     * setText alone does not run a search; tests then click search or send Enter.
     */
    static void set(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }
}

package ua.in.starcity.spravochnik_radiodetaley;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpravochnikTest {

    @Test
    public void menuItemsOpenListsWithWholeBaseCounted() {
        Spravochnik menu = Robolectric.buildActivity(Spravochnik.class).setup().get();
        assertListOpens(menu, R.id.CLSpravListPunkt1, BIPOLARAct.class, R.id.BIPOLARsearchresulttxt, "В базе: 16");
        assertListOpens(menu, R.id.CLSpravListPunkt2, MOSFETAct.class, R.id.MOSFETsearchresulttxt, "В базе: 14");
        assertListOpens(menu, R.id.CLSpravListPunkt3, IGBTAct.class, R.id.igbt_searchresulttxt, "В базе: 13");
    }

    private void assertListOpens(Spravochnik menu, int item, Class<? extends Activity> list, int resultId, String result) {
        menu.findViewById(item).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(list.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(list, started).setup().get();
        assertEquals(result, ((TextView) screen.findViewById(resultId)).getText().toString());
    }
}

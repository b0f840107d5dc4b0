/*
 * Stores and fetches string values by key in the app's default shared preferences, through the
 * context passed to the constructor rather than the object's own activity context.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyCacheMemory extends Activity {
    Context context;

    public MyCacheMemory(Context cont) {
        context = cont;
    }

    public void write(String key, String value) {
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(key, value);
        // apply() writes to disk in the background, but a read in the same process right after it
        // already sees the new value.
        ed.apply();

    }

    public String read(String key, String deff) {
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns deff when the key has never been written.
        return sPref.getString(key, deff);

    }

}

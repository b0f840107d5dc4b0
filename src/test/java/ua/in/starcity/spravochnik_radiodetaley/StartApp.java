/*
 * Starts Spravochnik the way Android would, then prints the text of visible TextViews found by
 * walking the decor view. It draws the laid-out window into a bitmap saved as a PNG and, after
 * draining background work with SpravochnikTest.finishBackgroundTasks, prints the update activity
 * and URL if one was started; it asserts nothing.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Запуск приложения: Spravochnik стартует, как его стартует Android, тексты экрана печатаются, а
 * снимок экрана пишется в target/spravochnik.png.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Spravochnik activity = Robolectric.buildActivity(Spravochnik.class).setup().get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The width and height come from the layout pass that setup() ran; NATIVE graphics mode is
        // what makes draw() paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/spravochnik.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("снимок экрана: target/spravochnik.png");
        SpravochnikTest.finishBackgroundTasks();
        Intent update = shadowOf(activity).getNextStartedActivity();
        if (update != null) System.out.println("обновление: " + update.getComponent().getShortClassName() + " " + update.getStringExtra("url"));
    }

    /**
     * A TextView that is not VISIBLE is skipped, but only a view's own visibility is checked, so
     * visible TextViews inside a hidden ViewGroup are still printed.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

/*
 * Drives one Robolectric run. The run starts the launcher activity and pumps the main looper,
 * which Robolectric keeps paused, while background work returns. It then renders the decor view to
 * a PNG and walks the view tree to print visible texts. The second start reuses the same intent
 * and relies on the versions the first start stored.
 */
package net.syladex.ting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host here, Robolectric, as the phone would: the manifest's launcher
 * activity, after the Application from the manifest. Draws the screen into target/home-screen.png
 * and prints the texts on it, then starts it once more, as reopening the app would, and prints the
 * texts of the update dialog that this start shows, if any. Not a test: it asserts nothing.
 * Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so no activity class is
        // named here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Lets the update check and the image loads come back.
        for (int i = 0; i < 20; i++) {
            // idle runs whatever is already posted to the paused main looper. The sleep then gives
            // worker threads real time to post more, about 2 seconds over the 20 rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // The size follows the configured qualifiers: 360 x 640 dp at xhdpi, density 2, gives 720
        // x 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts the loading indicator's animation; the second shows it.
        decor.draw(new Canvas(bitmap));
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which is the project folder
        // under Maven.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; screen drawn to " + png.getAbsolutePath());
        printTexts(decor);

        // Reopening the app reads the versions that the update check stored.
        Robolectric.buildActivity(launcher, intent).setup();
        // ShadowDialog reports the most recently shown dialog, which is null when no start has
        // shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so the children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Views are printed depth-first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

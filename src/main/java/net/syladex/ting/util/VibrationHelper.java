/*
 * Vibrates once for the given number of milliseconds: a one-shot VibrationEffect on Android O and
 * later, the older duration call below that. A null context does nothing.
 */
package net.syladex.ting.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrationHelper {

    public static void vibrate(Context context, long time) {
        if (context == null) {
            return;
        }
        Vibrator vib = (Vibrator) context.getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The second argument is the amplitude on the platform's 1 to 255 scale; the older
            // call below has no amplitude setting.
            vib.vibrate(VibrationEffect.createOneShot(time, 10));
        } else {
            vib.vibrate(time);
        }
    }

}

/*
 * Converts density-independent pixels into device pixels.
 */
package net.syladex.base.util;

import android.content.Context;

public class DensityUtil {
    /**
     * Rounds to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds non-negative values. For example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

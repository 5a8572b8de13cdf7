/*
 * Switches a ViewPager between its own horizontal sliding and the paging that ParallaxTransformer
 * draws.
 */
package net.syladex.base.ui.ultraviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import net.syladex.base.ui.ultraviewpager.transform.ParallaxTransformer;

/**
 * A ViewPager whose pages slide horizontally, its own direction, or vertically through
 * ParallaxTransformer.
 */
public class UltraViewPager extends ViewPager {

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollMode(ScrollMode scrollMode) {
        // HORIZONTAL clears any transformer, which brings back the pager's plain sliding. VERTICAL
        // installs a new ParallaxTransformer each call, and false keeps the default drawing order
        // of the pages.
        setPageTransformer(false, scrollMode == ScrollMode.VERTICAL ? new ParallaxTransformer() : null);
    }
}

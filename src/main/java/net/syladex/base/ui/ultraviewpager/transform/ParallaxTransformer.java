/*
 * Makes horizontal paging look vertical: each page's X shift cancels the pager's scroll, and the
 * page moves down or up by its position times its height.
 */
package net.syladex.base.ui.ultraviewpager.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ParallaxTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        int width = view.getWidth();

        view.setTranslationX(-position * width);
        view.setTranslationY(position * view.getHeight());
    }
}

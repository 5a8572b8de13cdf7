/*
 * Starts the home screen and checks its first-scene texts, the page-to-scene link, and that each
 * instance keeps its own loading indicator.
 */
package net.syladex.ting.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.syladex.base.ui.indicators.BallLoadingIndicatorView;
import net.syladex.ting.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsFirstSceneDateDurationAndDots() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        assertEquals("Let the rain wash the noise away", text(activity, R.id.tv_slogan));
        // The date is formatted as "MMM.dd.yyyy" in English, so a month name is followed by a
        // dotted day and year.
        assertEquals(new SimpleDateFormat("MMM.dd.yyyy", Locale.ENGLISH).format(new Date()),
                text(activity, R.id.data_view));
        assertEquals("25'00", text(activity, R.id.countdown_view));
        assertEquals("Play", text(activity, R.id.operate));
        // There is one dot for each of the 3 bundled scenes.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.ll_indicator)).getChildCount());
    }

    @Test
    public void selectingAPageMovesTheSceneOneStep() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        ViewPager pager = activity.findViewById(R.id.ultra_viewpager);

        pager.setCurrentItem(1);
        // The slogan changes only after the main looper runs the work the page change posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Breathe with the forest", text(activity, R.id.tv_slogan));

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Let the rain wash the noise away", text(activity, R.id.tv_slogan));
    }

    @Test
    public void twoHomeScreensEachKeepTheirOwnLoadingIndicator() {
        HomeActivity first = Robolectric.setupActivity(HomeActivity.class);
        Robolectric.setupActivity(HomeActivity.class);

        BallLoadingIndicatorView indicator = first.findViewById(R.id.loading_indicator);
        // A Drawable has one callback, so if the second screen had taken over the same indicator,
        // the callback would point to its view instead of the first screen's.
        assertSame(indicator, indicator.getIndicator().getCallback());
    }
}

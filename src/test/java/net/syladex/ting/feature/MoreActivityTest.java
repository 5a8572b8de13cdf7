/*
 * Clicks each entry of the More menu and checks the screen or intent it starts. It also checks the
 * delayed tip toast after rating, the feedback mail, and the about text.
 */
package net.syladex.ting.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.syladex.base.ui.TipToast;
import net.syladex.ting.R;
import net.syladex.ting.feature.countdown.CountdownActivity;
import net.syladex.ting.feature.share.ShareActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /** Clicks one entry of a new menu and returns what it started; the menu finishes. */
    private static Intent click(int id) {
        MoreActivity menu = Robolectric.setupActivity(MoreActivity.class);
        menu.findViewById(id).performClick();
        assertTrue(menu.isFinishing());
        // getNextStartedActivity consumes the intent, so every call builds a fresh menu.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void eachEntryStartsItsScreenOrIntent() {
        assertEquals(CountdownActivity.class.getName(), click(R.id.countdown).getComponent().getClassName());
        // Rating and feedback leave the app through implicit intents, view and send-to, while the
        // other entries start screens in the app.
        assertEquals(Intent.ACTION_VIEW, click(R.id.rate).getAction());
        assertEquals(ShareActivity.class.getName(), click(R.id.share).getComponent().getClassName());
        assertEquals(Intent.ACTION_SENDTO, click(R.id.feedback).getAction());
        assertEquals(AboutActivity.class.getName(), click(R.id.about).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePageThenTheTipToast() {
        Intent store = click(R.id.rate);
        // The rate entry opens the app's store page.
        assertEquals("market://details?id=net.syladex.ting", store.getDataString());

        assertNull(ShadowToast.getLatestToast());
        // No toast shows right after the click. One shows within 1200 simulated milliseconds, and
        // it is the app's TipToast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(ShadowToast.getLatestToast() instanceof TipToast);
    }

    @Test
    public void feedbackMailsWithTheAppNameInTheSubject() {
        // Feedback starts a mail intent whose subject holds the app's name.
        Intent mail = click(R.id.feedback);
        assertEquals("mailto:feedback@app.example", mail.getDataString());
        assertEquals("Feedback on Ting", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The version view joins the app name and the version name with a space.
        assertEquals("Ting 1.2.058", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }
}

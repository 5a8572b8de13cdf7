/*
 * Stores the suggested and forced versions, starts the home screen, and checks which update dialog
 * appears and how its buttons behave.
 */
package net.syladex.ting.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.syladex.ting.home.HomeActivity;
import net.syladex.ting.storage.SettingsStore;
import net.syladex.ting.util.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /** Starts the home screen with these stored versions and returns the dialog it shows. */
    private static AlertDialog start(int suggest, int force) {
        // The two keys are written before the activity starts, because the home screen reads them
        // while it starts.
        SettingsStore store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
        store.putInt("key_update_ver_suggest", suggest);
        store.putInt("key_update_ver_force", force);
        Robolectric.setupActivity(HomeActivity.class);
        // The cast assumes the latest dialog is an AlertDialog. When no dialog has been shown,
        // null is returned.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aForcedVersionShowsADialogWithOneButtonThatStays() {
        // A forced version equal to the installed version code is enough to make the prompt
        // forced.
        AlertDialog dialog = start(0, AppInfo.getVersionCode());

        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Not cancelable means back or an outside touch cannot dismiss it. The update button
        // leaves it showing while it opens the app's store page.
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("market://details?id=net.syladex.ting",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSuggestedVersionShowsTwoButtonsAndLaterCloses() {
        // A suggested version one above the installed version gives the two-button prompt.
        AlertDialog dialog = start(AppInfo.getVersionCode() + 1, 0);

        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // The negative, later, button dismisses the suggested prompt.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void olderVersionsShowNoDialog() {
        // Versions below the installed one show nothing, so no dialog is ever shown and the latest
        // one is null.
        assertNull(start(AppInfo.getVersionCode() - 1, AppInfo.getVersionCode() - 1));
    }
}

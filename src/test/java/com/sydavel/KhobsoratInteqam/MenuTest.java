/*
 * Robolectric tests of the two menus, checked through the intents they start and the dialogs they
 * show: the timed splash over the main menu and its ad calls, the book button, and each button of
 * the book menu. Ad calls are seen only as log lines written by the ad stubs.
 */
package com.sydavel.KhobsoratInteqam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * True when any log entry under the tag contains the text; the ad stubs report their calls
     * this way.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Clicks the view and takes the next started activity's intent off Robolectric's queue, or
     * null when the click started none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsSplashOverMenuUntilTimeOrBack() {
        Robolectric.setupActivity(MainMenuActivity.class);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // The splash is still showing at 2900 ms and gone at 3000 ms, so it closes after between
        // 2.9 and 3 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(splash.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(splash.isShowing());
        assertTrue(logged("StartAppSDK", "init"));
        assertTrue(logged("AdView", "loadAd in MainMenuActivity"));

        // A second launch checks that back closes the splash early, and a third checks that
        // destroying the menu closes it.
        Robolectric.setupActivity(MainMenuActivity.class);
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Robolectric.buildActivity(MainMenuActivity.class).setup().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bookButtonOpensBookMenuWithInterstitial() {
        Intent next = click(Robolectric.setupActivity(MainMenuActivity.class), R.id.bookbtn);
        assertEquals(SecondaryMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logged("StartAppAd", "showAd over MainMenuActivity"));
    }

    @Test
    public void readOpensFirstPage() {
        Intent next = click(Robolectric.setupActivity(SecondaryMenuActivity.class), R.id.readBtn);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("pageno"));
    }

    @Test
    public void goToPageOpensTypedPageAndIgnoresEmptyField() {
        SecondaryMenuActivity menu = Robolectric.setupActivity(SecondaryMenuActivity.class);
        menu.findViewById(R.id.gotobtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.gotopage).performClick();
        // An empty field starts nothing and keeps the dialog open.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.searchtxt)).setText("10");
        dialog.findViewById(R.id.gotopage).performClick();
        // Typed page 10 arrives as extra 9, so the field is one-based and the extra is zero-based.
        assertEquals(9, shadowOf(menu).getNextStartedActivity().getIntExtra("pageno", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lastReadOpensFirstPageThenSavedPage() {
        SecondaryMenuActivity menu = Robolectric.setupActivity(SecondaryMenuActivity.class);
        // With nothing saved, the last-read button opens page index 0; after 4 is stored under the
        // reader's key, it opens 4.
        assertEquals(0, click(menu, R.id.lastread).getIntExtra("pageno", -1));
        menu.getSharedPreferences(MainActivity.MY_PREFS_NAME, 0).edit().putInt("lastRead", 4).apply();
        assertEquals(4, click(menu, R.id.lastread).getIntExtra("pageno", -1));
    }

    @Test
    public void aboutOpensAboutText() {
        Intent next = click(Robolectric.setupActivity(SecondaryMenuActivity.class), R.id.about);
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        // The about layout's root view, the first child of the content frame, is the TextView
        // holding the text.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
    }
}

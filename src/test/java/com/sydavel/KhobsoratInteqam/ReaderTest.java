/*
 * Robolectric tests of the book reader on a six-page book: opening at a given page, the page
 * field, night mode, and the rate and share buttons. Each is checked through the page label, the
 * saved preferences or the started intents.
 */
package com.sydavel.KhobsoratInteqam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Built by the first read call and reused for the rest of the test.
     */
    private MainActivity reader;

    /**
     * Polls up to 250 times, sleeping 20 ms and then idling the main looper, until the page label
     * contains " of ", so it waits about five seconds at most. The sleeps give work posted from
     * other threads real time to finish. Returns the label as it stands even if the page never
     * loads, and ignores the intent once the reader exists.
     */
    private String read(Intent intent) throws InterruptedException {
        if (reader == null) reader = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView pages = reader.findViewById(R.id.tvpgageno);
        for (int i = 0; i < 250 && !pages.getText().toString().contains(" of "); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return pages.getText().toString();
    }

    private int lastRead() {
        return reader.getSharedPreferences(MainActivity.MY_PREFS_NAME, 0).getInt("lastRead", -1);
    }

    @Test
    public void readerOpensGivenPageOfBookAndSavesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pageno", 2);
        // Extra 2 is a zero-based index: the label shows page 3 and lastRead stores 2.
        assertEquals("Page 3 of 6", read(intent));
        assertEquals(2, lastRead());
    }

    @Test
    public void pageFieldJumpsToTypedPage() throws Exception {
        assertEquals("Page 1 of 6", read(null));
        View bar = reader.findViewById(R.id.searchbar);
        EditText field = reader.findViewById(R.id.tvsearch);
        reader.findViewById(R.id.searchbtn).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Submitting an empty field leaves the bar open.
        reader.findViewById(R.id.sbtn).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        field.setText("5");
        field.requestFocus();
        shadowOf(reader).setCurrentFocus(field);
        reader.findViewById(R.id.sbtn).performClick();
        // Typing 5 opens page 5 of 6, hides and clears the bar, and saves index 4.
        assertEquals("Page 5 of 6", read(null));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("", field.getText().toString());
        assertEquals(4, lastRead());
        // Two clicks show the bar and then hide it again, so the search button toggles.
        reader.findViewById(R.id.searchbtn).performClick();
        reader.findViewById(R.id.searchbtn).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void nightButtonTogglesNightMode() throws Exception {
        read(null);
        reader.findViewById(R.id.nght).performClick();
        // nightMode is read by reflection from the reader's pdfView; two clicks set it and then
        // clear it.
        assertTrue(ReflectionHelpers.<Boolean>getField(reader.pdfView, "nightMode"));
        reader.findViewById(R.id.nght).performClick();
        assertEquals(false, ReflectionHelpers.getField(reader.pdfView, "nightMode"));
    }

    @Test
    public void rateOpensStoreAppOrElseStorePage() throws Exception {
        read(null);
        String details = "details?id=" + reader.getPackageName();
        reader.findViewById(R.id.rate).performClick();
        assertEquals("market://" + details, shadowOf(reader).getNextStartedActivity().getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details));
        shadowOf(reader.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With checkActivities on, Robolectric throws for any intent that nothing resolves. Only
        // the web link resolves, so the market link fails and the reader is expected to fall back
        // to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        reader.findViewById(R.id.rate).performClick();
        assertEquals(web.getDataString(), shadowOf(reader).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersStoreLink() throws Exception {
        read(null);
        reader.findViewById(R.id.opt).performClick();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(reader.getString(R.string.info_for_my_users)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + reader.getPackageName()));
    }
}

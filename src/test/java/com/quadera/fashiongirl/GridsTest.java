/*
 * Exercises the grid and list screens built from the reading, song and category data while a Doll
 * records the codes played. It checks four things: the song tab's nine-item grid, and its detail
 * screen that sends codes and closes on back; the reading screen's route to category one's
 * twelve-item grid, and the extra its first item passes on; and that tapping an item in category
 * zero's list plays that item's two codes.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quadera.fashiongirl.activitys.KnowledgeActivity;
import com.quadera.fashiongirl.activitys.KnowledgeItemActivity;
import com.quadera.fashiongirl.activitys.KnowledgeItemActivity2;
import com.quadera.fashiongirl.activitys.KnowledgeItemDetails;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {
    private final AnnaApplication app = AnnaApplication.getInstance();
    private final Doll doll = Doll.listen();

    @After
    public void tearDown() {
        doll.stop();
    }

    @Test
    public void songGridHoldsTheOverlayForItsNinthIconAndItsDetailSendsThenClosesOnBack() {
        Activity song = AppHost.openTab(R.id.songicon);
        AdapterView<?> grid = song.findViewById(R.id.knowledge_item_grid);
        assertEquals(9, grid.getAdapter().getCount());
        // The icons are inspected only once the progress flag has cleared; by then the ninth icon
        // must have a drawable.
        AppHost.waitFor(() -> !app.isShowProgress());
        assertNotNull(((ImageView) grid.getChildAt(8).findViewById(R.id.knowledge_item_icon)).getDrawable());

        grid.performItemClick(grid.getChildAt(4), 4, 0);
        Activity details = AppHost.follow();
        assertTrue(details instanceof KnowledgeItemDetails);
        AppHost.idle(1300); // the item zooms out
        View close = details.findViewById(R.id.imvclose);
        // The codes are compared only after the close button becomes visible.
        AppHost.waitFor(() -> close.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(6, 5), doll.heard());
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void readingScreensSecondImageOpensTheGridOfCategoryOne() {
        AppHost.launch();
        Activity reading = AppHost.open(new Intent(app, KnowledgeActivity.class));

        reading.findViewById(R.id.imv2).performClick();
        Activity grid = AppHost.follow();
        assertTrue(grid instanceof KnowledgeItemActivity2);
        // Clicking imv2 must pass category id "1" as a string extra, and the grid then shows that
        // category's 12 items.
        assertEquals("1", grid.getIntent().getStringExtra("id"));
        AdapterView<?> items = grid.findViewById(R.id.knowledge_item_grid);
        assertEquals(12, items.getAdapter().getCount());
        items.performItemClick(items.getChildAt(0), 0, 0);
        // The next started intent is read from the application's shadow instead of being followed;
        // only its "bone" string extra is checked.
        assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra("bone"));
    }

    @Test
    public void itemListOfCategoryZeroSendsTheTappedItemsCodes() {
        AppHost.launch();
        Activity list = AppHost.open(new Intent(app, KnowledgeItemActivity.class).putExtra("id", "0"));
        AdapterView<?> items = list.findViewById(R.id.study_item_list);
        assertEquals(12, items.getAdapter().getCount());

        items.performItemClick(items.getChildAt(2), 2, 0);
        // Tones arrive asynchronously, so the test polls until both codes are heard before
        // comparing them.
        AppHost.waitFor(() -> doll.heard().size() == 2);
        assertEquals(Arrays.asList(1, 3), doll.heard());
    }
}

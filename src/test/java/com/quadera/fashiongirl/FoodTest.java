/*
 * Drives the food tab under Robolectric while a Doll turns each tone played through AudioTrack
 * back into its code. One test taps a list item, waits for the detail screen's zoom and taps it,
 * then expects that item's two codes in order and the detail to finish. The other test checks that
 * an upward drag shorter than 120 dp sends nothing, while one past it sends the first item's
 * codes.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.quadera.fashiongirl.activitys.FoodDetailActivity2;
import com.quadera.fashiongirl.models.GameItem;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoodTest {
    /**
     * Each test instance registers a fresh listener with ShadowAudioTrack's static list, and
     * tearDown removes it again.
     */
    private final Doll doll = Doll.listen();

    @After
    public void tearDown() {
        doll.stop();
    }

    @Test
    public void tappingAFoodAndThenItsZoomedImageSendsItsCodesAndTheSendEndClosesTheDetail() {
        Activity food = AppHost.openTab(R.id.foodicon);
        ListView list = food.findViewById(R.id.mainList);
        // Item 1 of the first game, matching the list position clicked below.
        GameItem banana = AnnaApplication.getInstance().getFoodList().get(0).getGameList().get(1);

        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity detail = AppHost.follow();
        assertTrue(detail instanceof FoodDetailActivity2);
        AppHost.idle(1300); // the food zooms in
        tap(detail, 200, 300);

        AppHost.waitFor(detail::isFinishing);
        assertEquals(Arrays.asList(Integer.parseInt(banana.getBmone()), Integer.parseInt(banana.getBmtwo())),
                doll.heard());
    }

    @Test
    public void anUpwardDragSendsOnlyPastOneHundredTwentyDp() throws Exception {
        Activity food = AppHost.openTab(R.id.foodicon);
        ListView list = food.findViewById(R.id.mainList);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = AppHost.follow();
        AppHost.idle(1300);
        float dp = detail.getResources().getDisplayMetrics().density;

        // 110 dp stays under the threshold and 130 dp passes it; the pixel offsets scale with
        // density, so a density of 1.5 gives -165 and -195.
        ClothesTest.drag(detail.getWindow().getDecorView(), 0, (int) (-110 * dp));
        // Leaves time for any tone to be played before asserting that none was heard.
        Thread.sleep(300);
        assertTrue(doll.heard().isEmpty());
        ClothesTest.drag(detail.getWindow().getDecorView(), 0, (int) (-130 * dp));
        AppHost.waitFor(detail::isFinishing);
        assertEquals(Arrays.asList(5, 1), doll.heard());
    }

    /**
     * A down and an up at the same point, 50 ms apart, dispatched through the activity so its own
     * touch handling sees a tap rather than a drag.
     */
    static void tap(Activity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}

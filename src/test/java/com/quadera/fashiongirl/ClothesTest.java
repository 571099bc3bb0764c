/*
 * Robolectric tests of the clothes tab and of HBHorizontalListView. The first drives the app from
 * launch through AppHost: it taps rows, checks the extras of the opened detail screen, then drags
 * that screen up and compares what the doll heard. The second lays out a 300 x 100 row of 100
 * labelled cells by hand and checks the middle cell, onDing and tap positions after drags.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadera.fashiongirl.views.HBHorizontalListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClothesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own doll, stopped in
     * tearDown.
     */
    private final Doll doll = Doll.listen();

    @After
    public void tearDown() {
        doll.stop();
    }

    @Test
    public void tapOpensTheMiddlePiecesWithTheirPairAndAnUpwardDragSendsIt() {
        Activity show = AppHost.openTab(R.id.clothesicon);
        AppHost.idle(600); // the rows start in their middle
        View hats = show.findViewById(R.id.hlv1);
        View tops = show.findViewById(R.id.hlv2);
        // The row lays out three cells across its width.
        int cell = hats.getWidth() / 3;

        // A tap at the centre hits the middle cell.
        tap(hats);
        Intent plain = AppHost.follow().getIntent();
        assertArrayEquals(new String[] { "ts07", "sy13", "xy08", "xz10" }, plain.getStringArrayExtra("icons"));
        assertEquals("63", plain.getStringExtra("bone"));

        // A drag of two cells to the right lowers mNextX by two cells, so each middle moves back
        // two positions, as ts07 to ts05 and sy13 to sy11 show.
        drag(hats, 2 * cell, 0);
        drag(tops, 2 * cell, 0);
        tap(show.findViewById(R.id.hlv3));
        Activity details = AppHost.follow();
        Intent paired = details.getIntent();
        assertArrayEquals(new String[] { "ts05", "sy11", "xy08", "xz10" }, paired.getStringArrayExtra("icons"));
        assertEquals("62", paired.getStringExtra("btwo"));

        drag(details.getWindow().getDecorView(), 0, -130);
        AppHost.waitFor(details::isFinishing);
        // Both heard codes are the pair's btwo, 62.
        assertEquals(Arrays.asList(62, 62), doll.heard());
    }

    @Test
    public void middleCellShowsSelectionMinusOneAndFollowsWholeCellScrolls() {
        HBHorizontalListView row = new HBHorizontalListView(RuntimeEnvironment.getApplication(), null);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < 100; i++) {
            labels.add(String.valueOf(i));
        }
        row.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, labels));
        List<Integer> clicked = new ArrayList<Integer>();
        row.setOnItemClickListener((parent, view, position, id) -> clicked.add(position));
        int[] dings = new int[1];
        row.setMyScrollListen(() -> dings[0]++);
        // With width 300, cells are 100 wide, and mNextX 0 shows 48, 49 and 50 with 49 in the
        // middle; this first layout only records it, so no ding.
        row.setSelection(50);
        layout(row);
        assertEquals("49", middleLabel(row));
        assertEquals(0, dings[0]);

        // mNextX becomes 300: cells 51 to 53, middle 49 + floor(350 / 100) = 52.
        drag(row, -300, 0); // the finger goes three cells to the left
        layout(row);
        assertEquals(300, row.mNextX);
        assertEquals("52", middleLabel(row));
        assertTrue(dings[0] > 0);
        // mNextX becomes 300 - 400 = -100: floor(-1) gives cells 47 to 49, middle 49 + floor(-50 /
        // 100) = 48.
        drag(row, 400, 0);
        layout(row);
        assertEquals("48", middleLabel(row));
        // The centre tap gives 48 + floor((-100 + 150) / 100) = 48.
        tap(row);
        assertEquals(Arrays.asList(48), clicked);
    }

    private static void layout(View row) {
        // The row is in no window, so measuring and laying it out here is what runs its onLayout.
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 300, 100);
    }

    private static String middleLabel(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View cell = row.getChildAt(i);
            // The middle cell is the one covering x 150.
            if (cell.getLeft() <= 150 && cell.getRight() > 150) {
                return ((TextView) cell).getText().toString();
            }
        }
        return null;
    }

    /** A slow drag by dx, dy from the view's centre, which lifts without a fling. */
    static void drag(View view, int dx, int dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        // The repeated MOVE at the end point leaves the last movement still, so the lift carries
        // no speed for a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Lets posted work, such as opened screens, run.
        AppHost.idle(100);
    }

    static void tap(View view) {
        // A drag of zero length, which the gesture detector takes as a tap.
        drag(view, 0, 0);
    }
}

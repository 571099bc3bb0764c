/*
 * Plays the picture puzzle reached from the game icon, driving the board with touches given in
 * design-frame coordinates and reading what it draws from Robolectric's canvas description. Each
 * test starts on picture one with the pieces at STARTS. The tests cover a correct drop and a wrong
 * drop, a win after four drops, the countdown running out, paging with the left and right buttons,
 * and the home button. A Doll records the codes played, and tearDown clears the board's timer.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quadera.fashiongirl.activitys.NewHomeActivity;
import com.quadera.fashiongirl.puzzle.GameRelative;
import com.quadera.fashiongirl.puzzle.PuzzleActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The board is laid out on a 1136 x 640 design frame: pieces start at the centres below and drop
 * onto the board's slots, top-left, top-right, bottom-left, bottom-right.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    /**
     * The indexes line up: piece i belongs in SLOTS[i]. All points are in the 1136 x 640 design
     * frame, which event scales to the screen.
     */
    private static final int[][] STARTS = { { 440, 512 }, { 260, 512 }, { 440, 317 }, { 260, 317 } };
    private static final int[][] SLOTS = { { 790, 257 }, { 970, 257 }, { 790, 452 }, { 970, 452 } };
    /**
     * Button centres in the same frame; dragging a button onto itself acts as a tap on it.
     */
    private static final int[] LEFT = { 359, 129 };
    private static final int[] RIGHT = { 461, 129 };
    private static final int[] HOME = { 563, 129 };

    private final Doll doll = Doll.listen();
    private Activity touch;
    private Activity puzzle;
    private GameRelative board;

    @Before
    public void openTheGameTab() {
        // Robolectric plays no media: each voice lasts 300 ms here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        touch = AppHost.openTab(R.id.gameicon);
        puzzle = AppHost.follow();
        assertTrue(puzzle instanceof PuzzleActivity);
        board = puzzle.findViewById(R.id.gamelayout);
        drawing(); // the first frame, which cuts the picture into its pieces
    }

    @After
    public void tearDown() {
        doll.stop();
        // Clears the board's timer so it is not left running after the test.
        board.clearTimer();
    }

    @Test
    public void pieceDroppedOnItsSlotStaysThereAndSendsTenOne() {
        drag(STARTS[0], SLOTS[0]);
        AppHost.waitFor(() -> doll.heard().size() == 2);
        assertEquals(Arrays.asList(10, 1), doll.heard());
        // A placed piece no longer takes touches, so a press at its start point goes unhandled.
        assertFalse(press(STARTS[0]));
    }

    @Test
    public void pieceDroppedOnAnotherSlotSendsTenTwoOnceAndStaysLoose() throws Exception {
        drag(STARTS[0], SLOTS[1]);
        AppHost.waitFor(() -> doll.heard().size() == 2);
        // Waits beyond the first two codes to show that a wrong drop sends them only once.
        Thread.sleep(500);
        assertEquals(Arrays.asList(10, 2), doll.heard());
        // The loose piece still takes a press at its start point.
        assertTrue(press(STARTS[0]));
    }

    @Test
    public void fourPlacedPiecesWinThenTheVoiceEndSendsTenThreeAndLoadsPictureTwo() {
        for (int piece = 0; piece < 4; piece++) {
            drag(STARTS[piece], SLOTS[piece]);
        }
        // The first three drops each send 10 and 1. The fourth wins: it draws the win image, and
        // after the voice ends it sends 10 and 3 and loads picture two, for eight codes in all.
        assertTrue(drawing().contains("drawable/win"));
        AppHost.waitFor(() -> board.getImgEntity().getResourceID() == R.drawable.f_02);
        AppHost.waitFor(() -> doll.heard().size() == 8);
        assertEquals(Arrays.asList(10, 1, 10, 1, 10, 1, 10, 3), doll.heard());
    }

    @Test
    public void countdownRunOutShowsTimeOverAndSendsTenFour() {
        // With no moves the countdown expires; the picture stays at f_01.
        AppHost.waitFor(() -> drawing().contains("drawable/timeover"));
        AppHost.waitFor(() -> doll.heard().size() == 2);
        assertEquals(Arrays.asList(10, 4), doll.heard());
        assertEquals(R.drawable.f_01, board.getImgEntity().getResourceID());
    }

    @Test
    public void leftAndRightButtonsPageThroughTheNinePicturesAroundTheEnds() {
        // Left from picture one wraps round to nine (f_09 on background b_09); two rights then go
        // from nine to one to two.
        drag(LEFT, LEFT);
        assertEquals(R.drawable.f_09, board.getImgEntity().getResourceID());
        assertEquals(R.drawable.b_09, board.getImgEntity().getBg());
        drag(RIGHT, RIGHT);
        drag(RIGHT, RIGHT);
        assertEquals(R.drawable.f_02, board.getImgEntity().getResourceID());
    }

    @Test
    public void homeButtonEndsTheGameAndTheTouchTabOpensHome() {
        drag(HOME, HOME);
        assertTrue(puzzle.isFinishing());
        // The puzzle's cancelled result is handed back to the touch activity through its shadow;
        // the touch activity must then open home.
        shadowOf(touch).receiveResult(shadowOf(touch).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(AppHost.follow() instanceof NewHomeActivity);
    }

    /** What the board draws now, as Robolectric's canvas describes it. */
    private String drawing() {
        // The bitmap has the design frame's size; only the canvas description is used.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1136, 640, Bitmap.Config.ARGB_8888));
        board.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    private boolean press(int[] at) {
        // Returns whether the board handled the down event, which shows whether a loose piece lies
        // under that point.
        return board.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, at));
    }

    /** Drags from one design point to another and lets the board draw, which judges the drop. */
    private void drag(int[] from, int[] to) {
        press(from);
        board.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, to));
        board.dispatchTouchEvent(event(MotionEvent.ACTION_UP, to));
        drawing();
    }

    private static MotionEvent event(int action, int[] design) {
        AnnaApplication app = AnnaApplication.getInstance();
        // x scales by the screen height value and y by the width value, so design point (440, 512)
        // with a height of 2272 and a width of 1280 becomes (880, 1024).
        float x = design[0] * app.getScreenHeight() / 1136f;
        float y = design[1] * app.getScreenWidth() / 640f;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}

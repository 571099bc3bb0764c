/*
 * Checks the story tab's right button: it plays 7 and 2. While sending, both buttons are
 * unclickable and show their pressed backgrounds, and both return to normal once the right button
 * is clickable again.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {
    private final Doll doll = Doll.listen();

    @After
    public void tearDown() {
        doll.stop();
    }

    @Test
    public void rightButtonSendsSevenTwoAndBothButtonsWaitPressedForTheSendEnd() {
        Activity story = AppHost.openTab(R.id.storyicon);
        View left = story.findViewById(R.id.story_left);
        View right = story.findViewById(R.id.story_right);

        right.performClick();
        assertLook(left, false, R.drawable.story_left_down);
        assertLook(right, false, R.drawable.story_right_down);

        // Polls until the right button is clickable again, then checks the codes and both buttons'
        // restored looks.
        AppHost.waitFor(right::isClickable);
        assertEquals(Arrays.asList(7, 2), doll.heard());
        assertLook(left, true, R.drawable.story_left_bg);
        assertLook(right, true, R.drawable.story_right_bg);
    }

    /**
     * Compares clickability and the resource id that the background drawable was created from,
     * read through its Robolectric shadow.
     */
    private static void assertLook(View button, boolean clickable, int drawable) {
        assertEquals(clickable, button.isClickable());
        assertEquals(drawable, shadowOf(button.getBackground()).getCreatedFromResId());
    }
}

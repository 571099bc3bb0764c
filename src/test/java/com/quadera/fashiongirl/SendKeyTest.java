/*
 * Checks the story tab's left button: it plays codes 7 and 1, becomes unclickable while they play,
 * and is clickable again once sending ends, with the progress image then invisible.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendKeyTest {
    private final Doll doll = Doll.listen();

    @After
    public void tearDown() {
        doll.stop();
    }

    @Test
    public void storyLeftButtonPlaysItsPairAndTheSendEndBroadcastEndsTheWait() {
        Activity story = AppHost.openTab(R.id.storyicon);
        View left = story.findViewById(R.id.story_left);

        left.performClick();
        // The button is disabled at once, before any tone is heard.
        assertFalse(left.isClickable());
        AppHost.waitFor(left::isClickable);

        assertEquals(Arrays.asList(7, 1), doll.heard());
        assertEquals(View.INVISIBLE, story.findViewById(R.id.imvprogress).getVisibility());
    }
}

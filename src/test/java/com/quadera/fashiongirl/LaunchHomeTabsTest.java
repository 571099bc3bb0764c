/*
 * Covers the path from launch to the home screen and from home into the tabbed main screen. Launch
 * must end on the home activity with the first-launch volume applied and the progress image sized
 * to the screen. Each of six home icons must open the main screen on its own tab with the expected
 * child activity, and goHome must lead back to home; the setting icon opens the new settings
 * screen. Switching tabs must play the click sound and draw the current tab's icon taller, and
 * touching the touch tab must not show progress.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.quadera.fashiongirl.activitys.BaseActivity;
import com.quadera.fashiongirl.activitys.FoodActivity;
import com.quadera.fashiongirl.activitys.KnowledgeItemActivity2;
import com.quadera.fashiongirl.activitys.MainActivity;
import com.quadera.fashiongirl.activitys.NewHomeActivity;
import com.quadera.fashiongirl.activitys.NewSettingActivity;
import com.quadera.fashiongirl.activitys.ShowActivity;
import com.quadera.fashiongirl.activitys.StoryActivity;
import com.quadera.fashiongirl.activitys.TouchActivity;
import com.quadera.fashiongirl.utils.PlaySoundPool;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class LaunchHomeTabsTest {
    private final AnnaApplication app = AnnaApplication.getInstance();

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void splashEndsOnHomeWhichAppliesTheFirstLaunchVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        Activity home = AppHost.launch();

        assertTrue(home instanceof NewHomeActivity);
        // Uses the same truncating 80% as the first-launch rule: a maximum of 15 gives 12.
        assertEquals((int) (max * 0.8), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // the progress image takes 80% of the 1280-pixel-wide screen
        assertEquals(1024, app.progressView.findViewById(R.id.progressBg).getLayoutParams().width);
    }

    @Test
    public void homeIconsOpenTheirTabsAndTheSettingIconTheSettings() {
        // The two arrays are parallel: icon i must open tab i and show screens[i]. Song and dance
        // both land on KnowledgeItemActivity2.
        int[] icons = { R.id.foodicon, R.id.clothesicon, R.id.songicon, R.id.storyicon, R.id.danceicon,
                R.id.gameicon };
        Class<?>[] screens = { FoodActivity.class, ShowActivity.class, KnowledgeItemActivity2.class,
                StoryActivity.class, KnowledgeItemActivity2.class, TouchActivity.class };
        Activity home = AppHost.launch();
        for (int tab = 0; tab < icons.length; tab++) {
            home.findViewById(icons[tab]).performClick();
            Activity main = AppHost.follow();
            assertTrue(main instanceof MainActivity);
            assertEquals(tab, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
            Activity screen = ((ActivityGroup) main).getCurrentActivity();
            assertSame(screens[tab], screen.getClass());
            // Waits for the progress flag to clear before going home.
            AppHost.waitFor(() -> !app.isShowProgress());

            ((BaseActivity) screen).goHome();
            // goHome on the child must finish the hosting main activity. The activity started next
            // must be home again, and the loop reuses it for the next icon.
            assertTrue(main.isFinishing());
            home = AppHost.follow();
            assertTrue(home instanceof NewHomeActivity);
        }
        home.findViewById(R.id.setingicon).performClick();
        assertTrue(AppHost.follow() instanceof NewSettingActivity);
    }

    @Test
    public void aTabChangePlaysTheClickAndDrawsTheCurrentIconTaller() throws Exception {
        AppHost.launch().findViewById(R.id.foodicon).performClick();
        TabWidget tabs = ((TabHost) AppHost.follow().findViewById(android.R.id.tabhost)).getTabWidget();
        // PlaySoundPool keeps its SoundPool in a private field, so reflection is used to reach its
        // shadow. Clearing it drops the sounds played while opening the tab.
        Field pool = PlaySoundPool.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(app.getSoundPool()));
        sounds.clearPlayed();

        tabs.getChildTabViewAt(3).performClick();

        assertTrue(sounds.wasResourcePlayed(R.raw.click));
        float density = app.getResources().getDisplayMetrics().density;
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            // Tab 3 is the selected one: its icon is 70 dp high and every other icon 50 dp,
            // converted with +0.5 rounding, so a density of 1.5 gives 105 and 75 pixels.
            int dp = tab == 3 ? 70 : 50;
            assertEquals((int) (dp * density + 0.5f),
                    tabs.getChildTabViewAt(tab).findViewById(R.id.tab_widget_icon).getLayoutParams().height);
        }

        // the touch tab, like the home screen's game icon, shows no progress
        View touchTab = tabs.getChildTabViewAt(5);
        // A raw down/up pair on tab 5 rather than performClick, so the tab's touch handling runs;
        // the progress flag must stay false.
        long now = SystemClock.uptimeMillis();
        touchTab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        touchTab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(app.isShowProgress());
    }
}

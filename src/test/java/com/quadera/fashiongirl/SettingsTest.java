/*
 * Tests the two settings screens. The new settings screen opened from home toggles accelerometer
 * rotation, raises the volume by one step and returns home; without leave to write system
 * settings, its rotation button leaves the setting unchanged. The older SettingActivity opens on a
 * page chosen by its flag extra. Its language page saves English, its volume page maps a seekbar
 * position to a rounded-up share of the maximum, and it takes volume keys only while the volume
 * page shows.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.quadera.fashiongirl.activitys.NewHomeActivity;
import com.quadera.fashiongirl.activitys.SettingActivity;
import com.quadera.fashiongirl.utils.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final AnnaApplication app = AnnaApplication.getInstance();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void newSettingsSwitchRotationAndRaiseTheVolume() throws Exception {
        AppHost.launch().findViewById(R.id.setingicon).performClick();
        Activity settings = AppHost.follow();
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        settings.findViewById(R.id.set_yes).performClick();
        // set_yes turns accelerometer rotation off and set_no turns it back on.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        settings.findViewById(R.id.set_no).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        settings.findViewById(R.id.set_add).performClick();
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        settings.findViewById(R.id.titlehome_new).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withoutLeaveToModifySystemSettingsTheSplashAndRotationButtonsLeaveRotationAlone() throws Exception {
        // Starts rotation at 0 and denies WRITE_SETTINGS through the app-ops shadow, so a write
        // made by set_no would show as a 1.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);

        AppHost.launch().findViewById(R.id.setingicon).performClick();
        AppHost.follow().findViewById(R.id.set_no).performClick();

        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
    }

    @Test
    public void languagePageSavesEnglishAndOkGoesHome() {
        AppHost.launch();
        // Flag 0 opens the language page; flag 1 opens the volume page.
        Activity settings = AppHost.open(new Intent(app, SettingActivity.class).putExtra("flag", 0));

        settings.findViewById(R.id.language_eng).performClick();
        settings.findViewById(R.id.setting_ok_btn).performClick();

        // The English choice must store a launage flag of 1, and OK must start home.
        assertEquals(1, app.getAppConfigure().getLaunageFlag());
        assertTrue(AppHost.follow() instanceof NewHomeActivity);
    }

    @Test
    public void volumePageSetsAndSavesTheRoundedUpShareOfTheMaximum() {
        AppHost.launch();
        Activity settings = AppHost.open(new Intent(app, SettingActivity.class).putExtra("flag", 1));
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        ((SeekBar) settings.findViewById(R.id.seekbar)).setProgress(4);

        // The formula is max*4/8 rounded up: a maximum of 15 gives 67/8 = 8.
        int expected = (max * 4 + 7) / 8;
        assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(expected, SaveData.getVolume(app));
        // The seekbar background must be the drawable named after the position, here
        // settings_volume_4.
        assertEquals(app.getResources().getIdentifier("settings_volume_4", "drawable", app.getPackageName()),
                shadowOf(settings.findViewById(R.id.seekbarbg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void volumeKeysStepTheVolumeOnlyOnTheVolumePage() {
        AppHost.launch();
        Activity settings = AppHost.open(new Intent(app, SettingActivity.class).putExtra("flag", 1));
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        assertTrue(settings.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The key both moves the stream and saves the new volume.
        assertEquals(volume + 1, SaveData.getVolume(app));

        // After switching to the language page, another volume-up must leave the saved volume as
        // it was.
        settings.findViewById(R.id.setting_language_btn).performClick();
        settings.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(volume + 1, SaveData.getVolume(app));
    }
}

/*
 * Shows a settings screen of image buttons: the title image closes the activity, two buttons write
 * the system accelerometer-rotation setting, and two buttons step the volume up or down. onCreate
 * inflates the layout and registers this activity on every button before it fetches the
 * AudioManager, and the volume clicks depend on that field. The volume buttons move the music,
 * ring and system streams together, one step each, with the system volume panel shown.
 */
package com.quadera.fashiongirl.activitys;

import android.app.Activity;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.utils.SaveData;

public class NewSettingActivity extends Activity implements View.OnClickListener{
	private int max;
	private int span = 10;
	private int current;
	private AudioManager mAudioManager;
	private ImageView set_yes,set_no,set_add,set_minus;
	private ImageView titlehome_new;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_new);
		initView();
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlehome_new:
			finish();
			break;
		// The "yes" button writes 0, which turns accelerometer rotation off. Writing system
		// settings needs the WRITE_SETTINGS permission; where the user withholds it (Android 6
		// on), the write would throw, so neither button writes.
		case R.id.set_yes:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
				Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
											 0);
			}
			break;
		case R.id.set_no:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
				Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
											 1);
			}
			break;
		case R.id.set_add:
			  ajustV(0);
			break;
		case R.id.set_minus:
			  ajustV(1);
			break;
		default:
			break;
		}
	}
	/**
	 * Direction 0 raises and any other value lowers, so the 1 passed for set_minus only means "not
	 * 0". Each call moves one stream by one step, so the three streams change together.
	 */
	private void ajustV(int direction){
		  if(direction== 0){
			  mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					  AudioManager.FLAG_SHOW_UI);
			  mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_RAISE,
					  AudioManager.FLAG_SHOW_UI);
			  mAudioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_RAISE,
					  AudioManager.FLAG_SHOW_UI);
			  
		  }else{
			  mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					  AudioManager.FLAG_SHOW_UI);
			   mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_LOWER,
					   AudioManager.FLAG_SHOW_UI);
			   mAudioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_LOWER,
					   AudioManager.FLAG_SHOW_UI);
			  
		  }
	}
	/**
	 * 播放系统默认声音
	 */
	private void playSystemVoice() {
		// Resolves the default URI for the ringtone type and starts playback through a Ringtone
		// built on the application context.
		Uri notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
				notification);
		r.play();
	}
	/**
	 * 根据不同的level进行声音调节
	 * 
	 * @param volume
	 */
	private void ajustVolume(int volume) {
		// Stores the level through SaveData before applying it to the music stream.
		// FLAG_PLAY_SOUND plays a feedback tone at the new level.
		SaveData.saveVolume(getApplicationContext(), volume);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
				AudioManager.FLAG_PLAY_SOUND);
	}
	/**
	 * Every button gets this same listener, so onClick tells them apart only by view id.
	 */
	private void initView(){
		titlehome_new=(ImageView)findViewById(R.id.titlehome_new);
		titlehome_new.setOnClickListener(this);
		set_yes=(ImageView)findViewById(R.id.set_yes);
		set_yes.setOnClickListener(this);
		set_no=(ImageView)findViewById(R.id.set_no);
		set_no.setOnClickListener(this);
		set_add=(ImageView)findViewById(R.id.set_add);
		set_add.setOnClickListener(this);
		set_minus=(ImageView)findViewById(R.id.set_minus);
		set_minus.setOnClickListener(this);
	}
}

/*
 * Drives a two-page settings screen, one page for language and one for music volume. The intent's
 * "flag" extra picks the starting page, and 0 opens the language page. A radio choice writes the
 * language into the application configuration, relabels the screen through initData and sets the
 * reload flags for other screens. Volume uses an 8-step scale that the seek bar, the volume keys
 * and the bar background convert to and from the music stream's range. Each change made on this
 * page is both saved and applied to the stream.
 */
package com.quadera.fashiongirl.activitys;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.AppConstants;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.utils.ImageUtil2;
import com.quadera.fashiongirl.utils.SaveData;

public class SettingActivity extends BaseActivity {
	private static final int MAX = 8;// 分为8个等级
	private View volumeMainView, languageMainView;
	private Button okBtn, languageBtn;
	private SeekBar mSeekBar;// 音量seekbar
	private ImageView mSeekBarBgView;// seekbar背景
	private RadioGroup mRadioGroup;// 语言选择
	private AudioManager mAudioManager;
	private int maxVolume;
	private BtnClickListen clickListen;
	private TextView vTextView, volumeTitle, languageTitle;
	/**
	 * 0 means the screen opened for language choice. In that case OK leaves for NewHomeActivity
	 * instead of returning to the volume page.
	 */
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		flag = getIntent().getIntExtra("flag", 0);
		initViews();
		initModel();
		// initViews always starts on the volume page, so this branch decides which page is
		// actually shown.
		if (0 == flag) {
			vTextView.setVisibility(View.GONE);
			languageMainView.setVisibility(View.VISIBLE);
			volumeMainView.setVisibility(View.GONE);
		} else {
			vTextView.setVisibility(View.VISIBLE);
			languageMainView.setVisibility(View.GONE);
			volumeMainView.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		languageMainView = findViewById(R.id.setting_language_main);
		languageMainView.setBackgroundDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "bg/food_bg.png")));
		volumeMainView = findViewById(R.id.setting_volume_main);
		volumeMainView.setBackgroundDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "bg/main_bg.png")));
		mRadioGroup = (RadioGroup) findViewById(R.id.language_radiogroup);
		mSeekBar = (SeekBar) findViewById(R.id.seekbar);
		mSeekBarBgView = (ImageView) findViewById(R.id.seekbarbg);

		languageMainView.setVisibility(View.GONE);
		volumeMainView.setVisibility(View.VISIBLE);

		okBtn = (Button) findViewById(R.id.setting_ok_btn);
		languageBtn = (Button) findViewById(R.id.setting_language_btn);

		volumeTitle = (TextView) findViewById(R.id.volumetitle);
		languageTitle = (TextView) findViewById(R.id.languagetitle);
		vTextView = (TextView) findViewById(R.id.version);
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (null != packInfo) {
			String version = packInfo.versionName;
			vTextView.setText("V" + version);
		}

		getTopNavigation().setVisibility(View.GONE);

		// initData fills the radio group, titles and buttons, so it must run after all of them are
		// found.
		initData();
	}

	/**
	 * Runs first from initViews, before initModel attaches the radio listener, so that first
	 * check() does not store the language again.
	 */
	private void initData() {
		// A language other than these three leaves the radio group and labels unchanged.
		int language = AnnaApplication.getInstance().getAppConfigure().getLaunageFlag();
		if (language == AppConstants.LANGUAGE_CHINA) {
			mRadioGroup.check(R.id.language_china);
			volumeTitle.setText(R.string.setting_volume_title);
			languageTitle.setText(R.string.setting_language_title);
			okBtn.setText(R.string.confirm_btn_text);
			languageBtn.setText(R.string.setting_language_title);
		} else if (language == AppConstants.LANGUAGE_ENG) {
			mRadioGroup.check(R.id.language_eng);
			volumeTitle.setText(R.string.setting_volume_title_en);
			languageTitle.setText(R.string.setting_language_title_en);
			okBtn.setText(R.string.confirm_btn_text_en);
			languageBtn.setText(R.string.setting_language_title_en);
		} else if (language == AppConstants.LANGUAGE_RU) {
			mRadioGroup.check(R.id.language_ru);
			volumeTitle.setText(R.string.setting_volume_title_ru);
			languageTitle.setText(R.string.setting_language_title_ru);
			okBtn.setText(R.string.confirm_btn_text_ru);
			languageBtn.setText(R.string.setting_language_title_ru);
		}
	}

	/**
	 * 初始化数据
	 */
	private void initModel() {
		// Progress runs from 0 to MAX, giving nine bar positions that match the drawables
		// settings_volume_0 through settings_volume_8.
		mSeekBar.setMax(MAX);
		mSeekBar.setOnSeekBarChangeListener(new BarChangeListen());
		mRadioGroup.setOnCheckedChangeListener(new CheckChnageListen());
		// 实例化AudioManager对象
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Passing false only draws the bar background for the current volume and leaves the stream
		// and the saved value alone.
		ajustVolumeWidthBarBg(curVolume, false);
		clickListen = new BtnClickListen();
		okBtn.setOnClickListener(clickListen);
		languageBtn.setOnClickListener(clickListen);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * fromUser is not checked, so any progress change sets and saves the music volume and redraws
	 * the background.
	 */
	class BarChangeListen implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// 按比例换算成音量, 有余数时向上取整
			int volumeValue = maxVolume * progress / MAX;
			// With maxVolume 15 and progress 3, 45 / 8 is 5 with remainder 5, so the volume
			// becomes 6. Progress 8 gives exactly 15.
			if ((maxVolume * progress) % MAX > 0) {
				volumeValue += 1;
			}
			ajustVolume(volumeValue);
			setSeekBarBg(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	}

	/**
	 * Reverses the seek-bar conversion by rounding up. With maxVolume 15 and curVolume 7, 56 / 15
	 * is 3 with remainder 11, giving step 4. A true flag applies and saves the volume first; this
	 * parameter shadows the field flag.
	 */
	private void ajustVolumeWidthBarBg(int curVolume, boolean flag) {
		int progress = curVolume * MAX / maxVolume;
		if ((curVolume * MAX) % maxVolume > 0) {
			progress += 1;
		}
		if (flag) {
			ajustVolume(curVolume);
		}
		setSeekBarBg(progress);
	}

	private void setSeekBarBg(int progress) {
		// 5--> settings_volume_5
		if (progress < 0 || progress > MAX) {
			// Out-of-range steps leave the background as it is.
			return;
		}
		// The drawable is found only by its string name, so renaming one of them loses the
		// background for that step.
		int resId = getResources().getIdentifier(
				"settings_volume_" + progress, "drawable",
				getApplicationInfo().packageName);
		mSeekBarBgView.setBackgroundResource(resId);
	}

	class CheckChnageListen implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.language_china) {
				AnnaApplication.getInstance().getAppConfigure().setLaunageFlag(AppConstants.LANGUAGE_CHINA);
			} else if (checkedId == R.id.language_eng) {
				AnnaApplication.getInstance().getAppConfigure().setLaunageFlag(AppConstants.LANGUAGE_ENG);
			} else if (checkedId == R.id.language_ru) {
				AnnaApplication.getInstance().getAppConfigure().setLaunageFlag(AppConstants.LANGUAGE_RU);
			}
			// Relabels this screen at once. The flags set next ask the application and
			// FoodActivity to reload their data.
			initData();
			AnnaApplication.getInstance().isReloadGameData = true;
			AnnaApplication.getInstance().isReloadStudyData = true;
			FoodActivity.isNeedReload = true;
		}
	}

	/**
	 * 根据不同的level进行声音调节
	 * 
	 * @param volume
	 */
	private void ajustVolume(int volume) {
		// Saves first, then sets the music stream with FLAG_PLAY_SOUND so a tone plays at the new
		// level.
		SaveData.saveVolume(getApplicationContext(), volume);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
	}

	class BtnClickListen implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			AnnaApplication.getInstance().getSoundPool().play(2, 0);
			switch (v.getId()) {
			case R.id.setting_ok_btn:
				// A Russian choice is not written here because the radio listener already stored
				// it.
				int checkedId = mRadioGroup.getCheckedRadioButtonId();
				if (checkedId == R.id.language_china) {
					AnnaApplication.getInstance().getAppConfigure().setLaunageFlag(AppConstants.LANGUAGE_CHINA);
				} else if (checkedId == R.id.language_eng) {
					AnnaApplication.getInstance().getAppConfigure().setLaunageFlag(AppConstants.LANGUAGE_ENG);
				}
				// On the language path, it opens NewHomeActivity and finishes this screen.
				// Otherwise it returns to the relabelled volume page.
				if (0 == flag) {
					Intent intent = new Intent(SettingActivity.this, NewHomeActivity.class);
					startActivity(intent);
					finish();
				} else {
					languageMainView.setVisibility(View.GONE);
					volumeMainView.setVisibility(View.VISIBLE);
					initData();
				}
				break;
			// Hiding the volume page also stops onKeyDown from taking the volume keys.
			case R.id.setting_language_btn:
				languageMainView.setVisibility(View.VISIBLE);
				volumeMainView.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// While the volume page is shown, the volume keys are consumed by returning true. They
		// step the music stream by one within 0..maxVolume, then save the value and redraw the bar.
		if (volumeMainView.getVisibility() == View.VISIBLE) {
			if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {// 减音量
				int curVolume = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				curVolume = Math.max(curVolume - 1, 0);
				ajustVolumeWidthBarBg(curVolume, true);
			} else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {// 加音量
				int curVolume = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				curVolume = Math.min(curVolume + 1, maxVolume);
				ajustVolumeWidthBarBg(curVolume, true);
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			// On the language page every key, volume keys included, goes to the superclass.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}

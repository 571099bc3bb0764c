/*
 * Application subclass that stores itself in a static field on creation, records screen metrics,
 * creates the sound pool, configuration and key sender, and adds a full-screen progress overlay
 * window that stays hidden until showProgress. Content lists are parsed lazily from asset XML
 * files by reLoadData, which every list getter calls first; the public reload flags decide which
 * lists are parsed again, while the touch list is parsed on each call that gets that far. Static
 * helpers set the music stream volume from a saved value, or to a default on first run.
 */
package com.quadera.fashiongirl;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadera.fashiongirl.local.AppConfigure;
import com.quadera.fashiongirl.models.Category;
import com.quadera.fashiongirl.models.Game;
import com.quadera.fashiongirl.utils.ImageUtil2;
import com.quadera.fashiongirl.utils.PlaySoundPool;
import com.quadera.fashiongirl.utils.SaveData;
import com.quadera.fashiongirl.utils.SendKey;
import com.quadera.fashiongirl.utils.XMLParseUtil;

import java.util.List;

public class AnnaApplication extends Application {
	private static final String TAG = "UltrasonicApplicatiaon";
	/**
	 * Assigned in onCreate, so getInstance returns null before the application has been created.
	 */
	private static AnnaApplication mInstance = null;

	private PlaySoundPool soundPool = null;
	private AppConfigure configure = null;
	private SendKey sendKey = null;
	private List<Game> sportList = null;// 运动
	private List<Game> foodList = null;
	private List<Category> categoryList = null;// 知识启蒙
	private List<Category> songCategoryList = null;
	private List<Category> danceCategoryList = null;// 儿歌律动
	private List<Category> storyCategoryList = null;
	private List<Category> touchCategoryList = null;// 轻抚模式
	private int screenWidth;
	private int screenHeight;
	private float density = 0;
	
	public WindowManager wm = null;
	public View progressView = null;
	public WindowManager.LayoutParams wLayoutParams = null;
	
	/**
	 * All flags start true, so the first call to any list getter parses every list; setting one
	 * back to true makes the next getter call parse that list again.
	 */
	public boolean isReloadDanceData = true;
	public boolean isReloadSongData = true;
	public boolean isReloadGameData = true;
	public boolean isReloadStudyData = true;
	public boolean isReloadSportData = true;
	public boolean isReloadStoryData = true;

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Must come before the sizing below, which reads the screen width through getInstance().
		mInstance = this;
		// Fills screenWidth, which the overlay image size is derived from next.
		initScreenWH();
		soundPool = PlaySoundPool.getInstance(this);
		configure = new AppConfigure(this);
		sendKey = new SendKey();

		// Progress overlay image size, scaled relative to the screen
		int img_progress_w = 640;
		int img_progress_h = 185;
		// The width factor is screen width over 640, applied to 80% of the 640 design width, so
		// the image takes 80% of the screen. For example, a 1280-wide screen gives mW 2 and nW
		// 640*0.8*2 = 1024. The height keeps the 640:185 ratio, giving nH 296.
		float mW = (float) getInstance().getScreenWidth()
				/ img_progress_w;
		int nW = (int) (img_progress_w * 0.8 * mW);
		int nH = nW * img_progress_h / img_progress_w;

		wm = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		progressView = LayoutInflater.from(this).inflate(R.layout.progress,
				null);
		RelativeLayout relprogress = (RelativeLayout) progressView
				.findViewById(R.id.relprogress);
		relprogress.setBackgroundDrawable(new BitmapDrawable(ImageUtil2
				.getAsset(this, "bg/main_bg.png")));
		ImageView progressBg = (ImageView) progressView
				.findViewById(R.id.progressBg);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(nW, nH);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBg.setLayoutParams(lp);
		// The overlay window is added once here and kept for the life of the process; showProgress
		// and hiddenProgress only toggle its visibility.
		wLayoutParams = AnnaApplication.getProgressParams();
		wm.addView(progressView, wLayoutParams);
		// Added invisible so the overlay covers nothing until showProgress is called.
		progressView.setVisibility(View.GONE);

	}
	
	private void initScreenWH(){
		DisplayMetrics dm = getResources().getDisplayMetrics();
		setScreenHeight(dm.heightPixels);
		setScreenWidth(dm.widthPixels);
		setDensity(dm.density);
	}

	/**
	 * The progress overlay's window: above the activities, filling the screen.
	 */
	private static WindowManager.LayoutParams getProgressParams() {
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		// A separate window type placed above activity windows, so the overlay can show over
		// whichever screen is current.
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888;
		// Not focusable, so key input goes to the window underneath rather than to the overlay.
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		wmParams.gravity = Gravity.TOP;
		wmParams.x = 0;
		wmParams.y = 0;
		return wmParams;
	}

	public void showProgress() {
		ImageView progressBg = (ImageView) progressView.findViewById(R.id.progressBg);
		// Looks the drawable up by name at run time, so a missing progress_1 resource gives id 0
		// rather than a build error.
		int resId = getResources().getIdentifier("progress_1","drawable",getApplicationInfo().packageName);
		progressBg.setImageResource(resId);
		progressView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides first, then resets the image to progress_1, so the next show starts from that same
	 * image.
	 */
	public void hiddenProgress() {
		progressView.setVisibility(View.GONE);
		ImageView progressBg = (ImageView) progressView
				.findViewById(R.id.progressBg);
		int resId = getResources().getIdentifier("progress_1","drawable",getApplicationInfo().packageName);
		progressBg.setImageResource(resId);
	}

	public boolean isShowProgress() {
		return progressView.getVisibility() == View.VISIBLE;
	}

	public static AnnaApplication getInstance() {
		return mInstance;
	}

	private void reLoadData() {
		// One try covers every parse, so an exception stops all parsing after the failing file and
		// is only logged; the failing list's flag stays true, so the next getter call tries again.
		try {
			getInstance().getAppConfigure().getLaunageFlag();
			String storyStr = "AppStoryData.xml";
			String danceStr = "AppDanceData.xml";
			String songStr = "AppSongData.xml";
			String touchStr = "AppTouchData.xml";
			String knowledgeStr = "AppKnowledgeData.xml";
			String foodStr = "AppFoodData.xml";
			String sportStr = "AppSportData.xml";

			if (isReloadGameData) {
				// Cleared before parsing, so if the parse throws the list is left null rather than
				// keeping its old contents; the story list is not cleared first and keeps its
				// previous value on failure.
				foodList = null;
				foodList = XMLParseUtil
						.parseGameData(getAssets().open(foodStr));
				isReloadGameData = false;
			}

			if (isReloadStudyData) {
				categoryList = null;
				categoryList = XMLParseUtil.parseStudyData(getAssets().open(
						knowledgeStr));
				isReloadStudyData = false;
			}

			if (isReloadDanceData) {
				danceCategoryList = null;
				danceCategoryList = XMLParseUtil.parseStudyData(getAssets()
						.open(danceStr));
				isReloadDanceData = false;
			}

			if (isReloadStoryData) {
				storyCategoryList = XMLParseUtil.parseStudyData(getAssets()
						.open(storyStr));
				isReloadStoryData = false;
			}

			if (isReloadSongData) {
				songCategoryList = null;
				songCategoryList = XMLParseUtil
						.parseStudyData(getAssets().open(songStr));
				isReloadSongData = false;
			}

			// Not guarded by a flag: the touch file is parsed again on every call that reaches
			// this point.
			touchCategoryList = null;
			touchCategoryList = XMLParseUtil.parseStudyData(getAssets().open(
					touchStr));

			if (isReloadSportData) {
				sportList = null;
				sportList = XMLParseUtil
						.parseGameData(getAssets().open(sportStr));
				isReloadSportData = false;
			}

		} catch (Exception e) {
			Log.d(TAG, "解析失败...");
		}

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * Each getter runs reLoadData first, so calling any one of them may parse several lists; the
	 * result can be null if its parse failed.
	 */
	public List<Category> getCategoryList() {
		reLoadData();
		return categoryList;
	}

	public List<Category> getDanceCategoryList() {
		reLoadData();
		return danceCategoryList;
	}

	public List<Category> getSongCategoryList() {
		reLoadData();
		return songCategoryList;
	}

	public List<Category> getStoryCategoryList() {
		reLoadData();
		return storyCategoryList;
	}

	public List<Category> getTouchCategoryList() {
		reLoadData();
		return touchCategoryList;
	}

	public List<Game> getFoodList() {
		reLoadData();
		return foodList;
	}

	public List<Game> getSportList() {
		reLoadData();
		return sportList;
	}

	public PlaySoundPool getSoundPool() {
		return soundPool;
	}

	public AppConfigure getAppConfigure() {
		return configure;
	}

	public SendKey getSendKey() {
		return sendKey;
	}

	public static void setDefaultVolume(Context context) {
		AudioManager mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		int maxVol = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Truncated toward zero: a maximum of 15 gives 12, a maximum of 7 gives 5.
		int vol = (int) (maxVol * 0.8); // 80%音量大小

		// A flags value of 0 changes the volume without showing the system volume UI or playing a
		// sound.
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
		// Stores the default so later launches restore it through setSaveVolume.
		SaveData.saveVolume(context, vol);
	}

	public static void setSaveVolume(Context context) {
		AudioManager mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		int saveVolume = SaveData.getVolume(context);
		// A negative stored value is clamped to 0 before it is applied.
		saveVolume = saveVolume < 0 ? 0 : saveVolume;
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, saveVolume, 0);
	}

	public static void setVolume(Context context) {
		// On the first run the 80% default is applied and saved and the first-run mark is cleared;
		// on later runs the saved volume is restored.
		if (SaveData.isFirst(context)) {
			setDefaultVolume(context);
			SaveData.unFirst(context);
		} else {
			setSaveVolume(context);
		}
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public float getDensity() {
		return density;
	}

	public void setDensity(float density) {
		this.density = density;
	}
	

}

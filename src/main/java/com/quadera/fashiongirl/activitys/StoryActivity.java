/*
 * Shows a screen with two buttons that each send a command pair to the base class's playComAirCmd.
 * The first value is fixed at 7, and the second is 1 for the left button and 2 for the right. A
 * click disables both buttons and starts a frame animation. The receiver registered in onCreate
 * waits for Actions.ACTION_SEND_END, then re-enables the buttons and hides the animation.
 * onDestroy unregisters that receiver and releases the MediaPlayer if one was created.
 */
package com.quadera.fashiongirl.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.broadcast.Actions;
import com.quadera.fashiongirl.models.Category;
import com.quadera.fashiongirl.models.CategoryItem;
import com.quadera.fashiongirl.utils.ImageUtil2;

import java.io.IOException;
import java.util.List;

/**
 * Screen with two buttons that each send a command pair (bone, btwo). A send animation shows until
 * the Actions.ACTION_SEND_END broadcast arrives.
 */
public class StoryActivity extends BaseActivity{
	
	/**
	 * First value of the command pair; onCreate fixes it at 7 and no code shown changes it.
	 */
	private int bone;
	/**
	 * Second value of the command pair; each button click overwrites it before sending.
	 */
	private int btwo;
	private MediaPlayer mediaPlayer = null;
	private ImageView titlehome;
	private ImageView story_left;
	private ImageView story_right;
	/**
	 * Cleared when a button is clicked and set to true when playAudio's track completes.
	 */
	private boolean isPlay = false;
	private List<CategoryItem> list;
	private String TAG = StoryActivity.class.getSimpleName();
	private ImageView imvprogress;
	private AnimationDrawable processAnim = null;
	private boolean isNeed;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bone = 7;
		btwo = 1;
		setContentView(R.layout.storyactivity);
		getTopNavigation().setVisibility(View.GONE);
		getTopNavigation().setResourceToCenterImage(R.drawable.img_clothesicon);
		getTopNavigation().getBackBtn().setVisibility(View.GONE);
		initView();
		initaAnim();
		register();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Hides the progress frame when the screen returns, so a stale indicator from before the
		// pause is not left showing.
		imvprogress.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(mediaPlayer != null){
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		
		// Pairs with register() in onCreate; unregistering here keeps the receiver from outliving
		// the activity.
		unregisterReceiver(receiver);
	}
	
	
	
	private BroadcastReceiver receiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(Actions.ACTION_SEND_END.equals(action)){
				// Re-enables both buttons; they stay unclickable from a click until this broadcast
				// arrives.
				setLeftRightStyle(true);
				receiverBody();
				if(processAnim != null){
					if(processAnim.isRunning()){
						processAnim.stop();
						// The progress view is hidden only if the animation was still running when
						// the broadcast came.
						imvprogress.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	};

	private void receiverBody(){
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}
	
	private void initaAnim() {
		// The guard makes repeat calls from showAnim harmless once processAnim exists.
		if (null == processAnim) {
			processAnim = new AnimationDrawable();
			processAnim.setOneShot(true);
			int[] processResIds = { R.drawable.send_code_1,
					R.drawable.send_code_2, R.drawable.send_code_3 };
			// Replaces processAnim with a three-frame animation showing each frame for 250 ms,
			// which becomes the progress view's background.
			processAnim = ImageUtil2.createFrameAnim(StoryActivity.this, processResIds, 250);
			imvprogress.setBackgroundDrawable(processAnim);
		}
	}

	private void showAnim() {
		if (null == processAnim) {
			initaAnim();
		}
		imvprogress.setVisibility(View.VISIBLE);
		// Stopping first makes start() replay from the first frame, because
		// AnimationDrawable.start() does nothing while it is already running.
		processAnim.stop();
		processAnim.start();
	}
	
	private void initView(){
		// Reads the first story category's items; get(0) throws if the application's story list is
		// empty.
		list = AnnaApplication.getInstance().getStoryCategoryList().get(0).getCategoryItems();
		CategoryItem categoryItem = list.get(0);
		isPlay = true;
		imvprogress = (ImageView) findViewById(R.id.imvprogress);
		imvprogress.setVisibility(View.INVISIBLE);
		LinearLayout mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
		mainlayout.setBackgroundDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "bg/story_bg.png")));
		titlehome = (ImageView) findViewById(R.id.titlehome_story);
		titlehome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});
		story_left = (ImageView) findViewById(R.id.story_left);
		story_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both buttons are disabled before sending, so a second click cannot queue another
				// command until ACTION_SEND_END re-enables them.
				setLeftRightStyle(false);
				AnnaApplication.getInstance().getSoundPool().play(2, 0);
				isNeed = false;
				btwo = 1;
				playVoice(bone,btwo);
			}
		});
		story_right = (ImageView) findViewById(R.id.story_right);
		story_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setLeftRightStyle(false);
				AnnaApplication.getInstance().getSoundPool().play(2, 0);
				isNeed = false;
				btwo = 2;
				playVoice(bone,btwo);
			}
		});
	}
	
	private void playVoice(int bone,int btwo) {
		this.setOperate(true);
		playComAirCmd(bone,btwo);
		showAnim();
	}

	/**
	 * true restores the normal backgrounds and clickability; false swaps in the pressed
	 * backgrounds and blocks clicks on both buttons.
	 */
	private void setLeftRightStyle(boolean isCanUse) {
		if (isCanUse) {
			story_left.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.story_left_bg));
			story_left.setClickable(true);
			story_right.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.story_right_bg));
			story_right.setClickable(true);
		} else {
			story_left.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.story_left_down));
			story_left.setClickable(false);
			story_right.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.story_right_down));
			story_right.setClickable(false);
		}
	}

	private void register(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Actions.ACTION_SEND_END);
		registerReceiver(receiver, filter);
	}
	
	private void playAudio(String path){
		// A player is built only when none exists; while mediaPlayer is non-null, later calls do
		// nothing.
		if(mediaPlayer == null){
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC); 
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setLooping(false);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			try{
				// Assets are read through a descriptor plus start offset and length, because the
				// file sits inside the packaged archive rather than at its own path.
				AssetFileDescriptor file = getAssets().openFd(path);
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.4f, 0.4f);
				mediaPlayer.prepare();
				mediaPlayer.start();
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer arg0) {
						isNeed = true;
					}
				});
			}catch(IOException e){
				// Dropping the reference means the next playAudio call tries to build a player
				// again.
				mediaPlayer = null;
			}
		}
	}
}

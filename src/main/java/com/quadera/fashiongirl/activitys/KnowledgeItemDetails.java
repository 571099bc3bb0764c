/*
 * Shows a detail screen for a tapped grid item. The item's image first scales up from its
 * on-screen position, then gives way to a looping frame animation loaded from assets and a looping
 * progress indicator while a command goes out. initData reads the intent extras, and initFileStr
 * picks the asset folder. The scale animation's end callback builds both frame animations and,
 * when "bone" and "btwo" are present, parses them and passes them to playComAirCmd. An
 * ACTION_SEND_END broadcast sets isSendEnd, which swaps the progress indicator for the close
 * button and enables the back key; onDestroy stops animations, media and handler callbacks and
 * unregisters the receiver.
 */
package com.quadera.fashiongirl.activitys;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.animations.Animations;
import com.quadera.fashiongirl.broadcast.Actions;
import com.quadera.fashiongirl.utils.ImageUtil2;

import java.io.IOException;

public class KnowledgeItemDetails extends BaseActivity {
	
	private static final String TAG = KnowledgeItemDetails.class.getSimpleName();
	private RelativeLayout mainContain;
	private ImageView imvprogress, imvdetails,imvclose ;
	private AnimationDrawable processAnim = null, detailAnim = null;
	private int position = 0;
	private MediaPlayer mediaPlayer = null;
	private int type = 1;
	/**
	 * Serves as both the asset folder and the file-name prefix, so type 2 yields paths like
	 * "dance/dance_9_1.png"; initFileStr sets it from type.
	 */
	private String fileStr = "read";
	private Handler mHandler = new Handler();
	private Runnable stopRunnable = null, startRunnable = null;
	private Drawable imageDrawable = null;
	private String name = null;
	private boolean isPlay = false;
	/**
	 * Becomes true only when ACTION_SEND_END arrives; until then onBackPressed does nothing, so
	 * the back key is ignored while a command is being sent.
	 */
	private boolean isSendEnd = false;
	private AlertDialog dlg = null;
	/**
	 * Once set by doBackSend(true), later doBackSend calls do nothing, and the receiver finishes
	 * the screen when the send ends.
	 */
	private boolean isBack = false;
	private PowerManager.WakeLock mWakeLock = null;
	/**
	 * Marks that doBackSend already ran, so onDestroy does not run it a second time.
	 */
	private boolean isDoBackSend = false;
	private boolean isAutoBack = false;
	//动画时间间距
	private int timespan = 500;

	
	//延迟时间
	private static final int DELAYED_TIME = 1000 * 15;
	//停留时间
	private static final int STOP_TIME = 1000 * 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.knowledge_item_details);
		
		getTopNavigation().setVisibility(View.GONE);

		// initView must run before initData, because initData resizes imvdetails and adds a view
		// to mainContain.
		initView();

		initData();
		
		register();
		
	}
	
	private void initView(){
		imvprogress = (ImageView) findViewById(R.id.imvprogress);
		imvdetails = (ImageView) findViewById(R.id.imvdetails);
		imvclose = (ImageView) findViewById(R.id.imvclose);
		
		mainContain = (RelativeLayout) findViewById(R.id.mainContain);
		
		Drawable drawable = new BitmapDrawable(ImageUtil2.getAsset(this,"bg/dance_bg.png"));
		mainContain.setBackgroundDrawable(drawable);
		
		imvclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes without a dialog and puts the still image back in place of the running
				// frame animation.
				doBackSend(false);
				stopAnim();
			}
		});
	}
	
	/**
	 * Maps type 1 to 4 onto the read, dance, song and story folders; any other value keeps the
	 * previous fileStr, which starts as "read".
	 */
	private void initFileStr(int type){
		switch (type) {
		case 1:
			fileStr = "read";
			break;
		case 2:
			fileStr = "dance";
			break;
		case 3:
			fileStr = "song";
			break;
		case 4:
			fileStr = "story";
			break;
		default:
			break;
		}
	}
	
	private void initData(){
		Bundle bundle = this.getIntent().getExtras();
		// Without extras nothing is animated or sent, and only the background is shown.
		if(bundle != null){
			final String bone = bundle.getString("bone");
			final String btwo = bundle.getString("btwo");
			name = bundle.getString("name");
			final int[] location = bundle.getIntArray("location");
			final int h = bundle.getInt("itemHeigth");
			final int w = bundle.getInt("itemWidth");
			type = bundle.getInt("type");
			isPlay = bundle.getBoolean("isPlay");
			position = bundle.getInt("position");
			
			Log.v(TAG, "bone="+bone+",btwo="+btwo+",position="+position+",name="+
			name+",isPlay="+isPlay+",itemHeigth="+h+",itemWidth="+w);
			//初始化图片文件开头
			initFileStr(type);
			RelativeLayout.LayoutParams detailsLp = (RelativeLayout.LayoutParams)imvdetails.getLayoutParams();
			// The detail view is four times the item size, so a 120x90 item gives 480x360; the
			// same scaled size is passed when assets are decoded.
			detailsLp.width = w*4;
			detailsLp.height = h*4;
			imvdetails.setLayoutParams(detailsLp);
			
			final ImageView image = new ImageView(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w,h);
			// location must hold at least the item's x and y; used as margins, they place the
			// temporary image exactly over the tapped item so the scale starts from there.
			lp.setMargins(location[0], location[1], 0, 0);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			
			// The still image uses the 1-based position and no ".png" suffix, e.g. "song/song_1_1"
			// for type 3 at position 0; it is kept in imageDrawable so stopAnim can show it again.
			imageDrawable = new BitmapDrawable(ImageUtil2.getAsset(this, fileStr+"/"+fileStr+"_"+(position+1)+"_1",w*4,h*4));
			image.setBackgroundDrawable(imageDrawable);
			image.setLayoutParams(lp);
			
			mainContain.addView(image);
			final Animation  anim = Animations.gridViewItemScale(this,location[0],location[1],w,h);
			anim.setDuration(1200);
			image.startAnimation(anim);
			
			// The remaining steps happen only after the 1200 ms scale ends.
			anim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The temporary image is only a transition, so it is removed before the detail
					// animation takes its place.
					mainContain.removeView(image);
					processAnim = new AnimationDrawable();
					processAnim.setOneShot(false);
					
					int[] ids = new int[]{R.drawable.send_code_1,R.drawable.send_code_2,R.drawable.send_code_3};
					
					// Loops three progress frames at 250 ms each until the send-end broadcast
					// stops it.
					processAnim = ImageUtil2.createFrameAnim(KnowledgeItemDetails.this,ids,250);
					imvprogress.setBackgroundDrawable(processAnim);

					// Stopping before starting restarts the animation from its first frame.
					processAnim.stop();
					processAnim.start();
					
					detailAnim = new AnimationDrawable();
					detailAnim.setOneShot(false);
					String[] resids = null;
						// Only positions 0 to 11 get a detail animation; for higher positions
						// imvdetails keeps no background.
						if(position < 12){
							resids  = new String[]{
									fileStr+"/"+fileStr+"_"+(position+1)+"_1.png",
									fileStr+"/"+fileStr+"_"+(position+1)+"_2.png",
							};
							timespan = 500;
							// Most items alternate _1 and _2 every 500 ms, while song positions 0
							// and 1 use 16 and 14 frames and dance position 8 uses 20.
							if(type == 3){
								if(position == 0){
									resids = reResids(position,16);
								}
								
								if(position == 1){
									resids = reResids(position,14);
								}
							}
							
							//特殊的动画序列
							if(type == 2 && position == 8){
								resids = reResids(position,20);
							}
							
							// Longer sequences play at 50 ms per frame, so the 20-frame dance
							// loops once per second.
							if(resids.length > 2){
								timespan = 50;
							}
							
							detailAnim = ImageUtil2.createFrameAnim(KnowledgeItemDetails.this,resids,timespan,w*4,h*4);
							imvdetails.setBackgroundDrawable(detailAnim);

							detailAnim.stop();
							detailAnim.start();
						}
						
						// A command is sent only when both extras exist, and setOperate(true) is
						// called first; a non-numeric value makes Integer.parseInt throw inside
						// this callback.
						if(bone != null && btwo != null){
							setOperate(true);
							int one = Integer.parseInt(bone);
							int two = Integer.parseInt(btwo);
							
							playComAirCmd(one, two);
							
							if(!isPlay){
								isAutoBack = true;
								
							}
							
						}
				}
			});
		}
	}
	
	/**
	 * 得到重组的动画序列
	 * @param position
	 * @param size
	 * @return
	 */
	private String[] reResids(int position,int size){
		String[] resids = null;
		if(size >0){
			resids = new String[size];
			for (int i = 0; i < resids.length; i++) {
				// Builds frame names numbered 1 to size, e.g. dance position 8 with size 20 gives
				// "dance/dance_9_1.png" through "dance/dance_9_20.png"; a size of zero or less
				// returns null, and the callers here only pass 14, 16 or 20.
				resids[i] = fileStr+"/"+fileStr+"_"+(position+1)+"_"+(i+1)+".png";
			}
			return resids;
		}
		return resids;
		
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		PowerManager pManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A new bright-screen wake lock is acquired on each resume and released in onPause, which
		// keeps the screen on while this page is in front.
		mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
		mWakeLock.acquire();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(mWakeLock != null){
			mWakeLock.release();
		}
		// Pausing always ends this screen, so it never resumes from the background.
		finish();
	}
	
	private void register(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Actions.ACTION_SEND_END);
		// Registered once in onCreate and unregistered in onDestroy.
		registerReceiver(receiver, filter);
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(Actions.ACTION_SEND_END.equals(action)){
				isSendEnd = true;
				// The progress frames are replaced by the close button only if they are still
				// running.
				if(processAnim != null && processAnim.isRunning()){
					processAnim.stop();
					imvprogress.setVisibility(View.INVISIBLE);
					imvclose.setVisibility(View.VISIBLE);
				}
				if(name != null){
				}
				
				if(isBack){
					finish();
				}
			}
		}
	};
	
	@Override
	public void onBackPressed() {
		// Until the send ends, back presses are swallowed.
		if(isSendEnd){
			doBackSend(false);
		}
	}
	
	private void doBackSend(boolean isShowDialog){
		
		// Stops any audio, finishes, and marks isDoBackSend; with true it also sets isBack and
		// shows the waiting dialog, so the screen finishes when the send-end broadcast arrives.
		if(!isBack){
			if(mediaPlayer != null && mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			finish();
			isDoBackSend = true;
			if(isShowDialog){
				isBack = true;
				showBackDialog();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(!isDoBackSend){
			doBackSend(false);
		}
		// Stopping the frame animations and dropping the view references happens together, so they
		// are released at the same time.
		if(processAnim != null){
			processAnim.stop();
			processAnim = null;
			imvprogress = null;
		}
		if(detailAnim != null){
			detailAnim.stop();
			detailAnim = null;
			imvdetails = null;
		}
		if(mediaPlayer != null){
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		unregisterReceiver(receiver);
		// Pending start or stop runnables are removed so they cannot touch views after destroy;
		// only the most recently posted ones are held in the fields.
		if(startRunnable != null){
			mHandler.removeCallbacks(startRunnable);
		}
		if(stopRunnable != null){
			mHandler.removeCallbacks(stopRunnable);
		}
		if(dlg != null && dlg.isShowing()){
			dlg.dismiss();
		}
	}

	
	//进度框
	private void showBackDialog(){
		// The dialog is created once and reused; its content is replaced with the process_view_2
		// layout after it is shown.
		if(dlg == null){
			dlg = new AlertDialog.Builder(this).create();
		}
		if(!dlg.isShowing()){
			dlg.show();
		}
		getLayoutInflater();
		final View tipView = LayoutInflater.from(this).inflate(R.layout.process_view_2, null);
		dlg.setContentView(tipView);
		
	}
	
	private void playAudio(String name){
		// A player is created only when none exists; on IOException the field goes back to null,
		// so a later call can try again.
		if(mediaPlayer == null){
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setLooping(false);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			try {
				AssetFileDescriptor file = getAssets().openFd(name);
				// Offset and length are needed because an asset descriptor can point into a larger
				// packed file.
				mediaPlayer.setDataSource(file.getFileDescriptor(),file.getStartOffset(),file.getLength());
				file.close();
				
				mediaPlayer.setVolume(0.4f, 0.4f);
				mediaPlayer.prepare();
				mediaPlayer.start();
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override 
					public void onCompletion(MediaPlayer mp) {
						// When playback finishes, the screen closes the same way as the close
						// button.
						doBackSend(false);
					}
					
				});
			} catch (IOException e) {
				mediaPlayer = null;
				
			}
		}
	}
	
	private void stopAnimaction(){
		// After 5 s it shows the still image and schedules startAnimaction, which after 15 s
		// restarts the frames and calls this again, so the two alternate.
		mHandler.postDelayed(stopRunnable = new Runnable() {
			
			@Override
			public void run() {
				Log.v(TAG, "stopAnimaction");
				if(detailAnim != null && imvdetails != null && imageDrawable != null){
					imvdetails.setBackgroundDrawable(imageDrawable);
					detailAnim.stop();
					startAnimaction();
				}
			}
		}, STOP_TIME);
	}
	
	/**
	 * 停止动画并显示静态图片
	 */
	private void stopAnim(){
		// Shows the still image and stops the frames once, without scheduling anything.
		if(detailAnim != null && imvdetails != null && imageDrawable != null){
			imvdetails.setBackgroundDrawable(imageDrawable);
			detailAnim.stop();
		}
	}

	private void startAnimaction(){
		mHandler.postDelayed(startRunnable = new Runnable() {
			
			@Override
			public void run() {
				Log.v(TAG, "startAnimaction");
				if(detailAnim != null && imvdetails != null && detailAnim != null){
					imvdetails.setBackgroundDrawable(detailAnim);
					detailAnim.stop();
					detailAnim.start();
					stopAnimaction();
				}
			}
		}, DELAYED_TIME);
	}

}

/*
 * Receives four icon codes, the cell size and two numeric strings from ShowActivity, and lays out
 * and animates the four images. initView must run before initData, which sizes and fills the
 * ImageViews it finds. register pairs with the unregisterReceiver in onDestroy. onTouchEvent
 * passes vertical drag steps to setMainImg, which moves lilmain and sums totalOffY. On release
 * that sum selects moveOutMainImg or resetMainImg.
 */
package com.quadera.fashiongirl.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.animations.Animations;
import com.quadera.fashiongirl.broadcast.Actions;
import com.quadera.fashiongirl.utils.DensityUtil;
import com.quadera.fashiongirl.utils.ImageUtil2;

/**
 * Shows the four chosen pieces stacked. Dragging them up more than 120dp sends bone and btwo,
 * otherwise they spring back. It closes on the Actions.ACTION_SEND_END broadcast.
 */
public class ShowDetailsActivity extends BaseActivity {
	private LinearLayout lilmain;
	
	private ImageView imv1;
	private ImageView imv2;
	private ImageView imv3;
	private ImageView imv4;
	
	private LinearLayout.LayoutParams lp1;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout.LayoutParams lp3;
	private LinearLayout.LayoutParams lp4;
	
	private ImageView imvprogress;
	
	private AnimationDrawable processAnim;
	
	/**
	 * downY is the y of the previous touch event; totalOffY sums the moves since the last release,
	 * with negative meaning upward.
	 */
	private float downY = 0;
	private float totalOffY = 0;
	
	/**
	 * Must hold digit strings, since moveOutMainImg parses them with Integer.parseInt.
	 */
	private String bone="63";
	private String btwo="63";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_details_activity);
		getTopNavigation().setVisibility(View.GONE);
		
		initView();
		initData();
		
		register();
		
	}
	private void initView() {
		RelativeLayout mainlayout=(RelativeLayout)findViewById(R.id.mainlayout);
		mainlayout.setBackgroundDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "bg/clothes_bg.png")));
		
		lilmain=(LinearLayout)findViewById(R.id.lilmain);
		
		imv1=(ImageView)findViewById(R.id.imv1);
		imv2=(ImageView)findViewById(R.id.imv2);
		imv3=(ImageView)findViewById(R.id.imv3);
		imv4=(ImageView)findViewById(R.id.imv4);
		
		imvprogress=(ImageView)findViewById(R.id.imvprogress);
	}
	
	private void initData() {
		Bundle bundle=getIntent().getExtras();
		if (bundle!=null) {
			bone=bundle.getString("bone");
			btwo=bundle.getString("btwo");
			
			String[] icons=bundle.getStringArray("icons");
			
			// Image width is the cell width less 10dp, for example 360 - 30 = 330px at density 3.
			int itemWidth=bundle.getInt("itemWidth")-DensityUtil.dip2px(this, 10);
			int itemHeight=bundle.getInt("itemHeight");
			// With a 352px cell height, the offsets given below are 88, -88 and -176; imv2 gets no
			// animation.
			int itemZoom=itemHeight/4;

			lp1 = (LinearLayout.LayoutParams) imv1.getLayoutParams();
			lp1.width=itemWidth;
			lp1.height=itemHeight;
			imv1.setLayoutParams(lp1);
			imv1.setImageDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "show/"+icons[0]+".png",itemWidth,itemHeight)));
			
			lp2 = (LinearLayout.LayoutParams) imv2.getLayoutParams();
			lp2.width=itemWidth;
			lp2.height=itemHeight;
			imv2.setLayoutParams(lp2);
			imv2.setImageDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "show/"+icons[1]+".png",itemWidth,itemHeight)));
			
			lp3 = (LinearLayout.LayoutParams) imv3.getLayoutParams();
			lp3.width=itemWidth;
			lp3.height=itemHeight;
			imv3.setLayoutParams(lp3);
			imv3.setImageDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "show/"+icons[2]+".png",itemWidth,itemHeight)));
			
			lp4 = (LinearLayout.LayoutParams) imv4.getLayoutParams();
			lp4.width=itemWidth;
			lp4.height=itemHeight;
			imv4.setLayoutParams(lp4);
			imv4.setImageDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "show/"+icons[3]+".png",itemWidth,itemHeight)));
			
			imv1.startAnimation(Animations.showTranslateView(itemZoom));
			imv3.startAnimation(Animations.showTranslateView((-1)*itemZoom));
			imv4.startAnimation(Animations.showTranslateView((-1)*itemZoom*2));
			
		}else {
			finish();
		}
	}
	
	
	@Override 
	public void onDestroy(){
		super.onDestroy();
		// The frame animation exists only after moveOutMainImg has run.
		if (processAnim!=null) {
			processAnim.stop();
			processAnim=null;
			imvprogress=null;
			
		}
		// Valid only because onCreate always calls register.
		unregisterReceiver(receiver);
		
	}
	
	
	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Actions.ACTION_SEND_END);
		
		registerReceiver(receiver, filter);
		
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Actions.ACTION_SEND_END.equals(action)) {
				finish();
			}
		}
	};
	
	
	
	/**
	 * Moves lilmain by calling layout directly; the float offset is truncated by each compound
	 * assignment, so top 100 plus -3.7 becomes 96.
	 */
	private void setMainImg(float offsetY){
		totalOffY+=offsetY;
		int l=lilmain.getLeft(); 
		int t=lilmain.getTop();   
		int r=lilmain.getRight();  
		int b=lilmain.getBottom();
		t+=offsetY;
		b+=offsetY;
		lilmain.layout(l, t, r, b);  
	}
	
	private void resetMainImg() {
		final int l= ImageUtil2.dip2px(this, 20);
		ImageUtil2.moveView(lilmain, l, 0, 50,
				new ImageUtil2.AnimationToolListener() {
					@Override
					public void onAnimationEnd() {
						// Re-applying the unchanged params requests a layout pass, which positions
						// lilmain by its params again instead of by the drag offsets.
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lilmain.getLayoutParams();
						lilmain.setLayoutParams(lp);

					}
				});
	}
	
	public void moveOutMainImg(View v) {
		v.setVisibility(View.GONE);
		v.startAnimation(Animations.Translate());

		setOperate(true);
		playComAirCmd(Integer.parseInt(bone), Integer.parseInt(btwo)); // 发码
		AnnaApplication.getInstance().getSoundPool().play(3, 0);

		processAnim=new AnimationDrawable();
		processAnim.setOneShot(false);
		int[] processResIds = new int[] { R.drawable.send_code_1,
				R.drawable.send_code_2, R.drawable.send_code_3 };
		processAnim=ImageUtil2.createFrameAnim(this, processResIds, 250);
		imvprogress.setBackgroundDrawable(processAnim);
		// Stopping first makes start take effect, since start does nothing on an AnimationDrawable
		// that is already running.
		processAnim.stop();
		processAnim.start();
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Once lilmain is hidden, drags no longer move it.
		if (lilmain.getVisibility() == View.GONE) {
			return super.onTouchEvent(event);
		}
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curY = event.getY();
			// Each step is measured from the previous event, not from the down point; moves from
			// 800 to 790 to 760 add -10 and -30, so totalOffY is -40.
			float offsetY = curY - downY;
			setMainImg(offsetY);
			downY = curY;
			break;
		case MotionEvent.ACTION_UP: // 松开时若上移超过120dp就发码，否则弹性恢复
			
			// At density 3 the limit is 360px, so totalOffY -400 sends and -300 springs back.
			if (totalOffY < -ImageUtil2.dip2px(this, 120)) {
				moveOutMainImg(lilmain);
			} else
				resetMainImg();
			// Cleared on each release so the next gesture starts from zero.
			totalOffY = 0;
			break;
		}
		return super.onTouchEvent(event);
	}
	
	
}

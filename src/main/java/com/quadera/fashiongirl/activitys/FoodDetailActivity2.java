/*
 * Shows a food picture that grows from the position and size passed in the intent extras, then
 * lets the user tap it or drag it upward to send its command pair. onCreate runs the grow
 * animation on a temporary view, swaps it for a centred picture at twice the size, and only then
 * sets isAnimEnd so that onTouchEvent starts handling input. On release, a tap or a long enough
 * upward drag calls moveOutMainImg, and any other drag calls resetMainImg. A looping progress
 * animation runs until a send-end broadcast finishes the activity. The receiver is registered in
 * onCreate and unregistered in onDestroy.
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
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.animations.Animations;
import com.quadera.fashiongirl.broadcast.Actions;
import com.quadera.fashiongirl.utils.ImageUtil2;

public class FoodDetailActivity2 extends BaseActivity {
	private ImageView mainImg = null;
	/**
	 * downY is moved to the latest move position after every step, while downYForClick keeps the
	 * press position for the tap test. totalOffY adds up the whole drag and is negative when the
	 * drag goes upward.
	 */
	private float downY = 0, totalOffY = 0, downYForClick = 0;
	private String icon = "";
	private String bone = "", btwo = "";
	private long downTime = 0;
	/**
	 * Stays false until the grow animation ends, so touches before mainImg exists are ignored.
	 */
	private boolean isAnimEnd = false;

	// 进度动画
	private ImageView imvprogress;
	/**
	 * Kept as a field so onDestroy can stop the looping animation.
	 */
	private AnimationDrawable processAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopNavigation().setVisibility(View.GONE);
		setContentView(R.layout.gamedetail);

		final RelativeLayout mainContain = (RelativeLayout) findViewById(R.id.mainContain);
		mainContain.setBackgroundDrawable(new BitmapDrawable(ImageUtil2
				.getAsset(this, "bg/food_bg.png")));

		imvprogress = (ImageView) findViewById(R.id.imvprogress);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			final int w = bundle.getInt("w");
			final int h = bundle.getInt("h");
			int x = bundle.getInt("x");
			int y = bundle.getInt("y");
			icon = bundle.getString("icon");
			bone = bundle.getString("cmdH");
			btwo = bundle.getString("cmdL");

			final ImageView view = new ImageView(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w,
					h);
			lp.setMargins(x, y, 0, 0);
			view.setBackgroundDrawable(new BitmapDrawable(ImageUtil2.getAsset(
					this, "food/" + icon, w, h)));
			view.setLayoutParams(lp);
			mainContain.addView(view);

			Animation anim = Animations.foodScale(this, x, y, w, h);
			anim.setDuration(1200);
			view.startAnimation(anim);
			isAnimEnd = false;
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The temporary view is removed before mainImg is added, so only one copy of
					// the picture is on screen.
					mainContain.removeView(view);
					// mainImg用两倍大小的图
					mainImg = new ImageView(FoodDetailActivity2.this);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							w * 2, h * 2);
					mainImg.setBackgroundDrawable(new BitmapDrawable(ImageUtil2
							.getAsset(FoodDetailActivity2.this,
									"food/" + icon,
									w * 2, h * 2)));
					lp.addRule(RelativeLayout.CENTER_IN_PARENT);
					mainImg.setLayoutParams(lp);
					mainContain.addView(mainImg);

					isAnimEnd = true;
				}
			});
		}

		register();
	}

	// 按下食物(拉出动画)
	public void moveOutMainImg(View v) {
		v.setVisibility(View.GONE);
		v.startAnimation(Animations.Translate());

		setOperate(true);

		AnnaApplication.getInstance().getSoundPool().play(3, 0);
		// bone and btwo must hold integer text, because parseInt throws on anything else,
		// including an empty string.
		playComAirCmd(Integer.parseInt(bone), Integer.parseInt(btwo));

		processAnim = new AnimationDrawable();
		processAnim.setOneShot(false);
		int[] processResIds = new int[] { R.drawable.send_code_1,
				R.drawable.send_code_2, R.drawable.send_code_3 };
		processAnim = ImageUtil2.createFrameAnim(this, processResIds, 250);
		imvprogress.setBackgroundDrawable(processAnim);
		// Stopping before starting restarts the frame loop from its first frame.
		processAnim.stop();
		processAnim.start();
	}

	// 触屏事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isAnimEnd) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				downYForClick = downY;
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				float moveY = event.getY();
				float offY = moveY - downY;
				setMainImg(offY);
				// The baseline moves with each event, so offY is the change since the last event
				// and not since the press.
				downY = moveY;
				break;
			case MotionEvent.ACTION_UP:
				boolean isClick = false;
				float upYForClick = event.getY();
				long upTime = System.currentTimeMillis();
				// A tap needs under 300 ms and under 10 px of vertical travel. For example, a
				// press at y=500 released at y=505 after 200 ms counts as a tap.
				if (((upTime - downTime) < 300)
						&& (Math.abs(upYForClick - downYForClick) < 10))
					isClick = true;
				if (!isClick) {
					// The threshold is negative because an upward drag lowers y. If dip2px gives
					// 360, a drag that ends 400 px up moves the picture out, while one that ends
					// 200 px up springs back.
					if (totalOffY < (-1 * ImageUtil2.dip2px(this, 120))) {
						moveOutMainImg(mainImg);
					} else {
						resetMainImg();
					}
				} else {
					moveOutMainImg(mainImg);
				}
				// The offset is cleared only after resetMainImg has already passed its negated
				// value as an int, so the reset still moves the full distance.
				totalOffY = 0;
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	private void setMainImg(float offY) {
		// 移动图片
		if (mainImg != null) {
			totalOffY += offY;
			int l = mainImg.getLeft();
			int t = mainImg.getTop();
			int r = mainImg.getRight();
			int b = mainImg.getBottom();

			// Only the top and bottom bounds shift, so the picture moves vertically and its layout
			// params stay unchanged.
			t = (int) (t + offY);
			b = (int) (b + offY);
			mainImg.layout(l, t, r, b);
		}
	}

	/**
	 * 把图片还原到初始位置
	 */
	private void resetMainImg() {
		if (mainImg != null) {
			ImageUtil2.dip2px(this, 20);
			ImageUtil2.moveView(mainImg, 0, (int) (-1 * totalOffY), 50,
					new ImageUtil2.AnimationToolListener() {

						@Override
						public void onAnimationEnd() {
							RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainImg
									.getLayoutParams();
							// Setting the unchanged params again requests a new layout.
							mainImg.setLayoutParams(lp);
						}
					});
		}
	}

	/**
	 * 注册广播接收器
	 * */
	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Actions.ACTION_SEND_END);
		registerReceiver(receiver, filter);
	}

	/**
	 * 发送命令结束广播接收器
	 * */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Actions.ACTION_SEND_END.equals(action)) {
				// Ends the screen once the command send reports that it has finished.
				FoodDetailActivity2.this.finish();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (processAnim != null) {
			processAnim.stop();
			processAnim = null;
			imvprogress = null;
		}
		unregisterReceiver(receiver);
	}
}

/*
 * Runs a timed 2x2 jigsaw inside a RelativeLayout. The current ImageEntity's picture is cut into
 * four pieces on a left board, and the player drags each piece onto its cell of a right board
 * drawn over the entity's background. Touch handlers only record the finger and the selection, and
 * the drop is judged in onDraw on the next redraw. A Timer posts ticks to the Handler, which
 * counts down and ends the round on a win or a timeout. When the MediaPlayer finishes the result
 * voice, setImgEntity loads the next picture (or the same one) and restarts the round.
 */
package com.quadera.fashiongirl.puzzle;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//拼图主界面
public class GameRelative extends RelativeLayout {
	/**
	 * Design canvas size; every coordinate below is given on this 1136x640 canvas and multiplied
	 * by wZoom or hZoom.
	 */
	private int mW = 1136, mH = 640;
	private float mX, mY;// 当前手的位置
	private int sign_sel;// 切片被选中标记 -1未选中，其余为被选中位置。
	private int prenve;// 上一次Touch的位置。
	private boolean isHitHome, isHitLeft, isHitRight;
	private boolean isUp;
	/**
	 * Index into listImageEntities of the current picture; the arrows and a win move it, wrapping
	 * from the last entry to 0 and back.
	 */
	private int curr_index;
	/**
	 * Seconds left; each countdown tick decrements it, and once it reaches -1 the next tick
	 * reports a timeout.
	 */
	private int time_index;
	long lastTime;

	HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
	private Context context;
	private int isSuccess = -1;// 是否成功 拼图成功0 时间到1。-1游戏未结束
	private boolean isTime;// 时间计时
	private ImageEntity imgEntity;

	/**
	 * The horizontal factor is getScreenHeight() over 1136 and the vertical one is
	 * getScreenWidth() over 640; if getScreenHeight() returns 2272, wZoom is 2.0 and left becomes
	 * 1400.
	 */
	private float wZoom = (float) AnnaApplication.getInstance().getScreenHeight()
			/ mW;
	private float hZoom = (float) AnnaApplication.getInstance().getScreenWidth()
			/ mH;
	/**
	 * These bounds equal W1..W3 by H1..H3, so the background fills exactly the 2x2 grid of
	 * listRectsRight.
	 */
	private int left = (int) (700 * wZoom);
	private int top = (int) (160 * hZoom);
	private int right = (int) (1060 * wZoom);
	private int bottom = (int) (550 * hZoom);

	/**
	 * Column and row edges of the left board, where unplaced pieces sit.
	 */
	private int w1 = (int) (170 * wZoom), w2 = (int) (350 * wZoom), w3 = (int) (530 * wZoom);
	private int h1 = (int) (220 * hZoom), h2 = (int) (415 * hZoom), h3 = (int) (610 * hZoom);

	/**
	 * Column and row edges of the right board; each cell is W2-W1 wide (180 design units) and
	 * H2-H1 high (195).
	 */
	private int W1 = (int) (700 * wZoom), W2 = (int) (880 * wZoom), W3 = (int) (1060 * wZoom);
	private int H1 = (int) (160 * hZoom), H2 = (int) (355 * hZoom), H3 = (int) (550 * hZoom);

	private int title_left = (int) (308 * wZoom);
	private int title_top = (int) (80 * hZoom);
	private int title_Width = (int) (102 * wZoom);
	private int title_Hight = (int) (98 * hZoom);

	/**
	 * Three adjacent 102x98 buttons on one row: at zoom 1, previous spans x 308-410, next spans
	 * 410-512 and home spans 512-614.
	 */
	private Rect rect_left = new Rect(title_left, title_top, title_left
			+ title_Width, title_top + title_Hight);
	private Rect rect_right = new Rect(title_left + title_Width, title_top,
			title_left + title_Width * 2, title_top + title_Hight);
	private Rect rect_home = new Rect(title_left + title_Width * 2, title_top,
			title_left + title_Width * 3, title_top + title_Hight);

	private int timeimg_w = 35;
	private int timeimg_h = 55;
	/**
	 * timeimg_w / 2 and timeimg_h / 2 are integer divisions (17 and 27), so at zoom 1 the digit
	 * box is x 118-152, y 85-139.
	 */
	private int time_left = (int) ((135 - timeimg_w / 2) * wZoom);
	private int time_top = (int) ((112.5 - timeimg_h / 2) * hZoom);
	private int time_right = (int) ((timeimg_w / 2 + 135) * wZoom);
	private int time_bottom = (int) ((timeimg_h / 2 + 112.5) * hZoom);

	private int gameover_w = 160;
	private int gameover_h = 160;
	/**
	 * Centres a 160x160 result badge on design point (300, 360).
	 */
	private int game_left = (int) ((300 - gameover_w / 2) * wZoom);
	private int game_top = (int) ((360 - gameover_h / 2) * hZoom);
	private int game_right = (int) ((gameover_w / 2 + 300) * wZoom);
	private int game_bottom = (int) ((gameover_h / 2 + 360) * hZoom);

	private Rect rect_time, rect_time_left, rect_time_right, rect_game;
	private ArrayList<Integer> listTimeImg;// 时间图片集合
	Timer timer;
	TimerTask timerTask;
	Timer timer_game;

	/**
	 * Hit areas of the pieces on the left board, indexed by piece.
	 */
	private ArrayList<Rect> listRects;
	private ArrayList<Rect> listRects_buti;// 图片补丁
	private ArrayList<Rect> listRectsRight;
	private ArrayList<ImagePiece> listPieces;
	/**
	 * For each piece, whether it has been dropped on its correct cell; four trues end the round as
	 * a win.
	 */
	private ArrayList<Boolean> listBooleans;
	private ArrayList<ImageEntity> listImageEntities;// 图片实体集合

	private MediaPlayer mp;
	private SoundPool soundPool;
	/**
	 * Time of the last soundPool play, used to drop sounds that come less than 200 ms apart.
	 */
	private long mVoiceTime;

	public GameRelative(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	public GameRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public GameRelative(Context context) {
		super(context);
		this.context = context;
		init();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isneedInv = false;// 重新绘制
		switch (event.getAction()) {
		// Returns true only if the touch starts on a piece or a button, and isHitImg also records
		// the grabbed piece in sign_sel; Android delivers the rest of the gesture only when true
		// was returned.
		case MotionEvent.ACTION_DOWN:
			mX = event.getX();
			mY = event.getY();
			prenve = -1;
			isUp = false;
			isHitHome = isHitHome((int) mX, (int) mY);
			isHitLeft = isHitLeft((int) mX, (int) mY);
			isHitRight = isHitRight((int) mX, (int) mY);
			if (isHitImg((int) mX, (int) mY) || isHitHome || isHitLeft
					|| isHitRight) {
				isneedInv = true;
			}
			break;
		// Moves only update the finger position; the dragged piece follows it on the redraw.
		case MotionEvent.ACTION_MOVE:

			mX = event.getX();
			mY = event.getY();
			invalidate();
			isneedInv = true;
			break;
		// Buttons act only if both the down and the up land on the same button; the drop itself is
		// queued for onDraw.
		case MotionEvent.ACTION_UP:
			onActionUpBody(event);
			onActionUp();
			isneedInv = true;
			break;
		default:
			return super.onTouchEvent(event);
		}
		return isneedInv;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawMove(canvas);
		drawBg(canvas);
		drawGameImg(canvas);
		drawTime(canvas);
	}

	private void onActionUpBody(MotionEvent event) {
		int x, y;
		if (isHitHome) {
			x = (int) event.getX();
			y = (int) event.getY();
			if (isHitHome(x, y)) {
				((PuzzleActivity) context).finish();
			}
		}
		if (isHitLeft) {
			x = (int) event.getX();
			y = (int) event.getY();
			if (isHitLeft(x, y)) {
				// Switching pictures is blocked after a win, while the win voice plays and before
				// onCompletion advances the picture.
				if (isSuccess != 0) {
					// Wraps around: from index 0, the previous arrow goes to the last of the nine
					// pictures.
					if (--curr_index < 0) {
						curr_index = listImageEntities.size() - 1;
					}
					setImgEntity(listImageEntities.get(curr_index));
				}
			}
		}
		if (isHitRight) {
			x = (int) event.getX();
			y = (int) event.getY();
			if (isHitRight(x, y)) {
				if (isSuccess != 0) {
					if (++curr_index >= listImageEntities.size()) {
						curr_index = 0;
					}
					setImgEntity(listImageEntities.get(curr_index));
				}
			}
		}
	}

	private void toDefault() {
		sign_sel = -1;
	}

	/**
	 * Hands the dragged piece index to prenve and sets isUp, so the next drawMove judges the drop
	 * once; clearing sign_sel stops the piece from following the finger.
	 */
	private void onActionUp() {
		lastTime = System.currentTimeMillis();
		isUp = true;
		prenve = sign_sel;
		toDefault();
		invalidate();

	}

	private void drawMove(Canvas canvas) {
		Rect rect;
		rect = new Rect(left, top, right, bottom);
		canvas.drawBitmap(reBitmap(getResources().getDrawable(
				getImgEntity().getBg())), null, rect, null);

		if (sign_sel != -1) {
			ImagePiece bitP = listPieces.get(sign_sel);
			Rect rectPie;
			int w = W2 - W1;
			int h = H2 - H1;

			// The dragged piece is one target cell in size and centred on the finger: at zoom 1,
			// with the finger at (500, 300), it spans (410, 203) to (590, 398).
			rectPie = new Rect((int) mX - w / 2, (int) mY - h / 2,
					(int) (mX + w) - w / 2, (int) (mY + h) - h / 2);
			canvas.drawBitmap(bitP.getBitmap(), null, rectPie, null);
		}

		int i, j, k;
		boolean isneedsend = false;
		// Judged once per release, at mX, mY from the last DOWN or MOVE rather than the UP event;
		// the loop body ends in break, so one check is made.
		if (isUp) {
			isUp = false;
			for (i = 0; i < listRectsRight.size(); i++) {
				k = isHoverImg((int) mX, (int) mY);
				// k is the right-board cell under the finger; a match with the dragged piece's
				// index places the piece, another cell plays the error sound and notifies the
				// activity, and a drop outside the board does nothing.
				if (k != -1 && prenve != -1) {
					if (k == prenve) {
						listBooleans.set(k, true);
						playSound(R.raw.voice_tip);
						isneedsend = true;
					} else {
						playSound(R.raw.voice_false);
						// 失败
						sendComAir(10, 2);// 失败语音
					}
				}
				break;
			}
		}
		j = 0;
		// Placed pieces are redrawn on every frame from listBooleans, and their count decides the
		// outcome.
		for (i = 0; i < listBooleans.size(); i++) {
			if (listBooleans.get(i)) {
				canvas.drawBitmap(listPieces.get(i).getBitmap(), null,
						listRectsRight.get(i), null);
				j++;
			}
		}
		// The single-piece notice is skipped for the fourth piece, which instead sets the win that
		// the next timer tick reports as message 2.
		if (j < 4) {
			if (isneedsend) {
				sendComAir(10, 1);// 拼对一块
			}
		}
		if (j == 4) {
			isSuccess = 0;
		}
	}

	private void drawBg(Canvas canvas) {
		int i;
		// Pieces are cut lazily on the first draw after initData replaced listPieces, so isHitImg
		// finds nothing to grab until then; each piece gets the listRects hit area of the same
		// index.
		if (listPieces.isEmpty()) {
			List<ImagePiece> splitResuList = ImageSplitter.split(
					reBitmap(getResources().getDrawable(
							getImgEntity().getResourceID())), 2, 2);
			if (splitResuList != null && !splitResuList.isEmpty()) {
				listPieces.addAll(splitResuList);
			}
			for (i = 0; i < listPieces.size(); i++) {
				ImagePiece bitP = listPieces.get(i);
				bitP.setRect(listRects.get(i));
			}
		}
		// After a timeout the unplaced pieces disappear; otherwise each piece that is neither
		// dragged nor placed is drawn at its listRects_buti position.
		if (isSuccess != 1) {
			for (i = 0; i < listPieces.size(); i++) {
				if (sign_sel != i) {// 原始图片减去拖动的图片
					if (!listBooleans.get(i)) {
						canvas.drawBitmap(listPieces.get(i).getBitmap(), null,
								listRects_buti.get(i), null);
					}
				}
			}
		}
		canvas.drawBitmap(
				reBitmap(getResources()
						.getDrawable(R.drawable.puzzle_left)), null,
				rect_left, null);
		canvas.drawBitmap(
				reBitmap(getResources().getDrawable(
						R.drawable.puzzle_right)), null, rect_right,
				null);
		canvas.drawBitmap(
				reBitmap(getResources()
						.getDrawable(R.drawable.puzzle_home)), null,
				rect_home, null);
	}

	private void drawTime(Canvas canvas) {
		// The initial value 21 is shown as 20 on the first frame.
		if (time_index == 21) {
			time_index = 20;
		}
		if (time_index >= 0) {
			// Below 10, one digit fills rect_time; 10 to 20 use two digits side by side.
			if (time_index < 10) {
				canvas.drawBitmap(reBitmap(getResources().getDrawable(
						listTimeImg.get(time_index))), null, rect_time, null);
			} else {
				if (time_index == 20) {
					canvas.drawBitmap(reBitmap(getResources().getDrawable(
							listTimeImg.get(2))), null, rect_time_left, null);
					canvas.drawBitmap(reBitmap(getResources().getDrawable(
							listTimeImg.get(0))), null, rect_time_right, null);
				} else {
					canvas.drawBitmap(reBitmap(getResources().getDrawable(
							listTimeImg.get(1))), null, rect_time_left, null);
					// Entries 10-19 of listTimeImg hold plain 0-9, so this double lookup maps a
					// count to its units digit: time_index 15 gives get(15) = 5, then get(5) =
					// time5.
					canvas.drawBitmap(
							reBitmap(getResources().getDrawable(
									listTimeImg.get(listTimeImg
											.get(time_index)))), null,
							rect_time_right, null);
				}
			}
		} else {
			// A negative count shows 0.
			canvas.drawBitmap(reBitmap(getResources().getDrawable(
					listTimeImg.get(0))), null, rect_time, null);
		}
		isTime = false;
	}

	/**
	 * 画成功与失败。
	 * 
	 * @param canvas
	 */
	private void drawGameImg(Canvas canvas) {
		if (isSuccess == 0) {
			canvas.drawBitmap(
					reBitmap(getResources().getDrawable(
							R.drawable.win)), null, rect_game, null);
		} else if (isSuccess == 1) {
			canvas.drawBitmap(
					reBitmap(getResources().getDrawable(
							R.drawable.timeover)), null, rect_game,
					null);
		}
	}

	private boolean isHitImg(int x, int y) {
		boolean isHit = false;
		Rect rect;
		if (listPieces == null || listPieces.isEmpty()) {
			return isHit;
		}
		// Only unplaced pieces can be grabbed, and only while the round is running; the first
		// piece whose rect contains the point is selected.
		for (int i = 0; i < listPieces.size(); i++) {
			rect = listPieces.get(i).getRect();
			if (!listBooleans.get(i)) {
				if (rect.contains(x, y)) {
					if (isSuccess == -1) {
						sign_sel = i;
						isHit = true;
						return isHit;
					}
				}
			}
		}
		return isHit;
	}

	/**
	 * 是否在某个图里边 即是重合在那个图片上。
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private int isHoverImg(int x, int y) {
		int k = -1;
		for (int i = 0; i < listRectsRight.size(); i++) {
			if (listRectsRight.get(i).contains(x, y)) {
				k = i;
				break;
			}
		}
		return k;
	}

	/**
	 * Requires a BitmapDrawable; any other drawable type throws ClassCastException here.
	 */
	private Bitmap reBitmap(Drawable drawable) {
		BitmapDrawable bf = (BitmapDrawable) drawable;
		return bf.getBitmap();
	}

	private boolean isHitHome(int x, int y) {
		return rect_home.contains(x, y);
	}

	private boolean isHitLeft(int x, int y) {
		return rect_left.contains(x, y);
	}

	private boolean isHitRight(int x, int y) {
		return rect_right.contains(x, y);
	}

	private void timeToStart() {
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Each tick runs on the Timer thread and posts to the Handler, so state changes
				// and redraws happen on the Handler's thread; 2 reports a win, 0 counts down and 1
				// reports the timeout.
				if (isSuccess == 0) {
					Message message = new Message();
					message.what = 2;
					handler.sendMessage(message);
				}
				if (time_index >= 0) {
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
				if (time_index <= -1) {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			}
		};

		timer = new Timer();
		// First tick after one second, then one every second.
		timer.schedule(timerTask, 1000, 1000); // 每1000ms执行一次
		isTime = true;
	}

	public void clearTimer() {
		// Skips whichever of the two is already null, so repeated calls are allowed.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (null != timer) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	public void clearMedia() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	/**
	 * 播放声音
	 * 
	 * @param resid
	 */
	private void playVoice(int resid) {
		// Recreates the player if clearMedia released it.
		if (mp == null) {
			initMedia();
		}
		if (mp != null) {
			AssetFileDescriptor afd = context.getResources()
					.openRawResourceFd(resid);
			try {
				Log.e("GameRelative", "playVoice1");
				// reset returns the player to idle so that a new source can be set after an
				// earlier clip; playback starts in onPrepared once prepareAsync finishes, and
				// failures are only logged.
				mp.reset();
				Log.e("GameRelative", "playVoice2");
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
						afd.getDeclaredLength());
				afd.close();
				Log.e("GameRelative", "playVoice3");
				mp.prepareAsync();
			} catch (IllegalArgumentException e) {
				Log.e("GameRelative", "playVoice4  error:" + e.getMessage());
			} catch (IllegalStateException e) {
				Log.e("GameRelative", "playVoice5  error:" + e.getMessage());
			} catch (IOException e) {
				Log.e("GameRelative", "playVoice6  error:" + e.getMessage());
			}
		}
	}

	private void playSound(int resid) {
		// A call within 200 ms of the last played sound is dropped; resid must be one of the IDs
		// loaded into soundMap by initData.
		if (System.currentTimeMillis() - mVoiceTime > 200) {
			mVoiceTime = System.currentTimeMillis();
			soundPool.play(soundMap.get(resid), 1, 1, 0, 0, 1);
		}

	}

	// Handler,更新UI
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				invalidate();
				isTime = true;
				time_index--;
				break;
			// On timeout the timer stops, any drag is cleared and the failure voice plays; the
			// picture reloads only when that voice completes.
			case 1:
				clearTimer();
				isSuccess = 1;
				onActionUp();
				playVoice(R.raw.voice_false);
				break;
			// On a win curr_index advances now, but setImgEntity runs only in onCompletion after
			// the win voice.
			case 2:
				clearTimer();
				isSuccess = 0;
				invalidate();
				curr_index++;
				if (curr_index >= listImageEntities.size()) {
					curr_index = 0;
				}
				playVoice(R.raw.voice_true);
				// 成功
				Log.e("GameRelative", "成功，发超声波");
				break;
			default:
				break;
			}
		}
	};

	public ImageEntity getImgEntity() {
		return imgEntity;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	private void setListBoolean() {
		for (int i = 0; i < listBooleans.size(); i++) {
			listBooleans.set(i, true);
		}
	}

	public void setImgEntity(ImageEntity imgEntity) {
		// Order matters: initData resets the board and the count, clearTimer stops the old timer
		// so that two timers don't both decrement time_index, and then a fresh timer starts.
		this.imgEntity = imgEntity;
		initData();
		clearTimer();
		timeToStart();
	}

	private void initMedia() {
		Log.e("GameRelative", "初使化MediaPlayer");
		mp = new MediaPlayer();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				Log.e("GameRelative", "MediaPlayer onCompletion  isSuccess:"
						+ isSuccess);
				// Loads curr_index, already advanced by a win or unchanged after a timeout, and
				// notifies the activity.
				if (isSuccess == 0) {
					setImgEntity(listImageEntities.get(curr_index));
					sendComAir(10, 3);// 成功语音
				} else if (isSuccess == 1) {
					setImgEntity(listImageEntities.get(curr_index));
					sendComAir(10, 4);// 时间到
				}
			}
		});
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				Log.e("GameRelative", "onPrepared  start ");
				mp.start();
			}
		});
	}

	private void init() {

		// No picture is set here, so setImgEntity must be called before the first draw, since
		// drawMove reads getImgEntity().
		curr_index = 0;
		listImageEntities = new ArrayList<ImageEntity>();
		listImageEntities.add(new ImageEntity(R.drawable.f_01, R.drawable.b_01));
		listImageEntities.add(new ImageEntity(R.drawable.f_02, R.drawable.b_02));
		listImageEntities.add(new ImageEntity(R.drawable.f_03, R.drawable.b_03));
		listImageEntities.add(new ImageEntity(R.drawable.f_04, R.drawable.b_04));
		listImageEntities.add(new ImageEntity(R.drawable.f_05, R.drawable.b_05));
		listImageEntities.add(new ImageEntity(R.drawable.f_06, R.drawable.b_06));
		listImageEntities.add(new ImageEntity(R.drawable.f_07, R.drawable.b_07));
		listImageEntities.add(new ImageEntity(R.drawable.f_08, R.drawable.b_08));
		listImageEntities.add(new ImageEntity(R.drawable.f_09, R.drawable.b_09));
		initMedia();
	}

	/**
	 * Requires the view's context to be a PuzzleActivity; the home button relies on the same cast.
	 */
	private void sendComAir(int msg, int type) {
		((PuzzleActivity) context).playComAirCmd(msg, type);
	}

	private void initData() {
		listPieces = new ArrayList<ImagePiece>();
		Rect rect1, rect2, rect3, rect4;
		Rect rect5, rect6, rect7, rect8;
		sign_sel = -1;
		prenve = -1;
		isSuccess = -1;
		mX = 0;
		mY = 0;

		listRects = new ArrayList<Rect>();
		// Start positions are shuffled: piece i starts at listRects i and belongs at
		// listRectsRight i, so piece 0 starts bottom-right and belongs top-left.
		rect1 = new Rect(w2, h2, w3, h3); // 右下角
		rect2 = new Rect(w1, h2, w2, h3); // 左下角
		rect3 = new Rect(w2, h1, w3, h2);// 右上角
		rect4 = new Rect(w1, h1, w2, h2);// 左上角

		rect8 = new Rect(W2, H2, W3, H3); // 右下角
		rect7 = new Rect(W1, H2, W2, H3); // 左下角
		rect6 = new Rect(W2, H1, W3, H2);// 右上角
		rect5 = new Rect(W1, H1, W2, H2);// 左上角

		listRects.add(rect1);
		listRects.add(rect2);
		listRects.add(rect3);
		listRects.add(rect4);

		listRectsRight = new ArrayList<Rect>();
		listRectsRight.add(rect5);
		listRectsRight.add(rect6);
		listRectsRight.add(rect7);
		listRectsRight.add(rect8);

		int pyl_w = 30;
		int pyl_h = 70;
		listRects_buti = new ArrayList<Rect>();
		// Draw positions are pulled toward the centre of the left grid by an unscaled 30 px across
		// and 70 px vertically, while hit-testing still uses listRects.
		Rect rect1_1 = new Rect(w2 - pyl_w, h2 - pyl_h, w3 - pyl_w, h3
				- pyl_h);
		Rect rect2_1 = new Rect(w1 + pyl_w, h2 - pyl_h, w2 + pyl_w, h3
				- pyl_h);
		Rect rect3_1 = new Rect(w2 - pyl_w, h1 + pyl_h, w3 - pyl_w, h2
				+ pyl_h);
		Rect rect4_1 = new Rect(w1 + pyl_w, h1 + pyl_h, w2 + pyl_w, h2
				+ pyl_h);

		listRects_buti.add(rect1_1);
		listRects_buti.add(rect2_1);
		listRects_buti.add(rect3_1);
		listRects_buti.add(rect4_1);

		listBooleans = new ArrayList<Boolean>();
		listBooleans.add(false);
		listBooleans.add(false);
		listBooleans.add(false);
		listBooleans.add(false);

		// time
		int pyl_w_time = (int) (timeimg_w / 2 * wZoom);
		rect_time = new Rect(time_left, time_top, time_right, time_bottom);
		rect_time_left = new Rect(time_left - pyl_w_time, time_top, time_right
				- pyl_w_time, time_bottom);
		rect_time_right = new Rect(time_left + pyl_w_time, time_top, time_right
				+ pyl_w_time, time_bottom);

		// game over
		rect_game = new Rect(game_left, game_top, game_right, game_bottom);

		listTimeImg = new ArrayList<Integer>();
		listTimeImg.add(R.drawable.time0);
		listTimeImg.add(R.drawable.time1);
		listTimeImg.add(R.drawable.time2);
		listTimeImg.add(R.drawable.time3);
		listTimeImg.add(R.drawable.time4);
		listTimeImg.add(R.drawable.time5);
		listTimeImg.add(R.drawable.time6);
		listTimeImg.add(R.drawable.time7);
		listTimeImg.add(R.drawable.time8);
		listTimeImg.add(R.drawable.time9);
		// Indices 10-19 hold plain integers for drawTime's double lookup, not drawable IDs.
		listTimeImg.add(0);
		listTimeImg.add(1);
		listTimeImg.add(2);
		listTimeImg.add(3);
		listTimeImg.add(4);
		listTimeImg.add(5);
		listTimeImg.add(6);
		listTimeImg.add(7);
		listTimeImg.add(8);
		listTimeImg.add(9);

		// Equals 21, which drawTime shows as 20.
		time_index = listTimeImg.size() + 1;
		// Each new image loads its sounds into a new pool, so the previous pool is released.
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundMap.put(R.raw.voice_tip,
				soundPool.load(context, R.raw.voice_tip, 1));
		soundMap.put(R.raw.voice_false,
				soundPool.load(context, R.raw.voice_false, 1));
	}

}

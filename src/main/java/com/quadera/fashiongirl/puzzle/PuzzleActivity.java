/*
 * Puzzle screen: hides the title bar, inflates the board into the base content frame, and gives
 * the board its first picture; onDestroy stops the board's timer and media.
 */
package com.quadera.fashiongirl.puzzle;

import android.os.Bundle;
import android.view.View;

import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.activitys.BaseActivity;

//拼图游戏
public class PuzzleActivity extends BaseActivity {
	private GameRelative gameRelative;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopNavigation().setVisibility(View.GONE);
		setContentView(R.layout.gamerelative);
		gameRelative = (GameRelative) findViewById(R.id.gamelayout);
		// The board needs its first picture before it is first drawn.
		gameRelative.setImgEntity(new ImageEntity(R.drawable.f_01, R.drawable.b_01));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		gameRelative.clearTimer();
		gameRelative.clearMedia();
	}
}

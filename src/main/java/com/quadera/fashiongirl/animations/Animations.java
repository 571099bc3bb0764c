/*
 * Builds view animations for callers to attach and start. Two of them are sets that shift a w x h
 * view at (x, y) part of the way toward the screen centre while scaling it about its own centre;
 * the rest are single translate or scale animations. Screen size comes from DensityUtil, and
 * offsets are whole pixels truncated by integer division. The two sets get no duration here.
 */
package com.quadera.fashiongirl.animations;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.quadera.fashiongirl.utils.DensityUtil;

/**
 * Animations that move a view of size w x h at (x, y) toward the screen centre
 * while scaling it, plus a few simple translate and scale helpers.
 */
public class Animations {
	/**
	 * Shifts the view by half the distance needed to centre it and doubles its size. For example,
	 * on a 1080 x 1920 screen with w=h=200 at (100, 300), dx=(540-100-100)/2=170 and
	 * dy=(960-100-300)/2=280.
	 */
	public static Animation foodScale(Context context, int x, int y, int w,
			int h) {
		DisplayMetrics dis = DensityUtil.getDisplayMetrics(context);
		int screenWidth = dis.widthPixels;
		int screenHeight = dis.heightPixels;
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
				(screenWidth / 2 - w / 2 - x) / 2, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, (screenHeight / 2 - h / 2 - y) / 2);
		animationSet.addAnimation(translateAnimation);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2, 1, 2,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animationSet.addAnimation(scaleAnimation);
		return animationSet;

	}

	/**
	 * Slides the view down by h pixels over 800 ms; fill-after keeps it drawn at the end position.
	 */
	public static Animation showTranslateView(int h) {
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, h);
		translateAnimation.setDuration(800);
		translateAnimation.setFillAfter(true);
		return translateAnimation;

	}

	/**
	 * Works like foodScale but uses a quarter of the offset and a four-fold scale; the same
	 * example gives dx=85 and dy=140.
	 */
	public static Animation gridViewItemScale(Context context, int x, int y,
			int w, int h) {
		DisplayMetrics dis = DensityUtil.getDisplayMetrics(context);
		int screenWidth = dis.widthPixels;
		int screenHeight = dis.heightPixels;
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
				(screenWidth / 2 - w / 2 - x) / 4, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, (screenHeight / 2 - h / 2 - y) / 4);
		animationSet.addAnimation(translateAnimation);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 4, 1, 4,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animationSet.addAnimation(scaleAnimation);
		return animationSet;

	}
	/**
	 * Slides the view up 2000 px over 800 ms; without fill-after it snaps back when the animation
	 * ends.
	 */
	public static Animation Translate(){
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -2000);
		translateAnimation.setDuration(800);
		return translateAnimation;
		
	}
	/**
	 * Grows the view from zero to double size about its centre over one second.
	 */
	public static Animation gameStartAnim(){
		Animation scaleAnim = new ScaleAnimation(0, 2, 0, 2,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
		scaleAnim.setDuration(1000);
		return scaleAnim;
	}
}

/*
 * Places its cells itself on every layout pass rather than scrolling its children: selection and
 * mNextX alone decide which positions show and where. A drag changes mNextX directly, while a
 * fling drives it through a Scroller that a posted runnable steps; both request a new layout. The
 * position under the middle is tracked, and scrollListen hears onDing whenever it changes.
 */
package com.quadera.fashiongirl.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A horizontal row of cells a third of its width wide, scrolled by drag and fling. Right after
 * setSelection(p) the cells show positions p - 2, p - 1 (the middle) and p.
 */
public class HBHorizontalListView extends AdapterView<ListAdapter> {
	public interface MyScrollListen {
		void onDing();
	}

	/** The pixels scrolled since the last setSelection, negative to the left. */
	public int mNextX;
	private ListAdapter adapter;
	private int selection;
	private int middlePosition = -1;
	private MyScrollListen scrollListen;
	private final LinkedList<View> recycled = new LinkedList<View>();
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}
	};

	/**
	 * Reposts itself each frame until the Scroller ends; onDown and setSelection stop it with
	 * forceFinished.
	 */
	private final Runnable flingStep = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				moveTo(scroller.getCurrX());
				post(this);
			}
		}
	};

	public HBHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive as the finger moves left, so moving the finger left by 300
				// px raises mNextX by 300.
				moveTo(mNextX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The negated velocity makes a fling move mNextX the same way a drag does; the
				// bounds leave it unlimited.
				scroller.fling(mNextX, 0, (int) -velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
				post(flingStep);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int x = (int) e.getX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						// Same cell arithmetic as onLayout: with selection 50, cells of 100,
						// mNextX -100 and x 150, the position is 48 + floor(50 / 100) = 48.
						int position = selection - 2 + cells(mNextX + x, getWidth() / 3);
						performItemClick(child, position, adapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	/** The whole cells in px, rounded down also below zero. */
	private static int cells(int px, int cellWidth) {
		// Plain int division rounds toward zero: -50 / 100 would give 0, where this gives -1.
		return (int) Math.floor((double) px / cellWidth);
	}

	private void moveTo(int x) {
		mNextX = x;
		requestLayout();
	}

	public void setMyScrollListen(MyScrollListen scrollListen) {
		this.scrollListen = scrollListen;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		// The observer relayouts on data changes; adapter must not be null. Pooled views of the
		// old adapter are dropped.
		adapter.registerDataSetObserver(dataObserver);
		recycled.clear();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		selection = position;
		mNextX = 0;
		scroller.forceFinished(true);
		middlePosition = -1;
		requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			recycled.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		int cellWidth = getWidth() / 3;
		if (adapter == null || cellWidth == 0) {
			return;
		}
		// Example: width 300, mNextX 130 gives 1 cell scrolled and the first left edge at -30, so
		// positions 49, 50, 51 and 52 sit at -30, 70, 170 and 270.
		int scrolledCells = cells(mNextX, cellWidth);
		int left = scrolledCells * cellWidth - mNextX;
		for (int position = selection - 2 + scrolledCells; left < getWidth(); position++, left += cellWidth) {
			// Positions outside the adapter are skipped, but left still advances, so the spot
			// stays empty.
			if (position < 0 || position >= adapter.getCount()) {
				continue;
			}
			// Views left unused in the pool stay there for later layouts.
			View child = adapter.getView(position, recycled.poll(), this);
			addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
			child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			child.layout(left, 0, left + cellWidth, getHeight());
		}
		// The middle x is half a cell past mNextX: mNextX 130 gives 49 + floor(180 / 100) = 50.
		int middle = selection - 1 + cells(mNextX + cellWidth / 2, cellWidth);
		if (middle != middlePosition) {
			// The first layout after setSelection only records the middle, so no onDing is heard
			// for it.
			if (middlePosition != -1 && scrollListen != null) {
				scrollListen.onDing();
			}
			middlePosition = middle;
		}
	}
}

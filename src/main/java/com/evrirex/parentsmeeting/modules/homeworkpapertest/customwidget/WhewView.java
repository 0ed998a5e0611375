/*
 * Draws a ripple of red stroke circles centred in the view and grows them frame by frame while
 * started. Each ring is an alpha and a growth offset, kept as decimal strings at the same index of
 * two parallel lists. start() seeds one ring and kicks off drawing. Each onDraw call then advances
 * the rings, adds or drops rings, and calls invalidate() to schedule the next frame. stop()
 * empties both lists, so the next onDraw does no drawing and the loop ends.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

import java.util.ArrayList;
import java.util.List;

public class WhewView extends View {

	/**
	 * Caps each ring's growth offset, and sets the spacing between rings: a new ring is added when
	 * the newest reaches maxWidth / 5, which is 40 with the default.
	 */
	private int maxWidth = 200;
	private Paint paint;
	private boolean isStarting = false;

	/**
	 * Index i of this list and of startWidthList describe the same ring, so the two lists must
	 * always be added to and removed from together.
	 */
	private List<String> alphaList = new ArrayList<String>();
	private List<String> startWidthList = new ArrayList<String>();

	public WhewView(Context context) {
		super(context);
		init();
	}

	public WhewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WhewView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.COLOR_FF0000));
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		setBackgroundColor(Color.WHITE);

		if (alphaList.size() > 0) {
			for (int i = 0, len = alphaList.size(); i < len; i++) {
				int alpha = Integer.parseInt(alphaList.get(i));
				int startWidth = Integer.parseInt(startWidthList.get(i));

				paint.setAlpha(alpha);
				// The radius is offset by 50, so a new ring with startWidth 0 is drawn at radius
				// 50 rather than as a dot.
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, startWidth + 50, paint);
				if (isStarting) {
					// Alpha and width move one step per frame together. A ring seeded at 200 and 0
					// reaches 0 and 200 after 200 frames, then stays frozen until it is removed.
					if ((alpha > 0) && (startWidth < maxWidth)) {
						alphaList.set(i, "" + (alpha - 1));
						startWidthList.set(i, "" + (startWidth + 1));
					}
				}

			}
			if (isStarting) {
				// Only the newest ring is checked, after this frame's increment. It reaches 40 on
				// its 40th advancing frame, so rings are spawned every 40 frames.
				if (Integer.parseInt(startWidthList.get(startWidthList.size() - 1)) == maxWidth / 5) {
					alphaList.add("200");
					startWidthList.add("0");
				}
			}

			// Dropping the oldest ring when the count hits 10 keeps the list at nine rings or
			// fewer after each frame.
			if (isStarting && (startWidthList.size() == 10)) {
				startWidthList.remove(0);
				alphaList.remove(0);
			}

			// Redraws continuously while any ring exists, even when isStarting is false, as long
			// as the lists are not empty.
			invalidate();
		}

	}

	/**
	 * 启动动画
	 */
	public void start() {
		// Seeds the first ring at full alpha and zero offset. Calling start() again adds another
		// ring without clearing the existing ones.
		alphaList.add("200");
		startWidthList.add("0");
		isStarting = true;
		invalidate();
	}

	/**
	 * 停止动画
	 */
	public void stop() {

		// Once the lists are empty, the alphaList.size() guard in onDraw skips drawing and stops
		// calling invalidate().
		alphaList.clear();
		startWidthList.clear();
		isStarting = false;
	}

	/**
	 * 返回动画状态
	 */
	public boolean isStarting() {
		return this.isStarting;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}
}

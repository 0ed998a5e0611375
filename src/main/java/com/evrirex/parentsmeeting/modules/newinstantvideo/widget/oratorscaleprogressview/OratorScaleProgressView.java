/*
 * Draws a horizontal progress bar with optional tick marks above it and text labels below it.
 * onMeasure sets the height from the bar, tick and text sizes. onDraw paints the full-width
 * background track, then the filled part scaled by progress over max, then each tick, so ticks sit
 * on top of the bar. Every coordinate comes from the padding and size fields through the small
 * position helpers, so changing one field moves everything stacked below it. The setters only
 * store values; they take effect the next time the view is measured or drawn.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.oratorscaleprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public class OratorScaleProgressView extends View {

	private float progressBarHeight = 15;

	private int scaleHeight = 21;

	private int scaleWidth = 12;

	/**
	 * Upper bound of progress: the fill width divides by max, while tick positions divide the
	 * track width by max + 1.
	 */
	private int max = 0;

	private int progress = 0;

	private int progressColor = Color.YELLOW;

	private int progressBackgroundColor = Color.WHITE;

	private int scaleTextSize = 36;

	private int scaleTextColor = Color.YELLOW;

	private Paint.Align scaleTextAlign = Paint.Align.CENTER;

	private int distanceScaleText2ProgressBar = 24;

	/**
	 * Tick marks to draw; a null or empty list draws no ticks.
	 */
	private List<ScaleEntity> scales;

	/**
	 * Shared by every draw step; each step sets its own colour first, and the text settings
	 * applied in drawScale stay on the paint afterwards.
	 */
	private Paint mPaint = new Paint();

	public OratorScaleProgressView(Context context) {
		this(context, null);
	}

	public OratorScaleProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OratorScaleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mPaint.setAntiAlias(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height comes from calculateViewHeight: with the defaults and no padding that is 15 +
		// 21 + 36 + 24 + 10 = 106 px, which resolveSize caps under AT_MOST and replaces under
		// EXACTLY.
		setMeasuredDimension(widthMeasureSpec, resolveSize((int) calculateViewHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawProgressBackground(canvas);
		drawProgress(canvas);
		drawScale(canvas);
	}

	private void drawScale(Canvas canvas) {
		if (scales == null || scales.size() == 0) {
			return;
		}
		Iterator<ScaleEntity> iterator = scales.iterator();
		while (iterator.hasNext()) {
			ScaleEntity scale = iterator.next();
			drawScale(canvas, scale);
		}
	}

	private void drawScale(Canvas canvas, ScaleEntity scale) {
		float left = scaleLeft(scale.getScaleProgress());
		float top = scaleTop();
		float right = left + scaleWidth;
		// The tick runs from the top padding to half its width past the bar's top edge, so its
		// rounded bottom dips into the bar: with the defaults it is 21 + 12/2 = 27 px tall and
		// overlaps the 15 px bar by 6 px.
		float bottom = scaleBottom() + scaleWidth / 2;
		// A tick counts as reached when its progress is at or below the current progress, and then
		// takes the fill colour; later ticks take the track colour.
		if (scale.getScaleProgress() > progress) {
			mPaint.setColor(progressBackgroundColor);
		} else {
			mPaint.setColor(progressColor);
		}
		RectF rectF = new RectF(left, top, right, bottom);
		canvas.drawRoundRect(rectF, scaleWidth / 2, scaleWidth / 2, mPaint);
		// Ticks without text stop here, so only labelled ticks change the paint's text settings.
		if (TextUtils.isEmpty(scale.getScaleText())) {
			return;
		}
		mPaint.setColor(scaleTextColor);
		mPaint.setTextSize(scaleTextSize);
		mPaint.setTextAlign(scaleTextAlign);
		// The baseline sits one full text size below the gap under the bar. The x position is the
		// tick's centre.
		float textBaseline = pbBottom() + distanceScaleText2ProgressBar + scaleTextSize;
		canvas.drawText(scale.getScaleText(), 0, scale.getScaleText().length(), left + scaleWidth / 2f, textBaseline, mPaint);
	}

	private void drawProgress(Canvas canvas) {
		mPaint.setColor(progressColor);
		float left = getPaddingLeft();
		float top = pbTop();
		float right = left + calculateProgressWidth(progress);
		float bottom = pbBottom();
		RectF rectF = new RectF(left, top, right, bottom);
		canvas.drawRoundRect(rectF, progressBarHeight / 2, progressBarHeight / 2, mPaint);
	}

	private void drawProgressBackground(Canvas canvas) {
		mPaint.setColor(progressBackgroundColor);
		float left = getPaddingLeft();
		float top = pbTop();
		float right = left + calculateProgressBGWidth();
		float bottom = pbBottom();
		RectF rectF = new RectF(left, top, right, bottom);
		canvas.drawRoundRect(rectF, progressBarHeight / 2, progressBarHeight / 2, mPaint);
	}

	/**
	 * Clamps progress so the fill never passes the track: with max 100, a progress of 150 is drawn
	 * as 100, which is the full track width.
	 */
	private float calculateProgressWidth(int progress) {
		if (progress > max) {
			progress = max;
		}
		return (float) progress / max * calculateProgressBGWidth();
	}

	private float calculateProgressBGWidth() {
		// Reads the measured width, so the result only holds after the view has been measured.
		return getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
	}

	private float scaleLeft(int progress) {
		// Centres a tick at width / (max + 1) * progress. For example, width 1000, max 9 and
		// progress 3 give 100 * 3 = 300, minus half the tick width (integer 6) plus the left
		// padding.
		return (float) (calculateProgressBGWidth() / (max + 1.0D)) * progress - scaleWidth / 2 + getPaddingLeft();
	}

	@SuppressWarnings("unused")
	private float scaleRight(int progress) {
		return scaleLeft(progress) + scaleWidth;
	}

	private float scaleTop() {
		return getPaddingTop();
	}

	private float scaleBottom() {
		return scaleTop() + scaleHeight;
	}

	/**
	 * The bar starts where the ticks end, so the ticks sit above it and the labels below it.
	 */
	private float pbTop() {
		return scaleTop() + scaleHeight;
	}

	private float pbBottom() {
		return pbTop() + progressBarHeight;
	}

	@SuppressWarnings("unused")
	private float pbRight() {
		return pbLeft() + calculateProgressBGWidth();
	}

	private float pbLeft() {
		return getPaddingLeft();
	}

	public List<ScaleEntity> getScales() {
		return scales;
	}

	public void setScales(List<ScaleEntity> mScales) {
		this.scales = mScales;
	}

	public float getProgressBarHeight() {
		return progressBarHeight;
	}

	public void setProgressBarHeight(float mProgressBarHeight) {
		this.progressBarHeight = mProgressBarHeight;
	}

	public int getScaleHeight() {
		return scaleHeight;
	}

	public void setScaleHeight(int mScaleHeight) {
		this.scaleHeight = mScaleHeight;
	}

	public int getScaleWidth() {
		return scaleWidth;
	}

	public void setScaleWidth(int mScaleWidth) {
		this.scaleWidth = mScaleWidth;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int mProgress) {
		this.progress = mProgress;
	}

	public int getProgressColor() {
		return progressColor;
	}

	public void setProgressColor(int mProgressColor) {
		this.progressColor = mProgressColor;
	}

	public int getProgressBGColor() {
		return progressBackgroundColor;
	}

	public void setProgressBackgroundColor(int mProgressBGColor) {
		this.progressBackgroundColor = mProgressBGColor;
	}

	public int getScaleTextSize() {
		return scaleTextSize;
	}

	public void setScaleTextSize(int mScaleTextSize) {
		this.scaleTextSize = mScaleTextSize;
	}

	public int getScaleTextColor() {
		return scaleTextColor;
	}

	public void setScaleTextColor(int mScaleTextColor) {
		this.scaleTextColor = mScaleTextColor;
	}

	public float getDistanceScaleText2ProgressBar() {
		return distanceScaleText2ProgressBar;
	}

	public void setDistanceScaleText2ProgressBar(int distance) {
		this.distanceScaleText2ProgressBar = distance;
	}

	@SuppressWarnings("unused")
	private boolean isUIThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	private float calculateViewHeight() {
		// The constant 10 adds fixed slack on top of the summed parts and padding.
		return progressBarHeight + scaleHeight + scaleTextSize + distanceScaleText2ProgressBar + getPaddingTop() + getPaddingBottom() + 10;
	}
}

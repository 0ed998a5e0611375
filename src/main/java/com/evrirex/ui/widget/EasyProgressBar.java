/*
 * Shows a progress bar whose measuring and drawing are handed to pluggable SizeInterface and
 * DrawInterface objects. Both default to one shared DefaultImpl. The constructor reads the
 * progress, the maximum, three drawables and three offsets from XML and clamps them. Public
 * getters expose this state so a strategy can lay out the track, the filled part and the thumb.
 * onMeasure passes a reused two-slot array for the strategy to fill.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.ui.component.R;

/**
 * 自定义进度条，以下组件支持绘制：<br>
 * 1、进度变化跟随移动的部件{@link R.styleable#EasyProgressBar_thumbImage}<br>
 * 2、主要进度条部件{@link R.styleable#EasyProgressBar_mainProgress}<br>
 * 3、移动进度条部件{@link R.styleable#EasyProgressBar_moveProgress}<br>
 * 使用方法:<br>
 * 可设置自定义的测量和绘制接口 <br/>
 * {@link #setSizeInterface(com.evrirex.ui.widget.EasyProgressBar.SizeInterface)}<br/>
 * {@link #setDrawInterface(com.evrirex.ui.widget.EasyProgressBar.DrawInterface)}
 */
public class EasyProgressBar extends View {

	// 处理业务接口
	private DefaultImpl defaultImpl = new DefaultImpl();
	/**
	 * Both strategies start as the same DefaultImpl instance. That instance is also what a null
	 * argument to either setter falls back to.
	 */
	private SizeInterface sizeInterface = defaultImpl;
	private DrawInterface drawInterface = defaultImpl;
	/**
	 * Reused on every measure pass: slot 0 is the width and slot 1 the height. A strategy that
	 * skips a slot leaves the previous pass's value to be applied.
	 */
	private int sizeValues[] = new int[2];

	/** 移动中的位置 */
	private int nowProgress;
	/** 最大值,默认设置100 */
	private int maxProgress;
	/** 间隔 */
	private int offsetStart;
	/**
	 * offsetStart and offsetRight inset the track from the padded left and right edges.
	 * offsetImage moves the track and the fill vertically away from the thumb's centre line.
	 */
	private int offsetRight;
	private int offsetImage;
	/** 移动的图片 */
	private Drawable thumbImage;
	/** 中间线的图片 */
	private Drawable mainProgress;
	/** 移动线的图片 */
	private Drawable moveProgress;

	public EasyProgressBar(Context context) {
		this(context, null);
	}

	public EasyProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EasyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasyProgressBar);
		nowProgress = ta.getInt(R.styleable.EasyProgressBar_nowProgress, 0);
		maxProgress = ta.getInt(R.styleable.EasyProgressBar_maxProgress, 100);
		thumbImage = ta.getDrawable(R.styleable.EasyProgressBar_thumbImage);
		mainProgress = ta.getDrawable(R.styleable.EasyProgressBar_mainProgress);
		moveProgress = ta.getDrawable(R.styleable.EasyProgressBar_moveProgress);
		offsetStart = ta.getDimensionPixelSize(R.styleable.EasyProgressBar_offsetStart, 0);
		offsetRight = ta.getDimensionPixelSize(R.styleable.EasyProgressBar_offsetRight, 0);
		offsetImage = ta.getDimensionPixelSize(R.styleable.EasyProgressBar_offsetImage, 0);
		ta.recycle();
		// A maximum below 10 is raised to 10, so XML maxProgress 5 becomes 10. This also keeps
		// getFloatProgress from dividing by zero. The starting progress is then clamped into 0 to
		// maxProgress.
		if (maxProgress < 10) {
			maxProgress = 10;
		}
		if (nowProgress < 0) {
			nowProgress = 0;
		}
		if (nowProgress > maxProgress) {
			nowProgress = maxProgress;
		}
	}

	/**
	 * 设置自定义测量处理类
	 */
	public EasyProgressBar setSizeInterface(SizeInterface sizeInterface) {
		// A null argument restores the default strategy. A relayout is requested even when the
		// same instance is passed again.
		if (this.sizeInterface != sizeInterface) {
			this.sizeInterface = sizeInterface;
		}
		if (this.sizeInterface == null) {
			this.sizeInterface = defaultImpl;
		}
		requestLayout();
		return this;
	}

	/**
	 * 设置自定义绘制实现类
	 */
	public EasyProgressBar setDrawInterface(DrawInterface drawInterface) {
		// As with setSizeInterface, null restores the default, and a redraw is always requested.
		if (this.drawInterface != drawInterface) {
			this.drawInterface = drawInterface;
		}
		if (this.drawInterface == null) {
			this.drawInterface = defaultImpl;
		}
		invalidate();
		return this;
	}

	/**
	 * Clamps into 0 to maxProgress, so -5 becomes 0 and 150 becomes 100 when the maximum is 100.
	 * The view is redrawn even when the value is unchanged.
	 */
	public void setProgress(int progress) {
		if (progress < 0) {
			progress = 0;
		}
		nowProgress = progress > maxProgress ? maxProgress : progress;
		invalidate();
	}

	/** 获取当前进度 */
	public int getProgress() {
		return nowProgress;
	}

	/** 获取当前百分比 */
	public float getFloatProgress() {
		// Stays within 0 to 1 because nowProgress is kept in range and maxProgress is at least 10;
		// for example 25/100 gives 0.25.
		return (float) nowProgress / maxProgress;
	}

	/** 提供获取X轴偏移量 */
	public int getOffsetStart() {
		return offsetStart;
	}

	/** 提供获取向右偏移量 */
	public int getOffsetRight() {
		return offsetRight;
	}

	/** 图片基于中心点的偏移量 */
	public int getOffsetImage() {
		return offsetImage;
	}

	/** 移动的图片 */
	public Drawable getThumbImage() {
		return thumbImage;
	}

	/** 中间线的图片 */
	public Drawable getMainProgress() {
		return mainProgress;
	}

	/** 移动线的图片 */
	public Drawable getMoveProgress() {
		return moveProgress;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The strategy writes into sizeValues, and those two values become the measured size
		// without further checks.
		sizeInterface.onSize(this, widthMeasureSpec, heightMeasureSpec, sizeValues);
		setMeasuredDimension(sizeValues[0], sizeValues[1]);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawInterface.onDraw(this, canvas);
	}

	/** 测量接口 */
	public static interface SizeInterface {

		/**
		 * 测量处理类数据<br>
		 * measuredSize 表示需要传出的测量值 <code>
		 *  measuredSize[0] 为传出宽度测量值<br>
		 *  measuredSize[1] 为传出高度测量值<br>
		 * </code>
		 */
		public void onSize(EasyProgressBar progressBar, int widthMeasureSpec, int heightMeasureSpec,
				int measuredSize[]);
	}

	/** 绘制接口 */
	public static interface DrawInterface {

		public void onDraw(EasyProgressBar progressBar, Canvas canvas);
	}

	/** 默认的实现类 */
	public static class DefaultImpl implements SizeInterface, DrawInterface {
		/** 默认宽度 */
		static final int UNSPECIFIED_WIDTH = 240;

		/** 矩形 */
		protected Rect bounds = new Rect();

		/** 获取最大宽度 */
		public int maxDrawableWidth(Drawable... drawables) {
			// Null drawables are skipped. Drawables with no intrinsic size report -1, which the
			// max with 0 ignores, and with no drawables the result is 0.
			int maxWidth = 0;
			for (Drawable d : drawables) {
				if (d != null) {
					maxWidth = Math.max(d.getIntrinsicWidth(), maxWidth);
				}
			}
			return maxWidth;
		}

		/** 获取最大高度 */
		public int maxDrawableHeight(Drawable... drawables) {
			int maxHeight = 0;
			for (Drawable d : drawables) {
				if (d != null) {
					maxHeight = Math.max(d.getIntrinsicHeight(), maxHeight);
				}
			}
			return maxHeight;
		}

		@Override
		public void onSize(EasyProgressBar progressBar, int widthMeasureSpec, int heightMeasureSpec, int[] measuredSize) {
			Drawable mainProgress = progressBar.getMainProgress();
			Drawable moveProgress = progressBar.getMoveProgress();
			Drawable thumbImage = progressBar.getThumbImage();
			// 获取所有组件的最大宽度
			int maxWidth = maxDrawableWidth(thumbImage, mainProgress, moveProgress);
			// 获取所有组件的最大高度
			int maxHeight = maxDrawableHeight(thumbImage, mainProgress, moveProgress);
			// 测量宽度 ， 当前宽度 + paddingLeft + paddingRight
			int offsetStart = progressBar.getOffsetStart();
			int offsetRight = progressBar.getOffsetRight();
			int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
			// 测量获取宽度值
			measuredSize[0] = widthSpecSize;
			if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
				measuredSize[0] = Math.max(UNSPECIFIED_WIDTH,
						maxWidth + offsetStart + offsetRight + progressBar.getPaddingLeft()
								+ progressBar.getPaddingRight());
			}
			// 获取高度
			measuredSize[1] = heightSpecSize;
			// The height is the tallest drawable plus vertical padding, capped by the limit under
			// AT_MOST. EXACTLY keeps the parent's height.
			if (heightSpecMode == MeasureSpec.AT_MOST) {
				measuredSize[1] = Math.min(
						maxHeight + progressBar.getPaddingTop() + progressBar.getPaddingBottom(), heightSpecSize);
			} else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
				measuredSize[1] = maxHeight + progressBar.getPaddingTop() + progressBar.getPaddingBottom();
			}
		}

		@Override
		public void onDraw(EasyProgressBar progressBar, Canvas canvas) {
			Drawable mainProgress = progressBar.getMainProgress();
			Drawable moveProgress = progressBar.getMoveProgress();
			Drawable thumbImage = progressBar.getThumbImage();
			// 获取所有组件的最大宽度
			int maxWidth = maxDrawableWidth(thumbImage, mainProgress, moveProgress);
			// 获取所有组件的最大高度
			int maxHeight = maxDrawableHeight(thumbImage, mainProgress, moveProgress);
			int offsetStart = progressBar.getOffsetStart();
			int offsetRight = progressBar.getOffsetRight();
			int offsetImage = progressBar.getOffsetImage();
			// 中间的线的矩形位置 center
			int centerTop = progressBar.getMeasuredHeight() - progressBar.getPaddingBottom() - maxHeight / 2;
			// 绘制进度条背景
			if (mainProgress != null) {
				// The track spans the padded width minus both offsets, with its intrinsic height
				// centred on the line shifted by offsetImage.
				bounds.left = progressBar.getPaddingLeft() + offsetStart;
				bounds.right = progressBar.getMeasuredWidth() - progressBar.getPaddingRight() - offsetRight;
				bounds.top = centerTop + offsetImage - mainProgress.getIntrinsicHeight() / 2;
				bounds.bottom = centerTop + offsetImage + mainProgress.getIntrinsicHeight() / 2;
				mainProgress.setBounds(bounds);
				mainProgress.draw(canvas);
			}// end mainProgress
			// 绘制当前进度
			if (moveProgress != null) {
				int progressWidth = progressBar.getMeasuredWidth() - progressBar.getPaddingLeft()
						- progressBar.getPaddingRight() - offsetStart - offsetRight;
				bounds.left = progressBar.getPaddingLeft() + offsetStart;
				// With a 200 px track and progress 0.25, the fill ends 50 px after the track's
				// left edge. The cast truncates any fraction.
				bounds.right = (int) (bounds.left + progressWidth * progressBar.getFloatProgress());
				bounds.top = centerTop + offsetImage - moveProgress.getIntrinsicHeight() / 2;
				bounds.bottom = centerTop + offsetImage + moveProgress.getIntrinsicHeight() / 2;
				moveProgress.setBounds(bounds);
				moveProgress.draw(canvas);
			}// end moveProgress
			// 绘制移动的图片（X涉及到移动宽度变化都是减去图片宽度）
			if (thumbImage != null) {
				// 计算移动的宽度
				int thumbWidth = progressBar.getMeasuredWidth() - progressBar.getPaddingLeft()
						- progressBar.getPaddingRight() - thumbImage.getIntrinsicWidth();
				bounds.left = (int) (progressBar.getPaddingLeft() + thumbWidth * progressBar.getFloatProgress());
				bounds.right = bounds.left + thumbImage.getIntrinsicWidth();
				// The thumb is centred on centerTop itself, without offsetImage.
				bounds.top = centerTop - thumbImage.getIntrinsicHeight() / 2;
				bounds.bottom = centerTop + thumbImage.getIntrinsicHeight() / 2;
				thumbImage.setBounds(bounds);
				thumbImage.draw(canvas);
			}// end thumbImage
		}
	}
}

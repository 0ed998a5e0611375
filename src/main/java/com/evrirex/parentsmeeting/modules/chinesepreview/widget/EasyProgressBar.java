/*
 * A custom View that draws a horizontal progress bar from three optional drawables (track, fill
 * and thumb) read from XML attributes. It hands measuring to a SizeInterface and drawing to a
 * DrawInterface, and both start as one shared DefaultImpl. Progress is kept in nowProgress,
 * clamped to [0, maxProgress]. The ratio from getFloatProgress places the fill end and the thumb.
 * Swapping the size strategy requests a new layout, while swapping the draw strategy or setting
 * progress only redraws.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.chinesepreview.R;

public class EasyProgressBar extends View {
  /**
   * One instance serves both roles and is the fallback whenever a null strategy is passed in.
   */
  private DefaultImpl defaultImpl = new DefaultImpl();
  private SizeInterface sizeInterface = defaultImpl;
  private DrawInterface drawInterface = defaultImpl;
  /**
   * Reused output buffer: the size strategy writes the width to index 0 and the height to index 1,
   * then onMeasure applies them.
   */
  private int[] sizeValues = new int[2];
  private int nowProgress, maxProgress;
  private Drawable thumbImage, mainProgress, moveProgress;
  /**
   * offsetStart and offsetRight inset the track from the left and right padding. offsetImage
   * shifts the track and fill vertically relative to the thumb's centre.
   */
  private int offsetStart, offsetRight, offsetImage;

  public EasyProgressBar(Context context) {
    this(context, null);
  }

  public EasyProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EasyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Defaults when attributes are absent: progress 0, max 100, no drawables, all offsets 0.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EasyProgressBar);
    nowProgress = typedArray.getInt(R.styleable.EasyProgressBar_nowProgress, 0);
    maxProgress = typedArray.getInt(R.styleable.EasyProgressBar_maxProgress, 100);
    thumbImage = typedArray.getDrawable(R.styleable.EasyProgressBar_thumbImage);
    mainProgress = typedArray.getDrawable(R.styleable.EasyProgressBar_mainProgress);
    moveProgress = typedArray.getDrawable(R.styleable.EasyProgressBar_moveProgress);
    offsetStart = typedArray.getDimensionPixelSize(R.styleable.EasyProgressBar_offsetStart, 0);
    offsetRight = typedArray.getDimensionPixelSize(R.styleable.EasyProgressBar_offsetRight, 0);
    offsetImage = typedArray.getDimensionPixelSize(R.styleable.EasyProgressBar_offsetImage, 0);
    typedArray.recycle();
    // maxProgress is raised to at least 10 before nowProgress is clamped, so the ratio's divisor
    // is never zero. For example, max=0 and now=50 become max=10 and now=10.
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
   * The net effect is that null restores defaultImpl. requestLayout is needed because a new
   * strategy may report a different size.
   */
  public EasyProgressBar setSizeInterface(SizeInterface sizeInterface) {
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
   * Null likewise restores defaultImpl. Only invalidate is needed because drawing does not change
   * the size.
   */
  public EasyProgressBar setDrawInterface(DrawInterface drawInterface) {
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
   * Clamps into [0, maxProgress]. For example, 150 with max 100 stores 100, and -5 stores 0.
   * maxProgress is set only in the constructor.
   */
  public void setProgress(int nowProgress) {
    if (nowProgress < 0) {
      nowProgress = 0;
    }
    this.nowProgress = nowProgress > maxProgress ? maxProgress : nowProgress;
    invalidate();
  }

  public int getProgress() {
    return nowProgress;
  }

  /**
   * Ratio in [0, 1], for example 25/100 gives 0.25. It cannot divide by zero because max is at
   * least 10.
   */
  public float getFloatProgress() {
    return ((float) nowProgress) / maxProgress;
  }

  public int getOffsetStart() {
    return offsetStart;
  }

  public int getOffsetRight() {
    return offsetRight;
  }

  public int getOffsetImage() {
    return offsetImage;
  }

  public Drawable getThumbImage() {
    return thumbImage;
  }

  public Drawable getMainProgress() {
    return mainProgress;
  }

  public Drawable getMoveProgress() {
    return moveProgress;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    sizeInterface.onSize(this, widthMeasureSpec, heightMeasureSpec, sizeValues);
    setMeasuredDimension(sizeValues[0], sizeValues[1]);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawInterface.onDraw(this, canvas);
  }

  /** 进度条的大小与内容的绘制规则 */
  public interface SizeInterface {
    /**
     * 测量自尺寸回调
     * @param widthMeasureSpec 宽度的规格
     * @param heightMeasureSpec 高度的规格
     * @param output 输出值 int[0]为宽度 int[1]为高度
     */
    void onSize(EasyProgressBar view, int widthMeasureSpec, int heightMeasureSpec, int[] output);
  }

  /** 进度条的内容绘制回调 */
  public interface DrawInterface {
    /**
     * 绘制回调
     * @param canvas 画布
     */
    void onDraw(EasyProgressBar view, Canvas canvas);
  }

  /** 进度条的设置规则 */
  public static class DefaultImpl implements SizeInterface, DrawInterface {
    /** 未指定宽度的时候的默认值 */
    static final int UNSPECIFIED_WIDTH = 240;
    /** 绘制区域位置 */
    protected Rect bounds = new Rect();

    /**
     * Largest intrinsic width among the non-null drawables. It is 0 if all are null, and a
     * negative intrinsic width (no size) never wins against the starting 0.
     */
    public int maxDrawableWidth(Drawable... drawables) {
      int width = 0;
      for (Drawable drawable : drawables) {
        if (drawable != null) {
          width = Math.max(drawable.getIntrinsicWidth(), width);
        }
      }
      return width;
    }

    public int maxDrawableHeight(Drawable... drawables) {
      int height = 0;
      for (Drawable drawable : drawables) {
        if (drawable != null) {
          height = Math.max(drawable.getIntrinsicHeight(), height);
        }
      }
      return height;
    }

    /**
     * Width is the spec size for EXACTLY and AT_MOST. For UNSPECIFIED it is the larger of 240 and
     * the widest drawable plus offsets and horizontal padding. Height is the tallest drawable plus
     * vertical padding, capped by the spec for AT_MOST and taken as the spec for EXACTLY. Example:
     * a 40px thumb, 10px track, no padding and AT_MOST 100 give a height of 40.
     */
    @Override
    public void onSize(
        EasyProgressBar view, int widthMeasureSpec, int heightMeasureSpec, int[] size) {
      Drawable mainProgress = view.getMainProgress();
      Drawable moveProgress = view.getMoveProgress();
      Drawable thumbImage = view.getThumbImage();
      int w = maxDrawableWidth(thumbImage, mainProgress, moveProgress);
      int h = maxDrawableHeight(thumbImage, mainProgress, moveProgress);
      int offsetStart = view.getOffsetStart();
      int offsetRight = view.getOffsetRight();
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      {
        size[0] = widthSize;
        if (widthMode == MeasureSpec.UNSPECIFIED) {
          size[0] = Math.max(
              UNSPECIFIED_WIDTH,
              (w + offsetStart + offsetRight + view.getPaddingLeft() + view.getPaddingRight()));
        }

        size[1] = heightSize;
        if (heightMode == MeasureSpec.AT_MOST) {
          size[1] = Math.min(h + view.getPaddingTop() + view.getPaddingBottom(), heightSize);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
          size[1] = h + view.getPaddingTop() + view.getPaddingBottom();
        }
      }
    }

    @Override
    public void onDraw(EasyProgressBar view, Canvas canvas) {
      Drawable mainProgress = view.getMainProgress();
      Drawable moveProgress = view.getMoveProgress();
      Drawable thumbImage = view.getThumbImage();
      maxDrawableWidth(thumbImage, mainProgress, moveProgress);
      int h = maxDrawableHeight(thumbImage, mainProgress, moveProgress);
      int offsetStart = view.getOffsetStart();
      int offsetRight = view.getOffsetRight();
      int offsetImage = view.getOffsetImage();
      // The vertical centre is anchored to the bottom. For example, measured height 100, bottom
      // padding 0 and h=40 give centerY=80, so any extra height (such as a tip) ends up above the
      // bar.
      int centerY = view.getMeasuredHeight() - view.getPaddingBottom() - h / 2;
      {
        if (mainProgress != null) { // 绘制主体进度条
          // The track spans from left padding plus offsetStart to right padding plus offsetRight.
          // Its height is its own intrinsic height, centred on centerY+offsetImage.
          bounds.left = view.getPaddingLeft() + offsetStart;
          bounds.right = view.getMeasuredWidth() - view.getPaddingRight() - offsetRight;
          bounds.top = centerY + offsetImage - mainProgress.getIntrinsicHeight() / 2;
          bounds.bottom = centerY + offsetImage + mainProgress.getIntrinsicHeight() / 2;
          mainProgress.setBounds(bounds);
          mainProgress.draw(canvas);
        }
        if (moveProgress != null) { // 绘制滑动进度条
          // sw is the track width, and the fill covers sw times the ratio. For example, sw=200 at
          // 0.25 puts the right edge 50px past the left.
          int sw = view.getMeasuredWidth()- view.getPaddingLeft() - view.getPaddingRight() - offsetStart - offsetRight;
          bounds.left = view.getPaddingLeft() + offsetStart;
          bounds.right = (int) (bounds.left + (sw * view.getFloatProgress()));
          bounds.top = centerY + offsetImage - moveProgress.getIntrinsicHeight() / 2;
          bounds.bottom = centerY + offsetImage + moveProgress.getIntrinsicHeight() / 2;
          moveProgress.setBounds(bounds);
          moveProgress.draw(canvas);
        }
        if (thumbImage != null) { // 绘制滑动图标
          // The thumb travels across the whole padded width minus its own width and ignores
          // offsetStart, offsetRight and offsetImage. At 0 its left edge touches the left padding,
          // and at 1 its right edge touches the right padding.
          int sw = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight() - thumbImage.getIntrinsicWidth();
          bounds.left = (int) (view.getPaddingLeft() + (sw * view.getFloatProgress()));
          bounds.right = bounds.left + thumbImage.getIntrinsicWidth();
          bounds.top = centerY - thumbImage.getIntrinsicHeight() / 2;
          bounds.bottom = centerY + thumbImage.getIntrinsicHeight() / 2;
          thumbImage.setBounds(bounds);
          thumbImage.draw(canvas);
        }
      }
    }
  }
}

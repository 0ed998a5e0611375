/*
 * Extends the default bar strategy with a percentage label drawn above the bar. Measuring adds the
 * label height plus tipMargin. Drawing paints the bar through the parent, then a background
 * drawable and bold text centred over a point that follows progress. The inherited bounds Rect is
 * scratch space for both padding queries and drawable bounds, so getTipWidth and getTipHeight
 * overwrite it.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

public class EasyProgressTip extends EasyProgressBar.DefaultImpl {
  /** 提示文本的画笔 */
  protected TextPaint textPaint;
  /** 背景图的内边距 */
  protected Rect paddings = new Rect();
  /** 提示文本的大小 */
  protected float textSize;
  /** 提示文本的颜色 */
  protected int textColor;
  /** 提示的上下偏移距离 */
  protected int tipMargin;
  /** 提示指示背景图 */
  protected Drawable drawable;

  /**
   * The paint is configured once here. Later changes to textSize or textColor do not reach it.
   */
  public EasyProgressTip(float textSize, int textColor, int tipMargin, Drawable drawable) {
    this.textSize = textSize;
    this.textColor = textColor;
    this.tipMargin = tipMargin;
    this.drawable = drawable;
    {
      textPaint = new TextPaint();
      textPaint.setTextSize(textSize);
      textPaint.setColor(textColor);
      textPaint.setAntiAlias(true);
      textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }
  }

  /**
   * Text width plus the drawable's horizontal padding, but never less than its intrinsic width.
   * Example: text 30, padding 8+8, intrinsic 40 gives max(46, 40) = 46.
   */
  public int getTipWidth(String text) {
    int tw = (int) textPaint.measureText(text);
    Drawable drawable = this.drawable;
    if (drawable != null) {
      drawable.getPadding(bounds);
      tw = Math.max(bounds.left + bounds.right + tw, drawable.getIntrinsicWidth());
    }
    return tw;
  }

  /**
   * Font height (descent minus ascent) plus vertical drawable padding, never less than the
   * drawable's intrinsic height.
   */
  public int getTipHeight() {
    int th = (int) (textPaint.descent() - textPaint.ascent());
    Drawable drawable = this.drawable;
    if (drawable != null) {
      drawable.getPadding(bounds);
      th = Math.max(bounds.top + bounds.bottom + th, drawable.getIntrinsicHeight());
    }
    return th;
  }

  @Override
  public void onSize(
      EasyProgressBar view, int widthMeasureSpec, int heightMeasureSpec, int[] size) {
    // The parent computes the bar's size, then the tip height and margin are added on top. An
    // EXACTLY height keeps the spec value.
    super.onSize(view, widthMeasureSpec, heightMeasureSpec, size);
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    {
      if (heightMode == View.MeasureSpec.AT_MOST) {
        size[1] = Math.min(size[1] + getTipHeight() + tipMargin, heightSize);
      } else if (heightMode == View.MeasureSpec.UNSPECIFIED) {
        size[1] = size[1] + getTipHeight() + tipMargin;
      }
    }
  }

  @Override
  public void onDraw(EasyProgressBar view, Canvas canvas) {
    super.onDraw(view, canvas);
    int offsetStart = view.getOffsetStart();
    int offsetRight = view.getOffsetRight();
    float progressRate = view.getFloatProgress();
    float startFloat =
            view.getPaddingLeft() + offsetStart;
    int sw = view.getMeasuredWidth() - view.getPaddingRight() - offsetRight;
    // Equals sw*p + start*(1-p), moving linearly from startFloat at 0 to sw (the track's right
    // end) at 1. Example: start 20, sw 220, p 0.5 gives 110+20-10 = 120.
    int hw = (int) ((sw * progressRate) + startFloat - (progressRate * startFloat));
    // The label is the raw progress value followed by "%", so it reads as a true percentage only
    // when max is 100.
    String text = view.getProgress() + "%";
    int th = getTipHeight();
    int tw = getTipWidth(text);
    {
      // paddings is refreshed only when there is a drawable. Otherwise it keeps its last value,
      // which is all zeros at first.
      if (drawable != null) { // 绘制背景图
        bounds.left = hw - tw / 2;
        bounds.right = hw + tw / 2;
        // The tip sits at the top padding while the bar is anchored to the bottom, so the extra
        // height from onSize separates them.
        bounds.top = view.getPaddingTop();
        bounds.bottom = view.getPaddingTop() + th;
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        drawable.getPadding(paddings);
      }
      int tvw = (int) textPaint.measureText(text);
      int tvx = (hw - tw / 2) + paddings.left;
      int tvy = (view.getPaddingTop()) + paddings.top;
      int tvw2 = tw - paddings.left - paddings.right;
      int tvh2 = th - paddings.top - paddings.bottom;
      Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
      // x centres the measured text in the padded inner box. y places the baseline so the midpoint
      // of the font's top and bottom metrics lands on the box's vertical centre.
      canvas.drawText(
          text,
          0,
          text.length(),
          (tvx + tvw2 / 2 - tvw / 2),
          (int) (tvy + tvh2 / 2 - fontMetrics.bottom / 2f - fontMetrics.top / 2f),
          textPaint);
    }
  }
}

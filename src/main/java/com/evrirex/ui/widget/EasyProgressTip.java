/*
 * Extends the default bar strategy to show a progress label above the bar, optionally on a
 * background drawable. It takes effect only when installed as the size or draw interface, and the
 * usage above installs it as both. onSize adds the label height and tipMargin to the bar's height,
 * and onDraw draws the bar and then centres the label over the current progress point.
 */
package com.evrirex.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

/**
 * 该类处理时只有当container为EasyProgressBar生效 <br>
 * 处理提示文本显示 <br>
 * 使用方式: <br>
 * progressBar.setSizeInterface(new EasyProgressTip(20, Color.RED, 10, null)); <br>
 * progressBar.setDrawInterface(new EasyProgressTip(20, Color.RED, 10, null)); <br>
 */
public class EasyProgressTip extends EasyProgressBar.DefaultImpl {
  /** 提示文本大小 */
  protected float textSize;
  /** 提示颜色 */
  protected int textColor;
  /** 补充边距 */
  protected int tipMargin;
  /** 底层的背景图 */
  protected Drawable drawable;
  /** 文本画笔 */
  protected TextPaint textPaint;
  /** 获取背景图padding */
  protected Rect paddings = new Rect();

  /**
   * The paint is set up once from the constructor values; TextPaint takes the text size in pixels.
   */
  public EasyProgressTip(float textSize, int textColor, int tipMargin, Drawable drawable) {
    super();
    this.textSize = textSize;
    this.textColor = textColor;
    this.tipMargin = tipMargin;
    this.drawable = drawable;
    textPaint = new TextPaint();
    textPaint.setTextSize(textSize);
    textPaint.setColor(textColor);
    textPaint.setAntiAlias(true);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
  }

  /** 获取提示宽度 */
  public int getTipWidth(String tip) {
    // The width is the text width plus the background's left and right padding, but never less
    // than the background's intrinsic width. The inherited bounds are overwritten as scratch
    // space.
    int textWidth = (int) textPaint.measureText(tip);
    if (drawable != null) {
      drawable.getPadding(bounds);
      textWidth = Math.max(bounds.left + bounds.right + textWidth, drawable.getIntrinsicWidth());
    }
    return textWidth;
  }

  /** 获取提示高度 */
  public int getTipHeight() {
    // The line height is descent minus ascent, widened by the background's vertical padding or its
    // intrinsic height, whichever is larger.
    int textHeight = (int) (textPaint.descent() - textPaint.ascent());
    if (drawable != null) {
      drawable.getPadding(bounds);
      textHeight = Math.max(bounds.top + bounds.bottom + textHeight, drawable.getIntrinsicHeight());
    }
    return textHeight;
  }

  @Override
  public void onSize(EasyProgressBar progressBar, int widthMeasureSpec, int heightMeasureSpec,
      int[] measuredSize) {
    // The base class sets the width and the bar height. With EXACTLY the height stays as the
    // parent gave it.
    super.onSize(progressBar, widthMeasureSpec, heightMeasureSpec, measuredSize);
    // 只测量高度，不修改宽度
    int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
    if (heightSpecMode == View.MeasureSpec.AT_MOST) {
      // For example, bar height 20, label 30, margin 10 and a limit of 50 give min(60, 50) = 50.
      measuredSize[1] = Math.min(measuredSize[1] + getTipHeight() + tipMargin, heightSpecSize);
    } else if (heightSpecMode == View.MeasureSpec.UNSPECIFIED) {
      measuredSize[1] = measuredSize[1] + getTipHeight() + tipMargin;
    }
  }

  @Override
  public void onDraw(EasyProgressBar progressBar, Canvas canvas) {
    super.onDraw(progressBar, canvas);
    int offsetStart = progressBar.getOffsetStart();
    int offsetRight = progressBar.getOffsetRight();
    float floatProgress = progressBar.getFloatProgress();
    // 计算进度条左右边界
    int left = progressBar.getPaddingLeft() + offsetStart;
    int right = progressBar.getMeasuredWidth() - progressBar.getPaddingRight() - offsetRight;
    // 计算提示矩形中心点位置
    int centerX = (int) (right * floatProgress + left - floatProgress * left);
    // The label uses the raw progress value rather than getFloatProgress, so it matches a
    // percentage only when maxProgress is 100.
    String tip = progressBar.getProgress() + "%";
    // 获取提示的宽度和高度
    int tipHeight = getTipHeight();
    int tipWidth = getTipWidth(tip);
    // 背景
    if (drawable != null) {
      bounds.left = centerX - tipWidth / 2;
      bounds.right = centerX + tipWidth / 2;
      bounds.top = progressBar.getPaddingTop();
      bounds.bottom = progressBar.getPaddingTop() + tipHeight;
      drawable.setBounds(bounds);
      drawable.draw(canvas);
      // paddings is filled only when there is a background; otherwise it keeps its initial zero
      // values.
      drawable.getPadding(paddings);
    }
    // 计算文本区域
    int textWidth = (int) textPaint.measureText(tip);
    int textMeasuredLeft = centerX - tipWidth / 2 + paddings.left;
    int textMeasuredTop = progressBar.getPaddingTop() + paddings.top;
    int textMeasuredWidth = tipWidth - paddings.left - paddings.right;
    int textMeasuredHeight = tipHeight - paddings.top - paddings.bottom;
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    // 绘制文本
    int x = textMeasuredLeft + (textMeasuredWidth / 2) - (textWidth / 2);
    int y =
        (int) (textMeasuredTop + (textMeasuredHeight / 2) - (fontMetrics.bottom / 2.0f) - (fontMetrics.top / 2.0f));
    canvas.drawText(tip, 0, tip.length(), x, y, textPaint);
  }
}

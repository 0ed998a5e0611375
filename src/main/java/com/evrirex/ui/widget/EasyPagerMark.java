/*
 * Draws a row or a column of page marks, where each index gets the default drawable and the
 * current index gets the special drawable at its own size. The constructor reads every setting
 * from XML attributes, and the two setters change the page count or the current index at run time.
 * onMeasure and onDraw both branch on orientation. getMainWidth and getMainHeight give the size of
 * the marks alone, and both measuring and drawing use them, so the marks are centred inside the
 * measured size minus padding.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.ui.component.R;

/**
 * 单列表显示（水平方向或垂直方向）<br/>
 * 该控件支持wrap_content功能，会根据图片宽高自动计算尺寸;<br/>
 * 使用：支持所有属性设置，主要使用在设置指示标记<br/>
 * name="orientation" type="enum" values="0:水平方向 1:垂直方向"<br/>
 * 可设置属性:<br/>
 * <com.evrirex.ui.widget.EasyPagerMark<br/>
 * android:id="@+id/main_pager_mark"<br/>
 * android:layout_width="wrap_content"<br/>
 * android:layout_height="wrap_content"<br/>
 * android:layout_centerHorizontal="true"<br/>
 * android:layout_alignParentBottom="true"<br/>
 * android:layout_marginBottom="@dimen/google_m"<br/>
 * pageNumbers="7"<br/>
 * pageCurrent="1"<br/>
 * orientation="1"<br/>
 * dividerWidth="20dp"
 * defaultHeight="4dp"
 * defaultWidth="4dp"
 * specialHeight="4dp"
 * specialWidth="20dp"
 * defaultImage="@drawable/detail_pager_mark_default"
 * specialImage="@drawable/detail_pager_mark_special"
 * /><br/>
 * 设置当前序号{@link #setPageCurrent(int)}<br/>
 * 设置页面数量{@link #setPageNumbers(int)}<br/>
 */
public class EasyPagerMark extends View {

	/**
	 * Only HORIZONTAL (0) is tested for; any other orientation value, including ones read from
	 * XML, is measured and drawn as vertical.
	 */
	static final int HORIZONTAL = 0;
	static final int VERTICAL = 1;

	/**
	 * 0 水平排列（默认），1 垂直排列
	 */
	int orientation = HORIZONTAL;

	/**
	 * 页面数量
	 */
	int pageNumbers = 0;

	/**
	 * 当前显示序号（0开始）<br>
	 */
	int pageCurrent = 0;

	/**
	 * 上下或者左右间距<br>
	 */
	int dividerWidth = 0;

	/**
	 * 默认图片宽度
	 */
	int defaultWidth = 0;
	/**
	 * 默认图片高度
	 */
	int defaultHeight = 0;
	/**
	 * 特殊图片宽度（当前序号） <br>
	 */
	int specialWidth = 0;
	/**
	 * 特殊图片高度（当前序号） <br>
	 */
	int specialHeight = 0;

	/**
	 * 默认图片
	 */
	Drawable defaultImage = null;
	/**
	 * 特殊图片
	 */
	Drawable specialImage = null;
	/**
	 * 绘制的画笔
	 */
	Paint dotPaint = new Paint();

	public EasyPagerMark(Context context) {
		this(context, null);
	}

	public EasyPagerMark(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * defStyleRes is not passed on, so this constructor behaves exactly like the three-argument
	 * one.
	 */
	public EasyPagerMark(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		this(context, attrs, defStyleAttr);
	}

	/**
	 * Sizes come from getDimensionPixelSize, so they are in pixels. Missing attributes leave sizes
	 * at 0 and drawables null, and pageCurrent is not checked against pageNumbers here.
	 */
	public EasyPagerMark(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);
		float fDensity = context.getResources().getDisplayMetrics().density;
		// 获取XML中的属性值
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasyPagerMark);
		defaultWidth = ta.getDimensionPixelSize(R.styleable.EasyPagerMark_defaultWidth, 0);
		specialWidth = ta.getDimensionPixelSize(R.styleable.EasyPagerMark_specialWidth, 0);
		defaultHeight = ta.getDimensionPixelSize(R.styleable.EasyPagerMark_defaultHeight, 0);
		specialHeight = ta.getDimensionPixelSize(R.styleable.EasyPagerMark_specialHeight, 0);
		dividerWidth = ta.getDimensionPixelSize(R.styleable.EasyPagerMark_dividerWidth, 0);
		defaultImage = ta.getDrawable(R.styleable.EasyPagerMark_defaultImage);
		specialImage = ta.getDrawable(R.styleable.EasyPagerMark_specialImage);
		pageNumbers = ta.getInt(R.styleable.EasyPagerMark_pageNumbers, 0);
		pageCurrent = ta.getInt(R.styleable.EasyPagerMark_pageCurrent, 0);
		orientation = ta.getInt(R.styleable.EasyPagerMark_orientation, 0);
		// The TypedArray must be recycled after the last read; no attribute can be read from it
		// after this.
		ta.recycle();
	}

	public int getpageCurrent() {
		return pageCurrent;
	}

	/**
	 * A new page count changes the content size, so a relayout is requested as well as a redraw.
	 * Passing the current value does nothing, and the view is returned so calls can be chained.
	 */
	public EasyPagerMark setPageNumbers(int pageNumbers) {
		if (this.pageNumbers != pageNumbers) {
			this.pageNumbers = pageNumbers;
			requestLayout();
			invalidate();
		}
		return this;
	}

	/**
	 * The total size does not depend on which index is current, so only a redraw is needed. If the
	 * index is outside 0 to pageNumbers-1, no mark gets the special drawable.
	 */
	public EasyPagerMark setPageCurrent(int pageCurrent) {
		if (this.pageCurrent != pageCurrent) {
			this.pageCurrent = pageCurrent;
			invalidate();
		}
		return this;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (orientation == HORIZONTAL) {
			measureHorizontal(widthMeasureSpec, heightMeasureSpec);
		} else {
			measureVertical(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * EXACTLY keeps the parent's size, AT_MOST takes the smaller of the limit and content plus
	 * padding, and UNSPECIFIED takes content plus padding. measureVertical has the same body,
	 * because the axis differences live in getMainWidth and getMainHeight.
	 */
	public void measureHorizontal(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		if (widthSpecMode != MeasureSpec.EXACTLY) {
			if (widthSpecMode == MeasureSpec.AT_MOST) {
				widthSpecSize = Math.min(widthSpecSize, getMainWidth() + getPaddingLeft() + getPaddingRight());
			} else {
				widthSpecSize = getMainWidth() + getPaddingLeft() + getPaddingRight();
			}
		}
		if (heightSpecMode != MeasureSpec.EXACTLY) {
			if (heightSpecMode == MeasureSpec.AT_MOST) {
				heightSpecSize = Math.min(heightSpecSize, getMainHeight() + getPaddingTop() + getPaddingBottom());
			} else {
				heightSpecSize = getMainHeight() + getPaddingTop() + getPaddingBottom();
			}
		}
		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}

	public void measureVertical(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		if (widthSpecMode != MeasureSpec.EXACTLY) {
			if (widthSpecMode == MeasureSpec.AT_MOST) {
				widthSpecSize = Math.min(widthSpecSize, getMainWidth() + getPaddingLeft() + getPaddingRight());
			} else {
				widthSpecSize = getMainWidth() + getPaddingLeft() + getPaddingRight();
			}
		}
		if (heightSpecMode != MeasureSpec.EXACTLY) {
			if (heightSpecMode == MeasureSpec.AT_MOST) {
				heightSpecSize = Math.min(heightSpecSize, getMainHeight() + getPaddingTop() + getPaddingBottom());
			} else {
				heightSpecSize = getMainHeight() + getPaddingTop() + getPaddingBottom();
			}
		}
		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}

	// 获取主要宽度
	private int getMainWidth() {
		// A count of zero or less gives a content width of 0, so the view measures to its padding
		// only.
		if (pageNumbers <= 0) {
			return 0;
		}
		if (orientation == HORIZONTAL) {
			// There are n-1 default marks, each followed by one divider, plus one special mark.
			// For example, 7 pages with default 4, divider 20 and special 20 give (4+20)*6+20 =
			// 164.
			return (defaultWidth + dividerWidth) * (pageNumbers - 1) + specialWidth;
		} else {
			// On the cross axis the content is as wide as the wider of the two mark kinds.
			return Math.max(defaultWidth, specialWidth);
		}
	}

	// 获取主要高度
	private int getMainHeight() {
		// Mirrors getMainWidth with the axes swapped: the main axis sums the marks and dividers,
		// and the cross axis takes the taller mark.
		if (pageNumbers <= 0) {
			return 0;
		}
		if (orientation == HORIZONTAL) {
			return Math.max(defaultHeight, specialHeight);
		} else {
			return (defaultHeight + dividerWidth) * (pageNumbers - 1) + specialHeight;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (orientation == HORIZONTAL) {
			drawHorizontal(canvas);
		} else {
			drawVertical(canvas);
		}
	}

	/**
	 * 水平方向
	 */
	private void drawHorizontal(Canvas canvas) {
		int mainWidth = getMainWidth();
		int mainWidthExceptNav = getMeasuredWidth();
		int mainHeightExceptNav = getMeasuredHeight();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		// 内容整体水平居中的起始位置
		int mainLeft = (mainWidthExceptNav - mainWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
		for (int i = 0; i < pageNumbers; i++) {
			// A null drawable skips only its own mark. Positions come from the index, so the other
			// marks do not move.
			Drawable drawable_s = pageCurrent == i ? specialImage : defaultImage;
			if (drawable_s != null) {
				int imageWidth = i == pageCurrent ? specialWidth : defaultWidth;
				int imageHeight = i == pageCurrent ? specialHeight : defaultHeight;
				// 当前序号之后的标记需要让出特殊图片多出的宽度
				int left = (defaultWidth + dividerWidth) * i;
				if (i > pageCurrent) {
					left += specialWidth - defaultWidth;
				}
				left += mainLeft;
				// Each mark is centred vertically in the padded area by itself, so marks of
				// different heights share one centre line.
				int top = (mainHeightExceptNav - imageHeight - paddingTop - paddingBottom) / 2 + paddingTop;
				int right = imageWidth + left;
				int bottom = (mainHeightExceptNav + imageHeight - paddingTop - paddingBottom) / 2 + paddingTop;
				drawable_s.setBounds(left, top, right, bottom);
				drawable_s.draw(canvas);
			}
		}
	}

	/**
	 * 垂直显示
	 */
	private void drawVertical(Canvas canvas) {
		int mainWidth = getMainWidth();
		int mainHeight = getMainHeight();
		int mainWidthExceptNav = getMeasuredWidth();
		int mainHeightExceptNav = getMeasuredHeight();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		// Centres the whole column vertically inside the padding, in the same way mainLeft does
		// for rows.
		int mainTop = (mainHeightExceptNav - mainHeight - paddingTop - paddingBottom) / 2 + paddingTop;
		for (int i = 0; i < pageNumbers; i++) {
			Drawable drawable_s = pageCurrent == i ? specialImage : defaultImage;
			if (drawable_s != null) {
				int imageWidth = i == pageCurrent ? specialWidth : defaultWidth;
				int imageHeight = i == pageCurrent ? specialHeight : defaultHeight;
				// 当前序号之后的标记需要让出特殊图片多出的高度
				int left = (mainWidthExceptNav - imageWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
				int top = (defaultHeight + dividerWidth) * i;
				if (i > pageCurrent) {
					top += specialHeight - defaultHeight;
				}
				top += mainTop;
				int right = (mainWidthExceptNav + imageWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
				int bottom = top + imageHeight;
				drawable_s.setBounds(left, top, right, bottom);
				drawable_s.draw(canvas);
			}
		}
	}
}

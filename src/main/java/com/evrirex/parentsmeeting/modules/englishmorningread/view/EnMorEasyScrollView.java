/*
 * Implements a vertically scrolling container whose children each get a role from their layout
 * params: normal and sticky children scroll as one column, headers stack at the top, footers stack
 * at the bottom, and static children sit at a gravity position, with those three kept fixed on
 * screen. onMeasure sorts the children into role lists and measures them, and layoutNormal places
 * every child and derives maxScrollY. After that, each scrollTo runs layoutScroll, which moves
 * only the fixed and sticky children using the coordinates layoutNormal cached in their params.
 * Touch handling picks one axis per gesture: vertical drags and flings scroll within
 * 0..maxScrollY, and with supportSwipe a rightward horizontal drag can slide the whole view out
 * and fire OnSwipedListener. Drawing order follows each child's drawingLayer.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;
import android.widget.Toast;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Scroll state lives in the View's own scrollX and scrollY; a negative scrollX shifts all content
 * to the right during a swipe.
 */
public class EnMorEasyScrollView extends ViewGroup
{
  public static final int STICKY_STYLE = 1;
  public static final int HEADER_STYLE = 2;
  public static final int FOOTER_STYLE = 3;
  public static final int STATIC_STYLE = 4;
  /**
   * Orders zorderList by ascending drawingLayer.
   */
  private MyComparator comparator;
  /**
   * Each role list is cleared and refilled on every onMeasure pass; GONE children are left out of
   * all of them except zorderList.
   */
  private List<View> normalList;
  private List<View> headerList;
  private List<View> footerList;
  private List<View> stickyList;
  private List<View> staticList;
  /**
   * Both normal and sticky children, in child order; these share the scrolling column height.
   */
  private List<View> scrollList;
  /**
   * Every child, GONE ones included, in drawing order once sorted; getChildDrawingOrder reads it.
   */
  private List<View> zorderList;
  /**
   * Touch position and scroll offset at the start of the current drag; moves are measured relative
   * to these.
   */
  private float touchFromY;
  private float touchFromX;
  private int slideFromX;
  private int slideFromY;
  /**
   * Created lazily on the first touch event and recycled on cancel or in the release handlers.
   */
  private VelocityTracker velTracker;
  private int maxumSpeed;
  private int minumSpeed;
  /**
   * At most one of these is set per gesture; once set, the axis stays locked until the next down.
   */
  private boolean haveSlideY;
  private boolean haveSlideX;
  /**
   * Largest allowed scrollY, computed by layoutNormal; while it is zero or less,
   * onInterceptTouchEvent never takes touches.
   */
  private int maxScrollY;
  private OverScroller mScroller;
  private int mTouchSlop;
  /**
   * Id of the pointer whose movement drives scrolling; stays valid when other fingers lift because
   * onTouchPointerUp switches it.
   */
  private int mPointerId;
  /**
   * When false, horizontal swiping is never recognized and swipeFinish always reports false.
   */
  private boolean supportSwipe;
  private OnScrollListener mOnScrollListener;
  private OnSwipedListener mOnSwipedListener;
  
  public EnMorEasyScrollView(Context context)
  {
    this(context, null);
  }
  
  public EnMorEasyScrollView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public EnMorEasyScrollView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EnMorEasyScrollView);
    this.supportSwipe = array.getBoolean(R.styleable.EnMorEasyScrollView_supportSwipe_enmor, false);
    array.recycle();
    this.comparator = new MyComparator();
    this.normalList = new ArrayList();
    this.headerList = new ArrayList();
    this.footerList = new ArrayList();
    this.stickyList = new ArrayList();
    this.staticList = new ArrayList();
    this.scrollList = new ArrayList();
    this.zorderList = new ArrayList();
    this.mScroller = new OverScroller(context);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    this.maxumSpeed = configuration.getScaledMaximumFlingVelocity();
    this.minumSpeed = configuration.getScaledMinimumFlingVelocity();
    this.mTouchSlop = configuration.getScaledTouchSlop();
    // Needed so the framework calls getChildDrawingOrder and children draw by drawingLayer instead
    // of by index.
    setChildrenDrawingOrderEnabled(true);
  }
  
  public void setOnScrollListener(OnScrollListener listener)
  {
    this.mOnScrollListener = listener;
  }
  
  public void setOnSwipedListener(OnSwipedListener listener)
  {
    this.mOnSwipedListener = listener;
  }
  
  /**
   * Ignores the spec modes and always reports the spec sizes as its own size, so it expects a
   * fixed or parent-bounded size.
   */
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int size0 = MeasureSpec.getSize(widthMeasureSpec);
    int size1 = MeasureSpec.getSize(heightMeasureSpec);
    this.headerList.clear();
    this.footerList.clear();
    this.staticList.clear();
    this.stickyList.clear();
    this.normalList.clear();
    this.scrollList.clear();
    this.zorderList.clear();
    int childCount = getChildCount();
    int i = 0;
    View child;
    while (i < childCount)
    {
      child = getChildAt(i);
      LayoutParams lp = (LayoutParams)child.getLayoutParams();
      // Remembers the child's real index so getChildDrawingOrder can map the sorted position back
      // to it.
      lp.drawingOrder = i;
      zorderList.add(child);
      if (child.getVisibility() != View.GONE) {
        if (lp.childBehavior == 2) {
          headerList.add(child);
        } else if (lp.childBehavior == 3) {
          footerList.add(child);
        } else if (lp.childBehavior == 4) {
          staticList.add(child);
        } else if (lp.childBehavior == 1) {
          scrollList.add(child);
          stickyList.add(child);
        } else {
          scrollList.add(child);
          normalList.add(child);
        }
      } else {
        Log.i("debug", "behavior=" + lp.childBehavior);
      }
      i++;
    }
    // order children by their drawing layer
    Collections.sort(this.zorderList, comparator);
    Iterator iterator = staticList.iterator();
    View view;
    while (iterator.hasNext())
    {
      view = (View)iterator.next();
      LayoutParams params = (LayoutParams)view.getLayoutParams();
      // Width: a positive px width is exact, MATCH_PARENT fills the padded width minus margins,
      // and anything else is capped by that width.
      int a = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) :
              params.width == LayoutParams.MATCH_PARENT
              ? MeasureSpec.makeMeasureSpec(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0), MeasureSpec.EXACTLY) :
              MeasureSpec.makeMeasureSpec(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0), MeasureSpec.AT_MOST);
      // Height: a positive aspect gives height = padded width / aspect, e.g. 1080 wide with no
      // padding or margins and aspect 1.5 measures 720 exactly.
      int b = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) :
              params.aspect > 0.0F
              ? MeasureSpec.makeMeasureSpec((int)(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0)
              / params.aspect), MeasureSpec.EXACTLY) :
              params.height == LayoutParams.MATCH_PARENT
              ? MeasureSpec.makeMeasureSpec(Math.max(size1 - getPaddingTop() - getPaddingBottom()
              - params.topMargin - params.bottomMargin, 0), MeasureSpec.EXACTLY) :
              MeasureSpec.makeMeasureSpec(Math.max(size1 - getPaddingTop() - getPaddingBottom()
              - params.topMargin - params.bottomMargin, 0), MeasureSpec.AT_MOST);
      view.measure(a, b);
    }
    iterator = headerList.iterator();
    // Header and footer totals are kept so a matching scroll child can subtract them below.
    int headerHeight = 0;
    while (iterator.hasNext())
    {
      view = (View)iterator.next();
      LayoutParams params = (LayoutParams)view.getLayoutParams();
      int c = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : params.width ==
              LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0), MeasureSpec.EXACTLY) :
              MeasureSpec.makeMeasureSpec(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0), MeasureSpec.AT_MOST);
      int d = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) :
              params.aspect > 0.0F
              ? MeasureSpec.makeMeasureSpec((int)(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0)
              / params.aspect), MeasureSpec.EXACTLY) : params.height == LayoutParams.MATCH_PARENT
              ? MeasureSpec.makeMeasureSpec(Math.max(size1 - getPaddingTop() - getPaddingBottom()
              - params.topMargin - params.bottomMargin, 0), MeasureSpec.EXACTLY) :
              MeasureSpec.makeMeasureSpec(Math.max(size1 - getPaddingTop() - getPaddingBottom()
              - params.topMargin - params.bottomMargin, 0), MeasureSpec.AT_MOST);
      view.measure(c, d);
      headerHeight = headerHeight + view.getMeasuredHeight() + params.topMargin + params.bottomMargin;
    }
    iterator = footerList.iterator();
    int footerHeight = 0;
    while (iterator.hasNext())
    {
      view = (View)iterator.next();
      LayoutParams params = (LayoutParams)view.getLayoutParams();
      int a = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : params.width ==
              LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0), MeasureSpec.EXACTLY) :
              MeasureSpec.makeMeasureSpec(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0), MeasureSpec.AT_MOST);
      int b = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) :
              params.aspect > 0.0F
              ? MeasureSpec.makeMeasureSpec((int)(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0)
              / params.aspect), MeasureSpec.EXACTLY) : params.height == LayoutParams.MATCH_PARENT
              ? MeasureSpec.makeMeasureSpec(Math.max(size1 - getPaddingTop() - getPaddingBottom()
              - params.topMargin - params.bottomMargin, 0), MeasureSpec.EXACTLY) :
              MeasureSpec.makeMeasureSpec(Math.max(size1 - getPaddingTop() - getPaddingBottom()
              - params.topMargin - params.bottomMargin, 0), MeasureSpec.AT_MOST);
      view.measure(a, b);
      footerHeight = footerHeight + view.getMeasuredHeight() + params.topMargin + params.bottomMargin;
    }
    iterator = scrollList.iterator();
    int scrollHeight = 0;
    while (iterator.hasNext())
    {
      view = (View)iterator.next();
      LayoutParams params = (LayoutParams)view.getLayoutParams();
      // Scroll children may be taller than the viewport; their combined height is what scrolling
      // moves through.
      int k = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : params.width ==
              LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0), MeasureSpec.EXACTLY) :
              MeasureSpec.makeMeasureSpec(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0), MeasureSpec.AT_MOST);
      // a matching scroll child only fills what headers, footers and earlier scroll children leave free
      int l = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) :
              params.aspect > 0.0F
              ? MeasureSpec.makeMeasureSpec((int)(Math.max(size0 - getPaddingLeft() - getPaddingRight()
              - params.leftMargin - params.rightMargin, 0)
              / params.aspect), MeasureSpec.EXACTLY) : (params.height == LayoutParams.MATCH_PARENT) && (params.enforceMatch)
              ? MeasureSpec.makeMeasureSpec(Math.max(size1 - getPaddingTop() - getPaddingBottom()
              - params.topMargin - params.bottomMargin - headerHeight - footerHeight - scrollHeight, 0), MeasureSpec.EXACTLY) :
              MeasureSpec.makeMeasureSpec(536870911, 0);
      view.measure(k, l);
      scrollHeight = scrollHeight + view.getMeasuredHeight() + params.topMargin + params.bottomMargin;
    }
    setMeasuredDimension(size0, size1);
  }
  
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    // Passes the current scrollY so fixed and sticky children keep their on-screen places when
    // layout reruns mid-scroll.
    layoutNormal(getScrollY());
  }
  
  /**
   * Every scroll change, from touch moves and scroller animation alike, comes through here.
   */
  public void scrollTo(int x, int y)
  {
    int tempX = getScrollX();
    int tempY = getScrollY();
    // Pinned children are moved to the new offset before the view itself scrolls, so they are in
    // place for the next draw.
    layoutScroll(y);
    super.scrollTo(x, y);
    if (this.mOnScrollListener != null) {
      // Listener gets the new offsets followed by the old ones.
      this.mOnScrollListener.onScrollChange(this, x, y, tempX, tempY);
    }
  }
  
  /**
   * Places every visible child and caches childViewLeft/childViewTop in its params for
   * layoutScroll; headers, footers and statics get viewport-relative tops, normal and sticky
   * children content tops.
   */
  public void layoutNormal(int scrollY)
  {
    int headerCount = this.headerList.size();
    int headerHeight = 0;
    int i = 0;
    View child;
    while (i < headerCount)
    {
      child = this.headerList.get(i);
      LayoutParams childParams = (LayoutParams)child.getLayoutParams();
      headerHeight = headerHeight + child.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;
      i++;
    }
    int footerCount = this.footerList.size();
    int footerHeight = 0;
    i = 0;
    while (i < footerCount)
    {
      child = this.footerList.get(i);
      LayoutParams childParams = (LayoutParams)child.getLayoutParams();
      footerHeight = footerHeight + child.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;
      i++;
    }
    int childCount = getChildCount();
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    int availableWidth = width - paddingLeft - paddingRight;
    int availableHeight = height - paddingTop - paddingBottom;
    int rightEdge = width - getPaddingRight();
    // Running offsets that stack headers downward from the top padding and footers downward from
    // the top of the footer block.
    int headerOffset = 0;
    int footerOffset = 0;
    for (i = 0; i < childCount; i++)
    {
      child = getChildAt(i);
      LayoutParams childParams = (LayoutParams)child.getLayoutParams();
      if (child.getVisibility() != View.GONE)
      {
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        int gravity = childParams.gravity;
        if (gravity < 0) {
          // A gravity left unset in params (the -1 default) falls back to this fixed value.
          gravity = 8388659;
        }
        switch (Gravity.getAbsoluteGravity(gravity, 0) & 0x7)
        {
          // The first case centers the child in the padded width, shifted by the difference of its
          // margins; the second aligns its right edge to the right padding minus the right margin.
          case 1:
            childParams.childViewLeft = (paddingLeft + (availableWidth - childWidth) / 2 + childParams.leftMargin - childParams.rightMargin);
            break;
          case 5:
            childParams.childViewLeft = (rightEdge - childWidth - childParams.rightMargin);
            break;
          case 3: 
          case 2: 
          case 4: 
          default:
            childParams.childViewLeft = (childParams.leftMargin + paddingLeft);
        }
        int childTop;
        if (childParams.childBehavior == 2)
        {
          // Adding scrollY keeps the header at the same screen spot, because the canvas is shifted
          // up by scrollY when drawing.
          childParams.childViewTop = (childParams.topMargin + headerOffset + paddingTop);
          childTop = childParams.childViewTop + scrollY;
          headerOffset += childHeight + childParams.topMargin + childParams.bottomMargin;
        }
        else if (childParams.childBehavior == 3)
        {
          // Footers start footerHeight above the bottom padding and stack downward from there.
          childParams.childViewTop = (height - paddingBottom - footerHeight + footerOffset + childParams.topMargin);
          childTop = childParams.childViewTop + scrollY;
          footerOffset += childHeight + childParams.topMargin + childParams.bottomMargin;
        }
        else if (childParams.childBehavior == 4)
        {
          // Vertical gravity follows the same pattern: the cases top-align, center in the padded
          // height, or bottom-align; any other value top-aligns.
          switch (gravity & 0x70)
          {
            case 48:
              childParams.childViewTop = (childParams.topMargin + paddingTop);
              break;
            case 16:
              childParams.childViewTop = (paddingTop + (availableHeight - childHeight)
                      / 2 + childParams.topMargin - childParams.bottomMargin);
              break;
            case 80:
              childParams.childViewTop = (height - paddingBottom - childHeight - childParams.bottomMargin);
              break;
            case 32: 
            case 64: 
            default:
              childParams.childViewTop = (childParams.topMargin + paddingTop);
          }
          childTop = childParams.childViewTop + scrollY;
        }
        else if (childParams.childBehavior == 1)
        {
          // Here headerHeight is reused as the running content offset: it starts below all headers
          // and grows with each normal or sticky child.
          childParams.childViewTop = (childParams.topMargin + headerHeight + paddingTop);
          childTop = childParams.childViewTop;
          // sticky children stop at their sticky margin once scrolled past it
          if (childTop - scrollY < childParams.stickyMargin) {
            // Example: childViewTop 300, stickyMargin 50, scrollY 400 gives 300 - 400 = -100 < 50,
            // so top becomes 450 and the child shows 50px below the top edge.
            childTop = scrollY + childParams.stickyMargin;
          }
          headerHeight += childHeight + childParams.topMargin + childParams.bottomMargin;
        }
        else
        {
          childParams.childViewTop = (childParams.topMargin + headerHeight + paddingTop);
          childTop = childParams.childViewTop;
          headerHeight += childHeight + childParams.topMargin + childParams.bottomMargin;
        }
        child.layout(childParams.childViewLeft, childTop, childParams.childViewLeft + childWidth, childTop + childHeight);
      }
    }
    // Scroll range is header plus column plus footer height minus the padded viewport, e.g.
    // viewport 1000, no padding, headers 100, column 1500, footer 80: 1600 + 80 - 1000 = 680.
    int maxScrollY = Math.max(0, headerHeight
            + footerHeight - height + paddingTop + paddingBottom);
    // Only a real change notifies, so a repeated layout at the same size does not disturb a
    // running scroll.
    if (this.maxScrollY != maxScrollY)
    {
      this.maxScrollY = maxScrollY;
      onScrollSizeChanged();
    }
  }
  
  /**
   * Relies on the params cached by the last layoutNormal; normal children are skipped because they
   * move with the scroll offset and need no relayout.
   */
  public void layoutScroll(int scrollY)
  {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      View child = getChildAt(i);
      if (child.getVisibility() != View.GONE)
      {
        LayoutParams childParams = (LayoutParams)child.getLayoutParams();
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        int left;
        int top;
        if (childParams.childBehavior == 2)
        {
          left = childParams.childViewLeft;
          top = childParams.childViewTop + scrollY;
          child.layout(left, top, width + left, height + top);
        }
        else if (childParams.childBehavior == 3)
        {
          left = childParams.childViewLeft;
          top = childParams.childViewTop + scrollY;
          child.layout(left, top, width + left, height + top);
        }
        else if (childParams.childBehavior == 4)
        {
          left = childParams.childViewLeft;
          top = childParams.childViewTop + scrollY;
          child.layout(left, top, width + left, height + top);
        }
        else if (childParams.childBehavior == 1)
        {
          left = childParams.childViewLeft;
          top = childParams.childViewTop;
          if (childParams.childViewTop - scrollY < childParams.stickyMargin) {
            top = scrollY + childParams.stickyMargin;
          }
          child.layout(left, top, width + left, height + top);
        }
      }
    }
  }
  
  /**
   * Inflated children get params carrying the custom layout attributes read from XML.
   */
  public LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return new LayoutParams(getContext(), attrs);
  }
  
  protected LayoutParams generateDefaultLayoutParams()
  {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }
  
  /**
   * Margins survive conversion when present; either way the custom fields keep their defaults, so
   * the child is treated as normal.
   */
  protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams)
  {
    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
      return new LayoutParams((ViewGroup.MarginLayoutParams)layoutParams);
    }
    return new LayoutParams(layoutParams);
  }
  
  /**
   * Rejecting foreign params makes the framework convert them, which keeps the LayoutParams casts
   * in measure and layout valid.
   */
  protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams)
  {
    return layoutParams instanceof LayoutParams;
  }
  
  /**
   * Pulls scrolling back when the range shrinks below the current or pending offset, e.g. max 200
   * while at 500 scrolls by -300 over 300 ms; the duration is the distance in ms capped at 360.
   */
  private void onScrollSizeChanged()
  {
    int y = 0;
    int mScrollerfinalY;
    if (this.mScroller.isFinished()) {
      mScrollerfinalY = getScrollY();
    } else {
      mScrollerfinalY = this.mScroller.getFinalY();
    }
    if (mScrollerfinalY > this.maxScrollY)
    {
      if (!this.mScroller.isFinished()) {
        this.mScroller.abortAnimation();
      }
      y = getScrollY();
      int height = Math.abs(this.maxScrollY - y);
      this.mScroller.startScroll(0, y, 0, this.maxScrollY - y, Math.min(height, 360));
      invalidate();
    }
  }
  
  /**
   * Fully swiped out means scrollX equals minus the width, i.e. content shifted right by exactly
   * one view width.
   */
  private boolean swipeFinish()
  {
    if (!this.supportSwipe) {
      return false;
    }
    return getScrollX() + getMeasuredWidth() == 0;
  }
  
  /**
   * Horizontal intent needs movement past the touch slop and at least twice the vertical movement,
   * e.g. slop 16, dx 30, dy 10 qualifies while dx 30, dy 20 does not.
   */
  private boolean allowSlideX(float x, float y)
  {
    if (!this.supportSwipe) {
      return false;
    }
    float touchXDelt = Math.abs(this.touchFromX - x);
    float touchYDelt = Math.abs(this.touchFromY - y);
    return (touchXDelt > this.mTouchSlop) && (touchXDelt >= touchYDelt * 2.0F);
  }
  
  /**
   * Same test on the other axis, but vertical scrolling does not depend on supportSwipe.
   */
  private boolean allowSlideY(float x, float y)
  {
    float touchXDelt = Math.abs(this.touchFromX - x);
    float touchYDelt = Math.abs(this.touchFromY - y);
    return (touchYDelt > this.mTouchSlop) && (touchYDelt >= 2.0F * touchXDelt);
  }
  
  private void onTouchPointerUp(MotionEvent event)
  {
    int action = event.getAction();
    // Extracts the index of the pointer going up from the action's pointer-index bits.
    int pointerIndex = (65280 & action) >> 8;
    if (event.getPointerId(pointerIndex) == this.mPointerId)
    {
      if (this.velTracker != null) {
        this.velTracker.clear();
      }
      // hand tracking over to the other pointer
      pointerIndex = pointerIndex == 0 ? 1 : 0;
      this.mPointerId = event.getPointerId(pointerIndex);
      this.touchFromX = event.getX(pointerIndex);
      this.touchFromY = event.getY(pointerIndex);
      // Anchors reset to the current scroll so the new pointer continues from where the view is
      // without a jump.
      this.slideFromX = getScrollX();
      this.slideFromY = getScrollY();
    }
  }
  
  /**
   * Lets children get taps but claims the gesture once a drag clearly goes one way; returning true
   * sends the remaining events to onTouchEvent.
   */
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (this.maxScrollY <= 0) {
      return false;
    }
    switch (event.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
      {
        this.mPointerId = event.getPointerId(0);
        if (!this.mScroller.isFinished()) {
          // A down during a running animation is taken at once so onTouchEvent can stop the
          // animation under the finger.
          return true;
        }
        this.haveSlideX = false;
        this.haveSlideY = false;
        this.slideFromY = getScrollY();
        this.touchFromX = event.getX();
        this.touchFromY = event.getY();
        break;
      }
      case MotionEvent.ACTION_MOVE:
      {
        int pointerIndex = event.findPointerIndex(this.mPointerId);
        float tempX = event.getX(pointerIndex);
        float tempY = event.getY(pointerIndex);
        if (allowSlideX(tempX, tempY))
        {
          ViewParent parent = getParent();
          if (parent != null) {
            // Stops ancestors from stealing the gesture once this view has chosen an axis.
            parent.requestDisallowInterceptTouchEvent(true);
          }
          this.slideFromX = getScrollX();
          this.haveSlideX = true;
          return true;
        }
        if (allowSlideY(tempX, tempY))
        {
          ViewParent parent = getParent();
          if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
          }
          this.slideFromY = getScrollY();
          this.haveSlideY = true;
          return true;
        }
        break;
      }
      case MotionEvent.ACTION_POINTER_UP:
      {
        onTouchPointerUp(event);
        break;
      }
    }
    return false;
  }
  
  /**
   * Always returns true so all further events of the gesture arrive here, even when no axis was
   * chosen.
   */
  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.velTracker == null) {
      this.velTracker = VelocityTracker.obtain();
    }
    this.velTracker.addMovement(event);
    switch (event.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
      {
        // Touching during a fling stops it; the axis flags are kept so the same drag continues on
        // that axis.
        if (!this.mScroller.isFinished())
        {
          this.mScroller.abortAnimation();
          if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
          }
        }
        else
        {
          this.haveSlideX = false;
          this.haveSlideY = false;
        }
        this.mPointerId = event.getPointerId(0);
        this.slideFromY = getScrollY();
        this.touchFromX = event.getX();
        this.touchFromY = event.getY();
        break;
      }
      case MotionEvent.ACTION_MOVE:
      {
        int pointerIndex = event.findPointerIndex(this.mPointerId);
        float tempX = event.getX(pointerIndex);
        float tempY = event.getY(pointerIndex);
        if (this.haveSlideX)
        {
          // Only rightward drags move: scrollX is clamped at 0 or below, e.g. slideFromX 0,
          // touchFromX 100, x 250 gives -150.
          int offsetX = (int) (this.touchFromX - tempX);
          offsetX = Math.min(this.slideFromX + offsetX, 0);
          scrollTo(offsetX, getScrollY());
        }
        else if (this.haveSlideY)
        {
          // Finger movement up increases scrollY, e.g. slideFromY 200, touchFromY 500, y 300 gives
          // 400, then clamped to 0..maxScrollY.
          int offsetY = (int) (this.slideFromY + this.touchFromY - tempY);
          offsetY = Math.min(offsetY, this.maxScrollY);
          offsetY = Math.max(offsetY, 0);
          scrollTo(getScrollX(), offsetY);
        }
        else if (allowSlideX(tempX, tempY))
        {
          ViewParent parent = getParent();
          if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
          }
          this.slideFromX = getScrollX();
          this.haveSlideX = true;
        }
        else if (allowSlideY(tempX, tempY))
        {
          ViewParent parent = getParent();
          if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
          }
          this.slideFromY = getScrollY();
          this.haveSlideY = true;
        }
        break;
      }
      case MotionEvent.ACTION_POINTER_UP:
      {
        onTouchPointerUp(event);
        break;
      }
      case MotionEvent.ACTION_CANCEL:
      {
        if (this.haveSlideX)
        {
          int sx = getScrollX();
          int sy = getScrollY();
          int height = Math.abs(sx);
          // A cancelled swipe slides back to scrollX 0, taking one ms per pixel.
          this.mScroller.startScroll(sx, sy, -sx, 0, height);
          invalidate();
        }
        else if (this.haveSlideY)
        {
          int sx = getScrollX();
          int sy = getScrollY();
          // A cancelled vertical drag settles into 0..maxScrollY, animating only when outside it.
          int desy = Math.min(Math.max(sy, 0), this.maxScrollY);
          if (sy != desy)
          {
            int dis = Math.abs(desy - sy);
            this.mScroller.startScroll(sx, sy, 0, desy - sy, dis);
            invalidate();
          }
        }
        this.velTracker.recycle();
        this.velTracker = null;
        break;
      }
      case MotionEvent.ACTION_UP:
      {
        if (this.haveSlideX) {
          handleSlideX();
        }
        else if (this.haveSlideY) {
          handleSlideY();
        }
        break;
      }
    }
    return true;
  }
  
  /**
   * Velocity is in px per second capped at the maximum fling speed; the destination is either 0
   * (back in place) or minus the width (swiped out).
   */
  private void handleSlideX()
  {
    this.velTracker.computeCurrentVelocity(1000, this.maxumSpeed);
    int velocity = (int) this.velTracker.getXVelocity();
    this.velTracker.recycle();
    this.velTracker = null;
    int width = getMeasuredWidth();
    int sx = getScrollX();
    int sy = getScrollY();
    Toast.makeText(getContext(), "velocity=" + velocity, Toast.LENGTH_SHORT).show();
    int desx = 0;
    // a fast fling decides by direction, a slow release by how far the view was dragged
    if (Math.abs(velocity) > this.minumSpeed)
    {
      // A fast rightward fling (positive velocity) swipes out; a fast leftward one leaves desx at
      // 0 and returns.
      if (velocity >= 0) {
        desx = -width;
      }
    }
    else if (sx + width / 2 <= 0) {
      desx = -width;
    }
    if (sx == desx)
    {
      // Already at the destination, no animation runs and computeScroll would not report, so the
      // callback fires here.
      if (swipeFinish()) {
        onSwipeView();
      }
    }
    else
    {
      int dis = Math.abs(desx - sx);
      // Animation time equals the distance in ms; computeScroll fires the callback when it ends
      // fully out.
      this.mScroller.startScroll(sx, sy, desx - sx, 0, dis);
      invalidate();
    }
  }
  
  private void handleSlideY()
  {
    this.velTracker.computeCurrentVelocity(1000, this.maxumSpeed);
    int velocity = (int) this.velTracker.getYVelocity();
    this.velTracker.recycle();
    this.velTracker = null;
    int sx = getScrollX();
    int sy = getScrollY();
    // Velocity is negated because an upward finger fling (negative y velocity) must raise scrollY;
    // bounds 0..maxScrollY keep the fling in range with no overscroll.
    this.mScroller.fling(sx, sy, sx, -velocity, 0, 0, 0, this.maxScrollY, 0, 0);
    invalidate();
  }
  
  private void onSwipeView()
  {
    if (this.mOnSwipedListener != null) {
      this.mOnSwipedListener.onSwipedFinsih();
    }
  }
  
  /**
   * Called by the framework on each draw; each step applies the scroller position through scrollTo
   * and requests another frame until the animation ends.
   */
  public void computeScroll()
  {
    if (this.mScroller.computeScrollOffset())
    {
      scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
      invalidate();
      if ((this.mScroller.isFinished()) && (swipeFinish())) {
        onSwipeView();
      }
    }
  }
  
  /**
   * The i-th drawn child is the i-th entry of the layer-sorted list, returned as its real index;
   * before the first measure the list is empty and natural order is used.
   */
  protected int getChildDrawingOrder(int childCount, int i)
  {
    if (i < this.zorderList.size())
    {
      LayoutParams childParams = (LayoutParams)this.zorderList.get(i).getLayoutParams();
      return childParams.drawingOrder;
    }
    return i;
  }
  
  public static abstract interface OnScrollListener
  {
    public abstract void onScrollChange(View view, int x, int y, int oldx, int oldy);
  }
  
  public static abstract interface OnSwipedListener
  {
    public abstract void onSwipedFinsih();
  }
  
  /**
   * Sorts ascending by drawingLayer, so higher layers draw later and appear on top.
   */
  public static class MyComparator
          implements Comparator<View>
  {
    public int compare(View view1, View view2)
    {
      LayoutParams layoutParams1 = (LayoutParams)view1.getLayoutParams();
      LayoutParams layoutParams2 = (LayoutParams)view2.getLayoutParams();
      return layoutParams1.drawingLayer - layoutParams2.drawingLayer;
    }
  }
  
  /**
   * Carries each child's role and placement settings plus the coordinates cached by layoutNormal.
   */
  public static class LayoutParams extends ViewGroup.MarginLayoutParams
  {
    public static final int UNSPECIFIED_GRAVITY = -1;
    /**
     * -1 means unset; layoutNormal then substitutes its own default gravity.
     */
    private int gravity = UNSPECIFIED_GRAVITY;
    /**
     * Width-to-height ratio; 0 or less disables aspect sizing.
     */
    private float aspect = 0.0F;
    
    /**
     * 0 is a normal scrolling child; 1 to 4 match the STYLE constants of the outer class.
     */
    private int childBehavior = 0;
    /**
     * Pixels from the viewport top at which a sticky child pins.
     */
    private int stickyMargin = 0;
    private int drawingLayer = 0;
    /**
     * Set by onMeasure to the child's index, not read from XML.
     */
    private int drawingOrder = 0;
    /**
     * Written by layoutNormal and read by layoutScroll; headers, footers and statics hold
     * viewport-relative values, normal and sticky children content values.
     */
    private int childViewTop = 0;
    private int childViewLeft = 0;
    
    /**
     * Only matters for scroll children with MATCH_PARENT height, giving them the height left over
     * instead of an unspecified measure.
     */
    private boolean enforceMatch = false;
    
    public LayoutParams(int width, int height)
    {
      super(width, height);
    }
    
    public LayoutParams(Context context, AttributeSet attrs)
    {
      super(context, attrs);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EasyScrollView_Layout_enmor);
      this.aspect = array.getFloat(R.styleable.EasyScrollView_Layout_enmor_layout_aspect_enmor, 0.0F);
      this.enforceMatch = array.getBoolean(R.styleable.EasyScrollView_Layout_enmor_enforceMatch_enmor, false);
      this.gravity = array.getInt(R.styleable.EasyScrollView_Layout_enmor_layout_gravity_enmor, UNSPECIFIED_GRAVITY);
      this.childBehavior = array.getInt(R.styleable.EasyScrollView_Layout_enmor_childBehavior_enmor, 0);
      this.drawingLayer = array.getInt(R.styleable.EasyScrollView_Layout_enmor_drawingLayer_enmor, 0);
      this.stickyMargin = array.getDimensionPixelSize(R.styleable.EasyScrollView_Layout_enmor_stickyMargin_enmor, 0);
      array.recycle();
    }
    
    public LayoutParams(ViewGroup.LayoutParams layoutParams)
    {
      super(layoutParams);
    }
    
    public LayoutParams(ViewGroup.MarginLayoutParams layoutParams)
    {
      super(layoutParams);
    }
  }
}

/*
 * Shows banners in a ViewPager with a line indicator on top and pages through them automatically.
 * setAdapter adds the pager, builds the indicator when it is enabled and starts mAutoRollingTask.
 * Each run of that task checks whether the user is dragging and how long ago the pager was
 * released, then messages mHandler, which advances or wraps the page and schedules the task again.
 * Page callbacks keep mCurrentPosition, the indicator and mReleasingTime current, and touch
 * handling clears autoRollingFlag while a press is held.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.Loger;

import java.lang.reflect.Field;

/**
 * 轮播图
 * 包含viewPager与一个指示器
 *
 * addView的顺序代表视图的层次关系, 先add则在下层
 *
 */
public class BannerViewPager extends FrameLayout implements ViewPager.OnPageChangeListener,
		View.OnTouchListener,GestureDetector.OnGestureListener{
	private ViewPager mViewPager;
	private ViewPagerAdapter mAdapter;
	private ViewPagerIndicator mIndicator;

	/**
	 * For MESSAGE_AUTO_ROLLING it moves one page forward, or back to 0 from the last adapter index
	 * (9999 with ViewPagerAdapter's count of 10000). There is no break after setCurrentItem, so
	 * control falls into the cancel case and schedules mAutoRollingTask again.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int msgWhat = msg.what;
			switch (msgWhat) {
				case MESSAGE_AUTO_ROLLING:
					if (mCurrentPosition == (mAdapter.getCount() - 1)) {

						//滑动取消标识位打开时,不滑动
						if(!autoRollingFlag ){
							//滑动時要更新最後一次滑動結束时间,mAutoRollingTask会依赖这个时间
							mReleasingTime = (int) System.currentTimeMillis();
							break;
						}

						mViewPager.setCurrentItem(0, true);
					} else {
						//滑动取消标识位打开时,不滑动
						if(!autoRollingFlag ){
							//滑动時要更新最後一次滑動結束时间,mAutoRollingTask会依赖这个时间
							mReleasingTime = (int) System.currentTimeMillis();
							break;
						}

						mViewPager.setCurrentItem(mCurrentPosition + 1, true);
					}
				case MESSAGE_AUTO_ROLLING_CANCEL:
				default:
					//无论是否滚动成功,都要进入下一次滚动
					postDelayed(mAutoRollingTask, mAutoRollingTime);
					break;

			}
		}
	};
	//自动滚动消息定义
	private static final int MESSAGE_AUTO_ROLLING = 4097;
	private static final int MESSAGE_AUTO_ROLLING_CANCEL = 4098;
	//指示viewpager自动滚动状态(开始滚动,静止状态)
	private int mViewPagerScrollState;
	//开始滚动的时间间隔
	private int mAutoRollingTime = 3500;
	//用户这次释放viewpager的时间(没有释放是为0)
	//凭据这个时间来控制viewpager滚动
	//这个时间是由onPageScrollStateChanged方法提供的
	private int mReleasingTime = 0;

	private Context mContext;


	/**
	 * 游标的维护
	 */
	private int mCurrentPosition;
	/**
	 * Real banner count, used to map a page onto an indicator slot. If an indicator exists while
	 * this is still 0, the modulo in setIndicator throws ArithmeticException, so setTotalCount
	 * must get a positive value before pages scroll.
	 */
	private int totalCount = 0 ;

	public ViewPager.OnPageChangeListener delegatePageListener;

	/**
	 * Read only in setAdapter, so setAutoRolling has an effect only if it is called before
	 * setAdapter.
	 */
	private boolean isAutoRolling = true;

	private GestureDetector mGestureDetector; //滑动手势感知者
	/**
	 * Cleared in onShowPress while a press is held and set again on ACTION_UP or ACTION_CANCEL;
	 * the handler skips the page change while it is false.
	 */
	private boolean autoRollingFlag = true;

	private boolean isShowIndicator = true;

	public BannerViewPager(Context context) {
		this(context, null);
	}
	public BannerViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public BannerViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews();
	}

	/**
	 * Creates the pager with its slower scroller but does not add it to the layout; setAdapter
	 * adds it.
	 */
	private void initViews()
	{
		mViewPager = new ViewPager(mContext);
		setViewPagerDuration();
		ViewPager.LayoutParams params = new ViewPager.LayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		mViewPager.setLayoutParams(params);
		mGestureDetector = new GestureDetector(this);

	}

	/**
	 * 设置viewPager滚动动画的时间
	 */
	private void setViewPagerDuration()
	{
		// Replaces ViewPager's private mScroller by reflection so that animated page changes take
		// 500 ms on an accelerating curve. If the field is missing or cannot be accessed, the
		// stack trace is printed and the pager keeps its own scroller.
		try
		{
			Field mScr = ViewPager.class.getDeclaredField("mScroller");
			mScr.setAccessible(true);
			//用自定义的scroller
			ChangeSpeedScroller scr = new ChangeSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
			//设置滚动动画事件
			scr.setDuration(500);
			mScr.set(mViewPager, scr);
		} catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
	}

	private void initViewPagerIndicator()
	{
		mIndicator = new ViewPagerIndicator(mContext, mAdapter.getRealCount());
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params.bottomMargin = SizeUtils.Dp2Px(mContext, 45);
		params.leftMargin = SizeUtils.Dp2Px(mContext, 20);
		mIndicator.setLayoutParams(params);
	}



	/**
	 * 设置是否自动滚动
	 * @param autoRolling
	 */
	public void setAutoRolling(boolean autoRolling)
	{
		isAutoRolling = autoRolling;
	}

	public void setAutoRollingTime(int time)
	{
		this.mAutoRollingTime = time;
	}

	/**
	 * Call this only once: a second call adds mViewPager again, which throws IllegalStateException
	 * because the pager already has a parent. mAdapter is assigned before initViewPagerIndicator
	 * because that method reads getRealCount.
	 */
	public void setAdapter(ViewPagerAdapter adapter){
		this.mViewPager.setAdapter(adapter);
		this.mViewPager.addOnPageChangeListener(this);
		mAdapter = adapter;

		if(isShowIndicator)
			initViewPagerIndicator();

		Loger.d("MotionEvent","coutnt:"+mAdapter.getCount());
		// Keeps the indicator's line count equal to the adapter's real count each time the
		// adapter's notifyDataSetChanged runs.
		mAdapter.registerSubscriber(new DataSetSubscriber() {
			@Override
			public void update(int realCount) {
				if(mIndicator!=null)
					mIndicator.setItemCount(mAdapter.getRealCount());
			}
		});
		addView(mViewPager);

		if(mIndicator!=null)
			addView(mIndicator);

		if (isAutoRolling)
			postDelayed(mAutoRollingTask, mAutoRollingTime);
	}
	/**
	 * An mReleasingTime of 0 means no release has been recorded yet, so the offset defaults to
	 * mAutoRollingTime and passes the time check.
	 */
	private Runnable mAutoRollingTask = new Runnable() {
		@Override
		public void run() {
			//从用户快松开viewpager开始计算时间
			int nowTime = (int)System.currentTimeMillis();
			int releasingOffset = mAutoRollingTime;
			if(mReleasingTime != 0) {
				releasingOffset = nowTime - mReleasingTime;
			}
			/**
			 * 两种情况:
			 * 1.用户滑动很快, 松手时viewpager仍在滚动. 这时候不滚动, 只进入下次循环
			 *
			 * 2.用户滑动较慢, 用手松开后,viewpager不会滚动, 这时处理下面判断时间是否超过目标值
			 */
			if(mViewPagerScrollState == 0){
				//条件满足, 说明已经很久没有用户操作并且viewpager已经没有动画, 可以使viewpager写入滚动
				if(releasingOffset >= mAutoRollingTime * 0.8) {
					// Rolls only when the user is not dragging and at least 80% of
					// mAutoRollingTime has passed since the last release. With 3500 ms the
					// threshold is 2800, so a release 1000 ms earlier sends only the cancel
					// message, which reschedules the task.
					mHandler.sendEmptyMessage(MESSAGE_AUTO_ROLLING);
				} else {
					//如果不写入滚动; 无论是否滚动成功, 都要进入下次循环
					mHandler.sendEmptyMessage(MESSAGE_AUTO_ROLLING_CANCEL);
				}
			} else {
				//如果不写入滚动; 无论是否滚动成功, 都要进入下次循环
				mHandler.sendEmptyMessage(MESSAGE_AUTO_ROLLING_CANCEL);
			}
			Loger.d(mContext,"MotionEvent","mHandler="+autoRollingFlag,false);
		}
	};

	private void setIndicator( int position,float positionOffset)
	{
		if(mIndicator!=null){
			mIndicator.setPositionAndOffset(position%totalCount,positionOffset);//无限滑动游标定位
		}
	}


	/**
	 * 页面滚动的回调, 同步指示器的位置
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Maps the large adapter index onto a real banner and passes positionOffset so the
		// indicator slides between slots. For example, page 5003 with 4 banners gives slot 3.
		setIndicator(position%mAdapter.getRealCount(),positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPosition = position;
		if(delegatePageListener!=null)
			delegatePageListener.onPageSelected(position);
	}
	public void setDelegatePageListener(ViewPager.OnPageChangeListener listener)
	{
		this.delegatePageListener = listener;
	}

	/**
	 * 拖拽状态为1 代表开始拖拽
	 * 其余状态代表不在拖拽
	 *
	 * @param state
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		// State 1 is dragging; settling and idle both record the time and mark the pager as free.
		// Auto-rolls pass through these states too: a roll sent at time T reaches idle about 500
		// ms later, so the next run at T+3500 sees an offset near 3000, which is above 2800, and
		// rolls again.
		if (state == 1){
			mViewPagerScrollState = 1;
		}else {
			/*滚动状态不为1 代表拖拽结束
			  记录用户释放viewpager的时间*/
			mReleasingTime = (int) System.currentTimeMillis();

			mViewPagerScrollState = 0;
		}

	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event){
		// Children receive the event first, so the pager scrolls in every case. The return value
		// comes from the gesture detector: true for down events, taps and horizontal moves, false
		// for vertical moves over 50 px.
		super.dispatchTouchEvent(event);
		Loger.d(mContext,"BannerMotionEvent","action============"+event.getAction(),false);
		if(event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL){
			autoRollingFlag = true;
		}

		Loger.i("BannerView", "" + event.getAction());

		if(mGestureDetector.onTouchEvent( event)){
			Loger.d(mContext,"BannerMotionEvent","requestDisallowInterceptTouchEvent",false);
			//拦截
			return true;
		}else{
			Loger.d(mContext,"BannerMotionEvent","onTouchEvent",false);
			//不拦截,交给父、子view连锁反应
			return false;
		}
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Loger.d(mContext,"MotionEvent","pageronTouch",false);
		return false;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * Overwrites the interval with 5000 ms for exactly two banners and 3500 ms otherwise, so
	 * setAutoRollingTime must be called after this for a custom interval to hold.
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
		if(totalCount==2){
			this.mAutoRollingTime = 5000;
		}else{
			this.mAutoRollingTime = 3500;
		}
	}

	public void setCurrentPosition(int mCurrentPosition) {
		this.mCurrentPosition = mCurrentPosition;
		mViewPager.setCurrentItem(mCurrentPosition);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Loger.d(mContext, "BannerMotionEvent", "onDown",false);
		return true;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		Loger.d(mContext,"BannerMotionEvent","onShowPress",false);
		autoRollingFlag = false;
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Loger.d(mContext, "BannerMotionEvent", "onSingleTapUp",false);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Loger.d(mContext,"BannerMotionEvent","onScroll",false);
		float a1x= e1.getX();
		float a2x= e2.getX();
		float a1y= e1.getY();
		float a2y= e2.getY();
		// Horizontal travel from the first point is tested first. Over 50 px in either direction,
		// with a nonzero step on that axis, returns true, so a move 60 px left and 70 px down
		// counts as a left swipe. Vertical travel over 50 px then returns false, and smaller moves
		// return true.
		if (a1x - a2x > 50 && Math.abs(distanceX) > 0) {
			Loger.d(mContext, "BannerMotionEvent", "左滑",false);
			return true;
		} else if (a2x - a1x > 50 && Math.abs(distanceX) > 0) {
			Loger.d(mContext,"BannerMotionEvent","右滑",false);
			return true;
		}else if ((a1y-a2y)>50 && Math.abs(distanceY)>0) {
			Loger.d(mContext,"BannerMotionEvent","上滑",false);
			return false;
		}else if ((a2y-a1y)>50 && Math.abs(distanceY)>0) {
			Loger.d(mContext,"BannerMotionEvent","下滑",false);
			return false;
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Loger.d(mContext,"BannerMotionEvent","onLongPress",false);
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Loger.d(mContext, "BannerMotionEvent", "onFling",false);
		float a1x= e1.getX();
		float a2x= e2.getX();
		float a1y= e1.getY();
		float a2y= e2.getY();
		// Uses the same 50 px rules as onScroll, with fling velocity in place of the step
		// distance.
		if (a1x - a2x > 50 && Math.abs(velocityX) > 0) {
			Loger.d(mContext, "BannerMotionEvent", "左滑",false);
			return true;
		} else if (a2x - a1x > 50 && Math.abs(velocityX) > 0) {
			Loger.d(mContext, "BannerMotionEvent", "右滑",false);
			return true;
		}else if ((a1y-a2y)>50 && Math.abs(velocityY)>0) {
			Loger.d(mContext,"BannerMotionEvent","上滑",false);
			return false;
		}else if ((a2y-a1y)>50 && Math.abs(velocityY)>0) {
			Loger.d(mContext,"BannerMotionEvent","下滑",false);
			return false;
		}
		return true;
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	/**
	 * Called before setAdapter, it decides whether the indicator is built at all; called
	 * afterwards, it only switches an existing indicator between VISIBLE and GONE.
	 */
	public void setIndicatorShow(boolean showIndicator) {
		isShowIndicator = showIndicator;
		if(mIndicator!=null){
			mIndicator.setVisibility(isShowIndicator?VISIBLE:GONE);
		}
	}

}

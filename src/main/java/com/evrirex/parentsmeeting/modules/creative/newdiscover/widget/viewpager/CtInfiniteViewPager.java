/*
 * Runs a ViewPager over a wrapping adapter with a huge page count so pages can be swiped endlessly
 * in both directions, and advances it automatically on a timer. setAdapter wraps the caller's
 * adapter and starts at ten times its size; setCurrentItem and getCurrentItem translate between
 * the wrapped adapter's indexes and the pager's own positions. A static handler holds a weak
 * reference to a list of pagers, advances each looping one by a page and reschedules itself. Touch
 * down stops the loop, touch up or cancel restarts it, and window visibility does the same when
 * looping is allowed. A nested pager can register its enclosing pager so that one handler drives
 * both and touches reach both.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 无限轮播的ViewPager
 */

public class CtInfiniteViewPager extends ViewPager {

    /**
     * Default delay in milliseconds between automatic page advances.
     */
    public static final int INTERVAL = 3000;
    /**
     * 循环播放的循环时间控制
     */
    private int timeInterVal = INTERVAL;
    private MyHandler loopHandler;
    private static final int MSG_LOOP = 1;
    private InfinitePagerAdapter infinitePagerAdapter;
    private ViewPagerScroller scroller;
    private int lastX;
    /**
     * Remaining horizontal distance of a scroll cut off by detaching, replayed from lastX on the
     * next attach.
     */
    private int fixOffset;
    /**
     * 控制viewpager循环播放
     */
    private boolean isLooping;
    /**
     * 根据可否允许循环来控制是否进行循环播放
     */
    private boolean canLoop = true;


    /**
     * 静态内部类handle，防止内存泄露
     */
    private static class MyHandler extends Handler {
        //定义弱引用
        private WeakReference<ArrayList<CtInfiniteViewPager>> weakReference;

        public MyHandler(ArrayList<CtInfiniteViewPager> list) {
            weakReference = new WeakReference<>(list);
        }

        @Override
        public void handleMessage(Message msg) {
            //弱引用拿到轮播的list实例
            List<CtInfiniteViewPager> list = weakReference.get();
            if (list == null || list.size() <= 0) return;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CtInfiniteViewPager ctInfiniteViewPager = list.get(i);
                if (ctInfiniteViewPager == null) {
                    continue;
                }
                // Each listed pager whose flag is set moves one page right; the one-page step
                // keeps smooth scrolling in setSuperCurrentItem.
                if (ctInfiniteViewPager.isLooping && msg.what == MSG_LOOP) {
                    ctInfiniteViewPager.setSuperCurrentItem(ctInfiniteViewPager.
                            getSuperCurrentItem() + 1, true);
                }
            }
            // Reschedules on every message regardless of flags, so only removeMessages in
            // startLoop or stopLoop ends the chain; the first element is the owning pager, added
            // in its constructor.
            CtInfiniteViewPager ctInfiniteViewPager = list.get(0);
            ctInfiniteViewPager.getLoopHandler()
                    .sendEmptyMessageDelayed(MSG_LOOP, ctInfiniteViewPager.getTimeInterVal());
        }
    }

    private CtInfiniteViewPager outInfiniteViewPager;//上一层此viepager
    /**
     * Pagers driven by this pager's handler: this one first, then any enclosing pager registered
     * through setInfiniteViewPager.
     */
    private ArrayList<CtInfiniteViewPager> infiniteViewPagers = new ArrayList<>();

    public CtInfiniteViewPager(@NonNull Context context) {
        this(context, null);
    }

    public CtInfiniteViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        infiniteViewPagers.add(this);
        loopHandler = new MyHandler(infiniteViewPagers);
        initViewPagerScroll();
    }

    /**
     * 反射替换ViewPager的Scroller
     */
    private void initViewPagerScroll() {
        try {
            // The replacement scroller is needed later, since setSuperCurrentItem and the attach
            // and detach hooks call it directly.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new ViewPagerScroller(getContext());
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        infinitePagerAdapter = new InfinitePagerAdapter(this, adapter);
        super.setAdapter(infinitePagerAdapter);
        final int count = adapter.getCount();
        if (count > 0) {
            // Starting at count × 10 shows wrapped page 0 while leaving room to swipe left; with 4
            // pages the pager opens at position 40.
            this.setSuperCurrentItem(count * 10, false);
        }
    }

    public int getTimeInterVal() {
        return timeInterVal;
    }

    public void setTimeInterVal(int timeInterVal) {
        this.timeInterVal = timeInterVal;
    }

    public Handler getLoopHandler() {
        return loopHandler;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PagerAdapter pagerAdapter = getAdapter();
        if (pagerAdapter != null) {
            int currentPosition = this.getSuperCurrentItem();
            // Maps the wrapped index to the position with that remainder in the current cycle:
            // with 4 pages at position 43 (page 3), setCurrentItem(1) gives 43 + 1 − 3 = 41, a
            // two-page jump.
            int v =
                    ((InfinitePagerAdapter) pagerAdapter).virtualPositionToReal(currentPosition,
                            item);
            setSuperCurrentItem(v, smoothScroll);
        } else {
            setSuperCurrentItem(item, smoothScroll);
        }
    }

    public void setSuperCurrentItem(int item, boolean smoothScroll) {
        int currentItem = getSuperCurrentItem();
        int range = Math.abs(currentItem - item);
        // Jumps of more than one page, such as 43 to 41 above, are made without smooth scrolling
        // while the scroller is in its zero setting; zero is cleared afterwards so drags and loop
        // steps animate normally.
        if (range > 1) {
            //当差值大于1，才采用无过渡动画效果
            scroller.setZero(true);
            super.setCurrentItem(item, false);
            scroller.setZero(false);
        } else {
            scroller.setZero(false);
            super.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public int getCurrentItem() {
        PagerAdapter pagerAdapter = getAdapter();
        int superCurrentItem = getSuperCurrentItem();
        if (pagerAdapter instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) pagerAdapter).realPositionToVirtual(superCurrentItem);
        }
        return superCurrentItem;
    }

    public int getSuperCurrentItem() {
        return super.getCurrentItem();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//解决事件冲突
        // Forwarding first lets the enclosing pager see the same gesture, so a nested pager does
        // not swallow swipes meant for its parent.
        if (outInfiniteViewPager != null) {
            outInfiniteViewPager.dispatchTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Releasing a touch restarts the loop without checking canLoop, which gates only
                // the visibility path below.
                startLoop();
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 该ViewPager是否可以无限循环
     *
     * @return
     */
    public boolean isCanLoop() {
        return canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * 开始Loop
     */
    public void startLoop() {
        setLooping(true);
        loopHandler.removeMessages(MSG_LOOP);
        loopHandler.sendEmptyMessageDelayed(MSG_LOOP, timeInterVal);
    }

    /**
     * 停止Loop
     */
    public void stopLoop() {
        setLooping(false);
        loopHandler.removeMessages(MSG_LOOP);
    }

    //onDetached 时记录未完成的滚动，onAttached 时继续滚动
    @Override
    protected void onDetachedFromWindow() {
        int currX = scroller.getCurrX();
        // Read before the superclass detach, which can end the running scroll.
        fixOffset = scroller.getFinalX() - currX;
        lastX = currX;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int currY = scroller.getCurrY();
        // Only a remaining forward distance is replayed; a finished or leftward scroll leaves the
        // pager where it stopped.
        if (fixOffset > 0) {
            scroller.startScroll(lastX, currY, fixOffset, 0);
        }
        // Runs after the superclass attach so the next layout is not treated as a first layout,
        // which would reposition to the current item and cut off the resumed scroll.
        setIsFirstLayout(false);
    }


    /**
     * 通过反射设置ViewPager的mFirstLayout
     */
    private void setIsFirstLayout(boolean b) {
        try {
            Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirstLayout.setAccessible(true);
            mFirstLayout.set(this, b);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!isCanLoop())
            return;
        if (visibility == View.VISIBLE) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    public void setLoopHandler(MyHandler loopHandler) {
        this.loopHandler = loopHandler;
    }

    /**
     * Propagates outward, so a touch-down on a nested pager also pauses its enclosing pager's
     * advancing.
     */
    public void setLooping(boolean looping) {
        isLooping = looping;
        if (outInfiniteViewPager != null) {
            outInfiniteViewPager.setLooping(looping);
        }
    }

    /**
     * Gives the outer pager this pager's handler and adds it to the shared list, so one message
     * chain advances both and the outer pager's own handler goes unused.
     */
    public void setInfiniteViewPager(CtInfiniteViewPager ctInfiniteViewPager) {
        this.outInfiniteViewPager = ctInfiniteViewPager;
        outInfiniteViewPager.setLoopHandler(loopHandler);
        infiniteViewPagers.add(ctInfiniteViewPager);
    }
}

/*
 * Builds and drives two side-by-side benefit carousels, left and right, each a ViewPager filled
 * with card fragments chosen by an item type code, with dot indicators and a timed auto-slide.
 * Subclasses supply the pagers, indicator containers and countdown views, then call
 * initLeftViewPager and initRightViewPager. After that, onVisible, onInvisible, setLivePlayStatus
 * and EventBus AutoSlideMessageEvent posts start and stop sliding, and the current page of each
 * side is told when it becomes visible or hidden. The constructor registers the instance with
 * EventBus, so onDestroy must be called to unregister it and to cancel pending slide callbacks.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.view;

import TordaRio.LiveItem;
import TordaRio.LiveReserveItem;

import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.LiveItemFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.LiveReserveItemFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.NewVipBenefitEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.TitleCountDownTimerView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment.AutoSlideMessageEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment.FreshmanCardFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment.LiveBenefitCardFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.GradientTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：权益列表 基类
 */
public abstract class BaseBenefitViewPager {
    /**
     * 左侧viewpage
     */
    protected ViewPager mViewPagerLeft;
    /**
     * 右侧viewpage
     */
    protected ViewPager mViewPagerRight;
    /**
     * 左侧viewpage指示器容器
     */
    protected LinearLayout mIndicatorLeftContainer;
    /**
     * 右侧viewpage指示器容器
     */
    protected LinearLayout mIndicatorRightContainer;

    /**
     * Passed unchanged to every FreshmanCardFragment built by createFreshmanFragment; it stays 0
     * unless a subclass assigns it first.
     */
    protected int mItemCount = 0;
    /**
     * Page lists for each side, rebuilt from scratch on each init call and shared by reference
     * with the matching adapter, so the adapter always reads the same list.
     */
    protected List<Fragment> mFragmentsLeft;
    protected List<Fragment> mFragmentsRight;

    protected BenefitPagerAdapter mAdapterLeft;
    protected BenefitPagerAdapter mAdapterRight;

    /**
     * Countdown views owned by subclasses; this class only stops them in onDestroy.
     */
    protected TitleCountDownTimerView titleCountDownViewLeft;
    protected TitleCountDownTimerView titleCountDownViewRight;

    /**
     * 直播状态
     */
    protected boolean livePlayStatus = false;

    /**
     * Does nothing when the status is unchanged. Otherwise it pushes the new status to every
     * FreshmanCardFragment on both sides, then runs onVisible for true or onInvisible for false,
     * which starts sliding or lets it lapse.
     */
    public void setLivePlayStatus(boolean livePlayStatus) {
        if (this.livePlayStatus == livePlayStatus) {
            return;
        }
        this.livePlayStatus = livePlayStatus;
        // Either list is null until its init method has run, so each side is checked separately.
        if (mFragmentsLeft != null) {
            for (Fragment fragment : mFragmentsLeft) {
                if (fragment instanceof FreshmanCardFragment) {
                    (((FreshmanCardFragment) fragment)).setLivePlayStatus(livePlayStatus);
                }
            }
        }
        if (mFragmentsRight != null) {
            for (Fragment fragment : mFragmentsRight) {
                if (fragment instanceof FreshmanCardFragment) {
                    (((FreshmanCardFragment) fragment)).setLivePlayStatus(livePlayStatus);
                }
            }

        }
        if (livePlayStatus) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 自动轮播间隔时间
     */
    protected final int AUTO_SLIDE_INTERVAL = 3000;
    /**
     * 自动轮播任务
     */
    protected Runnable mSlideRunnableLeft;
    /**
     * Holds the runnable currently posted for each side, so stopAutoSlide can remove exactly that
     * one; null means no slide is scheduled.
     */
    protected Runnable mSlideRunnableRight;

    /**
     * 页面可见状态
     */
    protected boolean mIsVisible = false;
    /**
     * 当前左侧ViewPager页面索引
     */
    protected int mCurrentLeftPageIndex = 0;
    /**
     * 当前右侧ViewPager页面索引
     */
    protected int mCurrentRightPageIndex = 0;

    /**
     * 当前可见的左侧Fragment
     */
    protected Fragment mCurrentVisibleLeftFragment = null;
    /**
     * 当前可见的右侧Fragment
     */
    protected Fragment mCurrentVisibleRightFragment = null;

    /**
     * ViewPager页面变化监听器
     */
    private ViewPager.OnPageChangeListener mLeftPageChangeListener;
    /**
     * Kept so onDestroy can detach the same listener instance; only set when a side has more than
     * one page.
     */
    private ViewPager.OnPageChangeListener mRightPageChangeListener;

    /**
     * Registration here is balanced only by the unregister call at the end of onDestroy.
     */
    public BaseBenefitViewPager() {
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化左侧 ViewPager
     */
    protected void initLeftViewPager(int itemType, NewVipBenefitEntity.ItemMsgBean leftItemMsg, NewVipBenefitEntity entity, FragmentActivity fragmentActivity) {
        // 初始化Left
        mFragmentsLeft = new ArrayList<>();
        // Type 1 and type 2 each yield a single card; types 3 and 4 yield one page per list entry;
        // any other value leaves the list empty.
        if (itemType == 1) {
            mFragmentsLeft.add(createFreshmanFragment(entity, leftItemMsg, false));
        } else if (itemType == 2) {
            // The left side reports the first entry of entity.getItemList() and the right side
            // reports the second, cast to BuryParameterBean.
            SectionBuryHelper.show((BuryParameterBean) entity.getItemList().get(0));
            mFragmentsLeft.add(createLiveBenefitFragment(entity, leftItemMsg));
        } else if (itemType == 3) {
            // With three reservations this adds three pages, and each fragment also receives the
            // total of 3.
            List<LiveReserveItem> liveReserveList = leftItemMsg.getLiveReserveList();
            for (LiveReserveItem liveReserveItem : liveReserveList) {
                mFragmentsLeft.add(createLiveReseveFragment(liveReserveItem, liveReserveList.size()));
            }
        } else if (itemType == 4) {
            List<LiveItem> liveItemList = leftItemMsg.getLiveList();
            for (LiveItem liveItem : liveItemList) {
                mFragmentsLeft.add(createLiveFragment(liveItem));
            }
        }

        // Both sides use the activity's support FragmentManager.
        mAdapterLeft = new BenefitPagerAdapter(fragmentActivity.getSupportFragmentManager(), mFragmentsLeft);

        // The limit set here is replaced by the guarded call below.
        mViewPagerLeft.setOffscreenPageLimit(mFragmentsLeft.size() - 1);
        mViewPagerLeft.setAdapter(mAdapterLeft);

        try {
            // Keeps every page attached: with 4 pages the limit is 3, and with one page the floor
            // of 1 applies.
            int offScreenPageLimit = Math.max(1, mFragmentsLeft.size() - 1);
            mViewPagerLeft.setOffscreenPageLimit(offScreenPageLimit);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dots appear only when there is more than one page to switch between.
        if (mIndicatorLeftContainer != null && mFragmentsLeft.size() > 1) {
            setupIndicator(mIndicatorLeftContainer, mFragmentsLeft.size(), mViewPagerLeft);
        } else {
            mIndicatorLeftContainer.setVisibility(View.GONE);
        }

        // 添加页面切换监听器
        if (mFragmentsLeft.size() > 1) {
            // Only multi-page pagers get a listener, since a single page never fires a selection
            // change.
            mLeftPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (mIndicatorLeftContainer != null) {
                        updateIndicator(mIndicatorLeftContainer, position);
                    }
                    // 更新当前页面索引
                    mCurrentLeftPageIndex = position;
                    // 更新Fragment可见性
                    if (mIsVisible && mFragmentsLeft != null && position < mFragmentsLeft.size()) {
                        // 通知旧的可见Fragment不可见
                        if (mCurrentVisibleLeftFragment != null && mCurrentVisibleLeftFragment != mFragmentsLeft.get(position)) {
                            notifyFragmentVisibilityChanged(mCurrentVisibleLeftFragment, false);
                        }
                        // 通知新的Fragment可见
                        Fragment newFragment = mFragmentsLeft.get(position);
                        notifyFragmentVisibilityChanged(newFragment, true);
                        mCurrentVisibleLeftFragment = newFragment;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            mViewPagerLeft.addOnPageChangeListener(mLeftPageChangeListener);
        } else if (mFragmentsLeft.size() == 1) {
            // 只有一个页面时，也需要通知初始可见
            mCurrentLeftPageIndex = 0;
            // If the section is not yet visible, the later onVisible call reaches this page
            // through notifyCurrentFragmentsVisible using index 0.
            if (mIsVisible) {
                Fragment fragment = mFragmentsLeft.get(0);
                notifyFragmentVisibilityChanged(fragment, true);
                mCurrentVisibleLeftFragment = fragment;
            }
        }
    }

    /**
     * 初始化右侧 ViewPager
     */
    protected void initRightViewPager(int itemType, NewVipBenefitEntity.ItemMsgBean rightItemMsg, NewVipBenefitEntity entity, FragmentActivity fragmentActivity) {
        // 初始化Right
        mFragmentsRight = new ArrayList<>();
        // Mirrors the left-side setup, except that freshman cards get isRight true and the type 2
        // report uses the second item list entry.
        if (itemType == 1) {
            mFragmentsRight.add(createFreshmanFragment(entity, rightItemMsg, true));
        } else if (itemType == 2) {
            SectionBuryHelper.show((BuryParameterBean) entity.getItemList().get(1));
            mFragmentsRight.add(createLiveBenefitFragment(entity, rightItemMsg));
        } else if (itemType == 3) {
            List<LiveReserveItem> liveReserveList = rightItemMsg.getLiveReserveList();
            for (LiveReserveItem liveReserveItem1 : liveReserveList) {
                mFragmentsRight.add(createLiveReseveFragment(liveReserveItem1, liveReserveList.size()));
            }
        } else if (itemType == 4) {
            List<LiveItem> liveItemList = rightItemMsg.getLiveList();
            for (LiveItem liveItem : liveItemList) {
                mFragmentsRight.add(createLiveFragment(liveItem));
            }
        }

        // Both adapters hold separate lists but share one FragmentManager.
        mAdapterRight = new BenefitPagerAdapter(fragmentActivity.getSupportFragmentManager(), mFragmentsRight);
        mViewPagerRight.setOffscreenPageLimit(mFragmentsRight.size() - 1);
        mViewPagerRight.setAdapter(mAdapterRight);

        try {
            int offScreenPageLimit = Math.max(1, mFragmentsRight.size() - 1);
            mViewPagerRight.setOffscreenPageLimit(offScreenPageLimit);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same rule as the left side: dots only for two or more pages.
        if (mIndicatorRightContainer != null && mFragmentsRight.size() > 1) {
            setupIndicator(mIndicatorRightContainer, mFragmentsRight.size(), mViewPagerRight);
        } else {
            mIndicatorRightContainer.setVisibility(View.GONE);
        }

        // 添加页面切换监听器
        if (mFragmentsRight.size() > 1) {
            mRightPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (mIndicatorRightContainer != null) {
                        updateIndicator(mIndicatorRightContainer, position);
                    }
                    // 更新当前页面索引
                    mCurrentRightPageIndex = position;
                   // 更新Fragment可见性
                    if (mIsVisible && mFragmentsRight != null && position < mFragmentsRight.size()) {
                        // 通知旧的可见Fragment不可见
                        if (mCurrentVisibleRightFragment != null && mCurrentVisibleRightFragment != mFragmentsRight.get(position)) {
                            notifyFragmentVisibilityChanged(mCurrentVisibleRightFragment, false);
                        }
                        // 通知新的Fragment可见
                        Fragment newFragment = mFragmentsRight.get(position);
                        notifyFragmentVisibilityChanged(newFragment, true);
                        mCurrentVisibleRightFragment = newFragment;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            mViewPagerRight.addOnPageChangeListener(mRightPageChangeListener);
        } else if (mFragmentsRight.size() == 1) {
            // 只有一个页面时，也需要通知初始可见
            mCurrentRightPageIndex = 0;
            // Initial visibility is reported only if the section is already visible.
            if (mIsVisible) {
                Fragment fragment = mFragmentsRight.get(0);
                notifyFragmentVisibilityChanged(fragment, true);
                mCurrentVisibleRightFragment = fragment;
            }
        }
    }

    /**
     * 设置轮播指示器
     */
    protected void setupIndicator(LinearLayout container, int count, ViewPager viewPager) {
        // No dots are built for a single page; removeAllViews then clears any dots left by an
        // earlier setup on the same container.
        if (container == null || count <= 1) return;

        container.removeAllViews();

        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(container.getContext());
            // The first dot starts selected, matching a pager that opens on page 0.
            indicator.setImageResource(i == 0 ? R.drawable.indicator_selected : R.drawable.indicator_unselected);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // A 2 dp gap on each side gives about 4 dp between neighbouring dots.
            params.setMargins(XesDensityUtils.dp2px(2), 0, XesDensityUtils.dp2px(2), 0);

            container.addView(indicator, params);
        }

        // 初始状态
        updateIndicator(container, 0);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 更新指示器状态
     */
    protected void updateIndicator(LinearLayout container, int position) {
        // Every child is cast to ImageView, so the container must hold only dots added by
        // setupIndicator. A position outside the range leaves every dot unselected.
        if (container == null) return;
        int childCount = container.getChildCount();
        if (childCount == 0) return;

        for (int i = 0; i < childCount; i++) {
            ImageView indicator = (ImageView) container.getChildAt(i);
            indicator.setImageResource(i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
        }
    }

    /**
     * 创建新人Fragment
     */
    protected Fragment createFreshmanFragment(NewVipBenefitEntity vipBenefitEntity, NewVipBenefitEntity.ItemMsgBean itemMsgBean, boolean isRight) {
        // The shared mItemCount and the side flag are passed to the fragment alongside the entity
        // data.
        return FreshmanCardFragment.newInstance(vipBenefitEntity, itemMsgBean, mItemCount, isRight);
    }

    /**
     * 直播权益
     */
    protected Fragment createLiveBenefitFragment(NewVipBenefitEntity vipBenefitEntity, NewVipBenefitEntity.ItemMsgBean itemMsgBean) {
        return LiveBenefitCardFragment.newInstance(vipBenefitEntity, itemMsgBean);
    }

    /**
     * 直播预约
     */
    protected Fragment createLiveReseveFragment(LiveReserveItem liveReserveItem, int itemCount) {
        return LiveReserveItemFragment.newInstance(liveReserveItem, itemCount);
    }

    /**
     * 直播
     */
    protected Fragment createLiveFragment(LiveItem liveItem) {
        return LiveItemFragment.newInstance(liveItem);
    }


    /**
     * 开始自动轮播
     * @param fragments Fragment列表
     * @param viewPager ViewPager实例
     * @param isRight 是否是右侧ViewPager
     */
    protected void startAutoSlide(List<Fragment> fragments, ViewPager viewPager, boolean isRight) {
        // A single page never slides, and no runnable is stored for it.
        if (fragments.size() <= 1) return;
        
        // 停止之前的轮播任务
        stopAutoSlide(isRight);
        
        Runnable slideRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick checks mIsVisible; once it is false the runnable stops reposting
                // itself, which is how onInvisible and onDestroy end sliding.
                if (viewPager != null && fragments.size() > 1 && mIsVisible) {
                    try {
                        int currentItem = viewPager.getCurrentItem();
                        int itemCount = fragments.size();
                        // Wraps around the list: with 3 pages, current 2 gives nextItem -1 and
                        // moves to page 0, while current 0 moves to page 1.
                        int nextItem = (currentItem >= itemCount - 1) ? -1 : currentItem;
                        viewPager.setCurrentItem(nextItem+1, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reposts after every visible tick, even if the page change threw, so the
                    // cycle continues every 3000 ms.
                    AppMainHandler.getHandler().postDelayed(this, AUTO_SLIDE_INTERVAL);
                }
            }
        };
        
        // The runnable is stored even when nothing is posted, so a later stop can still find and
        // clear it.
        if (isRight) {
            mSlideRunnableRight = slideRunnable;
        } else {
            mSlideRunnableLeft = slideRunnable;
        }
        
        // 延迟一段时间后开始自动轮播
        if (mIsVisible) {
            AppMainHandler.getHandler().postDelayed(slideRunnable, AUTO_SLIDE_INTERVAL);
        }
    }

    /**
     * 停止自动轮播
     * @param isRight 是否是右侧ViewPager
     */
    protected void stopAutoSlide(boolean isRight) {
        // Calling this when nothing is scheduled has no effect, so repeated stops are harmless.
        Runnable runnable =isRight? mSlideRunnableRight: mSlideRunnableLeft;
        
        if (runnable != null) {
            AppMainHandler.getHandler().removeCallbacks(runnable);
            if (isRight) {
                mSlideRunnableRight = null;
            } else {
                mSlideRunnableLeft = null;
            }
        }
    }

    /**
     * 设置字体
     */
    protected void setTypeface(GradientTextView... textViews) {
        // The font is loaded once from the first view's assets and shared by all views passed in;
        // an empty call does nothing, and load errors are caught and printed.
        try {
            if (textViews.length > 0) {
                Typeface typeface = Typeface.createFromAsset(textViews[0].getContext().getAssets(), "font/MFYuanHei_non_regular.ttf");
                for (GradientTextView textView : textViews) {
                    textView.setTypeface(typeface);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fragment页面创建
     */
    protected static class BenefitPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keeps a reference to the caller's list, so getCount and getItem always reflect its
         * current contents.
         */
        private List<Fragment> fragments;

        public BenefitPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            // With this behaviour only the current page's fragment is resumed; the other attached
            // pages stay at STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        @Override
        public Parcelable saveState() {
            // 返回null，不保存任何状态
            return null;
        }
    }
    /**
     * Fragment可见性监听接口
     */
    public interface FragmentVisibilityListener {
        /**
         * Implemented by card fragments that need visibility changes; fragments that do not
         * implement it are skipped by notifyFragmentVisibilityChanged.
         */
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * 当前页面可见
     */
    public void onVisible() {
        // The flag is set before sliding starts, because startAutoSlide only posts the first tick
        // while it is true.
        mIsVisible = true;
        // 启动左侧自动轮播
        if (mFragmentsLeft != null && mFragmentsLeft.size() > 1 && mViewPagerLeft.getVisibility() == View.VISIBLE) {
            startAutoSlide(mFragmentsLeft, mViewPagerLeft, false);
        }
        // 启动右侧自动轮播
        if (mFragmentsRight != null && mFragmentsRight.size() > 1 && mViewPagerRight.getVisibility() == View.VISIBLE) {
            startAutoSlide(mFragmentsRight, mViewPagerRight, true);
        }
        // 通知可见的Fragment页面可见
        notifyCurrentFragmentsVisible(true);
    }

    /**
     * 当前页面不可见
     */
    public void onInvisible() {
        // Sliding is not cancelled here; the next tick sees the flag is false and does not repost.
        mIsVisible = false;
        // 通知可见的Fragment页面不可见
        notifyCurrentFragmentsVisible(false);
    }

    /**
     * No work is done here on pause or resume.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * 通知当前可见的Fragment可见性变化
     * @param isVisible 是否可见
     */
    protected void notifyCurrentFragmentsVisible(boolean isVisible) {
        // 通知左侧当前可见的Fragment
        if (mFragmentsLeft != null && !mFragmentsLeft.isEmpty() && mCurrentLeftPageIndex < mFragmentsLeft.size()) {
            // 确保ViewPager是可见的
            View currentView = mViewPagerLeft;
            if (currentView.getVisibility() == View.VISIBLE) {
                Fragment currentFragment = mFragmentsLeft.get(mCurrentLeftPageIndex);
                notifyFragmentVisibilityChanged(currentFragment, isVisible);
                // 更新当前可见的Fragment引用
                if (isVisible) {
                    mCurrentVisibleLeftFragment = currentFragment;
                } else {
                    mCurrentVisibleLeftFragment = null;
                }
            }
        }

        // 通知右侧当前可见的Fragment
        if (mFragmentsRight != null && !mFragmentsRight.isEmpty() && mCurrentRightPageIndex < mFragmentsRight.size()) {
            // 确保ViewPager是可见的
            View currentView = mViewPagerRight;
            if (currentView.getVisibility() == View.VISIBLE) {
                Fragment currentFragment = mFragmentsRight.get(mCurrentRightPageIndex);
                notifyFragmentVisibilityChanged(currentFragment, isVisible);
                // 更新当前可见的Fragment引用
                if (isVisible) {
                    mCurrentVisibleRightFragment = currentFragment;
                } else {
                    mCurrentVisibleRightFragment = null;
                }
            }
        }
    }

    /**
     * 向单个Fragment发送可见性变化通知
     * @param fragment 可见性变化的Fragment
     * @param isVisible 是否可见
     */
    private void notifyFragmentVisibilityChanged(Fragment fragment, boolean isVisible) {
        // Null fragments are ignored, so callers can pass a cleared reference directly.
        if (fragment != null) {
            if (fragment instanceof FragmentVisibilityListener) {
                ((FragmentVisibilityListener) fragment).onVisibilityChanged(isVisible);
            }
        }
    }


    /**
     * Delivered on the main thread, the same thread that runs the posted slide runnables.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AutoSlideMessageEvent event) {
        // true restarts both sides from a fresh 3000 ms delay; false cancels both pending
        // runnables.
        if (event != null) {
            if (event.isSlide) {
                startAutoSlide(mFragmentsLeft, mViewPagerLeft, false);
                startAutoSlide(mFragmentsRight, mViewPagerRight, true);
            } else {
                stopAutoSlide(false);
                stopAutoSlide(true);
            }
        }
    }

    /**
     * Clearing the flag first means a runnable already running will not repost itself. Timers
     * stop, slide callbacks and pager listeners are removed, visible references are cleared, and
     * the EventBus registration from the constructor is undone last.
     */
    public void onDestroy() {
        // 设置为不可见状态，停止所有轮播和动画
        mIsVisible = false;
        // 释放TitleCountDownTimerView资源
        if (titleCountDownViewLeft != null) {
            titleCountDownViewLeft.stop();
        }
        if (titleCountDownViewRight != null) {
            titleCountDownViewRight.stop();
        }
        // 停止自动轮播
        stopAutoSlide(false);
        stopAutoSlide(true);
        // 移除ViewPager页面切换监听器
        if (mViewPagerLeft != null && mLeftPageChangeListener != null) {
            mViewPagerLeft.removeOnPageChangeListener(mLeftPageChangeListener);
            mLeftPageChangeListener = null;
        }
        if (mViewPagerRight != null && mRightPageChangeListener != null) {
            mViewPagerRight.removeOnPageChangeListener(mRightPageChangeListener);
            mRightPageChangeListener = null;
        }
        // 清空当前可见的Fragment引用
        mCurrentVisibleLeftFragment = null;
        mCurrentVisibleRightFragment = null;
       EventBus.getDefault().unregister(this);
    }
}

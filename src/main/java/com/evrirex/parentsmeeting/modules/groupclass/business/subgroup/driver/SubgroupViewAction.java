/*
 * Adds and removes two pagers, the grouping animation and the pre-grouping entry view, through the
 * shared LiveViewAction. Each show method first removes any existing instance of its pager, so at
 * most one of each is attached at a time. It then builds a fresh pager and adds that pager's root
 * view. Each close method removes the pager's view and nulls the field. The grouping pager is
 * built from whatever SubGroupEntity mGetInfo holds at call time.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.driver;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.pager.PreSubGroupPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.pager.SubGroupingPager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * 方法的控制UI显示层
 */
public class SubgroupViewAction {
    public Context mContext;
    /**
     * view层的控制器
     */
    public LiveViewAction mViewManager;
    /**
     * Null whenever the grouping animation is not attached; the show and close methods keep it in
     * step with the view tree.
     */
    SubGroupingPager mSubGroupingPager;
    /**
     * 小组讨论入场
     */
    PreSubGroupPager mSubPreGroupPager;
    /**
     * 直播信息
     */
    public LiveGetInfo mGetInfo;


    public SubgroupViewAction(Context context, LiveViewAction viewAction, LiveGetInfo getInfo) {
        this.mContext = context;
        mViewManager = viewAction;
        mGetInfo = getInfo;
    }

    /**
     * Calling this twice replaces the animation rather than stacking a second one, because the old
     * root view is removed first.
     */
    public void showSubgroupLoading() {
        if (mSubGroupingPager != null) {
            mViewManager.removeView(mSubGroupingPager.getRootView());
            mSubGroupingPager = null;
        }
        // getRootView inflates the layout and starts playback, so addView receives a view that is
        // already animating.
        mSubGroupingPager = new SubGroupingPager(mContext, mGetInfo.getSubGroupEntity());
        mViewManager.addView(mSubGroupingPager.getRootView());
    }


    public void closeSubgroupLoading() {
        if (mSubGroupingPager != null) {
            mViewManager.removeView(mSubGroupingPager.getRootView());
            mSubGroupingPager = null;
        }
    }

    public void showPreSubgroup() {
        if (mSubPreGroupPager != null) {
            mViewManager.removeView(mSubPreGroupPager.getRootView());
            mSubPreGroupPager = null;
        }
        mSubPreGroupPager = new PreSubGroupPager(mContext);
        mViewManager.addView(mSubPreGroupPager.getRootView());
    }

    public void closePreSubgroupLoading() {
        if (mSubPreGroupPager != null) {
            mViewManager.removeView(mSubPreGroupPager.getRootView());
            mSubPreGroupPager = null;
        }
    }


}

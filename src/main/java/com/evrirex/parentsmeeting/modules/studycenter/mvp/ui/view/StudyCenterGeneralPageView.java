/*
 * A container that shows one page at a time from a fixed set of states: loading, login, empty,
 * has-course, error and advertisement. showView hides the current page, then reuses the page
 * cached for the requested state, re-initialising it only if a config is given. If no page is
 * cached, it builds one, caches it, shows it and adds it as a child. Cached pages remain children,
 * so switching state only toggles each page's show and hide. Button and ad clicks are forwarded to
 * GeneralPageClickCallBack, which is read at click time.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.GeneralPageClickCallBack;

public class StudyCenterGeneralPageView extends LinearLayout {

    /**
     * The page currently shown; the ad listeners read it again when clicked.
     */
    private BaseGeneralPage mGeneralPage;
    private GeneralPageClickCallBack mCallBack;
    /**
     * Holds one page per State constant for the life of this view.
     */
    private SparseArray<BaseGeneralPage> mapBaseGeneralPage = new SparseArray<>();

    public StudyCenterGeneralPageView(Context context) {
        super(context);
    }

    public StudyCenterGeneralPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyCenterGeneralPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 功能：UI 显示，不传配置
     *
     * @param state
     */
    public void showView(int state) {
        // A null config gives a new page initData(null) and leaves a cached page's data unchanged.
        showView(state, null);
    }

    private BaseGeneralPage getMapBaseGeneralPage(Integer key) {
        if(mapBaseGeneralPage == null){
            return null;
        }
       return mapBaseGeneralPage.get(key.intValue());
    }

    private void putMapBaseGeneralPage(Integer key,BaseGeneralPage value) {
       mapBaseGeneralPage.put(key,value);
    }


    /**
     * 功能：UI 显示 传递进来参数
     *
     * @param state
     */
    public void showView(int state, GeneralPageConfig config) {
        // The container becomes visible before the page switch, even when the state is unknown.
        setVisibility(View.VISIBLE);
        //同一种界面不重复初始化
        if (tryShowCacheView(state,config)) return;
        //加载第一次的界面
        showNewView(state, config);
    }

    private void showNewView(int state, GeneralPageConfig config) {
        // For an unknown state, mGeneralPage is already null from tryShowCacheView, so the old
        // page stays hidden and nothing is added.
        switch (state) {
            case State.LOADING_VIEW:
                mGeneralPage = new LoadingPageView(getContext()).initData(config);
                break;
            case State.LOGIN_VIEW:
                mGeneralPage = new LoginPageView(getContext()).initData(config);
                break;
            case State.EMPTY_VIEW:
                mGeneralPage = new EmptyPageView(getContext()).initData(config);
                break;
            case State.EMPTY_HAS_COURSE_VIEW:
                mGeneralPage = new EmptyHasCoursePageView(getContext()).initData(config);
                // mCallBack is checked at click time, so the callback may be set after the page is
                // built.
                mGeneralPage.setButtonClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        if (mCallBack != null){
                            mCallBack.onHasCourseClick();
                        }
                    }
                });
                break;
            case State.ERROR_VIEW:
                mGeneralPage = new ErrorPageView(getContext()).initData(config);
                mGeneralPage.setLeftButtonClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View view) {
                            if (mCallBack != null) {
                                mCallBack.onErrorRetryClick();
                            }
                        }
                    });
                break;
            case State.ADVERTISEMENT_VIEW:
                mGeneralPage = new AdvertisementPageView(getContext()).initData(config);
                ((AdvertisementPageView)mGeneralPage).setAdClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        if (mCallBack != null) {
                            // getAdvert is taken from mGeneralPage when the click happens.
                            mCallBack.onAdvertisementClick(((AdvertisementPageView) mGeneralPage).getAdvert());
                        }
                    }
                }).setShowListener(new BaseGeneralPage.ShowViewListener() {
                    @Override
                    public void OnShowView(View view) {
                        if (mCallBack != null) {
                            mCallBack.showViewCallback(view, State.ADVERTISEMENT_VIEW, ((AdvertisementPageView) mGeneralPage).getAdvert());
                        }
                    }
                });
                break;
        }

        // addView runs only here, on a page's first creation; later calls take the cache path.
        if (mGeneralPage != null) {
            //第一次加载
            putMapBaseGeneralPage(state,mGeneralPage);
            mGeneralPage.showView();
            addView(mGeneralPage);
        }
    }

    private boolean tryShowCacheView(int state, GeneralPageConfig config) {
        // The previous page is hidden before the cache lookup, whether or not the new state is
        // cached.
        if (mGeneralPage != null) {
               /*
            当前view不为空 隐藏当前view
             */
            mGeneralPage.hideView();
        }
        //如果缓存中已经初始化过 则直接显示
        mGeneralPage = getMapBaseGeneralPage(state);
        if (mGeneralPage == null) {
            return false;
        }
        // A null config keeps the data the cached page already has.
        if (config != null) {
            mGeneralPage.initData(config);
        }
        mGeneralPage.showView();
        return true;
    }

    /**
     * 隐藏
     */
    public void hideView() {
        // mGeneralPage is kept, so the next showView hides it and may reuse it.
        setVisibility(View.GONE);
        //隐藏当前页面
        if (mGeneralPage != null)
            mGeneralPage.hideView();
    }

    /**
     * Returns false for both INVISIBLE and GONE.
     */
    public boolean isVisibility() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * 设置各种点击事件
     *
     * @param clickCallback
     */
    public void setGeneralPageClickCallback(GeneralPageClickCallBack clickCallback) {
        this.mCallBack = clickCallback;
    }

    /**
     * These values are both the switch cases in showNewView and the cache keys, so each must stay
     * distinct.
     */
    public static final class State {

        /**
         * 加载中
         */
        public static final int LOADING_VIEW = 0x06;

        /**
         * 用户未登录
         */
        public static final int LOGIN_VIEW = 0x01;

        /**
         * 数据异常
         */
        public static final int ERROR_VIEW = 0x02;
        /**
         * 学习中心空页面
         */
        public static final int EMPTY_VIEW = 0x03;

        /**
         * 有班有课页面
         */
        public static final int EMPTY_HAS_COURSE_VIEW = 0x04;

        /**
         * 广告页面
         */
        public static final int ADVERTISEMENT_VIEW = 0x05;

    }
}

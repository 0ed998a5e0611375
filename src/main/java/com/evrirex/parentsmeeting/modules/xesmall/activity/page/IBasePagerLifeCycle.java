package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

/**
 * Life cycle of a pager held by a view pager (course detail banners): the adapter calls
 * onPagerLoad/onPagerDestroy as pages are instantiated and destroyed, the host fragment hands
 * its own state on with dispatchPagerState.
 */
public interface IBasePagerLifeCycle {

    void onPagerCreate();

    void onPagerLoad();

    void onPagerResume();

    void onPagerPause();

    void onPagerDestroy();

    void dispatchPagerState(int pagerState);
}

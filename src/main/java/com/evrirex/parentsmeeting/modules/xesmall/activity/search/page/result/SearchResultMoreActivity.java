/*
 * Shows a full-screen "more results" list for one search keyword, either creators or courses,
 * chosen by the result_filter extra. onCreate builds the matching pager and presenter, shows the
 * DataLoadView's loading state, asks the presenter for data and adds the pager's view to the root
 * layout. The presenter reports back through showLoading, hideLoading and onLoadDataFailure, which
 * may be called off the main thread, so each one posts to a main-looper Handler when needed.
 * Tapping the load view retries the same request.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.course.SearchResultCoursePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.course.SearchResultCoursePresenter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator.SearchResultCreatorPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator.SearchResultCreatorPresenter;
import com.evrirex.ui.dataload.DataLoadView;

@Route(path = "/mall/searchResultList/xrsmodule")
public class SearchResultMoreActivity extends XesActivity implements SearchResultContract.IActivityCallBack {
    /**
     * TYPE_CREATOR and TYPE_COURSE match the literals 1 and 2 compared with viewType in onCreate
     * and in the retry listener.
     */
    public static final int TYPE_CREATOR = 1;
    public static final int TYPE_COURSE = 2;
    /**
     * Extra names read in onCreate: the keyword under "key_word" and the page type under
     * "result_filter".
     */
    public static final String KEY_FILTER = "key_word";
    public static final String PAGE_FILTER = "result_filter";
    ConstraintLayout rootView;
    DataLoadView dataLoadView;
    private SearchResultCreatorPager searchResultCreatorPager;
    private RelativeLayout rlLoadingView;
    private ImageView ivBack;
    private SearchResultContract.ISearchResultCreatorPresenter iCreatorpresenter;
    private SearchResultContract.ISearchResultCoursePresenter iCoursePresenter;
    /**
     * Bound to the main looper so callbacks from background threads can touch views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 1 shows creators and 2 shows courses. Any other value shows only the load view.
     */
    private int viewType;

    public SearchResultMoreActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // The page type defaults to 1 (creators) when the extra is absent.
        Bundle bundle = intent.getExtras();
        String keyWrod = bundle.getString("key_word");
        this.setContentView(R.layout.activity_search_result_more);
        XesBusinessUtils.setSteep(this, true);
        this.rootView = (ConstraintLayout) this.findViewById(R.id.search_result_more_data_result);
        this.rlLoadingView = (RelativeLayout) this.findViewById(R.id.rl_search_result_more_data_loading);
        this.ivBack = (ImageView) this.findViewById(R.id.iv_search_result_click_more_back);
        this.viewType = bundle.getInt("result_filter", 1);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        // Must run before either presenter branch, because showLoading uses dataLoadView directly
        // when called on the main thread.
        this.addViewIfNot();
        if (this.viewType == 1) {
            // The creator pager is created first and handed to its presenter. Its view is added
            // only if it has no parent yet, because an Android view can have just one parent.
            this.iCreatorpresenter = new SearchResultCreatorPresenter(this, keyWrod, this.searchResultCreatorPager = new SearchResultCreatorPager(this, null, keyWrod), this);
            this.showLoading();
            this.iCreatorpresenter.getMoreData();
            if (this.searchResultCreatorPager.getView().getParent() == null && this.rootView != null) {
                this.rootView.addView(this.searchResultCreatorPager.getView(), layoutParams);
            }
        } else if (this.viewType == 2) {
            // For courses the order is reversed: the presenter is created first and passed into
            // the pager. The retry listener repeats this getMoreData call with the same arguments.
            SearchResultCoursePager myCoursePager = new SearchResultCoursePager(this.mContext, this.iCoursePresenter = new SearchResultCoursePresenter(this.mContext, keyWrod, this), keyWrod);
            this.showLoading();
            this.iCoursePresenter.getMoreData(3, null);
            if (this.rootView != null) {
                this.rootView.addView(myCoursePager.getView(), layoutParams);
            }
        } else {
            this.addViewIfNot();
        }

        this.initListener();
    }

    void initListener() {
        if (this.ivBack != null) {
            this.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    /**
     * Creates the DataLoadView once and attaches it to rlLoadingView only if it is not attached
     * yet, so repeat calls add nothing. rlLoadingView must already have been looked up, which
     * onCreate does before calling this.
     */
    void addViewIfNot() {
        if (this.dataLoadView == null) {
            this.dataLoadView = new DataLoadView(this);
            this.dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A retry only re-requests when the presenter for the current type exists.
                    // Otherwise the tap is just tracked.
                    if (viewType == 1) {
                        if (iCreatorpresenter != null) {
                            showLoading();
                            iCreatorpresenter.getMoreData();
                        }
                    } else if (viewType == 2 && iCoursePresenter != null) {
                        showLoading();
                        iCoursePresenter.getMoreData(3, null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (this.dataLoadView.getParent() == null) {
            this.rlLoadingView.addView(this.dataLoadView, new ViewGroup.LayoutParams(-1, -1));
            this.dataLoadView.setShowLoadingBackground(false);
        }

    }

    @Override
    public void clickBack(View view) {
        this.finish();
    }

    @Override
    public void showLoading() {
        // On the main thread the view is updated at once. From any other thread the update is
        // posted, and the posted task checks dataLoadView for null again before using it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.dataLoadView.showLoadingView();
        } else {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dataLoadView != null) {
                        dataLoadView.showLoadingView();
                    }

                }
            });
        }

    }

    @Override
    public void hideLoading() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.dataLoadView.hideLoadingView();
        } else {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dataLoadView != null) {
                        dataLoadView.hideLoadingView();
                    }

                }
            });
        }

    }

    @Override
    public void onLoadDataFailure(final String msg) {
        // Loading is hidden first so the error view replaces the spinner. msg is final so the
        // posted task can capture it.
        this.hideLoading();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.dataLoadView.setWebErrorTipResource(msg);
            this.dataLoadView.showErrorView(1, 1);
        } else {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dataLoadView != null) {
                        dataLoadView.setWebErrorTipResource(msg);
                        dataLoadView.showErrorView(1, 1);
                    }

                }
            });
        }

    }
}

/*
 * Shows the full list of search results for either creators or courses. The keyword, search id and
 * view type come from a JSON string extra or from plain intent extras, and the view type picks
 * which pager and presenter are built; the pager's view is then added to the root layout. One
 * loading and error overlay is created once and shared, and its retry click repeats the same
 * request for the current type. The presenter reports back through showLoading, hideLoading and
 * onLoadDataFailure, and each of these moves to the main thread through a main-looper Handler when
 * it is called from another thread.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.course.SearchResultCoursePager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.course.SearchResultCoursePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator.SearchResultCreatorPager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator.SearchResultCreatorPresenter;
import com.evrirex.ui.dataload.DataLoadView;

import org.json.JSONObject;

/**
 * 全部结果
 */
public class SearchResultMoreActivity extends XesBaseActivity implements SearchResultContract.IActivityCallBack{
    /**
     * These keys are read from both the JSON extra and the Bundle extras: KEY_FILTER carries the
     * keyword and PAGE_FILTER carries the view type.
     */
    public static final String KEY_SEARCH_ID = "key_search_id";
    public static final String KEY_FILTER = "keyword";
    public static final String PAGE_FILTER = "result_filter";
    /**
     * viewType is compared with these values; any other value gets only the overlay and no result
     * list.
     */
    public static final int TYPE_CREATOR = 1;
    public static final int TYPE_COURSE = 2;
    /**
     * At most one of the two presenters is created, chosen by viewType, and the retry handler
     * checks for null before using it.
     */
    private SearchResultContract.ISearchResultCreatorPresenter iCreatorpresenter;
    private SearchResultContract.ISearchResultCoursePresenter iCoursePresenter;
    private SearchResultCreatorPager searchResultCreatorPager;
    private RelativeLayout rlLoadingView;
    /**
     * Created lazily in addViewIfNot and kept for the life of the activity; the loading and error
     * callbacks all go through it.
     */
    DataLoadView dataLoadView;
    private ImageView ivBack;
    String keyWord;
    ConstraintLayout rootView;
    //搜索流程标识
    String searchId;
    private int viewType;

    /**
     * Bound to the main looper so that callbacks arriving on other threads can reach the views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing must come first, because viewType decides which pager is built below.
        parseH5Param();
        setContentView(R.layout.activity_search_result_more);
        XesBusinessUtils.setSteep(this,true);
        rootView = findViewById(R.id.search_result_more_data_result);
        rlLoadingView = (RelativeLayout) findViewById(R.id.rl_search_result_more_data_loading);
        ivBack = findViewById(R.id.iv_search_result_click_more_back);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // This must run before showLoading, which calls dataLoadView directly when on the main
        // thread.
        addViewIfNot();
        if(viewType == TYPE_CREATOR){
            // The creator pager is built with a null presenter, and the presenter then receives
            // both the pager and this activity as its callback.
            searchResultCreatorPager = new SearchResultCreatorPager(this,null,keyWord);
            iCreatorpresenter = new SearchResultCreatorPresenter(this,keyWord,searchResultCreatorPager,this,searchId);
            showLoading();
            iCreatorpresenter.getMoreData();
            // The view is added only while it has no parent, because Android throws
            // IllegalStateException when a view that already has a parent is added again.
            if(searchResultCreatorPager.getView().getParent() == null && rootView != null){
                rootView.addView(searchResultCreatorPager.getView(),layoutParams);
            }
        } else if(viewType == TYPE_COURSE){
            // For courses the order is reversed: the presenter is built first and then handed to
            // the pager.
            iCoursePresenter = new SearchResultCoursePresenter(mContext,keyWord,this,searchId);
            SearchResultCoursePager searchResultCoursePager = new SearchResultCoursePager(mContext,iCoursePresenter,keyWord);
            showLoading();
            // The retry handler in addViewIfNot repeats this call with the same arguments (3,
            // null).
            iCoursePresenter.getMoreData(3,null);
            if(rootView != null){
                rootView.addView(searchResultCoursePager.getView(),layoutParams);
            }
        } else {
            // For an unknown type this only makes sure the overlay is attached; no request is
            // sent.
            addViewIfNot();
        }
        initListener();

    }

    /**
     * A non-empty "extrakey_jsonparam" string takes precedence, and optString/optInt turn missing
     * keys into "" and TYPE_CREATOR; for example {"keyword":"math","result_filter":2} gives
     * keyWord "math", searchId "" and the course type. If parsing fails, finish() is requested,
     * viewType stays 0 and onCreate continues into its final else branch. Without the JSON extra,
     * the plain extras are used, with searchId defaulting to "".
     */
    private void parseH5Param() {
        JSONObject jsonParam;
        String extra_jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(extra_jsonParam)) {
            try {
                jsonParam = new JSONObject(extra_jsonParam);
                keyWord = jsonParam.optString(KEY_FILTER);
                searchId = jsonParam.optString(KEY_SEARCH_ID);
                viewType = jsonParam.optInt(PAGE_FILTER,TYPE_CREATOR);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
        } else {
            Bundle extras = getIntent().getExtras();
            keyWord = extras.getString(KEY_FILTER);
            searchId = extras.getString(KEY_SEARCH_ID,"");
            viewType = extras.getInt(PAGE_FILTER,TYPE_CREATOR);
        }
    }

    void initListener(){

        if(ivBack != null){
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    /**
     * Can be called repeatedly: the overlay and its retry listener are created only once. The
     * retry listener runs the request again through whichever presenter matches viewType.
     */
    void addViewIfNot() {
        if (dataLoadView == null) {
            dataLoadView = new DataLoadView(this);
            dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View view) {
                    if(viewType == TYPE_CREATOR){
                        if(iCreatorpresenter != null){
                            showLoading();
                            iCreatorpresenter.getMoreData();
                        }
                    }else if(viewType == TYPE_COURSE){
                        if(iCoursePresenter != null){
                            showLoading();
                            iCoursePresenter.getMoreData(3,null);
                        }
                    }

                }
            });
        }

        // The parent check keeps repeated calls from attaching the overlay twice, so the
        // background setting is applied only on the first attach.
        if (dataLoadView.getParent() == null) {
            rlLoadingView.addView(dataLoadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dataLoadView.setShowLoadingBackground(false);
        }

    }

    /**
     * Contract callback that closes the page, just like the back icon.
     */
    @Override
    public void clickBack(View view) {
        finish();
    }

    @Override
    public void showLoading() {
        // Comparing loopers tells whether this is the main thread. Off the main thread the work is
        // posted, and it checks for null because it runs later.
        if(Looper.getMainLooper() == Looper.myLooper()){
            dataLoadView.showLoadingView();
        }else{
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(dataLoadView!=null){
                        dataLoadView.showLoadingView();
                    }
                }
            });
        }

    }

    @Override
    public void hideLoading() {
        if(Looper.getMainLooper() == Looper.myLooper()){
            dataLoadView.hideLoadingView();
        }else{
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(dataLoadView != null){
                        dataLoadView.hideLoadingView();
                    }
                }
            });
        }

    }

    /**
     * Loading is hidden first, then msg becomes the error tip and the error view is shown. The
     * posted branch captures msg, which is why the parameter is final.
     */
    @Override
    public void onLoadDataFailure(final String msg) {
        hideLoading();
        if(Looper.getMainLooper() == Looper.myLooper()){
            dataLoadView.setWebErrorTipResource(msg);
            dataLoadView.showErrorView(1, 1);
        }else{
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(dataLoadView != null ){
                        dataLoadView.setWebErrorTipResource(msg);
                        dataLoadView.showErrorView(1, 1);
                    }
                }
            });
        }

    }
}

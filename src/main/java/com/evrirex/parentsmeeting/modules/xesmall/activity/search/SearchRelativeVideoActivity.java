/*
 * Shows a "related videos" list for a channel, column and content IDs that arrive as one JSON
 * string extra. onCreate builds the views and adapter, then reads the extra and sets the title,
 * then requests the list through CourseSearchBll. The callback either refills videoList, which the
 * adapter renders, or hands a status to showErrorView for the empty or network-error state.
 * Tapping the load view repeats the same request.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.http.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.item.SearchVideoMoreItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.item.SearchVideoNoMoreItem;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchVideoMoreEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RCommonExAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @describe:multisearch  --> 商品视频
 */
public class SearchRelativeVideoActivity extends XesBaseActivity {

    private Logger logger = LoggerFactory.getLogger("SearchRelativeVideoActivity");
    private DataLoadView mLoadView;
    private NestedScrollView nestedScrollView;
    private CourseSearchBll mCourseSearchBll;
    private RecyclerView rcyTeacherCourse;
    private RCommonExAdapter adapter;
    /**
     * Backing list handed to the adapter; it is refilled in place with clear and addAll so the
     * adapter keeps the same reference.
     */
    private List<SearchVideoMoreEntity> videoList = new ArrayList<>();
    /**
     * These IDs stay null when the extra is missing or fails to parse, and are then sent to the
     * request as null.
     */
    private String channelId;
    private String columnId;
    private String contentIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up its views.
        setContentView(R.layout.activity_xesmall_search_video_more);
        // initView has to run first because parseIntent sets the title on the mTitleBar created
        // there, and parseIntent must run before initData so the request carries the parsed IDs.
        initView();
        parseIntent();
        initData();
    }

    /**
     * Reads channelId, columnId, contentIds and title from the JSON extra.
     */
    private void parseIntent() {
        // Default title, kept when the intent is absent, the JSON is bad, or its "title" is empty.
        String title = "更多";
        if (getIntent() != null) {
            String extraData = getIntent().getStringExtra("extrakey_jsonparam");
            if (!TextUtils.isEmpty(extraData)) {
                // A parse failure comes from the JSONObject constructor, so no field is assigned
                // and all three IDs remain null.
                try {
                    JSONObject jsonObject = new JSONObject(extraData);
                    channelId = jsonObject.optString("channelId");
                    columnId = jsonObject.optString("columnId");
                    contentIds = jsonObject.optString("contentIds");
                    String titleTemp = jsonObject.optString("title");
                    if (!TextUtils.isEmpty(titleTemp)) {
                        title = titleTemp;
                    }
                } catch (Exception e) {
                    logger.d("parseIntent", e);
                    XesToastUtils.showToast("数据异常");
                }
            } else {
                // A missing or empty extra only shows a toast; the screen still loads and requests
                // with null IDs.
                XesToastUtils.showToast("数据异常");
            }
        }
        // Set unconditionally, so even with no intent the bar shows the default title.
        mTitleBar.setTitle(title);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // On success the loading spinner and the scroll view are hidden first; showErrorView
            // makes the scroll view visible again if the result turns out empty.
            mLoadView.hideLoadingView();
            nestedScrollView.setVisibility(View.GONE);
            if (rcyTeacherCourse == null) {
                return;
            }
            // Only objData[0] is read and is cast to a list of SearchVideoMoreEntity. No
            // arguments, a null list or an empty list all count as "no data" (status 1).
            if (objData != null && objData.length != 0) {
                List<SearchVideoMoreEntity> list = (List<SearchVideoMoreEntity>) objData[0];
                if (list != null && list.size() > 0) {
                    videoList.clear();
                    videoList.addAll(list);
                    SearchVideoMoreEntity moreEntity = new SearchVideoMoreEntity();
                    moreEntity.setViewType(-1);
                    if (rcyTeacherCourse.getVisibility() == View.GONE) {
                        rcyTeacherCourse.setVisibility(View.VISIBLE);
                    }
                    adapter.loadAll();
                } else {
                    showErrorView(1, "");
                }
            } else {
                showErrorView(1, "");
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // The server status goes straight through, so a failure that reports status 1 is shown
            // as empty data rather than as a network error.
            showErrorView(errStatus, failMsg);
        }
    };

    private void initData() {

        requestVideoInfo();
    }

    private void initView() {
        XesBarUtils.setTransparent(this);
        XesBarUtils.setLightStatusBar(this, true);
        mTitleBar = new AppTitleBar(SearchRelativeVideoActivity.this);

        mCourseSearchBll = new CourseSearchBll(this);

        rcyTeacherCourse = this.findViewById(R.id.rcy_teacher_course_list);
        nestedScrollView = this.findViewById(R.id.nsv_course);
        mLoadView = this.findViewById(R.id.mall_teacher_detail_course_loadingView);
        mLoadView.setShowLoadingBackground(false);
        // Retry from the error or empty view re-sends the same IDs.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                requestVideoInfo();
            }
        });

        adapter = new RCommonExAdapter(mContext, videoList) {

            @Override
            public void itemBuryShow(int pos) {
                super.itemBuryShow(pos);
                if (videoList != null) {
                    videoList.size();
                }
            }
        };
        adapter.setLoadMoreItemThreshold(1);
        adapter.disableLoadMoreIfNotFullPage(rcyTeacherCourse);
        // Item delegates are registered under view types 0 and 1.
        adapter.addItemViewDelegate(0, new SearchVideoNoMoreItem());
        adapter.addItemViewDelegate(1, new SearchVideoMoreItem(this));

        adapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rcyTeacherCourse.setLayoutManager(new LinearLayoutManager(this));
        rcyTeacherCourse.setAdapter(adapter);
    }

    private void requestVideoInfo() {
        // The spinner is shown before every request, including retries, and is hidden by the
        // success callback.
        mLoadView.showLoadingView();
        mCourseSearchBll.moreRelativeVideo(channelId, columnId, contentIds, dataCallBack);
    }

    private void showErrorView(int errStatus, String failMsg) {
        // Reverses the hiding done in onDataSucess.
        nestedScrollView.setVisibility(View.VISIBLE);
        //获取数据为空
        if (errStatus == 1) {
            mLoadView.setDataIsEmptyTipResource("暂无数据");
            mLoadView.showErrorView(4, 2);
        } else {
            mLoadView.setWebErrorTipResource(failMsg);
            mLoadView.showErrorView(1, 1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a list of related courses fetched when the screen opens, with loading, empty and error
 * states from a DataLoadView. onCreate runs initView, parseIntent and initData in that order.
 * initView builds the title bar, the request Bll and the adapter that the later steps use, and
 * parseIntent fills the channel, column and content ids that requestCourseInfo sends. Results
 * reach dataCallBack, which either fills videoList and refreshes the adapter or shows the error
 * view; tapping the load view retries the same request.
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
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.item.SearchCourseMoreItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.CourseNoMoreItem;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RCommonExAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchRelativeCourseActivity extends XesBaseActivity {
    private Logger logger = LoggerFactory.getLogger("SearchRelativeVideoActivity");
    private DataLoadView mLoadView;
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Only the success path hides the spinner directly; onDataFail does not call
            // hideLoadingView and goes straight to showErrorView.
            mLoadView.hideLoadingView();
            // Hidden here and shown again by showErrorView, so it is visible only while an empty
            // or error state is up.
            nestedScrollView.setVisibility(View.GONE);
            if (rcyTeacherCourse == null) {
                return;
            }

            // A missing or empty result is treated like an empty list: status 1 shows the no-data
            // tip.
            if (objData == null || objData.length == 0) {
                showErrorView(1, "");
                return;
            }
            // Unchecked cast, so the first element must be a list of CourseListItemEntity.
            List<CourseListItemEntity> list = (List<CourseListItemEntity>) objData[0];
            if (list != null && list.size() > 0) {
                // Replaces rather than appends, so a retry does not duplicate rows; the adapter
                // was built on this same list object.
                videoList.clear();
                videoList.addAll(list);
                if(rcyTeacherCourse.getVisibility() == View.GONE){
                    rcyTeacherCourse.setVisibility(View.VISIBLE);
                }
                adapter.loadAll();
            } else {
                showErrorView(1, "");
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            showErrorView(errStatus, failMsg);
        }
    };

    // 首次数据加载的页面下标
    public static final int INIT_PAGE_INDEX = 1;
    // list全部数据
    private List<CourseListItemEntity> videoList = new ArrayList<>();
    private RCommonExAdapter adapter;
    private RecyclerView rcyTeacherCourse;
    private NestedScrollView nestedScrollView;
    private CourseSearchBll mCourseSearchBll;
    /**
     * Read from the JSON extra; they stay null when the extra is missing or malformed and are sent
     * as they are.
     */
    private String channelId;
    private String columnId;
    private String contentIds;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xesmall_search_course_more);
        initView();
        parseIntent();
        initData();
    }

    /**
     * The default title is kept unless the JSON has a non-empty title. optString returns an empty
     * string for absent keys, so JSON without channelId sends an empty id. A malformed string
     * fails in the JSONObject constructor, which leaves all ids null and shows a toast, and
     * initData still runs the request.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        String title = "更多";
        if (intent != null) {
            String jsonStr = getIntent().getStringExtra("extrakey_jsonparam");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    channelId = jsonObject.optString("channelId");
                    columnId = jsonObject.optString("columnId");
                    contentIds = jsonObject.optString("contentIds");
                    String inputTitle = jsonObject.optString("title");
                    if (!TextUtils.isEmpty(inputTitle)) {
                        title = inputTitle;
                    }

                } catch (Exception e) {
                    logger.d("parseIntent", e);
                    XesToastUtils.showToast("数据异常");
                }

            } else {
                XesToastUtils.showToast("数据异常");
            }
        }
        // mTitleBar is created in initView, which is why initView must run first.
        mTitleBar.setTitle(title);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initData() {
        requestCourseInfo();
    }

    private void initView() {
        XesBarUtils.setTransparent(this);
        XesBarUtils.setLightStatusBar(this, true);
        mTitleBar = new AppTitleBar(this);
        mCourseSearchBll = new CourseSearchBll(this);
        rcyTeacherCourse = findViewById(R.id.rcy_teacher_course_list);
        nestedScrollView = findViewById(R.id.nsv_course);
        mLoadView = findViewById(R.id.mall_teacher_detail_course_loadingView);
        mLoadView.setShowLoadingBackground(false);
        // Tapping the load view repeats the request with the same ids.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                requestCourseInfo();
            }
        });

        adapter = new RCommonExAdapter(mContext, videoList) {
            @Override
            public void itemBuryShow(int position) {
                super.itemBuryShow(position);
                if (videoList != null) {
                    int totalSize = videoList.size();
                }
            }
        };
        adapter.setLoadMoreItemThreshold(1);
        adapter.disableLoadMoreIfNotFullPage(rcyTeacherCourse);
        adapter.addItemViewDelegate(0, new CourseNoMoreItem());
        adapter.addItemViewDelegate(1, new SearchCourseMoreItem());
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


    /**
     * 加载课程数据
     */
    private void requestCourseInfo() {
        // Shows the spinner before every request, retries included.
        mLoadView.showLoadingView();
        mCourseSearchBll.moreRelativeCourse(channelId, columnId, contentIds, dataCallBack);
    }


    /**
     * Status 1 means no data and shows the empty tip; any other status shows failMsg as the
     * network-error tip. In both cases the scroll view becomes visible.
     */
    private void showErrorView(int errStatus, String failMsg) {
        nestedScrollView.setVisibility(View.VISIBLE);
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

/*
 * Shows the chapter list of a recorded course with pull-down refresh and an empty-state view. For
 * course type 2 it also shows a button that opens a web page. The constructor stores the ids and
 * the business object, then calls initData, which on its first call builds the adapter and
 * load-state entity and starts a load with the loading style. Every load goes through
 * CourseInfoBll.getRecordList with the shared callback. That callback ends the refresh, passes the
 * course to the optional listener, refills chapterEntities and scrolls to the first chapter.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.RecordDetailCourseItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecordCourseDetailPager extends BasePager<VideoCourseEntity> implements RecordDetailCourseItem.OnStatusItemClickListener {

    private static final int TYPE_HEADER = 1, TYPE_NORMAL = 2;
    private View exchangeMoreView;
    private String mStuCouID;
    private String mCourseID;
    private CourseInfoBll mCourseInfoBll;
    private VideoCourseEntity mVideoCourseEntity;
    private final int courseType;
    private CommonAdapter<VideoChapterEntity> mCourseAdapter;
    private PullToRefreshListView mPullToRefreshListView;
    private PageDataLoadEntity mPageDataLoadEntity;
    private LoadDataSuccessListener mListener;


    /**
     * This single list backs the adapter; each successful load clears and refills it in place
     * rather than replacing it.
     */
    ArrayList<VideoChapterEntity> chapterEntities = new ArrayList<>();

    AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            mPullToRefreshListView.onRefreshComplete();
            // With no payload nothing else changes, so the list keeps whatever it showed before.
            if (objData.length <= 0) {
                // 没有返回数据
            } else {
                mVideoCourseEntity = (VideoCourseEntity) objData[0];
                // The listener is called before the null check below, so it can receive null.
                if (null != mListener) {
                    mListener.onLoadDataSuccess(mVideoCourseEntity);
                }
                // For example, courseType 2 shows the exchange button, and any other value, such
                // as 1, hides it.
                if (courseType == 2) {
                    exchangeMoreView.setVisibility(View.VISIBLE);
                } else {
                    exchangeMoreView.setVisibility(View.GONE);
                }
                List<VideoChapterEntity> lstVideoChapter = mVideoCourseEntity == null ? null : mVideoCourseEntity.getLstVideoChapter();
                // A missing entity, a missing chapter list or an empty one all switch the page to
                // the empty-data tip without touching the adapter.
                if (mVideoCourseEntity == null || lstVideoChapter == null || lstVideoChapter.isEmpty()) {
                    //页面加载数据为空
                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.dataIsEmpty());
                } else {
                    chapterEntities.clear();
                    chapterEntities.addAll(lstVideoChapter);
                    // 刷新列表
                    mCourseAdapter.updateData(chapterEntities);
                    // Scrolls so that the chapter at the entity's first-chapter index sits at the
                    // top.
                    mPullToRefreshListView.smoothScrollToPositionFromTop(mVideoCourseEntity.getFirstChapterIndex());
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // The refresh indicator is also ended on failure, so a failed pull-down does not keep
            // spinning.
            mPullToRefreshListView.onRefreshComplete();
        }
    };

    public RecordCourseDetailPager(Context context, String stuCouID, String courseID, int courseType, CourseInfoBll courseInfoBll) {
        super(context);
        mStuCouID = stuCouID;
        mCourseID = courseID;
        mCourseInfoBll = courseInfoBll;
        this.courseType = courseType;
        // initData reads mView and mPullToRefreshListView, so initView must already have set them
        // by the time the constructor reaches this call.
        initData();
    }

    public void setLoadDataSuccessListener(LoadDataSuccessListener listener) {
        mListener = listener;
    }

    public interface LoadDataSuccessListener {
        void onLoadDataSuccess(VideoCourseEntity videoCourseEntity);
    }

    @Override
    public void initListener() {

    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.sc_page_record_course_deatil_list, null);
        exchangeMoreView = mView.findViewById(R.id.btn_record_course_exchange_more);
        exchangeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first successful load do nothing. After a load, the URL from
                // getOnceCardUrl is handed to the browser module under the key "url".
                if (null != mVideoCourseEntity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mVideoCourseEntity.getOnceCardUrl());
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                }
            }
        });

        mPullToRefreshListView = (PullToRefreshListView) mView
                .findViewById(R.id.record_course_detail_list);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down reloads without the full-page loading style and relies on the pull
                // indicator instead.
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        return mView;
    }

    @Override
    public void initData() {
        // The null check turns later calls into no-ops, so the adapter, the load-state entity and
        // the first load are set up only once.
        if (mCourseAdapter == null) {
            mCourseAdapter = new CommonAdapter<VideoChapterEntity>(chapterEntities) {
                @Override
                public AdapterItemInterface<VideoChapterEntity> getItemView(Object type) {
                    // Each item view receives the course entity current at creation time; the
                    // callback assigns it before calling updateData.
                    RecordDetailCourseItem recordCourseItem = new RecordDetailCourseItem(mContext, mVideoCourseEntity, courseType);
                    recordCourseItem.setOnStatusItemClickListener(RecordCourseDetailPager.this);
                    return recordCourseItem;
                }
            };
            mPullToRefreshListView.setAdapter(mCourseAdapter);
            mPageDataLoadEntity = new PageDataLoadEntity(mView, R.id.rl_record_course_detail_layout, 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor();
            loadData(true);
        }
    }

    @Override
    public void onStatusItemClick(ChapterStatusDetailEntity chapterStatusDetailEntity, VideoChapterEntity videoChapterEntity) {

    }

    /**
     * Reloads without the loading style, the same as a pull-down.
     */
    public void refreshData() {
        loadData(false);
    }

    private void loadData(boolean isShowLoading) {
        if (isShowLoading) {
            PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
        }
        // Results come back through getDataCallBack, and mPageDataLoadEntity is passed along with
        // the request.
        mCourseInfoBll.getRecordList(mPageDataLoadEntity, mStuCouID, mCourseID, courseType, getDataCallBack);
    }
}

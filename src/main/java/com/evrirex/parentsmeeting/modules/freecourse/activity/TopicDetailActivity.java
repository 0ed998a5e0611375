/*
 * Shows a paged list of free courses for the topic id passed in the intent. The first load,
 * pull-to-refresh and load-more all call FreeCourseBll.getTopicDetailList with one shared
 * callback. That callback clears the list when a result is flagged as the first page, appends the
 * new items, and builds the adapter only once. An EventBus unlock event, registered in onCreate
 * and unregistered in onDestroy, clears the lock on one item by its 1-based position.
 */
package com.evrirex.parentsmeeting.modules.freecourse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.freecourse.R;
import com.evrirex.parentsmeeting.modules.freecourse.activity.item.RFreeCourseListItem;
import com.evrirex.parentsmeeting.modules.freecourse.business.FreeCourseBll;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseEntity;
import com.evrirex.parentsmeeting.modules.freecourse.event.FreeCourseEvent;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.SimpleMultiPurposeListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends XesActivity {
    private AbstractBusinessDataCallBack loadDataCallBack;
    private FreeCourseBll freeCourseBll;
    private RCommonAdapter freeCourseAdapter;
    private int topicId;
    private DataLoadEntity dataLoadEntity;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ArrayList<FreeCourseEntity> mData;
    /**
     * Refresh sets it to 1 and load-more increments it before asking. A failed load-more steps it
     * back so a retry asks for the same page.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freecourse_topic_detail);
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_free_course_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_freecourse_refresh_list);
        // The listener uses freeCourseBll and loadDataCallBack, which initData creates right after
        // this. Both exist before any user gesture can trigger it.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                // Load-more passes no DataLoadEntity. Refresh and the first load pass the one
                // bound to the content area.
                freeCourseBll.getTopicDetailList(topicId, page, null,loadDataCallBack);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                freeCourseBll.getTopicDetailList(topicId, page, dataLoadEntity, loadDataCallBack);
            }
        });
        initData();
    }

    private void initData() {
        mData = new ArrayList<>();
        topicId = getIntent().getIntExtra("id", 0);
        mTitleBar = new AppTitleBar(TopicDetailActivity.this, "免费微课");
        loadDataCallBack = new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The callback expects the item list at index 0 and a first-page flag at index 1.
                // A result of any other shape makes these casts fail.
                ArrayList<FreeCourseEntity> tempData = (ArrayList<FreeCourseEntity>) objData[0];
                boolean first = (Boolean) objData[1];
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // A page with fewer than 10 items is treated as the last one. For example, 7 items
                // turn load-more off and 10 keep it on.
                if (10 > tempData.size()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                if (first) {
                    mData.clear();
                }
                mData.addAll(tempData);
                // The adapter is created on the first success. Later successes pass the same mData
                // list to updateData.
                if (freeCourseAdapter == null) {
                    freeCourseAdapter = new RCommonAdapter<FreeCourseEntity>(mContext, mData);
                    freeCourseAdapter.addItemViewDelegate(new RFreeCourseListItem(mContext));
                    recyclerView.setAdapter(freeCourseAdapter);
                } else {
                    freeCourseAdapter.updateData(mData);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        };
        freeCourseBll = new FreeCourseBll(this);
        // Bound to the topic detail content layout and used by the first load and by refresh.
        dataLoadEntity = new DataLoadEntity(R.id.rl_free_course_topic_detail_content, 1);
        freeCourseBll.getTopicDetailList(topicId, 1, dataLoadEntity, loadDataCallBack);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(FreeCourseEvent.OnUnlockCourse event) {
        // The index is 1-based: an event index of 3 unlocks mData.get(2). The size check keeps the
        // index within the list's upper bound.
        int index = event.index;
        if (mData != null && mData.size() >= index) {
            mData.get(index-1).setLock(false);
            if (freeCourseAdapter != null) {
                freeCourseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void open(Context context, int id) {
        // Sets the "id" extra that initData reads, with 0 used when it is absent.
        Intent intent1 = new Intent(context, TopicDetailActivity.class);
        intent1.putExtra("id",id);
        context.startActivity(intent1);
    }
}

/*
 * Shows the list of retelling entries for one course plan and task. The ids are read from the
 * intent once in onCreate, and the list view is set up in initView. The list is requested again on
 * every onResume, with a new adapter built each time a response arrives. Tapping a row opens
 * EnMorRctHelpMainActivity with the same ids plus that row's entry id as textId.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.adapter.EngRctListAdapter;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctListEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.CustomActionbar;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * 内容描述：早读复述，复述列表
 */
public class EnMorRctListActivity extends XesActivity {
    private Context mContext;
    private CustomActionbar mCusActionBar;
    private RecyclerView mRecyclerView;

    EnglishMorningReadBll mEnglishMorningReadBll;
    DataLoadEntity mDataLoadEntityMain;
    EnglishReadRctListEntity mEnglishReadRctListEntity;

    /**
     * Read once in onCreate. They are passed both to the list request and to the intent that opens
     * the help screen.
     */
    private String mCourseId;
    private String mStuId;
    private String mStuCouId;
    private String mPlanId;
    private String mTaskId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_mor_read_recite_list);
        mContext = this;
        mCourseId = getIntent().getStringExtra("courseId");
        mStuId = getIntent().getStringExtra("stuId");
        mStuCouId = getIntent().getStringExtra("stuCourseId");
        mPlanId = getIntent().getStringExtra("planId");
        mTaskId = getIntent().getStringExtra("taskId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means coming back from the help screen fetches the
        // list again and replaces the adapter.
        initData();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.ry_activity_en_mor_read_recite_list);
        // Each row gets a bottom offset of -28 pixels, which pulls the next row up so that
        // neighbouring rows overlap by 28 pixels. Left and right offsets are zero.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = -28;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mCusActionBar = (CustomActionbar) findViewById(R.id.action_bar_en_mor_avtivity_rct_list);
        // The action bar's back button closes the screen and reports the click to the analytics
        // helper.
        mCusActionBar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 加载初始数据
     */
    private void initData() {
        // A new load entity and business object are created on every call. The load state is bound
        // to the list's container layout and uses the homework web error tip.
        mDataLoadEntityMain = new DataLoadEntity(R.id.rl_activity_english_morning_read_list,
                1).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        mEnglishMorningReadBll = new EnglishMorningReadBll(mContext);
        // The request takes the course, plan, student and task ids in that order. The
        // student-course id is not part of it.
        mEnglishMorningReadBll.getEnglishMorningReadRctListHttpManager(
                mDataLoadEntityMain, mCourseId, mPlanId, mStuId, mTaskId, new
                        AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        // The first callback argument is cast to the list entity and kept in a
                        // field, because the row click handler reads entries from it later.
                        mEnglishReadRctListEntity = (EnglishReadRctListEntity) objects[0];
                        fillData();
                    }
                });

    }

    /**
     * 绑定Adapter数据
     */
    private void fillData() {
        // A fresh adapter is built for each response, so the list always reflects the most recent
        // entity.
        EngRctListAdapter adapter = new EngRctListAdapter(mContext, mEnglishReadRctListEntity);
        adapter.setmOnRctItemClickListenter(new EngRctListAdapter.OnRctItemClickListenter() {
            @Override
            public void onItemClick(View v, int posiont, String type) {
                Intent intent = new Intent(mContext, EnMorRctHelpMainActivity.class);
                intent.putExtra("stuId", mStuId);
                intent.putExtra("courseId", mCourseId);
                intent.putExtra("stuCourseId", mStuCouId);
                intent.putExtra("planId", mPlanId);
                intent.putExtra("taskId", mTaskId);
                // The row position indexes the entity's entry list. For example, tapping the third
                // row sends the id of element 2 as textId, which the help screen uses for its
                // request.
                intent.putExtra("textId",
                        mEnglishReadRctListEntity.getEnglishReadRctEntities().get(posiont).getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

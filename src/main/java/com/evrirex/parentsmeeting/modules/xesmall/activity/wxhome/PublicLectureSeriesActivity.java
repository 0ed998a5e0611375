/*
 * Shows one lecture series. It reads a live id and title from its launch intent, requests the
 * series detail and lists the series' courses. The success callback retitles the bar with the
 * series name and builds the list adapter, giving each row reserveCallback. When a row reports a
 * successful reservation, the first course of that row gets status 2 and the list is redrawn. The
 * activity stays registered with EventBus from onCreate until onDestroy.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveSeriesCourse;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.item.RecommendTwoLectureCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.WxHomeBll;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程系列
 */

public class PublicLectureSeriesActivity extends XesActivity {
    private ListView lvLectureCourses;

    private CommonAdapter<PublicLiveCourseTwoEntity> liveCourseTwoEntityCommonAdapter;
    /**
     * Set only by dataCallBack; it stays null until the detail arrives, which is why
     * reserveCallback checks it.
     */
    private List<PublicLiveCourseTwoEntity> publicLiveCourseTwoEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_lecture_series_course);
        // initView must run first because initData writes the title into mTitleBar.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this);
        lvLectureCourses = (ListView) findViewById(R.id.lv_series_lecture_details);
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
    }

    private void initData() {
        Intent intent = getIntent();
        String liveId = intent.getStringExtra("liveId");
        String title = intent.getStringExtra("courseName");
        // The intent title is shown at once and is replaced by the series name when the detail
        // loads.
        mTitleBar.setTitle(title);
        // With no live id no request is made, so the list never gets an adapter and only the title
        // is shown.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        WxHomeBll wxHomeBll = new WxHomeBll(this);
        wxHomeBll.getPublicSeriesDetail(liveId, dataCallBack);
    }

    /**
     * Field initializers run before onCreate, so both callbacks exist by the time initData passes
     * this one on.
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Expects the first result to be a PublicLiveSeriesCourse; any other type would throw
            // ClassCastException.
            PublicLiveSeriesCourse publicLiveSeriesCourse = (PublicLiveSeriesCourse) objData[0];
            mTitleBar.setTitle(publicLiveSeriesCourse.getName());
            publicLiveCourseTwoEntities = publicLiveSeriesCourse.getPublicLiveCourseLst();
            liveCourseTwoEntityCommonAdapter = new CommonAdapter<PublicLiveCourseTwoEntity>(publicLiveCourseTwoEntities, 1) {
                @Override
                public AdapterItemInterface<PublicLiveCourseTwoEntity> getItemView(Object type) {
                    // Each row view gets reserveCallback, which later sends back the row position
                    // and a result code.
                    return new RecommendTwoLectureCourseItem(PublicLectureSeriesActivity.this, reserveCallback);
                }
            };
            lvLectureCourses.setAdapter(liveCourseTwoEntityCommonAdapter);
        }
    };

    private AbstractBusinessDataCallBack reserveCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] is the row position and objData[1] is the result code that
            // WxHomeBll.isReserveSucc judges.
            int position = (Integer) objData[0];
            int next = (Integer) objData[1];
            if (WxHomeBll.isReserveSucc(next)){
                // Guards against a reply that arrives before the list has loaded or that names a
                // position past its end.
                if (publicLiveCourseTwoEntities != null&&publicLiveCourseTwoEntities.size()>position){
                    PublicLiveCourseTwoEntity publicLiveCourseTwoEntity = publicLiveCourseTwoEntities.get(position);
                    if (publicLiveCourseTwoEntity != null){
                        List<PublicLiveCourseEntity> publicLiveCourseEntities = publicLiveCourseTwoEntity.getPublicLiveCourseEntities();
                        if (publicLiveCourseEntities.size()>0){
                            // Only the row's first course is updated; a row with an empty course
                            // list is left unchanged.
                            publicLiveCourseEntities.get(0).setStatus(2);
                            if (liveCourseTwoEntityCommonAdapter!= null){
                                liveCourseTwoEntityCommonAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }else {
                    XESToastUtils.showToast(PublicLectureSeriesActivity.this, "预约失败");
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters here, matching the register call made in initEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores liveId and title under the keys that initData reads; the argument order is title,
     * then liveId.
     */
    public static void start(Context context, String title, String liveId) {
        Intent intent = new Intent(context, PublicLectureSeriesActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("courseName", title);
        context.startActivity(intent);
    }
}

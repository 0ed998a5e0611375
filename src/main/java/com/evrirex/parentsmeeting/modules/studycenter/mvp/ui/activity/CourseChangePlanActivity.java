/*
 * Screen that fetches the plans a student course can be switched to and shows them in a dialog.
 * start passes the course id as an intent extra. onCreate registers with EventBus and asks the
 * presenter for the list with that id, and onDestroy unregisters. Loading and loaded states are
 * posted as EventBus events built from the DataLoadEntity the presenter received.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.CourseChangePlanDialog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.CourseChangePlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.CourseChangePlanPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 换课
 */
public class CourseChangePlanActivity extends MVPBaseActivity<CourseChangePlanContract.ViewCallBack,
        CourseChangePlanPresenter> implements CourseChangePlanContract.ViewCallBack {
    private DataLoadEntity dataLoadEntity;
    /**
     * Read from the intent in initData and passed both to the presenter and to the dialog.
     */
    private String vStuCourseID;//当前课程的id

    private static final String KEY_V_STU_COURSE_ID = "V_STU_COURSE_ID";
    /**
     * Static, so the count is shared by every instance and survives this activity being destroyed;
     * it is incremented before each dialog, so the first dialog gets 0.
     */
    private static int times = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_change_plan);
        super.onCreate(savedInstanceState);
        // Registration happens before the request is started in initData.
        initEvent();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        dataLoadEntity = new DataLoadEntity(R.id.rl_change_plan_root_loading_main, 1);
    }

    private void initEvent() {
        EventBus.getDefault().register(this);

    }

    private void initData() {
        vStuCourseID = getIntent().getStringExtra(KEY_V_STU_COURSE_ID);
        // With no presenter no request is made and the screen stays empty.
        if (null != mPresenter) {
            mPresenter.getCourseChangePlanList(vStuCourseID);
        }
    }

    @Override
    protected CourseChangePlanPresenter createPresenter() {
        CourseChangePlanPresenter presenter = new CourseChangePlanPresenter();
        // The presenter gets whatever dataLoadEntity holds at this moment, which is null unless
        // initView has already run.
        presenter.setDataLoadEntity(dataLoadEntity);
        return presenter;
    }

    @Override
    public void showChangePlanList(List<StudyChapterTaskEntity> list, StringBuilder builder) {
        // A null or empty list shows the "没有可调场次" toast instead of a dialog.
        if (null != list && !list.isEmpty()) {
            CourseInfoBll infoBll = new CourseInfoBll(this);
            ++times;
            long currentTimeMillis = System.currentTimeMillis();
            // A new business object and dialog are created for each result, stamped with the
            // current time and the incremented counter.
            CourseChangePlanDialog changePlanDialog = new CourseChangePlanDialog(this, getApplication(), infoBll, times, currentTimeMillis);
            changePlanDialog.initData();
            changePlanDialog.setLstCaptureEntity(vStuCourseID, list, builder);
            changePlanDialog.showDialog(true, false);
        } else {
            XesToastUtils.showToast("没有可调场次");
        }
    }

    @Override
    public void showLoading(DataLoadEntity loadEntity) {
        // A null entity posts nothing.
        if (null != loadEntity) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(loadEntity.beginLoading()));
        }

    }

    @Override
    public void hideLoading(DataLoadEntity loadEntity) {
        if (null != loadEntity) {
            // Posts the loaded state from webDataSuccess, ending the indicator started in
            // showLoading.
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(loadEntity.webDataSuccess()));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The id is stored under the same key initData reads.
     */
    public static void start(Context context, String stuCouId) {
        Intent intent = new Intent(context, CourseChangePlanActivity.class);
        intent.putExtra(KEY_V_STU_COURSE_ID, stuCouId);
        context.startActivity(intent);
    }
}

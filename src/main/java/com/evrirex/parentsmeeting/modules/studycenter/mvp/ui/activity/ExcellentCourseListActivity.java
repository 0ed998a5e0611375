/*
 * Shows the outline units of one course in a pull-to-refresh list and offers a drop-down menu of
 * extra course functions. Course IDs and title arrive as intent extras, which the two static
 * launchers write. The presenter is asked for the list on creation and again on each pull-down,
 * and answers through showCourseList or the loading, empty and error callbacks. The most recent
 * UnitListEntity is kept in a field so that the menu click handler can build its popup from it. An
 * event-bus registration and a push filter made during creation are undone in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.evrirex.common.event.AppEvent;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.ExcellentListItem;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityExcellentListBinding;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyExcellentEnContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.StudyExcellentEnPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.PopupOp;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExcellentCourseListActivity extends MVPBaseActivity<StudyExcellentEnContract.ViewCallback, StudyExcellentEnPresenter> implements StudyExcellentEnContract.ViewCallback {

    private static final String TAG = "ExcellentCourseList";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private static final String KEY_TITLE = "title";
    private static final String KEY_PLAN_ID = "planId";
    private static final String KEY_COURSE_ID = "courseID";
    private static final String KEY_STU_COU_ID = "stuCouId";
    private static final String KEY_CLASS_ID = "classId";
    private DataLoadEntity dataLoadEntity;
    private CommonAdapter<UnitListEntity.OutLines> courseAdapter;
    private String title;
    private String stuCourseID;
    private  String courseId;
    private String planId;
    private String classId;
    private UnitListEntity unitListEntity;
    private PullToRefreshListView ptrRefresh;
    private View vRightTopMenuGroup;
    private View vMenuRedPoint;
    private PopupOp popupOp;
    private View vStudyResRedPoint;
    private static int times = -1;
    private ActivityExcellentListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView and initEvent read views through binding, so the layout is bound before
        // super.onCreate and before those methods run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_excellent_list);

        super.onCreate(savedInstanceState);
        // initEvent attaches listeners to ptrRefresh and vRightTopMenuGroup, which initView
        // assigns, so initView has to have run before this call.
        initEvent();
        initData();
    }

    @Override
    protected void initView() {
        // The extras are read first because the title bar built just below is given the title
        // taken from the intent.
        getIntentData();
        // The loading view id is given to the presenter through createPresenter, and the presenter
        // later passes it back to the show and hide loading callbacks.
        dataLoadEntity = new DataLoadEntity(R.id.rl_excellent_course_list_loading, 1);
        mTitleBar = new AppTitleBar(this, title);
        ptrRefresh = binding.ptrExcellentCourseList;
        vRightTopMenuGroup = binding.rlActivityDetailMenuGroup;
        vMenuRedPoint = binding.ivActivityDetailMenuRedpoint;
        // The stored flag defaults to false, so when it is unset the menu red point stays visible.
        boolean hasClicked = mShareDataManager.getBoolean("sp_has_click_study_res", false, 1);
        if (hasClicked) {
            vMenuRedPoint.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra(KEY_TITLE);
        stuCourseID = intent.getStringExtra(KEY_STU_COU_ID);
        courseId = intent.getStringExtra(KEY_COURSE_ID);
        planId = intent.getStringExtra(KEY_PLAN_ID);
        classId = intent.getStringExtra(KEY_CLASS_ID);

    }

    /**
     * Registers this activity on the event bus and adds push filter "4" under the class's simple
     * name; onDestroy removes the same pair.
     */
    private void initEvent() {
        EventBusUtil.register(this);
        /** app 推送注册 */
        XesPushManager.getInstance(mContext)
                .registerPushFilter("4", ExcellentCourseListActivity.class.getSimpleName());

        //刷新
        ptrRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mPresenter != null) {
                    mPresenter.getExcellentEnList(ExcellentCourseListActivity.this.stuCourseID, true);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        vRightTopMenuGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics event is sent before the data check, so it is counted on every
                // tap, including taps made before any data has loaded.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103009));
                if (unitListEntity == null || unitListEntity.getOpFunctionEntities() == null || unitListEntity.getOpFunctionEntities().isEmpty()) {
                    return;
                }
                List<OpFunctionEntity> data = unitListEntity.getOpFunctionEntities();
                // The popup is built once, from the course name and IDs in the entity held at the
                // first tap. Later taps only reload its data with setData.
                if (popupOp == null) {
                    popupOp = new PopupOp(ExcellentCourseListActivity.this, unitListEntity.getCourseName(), unitListEntity.getCourseId(), unitListEntity.getStuCourseId(), "", 1, "1", -1);
                }
                // A second tap on the menu while the popup is open closes it instead of reopening
                // it.
                if (popupOp.isShowing()) {
                    popupOp.dismiss();
                    return;
                }
                popupOp.setData(data);
                popupOp.setWidth(XesDensityUtils.dp2px(170));
                popupOp.update();
                popupOp.showAsDropDown(v);

            }

        });
    }

    private void initData() {
        if (mPresenter != null) {
            mPresenter.getExcellentEnList(stuCourseID, false);
        }
    }

    @Override
    public void showCourseList(final UnitListEntity unitListEntity) {
        // Pull-to-refresh is ended first, so the spinner stops even when the returned data is
        // empty.
        ptrRefresh.onRefreshComplete();
        // The entity is stored before the empty check, so the top-right menu can still open its
        // functions when the list has no units.
        this.unitListEntity = unitListEntity;
        if (unitListEntity == null || unitListEntity.getOutlineUnits() == null || unitListEntity.getOutlineUnits().isEmpty()) {
            return;
        }
        mTitleBar.setTitle(unitListEntity.getCourseName());
        this.unitListEntity = unitListEntity;
        // The adapter is created on the first non-empty result and then reused. Each item view is
        // given the entity, course ID, student course ID and class ID captured when the adapter
        // was created.
        if (courseAdapter == null) {
            courseAdapter = new CommonAdapter<UnitListEntity.OutLines>(unitListEntity.getOutlineUnits()) {
                @Override
                public AdapterItemInterface<UnitListEntity.OutLines> getItemView(Object type) {
                    return new ExcellentListItem(mContext, unitListEntity, stuCourseID, courseId, classId);
                }
            };
            ptrRefresh.setAdapter(courseAdapter);
        } else {
            courseAdapter.updateData(unitListEntity.getOutlineUnits());
        }
        // The server position selects a row to scroll to. For example, "3" with 10 units selects
        // row 3, while "0", "-2", "abc" or any value of 10 or more leaves the scroll where it is.
        String position = unitListEntity.getPosition();
        int posint = 0;
        if (!TextUtils.isEmpty(position) && TextUtils.isDigitsOnly(position)) {
            posint = Integer.parseInt(position);
        }
        if (posint > 0 && posint < unitListEntity.getOutlineUnits().size()) {
            ptrRefresh.setSelection(posint);
        }

    }

    /**
     * Older launcher that passes no class ID and no plan ID, so those fields stay null in the
     * opened screen.
     */
    public static void openExcellentListActivity(Context context, String stuCouId, String courseId, String title) {
        Intent intent = new Intent(context, ExcellentCourseListActivity.class);
        intent.putExtra(KEY_STU_COU_ID, stuCouId);
        intent.putExtra(KEY_COURSE_ID, courseId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void start(Activity activity, String stuCouId, String courseId, String title, String classId, String planId) {
        Intent intent = new Intent(activity, ExcellentCourseListActivity.class);
        intent.putExtra(KEY_STU_COU_ID, stuCouId);
        intent.putExtra(KEY_COURSE_ID, courseId);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CLASS_ID, classId);
        intent.putExtra(KEY_PLAN_ID, planId);
        activity.startActivity(intent);
    }

    @Override
    protected StudyExcellentEnPresenter createPresenter() {
        // The presenter receives the same DataLoadEntity that initView created, so its loading
        // state refers to the rl_excellent_course_list_loading view.
        StudyExcellentEnPresenter studyExcellentEnPresenter = new StudyExcellentEnPresenter();
        studyExcellentEnPresenter.setDataLoadEntity(dataLoadEntity);
        return studyExcellentEnPresenter;
    }


    @Override
    public void showLoading(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        }
    }

    @Override
    public void hideLoading(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
        }
    }

    @Override
    public void showEmpty(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.dataIsEmpty()));
        }
        // The empty state also ends the pull-to-refresh spinner, which the loading and hide
        // callbacks do not.
        ptrRefresh.onRefreshComplete();
    }

    @Override
    public void showError(String msg, DataLoadEntity dataLoadEntity) {
        ptrRefresh.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        XesPushManager.getInstance(mContext).unRegisterPushFilter("4", ExcellentCourseListActivity.class.getSimpleName());

    }
}

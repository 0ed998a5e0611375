/*
 * Main preview screen that lists the preview tasks as rows and lets the user move through them in
 * order. Each resume asks JuniorPresenter for the task list, and the success callback rebuilds
 * every row from it. If all tasks are already finished on the first response, it opens the report
 * screen and closes. Tapping a row sets currentIndex and opens that task. A submit-success event
 * on the EventBus then advances currentIndex and opens the next task, or closes the screen after
 * the last one. currentIndex, preContentList and juniorPreload are shared between the row
 * handlers, the event handler and the success callback.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorMainContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter.JuniorQuestionEvent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.JuniorPresenter;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预习页主界面
 */
public class JuniorMainActivity extends JuniorBaseActivity implements JuniorMainContract.ViewCallback {

    /**
     * Row container, emptied and refilled on every successful response.
     */
    private LinearLayout llJuniorTask;

    private List<JuniorPreload.PreContentBean> preContentList;
    private JuniorPreload juniorPreload;
    /**
     * Index of the task opened last; row taps set it and submit events advance it.
     */
    private int currentIndex;
    /**
     * isFirst limits the loading overlay to the first resume. isFirstRequest limits the redirect
     * to the report to the first response that has a list.
     */
    private boolean isFirst = true, isFirstRequest = true;

    public static void start(Activity activity, String mExtraParams) {
        Intent intent = new Intent(activity, JuniorMainActivity.class);
        // Same extra key that JuniorBaseActivity.initData reads.
        intent.putExtra("extrakey_jsonparam", mExtraParams);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView mtvJuniorTips = findViewById(R.id.tv_junior_tips);
        llJuniorTask = findViewById(R.id.ll_junior_task);

        mtvJuniorTips.setText(getResources().getText(R.string.text_junior_tips));
        // Needed for OnSubmitSuccess to receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLoadingId() {
        return R.id.cl_loading_view;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_junior_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from a task screen, refetch quietly so that row
        // statuses refresh without the overlay.
        if (isFirst) {
            startLoading();
            isFirst = false;
        }
        ((JuniorPresenter) mPresenter).getJuniorPreparation(mReqBody, subType);
    }

    @Override
    protected JuniorPresenter getPresenter() {
        return new JuniorPresenter(this);
    }

    @Override
    public void onPreparationSuccess(JuniorPreload juniorPrepation) {
        stopLoading();
        juniorPreload = juniorPrepation;
        llJuniorTask.removeAllViews();
        preContentList = juniorPrepation.getPreContentList();
        int finishedNumber = 0;
        if (preContentList != null) {
            int size = preContentList.size();
            for (int i = 0; i < size; i++) {
                JuniorPreload.PreContentBean preContentBean = preContentList.get(i);
                addUpdateView(i, preContentBean, preContentBean.isStudyModule());
                // finishedNumber是已经完成的任务个数
                if ("15".equals(preContentBean.getButtonType())) {//15.已完成
                    finishedNumber++;
                }
            }
            // Example: three tasks all of type "15" give finishedNumber 3, which is at least size
            // 3, so the report opens with an empty practice list and this screen finishes. A list
            // of size 0 also meets the condition.
            if (size <= finishedNumber && isFirstRequest) {
                JuniorPreload.PracticeBean practiceBean = new JuniorPreload.PracticeBean();
                List<JuniorPreload.PracticeBean.ListBeanX> listBeanXES = new LinkedList<>();
                practiceBean.setList(listBeanXES);
                JuniorReportActivity.start(this, JsonUtil.objectToJson(practiceBean), mExtraParams);
                finish();
            }
            isFirstRequest = false;
        }
    }

    @Override
    public void onPreparationFailure(String errorMsg) {
        // The error overlay only appears while the first load is pending; failures on later resume
        // refreshes leave the current rows shown.
        webError(errorMsg);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        ((JuniorPresenter) mPresenter).getJuniorPreparation(mReqBody, subType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSubmitSuccess(JuniorQuestionEvent questionEvent) {
        UmsAgentManager.systemLog(this, "juniorDispatch", "recv_event_bus");
        UmsAgentManager.systemLog(this, "juniorDispatch", "recv_event_bus_" + (questionEvent != null && questionEvent.isSubmitSuccess));
        if (questionEvent != null && questionEvent.isSubmitSuccess) {
            if (preContentList != null) {
                final int size = preContentList.size() - 1;
                UmsAgentManager.systemLog(this, "juniorDispatch", "recv_event_bus_cur_" + currentIndex + "_total_" + size);
                if (currentIndex == size) {
                    finish();
                } else if (currentIndex < size) {
                    currentIndex++;
                    final JuniorPreload.PreContentBean contentBean = preContentList.get(currentIndex);
                    // 通过当前跳转对象是否是数组的最后一个对象，初始化不是最后一个
                    boolean isLast = false;
                    if (currentIndex == size) {
                        isLast = true;
                    }
                    // The flag is set on both the shared preload and the bean, because audio and
                    // video get the preload while practice gets only the bean.
                    juniorPreload.setLastPreContent(isLast);// 设置预习页面的最后一个内容
                    contentBean.setLastPreContent(isLast);

                    jumpActivity2(contentBean.isStudyModule(), juniorPreload, contentBean, currentIndex);
                }
            } else {
                UmsAgentManager.systemLog(this, "juniorDispatch", "recv_event_bus_list_null");
            }

        }
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grade_id", mModuleParams == null ? "" : mModuleParams.getGradeId());
            jsonObject.put("subject_id", mModuleParams == null ? "" : mModuleParams.getSubjectId());
            jsonObject.put("course_id", mModuleParams == null ? "" : mModuleParams.getCourseId());
            jsonObject.put("class_id", mModuleParams == null ? "" : mModuleParams.getClassId());
            jsonObject.put("plan_id", mModuleParams == null ? "" : mModuleParams.getPlanId());
            return jsonObject.toString();
        } catch (JSONException e) {
            XrsCrashReport.d(getLocalClassName(), e.getMessage());
        }
        return super.getPvBuryParams();
    }


    /**
     * Builds one task row and appends it to the container. index is the row's position in
     * preContentList, and studyModule selects both the timeline style and the routing branch in
     * jumpActivity2.
     */
    private void addUpdateView(final int index, final JuniorPreload.CommonBean preContentBean, final boolean studyModule) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_junior_prepation_layout, null, false);
        view.setTag(index);

        View viewTimeLine = view.findViewById(R.id.view_time_line);
        View viewTimeLine1 = view.findViewById(R.id.view_time_line1);
        ImageView ivCourseIcon = view.findViewById(R.id.iv_course_icon);
        TextView tvCourseTitle = view.findViewById(R.id.tv_course_title);
        TextView tvCourseStatus = view.findViewById(R.id.tv_course_status);
        TextView tvCourseButton = view.findViewById(R.id.tv_button);
        TextView tvStatusFinished = view.findViewById(R.id.tv_status_finished);

        // Placeholder and error image are the same grey circle, so a missing icon looks like one
        // still loading.
        ImageLoader.with(this)
                .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                .error(R.drawable.shape_circle_color_e7e8eb)
                .load(preContentBean.getIcon())
                .into(ivCourseIcon);

        tvCourseTitle.setText(preContentBean.getTitle());
        tvCourseStatus.setText(preContentBean.getTips());
        tvCourseButton.setText(preContentBean.getButtonText());

        //10.立即观看 15.已完成 5.未完成
        if ("10".equals(preContentBean.getButtonType())) {//10.立即观看
            tvStatusFinished.setVisibility(View.GONE);
            tvCourseButton.setVisibility(View.VISIBLE);
            tvCourseButton.setBackground(getDrawable(R.drawable.shape_corners_solid_16_e02727));
            tvCourseButton.setTextColor(getColor(R.color.white));
        } else if ("15".equals(preContentBean.getButtonType())) {//15.已完成
            tvStatusFinished.setText(preContentBean.getButtonText());
            tvStatusFinished.setVisibility(View.VISIBLE);
            tvCourseButton.setVisibility(View.GONE);
        } else if ("5".equals(preContentBean.getButtonType())) {//5.未完成
            tvStatusFinished.setVisibility(View.GONE);
            tvCourseButton.setVisibility(View.VISIBLE);
            tvCourseButton.setBackgroundResource(0);
            tvCourseButton.setTextColor(getColor(R.color.chipv_color_D7D7D7));
        }

        // 添加点击事件
        view.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // 为完成状态则不可点击
                if ("5".equals(preContentBean.getButtonType())) {
                    return;
                }
                currentIndex = index;
                // Checked against the current list. Since rows are rebuilt with each new list, the
                // index normally stays in range.
                if (currentIndex >= 0 && currentIndex < preContentList.size()) {
                    final int size = preContentList.size();
                    // 通过当前跳转对象是否是数组的最后一个对象，初始化不是最后一个
                    boolean isLast = false;
                    // Example: in a list of 3, tapping row 2 marks it as the last content, while
                    // rows 0 and 1 are not last.
                    if (currentIndex == size - 1) {
                        isLast = true;
                    }
                    final JuniorPreload.PreContentBean contentBean = preContentList.get(currentIndex);
                    juniorPreload.setLastPreContent(isLast);// 设置预习页面的最后一个内容
                    contentBean.setLastPreContent(isLast);
                    jumpActivity2(studyModule, juniorPreload, contentBean, currentIndex);
                }
            }
        });

        // Which of the two timeline views is visible is the only visual difference between study
        // rows and practice rows.
        if (studyModule) {
            // 是学习或者测试
            viewTimeLine.setVisibility(View.INVISIBLE);
            viewTimeLine1.setVisibility(View.VISIBLE);
        } else {
            // 是练习
            viewTimeLine.setVisibility(View.VISIBLE);
            viewTimeLine1.setVisibility(View.INVISIBLE);
        }
        llJuniorTask.addView(view);
    }

}

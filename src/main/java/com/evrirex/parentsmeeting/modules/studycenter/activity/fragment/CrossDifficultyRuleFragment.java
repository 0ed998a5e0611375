/*
 * Shows a cross-difficulty course-change agreement and holds back its "next" button for a short
 * countdown before the user can continue. On setup it reads the course from the fragment arguments
 * into the tracking ids, loads the agreement text into a list, and starts a one-second timer when
 * the response arrives. The timer handler decrements the shared countdown and rewrites the button
 * label, and the checkbox listener enables the button only when the box is checked and the label
 * shows the finished text. Tapping the button records a click event and opens the adjust fragment
 * with the same arguments.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.adapter.CrossDifficultyRegularAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyAgreementEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.RecyclerViewDivider;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class CrossDifficultyRuleFragment extends CrossDifficultyBaseFragment {


    private RelativeLayout rlRoot;

    /**
     * Agreement checkbox. The button is usable only when this is checked and the countdown has
     * finished, in either order.
     */
    private CheckBox cbAccept;
    private TextView tvAccept;
    /**
     * Starts with no data and is filled from the agreement response.
     */
    private CrossDifficultyRegularAdapter mAdapter;
    /**
     * Kept so the same arguments, including the "course" entry, are handed on to the next
     * fragment.
     */
    private Bundle bundle;
    private CrossDifficultyCourseEntity.ListBean mEntity;
    /**
     * Created on the first load and reused by later loads, so the loading and error states keep
     * one configuration.
     */
    private PageDataLoadEntity mDataLoadEntity;


    @Override
    protected void initView(View view) {
        RecyclerView lv = (RecyclerView) view.findViewById(R.id.lv_regular_crossdifficulty_studycenter);
        cbAccept = (CheckBox) view.findViewById(R.id.cb_regular_accept_crossdifficulty_studycenter);
        tvAccept = (TextView) view.findViewById(R.id.tv_accept_regular_crossdifficulty_studycenter);
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root_agreement_crossdifficulty_studycenter);
        lv.setLayoutManager(new LinearLayoutManager(mActivity));
        lv.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.VERTICAL, SizeUtils.Dp2Px(mActivity, 12),0));
        mAdapter = new CrossDifficultyRegularAdapter(null);
        lv.setAdapter(mAdapter);
        // The button starts dimmed and disabled, with a label matching the five-second start of
        // the countdown. The finished label "下一步" is compared as exact text elsewhere, so any
        // change to these labels must be made in every place.
        tvAccept.setAlpha(0.6f);
        tvAccept.setEnabled(false);
        tvAccept.setText("下一步（5s）");
    }

    @Override
    protected void initData() {
        bundle = getArguments();
        // When the "course" entry is absent, all tracking ids keep their empty-string defaults.
        mEntity = (CrossDifficultyCourseEntity.ListBean) bundle.getSerializable("course");
        if (mEntity != null) {
            courseId = mEntity.courseId;
            subjectId = mEntity.subjectId;
            term = mEntity.term;
            gradleId = mEntity.gradeIds;
            if (ListUtil.isNotEmpty(mEntity.teachers)) {
                // Click tracking uses only the first teacher's id, while page tracking joins every
                // teacher id through getTeacherId.
                teacherId = mEntity.teachers.get(0).teacherId;
            }
        }
        // Created here so the response callback in getChangeCouAgreement can post the first tick
        // to it.
        timerHandler = new WeakHandler(this);
        getChangeCouAgreement();
    }

    @Override
    protected void initListener() {
        cbAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // During the countdown the label carries a seconds suffix, so checking the box
                // early leaves the button disabled. The final tick enables the button itself if
                // the box is already checked.
                tvAccept.setAlpha((b && tvAccept.getText().toString().equals("下一步")) ? 1.0f : 0.6f);
                tvAccept.setEnabled(b && tvAccept.getText().toString().equals("下一步"));
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        tvAccept.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // Click event carrying the course, subject and term ids and the first teacher's
                // id. Empty strings fill the unused slots.
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_23_002), courseId,
                        subjectId, "", "", "", term, teacherId);
                // Forwards the unchanged arguments, so the adjust screen reads the same course.
                CrossDifficultyAdjustFragment vFragment =
                        fragment(CrossDifficultyAdjustFragment.class, bundle);
                startFragment(vFragment);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.studycenter_fragment_corssdifficulty_rule;
    }

    private void getChangeCouAgreement() {
        CourseHttpManager courseHttpManager = new CourseHttpManager(mActivity);
        if (mDataLoadEntity == null) {
            // The loading view covers the rlRoot area of the fragment view.
            mDataLoadEntity = new PageDataLoadEntity(mView, rlRoot.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor(R.color.COLOR_F9F9F9);
        }
        // Switches the page into its loading state before the request is sent.
        PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.beginLoading());
        // The request is sent with no parameters.
        courseHttpManager.getChangeCouAgreement(new HashMap<>(), new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // With no JSON object nothing is shown and the countdown never starts, so the
                // button stays disabled.
                if (responseEntity.getJsonObject() != null) {
                    CrossDifficultyAgreementEntity agreementEntity = JSON.parseObject(responseEntity.getJsonObject().toString(),
                            CrossDifficultyAgreementEntity.class);
                    if (agreementEntity != null && agreementEntity.content != null
                            && agreementEntity.content.size() > 0) {
                        // Appends to what the adapter already holds. When the list is empty the
                        // countdown still starts below.
                        mAdapter.addAll(agreementEntity.content);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Clearing first means a second response cannot start a second, faster
                    // countdown.
                    timerHandler.removeCallbacksAndMessages(null);
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }


    private Handler timerHandler;

    /**
     * Reaches the fragment only through a SoftReference, so queued messages do not hold it
     * strongly. If it has been collected, the tick is dropped.
     */
    static class WeakHandler extends Handler {
        private SoftReference<CrossDifficultyRuleFragment> mSoftReference;

        WeakHandler(CrossDifficultyRuleFragment fragment) {
            mSoftReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops any other queued tick, so at most one message is pending after each tick.
            this.removeCallbacksAndMessages(null);
            CrossDifficultyRuleFragment fragment = mSoftReference.get();
            if (fragment == null) {
                return;
            }
            // From 5, the ticks show 4, 3, 2 and 1 seconds a second apart. At the fifth tick the
            // count reaches 0 and the label becomes the finished text.
            fragment.timeCount--;
            if (fragment.timeCount > 0) {
                fragment.tvAccept.setAlpha(0.6f);
                fragment.tvAccept.setEnabled(false);
                fragment.tvAccept.setText(String.format("下一步（%ss）", fragment.timeCount));
                this.sendEmptyMessageDelayed(0, 1000);
            } else {
                // If the box is unchecked at zero, only the label changes. The checkbox listener
                // enables the button once the box is checked.
                if (fragment.cbAccept.isChecked()) {
                    fragment.tvAccept.setAlpha(1f);
                    fragment.tvAccept.setEnabled(true);
                }
                fragment.tvAccept.setText("下一步");
            }
        }
    }

    /**
     * Empty defaults keep the tracking calls supplied when no course entity was passed. gradleId
     * is sent only with the page-end event.
     */
    String courseId = "", subjectId = "" , term = "",teacherId = "", gradleId = "";

    private final int TIME_COUNT = 5;
    /**
     * Shared with WeakHandler, which lowers it by one per tick. The fragment does not reset it
     * anywhere.
     */
    private int timeCount = TIME_COUNT;
    @Override
    public void onResume() {
        super.onResume();
        // Page-start event with all teacher ids joined. The matching end event in onPause also
        // sends the grade ids.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_071), courseId,
                subjectId, "","","", term, getTeacherId());
    }

    @Override
    public void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_071), courseId,
                subjectId, gradleId,"","", term, getTeacherId());
    }

    /**
     * Joins the ids of the non-null teachers with commas and no trailing separator. For example,
     * teachers with ids 11 and 22 around a null entry give "11,22". With no entity or no teachers
     * it returns "".
     */
    private String getTeacherId(){
        StringBuilder stringBuilder = new StringBuilder();
        if(mEntity != null && ListUtil.isNotEmpty(mEntity.teachers)){
            for(int i=0; i < mEntity.teachers.size(); i++){
                if(mEntity.teachers.get(i) != null){
                    if(stringBuilder.length() != 0){
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(mEntity.teachers.get(i).teacherId);
                }
            }
        }
        return stringBuilder.toString();
    }
}

/*
 * Shows the cross-difficulty agreement text and gates the move to the adjustment step behind a
 * checkbox and a five-second countdown. initData reads the course from the arguments and then
 * fetches the agreement. A response with a JSON body fills the list and starts WeakHandler's
 * one-second ticks. The next-step label becomes clickable only when the box is checked and the
 * countdown has reached zero, in whichever order those happen. Clicking it opens
 * CrossDifficultyAdjustFragment with the same arguments, and resume and pause report page start
 * and end events carrying the course fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.RecyclerViewDivider;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.adapter.CrossDifficultyRegularAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyAgreementEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 类描述：跨难度协议
 */
public class CrossDifficultyRuleFragment extends CrossDifficultyBaseFragment {

    private CrossDifficultyRegularAdapter mAdapter;
    private CheckBox cbAccept;
    private TextView tvAccept;
    private RelativeLayout rlRoot;
    //页面数据状态实体类
    private PageDataLoadEntity mDataLoadEntity;

    /**
     * Drives the countdown; it is created in initData before the agreement request, so the success
     * callback can always post to it.
     */
    private Handler timerHandler;
    /**
     * Kept so the same arguments, including the "course" entry, are handed on unchanged to the
     * adjustment fragment.
     */
    private Bundle bundle;
    private CrossDifficultyCourseEntity.ListBean mEntity;

    /**
     * The countdown length in one-second ticks; timeCount starts here and WeakHandler decrements
     * it once per tick.
     */
    private final int TIME_COUNT = 5;
    private int timeCount = TIME_COUNT;

    /**
     * These default to empty strings, so the analytics calls still get non-null values when the
     * "course" argument is missing.
     */
    String courseId = "";
    String subjectId = "";
    String term = "";
    String teacherId = "";
    String gradleId="";

    @Override
    protected void initView(View view) {
        RecyclerView listView = view.findViewById(R.id.lv_regular_crossdifficulty_studycenter);
        cbAccept = view.findViewById(R.id.cb_regular_accept_crossdifficulty_studycenter);
        tvAccept = view.findViewById(R.id.tv_accept_regular_crossdifficulty_studycenter);
        rlRoot = view.findViewById(R.id.rl_root_agreement_crossdifficulty_studycenter);

        listView.setLayoutManager(new LinearLayoutManager(mActivity));
        listView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.VERTICAL, XesDensityUtils.dp2px(12), 0));
        // The adapter starts with no data and is filled only by the agreement response.
        listView.setAdapter(mAdapter = new CrossDifficultyRegularAdapter(null));

        // The initial dimmed, disabled state and the five-second label match what the first
        // countdown tick continues from.
        tvAccept.setAlpha(0.6f);
        tvAccept.setEnabled(false);
        tvAccept.setText("下一步（5s）");
    }

    @Override
    protected void initData() {

        // Requires arguments to be set; the serialized course may be absent, and then every id
        // keeps its empty default.
        bundle = getArguments();
        mEntity = (CrossDifficultyCourseEntity.ListBean) bundle.getSerializable("course");
        if (mEntity != null) {
            courseId = mEntity.courseId;
            subjectId = mEntity.subjectId;
            term = mEntity.term;
            gradleId= mEntity.gradeIds;
            if(XesEmptyUtils.isNotEmpty(mEntity.teachers)) {
                // Only the first teacher's id is kept for the click event; getTeacherId builds the
                // full list for page events.
                teacherId = mEntity.teachers.get(0).teacherId;
            }
        }
        timerHandler = new WeakHandler(this);
        getChangeCouAgreement();
    }

    @Override
    protected void initListener() {
        cbAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button is enabled only if the box is checked and the label equals the plain
                // text with no seconds suffix, which the handler sets only once timeCount reaches
                // zero; checking early therefore leaves it disabled until the countdown ends.
                tvAccept.setAlpha(isChecked&&tvAccept.getText().toString().equals("下一步")? 1.0f : 0.6f);
                tvAccept.setEnabled(isChecked&&tvAccept.getText().toString().equals("下一步"));
            }
        });

        tvAccept.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_23_002),courseId,subjectId,"","","",term,teacherId);
                // The adjustment fragment receives the same bundle, so it sees the same course
                // entry this fragment read.
                CrossDifficultyAdjustFragment fragment = fragment(CrossDifficultyAdjustFragment.class, bundle);
                startFragment(fragment);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.mall_fragment_corssdifficulty_rule;
    }

    /**
     * 跨难度协议内容
     */
    private void getChangeCouAgreement() {
        CourseHttpManager manager = new CourseHttpManager(mActivity);
        // The load-state entity is built once and reused, and its loading, error and empty views
        // are tied to rlRoot's id.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new PageDataLoadEntity(mView, rlRoot.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor(R.color.COLOR_F9F9F9);
        }
        PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.beginLoading());
        // An empty map is sent, so the agreement request carries no body parameters.
        manager.getChangeCouAgreement(new HashMap<>(), new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity.getJsonObject() != null) {
                    CrossDifficultyAgreementEntity mEntity = JSON.parseObject(responseEntity.getJsonObject().toString(), CrossDifficultyAgreementEntity.class);
                    // Empty or missing content leaves the list empty, but the countdown still
                    // starts.
                    if (mEntity != null && mEntity.content != null && mEntity.content.size() > 0){
                        mAdapter.addAll(mEntity.content);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Clearing pending ticks first keeps a single countdown chain even if a
                    // success arrives twice. The countdown starts only here, so after a failure,
                    // an error or a response with no JSON body the button keeps its initial
                    // disabled five-second label.
                    timerHandler.removeCallbacksAndMessages(null);
                    timerHandler.sendEmptyMessageDelayed(0,1000);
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

    @Override
    public void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_071),courseId,subjectId,"","","",term,getTeacherId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike onResume, the end event also passes the grade ids in the third slot.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_071),courseId,subjectId,gradleId,"","",term,getTeacherId());
    }

    /**
     * Joins the ids of all non-null teachers with commas; for example, teachers with ids "a" and
     * "b" give "a,b", and no teachers give an empty string.
     */
    private String getTeacherId() {
        StringBuilder builder = new StringBuilder();
        if( mEntity != null && XesEmptyUtils.isNotEmpty(mEntity.teachers)) {
            for (int i = 0; i < mEntity.teachers.size(); i++) {
                if (mEntity.teachers.get(i) != null) {
                    if (i != 0) {
                        builder.append(",");
                    }
                    builder.append(mEntity.teachers.get(i).teacherId);
                }
            }
        }
        return builder.toString();
    }


    /**
     * Holds the fragment only through a SoftReference, so a pending delayed message does not keep
     * it strongly reachable; once the reference is cleared, the tick is dropped.
     */
    static class WeakHandler extends Handler {
        private SoftReference<CrossDifficultyRuleFragment> mSoftReference;

        WeakHandler(CrossDifficultyRuleFragment mFragment) {
            mSoftReference = new SoftReference<>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Removing queued messages before handling keeps at most one pending tick.
            this.removeCallbacksAndMessages(null);
            CrossDifficultyRuleFragment mFragment = mSoftReference.get();
            if (mFragment == null) { return; }
            // Trace from timeCount 5: the first tick gives 4 and shows four seconds, and each
            // later tick lowers it by one. The fifth tick, about five seconds after loading, gives
            // 0 and takes the else branch.
            mFragment.timeCount--;
            if (mFragment.timeCount > 0) {
                mFragment.tvAccept.setAlpha(0.6f);
                mFragment.tvAccept.setEnabled(false);
                mFragment.tvAccept.setText(String.format("下一步（%ss）", mFragment.timeCount));
                this.sendEmptyMessageDelayed(0, 1000);
            } else {
                // The button is enabled here only if the box is already checked; otherwise the
                // checkbox listener enables it later, now that the label matches the plain text.
                if(mFragment.cbAccept.isChecked()) {
                    mFragment.tvAccept.setAlpha(1.0f);
                    mFragment.tvAccept.setEnabled(true);
                }
                mFragment.tvAccept.setText("下一步");
            }
        }

    }
}

/*
 * Home screen of the answer service, opened through the "/answer/Home" route. onCreate registers
 * with EventBus, binds views, starts a service check, wires clicks and then loads the subject
 * info, and each UpdatePageEvent repeats that load. The service check and the info load can both
 * show or hide the no-service panel, so the panel reflects whichever answer arrives last. Subjects
 * fill a RecyclerView whose adapter is built once and then reused. After a successful load with
 * authority, the rules dialog keeps appearing until the user confirms it, which is saved as a
 * per-user flag. Page-view analytics start in onResume and end in onPause.
 */
package com.evrirex.parentsmeeting.modules.answer.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerSelectSubjectItem;
import com.evrirex.parentsmeeting.modules.answer.business.AnswerQuestionBll;
import com.evrirex.parentsmeeting.modules.answer.dialog.AnswerQuestionRuleDialog;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerQuestionInfo;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerSubjectEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/answer/Home")
public class AnswerQuestionActivity extends XesActivity {

    //布局控件声明
    private TextView tvTitle, tvAnswerQuestionRecord, getTvAnswerQuestionFindCourse;
    private ImageButton ibtnBack;
    private RecyclerView rvSubjects;
    private View vNoService, vHaveService, vRules;
    private TextView tvNoServiceTip;

    /**
     * Created on the first fillData call and reused through updateData on later loads.
     */
    private RCommonAdapter mAdapter;
    /**
     * Load state passed to getQuestionInfo, tied to the same container as vHaveService.
     */
    private DataLoadEntity mDataLoadEntity;
    private AnswerQuestionBll mBllHomeWorkAnswerQuestion;
    /**
     * Built on first use and reused both for taps on the rules link and for automatic display
     * after a load.
     */
    private AnswerQuestionRuleDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_answer_question);

        // Registration must come before getData so an UpdatePageEvent posted during the first load
        // is received; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: initData uses tvTitle from initView, and getData uses the business object
        // created in initData, so swapping these calls would dereference null fields.
        initView();
        initData();
        initEvent();
        getData();
    }

    /**
     * 视图初始化
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_activity_homework_answer_question_title_content);
        tvAnswerQuestionRecord = (TextView) findViewById(R.id.tv_activity_homework_answer_question_record);
        getTvAnswerQuestionFindCourse = (TextView) findViewById(R.id.tv_include_noanswer_question_find_course);
        ibtnBack = (ImageButton) findViewById(R.id.imgbtn_title_question_back);
        rvSubjects = (RecyclerView) findViewById(R.id.rv_answer_question_subject_list);
        vNoService = findViewById(R.id.rl_include_noanswer_question);
        vHaveService = findViewById(R.id.rl_homework_exercise_upload_take_photo);
        tvNoServiceTip = (TextView) findViewById(R.id.tv_include_noanswer_question);
        vRules = findViewById(R.id.tv_answer_question_rules);
        vRules.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                // Two click analytics events are recorded before the rules dialog opens.
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_71_001));
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_11_002),"","","");
                showRules();
            }
        });
    }

    private void showRules() {
        // The rules text and dialog are built only once; later calls just show the same dialog
        // again.
        if(mDialog == null){
            String content = "这是来自网校学员的专属福利！老师在线人工答疑，给你提供专业的解题思路。\n为了更好地享受服务，请你认真阅读答疑规则：\n" +
                    "1.服务对象：报名含答疑服务课程的所有学员\n" +
                    "2.答疑时间：班级具体时间及节假日调整以辅导老师通知为准 \n" +
                    "3.答疑数量： \n" +
                    " （1）每人每天每科最多可提交3道题，确保更多同学提问\n" +
                    " （2）每科老师每天答疑总数有上限，确保老师答疑质量 \n" +
                    "！老师可回答数量为0时，所有人都不能再提交问题，一定要尽早提交抢占先机哦~ \n" +
                    "4.答疑要求：\n" +
                    " （1）非随堂测试题目（辅导老师会讲解）\n" +
                    " （2）非竞赛、超纲题目（答疑主要解决同步学习课程中的问题）\n" +
                    " （3）非手写题目（题目正确性很重要，手写易抄错）\n" +
                    " （4）图片拍摄清晰、完整，且一图一题 \n" +
                    "温馨提示：答疑未按要求提交，被老师驳回5次会失去当天答疑机会哦～ \n" +
                    "5.追问权利：48小时内可以对老师的解答进行追问";
            mDialog = new AnswerQuestionRuleDialog(mContext,"答疑规则",content);
            mDialog.setOnConfirmClick(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Only the confirm button sets the per-user flag. Closing the dialog any other
                    // way leaves it false, so the rules appear again after the next successful
                    // load.
                    ShareDataManager.getInstance().put("sp_answer_have_read_rule",true,ShareDataManager.SHAREDATA_USER);
                    mDialog.cancelDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        mDialog.showDialog();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_70_001));
        tvTitle.setText("答疑");
        // The load state is bound to the content container and given a fixed background color.
        mDataLoadEntity = new DataLoadEntity(R.id.rl_homework_exercise_upload_take_photo, 1).setOverrideBackgroundColor(R.color.COLOR_F9F9F9);
        mBllHomeWorkAnswerQuestion = new AnswerQuestionBll(mContext);
        //判断是否购买服务
        mBllHomeWorkAnswerQuestion.isHaveAnswerService(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // A failed service check shows the no-service panel.
                super.onDataFail(errStatus, failMsg);
                onNoHaveAnswerService();
            }

            @Override
            public void onDataSucess(Object... objData) {
                // The success data is ignored; success only hides the no-service panel.
                onHaveAnswerService();
            }
        });
    }

    private void initEvent() {
        //答疑记录去答疑列表
        tvAnswerQuestionRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_71_002));
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_11_001),"","");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1204002));
                AnswerQuestionListActivity.openHomeWorkAnswerQuestionRecordActivity(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //前往选课
        getTvAnswerQuestionFindCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_11_004),"","");
                MainEnter.gotoHomeSelectCourseTab(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //返回键点击事件
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_03_71));
        XrsBury.pageStartBury(getString(R.string.study_pv_039));
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_03_71));
        XrsBury.pageEndBury(getString(R.string.study_pv_039));
    }

    private void getData() {
        // Only success is handled here; failures are left to the base callback and the load state
        // in mDataLoadEntity.
        mBllHomeWorkAnswerQuestion.getQuestionInfo(mDataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The first result element is expected to be an AnswerQuestionInfo; any other type
                // makes this cast throw.
                AnswerQuestionInfo answerQuestionInfo = (AnswerQuestionInfo) objData[0];
                // Without authority, the panel is shown but the list is left as it was, so a list
                // filled by an earlier load stays underneath.
                if (answerQuestionInfo.isHaveAuthority()) {
                    onHaveAnswerService();
                    fillData(answerQuestionInfo.getLstAnswerSubject());
                } else {
                    onNoHaveAnswerService();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep calling onEvent.
        EventBus.getDefault().unregister(this);
    }

    private void fillData(List<AnswerSubjectEntity> datas) {
        if (mAdapter == null) {
            // On the first call, a vertical LinearLayoutManager and a single item delegate are set
            // up before the adapter is attached to the RecyclerView.
            mAdapter = new RCommonAdapter<AnswerSubjectEntity>(this, datas);
            rvSubjects.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mAdapter.addItemViewDelegate(new AnswerSelectSubjectItem(this));
            rvSubjects.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(datas);
        }
        // This check runs after every fill, so each refresh with authority shows the rules again
        // until they have been confirmed once.
        if(!ShareDataManager.getInstance().getBoolean("sp_answer_have_read_rule",false, ShareDataManager.SHAREDATA_USER)){
            showRules();
        }
    }

    //有答题服务
    public void onHaveAnswerService() {
        vNoService.setVisibility(View.GONE);
    }

    //无答题服务
    public void onNoHaveAnswerService() {
        // The tip text is set every time the panel is shown.
        tvNoServiceTip.setText(R.string.title_nohave_answer_question_tip);
        vNoService.setVisibility(View.VISIBLE);
    }

    /**
     * POSTING mode runs this on the poster's thread, so the reload starts on whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AnswerEvent.UpdatePageEvent event) {
        // A refresh repeats only the question-info load; the separate service check from initData
        // is not run again.
        getData();
    }
}

package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorPaperContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter.JuniorQuestionEvent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorReqBody;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.ModuleParams;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.SubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.JuniorStudyPresenter;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page.AudioPlayerView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays one preview audio (question type "6"), the audio counterpart of JuniorVideoActivity: when
 * it ends, it submits the study result and may offer to go to practice.
 */
public class JuniorAudioActivity extends XrsBaseFragmentActivity implements AudioPlayerView.IPlayListener,
        JuniorPaperContract.ViewCallback {

    private AudioPlayerView audioPlayerView;
    private JuniorPreload.PreContentBean preContentBean;
    private JuniorPreload.StudyBean.ListBean listBean;
    private JuniorStudyPresenter mPresenter;
    private final JuniorReqBody mReqBody = new JuniorReqBody();
    private ModuleParams moduleParams;
    private String subType;
    private String type;
    private ConfirmAlertDialog practiceDialog;
    private boolean isPracticeFinished;
    private boolean isStudyFinished;

    /**
     * isAgain marks a replay: the list is narrowed to study modules and currentIndex refers to
     * that narrowed list.
     */
    public static void start2(Activity activity, String juniorPreloadJson, String jsonParams, int currentIndex, boolean isAgain) {
        Intent intent = new Intent(activity, JuniorAudioActivity.class);
        intent.putExtra("junior_preparation_data", juniorPreloadJson);
        intent.putExtra("extrakey_jsonparam", jsonParams);
        intent.putExtra("currentIndex", currentIndex);
        intent.putExtra("isAgain", isAgain);
        activity.startActivity(intent);
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initView() {
        audioPlayerView = new AudioPlayerView(this);
        setContentView(audioPlayerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        JuniorPreload juniorPreload = JsonUtil.jsonToObject(intent.getStringExtra("junior_preparation_data"), JuniorPreload.class);
        moduleParams = JsonUtil.jsonToObject(intent.getStringExtra("extrakey_jsonparam"), ModuleParams.class);
        int currentIndex = intent.getIntExtra("currentIndex", 0);
        boolean isAgain = intent.getBooleanExtra("isAgain", false);
        if (moduleParams != null) {
            mReqBody.setStuCouId(moduleParams.getStuCouId());
            mReqBody.setCatalogId(moduleParams.getCatalog());
            mReqBody.setOriginPlanId(moduleParams.getOriginPlanId());
            mReqBody.setCourseId(moduleParams.getCourseId());
            mReqBody.setClassId(moduleParams.getClassId());
            subType = moduleParams.getSubType();
            type = moduleParams.getType();
        }
        if (juniorPreload == null) {
            return;
        }
        List<JuniorPreload.PreContentBean> preContentList = new ArrayList<>();
        if (isAgain) {
            for (JuniorPreload.PreContentBean bean : juniorPreload.getPreContentList()) {
                if (bean.isStudyModule()) {
                    preContentList.add(bean);
                }
            }
        } else {
            preContentList = juniorPreload.getPreContentList();
        }
        preContentBean = preContentList.get(currentIndex);
        // When the button type is "15", the study result was already submitted.
        isStudyFinished = TextUtils.equals(preContentBean.getButtonType(), "15");
        if (XesEmptyUtils.isNotEmpty(preContentBean.getList())) {
            listBean = (JuniorPreload.StudyBean.ListBean) preContentBean.getList().get(0);
        }
        // On a replay, practice counts as finished; otherwise the next item's button type tells.
        if (isAgain) {
            isPracticeFinished = true;
        } else {
            JuniorPreload.PreContentBean nextContentBean = currentIndex + 1 < preContentList.size() ? preContentList.get(currentIndex + 1) : null;
            isPracticeFinished = TextUtils.equals(nextContentBean != null ? nextContentBean.getButtonType() : "", "15");
        }
        setupAudioView();
    }

    /**
     * Only the first ListBean and its first ContentBean are used, and the player is set up only for
     * question type "6" with an audio URL.
     */
    private void setupAudioView() {
        if (listBean == null || !TextUtils.equals(listBean.getQuestionType(), "6")) {
            return;
        }
        List<JuniorPreload.StudyBean.ListBean.ContentBean> contentList = listBean.getContent();
        if (XesEmptyUtils.isEmpty(contentList) || contentList.get(0) == null) {
            return;
        }
        String audioUrl = contentList.get(0).getAudioUrl();
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        audioPlayerView.setUrl(audioUrl);
        audioPlayerView.setPlayListener(this);
        audioPlayerView.setupPlayer(this);
    }

    private void showPracticeDialog() {
        practiceDialog = new ConfirmAlertDialog(this, getApplication(), false, 1);
        practiceDialog.setCancelShowText(getResources().getString(R.string.junior_do_not_practice));
        practiceDialog.setVerifyShowText(getResources().getString(R.string.junior_go_practice));
        practiceDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBury(R.string.click_03_133_001);
                practiceDialog.cancelDialog();
                EventBus.getDefault().post(new JuniorQuestionEvent(true));
                UmsAgentManager.systemLog(mContext, "juniorDispatch", "send_event_bus");
                finish();
            }
        });
        practiceDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBury(R.string.click_03_133_002);
                practiceDialog.cancelDialog();
            }
        });
        practiceDialog.initInfo(getResources().getString(R.string.dialog_complete_practice_title), "", 1);
        practiceDialog.showDialog();
    }

    @Override
    protected void onPause() {
        if (audioPlayerView != null) {
            audioPlayerView.pauseVoice();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (audioPlayerView != null) {
            audioPlayerView.releasePlayer();
        }
        super.onDestroy();
    }

    /**
     * After the first listening, study is submitted and the dialog waits for onSubmitSuccess. Once
     * study is finished, the dialog shows directly unless practice is also finished.
     */
    @Override
    public void onPlayComplete() {
        if (!isStudyFinished) {
            if (mPresenter == null) {
                mPresenter = new JuniorStudyPresenter(this);
            }
            mPresenter.studySubmit(listBean, mReqBody, type, subType);
        } else if (!isPracticeFinished) {
            showPracticeDialog();
        }
    }

    @Override
    public void onSubmitSuccess(SubmitResult result) {
        isStudyFinished = true;
        if (!isPracticeFinished) {
            showPracticeDialog();
        }
    }

    @Override
    public void onSubmitFailure(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            XesToastUtils.showToast(msg);
        }
    }

    private void clickBury(int resId) {
        if (moduleParams != null) {
            XrsBury.clickBury(getString(resId), moduleParams.getSubjectId(), moduleParams.getCourseId(),
                    moduleParams.getClassId(), moduleParams.getPlanId(), moduleParams.getGradeId());
        } else {
            XrsBury.clickBury(getString(resId), "", "", "", "", "");
        }
    }
}

/*
 * Plays one preview video in forced landscape and reports its completion. initData reads the JSON
 * extras from the launching intent and picks the item at currentIndex, from the full list or, when
 * replaying, from only the study modules. It derives two flags from button type "15": one for the
 * chosen item and one for the item after it. A player is built only when that item's first entry
 * has question type "4" and a non-empty video URL. When playback ends, onPlayComplete either
 * submits study progress through JuniorStudyPresenter or offers a practice dialog; confirming it
 * posts a JuniorQuestionEvent on EventBus and closes the screen. In replay mode, a bottom tab
 * opens a popup for switching between study videos.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.play.entity.ControlBottomTab;
import com.evrirex.parentsmeeting.module.play.item.TabAdapter;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorPaperContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter.JuniorQuestionEvent;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnVideoPlayListener;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorReqBody;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.ModuleParams;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.SubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.JuniorStudyPresenter;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.video.JuniorMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.video.PopupPreview;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.video.VideoPlayerController;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JuniorVideoActivity extends XrsBaseFragmentActivity implements OnVideoPlayListener,
        JuniorPaperContract.ViewCallback {

    private JuniorPreload juniorPreload;
    private JuniorPreload.PreContentBean preContentBean;
    private JuniorPreload.StudyBean.ListBean listBean;
    private JuniorPreload.StudyBean.ListBean.ContentBean contentBean;
    private RelativeLayout rlVideoContainer;
    private VideoPlayerController playerController;
    PopupPreview popupPreview;
    private JuniorStudyPresenter mPresenter;
    private JuniorReqBody mReqBody = new JuniorReqBody();
    private ModuleParams moduleParams;
    private String jsonParams;
    private String subType;
    private String type;
    private ConfirmAlertDialog practiceDialog;
    private boolean isAgain;
    private boolean isPracticeFinished;
    private boolean isStudyFinished;
    private List<JuniorPreload.PreContentBean> preContentList;

    /**
     * Passes no index or replay flag, so initData falls back to index 0 and isAgain false.
     */
    public static void start(Activity activity, String juniorPreloadJson, String jsonParams) {
        Intent intent = new Intent(activity, JuniorVideoActivity.class);
        intent.putExtra("junior_preparation_data", juniorPreloadJson);
        intent.putExtra("extrakey_jsonparam", jsonParams);
        activity.startActivity(intent);
    }

    /**
     * When isAgain is true, currentIndex counts within the filtered list of study-module items,
     * not the full preload list.
     */
    public static void start2(Activity activity, String juniorPreloadJson, String jsonParams, int currentIndex, boolean isAgain) {
        Intent intent = new Intent(activity, JuniorVideoActivity.class);
        intent.putExtra("junior_preparation_data", juniorPreloadJson);
        intent.putExtra("extrakey_jsonparam", jsonParams);
        intent.putExtra("currentIndex", currentIndex);
        intent.putExtra("isAgain", isAgain);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XesBusinessUtils.setSteep(this, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Landscape is requested again on every resume and configuration change, before the super
        // call.
        setHorizontalScreen(this);
        super.onResume();
        // playerController stays null when there was no preload, no list entry, a question type
        // other than "4", or an empty video URL, so every lifecycle call checks it first.
        if (playerController != null) {
            playerController.resume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setHorizontalScreen(this);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Overridden with an empty body so this hook does nothing here; landscape comes only from
     * setHorizontalScreen.
     */
    @Override
    public void setPadOrientationIfNeed() {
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
        setContentView(R.layout.activity_junior_video_layout);
        // initVideoView attaches the player to this container, so it must be found before
        // setupVideoView runs.
        rlVideoContainer = findViewById(R.id.rl_video_player);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String juniorPreloadJson = intent.getStringExtra("junior_preparation_data");
        jsonParams = intent.getStringExtra("extrakey_jsonparam");
        juniorPreload = JsonUtil.jsonToObject(juniorPreloadJson, JuniorPreload.class);
        moduleParams = JsonUtil.jsonToObject(jsonParams, ModuleParams.class);
        int currentIndex = intent.getIntExtra("currentIndex", 0);
        isAgain = intent.getBooleanExtra("isAgain", false);
        // If the params JSON fails to parse, the request body keeps its defaults and type and
        // subType stay null, and both are still passed to the presenter on submit.
        if (moduleParams != null) {
            mReqBody.setStuCouId(moduleParams.getStuCouId());
            mReqBody.setCatalogId(moduleParams.getCatalog());
            mReqBody.setOriginPlanId(moduleParams.getOriginPlanId());
            mReqBody.setCourseId(moduleParams.getCourseId());
            mReqBody.setClassId(moduleParams.getClassId());
            subType = moduleParams.getSubType();
            type = moduleParams.getType();
        }
        if (juniorPreload != null) {
            preContentList = new ArrayList<>();
            // In replay, the list is rebuilt from only the study-module items, so currentIndex and
            // the popup positions both refer to this shorter list.
            if (isAgain) {
                // This local variable shadows the field; the filtered items go into
                // this.preContentList, which was created just above.
                List<JuniorPreload.PreContentBean> preContentList = juniorPreload.getPreContentList();
                for (JuniorPreload.PreContentBean bean : preContentList) {
                    if(bean.isStudyModule()) {
                        this.preContentList.add(bean);
                    }
                }
            } else {
                preContentList = juniorPreload.getPreContentList();
            }

            // currentIndex must be a valid position in the chosen list, because get is called
            // without a bounds check.
            preContentBean = preContentList.get(currentIndex);
            // When this is true, onPlayComplete skips the study submit and goes straight to the
            // practice offer.
            isStudyFinished = TextUtils.equals(preContentBean.getButtonType(), "15");
            if (XesEmptyUtils.isNotEmpty(preContentBean.getList())) {
                // Only the first entry of the item's list is used, and it is cast to the study
                // list bean type.
                listBean = (JuniorPreload.StudyBean.ListBean) preContentBean.getList().get(0);
            }
            if (isAgain) {
                // Replay marks practice as done, so the practice dialog never appears in this
                // mode.
                isPracticeFinished = true;
            } else {
                // Outside replay, the flag comes from the next item instead. For example, at index
                // 2 in a 3-item list, index 3 is out of range, so nextContentBean stays null; ""
                // is compared with "15", which gives false, so the dialog can still show.
                currentIndex = currentIndex + 1;
                JuniorPreload.PreContentBean nextContentBean = null;
                if (currentIndex < preContentList.size()) {
                    nextContentBean = preContentList.get(currentIndex);
                }
                isPracticeFinished = TextUtils.equals(nextContentBean != null ? nextContentBean.getButtonType() : "", "15");
            }
            setupVideoView();
        }
    }

    private void setupVideoView() {
        // Without a list entry, the screen stays empty and no player is built.
        if (listBean == null) return;
        List<JuniorPreload.StudyBean.ListBean.ContentBean> contentList = listBean.getContent();
        if (XesEmptyUtils.isNotEmpty(contentList)) {
            contentBean = contentList.get(0);
        }
        // Only question type "4" gets a player; the content bean is still set for other types but
        // goes unused.
        if (TextUtils.equals(listBean.getQuestionType(), "4")) {
            initVideoView();
        }
    }

    private void showPracticeDialog() {
        // A new dialog is built each time it is shown, replacing the earlier reference.
        practiceDialog = new ConfirmAlertDialog(this, getApplication(), false, 1);
        practiceDialog.setCancelShowText(getResources().getString(R.string.junior_do_not_practice));
        practiceDialog.setVerifyShowText(getResources().getString(R.string.junior_go_practice));
        String s = getResources().getString(R.string.dialog_complete_practice_title);
        practiceDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBury(R.string.click_03_133_001);
                practiceDialog.cancelDialog();
                // Posts a JuniorQuestionEvent(true) to any EventBus subscriber, logs it, and then
                // finishes this screen.
                EventBus.getDefault().post(new JuniorQuestionEvent(true));
                UmsAgentManager.systemLog(mContext, "juniorDispatch", "send_event_bus");
                finish();
            }
        });
        practiceDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only records the click and closes the dialog; the activity stays open on
                // the finished video.
                clickBury(R.string.click_03_133_002);
                practiceDialog.cancelDialog();
            }
        });
        practiceDialog.initInfo(s, "", 1);
        practiceDialog.showDialog();
    }

    /**
     * 视频视图
     */
    private void initVideoView() {
        if (contentBean == null) {
            return;
        }
        String videoUrl = contentBean.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        playerController = VideoPlayerController.get(this, this);
        playerController.onCreateView(rlVideoContainer, isAgain);
        if (isAgain) {
            // Hiding the bottom controls also closes the item popup, so the popup does not stay
            // open over hidden controls.
            playerController.setOnHideListener(new JuniorMediaControllerBottom.OnHideListener() {
                @Override
                public void hide() {
                    if (popupPreview != null) {
                        popupPreview.dismiss();
                    }
                }
            });
            playerController.setMuchTabListener(new TabAdapter.TabClickListener() {
                @Override
                public void click(View view, int pos, ControlBottomTab bottomTab) {
                    // The popup is created on the first tab click and reused after that; it lists
                    // the same preContentList that was chosen in initData.
                    if (popupPreview == null) {
                        popupPreview = new PopupPreview(JuniorVideoActivity.this, preContentList, new RCommonAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                // Switches the video in place from the clicked item's first list
                                // entry and its first content, so each listed item must have both.
                                // The title and the original preContentBean field are left as they
                                // were.
                                JuniorPreload.PreContentBean preContentBean = preContentList.get(position);
                                JuniorPreload.StudyBean.ListBean.ContentBean contentBean =
                                        preContentBean.getList().get(0).getContent().get(0);
                                String videoUrl = contentBean.getVideoUrl();
                                String title = preContentBean.getTitle();
                                playerController.onBindDataNew(videoUrl, title);
                                popupPreview.dismiss();
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                return false;
                            }
                        });
                    }
                    // A popup that is already open is only refreshed; otherwise it is shown next
                    // to the tapped tab.
                    if (popupPreview.isShowing()) {
                        popupPreview.update();
                    } else {
                        int[] location = new int[2];
                        view.getLocationInWindow(location);
                        int width = view.getWidth();
                        int height = view.getHeight();
                        // x is the tab's left edge minus three quarters of its width, using
                        // integer division first (width 90 gives 90/4*3 = 66). y is three tab
                        // heights plus 6dp, both measured from the bottom-start corner.
                        popupPreview.showAtLocation(view, Gravity.BOTTOM | Gravity.START, location[0] - width / 4 * 3, 3 * height + XesDensityUtils.dp2px(6.0F));
                    }
                }
            });
        }
        // The title comes from the item chosen in initData.
        String title = preContentBean.getTitle();
        playerController.onBindData(videoUrl, title);
    }

    @Override
    protected void onPause() {
        // Pauses the player before the base class's onPause, and the matching resume runs after
        // super.onResume.
        if (playerController != null) {
            playerController.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down; the player is never created again
        // in this activity.
        if (playerController != null) {
            playerController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPlayComplete() {
        if(!isStudyFinished) {
            // The presenter is created the first time a video finishes and reused after that, so
            // each later completion submits again while isStudyFinished stays false.
            if (mPresenter == null) {
                mPresenter = new JuniorStudyPresenter(this);
            }
            // The result comes back through onSubmitSuccess or onSubmitFailure.
            mPresenter.studySubmit(listBean, mReqBody, type, subType);
        } else {
            // Study was already marked done, so no submit is made; only the practice offer
            // remains, unless practice is also done.
            if(!isPracticeFinished) {
                showPracticeDialog();
            }
        }
    }

    @Override
    public void onSubmitSuccess(SubmitResult result) {
        // The practice dialog is offered only after a successful submit; the SubmitResult itself
        // is not read.
        if(!isPracticeFinished) {
            showPracticeDialog();
        }
    }

    @Override
    public void onSubmitFailure(String msg) {
        // On failure, only a non-empty message is shown; there is no retry, and the practice
        // dialog does not appear.
        if (!TextUtils.isEmpty(msg)) {
            XesToastUtils.showToast(msg);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // The page-view parameters are returned as a JSON string, with empty strings when the
        // params failed to parse.
        JSONObject object = new JSONObject();
        try {
            object.put("grade_id", moduleParams == null ? "" : moduleParams.getGradeId());
            object.put("subject_id", moduleParams == null ? "" : moduleParams.getSubjectId());
            object.put("course_id", moduleParams == null ? "" : moduleParams.getCourseId());
            object.put("class_id", moduleParams == null ? "" : moduleParams.getClassId());
            object.put("plan_id", moduleParams == null ? "" : moduleParams.getPlanId());
            return object.toString();
        } catch (JSONException e) {
            // If building the JSON fails, the error is logged and the base class's parameters are
            // used instead.
            XrsCrashReport.d(getLocalClassName(), e.getMessage());
        }
        return super.getPvBuryParams();
    }

    /**
     * 点击埋点
     */
    private void clickBury(int resId) {
        // Reports the click with the string resource as the event key, passing the module's ids,
        // or empty strings if the params are missing.
        if (moduleParams != null) {
            XrsBury.clickBury(getString(resId), moduleParams.getSubjectId(), moduleParams.getCourseId(),
                    moduleParams.getClassId(), moduleParams.getPlanId(), moduleParams.getGradeId());
        } else {
            XrsBury.clickBury(getString(resId), "", "", "", "", "");
        }
    }

    private void setHorizontalScreen(Activity activity) {
        // Orientation is requested only when it differs, so repeated calls from onResume and
        // onConfigurationChanged do not request it again.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}

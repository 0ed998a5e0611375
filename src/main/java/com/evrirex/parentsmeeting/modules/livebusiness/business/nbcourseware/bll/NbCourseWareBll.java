/*
 * Coordinates NB experiment interactions in a live or playback class: opening and closing the
 * experiment page, loading its test data and submitting answers. doNbExperiment picks a pager for
 * the experiment type, adds its view to the question layer and keeps it in nbExperimentView
 * alongside currentExperiment. getTestInfo and submitResult both read currentExperiment, so an
 * experiment must have been opened before either is called. Endpoint URLs are read once from the
 * live plugin config, and the NB token and pid returned by nbLogin are kept for the object's
 * lifetime, so later non-free experiments skip the login.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.bll;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.NbExperimentLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbExperimentEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbExperimentInfoParams;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbResultSubmitParams;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.http.NbHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.pager.INbExperimentView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.pager.NbExperimentX5Pager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.pager.NbFreeExperimentX5Pager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class NbCourseWareBll extends BusinessBaseBll implements INbCourseWarePresenter {
    /**
     * The URLs are set only in the constructor from plugin properties. mNbToken and mPid are
     * written only from nbLogin's response and never reset.
     */
    private String mNbLoginUrl, mResultUrl, mTestInfoUrl, mNbToken, mPid,mNubmitUrl;
    /**
     * The last experiment opened. colseExperitment does not clear it, so after a close it still
     * names the previous interaction; doNbExperiment's duplicate check compares against it.
     */
    private NbExperimentEntity currentExperiment;
    /**
     * The page currently on screen, or null when none is open. It is replaced on every open and
     * nulled by colseExperitment.
     */
    private INbExperimentView nbExperimentView;
    private final LiveHttpAction mLiveHttpAction;
    private  LiveHttpManager liveHttpManager;
    private NbHttpManager nbHttpManager;
    private LiveViewAction mViewManager;
    private boolean mPlayback;
    public NbCourseWareBll(Context context, LiveViewAction viewAction, LiveHttpManager liveHttpManager, LiveGetInfo getInfo,
                           LiveHttpAction liveHttpAction, boolean isPlayback) {
        super(context, viewAction,getInfo);
        mPlayback = isPlayback;
        mViewManager = viewAction;
        mLiveHttpAction = liveHttpAction;
        this.liveHttpManager = liveHttpManager;
        nbHttpManager = new NbHttpManager(mLiveHttpAction);
        // If no plugin is registered for module id 69, all four URLs stay null and are passed as
        // null to the HTTP calls.
        LivePlugin livePlugin = mGetInfo.getLivePluginByModuleId(69);
        if (livePlugin != null) {
            Map<String,String> plugin = livePlugin.properties;
            mResultUrl = plugin.get("getNBStatisticResult");
            mNbLoginUrl =  plugin.get("nbLogin");
            mTestInfoUrl = plugin.get("getNBTestInfo");
            mNubmitUrl = plugin.get("submitNBResult");

        }
    }

    /**
     * Opens an experiment when isOpen is true and ends it when false. An open for the interaction
     * id already held in currentExperiment is ignored, even if that experiment was closed
     * meanwhile. Any other open first tears down the current page, so at most one experiment page
     * is shown at a time.
     */
    public void doNbExperiment(NbExperimentEntity experimentEntity, boolean isOpen, String signalType) {
        if (isOpen){
            if (currentExperiment !=null && currentExperiment.getInteractId().equals(experimentEntity.getInteractId())){
                return;
            }
            colseExperitment();
            currentExperiment = experimentEntity;
            currentExperiment.setPlayback(mPlayback);
            // Type 1 builds the free pager from the entity as received. Type 0 first gets the
            // result URL, the grade and the first subject id, or "-1" when the info has none; for
            // example, subject ids {"3","5"} give "3".
            if(experimentEntity.getExperitype() == 1){//独立实验
                NbExperimentLog.nbFreeExpriSno_2_0(mContext,mPlayback,experimentEntity.getInteractId(),signalType);
                nbExperimentView = new NbFreeExperimentX5Pager(mContext,experimentEntity,NbCourseWareBll.this, NbCourseWareBll.this);
            }else if(experimentEntity.getExperitype() == 0){//追加实验
                NbExperimentLog.nbExpriSno_2_0(mContext,mPlayback,experimentEntity.getInteractId(),signalType);
                    experimentEntity.setResultUrl(mResultUrl);
                    experimentEntity.setGradeId(mGetInfo.getGrade()+"");
                    experimentEntity.setSubjectId(mGetInfo.getSubjectIds() != null && mGetInfo.getSubjectIds().length > 0 ? mGetInfo.getSubjectIds()[0] : "-1");
                    nbExperimentView = new NbExperimentX5Pager(mContext,experimentEntity,NbCourseWareBll.this, NbCourseWareBll.this,mViewManager);
            }
            mViewManager.addView(LiveVideoLevel.LEVEL_QUES,nbExperimentView.getRootView());
        } else {
            // End path: in live mode, unanswered questions held by QuestionManager are submitted
            // first; in playback this step is skipped.
            if(!mPlayback) {
                QuestionManager.getInstance().submitUnAnswer(liveHttpManager);
            }
            // The page is asked to submit its data at once, but its view is removed only 5 000 ms
            // later by a Runnable posted on its root view.
            if(nbExperimentView != null) {
                nbExperimentView.submitData();
                BigLiveToast.showToast("3s后老师将结束实验");
                // closingView pins the page being ended. If another experiment has replaced
                // nbExperimentView before the delay fires, the check below leaves the new page
                // alone.
                final INbExperimentView closingView = nbExperimentView;
                closingView.getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (nbExperimentView == closingView) {
                            colseExperitment();
                        }
                    }
                },5 * 1000);
            }
        }
    }

    /**
     * Destroys the page before removing its root view, then nulls the field. A second call, or a
     * call with nothing open, does nothing.
     */
    @Override
    public void colseExperitment() {
        if (nbExperimentView!=null){
            nbExperimentView.destroy();
            mViewManager.removeView(nbExperimentView.getRootView());
            nbExperimentView = null;
        }
    }

    /**
     * Builds the submit params from currentExperiment and mGetInfo and stores them in
     * QuestionManager as an AnswerStateEntity with isAnswer 1 and the params as JSON. It then
     * posts the same params to mNubmitUrl with the caller's callback. The local save happens
     * before the request, so it is kept whatever the network result. currentExperiment must be
     * set, and mGetInfo.getId() must be a decimal integer, or Integer.valueOf throws.
     */
    @Override
    public void submitResult(String content, int isForce, long answerTimeDuration, HttpCallBack httpCallBack) {
        NbResultSubmitParams nbResultSubmitParams = new NbResultSubmitParams();
        nbResultSubmitParams.setAnswerTimeDuration(answerTimeDuration);
        nbResultSubmitParams.setBizId(mGetInfo.getBizId());
        nbResultSubmitParams.setIsForce(isForce);
        nbResultSubmitParams.setInteractionId(currentExperiment.getInteractId());
        nbResultSubmitParams.setCourseWareId(currentExperiment.getCoursewareId());
        nbResultSubmitParams.setUserResult(content);
        nbResultSubmitParams.setPackageId(currentExperiment.getPackageId());
        nbResultSubmitParams.setPageId(currentExperiment.getPageIds());
        nbResultSubmitParams.setPlanId(Integer.valueOf(mGetInfo.getId()));
        nbResultSubmitParams.setSourceId(1);
        AnswerStateEntity answerStateEntity = new AnswerStateEntity();
        answerStateEntity.setSubmitUrl(mNubmitUrl);
        answerStateEntity.setIsAnswer(1);
        answerStateEntity.setPlanId(mGetInfo.getId());
        // getsTime() is multiplied by 1000 as a long, which treats it as seconds, and the result
        // is formatted as yyyyMMdd in the default time zone.
        answerStateEntity.setPlanDate(new SimpleDateFormat("yyyyMMdd").format(new Date(mGetInfo.getsTime()*1000l)));
        answerStateEntity.setInterectionId(currentExperiment.getInteractId());
        answerStateEntity.setAnswerData(JSON.toJSONString(nbResultSubmitParams));
        answerStateEntity.setTestType(116);
        QuestionManager.getInstance().saveAnswerState(answerStateEntity);
        nbHttpManager.submitResult(mNubmitUrl,nbResultSubmitParams,httpCallBack);

    }

    /**
     * Delivers the experiment's test data to httpCallBack. A cached string from QuestionManager,
     * keyed by live, courseware, package, page and interaction ids, is used if it parses as JSON;
     * otherwise the data is requested from mTestInfoUrl. Free experiments (experitype 1) skip the
     * token check. Other experiments need mNbToken and otherwise go through nbLogin, which calls
     * back into this method once a token is held.
     */
    @Override
    public void getTestInfo(final HttpCallBack httpCallBack) {
        if (isFreeExpriment(currentExperiment)){
            // The free path copies the token and pid as well; they are still null here if no login
            // has happened in this object.
            currentExperiment.setNbToken(mNbToken);
            currentExperiment.setPid(mPid);
            String answerStateEntity = QuestionManager.getInstance().getQuestion(currentExperiment.getLiveId(), String.valueOf(currentExperiment.getCoursewareId()),
                    String.valueOf(currentExperiment.getPackageId()), currentExperiment.getPageIds(), currentExperiment.getInteractId());
            if (!TextUtils.isEmpty(answerStateEntity)) {
                try {
                    ResponseEntity responseEntity = new ResponseEntity();
                    JSONObject jsonObject = new JSONObject(answerStateEntity);
                    responseEntity.setJsonObject(jsonObject);
                    // onPmSuccess may throw. Such an exception, like a JSON parse failure, is
                    // caught below, and the method falls through to the network request, so the
                    // callback then also receives the network result.
                    httpCallBack.onPmSuccess(responseEntity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NbExperimentInfoParams infoParams = new NbExperimentInfoParams();
            infoParams.setBizId(mGetInfo.getBizId());
            infoParams.setPlanId(Integer.valueOf(mGetInfo.getId()));
            infoParams.setInteractionId(currentExperiment.getInteractId());
            infoParams.setCourseWareId(currentExperiment.getCoursewareId());
            infoParams.setPackageId(currentExperiment.getPackageId());
            infoParams.setPageIds(currentExperiment.getPageIds());
            nbHttpManager.nbTestInfoGet(mTestInfoUrl,infoParams,httpCallBack);
        }else {

            // Non-free experiments also get the plan id, biz id and pid stamped onto
            // currentExperiment before their data is loaded.
            if (!TextUtils.isEmpty(mNbToken)) {
                    currentExperiment.setNbToken(mNbToken);
                currentExperiment.setPlanId(Integer.valueOf(mGetInfo.getId()));
                currentExperiment.setBizId(mGetInfo.getBizId());
                currentExperiment.setPid(mPid);
                String answerStateEntity = QuestionManager.getInstance().getQuestion(currentExperiment.getLiveId(), String.valueOf(currentExperiment.getCoursewareId()),
                        String.valueOf(currentExperiment.getPackageId()), currentExperiment.getPageIds(), currentExperiment.getInteractId());
                if (!TextUtils.isEmpty(answerStateEntity)) {
                    try {
                        ResponseEntity responseEntity = new ResponseEntity();
                        JSONObject jsonObject = new JSONObject(answerStateEntity);
                        responseEntity.setJsonObject(jsonObject);
                        httpCallBack.onPmSuccess(responseEntity);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                NbExperimentInfoParams infoParams = new NbExperimentInfoParams();
                infoParams.setBizId(mGetInfo.getBizId());
                infoParams.setPlanId(Integer.valueOf(mGetInfo.getId()));
                infoParams.setInteractionId(currentExperiment.getInteractId());
                infoParams.setCourseWareId(currentExperiment.getCoursewareId());
                infoParams.setPackageId(currentExperiment.getPackageId());
                infoParams.setPageIds(currentExperiment.getPageIds());
                nbHttpManager.nbTestInfoGet(mTestInfoUrl,infoParams,httpCallBack);
                } else {
                // With no token yet, nbLogin fetches one and calls getTestInfo again, where this
                // branch is then skipped. A login response without a token ends in onPmFailure
                // instead, so the two methods cannot loop.
                nbLogin(httpCallBack);
            }
        }
    }

    /**
     * Null-safe type check: a null entity, or any experitype other than 1, counts as not free.
     */
    private boolean isFreeExpriment(NbExperimentEntity nbExperimentEntity){
        if (nbExperimentEntity !=null && nbExperimentEntity.getExperitype() == 1){
            return true;
        }
        return false;
    }

    /**
     * Logs in to NB with the biz id, plan id, student id and nickname; the plan and student ids
     * must parse as integers. On success, token and pid are stored and both must be non-empty to
     * go on to getTestInfo; otherwise the caller gets onPmFailure with a message. Errors and
     * failures are passed on to the caller's callback after the base handling.
     */
    private void nbLogin(final HttpCallBack httpCallBack) {
        nbHttpManager.nbLogin(mNbLoginUrl, mGetInfo.getBizId(), Integer.valueOf(mGetInfo.getId()),
                Integer.valueOf(LiveAppUserInfo.getInstance().getStuId()), LiveAppUserInfo.getInstance().getNickName(),2, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        mNbToken = jsonObject.optString("token", "");
                        mPid = jsonObject.optString("pid", "");
                        if (TextUtils.isEmpty(mNbToken) || TextUtils.isEmpty(mPid)) {
                            httpCallBack.onPmFailure(null, "Nbtoken获取失败");
                        } else {
                            getTestInfo(httpCallBack);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        httpCallBack.onPmError(responseEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String errMsg) {
                        super.onPmFailure(error, errMsg);
                        httpCallBack.onPmFailure(error, errMsg);
                    }
                });
    }

    /**
     * If the page does not handle the back press itself (onUserBackPressed returns false), a
     * confirm dialog appears, and confirming closes the experiment. The dialog warns that the
     * student returns to the live room and cannot re-enter. With no page open, the back press is
     * ignored here.
     */
    @Override
    public void onBack(LiveBasePager basePager) {
        if(nbExperimentView != null && !nbExperimentView.onUserBackPressed()) {
            ConfirmAlertDialog mConfirmAlertDialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(), false, 2);
            mConfirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colseExperitment();
                }
            });
            mConfirmAlertDialog.setDarkStyle();
            mConfirmAlertDialog.initInfo("确定关闭实验吗?","关闭后将回到直播间,无法重进");
            mConfirmAlertDialog.showDialog();
        }
    }
}

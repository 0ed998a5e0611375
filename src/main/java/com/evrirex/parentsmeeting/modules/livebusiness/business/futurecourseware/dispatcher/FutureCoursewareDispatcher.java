/*
 * Loads and shows a courseware question for a live or playback lesson, and closes it again.
 * loadCourseWare saves the request parameters in fields and sets hasShowQuestion, then
 * getFutureCourseWareTest takes the question JSON from the QuestionManager cache, or fetches it
 * over HTTP when the cache is empty or cannot be parsed. getQuestionInfoSuccessHandle sends JSON
 * with packageAttr 8 to a new VoiceAnswerBll, whose switch callback may later pass it on to
 * FutureCourseWareBll; it parses any other JSON straight for FutureCourseWareBll. A failed request
 * shows a retry dialog that runs the fetch again. closeCourseWare clears the flag, so results that
 * arrive later are dropped, and closes the question on the main thread.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.FutureCourseWareBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.FutureCourseWareSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voiceanswer.VoiceAnswerBll;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import org.json.JSONObject;

/**
 * 大班未来课件业务流程
 */
public class FutureCoursewareDispatcher {

    /**
     * Collaborators passed in by the constructor and handed on to every business object this class
     * creates.
     */
    Context mContext;
    LiveGetInfo mGetInfo;
    LiveViewAction mLiveViewAction;
    LiveHttpAction mLiveHttpAction;
    FutureCourseWareBll mFutureCourseWareBll;
    /**
     * Set by loadCourseWare and cleared by closeCourseWare; while false,
     * getQuestionInfoSuccessHandle ignores incoming question data and closeCourseWare does
     * nothing.
     */
    private boolean hasShowQuestion;
    /**
     * Created on the first fetch and reused by later fetches and retries.
     */
    private QuestionBusiness mBusiness;

    /**
     * Helper for the current voice question; it is replaced on each voice question and set to null
     * on close or destroy.
     */
    VoiceAnswerBll mVoiceAnswerBll;
    private LogToFile mLogtf;

    /**
     * Reset to false at the start of every fetch and set to true only when the packageAttr 8
     * branch is taken.
     */
    boolean mIsVoiceAnswer;
    boolean mIsPlayBack;
    LiveAndBackDebug mLiveAndBackDebug;

    /**
     * Request parameters saved by loadCourseWare, so a retry from the dialog asks for the same
     * question again.
     */
    int mPackageId;
    String mPageIds;
    int mCourseWareId;
    int mTime;
    String mInteractId;
    int mLoadType;

    /**
     * isPlayBack is a boxed Boolean that is unboxed into a primitive field, so passing null throws
     * a NullPointerException.
     */
    public FutureCoursewareDispatcher(Context context, LiveGetInfo getInfo, LiveViewAction liveViewAction,
                                      LiveHttpAction httpAction, Boolean isPlayBack,
                                      LiveAndBackDebug mLiveAndBackDebug) {
        mContext = context;
        mGetInfo = getInfo;
        mLiveViewAction = liveViewAction;
        mLiveHttpAction = httpAction;
        mIsPlayBack = isPlayBack;
        this.mLiveAndBackDebug = mLiveAndBackDebug;
        mLogtf = new LogToFile(context, "LiveNewFutureWebBusiness");
    }

    /**
     * 未来课件入口
     */
    public void loadCourseWare(int packageId, String pageIds, int courseWareId, int time, String interactId, int loadType) {
        mPackageId = packageId;
        mPageIds = pageIds;
        mCourseWareId = courseWareId;
        mTime = time;
        mInteractId = interactId;
        mLoadType = loadType;
        // Set before the fetch, because a cached question is posted to the main thread and must
        // pass the hasShowQuestion check there.
        hasShowQuestion = true;
        // A failure while adding the log field is only reported to the crash reporter; the
        // question still loads.
        try {
            mLogtf.addCommon("interactId", interactId);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException("LiveNewFutureWebBusiness", e));
        }
        getFutureCourseWareTest();
    }

    /**
     * Runs once per load: the flag is cleared at once, so a second call before the next
     * loadCourseWare does nothing.
     */
    public void closeCourseWare() {
        if (hasShowQuestion) {
            hasShowQuestion = false;
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    closeQuestion();
                }
            });
        }
    }

    /**
     * Order: the voice helper is asked to collect its question, with a callback that closes the
     * courseware, then it is destroyed and dropped; the courseware is closed directly; last, the
     * retry dialog is dismissed if it is showing.
     */
    private void closeQuestion() {
        if (mVoiceAnswerBll != null) {
            mVoiceAnswerBll.collectQuestion(null, new IStopQuestionSwichToOTher() {
                @Override
                public void stopQuestionSwichToOTher(JSONObject object) {
                    if (mFutureCourseWareBll != null) {
                        mFutureCourseWareBll.closeCourseWare();
                    }
                }
            });
            mVoiceAnswerBll.onDestroy();
            mVoiceAnswerBll = null;
        }
        if (mFutureCourseWareBll != null) {
            mFutureCourseWareBll.closeCourseWare();
        }
        if (null != alertDialog) {
            if (alertDialog.isDialogShow()) {
                alertDialog.cancelDialog();
            }
        }
    }

    /**
     * Releases the business objects only; the dialog and hasShowQuestion are left as they are.
     */
    public void onDestroy(){
        if (mFutureCourseWareBll != null) {
            mFutureCourseWareBll.onDestroy();
        }
        if (mVoiceAnswerBll != null) {
            mVoiceAnswerBll.onDestroy();
            mVoiceAnswerBll = null;
        }
    }

    /**
     * 获取课件列表
     */
    public void getFutureCourseWareTest() {
        mIsVoiceAnswer = false;
        if (mBusiness == null) {
            mBusiness = new QuestionBusiness(mLiveHttpAction);
        }
        // The cache is keyed by room id, courseware id, package id, page ids and interact id;
        // String.valueOf turns a null mPageIds into the text "null".
        String question = QuestionManager.getInstance().getQuestion(mGetInfo.getId(), String.valueOf(mCourseWareId),
                String.valueOf(mPackageId), String.valueOf(mPageIds), mInteractId);
        // On a cache hit the parsed JSON is handled on the main thread and the network is skipped;
        // if the cached text does not parse, the code falls through to the request.
        if (!TextUtils.isEmpty(question)) {
            try {
                final JSONObject json = new JSONObject(question);
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getQuestionInfoSuccessHandle(json);
                    }
                });
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The request URL is read from the room properties, not built here.
        String getCourseWareUrl = mGetInfo.getProperties(
                59, "getCourseWare");
        // 大班获取未来课件
        mBusiness.getBigQuestionTestInfo(getCourseWareUrl, 0, mGetInfo.getBizId(), mGetInfo.getId(), mCourseWareId,
                mPackageId, mPageIds, null, mInteractId, mLoadType, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject object = (JSONObject) responseEntity.getJsonObject();
                        getQuestionInfoSuccessHandle(object);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // Both error paths show the message, log the failure and offer the retry
                        // dialog.
                        XESToastUtils.showToast(responseEntity.getErrorMsg());
                        mLogtf.d("大班未来课件_拉题失败");
                        showGetCourseDialog();
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XESToastUtils.showToast(msg);
                        mLogtf.d("大班未来课件_拉题失败");
                        showGetCourseDialog();
                    }
                });
    }

    /**
     * 拉题成功分发
     */
    private void getQuestionInfoSuccessHandle(JSONObject object) {
        // Drops null data and any result that arrives after closeCourseWare.
        if (object == null || !hasShowQuestion) return;
        if (object.optInt("packageAttr") == 8) {
            mIsVoiceAnswer = true;
            // The voice branch parses with fastjson into the response entity; the other branch
            // uses Gson.
            CourseWarePageResponseEntity pageResponseEntity = JSON.parseObject(object.toString(), CourseWarePageResponseEntity.class);
            if (pageResponseEntity == null) {
                BigLiveToast.showToast("返回数据解析出错", mGetInfo.isBigLivePrimarySchool());
                return;
            }
            // A question already answered is refused during live only; in playback it opens again.
            if (pageResponseEntity.getIsAnswer() == 1 && !mIsPlayBack) {
                BigLiveToast.showToast("本题已作答", mGetInfo.isBigLivePrimarySchool());
                return;
            }
            // The previous voice helper is destroyed before it is replaced, so only one is active
            // at a time.
            if (mVoiceAnswerBll != null) {
                mVoiceAnswerBll.onDestroy();
            }
            mVoiceAnswerBll = new VoiceAnswerBll(mContext, mGetInfo, mLiveViewAction, mLiveHttpAction, mIsPlayBack, 3, mLiveAndBackDebug);
            // Copies the saved request parameters onto the parsed entity before handing it over.
            pageResponseEntity.setPackageId(mPackageId);
            pageResponseEntity.setCourseWareId(mCourseWareId);
            pageResponseEntity.setPageIds(mPageIds);
            pageResponseEntity.setInteractIds(mInteractId);
            // The switch callback repeats the checks of the non-voice branch on the JSON it
            // receives: a missing page list returns silently, an answered live question or an
            // empty page list shows a toast, and otherwise the pages load into
            // FutureCourseWareBll.
            mVoiceAnswerBll.pubQuestion(object, pageResponseEntity, mLoadType, mTime, new ISwitchToOther() {
                                            @Override
                                            public void switchToOther(JSONObject object, CourseWarePageResponseEntity
                                                    responseEntity, int loadType, int time) {
                                                CourseWarePageEntity courseWarePageEntity =
                                                        new Gson().fromJson(object.toString(), CourseWarePageEntity.class);
                                                if (courseWarePageEntity == null || courseWarePageEntity.getPageList() == null) {
                                                    return;
                                                } else {
                                                    if (courseWarePageEntity.getIsAnswer() == 1 && !mIsPlayBack) {
                                                        BigLiveToast
                                                                .showToast("本题已作答", mGetInfo.isBigLivePrimarySchool());
                                                        return;
                                                    }
                                                    if (courseWarePageEntity.getPageList().isEmpty()) {
                                                        BigLiveToast
                                                                .showToast("互动题为空", mGetInfo.isBigLivePrimarySchool());
                                                        return;
                                                    }
                                                    if (mFutureCourseWareBll == null) {
                                                        mFutureCourseWareBll = new FutureCourseWareBll(mContext,
                                                                mLiveViewAction, mGetInfo,
                                                                mLiveHttpAction, mLiveAndBackDebug, mIsPlayBack);
                                                    }
                                                    mFutureCourseWareBll.loadCourseWare(mPackageId, mPageIds,
                                                            mCourseWareId, mTime, mInteractId, courseWarePageEntity);

                                                }
                                            }
                                        }
            );
        } else {
            // Logging and the popup event happen before parsing, so they are recorded even when
            // the data is later rejected.
            mLogtf.d("大班未来课件_拉题成功");
            if (mIsPlayBack) {
                FutureCourseWareSnoLog.snoPopupBack(mLiveAndBackDebug, mInteractId);
            } else {
                FutureCourseWareSnoLog.snoPopup(mLiveAndBackDebug, mInteractId);
            }
            CourseWarePageEntity pageResponseEntity = new Gson().fromJson(object.toString(), CourseWarePageEntity.class);
            // A null entity or null page list returns without a message, unlike an empty list,
            // which shows a toast.
            if (pageResponseEntity == null || pageResponseEntity.getPageList() == null) {
                return;
            } else {
                if (pageResponseEntity.getIsAnswer() == 1 && !mIsPlayBack) {
                    BigLiveToast.showToast("本题已作答", mGetInfo.isBigLivePrimarySchool());
                    return;
                }
                if (pageResponseEntity.getPageList().isEmpty()) {
                    BigLiveToast.showToast("互动题为空", mGetInfo.isBigLivePrimarySchool());
                    return;
                }
                // Created on first use and reused by later loads, so it outlives a single question
                // until onDestroy.
                if (mFutureCourseWareBll == null) {
                    mFutureCourseWareBll = new FutureCourseWareBll(mContext, mLiveViewAction, mGetInfo,
                            mLiveHttpAction, mLiveAndBackDebug, mIsPlayBack);
                }
                mFutureCourseWareBll.loadCourseWare(mPackageId, mPageIds, mCourseWareId, mTime, mInteractId,
                        pageResponseEntity);
            }
        }
    }

    /**
     * Built on the first failure and reused by later ones.
     */
    ConfirmAlertDialog alertDialog;

    /**
     * Each call sets the text and both listeners again before showing; confirm fetches again with
     * the saved parameters, and cancel only dismisses the dialog.
     */
    private void showGetCourseDialog() {
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
            // The dark style is used unless the room is flagged as primary school; a null mGetInfo
            // also gets the dark style.
            if (mGetInfo == null || !mGetInfo.isBigLivePrimarySchool()) {
                alertDialog.setDarkStyle();
            }
        }
        alertDialog.initInfo("加载失败，是否确认再次加载试题，取消将退出答题");
        alertDialog.setVerifyShowText("确认");
        alertDialog.setCancelShowText("取消");
        alertDialog.showDialog();
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFutureCourseWareTest();
            }
        });
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancelDialog();
            }
        });
    }

    /**
     * Built on the first showThumbUp call and reused afterwards.
     */
    Toast toast_thumb_up;
    LottieAnimationView lottieAnimationView;

    /**
     * 点赞动效
     */
    public void showThumbUp() {
        // The first call inflates the layout, wraps it in a centered toast, loads the animation
        // and shows it; later calls only show and replay it.
        if (toast_thumb_up == null) {
            RelativeLayout v = (RelativeLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.live_business_vote_thumb_up, null);
            lottieAnimationView = v.findViewById(R.id.live_business_vote_lottie);
            toast_thumb_up = new Toast(mContext);
            toast_thumb_up.setView(v);
            toast_thumb_up.setGravity(Gravity.CENTER, 0, 0);
            // The asset folder depends on the primary-school flag; for example, with the flag set
            // the paths are "voice_barrage/primary/images" and "voice_barrage/primary/data.json".
            String prefix = mGetInfo.isBigLivePrimarySchool() ? "voice_barrage/primary/" : "livebusinessvote/";
            String imagesPath = prefix + "images", dataPath = prefix + "data.json";
            final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagesPath, dataPath);
            lottieAnimationView.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext),
                    dataPath);
            lottieAnimationView.useHardwareAcceleration(true);
            // Image assets named in the animation JSON are loaded from the same asset folder by
            // file name, at the width and height the asset declares.
            ImageAssetDelegate delegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    String fileName = asset.getFileName();
                    return bubbleEffectInfo.fetchBitmapFromAssets(lottieAnimationView, fileName, asset.getId(),
                            asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            lottieAnimationView.setImageAssetDelegate(delegate);
            toast_thumb_up.show();
            lottieAnimationView.playAnimation();
        } else {
            toast_thumb_up.show();
            lottieAnimationView.playAnimation();
        }
    }
}

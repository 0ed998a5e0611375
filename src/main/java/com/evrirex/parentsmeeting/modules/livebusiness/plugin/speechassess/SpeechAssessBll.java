package com.evrirex.parentsmeeting.modules.livebusiness.plugin.speechassess;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.interfaces.IplaybackVideoProvider;
import com.evrirex.base.live.framework.live.bean.LiveRegionType;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.EmptyLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Speech assessment of the plugin room: shows the text to read, counts the time limit down,
 * records the student with the speech engine (a score under 60 is read again unless time is up),
 * submits the score to the module's "speechSubmit" url, then shows the result and keeps the point
 * to which the video goes back to retry the interaction.
 */
public class SpeechAssessBll {
    /** Temp-data key (followed by the interaction) of the retry point, in ms of the video. */
    public static final String RETRY_POINT_KEY = "speechAssessRetry_";

    protected final BaseLivePluginDriver pluginDriver;
    protected final ILiveRoomProvider mLiveRoomProvider;
    protected final String mInitJson;
    protected final boolean isPlayBack;
    /** The message type the question came with. */
    protected final String mFrom;
    protected final Context mContext;
    protected String mInteractId;
    protected final Handler mHandler = LiveMainHandler.createMainHandler();

    private boolean showTvClose = true;
    private boolean playReadyGo = true;
    private CourseWarePageResponseEntity mQuestion;
    private int mTimeLimit;
    private long mSeekPoint;
    private long startAnswerTime;
    /** Time is up (or the page closed): the next score is submitted whatever it is. */
    private boolean isForceEnd;
    private boolean isSubmit;
    private boolean isDestroyed;
    private SpeechUtils mSpeechUtils;

    private EmptyLivePluginView mPager;
    private TextView tvContent;
    private TextView tvTips;
    private TextView tvCountTime;
    private LottieAnimationView readygo;

    public SpeechAssessBll(BaseLivePluginDriver pluginDriver, ILiveRoomProvider roomProvider, String initJson, boolean isPlayBack, String from) {
        this.pluginDriver = pluginDriver;
        this.mLiveRoomProvider = roomProvider;
        this.mInitJson = initJson;
        this.isPlayBack = isPlayBack;
        this.mFrom = from;
        this.mContext = roomProvider.getWeakRefContext().get();
    }

    public void setShowTvClose(boolean showTvClose) {
        this.showTvClose = showTvClose;
    }

    public void setPlayReadyGo(boolean playReadyGo) {
        this.playReadyGo = playReadyGo;
    }

    /** Shows the first page's text and starts (after the ready-go when it plays). */
    public void startRequestAssess(CourseWarePageResponseEntity questionEntity, int limit) {
        mQuestion = questionEntity;
        mInteractId = questionEntity.getInteractIds();
        mTimeLimit = limit;
        isForceEnd = false;
        IplaybackVideoProvider playback = mLiveRoomProvider.getPlaybackProvider();
        mSeekPoint = playback != null ? playback.getCurrentPlaytime() : 0;
        if (mPager == null) {
            mPager = new EmptyLivePluginView(mContext);
            View view = View.inflate(mContext, R.layout.live_business_speech_assess, mPager);
            tvContent = view.findViewById(R.id.live_business_tv_livevideo_speecteval_content);
            tvTips = view.findViewById(R.id.tv_live_business_speech_tips);
            tvCountTime = view.findViewById(R.id.live_business_tv_live_roleplayer_countdown);
            readygo = view.findViewById(R.id.live_business_rgiv_livevideo_stand_readygo);
            ImageView ivClose = view.findViewById(R.id.live_business_iv_close_speech_assess);
            ivClose.setVisibility(showTvClose ? View.VISIBLE : View.GONE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pluginDriver.destroySelf();
                }
            });
            mLiveRoomProvider.addView(pluginDriver, mPager, "speech_assess", new LiveViewRegion(LiveRegionType.ALL));
        }
        tvContent.setText(questionEntity.getPageList().get(0).getSpeechContent());
        if (playReadyGo) {
            LottieEffectInfo effectInfo = new LottieEffectInfo("livebusiness_readygo/images", "livebusiness_readygo/data.json");
            readygo.setVisibility(View.VISIBLE);
            readygo.setAnimationFromJson(effectInfo.getJsonStrFromAssets(mContext), "speech_assess");
            readygo.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    readygo.removeAllAnimatorListeners();
                    readygo.setVisibility(View.GONE);
                    begin();
                }
            });
            readygo.playAnimation();
        } else {
            readygo.setVisibility(View.GONE);
            begin();
        }
    }

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            tvCountTime.setText(String.format("%02d:%02d", mTimeLimit / 60, mTimeLimit % 60));
            if (mTimeLimit <= 0) {
                // Time is up: the engine's answer so far is the one submitted.
                isForceEnd = true;
                if (mSpeechUtils != null) {
                    mSpeechUtils.stop();
                }
                return;
            }
            mTimeLimit--;
            mHandler.postDelayed(this, 1000);
        }
    };

    private void begin() {
        if (isDestroyed) {
            return;
        }
        startAnswerTime = System.currentTimeMillis();
        mHandler.post(countDown);
        if (XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
            startSpeech();
        } else {
            XesPermission.checkPermission(mContext, new PermissionCallback() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onDeny(String permission, int position) {
                    showTips("麦克风被禁用，去设置");
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    startSpeech();
                }
            }, new int[]{202});
        }
    }

    private void startSpeech() {
        if (isDestroyed) {
            return;
        }
        if (mSpeechUtils == null) {
            mSpeechUtils = SpeechUtils.getInstance(mContext);
        }
        boolean english = "english".equals(LivePluginConfigUtil.getStringValue(mInitJson, "subjectName"));
        DataStorage storage = mLiveRoomProvider.getDataStorage();
        SpeechParamEntity param = new SpeechParamEntity();
        param.setRecogType(15);
        File dir = LiveCacheFile.geCacheFile(mContext, "speechAssess");
        dir.mkdirs();
        param.setLocalSavePath(new File(dir, "speech" + System.currentTimeMillis() + ".mp3").getPath());
        param.setStrEvaluator(mQuestion.getPageList().get(0).getSpeechContent());
        param.setPid(english ? "1103801" : "1103802");
        param.setLiveId(storage.getPlanInfo().getId());
        param.setStuid(storage.getUserInfo().getId());
        mSpeechUtils.startRecog(param, new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onResult(ResultEntity result) {
                if (result.getStatus() == 0) {
                    onScore(result);
                } else if (result.getStatus() == -100) {
                    showTips("评测异常错误：" + result.getErrorNo() + ",3秒后再来一次哦");
                    retry(3000);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
            }
        });
    }

    private void retry(long delay) {
        if (!isForceEnd && !isDestroyed) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed) {
                        startSpeech();
                        if (isForceEnd && mSpeechUtils != null) {
                            // Time ran out while waiting: end at once so this answer is submitted.
                            mSpeechUtils.stop();
                        }
                    }
                }
            }, delay);
        }
    }

    private void onScore(ResultEntity result) {
        if (!isForceEnd && result.getScore() < 60) {
            showTips("你可以说的更好，再来一次哦！");
            retry(300);
            return;
        }
        submitAnswer(result);
    }

    /** Sends the score in the body the other courseware answers use; testAnswer is a one-item list as a JSON string. */
    private void submitAnswer(ResultEntity result) {
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        mHandler.removeCallbacks(countDown);
        DataStorage storage = mLiveRoomProvider.getDataStorage();
        JSONObject body = new JSONObject();
        try {
            JSONObject answer = new JSONObject();
            answer.put("sentenceNo", 1);
            answer.put("pageId", mQuestion.getPageList().get(0).getId());
            answer.put("accurateScore", result.getPronScore());
            answer.put("fluencyScore", result.getContScore());
            answer.put("score", result.getScore());
            answer.put("voiceTime", Math.round(result.getSpeechDuration()));
            StringBuilder terms = new StringBuilder();
            for (PhoneScore phoneScore : result.getLstPhonemeScore()) {
                if (terms.length() > 0) {
                    terms.append(",");
                }
                terms.append(phoneScore.getWord()).append(":").append(phoneScore.getScore());
            }
            answer.put("termsScore", new JSONArray().put(terms.toString()));
            body.put("planId", XesConvertUtils.tryParseInt(storage.getPlanInfo().getId(), 0));
            body.put("bizid", storage.getPlanInfo().getBizId());
            body.put("stuId", XesConvertUtils.tryParseInt(storage.getUserInfo().getId(), 0));
            body.put("interactionId", mInteractId);
            body.put("classId", storage.getCourseInfo().getClassId());
            body.put("teamId", storage.getCourseInfo().getTeamId());
            body.put("packageId", mQuestion.getPackageId());
            body.put("pageIds", mQuestion.getPageIds());
            body.put("courseWareId", mQuestion.getCourseWareId());
            body.put("isPlayback", isPlayBack ? 1 : 0);
            body.put("isForce", isForceEnd ? 1 : 0);
            body.put("answerTimeDuration", (int) ((System.currentTimeMillis() - startAnswerTime) / 1000));
            body.put("testAnswer", new JSONArray().put(answer).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestParams params = new HttpRequestParams();
        params.setJson(body.toString());
        String url = LivePluginConfigUtil.getStringValue(mInitJson, "speechSubmit");
        mLiveRoomProvider.getHttpManager().sendJsonPostDefault(url, params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                isSubmit = false;
                JSONObject json = (JSONObject) responseEntity.getJsonObject();
                if (json == null) {
                    BigLiveToast.showToast("服务端返回结束页数据是空");
                    return;
                }
                showResultView(json);
                saveRetrySno(mInteractId, mSeekPoint);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                isSubmit = false;
                BigLiveToast.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                isSubmit = false;
                BigLiveToast.showToast(responseEntity.getErrorMsg());
            }
        });
    }

    /** Shows the answer's gold under the text. */
    protected void showResultView(JSONObject resultJson) {
        showTips("金币 +" + resultJson.optInt("gold"));
    }

    /** Keeps the point (ms of the video) the interaction sno is retried from, in the room's temp data. */
    protected void saveRetrySno(final String sno, long seekPoint) {
        mLiveRoomProvider.getDataStorage().getTempData().putLong(RETRY_POINT_KEY + sno, seekPoint);
    }

    private void showTips(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tvTips != null) {
                    tvTips.setText(msg);
                    tvTips.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onDestroy() {
        isDestroyed = true;
        isForceEnd = true;
        mHandler.removeCallbacksAndMessages(null);
        if (mSpeechUtils != null) {
            mSpeechUtils.cancel();
        }
        if (readygo != null) {
            readygo.cancelAnimation();
        }
        if (mPager != null) {
            mLiveRoomProvider.removeView(mPager);
            mPager = null;
        }
    }
}

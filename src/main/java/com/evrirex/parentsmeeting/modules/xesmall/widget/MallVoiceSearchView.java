/*
 * Shows a voice course-search popup over an activity, records speech through a speech recognizer
 * and hands the recognized text to a caller-supplied callback. Construction starts a one-time
 * fetch of hot words; show() builds or reuses the popup layout, opens a blurred popup and starts
 * recording after a short delay. Recognizer results flow through onResult into recognizeSuccess or
 * recognizeError, and both drive the four-state setStatus switch that toggles the layout's views.
 * The status field is shared state: the stop button reads it to decide between stopping and
 * retrying, and closing the popup resets it to RECORDING.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.bll.VoiceSearchBll;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.HotWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.SearchKeyWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.view.VoiceLineView;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.view.VoiceSearchHotWordsView;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallVoiceSearchView {
    /**
     * Popup states passed to setStatus; the stop button reacts only to RECORDING and RECERROR.
     */
    public static final int RECORDING = 1;
    public static final int SEARCHING = 2;
    public static final int RECERROR = 3;
    public static final int NOPERMISSION = 4;

    private ViewPager vpHotWord;

    private TextView tvTitle;

    private ImageView vSearching;

    private LinearLayout llHotWords;
    /**
     * Stays null until the hot-word fetch succeeds, so getHotWord requests at most once after a
     * successful response.
     */
    private List<HotWordEntity> lstHotWords;

    private TextView tvNoPermission;

    private View vClose;

    private Button btStop;

    private VoiceLineView wvWave;

    private BlurPopupWindow mBlurPopupWindow;

    /**
     * Receives the final recognized text, with stars stripped, as its single argument; the popup
     * is dismissed only when this is set.
     */
    private AbstractBusinessDataCallBack recgonizeCallback;


    private View triggerView;

    private TimerTask mTimerTask;

    private Timer mTimer;

    /**
     * Current popup state, written only by setStatus and read by the stop button's click handler.
     */
    private int status;

    /**
     * Holds the delayed start task of the latest show(); each task compares itself to this field,
     * so tasks from earlier shows or from a dismissed popup do nothing.
     */
    private Runnable mStartRecordingRunnable;

    public void setRecgonizeCallback(AbstractBusinessDataCallBack recgonizeCallback) {
        this.recgonizeCallback = recgonizeCallback;
    }

    private SpeechEvaluatorUtils mSpeechEvaluatorUtils;

    private Context mContext;
    /**
     * Inflated popup layout, kept across show() calls and rebuilt only when it cannot be detached
     * from a previous parent.
     */
    private View root;

    /**
     * Built asynchronously by getHotWord; null when the fetch has not finished or returned no
     * words.
     */
    private VoiceSearchHotWordsView vHotWords;

    /**
     * The context is cast to Activity in show(), so it must be an activity; the hot-word fetch
     * starts here, before any layout exists.
     */
    public MallVoiceSearchView(Context mContext, View triggerView) {
        this.mContext = mContext;
        this.triggerView = triggerView;
        mSpeechEvaluatorUtils = new SpeechEvaluatorUtils(false);
        getHotWord("");
    }

    /**
     * Inflates the layout and binds every view field; setStatus dereferences these fields, so it
     * must run only after this.
     */
    private View initView() {
        final View view = View.inflate(mContext, R.layout.layout_voice_search, null);
        vClose = view.findViewById(R.id.iv_voice_search_close);
        tvTitle = view.findViewById(R.id.tv_voice_search_title);
        wvWave = view.findViewById(R.id.wv_voice_search_wave);
        tvNoPermission = view.findViewById(R.id.tv_tips_no_permission);
        vSearching = view.findViewById(R.id.iv_voice_searching);
        btStop = view.findViewById(R.id.bt_voice_search_stop);
        llHotWords = view.findViewById(R.id.llHotWords);
        // The hot-word fetch may finish before or after inflation: if before, its view is attached
        // here, otherwise the fetch callback attaches it.
        if (vHotWords != null) {
            // A view can have only one parent, so the hot-word view is detached from an older
            // layout before it is added again.
            if (vHotWords.getLlRoot().getParent() instanceof ViewGroup) {
                ((ViewGroup) vHotWords.getLlRoot().getParent()).removeView(vHotWords.getLlRoot());
            }
            llHotWords.addView(vHotWords.getLlRoot());
        }
        btStop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // In RECORDING a press ends capture and waits for the final result; in RECERROR it
                // retries. The other states disable the button, so no case is needed for them.
                switch (status) {
                    case RECORDING:
                        mSpeechEvaluatorUtils.stop();
                        setStatus(SEARCHING);
                        break;
                    case RECERROR:
                        setStatus(RECORDING);
                        startRecording();
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        vpHotWord = view.findViewById(R.id.vp_voice_search_hot_words);
        return view;
    }

    /**
     * Reuses the existing layout when possible so hot words and view bindings survive between
     * openings.
     */
    public void show() {
        if (root == null) {
            root = initView();
        } else {
            XrsCrashReport.d("ContentVoiceSearchView", "show:parent=" + root.getParent());
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            // If removal left a parent that is not a ViewGroup, the reuse failed, so the failure
            // is reported and a fresh layout is inflated.
            if (root.getParent() != null) {
                XrsCrashReport.postCatchedException(new Exception());
                root = initView();
            }
        }
        mBlurPopupWindow = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(root)
                .setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the popup cancels a pending start and any running recognition,
                        // then puts the UI back into the recording look for the next show().
                        root.removeCallbacks(mStartRecordingRunnable);
                        mStartRecordingRunnable = null;
                        mSpeechEvaluatorUtils.cancel();
                        setStatus(RECORDING);
                        wvWave.setVisibility(View.GONE);
                    }
                }).show(triggerView);
        if (tvTitle != null) {
            tvTitle.setText("说出你想找什么课程");
        }
        // Recording starts from a posted task rather than directly, 330 ms after the popup is
        // shown.
        mStartRecordingRunnable = new Runnable() {
            @Override
            public void run() {
                if (mStartRecordingRunnable != this) {
                    return;
                }
                setStatus(RECORDING);
                startRecording();
            }
        };
        root.postDelayed(mStartRecordingRunnable, 330);
    }

    public void hide() {
        if (mBlurPopupWindow != null) {
            mBlurPopupWindow.dismiss();
        }
    }

    /**
     * Resets the searching image and then sets each view's visibility, button text, alpha and
     * enabled flag for the new state.
     */
    private void setStatus(int status) {
        this.status = status;
        if (mTimer != null) {
            try {
                mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        vSearching.setVisibility(View.GONE);
        switch (status) {
            case RECORDING:
                btStop.setEnabled(true);
                wvWave.setVisibility(View.VISIBLE);
                vpHotWord.setVisibility(View.GONE);
                vSearching.setVisibility(View.GONE);
                btStop.setAlpha(1);
                btStop.setText("按一下停止语音");
                tvNoPermission.setVisibility(View.GONE);
                llHotWords.setVisibility(View.GONE);
                if (vHotWords != null) {
                    vHotWords.stopScroll();
                }
                break;
            case SEARCHING:
                ImageLoader.with(mContext).load(R.drawable.bg_common_voice_audio_search_recognizing).into(vSearching);
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.GONE);
                vSearching.setVisibility(View.VISIBLE);
                btStop.setAlpha(0.5f);
                btStop.setEnabled(false);
                btStop.setText("正在识别");
                tvNoPermission.setVisibility(View.GONE);
                llHotWords.setVisibility(View.GONE);
                if (vHotWords != null) {
                    vHotWords.stopScroll();
                }
                break;
            case RECERROR:
                btStop.setEnabled(true);
                tvTitle.setText("没听清，试试说");
                tvNoPermission.setVisibility(View.GONE);
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.VISIBLE);
                vSearching.setVisibility(View.GONE);
                btStop.setAlpha(1);
                btStop.setText("点击说出你想要的课程");

                llHotWords.setVisibility(View.VISIBLE);
                // Scrolling starts on a posted task so it runs after the hot-word container has
                // become visible.
                llHotWords.post(new Runnable() {
                    @Override
                    public void run() {
                        if (vHotWords != null) {
                            vHotWords.startSroll();
                        }
                    }
                });
                break;
            case NOPERMISSION:
                llHotWords.setVisibility(View.GONE);
                if (vHotWords != null) {
                    vHotWords.stopScroll();
                }
                tvTitle.setText("麦克风不可用");
                wvWave.setVisibility(View.GONE);
                vpHotWord.setVisibility(View.GONE);
                vSearching.setVisibility(View.GONE);
                btStop.setAlpha(0.5f);
                btStop.setEnabled(false);
                btStop.setText("点击说出你想要的课程");
                tvNoPermission.setText("请在系统设置中允许学而思网校获取麦克风权限");
                tvNoPermission.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Writes the audio to a fixed file under external storage, creating the directory first, and
     * streams online Chinese recognition results back to onResult.
     */
    private void startRecording() {
        File root = Environment.getExternalStorageDirectory();
        File file = new File(root, "parentsmeeting/liveSpeech/");
        if (!file.exists()) {
            file.mkdirs();
        }
        final String filePath = file + "/search.mp3";
        mSpeechEvaluatorUtils.startOnlineRecognize(filePath, SpeechEvaluatorUtils.RECOGNIZE_CHINESE, new EvaluatorListener() {

            @Override
            public void onBeginOfSpeech() {
                tvTitle.setText("说出你想找什么课程");
            }

            @Override
            public void onResult(ResultEntity result) {
                Loger.i("voice search____", result.getErrorNo() + result.getCurString() + result.getStatus());
                // Status 0 is a final result, which fails when errorNo is above zero; -100 is
                // always an error; 1 is a partial result that only updates the title. Any other
                // status is ignored.
                if (result.getStatus() == 0) {
                    if (result.getErrorNo() > 0) {
                        recognizeError(result.getErrorNo());
                    } else {
                        recognizeSuccess(result.getCurString(), true);
                    }
                } else if (result.getStatus() == -100) {
                    recognizeError(result.getErrorNo());
                } else if (result.getStatus() == 1) {
                    recognizeSuccess(result.getCurString(), false);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                Loger.i("voice search____volume", "" + volume);
                // Silence still shows a small wave: volume 0 becomes 1 and then 3, and volume 10
                // becomes 30.
                if (volume == 0) {
                    volume = 1;
                }
                volume = volume * 3;
                wvWave.setVolume(volume);
            }
        });

    }

    /**
     * Cancels recognition, then salvages any text already shown in the title as a final result
     * before falling back to an error state.
     */
    private void recognizeError(int errorCode) {
        Loger.i("voice search____", "error");
        mSpeechEvaluatorUtils.cancel();
        // A title that is neither empty nor one of the three prompt texts must be partial text
        // from recognizeSuccess, so it is wrapped as JSON and treated as final.
        if (!TextUtils.isEmpty(tvTitle.getText().toString())
                && !tvTitle.getText().toString().equals("说出你想找什么课程")
                && !tvTitle.getText().toString().startsWith("没听清")
                && !tvTitle.getText().toString().equals("麦克风不可用")) {
            try {
                recognizeSuccess(str2json(tvTitle.getText().toString()), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Code 1101 selects the microphone-permission state; codes 1131 to 1133 add a
            // network-unavailable toast before the retry state.
            if (errorCode == 1101) {
                setStatus(NOPERMISSION);
            } else {
                if (errorCode == 1131 || errorCode == 1132 || errorCode == 1133) {
                    XESToastUtils.showToast(mContext, "当前网络不可用，请检查网络连接");
                }
                setStatus(RECERROR);
            }
        }
    }

    /**
     * Parses the recognizer JSON, masks the sensitive words in its nbest text and shows the text
     * in the title. On a final result it either reports the text or switches to the retry state.
     */
    private void recognizeSuccess(String s, boolean isEnd) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String nbest = jsonObject.optString("nbest");
            JSONArray jsonArray = jsonObject.optJSONArray("sensitiveWords");
            // Each sensitive word is replaced by one star per character: with nbest "abc xyz" and
            // sensitiveWords ["xyz"], the title becomes "abc ***".
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    StringBuilder str = new StringBuilder();
                    for (int j = 0; j < jsonArray.getString(i).length(); j++) {
                        str.append("*");
                    }
                    nbest = nbest.replaceAll(jsonArray.getString(i), str.toString());
                }
            }
            nbest = nbest.replaceAll("。", "");
            // Empty text leaves the previous title, so an earlier partial result stays visible.
            if (!TextUtils.isEmpty(nbest)) {
                tvTitle.setText(nbest);
                Loger.i("====voice search" + nbest);
            }

            if (isEnd) {
                mSpeechEvaluatorUtils.cancel();
                // Stars are removed before checking, so fully masked text like "***" becomes empty
                // and triggers the retry state, as does a prompt text or a single character.
                String titleStr = tvTitle.getText().toString().replaceAll("\\*", "");
                if (TextUtils.isEmpty(titleStr) || titleStr.equals("说出你想找什么课程") || titleStr.startsWith("没听清") || titleStr.length() == 1) {
                    setStatus(RECERROR);
                } else {
                    if (recgonizeCallback != null) {
                        recgonizeCallback.onDataSucess(titleStr);
                        if (mBlurPopupWindow != null) {
                            mBlurPopupWindow.dismiss();
                        }
                    }
                    setStatus(SEARCHING);
                    Loger.i("voice search____success");
                }
            } else {
                Loger.i("voice search____recording");
            }
        } catch (Exception e) {
            Loger.i("voice search____", e.getMessage());
            recognizeError(0);
        }
    }

    /**
     * Requests hot words for the given keyword only when none have been loaded; an empty result
     * leaves no hot-word view.
     */
    private void getHotWord(String keyword) {

        if (lstHotWords == null) {
            new VoiceSearchBll(mContext).getHotKeyword(keyword, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    lstHotWords = ((SearchKeyWordEntity) objData[0]).getLstHotWord();
                    if (lstHotWords == null || lstHotWords.size() == 0) {
                        return;
                    }
                    vHotWords = new VoiceSearchHotWordsView(mContext, lstHotWords);
                    // The layout may not exist yet, in which case initView attaches this view
                    // later.
                    if (llHotWords != null) {
                        llHotWords.addView(vHotWords.getLlRoot());
                    }
                }
            });
        }
    }

    /**
     * Wraps plain title text as {"nbest": text} so recognizeError can pass it to recognizeSuccess.
     */
    private String str2json(String s) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nbest", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}

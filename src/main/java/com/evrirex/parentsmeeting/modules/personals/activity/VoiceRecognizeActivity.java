/*
 * Runs the voiceprint enrollment flow: the user reads a fixed list of sentences aloud while
 * AudioRecordWrapper streams audio chunks into SpeakerRecognitionerInterface.enrollIvector.
 * Startup first checks the recognizer resources, then initialises the recognizer on a worker
 * thread and posts MESSAGE_INIT to RecognizeHanler, which starts recording on the main thread.
 * Each Next click checks the current sentence's recording time and volume before showing the next
 * sentence. The click on the last sentence sets isClickDone, so the next audio chunk is enrolled
 * as the final one, recording stops and MESSAGE_JUMP opens the result screen. A "from" extra of
 * "livevideo" switches to a fullscreen landscape layout and a landscape result screen.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.LoadSoCallBack;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.personals.AudioRecordWrapper;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.speakerrecognition.SpeakerRecognitionerInterface;
import com.evrirex.parentsmeeting.widget.VolumeWaveView;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 声纹认证  界面
 */
@Route(path = "/pager_personals/voicerecognize")
public class VoiceRecognizeActivity extends XesActivity implements View.OnClickListener {

    private static final int MESSAGE_INIT = 1;                      //初始化消息

    private static final int MESSAGE_JUMP = 2;                      //跳转消息

    private String rootDir = "parentsmeeting/voicerecognize/";      //根目录

    /**
     * Post-incremented for each non-final chunk, so the first chunk is sent as 1, the next as 2,
     * and so on.
     */
    private int pcmID = 1;                                          //每次发送的唯一标识

    /**
     * Only advances in onClick and drives both the shown sentence and the n/5 counter.
     */
    private int currentContentPos = 0;                              //当前内容对应的索引

    private AudioRecordWrapper audioRecordWrapper;                  //音频录制包装类

    private VolumeWaveView volumeWaveView;                          //声波视图

    private SpeakerRecognitionerInterface recognitionerInterface;   //接口类

    private TextView titleBarContentView;                           //title bar 进度内容

    private TextView recognizeContentView;                          //声纹认证的内容

    private RecognizeHanler recognizeHanler;

    private View recognizeDoneLoading;                              //初始化加载动画视图

    private TextView recognizeDoneLoadingTextView;                  //文本

    private Button recognizeNextBtn;                                //默认：下一个；最后一步(done)：完成

    private ProgressBar recognizeNextLoading;                       //底部按钮的加载动画

    /**
     * Written by onClick and read-and-cleared by the next audio callback, which turns that chunk
     * into the final enrollment.
     */
    private boolean isClickDone = false;                            //判断是否点了最后一步(done)

    private String[] contents;                                      //声纹认证需要诵读的内容

    /**
     * Set when recording starts and after each accepted sentence; onClick rejects a sentence read
     * for under 1000 ms of uptime.
     */
    private long startTime;                                         //每次诵读内容录音的开始的时间

    /**
     * Set by any volume reading above 1 and cleared when a sentence is accepted, so each sentence
     * needs its own audible input.
     */
    private boolean isValidVolume;                                  //每次录音是否包含了有效音量

    /**
     * Collects debug events and is sent once via umsAgentDebug when jumping to the result screen.
     */
    private Map<String, String> voiceRecognMap = new HashMap<>();   //行为统计

    private String title = "确定返回?";                             //dialog text

    private String from;                                            //跳转来源

    /**
     * Set in onDestroy so a late MESSAGE_INIT from the init thread does not start recording on a
     * finished screen.
     */
    private boolean destroyed;                                      //界面是否已销毁

    /**
     * The handler is built here, so it is bound to the looper of the thread constructing the
     * activity, which Android does on the main thread; handleMessage can therefore touch views.
     */
    public VoiceRecognizeActivity() {
        recognizeHanler = new RecognizeHanler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras may be absent, e.g. when opened via openVoiceRecognizeActivity with a null
        // bundle, leaving from null and choosing the portrait layout.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("from");
        }
        logger.d("from=" + from);
        // The done branch later writes under this same key, so only the last value under it
        // reaches the debug report.
        voiceRecognMap.put("VoiceRecognizeActivity_start", "from" + from);
        int layoutId = R.layout.activity_voice_recognize;
        if ("livevideo".equals(from)) {
            title = "确定返回直播间?";
            //横竖屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            //全屏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= flag;
            getWindow().setAttributes(attrs);
            layoutId = R.layout.activity_voice_recognize_land;
        }
        setContentView(layoutId);
        initView();
        initData();
    }


    @Override
    public void onBackPressed() {
        // Back does not finish directly; the screen closes only through the confirm button of this
        // dialog.
        showReturnLiveDialog();
    }

    private void showReturnLiveDialog() {
        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(this, mBaseApplication, false, 2);
        verifyCancelAlertDialog.initInfo(title, "成功认证声纹会让开口数据更加准确");
        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording is stopped before finishing; for the live-video source the recognizer
                // is also freed, as the result screen's onDestroy does for the same source.
                audioRecordWrapper.stopRecord();
                if ("livevideo".equals(from)) {
                    if (recognitionerInterface != null) {
                        recognitionerInterface.speakerRecognitionerFree();
                    }
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1702001), new Object[0]);
                finish();
            }
        });
        verifyCancelAlertDialog.setCancelShowText("取消").setVerifyShowText("确定").showDialog();
    }

    private void initView() {
        findViewById(R.id.tv_voice_recognize_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBarContentView = (TextView) findViewById(R.id.tv_voice_recognize_title_bar_content);
        // Shows the 1-based position, e.g. index 0 gives "1/5"; the total is written as a fixed 5.
        titleBarContentView.setText(currentContentPos + 1 + "/5");

        recognizeContentView = (TextView) findViewById(R.id.tv_voice_recognize_content);
        volumeWaveView = (VolumeWaveView) findViewById(R.id.vwv_voice_recognize);
        // Five shades of one red with rising alpha, from faint to opaque.
        volumeWaveView.setColors(new int[]{0x19F13232, 0x32F13232, 0x64F13232, 0x96F13232, 0xFFF13232});
        volumeWaveView.setBackColor(Color.TRANSPARENT);
        // The wave animation starts one second after setup.
        volumeWaveView.postDelayed(new Runnable() {
            @Override
            public void run() {
                volumeWaveView.start();
            }
        }, 1000);
        recognizeNextBtn = (Button) findViewById(R.id.btn_voice_recognize_next);
        recognizeNextBtn.setOnClickListener(this);
        recognizeNextLoading = (ProgressBar) findViewById(R.id.pb_voice_recognize_next_loading);
        recognizeDoneLoading = findViewById(R.id.rl_voice_recognize_loading);
        recognizeDoneLoadingTextView = (TextView) findViewById(R.id.tv_voice_recognize_loading_text);
        recognizeDoneLoadingTextView.setText("正在初始化");
    }

    private void initData() {
        audioRecordWrapper = new AudioRecordWrapper();
        // Wrapper callbacks feed audio chunks into enrollment and update the valid-volume flag and
        // the wave display.
        audioRecordWrapper.regesterProgressListener(new AudioRecordWrapper.RecordProgressListener() {
            @Override
            public void onProgress(byte[] mData, int length) {
                regesterVoice(mData, length);
            }

            @Override
            public void onVolumeUpdate(int volume) {
                logger.d("onVolumeUpdate =" + volume);
                //识别，判断音量
                if (volume > 1) {
                    isValidVolume = true;
                }
                volumeWaveView.setVolume(volume * 3);
            }
        });
        // The loading overlay stays up until MESSAGE_INIT arrives; if the resource check fails or
        // init returns false, nothing hides it and recording never starts.
        recognizeDoneLoading.setVisibility(View.VISIBLE);
        SpeakerRecognitionerInterface.checkResoureDownload(this, new LoadSoCallBack() {
            @Override
            public void start() {

            }

            @Override
            public void progress(float current, int max) {

            }

            @Override
            public void success() {
                // init runs off the main thread, and its success is handed back to the main thread
                // through the handler instead of touching views here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        recognitionerInterface = SpeakerRecognitionerInterface.getInstance();
                        boolean flag = recognitionerInterface.init();
                        if (flag) {
                            Message message = Message.obtain();
                            message.what = MESSAGE_INIT;
                            recognizeHanler.sendMessage(message);
                        }
                    }
                }).start();
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
        // The length of this array, not the counter text, decides when the button becomes the
        // final step.
        contents = getResources().getStringArray(R.array.personal_voice_recog_content);
        recognizeContentView.setText(contents[currentContentPos]);

    }

    //录音数据回调方法
    private void regesterVoice(byte[] mData, int length) {

        // Null or empty chunks are ignored before anything is enrolled.
        if (mData == null || length <= 0) {
            return;
        }

        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();

        // The flag is cleared right away so only one chunk is enrolled as final; that call passes
        // -12 instead of the running pcmID and is followed by stopping the recorder and posting
        // MESSAGE_JUMP.
        if (isClickDone) {
            isClickDone = false;
            int registerStatus = recognitionerInterface.enrollIvector(mData, mData.length, -12, stuId, true);
            audioRecordWrapper.stopRecord();
            logger.d("isClickDone registerStatus=" + registerStatus);
            voiceRecognMap.put("VoiceRecognizeActivity_start", "click done  registerStatus" + registerStatus);
            Message message = Message.obtain();
            message.what = MESSAGE_JUMP;
            recognizeHanler.sendMessage(message);
        } else {
            // Every chunk before the done click is enrolled with the next pcmID; its status is
            // only logged.
            int registerStatus = recognitionerInterface.enrollIvector(mData, mData.length, pcmID++, stuId, true);
            logger.i("voice recognize register status=" + registerStatus + ",pcmID=" + pcmID);
        }
    }

    @Override
    public void onClick(View v) {
        // On the last sentence the click skips the duration and volume checks and only requests
        // the final enrollment; the jump waits for the next audio chunk.
        if (currentContentPos == contents.length - 1) {
            recognizeDoneLoadingTextView.setText("正在认证中");
            recognizeDoneLoading.setVisibility(View.VISIBLE);
            isClickDone = true;
        } else {
            // Example: with startTime at 5000 ms uptime, a click at 5800 ms is rejected as too
            // short, while one at 6200 ms goes on to the volume check.
            if (SystemClock.uptimeMillis() - startTime < 1000) {
                XESToastUtils.showToast(this, "录入声音过短，请重新认证");
                return;
            }

            if (!isValidVolume) {
                XESToastUtils.showToast(this, "没有检测到声音，请重新录入");
                return;
            }
            // Both checks are reset for the next sentence before the index advances.
            isValidVolume = false;
            startTime = SystemClock.uptimeMillis();
            recognizeContentView.setText(contents[++currentContentPos]);
            titleBarContentView.setText(currentContentPos + 1 + "/5");
            // With five sentences, advancing from index 3 to 4 relabels the button as the final
            // step.
            if (currentContentPos == contents.length - 1) {
                recognizeNextBtn.setText("完成");
            }
        }
    }

    private class RecognizeHanler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The init thread may finish after the activity is gone, so this message is dropped
            // once destroyed is set.
            if (msg.what == MESSAGE_INIT) {
                if (destroyed) {
                    return;
                }
                //初始化完成，开始录音
                audioRecordWrapper.startRecord();
                // The first sentence's 1000 ms minimum counts from the moment recording actually
                // begins.
                startTime = SystemClock.uptimeMillis();
                recognizeDoneLoading.setVisibility(View.GONE);

            } else if (msg.what == MESSAGE_JUMP) {
                //停止动画
                logger.i("jump activity");
                recognizeDoneLoading.setVisibility(View.GONE);
                voiceRecognMap.put("VoiceRecognizeActivity_jump", "jump activity");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), getClass().getSimpleName(), voiceRecognMap);
                Intent intent;
                // The result screen is chosen by source and receives the same from extra, so it
                // picks the matching layout and release behaviour.
                if ("livevideo".equals(from)) {
                    intent = new Intent(VoiceRecognizeActivity.this, VoiceRecognizeResultLandActivity.class);
                } else {
                    intent = new Intent(VoiceRecognizeActivity.this, VoiceRecognizeResultActivity.class);
                }
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Static entry point; a null bundle starts the screen without extras, so from stays null.
     */
    public static void openVoiceRecognizeActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VoiceRecognizeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Recording is stopped on destroy whichever way the screen closes.
        audioRecordWrapper.stopRecord();
    }

}

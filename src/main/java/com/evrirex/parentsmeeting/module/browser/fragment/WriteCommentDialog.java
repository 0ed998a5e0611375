/*
 * A full-window comment composer that lets the user either type a comment up to a character limit
 * or hold a button to record a voice comment. Typed text goes straight to the CommentCallBack. A
 * recording is uploaded to cloud storage and sent for speech recognition at the same time, and is
 * offered for sending only once both have returned. Voice mode is gated by a permission check and
 * by a per-resource eligibility result that LevelRequest fetches when the resource id or login
 * changes. In text mode, closing the keyboard dismisses the dialog, detected by watching the root
 * view's height.
 */
package com.evrirex.parentsmeeting.module.browser.fragment;
import com.airbnb.lottie.compat.LottieCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.speechonline.language.ResultOnlineRecogEntity;
import com.garrora.speechonline.language.SpeechHttpRecognitionListener;
import com.garrora.speechonline.language.SpeechHttpRecognitionUtil;
import com.garrora.speechonline.language.SpeechRecordListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.dialog.LevelWarnDialog;
import com.evrirex.parentsmeeting.module.browser.entity.CommentMessage;
import com.evrirex.parentsmeeting.module.browser.http.BrowserHttpManager;
import com.evrirex.parentsmeeting.module.browser.listener.CommentCallBack;
import com.evrirex.parentsmeeting.module.browser.view.VoiceCommentPlayer;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements OnGlobalLayoutListener so it can watch the root height. show() registers the listener
 * and dismiss() removes it, so it is active only while the dialog is visible.
 */
public class WriteCommentDialog extends Dialog implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Page codes produced by getCommentPageFromWebJson from the "from" value in the web JSON.
     */
    public static final String BURY_PAGE_CONTENT = "1";
    public static final String BURY_PAGE_COMMENT_ALL = "2";
    public static final String BURY_PAGE_COMMENT_DETAIL = "3";

    /**
     * Function codes passed to buryClick by the player, re-record, send and cancel actions.
     */
    public static final String BURY_FUNCTION_PLAY = "1";
    public static final String BURY_FUNCTION_STOP = "2";
    public static final String BURY_FUNCTION_RE_RECORDER = "3";
    public static final String BURY_FUNCTION_SEND = "4";
    public static final String BURY_FUNCTION_CANCEL = "5";

    private Context mContext;
    private CommentCallBack commentCallBack;
    private WriteVoiceListener voiceListener;
    private Logger logger = LoggerFactory.getLogger("WriteCommentDialog");

    private View viewEmpty;//空白view
    private View rootView;
    private EditText etWriteComment;//输入编辑view
    private TextView tvWriteCommentLast;//已输入字数
    private TextView tvSendComment;//发送按钮
    /**
     * Character limit for typed comments. initApp may replace the default of 140. The counter, its
     * red overflow styling and the send-time check all compare against it.
     */
    private int size = 140;//输入size
    private ImageView ivSwitchImage;//切换按钮
    private ImageView ivInputFloat;//录音下浮出输入按钮
    private FrameLayout frVoiceGroup;//语音录制组
    private LottieAnimationView lvLottieView;//语音按钮lottile 动画
    private TextView tvSecondText;//语音说话/ 正在取消
    private ImageView ivCancleImage;//取消录音区域
    private TextView tvNoticeText;//语音录制提示文字/语音取消
    private FrameLayout frVoiceResult;//播放重录发送
    private VoiceCommentPlayer vpVoicePlayer;//语音播放器
    private TextView tvPlayerTimer;//播放时长及状态
    private ImageView ivPlayerImage;//播放组件
    private Button btVoiceRecord;//语音重新录制
    private Button btVoiceSend;//发送语音

    /**
     * Smallest positive root height seen since the last mode switch, so the height with the
     * keyboard open. Both switch methods reset it to Integer.MAX_VALUE so the next layout pass
     * records a fresh minimum.
     */
    private int minHeight = 0;
    /**
     * Every delayed task here (layoutTask, the voice panel and keyboard delays) is posted to this
     * main-thread handler, so they all run on the UI thread.
     */
    private Handler mHandler = AppMainHandler.getMainHandler();

    /**
     * All view binding, listener setup and EventBus registration happen in intialize, so each
     * constructor ends up there.
     */
    public WriteCommentDialog(Context context, int themeRes) {
        super(context, themeRes);
        intialize(context);
    }

    public WriteCommentDialog(Context context) {
        this(context, R.style.write_dialog_fragment);
    }

    /**
     * Chains to the themed constructor first, so the views exist before the cancel settings are
     * applied.
     */
    public WriteCommentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.write_dialog_fragment);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public WriteCommentDialog setCommentCallBack(CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
        return this;
    }

    public WriteCommentDialog setVoiceListener(WriteVoiceListener voiceListener) {
        this.voiceListener = voiceListener;
        return this;
    }

    public WriteCommentDialog setBusinessFrom(String businessFrom) {
        this.businessFrom = businessFrom;
        return this;
    }

    public WriteCommentDialog setCommentPage(String commentPage) {
        this.commentPage = commentPage;
        return this;
    }

    /**
     * Binds every view, creates the eligibility fetcher, uploader and recognizer, and wires every
     * listener. It must run before any setter or show method, because they all touch these fields.
     */
    private void intialize(Context context) {
        logger.setLogMethod(false);
        this.mContext = context;
        Window window = getWindow();
        // ADJUST_RESIZE makes the window shrink when the keyboard opens. onGlobalLayout relies on
        // this to detect the keyboard closing from a height increase.
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of zero keeps whatever is behind this full-screen window undimmed.
        params.dimAmount = 0.0f;
        setContentView(R.layout.browser_fragment_write_comment);
        viewEmpty = findViewById(R.id.view_empty);
        etWriteComment = (EditText) findViewById(R.id.browser_et_write_comment);
        tvWriteCommentLast = (TextView) findViewById(R.id.browser_tv_write_comment_last);
        tvSendComment = (TextView) findViewById(R.id.browser_tv_send_comment);
        ivSwitchImage = (ImageView) findViewById(R.id.browser_iv_switch_image);
        ivCancleImage = (ImageView) findViewById(R.id.browser_iv_cancle_image);
        ivInputFloat = (ImageView) findViewById(R.id.browser_iv_input_float);
        frVoiceGroup = (FrameLayout) findViewById(R.id.browser_fr_voice_group);
        lvLottieView = (LottieAnimationView) findViewById(R.id.browser_lv_lottie_view);
        tvSecondText = (TextView) findViewById(R.id.browser_tv_second_text);
        tvNoticeText = (TextView) findViewById(R.id.browser_tv_notice_text);
        frVoiceResult = (FrameLayout) findViewById(R.id.browser_fr_voice_result);
        vpVoicePlayer = (VoiceCommentPlayer) findViewById(R.id.browser_vp_voice_player);
        tvPlayerTimer = (TextView) findViewById(R.id.browser_tv_player_timer);
        ivPlayerImage = (ImageView) findViewById(R.id.browser_iv_player_image);
        btVoiceRecord = (Button) findViewById(R.id.browser_bt_voice_record);
        btVoiceSend = (Button) findViewById(R.id.browser_bt_voice_send);

        // The parent of the blank view is treated as the root whose measured height tracks the
        // keyboard.
        rootView = (View) viewEmpty.getParent();
        // Assigned here even though the fields are declared further down, because setResourceId,
        // the show methods and the switch button all use them.
        levelRequest = new LevelRequest();
        xesUploader = new XesCloudUploadBusiness(getContext());
        speechRecoginzer = new SpeechHttpRecognitionUtil();
        String comment = etWriteComment.getText().toString().trim();
        int len = comment.length();
        // Initial counter, for example "0/140" when the field starts empty.
        tvWriteCommentLast.setText(len + "/" + size);
        View.OnClickListener dismistListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // Tapping the blank area above the input, or the floating input button shown while
        // recording, closes the dialog through the full dismiss() cleanup.
        viewEmpty.setOnClickListener(dismistListener);
        ivInputFloat.setOnClickListener(dismistListener);
        // A single gesture handler on the Lottie button drives the whole press-to-record flow.
        VoiceGesture gesture = new VoiceGesture();
        lvLottieView.setOnTouchListener(gesture);

        etWriteComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etWriteComment.setBackgroundResource(R.drawable.browser_shape_corners_4_solid_f9f9fc);
                String content = s.toString().trim();
                // The count is taken after trimming. For example, with size 140 and 150 trimmed
                // characters, the text becomes "150/140" and the span covers indices 0 to 3, so
                // only "150" turns red.
                if (content.length() > size) {
                    SpannableStringBuilder style =
                            new SpannableStringBuilder(content.length() + "/" + size);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.COLOR_EB002A)), 0,
                            ("" + content.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvWriteCommentLast.setText(style);
                } else {
                    tvWriteCommentLast.setText(content.length() + "/" + size);
                }
                // Send is enabled for any non-blank text, including text over the limit. The limit
                // is enforced in the click handler instead.
                tvSendComment.setEnabled(content.length() > 0);
            }
        });
        etWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchInputMethod();
            }
        });
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the Editable into a String without calling toString
                // on it directly.
                String commentStr = ("" + etWriteComment.getText());
                // The limit check here uses the trimmed text, as the counter does, and the
                // untrimmed text is what gets sent.
                if (commentStr.trim().length() > size) {
                    CommentMessage commentMessage = new CommentMessage();
                    commentMessage.content = "最多只能输入" + size + "字";
                    commentMessage.voiceUrl = "";
                    commentCallBack.onWriteMessageTooLength(commentMessage);
                    return;
                }
                CommentMessage commentMessage = new CommentMessage();
                commentMessage.json = json;
                commentMessage.send_comment = commentStr;
                commentCallBack.onWriteMessage(commentMessage);
                // The field is cleared before dismiss(), so the draft that dismiss passes to
                // onDissmissCacheMessage is empty after a successful send.
                etWriteComment.setText("");
                dismiss();
            }
        });
        ivSwitchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In voice mode this button switches back to the keyboard. In text mode it goes
                // through the same gates as showByVoice, but closes the dialog while the
                // eligibility result is still loading.
                if (isVoiceInput) {
                    switchInputMethod();
                } else {
                    commitClickLog("2");
                    // Passes the code 202 to the permission helper. If the check fails, the dialog
                    // stays in text mode.
                    if (!XesPermission.checkPermission(mContext, new int[]{202})) {
                        return;
                    }
                    JSONObject check = levelRequest.initResult;
                    // A null result means no eligibility response has arrived for the current
                    // student and resource, so a fetch is started.
                    if (null == check) {
                        XesToastUtils.showToast("加载中，请稍后再试");
                        levelRequest.setup();
                        dismiss();
                        return;
                    }
                    // optInt returns 0 when "isShow" is missing, so only an explicit 1 allows
                    // voice input. Any other value shows the level warning dialog.
                    int isShow = check.optInt("isShow");
                    if (isShow != 1) {
                        //弹窗提示
                        showUserLevelWarning();
                    } else {
                        switchVoiceMethod();
                    }
                }
            }
        });
        vpVoicePlayer.setOnPlayListener(new VoiceCommentPlayer.OnPlayListener() {
            @Override
            public void onProgress(int position, int duration) {
                // The position is divided by 1000 and truncated, so a position of 2750 shows "2s".
                int second = position / 1000;
                tvPlayerTimer.setText(second + "s");
            }

            @Override
            public void onComplete() {
                ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
                // After playback ends or stops, the label goes back to the total recorded length
                // rather than the last progress value.
                tvPlayerTimer.setText(recordSecond + "s");
            }

            @Override
            public void onPlayStop() {
                ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
                tvPlayerTimer.setText(recordSecond + "s");
            }
        });
        ivPlayerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between playing and stopping. The icon is updated here directly, and the
                // listener resets it when playback ends by itself.
                if (vpVoicePlayer.isPlaying()) {
                    vpVoicePlayer.stopPlayFile();     //先停止播放
                    ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
                    buryClick(BURY_FUNCTION_STOP);
                } else {
                    // Plays the single fixed recording file that onTouchPressed writes to.
                    File recordFile = getRecordFile();
                    vpVoicePlayer.startPlayFile(recordFile);
                    ivPlayerImage.setImageResource(R.drawable.ic_browser_sound_stop);
                    buryClick(BURY_FUNCTION_PLAY);
                }
            }
        });
        btVoiceRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-recording only resets the panel to the idle record state. The old file is
                // deleted when the next press starts.
                showVoiceElement();
                buryClick(BURY_FUNCTION_RE_RECORDER);
            }
        });
        btVoiceSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postVoiceComment();
                buryClick(BURY_FUNCTION_SEND);
            }
        });
        // Registration lasts until activityDestroy, which the host must call. Otherwise the bus
        // keeps a reference to this dialog.
        EventBus.getDefault().register(this);
    }

    public void setResourceId(String resourceId) {
        Log.i("TestComment", "setResourceId " + resourceId);
        // Eligibility is fetched again only when the id actually changes. Repeating the same id,
        // or passing null, leaves any loaded result in place.
        if (resourceId != null && !resourceId.equals(this.resourceId)) {
            this.resourceId = resourceId;
            levelRequest.setup();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(LoginActionEvent loginActionEvent) {
        levelRequest.setup();
    }

    public void setJson(String json) {
        this.json = json;
        Log.i("TestComment", "setJson " + json);
        // The raw string is stored before parsing. If it is not JSON or has no "used" object, the
        // exception is swallowed and only the stored string takes effect.
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("used");
            String placeholder = jsonObject.optString("placeholder");
            String optString = jsonObject.optString("from");
            String businessFrom = jsonObject.optString("businessFrom");
            // optString returns an empty string rather than null for missing keys, so these
            // branches always run. A missing "from" maps to the content page code.
            if (businessFrom != null) {
                this.setBusinessFrom(businessFrom);
            }
            if (optString != null) {
                setCommentPage(getCommentPageFromWebJson(optString));
            }
            if (placeholder != null && placeholder.length() > 0) {
                etWriteComment.setHint(placeholder);
            }
            // A "from" value of "complain" hides the voice switch button, leaving text input as
            // the only mode from that button.
            int switchVisi = "complain".equals(optString) ? View.GONE : View.VISIBLE;
            ivSwitchImage.setVisibility(switchVisi);
        } catch (Exception e) {
        }
    }

    public void initApp(int textLen) {
        // Changes the limit and refreshes the counter. The null check lets it be called at any
        // point after construction.
        this.size = textLen;
        if (null != etWriteComment) {
            String comment = etWriteComment.getText().toString().trim();
            int len = comment.length();
            tvWriteCommentLast.setText(len + "/" + textLen);
        }
    }

    public void activityPause() {
        // Meant for the host's pause callback, so playback does not continue in the background.
        if (vpVoicePlayer.isPlaying()) {
            vpVoicePlayer.stopPlayFile();//停止播放
        }
    }

    public void activityDestroy() {
        // Pairs with the registration in intialize. After this call, login events no longer
        // trigger eligibility fetches.
        EventBus.getDefault().unregister(this);
    }

    public void showByVoice() {
        Log.i("TestComment", "showByVoice");

        // Opens the dialog directly in voice mode. It returns without showing anything if
        // permission is missing, if eligibility is still loading (which starts a fetch), or if the
        // warning dialog is shown instead.
        if (!XesPermission.checkPermission(mContext, new int[]{202})) {
            return;
        }
        JSONObject check = levelRequest.initResult;
        if (null == check) {
            XesToastUtils.showToast("加载中，请稍后再试");
            levelRequest.setup();
            return;
        }
        int isShow = check.optInt("isShow");
        if (isShow != 1) {
            //弹窗提示
            showUserLevelWarning();
        } else {
            switchVoiceMethod();
            if (!isShowing()) {
                show();
            }
            commitClickLog("1");
        }
    }

    public void showByInput() {
        Log.i("TestComment", "showByInput");
        // Text mode needs no eligibility, but the fetch is started early so the result is ready if
        // the user switches to voice.
        if (null == levelRequest.initResult) {
            levelRequest.setup();
        }
        switchInputMethod();
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Finds the Activity behind the dialog's context, unwrapping one ContextThemeWrapper layer.
     * Any context that is not an Activity counts as dead.
     */
    private boolean isActivityDead() {
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        } else if (getContext() instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) getContext()).getBaseContext();
        } else {
            context = getContext();
        }
        Activity activity = null;
        try {
            // A non-Activity context makes the cast throw ClassCastException. It is logged, the
            // activity stays null, and the method reports dead.
            activity = (Activity) context;
        } catch (Exception e) {
            logger.e(e);
        }
        return (activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    @Override
    public void show() {
        // 宿主页面已销毁时不显示
        if (isActivityDead()) {
            return;
        }
        super.show();
        // Clears the voice-start flag so onVoiceStart can fire again for this showing.
        voiceNoticed = false;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void dismiss() {
        // Cleanup runs even when the host activity is dead. Only the final super.dismiss() is
        // skipped in that case.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        cancleSoftInput("dismiss");
        stopVoiceRecord();
        if (voiceNoticed) {
            voiceNoticed = false;
            if (voiceListener != null) {
                voiceListener.onVoiceQuite();
            }
        }
        if (vpVoicePlayer.isPlaying()) {
            vpVoicePlayer.stopPlayFile();//停止播放
        }
        if (commentCallBack != null) {
            // The trimmed draft is handed to the callback before the field is cleared, so the host
            // can keep unsent text.
            commentCallBack.onDissmissCacheMessage(etWriteComment.getText().toString().trim());
        }
        // Clearing the field also triggers afterTextChanged, which resets the counter and disables
        // send for the next showing.
        etWriteComment.setText("");
        // Posts a Message with what set to 201 on the default bus, for any subscriber that listens
        // for it.
        Message message = Message.obtain();
        message.what = 201;
        EventBus.getDefault().post(message);
        if (isActivityDead()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onGlobalLayout() {
        // Zero-height passes happen before measurement and are ignored. With the keyboard open,
        // the height drops and becomes the new minimum.
        int nowHeight = rootView.getMeasuredHeight();
        if (nowHeight <= 0) {
            return;
        }
        if (nowHeight < minHeight) {
            minHeight = nowHeight;
        }
        // Any pending check is removed first, so a burst of layout passes leads to one check 100
        // ms after the last pass that is taller than the minimum.
        mHandler.removeCallbacks(layoutTask);
        if (nowHeight > minHeight) {
            mHandler.postDelayed(layoutTask, 100);
        }
        Log.i("TestComment", "minHeight=" + minHeight + " nowHeight=" + nowHeight);
    }

    private LevelWarnDialog levelWarnDialog;

    /**
     * The keyboard is hidden before the warning appears. The warning dialog is created once and
     * reused.
     */
    private void showUserLevelWarning() {
        cancleSoftInput("showUserLevelWarning");
        if (null == levelWarnDialog) {
            levelWarnDialog = new LevelWarnDialog(mContext);
        }
        levelWarnDialog.show();
    }


    /**
     * Dismisses the dialog when the keyboard has closed in text mode. Voice mode hides the
     * keyboard on purpose, so it is skipped.
     */
    private Runnable layoutTask = new Runnable() {
        @Override
        public void run() {
            if (isVoiceInput) {   //语音输入时不处理
                return;
            }
            if (isShowing()) {
                // For example, a minimum of 1200 with the keyboard open and 1900 after it closes
                // gives 700, which is at least 200, so the dialog closes. Smaller changes such as
                // a suggestion bar are ignored.
                if (rootView.getMeasuredHeight() - minHeight >= 200) {
                    Log.i("TestComment", "layoutTask dismiss");
                    dismiss();
                }
            }
        }
    };


    /*===========以下为语音输入===========*/
    private boolean isVoiceInput;   //是否是语音输入

    /**
     * Set only once the finger has been held past the long-press timeout during a move event.
     * Recording starts at that point.
     */
    private boolean pressStated;    //按下状态
    /**
     * True once onVoiceStart has been sent. dismiss() uses it to send onVoiceQuite only if a start
     * was announced.
     */
    private boolean voiceNoticed;   //语音提示
    /**
     * True while the finger is over the cancel area. Releasing in that state throws the recording
     * away.
     */
    private boolean voiceCancle;    //语音取消

    /**
     * Resetting the minimum to MAX_VALUE makes the next layout pass take the keyboard-hidden
     * height as its baseline.
     */
    private void switchVoiceMethod() {
        Log.i("TestComment", "switchVoiceMethod");
        isVoiceInput = true;
        minHeight = Integer.MAX_VALUE;
        cancleSoftInput("switchVoiceMethod");
        Runnable showVoiceRunnable = new Runnable() {
            @Override
            public void run() {
                showVoiceElement();
            }
        };
        // The voice panel is shown 100 ms later, after the keyboard hide has already been
        // requested.
        mHandler.postDelayed(showVoiceRunnable, 100);
    }

    /**
     * Returns the panel to its idle state: the record button and hint are visible, while the
     * result panel, cancel area and floating input button are hidden. Any playback is also
     * stopped.
     */
    private void showVoiceElement() {
        Log.i("TestComment", "showVoiceElement");
        ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
        ivSwitchImage.setImageResource(R.drawable.ic_browser_keyboard);
        setVisibility(tvNoticeText, View.VISIBLE);
        setVisibility(frVoiceGroup, View.VISIBLE);
        setVisibility(frVoiceResult, View.GONE);
        setVisibility(ivCancleImage, View.INVISIBLE);
        setVisibility(ivInputFloat, View.GONE);
        tvSecondText.setText(null);

        // 播放动画
        lvLottieView.clearAnimation();
        // Removes any end listener left by a press animation. Otherwise it could replace this
        // start animation with the looping press animation.
        lvLottieView.removeAllAnimatorListeners();
        LottieCompat.setCompatName(lvLottieView, "comment/voice_start");
        lvLottieView.setRepeatCount(0);
        lvLottieView.playAnimation();
        if (vpVoicePlayer.isPlaying()) {
            vpVoicePlayer.stopPlayFile();
        }
    }

    /**
     * Leaves voice mode. With isVoiceInput false, layoutTask can again dismiss the dialog when the
     * keyboard closes.
     */
    private void switchInputMethod() {
        Log.i("TestComment", "switchInputMethod");
        isVoiceInput = false;
        minHeight = Integer.MAX_VALUE;
        setVisibility(frVoiceGroup, View.GONE);
        setVisibility(frVoiceResult, View.GONE);
        setVisibility(ivInputFloat, View.GONE);
        ivSwitchImage.setImageResource(R.drawable.ic_browser_voicebar);
        if (vpVoicePlayer.isPlaying()) {
            vpVoicePlayer.stopPlayFile();
        }
        //延时唤起软键盘
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wakeupSoftInput();
            }
        }, 60);
    }

    /**
     * Runs once the long press is recognized. It switches the UI to recording, plays the click
     * animation that then hands over to a looping press animation, and starts a new recording.
     */
    private void onTouchPressed() {
        Log.i("TestComment", "onTouchPressed");
        // onVoiceStart fires at most once per showing, no matter how many recordings are made.
        if (voiceListener != null && !voiceNoticed) {
            voiceNoticed = true;
            voiceListener.onVoiceStart();
        }
        ivCancleImage.setVisibility(View.VISIBLE);
        ivInputFloat.setVisibility(View.VISIBLE);

        lvLottieView.clearAnimation();
        // Chains the animations: when the one-shot click animation ends, the listener removes
        // itself and starts the looping press animation.
        lvLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lvLottieView.removeAllAnimatorListeners();
                showRecordLottie();
            }
        });
        LottieCompat.setCompatName(lvLottieView, "comment/voice_click", "click.json", null, null);
        lvLottieView.setRepeatCount(0);
        lvLottieView.playAnimation();
        tvNoticeText.setVisibility(View.INVISIBLE);
        tvSecondText.setText("0s");

        // Recording always goes to the same fixed path, so the previous file is deleted first.
        File recordFile = getRecordFile();
        if (recordFile.exists()) {
            recordFile.delete();
        }
        recordSecond = 0;
        isRecording = true;
        cloudResult = null;
        recogEntity = null;
        // A fresh id for each recording. The upload and recognition listeners keep a copy and
        // ignore results whose id no longer matches, so a reply from an earlier take cannot
        // overwrite the current one.
        transaction = UUID.randomUUID().toString();

        SpeechOnlineParamEntity paramEntity = new SpeechOnlineParamEntity();
        // Passes a record time of 60 to the recognizer and saves the audio locally to the record
        // file.
        paramEntity.setRecordTime(60);
        paramEntity.setLocalSavePath(recordFile.getAbsolutePath());
        speechRecoginzer.startRecord(paramEntity, new SpeechRecordListener() {
            @Override
            public void onError(ResultOnlineEntity resultOnlineEntity) {
                isRecording = false;
            }

            @Override
            public void recordTime(int timeLength) {
                recordSecond = timeLength;
                updateTimerText();
                Log.i("TestComment", "recordTime " + timeLength);
            }

            // Upload and recognition start together under the id captured at press time.
            @Override
            public void recordComplete() {
                Log.i("TestComment", "recordComplete");
                isRecording = false;
                uploadVoiceFile(transaction);
                recognizeString(transaction);
            }

            @Override
            public void onVolumeUpdate(int level) {

            }
        });
    }

    /**
     * Ends a press. The checks run in order: no long press gives a too-short toast, cancel resets
     * quietly, under one recorded second gives a too-short toast, and anything else shows the
     * play, re-record and send panel.
     */
    private void onTouchFinish() {
        Log.i("TestComment", "onTouchFinish");
        stopVoiceRecord();
        if (!pressStated) {
            XesToastUtils.showToast("说话时间太短");
            showVoiceElement();
        } else if (voiceCancle) {
            showVoiceElement();
            buryClick(BURY_FUNCTION_CANCEL);
        } else if (recordSecond < 1) {
            XesToastUtils.showToast("说话时间太短");
            showVoiceElement();   //显示语音录制组件
        } else {
            // Results are usually still pending here, because onTouchPressed cleared both. The
            // send button then shows the generating state until the listeners enable it.
            if (cloudResult != null && recogEntity != null) {
                setButtonStatus(true);
            } else {
                setButtonStatus(false);
            }
            frVoiceGroup.setVisibility(View.GONE);
            frVoiceResult.setVisibility(View.VISIBLE);    //显示播放重录发送
            tvPlayerTimer.setText(recordSecond + "s");
            ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
        }
    }

    /**
     * True from the start of a recording until stop, error or completion. VoiceGesture reads it to
     * notice when a recording ends on its own.
     */
    private boolean isRecording;
    /**
     * Last length reported by the recognizer's recordTime callback. onTouchFinish uses it to
     * reject takes shorter than 1.
     */
    private int recordSecond;

    /**
     * Shows the release-to-cancel prompt while over the cancel area, and the elapsed time
     * otherwise.
     */
    private void updateTimerText() {
        if (voiceCancle) {
            tvSecondText.setText("松开 取消");
            ivCancleImage.setImageResource(R.drawable.ic_browser_cancle_enter);
        } else {
            tvSecondText.setText(recordSecond + "s");
            ivCancleImage.setImageResource(R.drawable.ic_browser_cancle_waite);
        }
    }

    /**
     * The send button has two states. Ready is 68dp wide with white text (-1 is opaque white in
     * ARGB). Waiting is 120dp wide with red text.
     */
    private void setButtonStatus(boolean isCanSend) {
        if (isCanSend) {
            ViewGroup.LayoutParams layoutParams = btVoiceSend.getLayoutParams();
            layoutParams.width = XesDensityUtils.dp2px(68);
            btVoiceSend.setLayoutParams(layoutParams);
            btVoiceSend.setText("发送");
            btVoiceSend.setTextColor(-1);
            btVoiceSend.setBackgroundResource(R.drawable.browser_sendbttn_bg);
        } else {
            ViewGroup.LayoutParams layoutParams = btVoiceSend.getLayoutParams();
            layoutParams.width = XesDensityUtils.dp2px(120);
            btVoiceSend.setLayoutParams(layoutParams);
            btVoiceSend.setText("语音生成中…");
            btVoiceSend.setTextColor(0xFFEB002A);
            btVoiceSend.setBackgroundResource(R.drawable.bg_browser_send_waite);
        }
    }

    /**
     * Repeat count -1 is Lottie's infinite repeat, so the press animation loops until another
     * animation replaces it.
     */
    private void showRecordLottie() {
        Log.i("TestComment", "showRecordLottie");
        lvLottieView.clearAnimation();
        LottieCompat.setCompatName(lvLottieView, "comment/voice_click", "press.json", null, null);
        lvLottieView.setRepeatCount(-1);
        lvLottieView.playAnimation();
    }

    /**
     * The flag is cleared before stop, so repeated calls from dismiss and onTouchFinish stop the
     * recognizer only once.
     */
    private void stopVoiceRecord() {
        if (isRecording) {
            Log.i("TestComment", "stopVoiceRecord");
            isRecording = false;
            speechRecoginzer.stop();
        }
    }

    /**
     * Each flag is true while its request for the current take is pending. postVoiceComment
     * refuses to send while either is set.
     */
    private boolean isUploading;
    private boolean isRecognize;
    private String transaction;
    private XesCloudUploadBusiness xesUploader;
    private SpeechHttpRecognitionUtil speechRecoginzer;
    private XesCloudResult cloudResult;
    private ResultOnlineRecogEntity recogEntity;

    /**
     * Uploads the fixed record file with type 2 into the voice comment cloud folder. The listener
     * is tied to the given take id.
     */
    private void uploadVoiceFile(String transathon) {
        isUploading = true;
        File recordFile = getRecordFile();
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(recordFile.getAbsolutePath());
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.VOICE_COMMENT);
        UploaderListener uploaderListener = new UploaderListener(transathon);
        xesUploader.asyncUpload(cloudUploadEntity, uploaderListener);
    }

    /**
     * Recognition is started on the recognizer that just recorded, with a listener tied to the
     * same take id.
     */
    private void recognizeString(String transathon) {
        isRecognize = true;
        RecognizListener recognizListener = new RecognizListener(transathon);
        speechRecoginzer.startRecognizer(recognizListener);
    }

    /**
     * Reports upload results for one take. Results from other takes are dropped by the id check.
     */
    private class UploaderListener implements XesStsUploadListener {
        private String transaction;

        public UploaderListener(String transaction) {
            this.transaction = transaction;
        }

        @Override
        public void onProgress(XesCloudResult xesCloudResult, int i) {

        }

        @Override
        public void onSuccess(XesCloudResult xesCloudResult) {
            // Whichever of upload and recognition finishes second enables sending. If recognition
            // is still running, it does that when it finishes.
            if (transaction.equals(WriteCommentDialog.this.transaction)) {
                isUploading = false;
                cloudResult = xesCloudResult;
                Log.i("TestCommet", "xesUploader url:" + xesCloudResult.getHttpPath());
                if (!isRecognize) {
                    setButtonStatus(true);
                }
            }
        }

        /**
         * On failure cloudResult stays null. If recognition succeeds, send is still enabled, and
         * postVoiceComment then reports the network failure and closes.
         */
        @Override
        public void onError(XesCloudResult xesCloudResult) {
            if (transaction.equals(WriteCommentDialog.this.transaction)) {
                isUploading = false;
            }
        }
    }

    /**
     * Reports recognition results for one take. It mirrors UploaderListener, checking the upload
     * flag instead.
     */
    private class RecognizListener implements SpeechHttpRecognitionListener {
        private String transactionId;

        public RecognizListener(String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public void onRecognitionResult(ResultOnlineRecogEntity recognitionEntity) {
            // Compares against the dialog's current take id, so a result from an earlier take is
            // ignored.
            if (transactionId.equals(transaction)) {
                isRecognize = false;
                recogEntity = recognitionEntity;
                if (!isUploading) {
                    setButtonStatus(true);
                }
            }
        }
    }

    /**
     * The checks run in order. A pending request asks the user to wait. Missing recognized text
     * keeps the dialog open to allow re-recording. A missing upload URL reports a network error
     * and closes.
     */
    private void postVoiceComment() {
        if (isUploading || isRecognize) {
            XesToastUtils.showToast("正在生成语音，请稍后发送");
            return;
        }
        String url = cloudResult != null ? cloudResult.getHttpPath() : null;
        String text = recogEntity != null ? recogEntity.getResult() : null;
        // TextUtils.isEmpty treats both null and "" as empty, so a failed or blank recognition
        // ends here.
        if (TextUtils.isEmpty(text)) {
            XesToastUtils.showToast("没有识别到有效声音");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            XesToastUtils.showToast("网络异常发送失败");
            dismiss();
            return;
        }
        CommentMessage commentMessage = new CommentMessage();
        commentMessage.json = json;
        commentMessage.send_comment = recogEntity.getResult();
        commentMessage.voiceUrl = cloudResult.getHttpPath();
        commentCallBack.onWriteMessage(commentMessage);
        dismiss();
    }

    // 取消软键盘
    private void cancleSoftInput(String checkMethod) {
        Log.i("TestComment", "cancleSoftInput by" + checkMethod);
        // The hide request uses the blank view's window token, which belongs to this dialog's
        // window.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(viewEmpty.getWindowToken(), 0);
        }
    }

    // 唤醒软键盘
    private void wakeupSoftInput() {
        Log.i("TestComment", "wakeupSoftInput");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard for the comment field even if the system would not show
        // it on its own.
        imm.showSoftInput(etWriteComment, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Turns touches on the record button into the hold-to-record flow: a long hold starts
     * recording, sliding onto the cancel area arms cancel, and release or an ended recording
     * finishes the take.
     */
    private class VoiceGesture implements View.OnTouchListener {
        private int[] location;
        private long touchStart;
        private long longPress;
        private boolean touchFinished;

        public VoiceGesture() {
            ViewConfiguration.get(getContext());
            // ViewConfiguration.getLongPressTimeout is static, so the get call before it has no
            // effect on the value. A press becomes a recording only after this many milliseconds.
            longPress = ViewConfiguration.getLongPressTimeout();
            location = new int[2];
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touchStart = AnimationUtils.currentAnimationTimeMillis();
                pressStated = false;
                voiceCancle = false;
                touchFinished = false;
            } else if (touchFinished) {
                return false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // The long press is detected only on move events after the timeout. A finger held
                // perfectly still does not start recording until it moves.
                if (!pressStated) {
                    long durTime = AnimationUtils.currentAnimationTimeMillis() - touchStart;
                    pressStated = durTime >= longPress;
                    if (pressStated) {
                        onTouchPressed();
                    }
                }
                // Before the long press, events are consumed so the rest of the gesture keeps
                // coming to this handler.
                if (!pressStated) {
                    return true;
                }
                // 判断 ivCancleImage 的位置
                // 获取到坐标值
                lvLottieView.getLocationInWindow(location);
                // The touch is converted from button-local to window coordinates. For example, a
                // button at (300,1500) and a touch at (20,-400) give (320,1100). A cancel image at
                // (290,1050) sized 80x80 covers that point, so cancel is armed.
                int lvX = location[0];
                int lvY = location[1];
                ivCancleImage.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];
                int touchX = (int) (lvX + event.getX());
                int touchY = (int) (lvY + event.getY());
                int width = ivCancleImage.getMeasuredWidth();
                int height = ivCancleImage.getMeasuredHeight();
                // Edges count as inside. The label and icon are refreshed only when the state
                // flips.
                boolean cancle = touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
                if (cancle != voiceCancle) {
                    voiceCancle = cancle;
                    updateTimerText();
                }
                // The recording ended by itself (error or the recognizer's limit), so the take is
                // finished without waiting for the finger to lift.
                if (pressStated && !isRecording) {
                    touchFinished = true;
                    onTouchFinish();
                    return false;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Cancel is treated like release. onTouchFinish decides whether the take is kept.
                onTouchFinish();
            }
            return true;
        }
    }

    /**
     * Sets the visibility only when it differs from the current value.
     */
    private void setVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Picks a folder in order: the app's external files dir, then the app's private internal dir,
     * then the external storage root. In each case the name is the same, so there is only ever one
     * recording at a time.
     */
    private File getRecordFile() {
        Context context = getContext();
        File voiceDir = context.getExternalFilesDir("voiceFiles");
        if (voiceDir != null && !voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        if (voiceDir != null && voiceDir.exists()) {
            return new File(voiceDir, "voicedata.mp3");
        }
        voiceDir = context.getDir("voiceFiles", Context.MODE_PRIVATE);
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        if (voiceDir.exists()) {
            return new File(voiceDir, "voicedata.mp3");
        }
        voiceDir = XesStorageUtils.getExternalStorageDirectory();
        return new File(voiceDir, "voicedata.mp3");
    }


    /*===========以下为语音检测===========*/
    private LevelRequest levelRequest;


    /**
     * Fetches, for the current resource and logged-in student, the result that decides whether
     * voice comments are allowed. initResult stays null until a matching response arrives.
     */
    private class LevelRequest {
        private JSONObject initResult;
        private BrowserHttpManager browserHttpManager;
        /**
         * True while a request is in flight. Together with requestResourceId, it stops duplicate
         * requests for the same resource.
         */
        private boolean isRequest = false;
        private String checkStuId;
        private String requestResourceId;

        public void setup() {
            // A request needs a login and a resource id. It is skipped when a request for the same
            // resource is already in flight. If any of these fails, the else branch clears the
            // result.
            if (AppBll.getInstance().isAlreadyLogin() && resourceId != null
                    && (!isRequest || !resourceId.equals(requestResourceId))) {
                String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                String resId = resourceId;
                // A result already loaded for the same student and resource is kept and nothing is
                // requested.
                if (stuId.equals(checkStuId) && resId.equals(requestResourceId) && initResult != null) {
                    return;
                }
                // The old result is cleared before requesting, so callers see "loading" rather
                // than another resource's answer.
                initResult = null;
                isRequest = true;
                requestResourceId = resId;
                if (browserHttpManager == null) {
                    browserHttpManager = new BrowserHttpManager(mContext);
                }
                browserHttpManager.checkVoiceComment(resourceId, 1, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // Responses for a resource other than the latest request are dropped, so
                        // switching resources quickly cannot apply an old answer.
                        if (!resId.equals(requestResourceId)) {
                            return;
                        }
                        initResult = (JSONObject) responseEntity.getJsonObject();
                        checkStuId = stuId;
                        isRequest = false;
                        Log.i("TestComment", "initCheckVoice " + initResult.toString());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        Log.i("TestComment", "initCheckVoice onPmFailure");
                        if (!resId.equals(requestResourceId)) {
                            return;
                        }
                        // A failure leaves initResult null and clears the in-flight flag, so the
                        // next setup call tries again.
                        isRequest = false;
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        Log.i("TestComment", "initCheckVoice onPmFailure");
                        if (!resId.equals(requestResourceId)) {
                            return;
                        }
                        isRequest = false;
                    }
                });
            } else {
                // Also taken while a request for the same resource is still in flight, when
                // initResult is already null.
                initResult = null;
            }
        }
    }


    /*===========以下为埋点代码===========*/
    private String json;
    /**
     * Identifies the commented content. setResourceId changes it, which triggers a new eligibility
     * fetch. buryClick returns early when it is empty.
     */
    private String resourceId;
    private String businessFrom;
    private String commentPage;

    private void buryClick(String functionCode) {
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }
    }

    private void commitClickLog(String entry_voice) {

    }

    /**
     * Maps "all" and "detail" to their page codes. Any other value, including the empty string
     * from a missing key, maps to the content page.
     */
    private String getCommentPageFromWebJson(String optString) {
        switch (optString) {
            case "all":
                return BURY_PAGE_COMMENT_ALL;
            case "detail":
                return BURY_PAGE_COMMENT_DETAIL;
            default:
                return BURY_PAGE_CONTENT;
        }
    }

    private String getString(int id) {
        return getResources().getString(id);
    }

    private Resources getResources() {
        return getContext().getResources();
    }
}

package com.evrirex.contentcommon.fragment;
import com.airbnb.lottie.compat.LottieCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.contentcommon.Utils.BrowserTextUtil;
import com.evrirex.contentcommon.comment.entity.ReplyWriteBean;
import com.evrirex.contentcommon.comment.view.DeclaimerVoicePlayerLayout;
import com.evrirex.contentcommon.emoji.EmojiView;
import com.evrirex.contentcommon.emoji.listener.EmojiViewImplCallBack;
import com.evrirex.contentcommon.entity.CommentMessage;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.contentcommon.readers.ResultEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.dialog.LevelWarnDialog;
import com.evrirex.parentsmeeting.module.browser.fragment.WriteVoiceListener;
import com.evrirex.parentsmeeting.module.browser.http.BrowserHttpManager;
import com.evrirex.parentsmeeting.module.browser.view.VoiceCommentPlayer;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.garrora.speechonline.language.ResultOnlineRecogEntity;
import com.garrora.speechonline.language.SpeechHttpRecognitionListener;
import com.garrora.speechonline.language.SpeechHttpRecognitionUtil;
import com.garrora.speechonline.language.SpeechRecordListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

/**
 * 评论区的写评论弹窗：文字、表情（本地表情插入输入框，表情包作为图片表情随评论发出）、按住说话的语音评论
 * （录音后同时上传和识别，两者都完成才能发送）、朗读结果（showDeclaimer）和双方观点投票标记（setVoteType）。
 * 与 module.browser 中的 WriteCommentDialog 用同一布局与语音流程；各操作通过 CommentListener 报告给宿主。
 */
public class WriteCommentDialog extends Dialog implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final String BURY_PAGE_CONTENT = "1";
    public static final String BURY_PAGE_COMMENT_ALL = "2";
    public static final String BURY_PAGE_COMMENT_DETAIL = "3";

    /** 语音识别语言：中文 / 英文，随语音评论提交（getVoiceType） */
    public static final String VOICE_TYPE_CHINESE = "1";
    public static final String VOICE_TYPE_ENGLISH = "2";

    private Context mContext;
    private CommentCallBack commentCallBack;
    private WriteVoiceListener voiceListener;
    private CommentListener commentListener;

    private View viewEmpty;
    private View rootView;
    private EditText etWriteComment;
    private TextView tvWriteCommentLast;
    private TextView tvSendComment;
    private int size = 140;
    private ImageView ivSwitchImage;
    private ImageView ivInputFloat;
    private FrameLayout frVoiceGroup;
    private LottieAnimationView lvLottieView;
    private TextView tvSecondText;
    private ImageView ivCancleImage;
    private TextView tvNoticeText;
    private FrameLayout frVoiceResult;
    private VoiceCommentPlayer vpVoicePlayer;
    private TextView tvPlayerTimer;
    private ImageView ivPlayerImage;
    private Button btVoiceRecord;
    private Button btVoiceSend;

    /** 表情按钮与表情面板（showEmoji 之后才有） */
    private ImageView ivEmojiImage;
    private EmojiView emojiView;
    /** 选中的表情包表情，随下一条评论发出 */
    private EmojiBean imageEmojiBean;
    private ImageView ivImageEmoji;
    /** 朗读结果，随下一条评论发出 */
    private ResultEntity declaimerResult;
    private DeclaimerVoicePlayerLayout declaimerLayout;
    /** 投票阵营：0 未投，1 红方，2 蓝方 */
    private int voteType;
    private String voiceType = VOICE_TYPE_CHINESE;
    private TextView tvVoiceType;

    private int minHeight = 0;
    private Handler mHandler = AppMainHandler.getMainHandler();

    public WriteCommentDialog(Context context, int themeRes) {
        super(context, themeRes);
        intialize(context);
    }

    public WriteCommentDialog(Context context) {
        this(context, R.style.write_dialog_fragment);
    }

    public WriteCommentDialog setCommentCallBack(CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
        return this;
    }

    public WriteCommentDialog setVoiceListener(WriteVoiceListener voiceListener) {
        this.voiceListener = voiceListener;
        return this;
    }

    public WriteCommentDialog setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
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

    private void intialize(Context context) {
        this.mContext = context;
        Window window = getWindow();
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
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

        rootView = (View) viewEmpty.getParent();
        levelRequest = new LevelRequest();
        xesUploader = new XesCloudUploadBusiness(getContext());
        speechRecoginzer = new SpeechHttpRecognitionUtil();
        tvWriteCommentLast.setText(etWriteComment.getText().toString().trim().length() + "/" + size);
        View.OnClickListener dismistListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        viewEmpty.setOnClickListener(dismistListener);
        ivInputFloat.setOnClickListener(dismistListener);
        lvLottieView.setOnTouchListener(new VoiceGesture());
        addVoiceTypeSwitch();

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
                if (content.length() > size) {
                    SpannableStringBuilder style = new SpannableStringBuilder(content.length() + "/" + size);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.COLOR_EB002A)), 0,
                            ("" + content.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvWriteCommentLast.setText(style);
                } else {
                    tvWriteCommentLast.setText(content.length() + "/" + size);
                }
                updateSendEnabled();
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
                sendTextComment();
            }
        });
        ivSwitchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVoiceInput) {
                    switchInputMethod();
                } else {
                    if (!XesPermission.checkPermission(mContext, new int[]{202})) {
                        return;
                    }
                    JSONObject check = levelRequest.initResult;
                    if (null == check) {
                        XesToastUtils.showToast("加载中，请稍后再试");
                        levelRequest.setup();
                        dismiss();
                        return;
                    }
                    if (check.optInt("isShow") != 1) {
                        showUserLevelWarning();
                    } else {
                        if (commentListener != null) {
                            commentListener.voiceSend();
                        }
                        switchVoiceMethod();
                    }
                }
            }
        });
        vpVoicePlayer.setOnPlayListener(new VoiceCommentPlayer.OnPlayListener() {
            @Override
            public void onProgress(int position, int duration) {
                tvPlayerTimer.setText(position / 1000 + "s");
            }

            @Override
            public void onComplete() {
                ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
                tvPlayerTimer.setText(recordSecond + "s");
                if (commentListener != null) {
                    commentListener.onVoiceStop();
                }
            }

            @Override
            public void onPlayStop() {
                ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
                tvPlayerTimer.setText(recordSecond + "s");
                if (commentListener != null) {
                    commentListener.onVoiceStop();
                }
            }
        });
        ivPlayerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vpVoicePlayer.isPlaying()) {
                    vpVoicePlayer.stopPlayFile();
                    ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
                } else {
                    vpVoicePlayer.startPlayFile(getRecordFile());
                    ivPlayerImage.setImageResource(R.drawable.ic_browser_sound_stop);
                    if (commentListener != null) {
                        commentListener.onVoicePlay();
                    }
                }
            }
        });
        btVoiceRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVoiceElement();
            }
        });
        btVoiceSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postVoiceComment();
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * 打开表情：输入行上加表情按钮，点按钮在软键盘与表情面板之间切换
     */
    public WriteCommentDialog showEmoji() {
        if (ivEmojiImage != null) {
            return this;
        }
        ViewGroup inputRow = (ViewGroup) ivSwitchImage.getParent();
        ivEmojiImage = new ImageView(mContext);
        ivEmojiImage.setImageResource(com.evrirex.contentcommon.R.drawable.emoji_sml);
        int iconSize = XesDensityUtils.dp2px(28);
        inputRow.addView(ivEmojiImage, inputRow.indexOfChild(ivSwitchImage) + 1, new ViewGroup.LayoutParams(iconSize, iconSize));
        ivImageEmoji = new ImageView(mContext);
        ivImageEmoji.setVisibility(View.GONE);
        ivImageEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 再点一次图片表情即取消
                setImageEmoji(null);
            }
        });
        emojiView = new EmojiView(mContext, etWriteComment);
        emojiView.setVisibility(View.GONE);
        emojiView.setEmojiCallBack(new EmojiViewImplCallBack() {
            @Override
            public void pasterEmoji(EmojiBean emoji) {
                setImageEmoji(emoji);
            }
        });
        if (rootView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) rootView;
            int previewSize = XesDensityUtils.dp2px(80);
            root.addView(ivImageEmoji, new ViewGroup.LayoutParams(previewSize, previewSize));
            root.addView(emojiView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ivEmojiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiView.getVisibility() == View.VISIBLE) {
                    switchInputMethod();
                } else {
                    showEmojiPanel();
                    if (commentListener != null) {
                        commentListener.clickEmoji();
                    }
                }
            }
        });
        return this;
    }

    private void showEmojiPanel() {
        if (isVoiceInput) {
            switchInputMethod();
        }
        // 面板打开时软键盘收起，不能因高度变化把弹窗关掉
        isEmojiPanel = true;
        minHeight = Integer.MAX_VALUE;
        cancleSoftInput();
        emojiView.setVisibility(View.VISIBLE);
        ivEmojiImage.setImageResource(R.drawable.ic_browser_keyboard);
    }

    private void hideEmojiPanel() {
        isEmojiPanel = false;
        if (emojiView != null) {
            emojiView.setVisibility(View.GONE);
            ivEmojiImage.setImageResource(com.evrirex.contentcommon.R.drawable.emoji_sml);
        }
    }

    private boolean isEmojiPanel;

    private void setImageEmoji(EmojiBean emoji) {
        imageEmojiBean = emoji;
        if (ivImageEmoji != null) {
            if (emoji == null) {
                ivImageEmoji.setImageDrawable(null);
                ivImageEmoji.setVisibility(View.GONE);
            } else {
                String url = !TextUtils.isEmpty(emoji.staticUrl) ? emoji.staticUrl : emoji.pic;
                com.evrirex.lib.imageloader.ImageLoader.with(mContext).load(url).into(ivImageEmoji);
                ivImageEmoji.setVisibility(View.VISIBLE);
            }
        }
        updateSendEnabled();
    }

    private void updateSendEnabled() {
        boolean hasText = etWriteComment.getText().toString().trim().length() > 0;
        tvSendComment.setEnabled(hasText || imageEmojiBean != null || declaimerResult != null);
    }

    private void sendTextComment() {
        String commentStr = "" + etWriteComment.getText();
        if (commentStr.trim().length() > size) {
            CommentMessage commentMessage = new CommentMessage();
            commentMessage.content = "最多只能输入" + size + "字";
            commentMessage.voiceUrl = "";
            commentMessage.emojiBean = new EmojiBean();
            if (commentCallBack != null) {
                commentCallBack.onWriteMessageTooLength(commentMessage);
            }
            return;
        }
        CommentMessage commentMessage = new CommentMessage();
        commentMessage.json = json;
        commentMessage.send_comment = commentStr;
        commentMessage.emojiBean = imageEmojiBean != null ? imageEmojiBean : new EmojiBean();
        commentMessage.resultEntity = declaimerResult;
        if (commentListener != null) {
            commentListener.sendComment();
        }
        if (commentCallBack != null) {
            commentCallBack.onWriteMessage(commentMessage);
        }
        etWriteComment.setText("");
        setImageEmoji(null);
        clearDeclaimer();
        dismiss();
    }

    /**
     * 朗读完成后带着朗读结果打开文字输入：显示朗读播放条，发送时结果随评论一起发出；点“重录”回到朗读入口
     */
    public void showDeclaimer(ResultEntity resultEntity) {
        declaimerResult = resultEntity;
        if (declaimerLayout == null && rootView instanceof ViewGroup) {
            LinearLayout bar = new LinearLayout(mContext);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            declaimerLayout = new DeclaimerVoicePlayerLayout(mContext);
            declaimerLayout.setInputType(true);
            declaimerLayout.setListener(new DeclaimerVoicePlayerLayout.VoiceListener() {
                @Override
                public void onVoicePlay() {
                    if (commentListener != null) {
                        commentListener.onVoicePlay();
                    }
                }

                @Override
                public void onVoiceStop() {
                    if (commentListener != null) {
                        commentListener.onVoiceStop();
                    }
                }
            });
            bar.addView(declaimerLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView tvRerecord = new TextView(mContext);
            tvRerecord.setText("重录");
            int padding = XesDensityUtils.dp2px(12);
            tvRerecord.setPadding(padding, padding, padding, padding);
            tvRerecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearDeclaimer();
                    dismiss();
                    if (commentListener != null) {
                        commentListener.rerecording();
                    }
                }
            });
            bar.addView(tvRerecord);
            ((ViewGroup) rootView).addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (declaimerLayout != null) {
            ((View) declaimerLayout.getParent()).setVisibility(resultEntity != null ? View.VISIBLE : View.GONE);
            if (resultEntity != null) {
                declaimerLayout.setReciterInfo(resultEntity.getReciterInfo());
            }
        }
        updateSendEnabled();
    }

    private void clearDeclaimer() {
        declaimerResult = null;
        if (declaimerLayout != null) {
            declaimerLayout.stopPlay();
            ((View) declaimerLayout.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * 双方观点投票后，输入框前显示所投阵营（1 红方，2 蓝方，0 不显示）
     */
    public void setVoteType(int point) {
        voteType = point;
        if (point == 1 || point == 2) {
            Drawable drawable = BrowserTextUtil.createVoteDrawable(point == 1 ? "红方" : "蓝方",
                    Color.parseColor(point == 1 ? "#E02727" : "#3E8DFF"),
                    Color.parseColor(point == 1 ? "#FBE9E9" : "#EBF3FF"));
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            etWriteComment.setCompoundDrawables(drawable, null, null, null);
        } else {
            etWriteComment.setCompoundDrawables(null, null, null, null);
        }
    }

    public int getVoteType() {
        return voteType;
    }

    /** 恢复一条草稿：文字与图片表情 */
    public void fillData(ReplyWriteBean replyWriteBean) {
        String text = replyWriteBean != null && replyWriteBean.text != null ? replyWriteBean.text : "";
        etWriteComment.setText(text);
        etWriteComment.setSelection(text.length());
        setImageEmoji(replyWriteBean != null ? replyWriteBean.emojiBean : null);
    }

    /** 回复某人时的输入提示 */
    public void setResponseWrite(String hint) {
        etWriteComment.setHint(hint);
    }

    /** 语音评论资格由宿主直接给出（isShow 为 1 可以语音），不再按 resourceId 查询 */
    public void setInitResult(JSONObject initResult) {
        levelRequest.initResult = initResult;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public EditText getEtWriteComment() {
        return etWriteComment;
    }

    public EmojiBean getImageEmojiBean() {
        return imageEmojiBean;
    }

    /** 宿主回到前台：重新拉取用户的表情包（可能在别的页面增删过） */
    public void onResume(Context context) {
        if (emojiView != null) {
            emojiView.onResume(context);
        }
    }

    private void addVoiceTypeSwitch() {
        tvVoiceType = new TextView(mContext);
        int padding = XesDensityUtils.dp2px(8);
        tvVoiceType.setPadding(padding, padding, padding, padding);
        tvVoiceType.setText("中文");
        tvVoiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean english = !VOICE_TYPE_ENGLISH.equals(voiceType);
                voiceType = english ? VOICE_TYPE_ENGLISH : VOICE_TYPE_CHINESE;
                tvVoiceType.setText(english ? "英文" : "中文");
                if (commentListener != null) {
                    commentListener.switchVoice(english);
                }
            }
        });
        frVoiceGroup.addView(tvVoiceType, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setResourceId(String resourceId) {
        if (resourceId != null && !resourceId.equals(this.resourceId)) {
            this.resourceId = resourceId;
            levelRequest.setup();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(LoginActionEvent loginActionEvent) {
        levelRequest.setup();
    }

    /**
     * json 中的 used 对象给出输入提示（placeholder）、页面（from）和业务来源；from 为 complain 时不能语音
     */
    public void setJson(String json) {
        this.json = json;
        if (json == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json).getJSONObject("used");
            String placeholder = jsonObject.optString("placeholder");
            String from = jsonObject.optString("from");
            String businessFrom = jsonObject.optString("businessFrom");
            if (!TextUtils.isEmpty(businessFrom)) {
                setBusinessFrom(businessFrom);
            }
            setCommentPage(getCommentPageFromWebJson(from));
            if (placeholder != null && placeholder.length() > 0) {
                etWriteComment.setHint(placeholder);
            }
            ivSwitchImage.setVisibility("complain".equals(from) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            // 不是约定的格式时保持原样
        }
    }

    public void initApp(int textLen) {
        this.size = textLen;
        if (null != etWriteComment) {
            tvWriteCommentLast.setText(etWriteComment.getText().toString().trim().length() + "/" + textLen);
        }
    }

    public void activityPause() {
        if (vpVoicePlayer.isPlaying()) {
            vpVoicePlayer.stopPlayFile();
        }
        if (declaimerLayout != null) {
            declaimerLayout.stopPlay();
        }
    }

    public void activityDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void showByVoice() {
        if (!XesPermission.checkPermission(mContext, new int[]{202})) {
            return;
        }
        JSONObject check = levelRequest.initResult;
        if (null == check) {
            XesToastUtils.showToast("加载中，请稍后再试");
            levelRequest.setup();
            return;
        }
        if (check.optInt("isShow") != 1) {
            showUserLevelWarning();
        } else {
            switchVoiceMethod();
            if (!isShowing()) {
                show();
            }
        }
    }

    public void showByInput() {
        if (null == levelRequest.initResult) {
            levelRequest.setup();
        }
        switchInputMethod();
        if (!isShowing()) {
            show();
        }
    }

    private boolean isActivityDead() {
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void show() {
        if (isActivityDead()) {
            return;
        }
        super.show();
        voiceNoticed = false;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void dismiss() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        cancleSoftInput();
        stopVoiceRecord();
        hideEmojiPanel();
        if (voiceNoticed) {
            voiceNoticed = false;
            if (voiceListener != null) {
                voiceListener.onVoiceQuite();
            }
        }
        if (vpVoicePlayer.isPlaying()) {
            vpVoicePlayer.stopPlayFile();
        }
        if (declaimerLayout != null) {
            declaimerLayout.stopPlay();
        }
        if (voiceListener != null) {
            voiceListener.onDismiss();
        }
        if (commentCallBack != null) {
            commentCallBack.onDissmissCacheMessage(etWriteComment.getText().toString().trim());
        }
        etWriteComment.setText("");
        Message message = Message.obtain();
        message.what = 201;
        EventBus.getDefault().post(message);
        if (isActivityDead()) {
            return;
        }
        super.dismiss();
    }

    /**
     * 记下软键盘弹出时的最小高度；之后高出 200 px 并保持 100 ms 即认为软键盘被收起，关闭弹窗
     */
    @Override
    public void onGlobalLayout() {
        int nowHeight = rootView.getMeasuredHeight();
        if (nowHeight <= 0) {
            return;
        }
        if (nowHeight < minHeight) {
            minHeight = nowHeight;
        }
        mHandler.removeCallbacks(layoutTask);
        if (nowHeight > minHeight) {
            mHandler.postDelayed(layoutTask, 100);
        }
    }

    private LevelWarnDialog levelWarnDialog;

    private void showUserLevelWarning() {
        cancleSoftInput();
        if (null == levelWarnDialog) {
            levelWarnDialog = new LevelWarnDialog(mContext);
        }
        levelWarnDialog.show();
    }

    private Runnable layoutTask = new Runnable() {
        @Override
        public void run() {
            if (isVoiceInput || isEmojiPanel) {
                return;
            }
            if (isShowing() && rootView.getMeasuredHeight() - minHeight >= 200) {
                dismiss();
            }
        }
    };

    /*===========语音输入===========*/
    private boolean isVoiceInput;
    private boolean pressStated;
    private boolean voiceNoticed;
    private boolean voiceCancle;

    private void switchVoiceMethod() {
        isVoiceInput = true;
        hideEmojiPanel();
        minHeight = Integer.MAX_VALUE;
        cancleSoftInput();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showVoiceElement();
            }
        }, 100);
    }

    private void showVoiceElement() {
        ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
        ivSwitchImage.setImageResource(R.drawable.ic_browser_keyboard);
        setVisibility(tvNoticeText, View.VISIBLE);
        setVisibility(frVoiceGroup, View.VISIBLE);
        setVisibility(frVoiceResult, View.GONE);
        setVisibility(ivCancleImage, View.INVISIBLE);
        setVisibility(ivInputFloat, View.GONE);
        tvSecondText.setText(null);
        lvLottieView.clearAnimation();
        lvLottieView.removeAllAnimatorListeners();
        LottieCompat.setCompatName(lvLottieView, "comment/voice_start");
        lvLottieView.setRepeatCount(0);
        lvLottieView.playAnimation();
        if (vpVoicePlayer.isPlaying()) {
            vpVoicePlayer.stopPlayFile();
        }
    }

    private void switchInputMethod() {
        isVoiceInput = false;
        hideEmojiPanel();
        minHeight = Integer.MAX_VALUE;
        setVisibility(frVoiceGroup, View.GONE);
        setVisibility(frVoiceResult, View.GONE);
        setVisibility(ivInputFloat, View.GONE);
        ivSwitchImage.setImageResource(R.drawable.ic_browser_voicebar);
        if (vpVoicePlayer.isPlaying()) {
            vpVoicePlayer.stopPlayFile();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wakeupSoftInput();
            }
        }, 60);
    }

    private void onTouchPressed() {
        if (voiceListener != null && !voiceNoticed) {
            voiceNoticed = true;
            voiceListener.onVoiceStart();
        }
        ivCancleImage.setVisibility(View.VISIBLE);
        ivInputFloat.setVisibility(View.VISIBLE);
        lvLottieView.clearAnimation();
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

        File recordFile = getRecordFile();
        if (recordFile.exists()) {
            recordFile.delete();
        }
        recordSecond = 0;
        isRecording = true;
        cloudResult = null;
        recogEntity = null;
        transaction = UUID.randomUUID().toString();

        SpeechOnlineParamEntity paramEntity = new SpeechOnlineParamEntity();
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
            }

            @Override
            public void recordComplete() {
                isRecording = false;
                uploadVoiceFile(transaction);
                recognizeString(transaction);
            }

            @Override
            public void onVolumeUpdate(int level) {
            }
        });
    }

    private void onTouchFinish() {
        stopVoiceRecord();
        if (!pressStated || (!voiceCancle && recordSecond < 1)) {
            XesToastUtils.showToast("说话时间太短");
            showVoiceElement();
        } else if (voiceCancle) {
            showVoiceElement();
        } else {
            setButtonStatus(cloudResult != null && recogEntity != null);
            frVoiceGroup.setVisibility(View.GONE);
            frVoiceResult.setVisibility(View.VISIBLE);
            tvPlayerTimer.setText(recordSecond + "s");
            ivPlayerImage.setImageResource(R.drawable.ic_browser_sounds_play);
        }
    }

    private boolean isRecording;
    private int recordSecond;

    private void updateTimerText() {
        if (voiceCancle) {
            tvSecondText.setText("松开 取消");
            ivCancleImage.setImageResource(R.drawable.ic_browser_cancle_enter);
        } else {
            tvSecondText.setText(recordSecond + "s");
            ivCancleImage.setImageResource(R.drawable.ic_browser_cancle_waite);
        }
    }

    private void setButtonStatus(boolean isCanSend) {
        ViewGroup.LayoutParams layoutParams = btVoiceSend.getLayoutParams();
        if (isCanSend) {
            layoutParams.width = XesDensityUtils.dp2px(68);
            btVoiceSend.setLayoutParams(layoutParams);
            btVoiceSend.setText("发送");
            btVoiceSend.setTextColor(-1);
            btVoiceSend.setBackgroundResource(R.drawable.browser_sendbttn_bg);
        } else {
            layoutParams.width = XesDensityUtils.dp2px(120);
            btVoiceSend.setLayoutParams(layoutParams);
            btVoiceSend.setText("语音生成中…");
            btVoiceSend.setTextColor(0xFFEB002A);
            btVoiceSend.setBackgroundResource(R.drawable.bg_browser_send_waite);
        }
    }

    private void showRecordLottie() {
        lvLottieView.clearAnimation();
        LottieCompat.setCompatName(lvLottieView, "comment/voice_click", "press.json", null, null);
        lvLottieView.setRepeatCount(-1);
        lvLottieView.playAnimation();
    }

    private void stopVoiceRecord() {
        if (isRecording) {
            isRecording = false;
            speechRecoginzer.stop();
        }
    }

    private boolean isUploading;
    private boolean isRecognize;
    private String transaction;
    private XesCloudUploadBusiness xesUploader;
    private SpeechHttpRecognitionUtil speechRecoginzer;
    private XesCloudResult cloudResult;
    private ResultOnlineRecogEntity recogEntity;

    private void uploadVoiceFile(String transaction) {
        isUploading = true;
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(getRecordFile().getAbsolutePath());
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.VOICE_COMMENT);
        xesUploader.asyncUpload(cloudUploadEntity, new UploaderListener(transaction));
    }

    private void recognizeString(String transaction) {
        isRecognize = true;
        speechRecoginzer.startRecognizer(new RecognizListener(transaction));
    }

    private class UploaderListener implements XesStsUploadListener {
        private final String transaction;

        UploaderListener(String transaction) {
            this.transaction = transaction;
        }

        @Override
        public void onProgress(XesCloudResult xesCloudResult, int i) {
        }

        @Override
        public void onSuccess(XesCloudResult xesCloudResult) {
            if (transaction.equals(WriteCommentDialog.this.transaction)) {
                isUploading = false;
                cloudResult = xesCloudResult;
                if (!isRecognize) {
                    setButtonStatus(true);
                }
            }
        }

        @Override
        public void onError(XesCloudResult xesCloudResult) {
            if (transaction.equals(WriteCommentDialog.this.transaction)) {
                isUploading = false;
            }
        }
    }

    private class RecognizListener implements SpeechHttpRecognitionListener {
        private final String transactionId;

        RecognizListener(String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public void onRecognitionResult(ResultOnlineRecogEntity recognitionEntity) {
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
     * 上传和识别都完成后发出语音评论：识别文字、上传地址、本地文件和时长；没识别出文字可重录，上传失败则关闭
     */
    private void postVoiceComment() {
        if (isUploading || isRecognize) {
            XesToastUtils.showToast("正在生成语音，请稍后发送");
            return;
        }
        String url = cloudResult != null ? cloudResult.getHttpPath() : null;
        String text = recogEntity != null ? recogEntity.getResult() : null;
        if (TextUtils.isEmpty(text)) {
            XesToastUtils.showToast("没有识别到有效声音");
            if (commentListener != null) {
                commentListener.sendVoiceFail();
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            XesToastUtils.showToast("网络异常发送失败");
            if (commentListener != null) {
                commentListener.sendVoiceFail();
            }
            dismiss();
            return;
        }
        CommentMessage commentMessage = new CommentMessage();
        commentMessage.json = json;
        commentMessage.send_comment = text;
        commentMessage.voiceUrl = url;
        commentMessage.voiceTime = recordSecond;
        commentMessage.filePath = getRecordFile().getAbsolutePath();
        commentMessage.emojiBean = new EmojiBean();
        if (commentListener != null) {
            commentListener.sendVoice();
        }
        if (commentCallBack != null) {
            commentCallBack.onWriteMessage(commentMessage);
        }
        dismiss();
    }

    private void cancleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(viewEmpty.getWindowToken(), 0);
        }
    }

    private void wakeupSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etWriteComment, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 按住超过长按时间开始录音；手指移到取消区松开即取消；录音自己结束时也结束手势
     */
    private class VoiceGesture implements View.OnTouchListener {
        private final int[] location = new int[2];
        private final long longPress = ViewConfiguration.getLongPressTimeout();
        private long touchStart;
        private boolean touchFinished;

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
                if (!pressStated) {
                    pressStated = AnimationUtils.currentAnimationTimeMillis() - touchStart >= longPress;
                    if (pressStated) {
                        onTouchPressed();
                    }
                }
                if (!pressStated) {
                    return true;
                }
                lvLottieView.getLocationInWindow(location);
                int touchX = (int) (location[0] + event.getX());
                int touchY = (int) (location[1] + event.getY());
                ivCancleImage.getLocationInWindow(location);
                boolean cancle = touchX >= location[0] && touchX <= location[0] + ivCancleImage.getMeasuredWidth()
                        && touchY >= location[1] && touchY <= location[1] + ivCancleImage.getMeasuredHeight();
                if (cancle != voiceCancle) {
                    voiceCancle = cancle;
                    updateTimerText();
                }
                if (!isRecording) {
                    touchFinished = true;
                    onTouchFinish();
                    return false;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onTouchFinish();
            }
            return true;
        }
    }

    private void setVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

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
        if (voiceDir.exists() || voiceDir.mkdirs()) {
            return new File(voiceDir, "voicedata.mp3");
        }
        return new File(XesStorageUtils.getExternalStorageDirectory(), "voicedata.mp3");
    }

    /*===========语音资格===========*/
    private LevelRequest levelRequest;

    /**
     * 当前学生对 resourceId 能否发语音评论（initResult 的 isShow 为 1 可以）；未登录或没有 resourceId 时为 null
     */
    private class LevelRequest {
        private JSONObject initResult;
        private BrowserHttpManager browserHttpManager;
        private boolean isRequest = false;
        private String checkStuId;
        private String checkResourceId;
        private String requestResourceId;

        public void setup() {
            if (AppBll.getInstance().isAlreadyLogin() && resourceId != null
                    && (!isRequest || !resourceId.equals(requestResourceId))) {
                final String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                final String resId = resourceId;
                if (stuId.equals(checkStuId) && resId.equals(checkResourceId) && initResult != null) {
                    return;
                }
                initResult = null;
                isRequest = true;
                requestResourceId = resId;
                if (browserHttpManager == null) {
                    browserHttpManager = new BrowserHttpManager(mContext);
                }
                browserHttpManager.checkVoiceComment(resourceId, 1, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        if (!resId.equals(requestResourceId)) {
                            return;
                        }
                        initResult = (JSONObject) responseEntity.getJsonObject();
                        checkStuId = stuId;
                        checkResourceId = resId;
                        isRequest = false;
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (resId.equals(requestResourceId)) {
                            isRequest = false;
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (resId.equals(requestResourceId)) {
                            isRequest = false;
                        }
                    }
                });
            } else if (resourceId != null) {
                initResult = null;
            }
        }
    }

    private String json;
    private String resourceId;
    private String businessFrom;
    private String commentPage;

    private String getCommentPageFromWebJson(String from) {
        if ("all".equals(from)) {
            return BURY_PAGE_COMMENT_ALL;
        } else if ("detail".equals(from)) {
            return BURY_PAGE_COMMENT_DETAIL;
        }
        return BURY_PAGE_CONTENT;
    }

    private Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 写评论弹窗里的操作，宿主用来埋点和控制播放
     */
    public interface CommentListener {
        /** 切到语音输入 */
        void voiceSend();

        /** 语音评论发出 */
        void sendVoice();

        /** 语音评论没能发出（没识别出文字或上传失败） */
        void sendVoiceFail();

        /** 弹窗里的语音（录音或朗读）停止播放 */
        void onVoiceStop();

        /** 弹窗里的语音（录音或朗读）开始播放 */
        void onVoicePlay();

        /** 朗读结果点了重录 */
        void rerecording();

        /** 文字评论发出 */
        void sendComment();

        /** 打开表情面板 */
        void clickEmoji();

        /** 切换语音识别语言 */
        void switchVoice(boolean isEnglish);
    }
}

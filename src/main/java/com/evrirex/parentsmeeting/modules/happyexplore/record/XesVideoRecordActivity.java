/*
 * Hosts a screen where the user records a video, or picks one from the gallery, while a floating,
 * scrollable reading prompt is shown over the camera view. startActivity passes JSON parameters in
 * the intent. onCreate then runs initView, which parses those parameters, works out the prompt
 * type, binds views and sets up the recorder. It then runs initData, which shows a one-time guide
 * overlay or goes straight to initSpeech, and finally sets the auto-scroll speed. initSpeech lays
 * the prompt text out in a fill-blank view or a pinyin view and wires the drag, resize, collapse,
 * close and speed controls. A finished recording or a valid gallery video is handed to the preview
 * activity under request code 1003, and the back key asks for confirmation once anything has been
 * recorded.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreBuryParam;
import com.evrirex.parentsmeeting.modules.happyexplore.record.dialog.DialogUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.record.dialog.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.paramentity.PreviewParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.param.RecordParamsNew;
import com.evrirex.parentsmeeting.modules.happyexplore.record.param.RecordParamsScheme;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorVersionUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.record.view.HappyPinyinTextView;
import com.evrirex.parentsmeeting.modules.happyexplore.record.view.LeadReadEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.record.view.PingYinSplitTempEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.record.view.StringUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.HappySettingSpeedView;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller.ControllerView3;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.record2.RecordVideoView;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.record3.RecordVideoView3;
import com.evrirex.parentsmeeting.modules.happyexplore.util.StringUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.ExploreScrollView;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.GuideClick;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.HappyExplorePinYinAndSettingTips;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.MoveUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.MoveView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AnswerRange;
import com.evrirex.ui.widget.FillBlankView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class XesVideoRecordActivity extends XesBaseActivity implements RecordVideoView.ActionCallback, ExploreScrollView.OnScrollListener {

    /**
     * Upper limit in megabytes for a gallery video. checkVideo compares it against the file length
     * after integer division by 1024*1024.
     */
    private static final double MAX_SIZE_OF_VIDEO = 150;
    /**
     * Prompt text with every blank answer replaced by runs of spaces. It is rebuilt from scratch
     * by initTextConfigBlank or initTextConfig, and answerRangeList holds offsets into this exact
     * string.
     */
    private StringBuilder allText;


    /**
     * 打开视频录制页面，缺少相机或录音权限时只提示
     */
    public static void startActivity(Context context, int requestCode, String jsonParam, String sourceMap) {
        // Permission codes are checked without any system prompt. If the check fails the caller
        // only gets a toast and nothing is launched, so this screen normally opens with camera and
        // audio access already granted.
        if (!XesPermission.checkPermissionNoAlert(context, new int[]{205, 201, 202})) {
            XesToastUtils.showToast("请开启相机及录音权限");
            return;
        }
        // initView reads these three extras back. The JSON args become RecordParamsNew, the bury
        // JSON becomes the analytics map, and the caller's class name is forwarded to the preview
        // screen. The context must be an Activity because of the cast for startActivityForResult.
        Intent intent = new Intent(context, XesVideoRecordActivity.class);
        intent.putExtra("ACTIVITY_CLASS_NAME", context.getClass().getSimpleName());
        intent.putExtra("ORATOR_JSON_ARGS_KEY", jsonParam);
        intent.putExtra("JSON_BURY_KEY", sourceMap);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private RecordVideoView3 recordView;
    private OratorTipAlertDialog tipAlertDialog;
    /**
     * Maximum recording length in seconds. checkVideo multiplies it by 1000 to compare with
     * millisecond durations and divides it by 60 to build the minutes shown in messages.
     */
    private int recordDuration;

    private RecordParamsNew recordParams;
    private String preClassName;
    private View rlMoveView, rlMoveViewEnlarge, rlMoveViewPutaway, tvVideoTipPutaway;
    private ImageView ivMoveViewPutaway, ivMoveViewClose;
    private TextView tvVideoTipEnlarge;
    private ViewStub mViewStub;
    private Bitmap btArrowLeft;
    private HappySettingSpeedView speedSettingView;
    /**
     * Tracks whether the floating prompt panel is currently widened to full width. Each tap on the
     * enlarge label flips it.
     */
    private boolean isLarge = false;
    private FillBlankView fillBlankView;
    private HappyPinyinTextView pinyinTextView;
    /**
     * Start and end offsets into allText for each blanked answer. The list is cleared and refilled
     * whenever the prompt text is rebuilt.
     */
    private ArrayList<AnswerRange> answerRangeList = new ArrayList<>();
    public ExploreScrollView scrollView;

    private ExploreBuryParam exploreBuryParam;
    /**
     * Analytics parameters from the caller. Every click or show event copies them into a fresh
     * HashMap before adding its own keys, so this shared map is never modified.
     */
    private HashMap<String, String> commonMapBury;
    private String tipViewSize;
    /**
     * Prompt words, their pinyin and the derived tip type. The field stays null when the
     * parameters fail to parse or the device check fails, and initTipDialog uses that to skip all
     * prompt setup.
     */
    private RecordParamsScheme wordTips;

    /**
     * Orientation is requested before super.onCreate and setContentView. Order matters:
     * scrollTvTipsBll is created only after initView and initData, so any earlier code that
     * touches it must tolerate null, which is why the prompt listeners null-check it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tablets are locked to landscape and phones to portrait. onConfigurationChanged still
        // shows a toast recommending portrait whenever the configuration reports landscape.
        if (XesDeviceInfoUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happyexplore_activity_video_record);
        initView();
        initData(savedInstanceState);
        // The scroll helper is given the activity, and it can reach the scroll view and record
        // state through the public getters below.
        scrollTvTipsBll = new ScrollTvTipsBll(this);
        // A stored speed of 0 means no choice has been made yet and maps to step 3. Any other
        // value uses the same integer formula as the speed slider, so 20 to 29 also give 3, 35
        // gives 4 and 5 gives 1.
        int scrollSpeed = ShareDataManager.getInstance().getInt("sp_happy_explore_tips_speed", 0, 2);

        //未对进行选择速度大小时，为标准档速度 进行选中
        if (scrollSpeed == 0) {
            scrollTvTipsBll.setPX_LEN(3);
        } else {
            scrollTvTipsBll.setPX_LEN(scrollSpeed / 10 + 1);
        }
    }


    /**
     * Keeps the screen on for the whole session, which onDestroy undoes. If the device check fails
     * it returns before any parameters or views are set up. The activity then finishes from the
     * dialog, and later steps see null fields and skip their work.
     */
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XesBarUtils.setTranslucent(this, 0);
        if (!checkDevice()) {
            return;
        }
        // 判断手机横竖屏状态：
        int orientation = getResources().getConfiguration().orientation;
        // 检查权限
        XesPermission.checkPermission(this, new int[]{205, 201, 202});

        // The JSON args decide whether the screen is usable. A null result, whether from a missing
        // extra or unparsable JSON, shows a toast and finishes before any views are bound.
        String jsonParam = getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY");
        preClassName = getIntent().getStringExtra("ACTIVITY_CLASS_NAME");
        recordParams =
                JsonUtil.jsonToObject(jsonParam, RecordParamsNew.class);
        commonMapBury = (HashMap<String, String>) JsonUtil.jsonToObject(getIntent().getStringExtra("JSON_BURY_KEY"), HashMap.class);

        if (recordParams == null) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
            finish();
        } else {
            // Tip type: when a pinyin string exists, its blank markers "{0|" or "{1|" decide the
            // type, giving 3 if either is present and 2 otherwise. Without pinyin, the content
            // itself is checked the same way. With no record tip at all, the scheme keeps its
            // default type and null words, so initTipDialog shows nothing.
            wordTips = new RecordParamsScheme();
            if (recordParams.getRecordTip() != null) {
                wordTips.setWords(recordParams.getRecordTip().getContent());
                if (!TextUtils.isEmpty(recordParams.getRecordTip().getContentPinYin())) {
                    wordTips.setWordsPinYin(recordParams.getRecordTip().getContentPinYin());
                    if (recordParams.getRecordTip().getContentPinYin().contains("{0|") || recordParams.getRecordTip().getContentPinYin().contains("{1|")) {
                        wordTips.setTipType(3);
                    } else {
                        wordTips.setTipType(2);
                    }
                } else if (!recordParams.getRecordTip().getContent().contains("{0|") && !recordParams.getRecordTip().getContent().contains("{1|")) {
                    wordTips.setTipType(2);
                } else {
                    wordTips.setTipType(3);
                }
            }

            // bindView must run before initRecordView because it inflates the stub that contains
            // recordView and finds every view the later setup uses. EventBus registration also
            // happens only on this successful path.
            bindView();
            initRecordView();
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The saved state is not used. Prompt setup is the only work done here.
     */
    private void initData(Bundle savedInstanceState) {
        initTipDialog();
    }

    /**
     * Shows the prompt immediately if the guide has been seen before. Otherwise it lays a
     * full-screen guide over the content, and initSpeech runs only when the user taps it. Empty
     * words skip the prompt panel entirely, and it stays hidden.
     */
    private void initTipDialog() {
        // 参数无效或设备不支持时页面已关闭
        if (wordTips == null) {
            return;
        }
        //提示信息
        final String words = wordTips.getWords();
        if (!XesStringUtils.isEmpty(words)) {
            // This local type only selects the guide variant: 2 when pinyin exists, 1 otherwise.
            // It is separate from the tip type stored in wordTips, which chooses the text layout.
            int tipType = 1;
            if (!XesStringUtils.isEmpty(wordTips.getWordsPinYin())) {
                tipType = 2;
            }
            final int finalTipType = tipType;
            // A stored value of 1 marks the guide as already shown. The guide's click handler
            // writes that 1 before showing the words, so the overlay appears at most once per
            // stored preference.
            if (ShareDataManager.getInstance().getInt("sp_happyexplore_word_guide_new_976", 0, 2) == 1) {
                //弱引导显示过直接显示提示文字
                initSpeech(words);
            } else {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                // The overlay is added with MATCH_PARENT on both axes, covering the whole screen
                // until it is tapped.
                addContentView(new HappyExplorePinYinAndSettingTips(mContext, new GuideClick() {
                    @Override
                    public void areaClick() {
                        ShareDataManager.getInstance().put("sp_happyexplore_word_guide_new_976", 1, 2);
                        initSpeech(words);
                    }
                }, finalTipType), lp);
            }
        }
    }

    /**
     * Must run at most once per words string, after bindView, because it installs listeners and
     * rebuilds the prompt layout. It shows the expanded prompt panel, wires the drag, resize,
     * speed, collapse, expand, close and enlarge controls, fills the text view that matches the
     * tip type, and finally reports a page-show event.
     */
    private void initSpeech(String words) {
        rlMoveViewEnlarge.setVisibility(View.VISIBLE);
        rlMoveView = findViewById(R.id.rl_move_view);
        MoveView vMoveViewResize = findViewById(R.id.v_move_view_resize);
        MoveView mvVideoTiTitle = findViewById(R.id.mv_video_tip_title);
        MoveView vMoveViewBottomMove = findViewById(R.id.v_move_view_bottom_move);

        //移动
        MoveUtil.moveView(rlMoveView, vMoveViewBottomMove, new MoveView.OnMove() {
            @Override
            public void move(float x, float y) {

            }

            @Override
            public void onEnd(float x, float y) {
                // The bottom move bar and the title bar both drag the same panel and report the
                // same event id. Only the end of a gesture is reported; the per-move callbacks are
                // empty.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.putAll(commonMapBury);
                XrsBury.clickBury4id("click_qnwMI3iA", hashMap);
            }
        });
        //resize
        MoveUtil.resizeView(rlMoveView, vMoveViewResize, new MoveView.OnMove() {
            @Override
            public void move(float x, float y) {
            }

            @Override
            public void onEnd(float x, float y) {
                // The resize handler reports the final x and y passed to onEnd as width and height
                // strings, together with the common parameters.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.putAll(commonMapBury);
                hashMap.put("width", String.valueOf(x));
                hashMap.put("height", String.valueOf(y));
                XrsBury.clickBury4id("click_YaZb9OIK", hashMap);
            }
        });
        //拖动
        MoveUtil.moveView(rlMoveView, mvVideoTiTitle, new MoveView.OnMove() {
            @Override
            public void move(float x, float y) {

            }

            @Override
            public void onEnd(float x, float y) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.putAll(commonMapBury);
                XrsBury.clickBury4id("click_qnwMI3iA", hashMap);
            }
        });


        //速度设置
        findViewById(R.id.iv_video_tip_setting).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The speed panel is built on first tap and reused afterwards; later taps only
                // make it visible again. Either way, scrolling starts when the scroll status is 0,
                // so the user can see the effect of the speed while adjusting it.
                if (speedSettingView == null) {
                    speedSettingView = new HappySettingSpeedView(mContext);
                    speedSettingView.setListener(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            // Same slider-to-step formula as onCreate: integer division, so values
                            // 0 to 9 give 1 and 10 to 19 give 2.
                            if (scrollTvTipsBll != null) {
                                scrollTvTipsBll.setPX_LEN(integer / 10 + 1);
                            }
                            return null;
                        }
                    });
                    speedSettingView.setMListenerClose(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            // Closing the speed panel stops the preview scroll only when nothing
                            // is being recorded, that is in the Default or Pause state. During
                            // recording the scroll keeps running. The chosen speed is reported
                            // with the close event.
                            if (scrollTvTipsBll != null && (recordView.getControllerView3().getRecordState() == ControllerView3.RecordState.Default || recordView.getControllerView3().getRecordState() == ControllerView3.RecordState.Pause)) {
                                scrollTvTipsBll.stopScroll();
                            }
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.putAll(commonMapBury);
                            hashMap.put("speed", String.valueOf(integer));
                            XrsBury.clickBury4id("click_uwkay1vD", hashMap);
                            return null;
                        }
                    });
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.BOTTOM;
                    // The panel is attached to the recorder's controller view, anchored to the
                    // bottom at full width, rather than to the prompt panel.
                    recordView.getControllerView3().addView(speedSettingView, lp);
                } else {
                    speedSettingView.setVisibility(View.VISIBLE);
                }
                if (scrollTvTipsBll != null && scrollTvTipsBll.getScrollStatus() == 0) {
                    scrollTvTipsBll.startScroll();
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.putAll(commonMapBury);
                XrsBury.clickBury4id("click_nWBOQRtH", hashMap);
            }
        });
        //收起
        tvVideoTipPutaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing only swaps the panel for the small tab. It does not stop scrolling,
                // unlike the close button below.
                rlMoveViewEnlarge.setVisibility(View.GONE);
                rlMoveViewPutaway.setVisibility(View.VISIBLE);
            }
        });
        //展开
        ivMoveViewPutaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding resumes auto-scroll only while recording or in the Submittable state.
                // In other states the text stays where it was.
                rlMoveViewEnlarge.setVisibility(View.VISIBLE);
                rlMoveViewPutaway.setVisibility(View.GONE);
                if (recordView != null && recordView.getControllerView3() != null) {
                    if ((recordView.getControllerView3().getRecordState() == ControllerView3.RecordState.Recording || recordView.getControllerView3().getRecordState() == ControllerView3.RecordState.Submittable) && scrollTvTipsBll != null) {
                        scrollTvTipsBll.startScroll();
                    }
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.putAll(commonMapBury);
                XrsBury.clickBury4id("click_M7JSioTh", hashMap);
            }
        });
        //关闭
        ivMoveViewClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Close uses INVISIBLE rather than GONE, so the panel keeps its layout space. It
                // also hides the speed panel and stops scrolling in any record state.
                rlMoveViewEnlarge.setVisibility(View.INVISIBLE);
                rlMoveViewPutaway.setVisibility(View.VISIBLE);
                if (speedSettingView != null) {
                    speedSettingView.setVisibility(View.INVISIBLE);
                }
                if (scrollTvTipsBll != null) {
                    scrollTvTipsBll.stopScroll();
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.putAll(commonMapBury);
                XrsBury.clickBury4id("click_Ndy8FQBq", hashMap);
            }
        });


        // Type 0 shows the fill-blank view with answers hidden as spaces. Type 2 shows each unit
        // with its pinyin from the raw words. Any other type, including 3, uses the blank-aware
        // pinyin parser, which turns blank answers into '@' units.
        if (wordTips.getTipType() == 0) {
            initTextConfigBlank(words);
            fillBlankView.setEnabled(false);
            fillBlankView.setData(allText.toString(), answerRangeList);
            pinyinTextView.setVisibility(View.GONE);
        } else if (wordTips.getTipType() == 2) {
            initTextConfig(words);
            fillBlankView.setVisibility(View.GONE);
            pinyinTextView.setVisibility(View.VISIBLE);
            parsePinyinData();
        } else {
            initTextConfig(words);
            fillBlankView.setVisibility(View.GONE);
            pinyinTextView.setVisibility(View.VISIBLE);
            parsePinyinDataMix();
        }

        //放大
        tvVideoTipEnlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Widening sets MATCH_PARENT and moves the panel to the top-left corner. Shrinking
                // restores the 226dp width but keeps the margins set while large.
                isLarge = !isLarge;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlMoveView.getLayoutParams();
                if (isLarge) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.leftMargin = 0;
                    params.topMargin = 0;
                    tvVideoTipEnlarge.setText("缩小");
                } else {
                    params.width = XesDensityUtils.dp2px(226);
                    tvVideoTipEnlarge.setText("放大");
                }
                rlMoveView.setLayoutParams(params);
            }
        });
        // Page-show event for the prompt panel, sent once each time initSpeech runs.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(commonMapBury);
        XrsBury.showBury4id("pv_mauN4GuK", hashMap);
    }

    /**
     * Eight spaces are put before the text and after every newline, so every paragraph is
     * indented. Example: "ab{0|cd}e" becomes "        ab", "0|cd" and "e". The middle part becomes
     * eight spaces with range (10, 18), so allText has 19 characters.
     */
    private void initTextConfigBlank(String words) {
        answerRangeList.clear();
        allText = new StringBuilder();
        String originContent = "        " + words;
        String parseContent = originContent.replace("\n", "\n        ");
        String[] textgroup1 = Pattern.compile("[\\{\\}]").split(parseContent);
        int charAllLength = 0;
        for (int i = 0; i < textgroup1.length; i++) {
            String item = textgroup1[i];
            // Only parts longer than two characters that start with "0|" or "1|" count as blanks.
            // An empty blank "{0|}" leaves the part "0|", which is appended as literal text.
            if (!TextUtils.isEmpty(item) && item.length() > 2) {
                if (item.startsWith("0|") || item.startsWith("1|")) {
                    String tempBlank = item.substring(2);
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < tempBlank.length(); j++) {
                        builder.append("    ");
                    }
                    item = builder.toString();
                    // Ranges are measured against the replaced text, four spaces per answer
                    // character, not against the original answer length.
                    answerRangeList.add(new AnswerRange(charAllLength, charAllLength + item.length()));
                }

            }
            // The offset advances for every part, blank or not, so later ranges stay aligned with
            // allText.
            charAllLength += item.length();
            allText.append(item);
        }
    }

    //少汉字
    private void parsePinyinDataMix() {
        // Pinyin comes from splitePinYinMin, so blank answers are dropped from it. Hanzi come from
        // splitHanZiMin, so each blank answer character is kept as an '@' unit. Any exception is
        // reported to the crash service, and the view is left unset.
        try {
            LeadReadEntity leadReadEntity = new LeadReadEntity();
            if (!TextUtils.isEmpty(wordTips.getWordsPinYin())) {
                // Without pinyin an empty string is used and the pinyin text size is set to 1.
                // Every unit then gets an empty pinyin, because splitContent finds no tokens.
                leadReadEntity.setContentPinYin(splitePinYinMin(wordTips.getWordsPinYin()));
            } else {
                leadReadEntity.setContentPinYin("");
                pinyinTextView.setPinyinTextSize(1);
            }
            // The pair list is logged entry by entry before it is handed to the view.
            leadReadEntity.setContentHanZiArr(splitHanZiMin(wordTips.getWords()));
            List<PingYinSplitTempEntity> pingYinSplitTempEntities = splitContent(leadReadEntity.getContentHanZiArr(), leadReadEntity.getContentPinYin());
            for (int i = 0; i < pingYinSplitTempEntities.size(); i++) {
                Log.e("jiabintest", "merge pinyin pair : key is " + pingYinSplitTempEntities.get(i).getFirst() + " " + "value is " + pingYinSplitTempEntities.get(i).getSecond());
            }
            pinyinTextView.setPinyinText(pingYinSplitTempEntities, 2);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Used for type 2. The words contain no blank markers here, so they are split character by
     * character without initText. The pinyin still passes through splitePinYinMin to remove
     * punctuation.
     */
    private void parsePinyinData() {
        try {
            LeadReadEntity leadReadEntity = new LeadReadEntity();
            if (!TextUtils.isEmpty(wordTips.getWordsPinYin())) {
                leadReadEntity.setContentPinYin(splitePinYinMin(wordTips.getWordsPinYin()));
            } else {
                leadReadEntity.setContentPinYin("");
                pinyinTextView.setPinyinTextSize(1);
            }
            // One unit per character of the raw words, including any newlines and punctuation,
            // which splitContent treats specially.
            leadReadEntity.setContentHanZiArr(splitHanZi(wordTips.getWords()));
            List<PingYinSplitTempEntity> pingYinSplitTempEntities = splitContent(leadReadEntity.getContentHanZiArr(), leadReadEntity.getContentPinYin());
            pinyinTextView.setPinyinText(pingYinSplitTempEntities, 2);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Splits into single chars, not code points: a character outside the BMP would become two
     * separate units.
     */
    private List<String> splitHanZi(String words) {
        List<String> list = new ArrayList<>(words.length());
        for (int i = 0; i < words.length(); i++) {
            list.add(String.valueOf(words.charAt(i)));
        }
        return list;
    }

    /**
     * Applies blank masking first. For example, "ab{0|cd}ef" gives the units a, b, @, @, e, f.
     */
    private List<String> splitHanZiMin(String words) {
        String initText = initText(words, 1);
        List<String> list = new ArrayList<>(initText.length());
        for (int i = 0; i < initText.length(); i++) {
            list.add(String.valueOf(initText.charAt(i)));
        }
        return list;
    }

    private String splitePinYin(String pinyin) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pinyin.length(); i++) {
            if (!StringUtils.isBiaodian(pinyin.charAt(i))) {
                builder.append(pinyin.charAt(i));
            }
        }
        return builder.toString();
    }

    /**
     * Type 2 drops blank segments, so "ni{0|hao}" becomes "ni". Every character that
     * StringUtils.isBiaodian flags is then removed, while spaces survive as long as that check
     * does not flag them.
     */
    private String splitePinYinMin(String pinyin) {
        String initText = initText(pinyin, 2);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < initText.length(); i++) {
            if (!StringUtils.isBiaodian(initText.charAt(i))) {
                builder.append(initText.charAt(i));
            }
        }
        return builder.toString();
    }

    //将每个字与对应的拼音配对，标点并入相邻的字
    private static List<PingYinSplitTempEntity> splitContent(List<String> strings, String pinyin) {
        // Pairs each unit with one pinyin token. Tokens are consumed only by Chinese or digit
        // units, so the order of the pinyin must match the order of the hanzi. Punctuation and
        // other characters become their own entries or are glued to a neighbour, and never take a
        // token.
        String initText = StringUtil.isEmpty(pinyin) ? "" : pinyin;

        List<PingYinSplitTempEntity> list = new ArrayList<>();
        // Splitting on runs of spaces makes a leading space produce an empty first token. For
        // example, " ni hao" gives "", "ni", "hao", so the index starts at 1. An empty pinyin
        // gives a single "", which pushes the index past the end and leaves every pinyin empty.
        String[] pinyinSplit = initText.split(" +");
        int pinYinIndex = 0;
        if (pinyinSplit.length > 0 && "".equals(pinyinSplit[0])) {
            pinYinIndex = 1;
        }
        if (list.size() > 0) {
            list.add(new PingYinSplitTempEntity("&np", "", 1));
        }
        // Two blank entries open the list, which indents the first line. The same pair is added
        // after every newline further down.
        list.add(new PingYinSplitTempEntity(" ", "", 1));
        list.add(new PingYinSplitTempEntity(" ", "", 1));
        int append = -1;
        for (int hanZiIndex = 0; hanZiIndex < strings.size(); hanZiIndex++) {
            // Only the first character of each unit is examined, so a unit must be non-empty.
            char aChar = strings.get(hanZiIndex).charAt(0);
            if (StringUtils.isChinese(aChar) || Character.isDigit(aChar)) {
                String pinyinStr = "";
                // A token equal to "@" yields empty pinyin but is still consumed. When tokens run
                // out, the remaining units get empty pinyin rather than an error.
                if (pinYinIndex < pinyinSplit.length && !pinyinSplit[pinYinIndex].equals("@")) {
                    pinyinStr = pinyinSplit[pinYinIndex];
                }
                // A pending append index means leading punctuation, or a unit held back after a
                // lone mark, is waiting. All units from that index through this one are merged
                // into a single entry under this character's pinyin.
                if (append != -1) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = append; i <= hanZiIndex; i++) {
                        stringBuffer.append(strings.get(i));
                    }
                    list.add(new PingYinSplitTempEntity(stringBuffer.toString(), pinyinStr, 1));
                    append = -1;
                } else {
                    list.add(new PingYinSplitTempEntity(strings.get(hanZiIndex), pinyinStr, 1));
                }
                pinYinIndex++;
            } else {
                if (StringUtils.isBiaodian(aChar)) {
                    // Marks for which isPunBehind is false are attached to the end of the previous
                    // entry and keep its pinyin. For example, a following "，" turns ("好","hao")
                    // into ("好，","hao"), provided the previous entry is not a newline, a padding
                    // space or a blank.
                    if (!StringUtils.isPunBehind(aChar)) {
                        //标点在后面的时候
                        if (list.size() - 1 >= 0) {
                            PingYinSplitTempEntity pingYinSplitTempEntity = list.get(list.size() - 1);
                            if (!pingYinSplitTempEntity.first.equals("\n") && !pingYinSplitTempEntity.first.equals(" ") && !pingYinSplitTempEntity.first.contains("@")) {
                                PingYinSplitTempEntity link = new PingYinSplitTempEntity(pingYinSplitTempEntity.first + strings.get(hanZiIndex), pingYinSplitTempEntity.second, 1);
                                list.remove(list.size() - 1);
                                list.add(link);
                            } else if (pingYinSplitTempEntity.first.contains("@") && aChar == '@') {
                                PingYinSplitTempEntity link = new PingYinSplitTempEntity(pingYinSplitTempEntity.first + strings.get(hanZiIndex), pingYinSplitTempEntity.second, 1);
                                list.remove(list.size() - 1);
                                list.add(link);
                            } else {
                                // When the previous entry is padding or a newline, the mark stands
                                // alone. The merge range then starts at the next unit.
                                append = hanZiIndex + 1;
                                list.add(new PingYinSplitTempEntity(strings.get(hanZiIndex), "", 1));
                            }
                        }
                    } else {
                        //标点在前面的时候,数组越界处理
                        if (append == -1) {
                            // Leading marks are not added right away. The earliest pending index
                            // is kept so that several marks in a row all join the next unit.
                            append = hanZiIndex;
                        }
                        // The bounds check guards the lookahead. A leading mark just before a
                        // blank "@" unit is added alone, because a blank never merges with a
                        // pending range.
                        if (hanZiIndex < strings.size() - 1 && strings.get(hanZiIndex + 1).equals("@")) {
                            list.add(new PingYinSplitTempEntity(strings.get(hanZiIndex), "", 1));
                        }
                    }
                } else {
                    PingYinSplitTempEntity pingYinSplitTempEntity = list.get(list.size() - 1);
                    // A newline is followed by two padding entries, which indent the next line
                    // like the first. continue skips the merge logic so that any pending append
                    // carries over to the next line.
                    if (aChar == '\n') {
                        list.add(new PingYinSplitTempEntity(strings.get(hanZiIndex), "", 1));
                        list.add(new PingYinSplitTempEntity(" ", "", 1));
                        list.add(new PingYinSplitTempEntity(" ", "", 1));
                        continue;
                    }
                    // Blank placeholders use the four-argument constructor and are never merged
                    // with pending punctuation.
                    if (aChar == '@') {
                        list.add(new PingYinSplitTempEntity("" + aChar, "", 1, 1));
                        continue;
                    }

                    // Any other character, such as a Latin letter, takes empty pinyin and consumes
                    // no token. A pending range is closed into it if one exists.
                    if (append != -1) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = append; i <= hanZiIndex; i++) {
                            stringBuffer.append(strings.get(i));
                        }
                        list.add(new PingYinSplitTempEntity(stringBuffer.toString(), "", 1));
                        append = -1;
                    } else {
                        list.add(new PingYinSplitTempEntity(strings.get(hanZiIndex), "", 1));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Same blank masking as initTextConfigBlank but without the eight-space indent. Offsets
     * therefore start at 0: "ab{0|cd}e" gives the range (2, 10) in an 11-character string.
     */
    private void initTextConfig(String words) {
        answerRangeList.clear();
        allText = new StringBuilder();
        String[] textgroup1 = Pattern.compile("[\\{\\}]").split(words);
        int charAllLength = 0;
        for (int i = 0; i < textgroup1.length; i++) {
            String item = textgroup1[i];
            if (!TextUtils.isEmpty(item) && item.length() > 2) {
                if (item.startsWith("0|") || item.startsWith("1|")) {
                    String tempBlank = item.substring(2);
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < tempBlank.length(); j++) {
                        builder.append("    ");
                    }
                    item = builder.toString();
                    answerRangeList.add(new AnswerRange(charAllLength, charAllLength + item.length()));
                }

            }
            charAllLength += item.length();
            allText.append(item);
        }
    }

    private String initText(String words, int type) {
        StringBuilder allText = new StringBuilder();
        // The brackets make this a character class, so any single '{' or '}' is a split
        // point. For example, "ab{0|cd}ef" splits into "ab", "0|cd" and "ef".
        String[] textgroup1 = Pattern.compile("[\\{\\}]").split(words);
        for (int i = 0; i < textgroup1.length; i++) {
            String item = textgroup1[i];
            if (!TextUtils.isEmpty(item) && item.length() > 2) {
                if (item.startsWith("0|") || item.startsWith("1|")) {
                    // Any type other than 1 drops the blank, and that is how type 2 behaves.
                    if (type == 1) {
                        String tempBlank = item.substring(2);
                        StringBuilder builder = new StringBuilder();
                        for (int j = 0; j < tempBlank.length(); j++) {
                            builder.append("@");
                        }
                        allText.append(builder);
                    }
                } else {
                    // Non-blank parts are appended with their braces already removed by the split.
                    allText.append(item);
                }
            } else {
                allText.append(item);
            }

        }
        return allText.toString();
    }

    /**
     * The recorder is given the maximum duration before init, then this activity as its callback
     * for preview, gallery and back actions. Its record parameters are set with a null first
     * argument.
     */
    private void initRecordView() {
        if (recordParams == null) {
            return;
        }
        // Duration is in seconds, as checkVideo's conversions to milliseconds and minutes show.
        recordDuration = recordParams.getRecordDuration();
        recordView.setRecordMaxDuration(recordDuration);
        recordView.init(this);
        // record转为预览功能添加的回调
        recordView.setActionCallback(this);
        recordView.setRecordParams(null, recordParams);
        try {
            // The cache directory is under the app's external files dir "orator".
            // getExternalFilesDir can return null when storage is unavailable; the catch then only
            // logs a debug event and the recorder gets no path.
            String path = getExternalFilesDir("orator").getPath();
            XesFileUtils.createOrExistsDir(path);
            recordView.setParam(path);
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(this, "orator-to-preview-cache-file-exception", "" + e.getMessage());
        }

        // 禁用控制面板
        recordView.setEnabled(false);
    }

    /**
     * Drives the prompt auto-scroll. It is created in onCreate after the views, so listeners
     * registered earlier check it for null.
     */
    private ScrollTvTipsBll scrollTvTipsBll;

    @Override
    protected void onResume() {
        super.onResume();
        if (OratorVersionUtils.afterAndroidN()) {
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Before Android N the recorder is always paused and released when the screen stops, and the
     * redo dialog is left alone. From N onward, pause and release happen only if something has
     * been recorded, and any redo dialog is always dismissed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!OratorVersionUtils.afterAndroidN()) {
            if (recordView != null) {
                recordView.pauseRecord(true);
                recordView.release(false);
            }

            return;
        }
        if (recordView != null && recordView.getRecordDuration() != 0) {
            recordView.pauseRecord(false);
            recordView.release(false);
        }
        if (recordView != null) {
            recordView.cancelRedoDialog();
        }

    }

    /**
     * Releases the recorder with true, as opposed to the false used in onStop, clears the
     * keep-screen-on flag set in initView, and unregisters from EventBus before the base class
     * tears down.
     */
    @Override
    protected void onDestroy() {
        if (recordView != null) {
            recordView.release(true);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Devices below API 18 get a blocking dialog whose only button finishes the activity. The
     * false result makes initView stop before parsing parameters.
     */
    private boolean checkDevice() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final OratorTipAlertDialog tipAlertDialog = new OratorTipAlertDialog(this, getApplication());
            tipAlertDialog.setTitle("你的设备性能无法满足乐探究功能要求，请更换设备");
            tipAlertDialog.setPositive("好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipAlertDialog.cancelDialog();
                    finish();
                }
            });
            tipAlertDialog.showDialog();
            return false;
        }
        return true;
    }

    private ConfirmAlertDialog backAlertDialog;

    /**
     * Shared by the back key and the recorder's onBack callback. It asks for confirmation only
     * when the recorder reports a non-zero recorded duration; otherwise it finishes at once.
     */
    private void back() {
        if (recordView != null && recordView.getRecordDuration() != 0) {
            // The confirm dialog is created once and reused. Its confirm button closes the dialog
            // and finishes the activity.
            if (backAlertDialog == null) {
                backAlertDialog = DialogUtils.createBackDialog(this, new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        backAlertDialog.cancelDialog();
                        finish();
                    }
                });
            }
            backAlertDialog.showDialog();
        } else {
            finish();
        }
    }

    /**
     * Inflates the record layout into the ViewStub, then looks up every view used later. Any
     * exception from the stub is swallowed, and the findViewById calls that follow then see
     * whatever the layout contains.
     */
    private void bindView() {
        try {
            mViewStub = findViewById(R.id.view_stub);
            mViewStub.setLayoutResource(R.layout.layout_happyexplore_activity_video_record3);
            mViewStub.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
        // The tip dialog created here is reused by checkVideo, with its title swapped for each
        // validation message.
        recordView = findViewById(R.id.orator_activity_record_recordview);
        tipAlertDialog = new OratorTipAlertDialog(XesVideoRecordActivity.this, getApplication());
        tipAlertDialog.setPositive("好的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipAlertDialog.cancelDialog();
            }
        });
        rlMoveViewEnlarge = findViewById(R.id.rl_move_view_enlarge);
        rlMoveViewPutaway = findViewById(R.id.rl_move_view_putaway);
        ivMoveViewPutaway = findViewById(R.id.iv_move_view_putaway);
        tvVideoTipPutaway = findViewById(R.id.tv_video_tip_putaway);
        tvVideoTipEnlarge = findViewById(R.id.tv_video_tip_enlarge);
        fillBlankView = findViewById(R.id.fbv_live_basics_fill_blank);
        pinyinTextView = findViewById(R.id.fbv_live_basics_fill_pinyin);
        // Prompt text styling: white hanzi and pinyin, the roll colour for the highlight, and
        // sizes and spacing converted from dp.
        pinyinTextView.setRollColor(Color.parseColor("#0FC9A3"));
        pinyinTextView.setTextSize(XesDensityUtils.dp2px(19));
        pinyinTextView.setPinyinTextSize(XesDensityUtils.dp2px(13));
        pinyinTextView.setPinyinTextSpacing(XesDensityUtils.dp2px(8));
        pinyinTextView.setHorizontalSpacing(XesDensityUtils.dp2px(8));
        pinyinTextView.setPinyinColor(Color.parseColor("#ffffff"));
        pinyinTextView.setTextColor(Color.parseColor("#ffffff"));
        pinyinTextView.setGridText(false);
        pinyinTextView.setBlankHeight(XesDensityUtils.dp2px(13));
        ivMoveViewClose = findViewById(R.id.iv_video_tip_close);

        // The activity listens to its own scroll view so that manual scrolls and finger lifts can
        // steer the auto-scroll.
        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that it follows the same confirmation rule as the
        // on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册选择结果回调
        if (RESULT_OK == resultCode && requestCode == 1002) {
            // Request 1002 comes from openGallery. Only the first selected item is used, and an
            // empty selection becomes "", which checkVideo rejects.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            String videoPath = "";
            if (images != null && images.size() > 0) {
                videoPath = images.get(0).getPath();
            }
            if (checkVideo(videoPath)) {
                // 预览本地视频
                toPreview(true, videoPath);
            }
        }
        // Request 1003 is the return from the preview screen. On OK the recorder leaves preview
        // mode and its controls are shown again. If the recorder is missing, the activity simply
        // finishes. Results other than OK change nothing.
        if (RESULT_OK == resultCode && requestCode == 1003) {
            if (recordView != null) {
                recordView.setIsPreviewVideo(false);
                ControllerView3 controllerView3 = recordView.getControllerView3();
                if (controllerView3 != null) {
                    controllerView3.setVisibility(View.VISIBLE);
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Validates a gallery video in three steps, each failing with a dialog: the .mp4 extension,
     * the duration range and then the file size. Returns true only when every check passes.
     */
    private boolean checkVideo(String videoPath) {
        // The extension test is case-sensitive, so a path ending in ".MP4" is rejected.
        if (TextUtils.isEmpty(videoPath) || !videoPath.endsWith(".mp4")) {
            if (tipAlertDialog != null) {
                tipAlertDialog.setTitle(getResources().getString(R.string.orator_video_empty));
                tipAlertDialog.showDialog();
            }
            return false;
        }
        // The duration starts at "0", so a file the retriever cannot open fails the minimum-length
        // check. extractMetadata reports milliseconds, and a null result makes parseLong throw,
        // which is treated as too long or too short.
        String duration = "0";
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // The message uses whole minutes, switching to a minutes-and-seconds variant when seconds
        // remain. For example, recordDuration 90 gives 1 minute and 30 seconds.
        String contentMessage = getResources().getString(R.string.orator_over_video_time, (recordDuration / 60));
        try {
            int duration2 = recordDuration % 60;
            if (duration2 > 0) {
                contentMessage = getResources().getString(R.string.orator_over_video_time_with_seconds, (recordDuration / 60), duration2);
            }
            // Accepted range is 14500 ms up to recordDuration*1000 + 999 ms. With 90 seconds the
            // longest allowed clip is 90999 ms, so anything that still reads as 90 whole seconds
            // passes.
            long time = Long.parseLong(duration);
            /**
             * 最短按14.5秒计算
             */
            if (time < 14500 || time > ((recordDuration * 1000) + 999)) {
                if (tipAlertDialog != null) {
                    tipAlertDialog.setTitle(contentMessage);
                    tipAlertDialog.showDialog();
                }
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (tipAlertDialog != null) {
                tipAlertDialog.setTitle(contentMessage);
                tipAlertDialog.showDialog();
            }
            return false;
        }

        Log.e("Video", "checkVideo duration: " + duration);
        // Integer division truncates to whole megabytes. A 150.9 MB file counts as 150 and passes,
        // while 151 MB and above exceed the limit.
        long size = ((XesFileUtils.getFileLength(videoPath)) / (1024 * 1024));
        if (size > MAX_SIZE_OF_VIDEO) {
            if (tipAlertDialog != null) {
                tipAlertDialog.setTitle("请选择文件小于150MB的视频");
                tipAlertDialog.showDialog();
                return false;
            }
        }
        Log.e("Video", "checkVideo size: " + size);
        return true;
    }

    @Override
    public void onPreview(String videoPath) {
        toPreview(false, videoPath);
    }

    @Override
    public void onGallery() {
        openGallery();
    }

    @Override
    public void onBack() {
        back();
    }

    /**
     * Both recorded and gallery videos reach the preview screen through this method. The flag sets
     * the upload type, GALLERY or RECORD. The caller class name from the intent is forwarded, and
     * the result comes back under 1003.
     */
    private void toPreview(boolean isLocalVideoUpload, String videoPath) {
        PreviewParams previewParams = new PreviewParams();
        previewParams.setVideoUrl(videoPath);
        previewParams.setLocalVideoUpload(isLocalVideoUpload);
        previewParams.setSceneId(recordParams.getSceneId());
        if (isLocalVideoUpload) {
            previewParams.setVideoType("GALLERY");
        } else {
            previewParams.setVideoType("RECORD");
        }
        previewParams.setScreenOrientation("0");
        XesVideoPreviewActivity.startActivityForResultFromRecord(this, null, preClassName, 1003, JsonUtil.toJson(previewParams));
    }

    private void openGallery() {
        // 检查权限
        if (!XesPermission.checkPermission(this, new int[]{205, 201, 202})) {
            return;
        }
        // The picker shows videos only, with no camera entry. The result arrives in
        // onActivityResult under 1002, where just the first item is read.
        PictureSelector.create(XesVideoRecordActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(false)
                .selectionMode(1)
                .forResult(1002);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape only triggers an advisory toast; nothing is re-laid out here.
        if (newConfig.orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            XesToastUtils.showToast("为保证最佳体验，建议您切换到竖屏使用");
        }
    }

    /**
     * Null until bindView has run.
     */
    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Null until onCreate has constructed the helper.
     */
    public ScrollTvTipsBll getScrollTvTipsBll() {
        return scrollTvTipsBll;
    }

    @Override
    public void onScroll(int scrollY) {
        // Only scrolls made by hand update the helper's distance, so its own automatic scrolling
        // does not feed back into it.
        if (scrollView.getScrollType() == ExploreScrollView.SCROLL_BY_HANDLE) {
            scrollTvTipsBll.setDistance(scrollY);
        }
        Log.d("jiabinTest", "onScroll: " + scrollY + " scrollType is " + scrollView.getScrollType());
    }

    @Override
    public void onMotionChange(int action) {
        // When the finger lifts, auto-scroll resumes if the status is 0 and either a recording is
        // in progress or submittable, or the speed panel is open. Otherwise a manual scroll leaves
        // the text where the user put it.
        if (action == ExploreScrollView.SCROLL_ACTION_UP) {

            if (scrollTvTipsBll.getScrollStatus() == 0 && recordView != null && recordView.getControllerView3() != null && (recordView.getControllerView3().getRecordState() == ControllerView3.RecordState.Recording || recordView.getControllerView3().getRecordState() == ControllerView3.RecordState.Submittable)) { //处于自动滚动状态时
                scrollTvTipsBll.startScroll();
            } else if (scrollTvTipsBll.getScrollStatus() == 0 && speedSettingView != null && speedSettingView.getVisibility() == View.VISIBLE) { //处在setting界面时
                scrollTvTipsBll.startScroll();
            }
        }
    }

    private Map<String, Object> parseCommBury() {
        Map<String, Object> map = new HashMap<>();
        if (null != exploreBuryParam) {
            map.put("stu_id", exploreBuryParam.stuId);
            map.put("grade_id", exploreBuryParam.gradeId);
            map.put("plan_id", exploreBuryParam.planId);
            map.put("class_id", exploreBuryParam.classId);
            map.put("subject_id", exploreBuryParam.subjectId);
            map.put("course_id", exploreBuryParam.courseId);
        }
        return map;
    }


}

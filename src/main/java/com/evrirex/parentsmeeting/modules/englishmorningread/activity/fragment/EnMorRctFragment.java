/*
 * Runs the English morning-reading recitation screen. It records the learner through
 * SpeechManagerDelegate and builds the text view from two sources: words the engine has already
 * scored, coloured by score, and words the learner reveals as hints. On the final result it
 * uploads the recording to cloud storage, posts the score and per-word detail, and then swaps in
 * EnMorRctResultFragment. onStart parses the arguments into a display word array and a parallel
 * evaluation word array. Engine callbacks, hint taps and the timer handler share mLatestWordIndex,
 * the status of mStartRecordRIV and a set of boolean guards. onSpeechEvaEnd with clearRctCacheData
 * is the main reset that returns counters, flags and text to their start state.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils.EnglishMorReadUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.callback.EnglishMorReadAbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.englishmorningread.callback.OnDrawCallbackListener;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EnglishMorningReadConfig;
import com.garrora.photo.logic.widget.RoundImageView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.WhewView;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctUploadEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.TestWordEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.CustomActionbar;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.EnMorTextView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.XesCommonLoadingView;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 英语晨读  背诵页面
 */

public class EnMorRctFragment extends Fragment {
    /**
     * Recording target named backup plus mTextId plus .mp3 inside mDir, so every attempt on the
     * same text uses the same path; upLoadFile sends this file after the final score.
     */
    private File mSaveAudioFile;
    /**
     * Guard set while the cloud upload runs, so a repeated final result does not start another
     * upload; cleared on upload error, when uploadRctDetail begins, and by clearRctCacheData and
     * onResume.
     */
    private boolean mIsUploadToAliyun;
    /**
     * Guard for the score submission in uploadRctDetail; cleared when the request succeeds or
     * fails and by the general resets.
     */
    private boolean mIsUploadRctDeatail;
    /**
     * Re-entry guard for startEvalutionVoice. It is set when an attempt starts and again on every
     * timer tick, and cleared on a final or error result and by the resets. onSpeechResultBack
     * drops intermediate results while it is false.
     */
    private boolean mIsStartSpeechEvaLogic;
    /**
     * Prefix for log lines.
     */
    public static final String YZL = "yzl_EngMorReadRctFragment";
    private CustomActionbar mCustomActionbar;
    private TextView mTvDescTime;
    /**
     * Elapsed recitation seconds, raised by one per RecordHandler tick and shown as milliseconds
     * through getFormatTime.
     */
    private int mDescTime;
    private SpeechManagerDelegate speechManagerDelegate;
    private EnMorTextView mTvRctContent;
    private TextView mTvBTText, mTvKwTitle, mTvTipsClickRctBt;
    private RoundImageView mStartRecordRIV;
    private TextView mTvReadAgain;
    private TextView mTvTips;
    private WhewView mWaveView;
    // 是否在测评中
    private boolean mIsSpeechEvaing;
    /**
     * Evaluation parameters, created once and refilled on every start.
     */
    private SpeechParam mParam;
    /**
     * Callback handed to the engine; onSpeechEvaEnd drops it so the next start builds a fresh one.
     */
    private EvaluatorDelegateListener mSpeechEvaluatorListener;
    private String mTextKwTitle;
    private Context mContext;
    private XesCommonLoadingView iv_loading;
    /**
     * 课文的部分单词，转为的数组   用于显示课文页面
     */
    private String[] mKwArr;
    /**
     * 课文的关键单词，转为的数组   用于给机器评测
     */
    private String[] mEvaKwArr;
    /**
     * 课文单元词的字符串内容，来源于上个页面中
     */
    private String mKwContent;
    /**
     * 传给测评的课文内容
     */
    private String mEvaKwContent;
    /**
     * 课文的id
     */
    private String mTextId;
    /**
     * 提示的次数
     */
    private int mHintTimes;
    /**
     * 录音文件所在的目录
     */
    private File mDir;
    /**
     * Set false on engine errors 1107 and 1101 respectively, and reset to true by
     * clearRctCacheData and onResume; checkPermission only shows a toast while either one is
     * false.
     */
    private boolean mIsHaveAudioPermission = true;
    private boolean mIsHaveStorgePermission = true;

    /**
     * 总提示的次数
     */
    private int mTotalHintsTime;
    /**
     * Coloured text rebuilt from scratch on each intermediate result that carries a new number of
     * word scores.
     */
    private SpannableStringBuilder mSsbResultStr;
    /**
     * Stop flag for the RecordHandler tick chain; a tick that sees it true ends the chain.
     */
    private boolean mIsStopedSpeechEva;
    /**
     * Created lazily and reused; it holds this fragment only through a weak reference.
     */
    private RecordHandler mRecordHandler;
    /**
     * Index in mKwArr of the last word shown, either scored or given as a hint; -1 means none, so
     * the first hint comes from index 0.
     */
    private int mLatestWordIndex = -1;
    // 中括号内有多个单词时，用于补位的占位词
    private String PLACEHOLDERWORD = "placeHolderWord";
    private EnglishMorningReadBll mEnglishMorningReadBll;
    private DataLoadEntity mDataLoadEntityMain;
    private String mStuId, mPlanId, mStuCouId, mCourseId, mTaskId;
    private EnglishReadRctHelpEntity mEnglishReadRctHelpEntity;
    /**
     * Cap on hints per attempt and on the score deduction; static, so it is shared by every
     * instance.
     */
    private static int mMaxHintsTimes = 5;
    private XesCloudUploadBusiness mUploadBusiness;
    private View mLoading;
    /**
     * 静态变量不靠谱，还是需要判断一下，是否执行了oncreate
     */
    private boolean mIsRunCreate;
    /**
     * Whether the tip pointing at the record button is shown; read from ShareDataManager and
     * turned off for good the first time the button is tapped.
     */
    private boolean mIsShowRctTips;
    /**
     * 上一次响应监听数组 的大小
     */
    private int mOldPhoneScoreListSize;


    /**
     * Inflates the layout, binds the views, then wires the listeners; text parsing and engine
     * setup happen later, in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EngMorReadConstant.logger.i("onCreateView");
        View view = inflater.inflate(R.layout.fragment_english_morning_read_rct_page, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        mContext = getActivity();
        mCustomActionbar = (CustomActionbar) view.findViewById(R.id.action_bar_en_mor_fr_rct);
        mTvDescTime = (TextView) view.findViewById(R.id.tv_en_mor_rct_desc_time);
        mTvRctContent = (EnMorTextView) view.findViewById(R.id.tv_activity_en_mor_read_rct_content);
        // Makes the content scrollable, so autoScrollTheChapterText can move it to the last line.
        mTvRctContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Each time the text view reports a finished draw, the cached line count and line height
        // are refreshed and the view scrolls to the bottom, keeping new words in view.
        mTvRctContent.setOnDrawFinishedListener(new OnDrawCallbackListener() {
            @Override
            public void timeToGetLinecount() {
                lineCount = mTvRctContent.getLineCount();
                lineHeight = mTvRctContent.getLineHeight();
                autoScrollTheChapterText();
            }
        });

        mTvBTText = (TextView) view.findViewById(R.id.tv_include_en_mor_read_rct_page_tip);
        mStartRecordRIV = (RoundImageView) view.findViewById(R.id.riv_include_en_mor_read_rct_page);
        mTvReadAgain = (TextView) view.findViewById(R.id.tv_include_eng_mor_read_rct_page_read_again);

        mStartRecordRIV.setTextView(mTvBTText);

        mTvTips = (TextView) view.findViewById(R.id.tv_en_mor_read_rct_page_tips);
        mWaveView = (WhewView) view.findViewById(R.id.wv_include_en_mor_read_rct_page);
        mTvKwTitle = (TextView) view.findViewById(R.id.tv_en_mor_read_rct_kw_title);
        mTvTipsClickRctBt = (TextView) view.findViewById(R.id.tv_en_mor_read_rct_tips_for_click_rctbt);
        // 是否显示点击背诵按钮的提示
        mIsShowRctTips = ShareDataManager.getInstance().getBoolean("is_show_rct_tips_key", true, 2);
        mTvTipsClickRctBt.setVisibility(mIsShowRctTips ? View.VISIBLE : View.GONE);

        mEnglishMorningReadBll = new EnglishMorningReadBll(mContext);
        // Passed to the submission request in uploadRctDetail.
        mDataLoadEntityMain = new DataLoadEntity(R.id.rl_activity_morning_read_page, 1).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();

        mLoading = view.findViewById(R.id.loding_for_upload_rct_to_aliyun);
        iv_loading = (XesCommonLoadingView) view.findViewById(R.id.iv_loading);


    }

    private void initEvent() {
        mCustomActionbar.setOnClickBack(new CustomActionbar.OnClickActionbarBackListener() {
            @Override
            public void onClick(View v) {
                onClickBackBt();
            }
        });
        mTvTips.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onClick(View v) {
                // Hints are accepted only while an evaluation is running.
                if (!mIsSpeechEvaing) {
                    XesToastUtils.showToast(getString(R.string.tips_for_start_rct));
                    return;
                }

                EngMorReadConstant.umsAgentCusBusiness(R.string.englishmorningread_11452);

                appendTips();
            }
        });
        mStartRecordRIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickReadBt();
            }
        });
        mTvReadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting is offered only during an evaluation.
                if (!mIsSpeechEvaing) {
                    XesToastUtils.showToast(getString(R.string.tips_for_start_rct));
                    return;
                }

                VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext, getActivity().getApplication(), false, 1);
                verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EngMorReadConstant.logger.i("重背，需要清空数据");
                        EngMorReadConstant.umsAgentCusBusiness(R.string.englishmorningread_11451);

                        // The guard is cleared before the reset so the delayed checkPermission can
                        // start a new attempt; onSpeechResultBack with null returns at once.
                        mIsStartSpeechEvaLogic = false;
                        onSpeechEvaEnd(null);
                        onSpeechResultBack(null);

                        // The new attempt starts one second after the engine was stopped, posted
                        // on a Handler created on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkPermission();
                            }
                        }, 1000L);

                    }
                });

                verifyCancelAlertDialog.setCancelShowText(getString(R.string.cancelBtn));
                verifyCancelAlertDialog.setVerifyShowText(getString(R.string.okBtn));

                String contnet = "背诵未完成，确定重背？";
                verifyCancelAlertDialog.initInfo(contnet).showDialog();
            }
        });
    }

    /**
     * 点击返回按钮
     */
    public void onClickBackBt() {
        // Leaves at once when nothing is being evaluated; otherwise a confirmation dialog finishes
        // the activity only if the learner confirms.
        if (!mIsSpeechEvaing) {
            if (getActivity() != null)
                getActivity().finish();
        } else {
            VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext, getActivity().getApplication(), false, 2);
            verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            verifyCancelAlertDialog.setCancelShowText(getString(R.string.cancelBtn));
            verifyCancelAlertDialog.setVerifyShowText(getString(R.string.okBtn));
            verifyCancelAlertDialog.initInfo(getString(R.string.sure_exit), getString(R.string.rct_exit_dialog_content)).showDialog();
            return;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EngMorReadConstant.logger.i("onCreate");

        // Runs before onStart fills mStuId, mTaskId and mTextId, so the cache key is built from
        // their null values; the button does not exist yet, so only the stored status is written.
        cacheRctBtStatus(1);

        // Sets the timer stop flag so no tick chain runs before recording begins.
        pauseTimeRecord();
        // Marks the first resume after creation; onPause, onStop and onDetach clear it.
        mIsRunCreate = true;
        EngMorReadConstant.logger.i("onCreate " + mStuCouId + "/" + mStuId + "/" + mTaskId + "/" + mTextId);
    }


    @Override
    public void onStart() {
        super.onStart();

        // 如果出现当前的Fragment没有加到Activity的时候，这时候如果调用getActivity会为null
        if (isAdded()) {
            EngMorReadConstant.logger.i("onStart :isAdded");
            // Parsing and engine setup are redone on every start, not only the first.
            getDataFromLastActivity();
        }
    }


    private void getDataFromLastActivity() {
        // The arguments must hold an EnglishReadRctHelpEntity under rct_help_entity.
        mEnglishReadRctHelpEntity = (EnglishReadRctHelpEntity) getArguments().getSerializable("rct_help_entity");
        mStuId = mEnglishReadRctHelpEntity.getStuId();
        mCourseId = mEnglishReadRctHelpEntity.getCourseId();
        mStuCouId = mEnglishReadRctHelpEntity.getStuCouId();
        mPlanId = mEnglishReadRctHelpEntity.getPlanId();
        mTaskId = mEnglishReadRctHelpEntity.getTaskId();
        mTextId = mEnglishReadRctHelpEntity.getTextId();

        mTextKwTitle = mEnglishReadRctHelpEntity.getTitle();

        if (TextUtils.isEmpty(mTextKwTitle)) {
            // A single space keeps the title non-empty for display and for the upload.
            mTextKwTitle = " ";
        }

        // 原文，课文部分原文
        mKwContent = mEnglishReadRctHelpEntity.getOriginalBody();

        if (TextUtils.isEmpty(mKwContent)) {
            // With an empty body the method stops before the word arrays, directory, speech engine
            // and upload helper are set up.
            XesToastUtils.showToast("课文为空");
            return;
        }
        // 去掉左右的空格
        mKwContent = mKwContent.trim();
        // Line breaks become spaces so the splitter treats them as separators.
        mKwContent = mKwContent.replaceAll("\n", " ");
        // 按分隔符切分，中括号内的内容保持为一个整体
        mKwArr = mKwContent.toUpperCase().split("[\\?!/\\., \\s\\-]+(?=[^\\]]*(\\[|$))");
        EngMorReadConstant.logger.i(YZL + "切割之后的长度mKwArr " + Arrays.toString(mKwArr) + ":" + mKwArr.length);
        // Both strings start as the Arrays.toString form, for example [I, LIKE, [LEARN CHINESE]],
        // and are then edited entry by entry.
        String strWordForTips = Arrays.toString(mKwArr);
        String strWordForEva = strWordForTips;
        for (int i = 0; i < mKwArr.length; i++) {
            // 处理诸如  [学习 汉语] 的问题  这种情况必须是有中括号
            if (mKwArr[i].contains("[") && mKwArr[i].contains("]")) {
                // 去掉中括号，用于解析
                mKwArr[i] = mKwArr[i].substring(1, mKwArr[i].length() - 1).trim().replaceAll(" {2,}", " ");

                // The display string drops the bracket content, and the evaluation string drops
                // the word just before the bracket. Example: display becomes [I, LIKE, [ ]] and
                // evaluation becomes [I,  , [LEARN CHINESE]].
                strWordForTips = replaceWholeWord(strWordForTips, mKwArr[i], " ");
                strWordForEva = replaceWholeWord(strWordForEva, mKwArr[i - 1], " ");

                // The preceding word gets one placeholder per extra bracket word, so both arrays
                // end up the same length: two bracket words turn LIKE into LIKE placeHolderWord.
                String str = mKwArr[i - 1];
                String[] kwArr2 = mKwArr[i].split("[\\?!/\\., \\s\\-]");
                for (int j = 1; j <= kwArr2.length - 1; j++) {
                    str = str + " " + PLACEHOLDERWORD + " ";
                }

                EngMorReadConstant.logger.i(YZL + mKwArr[i - 1] + ":" + str);

                // Every whole-entry occurrence of the preceding word is replaced, not only the one
                // before the bracket.
                strWordForTips = replaceWholeWord(strWordForTips, mKwArr[i - 1], str);
            }
        }

        // Commas and brackets left from the Arrays.toString form become spaces, and runs of spaces
        // collapse. Example: the display string becomes I LIKE placeHolderWord and the evaluation
        // string I LEARN CHINESE, three entries each.
        strWordForTips = strWordForTips.replaceAll(",", " ").replaceAll("\\[", " ").replaceAll("\\]", " ").replaceAll(" {2,}", " ").trim();

        strWordForEva = strWordForEva.replaceAll(",", " ").replaceAll("\\[", " ").replaceAll("\\]", " ").replaceAll(" {2,}", " ").trim();

        // Display index i is paired with the i-th word score from the engine, which is why
        // placeholders pad the display array.
        mKwArr = strWordForTips.split("[\\?!/\\., \\s\\-]");

        mEvaKwArr = strWordForEva.split("[\\?!/\\., \\s\\-]");

        EngMorReadConstant.logger.i(YZL + "显示的课文 " + Arrays.toString(mKwArr) + ":" + mKwArr.length);
        EngMorReadConstant.logger.i(YZL + "传给测评的课文 " + Arrays.toString(mEvaKwArr) + ":" + mEvaKwArr.length);

        // The evaluation text is handed to the engine in Arrays.toString form, for example [I,
        // LEARN, CHINESE].
        mKwContent = Arrays.toString(mKwArr);
        mEvaKwContent = Arrays.toString(mEvaKwArr);

        // Directory for the recording, created if it does not exist.
        mDir = XesFileUtils.createOrExistsSDCardDirForFile(EnglishMorningReadConfig.englishMorningReadVoiceDir);
        speechManagerDelegate = SpeechManagerDelegate.getInstance(mContext.getApplicationContext());
        // The engine is set up for online assessment here; startEvalutionVoice repeats this only
        // if the delegate is still null.
        speechManagerDelegate.setUseNewSpeech(true);
        SpeechInitParam params = new SpeechInitParam("EnMorRctMain", true, AppConfig.DEBUG);
        speechManagerDelegate.initSpeechAssessOnline(params, null);

        mUploadBusiness = new XesCloudUploadBusiness(mContext);

        mTvKwTitle.setText(mTextKwTitle);
    }

    /**
     * 只替换 Arrays.toString 形式中与给定内容完全一致的条目
     */
    private static String replaceWholeWord(String text, String word, String replacement) {
        // Matches the word only when it is preceded by the start of the string, [, whitespace or a
        // comma, and followed by the end, ], whitespace or a comma, so LIKE inside LIKED is left
        // alone. The word and the replacement are quoted so regex characters in them are taken
        // literally.
        return text.replaceAll("(?<![^\\[\\s,])" + Pattern.quote(word) + "(?![^\\]\\s,])", Matcher.quoteReplacement(replacement));
    }


    /**
     * 添加提示词
     */
    private void appendTips() {

        // Once the hint cap is reached, the attempt is paused instead of showing more words.
        if (mHintTimes >= mMaxHintsTimes) {
            XesToastUtils.showToast("建议您加深记忆后重新背诵哦");
            pauseEvaVoice(true);
            return;
        }

        // Stops when the last shown word is already the final entry.
        if (mKwArr == null || mLatestWordIndex + 1 >= mKwArr.length) {
            XesToastUtils.showToast("没有单词了哦");
            return;
        }

        // Both counters rise before the word lookup, so a lookup that finds only placeholders
        // still counts as a hint.
        mHintTimes++;
        mTotalHintsTime++;

        EngMorReadConstant.logger.i("appendTips " + mHintTimes + " : " + mTotalHintsTime);

        // The lookup also moves mLatestWordIndex to the returned word, so repeated taps walk
        // forward one real word each.
        String tipsWord = getTipsWord(mLatestWordIndex + 1);

        if (TextUtils.isEmpty(tipsWord)) {
            XesToastUtils.showToast("没有单词了哦");
            return;
        }

        EngMorReadConstant.logger.i("提示单词 tipsWord =  " + tipsWord + " mLatestWordIndex = " + mLatestWordIndex);

        // Hint words are shown in lowercase in their own colour. An intermediate result that
        // redraws the text replaces everything shown, hints included.
        SpannableString spannableString = new SpannableString(tipsWord.toLowerCase());
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_838D98)), 0, tipsWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvRctContent.append(spannableString);

        // 添加单词后自动滚动到最下方
        autoScrollTheChapterText();
    }

    /**
     * 取得从指定位置起的下一个提示单词，跳过占位词
     */
    private String getTipsWord(int i) {
        // Returns null past the end, which happens when every remaining entry is a placeholder.
        if (i >= mKwArr.length) {
            EngMorReadConstant.logger.i(YZL + " " + " i=  " + i);
            return null;
        }

        String tipsWord = mKwArr[i];

        // Placeholders are skipped recursively. Example: with I, LIKE, placeHolderWord, TODAY and
        // mLatestWordIndex 1, index 2 is skipped, TODAY is returned and index 3 is recorded.
        if (tipsWord.equals(PLACEHOLDERWORD)) {
            tipsWord = getTipsWord(i + 1);
        } else {
            mLatestWordIndex = i;
            EngMorReadConstant.logger.i(YZL + " mLatestWordIndex =  " + mLatestWordIndex);
        }
        EngMorReadConstant.logger.i(YZL + " mLatestWordIndex =  " + mLatestWordIndex + " tipsWord =  " + tipsWord);


        // A trailing space separates the hint from the next appended word, so TODAY comes back as
        // TODAY plus a space.
        if (!TextUtils.isEmpty(tipsWord) && !tipsWord.endsWith(" ")) {
            tipsWord += " ";
        }
        return tipsWord;
    }

    /**
     * Full reset used when an attempt ends, fails or is restarted, and when the fragment is
     * destroyed. It stops the engine, hides the upload overlay, clears text, counters and guards,
     * stops the wave and the timer, and puts the button back to status 1.
     */
    private void onSpeechEvaEnd(ResultEntityDelegate resultEntity) {

        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
            // Dropping the listener makes startEvalutionVoice build a new one for the next
            // attempt.
            mSpeechEvaluatorListener = null;
        }

        if (null != mLoading) {
            mLoading.setVisibility(View.GONE);
        }

        clearRctCacheData();
        mIsSpeechEvaing = false;

        stopWaveAnim();

        stopTimeRecord();

        mStartRecordRIV.setCurStatus(1);

        if (resultEntity != null) {
            EngMorReadConstant.logger.i("结束测评 resultEntity.getSpeechDuration() = " + resultEntity.getSpeechDuration());
        }

        stopUploadMonkeyAnim();

    }

    /**
     * 清除背诵缓存数据
     */
    private void clearRctCacheData() {
        if (mSsbResultStr != null) {
            mSsbResultStr.clearSpans();
            mSsbResultStr.clear();
            mSsbResultStr = null;
        }
        // Upload guards and permission flags are reset here too, so every path through
        // onSpeechEvaEnd leaves the next attempt unblocked.
        mIsHaveAudioPermission = true;
        mIsHaveStorgePermission = true;
        mIsUploadToAliyun = false;
        mIsUploadRctDeatail = false;
        mIsStartSpeechEvaLogic = false;

        mHintTimes = 0;
        mTotalHintsTime = 0;
        mLatestWordIndex = -1;
        mOldPhoneScoreListSize = 0;

        // Zero seconds is rendered as 0 ms by getFormatTime.
        mDescTime = 0;
        mTvRctContent.setText(null);
        mTvDescTime.setText(EnglishMorReadUtils.getFormatTime(mDescTime * 1000));
    }


    private void onClickReadBt() {
        setTipsForClickRctBtGone();

        // Status 1 starts a new attempt after the permission checks, 6 sets status 5, 5 pauses,
        // and 3 only shows a scoring toast; other values do nothing.
        switch (mStartRecordRIV.getCurStatus()) {
            case 1:
                checkPermission();
                break;
            case 6:
                pauseEvaVoice(false);
                break;
            case 3:
                XesToastUtils.showToast("正在打分");
                break;
            case 5:
                pauseEvaVoice(true);
                break;
            default:
                break;
        }

    }

    private void setTipsForClickRctBtGone() {
        mTvTipsClickRctBt.setVisibility(View.GONE);
        // Stored false so the tip stays hidden on later visits.
        ShareDataManager.getInstance().put("is_show_rct_tips_key", false, 2);
    }

    /**
     * 暂停评测的语言输入
     *
     * @param isPause true 代表暂停
     */
    private void pauseEvaVoice(boolean isPause) {
        // Does nothing until the speech delegate exists. Pausing stops the wave and the timer and
        // sets status 6; resuming only sets status 5. The engine is not called in either branch.
        if (speechManagerDelegate != null) {
            if (isPause) {
                stopWaveAnim();
                pauseTimeRecord();
                mStartRecordRIV.setCurStatus(6);
            } else {
                mStartRecordRIV.setCurStatus(5);
            }
        }
    }


    private void stopWaveAnim() {
        mWaveView.stop();
        mWaveView.setVisibility(View.INVISIBLE);
    }


    private void startWaveAnim() {
        // Called from onBeginOfSpeech: it marks the evaluation as running, starts the wave if it
        // is not already running, sets status 5 and starts the timer.
        mIsSpeechEvaing = true;
        if (!mWaveView.isStarting()) {
            mWaveView.start();
            mWaveView.setVisibility(View.VISIBLE);
        }
        mStartRecordRIV.setCurStatus(5);
        startTimeRecord();
    }

    private void startTimeRecord() {
        mTvDescTime.setVisibility(View.VISIBLE);

        mIsStopedSpeechEva = false;
        if (mRecordHandler == null) {
            mRecordHandler = new RecordHandler(this);
        }
        // Sends the first tick at once; each tick reschedules itself one second later until
        // mIsStopedSpeechEva is set or the fragment is no longer visible.
        mRecordHandler.sendEmptyMessage(0);
    }

    private void pauseTimeRecord() {
        // Only the flag is set; the pending tick sees it and ends the chain, and the shown time
        // stays in place.
        mIsStopedSpeechEva = true;
    }

    /**
     * Same as pauseTimeRecord, but the time label is also hidden.
     */
    private void stopTimeRecord() {
        mIsStopedSpeechEva = true;
        if (null != mTvDescTime) {
            mTvDescTime.setVisibility(View.GONE);
        }
    }

    private void checkPermission() {
        // Earlier engine errors block a start with a toast until the flags are reset.
        if (!mIsHaveStorgePermission) {
            Toast.makeText(mContext, R.string.please_start_storage_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mIsHaveAudioPermission) {
            Toast.makeText(mContext, R.string.please_start_mic_permission, Toast.LENGTH_SHORT).show();
            return;
        }

        // 需要麦克风和存储权限
        boolean checkResult = XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {
                EngMorReadConstant.logger.i("onFinish ");
                startEvalutionVoice(false);
            }

            @Override
            public void onDeny(String permission, int position) {
                EngMorReadConstant.logger.i("onDeny = " + permission);
            }

            @Override
            public void onGuarantee(String permission, int position) {
                EngMorReadConstant.logger.i("onGuarantee = " + permission);
                startEvalutionVoice(false);
            }
        }, new int[]{205, 202});
        // startEvalutionVoice can be reached from onFinish, from onGuarantee and from this true
        // return; its mIsStartSpeechEvaLogic guard turns the extra calls into no-ops.
        if (checkResult) {
            startEvalutionVoice(false);
        }

    }

    private void startEvalutionVoice(boolean isClearData) {

        // Prevents a second engine start while an attempt is running or pending.
        if (mIsStartSpeechEvaLogic) {
            EngMorReadConstant.logger.i("已经开始了测评的逻辑，请稍等");
            return;
        }

        mIsStartSpeechEvaLogic = true;
        mStartRecordRIV.setCurStatus(5);

        mSaveAudioFile = new File(mDir, "backup" + mTextId + ".mp3");
        String absolutePath = mSaveAudioFile.getAbsolutePath();
        // Recreates the engine if it was never set up.
        if (speechManagerDelegate == null) {
            speechManagerDelegate = SpeechManagerDelegate.getInstance(mContext.getApplicationContext());
            SpeechInitParam params = new SpeechInitParam("EnMorRctMain", true, AppConfig.DEBUG);
            speechManagerDelegate.initSpeechAssessOnline(params, null);
        }
        if (mSpeechEvaluatorListener == null) {
            mSpeechEvaluatorListener = new EvaluatorDelegateListener() {
                @Override
                public void onBeginOfSpeech() {
                    EngMorReadConstant.logger.i("onBeginOfSpeech");

                    mIsStopedSpeechEva = false;
                    startWaveAnim();
                }

                @Override
                public void onVolumeUpdate(int volume) {

                }

                @Override
                public void onResult(String result) {
                    // Status 0 is the final result, 1 an intermediate word list and -100 an error;
                    // other statuses are ignored.
                    ResultEntityDelegate resultEntity = JsonUtil.GsonToBean(result, ResultEntityDelegate.class);

                    if (resultEntity.getStatus() == 0) {
                        EngMorReadConstant.logger.i("测评结束：" + resultEntity.getScore());
                        mIsStartSpeechEvaLogic = false;
                        stopTimeRecord();
                        // When the screen is hidden, the final result is not uploaded; the guard
                        // is already cleared, so a later start is allowed.
                        if (!isVisible()) {
                            EngMorReadConstant.logger.i("界面不可见，不再往下执行 ");
                            return;
                        }
                        onSpeechFinished(resultEntity);

                    } else if (resultEntity.getStatus() == 1) {//分析中间数据
                        if (!isVisible()) {
                            EngMorReadConstant.logger.i("界面不可见，不再往下执行 ");
                            stopTimeRecord();
                            return;
                        }
                        onSpeechResultBack(resultEntity);
                    } else if (resultEntity.getStatus() == -100) {
                        XesToastUtils.showToast("测评出错了 resultEntity.getErrorNo() = " + resultEntity.getErrorNo());
                        mIsStartSpeechEvaLogic = false;


                        // Error codes 1107 and 1101 clear the storage and microphone flags, and
                        // onSpeechEvaEnd then resets the attempt.
                        if (resultEntity.getErrorNo() == 1107) {
                            mIsHaveStorgePermission = false;
                        }
                        if (resultEntity.getErrorNo() == 1101) {
                            Toast.makeText(mContext, R.string.please_start_mic_permission, Toast.LENGTH_SHORT).show();
                            mIsHaveAudioPermission = false;
                        }

                        EngMorReadConstant.logger.i("测评出错了 resultEntity.getErrorNo() = " + resultEntity.getErrorNo() + " resultEntity.getResult() = " + resultEntity.getResult());
                        onSpeechEvaEnd(resultEntity);

                        mStartRecordRIV.setCurStatus(1);

                    }
                }
            };
        }

        if (mParam == null) {
            mParam = new SpeechParam();
        }
        // The evaluator reference is the evaluation array, not the display array, and the audio is
        // saved to absolutePath.
        mParam.setBusinessType("EnMorRctMain");
        mParam.setEnglish(true);
        mParam.setStrEvaluator(mEvaKwContent);
        mParam.setLocalPath(absolutePath);
        mParam.setMultRef(false);
        mParam.setLearning_stage("-1");
        mParam.setEarly_return_sec("5");
        mParam.setVad_pause_sec("5");
        mParam.setVad_max_sec("30");
        mParam.setIsRct("1");

        speechManagerDelegate.startSpeechLib(mParam, mSpeechEvaluatorListener);
    
        // Set right after the start request, so hints and the restart dialog are available even
        // before onBeginOfSpeech.
        mIsSpeechEvaing = true;
    }

    /**
     * 测评结束
     */
    private void onSpeechFinished(ResultEntityDelegate resultEntity) {
        // Uses mTotalHintsTime as it stands when the final result arrives.
        upLoadFile(resultEntity, mTotalHintsTime);
    }

    /**
     * 进行背书的测评结束，进行离开的时候，应该停止当前的测评动作
     */
    private void onSpeechEvaEndJustStop() {
        // Stops the engine without resetting any screen state.
        if (speechManagerDelegate != null)
            speechManagerDelegate.stop();
    }

    /**
     * Both upload steps are synchronized on the fragment and guarded by flags, so a repeated final
     * result during an upload returns at once.
     */
    private synchronized void upLoadFile(final ResultEntityDelegate resultEntity, final int hintsTime) {
        EngMorReadConstant.logger.i("上传阿里云 before " + mIsUploadToAliyun);

        if (mIsUploadToAliyun) {
            EngMorReadConstant.logger.i("正在上传阿里云，请稍等");
            return;
        }
        stopTimeRecord();
        stopWaveAnim();

        // Shows the upload overlay with its loading animation; the overlay is hidden on upload
        // error or when onSpeechEvaEnd runs after the submission.
        mLoading.setVisibility(View.VISIBLE);
        iv_loading.startLoadingView();

        EngMorReadConstant.logger.i("上传阿里云 after" + mIsUploadToAliyun);

        mIsUploadToAliyun = true;

        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(mSaveAudioFile.getAbsolutePath());
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.RECITE_TEXT);
        mUploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                EngMorReadConstant.logger.i("录音上传阿里云onSuccess");
                // On success, the file's HTTP path is passed on to the score submission.
                uploadRctDetail(resultEntity, result, hintsTime);

                stopUploadMonkeyAnim();

            }

            @Override
            public void onError(XesCloudResult result) {
                mLoading.setVisibility(View.GONE);
                // The guard is cleared before the reset so the learner can try again.
                mIsUploadToAliyun = false;
                XesToastUtils.showToast(result.getErrorMsg());
                onSpeechEvaEnd(resultEntity);
            }
        });
    }

    private void stopUploadMonkeyAnim() {
        if (null != iv_loading) {
            iv_loading.stopLoadingView();
        }
    }

    private synchronized void uploadRctDetail(final ResultEntityDelegate resultEntity, final XesCloudResult result, final int hintsTime) {
        stopTimeRecord();
        stopWaveAnim();

        // A second call while a submission is running returns; mIsUploadToAliyun is cleared
        // because the cloud step is finished.
        if (mIsUploadRctDeatail) {
            EngMorReadConstant.logger.i("正在上传背诵接口，请稍等");
            return;
        } else {
            EngMorReadConstant.logger.i("正在上传背诵接口");
        }

        mIsUploadRctDeatail = true;
        mIsUploadToAliyun = false;

        EnglishReadRctUploadEntity englishReadRctUploadEntity = new EnglishReadRctUploadEntity();

        englishReadRctUploadEntity.setTitle(mTextKwTitle);

        // 每次提示扣一分，最多扣五分
        int finalScore = resultEntity.getScore();
        // Score minus one per hint, capped at the hint limit. Example: a score of 90 with 3 hints
        // gives 87, and with 7 hints gives 85.
        if (hintsTime <= mMaxHintsTimes) {
            finalScore -= hintsTime;
        } else {
            finalScore -= mMaxHintsTimes;
        }
        englishReadRctUploadEntity.setScore(finalScore);

        // The speech duration is rounded to the nearest whole number.
        englishReadRctUploadEntity.setSpeakTime(Math.round(resultEntity.getSpeechDuration()));
        englishReadRctUploadEntity.setHints(hintsTime);
        englishReadRctUploadEntity.setAudio(result.getHttpPath());

        List<TestWordEntity> testRctWordEntityList = new ArrayList<>();
        // 将测评结果转为上传的类型
        for (int i = 0; i < resultEntity.getLstPhonemeScore().size(); i++) {
            // Each engine word score becomes a TestWordEntity holding score and word, in engine
            // order.
            TestWordEntity testRctWordEntity = new TestWordEntity();
            testRctWordEntity.setScore(resultEntity.getLstPhonemeScore().get(i).getScore());
            testRctWordEntity.setWord(resultEntity.getLstPhonemeScore().get(i).getWord());
            testRctWordEntityList.add(testRctWordEntity);
        }

        // WriteMapNullValue keeps null fields in the JSON.
        englishReadRctUploadEntity.setDetail(JSON.toJSONString(testRctWordEntityList, new SerializerFeature[]{SerializerFeature.WriteMapNullValue}));

        // 进行背书提交回调
        mEnglishMorningReadBll.UploadEnglishMorningReadRctPageHttpManager(mDataLoadEntityMain, mStuId, mStuCouId, mCourseId, mPlanId, mTaskId, mTextId, englishReadRctUploadEntity, new EnglishMorReadAbstractBusinessDataCallBack() {
            // 获取响应数据成功
            @Override
            public void onDataSucess(Object... objData) {
                // The result screen replaces this fragment in fl_content_en_mor_read_rct and
                // receives the same help entity plus the uploaded audio URL; the reset below runs
                // even if the activity is gone.
                EngMorReadConstant.logger.i("背诵提交成功,跳转到背诵结果页");
                mIsUploadRctDeatail = false;
                if (getActivity() != null) {
                    FragmentTransaction beginTransaction = getActivity().getFragmentManager().beginTransaction();
                    EnMorRctResultFragment enMorRctResultFragment = new EnMorRctResultFragment();
                    Bundle bundle = new Bundle();
                    // 为了跳转到背诵结果页
                    bundle.putSerializable("rct_help_entity", mEnglishReadRctHelpEntity);
                    // 为了显示网络地址，方便播放
                    bundle.putString("local_kw_audio_url", result.getHttpPath());

                    enMorRctResultFragment.setArguments(bundle);
                    beginTransaction.replace(R.id.fl_content_en_mor_read_rct, enMorRctResultFragment);
                    beginTransaction.commit();
                }
                onSpeechEvaEnd(resultEntity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mIsUploadRctDeatail = false;
                EngMorReadConstant.logger.i("背诵提交失败" + "errStatus = " + errStatus + " failMsg = " + failMsg);
                // onSpeechEvaEnd leaves the button at 1, so the next tap goes through
                // checkPermission and starts a new attempt.
                onSpeechEvaEnd(resultEntity);
            }

            /**
             * 网络异常回调
             */
            @Override
            public void onPmError(int errStatus, String failMsg) {
                super.onPmError(errStatus, failMsg);
                EngMorReadConstant.logger.i("背诵提交失败" + "onPmError = failMsg" + failMsg);
                // The submission guard is cleared by the reset in onSpeechEvaEnd.
                onSpeechEvaEnd(resultEntity);
            }
        });
    }

    private void onSpeechResultBack(ResultEntityDelegate resultEntity) {

        // Null is accepted and ignored, as the restart dialog passes it.
        if (resultEntity == null) {
            return;
        }

        // Only results whose word count has changed redraw the text. Example: sizes 3, 3, 4 redraw
        // on the first and third; a first empty list matches the initial 0 and is skipped.
        int newPhoneScoreListSize = resultEntity.getLstPhonemeScore().size();
        // 关键字:初次的数组为空，进行排除上一个元素数量与当前元素数量一样的问题
        if (mOldPhoneScoreListSize == newPhoneScoreListSize) {
            return;
        } else {
            mOldPhoneScoreListSize = newPhoneScoreListSize;
        }

        if (resultEntity.getLstPhonemeScore().size() > 0) {
            // Results that arrive while no attempt is marked active are dropped.
            if (!mIsStartSpeechEvaLogic) {
                EngMorReadConstant.logger.i("测评还未开始");
                return;
            }

            // The text is rebuilt from index 0 on every redraw, with display word i paired to
            // score i.
            mSsbResultStr = new SpannableStringBuilder();
            List<PhoneScoreDelegate> lstPhonemeScore = resultEntity.getLstPhonemeScore();
            for (int i = 0; i < lstPhonemeScore.size(); i++) {

                // If the engine returns more scores than display entries, the loop returns before
                // setText, so that result is not shown.
                if (i >= mKwArr.length) {
                    EngMorReadConstant.logger.i("测评单词的索引，超过显示单词");
                    return;
                }

                int score = lstPhonemeScore.get(i).getScore();
                String splitBySapceWord = (mKwArr[i] + " ").toLowerCase();

                // Placeholder slots belong to the word shown before them, so they add no text.
                if (mKwArr[i].equalsIgnoreCase(PLACEHOLDERWORD)) {
                    EngMorReadConstant.logger.i("特殊单词还未读完，不返回");
                } else {
                    mLatestWordIndex = i;
                    EngMorReadConstant.logger.i("mLatestWordIndex = " + mLatestWordIndex);
                    EngMorReadConstant.logger.i("返回的单词：" + splitBySapceWord + ":" + mLatestWordIndex);


                    SpannableString spannableString = new SpannableString(splitBySapceWord);

                    // Scores of 75 and above, scores below 30, and all others each get their own
                    // colour. Example: 80, 20 and 50 fall into the three groups in that order.
                    if (score >= 75) {
                        // 单词正确
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_53C058_enmor)), 0, splitBySapceWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (score < 30) {
                        // 单词错误
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232)), 0, splitBySapceWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // 普通
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), 0, splitBySapceWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mSsbResultStr.append(spannableString);
                    EngMorReadConstant.logger.i(" debugPrint append word=" + splitBySapceWord);

                    EngMorReadConstant.logger.i("totalScore = " + resultEntity.getScore() + " word = " + splitBySapceWord + " score = " + score + " resultEntity.getErrorNo() " + resultEntity.getErrorNo() + " resultEntity.getResult() = " + resultEntity.getResult() + "resultEntity.getSpeechDuration() = " + resultEntity.getSpeechDuration());
                }
            }
            // setText replaces everything, including hint words appended since the last redraw.
            mTvRctContent.setText(mSsbResultStr);

        }
    }


    /**
     * 课文的行数
     */
    private int lineCount;
    /**
     * 每一行的行高
     */
    private int lineHeight;

    /**
     * 课文单词添加的时候，自动滚动到最底部
     */
    private void autoScrollTheChapterText() {
        // Uses the line values cached by the draw listener, which may lag one draw behind text
        // appended just before the call.
        EngMorReadConstant.logger.i("debugPrint " + lineCount + ":" + lineHeight);
        // Scrolls so the last line sits at the bottom. Example: 12 lines of 50 px give 600; with a
        // 400 px view it scrolls to 200. Content shorter than the view is not scrolled.
        int contentHeight = lineCount * lineHeight;
        EngMorReadConstant.logger.i(mTvRctContent.getLineCount() + ":" + mTvRctContent.getLineHeight() + ":" + contentHeight + ":" + mTvRctContent.getHeight());

        if (contentHeight >= mTvRctContent.getHeight()) {
            mTvRctContent.scrollTo(0, contentHeight - mTvRctContent.getHeight());
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        EngMorReadConstant.logger.i("onDetach");
        mIsRunCreate = false;
    }


    @Override
    public void onPause() {
        super.onPause();
        mIsRunCreate = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        EngMorReadConstant.logger.i("onStop");

        // Stores the current status before pauseEvaVoice changes it; cacheRctBtStatus sets the
        // button to 1, and pauseEvaVoice then sets 6 if the delegate exists.
        cacheRctBtStatus(mStartRecordRIV.getCurStatus());


        pauseEvaVoice(true);

        mIsRunCreate = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        EngMorReadConstant.logger.i("onResume");
        // Clears the guards so an upload or start interrupted while away does not block the next
        // attempt.
        mIsHaveAudioPermission = true;
        mIsHaveStorgePermission = true;
        mIsUploadToAliyun = false;
        mIsUploadRctDeatail = false;
        mIsStartSpeechEvaLogic = false;

        // Focus on the root view lets the key listener receive back presses.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {// 监听back键的按下事件
                    EngMorReadConstant.logger.i("" + System.currentTimeMillis());
                    onClickBackBt();
                    return true;
                } else {
                    return false;
                }
            }

        });

        //　上锁的状态下，更新是否被暂停过
        int curStatus = ShareDataManager.getInstance().getInt("rct_is_pasue_key" + mStuId + "_" + mTaskId + "_" + mTextId, 1, 2);
        // Restores the status from the cache: a stored 5 sets status 5 and a stored 6 pauses.
        // Other values leave the button as it is.
        if (curStatus == 5) {
            pauseEvaVoice(false);
        } else if (curStatus == 6) {
            pauseEvaVoice(true);
        }

        // On the first resume after onCreate, the cached status is reset to 1 after being read.
        if (mIsRunCreate) {
            cacheRctBtStatus(1);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EngMorReadConstant.logger.i("onDestroy");
        // Stops the engine and clears all attempt state before the status is cached.
        onSpeechEvaEnd(null);

        cacheRctBtStatus(1);

        stopTimeRecord();
    }

    /**
     * 缓存背诵按钮状态
     */
    private void cacheRctBtStatus(int curStatus) {
        // The key combines mStuId, mTaskId and mTextId; the button is set to 1 whatever status is
        // stored.
        ShareDataManager.getInstance().put("rct_is_pasue_key" + mStuId + "_" + mTaskId + "_" + mTextId, curStatus, 2);
        if (mStartRecordRIV != null) {
            mStartRecordRIV.setCurStatus(1);
        }
    }


    /**
     * Drives the elapsed-time label: each message adds one second and schedules the next one 1000
     * ms later. The weak reference lets the fragment be collected while messages are queued.
     */
    static class RecordHandler extends Handler {
        WeakReference<EnMorRctFragment> weakReference;

        RecordHandler(EnMorRctFragment enMorRctFragment) {
            weakReference = new WeakReference<>(enMorRctFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ends the chain when the fragment is gone, the stop flag is set or the fragment is
            // not visible; only a new startTimeRecord call starts a new chain.
            if (weakReference.get() == null || weakReference.get().mIsStopedSpeechEva || !weakReference.get().isVisible()) {
                EngMorReadConstant.logger.i("结束倒计时");
                return;
            } else {
                EngMorReadConstant.logger.i("开始倒计时");
            }
            // Each tick marks the attempt as active, which also lets intermediate results be
            // drawn.
            weakReference.get().mIsStartSpeechEvaLogic = true;
            weakReference.get().mDescTime++;
            // Seconds times 1000 gives milliseconds. Example: 65 seconds becomes 65000.
            weakReference.get().mTvDescTime.setText(EnglishMorReadUtils.getFormatTime(weakReference.get().mDescTime * 1000));
            sendEmptyMessageDelayed(0, 1000);
        }
    }


    /**
     * Logs the text view's current line count when run.
     */
    private Runnable action = new Runnable() {

        @Override

        public void run() {

            Log.i("debugPrint", "delay lineCount=" + mTvRctContent.getLineCount());

        }

    };
}

/*
 * Shows one page of an English picture book for read-aloud scoring. It picks a layout from the
 * page's orientation, loads the page image and HTML text, and reveals the text area once both are
 * ready. Starting a test plays a ding from assets; when the ding finishes, the speech delegate,
 * book and page text go to the presenter, which answers through the contract's speech callbacks.
 * Those callbacks post "renderView" events over EventBus and ask the host EnglishReadBookActivity
 * for a score, slide or submit animation. getContentView must run first, because its initBundle
 * call fills the page entity and view type that the other methods read.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishReadBookActivity;
import com.evrirex.parentsmeeting.modules.englishbook.base.BaseEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EvalutePageContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookPagesEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SectionWordEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.EvalutePagePresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 绘本测评页面
 */
public class EvalutePagerFragment extends BaseEnglishbookFragment implements EvalutePageContract.View, View.OnClickListener {
    /**
     * Both come from the fragment arguments in initBundle; pageIndex indexes the book's page list
     * in every later lookup.
     */
    private int mType, pageIndex;
    private int viewType;       //根据viewType回调布局
    private int layoutId;
    View mView;

    private EvalutePageContract.Presenter mPresenter;
    private EnglishBookListEntity bookEntity;
    /**
     * Key under which the last speech result is parceled in the saved state and read back in
     * initData.
     */
    private String EVALUTE_RESULT = "evalute_result";

    /**
     * Set from getActivity in initBundle; the book entity itself is read from this activity's
     * intent, not from the fragment arguments.
     */
    private EnglishReadBookActivity bookActivity;
    private EnglishBookPagesEntity mBookPage;
    /**
     * Working copy filled by initVoiceTempArray; onPlayProgress removes each entry once playback
     * reaches it, so a highlight is applied once per copy.
     */
    private List<SectionWordEntity> mVoiceSectionWordEntityList;      //音频与重点单词的同步内容

    private ImageView ivImage;
    private TextView tvWordText;
    private LinearLayout llTxtArea;
    private ImageView ivShadow;
    private LinearLayout llScrollContent;

    /**
     * Counts readiness steps: a successful image load and non-empty page text each add one, and
     * the text area is shown when the count reaches 2.
     */
    private int successCount = 0;
    private String orignalText = "";
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private SpeechManagerDelegate speechManagerDelegate;
    private ResultEntityDelegate mResultEntity;
    private View.OnLayoutChangeListener listener;
    /**
     * Set by speechSuccess and showScore and returned by getTotalScore.
     */
    private int totalScore = 0;

    @Override
    protected int getContentView() {
        // Must run before the switch, because viewType is only known after the page entity is
        // read.
        initBundle();
        //根据viewType回调布局
        switch (viewType) {
            case 1:
            case 2:
            case 11:
            case 12:
                layoutId = R.layout.activity_english_read_book_portrait_up_image_downtext_pager;
                break;
            case 3:
            case 4:
                layoutId = R.layout.activity_english_read_book_landscape_up_image_downtext_pager;
                break;
            case 5:
            case 6:
                layoutId = R.layout.activity_english_read_book_landscape_left_image_righttext_pager;
                break;
            case 7:
                layoutId = R.layout.activity_english_read_book_landscape_full_text_pager;
                break;
            case 8:
                layoutId = R.layout.activity_english_read_book_portrait_full_text_pager;
                break;
            case 9:
                layoutId = R.layout.activity_english_read_book_portrait_full_image_pager;
                break;
            case 10:
                layoutId = R.layout.activity_english_read_book_landscape_full_image_pager;
                break;
        }

        return layoutId;
    }

    @Override
    protected void initView(View view) {
        mView = view;
        tvWordText = view.findViewById(R.id.tv_activity_english_read_book_pagr);
        ivImage = view.findViewById(R.id.iv_activity_english_read_book_pager);
        llTxtArea = view.findViewById(R.id.ll_txt_area_evalute_englishbook);
        ivShadow = view.findViewById(R.id.iv_alpha_shadow_englishbook);
        llScrollContent = view.findViewById(R.id.ll_scroll_content_englishbook);

        // Re-evaluates the fade shadow every time the scroll content is laid out, since text
        // height is only known after layout.
        listener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (tvWordText == null || ivShadow == null) {
                    return;
                }

                //判断滑动区域自身高度 是否大于 遮罩图的 top
                if (bottom > ivShadow.getTop()) {
                    if (tvWordText.getLineCount() != 1) {
                        ivShadow.setVisibility(View.VISIBLE);
                    } else {
                        ivShadow.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivShadow.setVisibility(View.INVISIBLE);
                }
            }
        };
        if (llScrollContent != null) {
            llScrollContent.addOnLayoutChangeListener(listener);
        }

        // Landscape up-image pages cap the image at 450dp on tablets and 200dp on phones.
        if (viewType == 3 || viewType == 4) {
            if (DeviceUtils.isTablet(mActivity)) {
                ivImage.setMaxHeight(XesDensityUtils.dp2px(450));
            } else {
                ivImage.setMaxHeight(XesDensityUtils.dp2px(200));
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Tells subscribers keyed by EvaluteFragment's simple name to render state 1 when the page
        // data loads.
        EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "renderView", String.valueOf(1)));
        mPresenter = new EvalutePagePresenter(this);
        // The new speech engine is used when the remote "aiSpeechEval" setting equals "1"; debug
        // builds always use it.
        boolean useNewSpeech = TextUtils.equals(PzcenterBll.getInstance().getConfigure("aiSpeechEval"), "1");
        useNewSpeech = AppConfig.DEBUG ? true : useNewSpeech;
        // Taken with the application context; onDestroy cancels and releases it.
        speechManagerDelegate = SpeechManagerDelegate.getInstance(bookActivity.getApplicationContext());
        speechManagerDelegate.setUseNewSpeech(useNewSpeech);//false,使用旧版；true,使用新版
        SpeechInitParam mSpeechConfig = new SpeechInitParam("Picture_book", true, AppConfig.DEBUG);
        speechManagerDelegate.initSpeechAssessOnline(mSpeechConfig, null);

        //加载图片
        if (!TextUtils.isEmpty(mBookPage.getBookImagePath())) {
            // Only a successful load counts toward successCount; onFail does nothing, so the text
            // area then depends on the text path alone.
            ImageLoader.with(getActivity()).load(mBookPage.getBookImagePath()).into(ivImage, new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    successCount++;
                    // Example: text set first makes the count 1, and this success makes it 2,
                    // showing the text area.
                    if (tvWordText != null && !TextUtils.isEmpty(mBookPage.getPageContent()) && successCount == 2) {
                        llTxtArea.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }

        orignalText = mBookPage.getPageContent();
        // Html.fromHtml renders any markup in the page content, so tags in the content are not
        // shown as text.
        if (tvWordText != null && orignalText != null) {
            tvWordText.setText(Html.fromHtml(orignalText));
            if (tvWordText.getLineCount() == 1) {
                ivShadow.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(orignalText)) {
                // Pre-increment: with no image path the count stops at 1, so the area shows only
                // for full-text types 7 and 8.
                if (++successCount == 2) {
                    llTxtArea.setVisibility(View.VISIBLE);
                } else {
                    if (viewType == 7 || viewType == 8) {
                        llTxtArea.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        //初始化每个分组的分数
        showScore(bookEntity.getEnglishBookPagesEntityList().get(pageIndex).getTotalScore());
        //初始化评测后单词的颜色状态
        ResultEntityDelegate resultEntity = mResultEntity != null ? mResultEntity : (savedInstanceState != null ? savedInstanceState.getParcelable(EVALUTE_RESULT) : null);
        wordChangeColor(bookEntity.getEnglishBookPagesEntityList().get(pageIndex).getTotalScore(), resultEntity);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        logger.i("index: " + pageIndex);
        // Reset so that re-running initData counts the image and text from zero again.
        successCount = 0;
        initData(savedInstanceState);

    }

    /**
     * Only the type and page index go into the arguments; entity is not stored, and initBundle
     * reads the book from the host intent instead.
     */
    public static EvalutePagerFragment newInstance(int evaType, EnglishBookListEntity entity, int pageIndex) {
        Bundle args = new Bundle();
        EvalutePagerFragment fragment = new EvalutePagerFragment();
        args.putInt("evaluteType", evaType);
        args.putInt("pageIndex", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    private void initBundle() {
        Bundle args = getArguments();
        // Without arguments none of the page fields are filled.
        if (args == null) {
            return;
        }

        // The cast requires the host to be an EnglishReadBookActivity.
        bookActivity = (EnglishReadBookActivity) getActivity();
        bookEntity = (EnglishBookListEntity) bookActivity.getIntent().getSerializableExtra("bookEntity");
        pageIndex = args.getInt("pageIndex");
        mBookPage = bookEntity.getEnglishBookPagesEntityList().get(pageIndex);
        mType = args.getInt("evaluteType");
        viewType = bookEntity.getEnglishBookPagesEntityList().get(pageIndex).getOrientation();
    }

    /**
     * Highlights words in time with page audio. Each pending entry whose start time is at or
     * before currentTime gets a fresh SpannableString of the plain content with one green span
     * from its start to end position, and is then removed. i is stepped back so the element that
     * slides into the freed index is not skipped. Example: entries at 0 and 1200 ms with
     * currentTime 1500 are both removed in one call, and the text shows only the second span.
     */
    public void onPlayProgress(int currentTime) {
        if (tvWordText == null) {
            return;
        }
        if (bookEntity.getEnglishBookPagesEntityList().get(pageIndex).getSectionWordEntityList() == null) {
            return;
        }
        // Null until initVoiceTempArray has run, so progress before that call changes nothing.
        if (mVoiceSectionWordEntityList == null) {
            return;
        }

        String content = mBookPage.getPageContent();

        for (int i = 0; i < mVoiceSectionWordEntityList.size(); i++) {
            SectionWordEntity sectionWordEntity = mVoiceSectionWordEntityList.get(i);
            if (currentTime >= sectionWordEntity.getStartTime()) {
                SpannableString spannable = new SpannableString(content);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(bookActivity, R.color.color_64D500_englishbook)), sectionWordEntity.getStartPosition(), sectionWordEntity.getEndPosition(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvWordText.setText(spannable);
                mVoiceSectionWordEntityList.remove(i);
                i--;
            }
        }
    }

    /**
     * 测评前
     */
    public void prepareEvalute() {
        // evalute resets the text and starts the ding; the lines below reset the text and color
        // again and hide the shadow for single-line text.
        evalute();
        if (tvWordText != null && !TextUtils.isEmpty(mBookPage.getPageContent())) {
            tvWordText.setText(Html.fromHtml(mBookPage.getPageContent()));
            tvWordText.setTextColor(ContextCompat.getColor(bookActivity, R.color.COLOR_333333));
            if (tvWordText.getLineCount() == 1) {
                if (ivShadow != null)
                    ivShadow.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 重置文本内容与颜色
     */
    public void resetTxtColor() {
        // Restores the plain HTML text and dark gray color, skipping any step whose page, content
        // or view is missing.
        if (mBookPage != null) {
            String content = mBookPage.getPageContent();
            if (content != null) {
                if (tvWordText != null) {
                    tvWordText.setText(Html.fromHtml(content));
                    tvWordText.setTextColor(ContextCompat.getColor(bookActivity, R.color.COLOR_333333));
                }
            }
        }
    }

    @Override
    public void speechRefuse() {
        // State 3 is posted on refusal, error and success alike.
        EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "renderView", String.valueOf(3)));

        showToast("请认真朗读哦");
        //如果当前是最后一页，则显示提交动画
        if (pageIndex == bookEntity.getEnglishBookPagesEntityList().size() - 1) {
            ((EnglishReadBookActivity) mActivity).showSubmitAnim();
        } else {
            ((EnglishReadBookActivity) mActivity).showSlideAnim();
        }
    }

    @Override
    public void speechBegin() {
    }

    @Override
    public void speechEnd() {

    }


    @Override
    public void speechSuccess(int totalScore) {
        this.totalScore = totalScore;
        EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "renderView", String.valueOf(3)));
        // The flag passed to showAnim is true only on the last page.
        if (pageIndex == bookEntity.getEnglishBookPagesEntityList().size() - 1) {
            ((EnglishReadBookActivity) mActivity).showAnim(totalScore, true);
        } else {
            ((EnglishReadBookActivity) mActivity).showAnim(totalScore, false);
        }
    }

    @Override
    public void speechError() {
        EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "renderView", String.valueOf(3)));

        showToast("请认真朗读哦");
        //如果当前是最后一页，则显示提交动画
        if (pageIndex == bookEntity.getEnglishBookPagesEntityList().size() - 1) {
            ((EnglishReadBookActivity) mActivity).showSubmitAnim();
        } else {
            ((EnglishReadBookActivity) mActivity).showSlideAnim();
        }
    }

    @Override
    public void showToast(String strToast) {
        XesToastUtils.showToast(strToast);
    }

    /**
     * 初始化一份mVoiceSectionWordEntityList副本，用于高亮
     */
    public void initVoiceTempArray() {
        // A new list on each call, so removals in onPlayProgress leave the page entity's own list
        // intact; the entries themselves are shared references.
        mVoiceSectionWordEntityList = new ArrayList<>();
        if (mBookPage != null && mBookPage.getSectionWordEntityList() != null) {
            mVoiceSectionWordEntityList.addAll(mBookPage.getSectionWordEntityList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running assessment before releasing the delegate.
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
        }
        if (mPresenter != null && mPresenter instanceof EvalutePagePresenter) {
            ((EvalutePagePresenter) mPresenter).onDestroy();
            mPresenter = null;
        }
    }

    /**
     * 执行测评：首先播放ding的声音，然后执行测评的插件
     * 如果pageContent的内容存在，则先把文本恢复成默认的颜色
     */
    public void evalute() {
        // Only pages with text can be scored; otherwise a toast explains this and an
        // "enableScroll" event lets the pager move on.
        if (tvWordText != null && !XesStringUtils.isEmpty(mBookPage.getPageContent())) {
            // Stops other audio so the ding plays alone.
            AudioPlayerManager.get(ContextManager.getApplication()).stop();
            tvWordText.setText(Html.fromHtml(mBookPage.getPageContent()));
            tvWordText.setTextColor(ContextCompat.getColor(bookActivity, R.color.COLOR_333333));
            // Stays null if the asset cannot be opened, and null is then passed to start.
            AssetFileDescriptor ding_english = null;
            try {
                ding_english = mActivity.getAssets().openFd("ding_english.mp3");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 如果加载失败传入null即可
            AudioPlayerManager.get(ContextManager.getApplication()).start(ding_english, 100, new PlayerCallback() {

                @Override
                public void onGetMaxDuration(int maxDuration) {
                    super.onGetMaxDuration(maxDuration);
                }

                @Override
                public void onProgress(int progress, Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onProgress(progress, dataSource, audioPlayerManager);
                }

                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    // The presenter is cleared in onDestroyView and onDestroy, so a ding that ends
                    // after teardown starts no assessment.
                    if (mPresenter == null) {
                        return;
                    }
                    orignalText = mBookPage.getPageContent();
                    if (TextUtils.isEmpty(orignalText)) {
                        // Falls back to the text currently shown when the page content is empty.
                        orignalText = tvWordText.getText().toString();
                    }
                    mPresenter.evalute(speechManagerDelegate, bookEntity, orignalText, pageIndex);
                }

                @Override
                public void onPause(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onPause(dataSource, audioPlayerManager);

                }

                @Override
                public void onStop(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onStop(dataSource, audioPlayerManager);
                }

                @Override
                public void onError(String type, Object dataSource, AudioPlayerManager manager) {
                    super.onError(type, dataSource, manager);
                }

                @Override
                public void onPlaying(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onPlaying(dataSource, audioPlayerManager);
                }
            });

        } else {
            XesToastUtils.showToast("本页不支持测评哦！");
            EventBus.getDefault().post(new SubscribeEventBean(EvaluteFragment.class.getSimpleName(), "enableScroll", "true"));

        }
    }

    /**
     * 停止测评
     */
    public void stopEvalute() {
        // Goes through SpeechManagerDelegate.getInstance with the application context rather than
        // the speechManagerDelegate field.
        SpeechManagerDelegate.getInstance(ContextManager.getApplication()).stop();

    }

    /**
     * 取消测评
     */
    public void cancelEvalute() {
        // Same lookup as stopEvalute, but cancels instead of stopping.
        SpeechManagerDelegate.getInstance(ContextManager.getApplication()).cancel();
    }

    /**
     * 显示评测得分
     */
    @Override
    public void showScore(final int score) {
        // Mirrors the score into the host activity's totalScore field when the fragment is
        // attached.
        this.totalScore = score;
        if (mActivity!=null)
            ((EnglishReadBookActivity) mActivity).totalScore = totalScore;
    }

    /**
     * 评测后改变单词的颜色-词级变色
     */
    @Override
    public void wordChangeColor(final int score, final ResultEntityDelegate resultEntity) {
        // A null result leaves the text colors unchanged and keeps any earlier stored result.
        if (resultEntity == null) {
            return;
        }
        mResultEntity = resultEntity;

        //词级变色
        List<PhoneScoreDelegate> phones = new ArrayList<>();
        if (resultEntity != null) {
            phones = resultEntity.getLstPhonemeScore();
        }
        String pageContent = mBookPage.getPageContent();
        // Space-separated tokens used when the content has no colon.
        String[] arrStemText = pageContent.split(" ");

        String[] split = pageContent.split(":");
        // With no per-word scores the whole text is colored: red below 60, dark gray otherwise.
        if (phones.isEmpty()) {
            if (score < 60) {
                tvWordText.setTextColor(mActivity.getResources().getColor(R.color.COLOR_F13232));
            } else {
                tvWordText.setTextColor(mActivity.getResources().getColor(R.color.COLOR_333333));
            }
        } else if (split.length >= 2) {
            String[] split1 = split[1].split(" ");
            changeEvaText(phones, split[0] + ":", split1);
        } else {
            changeEvaText(phones, "", arrStemText);
        }
    }

    /**
     * Wraps each token in a red or dark gray font tag. A token matches a scored word when its
     * upper-cased form contains that word, and a later match overwrites an earlier one. Example:
     * "apple," upper-cases to "APPLE,", which contains "APPLE"; with score 45 it is below 60 and
     * turns red. Unmatched tokens are appended plain, each token is followed by a space, and the
     * prefix plus built string is rendered through Html.fromHtml.
     */
    private void changeEvaText(List<PhoneScoreDelegate> phones, String noEvaTxt, String[] arrStemText) {
        List<PhoneScoreDelegate> words = phones;
        StringBuilder builder = new StringBuilder();
        long lastTime = System.currentTimeMillis();
        String currentWord = "";

        // Score threshold: words under 60 turn red.
        int complateCom = 60;

        for (int j = 0; j < arrStemText.length; j++) {
            currentWord = arrStemText[j];
            for (int i = 0; i < words.size(); i++) {
                PhoneScoreDelegate pWords = words.get(i);
                String word = pWords.getWord();
                //这里分值在60之下的单词标记成红色
                if (currentWord.toUpperCase().contains(word)) {
                    if (words.get(i).getScore() < complateCom) {
                        arrStemText[j] = "<font color=#f13232>" + currentWord + "</font>";
                    } else {
                        arrStemText[j] = "<font color=#333333>" + currentWord + "</font>";
                    }
                }
            }
            builder.append(arrStemText[j] + " ");
        }
        // Elapsed coloring time in milliseconds, printed to standard output.
        lastTime = System.currentTimeMillis() - lastTime;
        System.out.print("---------lastTime = " + lastTime);
        tvWordText.setText(Html.fromHtml(noEvaTxt + builder.toString()));
    }

    /**
     * 记录当前的测评的结果
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the last speech result only when one exists, so initData can recolor the words
        // after recreation.
        if (mResultEntity != null) {
            logger.i("EvalutePagerFragment save resultentity");
            outState.putParcelable(EVALUTE_RESULT, mResultEntity);
        }

        XrsCrashReport.d("englishbooktoolarge", "EvaluatePagerFragment onsaveinstance");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Clearing the presenter here stops a late ding completion from starting an assessment
        // once the views are gone; onDestroy sees null and skips.
        if (mPresenter != null && mPresenter instanceof EvalutePagePresenter) {
            ((EvalutePagePresenter) mPresenter).onDestroy();
            mPresenter = null;
        }
        if (ivImage != null) {
            if (ivImage.getDrawingCache() != null) {
                ivImage.getDrawingCache().recycle();
            }
            ivImage = null;
        }
        if (llScrollContent != null) {
            // The listener is removed before the view reference is cleared, since it reads
            // tvWordText and ivShadow.
            llScrollContent.removeOnLayoutChangeListener(listener);
        }
        // Several methods check these views for null, so cleared references make them return
        // without touching the layout.
        ivShadow = null;
        llScrollContent = null;
        tvWordText = null;
        llTxtArea = null;
        mView = null;
        super.onDestroyView();
    }

    /**
     * Returns the score last set by speechSuccess or showScore.
     */
    public int getTotalScore() {
        return totalScore;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initListener() {
    }

}

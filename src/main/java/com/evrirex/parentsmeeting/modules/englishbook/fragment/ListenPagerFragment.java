/*
 * Shows one page of an English picture book (an image plus HTML text), plays that page's audio,
 * highlights words as playback moves on, and asks for the next page when the audio ends.
 * getContentView runs initBundle first, which reads the arguments and the host activity's book
 * entity, picks a layout from the page orientation and works out the audio path; initView then
 * binds the views, and initData loads the image and text. Playback goes through MyHandler:
 * EVENT_PLAY asks the presenter to play, presenter callbacks drive the trumpet animation and the
 * word highlighting, and EVENT_NEXT_PAGER posts a "nextPage" EventBus event. Text is inserted only
 * once successCount shows both the image and the text are ready, except in full-text layouts 7 and
 * 8.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishReadBookActivity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.base.BaseEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EvaluationFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookPagesEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SectionWordEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.EvalutionFragmentPresenter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListenPagerFragment extends BaseEnglishbookFragment implements EvaluationFragmentContract.View, View.OnClickListener {

    /**
     * Message codes handled by MyHandler: EVENT_PLAY starts playback of audioPath, and
     * EVENT_NEXT_PAGER posts the next-page event.
     */
    private static final int EVENT_PLAY = 1;
    /**
     * 播放下一张
     */
    private static final int EVENT_NEXT_PAGER = 2;
    private EvaluationFragmentContract.Presenter mPresenter;
    /**
     * Built with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment; every delayed play, every next-page message and every animation post goes through
     * it.
     */
    public MyHandler myHandler = new MyHandler(this);
    /**
     * Page orientation code copied from the page entity; it chooses the layout in getContentView
     * and turns on special cases (image height cap for 3 and 4, immediate text for 7 and 8).
     */
    private int viewType;
    private ImageView ivImage;
    private ImageView ivShadow;
    private TextView tvWordText;
    private EnglishBookListEntity bookEntity;
    private ImageView ivPlay;
    private ImageView ivPlayBg;
    /**
     * When 2, audio comes from the final recorded path or the page's myVoicePath, and a page
     * without audio shows a toast; any other value uses the page's audio file path.
     */
    private int playType;
    private int pageIndex;
    private EnglishBookPagesEntity mBookPage;
    /**
     * 临时存储单词片段范围
     */
    private List<SectionWordEntity> mVoiceSectionWordEntityList;
    private EnglishReadBookActivity bookActivity;
    private Context context;
    private String audioPath;
    private int layoutId;
    /**
     * Counts readiness events (image finished or failed, text ready); text is inserted when it
     * reaches 2, and lazyLoad resets it to 0.
     */
    private int successCount = 0;

    @Override
    protected int getContentView() {
        // The layout depends on viewType, so the arguments and book entity are parsed here before
        // the switch.
        initBundle();
        // Example: orientation 5 or 6 maps to the landscape left-image/right-text layout; an
        // unknown code leaves layoutId at its previous value, which is 0 on first use.
        switch (viewType) {
            case 1:
            case 2:
            case 11:
            case 12:
                layoutId = R.layout.activity_portrait_up_image_downtext_listen;
                break;
            case 3:
            case 4:
                layoutId = R.layout.activity_landscape_up_image_downtext_listen;
                break;
            case 5:
            case 6:
                layoutId = R.layout.activity_landscape_left_image_righttext_listen;
                break;
            case 7:
                layoutId = R.layout.activity_landscape_full_text_listen;
                break;
            case 8:
                layoutId = R.layout.activity_portrait_full_text_listen;
                break;
            case 9:
                layoutId = R.layout.activity_portrait_full_image_listen;
                break;
            case 10:
                layoutId = R.layout.activity_landscape_full_image_listen;
                break;
            default:
        }
        return layoutId;
    }

    @Override
    protected void initView(View rootView) {
        ivImage = rootView.findViewById(R.id.iv_activity_english_read_book_pager);
        tvWordText = rootView.findViewById(R.id.tv_activity_english_read_book_pagr);
        ivShadow = rootView.findViewById(R.id.iv_shadow_listen_englishbook);
        ivPlay = rootView.findViewById(R.id.iv_play_listen_englishbook);
        ivPlayBg = rootView.findViewById(R.id.iv_play_bg_listen_englishbook);

        //监听文本行数,阴影显示隐藏
        if (tvWordText != null) {
            tvWordText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // For text with more than one line, the shadow shows only when the text's
                    // bottom passes the shadow's top, e.g. bottom 800 with shadow top 760 makes it
                    // visible; one-line text is hidden in initData instead.
                    if (tvWordText.getLineCount() != 1) {//只有一行不显示,不是1的时候检测阴影是否显示
                        if (ivShadow != null) {
                            if (bottom > ivShadow.getTop()) {
                                ivShadow.setVisibility(View.VISIBLE);
                            } else {
                                ivShadow.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        }
        context = getContext();
        if (ivPlay != null) {
            // The play icon's drawable must be an AnimationDrawable, or this cast throws; frame 0
            // is the idle image.
            AnimationDrawable ad = (AnimationDrawable) ivPlay.getDrawable();
            ad.selectDrawable(0);
        }
        // The landscape up-image layouts cap the image at 450dp on tablets and 200dp otherwise.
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
        // A new presenter is made on every call, and lazyLoad calls this again, so the presenter
        // is replaced each time.
        mPresenter = new EvalutionFragmentPresenter(this);
        // With an image path, the image callback adds one readiness count; without one, the count
        // is added at once in the else branch.
        if (!TextUtils.isEmpty(mBookPage.getBookImagePath())) {
            ImageLoader.with(context).load(mBookPage.getBookImagePath()).into(ivImage, new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable resource) {
                    successCount++;//图片加载完成且文字就绪后才能插入文字
                    if (mBookPage != null && tvWordText != null) {
                        String pageContent = mBookPage.getPageContent();
                        if (!TextUtils.isEmpty(pageContent)) {
                            // Text is set only when this is the second count, or right away for
                            // full-text layouts 7 and 8.
                            if (successCount == 2 || viewType == 7 || viewType == 8) {
                                tvWordText.setText(Html.fromHtml(mBookPage.getPageContent() == null ? "" : mBookPage.getPageContent()));
                                if (tvWordText.getLineCount() == 1 && ivShadow != null) {
                                    ivShadow.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail() {
                    // A failed load counts as ready, so the text still appears without an image.
                    onSuccess(null);
                }
            });
        } else {
            successCount++;
        }
        // Text readiness is the second count: with no image path, 1 from the else branch plus 1
        // here gives 2 and the text is set now; with an image path, this brings the count to 1 and
        // the image callback later makes it 2.
        if (null != mBookPage) {
            if (tvWordText != null) {
                successCount++;
                if (successCount == 2 || viewType == 7 || viewType == 8) {
                    tvWordText.setText(Html.fromHtml(mBookPage.getPageContent() == null ? "" : mBookPage.getPageContent()));
                    if (tvWordText.getLineCount() == 1 && ivShadow != null) {
                        ivShadow.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        if (ivPlay != null) {
            ivPlay.setOnClickListener(this);
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Resets the count so the two-event check starts over for this load.
        successCount = 0;
        initData(savedInstanceState);
    }

    /**
     * Only playType and pageIndex go into the arguments; the book itself is read later in
     * initBundle from the host activity's intent.
     */
    public static ListenPagerFragment newInstance(int playType, EnglishBookListEntity mEnglishBookListEntity, int pageIndex) {
        Bundle bundle = new Bundle();
        ListenPagerFragment listenPagerFragment = new ListenPagerFragment();
        bundle.putInt("playType", playType);
        bundle.putInt("pageIndex", pageIndex);
        listenPagerFragment.setArguments(bundle);
        return listenPagerFragment;
    }

    /**
     * Without arguments nothing is set and mBookPage stays null. The host must be an
     * EnglishReadBookActivity with a serializable "bookEntity" extra, and pageIndex must lie
     * within the page list.
     */
    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        bookActivity = (EnglishReadBookActivity) getActivity();
        bookEntity = (EnglishBookListEntity) bookActivity.getIntent().getSerializableExtra("bookEntity");
        pageIndex = bundle.getInt("pageIndex");
        mBookPage = bookEntity.getEnglishBookPagesEntityList().get(pageIndex);
        viewType = bookEntity.getEnglishBookPagesEntityList().get(pageIndex).getOrientation();
        playType = bundle.getInt("playType");
        // For playType 2 the order is: the final path from EnglishBookApiAlls if that file exists,
        // then the page's myVoicePath, then null. A null or empty audioPath makes EVENT_PLAY show
        // a toast and move to the next page.
        if (playType == 2) {
            if (EnglishBookApiAlls.getInstance(getActivity()).getAudioPathFinal(bookEntity.getLocalBookUrl(), pageIndex) != null) {
                if (new File(EnglishBookApiAlls.getInstance(getActivity()).getAudioPathFinal(bookEntity.getLocalBookUrl(), pageIndex)).exists()) {
                    audioPath = EnglishBookApiAlls.getInstance(getActivity()).getAudioPathFinal(bookEntity.getLocalBookUrl(), pageIndex);
                } else if (!TextUtils.isEmpty(bookEntity.getEnglishBookPagesEntityList().get(pageIndex).myVoicePath)) {
                    audioPath = bookEntity.getEnglishBookPagesEntityList().get(pageIndex).myVoicePath;
                } else {
                    audioPath = null;
                }
            } else if (!TextUtils.isEmpty(bookEntity.getEnglishBookPagesEntityList().get(pageIndex).myVoicePath)) {
                audioPath = bookEntity.getEnglishBookPagesEntityList().get(pageIndex).myVoicePath;
            } else {
                audioPath = null;
            }
        } else {
            audioPath = bookEntity.getEnglishBookPagesEntityList().get(pageIndex).getAudioFilePath();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play_listen_englishbook) {
            // The playing state is read before playOrStop so the analytics event reflects the
            // state at the moment of the tap.
            boolean selected = AudioPlayerManager.get(ContextManager.getApplication()).getState() == 4;
            // When selected is true the state was 4 before the tap, so playOrStop took the release
            // branch; otherwise it scheduled playback.
            playOrStop();
            if (selected) {
                EnglishBookBuryUtil.click_08_31_004(mActivity, bookEntity);
            } else {
                EnglishBookBuryUtil.click_08_31_005(mActivity, bookEntity);
            }
        }
    }

    /**
     * 听音频播放
     */
    public void playEnglishVoice(int delayTime) {
        // Clears every pending message and posted Runnable, including queued animation posts, then
        // schedules EVENT_PLAY after delayTime ms; playOrStop passes 0.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler.removeMessages(EVENT_PLAY);
            myHandler.removeMessages(EVENT_NEXT_PAGER);
            myHandler.sendEmptyMessageDelayed(EVENT_PLAY, delayTime);
        }
    }


    /**
     * 开始喇叭流淌动画
     */
    public void startTrumpetAnimation() {
        // Posted to the handler so the animation starts on the handler's thread even when a
        // presenter callback calls this.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ivPlay != null) {
                    AnimationDrawable ad = (AnimationDrawable) ivPlay.getDrawable();
                    ad.setOneShot(false);
                    ad.start();
                }
            }
        });
    }

    /**
     * 停止喇叭动画
     */
    public void stopTrumpetAnimation() {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ivPlay != null) {
                    AnimationDrawable ad = (AnimationDrawable) ivPlay.getDrawable();
                    ad.stop();
                    ad.selectDrawable(0);
                }
                // Puts back plain text and the default color, removing any highlight left by
                // onPlayProgress.
                resetTxtColor();
            }
        });
    }

    /**
     * 停止播放或结束播放恢复UI
     */
    public void resetTxtColor() {
        if (null != mBookPage) {
            String pageContent = mBookPage.getPageContent();
            if (null != pageContent) {
                if (null != tvWordText) {
                    tvWordText.setText(Html.fromHtml(pageContent));
                    tvWordText.setTextColor(ContextCompat.getColor(bookActivity, R.color.COLOR_333333));
                }
            }
        }
    }

    public void playOrStop() {
        // State 4 releases the player; any other state schedules immediate playback.
        if (AudioPlayerManager.get(ContextManager.getApplication()).getState() == 4) {
            AudioPlayerManager.get(ContextManager.getApplication()).release();
        } else {
            playEnglishVoice(0);
        }
    }

    /**
     * Cancels a pending auto-advance or play but leaves posted animation runnables.
     */
    public void removeNextPageMessage() {
        if (myHandler != null) {
            myHandler.removeMessages(EVENT_NEXT_PAGER);
            myHandler.removeMessages(EVENT_PLAY);
        }
    }

    public void stopEnglishVoice() {
        if (mPresenter != null) {
            mPresenter.stop(getActivity());
        }
    }

    @Override
    public void onPlayProgress(int currentPosition) {
        //加上瞬时值不为null 的约束防止闪退
        if (tvWordText == null || bookEntity.getEnglishBookPagesEntityList().get(pageIndex).getSectionWordEntityList() == null) {
            return;
        }
        String string = mBookPage.getPageContent();
        // Copies the sections lazily in case onPlaying has not yet done so.
        if (mVoiceSectionWordEntityList == null) initVoiceTempArray();
        // Each section whose startTime has passed is applied once and then removed; i-- keeps the
        // index on the element that shifted into place. Example: at 1200 ms with sections starting
        // at 0, 800 and 1500, the first two are each posted and the 800 one is posted last, so it
        // is shown; the 1500 one waits.
        for (int i = 0; i < mVoiceSectionWordEntityList.size(); i++) {
            SectionWordEntity wordSectionEntity = mVoiceSectionWordEntityList.get(i);
            int startTime = wordSectionEntity.getStartTime();
            if (currentPosition >= startTime) {
                // Each highlight is built on a fresh copy of the raw page content, not the
                // Html.fromHtml output, so start and end positions index into that raw string and
                // earlier highlights are dropped.
                final SpannableString finalSp = new SpannableString(string);
                ForegroundColorSpan wordColor = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_64D500_englishbook));
                finalSp.setSpan(wordColor, wordSectionEntity.getStartPosition(), wordSectionEntity.getEndPosition(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The text change goes through the activity's UI thread, which the view update
                // needs.
                bookActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvWordText.setText(finalSp);
                    }
                });
                mVoiceSectionWordEntityList.remove(i);
                i--;
            }
        }
    }

    @Override
    public void onPlayCompleted() {
        stopTrumpetAnimation();
        // Auto-advance one second after completion; any pending advance is cleared first so only
        // one fires.
        myHandler.removeMessages(EVENT_NEXT_PAGER);//清除本次下一张
        myHandler.sendEmptyMessageDelayed(EVENT_NEXT_PAGER, 1000);
    }

    @Override
    public void onPlayPause() {
        stopTrumpetAnimation();
    }

    @Override
    public void onPlayStop() {
        stopTrumpetAnimation();
    }

    @Override
    public void onPlayError() {
        stopTrumpetAnimation();
    }

    @Override
    public void onPlaying() {
        // A fresh copy each time playback starts, so highlighting begins again from the first
        // section.
        initVoiceTempArray();
        startTrumpetAnimation();
    }

    @Override
    public void getMaxDuration(int duration) {

    }

    @Override
    public void showToast(String msg) {
        XesToastUtils.showToast(msg);
    }

    /**
     * 初始化临时存储的单词片段范围
     */
    public void initVoiceTempArray() {
        // A new list, so removals in onPlayProgress leave the page entity's own list untouched.
        mVoiceSectionWordEntityList = new ArrayList<>();
        mVoiceSectionWordEntityList.addAll(mBookPage.getSectionWordEntityList());
    }

    /**
     * 静态内部类继承Handler,通过软引用的方式引用外部类
     */
    public static class MyHandler extends Handler {

        /**
         * A soft reference lets the fragment be collected while messages are still queued; a
         * cleared reference makes handleMessage ignore the message.
         */
        SoftReference<ListenPagerFragment> mReference;

        MyHandler(ListenPagerFragment mListenFragment) {
            this.mReference = new SoftReference<>(mListenFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ListenPagerFragment mListenFragment = mReference.get();
            if (mListenFragment != null) {
                // Messages are dropped until initBundle has set bookActivity.
                if (null == mListenFragment.bookActivity) {
                    return;
                }
                switch (msg.what) {
                    case EVENT_PLAY:
                        // Clears all other pending messages and posted runnables before starting
                        // playback.
                        removeCallbacksAndMessages(null);
                        if (!TextUtils.isEmpty(mListenFragment.audioPath) && mListenFragment.mPresenter != null) {
                            if (mListenFragment.playType == 2) {
                                // An analytics event is sent only for playType 2.
                                UmsAgentManager.umsAgentCustomerBusiness(mListenFragment.bookActivity, mListenFragment.bookActivity.getString(R.string.englishbook_1211002), mListenFragment.bookEntity.getBookId());
                            }
                            mListenFragment.mPresenter.playAudio(mListenFragment.getActivity(), mListenFragment.audioPath);
                        } else {
                            if (mListenFragment.playType == 2) {
                                XesToastUtils.showToast("该页未朗读");
                            }
                            // With no audio the page still advances after 1.5 s, so reading
                            // continues past pages without audio.
                            sendEmptyMessageDelayed(EVENT_NEXT_PAGER, 1500);
                        }
                        break;
                    case EVENT_NEXT_PAGER:
                        removeMessages(EVENT_PLAY);
                        removeMessages(EVENT_NEXT_PAGER);//清除本次
                        // Only the page the user can see posts nextPage, so preloaded off-screen
                        // pages never turn the book.
                        if (mListenFragment.getUserVisibleHint()) {
                            EventBus.getDefault().post(new SubscribeEventBean(ListenFragment.class.getSimpleName(), "nextPage", null));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the presenter, and removes queued play and next-page messages so
        // neither arrives after destroy.
        if (mPresenter != null) {
            mPresenter.stop(getActivity());
            mPresenter.release(getActivity());
        }
        if (myHandler != null) {
            myHandler.removeMessages(EVENT_PLAY);
            myHandler.removeMessages(EVENT_NEXT_PAGER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is written into outState; the method only logs.
        XrsCrashReport.d("englishbooktoolarge", "LitenPagerFragment onsaveinstance");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ivImage != null) {
            // Recycles the image view's drawing cache bitmap if there is one, then clears the view
            // references so later callbacks find null.
            if (ivImage.getDrawingCache() != null) {
                ivImage.getDrawingCache().recycle();
            }
            ivImage = null;
        }
        tvWordText = null;
        ivShadow = null;
    }

}

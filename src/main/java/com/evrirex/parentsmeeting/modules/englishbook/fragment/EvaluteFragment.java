/*
 * Runs a page-by-page read-aloud evaluation of a picture book: a ViewPager holds one
 * EvalutePagerFragment per page, each page's reference audio auto-plays shortly after the page is
 * shown, and a single button moves the learner through start recording, stop recording and
 * re-read. onCreateView reads the arguments, and onActivityCreated then builds the handler,
 * registers on EventBus, creates the presenter and pager, and restores the saved page from
 * EnglishBookDao. startPager sends a message, so myHandler must exist before initViewPager runs.
 * EventBus messages addressed to "EvaluteFragment" switch the controller state, trigger upload,
 * replace the book entity or toggle swiping. Presenter playback callbacks are moved onto the UI
 * thread and compare the playing path with the current page's audio. Dragging past the last page
 * starts the result flow, which first checks that every evaluable page has a recording.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishReadBookActivity;
import com.evrirex.parentsmeeting.modules.englishbook.activity.PbLandscapeActivity;
import com.evrirex.parentsmeeting.modules.englishbook.activity.PbResultActivity;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.EvaluteFragmentAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EvaluteFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookPagesEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.EvaluteFragmentPresenter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.modules.englishbook.widget.FixedSpeedScroller;
import com.evrirex.parentsmeeting.modules.englishbook.widget.NoScrollViewPager;
import com.evrirex.parentsmeeting.modules.englishbook.widget.WhewView;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 点读包评测
 */

public class EvaluteFragment extends AbstractEnglishbookFragment implements EvaluteFragmentContract.View, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Message code that makes MyHandler play the current page's reference audio from audioPath; it
     * is sent 1000 ms after a page is shown.
     */
    private static final int EVENT_PLAY = 1;
    /**
     * Queued by MyHandler 1500 ms after EVENT_PLAY when the page has no audio path; onPageSelected
     * removes it when the page changes.
     */
    private static final int EVENT_NEXT_PAGE = 2;

    /**
     * Created in initData and handed to the presenter's upload and goResultPage; released and
     * nulled in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Evaluation type taken from the "evaluteType" argument (0 when absent) and passed to every
     * page fragment.
     */
    private int mType;
    private VerifyCancelAlertDialog cancelDialog;
    /**
     * Set in onPageSelected when the position equals count - 1; onPageScrolled uses it to detect a
     * drag beyond the final page.
     */
    private boolean isLastPage = false;
    /**
     * True only while the pager reports scroll state 1 (dragging); settling and idle states clear
     * it.
     */
    private boolean isDragPage = false;
    /**
     * Reference audio path of the page most recently shown. MyHandler plays it, and onPlayError
     * compares it in place of a callback path.
     */
    private String audioPath;
    /**
     * Posts the delayed auto-play. Its queue is cleared on page change, on the evaluate button and
     * in onDestroy.
     */
    public MyHandler myHandler;
    /**
     * The fragment's arguments, reused as the payload for upload and the result screen; the
     * success callback adds "sourceFrom" and "bookEntity" to it.
     */
    private Bundle bundle;
    /**
     * Stops the result flow from firing on every onPageScrolled callback; it is set false when the
     * flow starts and set back to true only by the dialog's cancel button.
     */
    private boolean canJumpPage = true;
    /**
     * 评测状态 1:列表 2：开始录音 3：结束录音
     */
    private int currentState;

    /**
     * The host must be an EnglishReadBookActivity, or the cast in onCreateView throws. Title,
     * score, tip animations and submit status all go through it.
     */
    private EnglishReadBookActivity mActivity;

    /**
     * Created in initData and set to null in onDestroy after destroy() is called on it.
     */
    private EvaluteFragmentContract.Presenter mPresenter;
    /**
     * Comes from the "bookEntity" argument. startPager may rebuild it through BookParserUtil, and
     * the "update" event replaces it with JSON data.
     */
    private EnglishBookListEntity bookEntity;

    /**
     * view holder
     */
    private NoScrollViewPager viewPager;
    private ImageView ivMyVoice;
    private TextView tvMySore;
    private LinearLayout llMyVoice;
    private ImageView ivEvalute;
    private TextView tvEvalute;
    private FrameLayout flEvaluate;
    /**
     * Holds one page fragment per book page and forwards evaluate, stop, cancel and
     * playback-progress calls to the fragment at a given position.
     */
    private EvaluteFragmentAdapter pagerAdapter;
    /**
     * Wave animation around the "my recording" button, shown while the learner's recording plays.
     */
    private WhewView wvMyVoice;
    private LinearLayout llSystemVoice;
    private FrameLayout flSystemVoice;
    private ImageView ivSystemVoice;
    /**
     * Wave animation around the evaluate button, running only while recording (state 2).
     */
    private WhewView wv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read here, not in onActivityCreated, so bookEntity and mType are ready
        // before initData builds the pages.
        mActivity = (EnglishReadBookActivity) getActivity();
        initBundle();
        // The screen orientation reported by the activity chooses between the vertical and
        // horizontal layouts; both must contain the same view ids used in initView.
        if (mActivity.getScreenOritention() == Configuration.ORIENTATION_PORTRAIT) {
            return inflater.inflate(R.layout.fragment_evalute_vertical, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_evalute_horizental, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.i("onResume()");
        XrsBury.onFragmentPvStart(EvaluteFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.i("onPause()");
        // Builds the page-view analytics payload. Each field is guarded because a pause can come
        // before initData has created the adapter.
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", XesGradeUtils.getSelectGradeId()); //年级id
            // getCount() > 0 is required because getItem on an empty adapter would have no
            // fragment to return.
            if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > 0) {//评分
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof EvalutePagerFragment) {
                    int totalScore = ((EvalutePagerFragment) fragment).getTotalScore();
                    obj.put("page_mark", totalScore);
                }
            }
            if (viewPager != null) {//最后一页页码
                obj.put("quit_pagenumber", viewPager.getCurrentItem());
            }
            if (pagerAdapter != null) {//总页数
                obj.put("total_page", pagerAdapter.getCount());
            }
            obj.put("picbook_readortalk", 2); //读1还是说2
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payload is sent even if a put failed, in which case it carries only the fields added
        // before the exception.
        XrsBury.onFragmentPvEnd(EvaluteFragment.class, obj.toString());
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.vp_evalute_read_book_englishbook);
        ivMyVoice = view.findViewById(R.id.iv_my_voice_englishbook);
        tvMySore = view.findViewById(R.id.tv_my_score_englishbook);
        llMyVoice = view.findViewById(R.id.ll_my_voice_englishbook);
        ivEvalute = view.findViewById(R.id.iv_evalute_englishbook);
        tvEvalute = view.findViewById(R.id.tv_evalute_englishbook);
        flEvaluate = view.findViewById(R.id.fl_evalute_englishbook);
        llSystemVoice = view.findViewById(R.id.ll_system_voice_englishbook);
        flSystemVoice = view.findViewById(R.id.fl_system_voice_englishbook_bg);
        ivSystemVoice = view.findViewById(R.id.iv_system_voice_englishbook);
        wvMyVoice = view.findViewById(R.id.wv_my_voice_englishbook);
        // Ring geometry for the recording-playback wave around the my-voice button.
        wvMyVoice.setStrokeWidth(6);
        wvMyVoice.setStartRadius(21);
        wv = view.findViewById(R.id.wv_englishbook);
        // Frame index 2 of the speaker animation is the idle picture; stopTrumpetAnimation and
        // renderControllerView return to the same frame. The cast requires the ImageView's
        // drawable to be an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) ivSystemVoice.getDrawable();
        drawable.selectDrawable(2);
    }

    @Override
    protected void initData() {
        myHandler = new MyHandler(this);
        // Registered here and unregistered in onDestroy, so onEvent receives messages only between
        // those two points.
        EventBus.getDefault().register(this);
        mPresenter = new EvaluteFragmentPresenter(this);
        //初始化页面数据
        mPresenter.initPagerData(bookEntity);

        mPresenter.parseResource(bookEntity);

        // Stores the entity as it stands after the presenter's preparation into the host
        // activity's intent under "bookEntity".
        mActivity.getIntent().putExtra("bookEntity", bookEntity);
        initViewPager();
        // Created after the pager is set up. This is fine because startPager only schedules
        // playback one second later.
        mediaPlayer = new MediaPlayer();

        // The dialog must exist before goResult can run, which happens at the earliest on a user
        // drag.
        initCommitDialog();
    }

    @Override
    protected void initListener() {
        // Only these three views are wired here; onClick branches on their ids.
        ivMyVoice.setOnClickListener(this);
        ivEvalute.setOnClickListener(this);
        flSystemVoice.setOnClickListener(this);
    }

    @Override
    protected void initBundle() {
        Bundle arguments = getArguments();
        bundle = arguments;
        // With no arguments the method returns early, leaving bookEntity null and mType at 0.
        if (bundle == null) {
            return;
        }
        bookEntity = (EnglishBookListEntity) bundle.getSerializable("bookEntity");
        mType = bundle.getInt("evaluteType", 0);
    }

    @Override
    public void showToast(String text) {
        XesToastUtils.showToast(text);
    }

    private void initPagerAdatper() {
        // Clearing first prevents duplicate pages if the list is built again. Each fragment gets
        // mType, the entity and its page index 0..n-1.
        List<EnglishBookPagesEntity> englishBookPagesEntityList = bookEntity.getEnglishBookPagesEntityList();
        pagerAdapter.fragmentList.clear();
        for (int i = 0; i < englishBookPagesEntityList.size(); i++) {
            pagerAdapter.fragmentList.add(EvalutePagerFragment.
                    newInstance(mType, bookEntity, i));
        }
    }

    private void startPager() {
        int page = 0;
        // Resumes from the evaluteContinuePage stored for this book. A stored -1 is reset to 0 and
        // written back; for example, a stored 3 opens the fourth page with title "4/N".
        if (EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId()) != null) {
            page = EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId()).evaluteContinuePage;
            if (page == -1) {
                EnglishBookDao.getInstance().updateSingleProperty(bookEntity.getBookId(), "evaluteContinuePage", 0);
                page = 0;
            }
        }
        // When page differs from the current item, the pager also calls onPageSelected, which
        // queues EVENT_PLAY. The second EVENT_PLAY queued below does not cause a double play,
        // because MyHandler clears its whole queue when it handles the first.
        viewPager.setCurrentItem(page);
        // Rebuilds the page list when it is missing, for example after the adapter was restored
        // from saved state without one.
        if (bookEntity.getEnglishBookPagesEntityList() == null) {
            bookEntity = BookParserUtil.initEnglishBookPageData(bookEntity);
        }

        if (bookEntity.getEnglishBookPagesEntityList() != null && bookEntity.getEnglishBookPagesEntityList().size() != 0) {
            // Pages whose orientation is 9 or 10 get no my-voice and evaluate controls; the same
            // test appears in onPageSelected, renderControllerView and goResult.
            if (bookEntity.getEnglishBookPagesEntityList().get(page).getOrientation() == 9 || bookEntity.getEnglishBookPagesEntityList().get(page).getOrientation() == 10) {
                llMyVoice.setVisibility(View.INVISIBLE);
                flEvaluate.setVisibility(View.INVISIBLE);
            } else {
                llMyVoice.setVisibility(View.VISIBLE);
                flEvaluate.setVisibility(View.VISIBLE);
            }
            mActivity.showScore(bookEntity.getEnglishBookPagesEntityList().get(page).getTotalScore());
            // The title is 1-based over the adapter count: page 0 of 12 shows "1/12".
            mActivity.setTitle(String.format("%s/%s", (page + 1), pagerAdapter.getCount()));
            audioPath = bookEntity.getEnglishBookPagesEntityList().get(page).getAudioFilePath();
            // Starts reference playback one second after the pager opens.
            myHandler.sendEmptyMessageDelayed(EVENT_PLAY, 1000);
        }
    }

    private void initViewPager() {
        try {
            Field mSclorField;
            // Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller
            // (500 ms, LinearOutSlowIn), so page changes animate at a fixed speed. On any failure
            // the exception is only printed and the default scroller stays.
            mSclorField = Class.forName("androidx.viewpager.widget.ViewPager").getDeclaredField("mScroller");
            FixedSpeedScroller mScroller = new FixedSpeedScroller(mActivity,
                    new LinearOutSlowInInterpolator());
            mScroller.setmDuration(500);
            mSclorField.setAccessible(true);
            mSclorField.set(viewPager, mScroller);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        viewPager.setNoScroll(true);
        // Uses the activity's fragment manager rather than a child manager, so page fragments live
        // at activity level.
        pagerAdapter = new EvaluteFragmentAdapter(mActivity.getSupportFragmentManager());
        // After recreation the adapter restores its fragments from the activity's saved state
        // instead of creating new ones.
        if (mActivity.mSavedInstanceState != null) {
            pagerAdapter.restoreFragments(mActivity.mSavedInstanceState);
        } else {
            initPagerAdatper();
        }
        // The listener is added before setAdapter and startPager, so the initial setCurrentItem
        // already reaches onPageSelected.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        startPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any evaluation running on the page under the scroll is cancelled on every scroll
        // callback, so a recording never continues across a page change.
        pagerAdapter.cancelEvalute(position);

        // The pager cannot move past the last item, so the pixel offset stays 0 while the learner
        // drags there; that drag is read as a request to submit.
        if (isLastPage && isDragPage && positionOffsetPixels == 0) {
            if (canJumpPage) {
                canJumpPage = false;
                goResult(true);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With 5 pages, only position 4 counts as the last page.
        isLastPage = position == pagerAdapter.getCount() - 1;

        mActivity.hideSlideView();
        mActivity.hideSubmitView();
        mActivity.hideScoreView();
        // Clears the slide, submit and score overlays, then shows the stored score for the newly
        // selected page.
        mActivity.showScore(bookEntity.getEnglishBookPagesEntityList().get(position).getTotalScore());
        mActivity.setTitle(String.format("%s/%s", (position + 1), pagerAdapter.getCount()));

        // Pending auto-play from the previous page is dropped before the new one is queued.
        if(myHandler!=null) {
            myHandler.removeMessages(EVENT_PLAY);
            myHandler.removeMessages(EVENT_NEXT_PAGE);
        }

        if (bookEntity.getEnglishBookPagesEntityList().get(position).getOrientation() == 9 || bookEntity.getEnglishBookPagesEntityList().get(position).getOrientation() == 10) {
            llMyVoice.setVisibility(View.INVISIBLE);
            flEvaluate.setVisibility(View.INVISIBLE);
        } else {
            llMyVoice.setVisibility(View.VISIBLE);
            flEvaluate.setVisibility(View.VISIBLE);
        }
        // Each newly shown page starts in state 1 (list), whatever state the previous page was
        // left in.
        renderControllerView(1);
        // Playback is stopped through the presenter only when the new position is greater than 1.
        if (position > 1) {
            mPresenter.stop(mActivity);
        }
        // Saves progress on every selection so that startPager resumes on this page next time.
        bookEntity.evaluteContinuePage = position;
        EnglishBookDao.getInstance().saveEnglishBook(bookEntity);
        audioPath = bookEntity.getEnglishBookPagesEntityList().get(position).getAudioFilePath();
        myHandler.sendEmptyMessageDelayed(EVENT_PLAY, 1000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 is the dragging state; this flag gates the last-page submit check in onPageScrolled.
        isDragPage = state == 1;
    }

    @Override
    public void getMaxDuration(int duration) {

    }

    /**
     * Uses the pager's current item; the private overload takes an explicit position.
     */
    public void renderMyVoiceView() {
        renderMyVoiceView(viewPager.getCurrentItem());
    }

    private void renderMyVoiceView(int position) {

        // The existence of this page's final recording file decides whether the my-voice button is
        // enabled and a score is shown.
        String audioFinalPath = EnglishBookApiAlls.getInstance(mActivity).getAudioPathFinal(
                bookEntity.getLocalBookUrl(), position);
        if (new File(audioFinalPath).exists()) {
            ivMyVoice.setBackgroundResource(R.drawable.selector_system_voice_evaluate_englishbook);
            String text = String.valueOf(bookEntity.getEnglishBookPagesEntityList().get(position).getTotalScore());
            // A score of 85 gives "85分", with characters 0–2 at 20 dip and the suffix at 2–3 at 12
            // dip.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text + "分");
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(20, true);
            spannableStringBuilder.setSpan(absoluteSizeSpan1, 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(12, true);
            spannableStringBuilder.setSpan(absoluteSizeSpan2, text.length(),
                    text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvMySore.setText(spannableStringBuilder);
            tvMySore.setVisibility(View.VISIBLE);
        } else {
            // With no recording, the button shows its disabled background and the score text is
            // cleared.
            ivMyVoice.setBackgroundResource(R.drawable.englishbook_evaluate_my_voice_disable);
            tvMySore.setVisibility(View.INVISIBLE);
            tvMySore.setText("");
        }
    }

    private void renderControllerView(int state) {
        // Stored first so that onClick sees the new state even for pages where the controls are
        // hidden.
        currentState = state;
        switch (state) {
            case 1: //列表
                // State 1 on a normal page: the follow-read button is re-enabled (undoing the half
                // alpha set while stopping) and the recording wave is stopped.
                if (bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getOrientation() != 9 && bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getOrientation() != 10) {
                    llMyVoice.setVisibility(View.VISIBLE);
                    llSystemVoice.setVisibility(View.VISIBLE);
                    AnimationDrawable sound = (AnimationDrawable) ivSystemVoice.getDrawable();
                    sound.selectDrawable(2);
                    flEvaluate.setVisibility(View.VISIBLE);
                    if (wv.isStarting()) {
                        wv.stop();
                        wv.setVisibility(View.GONE);
                    }
                    ivEvalute.setClickable(true);
                    ivEvalute.setAlpha(1f);
                    ivEvalute.setImageResource(R.drawable.selector_follow_englishbook);
                    tvEvalute.setText("跟读");
                } else {
                    // On pages without evaluation, the controls are hidden and the learner is
                    // prompted to slide on or submit instead.
                    llMyVoice.setVisibility(View.INVISIBLE);
                    llSystemVoice.setVisibility(View.INVISIBLE);
                    flEvaluate.setVisibility(View.INVISIBLE);
                    wv.stop();
                    wv.setVisibility(View.GONE);
                    showTipAnim();
                }

                // Refreshes the my-voice button and score for the current page, then returns the
                // speaker icon to its idle frame.
                renderMyVoiceView();

                stopTrumpetAnimation();
                break;
            case 2: //开始录音
                // State 2 hides both playback buttons so that nothing can play while the
                // microphone is recording.
                llMyVoice.setVisibility(View.INVISIBLE);
                llSystemVoice.setVisibility(View.INVISIBLE);
                if (bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getOrientation() != 9 && bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getOrientation() != 10) {
                    flEvaluate.setVisibility(View.VISIBLE);
                    wv.setVisibility(View.VISIBLE);
                    wv.start();
                    ivEvalute.setImageResource(R.drawable.selector_evaluting_englishbook);
                    tvEvalute.setText("结束录音");
                } else {
                    flEvaluate.setVisibility(View.INVISIBLE);
                    wv.setVisibility(View.INVISIBLE);
                    wv.stop();
                    wv.setVisibility(View.GONE);
                }

                break;
            case 3: //结束录音
                // State 3 is the same as state 1, but the button becomes re-read, which onClick
                // and onPlayCompleted both detect.
                if (bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getOrientation() != 9 && bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getOrientation() != 10) {
                    llMyVoice.setVisibility(View.VISIBLE);
                    llSystemVoice.setVisibility(View.VISIBLE);
                    AnimationDrawable sound = (AnimationDrawable) ivSystemVoice.getDrawable();
                    sound.selectDrawable(2);
                    flEvaluate.setVisibility(View.VISIBLE);
                    if (wv.isStarting()) {
                        wv.stop();
                        wv.setVisibility(View.GONE);
                    }
                    ivEvalute.setClickable(true);
                    ivEvalute.setAlpha(1f);
                    ivEvalute.setImageResource(R.drawable.selector_re_evalute_englishbook);
                    tvEvalute.setText("重读");
                } else {
                    llMyVoice.setVisibility(View.INVISIBLE);
                    llSystemVoice.setVisibility(View.INVISIBLE);
                    flEvaluate.setVisibility(View.INVISIBLE);
                    wv.stop();
                    wv.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void showTipAnim() {
        // On the final page the submit hint is shown; on any other page the slide hint is shown.
        if (isLastPage()) {
            mActivity.showSubmitAnim();
        } else {
            mActivity.showSlideAnim();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEventBean content) {
        // Only events whose page is "EvaluteFragment" are handled; others are ignored. Delivery
        // happens on the main thread.
        switch (content.page) {
            case "EvaluteFragment":
                if ("renderView".equals(content.subject)) {
                    // data must be a numeric string such as "2", or parseInt throws
                    // NumberFormatException.
                    renderControllerView(Integer.parseInt(content.data));
                } else if ("upload".equals(content.subject)) {
                    // Uploads the current page's recording together with the shared MediaPlayer
                    // and arguments bundle.
                    mPresenter.upload(getActivity(), mediaPlayer, bundle, bookEntity.getBookId(),
                            viewPager.getCurrentItem());
                } else if ("update".equals(content.subject)) {
                    // Replaces the entity wholesale; later page lookups and DAO saves use this new
                    // object.
                    bookEntity = JSON.parseObject(content.data, EnglishBookListEntity.class);
                } else if ("enableScroll".equals(content.subject)) {
                    viewPager.setNoScroll(Boolean.parseBoolean(content.data));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The shared application-level audio player is stopped and released together with this
        // fragment.
        AudioPlayerManager.get(ContextManager.getApplication()).stop();
        AudioPlayerManager.get(ContextManager.getApplication()).release();

        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (myHandler != null) {
            // Removing every queued message keeps MyHandler from starting playback after
            // destruction.
            myHandler.removeCallbacksAndMessages(null);
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        mPresenter = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Plays the learner's recording (type 2) only if the file exists; otherwise the learner is
        // told to finish the evaluation first.
        if (id == R.id.iv_my_voice_englishbook) { //我的录音
            String audioFinalPath = EnglishBookApiAlls.getInstance(mActivity).
                    getAudioPathFinal(bookEntity.getLocalBookUrl(), viewPager.getCurrentItem());
            if (new File(audioFinalPath).exists()) {
                mPresenter.playAudio(mActivity, 2, audioFinalPath);
            } else {
                showToast("请先完成测评");
            }
            EnglishBookBuryUtil.click_08_32_003(getContext(), bookEntity);
        } else if (id == R.id.iv_evalute_englishbook) { //测评按钮
            // Auto-play is cancelled before any evaluation action so that reference audio cannot
            // start over the recording.
            if (myHandler != null) {
                myHandler.removeCallbacksAndMessages(null);
            }
            // currentState chooses the action: 3 re-evaluates, 2 stops recording, and 1 starts the
            // first evaluation.
            if (currentState == 3) { //重读
                pagerAdapter.evalute(viewPager.getCurrentItem());
                EnglishBookBuryUtil.click_08_32_006(getContext(), bookEntity);
            } else if (currentState == 2) { //结束录音
                if (wv.isStarting()) {
                    wv.stop();
                    wv.setVisibility(View.GONE);
                }
                // The button is left at half alpha and not clickable until renderControllerView
                // moves to state 1 or 3.
                ivEvalute.setAlpha(0.5f);
                ivEvalute.setClickable(false);
                pagerAdapter.stopEvalute(viewPager.getCurrentItem());
                EnglishBookBuryUtil.click_08_32_005(getContext(), bookEntity);
            } else if (currentState == 1) { //列表
                // Starting the first evaluation also unlocks swiping.
                viewPager.setNoScroll(false);
                pagerAdapter.evalute(viewPager.getCurrentItem());
                EnglishBookBuryUtil.click_08_32_004(getContext(), bookEntity);
            }
        } else if (id == R.id.fl_system_voice_englishbook_bg) {
            // Replays the current page's reference audio as type 1, the same type MyHandler uses.
            mPresenter.playAudio(mActivity, 1, bookEntity.getEnglishBookPagesEntityList().
                    get(viewPager.getCurrentItem()).getAudioFilePath());
            EnglishBookBuryUtil.click_08_32_002(getContext(), bookEntity);
        }
    }

    private void goResult(boolean checkAll) {

        // Looks the activity up again when the field is null, because the dialog callback can run
        // at a different point in the lifecycle.
        if (mActivity == null) {
            mActivity = (EnglishReadBookActivity) getActivity();
        }
        if (checkAll) {
            // With checkAll, every evaluable page (orientation not 9 or 10) must have a recording
            // file; the first missing one opens the dialog and stops.
            List<EnglishBookPagesEntity> pages = bookEntity.getEnglishBookPagesEntityList();
            for (int i = 0; pages != null && i < pages.size(); i++) {
                int orientation = pages.get(i).getOrientation();
                if (orientation != 9 && orientation != 10 && !new File(EnglishBookApiAlls.getInstance(mActivity)
                        .getAudioPathFinal(bookEntity.getLocalBookUrl(), i)).exists()) {
                    cancelDialog.showDialog();
                    return;
                }
            }
        }
        // Hands off to the presenter with the page count so that it can build the result for the
        // whole book.
        mPresenter.goResultPage(mActivity, mediaPlayer, bundle, bookEntity.getBookId(), pagerAdapter.getCount());
    }

    private void initCommitDialog() {
        // The confirm button calls goResult(false) and skips the completeness check. Cancel
        // re-arms canJumpPage so that a later drag can try again.
        cancelDialog = new VerifyCancelAlertDialog(mActivity, null, false, 1);
        cancelDialog.setCancelShowText("取消");
        cancelDialog.setVerifyShowText("确定");
        cancelDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goResult(false);
            }
        });
        cancelDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canJumpPage = true;
            }
        });
        cancelDialog.initInfo("还有页面没有测评哟，请全部完成后再提交", 3);

    }

    @Override
    public void onPlayProgress(final int progress) {
        // Progress is delivered to the current page fragment on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.onPlayProgress(viewPager.getCurrentItem(), progress);
            }
        });
    }

    @Override
    public void onPlayCompleted(final String path) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A path other than the page's reference audio is the learner's recording, so only
                // the my-voice button is reset. A null path falls to the else branch and is
                // treated like reference audio.
                if (path != null && !path.equals(bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getAudioFilePath())) {
                    togglePlayButton(false);
                } else {
                    // After reference audio ends, the page gets ready to record unless the button
                    // already reads re-read, in which case only the text colouring is reset.
                    if (!"重读".equals(tvEvalute.getText().toString())) {
                        pagerAdapter.prepareEvalute(viewPager.getCurrentItem());
                    } else {
                        pagerAdapter.resetTxtColor(viewPager.getCurrentItem());
                    }
                    stopTrumpetAnimation();
                }
            }
        });
    }

    @Override
    public void onPlayPause(final String path) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (path != null && !path.equals(bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getAudioFilePath())) {
                    // A pause of the learner's recording flips the my-voice button to the opposite
                    // of its current selected state.
                    togglePlayButton(!ivMyVoice.isSelected());
                }
                if (path != null && path.equals(bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getAudioFilePath())) {
                    stopTrumpetAnimation();
                }
            }
        });
    }

    @Override
    public void onPlayStop(final String path) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stopping the recording deselects the my-voice button; stopping the reference
                // audio returns the speaker to its idle frame.
                if (path != null && !path.equals(bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getAudioFilePath())) {
                    togglePlayButton(false);
                }
                if (path != null && path.equals(bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getAudioFilePath())) {
                    stopTrumpetAnimation();
                }
            }
        });
    }

    @Override
    public void onPlayError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No path is given with the error, so audioPath, the last page's reference audio,
                // decides which control to reset.
                if (audioPath != null && !audioPath.equals(bookEntity.getEnglishBookPagesEntityList().
                        get(viewPager.getCurrentItem()).
                        getAudioFilePath())) {
                    togglePlayButton(false);
                }
                if (audioPath != null && audioPath.equals(bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getAudioFilePath())) {
                    stopTrumpetAnimation();
                }

            }
        });
    }

    @Override
    public void onPlaying(final String path) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 播放的不是当前页原音时切换我的录音按钮状态
                if (path != null && !path.equals(bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getAudioFilePath())) {
                    togglePlayButton(true);
                }
                // The per-page buffer is reset whichever audio started; the speaker animation runs
                // only for reference audio.
                pagerAdapter.initVoiceTempArray(viewPager.getCurrentItem());
                if (path != null && path.equals(bookEntity.getEnglishBookPagesEntityList().get(viewPager.getCurrentItem()).getAudioFilePath())) {
                    startTrumpetAnimation();
                }
            }
        });
    }

    public void startTrumpetAnimation() {
        if (ivSystemVoice != null) {
            AnimationDrawable sound = (AnimationDrawable) ivSystemVoice.getDrawable();
            // Loops the speaker frames until stopTrumpetAnimation is called.
            sound.setOneShot(false);
            sound.start();
        }
    }

    public void stopTrumpetAnimation() {
        if (ivSystemVoice != null) {
            AnimationDrawable sound = (AnimationDrawable) ivSystemVoice.getDrawable();
            sound.stop();
            // Returns to frame 2, the same idle picture set in initView.
            sound.selectDrawable(2);
        }

        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            // The cast requires each adapter item to be an EvalutePagerFragment.
            EvalutePagerFragment fragment = (EvalutePagerFragment) pagerAdapter.getItem(getCurrentItem());
            fragment.resetTxtColor();
        }
    }

    @Override
    public void icSpeechEvaluationFailure(String msg) {

    }

    @Override
    public void icSpeechEvaluationSuccess() {
        //通知点读列表刷新
        EventBus.getDefault().post(new SubscribeEventBean("BookListFragment", "refresh", null));
        EventBus.getDefault().post(new SubscribeEventBean(AzFragment.class.getSimpleName(), "refresh", null));
        EnglishBookDao.getInstance().updateSingleProperty(bookEntity.getBookId(), "isComplete", 1);

        mActivity.postSubmitStatus(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                bundle.putString("sourceFrom", EnglishReadBookActivity.class.getSimpleName());
                bundle.putSerializable("bookEntity", bookEntity);
                // Books with orientation 2 open the landscape result screen; all others open the
                // standard one.
                if (bookEntity != null && bookEntity.getOrientation() == 2) {
                    PbLandscapeActivity.startActivity(getActivity(), bundle);
                } else {
                    PbResultActivity.startActivity(getActivity(), bundle);
                }

                // Missing ids are sent as "0" for the course and "" for the chapter.
                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(
                        bundle.getString("stuCourseId") == null ? "0" : bundle.getString("stuCourseId"),
                        bundle.getString("chapterId") == null ? "" : bundle.getString("chapterId")));
                // The activity is finished 100 ms after the result screen is started, so the new
                // screen launches first.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.finish();
                    }
                }, 100);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Errors and failures only show a toast and leave the learner on this screen.
                showToast(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                showToast(msg);
            }
        });
    }

    public void togglePlayButton(boolean visibility) {
        // Selection plus a running wave marks the learner's recording as playing; false hides and
        // stops the wave.
        ivMyVoice.setSelected(visibility);
        if (visibility) {
            if (wvMyVoice != null) {
                wvMyVoice.setVisibility(View.VISIBLE);
                wvMyVoice.start();
            }
        } else {
            if (wvMyVoice != null) {
                wvMyVoice.setVisibility(View.INVISIBLE);
                wvMyVoice.stop();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Logs under a fixed tag each time state is saved, then defers to the default behaviour.
        XrsCrashReport.d("englishbooktoolarge", "EvaluateFragment onsaveinstance");
        super.onSaveInstanceState(outState);
    }

    /**
     * Holds the fragment through a SoftReference, so queued messages do not keep it strongly
     * reachable; a cleared reference makes messages no-ops.
     */
    public static class MyHandler extends Handler {

        SoftReference<EvaluteFragment> mReference;

        MyHandler(EvaluteFragment mFragment) {
            mReference = new SoftReference<>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EvaluteFragment mFragment = mReference.get();
            if (mFragment == null) {
                return;
            }

            switch (msg.what) {
                case EVENT_PLAY:
                    // Clears the whole queue first, which also drops duplicate EVENT_PLAY messages
                    // and any pending EVENT_NEXT_PAGE.
                    this.removeCallbacksAndMessages(null);
                    if (!TextUtils.isEmpty(mFragment.audioPath)) {
                        // Plays the page's reference audio as type 1; an empty path instead queues
                        // EVENT_NEXT_PAGE after 1500 ms.
                        mFragment.mPresenter.playAudio(mFragment.mActivity, 1, mFragment.audioPath);
                    } else {
                        this.sendEmptyMessageDelayed(EVENT_NEXT_PAGE, 1500);
                    }
                    break;
            }
        }
    }

    public EnglishBookListEntity getBookEntity() {
        return bookEntity;
    }

    public int getCurrentItem() {
        // Returns -1 before the pager exists, so callers must not use the value as an index
        // without checking.
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return -1;
    }

    public int getItemCount() {
        // Returns 0 before the adapter exists.
        if (pagerAdapter != null) {
            return pagerAdapter.getCount();
        }
        return 0;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}

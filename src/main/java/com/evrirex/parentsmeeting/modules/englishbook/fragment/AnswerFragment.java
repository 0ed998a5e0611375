/*
 * Runs a book's multiple-choice quiz in a swipe-locked ViewPager, one AnswerPagerFragment per quiz
 * entry, with previous and next buttons. After the activity exists it creates a presenter and
 * requests the user's earlier answers. When getAnswerHistorySuccess has written those answers into
 * bookEntity.quiz, it builds the pager and jumps to the saved resume page. hasSelected gates
 * moving forward: renderBottom unlocks the next button and forward swipe only once the current
 * question has a chosen option, and reruns after every page change or a "render" event. The last
 * page submits through the activity before calling finish().
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishReadBookActivity;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.AnswerFragmentAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.contract.AnswerContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.BookQuizEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.RemoteQuizBean;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.AnswerPresenter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.modules.englishbook.widget.FixedSpeedScroller;
import com.evrirex.parentsmeeting.modules.englishbook.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Des:答题Fragment
 */
public class AnswerFragment extends AbstractEnglishbookFragment implements AnswerContract.View,
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private NoScrollViewPager viewPager;
    private AnswerFragmentAdapter pagerAdapter;
    private TextView tvPrevious;
    private TextView tvNext;
    private EnglishBookListEntity bookEntity;
    private EnglishReadBookActivity mActivity;
    private int mType;
    /**
     * Comes from the isCompletedAnswer argument. When true, the pager opens at page 0, page
     * changes are not saved, and the last button closes without submitting.
     */
    private boolean canScroll;
    private AnswerContract.Presenter mPresenter;

    public AnswerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unregistered in onDestroyView, so update() receives events only while this view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_answer_englishbook, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBundle();
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so bookEntity from initBundle and the views from initView are
        // ready when initData and initListener use them.
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.i("onResume()");
        XrsBury.onFragmentPvStart(AnswerFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.i("onPause()");
        // Builds the analytics payload for leaving the page. Each part is guarded because a pause
        // can happen before the history reply has built the pager. question_number is the
        // zero-based current item.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", XesGradeUtils.getSelectGradeId());
            if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > 0) {
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof AnswerPagerFragment) {
                    jsonObject.put("question_yesorno", ((AnswerPagerFragment) fragment).getSelectState());
                }
            }
            if (viewPager != null) {
                jsonObject.put("question_number", viewPager.getCurrentItem());
                jsonObject.put("quit_questionnumber", viewPager.getCurrentItem());
            }
            if (pagerAdapter != null) {
                jsonObject.put("total_questionnumber", pagerAdapter.getCount());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(AnswerFragment.class, jsonObject.toString());
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.vp_answer_read_book_englishbook);
        tvPrevious = view.findViewById(R.id.tv_previous_answer_englishbook);
        tvNext = view.findViewById(R.id.tv_next_answer_englishbook);
    }


    @Override
    protected void initData() {
        // Assumes the host is EnglishReadBookActivity; any other host fails this cast.
        mActivity = (EnglishReadBookActivity) getActivity();
        mPresenter = new AnswerPresenter(this);
        mPresenter.initPagerData(bookEntity);
        mPresenter.parseResource(bookEntity);
        List<BookQuizEntity> quizEntities = JSON.parseArray(bookEntity.quiz, BookQuizEntity.class);
        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookEntity.getBookId());
        // The count sent with the history request is the number of parsed quiz entries, e.g. "5"
        // for five questions.
        map.put("quizCount", String.valueOf(quizEntities.size()));
        mPresenter.getAnswerHistroy(mActivity, map);
        mActivity.getIntent().putExtra("bookEntity", bookEntity);

    }

    @Override
    protected void initListener() {

        tvPrevious.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // NoScrollViewPager's intercept callbacks: the right one shows a "please finish this
        // question" prompt, the left one does nothing.
        viewPager.setOnInterceptScrollListener(new NoScrollViewPager.onInterceptScrollListener() {
            @Override
            public void onInterceptScrollLeft() {

            }

            @Override
            public void onInterCeptScrollRight() {
                XesToastUtils.showToast("请完成该题哦");
            }

        });
    }

    @Override
    protected void initBundle() {
        Bundle bundle = getArguments();
        // Without arguments bookEntity stays null, and initData dereferences it unconditionally,
        // so callers must supply the bookEntity argument.
        if (bundle == null) {
            return;
        }
        bookEntity = (EnglishBookListEntity) bundle.getSerializable("bookEntity");
        // Defaults to 0 and is passed unchanged to every AnswerPagerFragment.
        mType = bundle.getInt("evaluteType", 0);
        canScroll = bundle.getBoolean("isCompletedAnswer");
    }

    /**
     * 初始化VIewPager相关设置
     */
    private void initViewPager() {
        try {
            // Swaps ViewPager's private mScroller for a FixedSpeedScroller so that setCurrentItem
            // page changes animate over 500 ms. If the reflection fails, the error is printed and
            // the default scroller stays.
            Class<?> aClass = Class.forName("androidx.viewpager.widget.ViewPager");
            Field decorField = aClass.getDeclaredField("mScroller");
            FixedSpeedScroller scroller = new FixedSpeedScroller(mActivity, new LinearOutSlowInInterpolator());
            scroller.setmDuration(500);
            decorField.setAccessible(true);
            decorField.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts with every user swipe blocked. renderBottom later reopens each direction per
        // page.
        viewPager.setNoScroll(true);
        viewPager.setScrollLeft(false);
        viewPager.setScrollRight(false);
        // Built on the activity's fragment manager. When the activity is being recreated,
        // restoreFragments rebuilds the page list instead of creating new pages.
        pagerAdapter = new AnswerFragmentAdapter(mActivity.getSupportFragmentManager());
        if (mActivity.mSavedInstanceState != null) {
            pagerAdapter.restoreFragments(mActivity.mSavedInstanceState);
        }else{
            initPagerAdatper();
        }
        // The listener is attached before setAdapter, so later setCurrentItem calls, from
        // startPager on, reach onPageSelected.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        startPager();
    }

    @Override
    public void showToast(String msg) {
        XesToastUtils.showToast(msg);
    }

    /**
     * 初始化ViewPager的Adapter,添加Fragment
     */
    private void initPagerAdatper() {
        if (bookEntity != null && !TextUtils.isEmpty(bookEntity.quiz)) {

            List<BookQuizEntity> quizEntities = JSON.parseArray(bookEntity.quiz, BookQuizEntity.class);

            pagerAdapter.fragmentList.clear();
            // Keeps every other question page alive, e.g. a limit of 4 for five questions, so
            // pages returned by getItem keep their state.
            viewPager.setOffscreenPageLimit(quizEntities.size() - 1);
            for (int i = 0; i < quizEntities.size(); i++) {
                // Each page gets mType, the shared bookEntity and its own zero-based index.
                pagerAdapter.fragmentList.add(AnswerPagerFragment.newInstance(mType, bookEntity, i));
            }
        }
    }

    /**
     * 从服务器返回上次的答题信息后开始答题
     */
    private void startPager() {
        int continuePage;
        // Resumes from the stored record only when the book exists in the database and is not
        // being reviewed. A stored 3 opens the fourth question, with the title "4/N".
        if (!(EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId()) == null) && !canScroll) {
            continuePage = EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId()).answerContinuePage;
            if (continuePage == -1) {
                EnglishBookDao.getInstance().updateSingleProperty(bookEntity.getBookId()
                        , "answerContinuePage", 0);
                continuePage = 0;
            }
        } else {
            continuePage = 0;
        }
        //如果首页已答，则底部的Button可用
        renderBottom(continuePage);
        //设置选中item滑动到相应位置
        viewPager.setCurrentItem(continuePage);
        // Assumes every adapter item is an AnswerPagerFragment.
        AnswerPagerFragment fragment = (AnswerPagerFragment) pagerAdapter.getItem(continuePage);
        fragment.initTitleAudio();
        // The title is one-based: continuePage 2 of five gives "3/5".
        mActivity.setTitle(String.format("%s/%s", continuePage + 1, pagerAdapter.getCount()));
    }
    //监听Fragment是否完成了答题

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(SubscribeEventBean bean) {
        switch (bean.page) {
            case "ListenFragment":
                if ("nextPage".equals(bean.subject)) {
                    // On the last page the activity closes; otherwise the pager advances one page.
                    // With five pages, current item 4 closes.
                    if ((viewPager.getCurrentItem() + 1) == pagerAdapter.getCount()) {
                        mActivity.finish();
                        showToast("结果页");
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
                break;
            case "AnswerPagerFragment":
                // Pages post "render" after the user picks an option, which unlocks the next
                // button and forward swipe.
                if ("render".equals(bean.subject)) {
                    renderBottom(viewPager.getCurrentItem());
                }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mActivity.setTitle(String.format("%s/%s", viewPager.getCurrentItem() + 1, pagerAdapter.getCount()));
        mActivity.hideScoreView();
        renderBottom(position);
        // Review mode skips this, so browsing completed answers leaves the stored resume page
        // unchanged.
        if (!canScroll) {
            bookEntity.answerContinuePage = position;
            mPresenter.saveBookEntity(bookEntity);
        }
        // Releases the shared audio player so the previous page's sound stops before the new
        // page's title audio starts.
        AudioPlayerManager.get(ContextManager.getApplication()).release();
        AnswerPagerFragment fragment = (AnswerPagerFragment) pagerAdapter.getItem(position);
        fragment.initTitleAudio();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void renderBottom(int position) {
        // The previous button is disabled only on the first page.
        tvPrevious.setBackgroundResource(position == 0 ? R.drawable.englishbook_answer_question_btn_disabled : R.drawable.selector_next_button_englishbook);
        tvPrevious.setEnabled(!(position == 0));

        //已做出选择
        if (hasSelected()) {
            // Once the question has a choice, next is enabled. On the last page it takes the
            // finish style, and its text below reads "完成" (finish) instead of "下一题" (next
            // question).
            tvNext.setBackgroundResource(position == pagerAdapter.getCount() - 1 ? R.drawable.selector_finish_button_englishbook : R.drawable.selector_next_button_englishbook);
            tvNext.setEnabled(true);
        }
        //未做出选择
        else {
            tvNext.setBackgroundResource(R.drawable.englishbook_answer_question_btn_disabled);
            tvNext.setEnabled(false);
        }
        //更改button显示文字
        tvNext.setText(position == pagerAdapter.getCount() - 1 ? "完成" : "下一题");
        // Both branches end up true, because previous is enabled on every page after the first.
        // Backward swipes are therefore always allowed, and forward swipes follow the next button.
        if (position == 0) {
            viewPager.setScrollLeft(true);
        } else {
            viewPager.setScrollLeft(tvPrevious.isEnabled());
        }
        viewPager.setScrollRight(tvNext.isEnabled());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        //上一题
        if (id == R.id.tv_previous_answer_englishbook) {
            EnglishBookBuryUtil.click_08_33_004(getContext());
            //设置ViewPager当前位置的选项
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
        //下一题,完成
        else if (id == R.id.tv_next_answer_englishbook) {

            // Last page: a choice is required. In review mode the fragment just finishes;
            // otherwise finish() runs only after the activity's submit succeeds, and errors show
            // their message and keep the page.
            if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                EnglishBookBuryUtil.click_08_33_005(getContext(), bookEntity);

                if (!hasSelected()) {
                    showToast("请完善本题作答");
                    return;
                }
                if (canScroll) {
                    finish();
                    return;
                }
                mActivity.postSubmitStatus(new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        finish();
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        showToast(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        showToast(msg);
                    }
                });
            } else {
                if (hasSelected()) {
                    //针对埋点加的代码
                    if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > viewPager.getCurrentItem()) {
                        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                        if (fragment instanceof AnswerPagerFragment) {
                            int isCorrect = ((AnswerPagerFragment) fragment).getSelectState();
                            EnglishBookBuryUtil.click_08_33_003(getContext(), viewPager.getCurrentItem(), isCorrect);
                        }
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                } else {
                    showToast("请完善本题作答");
                }
            }
        }
    }

    /**
     * 重复作答
     * 复现答题卡记录
     */
    @Override
    public void getAnswerHistorySuccess(String body) {

        // With no stored answers, the pager is built straight from the unmodified quiz text.
        List<RemoteQuizBean> remoteQuizList = JSON.parseArray(body, RemoteQuizBean.class);
        if (remoteQuizList == null || remoteQuizList.size() == 0) {
            initViewPager();
            return;
        }
        List<BookQuizEntity> quizEntities = JSON.parseArray(bookEntity.quiz, BookQuizEntity.class);
        for (int i = 0; i < remoteQuizList.size(); i++) {
            // quizId is the zero-based position in the quiz list, and answer is the chosen
            // option's index. rightAnswer becomes the last option flagged is_answer, or 0 if none
            // is flagged.
            int quizId = Integer.parseInt(remoteQuizList.get(i).quizId);
            int userAnswer = Integer.parseInt(remoteQuizList.get(i).answer);
            int rightAnswer = 0;
            for (int j = 0; j < quizEntities.get(quizId).tdata.size(); j++) {
                if (quizEntities.get(quizId).tdata.get(j).is_answer) {
                    rightAnswer = j;
                }
            }
            //选择了正确选项
            if (userAnswer == rightAnswer) {
                quizEntities.get(quizId).tdata.get(userAnswer).selectState = 1;
            } else {
                quizEntities.get(quizId).tdata.get(userAnswer).selectState = 2;
            }
            for (int j = 0; j < quizEntities.get(quizId).tdata.size(); j++) {
                if (j == userAnswer) {
                } else {
                    if (rightAnswer == j) {
                        quizEntities.get(quizId).tdata.get(j).selectState = 1;
                    } else {
                        quizEntities.get(quizId).tdata.get(j).selectState = 0;
                    }
                }
            }
        }
        // The replayed states are written to the entity and the database before the pager is
        // built, so each page parses quiz with the answers already marked.
        bookEntity.quiz = JSON.toJSONString(quizEntities);
        EnglishBookDao.getInstance().saveQuiz(bookEntity, quizEntities);
        initViewPager();
    }

    /**
     * 判断用户是否做出选择
     */
    private boolean hasSelected() {

        // Reads quizList, not the quiz text. Any option in state 1 or 2 counts as answered.
        BookQuizEntity quizEntity = bookEntity.quizList.get(viewPager.getCurrentItem());
        boolean select = false;
        for (int i = 0; i < quizEntity.tdata.size(); i++) {
            if (quizEntity.tdata.get(i).selectState == 1 || quizEntity.tdata.get(i).selectState == 2) {
                select = true;
            }
        }
        return select;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Leaves a crash-report breadcrumb each time state is saved, before the default saving
        // runs.
        XrsCrashReport.d("englishbooktoolarge", "AnswerFragment onsaveinstance");
        super.onSaveInstanceState(outState);
    }

    public EnglishBookListEntity getBookEntity() {
        return bookEntity;
    }

    public int getCurrentItem() {
        // Returns -1 until the views exist.
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    public int getItemCount() {
        // Returns 0 until the history reply has created the adapter.
        return pagerAdapter != null ? pagerAdapter.getCount() : 0;
    }
}

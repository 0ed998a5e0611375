/*
 * Shows a picture book as a row of pages the user cannot swipe, plays each page's audio, and
 * remembers where listening stopped. The lifecycle methods run in a fixed order: arguments are
 * read and the pager is found first, then the presenter, the adapter and the starting page are set
 * up. After that, EventBus "nextPage" events move to the next page or finish the book, depending
 * on the auto-switch flag. onPageSelected keeps playback, the title and the saved page in step
 * with the visible page, and onPause reports page-view data for the tracking that onResume starts.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishReadBookActivity;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.ListenFragmentAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.contract.ListenFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookPagesEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.ListenFragmentPresenter;
import com.evrirex.parentsmeeting.modules.englishbook.widget.FixedSpeedScroller;
import com.evrirex.parentsmeeting.modules.englishbook.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ListenFragment extends AbstractEnglishbookFragment
        implements ListenFragmentContract.View, ViewPager.OnPageChangeListener {

    /**
     * Arrives through the fragment arguments; if it is missing, initData closes the activity
     * before anything else is set up.
     */
    private EnglishBookListEntity bookEntity;

    private ListenFragmentContract.Presenter mPresenter;
    private ListenFragmentAdapter pagerAdapter;
    private EnglishReadBookActivity mActivity;

    /**
     * Decides whether a "nextPage" event turns the page itself or only shows the slide hint; read
     * from shared preferences in initData and changed later through onSwitch.
     */
    boolean autoSwitch = false;
    /**
     * Read from the arguments, defaulting to 0; the value 2 changes the preference key, the start
     * page, saving progress and what happens at the last page.
     */
    private int playType;

    private NoScrollViewPager viewPager;

    public ListenFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_listen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBundle();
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
        XrsBury.onFragmentPvStart(ListenFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.i("onPause()");
        // Keys for the page number and page count are left out while the pager or adapter does not
        // exist yet; a JSONException is only printed and the tracking end call still runs.
        JSONObject object = new JSONObject();
        try {
            object.put("id", XesGradeUtils.getSelectGradeId());
            if (viewPager != null) {
                object.put("quit_pagenumber", viewPager.getCurrentItem());
            }
            if (pagerAdapter != null) {
                object.put("total_page", pagerAdapter.getCount());
            }
            object.put("picbook_readortalk", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(ListenFragment.class,object.toString());
    }

    @Override
    protected void initView(View v) {
        viewPager = (NoScrollViewPager) v.findViewById(R.id.vp_read_book_englishbook);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // initData relies on initBundle and initView having already run in onViewCreated, since it
        // uses bookEntity and, through initViewPager, viewPager.
        mActivity = (EnglishReadBookActivity) getActivity();
        if(bookEntity == null) {
            mActivity.finish();
            XesToastUtils.showToast("数据异常，请稍后重试");
            return;
        }

        mPresenter = new ListenFragmentPresenter(this);

        // 开始
        mPresenter.initPagerData(bookEntity);

        // 解析
        mPresenter.parseResource(bookEntity);

        // Puts the book back into the host activity's intent.
        mActivity.getIntent().putExtra("bookEntity", bookEntity);

        if(playType == 2) {
            // Each mode has its own preference key and default: playType 2 switches pages
            // automatically unless turned off, while other modes do not unless turned on.
            autoSwitch = ShareDataManager.getInstance().getBoolean("sp_englishbook_auto_switch_recode",true, 1);
        } else {
            autoSwitch = ShareDataManager.getInstance().getBoolean("sp_englishbook_auto_switch_system",false, 1);
        }

        initViewPager();
    }

    @Override
    protected void initBundle() {
        Bundle bundle ;
        if((bundle = getArguments()) == null) return;
        bookEntity = (EnglishBookListEntity) bundle.getSerializable("bookEntity");
        playType = bundle.getInt("playType",0);
    }


    private void initViewPager() {
        // viewPager 滚动速度调节
        try {
            // Uses reflection to swap ViewPager's private scroller for a FixedSpeedScroller with
            // its duration set to 500, so page turns made in code animate at a fixed speed. If the
            // field lookup fails, the error is printed and the default scroller stays.
            Class vpClazz = Class.forName("androidx.viewpager.widget.ViewPager");

            Field filed = vpClazz.getDeclaredField("mScroller");
            FixedSpeedScroller mScroller = new FixedSpeedScroller(mActivity, new LinearOutSlowInInterpolator());
            mScroller.setmDuration(500);
            filed.setAccessible(true);
            filed.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // viewPager 禁止滑动
        viewPager.setNoScroll(true);
        pagerAdapter = new ListenFragmentAdapter(mActivity.getSupportFragmentManager());
        // After the activity is recreated, the adapter restores the page fragments the fragment
        // manager still holds instead of building a new set.
        if (mActivity.mSavedInstanceState != null) {
            pagerAdapter.restoreFragments(mActivity.mSavedInstanceState);
        } else {
            initPagerAdatper();
        }

        // The listener is attached before the adapter is set, so page changes from here on reach
        // onPageSelected.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        startPager();
    }

    @Override
    public void showToast(String msg) {
        XesToastUtils.showToast(msg);
    }

    private void initPagerAdatper() {

        List<EnglishBookPagesEntity> englishBookPagesEntityList = bookEntity.getEnglishBookPagesEntityList();

        // Builds exactly one page fragment per page entity, in order; clearing first stops a
        // second call from adding duplicates.
        pagerAdapter.fragmentList.clear();
        for (int i =0;i<englishBookPagesEntityList.size();i++){
            pagerAdapter.fragmentList.add(ListenPagerFragment.newInstance(playType, bookEntity, i));
        }
    }

    /**
     * 开始翻页
     */
    private void startPager() {
        int currentPosition = 0;

        // Resumes from the stored listenContinuePage. A stored -1 is reset to 0 in both the
        // database and the local value, and a book not found in the database starts at 0.
        if (EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId()) != null) {
            currentPosition = EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId()).listenContinuePage;
            if (currentPosition == -1) {
                EnglishBookDao.getInstance().updateSingleProperty(bookEntity.getBookId(), "listenContinuePage", 0);
                currentPosition = 0;
            }
        }

        if(playType == 2) {
            currentPosition = 0;
        }

        viewPager.setCurrentItem(currentPosition);

        // The title is one-based, so position 2 of 10 pages shows "3/10". Playback is started here
        // directly, not left to the page-change callback.
        mActivity.setTitle(String.format("%s/%s", currentPosition +1, pagerAdapter.getCount()));
        pagerAdapter.play(currentPosition);
    }


    /**
     * Runs on the main thread so it can change the pager and the activity UI. Events for other
     * pages or subjects are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(final SubscribeEventBean bean) {
        String page = bean.page;
        page.hashCode();
        if (page.equals("ListenFragment") && "nextPage".equals(bean.subject)) {
            // On the last page, for example item 9 of 10, the saved page goes back to 0 so the
            // next visit starts at the beginning. Then the activity finishes for playType 2, or
            // shows its end animation otherwise.
            if(viewPager.getCurrentItem() + 1 == pagerAdapter.getCount()) {
                bookEntity.listenContinuePage = 0;
                mPresenter.saveBookEntity(bookEntity);
                if(playType == 2) {
                    mActivity.finish();
                } else {
                    mActivity.showAnim(0, true);
                }
            } else {
                if (autoSwitch) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    mActivity.showSlideAnim();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        XesLog.d("___test:  onPageSelected() position = " + position);
        // Clears any pending move to the next page and stops both neighbours, so only the newly
        // selected page plays. The first page has no previous neighbour and the last page has no
        // next one.
        pagerAdapter.removeNextPageMessage();
        if (position > 0 && position <= pagerAdapter.getCount()) {
            pagerAdapter.stop(position - 1);
        }

        if (position >= 0 && position < pagerAdapter.getCount() - 1) {
            pagerAdapter.stop(position + 1);
        }

        mActivity.setTitle(String.format("%s/%s", viewPager.getCurrentItem() +1, pagerAdapter.getCount()));

        // Progress is stored on every page change except for playType 2, which always starts from
        // page 0 anyway.
        if(playType != 2) {
            bookEntity.listenContinuePage = position;
            mPresenter.saveBookEntity(bookEntity);
        }
        pagerAdapter.play(position);
        mActivity.hideSlideView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (pagerAdapter != null) {
            // Stops playback on every page so audio does not continue once the view is gone.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.stop(i);
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from outside the fragment when the auto-switch setting changes. Before the view
     * exists, only the flag is stored.
     */
    public void onSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
        if (viewPager != null) {
            if (mActivity == null) {
                mActivity = (EnglishReadBookActivity) getActivity();
            }

            // When auto-switch is turned on and the player's state is not 4, the current index is
            // passed to the adapter's completion handler at once instead of waiting for the next
            // completion.
            if (autoSwitch && AudioPlayerManager.get(mActivity).getState() != 4) {
                if(pagerAdapter != null) {
                    pagerAdapter.onPlayCompleted(getCurrentItem());
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        XrsCrashReport.d("englishbooktoolarge", "ListenFragment onsaveinstance");
        super.onSaveInstanceState(outState);
    }

    public EnglishBookListEntity getBookEntity() {
        return bookEntity;
    }

    /**
     * Returns -1 until the view has been created, so callers must not use the result as an index
     * without checking it.
     */
    public int getCurrentItem() {
        if(viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return  -1;
    }

}

/*
 * Drives the bottom bar of a video player controller: a row of tabs for questions, chapters, speed
 * and exercises, each opening its own pop-up list panel. The tab objects live in a
 * ControlAndroidViewModel shared by the activity. setLstVideoQuestion, setChapterInfo and
 * showExercises add or remove them in allList and push the list to tabAdapter, while
 * popWindowAdapter collects the RecyclerView adapters built for the panels. A tab click builds
 * that tab's panel on first use, fills its list, shows it and hides the controller; chapter lists
 * longer than 20 get a floating page header that groups rows in pages of 20. The context must be a
 * FragmentActivity, because it is cast for view models and for the CtDetailLog and PlayerLog
 * analytics calls made throughout.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.entity.ControlBottomTab;
import com.evrirex.parentsmeeting.module.play.item.TabAdapter;
import com.evrirex.parentsmeeting.module.play.log.PlayerLog;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.cont.OnEmptyClick;
import com.evrirex.parentsmeeting.module.play.ui.cont.PopWindowShowDelegate;
import com.evrirex.parentsmeeting.module.play.ui.widget.CtMediaControllerPopWindow;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.AlbumPageBean;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.store.ControlAndroidViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper.MediaControllerVideoView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on inherited state (allList, tabAdapter, parentView, controller, mPlayer, mAllView, mNext,
 * popWindowShowDelegateList) and keeps allList, Tab_sum and tabAdapter in step after every tab
 * change.
 */
public class NewBottom extends NewCtMediaControllerBottom {
    private static Logger logger = LoggerFactory.getLogger("NewBottom");
    private static String TAG = "NewBottom";
    private Context mContext;
    private ControlAndroidViewModel controlAndroidViewModel;
    private CtLiteracyCommentViewModel ctLiteracyCommentViewModel;
    private CtVideoClassDetailViewModel viewModel;
    /**
     * Count of tabs in allList, recounted after each add or remove; checkPopWindowData compares it
     * with the number of panel adapters.
     */
    private int Tab_sum;
    /**
     * Kept so checkPopWindowData can rebuild the question adapter later; null or empty means there
     * is no questions tab.
     */
    private List<VideoQuestionEntity> lstVideoQuestion;
    /**
     * Kept so checkPopWindowData can rebuild the chapter adapter; null means the chapter tab was
     * removed.
     */
    private CtLiteracyChapterInfoEntity chapterInfo;
    /**
     * One listener shared by every tab; tabs are told apart by identity against the view model's
     * tab objects.
     */
    private TabAdapter.TabClickListener tabClickListener = new TabAdapter.TabClickListener() {
        @Override
        public void click(View v, int position, ControlBottomTab bottomTab) {
            // Assumes every tab handed to the adapter is a BottomTab; any other type would throw
            // ClassCastException here.
            BottomTab tab = (BottomTab) bottomTab;
            // The exercises tab has no panel: it only forwards to the listener from showExercises
            // and returns before any pop-up is built.
            if (tab == controlAndroidViewModel.getExercises()) {
                if (mExerciseClickListener != null) {
                    mExerciseClickListener.onClick(v);
                }
                return;
            }
            //点击出现PopWindow
            PopWindowShowDelegate popWindowShowDelegate = tab.getPopWindowShowDelegate();
            // The delegate is built once per tab and stored on the tab, so later clicks reuse the
            // same panel and its empty-area handler.
            if (popWindowShowDelegate == null) {
                popWindowShowDelegate = new CtMediaControllerPopWindow(getContext(), tab, parentView);
                tab.setPopWindowShowDelegate(popWindowShowDelegate, getContext());
                popWindowShowDelegate.onEmptyCLick(getOnEmptyCLick());
            }
            if (tab == controlAndroidViewModel.getQues()) {
                CtDetailLog log = CtDetailLog.getInstance((FragmentActivity) getContext());
                PlayerLog.click_07_01_013(log.getItemId(), log.getCourseId(), log.getPlayId(), "1");
            } else if (tab == controlAndroidViewModel.getChap()) {
                CtDetailLog log = CtDetailLog.getInstance((FragmentActivity) getContext());
                PlayerLog.click_07_01_010(log.getItemId(), log.getCourseId(), log.getPlayId(), "1");
            }
            // Keeps the shared delegate list free of duplicates when the same tab is clicked
            // repeatedly.
            if (!popWindowShowDelegateList.contains(popWindowShowDelegate)) {
                popWindowShowDelegateList.add(popWindowShowDelegate);
            }
            View childRoot = popWindowShowDelegate.getRootView();
            // The panel's root view is attached only while it has no parent, so repeated clicks do
            // not add it a second time.
            if (childRoot.getParent() == null) {
                addToParentView(childRoot);
            }
            // Only while the delegate reports no adapter: checkPopWindowData(true) rebuilds every
            // panel adapter, so tab.getAdapter() is read after it has been set. With create set to
            // true it always returns true.
            if (popWindowShowDelegate.getAdapter() == null) {
                if (checkPopWindowData(true)) {//创建popWindow
                    RecyclerView recyclerView = popWindowShowDelegate.getRecyclerView();
                    if (recyclerView != null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(tab.getAdapter());
                    }
                }
            }
            // The panel is shown and the controller hidden, so the two do not overlap.
            popWindowShowDelegate.show();
            controller.hide();
            // Show events per tab: questions "6", chapters "2" plus the chapter list event, speed
            // "13"; other tabs log nothing.
            CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) v.getContext());
            if (tab == controlAndroidViewModel.getQues()) {
                ctDetailLog.show_07_01_008("6");
            } else if (tab == controlAndroidViewModel.getChap()) {
                ctDetailLog.show_07_01_008("2");
                ctDetailLog.show_07_18_001();
            } else if (tab == controlAndroidViewModel.getSpeedTab()) {
                ctDetailLog.show_07_01_008("13");
            }
        }
    };

    /**
     * Copies the view model's tab list into allList, counts it, and in full screen sets up the
     * view model's tabs and the speed adapter at once. A rotation recreates this view, and the
     * setup runs again then.
     */
    public NewBottom(final Context context, final NewCtMediaControllerView controller, MediaControllerVideoView mPlayer) {
        super(context, controller, mPlayer);
        mContext = context;
        FragmentActivity activity = (FragmentActivity) context;
        controlAndroidViewModel = ViewModelProviders.of(activity).get(ControlAndroidViewModel.class);
        ctLiteracyCommentViewModel = ViewModelProviders.of(activity).get(CtLiteracyCommentViewModel.class);
        // Cleared first so allList mirrors the view model's list exactly, with nothing left over
        // from the base class.
        allList.clear();
        allList.addAll(controlAndroidViewModel.getAllList());

        logger.setLogMethod(false);
        initData();
        // 旋转屏幕也要创建
        int currentOrientation = getResources().getConfiguration().orientation;
        boolean isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE;
        // Full screen defaults to landscape, but when pad adaptation applies the page's own flag
        // decides. The context must then also implement PadAdaptionPage.
        boolean isFullScreen = isLandscape;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) context)) {
            PadAdaptionPage page = (PadAdaptionPage) context;
            isFullScreen = page.isPadFullScreen();
        }
        // A failure during setup is printed and swallowed, so the constructor still completes and
        // the bar is usable.
        if (isFullScreen) {
            try {
                controlAndroidViewModel.init(context, parentView, getOnEmptyCLick());
                createSpeechAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Observed with the activity as lifecycle owner. A value of 3 makes the status area
        // transparent; any other value restores the default background drawable.
        if (ctLiteracyCommentViewModel != null && ctLiteracyCommentViewModel.commentPosStatus != null) {
            ctLiteracyCommentViewModel.commentPosStatus.observe((FragmentActivity) mContext, new Observer<Integer>() {
                @Override
                public void onChanged(Integer commentPos) {
                    // Null values and a status layout that has not been found yet are ignored,
                    // leaving the background unchanged.
                    if (commentPos == null || playerBottomStatus == null) {
                        return;
                    }
                    if (commentPos.intValue() == 3) {
                        playerBottomStatus.setBackgroundResource(R.color.COLORS_00000000);
                    } else {
                        playerBottomStatus.setBackgroundResource(R.drawable.player_shape_newmedia_bottom_bg);
                    }
                }
            });
        }
    }

    /**
     * A null chapter removes the chapter tab and turns off play-next. Otherwise createChapAdapter
     * runs, and it may still drop the tab when fewer than 2 chapters remain.
     */
    public void setChapterInfo(CtLiteracyChapterInfoEntity chapterInfo) {
        logger.d("setChapterInfo:chapterInfo=" + chapterInfo);
        this.chapterInfo = chapterInfo;
        if (chapterInfo == null) {
            allList.remove(controlAndroidViewModel.getChap());
            Tab_sum = allList.size();
            if (tabAdapter != null) {
                tabAdapter.setList(allList);
            }
            setPlayNextVisable(false);
        } else {
            createChapAdapter();
        }
    }

    /**
     * An empty or null list removes the questions tab and its adapter. Otherwise it makes sure the
     * tab is present and builds a fresh question adapter for it.
     */
    public void setLstVideoQuestion(List<VideoQuestionEntity> data) {
        lstVideoQuestion = data;
        if (data == null || data.size() == 0) {
            allList.remove(controlAndroidViewModel.getQues());
            Tab_sum = allList.size();
            if (tabAdapter != null) {
                tabAdapter.setList(allList);
            }
            if (popWindowAdapter != null && popWindowAdapter.size() > 0) {
                for (int i = 0; i < popWindowAdapter.size(); i++) {
                    if (popWindowAdapter.get(i) instanceof CtMediaControllerAdapterGroup.QuestionAdapter) {
                        // Removes by index and returns at once, so only the first QuestionAdapter
                        // goes and the loop never runs on shifted indices.
                        popWindowAdapter.remove(i);
                        return;
                    }
                }
            }
            return;
        }
        // The contains check keeps repeated calls from adding the questions tab twice.
        if (!allList.contains(controlAndroidViewModel.getQues())) {
            allList.add(controlAndroidViewModel.getQues());
        }
        Tab_sum = allList.size();
        if (tabAdapter != null) {
            tabAdapter.setList(allList);
        }
        // Clicking a question only seeks, with no click event; createQuesAdapter's version also
        // logs. The time point is multiplied by 1000L, so it becomes a long, e.g. 75 gives 75000.
        CtMediaControllerAdapterGroup.QuestionAdapter questionAdapter = CtMediaControllerAdapterGroup.QuestionAdapter.getInstance(getContext(), data, new CtMediaControllerAdapterGroup.QuestionAdapter.QuestionClickListener() {

            @Override
            public void click(View view, int pos, VideoQuestionEntity bean) {
                if (mPlayer != null) {
                    mPlayer.seekTo(bean.getTimePoint() * 1000L);
                }
            }
        });
        controlAndroidViewModel.getQues().setAdapter(questionAdapter, getContext());
        // Each call appends another adapter to the panel list.
        popWindowAdapter.add(questionAdapter);
    }

    /**
     * Set by showExercises when the tab is shown and run on an exercises tab click; hiding the tab
     * does not clear it.
     */
    private View.OnClickListener mExerciseClickListener;

    /**
     * Adds or removes the exercises tab. The listener is replaced only when showing, and
     * re-showing an already present tab just swaps the listener.
     */
    public void showExercises(boolean isShow, View.OnClickListener listener) {
        if (isShow) {
            mExerciseClickListener = listener;
            if (!allList.contains(controlAndroidViewModel.getExercises())) {
                allList.add(controlAndroidViewModel.getExercises());
            }
        } else {
            allList.remove(controlAndroidViewModel.getExercises());
        }
        Tab_sum = allList.size();
        if (tabAdapter != null) {
            tabAdapter.setList(allList);
        }
    }

    /**
     * Same as the other overload, but the name is applied only when the tab is not yet in the
     * list, so calling again while shown keeps the old name.
     */
    public void showExercises(boolean isShow, String ex_name, View.OnClickListener listener) {
        if (isShow) {
            mExerciseClickListener = listener;
            if (!allList.contains(controlAndroidViewModel.getExercises())) {
                controlAndroidViewModel.getExercises().setName(ex_name);
                allList.add(controlAndroidViewModel.getExercises());
            }
        } else {
            allList.remove(controlAndroidViewModel.getExercises());
        }
        Tab_sum = allList.size();
        if (tabAdapter != null) {
            tabAdapter.setList(allList);
        }
    }

    private void initData() {
        fillTabData();
    }

    /**
     * Bottom status area whose background the comment-position observer switches; it is null until
     * findViewItems runs.
     */
    private ConstraintLayout playerBottomStatus;

    @Override
    protected void findViewItems() {
        super.findViewItems();
        // Looked up after the base class has found its own views.
        playerBottomStatus = findViewById(R.id.cl_player_bottom_status);
    }

    private void fillTabData() {
        // Only recounts the tabs; nothing else is filled here.
        Tab_sum = allList.size();
    }

    @Override
    public TabAdapter.TabClickListener getTabClickListener(View v, int position, ControlBottomTab bottomTab) {
        // The arguments are ignored; every tab gets the same shared listener.
        return tabClickListener;
    }

    //倍速
    @Override
    protected ControlBottomTab getSpeedTab() {
        // Fetches the view model again instead of trusting the field, so this works even if called
        // before the constructor body has assigned it. ViewModelProviders returns the same
        // instance for the same activity.
        controlAndroidViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(ControlAndroidViewModel.class);
        return controlAndroidViewModel.getSpeedTab();
    }

    /**
     * Adapters built for the tab panels. Its size against Tab_sum tells checkPopWindowData whether
     * each tab has one.
     */
    private List<RecyclerView.Adapter> popWindowAdapter = new ArrayList<>();

    /**
     * With create false it only reports whether there is one adapter per tab, e.g. 3 tabs and 2
     * adapters gives false. With create true it rebuilds the list and returns true.
     */
    boolean checkPopWindowData(boolean create) {
        boolean valid = popWindowAdapter.size() == Tab_sum;
        if (!create) {
            return valid;
        }
        // A new list, not a clear, and it is refilled in order: questions if any, chapters if set,
        // then speed.
        popWindowAdapter = new ArrayList<>();
        if (lstVideoQuestion != null && lstVideoQuestion.size() > 0) {
            createQuesAdapter();
        }
        if (chapterInfo != null) {
            createChapAdapter();
        }
        createSpeechAdapter();
        return true;
    }

    /**
     * Page of the chapter list that the floating header currently names. Set during paging setup,
     * by scrolling and by header clicks; read by hideShowTitleLayout.
     */
    private AlbumPageBean albumPageBean = new AlbumPageBean();

    /**
     * Builds the chapter panel from a copy of the chapter list, drops a leading graduate entry,
     * and removes the tab when fewer than 2 chapters remain. Long playing lists also get paging.
     */
    private void createChapAdapter() {
        // A copy, so dropping the first entry or changing show flags leaves chapterInfo's own list
        // intact. Callers only reach this with chapterInfo set.
        final List<CtLiteracyChapterDetailEntity> chapterList = new ArrayList<>(chapterInfo.getList());
        if (!chapterList.isEmpty()) {
            if (chapterList.get(0).isGraduateStatus()) {
                chapterList.remove(0);
            }
        }
        // E.g. two entries where the first is the graduate entry leave one, so the tab is removed;
        // tabAdapter refreshes only if the removal changed the list.
        if (chapterList.size() < 2) {
            if (allList.remove(controlAndroidViewModel.getChap())) {
                if (tabAdapter != null) {
                    tabAdapter.setList(allList);
                }
            }
            return;
        }
        //创建悬浮标题适配器
        final View albumPageTitleLayout = LayoutInflater.from(getContext()).inflate(R.layout.ct_video_suspend_album_page_title, null);
        final TextView ceilingTitle = albumPageTitleLayout.findViewById(R.id.tv_album_title);
        final RecyclerView.Adapter chapterAdapter = CtMediaControllerAdapterGroup.ChapterAdapter.getInstance(
                getContext(), chapterList, new CtMediaControllerAdapterGroup.ChapterAdapter.ChapterClickListener() {
                    @Override
                    public void click(View view, int position, final CtLiteracyChapterDetailEntity bean) {
                        // Posts the chosen chapter to goToPlan, hides the panel with onHide(2) and
                        // sets play source "4". The detail view model is fetched on first use.
                        if (parentView != null) {
                            if (viewModel == null) {
                                viewModel = CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext());
                            }
                            XrsCrashReport.d(TAG, "click_goToPlan_setValue");
                            viewModel.goToPlan.setValue(bean);
                            onHide(2);
                            CtDetailLog.getInstance((FragmentActivity) getContext()).setPlaysource("4");
                        }
                    }

                    @Override
                    public void clickAlbumTitle(int position, AlbumPageBean albumPageBean, boolean isShow) {
                        CtDetailLog.getInstance((FragmentActivity) getContext()).click_07_18_002();
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (i >= albumPageBean.left && i <= albumPageBean.right) {
                                boolean show = chapterList.get(i).getShow();
                                chapterList.get(i).setShow(!show);
                            } else {
                                chapterList.get(i).setShow(false);
                            }
                        }
                        if (controlAndroidViewModel.getChap() != null && controlAndroidViewModel.getChap().getPopWindowShowDelegate() != null && controlAndroidViewModel.getChap().getPopWindowShowDelegate().getAdapter() != null) {
                            hideShowTitleLayout(controlAndroidViewModel.getChap().getPopWindowShowDelegate().getRecyclerView(), albumPageTitleLayout, ceilingTitle, isShow);
                            controlAndroidViewModel.getChap().getPopWindowShowDelegate().getAdapter().notifyDataSetChanged();
                        }
                    }
                });
        // Bound before the paging check. A tab click creates the delegate before
        // checkPopWindowData(true) calls here, so a click-driven rebuild can reach the paging
        // branch.
        controlAndroidViewModel.getChap().setAdapterCenter(chapterAdapter, getContext());
        // Paging needs a panel RecyclerView, chapterInfo.isPlay() and more than 20 chapters;
        // otherwise the list is shown plain.
        if (controlAndroidViewModel.getChap() != null
                && controlAndroidViewModel.getChap().getPopWindowShowDelegate() != null
                && controlAndroidViewModel.getChap().getPopWindowShowDelegate().getRecyclerView() != null
                && chapterInfo.isPlay() && chapterList.size() > 20) { //目录超过20课时，处理悬浮专辑式页标逻辑
            final PopWindowShowDelegate popWindowShowDelegate = controlAndroidViewModel.getChap().getPopWindowShowDelegate();
            final RecyclerView recyclerView = popWindowShowDelegate.getRecyclerView();
            LinearLayout supernatantLayout = popWindowShowDelegate.getSupernatantView();
            // Cleared first, so a rebuilt header replaces the previous one instead of stacking
            // under it.
            supernatantLayout.removeAllViews();
            supernatantLayout.addView(albumPageTitleLayout);
            // The header is kept only when the content is taller than the screen; a shorter list
            // gets 12dp top padding and no header.
            if (recyclerView.computeVerticalScrollRange() > XesScreenUtils.getScreenHeight()) {
                if (albumPageTitleLayout.getVisibility() == View.VISIBLE) {
                    recyclerView.setPadding(0, albumPageTitleLayout.getHeight(), 0, 0);
                }
            } else {
                recyclerView.setPadding(0, CtScreenUtils.dpToPxInt(getContext(), 12f), 0, 0);
                albumPageTitleLayout.setVisibility(View.GONE);
            }
            // The row the adapter scrolls to; its page is opened and named in the header.
            final int position = ((CtMediaControllerAdapterGroup.ChapterAdapter) chapterAdapter).getScrollToPosition();
            for (int i = 0; i < chapterList.size(); i++) {
                final AlbumPageBean bean;
                // left is the start of the row's 20-row page; max is its end, and the final
                // partial page ends at the last row. With 45 chapters, row 43 gives left 40 and
                // max 44, titled "41-45"; row 5 gives 0 to 19, titled "1-20"; with 41 chapters,
                // row 40 titles "41".
                int left = i / 20 * 20;
                int max = i >= chapterList.size() / 20 * 20 ? chapterList.size() - 1 : left + 19;
                String pageTitle = left == max ? String.valueOf(left + 1) : left + 1 + "-" + (max + 1);
                bean = new AlbumPageBean(left, max);
                bean.albumTitle = pageTitle;
                // Only the first row of each page carries a visible page title.
                if (i % 20 == 0) {
                    bean.albumTitleShow = true;
                }
                chapterList.get(i).setAlbumPageBean(bean);

                // Rows on the scrolled-to page start shown and all others collapsed, and the
                // header takes that page's title.
                if (left <= position && position <= max) {
                    albumPageBean = bean;
                    ceilingTitle.setText(bean.albumTitle);
                    chapterList.get(i).setShow(true);
                } else {
                    chapterList.get(i).setShow(false);
                }
            }
            // Toggles the current page like clickAlbumTitle. show ends as the state the page's
            // last row had before the toggle, so collapsing an expanded page passes true. With no
            // current page, every row collapses and false is passed.
            albumPageTitleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CtDetailLog.getInstance((FragmentActivity) getContext()).click_07_18_002();
                    boolean show = false;
                    for (int i = 0; i < chapterList.size(); i++) {
                        if (albumPageBean != null && i >= albumPageBean.left && i <= albumPageBean.right) {
                            show = chapterList.get(i).getShow();
                            chapterList.get(i).setShow(!show);
                        } else {
                            chapterList.get(i).setShow(false);
                        }
                    }
                    hideShowTitleLayout(recyclerView, albumPageTitleLayout, ceilingTitle, show);
                    if (popWindowShowDelegate.getAdapter() != null) {
                        popWindowShowDelegate.getAdapter().notifyDataSetChanged();
                    }
                }
            });
            // Removes all earlier scroll listeners, so rebuilds do not stack them; any other
            // listener on this list is removed too.
            recyclerView.clearOnScrollListeners();
            //添加滑动事件的监听器
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Finds the first shown row, in list order, whose view top is within 12dp of
                    // the top. Its page becomes current and the header shows; if none matches, the
                    // header hides. Rows that are off screen have no view and are skipped.
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    boolean isShow = false;
                    for (int i = 0; i < chapterList.size(); i++) {
                        boolean itemShow = chapterList.get(i).getShow();
                        if (itemShow) {
                            View view = manager.findViewByPosition(i);
                            if (view != null && view.getTop() <= CtScreenUtils.dpToPxInt(getContext(), 12f)) {
                                albumPageBean = chapterList.get(i).getAlbumPageBean();
                                isShow = true;
                                break;
                            }
                        }
                    }
                    hideShowTitleLayout(recyclerView, albumPageTitleLayout, ceilingTitle, isShow);
                }
            });
        }
        popWindowAdapter.add(chapterAdapter);
    }

    /**
     * Waits for the next layout pass and then runs once. A list taller than the screen with isShow
     * set shows the header with the current page title and pads the list by the header height;
     * every other case uses 12dp padding and hides the header.
     */
    private void hideShowTitleLayout(final RecyclerView recyclerView, final View view, final TextView tvTitle, final boolean isShow) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so each call acts on exactly one layout pass rather than on every
                // later one.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (recyclerView.computeVerticalScrollRange() > XesScreenUtils.getScreenHeight()) {
                    if (isShow) {
                        if (albumPageBean != null) {
                            tvTitle.setText(albumPageBean.albumTitle);
                        }
                        view.setVisibility(View.VISIBLE);
                        recyclerView.setPadding(0, view.getHeight(), 0, 0);
                    } else {
                        recyclerView.setPadding(0, CtScreenUtils.dpToPxInt(getContext(), 12f), 0, 0);
                        view.setVisibility(View.GONE);
                    }
                } else {
                    recyclerView.setPadding(0, CtScreenUtils.dpToPxInt(getContext(), 12f), 0, 0);
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    private void createQuesAdapter() {
        // Seeks to the question's time point times 1000 and logs a question click event; the
        // adapter is bound to the questions tab and added to the panel list.
        final CtMediaControllerAdapterGroup.QuestionAdapter questionAdapter = CtMediaControllerAdapterGroup.QuestionAdapter.getInstance(getContext(), lstVideoQuestion, new CtMediaControllerAdapterGroup.QuestionAdapter.QuestionClickListener() {
            @Override
            public void click(View view, int pos, VideoQuestionEntity bean) {
                if (mPlayer != null) {
                    mPlayer.seekTo(bean.getTimePoint() * 1000L);
                }
                CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
                PlayerLog.click_07_08_001(ctDetailLog.getItemId(), ctDetailLog.getCourseId(), ctDetailLog.getPlayId(), "1");
            }
        });
        controlAndroidViewModel.getQues().setAdapter(questionAdapter, getContext());
        popWindowAdapter.add(questionAdapter);
    }

    @Override
    protected OnEmptyClick getOnEmptyCLick() {
        // Keeps the base empty-area behaviour and adds a speed click event with type "6" when the
        // tab is the speed tab.
        final OnEmptyClick superClick = super.getOnEmptyCLick();
        return new OnEmptyClick() {
            @Override
            public void click(ControlBottomTab bottomTab) {
                superClick.click(bottomTab);
                if (bottomTab == controlAndroidViewModel.getSpeedTab()) {
                    CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
                    String itemId = ctDetailLog.getItemId();
                    PlayerLog.click_07_02_001(ctDetailLog.getCourseId(), ctDetailLog.getPlayId(), "6", itemId, "1");
                }
            }
        };
    }

    @Override
    protected RecyclerView.Adapter createSpeechAdapter() {
        // Called from the constructor in full screen and from each checkPopWindowData rebuild;
        // every call adds the new adapter and binds it to the speed tab.
        RecyclerView.Adapter speechAdapter = super.createSpeechAdapter();
        popWindowAdapter.add(speechAdapter);
        controlAndroidViewModel.getSpeedTab().setAdapter(speechAdapter, getContext());
        return speechAdapter;
    }

    @Override
    protected void setSpeed(int index, float speechValue) {
        super.setSpeed(index, speechValue);
        CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
        // Speed type counts down from the index: index 0 logs "5", index 4 logs "1".
        int speedType = 5 - index;
        ctDetailLog.setSpeed_type(speedType + "");
        String itemId = ctDetailLog.getItemId();
        PlayerLog.click_07_02_001(ctDetailLog.getCourseId(), ctDetailLog.getPlayId(), speedType + "", itemId, "1");
    }


    /**
     * Toggled by changeLOrP and set directly by setLarge; it chooses the icon on the next toggle.
     */
    private boolean isLarge = false;

    @Override
    public boolean isLarge() {
        return isLarge;
    }

    @Override
    public void setLarge(boolean large) {
        isLarge = large;
    }

    @Override
    protected void changeLOrP() {
        super.changeLOrP();
        if (isLarge) {
            mAllView.setImageResource(R.drawable.ic_ct_video_mediacontroller_controls_enlarge);
        } else {
            CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
            PlayerLog.click_07_01_014(ctDetailLog.getItemId(), ctDetailLog.getCourseId(), ctDetailLog.getPlayId(), "2", "1");
            mAllView.setImageResource(R.drawable.ic_ct_video_mediacontroller_controls_small);
        }
        isLarge = !isLarge;
        CtVideoClassDetailViewModel instance = CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext());
        if (isLarge) {
            instance.isVerticalVideoFullScreen.setValue(isLarge);
        }
        instance.isFullScreen.setValue(isLarge);
    }

    @Override
    public void setPlayNextDisable(boolean disable) {
        if (mNext != null) {
            if (disable) {
                mNext.setAlpha(0.4f);
                mNext.setEnabled(false);
            } else {
                mNext.setAlpha(1.0f);
                mNext.setEnabled(true);
            }
        }
    }

    @Override
    protected void playNext() {
        // The base action runs first, then the play source is set to "3".
        super.playNext();
        CtDetailLog.getInstance((FragmentActivity) getContext()).setPlaysource("3");
    }

    @Override
    protected void startTrackingTouch() {
        // Only logs the start of a seek-bar drag; the base method is not called.
        CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
        PlayerLog.click_07_01_012(ctDetailLog.getItemId(), ctDetailLog.getCourseId(), ctDetailLog.getPlayId(), "1", "1");
    }

    @Override
    protected void stopTrackingTouch(long oldVideoPosition, long newVideoPosition) {
        CtDetailLog ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
        // Logs old, new and the difference, e.g. 30000 to 45000 logs "15000"; backward seeks give
        // a negative difference.
        PlayerLog.click_07_01_011(ctDetailLog.getItemId(), ctDetailLog.getCourseId(), ctDetailLog.getPlayId(),
                oldVideoPosition + "", newVideoPosition + "", (newVideoPosition - oldVideoPosition) + "", "1");
    }

    public void playNewVideo() {
        // Hides the questions tab's panel, if one was ever created, when a new video starts.
        BottomTab chap = controlAndroidViewModel.getQues();
        if (chap != null) {
            PopWindowShowDelegate delegate = chap.getPopWindowShowDelegate();
            if (delegate != null) {
                delegate.hide();
            }
        }
    }

    public void initControls() {
        // Sets the icon directly without touching isLarge.
        if (mAllView != null) {
            mAllView.setImageResource(R.drawable.ic_ct_video_mediacontroller_controls_enlarge);
        }
    }

    public void setLargeIcon() {
        // Sets the small icon without changing isLarge.
        if (mAllView != null) {
            mAllView.setImageResource(R.drawable.ic_ct_video_mediacontroller_controls_small);
        }
    }
}

/*
 * Shows a slide-up panel that lists every chapter of a course in a vertical list, with an optional
 * horizontal strip of 20-item pages when the chapter list is long. Callers push chapter data
 * through showView, refreshData and switchNext, and must call setPlayerControlHelper, setJsonParam
 * and setCourseIdAndType first, because the click and data paths use those fields. A chapter tap
 * passes through a debounce, a permission check and a login check. It then either lets the shared
 * view model reload, opens a graduation jump, or marks the chapter as playing, notifies the
 * listener and asks the player helper to change plans. List scrolls are posted to a main-looper
 * handler that onDestroy clears, and the constructor casts its Context to FragmentActivity, so it
 * must be inflated from one.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.videodetail.adapter.CtLiteracyShowAllCourseAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.adapter.CtVideoAlbumPageAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.AlbumPageBean;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterChildTitleEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoDetailConstants;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoDetailLogin;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.LoginCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:全部课程展示
 */
public class CtLiteracyShowAllCourseView extends RelativeLayout {

    private static final String TAG = CtLiteracyShowAllCourseView.class.getSimpleName();
    /**
     * Spacer whose height setHide sets directly; nothing else in this class touches it.
     */
    private View creativeVVideoExerBlack;
    private ImageView courseCloseIv;
    private RecyclerView recyclerView;
    private CtLiteracyShowAllCourseAdapter adapter;
    private Handler handler;
    private CourseShowAllListener courseShowAllListener;
    /**
     * Set true at the start of showView and false at the start of hideView, not when the
     * animations finish; refreshData, switchNext, the fullscreen observer and the close-animation
     * end all read it.
     */
    private boolean isShow = false;
    private TextView courseTitle;
    private TextView coursePoint;
    private TextView courseNum;
    /**
     * The same list object handed to the adapter, so showHideList can change each item's show flag
     * in place and then only needs a notifyDataSetChanged.
     */
    private List<CtLiteracyChapterDetailEntity> entityList;
    private PlayerControlHelper playerHelper;
    /*课程id*/
    private String courseId;
    private CenterLayoutManager manager;
    private RecyclerView rvAlbumPage;
    /*jsonParam参数*/
    private CtLiteracyJsonParam jsonParam;
    /**
     * Time of the last chapter click that got past the debounce; 0 lets the first click through.
     */
    private long lastClickTime = 0;

    public CtLiteracyShowAllCourseView(Context context) {
        this(context, null);
    }

    public CtLiteracyShowAllCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtLiteracyShowAllCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Main-looper handler, so scroll requests posted from any call run on the UI thread after
        // the work already queued there.
        handler = new Handler(Looper.getMainLooper());
        View view = LayoutInflater.from(context).inflate(R.layout.ct_video_view_show_all_course, this);
        initView(view);
        addListener();
        // Registers the fullscreen observer once per view instance, bound to the activity's
        // lifecycle.
        getVerticalFullScreen((FragmentActivity) context);
    }

    private void initView(View view) {
        creativeVVideoExerBlack = view.findViewById(R.id.creative_v_video_exer_black);
        courseCloseIv = view.findViewById(R.id.all_course_close);
        recyclerView = view.findViewById(R.id.all_course_rv);
        courseTitle = view.findViewById(R.id.all_course_tip);
        coursePoint = view.findViewById(R.id.all_course_point);
        courseNum = view.findViewById(R.id.all_course_tip_num);
        manager = new CenterLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new CtLiteracyShowAllCourseAdapter(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        rvAlbumPage = view.findViewById(R.id.rv_album_page);
    }

    public void setJsonParam(CtLiteracyJsonParam jsonParam) {
        this.jsonParam = jsonParam;
    }

    /**
     * Sets the spacer view's height in pixels, reusing its existing LayoutParams object.
     */
    public void setHide(int height) {
        ViewGroup.LayoutParams layoutParams = creativeVVideoExerBlack.getLayoutParams();
        layoutParams.height = height;
        creativeVVideoExerBlack.setLayoutParams(layoutParams);
    }

    private void addListener() {
        courseCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on close does nothing: no logging and no callback.
                // The current playing index is passed so the caller can sync its own selection.
                if (courseShowAllListener != null) {
                    CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_037();
                    CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_045();
                    courseShowAllListener.onCloseListener(adapter.getPlayingIndex());
                }
            }
        });
        adapter.setOnItemClickListener(new CtBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                CtLiteracyChapterDetailEntity data = adapter.getItemAt(position);
                // This click log is sent before the debounce check, so rapid repeat taps are still
                // logged.
                CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_010(data.getItemId(), "2");
                long currentTimeMillis = System.currentTimeMillis();
                // The comparison is strict, so a second tap exactly MIN_CLICK_DELAY_TIME later is
                // still ignored; ignored taps also leave lastClickTime unchanged.
                if (currentTimeMillis - lastClickTime > VideoDetailConstants.MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTimeMillis;
                    if (data.isCanPlay()) {
                        //是否有播放权限
                        if (1 != data.getChapterStatus()) {
                            // A login check only applies to chapters whose video source equals
                            // VIDEO_SOURCE_12; other sources skip straight to the reload check.
                            boolean needLogin = CtLiteracyChapterDetailEntity.VIDEO_SOURCE_12.equals(data.getVideoSource());
                            if (needLogin) {
                                boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
                                adapter.setAlreadyLogin(alreadyLogin);
                                if (!alreadyLogin) {
                                    // Highlights the tapped chapter before the login screen opens.
                                    // The login callback only refreshes the login flag and does
                                    // not start playback, so the user must tap again after logging
                                    // in.
                                    adapter.setPlayingIndex(position);
                                    adapter.notifyDataSetChanged();
                                    CtVideoDetailLogin.openLogin(getContext(), data, new LoginCallBack() {
                                        @Override
                                        public void onLogin() {
                                            adapter.setAlreadyLogin(true);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                    return;
                                }
                            }
                            // When the view model reports it is reloading for this chapter, the
                            // panel only highlights and scrolls, and leaves playback to that
                            // reload.
                            boolean reLoadData = CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext()).reLoadData(data);
                            if (!reLoadData) {
                                // A graduation chapter opens its jump target in a new screen and
                                // does not move the playing highlight.
                                if (data.isGraduateStatus()) {
                                    //当前毕业课
                                    scrollToPosition(position);
                                    ItemJumpMgr.startActivity((Activity) getContext(), viewHolder.itemView, data.getItemJumpMsg());
                                } else {
                                    scrollToPosition(position);
                                    adapter.setPlayingIndex(position);
                                    adapter.notifyDataSetChanged();
                                    if (courseShowAllListener != null) {
                                        // The listener hears about the chapter before the player
                                        // helper changes plans.
                                        courseShowAllListener.onItemListener(data, position);
                                    }
                                    playVideo(data);
                                }
                            } else {
                                scrollToPosition(position);
                                adapter.setPlayingIndex(position);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            XesToastUtils.showToast("当前视频暂未上线哦");
                        }
                    } else {
                        // Purchase path for chapters without play permission. It stores the
                        // chapter for the login flow and then calls showBuy directly, so
                        // playerHelper must already be set. It returns early and skips the two
                        // logs at the end of the handler.
                        CtVideoDetailLogin.getInstance((FragmentActivity) getContext()).setBean(data);
                        playerHelper.showBuy(courseId, data.getName());
                        adapter.setPlayingIndex(position);
                        adapter.notifyDataSetChanged();
                        scrollToPosition(position);
                        return;
                    }
                    // Reached by every debounced click on a playable chapter except the login
                    // redirect, including the status-1 toast case.
                    CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_040();
                    CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_043();
                }
            }
        });
    }

    /**
     * Does nothing when no player helper has been set.
     */
    private void playVideo(CtLiteracyChapterDetailEntity data) {
        if (playerHelper != null) {
            playerHelper.changePlan(data);
        }
    }


    /**
     * 章节数据
     *
     * @param chapterInfoEntity 视频信息
     * @param playIndex         播放的位置
     */
    public void setChapterInfo(CtLiteracyChapterInfoEntity chapterInfoEntity, int playIndex) {
        // A null entity leaves the panel showing whatever it held before.
        if (chapterInfoEntity == null) {
            return;
        }
        CtLiteracyChapterChildTitleEntity title = chapterInfoEntity.getTitle();
        boolean play = chapterInfoEntity.isPlay();
        if (title != null) {
            courseTitle.setText(title.getMainTitle());
            // In play mode the point and count labels are hidden; the other branch only sets the
            // count text and does not change their visibility.
            if (play) {
                coursePoint.setVisibility(View.GONE);
                courseNum.setVisibility(View.GONE);
            } else {
                courseNum.setText(title.getAssistTitle());
            }
        }

        entityList = chapterInfoEntity.getList();
        // An empty or null chapter list leaves the adapter data, playing index and page strip as
        // they were.
        if (entityList != null && entityList.size() > 0) {
            adapter.setPlayingIndex(playIndex);
            if (!play) {
                // This dereferences jsonParam, so setJsonParam must be called before non-play
                // chapter info arrives.
                boolean needLogin = CtLiteracyChapterDetailEntity.VIDEO_SOURCE_12.equals(jsonParam.getVideoSource());
                if (needLogin) {
                    boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
                    adapter.setAlreadyLogin(alreadyLogin);
                }
            }
            adapter.setData(entityList);
            // A negative playIndex is accepted here but scrollToPosition ignores it.
            scrollToPosition(playIndex);
            //设置分页
            setAlbumPage(play, playIndex);
        }
    }

    /**
     * 需要分页视图呢
     *
     * @param isPlay 播放
     */
    private void setAlbumPage(boolean isPlay, int playIndex) {
        // Pages are built only in play mode and only for more than 20 chapters. For example, 45
        // chapters give pages [0,19] and [20,39] from the loop, then a remainder page [40,45]
        // flagged true. Exactly 40 chapters give two pages and no flagged page.
        if (isPlay) {
            List<AlbumPageBean> lists = new ArrayList<>();
            CtDetailLog.getInstance((FragmentActivity) getContext()).show_12_03_040();
            CtDetailLog.getInstance((FragmentActivity) getContext()).show_12_03_043();
            if (entityList.size() > 20) {
                rvAlbumPage.setVisibility(View.VISIBLE);
                int num = entityList.size() / 20;
                for (int i = 0; i < num; i++) {
                    lists.add(new AlbumPageBean(i * 20, i * 20 + 20 - 1, false));
                }
                if (entityList.size() % 20 != 0) {
                    int right = entityList.size();
                    // The remainder page's right bound is the list size, one past the last index.
                    // showHideList's inclusive check therefore still shows items 40 to 44 in the
                    // 45-item example.
                    lists.add(new AlbumPageBean(num * 20, right, true));
                }
                // Each call builds a new page adapter and listeners, replacing any earlier strip
                // state.
                CtVideoAlbumPageAdapter ctVideoAlbumPageAdapter = new CtVideoAlbumPageAdapter(lists, playIndex);
                rvAlbumPage.setAdapter(ctVideoAlbumPageAdapter);
                rvAlbumPage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                ctVideoAlbumPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_042();
                        // Marks the tapped page as selected in the strip, then filters the chapter
                        // list to that page's range.
                        ctVideoAlbumPageAdapter.setPosition(position);
                        AlbumPageBean data = (AlbumPageBean) adapter.getData().get(position);
                        showHideList(data.left, data.right);
                    }
                });

                ctVideoAlbumPageAdapter.setAlbumPageListener(new CtVideoAlbumPageAdapter.AlbumPageListener() {
                    @Override
                    public void refreshAllCourseList(int index, int left, int right) {
                        // The page adapter can trigger the same range filtering on its own; the
                        // index argument is not used here.
                        showHideList(left, right);
                    }
                });
            } else {
                rvAlbumPage.setVisibility(View.GONE);
            }
        } else {
            rvAlbumPage.setVisibility(View.GONE);
        }
    }


    /**
     * 显示对应区间的课程，隐藏其他
     *
     * @param left  左
     * @param right 右
     */
    public void showHideList(int left, int right) {
        if (entityList != null && entityList.size() > 0) {
            // Both bounds are inclusive, so left 20 and right 39 show exactly 20 chapters. If the
            // playing index is 25 the list then scrolls to 25; if it is 5 it scrolls to the page
            // start, 20.
            for (int i = 0; i < entityList.size(); i++) {
                if (i >= left && i <= right) {
                    entityList.get(i).setShow(true);
                } else {
                    entityList.get(i).setShow(false);
                }
            }
            //当前播放对应集合在left和right的中间，滚动到播放的地方，如果不是，默认滚动最上边
            if (left <= adapter.getPlayingIndex() && right >= adapter.getPlayingIndex()) {
                scrollToPosition(adapter.getPlayingIndex());
            } else {
                scrollToPosition(left);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Loads the data before becoming visible so the first layout already holds the new chapters.
     * isShow turns true at once, which makes a close animation still running skip its hide step.
     */
    public void showView(CtLiteracyChapterInfoEntity chapterEntity, int playIndex) {
        setChapterInfo(chapterEntity, playIndex);
        setVisibility(View.VISIBLE);
        showAnim();
        isShow = true;
        buryShow();
    }

    /**
     * Visibility only turns GONE, and the comment view only comes back, when the close animation
     * ends.
     */
    public void hideView() {
        closeAnim();
        isShow = false;
    }


    public void setPlayerControlHelper(PlayerControlHelper playerHelper) {
        this.playerHelper = playerHelper;
    }

    /**
     * Ignored while the panel is hidden. It swaps in the new list without resetting the playing
     * index, the page strip or the per-item show flags.
     */
    public void refreshData(CtLiteracyChapterInfoEntity chapterEntity) {
        if (isShow) {
            if (chapterEntity == null) {
                return;
            }
            entityList = chapterEntity.getList();
            adapter.setData(entityList);
        }
    }


    /**
     * Steps the highlight forward while the panel is shown. A normal chapter moves +1. A
     * graduation chapter moves +1 when finished and +1 more when another graduation chapter
     * follows, so a finished one with a next graduation chapter jumps +2.
     */
    public void switchNext(boolean isGraduate, boolean isHaveNextGraduate, boolean isFinish) {
        if (isShow) {
            int position = adapter.getPlayingIndex();
            if (!isGraduate) {
                position = position + 1;
            } else {
                if (isFinish) {
                    position = position + 1;
                }
            }
            if (isGraduate && isHaveNextGraduate) {
                position = position + 1;
            }
            // Clamps the step to the last item. With 10 items and playing index 9, a normal step
            // gives 10, which becomes 9. With an empty adapter the result is -1, which is still
            // stored as the playing index while the scroll is skipped.
            if (position >= adapter.getItemCount()) {
                position = adapter.getItemCount() - 1;
            }
            scrollToPosition(position);
            adapter.setPlayingIndex(position);
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * courseType is ignored; a null or empty id is stored as "", which the purchase path passes to
     * showBuy.
     */
    public void setCourseIdAndType(String courseId, String courseType) {
        this.courseId = TextUtils.isEmpty(courseId) ? "" : courseId;
    }

    private void scrollToPosition(final int position) {
        // Negative positions are dropped silently.
        if (position < 0) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (manager != null) {
                    if (recyclerView != null) {
                        // Offset 0 puts the target item at the top of the list instead of only
                        // bringing it into view.
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
    }

    private void buryShow() {
        CtDetailLog.getInstance((FragmentActivity) getContext()).show_12_03_005();
    }


    private void showAnim() {
        // Waits for the next layout pass so getHeight returns the measured height after the view
        // has just become visible. The animation starts one full height below and slides up to 0.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(CtLiteracyShowAllCourseView.this, "translationY", getHeight(), 0);
                animator.setDuration(300);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                // Removes itself so the slide-in runs once per showView call rather than on every
                // later layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                findCommentAndShow(false);
            }
        });
    }

    public void findCommentAndShow(boolean isShow) {
        // Looks up the comment view in the hosting activity by id; if the activity has no such
        // view, nothing changes.
        View isViewCancel = ((FragmentActivity) getContext()).findViewById(R.id.include_ct_video_course_detail_comment);
        if (isViewCancel != null) {
            isViewCancel.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * 监听全屏状态变化，展示中时隐藏留言
     */
    private void getVerticalFullScreen(FragmentActivity context) {
        // Whenever the fullscreen value changes while the panel is shown, the comment view is
        // hidden again, since other code may have made it visible. The Boolean value itself is not
        // read.
        CtVideoClassDetailViewModel.getInstance(context).isFullScreen.observe(context, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean aBoolean) {
                if (CtLiteracyShowAllCourseView.this.isShow) {
                    findCommentAndShow(false);
                }
            }
        });
    }


    private void closeAnim() {
        // Slides down by the current height, so the panel ends just below its own bottom edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(CtLiteracyShowAllCourseView.this, "translationY", 0, getHeight());
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skipped if the panel was shown again meanwhile.
                if (isShow) {
                    return;
                }
                setVisibility(View.GONE);
                // The comment view comes back only after the panel has finished sliding away.
                findCommentAndShow(true);
            }
        });
        animator.start();
    }


    /**
     * 销毁所有回调的延迟任务
     */
    public void onDestroy() {
        // Drops only the pending scroll runnables; running animators and the LiveData observer are
        // not touched.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * onCloseListener receives the playing index at close time. onItemListener fires only for
     * playable, non-graduation chapters that the view model did not reload, before the plan
     * change.
     */
    public interface CourseShowAllListener {

        void onCloseListener(int current);

        void onItemListener(CtLiteracyChapterDetailEntity chapterInfoEntity, int index);

    }

    public void setCourseShowAllListener(CourseShowAllListener courseShowAllListener) {
        this.courseShowAllListener = courseShowAllListener;
    }
}

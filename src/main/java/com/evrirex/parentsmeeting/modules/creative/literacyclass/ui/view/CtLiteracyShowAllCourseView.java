/*
 * Shows a chapter's lessons as a list panel that slides up over the host screen. showView fills
 * the adapter, marks the playing row, scrolls to it and slides the panel up from its own height,
 * hiding the host's comment area. hideView slides the panel down and restores that area. A tap on
 * a row moves the adapter's playing index, rebinds the old and new rows, tells the listener and
 * switches the player plan, keeping the plan id in the static CtCommonConfigEntity.planId. Scrolls
 * are posted to a main-thread handler, which onDestroy clears.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view;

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
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.adapter.CtLiteracyShowAllCourseAdapter;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtCommonConfigEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterChildTitleEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.PlayerControlHelper;

import java.util.List;

public class CtLiteracyShowAllCourseView extends RelativeLayout {

    /**
     * Log tag, used only by the playVideo log line.
     */
    private static final String TAG = "CtLiteracyCoursePresent";
    private ImageView courseCloseIv;
    private RecyclerView recyclerView;
    private TextView courseTitle, courseNum;

    private CenterLayoutManager manager;
    private CtLiteracyShowAllCourseAdapter adapter;
    private List<CtLiteracyChapterDetailEntity> entityList;
    private CourseShowAllListener courseShowAllListener;
    private PlayerControlHelper playerHelper;

    private String courseId;
    private String courseType;

    /**
     * Set at the end of showView and cleared by hideView; refreshData, switchNext and the close
     * animation's end handler all check it.
     */
    private boolean isShow = false;
    /**
     * One empty State object, reused for every smoothScrollToPosition call.
     */
    private RecyclerView.State state;
    /**
     * Bound to the main looper, so posted scrolls run on the UI thread in a later message, after
     * the current call has returned.
     */
    private Handler handler;

    public CtLiteracyShowAllCourseView(Context context) {
        this(context, null);
    }

    public CtLiteracyShowAllCourseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtLiteracyShowAllCourseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        state = new RecyclerView.State();
        handler = new Handler(Looper.getMainLooper());

        // Inflating with this view as the root attaches the layout's children directly, so
        // initView can find them through the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.ct_literacy_view_show_all_course, this);

        initView(view);

        addListener();
    }

    private void initView(View view) {
        courseCloseIv = view.findViewById(R.id.all_course_close);
        recyclerView = view.findViewById(R.id.all_course_rv);
        courseTitle = view.findViewById(R.id.all_course_tip);
        courseNum = view.findViewById(R.id.all_course_tip_num);
        manager = new CenterLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new CtLiteracyShowAllCourseAdapter(getContext());

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void addListener() {
        //关闭
        courseCloseIv.setOnClickListener(v -> {
            if (courseShowAllListener != null) {
                courseShowAllListener.onCloseListener();
            }
        });

        //item点击事件
        adapter.setOnItemClickListener((holder, pos) -> {
            CtLiteracyChapterDetailEntity entity = adapter.getItemAt(pos);

            //状态为1时，不处理任何事件
            if (TextUtils.equals(String.valueOf(entity.getCardStatus()), "1")) {
                return;
            }

            // Read before anything changes, so the old row can be rebound and reported to
            // tracking.
            int prePos = adapter.getPlayingIndex();

            //埋点
            buryClickItem(pos, prePos);

            //同一个，不处理任何事件
            if (pos == prePos) {
                return;
            }

            // Graduate rows only scroll and open a new screen through ItemJumpMgr. The playing
            // index, the listener and the player stay unchanged. The context must be an Activity
            // for the cast.
            if (entity.isGraduateStatus()) {
                //跳转点击事件
                scrollToPosition(pos);
                ItemJumpMgr.startActivity((Activity) getContext(), holder.itemView, entity.getItemJumpMsg());
                return;
            }

            scrollToPosition(pos);
            //切换到当前播放item
            adapter.setPlayingIndex(pos);
            // Only the two affected rows are rebound: payload 1 for the row that was playing and
            // payload 2 for the row now playing.
            adapter.notifyItemChanged(prePos, 1);
            adapter.notifyItemChanged(pos, 2);

            if (courseShowAllListener != null) {
                //item点击事件
                courseShowAllListener.onItemListener(entity, pos);
            }

            //播放视频
            playVideo(entity.getId());
        });
    }

    /**
     * The helper is optional, but the plan id is always stored in the static field, and buryShow
     * later reads it from there.
     */
    private void playVideo(String planId) {
        if (playerHelper != null) {
            Loger.d(TAG, "playVideo: id = " + planId);
            playerHelper.changePlan(planId);
        }

        CtCommonConfigEntity.planId = planId;
    }

    /**
     * 显示View
     *
     * @param entity   完整的数据实体类
     * @param playPosi 正在播放的item的position
     */
    public void showView(CtLiteracyChapterInfoEntity entity, int playPosi) {
        // A null entity leaves the panel in its current state.
        if (entity == null) {
            return;
        }

        CtLiteracyChapterChildTitleEntity titleEntity = entity.getTitle();
        if (titleEntity != null) {
            courseTitle.setText(titleEntity.getMainTitle());
            courseNum.setText(titleEntity.getAssistTitle());
        }

        // Made visible before showAnim so that a layout pass happens and the layout listener fires
        // with a measured height.
        setVisibility(VISIBLE);

        entityList = entity.getList();
        // A null or empty list leaves the adapter's earlier data and playing index as they were,
        // but the panel is still shown.
        if (entityList != null && entityList.size() > 0) {
            adapter.setPlayingIndex(playPosi);
            adapter.setData(entityList);

            scrollToPosition(playPosi);
        }

        showAnim();

        isShow = true;

        buryShow();
    }

    /**
     * 隐藏View
     */
    public void hideView() {
        // isShow turns false right away, well before the animation ends, so the end handler can
        // tell whether showView was called in the meantime.
        closeAnim();

        isShow = false;
    }

    public void setPlayerControlHelper(PlayerControlHelper playerHelper) {
        this.playerHelper = playerHelper;
    }

    /**
     * 如果View显示着的，需要刷新数据
     *
     * @param entity
     */
    public void refreshData(CtLiteracyChapterInfoEntity entity) {
        // Ignored while hidden; the adapter's playing index is left as it is.
        if (isShow && entity != null) {
            entityList = entity.getList();
            adapter.setData(entityList);
        }
    }

    /**
     * 如果View显示着，需要切换位置
     */
    public void switchNext(boolean graduate, boolean haveNextWhileGraduate, boolean inFront) {
        // Works out the next row from the playing index. Not graduate: +1. Graduate and in front:
        // +1, plus 1 more if there is a next. Graduate, not in front: +0, or +1 if there is a
        // next. Example: playing 2, graduate, in front, with a next gives 4, which is then clamped
        // to the item count.
        if (isShow) {
            int playPosi = adapter.getPlayingIndex();

            //下一节
            int nextPosi;
            if (!graduate || inFront) {
                nextPosi = playPosi + 1;
            } else {
                nextPosi = playPosi;
            }

            if (graduate && haveNextWhileGraduate) {
                nextPosi += 1;
            }

            // Clamped to the last index of the items the adapter holds, e.g. 5 with 5 items
            // becomes 4.
            if (nextPosi >= adapter.getItemCount()) {
                nextPosi = adapter.getItemCount() - 1;
            }

            //切换到下一课程目录对应的课程
            scrollToPosition(nextPosi);
            adapter.setPlayingIndex(nextPosi);
            adapter.notifyItemChanged(playPosi, 1);
            adapter.notifyItemChanged(nextPosi, 2);
        }
    }

    /**
     * 是否显示中
     *
     * @return
     */
    public boolean isShow() {
        return isShow;
    }

    public void setCourseIdAndType(String courseId, String courseType) {
        // Null or empty values are stored as an empty string, so the click tracking never receives
        // null ids.
        this.courseId = TextUtils.isEmpty(courseId) ? "" : courseId;
        this.courseType = TextUtils.isEmpty(courseType) ? "" : courseType;
    }

    /**
     * 把当前item滚动
     *
     * @param posi
     */
    private void scrollToPosition(int posi) {
        // posi is captured now, but the scroll runs later on the main thread, after any data set
        // in the same call has reached the adapter.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (manager != null && recyclerView != null) {
                    manager.smoothScrollToPosition(recyclerView, state, posi);
                }
            }
        });
    }

    private void buryShow() {
        // Reads the static ids in CtCommonConfigEntity, not the courseId and courseType set
        // through setCourseIdAndType.
        CtBuryUtil.showBury(getContext().getString(R.string.find_show_03_31_006),
                CtCommonConfigEntity.courseId,
                CtCommonConfigEntity.courseType,
                CtCommonConfigEntity.planId);
    }

    /**
     * 埋点
     *
     * @param posi
     * @param prePosi
     */
    private void buryClickItem(int posi, int prePosi) {
        // If a position has no item, an empty id is reported instead of failing.
        String curId = adapter.getItemAt(posi) != null ? adapter.getItemAt(posi).getId() : "";
        String preId = adapter.getItemAt(prePosi) != null ? adapter.getItemAt(prePosi).getId() : "";
        CtBuryUtil.clickBury(getContext().getString(R.string.find_click_03_50_012),
                courseId, courseType, curId, preId);
    }

    /**
     * 展示动画
     */
    private void showAnim() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on the first layout after the panel becomes visible, so getHeight is real:
                // the panel starts one full height below its place and slides to 0 in 300 ms.
                ObjectAnimator transAnim = ObjectAnimator.ofFloat(CtLiteracyShowAllCourseView.this, "translationY", getHeight(), 0f);
                transAnim.setDuration(300);
                transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                transAnim.start();

                // Removed after the first call so that later layouts don't replay the slide-in.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The comment area is hidden as soon as the slide-in starts, and closeAnim shows
                // it again.
                findCommentAndShow(false);
            }
        });
    }

    void findCommentAndShow(boolean show) {
        // The host must be a FragmentActivity for the cast. The comment view is looked up in the
        // whole activity, and if it is absent nothing happens.
        FragmentActivity activity = (FragmentActivity) getContext();
        View view = activity.findViewById(R.id.include_ct_video_course_detail_comment);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 关闭动画
     */
    private void closeAnim() {
        // Slides from the current place down by the panel's current height. The panel stays
        // VISIBLE until the end handler runs.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(this, "translationY", 0f, getHeight());
        transAnim.setDuration(300);
        transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        transAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set to GONE only when the slide-out finishes, otherwise the panel would vanish
                // before the animation is seen. Skipped if the panel was shown again meanwhile.
                if (isShow) {
                    return;
                }
                setVisibility(GONE);

                findCommentAndShow(true);
            }
        });
        transAnim.start();
    }


    public void onDestroy() {
        if (handler != null) {
            // Drops every scroll still pending, so none runs after the host is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setCourseShowAllListener(CourseShowAllListener courseShowAllListener) {
        this.courseShowAllListener = courseShowAllListener;
    }

    /**
     * onCloseListener fires only from the close button; the view doesn't hide itself, so the host
     * decides when to call hideView. onItemListener fires only for taps that change the playing
     * row on a non-graduate card whose status is not 1.
     */
    public interface CourseShowAllListener {
        /**
         * 关闭事件
         */
        void onCloseListener();

        /**
         * 点击item事件
         *
         * @param entity
         * @param pos
         */
        void onItemListener(CtLiteracyChapterDetailEntity entity, int pos);
    }
}

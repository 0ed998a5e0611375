/*
 * Shows a horizontal strip of chapter items and tracks which one is "playing" through the
 * adapter's playing index. When that index moves, it asks a PlayerControlHelper to switch plans.
 * fileData loads the list and finds the item whose id matches the given plan id, then either marks
 * and plays it or reports it as not found; refreshData and switchNext later replace the list or
 * move the index. A one-time graduation tip is controlled by a SharedPreferences flag, which
 * showPopWindow sets as soon as it decides to show the tip. Scrolls and the tip display are posted
 * to a main-looper Handler, which destroy clears; setPlayerControlHelper must be called before
 * fileData for the first play to reach the helper.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.Itemdecoration.CtLiteracyDetailCoursePresentationItemDecoration;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.adapter.CtLiteracyDetailCoursePresentationAdapter;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtCommonConfigEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterChildTitleEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.PlayerControlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 识字课程详情页课程陈列视图
 * 包含 标题 recyclerView 查看全部按钮
 */
public class CtLiteracyCoursePresentationView extends RelativeLayout implements View.OnClickListener {

    /**
     * Log tag used by playVideo.
     */
    private static final String TAG = "CtLiteracyCoursePresent";

    private TextView titleTv;
    private TextView subTitleTv;
    private TextView showMoreTv;
    private ImageView showMoreIv;
    private RecyclerView recyclerView;
    /**
     * Kept as a field so scrollToPosition can call its smoothScrollToPosition directly.
     */
    private CenterLayoutManager manager;

    private CtLiteracyDetailCoursePresentationAdapter adapter;
    private CoursePresentationListener coursePresentationListener;

    /**
     * Starts empty so getTotalCount and the bury helpers work before fileData runs; fileData and
     * refreshData replace it with the entity's own list, which is the list handed to the adapter.
     */
    private List<CtLiteracyChapterDetailEntity> entityList;
    /**
     * A single State object reused for every smoothScrollToPosition call; it is separate from the
     * RecyclerView's own layout state.
     */
    private RecyclerView.State state = new RecyclerView.State();
    /**
     * Main-thread handler shared by scrollToPosition and showPopWindow; posting moves their work
     * to a later message, so it runs after the rest of the current call.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first showPopWindow call that gets past its checks, then reused.
     */
    private CtLiteracyGraduationTipWindow popWindow;

    /**
     * Normalised to "" by setCourseIdAndType and read only by the two bury methods, together with
     * courseType.
     */
    private String courseId;
    private String courseType;

    /**
     * May stay null; playVideo and notFound then skip their helper calls.
     */
    private PlayerControlHelper playerControlHelper;

    public CtLiteracyCoursePresentationView(Context context) {
        this(context, null);
    }

    public CtLiteracyCoursePresentationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtLiteracyCoursePresentationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout directly into this RelativeLayout, so
        // the returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ct_literacy_detail_course_presentation, this);
        entityList = new ArrayList<>();

        // initView must run first, because initListener registers on showMoreTv, showMoreIv and
        // the adapter created there.
        initView(context, view);
        initListener();
    }

    public void setPlayerControlHelper(PlayerControlHelper playerControlHelper) {
        this.playerControlHelper = playerControlHelper;
    }

    private void initView(Context context, View view) {
        titleTv = view.findViewById(R.id.tv_course_presentation_title);
        subTitleTv = view.findViewById(R.id.tv_course_presentation_subtitle);
        showMoreTv = view.findViewById(R.id.tv_course_presentation_see_all);
        showMoreIv = view.findViewById(R.id.tv_course_more_iv);
        recyclerView = view.findViewById(R.id.recyclerView);

        // 10dp of spacing, converted to pixels, given to the item decoration.
        CtLiteracyDetailCoursePresentationItemDecoration decoration = new CtLiteracyDetailCoursePresentationItemDecoration(XesDensityUtils.dp2px(10f));
        recyclerView.addItemDecoration(decoration);

        adapter = new CtLiteracyDetailCoursePresentationAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Horizontal, not reversed; centring on scroll comes from this CenterLayoutManager.
        manager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
    }

    private void initListener() {
        showMoreTv.setOnClickListener(this);
        showMoreIv.setOnClickListener(this);
        // A click on an item whose cardStatus is "1" does nothing and sends no bury event. Any
        // other click is buried first, and a click on the already playing item stops there. A
        // graduation item is scrolled to and its jump target opened, but the playing index stays
        // the same. For any other item the index moves, the old and new rows are partly rebound,
        // and the new plan is played.
        adapter.setOnItemClickListener(new CtBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {

                CtLiteracyChapterDetailEntity entity = adapter.getItemAt(position);
                // String.valueOf lets the status be compared as text whatever type getCardStatus
                // returns.
                String cardStatus = String.valueOf(entity.getCardStatus());
                // Read before any change, so the bury event and notifyItemChanged(curIndex) both
                // refer to the previously playing item.
                int curIndex = adapter.getPlayingIndex();
                if (!TextUtils.equals(cardStatus, "1")) {//当前条目未被锁定 可播放
                    buryClickItem(position, curIndex);
                    if (position == curIndex) {//点击的是正在播放的item
                        return;
                    }
                    if (entity.isGraduateStatus()) {//如果是毕业考
                        scrollToPosition(position);
                        // The context is cast to Activity, so graduation clicks require the view
                        // to be hosted with an Activity context.
                        ItemJumpMgr.startActivity((Activity) getContext(), holder.itemView, entity.getItemJumpMsg());
                    } else {
                        adapter.setPlayingIndex(position);
                        scrollToPosition(position);
                        // Payload 1 for the old row and payload 2 for the new row let the adapter
                        // rebind only these two rows.
                        adapter.notifyItemChanged(curIndex, 1);
                        adapter.notifyItemChanged(position, 2);
                        playVideo(entity.getId());
                    }
                }
            }
        });

    }

    /**
     * data must be non-null. Without chapter info nothing changes, and the title texts are set
     * only when a title exists. An empty list hides the see-all text and arrow and leaves the
     * adapter's data untouched. Otherwise the first item whose id equals planId becomes the
     * playing item: ids [a, b, c] with planId b give position 1, while planId z leaves position at
     * 3 (the size) and goes to notFound.
     */
    public void fileData(String planId, CtLiteracyDetailHeadReturnData data) {
        CtLiteracyChapterInfoEntity chapterInfoData = data.getChapterInfo();
        if (chapterInfoData == null) {
            return;
        }
        CtLiteracyChapterChildTitleEntity title = chapterInfoData.getTitle();
        if (title != null) {
            titleTv.setText(title.getMainTitle());
            subTitleTv.setText(title.getAssistTitle());
            showMoreTv.setText(title.getRightTitle());
        }
        // A null list is swapped for an empty one, so the empty branch below handles both cases.
        entityList = chapterInfoData.getList() != null ? chapterInfoData.getList() : new ArrayList<CtLiteracyChapterDetailEntity>();
        if (entityList == null || entityList.size() <= 0) {
            showMoreTv.setVisibility(GONE);
            showMoreIv.setVisibility(GONE);
        } else {
            int size = entityList.size();
            // The list size serves as the "not found" value, because valid positions run from 0 to
            // size-1.
            int playPosition = size;
            for (int i = 0; i < size; i++) {
                CtLiteracyChapterDetailEntity entity = entityList.get(i);
                String infoId = entity.getId();
                if (TextUtils.equals(infoId, planId)) {//识字陈列中找到了对应的内容
                    playPosition = i;
                    break;
                }
            }
            if (playPosition < size) {//陈列中找到了
                adapter.setPlayingIndex(playPosition);
                // The playing index is set before setData, so the first bind already marks the
                // playing row.
                adapter.setData(entityList);
                // When the tip is due, showPopWindow scrolls to the graduation item instead of the
                // playing one; the tip's dismiss callback later scrolls back to the playing index.
                int index = showPopWindowIndex(entityList);
                if (index == -1) {
                    scrollToPosition(playPosition);
                } else {
                    // Passing false means the caller has not shown the tip, so only the stored
                    // flag can still block it.
                    showPopWindow(false, index);
                }
                // The matched item is played even while the tip is showing.
                playVideo(entityList.get(playPosition).getId());
            } else {//陈列中没有找到
                // Neither the adapter data nor the playing index is set on this path; the helper
                // handles the not-found case.
                notFound();
            }
        }
    }

    /**
     * 将毕业考展示提示所在index找出 拿到该位置后需要先看看提示展示过没有？
     */
    private int showPopWindowIndex(List<CtLiteracyChapterDetailEntity> entityList) {
        // Scans for the first graduation item, with the list size again meaning none was found.
        int size = entityList.size();
        int index = size;
        for (int i = 0; i < size; i++) {
            CtLiteracyChapterDetailEntity entity = entityList.get(i);
            if (!entity.isGraduateStatus()) {
                continue;
            }
            index = i;
            break;
        }
        // Example: items [normal, normal, graduate] give index 2, which is returned only if the
        // stored flag is unset; with no graduation item, index stays 3 and -1 is returned.
        if (index >= size) {//未找到毕业考
            return -1;
        }
        // Uses the same preferences file and key that showPopWindow writes, so after the first
        // display fileData stops selecting the tip.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("CT_LITERACY", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("CT_LITERACY_POP_WINDOW_SHOW", false)) {//之前播放过不再显示
            return -1;
        }
        return index;
    }

    /**
     * 刷新陈列数据
     */
    public void refreshData(CtLiteracyChapterInfoEntity infoData) {
        // A null entity or null list keeps the current data; in every case the playing index is
        // left unchanged.
        if (infoData != null && infoData.getList() != null) {
            entityList = infoData.getList();
            adapter.setData(entityList);
        }
    }

    /**
     * 切换到下一个条目，需要时播放对应视频
     */
    public void switchNext(boolean isGraduate, boolean gradeResult, boolean isEnd) {

        // Worked cases with playing index 2. Not graduate: 3, played. Graduate with isEnd false
        // and gradeResult false: stays 2, not played. Graduate with isEnd false and gradeResult
        // true: 3, played. Graduate with isEnd true and gradeResult true: 4, played. Graduate with
        // isEnd true and gradeResult false: 3, not played.
        int curIndex = adapter.getPlayingIndex();
        int nextIndex = curIndex;
        if ((!isGraduate) || (isGraduate && isEnd)) {
            nextIndex = curIndex + 1;
        }
        if (isGraduate && gradeResult) {
            nextIndex = nextIndex + 1;
        }
        // Clamps to the last item, so the playing index stays on the final entry; for example,
        // size 4 with nextIndex 4 gives 3.
        if (nextIndex >= entityList.size()) {
            nextIndex = entityList.size() - 1;
        }
        adapter.setPlayingIndex(nextIndex);
        // Rebinds every row after the index moves; the two partial notifies below then send
        // payloads for the old and new rows.
        adapter.notifyMyDataSetChanged();

        scrollToPosition(nextIndex);
        adapter.notifyItemChanged(curIndex, 1);
        adapter.notifyItemChanged(nextIndex, 2);
        // Same as !isGraduate || gradeResult.
        if (!isGraduate || (isGraduate && gradeResult)) {
            playVideo(entityList.get(nextIndex).getId());
        }
    }

    /**
     * Returns early if the stored flag is set or the caller passes isShowed true. Otherwise it
     * scrolls to index, and on a later main-thread message shows the tip 16dp in from the strip's
     * left edge with its bottom 4dp above the strip's top. The flag is written at once, before the
     * posted display runs, so later calls return early.
     */
    public void showPopWindow(boolean isShowed, int index) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("CT_LITERACY", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("CT_LITERACY_POP_WINDOW_SHOW", false)) {
            return;
        }
        if (isShowed) {
            return;
        }
        if (popWindow == null) {
            popWindow = new CtLiteracyGraduationTipWindow(getContext());
        }
        scrollToPosition(index);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The height measured when the window was built; subtracting it places the tip
                // above the strip instead of over it.
                int windowHeight = popWindow.getWindowHeight();
                popWindow.showPopWindow(recyclerView, XesDensityUtils.dp2px(16f), -recyclerView.getHeight() - XesDensityUtils.dp2px(4f) - windowHeight, new CtLiteracyGraduationTipWindow.TipDismissListener() {
                    @Override
                    public void onDismissEvent() {
                        // Runs whenever the tip's dismiss runs, moving the strip back to the
                        // playing item.
                        scrollToPosition(adapter.getPlayingIndex());
                    }
                });
            }
        });
        // apply writes to disk in the background, but the next getBoolean already sees the new
        // value.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("CT_LITERACY_POP_WINDOW_SHOW", true);
        editor.apply();
    }

    /**
     * Takes an index supplied from outside, scrolls to it and rebinds all rows; no video is played
     * here.
     */
    public void upDataPlayingIndex(int serverIndex) {
        adapter.getPlayingIndex();
        adapter.setPlayingIndex(serverIndex);
        scrollToPosition(serverIndex);
        adapter.notifyMyDataSetChanged();
    }

    /**
     * Returns 0 only when the adapter is missing, and the constructor always creates one.
     */
    public int getPlayingIndex() {
        if (adapter != null) {
            return adapter.getPlayingIndex();
        }
        return 0;
    }

    public int getTotalCount() {
        return entityList.size();
    }

    /**
     * Returns the list held here itself, not a copy.
     */
    public List<CtLiteracyChapterDetailEntity> getEntityList() {
        return entityList;
    }

    /**
     * 拿到当前条目
     */
    public CtLiteracyChapterDetailEntity getCurChapterEntity() {
        // Returns a new empty entity instead of null when the list is empty.
        if (entityList != null && entityList.size() > 0) {
            return entityList.get(adapter.getPlayingIndex());
        }

        return new CtLiteracyChapterDetailEntity();
    }

    /**
     * @param courseId 课程id
     * @param type     课程类型
     */
    public void setCourseIdAndType(String courseId, String type) {
        // Null or empty inputs become "", so the bury calls never receive null for these two
        // values.
        this.courseId = TextUtils.isEmpty(courseId) ? "" : courseId;
        this.courseType = TextUtils.isEmpty(type) ? "" : type;
    }


    /**
     * Implemented by the host to react to a tap on the see-all text or its arrow.
     */
    public interface CoursePresentationListener {

        void onShowMoreListener();
    }

    public void setCoursePresentationListener(CoursePresentationListener coursePresentationListener) {
        this.coursePresentationListener = coursePresentationListener;
    }

    /**
     * CtCommonConfigEntity.planId is updated even when no helper is set, so it always holds the
     * last requested plan id.
     */
    private void playVideo(String id) {
        if (playerControlHelper != null) {
            Loger.d(TAG, "playVideo: id = " + id);
            playerControlHelper.changePlan(id);
        }
        CtCommonConfigEntity.planId = id;
    }


    /**
     * With no helper set, a missing plan has no effect.
     */
    private void notFound() {
        if (playerControlHelper != null) {
            playerControlHelper.handFirstNotFindPlan();
        }
    }


    @Override
    public void onClick(View v) {
        // The listener is optional, but every see-all tap sends the bury event.
        if (v == showMoreTv || v == showMoreIv) {
            if (coursePresentationListener != null) {
                coursePresentationListener.onShowMoreListener();
            }
            //埋点
            buryShowAllCourse();
        }
    }

    /**
     * 埋点
     */
    private void buryShowAllCourse() {
        // playingId stays "" when the list is empty.
        String playingId = "";
        if (entityList != null && entityList.size() > 0) {
            CtLiteracyChapterDetailEntity clickItem = entityList.get(adapter.getPlayingIndex());
            playingId = clickItem.getId();
        }
        CtBuryUtil.clickBury(
                getContext().getString(R.string.find_click_03_50_010),
                courseId, courseType, playingId);
    }

    /**
     * 埋点
     */
    private void buryClickItem(int clickPosition, int curPosition) {
        // Each id stays "" when the adapter returns null for that position.
        String clickItemId = "";
        String curItemId = "";
        if (adapter.getItemAt(clickPosition) != null) {
            clickItemId = adapter.getItemAt(clickPosition).getId();
        }
        if (adapter.getItemAt(curPosition) != null) {
            curItemId = adapter.getItemAt(curPosition).getId();
        }
        CtBuryUtil.clickBury(
                getContext().getString(R.string.find_click_03_50_011),
                courseId, courseType, clickItemId, curItemId);
    }

    /**
     * 居中显示
     */
    private void scrollToPosition(final int position) {
        // Because the scroll is posted, it runs after any notifyItemChanged calls that follow it
        // in the same method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (manager != null && recyclerView != null) {
                    manager.smoothScrollToPosition(recyclerView, state, position);
                }
            }
        });
    }


    /**
     * 释放资源
     */
    public void destroy() {
        // Drops pending scrolls and tip displays so none run after teardown; a tip that is already
        // open is not dismissed here.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

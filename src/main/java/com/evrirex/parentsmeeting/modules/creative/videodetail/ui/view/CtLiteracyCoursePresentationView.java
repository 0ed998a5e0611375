/*
 * Shows a course's chapters as a horizontal list under a header bar and decides which chapter the
 * player should show. fileData does the first bind: it marks chapters playable from the purchase
 * type, picks a simple or a presentation adapter depending on missing thumbnails, attaches the
 * click rules (debounce, same chapter, purchase, online status, login) and selects the starting
 * chapter from playCourseId or itemId. Later calls such as reLoad, switchNext, upDataPlayingIndex
 * and the view-model observers move the adapter's playing index and hand chapters to
 * PlayerControlHelper. The adapter only exists after fileData has run, so those later calls depend
 * on it. The context is cast to FragmentActivity throughout, so the host must be one.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.AppBll;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.adapter.BaseCtLiteracyDetailCourseAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.adapter.CtLiteracyDetailCoursePresentationAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.adapter.CtLiteracyDetailCourseSimpleAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterChildTitleEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoDetailConstants;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoDetailLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 课程概述
 */
public class CtLiteracyCoursePresentationView extends RelativeLayout {
    private static final String TAG = "CtLiteracyCoursePresentationView";
    Logger logger = LoggerFactory.getLogger(TAG);

    private LinearLayout barLayout;
    private TextView titleTv;// 课程概述
    private TextView subTitleTv;// 根据标题确定中间分割线内容
    private TextView tvCoursePoint;// 分割小圆点
    private TextView showMoreTv;// 根据标题确定右侧文本内容。
    private ImageView showMoreIv;// 根据标题确定右侧箭头图
    private RelativeLayout rlCoursePresentationRoot;
    private RecyclerView recyclerView;// 课程列表
    private BaseCtLiteracyDetailCourseAdapter adapter;
    /**
     * Chapter list last bound by fileData, refreshData or reLoad; switchNext and
     * getCurChapterEntity index into it with the adapter's playing index.
     */
    private List<CtLiteracyChapterDetailEntity> entityList;
    /**
     * One reused State object, passed to the layout manager's smoothScrollToPosition in
     * scrollToPosition.
     */
    private RecyclerView.State state;
    /**
     * Main-thread handler that runs the delayed scroll steps; destroy clears it.
     */
    private Handler handler;
    /**
     * Target of the most recent scrollToPosition call; a delayed smooth scroll runs only while it
     * still matches.
     */
    private int scrollPos;
    private PlayerControlHelper playerControlHelper;
    /**
     * Time of the last accepted item click, from System.currentTimeMillis, used to drop clicks
     * that come within MIN_CLICK_DELAY_TIME.
     */
    private long lastClickTime = 0;
    private CenterLayoutManager manager;

    public CtLiteracyCoursePresentationView(Context context) {
        this(context, null);
    }

    public CtLiteracyCoursePresentationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, finds the views, sets the bar click and then observes
     * the view model's chapter info for the activity's lifecycle; the casts need a context that is
     * both a FragmentActivity and a LifecycleOwner.
     */
    public CtLiteracyCoursePresentationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = new RecyclerView.State();
        handler = AppMainHandler.getMainHandler();
        View view = LayoutInflater.from(context).inflate(R.layout.ct_video_detail_course_presentation, this);
        entityList = new ArrayList<>();
        initView(context, view);
        initListener();
        logger.setLogMethod(false);

        // Each new chapter info replaces the adapter data and relies on the adapter that fileData
        // created. When the first entry has graduate status, the adapter is marked graduate and
        // its playing index moves up by one, for example from 2 to 3.
        CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext()).chapterInfoEntityMutableLiveData.observe((LifecycleOwner) context, new Observer<CtLiteracyChapterInfoEntity>() {
            @Override
            public void onChanged(CtLiteracyChapterInfoEntity chapterInfoEntity) {
                if (chapterInfoEntity == null) {
                    return;
                }
                List<CtLiteracyChapterDetailEntity> list = chapterInfoEntity.getList();
                if (list.size() > 0 && list.get(0).isGraduateStatus()) {
                    adapter.setGraduateStatus(true);
                    adapter.setPlayingIndex(adapter.getPlayingIndex() + 1);
                }
                adapter.setData(list);
            }
        });
    }

    /**
     * Must be set before the buy and login branches of fileData and the item click run, because
     * they call it without a null check; the private play helpers below skip the call while it is
     * null.
     */
    public void setPlayerControlHelper(PlayerControlHelper playerControlHelper) {
        this.playerControlHelper = playerControlHelper;
    }

    private void initView(Context context, View view) {
        barLayout = view.findViewById(R.id.rl_course_presentation_bar);
        titleTv = view.findViewById(R.id.tv_course_presentation_title);
        subTitleTv = view.findViewById(R.id.tv_course_presentation_subtitle);
        tvCoursePoint = view.findViewById(R.id.tv_course_point);
        showMoreTv = view.findViewById(R.id.tv_course_presentation_see_all);
        showMoreIv = view.findViewById(R.id.tv_course_more_iv);
        recyclerView = view.findViewById(R.id.recyclerView);
        rlCoursePresentationRoot = view.findViewById(R.id.rl_course_presentation_root);

        // The outer edges get 8dp and each inner gap 4dp + 4dp = 8dp. A one-item list takes the
        // position 0 branch, so it gets 8dp on the left and 4dp on the right.
        final int left = XesDensityUtils.dp2px(8);
        final int mag = XesDensityUtils.dp2px(4);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Views that have no adapter position, such as ones being removed, keep zero
                // offsets.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (position == 0) {
                    outRect.left = left;
                    outRect.right = mag;
                } else if (position == (parent.getAdapter().getItemCount() - 1)) {
                    outRect.left = mag;
                    outRect.right = left;
                } else {
                    outRect.left = mag;
                    outRect.right = mag;
                }
            }
        });
        manager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Notified only from the bar click; while it is null the bar does nothing.
     */
    private CoursePresentationListener coursePresentationListener;

    private void initListener() {
        // The bar opens the full list only while the arrow is visible, which fileData sets for the
        // presentation style with more than three chapters.
        barLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coursePresentationListener != null && showMoreIv != null && showMoreIv.getVisibility() == View.VISIBLE) {
                    CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_036();
                    CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_044();
                    coursePresentationListener.onShowMoreListener();
                }
            }
        });
    }

    public void setCourseIdAndType(String courseId, String courseType) {

    }

    /*
     * 数据：列表数据
     * 根据绑定的数据展示视频播放课程
     * */
    public void fileData(String playCourseId, String itemId, CtLiteracyDetailHeadReturnData loadReturnData) {
        // Nothing is bound unless both chapter info and course info are present; loadReturnData
        // itself is dereferenced, so it must not be null.
        CtLiteracyChapterInfoEntity chapterInfoEntity = loadReturnData.getChapterInfo();
        CtLiteracyCourseInfoEntity courseInfoEntity = loadReturnData.getCourseInfo();
        if (chapterInfoEntity != null && courseInfoEntity != null) {
            // Inserts a divider line as the first child and anchors the content root below
            // creative_v_mode_line, so the list sits under it.
            addView(LayoutInflater.from(getContext()).inflate(R.layout.ct_video_mode_line_layout, this, false), 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCoursePresentationRoot.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.creative_v_mode_line);
            rlCoursePresentationRoot.setLayoutParams(layoutParams);

            CtLiteracyChapterChildTitleEntity title = chapterInfoEntity.getTitle();
            if (title != null) {
                titleTv.setText(title.getMainTitle());
                // While playing, only the main title stays; the dot, the subtitle and the
                // right-hand text are hidden.
                if (chapterInfoEntity.isPlay()) {
                    tvCoursePoint.setVisibility(GONE);
                    subTitleTv.setVisibility(GONE);
                    showMoreTv.setVisibility(GONE);
                } else {
                    subTitleTv.setText(title.getAssistTitle());
                    showMoreTv.setText(title.getRightTitle());
                }

            }
            // 课程类型
            int courseType = courseInfoEntity.getIsBuy();

            entityList = chapterInfoEntity.getList();
            if (entityList != null && entityList.size() > 0) {

                int listSize = entityList.size();
                // Graduate status comes from the first entry only and is passed to whichever
                // adapter is chosen below.
                boolean isGraduate = entityList.get(0).isGraduateStatus();

                boolean isThumbnailPath = false;
                for (int i = 0; i < listSize; i++) {
                    CtLiteracyChapterDetailEntity entity = entityList.get(i);
                    // A single non-graduate chapter without a thumbnail is enough to switch the
                    // whole list to the simple style.
                    if (!entity.isGraduateStatus() && XesStringUtils.isEmpty(entity.getThumbnailPath())) {
                        isThumbnailPath = true;
                    }

                    // Playability is only ever raised to true here. Bought courses open every
                    // chapter, and unbought ones open only chapters whose free type is
                    // FREE_TYPE_PLAY. Other course types leave each entity's flag as it was.
                    if (courseType == CtLiteracyCourseInfoEntity.COURSE_TYPE_BUY) {
                        entity.setCanPlay(true);
                    } else if ((courseType == CtLiteracyCourseInfoEntity.COURSE_TYPE_NOBUY) && (entity.getFreeSectionsType() == CtLiteracyChapterDetailEntity.FREE_TYPE_PLAY)) {
                        entity.setCanPlay(true);
                    }
                }

                CtDetailLog.getInstance((FragmentActivity) getContext()).show_12_03_038();

                if (isThumbnailPath) {
                    // 有字段缺失，使用简单样式
                    adapter = new CtLiteracyDetailCourseSimpleAdapter(getContext());
                    showMoreTv.setVisibility(GONE);
                    showMoreIv.setVisibility(GONE);
                    adapter.setGraduateStatus(isGraduate);
                    CtDetailLog.getInstance((FragmentActivity) getContext()).show_12_03_003("2");
                } else {// 轮转样式
                    adapter = new CtLiteracyDetailCoursePresentationAdapter(getContext());
                    // More than three chapters, for example four, shows the see-all text and
                    // arrow, which also makes the bar clickable.
                    if (listSize > 3) {// 大于切走显示
                        showMoreTv.setVisibility(VISIBLE);
                        showMoreIv.setVisibility(VISIBLE);
                    } else {
                        showMoreTv.setVisibility(GONE);
                        showMoreIv.setVisibility(GONE);
                    }
                    adapter.setGraduateStatus(isGraduate);
                    // Only this style scrolls along with the view model's playIndex. Negative
                    // values, such as the -1 that reLoad publishes when nothing matches, are
                    // ignored. A new observer is registered on each fileData call.
                    CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext()).playIndex.observe(((FragmentActivity) getContext()), new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            if (integer == null) {
                                return;
                            }
                            if (integer >= 0) {
                                scrollToPosition(integer);
                            }
                        }
                    });
                    CtDetailLog.getInstance((FragmentActivity) getContext()).show_12_03_003("1");
                }

                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new CtBaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        long currentTime = System.currentTimeMillis();
                        // A click is accepted only when strictly more than MIN_CLICK_DELAY_TIME
                        // has passed since the last accepted one; rejected clicks do not reset the
                        // timer.
                        if ((currentTime - lastClickTime) > VideoDetailConstants.MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;
                        } else {
                            return;
                        }

                        CtLiteracyChapterDetailEntity bean = adapter.getItemAt(position);
                        CtLiteracyChapterDetailEntity beanDel = null;
                        // A negative playing index means nothing is selected, so there is no
                        // current chapter to compare against.
                        if (adapter.getPlayingIndex() >= 0) {
                            beanDel = adapter.getItemAt(adapter.getPlayingIndex());
                        }

                        // A tap on the chapter already playing, matched by itemId, is ignored.
                        if ((beanDel != null) && (beanDel.getItemId() != null)) {
                            if (XesStringUtils.compareString(bean.getItemId(), beanDel.getItemId())) {// 相同节课不操作
                                return;
                            }
                        }

                        CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_010(bean.getItemId(), "1");
                        // 未购买课程处理
                        if (!bean.isCanPlay()) {
                            // An unplayable chapter is stored for the login helper and the
                            // purchase prompt is shown. The tapped item is highlighted and
                            // scrolled to without starting playback.
                            CtVideoDetailLogin.getInstance((FragmentActivity) getContext()).setBean(bean);
                            playerControlHelper.showBuy(courseInfoEntity.getId(), bean.getName());
                            adapter.setPlayingIndex(position);
                            adapter.notifyDataSetChanged();
                            scrollToPosition(position);
                            return;
                        }

                        // 状态为1时视频未上线，其他状态可播放
                        int changeStatus = bean.getChapterStatus();
                        // Captured before the index changes, so the previously highlighted item
                        // can be refreshed afterwards.
                        int lastIndex = adapter.getPlayingIndex();

                        if (1 != changeStatus) {
                            // 课程是否需要登录
                            if (CtLiteracyChapterDetailEntity.VIDEO_SOURCE_12.equals(bean.getVideoSource())) {
                                // The login state is also passed to the adapter; chapters from any
                                // other source mark the adapter as logged in.
                                boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
                                adapter.setAlreadyLogin(alreadyLogin);

                                // 未登录处理
                                if (!alreadyLogin) {
                                    // When logged out, the chapter is still selected and scrolled
                                    // to, a toast is shown, and the login screen opens 2000 ms
                                    // later; exceptions from opening it are caught and dropped.
                                    adapter.setPlayingIndex(position);
                                    scrollToPosition(position);
                                    adapter.notifyDataSetChanged();
                                    XesToastUtils.showToastCenterWithDuration("该课程需要登录后观看", R.drawable.player_shape_mid_toast_bg, Toast.LENGTH_SHORT);
                                    AppMainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                CtVideoDetailLogin.openLogin(getContext(), bean);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }, 2000);
                                    return;
                                }
                            } else {
                                adapter.setAlreadyLogin(true);
                            }

                            // When the view model's reLoadData returns false, this view updates
                            // the selection itself, refreshes only the old and new items and plays
                            // the chapter. When it returns true, nothing more happens here.
                            if (!CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext()).reLoadData(bean)) {
                                adapter.setPlayingIndex(position);
                                scrollToPosition(position);
                                adapter.notifyMyItemChanged(lastIndex);
                                adapter.notifyMyItemChanged(position);
                                playVideo(bean);
                            }
                        } else {
                            XesToastUtils.showToast("当前视频暂未上线哦");
                        }
                    }
                });

                // The start position is the entry whose id equals playCourseId, otherwise the one
                // whose itemId equals itemId, otherwise 0. For example, with an empty playCourseId
                // and an itemId that matches the third entry, the result is 2.
                int realPosition = 0;
                if (!XesStringUtils.isEmpty(playCourseId)) {
                    for (int i = 0; i < listSize; i++) {
                        CtLiteracyChapterDetailEntity entity = entityList.get(i);
                        if (TextUtils.equals(entity.getId(), playCourseId)) {
                            realPosition = i;
                            break;
                        }
                    }
                } else if (!XesStringUtils.isEmpty(itemId)) {
                    for (int i = 0; i < listSize; i++) {
                        CtLiteracyChapterDetailEntity entity = entityList.get(i);
                        if (TextUtils.equals(entity.getItemId(), itemId)) {
                            realPosition = i;
                            break;
                        }
                    }
                }
                if (realPosition > listSize - 1) {// 异常处理
                    realPosition = 0;
                }
                // At this point realPosition is either 0 or a loop index below listSize.
                if (realPosition < listSize) {// 页面初始化，播放处理。realPosition课程Id/itemId在课程列表中，跳转到对应课程。
                    // The data is set before the start checks, so the list shows even when the
                    // start chapter needs a purchase or a login.
                    adapter.setData(entityList);
                    // 根据课程item进行播放处理
                    CtLiteracyChapterDetailEntity itemEntity = entityList.get(realPosition);
                    // 未购买课程处理
                    if (!itemEntity.isCanPlay()) {
                        // An unplayable start chapter shows the purchase prompt and returns early,
                        // which skips the scroll and the click_12_03_039 log.
                        CtVideoDetailLogin.getInstance((FragmentActivity) getContext()).setBean(itemEntity);
                        playerControlHelper.showBuy(courseInfoEntity.getId(), itemEntity.getName());
                        adapter.setPlayingIndex(realPosition);
                        return;
                    }

                    // 课程是否需要登录
                    if (CtLiteracyChapterDetailEntity.VIDEO_SOURCE_12.equals(itemEntity.getVideoSource())) {
                        boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
                        adapter.setAlreadyLogin(alreadyLogin);

                        // 未登录处理
                        if (!alreadyLogin) {
                            // Unlike the click path, the login prompt comes from
                            // PlayerControlHelper.showLogin, with no toast and no delayed login
                            // screen.
                            playerControlHelper.showLogin(itemEntity);
                            adapter.setPlayingIndex(realPosition);
                            scrollToPosition(realPosition);
                            return;
                        }
                    }
                    adapter.setPlayingIndex(realPosition);
                    playVideo(itemEntity);
                } else {
                    notFound();
                }
                CtDetailLog.getInstance((FragmentActivity) getContext()).click_12_03_039();
            } else {
                // list无数据
                showMoreTv.setVisibility(GONE);
                // An empty or null chapter list binds no adapter, so methods that use the adapter
                // still have none to work with.
                showMoreIv.setVisibility(GONE);
            }
        }
    }

    /**
     * Replaces the list in the existing adapter. It does not recompute playability, change the
     * style or move the playing index.
     */
    public void refreshData(CtLiteracyChapterInfoEntity chapterEntity) {
        if (chapterEntity != null) {
            entityList = chapterEntity.getList();
            adapter.setData(entityList);
        }
    }

    /**
     * Rebinds new chapter data into the existing adapter and publishes the found position to the
     * view model's playIndex. It then plays the chapter, prompts a purchase, or asks the helper
     * for a new video.
     */
    public void reLoad(CtLiteracyDetailHeadReturnData loadReturnData, String playCourseId, String itemId) {
        logger.d("reLoad:playCourseId=" + playCourseId + ",itemId=" + itemId);
        // 课程类型
        int courseType = loadReturnData.getCourseInfo().getIsBuy();

        entityList = loadReturnData.getChapterInfo().getList();
        adapter.setData(entityList);

        int listSize = entityList.size();
        // The result is -1 when neither id matches.
        int realPosition = getNewVideoPlayPosition(entityList, playCourseId, itemId);
        CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext()).playIndex.setValue(realPosition);
        // 初始化更改可看程度
        for (int i = 0; i < listSize; i++) {
            CtLiteracyChapterDetailEntity entity = entityList.get(i);
            // Uses the same playability rule as fileData.
            if (courseType == CtLiteracyCourseInfoEntity.COURSE_TYPE_BUY) {
                entity.setCanPlay(true);
            } else if ((courseType == CtLiteracyCourseInfoEntity.COURSE_TYPE_NOBUY) && (entity.getFreeSectionsType() == CtLiteracyChapterDetailEntity.FREE_TYPE_PLAY)) {
                entity.setCanPlay(true);
            }
        }

        if (realPosition >= 0) {
            CtLiteracyChapterDetailEntity itemEntity = entityList.get(realPosition);
            // 未购买课程处理
            if (!itemEntity.isCanPlay()) {
                // For an unplayable chapter the method returns before setPlayingIndex, so the
                // adapter keeps its previous index.
                CtVideoDetailLogin.getInstance((FragmentActivity) getContext()).setBean(itemEntity);
                CtLiteracyCourseInfoEntity courseInfoEntity = loadReturnData.getCourseInfo();
                playerControlHelper.showBuy(courseInfoEntity.getId(), itemEntity.getName());
                return;
            }
            playVideo(itemEntity);
        } else {
            // When nothing matches, the helper's playNewVideo runs and the playing index then
            // becomes -1.
            playNewOtherVideo();
        }
        adapter.setPlayingIndex(realPosition);
    }

    /**
     * Unlike fileData, which falls back to 0, this returns -1 when nothing matches, and an empty
     * playCourseId always leads to the itemId search. It loops up to the size of list but reads
     * the field entityList; reLoad sets both to the same list before calling.
     */
    private int getNewVideoPlayPosition(List<CtLiteracyChapterDetailEntity> list, String playCourseId, String itemId) {
        int listSize = list.size();
        int realPosition = -1;
        if (!XesStringUtils.isEmpty(playCourseId)) {
            for (int i = 0; i < listSize; i++) {
                CtLiteracyChapterDetailEntity entity = entityList.get(i);
                if (TextUtils.equals(entity.getId(), playCourseId)) {
                    realPosition = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < listSize; i++) {
                CtLiteracyChapterDetailEntity entity = entityList.get(i);
                if (TextUtils.equals(entity.getItemId(), itemId)) {
                    realPosition = i;
                    break;
                }
            }
        }
        return realPosition;
    }

    /**
     * Moves the selection forward from the adapter's playing index. Without realGraduate it adds
     * 1, plus 1 more if the adapter has graduate status. With realGraduate it adds 1 for inFront
     * and 1 for haveNextWhileGraduate. For example, index 2 with realGraduate false and a graduate
     * adapter gives 4, which is then clamped to the last index.
     */
    public void switchNext(boolean realGraduate, boolean haveNextWhileGraduate, boolean inFront) {
        int currentPlayingIndex = adapter.getPlayingIndex();

        int position = currentPlayingIndex;


        // && binds tighter than ||, so this reads as !realGraduate || inFront.
        if (!realGraduate || realGraduate && inFront) {
            position = position + 1;
        }
        // 毕业情况下，有下一节课程
        if (realGraduate && haveNextWhileGraduate) {
            position = position + 1;
        }

        if (!realGraduate) {
            if (adapter.isGraduateStatus()) {
                position = position + 1;
            }
        }

        // Keeps the index on the last chapter at most; for example, 5 in a list of five entries
        // becomes 4.
        if (position >= entityList.size()) {
            position = entityList.size() - 1;
        }
        adapter.setPlayingIndex(position);
        // The two payload notifications that follow come after this full refresh: payload 1 for
        // the previously playing item and payload 2 for the new one.
        adapter.notifyMyDataSetChanged();
        scrollToPosition(position);

        // 发送切换状态
        adapter.notifyItemChanged(currentPlayingIndex, Integer.valueOf(1));
        // 选中时，切换状态
        adapter.notifyItemChanged(position, Integer.valueOf(2));

        // 毕业处理，最后一节课
        if (!realGraduate || realGraduate && haveNextWhileGraduate) {
            // The condition equals !realGraduate || haveNextWhileGraduate, so a graduated list
            // with no next chapter only moves the selection and does not play.
            CtLiteracyChapterDetailEntity bean = entityList.get(position);
            playVideo(bean);
        }
    }

    /**
     * Sets and scrolls to the index the caller gives, with no range check and no playback.
     */
    public void upDataPlayingIndex(int playingIndex) {
        adapter.getPlayingIndex();

        adapter.setPlayingIndex(playingIndex);
        scrollToPosition(playingIndex);
        adapter.notifyMyDataSetChanged();
    }

    public int getPlayingIndex() {
        if (adapter != null) {
            return adapter.getPlayingIndex();
        } else {
            return -1;
        }

    }

    public List<CtLiteracyChapterDetailEntity> getEntityList() {
        return entityList;
    }

    /**
     * Returns null when nothing is selected. For a list whose first entry has graduate status, it
     * reads the chapter one past the playing index when there is one. An empty or missing list
     * yields a new, empty entity.
     */
    public CtLiteracyChapterDetailEntity getCurChapterEntity() {
        if (adapter.getPlayingIndex() == -1) {
            return null;
        }
        CtLiteracyChapterDetailEntity item = null;
        if (entityList != null && entityList.size() > 0) {
            CtLiteracyChapterDetailEntity entity = entityList.get(0);
            item = entityList.get(adapter.getPlayingIndex());

            if (entity.isGraduateStatus() && adapter.getPlayingIndex() + 1 < entityList.size()) {
                item = entityList.get(adapter.getPlayingIndex() + 1);
            }
        } else {
            item = new CtLiteracyChapterDetailEntity();
        }
        return item;
    }

    /**
     * Asks the helper to switch to the given chapter; does nothing before setPlayerControlHelper
     * has been called.
     */
    private void playVideo(CtLiteracyChapterDetailEntity bean) {
        if (playerControlHelper != null) {
            playerControlHelper.changePlan(bean);
        }
    }

    private void playNewOtherVideo() {
        if (playerControlHelper != null) {
            playerControlHelper.playNewVideo();
        }
    }

    /**
     * Called only from the else branch of the start-position check in fileData.
     */
    private void notFound() {
        if (playerControlHelper != null) {
            playerControlHelper.handFirstNotFindPlan();
        }
    }

    public interface CoursePresentationListener {
        void onShowMoreListener();
    }

    public void setCoursePresentationListener(CoursePresentationListener coursePresentationListener) {
        this.coursePresentationListener = coursePresentationListener;
    }

    /**
     * Leaves both the index change and the refresh to the adapter, with no scrolling.
     */
    public void setPlayingIndexAndNotify(int playingIndex) {
        adapter.setPlayingIndexAndNotify(playingIndex);
    }

    /**
     * Jumps to the position at once, then 200 ms later smooth-scrolls there only if no newer call
     * has changed scrollPos. For example, calls for 3 and then 5 within 200 ms both jump, but only
     * 5 gets the smooth scroll.
     */
    private void scrollToPosition(final int position) {
        scrollPos = position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (manager != null && recyclerView != null) {
                    recyclerView.scrollToPosition(position);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 只执行最后一次请求的平滑滚动
                            if (position == scrollPos) {
                                manager.smoothScrollToPosition(recyclerView, state, position);
                            }
                        }
                    }, 200);
                }


            }
        });
    }

    /**
     * Removes every pending callback and message on the handler from
     * AppMainHandler.getMainHandler, including the scroll runnables posted by this view.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}

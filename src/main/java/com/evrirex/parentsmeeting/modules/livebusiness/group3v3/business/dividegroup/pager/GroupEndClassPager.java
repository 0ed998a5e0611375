/*
 * Shows the end-of-class result of a 3v3 group PK and then a treasure chest that awards gold.
 * classEnd starts the flow: initPkResult shows the result panel, plays a Lottie effect chosen by
 * the win state, fills the energy bar and a six-cell team grid, and starts a 10-second auto-close.
 * When that ends, the result panel is hidden and a shaking chest appears with a 5-second timer. An
 * untapped chest shrinks aside; a tapped one shows the won gold, and a second 5-second timer then
 * notifies the TreasureChestListener, records the gold and hides the chest. Both CountDownTimer
 * fields are shared across these steps and cancelled in onDestroy and closeBox.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.pager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.AchievementStateManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.PkResultLottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult.PkResultEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult.PkResultGroupInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult.PkResultGroupStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.widget.ProgressView;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessDataUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.TeamPkRecyclerView;
import com.evrirex.parentsmeeting.modules.livevideo.widget.TimeCountDowTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 3v3 下课结果
 * </pre>
 */

public class GroupEndClassPager extends LiveBasePager {

    /**
     * Root asset folder for the Lottie files; showPkResultAnimation appends pkresult/images and
     * pkresult/data.json to it.
     */
    private static final String LOTTIE_RES_ASSETS_ROOTDIR = "livebusiness_3v3_groups/";

    private TimeCountDowTextView pkResultCountDowTextView;//下课界面倒计时器
    private LottieAnimationView pkResultLottieView;//下课界面的Lottie动画view
    private View pkResultEneryGroup;//下课界面的能量包
    private TextView pkResultOtherEneryView;
    private TextView pkResulMyEneryView;
    private ProgressView pkResultSeekBar;
    private View pkResultGroup;//下课界面的pk结果view
    private TeamPkRecyclerView pkResultTeamView;//下课界面组队的recyclerView;
    private TeamAdapter teamMemberAdapter;
    private View treasureGroup;//下课界面的宝箱容器;
    private TextView tvCountDown;// 宝箱的大领奖台倒计时;
    private LottieAnimationView treasureShakingChestLottieView;//宝箱摇晃的lottieView
    private TextView tvTreasureChestWarning;//宝箱文字提示
    private LottieAnimationView treasureChestOpenLottieView;//打开宝箱的Lottie view;
    private CountDownTimer smallCountDownTimer;
    private CountDownTimer openAnimaDownTimer;
    private View viewTreasureBg;//打开宝箱的foreground;
    private TextView tvPopGroup3v3PkresultItem;//点击称号显示的说明文字
    private PopupWindow group3v3ItemTitleWindow;
    private PkResultEntity mPkResultEntity;
    /**
     * Target translationX values for the shrunk chest in the two class modes. They stay -1 until
     * boxShrinkAnimation computes them, and compatInclassLive or compatIntraiingLive apply them.
     */
    private float inclassTranslationX1 = -1;
    private float inTrainingTranslationX1 = -1;
    /**
     * Told when the open-chest countdown finishes on its own; closing the chest by tapping
     * tvCountDown does not call it.
     */
    private TreasureChestListener mTreasureChestListener;
    private int mTraininngRightMargin;
    /**
     * Supplies the student id that marks the own card, the class mode used by boxShrinkAnimation
     * and whether names are shown in English.
     */
    private LiveGetInfo mGetInfo;


    /**
     * Callback to the owner of this pager for when the open-chest timer ends the chest flow.
     */
    public interface TreasureChestListener {

        /**
         * Called with true from the open-chest timer's onFinish, before the gold is recorded and
         * the chest hidden.
         */
        void closeTreasureChest(boolean isIntentNextLive);

    }

    /**
     * Stores the result, listener and live info, then builds the views at once. The entity is only
     * read later, from classEnd on, so a null result just means classEnd does nothing.
     */
    public GroupEndClassPager(Context context, PkResultEntity pkResultEntity, TreasureChestListener treasureChestListener, LiveGetInfo liveGetInfo) {
        super(context);
        this.mPkResultEntity = pkResultEntity;
        this.mTreasureChestListener = treasureChestListener;
        this.mGetInfo = liveGetInfo;
        mLogtf = new LogToFile(context, "group3v3");
        mView = initView();
    }

    /**
     * Inflates the layout, binds the view fields and sets up the two-column team grid and the
     * title popup. Nothing is shown or started here; the panels wait for classEnd.
     */
    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_3v3_end_class_pager, null);
        pkResultCountDowTextView = view.findViewById(R.id.tdtx_3v3_end_class_countdown);
        pkResultLottieView = view.findViewById(R.id.lav_pkresult_anim);
        // Registered before pkResultEneryGroup is bound a few lines below, which works because the
        // callback runs only after layout, when the field is set. It puts the energy bar at
        // 0.5413333 of the Lottie view's height, e.g. 750 px gives a top margin of 406, and then
        // removes itself so this runs once.
        pkResultLottieView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pkResultEneryGroup.getLayoutParams();
                int lottieHeight = pkResultLottieView.getHeight();
                layoutParams.topMargin = (int) (0.5413333f * lottieHeight);

                pkResultEneryGroup.setLayoutParams(layoutParams);
                pkResultLottieView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        pkResultEneryGroup = view.findViewById(R.id.ll_pkresult_enery_group);
        pkResultOtherEneryView = view.findViewById(R.id.tv_other_team_enery_totalnum);
        pkResulMyEneryView = view.findViewById(R.id.tv_my_team_enery_totalnum);
        pkResultSeekBar = view.findViewById(R.id.prv_pkresult_energy_progress);
        pkResultGroup = view.findViewById(R.id.rl_3v3pkreuslt_group);
        pkResultTeamView = view.findViewById(R.id.tpkrv_pkresult_team_member);
        pkResultTeamView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // Spacing for the 2-column grid: cells from position 2 on get 4 dp above them, and odd
        // positions, the right column, get 20 dp on their left. Position 3 gets both, position 0
        // gets neither.
        pkResultTeamView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                int leftPadding = 0;
                int topPadding = 0;
                if (itemPosition >= 2) {
                    topPadding = SizeUtils.Dp2Px(mContext, 4);
                }
                if (itemPosition % 2 == 1) {
                    //每行第二个左边留出间距
                    leftPadding = SizeUtils.Dp2Px(mContext, 20);
                }
                outRect.set(leftPadding, topPadding, 0, 0);
            }
        });
        treasureGroup = view.findViewById(R.id.rl_3v3treasure_group);
        tvCountDown = view.findViewById(R.id.tv_count_down);
        // Tapping the countdown text closes the chest at once, without the listener call or the
        // gold update that the open timer's onFinish makes.
        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBox();
            }
        });
        viewTreasureBg = view.findViewById(R.id.view_treasure_bg);
        tvTreasureChestWarning = view.findViewById(R.id.tv_treasure_chest_warning);
        treasureShakingChestLottieView = view.findViewById(R.id.treasure_chest_lottie_view);
        treasureChestOpenLottieView = view.findViewById(R.id.treasure_chest_open_lottie_view);
        initGroup3v3ItemTitleWindow();
        return view;
    }

    /**
     * Builds one popup that is reused for every title explanation; touches outside it dismiss it.
     */
    private void initGroup3v3ItemTitleWindow() {
        View popView = View.inflate(mContext, R.layout.pop_group3v3_pkresult_item, null);
        group3v3ItemTitleWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        group3v3ItemTitleWindow.setOutsideTouchable(true);
        tvPopGroup3v3PkresultItem = popView.findViewById(R.id.tv_pop_group3v3_pkresult_item);
    }

    /**
     * 显示title提示气泡
     *
     * @param target View
     * @param title  称号文字
     */
    private void showGroup3v3ItemTitleWindow(View target, String title) {
        // Dismissing first is what lets a tap on another title show the bubble again at the new
        // place with the new text.
        if (group3v3ItemTitleWindow != null) {
            group3v3ItemTitleWindow.dismiss();
            if (tvPopGroup3v3PkresultItem != null) {
                tvPopGroup3v3PkresultItem.setText(getTitleDetail(title));
            }
            // Window coordinates of the target are used because showAtLocation places the popup
            // relative to the window.
            int[] location = new int[2];
            target.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            group3v3ItemTitleWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popWidth = group3v3ItemTitleWindow.getContentView().getMeasuredWidth();
            int popHeight = group3v3ItemTitleWindow.getContentView().getMeasuredHeight();
            int targetWith = target.getMeasuredWidth();
            // Centers the bubble horizontally over the target and puts its bottom edge at the
            // target's top. For example, x = 100, a popup width of 200 and a target width of 80
            // give popX = 40. The sizes come from measuring the content after its text is set.
            int popX = x - (popWidth - targetWith) / 2;
            int popY = y - popHeight;
            group3v3ItemTitleWindow.showAtLocation(target, Gravity.NO_GRAVITY, popX, popY);
        }
    }

    /**
     * Maps a title name, as produced by getTitle, to its explanation. Any name not listed gives an
     * empty string.
     */
    @NonNull
    private String getTitleDetail(@NonNull String title) {
        String titleDetail = "";
        switch (title) {
            case "功勋卓著":
                titleDetail = "互动参与最多";
                break;
            case "持之以恒":
                titleDetail = "在线时间最长";
                break;
            case "眼疾手快":
                titleDetail = "答题时间最短";
                break;
            case "不可或缺":
                titleDetail = "最佳队友";
                break;
            case "妙语连珠":
                titleDetail = "语音题平均分最高";
                break;
            case "贡献之星":
                titleDetail = "贡献最大";
                break;
        }
        return titleDetail;
    }


    /**
     * Entry point of the result flow; with no result entity nothing is shown and no timer starts.
     */
    public void classEnd() {
        if (mPkResultEntity == null) {
            return;
        }
        initPkResult();
    }

    /**
     * pk结果倒计时器
     */
    private void startPkResultTimeCountDow(int duration) {
        // Counts down from the given number of seconds with the auto-close suffix. The finish work
        // is posted to the main handler so the panel swap runs on the UI thread whatever thread
        // onFinish is called on.
        pkResultCountDowTextView.setTimeDuration(duration);
        pkResultCountDowTextView.setTimeSuffix("s后自动关闭");
        pkResultCountDowTextView.startCountDow();
        pkResultCountDowTextView.setTimeCountDowListener(new TimeCountDowTextView.TimeCountDowListener() {
            @Override
            public void onFinish() {
                //倒数计时器结束关闭PK结果
                LiveMainHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mLogtf.d("startPkResultTimeCountDow onFinish");
                        // Hides the result panel, then shows the chest, which starts its own
                        // 5-second timer.
                        closePkResult();
                        //移除PK结果后显示宝箱
                        showBoxShakingAnimation();
                    }
                });
            }
        });
    }

    /**
     * 关闭Pk结果台
     */
    private void closePkResult() {
        // Dismisses the title bubble so it does not stay on screen over the chest once the result
        // panel is gone.
        if (group3v3ItemTitleWindow != null) {
            group3v3ItemTitleWindow.dismiss();
            tvPopGroup3v3PkresultItem.setVisibility(View.GONE);
        }
        // Detaching the listeners stops the Lottie update callback from touching the now hidden
        // views.
        pkResultLottieView.removeAllAnimatorListeners();
        pkResultLottieView.clearAnimation();
        pkResultGroup.setVisibility(View.GONE);
    }

    /**
     * 初始化PK结果
     */
    private void initPkResult() {
        // Shows the panel and starts the 10-second auto-close before building the content. The
        // energy group and team grid only become visible later, from the Lottie update listener.
        pkResultGroup.setVisibility(View.VISIBLE);
        pkResultCountDowTextView.setVisibility(View.VISIBLE);
        startPkResultTimeCountDow(10);
        showPkResultAnimation();
        initSeekBar();
        initTeamMembers();
    }

    /**
     * 初始化能量槽
     */
    private void initSeekBar() {
        // A missing group counts as zero energy and leaves its label text as the layout set it.
        int myGroupEneryNum = 0;
        int otherGroupEneryNum = 0;
        PkResultGroupInfo myGroup = mPkResultEntity.getMyGroup();
        if (myGroup != null) {
            pkResulMyEneryView.setText((myGroup.getEnergy()) + "");
            myGroupEneryNum = myGroup.getEnergy();
        }
        PkResultGroupInfo opponentGroup = mPkResultEntity.getOpponentGroup();
        if (opponentGroup != null) {
            pkResultOtherEneryView.setText(opponentGroup.getEnergy() + "");
            otherGroupEneryNum = opponentGroup.getEnergy();
        }
        int totalNum = myGroupEneryNum + otherGroupEneryNum;
        // With both totals zero, an even 50 is shown and the division below is skipped.
        if (totalNum == 0) {
            pkResultSeekBar.setProgress(50);
            return;
        }
        // Progress is the opponent's share of the total energy in percent, truncated: own 30 and
        // opponent 10 give 10 / 40 * 100 = 25.
        int progress = (int) (((float) otherGroupEneryNum / totalNum) * 100);
        pkResultSeekBar.setProgress(progress);
    }

    /**
     * 获取充满三个item的数据
     */
    @NonNull
    private List<PkResultGroupStudent> getTeamData() {
        // Builds exactly six cells, three per team, padding with placeholders, and interleaves
        // them so the grid shows the opponent in the left column and the own team in the right.
        LinkedList<PkResultGroupStudent> teamData = new LinkedList<>();
        LinkedList<PkResultGroupStudent> otherTeamData = new LinkedList<>();
        // A missing own group counts as an empty team; a present group's member list is assumed
        // non-null, unlike the opponent group below.
        PkResultGroupInfo myGroup = mPkResultEntity.getMyGroup();
        List<PkResultGroupStudent> myGroupMembers = myGroup != null ? myGroup.getMembers() : new ArrayList<PkResultGroupStudent>();
        //1.添加我的组队数据 添加到头部
        for (int i = 0; i < myGroupMembers.size(); i++) {
            PkResultGroupStudent pkResultGroupStudent = myGroupMembers.get(i);
            // The signed-in student goes to the front so their card is the first one in the right
            // column. The id in mGetInfo is parsed as a number for this comparison.
            if (pkResultGroupStudent.getStuId() == Integer.valueOf(mGetInfo.getStuId())) {
                //我添加到头部
                teamData.addFirst(pkResultGroupStudent);
            } else {
                //其他人添加到尾部
                teamData.addLast(pkResultGroupStudent);
            }
        }
        //如果自己的群组数据小于3 添加占位的数据
        for (int i = myGroupMembers.size(); i < 3; i++) {
            PkResultGroupStudent pkResultGroupStudent = new PkResultGroupStudent();
            pkResultGroupStudent.setPlaceHoder(true);
            teamData.addLast(pkResultGroupStudent);
        }

        //2.添加对方的队伍数据
        PkResultGroupInfo opponentGroup = mPkResultEntity.getOpponentGroup();
        // Opponent members may be missing, null or empty; each of these cases becomes three
        // placeholders.
        if (opponentGroup == null || opponentGroup.getMembers() == null || opponentGroup.getMembers().isEmpty()) {
            //如果为空 添加3个占位item
            for (int i = 0; i < 3; i++) {
                PkResultGroupStudent pkResultGroupStudent = new PkResultGroupStudent();
                pkResultGroupStudent.setPlaceHoder(true);
                otherTeamData.add(pkResultGroupStudent);
            }
        } else {
            //如果对方组队数据不为空 直接填充至尾部;
            List<PkResultGroupStudent> opponentMembers = opponentGroup.getMembers();
            otherTeamData.addAll(opponentMembers);
            //添加占位item 数量3-对方队伍数据的大小;
            for (int i = opponentMembers.size(); i < 3; i++) {
                PkResultGroupStudent pkResultGroupStudent = new PkResultGroupStudent();
                pkResultGroupStudent.setPlaceHoder(true);
                otherTeamData.add(pkResultGroupStudent);
            }
        }
        //组队数据完成
        //3.集合数据排序
        //6个位置的集合
        ArrayList<PkResultGroupStudent> list = new ArrayList<>(6);
        // Even slots take the next opponent cell and odd slots the next own cell, giving O1, M1,
        // O2, M2, O3, M3; in two columns that is opponents on the left and own team on the right.
        // Only the first three of each list are read, so members past three are not shown.
        for (int i = 0, r = 0, j = 0; i < 6; i++) {
            if (i % 2 == 0) {
                list.add(i, otherTeamData.get(r));
                r++;
            } else {
                list.add(i, teamData.get(j));
                j++;
            }
        }
        return list;
    }


    /**
     * 初始化组队成员
     */
    private void initTeamMembers() {
        // A new adapter is made on each call. The grid layout animation from the anim resource is
        // scheduled so the cells animate in on their next layout.
        List<PkResultGroupStudent> teamData = getTeamData();
        pkResultTeamView.removeAllViews();
        teamMemberAdapter = new TeamAdapter(teamData);
        pkResultTeamView.setAdapter(teamMemberAdapter);
        GridLayoutAnimationController groupAnimationController = (GridLayoutAnimationController) AnimationUtils.loadLayoutAnimation(mContext, R.anim.group3v3_anim_teammember_list);
        pkResultTeamView.setLayoutAnimation(groupAnimationController);
        pkResultTeamView.scheduleLayoutAnimation();
    }

    /**
     * 组队成员数据
     */
    private class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The six cells from getTeamData, in grid order.
         */
        List<PkResultGroupStudent> items;

        public TeamAdapter(List<PkResultGroupStudent> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TeamMemberHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group3v3_pkresult_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PkResultGroupStudent pkResultGroupStudent = items.get(position);
            TeamMemberHolder memberHolder = (TeamMemberHolder) holder;
            memberHolder.bindData(pkResultGroupStudent);
        }

        @Override
        public int getItemCount() {
            // A null list counts as an empty grid.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * 组队成员view布局
     */
    private class TeamMemberHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemGroup;// item的容器;
        private ImageView ivHead;// 成员头像;
        private ImageView ivHeadMark;// 成员头像背景;
        private TextView tvName;// 成员名字;
        private TextView tvGoldNum;// 成员金币数量;
        private TextView tvEnergyNum;// 成员能量数量;
        private View titlesGroup;// 称号容器;
        private TextView tvTitle1;// 第一称号;
        private TextView tvTitle2;// 第二称号;

        public TeamMemberHolder(@NonNull View itemView) {
            super(itemView);
            itemGroup = itemView.findViewById(R.id.rl_group3v3_item_pkresult_group);
            ivHead = itemView.findViewById(R.id.iv_group3v3_pkresult_head);
            ivHeadMark = itemView.findViewById(R.id.iv_group3v3_pkresult_head_mask);
            tvName = itemView.findViewById(R.id.tv_group3v3_pkresult_item_name);
            tvGoldNum = itemView.findViewById(R.id.tv_group3v3_pkresult_item_gold_num);
            tvEnergyNum = itemView.findViewById(R.id.tv_group3v3_pkresult_item_energy_num);
            titlesGroup = itemView.findViewById(R.id.item_group3v3_titles_group);
            tvTitle1 = itemView.findViewById(R.id.tv_group3v3_item_title1);
            // Tapping a title logs a click event and shows its explanation bubble above that
            // title, using the text bindData set.
            tvTitle1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuryUtil.click(R.string.click_08_10_021);
                    showGroup3v3ItemTitleWindow(tvTitle1, tvTitle1.getText().toString());
                }
            });
            tvTitle2 = itemView.findViewById(R.id.tv_group3v3_item_title2);
            tvTitle2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuryUtil.click(R.string.click_08_10_021);
                    showGroup3v3ItemTitleWindow(tvTitle2, tvTitle2.getText().toString());
                }
            });
        }

        public void bindData(PkResultGroupStudent pkResultGroupStudent) {

            // Placeholders are INVISIBLE rather than GONE so they still take up their grid cell
            // and keep the two columns aligned.
            if (pkResultGroupStudent.isPlaceHoder()) {
                itemGroup.setVisibility(View.INVISIBLE);
            } else {
                // The signed-in student's card gets its own background and name color; every other
                // card gets the common ones.
                if (pkResultGroupStudent.getStuId() == Integer.valueOf(mGetInfo.getStuId())) {
                    itemGroup.setBackgroundResource(R.drawable.item_group3v3_pkresult_my_item);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF6E41));
                } else {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.COLOR_90432B));
                    itemGroup.setBackgroundResource(R.drawable.bg_group3v3_pkresult_item_bg);
                }
                // Avatar, head frame and name are only set when extra info exists; otherwise these
                // views are not touched here.
                if (pkResultGroupStudent.getExtra() != null) {
                    //显示头像和用户名;
                    ImageLoader.with(ContextManager.getContext())
                            .asCircle()
                            .load(pkResultGroupStudent.getExtra().getIconUrl())
                            .placeHolder(R.drawable.ic_group3v3_head_default)
                            .into(ivHead);
                    // The frame color follows isMyGroup from the data, not the grid column.
                    if (pkResultGroupStudent.isMyGroup()) {
                        ivHeadMark.setBackgroundResource(R.drawable.bg_group3v3_item_result_mult_head_red);
                    } else {
                        ivHeadMark.setBackgroundResource(R.drawable.bg_group3v3_item_result_mult_head_blue);
                    }
                    String stuName = "";
                    // Name language follows the live info; an empty or missing name falls back to
                    // a default label.
                    if (BusinessDataUtil.isEnglish(mGetInfo)) {
                        stuName = pkResultGroupStudent.getExtra().getEnglishName();
                    } else {
                        stuName = pkResultGroupStudent.getExtra().getChineseName();
                    }
                    if (TextUtils.isEmpty(stuName)) {
                        stuName = "网校学员";
                    }
                    tvName.setText(stuName);
                }
                // 设置金币
                tvGoldNum.setText(pkResultGroupStudent.getGold() + "");
                // 设置能量
                tvEnergyNum.setText(pkResultGroupStudent.getEnergy() + "");
                // 设置称号
                List<Integer> titles = pkResultGroupStudent.getTitles();
                if (titles == null || titles.isEmpty()) {
                    titlesGroup.setVisibility(View.GONE);
                } else {
                    titlesGroup.setVisibility(View.VISIBLE);
                    // At most two titles are shown, and keys after the second are ignored. Each
                    // bind that has titles logs a show event.
                    if (titles.size() > 1) {
                        tvTitle1.setVisibility(View.VISIBLE);
                        tvTitle2.setVisibility(View.VISIBLE);
                        tvTitle1.setText(getTitle(titles.get(0)));
                        tvTitle2.setText(getTitle(titles.get(1)));
                        BuryUtil.click(R.string.show_08_10_021);
                    } else if (titles.size() == 1) {
                        BuryUtil.click(R.string.show_08_10_021);
                        tvTitle1.setVisibility(View.VISIBLE);
                        tvTitle2.setVisibility(View.GONE);
                        tvTitle1.setText(getTitle(titles.get(0)));
                    } else {
                        tvTitle1.setVisibility(View.GONE);
                        tvTitle2.setVisibility(View.GONE);
                    }
                }

            }
        }

        /**
         * Maps a title key to its name. Keys other than 1 to 5 and 7 give an empty string, which
         * leaves the title view blank.
         */
        private String getTitle(int keyTitle) {
            String title = "";
            switch (keyTitle) {
                case 1:
                    // 贡献之星
                    title = "贡献之星";
                    break;
                case 2:
                    // 功勋卓著
                    title = "功勋卓著";
                    break;
                case 3:
                    // 眼疾手快
                    title = "眼疾手快";
                    break;
                case 4:
                    // 持之以恒
                    title = "持之以恒";
                    break;
                case 5:
                    // 妙语连珠
                    title = "妙语连珠";
                    break;
                case 7:
                    // 不可或缺
                    title = "不可或缺";
                    break;

            }
            return title;
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops both chest timers so their onFinish cannot touch views or call the listener after the
     * pager is gone.
     */
    @Override
    public void onDestroy() {
        if (smallCountDownTimer != null) {
            smallCountDownTimer.cancel();
        }
        if (openAnimaDownTimer != null) {
            openAnimaDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * PK结果Lottie动画
     */
    private void showPkResultAnimation() {
        // Clears listeners and animation left from an earlier call so repeated calls do not stack
        // update listeners.
        pkResultLottieView.removeAllAnimatorListeners();
        pkResultLottieView.clearAnimation();
        pkResultLottieView.removeAllLottieOnCompositionLoadedListener();
        // All image asset names in the effect; the lists below pick which of them are hidden.
        String[] imgFile = {"img_0.png", "img_1.png", "img_2.png", "img_3.png", "img_4.png", "img_5.png",
                "img_6.png", "img_7.png", "img_8.png", "img_9.png", "img_10.png"};
        int winState = mPkResultEntity.getWinStat();
        PkResultGroupInfo myGroup = mPkResultEntity.getMyGroup();
        PkResultGroupInfo opponentGroup = mPkResultEntity.getOpponentGroup();
        PkResultLottieEffectInfo effectInfo = new PkResultLottieEffectInfo(mContext,
                LOTTIE_RES_ASSETS_ROOTDIR + "pkresult/images",
                LOTTIE_RES_ASSETS_ROOTDIR + "pkresult/data.json", imgFile);
        effectInfo.setWinState(winState);
        ArrayList<String> imgList = new ArrayList<>();
        // The win state selects the images to hide: 1 and 2 each have their own list, and any
        // other value uses the third.
        if (winState == 1) {
            imgList.add("img_4.png");
            imgList.add("img_6.png");
            imgList.add("img_1.png");
            imgList.add("img_7.png");
            imgList.add("img_9.png");
            imgList.add("img_10.png");
        } else if (winState == 2) {
            imgList.add("img_4.png");
            imgList.add("img_6.png");
            imgList.add("img_1.png");
            imgList.add("img_3.png");
            imgList.add("img_5.png");
            imgList.add("img_0.png");
            imgList.add("img_8.png");
            imgList.add("img_10.png");
        } else {
            imgList.add("img_2.png");
            imgList.add("img_3.png");
            imgList.add("img_5.png");
            imgList.add("img_0.png");
            imgList.add("img_8.png");
            imgList.add("img_9.png");
        }

        effectInfo.setNeedHideImgList(imgList);
        //设置logo
        if (myGroup != null) {
            effectInfo.addLogo("img_3.png", myGroup.getGroupIcon());
            effectInfo.addLogo("img_7.png", myGroup.getGroupIcon());
        }
        if (opponentGroup != null) {
            effectInfo.addLogo("img_2.png", opponentGroup.getGroupIcon());
            effectInfo.addLogo("img_4.png", opponentGroup.getGroupIcon());
        }

        // The composition is built from the JSON that effectInfo reads, and its bitmaps are
        // fetched through effectInfo, which was given the hide list and the logos above.
        pkResultLottieView.setAnimationFromJson(effectInfo.getJsonStrFromAssets(mContext), "3v3pkResult");
        pkResultLottieView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {

                return effectInfo.fetchBitmapFromAssets(pkResultLottieView, asset.getFileName(), asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        });
        // Reveals the energy group and team grid once the effect passes 30 percent, so they appear
        // after its opening part. Setting VISIBLE again on later frames changes nothing.
        pkResultLottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private boolean isInit = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float animatedFraction = animator.getAnimatedFraction();
                if (animatedFraction > 0.3f && !isInit) {
                    //动画进度超过30%后 显示下面的内容;
                    pkResultEneryGroup.setVisibility(View.VISIBLE);
                    pkResultTeamView.setVisibility(View.VISIBLE);
                }
            }
        });
        pkResultLottieView.useHardwareAcceleration(true);
        pkResultLottieView.playAnimation();
    }

    /**
     * 宝箱摇晃动画 lottie
     */
    private void showBoxShakingAnimation() {
        // Shows the chest looping until it is tapped, and starts the 5-second timer that shrinks
        // it if it is not.
        treasureGroup.setVisibility(View.VISIBLE);
        tvTreasureChestWarning.setVisibility(View.VISIBLE);
        tvTreasureChestWarning.setText("点击宝箱，获取金币");
        treasureShakingChestLottieView.setVisibility(View.VISIBLE);
        treasureShakingChestLottieView.useHardwareAcceleration(true);
        treasureShakingChestLottieView.setRepeatCount(ValueAnimator.INFINITE);
        // The click listener is set before registerSmallCountDown runs, but a tap can only arrive
        // after this method returns, so smallCountDownTimer already exists when openBoxAnimation
        // cancels it.
        treasureShakingChestLottieView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBoxAnimation();
            }
        });
        treasureShakingChestLottieView.playAnimation();
        //注册倒计时
        registerSmallCountDown();
    }

    /**
     * 开启宝箱lottie动画
     */
    private void openBoxAnimation() {
        // Cancelling the small timer keeps the shrink animation from running on the opened chest;
        // the open timer then drives the auto-close text in tvCountDown.
        viewTreasureBg.setVisibility(View.VISIBLE);
        smallCountDownTimer.cancel();
        tvCountDown.setVisibility(View.VISIBLE);
        registerOpenCountDown(tvCountDown);
        //移除宝箱shaking的lottieView;
        treasureShakingChestLottieView.setClickable(false);
        treasureShakingChestLottieView.setVisibility(View.GONE);
        //金币数据设置
        String gold = String.valueOf(mPkResultEntity.getPkGold());
        //显示文字
        tvTreasureChestWarning.setVisibility(View.VISIBLE);
        tvTreasureChestWarning.setText("");
        SpannableString spannableString = new SpannableString(gold);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_FFE666));
        spannableString.setSpan(foregroundColorSpan, 0, gold.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTreasureChestWarning.append("恭喜你抽到 ");
        tvTreasureChestWarning.append(spannableString);
        tvTreasureChestWarning.append(" 金币!");
        treasureChestOpenLottieView.setVisibility(View.VISIBLE);
        treasureChestOpenLottieView.useHardwareAcceleration(true);
        treasureShakingChestLottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }
        });
        treasureChestOpenLottieView.setRepeatCount(ValueAnimator.INFINITE);
        treasureChestOpenLottieView.playAnimation();
    }

    /**
     * Cancels both timers and hides the chest group. It is reached from a tap on the countdown
     * text and from the open timer's onFinish, and only the latter calls the listener and updates
     * the gold.
     */
    private void closeBox() {
        if (smallCountDownTimer != null) {
            smallCountDownTimer.cancel();
        }
        if (openAnimaDownTimer != null) {
            openAnimaDownTimer.cancel();
        }
        //清除动画
        treasureChestOpenLottieView.clearAnimation();
        treasureGroup.setVisibility(View.GONE);
    }

    /**
     * 注册开宝箱shaking之后的倒计时器
     *
     * @param tvCountDown textview
     */
    public void registerOpenCountDown(TextView tvCountDown) {
        // The timer is made once and restarted by start() on later calls. It captures the
        // tvCountDown passed in on the first call.
        if (this.openAnimaDownTimer == null) {
            this.openAnimaDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, rounded up: 4980 ms gives 4.98, integer part 4,
                    // shown as 5; near the end, 980 ms gives 0 and shows 1.
                    String[] cs = String.valueOf(millisUntilFinished / 1000.0).split("\\.");
                    int onTick = Integer.valueOf(cs[0]);
                    mLogtf.d("onTick=" + onTick);
                    if (tvCountDown != null) {
                        tvCountDown.setText(String.format(Locale.CHINA, "%ds后自动关闭", onTick + 1));
                    }

                }

                @Override
                public void onFinish() {
                    // Order on finish: notify the listener with true, record the gold in the
                    // achievement state, then hide the chest.
                    if (mTreasureChestListener != null) {
                        mTreasureChestListener.closeTreasureChest(true);
                    }
                    closeAwardPager();
                    closeBox();
                }
            };
        }
        this.openAnimaDownTimer.start();
    }

    /**
     * 领取宝箱动画倒计时;
     */
    public void registerSmallCountDown() {
        // Created once and restarted on later calls. Ticks do nothing; only the finish after 5
        // seconds matters.
        if (this.smallCountDownTimer == null) {
            this.smallCountDownTimer = new CountDownTimer(5000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // If the chest was not tapped in time, the background is hidden and the chest
                    // shrinks aside.
                    viewTreasureBg.setVisibility(View.GONE);
                    boxShrinkAnimation();
                }
            };
        }
        this.smallCountDownTimer.start();
    }

    /**
     * 宝箱缩小并平移
     */
    private void boxShrinkAnimation() {
        // Scales the chest to a quarter and moves it right by 3/7 of its width, falling back to
        // the screen height when the view has no width yet; a width of 700 gives 300 px. The chest
        // is also moved down 40 dp at once.
        tvTreasureChestWarning.setVisibility(View.GONE);
        treasureShakingChestLottieView.cancelAnimation();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(treasureShakingChestLottieView, "scaleX", 1.0f, 0.25f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(treasureShakingChestLottieView, "scaleY", 1.0f, 0.25f);
        int lottieWidth = treasureShakingChestLottieView.getWidth();
        int shrinkDistance = 0;
        int screenWidth = lottieWidth <= 0 ? ScreenUtils.getScreenHeight() : lottieWidth;
        shrinkDistance = screenWidth * 3 / 7;
        ObjectAnimator translateX = ObjectAnimator.ofFloat(treasureShakingChestLottieView, "translationX", 0, shrinkDistance);
        //垂直方向修正
        treasureShakingChestLottieView.setTranslationY(treasureShakingChestLottieView.getTranslationY() + SizeUtils.Dp2Px(mContext, 40));

        // Both translations are computed so a later mode switch can move the chest. With a shift
        // of 300 and a right margin of 120, in-training mode gives 300 for in-training and 300 +
        // 120 / 4 = 330 for in-class; any other mode gives 300 for in-class and 300 - 120 / 3 =
        // 260 for in-training.
        int rightMargin = LiveVideoPoint.getInstance().getRightMargin();
        if ("in-training".equals(mGetInfo.getMode())) {
            inTrainingTranslationX1 = shrinkDistance;
            inclassTranslationX1 = shrinkDistance + (int) (rightMargin * 1.0f / 4);
        } else {
            inclassTranslationX1 = shrinkDistance;
            inTrainingTranslationX1 = shrinkDistance - (int) (rightMargin * 1.0f / 3);
        }
        // setDuration(1000) is applied to every child, so each of the three animators runs for one
        // second.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.playSequentially(translateX);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }


    /**
     * True only when live info exists and reports a big-live half-body class.
     */
    private boolean isHalfBodyLive() {
        return mGetInfo != null && mGetInfo.isBigliveHalfBodyLive();
    }

    /**
     * 训练课程中的适配
     */
    public void compatIntraiingLive(int targetWidth) {
        // Applies the in-training translation from boxShrinkAnimation; before that has run, the
        // value is still the initial -1.
        if (treasureShakingChestLottieView != null) {
            treasureShakingChestLottieView.setTranslationX(inTrainingTranslationX1);
        }
    }

    /**
     * 正课中的适配;
     */
    public void compatInclassLive(int targetWidth) {
        // Applies the in-class translation from boxShrinkAnimation; before that has run, the value
        // is still the initial -1.
        if (treasureShakingChestLottieView != null) {
            treasureShakingChestLottieView.setTranslationX(inclassTranslationX1);
        }
    }

    /**
     * Records the chest gold as new achievement state. Called from the open timer's onFinish after
     * the listener and before the chest is hidden.
     */
    public void closeAwardPager() {
        mLogtf.d("closeAwardPager gold=" + mPkResultEntity.getPkGold());
        AchievementEntity entity = new AchievementEntity();
        entity.setGold(mPkResultEntity.getPkGold());
        AchievementStateManager.updateAchieveState(mContext, entity);
    }

}

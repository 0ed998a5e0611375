/*
 * Shows the end-of-round result screen for a two-group team contest. createView attaches the page
 * to the live view, splits the result's groups into the student's own group and the opposing one,
 * plays a draw, win or lose Lottie animation with live energy numbers and group avatars, and fills
 * a two-column member grid. The animation drives what follows: a few percent in, it reveals the
 * team panel, and at its end it shows the close area and starts a countdown. Closing by tap,
 * countdown or closeViewForce can fly gold and energy from the student's own row, then removes the
 * page, calls the close listener and posts a close event. State moves between these stages through
 * fields, so closeView relies on bindData having already bound the student's own row.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory.AnimationBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.entity.MultResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.widget.TeamPkRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 组队3V3小组结果显示
 */

public class Group3v3MultResultPager extends LiveBasePager {

    private Context mContext;
    private MultResultEntity mMultResultEntity;
    private View resultView;
    private LottieAnimationView lvGroup3v3ResultMult;
    private RelativeLayout rlTeamData;
    private TextView tvLeft, tvRight;
    private TeamPkRecyclerView rclGroup3v3TeamMember;
    private TeamAdapter teamMemberAdapter;
    /**
     * Players of the group whose id equals mGroupId, and of the last other group met in the
     * result. initTeamData fills both, and they stay null if no group matches.
     */
    List<MultResultEntity.GroupsBean.PlayersBean> myPlayersBeans = null;
    List<MultResultEntity.GroupsBean.PlayersBean> otherPlayersBeans = null;
    /**
     * Flattened grid rows, two entries per row: the opposing player first, in the left column, and
     * the own player second, in the right column. Null-tag placeholders pad the shorter side. The
     * adapter keeps this same list instance.
     */
    List<MultResultEntity.GroupsBean.PlayersBean> itemsShow = new ArrayList<>();
    private LinearLayout llClose;
    private TextView tvCountdownTime;
    private ImageView ivClose;
    private CountDownTimer countDownTimer;
    /**
     * Set on the first animation frame past FRACTION_RECYCLERVIEW_IN, so the panel is made visible
     * only once.
     */
    private boolean teamListShowing;
    /**
     * The student's own gold and energy, copied in bindData from the row whose stuId equals
     * mStuId. closeView plays each fly-in only when its value is above zero.
     */
    private int mGoldNum;
    private long mGroupId;
    private int mEnergyNum;
    private int mStuId;
    /**
     * Text views of the student's own row, used by closeView as the start points of the fly-in
     * animations. They stay null until that row is bound.
     */
    private TextView tvGroup3v3ResultGold;
    private TextView tvGroup3v3ResultEnergy;
    private Boolean mIsEnglish;
    private LiveViewAction mLiveViewAction;
    /**
     * Carries the student's gold into the gold fly-in. It is created in createView and its gold is
     * set in bindData.
     */
    AchievementEntity entity;
    AnimationBusiness animationBusiness;

    /**
     * Read by the Lottie image callback to draw the two energy numbers and load the two group
     * avatars, so initTeamData must set them before the animation requests its images.
     */
    int myGroupEnergy, otherGroupEnergy;
    String myGroupIcon, otherGroupIcon;
    private Boolean mPkFinish;

    private static final float FRACTION_RECYCLERVIEW_IN = 0.08f;//出现玩家列表动画点
    private static final float FRACTION_SHOW_CLOSEBTN = 0.05f;//出现关闭动画比例
    private boolean closeBtnAdded;

    public ResultOnCloseListener mOnCloseListener;

    /**
     * Only stores its collaborators; no views exist until initView or createView runs.
     */
    public Group3v3MultResultPager(Context context, LiveViewAction liveViewAction, Boolean isEnglish, Boolean pkFinish,
                                   ResultOnCloseListener onCloseListener) {
        super(context, false);
        this.mContext = context;
        this.mLiveViewAction = liveViewAction;
        this.mIsEnglish = isEnglish;
        this.mOnCloseListener = onCloseListener;
        this.mPkFinish = pkFinish;
    }

    @Override
    public View initView() {
        resultView = LayoutInflater.from(mContext).inflate(R.layout.page_group3v3_result_mult, null);
        lvGroup3v3ResultMult = resultView.findViewById(R.id.lv_group3v3_result_mult);
        rlTeamData = resultView.findViewById(R.id.rl_team_data);
        llClose = resultView.findViewById(R.id.ll_close);
        tvLeft = resultView.findViewById(R.id.tv_left);
        tvRight = resultView.findViewById(R.id.tv_right);
        rclGroup3v3TeamMember = resultView.findViewById(R.id.rcl_group3v3_team_member);
        tvCountdownTime = resultView.findViewById(R.id.tv_countdown_time);
        ivClose = resultView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancelling first keeps the countdown's onFinish from calling closeView a second
                // time after this tap.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                closeView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return resultView;
    }

    /**
     * 创建页面
     */
    public void createView(MultResultEntity resultEntity, long groupId, int stuId) {
        mMultResultEntity = resultEntity;
        mGroupId = groupId;
        mStuId = stuId;
        // Inflates on demand, so createView works whether or not initView has run before.
        if (resultView == null) {
            initView();
        }

        if (entity == null) {
            entity = new AchievementEntity();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The page is attached full-screen first. The three calls after it must keep this order,
        // because the animation callbacks and the grid read the fields and the list that
        // initTeamData fills.
        mLiveViewAction.addView(resultView, params);
        initTeamData();
        startLottieAnimationView();
        showTeamMember();

    }

    private void initTeamData() {
        List<MultResultEntity.GroupsBean> groups = mMultResultEntity.getGroups();

        // A group counts as ours when its id equals mGroupId; every other group is treated as the
        // opponent, so with more than two groups the last one wins. Our summary goes to the right
        // label and the opponent's to the left, matching the grid columns.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroupId() == mGroupId) {
                myPlayersBeans = groups.get(i).getPlayers();
                myGroupEnergy = groups.get(i).getEnergy();
                myGroupIcon = groups.get(i).getGroupIcon();
                if (groups.get(i).isComplete()) {
                    // With valueType 1 the group value is shown as a duration through
                    // generateTime; any other type is shown as a count followed by 题. An
                    // incomplete group shows 未完成 instead.
                    if (mMultResultEntity.getValueType() == 1) {
                        tvRight.setText(mMultResultEntity.getValueText() + "：" + generateTime(groups.get(i).getGroupValue()));
                    } else {
                        tvRight.setText(mMultResultEntity.getValueText() + "：" + groups.get(i).getGroupValue() + "题");
                    }
                } else {
                    tvRight.setText("未完成");
                }
            } else {
                otherPlayersBeans = groups.get(i).getPlayers();
                otherGroupEnergy = groups.get(i).getEnergy();
                otherGroupIcon = groups.get(i).getGroupIcon();
                if (groups.get(i).isComplete()) {
                    if (mMultResultEntity.getValueType() == 1) {
                        tvLeft.setText(mMultResultEntity.getValueText() + "：" + generateTime(groups.get(i).getGroupValue()));
                    } else {
                        tvLeft.setText(mMultResultEntity.getValueText() + "：" + groups.get(i).getGroupValue() + "题");
                    }
                } else {
                    tvLeft.setText("未完成");
                }
            }
        }
        //双方人数不同，以较多的为准插入空占位制造空白
        itemsShow.clear();
        // Pairs rows by index over the longer side. Example: 3 own and 2 opposing players give
        // [o0, m0, o1, m1, placeholder, m2]; 1 own and 2 opposing give [o0, m0, o1, placeholder].
        // If no group matched mGroupId, the list stays empty. The isMyGroup flag set here later
        // picks the avatar ring drawable.
        if (myPlayersBeans != null) {
            if (otherPlayersBeans == null || myPlayersBeans.size() >= otherPlayersBeans.size()) {
                for (int i = 0; i < myPlayersBeans.size(); i++) {
                    if (otherPlayersBeans != null && otherPlayersBeans.size() > i) {
                        otherPlayersBeans.get(i).setMyGroup(false);
                        itemsShow.add(otherPlayersBeans.get(i));
                    } else {
                        MultResultEntity.GroupsBean.PlayersBean entity = new MultResultEntity.GroupsBean.PlayersBean();
                        entity.setNullTag(true);
                        itemsShow.add(entity);
                    }
                    myPlayersBeans.get(i).setMyGroup(true);
                    itemsShow.add(myPlayersBeans.get(i));
                }
            } else {
                for (int i = 0; i < otherPlayersBeans.size(); i++) {
                    otherPlayersBeans.get(i).setMyGroup(false);
                    itemsShow.add(otherPlayersBeans.get(i));
                    if (myPlayersBeans.size() <= i) {
                        MultResultEntity.GroupsBean.PlayersBean entity = new MultResultEntity.GroupsBean.PlayersBean();
                        entity.setNullTag(true);
                        itemsShow.add(entity);
                    } else {
                        myPlayersBeans.get(i).setMyGroup(true);
                        itemsShow.add(myPlayersBeans.get(i));
                    }
                }
            }
        }
    }

    private void startLottieAnimationView() {
        // 根据结果，展示对应动画
        String ImagePath;
        String JsonPath;
        // A winGroup of 0 is a draw, a value equal to mGroupId is our win, and anything else is
        // our loss. Each case picks its own asset folder. In a draw both labels share one color;
        // otherwise the winning side's label gets the other color.
        if (mMultResultEntity.getWinGroup() == 0) { // 平局
            ImagePath = "livebusiness_3v3_result_mult_draw/images";
            JsonPath = "livebusiness_3v3_result_mult_draw/data.json";
            tvLeft.setTextColor(mContext.getResources().getColor(R.color.COLOR_90432B));
            tvRight.setTextColor(mContext.getResources().getColor(R.color.COLOR_90432B));
        } else if (mMultResultEntity.getWinGroup() == mGroupId) {
            ImagePath = "livebusiness_3v3_result_mult_win/images";
            JsonPath = "livebusiness_3v3_result_mult_win/data.json";
            tvLeft.setTextColor(mContext.getResources().getColor(R.color.COLOR_90432B));
            tvRight.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF4836));
        } else {
            ImagePath = "livebusiness_3v3_result_mult_fail/images";
            JsonPath = "livebusiness_3v3_result_mult_fail/data.json";
            tvLeft.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF4836));
            tvRight.setTextColor(mContext.getResources().getColor(R.color.COLOR_90432B));
        }
        if (lvGroup3v3ResultMult != null) {
            String[] strings = new String[]{"img_0.png", "img_1.png", "img_2.png", "img_4.png", "img_5.png", "img_6.png", "img_7.png"};
            final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(ImagePath, JsonPath, strings) {

                // Each animation variant keeps its energy slots and avatar slots under different
                // image names, so the mapping repeats the winGroup test above. Energy slots get a
                // freshly drawn text bitmap. Avatar slots return null now and receive their
                // picture later through upDateLottieBitmap once the download ends. Any other name
                // falls back to the packaged asset image.
                @Override
                public Bitmap fetchTargetBitMap(LottieAnimationView view, String imageName,
                                                String imagesFloder, int targetWidth, int targetHeight) {
                    if (mMultResultEntity.getWinGroup() == 0) { // 平局
                        // 组能量值动态赋值
                        if ("img_6.png".equals(imageName)) {// 我方
                            return createMsgBitmap(targetWidth, targetHeight, "" + myGroupEnergy);
                        } else if ("img_7.png".equals(imageName)) {// 友方
                            return createMsgBitmap(targetWidth, targetHeight, "" + otherGroupEnergy);
                        } else if ("img_1.png".equals(imageName)) {// 友方头像
                            upDateLottieBitmap(view, imagesFloder, otherGroupIcon, targetWidth);
                            return null;
                        } else if ("img_0.png".equals(imageName)) {// 我方头像
                            upDateLottieBitmap(view, imagesFloder, myGroupIcon, targetWidth);
                            return null;
                        }
                    } else if (mMultResultEntity.getWinGroup() == mGroupId) {
                        // 组能量值动态赋值
                        if ("img_5.png".equals(imageName)) {// 我方
                            return createMsgBitmap(targetWidth, targetHeight, "" + myGroupEnergy);
                        } else if ("img_6.png".equals(imageName)) {// 友方
                            return createMsgBitmap(targetWidth, targetHeight, "" + otherGroupEnergy);
                        } else if ("img_0.png".equals(imageName)) {// 友方头像
                            upDateLottieBitmap(view, imagesFloder, otherGroupIcon, targetWidth);
                            return null;
                        } else if ("img_1.png".equals(imageName)) {// 我方头像
                            upDateLottieBitmap(view, imagesFloder, myGroupIcon, targetWidth);
                            return null;
                        }
                    } else {
                        // 组能量值动态赋值
                        if ("img_5.png".equals(imageName)) {// 我方
                            return createMsgBitmap(targetWidth, targetHeight, "" + myGroupEnergy);
                        } else if ("img_6.png".equals(imageName)) {// 友方
                            return createMsgBitmap(targetWidth, targetHeight, "" + otherGroupEnergy);
                        } else if ("img_0.png".equals(imageName)) {// 友方头像
                            upDateLottieBitmap(view, imagesFloder, otherGroupIcon, targetWidth);
                            return null;
                        } else if ("img_2.png".equals(imageName)) {// 我方头像
                            upDateLottieBitmap(view, imagesFloder, myGroupIcon, targetWidth);
                            return null;
                        }
                    }
                    return getBitMapFromAssets(imageName, mContext);
                }
            };
            lvGroup3v3ResultMult.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext));
            lvGroup3v3ResultMult.useHardwareAcceleration(true);
            // Lottie asks this delegate for each image asset. The request is handed to
            // bubbleEffectInfo with the asset's file name, id, width and height.
            ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    String fileName = asset.getFileName();
                    return bubbleEffectInfo.fetchBitmapFromAssets(lvGroup3v3ResultMult, fileName, asset.getId(),
                            asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            lvGroup3v3ResultMult.setImageAssetDelegate(imageAssetDelegate);
            lvGroup3v3ResultMult.playAnimation();
            // Clearing old listeners before adding new ones keeps a repeated createView from
            // stacking duplicate reveal and countdown callbacks on the same view.
            lvGroup3v3ResultMult.removeAllUpdateListeners();
            lvGroup3v3ResultMult.removeAllAnimatorListeners();
            lvGroup3v3ResultMult.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    // Example: once the animation reaches 0.08 of its length the member panel
                    // becomes visible. Later frames skip this because the flag is already set.
                    if (animation.getAnimatedFraction() >= FRACTION_RECYCLERVIEW_IN && !teamListShowing) {
                        rlTeamData.setVisibility(View.VISIBLE);
                        teamListShowing = true;
                    }
                }
            });
            lvGroup3v3ResultMult.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Only when the animation has fully played do the close area and the automatic
                    // countdown appear.
                    llClose.setVisibility(View.VISIBLE);
                    startCountDownTimer();
                }
            });
        }
    }

    /**
     * 生成垂直居中绘制文字的bitmap，文字为空时返回null
     */
    private Bitmap createMsgBitmap(int width, int height, String msg) {
        // 生成bitmap
        Bitmap bitmap = null;
        // An empty message returns null before any bitmap is allocated.
        if (TextUtils.isEmpty(msg)) {
            return bitmap;
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // 文字画笔
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(28);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setShadowLayer(2, 1, 1, Color.parseColor("#80872E0F"));
        // 获取文字大小
        Rect rect = new Rect();
        textPaint.getTextBounds(msg, 0, msg.length(), rect);
        // 获取文字居中的基线
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centers the ascent-to-descent box vertically; ascent is negative. Example: height 40,
        // ascent -26, descent 7 gives (40 - 33) / 2 + 26 = 3 + 26 = 29, with integer division.
        int baseline = (height - (fontMetricsInt.descent - fontMetricsInt.ascent)) / 2 - fontMetricsInt.ascent;
        // 写文字
        canvas.drawText(msg, 0, baseline, textPaint);
        return bitmap;
    }

    private void showTeamMember() {
        // Two spans give the two columns that the opposing-then-own order of itemsShow relies on.
        rclGroup3v3TeamMember.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // A new adapter is built on each call, but the decoration is added only on the first.
        // Decorations accumulate on a RecyclerView and would otherwise double the gaps.
        boolean firstShow = teamMemberAdapter == null;
        teamMemberAdapter = new TeamAdapter(itemsShow);
        rclGroup3v3TeamMember.setAdapter(teamMemberAdapter);

        if (firstShow) {
            rclGroup3v3TeamMember.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Example: position 3 is column 1 of the second row, so it gets a 10 dp left
                    // offset and a 4 dp top offset. Positions 0 and 1 get no top gap.
                    int position = parent.getChildAdapterPosition(view);
                    // 当前列index
                    int span_index = position % 2;
                    //设置margin_top
                    int margin_top = 0;
                    if (position >= 2) {
                        margin_top = SizeUtils.Dp2Px(mContext, 4);
                    }

                    //设置左偏移
                    int margin_left = 0;
                    if (span_index == 1) {
                        margin_left = SizeUtils.Dp2Px(mContext, 10);
                    }

                    outRect.set(margin_left, margin_top, 0, 0);

                }
            });
        }
        // 应用Layout动画
        GridLayoutAnimationController controller = (GridLayoutAnimationController) AnimationUtils.loadLayoutAnimation(mContext,
                R.anim.group3v3_anim_teammember_list);
        rclGroup3v3TeamMember.setLayoutAnimation(controller);
        // The loaded animation is scheduled to run on the grid's next layout pass, staggering the
        // rows in.
        rclGroup3v3TeamMember.scheduleLayoutAnimation();
    }

    /**
     * 开始倒计时
     */
    public void startCountDownTimer() {
        // The timer is built once and reused, so a second start restarts it from full length. Its
        // 6300 ms length gives a first tick near 6300 ms, which shows 6s after truncation rather
        // than 5s.
        if (countDownTimer == null) {
            //这里多给0.3秒
            countDownTimer = new CountDownTimer(6300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates; for example, 4290 ms shows 4s. A tick under 1000
                    // ms gives 0, which the check skips, leaving the previous label.
                    int i = (int) (millisUntilFinished / 1000);
                    if (i > 0) {
                        tvCountdownTime.setText(i + "s后关闭");
                    }
                }

                @Override
                public void onFinish() {
                    closeView();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 关闭结果页，PK未结束时播放金币和能量飞入动画
     */
    public void closeView() {
        // Fly-ins run only while the PK is still going. They use the gold, energy and anchor views
        // that bindData captured from the student's own row, so if that row was never bound both
        // counts stay zero and nothing flies.
        if (!mPkFinish) {
            if (mGoldNum > 0) {
                // Created lazily and shared by the gold and energy animations.
                if (animationBusiness == null) {
                    animationBusiness = new AnimationBusiness(mContext);
                }
                animationBusiness.goldFlyAndUpdate(mContext, entity, mLiveViewAction, tvGroup3v3ResultGold);
            }
            if (mEnergyNum > 0) {
                if (animationBusiness == null) {
                    animationBusiness = new AnimationBusiness(mContext);
                }
                animationBusiness.energyFlyAndUpdate(mContext, mEnergyNum, mLiveViewAction, tvGroup3v3ResultEnergy);
            }
        }

        // After the fly-ins start, the page is removed, the owner is told, and other listeners are
        // notified through EventBus, in that order.
        if (mLiveViewAction != null && resultView != null) {
            mLiveViewAction.removeView(resultView);
        }
        if (mOnCloseListener != null) {
            mOnCloseListener.OnCloseListener();
        }
        notifyResultPagerClose();
    }

    /**
     * For callers outside the page: it stops the countdown so its onFinish cannot close the page
     * again, then closes it.
     */
    public void closeViewForce() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        closeView();
    }

    /**
     * Posted on every close, whether by tap, countdown or closeViewForce.
     */
    private void notifyResultPagerClose() {
        QuestionResultEvent questionResultEvent = new QuestionResultEvent();
        questionResultEvent.setCloseResultPager(true);
        EventBus.getDefault().post(questionResultEvent);
    }

    /**
     * Under a minute gives plain seconds, so 45 gives 45秒. Otherwise it gives zero-padded minutes
     * and seconds, so 125 gives 02分05秒. Minutes are taken modulo 60, so 3725 also prints 02分05秒.
     */
    private String generateTime(long time) {
        int totalTime = (int) time;
        if (totalTime < 60) {
            return totalTime + "秒";
        }
        int seconds = totalTime % 60;
        int minutes = totalTime / 60;
        return String.format("%02d分%02d秒", minutes % 60, seconds);
    }

    /**
     * 更新lottie动画bitmap
     */
    private void upDateLottieBitmap(final LottieAnimationView animationView, final String bitmapId, final String url,
                                    final int width) {
        // An empty url loads nothing and leaves the avatar slot as the animation holds it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.with(animationView.getContext()).load(url).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable resource) {
                // Scales uniformly so the width matches the slot: a 200 px wide image for a 100 px
                // slot uses ratio 0.5. The result then replaces the slot's image in the running
                // animation.
                Bitmap bitmap = DrawableHelper.drawable2bitmap(resource);
                if (bitmap != null) {
                    bitmap = scaleBitmap(bitmap, width * 1f / bitmap.getWidth());
                }
                Log.d("group3v3", "bitmapId=" + bitmapId + ",url=" + url);
                animationView.updateBitmap(bitmapId, bitmap);
            }

            @Override
            public void onFail() {
                Log.d("group3v3", "onFail bitmapId=" + bitmapId + ",url=" + url);
            }
        });
    }

    /**
     * scale bitmap
     *
     * @param origin original bitmap
     * @param ratio  scale ratio
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        // The same ratio on both axes keeps the aspect ratio. The filter flag smooths the
        // resampled pixels.
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * 队员信息适配器
     */
    private class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list instance as itemsShow, so the adapter always reflects what initTeamData
         * built.
         */
        List<MultResultEntity.GroupsBean.PlayersBean> items;

        public TeamAdapter(List<MultResultEntity.GroupsBean.PlayersBean> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_group3v3_result_mult, parent, false);
            return new TeamMemberHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MultResultEntity.GroupsBean.PlayersBean items1 = items.get(position);
            ((TeamMemberHolder) holder).bindData(items1);
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of failing.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * 队员信息holder
     */
    private class TeamMemberHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlGroup3v3ItemResultMult;
        private ImageView ivHead;
        private ImageView ivHeadMark;
        private TextView tvName;
        private TextView tvGoldNum;
        private TextView tvEnergyNum;
        private TextView tvTime;

        public TeamMemberHolder(View itemView) {
            super(itemView);
            rlGroup3v3ItemResultMult = itemView.findViewById(R.id.rl_group3v3_item_result_mult);
            ivHead = itemView.findViewById(R.id.iv_group3v3_head);
            ivHeadMark = itemView.findViewById(R.id.iv_group3v3_head_mask);
            tvName = itemView.findViewById(R.id.tv_group3v3_item_name);
            tvGoldNum = itemView.findViewById(R.id.tv_group3v3_item_gold_num);
            tvEnergyNum = itemView.findViewById(R.id.tv_group3v3_item_energy_num);
            tvTime = itemView.findViewById(R.id.tv_group3v3_item_time);
        }

        public void bindData(MultResultEntity.GroupsBean.PlayersBean data) {
            // Placeholder rows are hidden with INVISIBLE rather than GONE, so they still fill
            // their grid cell and keep the other column aligned.
            if (data.isNullTag()) {
                rlGroup3v3ItemResultMult.setVisibility(View.INVISIBLE);
            } else {
                // The student's own row records their gold, energy and text views for closeView
                // and gets the highlighted background and name color.
                if (data.getStuId() == mStuId) {
                    mGoldNum = data.getGold();
                    mEnergyNum = data.getEnergy();
                    entity.setGold(data.getGold());
                    tvGroup3v3ResultGold = tvGoldNum;
                    tvGroup3v3ResultEnergy = tvEnergyNum;
                    rlGroup3v3ItemResultMult.setBackgroundResource(R.drawable.bg_group3v3_item_result_mult_me);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF4836));
                } else {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.COLOR_90432B));
                    rlGroup3v3ItemResultMult.setBackgroundResource(R.drawable.bg_group3v3_item_result_mult_other);
                }

                // Avatar, ring and name are set only when extra data is present; without it, these
                // views are left unchanged.
                if (data.getExtra() != null) {
                    ImageLoader.with(ContextManager.getContext())
                            .asCircle()
                            .load(data.getExtra().getIconUrl())
                            .placeHolder(R.drawable.ic_group3v3_head_default)
                            .into(ivHead);
                    // isMyGroup comes from initTeamData, so the ring drawable tells the two groups
                    // apart.
                    if (data.isMyGroup()) {
                        ivHeadMark.setBackgroundResource(R.drawable.bg_group3v3_item_result_mult_head_red);
                    } else {
                        ivHeadMark.setBackgroundResource(R.drawable.bg_group3v3_item_result_mult_head_blue);
                    }
                    // The name follows the page's language choice, and an empty name falls back to
                    // 网校学员.
                    String name = mIsEnglish ? data.getExtra().getEnglishName() :
                            data.getExtra().getChineseName();
                    if (TextUtils.isEmpty(name)) {
                        name = "网校学员";
                    }
                    tvName.setText(name);
                }
                tvGoldNum.setText(data.getGold() + "");
                tvEnergyNum.setText(data.getEnergy() + "");
                // The left margin depends on the text shown. Plain seconds from generateTime, such
                // as 59秒, are under 4 characters and use 16 dp. The six-character 02分05秒 form uses
                // 7 dp, 未完成 uses 11 dp, and question counts use 16 dp.
                if (mMultResultEntity.getValueType() == 1) {
                    if (data.isComplete()) {
                        tvTime.setText(generateTime(data.getStuValue()));
                        if (generateTime(data.getStuValue()).length() < 4) {
                            setMarginLeft(tvTime, 16);
                        } else {
                            setMarginLeft(tvTime, 7);
                        }
                    } else {
                        tvTime.setText("未完成");
                        setMarginLeft(tvTime, 11);
                    }
                } else {
                    if (data.isComplete()) {
                        tvTime.setText(data.getStuValue() + "题");
                        setMarginLeft(tvTime, 16);
                    } else {
                        tvTime.setText("未完成");
                        setMarginLeft(tvTime, 11);
                    }
                }
            }
        }

    }

    /**
     * 设置Time位置
     */
    private void setMarginLeft(TextView tvTime, int dp) {
        // Replaces the view's layout params with fresh ones each time, so the rules placing it
        // right of ll_center and centered vertically are restated here together with the new
        // margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp2px(dp, mContext), 0, 0, 0);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.ll_center);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        tvTime.setLayoutParams(lp);
    }

    /**
     * 将dp转化为px
     */
    private static int dp2px(int dp, Context context) {
        // The result is truncated to int; for example, 7 dp at density 1.5 gives 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps a pending countdown from calling closeView after the page is
        // destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}

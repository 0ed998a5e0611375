/*
 * Runs the pre-class countdown screen. A looping background Lottie plays while updateTime writes
 * the remaining time as minutes and seconds. After that, a two-stage grouping sequence runs:
 * showPreLoadingView plays an intro animation whose end calls showGroupingView, which loads the
 * grouping animation with the group data and waits for the confirm button. The constructor runs
 * initData and initListener, which use mLottieView, so the views must already be bound when they
 * run. mTime, the last time passed to updateTime, decides whether the time row reappears, and
 * count limits when updateTime reports that grouping is complete.
 */
package com.evrirex.parentsmeeting.modules.groupclass.businessbase;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.parentsmeeting.modules.groupclass.R;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.utils.SubGroupLottieEffectInfo;
import com.evrirex.parentsmeeting.modules.groupclass.businessbase.listener.SubGroupListener;
import com.evrirex.parentsmeeting.modules.groupclass.widget.SubGroupLottieView;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * 直播开始倒计时
 *
 */
public class LiveCountDownPager extends LiveBasePager {
    //动画
    public static final String GROUP_GROUPING_JSON_FILE_DIR = "subgroup/grouping";//dir目录
    /**
     * Image directory and JSON path that upDataData passes to SubGroupLottieEffectInfo for the
     * grouping animation.
     */
    public static final String GROUP_GROUPING_JSON_FILE_IMAGES = "subgroup/grouping/images";
    public static final String GROUP_GROUPING_JSON_FILE = "subgroup/grouping/data.json";//json文件

    private LottieAnimationView mLottieView;
    private TextView tvMin;
    private TextView tvSec;
    private RelativeLayout rlTime;
    private View mRootView;
    int mTime;
    /**
     * Counts down once per updateTime call; completion is reported only on the call that brings it
     * to exactly 0, which is the fourth call.
     */
    int count = 4;
    SubGroupEntity mSubGroupEntity;
    SubGroupLottieEffectInfo lottieEffectInfo;

    SubMemberEntity myMemberEntity;
    SubMemberEntity otherMemberEntity;
    //动画对象
    SubGroupLottieView lottieGroupingView;
    private LottieAnimationView lottiePreView;
    TextView tvConfirm;
    private TextView tvMyName;
    private TextView tvTeamName;
    private TextView tvTeamNameTitle;

    /**
     * Replaced on every upDataData call; the layout callback reads this field when it fires, so it
     * gets the most recent delegate.
     */
    ImageAssetDelegate imageAssetDelegate;
    SubGroupListener subGroupListener;

    public LiveCountDownPager(Context context) {
        super(context);
        initData();
        initListener();
    }


    @Override
    public View initView() {
        //资源类不是替换后的资源时记录日志
        if (!mContext.getResources().getClass().getName().endsWith("ReplaceResources")) {
            DownloadLogger.notResplaceResouces(mContext);
        }
        mView = View.inflate(mContext, R.layout.pager_groupclass_live_countdown, null);
        mLottieView = (LottieAnimationView) mView.findViewById(R.id.lav_groupclass_live_countdown);
        tvMin = (TextView) mView.findViewById(R.id.tv_groupclass_live_countdown_min);
        tvSec = (TextView) mView.findViewById(R.id.tv_groupclass_live_countdown_sec);
        rlTime = (RelativeLayout) mView.findViewById(R.id.rl_groupclass_live_countdown_time);
        lottieGroupingView = (SubGroupLottieView) mView.findViewById(R.id.lav_groupclass_sub_group_loading);
        tvConfirm = (TextView) mView.findViewById(R.id.tv_groupclass_sub_group_confirm);
        lottiePreView = (LottieAnimationView) mView.findViewById(R.id.lav_groupclass_sub_group_pre);
        tvMyName = (TextView) mView.findViewById(R.id.tv_groupclass_sub_group_my_name);
        tvTeamName = (TextView) mView.findViewById(R.id.tv_groupclass_sub_group_other_name);
        tvTeamNameTitle = (TextView) mView.findViewById(R.id.tv_groupclass_sub_group_team_name_title);
        return mView;
    }

    @Override
    public void initData() {
        startLottie();
    }

    @Override
    public void initListener() {
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The time row is shown only when the last time passed to updateTime was positive;
                // otherwise its visibility is not changed.
                if (getmTime() > 0) {
                    rlTime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void startLottie() {
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo("liveroom_background/images", "liveroom_background/data.json");
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return bubbleEffectInfo.fetchBitmapFromAssets(mLottieView, asset.getFileName(), asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        String lottieJsonStr = bubbleEffectInfo.getJsonStrFromAssets(mContext);
        // "live_countdown" is the cache key Lottie uses for this parsed composition.
        mLottieView.setAnimationFromJson(lottieJsonStr, "live_countdown");
        mLottieView.setImageAssetDelegate(imageAssetDelegate);
        mLottieView.useHardwareAcceleration(true);
        // With looping on, later cycles go to onAnimationRepeat, so the start handler above runs
        // only when playback begins.
        mLottieView.loop(true);
        mLottieView.playAnimation();
    }

    public void updateTime(int time) {
        setmTime(time);
        count--;
        // count is decremented before this check on every call. With times 10, 9, 8 and -1, the
        // fourth call sees count 0 and time -1 and notifies the listener. If the fourth time is 0
        // or more, the condition can never match on later calls, because count keeps going below
        // zero.
        if (count == 0 && time < 0) {
            if (subGroupListener != null) {
                subGroupListener.groupingComplete();
            }
        }
        // A negative time leaves the displayed digits unchanged.
        if (time >= 0) {
            // For 125, min is 2 and shows "02", and sec is 5 and shows "05". Minutes are not
            // capped at 59, so 3725 shows "62" and "05".
            int min = time / 60;
            if (min < 10) {
                tvMin.setText("0" + min);
            } else {
                tvMin.setText("" + min);
            }
            int sec = time % 60;
            if (sec < 10) {
                tvSec.setText("0" + sec);
            } else {
                tvSec.setText("" + sec);
            }
        }
    }

    /**
     * 拼装动画展示
     *
     * @param subGroupEntity
     */
    public void showPreLoadingView(final SubGroupEntity subGroupEntity) {
        rlTime.setVisibility(View.GONE);
        lottiePreView.setVisibility(View.VISIBLE);
        // Each call adds one more listener, and each listener calls showGroupingView when the
        // intro animation ends.
        lottiePreView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showGroupingView(subGroupEntity);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lottiePreView.playAnimation();
    }

    public void showGroupingView(final SubGroupEntity subGroupEntity) {
        rlTime.setVisibility(View.GONE);
        lottiePreView.setVisibility(View.GONE);
        lottiePreView.useHardwareAcceleration(true);
        lottieGroupingView.setVisibility(View.VISIBLE);
        // This loads the JSON and group data before the first play call; the layout callback
        // registered in upDataData starts playback again once the delegate is in place.
        upDataData(subGroupEntity);
        lottieGroupingView.playAnimation();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getmTime() > 0) {
                    rlTime.setVisibility(View.VISIBLE);
                }
                // subGroupListener must be set through setSubGroupListener before the confirm
                // button is tapped, because it is called here without a null check.
                subGroupListener.groupingComplete();
                lottiePreView.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                lottieGroupingView.setVisibility(View.GONE);
                tvMyName.setVisibility(View.GONE);
                tvTeamName.setVisibility(View.GONE);
                tvTeamNameTitle.setVisibility(View.GONE);
            }
        });
    }

    public void upDataData(SubGroupEntity subGroupEntity) {
        // The three file names are passed as the ignore list to the base LottieEffectInfo
        // constructor.
        lottieEffectInfo = new SubGroupLottieEffectInfo(subGroupEntity, GROUP_GROUPING_JSON_FILE_IMAGES, GROUP_GROUPING_JSON_FILE,
                "img_1.png", "img_21.png", "img_16.png");
        lottieGroupingView.setmSubGroupEntity(subGroupEntity);
        setmSubGroupEntity(subGroupEntity);
        // "group_class_sub_grouping" is the cache key for the grouping composition.
        lottieGroupingView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), "group_class_sub_grouping");
        lottieGroupingView.useHardwareAcceleration(true);
        imageAssetDelegate = new ImageAssetDelegate() {

            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return getLottieData(asset);
            }
        };
        // Setting the delegate, updating the head URL and replaying are deferred until the next
        // global layout. The listener then removes itself, so this runs once per upDataData call.
        lottieGroupingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lottieGroupingView.setImageAssetDelegate(imageAssetDelegate);
                lottieGroupingView.updateMyHeadUrl();
                lottieGroupingView.playAnimation();
                // removeOnGlobalLayoutListener exists from API 16; older devices use the earlier
                // method name for the same removal.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    lottieGroupingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    lottieGroupingView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        lottieGroupingView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The confirm button and the name labels appear only once the grouping animation
                // starts, and the confirm click hides them again.
                tvConfirm.setVisibility(View.VISIBLE);
                tvTeamNameTitle.setVisibility(View.VISIBLE);
                tvTeamName.setVisibility(View.VISIBLE);
                tvMyName.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
    }

    private Bitmap getLottieData(LottieImageAsset asset) {
        Bitmap bmp = null;
        String fileName = asset.getFileName();
        // Reads lottieEffectInfo when Lottie asks for an image; this delegate is created only in
        // upDataData, after that field has been assigned.
        bmp = lottieEffectInfo.fetchBitmapFromAssets(lottieGroupingView, fileName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
        return bmp;
    }


    //================================================================================
    // get/set方法
    //================================================================================
    public int getmTime() {
        return mTime;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }

    public SubGroupListener getSubGroupListener() {
        return subGroupListener;
    }

    public void setSubGroupListener(SubGroupListener subGroupListener) {
        this.subGroupListener = subGroupListener;
    }

    public void setmSubGroupEntity(SubGroupEntity mSubGroupEntity) {
        this.mSubGroupEntity = mSubGroupEntity;
        // Uses the same own/opponent split as SubGroupLottieEffectInfo.setmSubGroupEntity, where
        // the last matching entry wins and a null or empty list leaves the earlier members in
        // place.
        if (mSubGroupEntity != null && mSubGroupEntity.getGroupList().size() > 0) {
            for (int i = 0; i < mSubGroupEntity.getGroupList().size(); i++) {
                if (mSubGroupEntity.getGroupList().get(i).isMy()) {
                    //我自己的数据
                    myMemberEntity = mSubGroupEntity.getGroupList().get(i);
                } else {
                    //对手的数据
                    otherMemberEntity = mSubGroupEntity.getGroupList().get(i);
                }
            }
        }
        // Text is set only for members that were found, so labels keep earlier names when the new
        // entity lacks that side.
        if (myMemberEntity != null) {
            tvMyName.setText(myMemberEntity.getEnglishName());
        }
        //对手不为空时显示对手的名字
        if (otherMemberEntity != null) {
            // Both the title and the team-name label show the opponent's English name.
            tvTeamNameTitle.setText(otherMemberEntity.getEnglishName());
            tvTeamName.setText(otherMemberEntity.getEnglishName());
        }

    }
}

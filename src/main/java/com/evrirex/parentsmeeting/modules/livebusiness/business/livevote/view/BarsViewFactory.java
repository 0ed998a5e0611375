/*
 * Builds and drives a vote-result panel: initView inflates the layout and must run first, because
 * every other method uses the views it finds and the map it creates. startDynamicEffect shows a
 * counting title while VoteBarView animates random percentages into that same map, and
 * stopDynamicEffectAndShowResult overwrites the map's contents with real figures and switches to
 * the result title. Gold earned is stored by setGold, shown by showGoldTextView and paid out once
 * by changeGold. Paying out flies an icon toward the first achievement anchor, fades the gold text
 * and then plays a Lottie blast centred on that anchor.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.AchievementStateManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.LiveVoteBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteArray;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class BarsViewFactory {

    //region    显示投票结果，展示初始界面
    private final int CLOSEBTN_HEIGHT = 35;
    private final int CLOSEBTN_WIDTH = 35;
    private static final float FRACTION_SHOW_CLOSEBTN = 0.05f;
    private static final float FRACTION_RECYCLERVIEW_IN = 0.08f;
    ImageView iv_titile;

    LiveVoteBll.OnVoteResultListener mOnVoteResultListener;


    VoteBarView voteview;
    TextView tv_gold;
    private LinkedHashMap<String, Integer> mData;

    Context mContext;

    LiveViewAction mViewAction;

    /**
     * Gold waiting to be shown or paid out; zero or less means nothing to award, and changeGold
     * resets it so a later call pays nothing twice.
     */
    int mGold = 0;


    public BarsViewFactory(Context context, LiveVoteBll.OnVoteResultListener onVoteResultListener, LiveViewAction viewAction) {
        this.mContext = context;
        this.mOnVoteResultListener = onVoteResultListener;
        this.mViewAction = viewAction;
    }

    /**
     * Must run before any other method here: it sets voteview, tv_gold and iv_titile, and creates
     * mData, the map later shared with VoteBarView.
     */
    public View initView() {
        View view = View.inflate(mContext, R.layout.live_business_vote_anwserresult_pse, null);
        voteview = view.findViewById(R.id.ll_vote);
        tv_gold = view.findViewById(R.id.live_business_vote_gold);
        /**
         * 关闭按钮
         */
        ImageView live_vote_result_close = view.findViewById(R.id.live_business_vote_result_close);
        live_vote_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports state 4 and stops the bar timer only when a listener exists; the click
                // is tracked in every case.
                if (null != mOnVoteResultListener) {
                    mOnVoteResultListener.voteStateChange(4);
                    voteview.stopDynamicEffect();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_titile = view.findViewById(R.id.live_business_vote_result_title);
        // An empty map is created here so startDynamicEffect can hand VoteBarView a live reference
        // that stopDynamicEffectAndShowResult later refills in place.
        mData = new LinkedHashMap<>();


        return view;
    }

    /**
     * A null entity or null options skips the bar animation, but the gold text is still hidden and
     * the counting title still set.
     */
    public void startDynamicEffect(VoteArray voteEntity, String correctKey) {

        if (voteEntity != null) {
            if (voteEntity.getOptions() != null) {
                voteview.startDynamicEffect(voteEntity, correctKey, mData);
            }
        }

        hideGoldTextView();
        iv_titile.setImageResource(R.drawable.live_business_vote_counting_title);

    }

    /**
     * Clearing and refilling the existing map, rather than replacing it, keeps the instance
     * VoteBarView holds as its own map pointing at the real figures.
     */
    public void stopDynamicEffectAndShowResult(LinkedHashMap<String, Integer> mData, String correctKey) {
        if (this.mData != null) {
            this.mData.clear();
            this.mData.putAll(mData);
        } else {
            this.mData = mData;
        }

        // If the bars were reset with initState, this rebuilds the rows; otherwise it animates
        // each row from its current progress to the new value.
        voteview.updateVote(this.mData, correctKey);
        iv_titile.setImageResource(R.drawable.live_business_vote_result_title);

    }

    public void setGold(int pcGold) {
        this.mGold = pcGold;
    }

    public void initState() {
        mGold = 0;

        if (voteview != null) {
            voteview.initState();
        }

    }

    /**
     * Any positive amount shows "got N gold" at full alpha; alpha must be reset because the
     * pay-out fade leaves it at 0.
     */
    public void showGoldTextView() {
        if (mGold > 0) {
            tv_gold.setVisibility(View.VISIBLE);
            tv_gold.setText("恭喜你获取" + mGold + "个金币");
            tv_gold.setAlpha(1);
        } else {
            hideGoldTextView();

        }
    }

    public void hideGoldTextView() {
        tv_gold.setVisibility(View.GONE);
    }

    /**
     * Pays out at most once per stored amount: mGold is zeroed right after, so repeated calls do
     * nothing until setGold runs again.
     */
    public void changeGold() {
        if (mGold > 0) {
            updateGold(mGold);
            mGold = 0;
        }

    }

    /**
     * Needs an IAchievementAction provider with at least one anchor; without either, nothing is
     * shown and the gold is still cleared by changeGold.
     */
    private void updateGold(int gold) {
        IAchievementAction iAchievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (iAchievementAction != null) {
            List<AnchorViewInfo> anchorViewInfos = iAchievementAction.getAnchorViews();
            if (!anchorViewInfos.isEmpty()) {

                final AnchorViewInfo anchorViewInfos1 = anchorViewInfos.get(0);
                //生成一个View 在initView方法之后
                View popupGift = mViewAction.inflateView(R.layout.live_business_vote_gold_fly);
                // 初始化图标位置和尺寸
                float n = ScreenUtils.getScreenDensity();
                // The icon is 39 dp square; with density 3 that is 117 px, and on a 1080 px wide
                // screen the left margin comes to about 6 + 481 = 487 px, centring it plus 2 dp.
                int size = (int) (39 * n);
                RelativeLayout.LayoutParams lpgift = new RelativeLayout.LayoutParams(size, size);
                lpgift.leftMargin = (int) (2 * n + (ScreenUtils.getScreenWidth() - size) / 2);
                int topMargin = anchorViewInfos1.getHeight();
                // Vertical start is 33 dp below the midpoint of the screen height minus the
                // anchor's height.
                lpgift.topMargin = (int) (33 * n + (ScreenUtils.getScreenHeight() - topMargin) / 2);
                mViewAction.addView(popupGift, lpgift);
                // Fades the gold text from opaque to clear over 500 ms; it is handed to
                // AchievementStateManager, which decides when it runs.
                ValueAnimator alphAnimation = ValueAnimator.ofFloat(1.0f, 0.0f);
                alphAnimation.setDuration(500);
                alphAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // value是有ValueValueAnimator产生的
                        Float value = (Float) animation.getAnimatedValue();

                        tv_gold.setAlpha(value);
                    }
                });

                AchievementEntity updaGold = new AchievementEntity();
                updaGold.setGold(gold);
                // The returned animator, when there is one, drives the icon's flight; the blast is
                // only added when it ends, and a null return means no blast.
                ValueAnimator valueAnimator = AchievementStateManager.updateGold(mContext, popupGift, updaGold, alphAnimation);

                if (valueAnimator != null) {
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            addBlast(anchorViewInfos1);
                        }
                    });
                }


            }
        }
    }


    /**
     * Plays a one-shot red-packet Lottie blast centred on the anchor and removes it from the
     * layout when the animation finishes.
     */
    private void addBlast(AnchorViewInfo anchorViewInfo) {
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo("red_package_blast/" + "images", "red_package_blast/" + "data.json");
        final LottieAnimationView lvBusiRedPackBlast = new LottieAnimationView(mContext);
        String json = bubbleEffectInfo.getJsonStrFromAssets(mContext);
        lvBusiRedPackBlast.setAnimationFromJson(json, "red_package_blast");
        lvBusiRedPackBlast.useHardwareAcceleration(true);
        RelativeLayout.LayoutParams blastlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = anchorViewInfo.getX();
        int topMargin = anchorViewInfo.getY();
        int achLeft = anchorViewInfo.getWidth();
        int achTop = anchorViewInfo.getHeight();
        // The blast box is 100 × density / 2 px, i.e. 50 dp; with density 2 it is 100 px.
        float v = ScreenUtils.getScreenDensity() / 2f;
        int jumpWordViewWidth = (int) (100 * v);
        // Centres the box on the anchor: with x = 300 and width 60, leftMargin = 300 − (100 − 60)
        // / 2 = 280; top is shifted the same way using height.
        leftMargin -= (jumpWordViewWidth - achLeft) / 2;
        topMargin -= (jumpWordViewWidth - achTop) / 2;
        blastlp.leftMargin = leftMargin;
        blastlp.topMargin = topMargin;
        mViewAction.addView(lvBusiRedPackBlast, blastlp);
        // Bitmaps named in the animation JSON are read from the assets folder through the effect
        // info rather than bundled resources.
        lvBusiRedPackBlast.setImageAssetDelegate(new ImageAssetDelegate() {

            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String fileName = asset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackBlast, fileName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }

        });
        lvBusiRedPackBlast.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mViewAction.removeView(lvBusiRedPackBlast);
            }

        });
        lvBusiRedPackBlast.playAnimation();
    }

    /**
     * Stops only the bar timer; views added by updateGold or addBlast are left to their own
     * animation listeners.
     */
    public void destroy() {
        if (voteview != null) {
            voteview.stopDynamicEffect();
        }
    }
    //endregion
}

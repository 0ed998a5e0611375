/*
 * Shows a ranking panel on the live video screen and fills it from a server request. showRankList
 * builds the panel view once, adds it to the view manager, slides it in and then calls
 * getRankData. getRankData posts the lesson, class and student ids and hands the parsed result to
 * the panel, or null on failure. hideRankList plays the slide-out animation, whose end listener
 * sets the panel to GONE. The panel, its root view and both animations are created lazily and
 * reused, so hideRankList does nothing until showRankList has run.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity.HonourRankResult;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity.RankListPostEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.http.RankHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.http.RankParse;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.pager.HonourRankPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.pager.HonourRankPsPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.pager.IHonourRankView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;

/**
 * 直播间排行榜
 */
public class HonourRankBll extends BusinessBaseBll {
    /**
     * Both animations are loaded together in initAnimation, so mAnimSlideOut stays null until the
     * panel has been shown once.
     */
    private Animation mAnimSlideIn;
    private Animation mAnimSlideOut;
    /**
     * Holds the primary-school variant or the default pager, chosen in showRankList, and receives
     * the loading and result updates.
     */
    private IHonourRankView honourRankPager;
    private final LiveHttpAction mHttpAction;
    private RankHttpManager rankHttpManager;
    private RankParse rankParse;
    /**
     * Root view of honourRankPager, kept so that visibility and animations can be driven directly.
     */
    private View relativeLayout;

    public HonourRankBll(Context context, LiveViewAction liveViewAction, LiveGetInfo liveGetInfo,
                         LiveHttpAction liveHttpAction) {
        super(context, liveViewAction, liveGetInfo);
        this.mHttpAction = liveHttpAction;
    }

    /**
     * The null check on mAnimSlideIn guards both animations because they are always assigned
     * together.
     */
    private void initAnimation() {
        if (mAnimSlideIn == null) {
            mAnimSlideIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_livevideo_rank_in);
            mAnimSlideOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_livevideo_rank_out);
            mAnimSlideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel is hidden only when the slide-out finishes, so it stays drawn
                    // while the animation plays.
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
        }
    }

    /**
     * Each call shows the panel again and requests fresh data, so opening it twice sends two
     * requests.
     */
    void showRankList() {
        initAnimation();
        // The pager and its root view are rebuilt if either is missing; both are set together, so
        // this runs only on the first show.
        if (honourRankPager == null || relativeLayout == null) {
            // isBigLivePrimarySchool picks HonourRankPsPager, and every other lesson uses
            // HonourRankPager.
            if (mGetInfo.isBigLivePrimarySchool()) {
                honourRankPager = new HonourRankPsPager(mContext);
            } else {
                honourRankPager = new HonourRankPager(mContext);
            }
            relativeLayout = honourRankPager.getRootView();
            // The panel is 240 dp wide, fills the parent's height and is pinned to the right edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.Dp2Px(mContext, 240), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The panel is added only once and is then just toggled, so later shows do not stack
            // extra views.
            mViewManager.addView(new LiveVideoLevel(11), relativeLayout, layoutParams);
            // The retry button repeats the same request with the current live info.
            honourRankPager.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRankData();
                }
            });
        }
        // Visibility must be set before the animation, because a finished slide-out left the view
        // GONE.
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.startAnimation(mAnimSlideIn);
        getRankData();
    }

    /**
     * honourRankPager is used without a check, so showRankList must have created it before this
     * runs.
     */
    private void getRankData() {
        if (rankHttpManager == null) {
            rankHttpManager = new RankHttpManager(mHttpAction);
        }
        RankListPostEntity postEntity = new RankListPostEntity();
        postEntity.setBizId(mGetInfo.getBizId());
        // The ids arrive as strings. If one is not numeric, or the student info is null, the catch
        // skips that field and every later one, and the request is still sent without them.
        try {
            postEntity.setPlanId(Integer.parseInt(mGetInfo.getId()));
            postEntity.setClassId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId()));
            postEntity.setStuId(Integer.parseInt(mGetInfo.getStuId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loading is shown before the call so the panel shows a loading state while it waits.
        honourRankPager.showLoading();
        // The endpoint URL is read from the live info properties under this key and name.
        String url = mGetInfo.getProperties(56, "getClassRank");
        rankHttpManager.getRankList(url, postEntity, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (rankParse == null) {
                    rankParse = new RankParse();
                }
                // parseRankList returns null when the body has no JSON object, and the pager then
                // gets null just as it does on failure.
                HonourRankResult honourRankResult = rankParse.parseRankList(responseEntity);
                honourRankPager.updateResult(honourRankResult);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                honourRankPager.updateResult(null);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                honourRankPager.updateResult(null);
            }
        });
    }


    /**
     * A call is ignored unless the panel exists and is visible.
     */
    void hideRankList() {
        if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) {
            if (mAnimSlideOut != null) {
                relativeLayout.startAnimation(mAnimSlideOut);
            }
        }
    }

}

/*
 * Runs the team PK flow inside one content FrameLayout and shows one child pager at a time: the
 * opening ceremony, the in-class pager (adversary, energy and contribute list) and the
 * end-of-class final result. Each show call builds its pager if needed and hands it to addPager,
 * which records it as the focus and replaces whatever view the container held. onResume and
 * onPause forward to every child pager that exists, and each child copies isBackgroundState when
 * it is created. A half-body switch from "in-training" to "in-class" drops the in-class and end
 * pagers, so later calls rebuild them with a zero right margin. When the ceremony ends, a done
 * flag for this live id is stored and achievements are requested from teamPKBll.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll.TeamPKBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.config.TeamPKConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.Extra;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.Groups;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.PkResultEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 战队PK主页面
 */
public class TeamPKMainPager extends LiveBasePager implements TeamCeremonyPager.OnTeamCeremonyListener {

    /**
     * Holds the view of the current child pager; addPager and closeCeremonyPager empty it
     * completely first, so it never holds more than one pager view.
     */
    private FrameLayout mTeampkContentGroup;

    private TeamPkInClassPager mTeamPkInClassPager;
    private TeamCeremonyPager mTeamCeremonyPager;
    private TeamPkEndClassPager mTeamPkEndClassPager;
    /**
     * Set after the first final result is shown and never cleared in this class, so later
     * displayFinalPkResult calls do not redraw the result.
     */
    private boolean isShowFinalPkResult = false;
    private TeamPKBll teamPKBll;
    private final LiveGetInfo mGetInfo;
    /**
     * The pager last passed to addPager. onDestroy destroys it, and displayFinalPkResult destroys
     * it when it is not the end pager.
     */
    private BasePager focusPager;
    /**
     * Set by onPause and onResume. Each child pager copies it into its own isBackgroundState field
     * when it is created.
     */
    public boolean isBackgroundState = false;
    /**
     * Set by the first startInClass call that has non-null groups and never cleared here, so the
     * in-class start sequence runs only once.
     */
    private boolean isInClass;
    private ImageView imageView;
    /**
     * Both modes stay empty until onModeChange runs, so isNewHalfBodyMode is false before the
     * first mode change.
     */
    private String oldMode = "";
    private String newMode = "";

    /**
     * The view is inflated here, so mTeampkContentGroup exists before any start or display call
     * reaches addPager.
     */
    public TeamPKMainPager(Context context, TeamPKBll teamPKBll, LiveGetInfo mGetInfo) {
        super(context, false);
        this.teamPKBll = teamPKBll;
        this.mGetInfo = mGetInfo;
        mLogtf = new LogToFile(context, "teampk");
        mView = initView();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_team_pk, null);
        // Passing false hides the debug button strip, but its click listeners are still bound.
        addTestButton(view, false);
        mTeampkContentGroup = (FrameLayout) view.findViewById(R.id.fl_teampk_content);
        return view;
    }

    /**
     * Shows or hides testBtLL according to bool. Each debug button is bound to a bll call or to a
     * local flow fed by buildPkResultData; every handler also reports the click to the analytics
     * helper.
     */
    private void addTestButton(View view, Boolean bool) {
        if (bool) {
            view.findViewById(R.id.testBtLL).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.testBtLL).setVisibility(View.GONE);
        }
        view.findViewById(R.id.judgeIsGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                testResource();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.forceGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                teamPKBll.forceGroup(false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.reportInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                teamPKBll.reportInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.getPKResult).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                teamPKBll.getPKResult(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.getContributeStar).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Enters class, then after 5000 ms on the main handler shows the contribute list
                // using the entity from buildPkResultData.
                startInClass(teamPKBll.getGroups());
                LiveMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      displayContribute(buildPkResultData(),teamPKBll.getGroups());
                    }
                },5000);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.finalPkResult).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PkResultEntity entity = buildPkResultData();
                displayFinalPkResult(entity, teamPKBll.getGroups());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.teamCeremony).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startTeamCeremony(teamPKBll.getGroups());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.teamEnergy).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mTeamPkInClassPager == null) {
                    // The pager is only created here and is not passed to addPager, so this button
                    // does not change what the container shows.
                    mTeamPkInClassPager = new TeamPkInClassPager(mContext, mLogtf, teamPKBll.getGroups(), mGetInfo);
                }
                mTeamPkInClassPager.displayEnergy(10);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // testResource writes into this image view.
        imageView = (ImageView) view.findViewById(R.id.testResource);
    }

    private void testResource() {
        int resId = R.drawable.img_teampk_contribute_win;
        Drawable drawable = mContext.getResources().getDrawable(resId);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public View getRootView() {
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogtf.d("TeamPKMainPager onResume");
        // The flag is cleared before the children resume, so a pager created during the resume
        // already copies the foreground state.
        isBackgroundState = false;
        if (mTeamCeremonyPager != null) {
            mLogtf.d("TeamPKMainPager mTeamCeremonyPager onResume");
            mTeamCeremonyPager.onResume();
        }
        if (mTeamPkInClassPager != null) {
            mLogtf.d("TeamPKMainPager mTeamPkInClassPager onResume");
            mTeamPkInClassPager.onResume();
        }
        if (mTeamPkEndClassPager != null) {
            mLogtf.d("TeamPKMainPager mTeamPkEndClassPager onResume");
            mTeamPkEndClassPager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogtf.d("TeamPKMainPager onPause");
        // The flag is set so that pagers created while in the background start with their own
        // background flag set.
        isBackgroundState = true;
        if (mTeamCeremonyPager != null) {
            mLogtf.d("TeamPKMainPager mTeamCeremonyPager onPause");
            mTeamCeremonyPager.onPause();
        }
        if (mTeamPkInClassPager != null) {
            mLogtf.d("TeamPKMainPager mTeamPkInClassPager onPause");
            mTeamPkInClassPager.onPause();
        }
        if (mTeamPkEndClassPager != null) {
            mLogtf.d("TeamPKMainPager mTeamPkEndClassPager onPause");
            mTeamPkEndClassPager.onPause();
        }
    }

    /**
     * 开始战队开场仪式
     *
     * @param groups
     */
    public void startTeamCeremony(Groups groups) {
        // In half-body live during "in-class" no ceremony pager is built; only a toast naming the
        // user's group is shown, so groups.getMyGroup() must not be null here.
        if (isHalfBodyLive()
                && "in-class".equals(mGetInfo.getMode())) {
            BigLiveToast.showToast("你已加入" + groups.getMyGroup().getGroupName() + "，开始PK吧！", true);
        } else {
            // The old ceremony pager is destroyed first. The ceremony starts only after addPager,
            // when the new view is already in the container.
            closeCeremonyPager();
            mTeamCeremonyPager = new TeamCeremonyPager(mContext, mLogtf, groups, mGetInfo);
            mTeamCeremonyPager.isBackgroundState = isBackgroundState;
            mTeamCeremonyPager.setTeamCeremonyListener(this);
            addPager(mTeamCeremonyPager);
            mTeamCeremonyPager.startTeamCeremony();
        }

    }

    /**
     * 开始上课阶段
     *
     * @param groups
     */
    public void startInClass(Groups groups) {
        mLogtf.d("startInClass groups="+groups+",isInClass="+isInClass);
        // Null groups leave isInClass false, so a later call with real groups can still start the
        // class.
        if (groups == null) {
            return;
        }
        if (!isInClass) {
            closeCeremonyPager();
            isInClass = true;
            if (mTeamPkInClassPager == null) {
                mTeamPkInClassPager = new TeamPkInClassPager(mContext, mLogtf, groups, mGetInfo);
                addPager(mTeamPkInClassPager);
            } else if (mTeamPkInClassPager.getRootView().getParent() == null) {
                addPager(mTeamPkInClassPager);
            }
            mTeamPkInClassPager.isBackgroundState = isBackgroundState;
            // The background flag is copied again on every start because an existing pager may
            // hold a stale value.
            mTeamPkInClassPager.startPkAdversary(groups);
        }
    }

    /**
     * 展示贡献之星榜
     *
     * @param entity
     */
    public void displayContribute(PkResultEntity entity, Groups groups) {
        // Builds and adds the in-class pager when startInClass never ran or onModeChange dropped
        // it. An existing pager is updated in place and is not added again.
        if (mTeamPkInClassPager == null) {
            mTeamPkInClassPager = new TeamPkInClassPager(mContext, mLogtf, groups, mGetInfo);
            mTeamPkInClassPager.isBackgroundState = isBackgroundState;
            addPager(mTeamPkInClassPager);
        }
        mTeamPkInClassPager.displayContribute(entity);
    }

    /**
     * 展示最终PK结果
     *
     * @param entity
     */
    public void displayFinalPkResult(PkResultEntity entity, Groups groups) {
        // Any other focused pager, such as the in-class or ceremony pager, is destroyed. Its view
        // is removed only when addPager runs for a newly built end pager.
        if (focusPager != null && focusPager != mTeamPkEndClassPager) {
            focusPager.onDestroy();
        }
        if (mTeamPkEndClassPager == null) {
            mTeamPkEndClassPager = new TeamPkEndClassPager(mContext, mLogtf, groups, mGetInfo, teamPKBll);
            mTeamPkEndClassPager.isBackgroundState = isBackgroundState;
            addPager(mTeamPkEndClassPager);
        }
        // The entity passed on later calls is ignored.
        if (!isShowFinalPkResult) {
            mTeamPkEndClassPager.displayFinalPkResult(entity);
            isShowFinalPkResult = true;
        }
    }

    /**
     * 展示答题PK结果
     *
     * @param entity
     */
    public void displayAnswerPkResult(PkResultEntity entity) {

    }

    /**
     * 添加页面
     *
     * @param focusPager
     */
    private void addPager(BasePager focusPager) {
        // Records the focus before swapping views, so onDestroy and displayFinalPkResult always
        // refer to the pager currently on screen.
        this.focusPager = focusPager;
        mTeampkContentGroup.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.rightMargin = getRigtMargin();
        mTeampkContentGroup.addView(focusPager.getRootView(), layoutParams);
    }

    /**
     * Because && binds before ||, the margin is zeroed when (half-body and "in-class") or
     * isNewHalfBodyMode holds. For example, a LiveVideoPoint margin of 120 becomes 0 in half-body
     * in-class and stays 120 otherwise.
     */
    private int getRigtMargin() {
        int rightMargin = LiveVideoPoint.getInstance().getRightMargin();
        if (isHalfBodyLive()
                && "in-class".equals(mGetInfo.getMode())
                || isNewHalfBodyMode()) {
            rightMargin = 0;
        }
        mLogtf.d("TeamPKMainPager getRigtMargin rightMargin=" + rightMargin+", isHalfBodyLive()="+isHalfBodyLive());
        return rightMargin;
    }

    private boolean isHalfBodyLive() {
        return mGetInfo != null && mGetInfo.isBigliveHalfBodyLive();
    }

    /**
     * 模式改变，设置新旧模式
     *
     * @param oldMode
     * @param newMode
     */
    public void onModeChange(String oldMode, String newMode) {
        // The fields are stored before the check because isNewHalfBodyMode reads them rather than
        // the parameters.
        this.oldMode = oldMode;
        this.newMode = newMode;
        // On the switch from in-training to in-class in half-body live, the old pagers are
        // destroyed and dropped. The next display call then builds fresh pagers, whose views are added with
        // margin 0.
        if (isNewHalfBodyMode()) {
            if (mTeamPkInClassPager != null) {
                mTeamPkInClassPager.onDestroy();
            }
            if (mTeamPkEndClassPager != null) {
                mTeamPkEndClassPager.onDestroy();
            }
            // Clearing the focus stops onDestroy from destroying these pagers a second time. The
            // ceremony pager is left alone.
            if (focusPager == mTeamPkInClassPager || focusPager == mTeamPkEndClassPager) {
                focusPager = null;
            }
            mTeamPkInClassPager = null;
            mTeamPkEndClassPager = null;
        }
    }

    /**
     * 是否是刚切换的半身互动课状态
     *
     * @return
     */
    public boolean isNewHalfBodyMode() {
        // For example, half-body live with old "in-training" and new "in-class" gives true; any
        // other pair gives false. The result stays true until the next onModeChange, so
        // getRigtMargin keeps returning 0.
        return isHalfBodyLive() && "in-training".equals(oldMode) && "in-class".equals(newMode);
    }


    /**
     * 关闭开场页面
     */
    public void closeCeremonyPager() {
        // removeAllViews empties the whole container, so a pager view added after the ceremony
        // would also be removed.
        if (mTeamCeremonyPager != null) {
            mTeamCeremonyPager.onDestroy();
            mTeampkContentGroup.removeAllViews();
            mTeamCeremonyPager = null;
        }
    }

    /**
     * 展示能量
     */
    public void displayEnergy(int energy) {
        // When no in-class pager exists the energy value is dropped, because this method never
        // creates one.
        if (mTeamPkInClassPager != null) {
            mTeamPkInClassPager.displayEnergy(energy);
        }
    }

    @Override
    public void onCeremonyEndListener() {
        // Stores true under the group-end key plus the live id in user-scoped shared data, then
        // removes the ceremony and asks the bll for achievements.
        ShareDataManager.getInstance().put(TeamPKConfig.SP_LIVE_TEAMPK_GROUP_END + mGetInfo.getId(), true, ShareDataManager.SHAREDATA_USER);
        closeCeremonyPager();
        teamPKBll.getAchievement();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the focused pager is destroyed here. Pagers that addPager replaced earlier are not
        // destroyed by this method.
        if (focusPager != null) {
            focusPager.onDestroy();
        }
    }

    //临时构造填充数据
    private PkResultEntity buildPkResultData(){
        // Builds a fixed result: win stat 1 against 2, energy 50 against 40, and both previous
        // totals 30. There are four members with energy 2, 3, 4 and 5 for i = 0..3; the first has
        // its own English name, and all use the user's head image.
        PkResultEntity entity = new PkResultEntity();
        entity.setWinStat(1);
        entity.setRivalWinStat(2);
        entity.setTotalEnergy(50);
        entity.setRivalTotalEnergy(40);
        entity.setLastTotalEnergy(30);
        entity.setLastRivalTotalEnergy(30);
        List<PkResultEntity.Member>  list = new ArrayList<>(5);
        entity.setMembers(list);
        PkResultEntity.Member member;
        Extra extra;
        for (int i=0 ; i<4 ; i++){
            member = new PkResultEntity.Member();
            member.setEnergy(2+i);
            extra= new Extra();
            if (i == 0){
                extra.setEnglishName("测试用户甲");
            }else{
                extra.setEnglishName("官方正品测试");
            }
            extra.setIconUrl(mGetInfo.getHeadImgPath());
            member.setExtra(extra);
            list.add(member);
        }
        return entity;
    }
}

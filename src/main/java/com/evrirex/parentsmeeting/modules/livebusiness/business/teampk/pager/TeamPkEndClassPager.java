package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll.TeamPKBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.GroupInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.Groups;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.PkResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.widget.TeamPkProgressBar;
import com.evrirex.parentsmeeting.modules.livevideo.widget.TimeCountDowTextView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

/**
 * 下课时的战队PK最终结果：两队能量与胜负，倒计时后关闭；本场有 PK 金币时再弹出宝箱。
 */
public class TeamPkEndClassPager extends TeamPkBasePage {

    /** 结果展示的秒数 */
    static final int RESULT_SHOW_SECONDS = 10;
    /** winStat：胜利、平手 */
    static final int WIN_STAT_WIN = 2;
    static final int WIN_STAT_DRAW = 3;

    private final LogToFile mLogtf;
    private final Groups mGroups;
    private View resultGroup;
    private ImageView statusIv;
    private ImageView myLogoIv;
    private ImageView otherLogoIv;
    private TextView myEnergyTv;
    private TextView otherEnergyTv;
    private TeamPkProgressBar energyBar;
    private TimeCountDowTextView countDowTextView;
    private TeamTreasureChestPager treasureChestPager;

    public TeamPkEndClassPager(Context context, LogToFile logToFile, Groups groups, LiveGetInfo getInfo, TeamPKBll teamPKBll) {
        super(context);
        mLogtf = logToFile;
        mGroups = groups;
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.live_business_team_pk_end_class, null);
        resultGroup = view.findViewById(R.id.ll_teampk_endclass_result);
        statusIv = view.findViewById(R.id.iv_teampk_endclass_status);
        myLogoIv = view.findViewById(R.id.iv_teampk_endclass_my_logo);
        otherLogoIv = view.findViewById(R.id.iv_teampk_endclass_other_logo);
        myEnergyTv = view.findViewById(R.id.tv_teampk_endclass_my_energy);
        otherEnergyTv = view.findViewById(R.id.tv_teampk_endclass_other_energy);
        energyBar = view.findViewById(R.id.tpb_teampk_endclass_energy);
        energyBar.setMaxProgress(100);
        countDowTextView = view.findViewById(R.id.tdtx_teampk_endclass_countdown);
        return view;
    }

    @Override
    public void initData() {
    }

    /**
     * Shows both teams' energy and the result with its sound (win, draw: cheering, else lose), then
     * after RESULT_SHOW_SECONDS hides it and opens the chest when the PK gave gold.
     */
    public void displayFinalPkResult(final PkResultEntity entity) {
        mLogtf.d("displayFinalPkResult winStat=" + entity.getWinStat() + ",pkGold=" + entity.getPkGold());
        resultGroup.setVisibility(View.VISIBLE);
        if (mGroups != null) {
            loadLogo(mGroups.getMyGroup(), myLogoIv);
            loadLogo(mGroups.getOpponentGroup(), otherLogoIv);
        }
        int my = entity.getTotalEnergy();
        int other = entity.getRivalTotalEnergy();
        myEnergyTv.setText(String.valueOf(my));
        otherEnergyTv.setText(String.valueOf(other));
        float p = my + other > 0 ? (float) my / (my + other) : 0.5F;
        energyBar.setProgress((int) (p * energyBar.getMaxProgress() + 0.5));
        if (entity.getWinStat() == WIN_STAT_WIN) {
            statusIv.setImageResource(R.drawable.img_teampk_contribute_win);
            playWinMusic();
        } else if (entity.getWinStat() == WIN_STAT_DRAW) {
            statusIv.setImageResource(R.drawable.img_teampk_contribute_pingshou);
            playCheeringMusic();
        } else {
            statusIv.setImageResource(R.drawable.img_teampk_contribute_wait_chance);
            playLoseMusic();
        }
        countDowTextView.setTimeDuration(RESULT_SHOW_SECONDS);
        countDowTextView.setTimeSuffix("s后关闭");
        countDowTextView.setTimeCountDowListener(new TimeCountDowTextView.TimeCountDowListener() {
            @Override
            public void onFinish() {
                LiveMainHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        closeResult(entity.getPkGold());
                    }
                });
            }
        });
        countDowTextView.startCountDow();
    }

    private void loadLogo(GroupInfo groupInfo, ImageView imageView) {
        if (groupInfo != null) {
            ImageLoader.with(mContext).load(groupInfo.getGroupNameIcon()).into(imageView);
        }
    }

    private void closeResult(int pkGold) {
        mLogtf.d("closeResult pkGold=" + pkGold);
        resultGroup.setVisibility(View.GONE);
        if (pkGold > 0 && treasureChestPager == null) {
            final ViewGroup container = (ViewGroup) mView;
            treasureChestPager = new TeamTreasureChestPager(mContext, pkGold, container,
                    new TeamTreasureChestPager.TreasureChestListener() {
                        @Override
                        public void closeTreasureChest(boolean send) {
                            mLogtf.d("closeTreasureChest send=" + send);
                        }
                    });
            treasureChestPager.isBackgroundState = isBackgroundState;
            container.addView(treasureChestPager.getRootView());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (treasureChestPager != null) {
            treasureChestPager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (treasureChestPager != null) {
            treasureChestPager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (treasureChestPager != null) {
            treasureChestPager.onDestroy();
        }
        releaseSoundRes();
    }
}

/*
 * Playback half-body achievement view. It inflates its layout through the LiveViewAction, shows
 * the gold total in a SmoothAddNumTextView, and tracks the consecutive-correct label only as a
 * number. updateUi changes that state, getAnchorViews reports where the gold icon sits, and
 * getAchieveState hands gold and label back as an AchievementEntity.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.mvp.IAchieveView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ViewUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.SmoothAddNumTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Achieve
 */
public class AchieveBackHalfBodyPager  extends LiveBasePager implements
        IAchieveView {

    //显示金币数量的view
    private ImageView ivGoladNum;
    private SmoothAddNumTextView tvGoldNum;
    LiveViewAction mViewManager;
    private ImageView ivRightLabel;

    //金币数量
    private int mGoldNum;
    //当前的连对标示
    private int mRightLabel;


    public AchieveBackHalfBodyPager(Context context,LiveViewAction viewManager) {
        super(context,false);
        // mViewManager must be set before initView runs, since initView inflates the layout
        // through it.
        this.mViewManager = viewManager;
        mView = initView();
    }


    @Override
    public View initView() {
        View rootView = mViewManager.inflateView(R.layout.live_business_achievement_back_halfbody_layout);
        ivGoladNum = (ImageView) rootView.findViewById(R.id.live_business_iv_achive_gold);
        tvGoldNum = (SmoothAddNumTextView) rootView.findViewById(R.id.live_business_tv_achieve_goldnum);
        ivRightLabel = (ImageView) rootView.findViewById(R.id.live_business_iv_contiright);
        return rootView;
    }

    @Override
    public void updateUi(UpdateRequest requestEntity) {
        // UPDATE_TYPE_INIT replaces the total and sets the text at once. UPDATE_TYPE_ADD adds the
        // request's gold and animates by that amount; for example, 10 followed by an add of 5
        // leaves mGoldNum at 15. Other types change nothing.
        switch (requestEntity.getUpdateType()){
            case UpdateRequest.UPDATE_TYPE_INIT:
                updateContiRightIcon(requestEntity.getRightLabel());
                mGoldNum = requestEntity.getGoldNum();
                tvGoldNum.setText(""+mGoldNum);
                break;
            case UpdateRequest.UPDATE_TYPE_ADD:
                updateContiRightIcon(requestEntity.getRightLabel());
                mGoldNum +=requestEntity.getGoldNum();
                tvGoldNum.smoothAddNum(requestEntity.getGoldNum());
                break;
        }
    }

    /**
     * 记录当前的连对标示
     */
    private void updateContiRightIcon(int rightLabel){
        // A negative label, such as the -1 default of UpdateRequest, keeps the current one. Here
        // the label is only stored, and ivRightLabel is left as inflated.
        if(rightLabel < 0){
            return ;
        }
        if(rightLabel!= mRightLabel){
            mRightLabel = rightLabel;
        }
    }


    @Override
    public View getRootView() {
        return mView;
    }

    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        // One entry for the gold icon: its measured size, which is 0 before layout, and its
        // location as ViewUtil.getLoc gives it against the android.R.id.content view.
        List<AnchorViewInfo> tabItems = new ArrayList<>();
        AnchorViewInfo tabItem = new AnchorViewInfo();
        tabItem.setHeight(ivGoladNum.getMeasuredHeight());
        tabItem.setWidth(ivGoladNum.getMeasuredWidth());
        int[] location = ViewUtil.getLoc(ivGoladNum, (ViewGroup) mViewManager.findViewById(android.R.id.content));
        tabItem.setX(location[0]);
        tabItem.setY(location[1]);
        tabItems.add(tabItem);
        return tabItems;
    }


    @Override
    public AchievementEntity getAchieveState() {
        // A fresh entity on each call; contiRights and effectLevel stay at -1.
        AchievementEntity entity = new AchievementEntity();
        entity.setGold(mGoldNum);
        entity.setRightLabel(mRightLabel);
        return entity;
    }
}

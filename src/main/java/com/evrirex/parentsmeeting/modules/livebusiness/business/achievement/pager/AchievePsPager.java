/*
 * Achievement view that AchieveViewFactory builds when isBigLivePrimarySchool() is true. Its
 * layout has the gold icon and count but no label icon, so the consecutive-correct label is kept
 * only as a number for getAchieveState. updateUi sets or adds gold, and getAnchorViews reports the
 * gold icon's bounds.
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
public class AchievePsPager extends LiveBasePager implements
        IAchieveView {

    //显示金币数量的view
    private ImageView ivGoladNum;
    private SmoothAddNumTextView tvGoldNum;
    LiveViewAction mViewManager;
    //金币数量
    private int mGoldNum;
    //当前的连对标示
    private int mRightLabel;


    public AchievePsPager(Context context,LiveViewAction viewManager) {
        super(context,false);
        // Must be set before initView, which inflates the layout through it.
        this.mViewManager = viewManager;
        mView = initView();
    }


    @Override
    public View initView() {
        View rootView = mViewManager.inflateView(R.layout.live_business_ps_achievement_layout);
        ivGoladNum = (ImageView) rootView.findViewById(R.id.live_business_iv_achive_gold);
        tvGoldNum = (SmoothAddNumTextView) rootView.findViewById(R.id.live_business_tv_achieve_goldnum);
        return rootView;
    }


    @Override
    public void updateUi(UpdateRequest requestEntity) {
        // INIT sets mGoldNum and the text outright; ADD adds the request's gold and animates by
        // it, so 8 followed by an add of 2 gives 10. The label is recorded in both cases; any
        // other type leaves everything unchanged.
        switch (requestEntity.getUpdateType()){
            case UpdateRequest.UPDATE_TYPE_INIT:
                updateContiRightIcon(requestEntity.getRightLabel());
                mGoldNum = requestEntity.getGoldNum();
                tvGoldNum.setText(""+mGoldNum);
                break;
            case UpdateRequest.UPDATE_TYPE_ADD:
                mGoldNum +=requestEntity.getGoldNum();
                tvGoldNum.smoothAddNum(requestEntity.getGoldNum());
                updateContiRightIcon(requestEntity.getRightLabel());
                break;
        }
    }

    /**
     * 记录当前的连对标示
     */
    private void updateContiRightIcon(int rightLabel){
        // A negative label, such as the -1 that UpdateRequest starts with, keeps the stored value.
        // There is no view to update, only the field.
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
        // A single entry for the gold icon. Its measured width and height are 0 before layout, and
        // its coordinates come from ViewUtil.getLoc against the content view.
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
    public AchievementEntity getAchieveState(){
        // A new snapshot per call with gold and label; contiRights and effectLevel keep their -1
        // defaults.
        AchievementEntity entity = new AchievementEntity();
        entity.setGold(mGoldNum);
        entity.setRightLabel(mRightLabel);
        return entity;
    }
}

/*
 * Live achievement view with the standard layout. It shows the gold total in a
 * SmoothAddNumTextView and a consecutive-correct label icon next to the gold icon. updateUi drives
 * both from an UpdateRequest, getAnchorViews reports the gold icon's bounds, and getAchieveState
 * returns the current gold and label.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.AchieveLabelUtil;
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
public class AchievePager extends LiveBasePager implements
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


    public AchievePager(Context context,LiveViewAction viewManager) {
        super(context,false);
        // Assigned before initView, which inflates the layout through it.
        this.mViewManager = viewManager;
        mView = initView();
    }


    @Override
    public View initView() {
        View rootView = mViewManager.inflateView(R.layout.live_business_achievement_layout);
        ivGoladNum = (ImageView) rootView.findViewById(R.id.live_business_iv_achive_gold);
        tvGoldNum = (SmoothAddNumTextView) rootView.findViewById(R.id.live_business_tv_achieve_goldnum);
        ivRightLabel = (ImageView) rootView.findViewById(R.id.live_business_iv_contiright);
        return rootView;
    }


    @Override
    public void updateUi(UpdateRequest requestEntity) {
        // INIT replaces the total and sets the text without animation. ADD adds the delta and
        // animates it, then applies the label; for example, 20 plus an add of 4 gives 24. Other
        // types, UPDATE_TYPE_CONTIRIGHT_ANIM among them, do nothing here.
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
     * 更新金币右侧的标签显示
     */
    private void updateContiRightIcon(int rightLabel){
        // Negative labels, including UpdateRequest's -1 default, keep the current icon. A repeat
        // of the current label is skipped, so a first label of 0 matches the initial field and
        // changes nothing.
        if(rightLabel < 0){
            return ;
        }
        if(rightLabel!= mRightLabel){
            mRightLabel = rightLabel;
            // Visible only for labels of 2 and above; for example, label 1 hides the icon and
            // label 4 shows it.
            ivRightLabel.setVisibility(mRightLabel >=2?View.VISIBLE:View.INVISIBLE);

            // Only a positive resource id from AchieveLabelUtil replaces the image; otherwise the
            // old image remains.
            if(AchieveLabelUtil.getRightLabel(mRightLabel) > 0){
                ivRightLabel.setImageResource(AchieveLabelUtil.getRightLabel(mRightLabel));
            }
        }
    }

    @Override
    public View getRootView() {
        return mView;
    }

    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        // Reports the gold icon alone, with its measured size (0 before layout) and its location
        // from ViewUtil.getLoc relative to the content view.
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
        // Built fresh on each call from the two tracked ints; contiRights and effectLevel remain
        // -1.
        AchievementEntity entity = new AchievementEntity();
        entity.setGold(mGoldNum);
        entity.setRightLabel(mRightLabel);
        return entity;
    }
}

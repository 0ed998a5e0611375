/*
 * Playback achievement view with the standard layout. It shows the gold total and a
 * consecutive-correct label icon beside it, both driven from UpdateRequest through updateUi.
 * getAnchorViews reports the gold icon's bounds, and getAchieveState returns the current gold and
 * label as an AchievementEntity.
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
public class AchieveBackPager  extends LiveBasePager implements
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


    public AchieveBackPager(Context context,LiveViewAction viewManager) {
        super(context,false);
        // Set before initView, which inflates the layout through it.
        this.mViewManager = viewManager;
        mView = initView();
    }


    @Override
    public View initView() {
        View rootView = mViewManager.inflateView(R.layout.live_business_achievement_back_layout);
        ivGoladNum = (ImageView) rootView.findViewById(R.id.live_business_iv_achive_gold);
        tvGoldNum = (SmoothAddNumTextView) rootView.findViewById(R.id.live_business_tv_achieve_goldnum);
        ivRightLabel = (ImageView) rootView.findViewById(R.id.live_business_iv_contiright);
        return rootView;
    }

    @Override
    public void updateUi(UpdateRequest requestEntity) {
        // INIT sets the total directly; ADD accumulates the request's gold and animates the text
        // by that delta. In both cases the label is applied before the gold. Any other type,
        // including UPDATE_TYPE_CONTIRIGHT_ANIM, changes nothing.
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
     * 更新金币右侧的标签显示
     */
    private void updateContiRightIcon(int rightLabel){
        // Negative labels, such as UpdateRequest's -1 default, leave the icon as it is. An
        // unchanged label also skips the work, and since mRightLabel starts at 0, a first label of
        // 0 does nothing.
        if(rightLabel < 0){
            return ;
        }
        if(rightLabel!= mRightLabel){
            mRightLabel = rightLabel;
            // The icon shows only from label 2 upward: label 1 hides it, label 3 shows it.
            ivRightLabel.setVisibility(mRightLabel >=2?View.VISIBLE:View.INVISIBLE);

            // The image is replaced only when AchieveLabelUtil gives a positive resource id;
            // otherwise the previous image stays, visible or not.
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
        // Single anchor for the gold icon. Measured sizes are 0 until the view has been measured,
        // and the position comes from ViewUtil.getLoc against the content view.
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
        // A new entity on each call, holding copies of the two ints, so editing it does not touch
        // this pager. contiRights and effectLevel keep their -1 defaults.
        AchievementEntity entity = new AchievementEntity();
        entity.setGold(mGoldNum);
        entity.setRightLabel(mRightLabel);
        return entity;
    }
}

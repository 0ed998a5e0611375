/*
 * Shows a gold counter in the half-body layout and keeps both a running gold total and the last
 * accepted right label. Callers push changes through updateUi: type 1 sets the total and type 2
 * adds a delta with an animated count. getAchieveState copies the two fields into a new entity.
 * getAnchorViews reports the gold icon's measured size and position so other views can target it.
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

public class HalfBodyAchievePager extends LiveBasePager implements IAchieveView {

    private ImageView ivGoladNum;
    private SmoothAddNumTextView tvGoldNum;
    LiveViewAction mViewManager;
    private int mRightLabel;
    private int mGoldNum;

    public HalfBodyAchievePager(Context context, LiveViewAction viewManager) {
        super(context, false);
        mViewManager = viewManager;
        // initView reads mViewManager, so the view manager must be assigned before this call.
        mView = initView();
    }

    @Override
    public View initView() {
        View parent = mViewManager.inflateView(R.layout.live_business_halfbody_achievement_layout);
        ivGoladNum = parent.findViewById(R.id.live_business_iv_achive_gold);
        tvGoldNum = parent.findViewById(R.id.live_business_tv_achieve_goldnum);
        return parent;
    }

    @Override
    public void updateUi(UpdateRequest request) {
        // Other update types are ignored. For example, type 1 with 30 and then type 2 with 5
        // leaves mGoldNum at 35, while the text animates up by 5.
        switch (request.getUpdateType()){
            // full refresh: take the total gold count
            case 1:
                // In a full refresh the label is applied before the total. In an increment it is
                // applied after the count starts animating.
                updateContiRightIcon(request.getRightLabel());
                mGoldNum = request.getGoldNum();
                tvGoldNum.setText(mGoldNum+"");
                break;
            // increment: add the gold count with an animation
            case 2:
                // The field changes at once while the text is still animating, so getAchieveState
                // already reports the new total.
                mGoldNum += request.getGoldNum();
                tvGoldNum.smoothAddNum(request.getGoldNum());
                updateContiRightIcon(request.getRightLabel());
                break;
        }
    }

    private void updateContiRightIcon(int rightLabel) {
        // Negative labels and repeats of the stored one are dropped. With 2 stored, a request of
        // -1 or 2 keeps 2, while 3 is stored.
        if(rightLabel < 0 || rightLabel == mRightLabel){
            return;
        }
        mRightLabel = rightLabel;
    }

    @Override
    public View getRootView() {
        return mView;
    }

    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        List<AnchorViewInfo> anchorViewInfoList = new ArrayList<>();
        AnchorViewInfo anchorViewInfo = new AnchorViewInfo();
        // Measured sizes are zero until the layout has been measured, so this is only meaningful
        // after layout.
        anchorViewInfo.setHeight(ivGoladNum.getMeasuredHeight());
        anchorViewInfo.setWidth(ivGoladNum.getMeasuredWidth());
        // The position is taken relative to the activity content view. Element 0 is used as x and
        // element 1 as y.
        int[] loc = ViewUtil.getLoc(ivGoladNum,(ViewGroup) mViewManager.findViewById(android.R.id.content));
        anchorViewInfo.setX(loc[0]);
        anchorViewInfo.setY(loc[1]);
        anchorViewInfoList.add(anchorViewInfo);
        return anchorViewInfoList;
    }

    @Override
    public AchievementEntity getAchieveState() {
        // A new entity is built on each call, so later updates do not change a snapshot that was
        // already returned.
        AchievementEntity entity = new AchievementEntity();
        entity.setGold(mGoldNum);
        entity.setRightLabel(mRightLabel);
        return entity;
    }

}

/*
 * Shows a gold counter in the lecture layout and keeps a running gold total. updateUi sets the
 * total on type 1 and adds a delta with an animated count on type 2. getAnchorViews exposes the
 * gold icon's measured size and position as a single anchor. getAchieveState reports only the gold
 * total.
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

public class LectureAchievePager extends LiveBasePager implements IAchieveView {

    private ImageView ivGoladNum;
    private SmoothAddNumTextView tvGoldNum;
    private int mGoldNum;
    private LiveViewAction liveViewAction;

    public LectureAchievePager(Context context, LiveViewAction liveViewAction) {
        super(context, false);
        this.liveViewAction = liveViewAction;
        // initView inflates through liveViewAction, so that field must be set before this call.
        mView = initView();
    }

    @Override
    public View initView() {
        View parent = liveViewAction.inflateView(R.layout.live_business_lecture_achievement_layout);
        ivGoladNum = parent.findViewById(R.id.live_business_iv_achive_gold);
        tvGoldNum = parent.findViewById(R.id.live_business_tv_achieve_goldnum);
        return parent;
    }

    @Override
    public void updateUi(UpdateRequest request) {
        // Other update types are ignored. For example, type 1 with 12 and then type 2 with 3
        // leaves mGoldNum at 15, while the text animates up by 3.
        switch (request.getUpdateType()){
            // full refresh: take the total gold count
            case 1:
                mGoldNum = request.getGoldNum();
                tvGoldNum.setText(mGoldNum+"");
                break;
            // increment: add the gold count with an animation
            case 2:
                // The total is updated right away even though the displayed number catches up
                // gradually.
                mGoldNum += request.getGoldNum();
                tvGoldNum.smoothAddNum(request.getGoldNum());
                break;
        }
    }

    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        List<AnchorViewInfo> anchorViewInfoList = new ArrayList<>();
        AnchorViewInfo anchorViewInfo = new AnchorViewInfo();
        // Measured width and height are zero before layout, so this should be called after the
        // view is measured.
        anchorViewInfo.setHeight(ivGoladNum.getMeasuredHeight());
        anchorViewInfo.setWidth(ivGoladNum.getMeasuredWidth());
        // Coordinates are relative to the activity content view found through liveViewAction.
        // Element 0 becomes x and element 1 becomes y.
        int[] loc = ViewUtil.getLoc(ivGoladNum,(ViewGroup) liveViewAction.findViewById(android.R.id.content));
        anchorViewInfo.setX(loc[0]);
        anchorViewInfo.setY(loc[1]);
        anchorViewInfoList.add(anchorViewInfo);
        return anchorViewInfoList;
    }

    @Override
    public View getRootView() {
        return mView;
    }

    @Override
    public AchievementEntity getAchieveState() {
        // Only gold is set here. Unlike the half-body layout, no right label is tracked.
        AchievementEntity entity = new AchievementEntity();
        entity.setGold(mGoldNum);
        return entity;
    }

}

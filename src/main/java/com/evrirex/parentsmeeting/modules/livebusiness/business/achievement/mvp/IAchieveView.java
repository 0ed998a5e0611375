package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.mvp;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;

import java.util.List;

/**
 * The view that shows the student's achievements (gold and the like), one for each kind of
 * class (see AchieveViewFactory).
 */
public interface IAchieveView {
    View getRootView();

    void updateUi(UpdateRequest request);

    List<AnchorViewInfo> getAnchorViews();

    AchievementEntity getAchieveState();
}

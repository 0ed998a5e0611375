package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll;

import android.animation.AnimatorListenerAdapter;

import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;

import java.util.List;

/**
 * The student's achievements (gold, energy, right answers in a row) as other parts of the room
 * use them: found through ProxUtil.
 */
public interface IAchievementAction {
    void onModeChange(String mode);

    void update(UpdateRequest updateRequest);

    boolean showContiRightAnim(UpdateRequest updateRequest, AnimatorListenerAdapter animatorListenerAdapter);

    List<AnchorViewInfo> getAnchorViews();

    void setVisibility(int visibility);

    AchievementEntity getAchieveState();
}

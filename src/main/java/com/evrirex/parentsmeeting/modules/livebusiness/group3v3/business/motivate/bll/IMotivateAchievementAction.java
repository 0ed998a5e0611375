/*
 * Extends the achievement contract with squad-energy operations: pushing a new energy value,
 * displaying one, and exposing the anchor views near which energy effects can be placed.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll;

import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;

import java.util.List;

public interface IMotivateAchievementAction extends IAchievementAction {
    /**
     * 更新小队能量
     *
     * @param energy
     */
    void updateEnergy(int energy);

    /**
     * 展示小队能量
     *
     * @param energy
     */
    void displayEnergy(int energy);

    List<AnchorViewInfo> getEnergyAnchorViews();
}

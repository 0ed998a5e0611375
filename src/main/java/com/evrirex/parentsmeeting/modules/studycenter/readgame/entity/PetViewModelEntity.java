/*
 * Carries a pet view's move direction and its current egg text.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.entity;

public class PetViewModelEntity {
    /**
     * 是否是左移
     */
    public boolean isLeftMove;
    /**
     * 当前蛋显示
     */
    public String currentEggStr;

}

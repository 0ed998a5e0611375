/*
 * Plain data holder for one reward entry, with public fields and no behaviour.
 */
package com.evrirex.parentsmeeting.module.browser.readgame;

public class RewardItem {

    public String rewardBigIcon;
    public String extra;
    public int rewardNum;
    public String name;
    public String rewardName;
    public int resourceId;
    public int rewardType;


}

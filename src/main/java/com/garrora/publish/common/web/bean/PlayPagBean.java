/*
 * Carries display data for an animation request: type codes, text, experience and coin values
 * before and after, avatar, learner id, cards and VIP details.
 */
package com.garrora.publish.common.web.bean;

import java.io.Serializable;
import java.util.List;

public class PlayPagBean implements Serializable {

    public List<Integer> typeList;
    public String text;
    /**
     * Most string fields start empty rather than null, while typeList, text and cardList stay null
     * unless set.
     */
    public String exp = "";
    public String coin = "";
    public String beforeGold = "";
    public String beforeExp = "";
    public String totalGold = "";
    public String totalExp = "";
    public String learnAvatar = "";
    public String learnId = "";
    public List<String> cardList;
    public String vipDays = "";
    public String vipImage = "";
}

/*
 * Data for one ranked entry with text, an image, tags, evaluations and a jump link, extending
 * BuryParameterBean. Its one computed value is the numeric rank parsed from the stored rank text.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.model.mostpopu;

import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

import java.util.List;

public class MostPopularSpeakerItem  extends BuryParameterBean {

        /**
         * Fields other than isNeedMoveUp have no setter or constructor in this class. rankNum is
         * kept as text and converted only in getRank.
         */
        private String rankNum;
        private String img;
        private String desc;
        private String title;
        private List<String> tags;
        private String jumpUrl;
        private String evaluations;
        private boolean isNeedMoveUp;

    public String getRankNum() {
        return rankNum;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getEvaluations() {
        return evaluations;
    }

    public boolean isNeedMoveUp() {
        return isNeedMoveUp;
    }

    public void setNeedMoveUp(boolean needMoveUp) {
        isNeedMoveUp = needMoveUp;
    }

    /**
     * Parses rankNum on every call through XesConvertUtils.stringToInt, so the result for null or
     * non-numeric text depends on that utility.
     */
    public int getRank() {
          return  XesConvertUtils.stringToInt(rankNum);
    }
}

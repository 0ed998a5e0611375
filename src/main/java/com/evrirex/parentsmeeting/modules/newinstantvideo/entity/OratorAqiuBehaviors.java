/*
 * Gson-mapped An and Smart bonus data: a flag read from is_recorde and a list of
 * OratorAqiuBehavior entries that are looked up by behavior ID.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An和SMART加分的数据
 */
public class OratorAqiuBehaviors {
    @SerializedName("is_recorde") //是否开启 An 和 Smart 的加分动画
    private int record;
    @SerializedName("list")
    private List<OratorAqiuBehavior> behaviours;

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public List<OratorAqiuBehavior> getBehaviours() {
        return behaviours;
    }

    public void setBehaviours(List<OratorAqiuBehavior> behaviours) {
        this.behaviours = behaviours;
    }

    /**
     * 根据behaviorId 返回 An和Smart 的当前状态，未找到时返回"0"
     * 映射： An1~An5：from left to right，将要点亮的第xx个Star 的 value为1，
     * 其余的全部为0.
     * Smart1~Smart6：若6个要点全部召唤 ，则均显示成value为1的效果，若个别
     * 要点召唤，则个别的要点将要点亮的value为1，其余为0
     */
    public String getBehaviorStateById(String behaviorId) {
        // The search stops at the first entry with this ID and returns its value as stored. An
        // empty ID, an empty list or no match leaves the result at "0".
        String behaviorValue = "0";
        if (TextUtils.isEmpty(behaviorId)) {
            return behaviorValue;
        }
        if (behaviours != null && behaviours.size() > 0) {
            for (OratorAqiuBehavior res : behaviours) {
                if (behaviorId.equals(res.getBehaviorId())) {
                    behaviorValue = res.getValue();
                    break;
                }
            }
        }
        return behaviorValue;

    }

    /**
     * Uses the same first-match search as getBehaviorStateById but returns the whole entry, or
     * null for an empty ID or no match.
     */
    public OratorAqiuBehavior getBehaviorById(String behaviorId) {
        OratorAqiuBehavior behavior = null;
        if (TextUtils.isEmpty(behaviorId)) {
            return behavior;
        }
        if (behaviours != null && behaviours.size() > 0) {
            for (OratorAqiuBehavior res : behaviours) {
                if (behaviorId.equals(res.getBehaviorId())) {
                    behavior = res;
                    break;
                }
            }
        }
        return behavior;

    }

}

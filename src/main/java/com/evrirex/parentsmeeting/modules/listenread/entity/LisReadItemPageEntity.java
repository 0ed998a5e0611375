/*
 * Holds one paper entry of the listen-and-read main list, filled through public fields with no
 * validation. Two entries count as the same paper when their paperId strings match.
 */
package com.evrirex.parentsmeeting.modules.listenread.entity;

import android.text.TextUtils;

/**
 * 听读英文主界面item实体
 */
public class LisReadItemPageEntity {
    //第几篇
    public String paperIdx;
    //试卷id
    public String paperId;
    //试卷名称
    public String paperName;
    //是否点亮  1-是  0-否
    public int use;
    //是否过期  1-是  0-否
    public int expired;
    //上次解锁时间
    public String unlockTime;
    //过期时间
    public String overTime;
    //最后得分
    public String lastScore;

    public String totalScore;
    /**
     * Every new entry starts with this set to true.
     */
    public boolean isShowTipsPop = true;

    public int graId;

    public String isCompleted;

    /**
     * 是否完成
     */
    public int hasUnlock;
    /**
     * 剩余次数
     */
    public String unlockChances;
    /**
     * 是否是重点内容
     */
    public int isSpecial;
    /**
     * 是否可以进入
     */
    public int isRetry;
    /**
     * 解锁按钮提示文字
     */
    public String retryMsg;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact-class check means an instance of a subclass never equals a base-class
        // instance.
        if (obj == null || getClass() != obj.getClass()) return false;
        LisReadItemPageEntity that = (LisReadItemPageEntity) obj;
        // Only paperId decides equality, so two entries for one paper with different scores or
        // lock states are equal. Two entries whose paperId is null are also equal, since
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(paperId, that.paperId);
    }

    @Override
    public int hashCode() {
        // Uses only paperId, matching equals, so hash-based collections treat equal entries as
        // one; a null paperId hashes to 0.
        return paperId == null ? 0 : paperId.hashCode();
    }

    @Override
    public String toString() {
        return "LisReadItemPageEntity{" +
                "paperIdx='" + paperIdx + '\'' +
                ", paperId='" + paperId + '\'' +
                ", paperName='" + paperName + '\'' +
                ", use=" + use +
                ", expired=" + expired +
                ", unlockTime='" + unlockTime + '\'' +
                ", overTime='" + overTime + '\'' +
                ", lastScore='" + lastScore + '\'' +
                ", totalScore='" + totalScore + '\'' +
                ", isShowTipsPop=" + isShowTipsPop +
                ", isCompleted='" + isCompleted + '\'' +
                ", hasUnlock=" + hasUnlock +
                ", unlockChances='" + unlockChances + '\'' +
                ", isSpecial=" + isSpecial +
                ", isRetry=" + isRetry +
                ", retryMsg='" + retryMsg + '\'' +
                '}';
    }
}

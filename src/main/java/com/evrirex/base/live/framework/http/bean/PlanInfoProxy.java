/*
 * Wraps a PlanInfo so callers never hold a null plan, and passes most reads straight through to
 * it. It also turns the comma-separated subject and grade id strings into arrays, and reads the
 * first grade id as an int. A few flag methods are derived from the pattern and sub-pattern
 * numbers.
 */
package com.evrirex.base.live.framework.http.bean;

import android.text.TextUtils;

public class PlanInfoProxy {
    /**
     * Never null after construction, because a null argument is replaced by a default PlanInfo.
     * Every getter below can therefore dereference it without a check, and returns whatever a new
     * PlanInfo holds in that case.
     */
    private PlanInfo planInfo;

    public PlanInfoProxy(PlanInfo planInfo) {
        if(planInfo == null){
            this.planInfo = new PlanInfo();
        }else{
            this.planInfo = planInfo;
        }
    }

    public String getId() {
        return planInfo.getId();
    }

    public String getName() {
        return planInfo.getName();
    }

    public long getStartStampTime() {
        return planInfo.getSTime();
    }

    public long getEndStampTime() {
        return planInfo.getEndTime();
    }

    /**
     * Returns an empty array for a null or empty string; otherwise it splits on commas with no
     * trimming, so "3, 5" gives "3" and " 5". String.split drops trailing empty items, so "3,5,"
     * gives two ids.
     */
    public String[] getSubjectIds() {
        if (TextUtils.isEmpty(planInfo.getSubjectIds())) {
            return new String[]{};
        } else {
            return planInfo.getSubjectIds().split(",");
        }
    }

    /**
     * Returns the raw string, which may be null or empty, unlike getSubjectIds.
     */
    public String getSubjectIdsStr() {
        return planInfo.getSubjectIds();
    }

    public String getSubjectName() {
        return planInfo.getSubjectName();
    }

    /**
     * Only the first grade id is read: "4,5" gives 4, while absent ids or a non-integer first id
     * give -1.
     */
    public int getGrade() {
        int grade = -1;
        if (TextUtils.isEmpty(planInfo.getGradeIds())) {
            return grade;
        }
        String gradeIds[] = planInfo.getGradeIds().split(",");
        // The length check matters for input such as ",", which is non-empty but splits to a
        // zero-length array; the result then stays -1.
        if (gradeIds != null && gradeIds.length > 0) {
            try {
                grade = Integer.parseInt(gradeIds[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return grade;
    }

    public String[] getGradeIds() {
        if (TextUtils.isEmpty(planInfo.getGradeIds())) {
            return new String[]{};
        } else {
            return planInfo.getGradeIds().split(",");
        }
    }

    public int getSubPattern() {
        return planInfo.getSubPattern();
    }

    public int getPattern() {
        return planInfo.getPattern();
    }

    public boolean isLiveRecord() {
        return planInfo.isLiveRecord();
    }

    /**
     * 判断是否是回放
     * @return true:回放；false:直播
     */
    public boolean isNewRecordLive() {
        // Either condition alone is enough: sub-pattern 1 gives true even when the live-record
        // flag is false.
        return getSubPattern() == 1 || isLiveRecord();
    }

    public boolean isRecordedLiveType() {
        // Pattern 7 or 10 counts as this type; unlike isNewRecordLive, it ignores the sub-pattern
        // and the live-record flag.
        return planInfo.getPattern() == 7 || planInfo.getPattern() == 10;
    }

    public boolean isNewRecord2023() {
        // Only pattern 40 matches, so it never overlaps with isRecordedLiveType.
        return planInfo.getPattern() == 40;
    }

    public String getGradeName() {
        return planInfo.getGradeName();
    }

    public String getLiveTypeId() {
        return planInfo.getLiveTypeId();
    }

    public int getType() {
        return planInfo.getType();
    }

    public int getBizId() {
        return planInfo.getBizId();
    }

    public int getMode() {
        return planInfo.getMode();
    }

    public int getClassLiveType() {
        return planInfo.getClassLiveType();
    }

    public int getSortFlag() {
        return planInfo.getSortFlag();
    }

    public int getStuNumLevel() {
        return planInfo.getStuNumLevel();
    }

    public int getLivePreviewEnable() {
        return planInfo.getLivePreviewEnable();
    }

    public int getCreatorId() {
        return planInfo.getCreatorId();
    }

    public String getStuCouId() {
        return planInfo.getStuCouId();
    }

    public int getStuCouIdInt() {
        return planInfo.getStuCouIdInt();
    }

    public int getOperation() {
        return planInfo.getOperation();
    }

    public int getInspectStyleSwitch() {
        return planInfo.getInspectStyleSwitch();
    }

    public int getOutlineId() {
        return planInfo.getOutlineId();
    }

    public int getScene() {
        return planInfo.getScene();
    }

    public int getBatchId() {
        return planInfo.getBatchId();
    }

    public int getUnitId() {
        return planInfo.getUnitId();
    }
}

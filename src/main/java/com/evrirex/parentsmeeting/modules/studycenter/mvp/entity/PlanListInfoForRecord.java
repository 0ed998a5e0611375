/*
 * Holds one page of study plans grouped into units: the list of plan rows, paging flags for
 * whether more units or plans follow, a flag for showing unit names, and a per-unit plan count
 * map. Each PlanEntity row carries unit and plan ids, ordering values, a type code, lock and study
 * state, task progress, a medal and an action. changeInfo refreshes a row from another row in
 * place. MedalEntity and ButtonEntity pair display text with an Action.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanListInfoForRecord implements Serializable {
    /**
     * No default, so getPlanList returns null until a list is set.
     */
    private List<PlanEntity> planList;
    /**
     * hasNextUnit, unitHasNextPlan and isShowUnitName are int flags that read 0 when never set.
     */
    private int hasNextUnit;
    private int unitHasNextPlan;
    private int isShowUnitName;
    /**
     * 0:代表没有更多数据了,1:代表有更多数据
     */
    private int hasNextPlan;
    /**
     * 每一个单元的计划数
     */
    private Map<Integer, Integer> unitPlansTotal = new HashMap<>();

    public List<PlanEntity> getPlanList() {
        return planList;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list show here.
     */
    public void setPlanList(List<PlanEntity> planList) {
        this.planList = planList;
    }

    public int getHasNextUnit() {
        return hasNextUnit;
    }

    public void setHasNextUnit(int hasNextUnit) {
        this.hasNextUnit = hasNextUnit;
    }

    public int getUnitHasNextPlan() {
        return unitHasNextPlan;
    }

    public void setUnitHasNextPlan(int unitHasNextPlan) {
        this.unitHasNextPlan = unitHasNextPlan;
    }

    public int getIsShowUnitName() {
        return isShowUnitName;
    }

    public void setIsShowUnitName(int isShowUnitName) {
        this.isShowUnitName = isShowUnitName;
    }

    /**
     * Reads 0 until set, and 0 means no more data per the field's doc, so an absent value reads as
     * the end of the list.
     */
    public int getHasNextPlan() {
        return hasNextPlan;
    }

    public void setHasNextPlan(int hasNextPlan) {
        this.hasNextPlan = hasNextPlan;
    }

    /**
     * The map starts empty rather than null, but setUnitPlansTotal stores whatever it is given,
     * null included, and this getter hands out the live map, so changes to it change this object.
     */
    public Map<Integer, Integer> getUnitPlansTotal() {
        return unitPlansTotal;
    }

    public void setUnitPlansTotal(Map<Integer, Integer> unitPlansTotal) {
        this.unitPlansTotal = unitPlansTotal;
    }

    /**
     * One row of planList. Its int fields default to 0 and its object and string fields to null,
     * so a row filled from partial data has those values for anything not given.
     */
    public static class PlanEntity {
        private int loadType;//0 自选课程
        private String unitName;
        private String unitDesc;
        private int unitSort;
        private int type;//对于计划,作用是否隐藏单元(2)或者计划名称(1),或者是结束语(3)
        private int planId;
        private int oldPlanId;
        private int catalogId;
        private int stuCouId;
        private int unitId;
        private int stuPlanStatus;//对于计划,作用是用户状态  -1, 未预习;    1, 已完成 2 进入预习   3 已结束
        /**
         * planSort and unitPlanSort are only stored; nothing here orders planList by them.
         */
        private int planSort;
        private int unitPlanSort;
        private String planNum;
        private String planName;
        private int classId;
        /**
         * isAnchor, textVisible and onlyHeader start false and change only through their own
         * setters, never through changeInfo.
         */
        private boolean isAnchor = false;
        private int unitPlanCount; //本单元的计划数量
        private long unLockTime;//对于计划，作用是结束时间，比如 8.31
        private String unLockDesc;//对于计划,作用是开始-结束时间 比如 8:31 - 23:59的规划
        private int isUnlock;//对于计划,作用是锁,0 locked,1 heavyLocked,2 normal
        private int isNew;//对于计划,作用是我学习结束的单元和计划,和最新的计划
        private int planType;//对于计划是物理计划还是答疑计划
        private int hasDel;
        private int adjustType;
        private int showTask;
        private int finishTask;//已经完成的任务数
        private int totalTask;//任务总数
        private Action action;
        private MedalEntity medal;
        private boolean textVisible;
        private int showUnlockTime;
        private int buttonColor;
        private String buttonName;
        private boolean onlyHeader =false;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitDesc() {
            return unitDesc;
        }

        public void setUnitDesc(String unitDesc) {
            this.unitDesc = unitDesc;
        }

        public int getUnitSort() {
            return unitSort;
        }

        public void setUnitSort(int unitSort) {
            this.unitSort = unitSort;
        }

        /**
         * Defaults to 0, which is none of the 1, 2 and 3 codes listed on the field.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getOldPlanId() {
            return oldPlanId;
        }

        public void setOldPlanId(int oldPlanId) {
            this.oldPlanId = oldPlanId;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public int getStuCouId() {
            return stuCouId;
        }

        public void setStuCouId(int stuCouId) {
            this.stuCouId = stuCouId;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        /**
         * Defaults to 0, which matches none of the states listed on the field.
         */
        public int getStuPlanStatus() {
            return stuPlanStatus;
        }

        public void setStuPlanStatus(int stuPlanStatus) {
            this.stuPlanStatus = stuPlanStatus;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        /**
         * A long that defaults to 0; the field's comment reads it as an end time, and this class
         * neither formats nor checks it.
         */
        public long getUnLockTime() {
            return unLockTime;
        }

        public void setUnLockTime(long unLockTime) {
            this.unLockTime = unLockTime;
        }

        public String getUnLockDesc() {
            return unLockDesc;
        }

        public void setUnLockDesc(String unLockDesc) {
            this.unLockDesc = unLockDesc;
        }

        /**
         * Defaults to 0, which the field's comment lists as locked, so a row whose value was never
         * set reads as locked.
         */
        public int getIsUnlock() {
            return isUnlock;
        }

        public void setIsUnlock(int isUnlock) {
            this.isUnlock = isUnlock;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getPlanType() {
            return planType;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public int getHasDel() {
            return hasDel;
        }

        public void setHasDel(int hasDel) {
            this.hasDel = hasDel;
        }

        public int getAdjustType() {
            return adjustType;
        }

        public void setAdjustType(int adjustType) {
            this.adjustType = adjustType;
        }

        public int getShowTask() {
            return showTask;
        }

        public void setShowTask(int showTask) {
            this.showTask = showTask;
        }

        /**
         * finishTask and totalTask are stored separately; this class computes no ratio from them
         * and does not keep finishTask within totalTask.
         */
        public int getFinishTask() {
            return finishTask;
        }

        public void setFinishTask(int finishTask) {
            this.finishTask = finishTask;
        }

        public int getTotalTask() {
            return totalTask;
        }

        public void setTotalTask(int totalTask) {
            this.totalTask = totalTask;
        }

        public Action getAction() {
            return action;
        }

        public void setAction(Action action) {
            this.action = action;
        }

        public MedalEntity getMedal() {
            return medal;
        }

        public void setMedal(MedalEntity medal) {
            this.medal = medal;
        }

        public int getLoadType() {
            return loadType;
        }

        public void setLoadType(int loadType) {
            this.loadType = loadType;
        }

        public int getShowUnlockTime() {
            return showUnlockTime;
        }

        public void setShowUnlockTime(int showUnlockTime) {
            this.showUnlockTime = showUnlockTime;
        }

        public int getButtonColor() {
            return buttonColor;
        }

        public void setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public int getPlanSort() {
            return planSort;
        }

        public void setPlanSort(int planSort) {
            this.planSort = planSort;
        }

        public int getUnitPlanSort() {
            return unitPlanSort;
        }

        public void setUnitPlanSort(int unitPlanSort) {
            this.unitPlanSort = unitPlanSort;
        }

        /**
         * Overwrites this row with the values of planEntity, field by field, so an existing row
         * object is refreshed in place. loadType, isAnchor, unitPlanCount, textVisible and
         * onlyHeader are not copied and keep their current values. action and medal are assigned
         * by reference, so afterwards both rows share the same objects and a change through one
         * shows in the other. A null planEntity throws NullPointerException at the first field
         * read.
         */
        public void changeInfo(PlanEntity planEntity) {
            this.unitName = planEntity.unitName;
            this.unitDesc = planEntity.unitDesc;
            this.unitSort = planEntity.unitSort;
            this.type = planEntity.type;
            this.planId = planEntity.planId;
            this.oldPlanId = planEntity.oldPlanId;
            this.catalogId = planEntity.catalogId;
            this.stuCouId = planEntity.stuCouId;
            this.unitId = planEntity.unitId;
            this.stuPlanStatus = planEntity.stuPlanStatus;
            this.planSort = planEntity.planSort;
            this.unitPlanSort = planEntity.unitPlanSort;
            this.planNum = planEntity.planNum;
            this.planName = planEntity.planName;
            this.classId = planEntity.classId;
            this.unLockTime = planEntity.unLockTime;
            this.unLockDesc = planEntity.unLockDesc;
            this.isUnlock = planEntity.isUnlock;
            this.isNew = planEntity.isNew;
            this.planType = planEntity.planType;
            this.hasDel = planEntity.hasDel;
            this.adjustType = planEntity.adjustType;
            this.showTask = planEntity.showTask;
            this.finishTask = planEntity.finishTask;
            this.totalTask = planEntity.totalTask;
            this.action = planEntity.action;
            this.medal = planEntity.medal;
            this.showUnlockTime = planEntity.showUnlockTime;
            this.buttonColor = planEntity.buttonColor;
            this.buttonName = planEntity.buttonName;
        }

        public boolean isTextVisible() {
            return textVisible;
        }

        public void setTextVisible(boolean textVisible) {
            this.textVisible = textVisible;
        }

        public boolean isAnchor() {
            return isAnchor;
        }

        public void setAnchor(boolean anchor) {
            isAnchor = anchor;
        }

        public boolean isOnlyHeader() {
            return onlyHeader;
        }

        public void setOnlyHeader(boolean onlyHeader) {
            this.onlyHeader = onlyHeader;
        }

        public int getUnitPlanCount() {
            return unitPlanCount;
        }

        public void setUnitPlanCount(int unitPlanCount) {
            this.unitPlanCount = unitPlanCount;
        }
    }


    /**
     * Display data for a medal on a plan row: icon, name and description strings plus an Action,
     * each null until set.
     */
    public static class MedalEntity {
        private String icon;
        private String name;
        private String desc;
        private Action action;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Action getAction() {
            return action;
        }

        public void setAction(Action action) {
            this.action = action;
        }
    }

    /**
     * Pairs a button's text content with an Action; both are null until set.
     */
    public static class ButtonEntity {
        private String content;
        private Action action;

        public Action getAction() {
            return action;
        }

        public void setAction(Action action) {
            this.action = action;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

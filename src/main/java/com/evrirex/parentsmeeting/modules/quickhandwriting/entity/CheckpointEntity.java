/*
 * Serializable record for one game checkpoint, filled by parserPointInfo with its id, name,
 * knowledge ids, three medal thresholds, medals earned, lock state and right count. The thresholds
 * feed two derived values. getTestCount picks the threshold for the next medal from medalNumber.
 * getStars maps a count of right answers onto 0 to 3 stars by comparing it with the thresholds in
 * ascending order, which assumes oneMedal ≤ twoMedal ≤ threeMedal.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.entity;

import java.io.Serializable;

public class CheckpointEntity implements Serializable {
    /*关卡ID*/
    private int checkpointId;
    /*名称*/
    private String checkpointName;
    /*描述*/
    private String description;
    /*知识点*/
    private String knowledgeIds;
    /**
     * Counts of right answers needed for the first, second and third medal; both derived methods
     * below read them.
     */
    private int oneMedal;
    private int twoMedal;
    private int threeMedal;
    /*获得的奖章数*/
    private int medalNumber;
    /**
     * Set to true by the parser when the checkpoint id is greater than the passed number.
     */
    private boolean isLock;
    private int rightNum;
    /*路线*/
    private String lineType;

    public int getCheckpointId() {
        return checkpointId;
    }

    public void setCheckpointId(int checkpointId) {
        this.checkpointId = checkpointId;
    }

    public int getMedalNumber() {
        return medalNumber;
    }

    public void setMedalNumber(int medalNumber) {
        this.medalNumber = medalNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOneMedal() {
        return oneMedal;
    }

    public void setOneMedal(int oneMedal) {
        this.oneMedal = oneMedal;
    }

    public int getTwoMedal() {
        return twoMedal;
    }

    public void setTwoMedal(int twoMedal) {
        this.twoMedal = twoMedal;
    }

    public int getThreeMedal() {
        return threeMedal;
    }

    public void setThreeMedal(int threeMedal) {
        this.threeMedal = threeMedal;
    }

    public String getKnowledgeIds() {
        return knowledgeIds;
    }

    public void setKnowledgeIds(String knowledgeIds) {
        this.knowledgeIds = knowledgeIds;
    }

    public String getCheckpointName() {
        return checkpointName;
    }

    public void setCheckpointName(String checkpointName) {
        this.checkpointName = checkpointName;
    }


    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }


    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    /**
     * Plain getter for rightNum; it returns the int count.
     */
    public int isRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    /**
     * Example: medalNumber 0 gives oneMedal, 1 gives twoMedal, 2 gives threeMedal, and any other
     * value (3 or more, or negative) falls back to the stored rightNum.
     */
    public int getTestCount() {
        if (medalNumber == 0) {
            return oneMedal;
        } else if (medalNumber == 1) {
            return twoMedal;
        } else if (medalNumber == 2) {
            return threeMedal;
        } else {
            return rightNum;
        }
    }

    /*根据答对数量计算星级*/
    public int getStars(int rightNum) {
        // The parameter shadows the rightNum field, so the stored count is not used. With
        // thresholds 5, 10 and 15: 4 gives 0 stars, 5 gives 1, 12 gives 2, and 15 or more gives 3,
        // because each check is a strict less-than.
        if(rightNum  < oneMedal){
            return 0;
       }
        if (rightNum < twoMedal) {
            return 1;
        } else if (rightNum < threeMedal) {
            return 2;
        } else {
            return 3;
        }
    }

}

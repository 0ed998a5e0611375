package com.evrirex.parentsmeeting.modules.livevideo.entity;

import java.util.List;

/**
 * The answer result of a live question (the server's "total" and, per test, "split"): who answered,
 * how many tests, right or not, the right rate (percent), the gold and energy won, and each test's answer.
 */
public class AnswerResultEntity {
    private int resultType;
    private int interactType;
    private String liveId;
    private String stuId;
    private String virtualId;
    private int testCount;
    private int isRight;
    private int gold;
    private int energy;
    private double rightRate;
    private long createTime;
    private List<String> idArray;
    private int type;
    private List<Answer> answerList;

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setVirtualId(String virtualId) {
        this.virtualId = virtualId;
    }

    public int getTestCount() {
        return testCount;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public double getRightRate() {
        return rightRate;
    }

    public void setRightRate(double rightRate) {
        this.rightRate = rightRate;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIdArray(List<String> idArray) {
        this.idArray = idArray;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }
    /** The answer to one test: the choices or blanks given and the right answers. */
    public static class Answer {
        private String liveId;
        private String stuId;
        private String testId;
        private String testSrc;
        private int testType;
        private int isRight;
        private double rightRate;
        private long createTime;
        private List<String> choiceList;
        private List<String> blankList;
        private List<String> rightAnswers;

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public void setTestSrc(String testSrc) {
            this.testSrc = testSrc;
        }

        public void setTestType(int testType) {
            this.testType = testType;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public void setRightRate(double rightRate) {
            this.rightRate = rightRate;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setChoiceList(List<String> choiceList) {
            this.choiceList = choiceList;
        }

        public void setBlankList(List<String> blankList) {
            this.blankList = blankList;
        }

        public void setRightAnswers(List<String> rightAnswers) {
            this.rightAnswers = rightAnswers;
        }
    }
}

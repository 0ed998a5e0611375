package com.evrirex.parentsmeeting.modules.livevideo.entity;

/**
 * Answer result of a group class interaction (game, speech...): the kind of result, the
 * interaction type, and the own and the team's answer (name, head, gold, score, rank and
 * completion in percent).
 */
public class GroupClassAnswerResultEntity {
    private int type;
    private int interactType;
    private Answer myAnswer;
    private Answer teamAnswer;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public Answer getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(Answer myAnswer) {
        this.myAnswer = myAnswer;
    }

    public Answer getTeamAnswer() {
        return teamAnswer;
    }

    public void setTeamAnswer(Answer teamAnswer) {
        this.teamAnswer = teamAnswer;
    }

    public static class Answer {
        private String name;
        private String headPath;
        private int gold;
        private int score;
        private int rankNum;
        private int completePercentage;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadPath() {
            return headPath;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getRankNum() {
            return rankNum;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public int getCompletePercentage() {
            return completePercentage;
        }

        public void setCompletePercentage(int completePercentage) {
            this.completePercentage = completePercentage;
        }
    }
}

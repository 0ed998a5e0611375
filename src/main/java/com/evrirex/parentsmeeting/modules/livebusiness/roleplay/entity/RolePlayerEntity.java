package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity;

import com.evrirex.common.http.ResponseEntity;
import com.garrora.speech.speechrecognizer.PhoneScore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A role play test: its roles (heads), the sentences to read in order (messages), and the result
 * of the student (gold, energy, streak label, the server answer).
 */
public class RolePlayerEntity {
    private String testId;
    private int isLive;
    private int countDownSecond;
    private int pullDZCount;
    private boolean result;
    private boolean showedResultPager;
    private int goldCount;
    private int energy;
    private int rightLabel;
    private int effectLevel;
    private double selfValidSpeechTime;
    private ResponseEntity responseEntity;
    private RoleResultEntity roleResultEntity;
    private List<RolePlayerHead> lstRoleInfo = new ArrayList<>();
    private List<RolePlayerMessage> lstRolePlayerMessage = new ArrayList<>();
    /** The role heads by role name, for matching each sentence to its reader. */
    private Map<String, RolePlayerHead> mapRoleHeadInfo = new HashMap<>();
    /** Index of the student's own last sentence in the reading order, -1 when there is none. */
    private int selfLastIndex = -1;

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getCountDownSecond() {
        return countDownSecond;
    }

    public void setCountDownSecond(int countDownSecond) {
        this.countDownSecond = countDownSecond;
    }

    public int getPullDZCount() {
        return pullDZCount;
    }

    public void setPullDZCount(int pullDZCount) {
        this.pullDZCount = pullDZCount;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isShowedResultPager() {
        return showedResultPager;
    }

    public void setShowedResultPager(boolean showedResultPager) {
        this.showedResultPager = showedResultPager;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getRightLabel() {
        return rightLabel;
    }

    public void setRightLabel(int rightLabel) {
        this.rightLabel = rightLabel;
    }

    public int getEffectLevel() {
        return effectLevel;
    }

    public void setEffectLevel(int effectLevel) {
        this.effectLevel = effectLevel;
    }

    public double getSelfValidSpeechTime() {
        return selfValidSpeechTime;
    }

    public void setSelfValidSpeechTime(double selfValidSpeechTime) {
        this.selfValidSpeechTime = selfValidSpeechTime;
    }

    public ResponseEntity getResponseEntity() {
        return responseEntity;
    }

    public void setResponseEntity(ResponseEntity responseEntity) {
        this.responseEntity = responseEntity;
    }

    public RoleResultEntity getRoleResultEntity() {
        return roleResultEntity;
    }

    public void setRoleResultEntity(RoleResultEntity roleResultEntity) {
        this.roleResultEntity = roleResultEntity;
    }

    public List<RolePlayerHead> getLstRoleInfo() {
        return lstRoleInfo;
    }

    public void setLstRoleInfo(List<RolePlayerHead> lstRoleInfo) {
        this.lstRoleInfo = lstRoleInfo;
    }

    public List<RolePlayerMessage> getLstRolePlayerMessage() {
        return lstRolePlayerMessage;
    }

    public void setLstRolePlayerMessage(List<RolePlayerMessage> lstRolePlayerMessage) {
        this.lstRolePlayerMessage = lstRolePlayerMessage;
    }

    public Map<String, RolePlayerHead> getMapRoleHeadInfo() {
        return mapRoleHeadInfo;
    }

    public int getSelfLastIndex() {
        return selfLastIndex;
    }

    public void setSelfLastIndex(int selfLastIndex) {
        this.selfLastIndex = selfLastIndex;
    }

    /**
     * The roles with their result: each head's speech score, fluency and accuracy are the averages
     * over the sentences it read, in the order of the roles.
     */
    public List<RolePlayerHead> getResultRoleList() {
        List<RolePlayerHead> result = new ArrayList<>();
        if (lstRoleInfo == null) {
            return result;
        }
        for (RolePlayerHead head : lstRoleInfo) {
            countHeadScore(head);
            result.add(head);
        }
        return result;
    }

    /** The student's own role with its averaged result, or null when no role is the student's. */
    public RolePlayerHead getSelfRoleHead() {
        if (lstRoleInfo == null) {
            return null;
        }
        for (RolePlayerHead head : lstRoleInfo) {
            if (head.isSelfRole()) {
                countHeadScore(head);
                return head;
            }
        }
        return null;
    }

    private void countHeadScore(RolePlayerHead head) {
        int count = 0;
        int score = 0;
        int fluency = 0;
        int accuracy = 0;
        if (lstRolePlayerMessage != null) {
            for (RolePlayerMessage message : lstRolePlayerMessage) {
                if (message.getRolePlayer() == head) {
                    count++;
                    score += message.getSpeechScore();
                    fluency += message.getFluency();
                    accuracy += message.getAccuracy();
                }
            }
        }
        if (count > 0) {
            head.setSpeechScore(score / count);
            head.setFluency(fluency / count);
            head.setAccuracy(accuracy / count);
        }
    }

    /** The message at index in the reading order, or null when there is none. */
    public RolePlayerMessage getMessageByIndex(int index) {
        if (lstRolePlayerMessage == null || index < 0 || index >= lstRolePlayerMessage.size()) {
            return null;
        }
        return lstRolePlayerMessage.get(index);
    }

    /**
     * One sentence of the dialogue: who reads it, its text and reading time, its state and the
     * scores of the reading.
     */
    public static class RolePlayerMessage {
        private RolePlayerHead rolePlayer;
        private String readMsg;
        private int position;
        private int maxReadTime;
        private int endReadTime;
        private int msgStatus;
        private int stars;
        private int otherStars;
        private int speechScore;
        private int fluency;
        private int accuracy;
        private int level;
        private double selfValidSpeechTime;
        private String webVoiceUrl;
        private String testId;
        private String audioUrl;
        private List<PhoneScore> lstPhoneScore;

        public RolePlayerMessage() {
        }

        /**
         * A sentence read by rolePlayer within maxReadTime seconds (all of it still left);
         * audioUrl is the model recording of the text. The voice of the sentence (webVoiceUrl)
         * is set apart: the model recording for other roles, the student's upload for their own.
         */
        public RolePlayerMessage(RolePlayerHead rolePlayer, String readMsg, int maxReadTime, String audioUrl) {
            this.rolePlayer = rolePlayer;
            this.readMsg = readMsg;
            this.maxReadTime = maxReadTime;
            this.endReadTime = maxReadTime;
            this.audioUrl = audioUrl;
            this.lstPhoneScore = new ArrayList<>();
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public RolePlayerHead getRolePlayer() {
            return rolePlayer;
        }

        public void setRolePlayer(RolePlayerHead rolePlayer) {
            this.rolePlayer = rolePlayer;
        }

        public String getReadMsg() {
            return readMsg;
        }

        public void setReadMsg(String readMsg) {
            this.readMsg = readMsg;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getMaxReadTime() {
            return maxReadTime;
        }

        public void setMaxReadTime(int maxReadTime) {
            this.maxReadTime = maxReadTime;
        }

        public int getEndReadTime() {
            return endReadTime;
        }

        public void setEndReadTime(int endReadTime) {
            this.endReadTime = endReadTime;
        }

        public int getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(int msgStatus) {
            this.msgStatus = msgStatus;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public int getOtherStars() {
            return otherStars;
        }

        public void setOtherStart(int otherStars) {
            this.otherStars = otherStars;
        }

        public int getSpeechScore() {
            return speechScore;
        }

        public void setSpeechScore(int speechScore) {
            this.speechScore = speechScore;
        }

        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public double getSelfValidSpeechTime() {
            return selfValidSpeechTime;
        }

        public void setSelfValidSpeechTime(double selfValidSpeechTime) {
            this.selfValidSpeechTime = selfValidSpeechTime;
        }

        public String getWebVoiceUrl() {
            return webVoiceUrl;
        }

        public void setWebVoiceUrl(String webVoiceUrl) {
            this.webVoiceUrl = webVoiceUrl;
        }

        public List<PhoneScore> getLstPhoneScore() {
            return lstPhoneScore;
        }

        public void setLstPhoneScore(List<PhoneScore> lstPhoneScore) {
            this.lstPhoneScore = lstPhoneScore;
        }
    }

    /**
     * One role of the dialogue and the student who plays it.
     */
    public static class RolePlayerHead {
        private String stuId;
        private int roleId;
        private String nickName;
        private String roleName;
        private String headImg;
        private boolean selfRole;
        private int speechScore;
        private int fluency;
        private int accuracy;
        private int resultStar;

        public int getSpeechScore() {
            return speechScore;
        }

        public void setSpeechScore(int speechScore) {
            this.speechScore = speechScore;
        }

        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getResultStar() {
            return resultStar;
        }

        public void setResultStar(int resultStar) {
            this.resultStar = resultStar;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public boolean isSelfRole() {
            return selfRole;
        }

        public void setSelfRole(boolean selfRole) {
            this.selfRole = selfRole;
        }
    }

    /**
     * The student's result of the test.
     */
    public static class RoleResultEntity {
        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}

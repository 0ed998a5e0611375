package com.evrirex.parentsmeeting.modules.groupclass.business.game.entity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Where a multi-player group game stands: whether it is finished, and the hits so far (scenes).
 */
public class GroupClassGameSceneEntity {
    private boolean finished;
    private ArrayList<Scene> sceneList = new ArrayList<>();

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public ArrayList<Scene> getSceneList() {
        return sceneList;
    }

    public void setSceneList(ArrayList<Scene> sceneList) {
        this.sceneList = sceneList;
    }

    /**
     * One hit: the word, whose it was, its score and voice time; for the cannon game the scores
     * of each group member on the word (by student id).
     */
    public static class Scene {
        private int wordId;
        private int stuId;
        private int score;
        private double voiceTime;
        private Map<String, ArrayList<Integer>> infoMap;

        public int getWordId() {
            return wordId;
        }

        public void setWordId(int wordId) {
            this.wordId = wordId;
        }

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public double getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(double voiceTime) {
            this.voiceTime = voiceTime;
        }

        public Map<String, ArrayList<Integer>> getInfoMap() {
            return infoMap;
        }

        public void setInfoMap(Map<String, ArrayList<Integer>> infoMap) {
            this.infoMap = infoMap;
        }
    }
}

package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The three best readers of an intelligent evaluation, in rank order.
 */
public class IntelligentEvaluationTop3Entity {
    private final List<Student> students = new ArrayList<>();

    public List<Student> getStudents() {
        return students;
    }

    /** One reader: score, names (English, real, nick) and avatar. */
    public static class Student {
        private String name;
        private int score;
        private String avatar_path;
        private String en_name;
        private String realname;
        private String nickname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public String getEn_name() {
            return en_name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}

package com.evrirex.parentsmeeting.modules.chineserecite.entity;

import java.util.List;

/**
 * 一个单元的诗词列表和单元简介
 */
public class ChineseReciteCollectEntity {
    private String desc;
    private List<TaskListBean> taskList;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * 一首诗词：score 为空表示未背过；islock 为 0 表示未解锁
     */
    public static class TaskListBean {
        private String id;
        private String name;
        private String dynasty;
        private String author;
        private String rhesis;
        private String score;
        private int islock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDynasty() {
            return dynasty;
        }

        public void setDynasty(String dynasty) {
            this.dynasty = dynasty;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getRhesis() {
            return rhesis;
        }

        public void setRhesis(String rhesis) {
            this.rhesis = rhesis;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getIslock() {
            return islock;
        }

        public void setIslock(int islock) {
            this.islock = islock;
        }
    }
}

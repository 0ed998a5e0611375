/*
 * Holds a class-information block: title, icon, jump link, a list of ClassPk ranking rows, and
 * exposure and click tracking strings. ClassPk holds one ranking row: class name, teacher avatar,
 * a task count with its text, a buff count with its text, and its own jump link. CardEntity also
 * uses ClassPk for its list. ClassPk is a non-static inner class, so each instance carries a
 * hidden reference to an enclosing EncourageEntity. Java serialization of a ClassPk therefore also
 * writes that outer object. Both classes are mutable beans whose equals and hashCode cover every
 * field.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 班级信息部件
 */

public class EncourageEntity implements Serializable {

    private String title;
    /**
     * icon
     */
    private String icon;
    /**
     * 跳转地址链接
     */
    private String jumpUrl;
    /**
     * 班级排名信息列表
     */
    private List<ClassPk> classPKList;
    /**
     * 曝光埋点
     */
    private String showBury;
    /**
     * 点击埋点
     */
    private String clickBury;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getShowBury() {
        return showBury;
    }

    public void setShowBury(String showBury) {
        this.showBury = showBury;
    }

    public String getClickBury() {
        return clickBury;
    }

    public void setClickBury(String clickBury) {
        this.clickBury = clickBury;
    }

    /**
     * Returned and stored by reference, so changing the list's contents elsewhere changes this
     * entity's equality and hash.
     */
    public List<ClassPk> getClassPKList() {
        return classPKList;
    }

    public void setClassPKList(List<ClassPk> classPKList) {
        this.classPKList = classPKList;
    }

    @Override
    public boolean equals(Object o) {
        // Returns early for the same instance. instanceof then rejects null and other types but
        // accepts subclasses.
        if (this == o) {
            return true;
        }

        if (!(o instanceof EncourageEntity)) {
            return false;
        }

        EncourageEntity that = (EncourageEntity) o;

        if (!Objects.equals(getTitle(), that.getTitle())) {
            return false;
        }
        if (!Objects.equals(getIcon(), that.getIcon())) {
            return false;
        }
        if (!Objects.equals(getJumpUrl(), that.getJumpUrl())) {
            return false;
        }
        // Lists compare element by element in order, so this relies on ClassPk.equals below. Two
        // null lists count as equal.
        if (!Objects.equals(getClassPKList(), that.getClassPKList())) {
            return false;
        }
        if (!Objects.equals(getShowBury(), that.getShowBury())) {
            return false;
        }
        return Objects.equals(getClickBury(), that.getClickBury());
    }

    @Override
    public int hashCode() {
        // Covers the same six fields as equals, keeping equal entities on equal hashes.
        return Objects.hash(getTitle(), getIcon(), getJumpUrl(), getClassPKList(), getShowBury(), getClickBury());
    }

    /**
     * 班级排名
     */
    public class ClassPk implements Serializable {
        /**
         * 班级名称
         */
        private String className;
        /**
         * 老师头像
         */
        private String teacherAvatar;
        /**
         * 消灭妖怪励志文案展示对应的数量
         */
        private int redoTaskNum;
        /**
         * 消灭妖怪励志文案
         */
        private String taskTitle;
        /**
         * buff数量
         */
        private String buffNum;
        /**
         * buff文案
         */
        private String buffTitle;
        /**
         * 跳转链接
         */
        private String jumpUrl;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        /**
         * redoTaskNum is the only primitive field and reads 0 until set. buffNum, by contrast, is
         * a count stored as a String.
         */
        public int getRedoTaskNum() {
            return redoTaskNum;
        }

        public void setRedoTaskNum(int redoTaskNum) {
            this.redoTaskNum = redoTaskNum;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public String getBuffNum() {
            return buffNum;
        }

        public void setBuffNum(String buffNum) {
            this.buffNum = buffNum;
        }

        public String getBuffTitle() {
            return buffTitle;
        }

        public void setBuffTitle(String buffTitle) {
            this.buffTitle = buffTitle;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        @Override
        public boolean equals(Object o) {
            // Same-instance shortcut. instanceof below rejects null and non-ClassPk objects.
            if (this == o) {
                return true;
            }

            if (!(o instanceof ClassPk)) {
                return false;
            }

            ClassPk classPk = (ClassPk) o;

            // The int field is compared first, with plain !=, before the null-safe Objects.equals
            // checks on the string fields.
            if (getRedoTaskNum() != classPk.getRedoTaskNum()) {
                return false;
            }
            if (!Objects.equals(getClassName(), classPk.getClassName())) {
                return false;
            }
            if (!Objects.equals(getTeacherAvatar(), classPk.getTeacherAvatar())) {
                return false;
            }
            if (!Objects.equals(getTaskTitle(), classPk.getTaskTitle())) {
                return false;
            }
            if (!Objects.equals(getBuffNum(), classPk.getBuffNum())) {
                return false;
            }
            if (!Objects.equals(getBuffTitle(), classPk.getBuffTitle())) {
                return false;
            }
            return Objects.equals(getJumpUrl(), classPk.getJumpUrl());
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields equals compares. redoTaskNum is boxed to Integer for
            // Objects.hash.
            return Objects.hash(getClassName(), getTeacherAvatar(), getRedoTaskNum(),
                    getTaskTitle(), getBuffNum(), getBuffTitle(), getJumpUrl());
        }
    }

}

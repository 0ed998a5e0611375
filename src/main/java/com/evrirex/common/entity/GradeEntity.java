package com.evrirex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 学段（小学、初中……）及其下的年级
 */
public class GradeEntity implements Serializable {
    private String id;
    private String name;
    /** 学段下的年级 */
    private List<Grade> child;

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

    public List<Grade> getChild() {
        return child;
    }

    public void setChild(List<Grade> child) {
        this.child = child;
    }

    /**
     * 年级
     */
    public static class Grade implements Serializable {
        /** 年级 id */
        private String id;
        private String name;
        /** 学年 */
        private int school_year;
        /** "1": choosing this grade leads to the high-school app guide instead of saving it */
        private String shouldJump;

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

        public int getSchool_year() {
            return school_year;
        }

        public void setSchool_year(int school_year) {
            this.school_year = school_year;
        }

        public boolean isShouldJump() {
            return "1".equals(shouldJump);
        }
    }
}

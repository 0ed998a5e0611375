package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课页顶部分类（导航）：CourseSelectActivity 取 navList 建 NavTabGroup 的各个 tab。
 */
public class NavTabsEntity {

    /** 本页内打开 */
    public static final int TARGET_IN_NATIVE = 1;
    /** 新开页面打开 */
    public static final int TARGET_NEW_BLANK = 2;

    public static final String CODE_SYNC_COURSE = "1001";
    public static final String CODE_SPECIAL_COURSE = "1002";
    public static final String CODE_LITERACY_COURSE = "1003";
    public static final String CODE_PUBLIC_COURSE = "1004";
    public static final String CODE_RECORD_COURSE = "1005";
    public static final String CODE_THREE_COURSE = "1006";

    private List<NavEntity> navList = new ArrayList<>();

    public List<NavEntity> getNavList() {
        return navList;
    }

    public void setNavList(List<NavEntity> navList) {
        this.navList = navList;
    }

    public static class NavEntity {
        private String id;
        private String name;
        private int index;
        private String url;
        private int target;
        private String code;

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

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isInNative() {
            return target == TARGET_IN_NATIVE;
        }

        public boolean isNewBlank() {
            return target == TARGET_NEW_BLANK;
        }

        /** 带地址的 tab 是网页 */
        public boolean isWeb() {
            return !TextUtils.isEmpty(url);
        }

        public boolean isSyncCourse() {
            return CODE_SYNC_COURSE.equals(code);
        }

        public boolean isSpecialCourse() {
            return CODE_SPECIAL_COURSE.equals(code);
        }

        public boolean isLiteracyCourse() {
            return CODE_LITERACY_COURSE.equals(code);
        }

        public boolean isPublicCourse() {
            return CODE_PUBLIC_COURSE.equals(code);
        }

        public boolean isRecordCourse() {
            return CODE_RECORD_COURSE.equals(code);
        }

        public boolean isThreeCourse() {
            return CODE_THREE_COURSE.equals(code);
        }
    }
}

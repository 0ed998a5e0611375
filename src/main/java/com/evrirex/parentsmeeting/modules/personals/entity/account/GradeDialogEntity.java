package com.evrirex.parentsmeeting.modules.personals.entity.account;

import java.util.List;

/**
 * 年级选择弹窗的数据：标题、按学段分组的年级与预先选中的年级。
 */
public class GradeDialogEntity {
    private String title;
    private List<GradeList> gradeList;
    private SelectedGrade selectedGrade;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GradeList> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<GradeList> gradeList) {
        this.gradeList = gradeList;
    }

    public SelectedGrade getSelectedGrade() {
        return selectedGrade;
    }

    public void setSelectedGrade(SelectedGrade selectedGrade) {
        this.selectedGrade = selectedGrade;
    }

    /**
     * 一个学段（如小学）及其下的年级。
     */
    public static class GradeList {
        private int id;
        private String name;
        private List<Child> child;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Child> getChild() {
            return child;
        }

        public void setChild(List<Child> child) {
            this.child = child;
        }

        /**
         * 一个年级。
         */
        public static class Child {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * 预先选中的年级；没有时 id 为 0、name 为 null。
     */
    public static class SelectedGrade {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

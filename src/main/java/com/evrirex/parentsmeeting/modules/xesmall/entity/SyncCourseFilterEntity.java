/*
 * Holds a course filter tree that Gson parses. Each entry in sift holds a list of DiffcultFilter,
 * each of those holds a list of TermFilter, and each TermFilter holds TimeFilter lists read from
 * the keys timeType, timeSlot, timeType1 and timeSlot1. Every positional getter checks its index
 * and returns null instead of throwing. Selection is stored as an isSelect flag on the child
 * objects. Each select method walks one list and marks only the entry at the given index, so at
 * most one entry per list is selected.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncCourseFilterEntity {
    private List<SyncCourseFilter> sift;

    public List<SyncCourseFilter> getSift() {
        return sift;
    }

    /**
     * Returns the entry at pos, or null when sift is null or pos is outside 0..size-1. For a list
     * of 2, both pos 2 and pos -1 give null.
     */
    public SyncCourseFilter getSyncCourseFilter(int pos) {
        if (sift != null && sift.size() > pos && pos >= 0) {
            return sift.get(pos);
        }
        return null;
    }

    public static class SyncCourseFilter {
        private String alias;
        private String id;
        private String name;
        /**
         * The JSON key is list, not the Java field name. Renaming the field does not affect
         * parsing, but changing the annotation value does.
         */
        @SerializedName("list")
        private List<DiffcultFilter> diffcultFilters;

        public DiffcultFilter getFirstDiffcultFiter() {
            return getDiffcultFilter(0);
        }

        public String getAlias() {
            return alias;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DiffcultFilter> getList() {
            return diffcultFilters;
        }

        public DiffcultFilter getDiffcultFilter(int pos) {
            if (diffcultFilters != null && diffcultFilters.size() > pos && pos >= 0) {
                return diffcultFilters.get(pos);
            }
            return null;
        }

        /**
         * Marks only the child at pos as selected and clears every other child. A pos outside the
         * list, such as -1, clears them all. With three children and pos 1 the flags become false,
         * true, false. The flags live on the shared child objects, so anyone holding those objects
         * sees the change.
         */
        public void setSelectPos(int pos) {
            if (diffcultFilters != null) {
                for (int i = 0; i < diffcultFilters.size(); i++) {
                    diffcultFilters.get(i).setSelect(pos == i);
                }
            }
        }
    }

    public static class DiffcultFilter {
        private String alias;
        private String id;
        private String name;
        private List<TermFilter> list;
        /**
         * Has no annotation, so Gson matches it by its own name; it is false until set. This is
         * the flag that SyncCourseFilter.setSelectPos writes.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Applies the same single-selection rule as the parent level to this entry's TermFilter
         * list.
         */
        public void setSelectPos(int pos) {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(pos == i);
                }
            }
        }

        public TermFilter getFirstTermFilter() {
            return getTermFilter(0);
        }

        public String getAlias() {
            return alias;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<TermFilter> getList() {
            return list;
        }

        public TermFilter getTermFilter(int pos) {
            if (list != null && list.size() > pos && pos >= 0) {
                return list.get(pos);
            }
            return null;
        }
    }

    public static class TermFilter {
        private String alias;
        private String id;
        private String name;
        private String timeDesc;
        private String timeDesc1;
        private boolean isSelect;

        /**
         * The left and right names exist only on the Java side. timeType and timeSlot feed the
         * left pair, and timeType1 and timeSlot1 feed the right pair.
         */
        @SerializedName("timeType")
        private List<TimeFilter> leftTimeType;

        @SerializedName("timeSlot")
        private List<TimeFilter> leftTimeSlot;

        @SerializedName("timeType1")
        private List<TimeFilter> rightTimeType;

        @SerializedName("timeSlot1")
        private List<TimeFilter> rightTimeSlot;

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }

        public void setTimeDesc1(String timeDesc1) {
            this.timeDesc1 = timeDesc1;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getAlias() {
            return alias;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public String getTimeDesc1() {
            return timeDesc1;
        }

        /**
         * True only when timeType1 was present and both timeDesc and timeDesc1 are non-empty. A
         * missing or empty description drops the term back to the single-pack layout even when
         * timeType1 exists.
         */
        public boolean isDoublePack() {
            return rightTimeType != null && !TextUtils.isEmpty(timeDesc) && !TextUtils.isEmpty(timeDesc1);
        }

        /**
         * The left column always reads from timeType, whatever isDoublePack returns.
         */
        public List<TimeFilter> getTimeLeft() {
            return getLeftTimeType();
        }

        public TimeFilter getTimeFilterLeft(int pos) {
            List<TimeFilter> timeLeft = getTimeLeft();
            if (timeLeft != null && timeLeft.size() > pos && pos >= 0) {
                return timeLeft.get(pos);
            }
            return null;
        }

        /**
         * Looks up the index on whichever list getTimeRight picks at the moment of the call, with
         * the same bounds check.
         */
        public TimeFilter getTimeFilterRight(int pos) {
            List<TimeFilter> timeRight = getTimeRight();
            if (timeRight != null && timeRight.size() > pos && pos >= 0) {
                return timeRight.get(pos);
            }
            return null;
        }

        /**
         * Chooses the right column: timeType1 when isDoublePack holds, otherwise timeSlot. The
         * choice is recomputed on every call, so changing timeDesc or timeDesc1 through the
         * setters can switch the list returned here. Selection flags set on the earlier list then
         * stay behind on it.
         */
        public List<TimeFilter> getTimeRight() {
            return isDoublePack() ? getRightTimeType() : getLeftTimeSlot();
        }

        public List<TimeFilter> getLeftTimeType() {
            return leftTimeType;
        }

        public List<TimeFilter> getLeftTimeSlot() {
            return leftTimeSlot;
        }

        public List<TimeFilter> getRightTimeType() {
            return rightTimeType;
        }

        public List<TimeFilter> getRightTimeSlot() {
            return rightTimeSlot;
        }

        /**
         * Resolves the list through getTimeLeft, so selection and getTimeFilterLeft address the
         * same list. An out-of-range pos clears every flag.
         */
        public void setLeftSelectPos(int pos) {
            List<TimeFilter> timeLeft = getTimeLeft();
            if (timeLeft != null) {
                for (int i = 0; i < timeLeft.size(); i++) {
                    timeLeft.get(i).setSelect(i == pos);
                }
            }
        }

        /**
         * Resolves the list through getTimeRight, so it marks entries of timeType1 or of timeSlot
         * depending on isDoublePack at call time.
         */
        public void setRightSelectPos(int pos) {
            List<TimeFilter> rightTimeFilter =  getTimeRight();
            if (rightTimeFilter != null) {
                for (int i = 0; i < rightTimeFilter.size(); i++) {
                    rightTimeFilter.get(i).setSelect(i == pos);
                }
            }
        }
    }

    /**
     * Leaf option in a time list. Its isSelect flag is written by the TermFilter left and right
     * select methods.
     */
    public static class TimeFilter {
        private String field;
        private String id;
        private String name;
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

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
    }
}

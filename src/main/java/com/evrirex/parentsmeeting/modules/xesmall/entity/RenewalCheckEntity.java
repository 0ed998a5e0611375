package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * Server answer whether a renewal may go on to the order page (pass 1). When it may not, checkInfo
 * holds the reason and the course name shown in the check dialog; it also says whether the renewal
 * comes with a union course.
 */
public class RenewalCheckEntity {

    private int pass;
    private CheckInfo checkInfo;

    public boolean doNext() {
        return pass == 1;
    }

    public CheckInfo getCheckInfo() {
        return checkInfo;
    }

    public static class CheckInfo {
        private String reason;
        private String courseName;
        private int hasUnion;

        public String getReason() {
            return reason;
        }

        public String getCourseName() {
            return courseName;
        }

        public boolean hasUnion() {
            return hasUnion == 1;
        }
    }
}

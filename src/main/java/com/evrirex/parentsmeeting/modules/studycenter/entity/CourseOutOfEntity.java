/*
 * Holds one course's identifiers, names, term flags, subject and graduation link, with
 * getSubjectTip turning the numeric subject id into a Chinese subject label. Accessors store and
 * return values without null handling, so unset strings read back as null, unlike the AQ entities,
 * which turn null into empty strings.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

public class CourseOutOfEntity {

    private String courseId;
    private String courseName;
    /**
     * Kept as a String rather than a boolean, so it holds whatever text it is given; nothing here
     * interprets it.
     */
    private String isForeignenglish;
    private String lastEndDate;
    /**
     * Five independent term flags, all false by default; no code here keeps isTermAll consistent
     * with the four single-term flags.
     */
    private boolean isTermSpring;
    private boolean isTermSummer;
    private boolean isTermAutumn;
    private boolean isTermWinter;
    private boolean isTermAll;
    private int subjectId;
    private int courseType;
    private String subjectName;
    private String vStuCourseID;


    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    /**
     * Maps only ids 1 to 9 and 21 to fixed labels: for example, 2 gives 数学 (mathematics) and 21
     * gives 科学 (science). Any other value, including the default 0 and 10 to 20, falls to 其它
     * (other). It reads subjectId only and ignores subjectName, so the two can disagree.
     */
    public String getSubjectTip() {
        switch (subjectId) {
            case 1:
                return "语文";
            case 2:
                return "数学";
            case 3:
                return "英语";
            case 4:
                return "物理";
            case 5:
                return "化学";
            case 6:
                return "生物";
            case 7:
                return "政治";
            case 8:
                return "历史";
            case 9:
                return "地理";
            case 21:
                return "科学";
            default:
                return "其它";
        }
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Accessor names mirror the field spelling exactly, including the lower-case v in
     * getvStuCourseID and the spelling of gradurationUrl.
     */
    public String getvStuCourseID() {
        return vStuCourseID;
    }

    public void setvStuCourseID(String vStuCourseID) {
        this.vStuCourseID = vStuCourseID;
    }

    /**
     * 毕业链接
     */
    private String gradurationUrl;

    public String getGradurationUrl() {
        return gradurationUrl;
    }

    public void setGradurationUrl(String gradurationUrl) {
        this.gradurationUrl = gradurationUrl;
    }

    public boolean isTermSpring() {
        return isTermSpring;
    }

    public void setTermSpring(boolean termSpring) {
        isTermSpring = termSpring;
    }

    public boolean isTermSummer() {
        return isTermSummer;
    }

    public void setTermSummer(boolean termSummer) {
        isTermSummer = termSummer;
    }

    public boolean isTermAutumn() {
        return isTermAutumn;
    }

    public void setTermAutumn(boolean termAutumn) {
        isTermAutumn = termAutumn;
    }

    public boolean isTermWinter() {
        return isTermWinter;
    }

    public void setTermWinter(boolean termWinter) {
        isTermWinter = termWinter;
    }

    public boolean isTermAll() {
        return isTermAll;
    }

    public void setTermAll(boolean termAll) {
        isTermAll = termAll;
    }

    public String getIsForeignenglish() {
        return isForeignenglish;
    }

    public void setIsForeignenglish(String isForeignenglish) {
        this.isForeignenglish = isForeignenglish;
    }

    public String getLastEndDate() {
        return lastEndDate;
    }

    public void setLastEndDate(String lastEndDate) {
        this.lastEndDate = lastEndDate;
    }
}

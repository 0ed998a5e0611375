package com.evrirex.parentsmeeting.modules.livebusiness.question;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "courseware_questionscaleentity")
public class QuestionScaleEntity {
    /**
     * 课件id
     */
    @Column(name = "coursewareId")
    private String coursewareId;
    /**
     * 互动题组zip包id
     */
    @Column(name = "packageId")
    private String packageId;
    /**
     * 互动题页码
     */
    @Column(name = "pageIds")
    private String pageIds;
    /**
     * pushQuestion时间
     */
    @Column(name = "timeShift")
    private long timeShift;
    /**
     * 测试id
     */
    @Column(name = "test_id",isId = true,autoGen = false)
    private String testId;
    /**
     * 互动题发送的唯一id
     */
    @Column(name = "interactId")
    private String interactId;
    /**
     * 是否全屏答题
     */
    @Column(name = "fullScreen")
    private boolean fullScreen;
    /**
     * 题目类别
     */
    @Column(name = "interactType")
    private int interactType;
    /**
     * 小点id，区分fragment
     */
    @Column(name = "dotId")
    private int dotId;
    /**
     * 加载类型：1:等待加载完成，2：不等待加载完成，返回后再加载
     */
    @Column(name = "loadType")
    private int loadType;
    /**
     * 创建还是更新标记,默认false,创建
     */
    private boolean createPager;
    /**
     * 互动题种类
     */
    @Column(name = "category")
    private int category;


    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPageIds() {
        return pageIds;
    }

    public void setPageIds(String pageIds) {
        this.pageIds = pageIds;
    }

    /**
     * Time of the pushQuestion, kept as a long column.
     */
    public long getTimeShift() {
        return timeShift;
    }

    public void setTimeShift(long timeShift) {
        this.timeShift = timeShift;
    }

    /**
     * Primary key value; saving another entity with the same test id replaces this row under
     * saveOrUpdate.
     */
    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getInteractId() {
        return interactId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public int getDotId() {
        return dotId;
    }

    public void setDotId(int dotId) {
        this.dotId = dotId;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    /**
     * Not persisted, so an entity read back from the database always reports false, meaning
     * create.
     */
    public boolean isCreatePager() {
        return createPager;
    }

    public void setCreatePager(boolean createPager) {
        this.createPager = createPager;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Labels itself QuestionEntity and prints only coursewareId, packageId, pageIds and timeShift;
     * the other fields are left out.
     */
    @Override
    public String toString() {
        return "QuestionEntity{" +
                "coursewareId='" + coursewareId + '\'' +
                ", packageId='" + packageId + '\'' +
                ", pageIds='" + pageIds + '\'' +
                ", timeShift=" + timeShift +
                '}';
    }
}

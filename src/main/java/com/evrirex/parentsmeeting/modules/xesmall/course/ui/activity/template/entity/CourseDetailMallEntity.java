/*
 * Holds the parsed data for a course detail page: the course and bottom-bar messages, a product
 * list, two tracking parameter maps, a project id and an ordered list of template sections.
 * initState walks sectionList and copies each section's own has-content answer into the boolean
 * flags here. Those flags only mean something after sectionList has been set and initState has
 * run. getRequestOrderCourseIds builds the course id string for an order request from courseMsg,
 * and isPassExam reads courseMsg too, with false as its default.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureProductListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CourseDetailMallEntity implements Serializable {
    //课程信息
    private CourseDetailCourseMsg courseMsg;
    private CourseDetailBottomMsg bottomMsg;
    private List<MixtureProductListEntity> productList;
    /**
     * Marked transient, so Java serialization skips it. A deserialized copy has a null list, and
     * initState then leaves every flag unchanged.
     */
    private transient List<TemplateEntity> sectionList; // 其他模块（0..*）
    private Map<String,Object> pvBuryParam; // pv保存值
    private Map<String,Object> outPublicBuryParam; // 埋点保存共享值
    /**
     * These flags start false and change only through their setters and initState. initState never
     * resets a flag when no section of the matching kind is present.
     */
    private boolean isHaveBanner; // 是否有banner
    private boolean isHaveHeaderTeacher; // 是否有导师头像
    private boolean isHaveDescription; // 是否有简介
    private boolean isHavaOutline; // 是否有课程大纲
    private boolean isHaveEvaluation; // 是否有课程评价
    private boolean isHaveShow; // 是否包含轮播图和问答滚动
    private String projectId;

    public List<MixtureProductListEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<MixtureProductListEntity> productList) {
        this.productList = productList;
    }

    public CourseDetailBottomMsg getBottomMsg() {
        return bottomMsg;
    }

    public void setBottomMsg(CourseDetailBottomMsg bottomMsg) {
        this.bottomMsg = bottomMsg;
    }

    public CourseDetailCourseMsg getCourseMsg() {
        return courseMsg;
    }

    public void setCourseMsg(CourseDetailCourseMsg courseMsg) {
        this.courseMsg = courseMsg;
    }

    public List<TemplateEntity> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<TemplateEntity> sectionList) {
        this.sectionList = sectionList;
    }

    public boolean isHaveBanner() {
        return isHaveBanner;
    }

    public void setHaveBanner(boolean haveBanner) {
        isHaveBanner = haveBanner;
    }

    public boolean isHaveShow() {
        return isHaveShow;
    }

    public void setHaveShow(boolean haveShow) {
        isHaveShow = haveShow;
    }

    public boolean isHavaOutline() {
        return isHavaOutline;
    }

    public void setHavaOutline(boolean havaOutline) {
        isHavaOutline = havaOutline;
    }

    public boolean isHaveDescription() {
        return isHaveDescription;
    }

    public void setHaveDescription(boolean haveDescription) {
        isHaveDescription = haveDescription;
    }

    public boolean isHaveHeaderTeacher() {
        return isHaveHeaderTeacher;
    }

    public void setHaveHeaderTeacher(boolean haveHeaderTeacher) {
        isHaveHeaderTeacher = haveHeaderTeacher;
    }

    public boolean isHaveEvaluation() {
        return isHaveEvaluation;
    }

    public void setHaveEvaluation(boolean haveEvaluation) {
        isHaveEvaluation = haveEvaluation;
    }

    public Map<String, Object> getOutPublicBuryParam() {
        return outPublicBuryParam;
    }

    public void setOutPublicBuryParam(Map<String, Object> outPublicBuryParam) {
        this.outPublicBuryParam = outPublicBuryParam;
    }

    public Map<String, Object> getPvBuryParam() {
        return pvBuryParam;
    }

    public void setPvBuryParam(Map<String, Object> pvBuryParam) {
        this.pvBuryParam = pvBuryParam;
    }

    /**
     * Scans sections in list order and sets a flag for each recognised template id. When several
     * sections of one kind appear, the last one decides the flag. A null or empty list returns at
     * once and keeps any earlier flag values.
     */
    public void initState() {
        if (XesEmptyUtils.isEmpty(sectionList)) {
            return;
        }
        for (int i = 0, size = sectionList.size(); i < size; i++) {
            TemplateEntity entity = sectionList.get(i);
            // Each section kind is matched by a pair of template ids. Because of the instanceof
            // check, a section with a banner id but another class is skipped without touching
            // either flag.
            if (entity.getTemplateId() == 801 || entity.getTemplateId() == 10801) { // banner
                    if (entity instanceof BannerEntity) {
                        BannerEntity bannerEntity = (BannerEntity) entity;
                        setHaveBanner(bannerEntity.isHaveBanner());
                        this.isHaveHeaderTeacher = bannerEntity.isHaveHeaderTeacher();
                        // Only the 10801 id marks every banner item with setSuYang(true). A null
                        // or empty item list is passed over.
                        if (entity.getTemplateId() == 10801) {
                            List<BannerEntity.BannerItemEntity> bannerItemList = bannerEntity.getBannerItemList();
                            if (bannerItemList != null && bannerItemList.size() > 0) {
                                for (BannerEntity.BannerItemEntity item : bannerItemList) {
                                    item.setSuYang(true);
                                }
                            }
                        }
                    }
            } else if (entity.getTemplateId() == 806 || entity.getTemplateId() == 10806) {  // 课程大纲 单元大纲
                // Three outline classes can carry these ids, and each answers isHaveOutline in its
                // own way. A section of any other class leaves isHavaOutline as it was.
                if (entity instanceof CourseOutlineEntity) {
                    CourseOutlineEntity course = (CourseOutlineEntity) entity;
                    this.isHavaOutline = course.isHaveOutline();
                } else if (entity instanceof UnitEntity) {
                    UnitEntity unit = (UnitEntity) entity;
                    this.isHavaOutline = unit.isHaveOutline();
                } else if (entity instanceof MixtureOutlineEntity) {
                    MixtureOutlineEntity mixture = (MixtureOutlineEntity) entity;
                    this.isHavaOutline = mixture.isHaveOutline();
                }
            } else if (entity.getTemplateId() == 808 || entity.getTemplateId() == 10808) { // 课程简介
                // Unlike the banner and outline branches, this cast has no instanceof guard. A
                // section with these ids must therefore be a CourseDescriptionGeneralEntity, or a
                // ClassCastException is thrown.
                CourseDescriptionGeneralEntity description = (CourseDescriptionGeneralEntity) entity;
                this.isHaveDescription = description.isHaveDescription();
            } else if (entity.getTemplateId() == 805 || entity.getTemplateId() == 10805) { // 课程评价
                // Same unguarded cast: sections with these ids must be CourseEvaluationEntity
                // instances.
                CourseEvaluationEntity evaluation = (CourseEvaluationEntity) entity;
                this.isHaveEvaluation = evaluation.isHaveEvaluation();
            } else if (entity.getTemplateId() == 10812) { // 是否包含轮播图和问答滚动
                // Set only ever to true here, and the section's contents are not inspected. Once
                // set, the flag stays true even if later sections lack this id.
                this.isHaveShow = true;
            }
        }
    }

    public boolean isPassExam(){
        // Delegates to courseMsg and answers false when there is no course message.
        if(courseMsg != null){
            return courseMsg.isPassExam();
        }
        return false;
    }

    /**
     * 获取下单请求用的课程id，有班级id时拼接为 courseId-classId
     */
    public static String getRequestOrderCourseIds(CourseDetailMallEntity entity){
        // A null entity or a missing course message yields an empty string rather than null.
        if (entity == null || null == entity.getCourseMsg() ) {
            return "";
        }
        CourseDetailCourseMsg msg = entity.getCourseMsg();
        String courseId = msg.getCourseId();
        // Example: courseId 123 with classId 45 gives 123-45. With a null or empty classId, the
        // result is just 123.
        if(!TextUtils.isEmpty(msg.getClassId())){
            courseId += "-" + msg.getClassId();
        }
        return courseId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}

/*
 * Holds the data behind a mixture course detail page: subject products, the bottom message, course
 * info, a list of template sections, analytics parameter maps and a project id. Once sectionList
 * is filled, initState walks it and sets the banner, header-teacher, outline and description flags
 * from the sections with template ids 801, 806 and 814. It also marks every banner item with
 * setSuYang(true). initState must run after setSectionList, otherwise those flags keep their
 * earlier values. getRequestOrderCourseIds is static and builds an order request id from the
 * course info alone.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.UnitEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MixtureDetailMallEntity implements Serializable {
    private List<MixtureProductListEntity> productList;//科目列表
    private MixtureDetailBottomMsg bottomMsg; //底部信息
    private CourseDetailCourseMsg courseMsg; //课程信息
    /**
     * Declared transient, so Java serialization skips it and the list is null after
     * deserialization. Calling initState at that point returns early and leaves every flag as it
     * was.
     */
    private transient List<TemplateEntity> sectionList;    //详情section列表
    //打点
    private boolean isHaveBanner;
    /**
     * initState assigns this field directly from the banner section rather than through
     * setHaveHeaderTeacher.
     */
    private boolean isHaveHeaderTeacher;
    /**
     * initState never touches isHaveShow or isHaveEvaluation. They change only through their
     * setters.
     */
    private boolean isHaveShow;
    private boolean isHavaOutline;
    private boolean isHaveDescription;
    private boolean isHaveEvaluation;

    //外部打点参数列表（SA)
    private Map<String, Object> outPublicBuryParam;
    //浏览埋点（PV)
    private Map<String, Object> pvBuryParam;
    private String projectId;


    public List<MixtureProductListEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<MixtureProductListEntity> productList) {
        this.productList = productList;
    }

    public MixtureDetailBottomMsg getBottomMsg() {
        return bottomMsg;
    }

    public void setBottomMsg(MixtureDetailBottomMsg bottomMsg) {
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
     * Each matching section overwrites its flag, so with two 806 sections the later one wins.
     * Flags are not reset before the loop, so a flag keeps a value from an earlier call or a
     * setter when its section is absent. A null or empty list returns before anything changes.
     */
    public void initState() {
        List<TemplateEntity> sectionList = this.sectionList;
        if (XesEmptyUtils.isEmpty(sectionList)) {
            return;
        }
        int size = sectionList.size();
        for (int i = 0; i < size; i++) {
            TemplateEntity templateEntity = sectionList.get(i);
            // 801: banner
            if (templateEntity.getTemplateId() == 801) {
                if (templateEntity instanceof BannerEntity) {
                    BannerEntity bannerEntity = (BannerEntity) templateEntity;
                    setHaveBanner(bannerEntity.isHaveBanner());
                    isHaveHeaderTeacher = bannerEntity.isHaveHeaderTeacher();
                    //如果是banner 外部轮播
                    if (templateEntity.getTemplateId() == 801) {
                        List<BannerEntity.BannerItemEntity> dataList = bannerEntity.getBannerItemList();
                        //banner轮播项加标识
                        if (dataList != null && dataList.size() > 0) {
                            // Flags every item of the banner carousel. A null or empty item list
                            // is left alone.
                            for (BannerEntity.BannerItemEntity datum : dataList) {
                                datum.setSuYang(true);
                            }
                        }

                    }
                }

            // 806: 大纲
            } else if (templateEntity.getTemplateId() == 806) {
                // Accepts three outline types for id 806. Any other type with this id leaves
                // isHavaOutline unchanged.
                if (templateEntity instanceof CourseOutlineEntity) {
                    CourseOutlineEntity tmpBean = (CourseOutlineEntity) templateEntity;
                    isHavaOutline = tmpBean.isHaveOutline();
                } else if (templateEntity instanceof UnitEntity) {
                    isHavaOutline = ((UnitEntity) templateEntity).isHaveOutline();
                } else if (templateEntity instanceof MixtureOutlineEntity) {
                    isHavaOutline = ((MixtureOutlineEntity) templateEntity).isHaveOutline();
                }
            // 814: 课程描述
            } else if (templateEntity.getTemplateId() == 814) {
                // This cast is unconditional, so a section with id 814 must be a
                // MixtureDescriptionGeneralEntity, or the loop throws ClassCastException.
                MixtureDescriptionGeneralEntity tmpBean = (MixtureDescriptionGeneralEntity) templateEntity;
                isHaveDescription = tmpBean.isHaveDescription();
            }
        }
    }

    /**
     * Returns "" when the entity or its course info is null. Otherwise it returns the courseId,
     * with "-" and the class id appended when the class id is non-empty. For example, courseId
     * "123" with classId "45" gives "123-45", and with classId null or "" gives "123". A null
     * courseId with an empty class id returns null, not "".
     */
    public static String getRequestOrderCourseIds(MixtureDetailMallEntity mixtureDetailMallEntity) {
        String courseIds = "";
        if (null != mixtureDetailMallEntity && null != mixtureDetailMallEntity.getCourseMsg()) {
            CourseDetailCourseMsg courseDetailCourseMsg = mixtureDetailMallEntity.getCourseMsg();
            String courseId = courseDetailCourseMsg.getCourseId();
            String localClassId = courseDetailCourseMsg.getClassId();
            if (!TextUtils.isEmpty(localClassId)) {
                courseId = courseId + "-" + localClassId;
            }
            courseIds = courseId;
        }
        return courseIds;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

}

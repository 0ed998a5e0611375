package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * 选择退课页的一门课（fastjson 读出，字段直接读取）：是否可选、不可选原因、是否须与其他课一起退、
 * 商品信息；isChecked 为本地选中状态。
 */
public class OrderChooseDropCourseEntity {

    /** 1:可选 */
    public int canChoice;
    /** 不可选原因 */
    public String failDesc;
    /** 1:不可单独退 */
    public int isReturnOthers;
    /** 商品信息 */
    public ProductInfo productInfo;
    /** 调课规则 id（选“调课”时带给可调课程列表） */
    public int ruleId;
    /** 是否选中（本地） */
    public boolean isChecked;

    public static class ProductInfo {
        public String stuProductId;
        public String productName;
        public String subjectName;
        public String showName;
        public List<TeacherInfo> teacherInfos;
        public List<CounselorInfo> counselorInfos;
    }

    public static class TeacherInfo {
        public int teacherId;
        public String teacherName;
        public String teacherIcon;
        public int teacherType;
    }

    public static class CounselorInfo {
        public int teacherId;
        public String teacherName;
        public String teacherIcon;
        public int teacherType;
    }
}

package com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 老师详情页学生评价（Gson 解析）：好评率、评价数、标签与评价列表
 */
public class TeacherDetailEvaluateEntity implements Serializable {
    /** 好评率 */
    public String evaluationRate;
    /** 评价总数 */
    public int evaluateCount;
    /** 总页数 */
    public int total;
    /** 评价标签 */
    public List<TeacherDetailTabEntity> evaluateTag;
    /** 评价列表 */
    public List<EvaluateInfoEntity> list;

    /**
     * 一条评价
     */
    public static class EvaluateInfoEntity implements Serializable {
        public String avatar;
        public String name;
        public String time;
        public String content;
        public String evaluateType;
        public List<TeacherDetailTabEntity> evaluateTag;
    }
}

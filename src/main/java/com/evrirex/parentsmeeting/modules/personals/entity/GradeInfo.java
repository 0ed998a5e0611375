package com.evrirex.parentsmeeting.modules.personals.entity;

import com.evrirex.common.entity.GradeEntity;

import java.util.List;

/**
 * 年级列表接口的返回（Gson 解析）：标题、按学段分组的年级、用户已选的年级与默认年级。
 */
public class GradeInfo {
    public String title;
    public List<GradeEntity> gradeList;
    public GradeEntity.Grade selectedGrade;
    public GradeEntity.Grade defaultGrade;
}

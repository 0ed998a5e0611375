package com.evrirex.parentsmeeting.modules.happyexplore.entity;

/**
 * 探索页埋点参数：从页面的 extrakey_jsonparam（stuId、gradeId、planId、classId、subjectId、courseId）读出。
 */
public class ExploreBuryParam {
    public String stuId;
    public String gradeId;
    public String planId;
    public String classId;
    public String subjectId;
    public String courseId;
}

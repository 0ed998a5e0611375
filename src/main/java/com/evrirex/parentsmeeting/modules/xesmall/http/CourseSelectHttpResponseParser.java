package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.NavTabsEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课页接口解析：年级列表（年级组，每组下是子年级）
 */
public class CourseSelectHttpResponseParser {

    /**
     * 解析年级列表，年级组追加到 gradeEntities 中（不先清空）。
     *
     * @param gradeArray  "gradeList"
     * @param curGradeId  接口没有标出选中年级时按这个年级选中
     * @return 选中的子年级；都没选中时返回一个空的年级（名称为空）
     */
    public GradeEntity parserGradeListNew(JSONArray gradeArray, String curGradeId, List<GradeEntity> gradeEntities) throws Exception {
        GradeEntity curEntity = new GradeEntity();
        if (gradeArray != null && gradeArray.length() > 0) {
            for (int i = 0; i < gradeArray.length(); i++) {
                JSONObject jsonObject = gradeArray.optJSONObject(i);
                GradeEntity gradeEntity = new GradeEntity();
                gradeEntity.setGadeId(jsonObject.optString("id"));
                gradeEntity.setName(jsonObject.optString("name"));
                gradeEntity.setSimilarId(jsonObject.optString("similarId"));
                JSONArray children = jsonObject.optJSONArray("children");
                if (children != null && children.length() > 0) {
                    parseChildGrade(children, gradeEntity, curEntity);
                }
                gradeEntities.add(gradeEntity);
            }
        }
        if (!curEntity.isSelected()) {
            setGradeEntitySelected(curEntity, curGradeId, gradeEntities);
        }
        return curEntity;
    }

    /**
     * 子年级；接口标为选中的子年级同时选中它所在的年级组，并记入 curEntity
     */
    private void parseChildGrade(JSONArray childArray, GradeEntity gradeEntity, GradeEntity curEntity) {
        for (int i = 0; i < childArray.length(); i++) {
            JSONObject childJsonObject = childArray.optJSONObject(i);
            GradeEntity childGradeEntity = new GradeEntity();
            childGradeEntity.setGadeId(childJsonObject.optString("id"));
            childGradeEntity.setName(childJsonObject.optString("name"));
            childGradeEntity.setSimilarId(childJsonObject.optString("similarId"));
            childGradeEntity.setSelected(childJsonObject.optBoolean("selected"));
            if (childJsonObject.optBoolean("selected")) {
                gradeEntity.setSelected(true);
                curEntity.setSelected(true);
                curEntity.setGadeId(childJsonObject.optString("id"));
                curEntity.setName(childJsonObject.optString("name"));
                curEntity.setSimilarId(childJsonObject.optString("similarId"));
            }
            gradeEntity.getChildGradeList().add(childGradeEntity);
        }
    }

    /**
     * 按 curGradeId 选中第一个匹配的子年级及其年级组
     */
    private void setGradeEntitySelected(GradeEntity curEntity, String curGradeId, List<GradeEntity> gradeEntities) {
        if (gradeEntities == null || gradeEntities.isEmpty()) {
            return;
        }
        for (GradeEntity group : gradeEntities) {
            if (group == null || group.getChildGradeList() == null) {
                continue;
            }
            for (GradeEntity child : group.getChildGradeList()) {
                if (child != null && TextUtils.equals(child.getGadeId(), curGradeId)) {
                    group.setSelected(true);
                    child.setSelected(true);
                    curEntity.setSelected(true);
                    curEntity.setGadeId(child.getGadeId());
                    curEntity.setName(child.getName());
                    curEntity.setSimilarId(child.getSimilarId());
                    return;
                }
            }
        }
    }

    /**
     * 顶部分类："navList" 中每个 tab 的 id、名称、顺序、地址、打开方式与类型码
     */
    public NavTabsEntity parseNavTabs(JSONObject jsonObject) {
        NavTabsEntity navTabsEntity = new NavTabsEntity();
        JSONArray navArray = jsonObject.optJSONArray("navList");
        if (navArray != null) {
            for (int i = 0; i < navArray.length(); i++) {
                JSONObject navObject = navArray.optJSONObject(i);
                if (navObject == null) {
                    continue;
                }
                NavTabsEntity.NavEntity navEntity = new NavTabsEntity.NavEntity();
                navEntity.setId(navObject.optString("id"));
                navEntity.setName(navObject.optString("name"));
                navEntity.setIndex(navObject.optInt("index", i));
                navEntity.setUrl(navObject.optString("url"));
                navEntity.setTarget(navObject.optInt("target", NavTabsEntity.TARGET_IN_NATIVE));
                navEntity.setCode(navObject.optString("code"));
                navTabsEntity.getNavList().add(navEntity);
            }
        }
        return navTabsEntity;
    }

    /**
     * 年级及各年级下的学科："gradeList" 中每个年级的 id、名称、别名，及其 "subjectList"（学科 id、名称、别名）
     */
    public ArrayList<GradeEntity> parseIndexGradeList(JSONObject jsonObject) {
        ArrayList<GradeEntity> gradeEntities = new ArrayList<>();
        JSONArray gradeArray = jsonObject.optJSONArray("gradeList");
        if (gradeArray != null) {
            for (int i = 0; i < gradeArray.length(); i++) {
                JSONObject gradeObject = gradeArray.optJSONObject(i);
                if (gradeObject == null) {
                    continue;
                }
                GradeEntity gradeEntity = new GradeEntity(gradeObject.optString("name"), gradeObject.optString("id"));
                gradeEntity.setAlias(gradeObject.optString("alias"));
                JSONArray subjectArray = gradeObject.optJSONArray("subjectList");
                for (int j = 0; subjectArray != null && j < subjectArray.length(); j++) {
                    JSONObject subjectObject = subjectArray.optJSONObject(j);
                    if (subjectObject == null) {
                        continue;
                    }
                    MallSubjectEntity subjectEntity = new MallSubjectEntity(subjectObject.optString("name"), subjectObject.optString("id"));
                    subjectEntity.setAlias(subjectObject.optString("alias"));
                    gradeEntity.getSubjectList().add(subjectEntity);
                }
                gradeEntities.add(gradeEntity);
            }
        }
        return gradeEntities;
    }
}

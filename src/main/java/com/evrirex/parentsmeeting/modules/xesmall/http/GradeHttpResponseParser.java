/*
 * Turns server JSON into the grade filter tree used for cross filtering, returned as a
 * GradeEvent.GradeFilterEvent that wraps a grade list. The live parser walks grade, area, term,
 * subject, version and keeps one chosen area per grade. The record parser walks grade, subject,
 * version and also reads the sort options. Each child entity is added to its parent's list and
 * then given a back reference to that parent. A parse error is reported through MobAgent and
 * logged, and the method returns null instead of a partial event.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SortEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SubjectVersionOrHardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TermEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.GradeEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 交叉筛选
 */

public class GradeHttpResponseParser extends HttpResponseParser {
    private String TAG = "GradeHttpResponseParser";


    /**
     * Builds the live filter tree. The event is created up front around the empty grade list, so
     * every grade appended below is reachable through the returned event.
     */
    public GradeEvent.GradeFilterEvent gradeLiveParser(ResponseEntity responseEntity) {
        List<GradeEntity> gradeList = new ArrayList<>();
        GradeEvent.GradeFilterEvent gradeFilterEvent = new GradeEvent.GradeFilterEvent(gradeList);
        gradeFilterEvent.setIsLive(false);
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            // The "term" field is required: getString throws if it is missing, which sends control
            // to the catch and yields null.
            gradeFilterEvent.setTerms(jsonObject.getString("term"));
            JSONArray jsonArray = jsonObject.getJSONArray("grade");
            for (int e = 0; e < jsonArray.length(); ++e) {
                JSONObject object = jsonArray.getJSONObject(e);
                // Grade entries without an "id" are skipped rather than failing the whole
                // response.
                if (object.has("id")) {
                    GradeEntity gradeEntity = new GradeEntity(object.getString("name"), object.getString("id"));
                    JSONArray array = object.optJSONArray("list");
                    // A grade with no "list", or an empty one, is dropped after its name and id
                    // have been read, so those two keys must still be present or the whole parse
                    // fails.
                    if (array == null) {
                        continue;
                    }
                    if (array.length() == 0) {
                        continue;
                    }
                    // Only grades that passed the list checks reach here and are added, so the
                    // grade list never holds a grade without areas.
                    gradeEntity.setAlias(object.getString("alias"));
                    gradeList.add(gradeEntity);
                    String area = object.getString("area");
                    // pick the area matching "area", falling back to the first one
                    JSONObject defaultArr = null;
                    // defaultArr is reset to null on each mismatch, so after the loop it is
                    // non-null only when some area id equals "area". For area "2" and ids
                    // ["1","2"] the second area is kept; for area "9" nothing matches.
                    for (int j = 0; j < array.length(); j++) {
                        defaultArr = array.getJSONObject(j);
                        String id = defaultArr.getString("id");
                        if (area.equals(id)) {
                            break;
                        } else {
                            defaultArr = null;
                        }
                    }
                    // Falling back to the first area cannot go out of range, because the list was
                    // checked to be non-empty above.
                    if (defaultArr == null) {
                        defaultArr = array.getJSONObject(0);
                    }
                    JSONArray array1 = defaultArr.getJSONArray("list");
                    gradeEntity.setDefaultArea(defaultArr.getString("id"));
                    gradeEntity.setDefaultAreaName(defaultArr.getString("name"));
                    // optString yields an empty string when the chosen area has no "term", unlike
                    // the surrounding getString calls, which abort the parse.
                    gradeEntity.setDefaultClassId(defaultArr.optString("term"));
                    // Only the chosen area's terms are read; the grade's other areas are ignored.
                    ArrayList<TermEntity> termEntities = gradeEntity.getTermEntities();
                    for (int j = 0; j < array1.length(); j++) {
                        JSONObject jsonObject1 = array1.getJSONObject(j);
                        TermEntity termEntity = new TermEntity(jsonObject1.getString("name"), jsonObject1.getString("id"));
                        termEntities.add(termEntity);
                        // Each child is linked back to its parent right after insertion, and the
                        // same pattern repeats for subjects under terms and versions under
                        // subjects.
                        termEntity.setGradeEntity(gradeEntity);
                        termEntity.setAlias(jsonObject1.getString("alias"));
                        JSONArray subjectArr = jsonObject1.getJSONArray("list");
                        ArrayList<MallSubjectEntity> subjectEntities = termEntity.getSubjectEntities();
                        for (int k = 0; k < subjectArr.length(); k++) {
                            JSONObject object2 = subjectArr.getJSONObject(k);
                            MallSubjectEntity subjectEntity = new MallSubjectEntity(object2.getString("name"), object2.getString("id"));
                            subjectEntities.add(subjectEntity);
                            subjectEntity.setTermEntity(termEntity);
                            subjectEntity.setAlias(object2.getString("alias"));
                            JSONArray versionArray = object2.getJSONArray("list");
                            ArrayList<SubjectVersionOrHardEntity> versionOrHardEntities = subjectEntity.getVersionEntities();
                            for (int l = 0; l < versionArray.length(); l++) {
                                JSONObject object3 = versionArray.getJSONObject(l);
                                SubjectVersionOrHardEntity subjectVersionOrHardEntity = new SubjectVersionOrHardEntity(object3.getString("name"), object3.getString("id"));
                                versionOrHardEntities.add(subjectVersionOrHardEntity);
                                subjectVersionOrHardEntity.setSubjectEntity(subjectEntity);
                                subjectVersionOrHardEntity.setAlias(object3.getString("alias"));
                            }
                        }
                    }
                }


            }
            return gradeFilterEvent;
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "gradeLiveParser", e.getMessage());
            Loger.e(TAG, "gradeLiveParser", e);
        }
        return null;
    }

    /**
     * Builds the record filter tree, in which grades carry subjects directly with no area or term
     * level; the response also carries a sort list.
     */
    public GradeEvent.GradeFilterEvent gradeRecordParser(ResponseEntity responseEntity) {
        List<GradeEntity> gradeList = new ArrayList<>();
        GradeEvent.GradeFilterEvent gradeFilterEvent = new GradeEvent.GradeFilterEvent(gradeList);
        gradeFilterEvent.setIsLive(false);
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray array = jsonObject.getJSONArray("gradeList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Unlike the live parser, every grade is kept and no key is optional, so a missing
                // "alias" or "list" on any grade fails the whole parse.
                GradeEntity gradeEntity = new GradeEntity(object.getString("name"), object.getString("id"));
                gradeList.add(gradeEntity);
                gradeEntity.setAlias(object.getString("alias"));
                JSONArray subjectArr = object.getJSONArray("list");
                ArrayList<MallSubjectEntity> subjectEntities = gradeEntity.getSubjectList();
                for (int k = 0; k < subjectArr.length(); k++) {
                    JSONObject object2 = subjectArr.getJSONObject(k);
                    MallSubjectEntity subjectEntity = new MallSubjectEntity(object2.getString("name"), object2.getString("id"));
                    subjectEntities.add(subjectEntity);
                    // The subject's parent is set to the value returned by
                    // GradeEntity.toXesGradeEntity for this grade, not to gradeEntity itself.
                    subjectEntity.setGradeEntity(GradeEntity.toXesGradeEntity(gradeEntity));
                    subjectEntity.setAlias(object2.getString("alias"));
                    JSONArray versionArray = object2.getJSONArray("list");
                    ArrayList<SubjectVersionOrHardEntity> versionOrHardEntities = subjectEntity.getVersionEntities();
                    for (int l = 0; l < versionArray.length(); l++) {
                        JSONObject object3 = versionArray.getJSONObject(l);
                        SubjectVersionOrHardEntity subjectVersionOrHardEntity = new SubjectVersionOrHardEntity(object3.getString("name"), object3.getString("id"));
                        versionOrHardEntities.add(subjectVersionOrHardEntity);
                        subjectVersionOrHardEntity.setSubjectEntity(subjectEntity);
                        subjectVersionOrHardEntity.setAlias(object3.getString("alias"));
                    }
                }


            }
            // "sortList" is required. If it is absent, getString throws after all grades have been
            // built, and the partly filled event is discarded.
            JSONArray jsonArray1 = jsonObject.getJSONArray("sortList");
            ArrayList<SortEntity> sortEntities = new ArrayList<>();
            gradeFilterEvent.setSortEntitys(sortEntities);
            for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                JSONObject object1 = jsonArray1.getJSONObject(i1);
                SortEntity sortEntity = new SortEntity();
                sortEntities.add(sortEntity);
                sortEntity.setSortId(object1.getString("sortId"));
                sortEntity.setSortName(object1.getString("sortName"));

            }
            return gradeFilterEvent;
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "gradeRecordParser", e.getMessage());
            Loger.e(TAG, "gradeRecordParser", e);
        }
        // Null tells the caller that parsing failed; no partial tree is ever returned.
        return null;
    }


}

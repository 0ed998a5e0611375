/*
 * Holds one school term: its name, id, alias and selection flag, plus the versions and time
 * periods that belong to it. Both lists start empty and are handed out as the same objects the
 * entity holds, so callers that add to a returned list change the entity itself. It is plain data
 * and is not Parcelable.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import java.util.ArrayList;
import java.util.List;

public class TermEntity {

    private String alias;

    /**
     * 学期名称 "上学期（3-6）"
     */
    private String name;

    /**
     * ""99c1f2744ffd11eb89e6275b80f390f1""
     */
    private String termId;
    private boolean isSelect;
    /**
     * 学期多对应的版本"versions":[]
     */
    private ArrayList<MallSubjectEntity> mSubjectEntities = new ArrayList<MallSubjectEntity>();

    /**
     *  学期多对应的时间"periods":[]
     */
    private List<TimeEntity> mTimeEntities = new ArrayList<TimeEntity>();


    public TermEntity() {
    }

    /**
     * The second argument is stored as termId.
     */
    public TermEntity(String name, String classId) {
        this.name = name;
        this.termId = classId;
    }


    public String getName() {
        return name;
    }


    /**
     * Appends and returns this, so several versions can be added in one chained expression;
     * duplicates and null are appended as given.
     */
    public TermEntity addVersion(MallSubjectEntity entity) {
        mSubjectEntities.add(entity);
        return this;
    }

    public ArrayList<MallSubjectEntity> getSubjectEntities() {
        return mSubjectEntities;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
    public String getTermId(){
        return termId;
    }

    /**
     * Stores the given list without copying. setmTimeEntities writes the same field, so whichever
     * setter runs last wins. A null argument makes getTimeEntities return null.
     */
    public void setTimeEntities(List<TimeEntity> lstTime) {
        this.mTimeEntities = lstTime;
    }

    public List<TimeEntity> getTimeEntities(){
        return mTimeEntities;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }


   public void setName(String name) {
      this.name = name;
   }

    /**
     * Returns the same list object as getSubjectEntities, and setmSubjectEntities replaces the
     * list both getters return.
     */
    public ArrayList<MallSubjectEntity> getmSubjectEntities() {
        return mSubjectEntities;
    }

    public void setmSubjectEntities(ArrayList<MallSubjectEntity> mSubjectEntities) {
        this.mSubjectEntities = mSubjectEntities;
    }

    public List<TimeEntity> getmTimeEntities() {
        return mTimeEntities;
    }

    public void setmTimeEntities(List<TimeEntity> mTimeEntities) {
        this.mTimeEntities = mTimeEntities;
    }
}

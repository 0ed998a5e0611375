/*
 * Mutable holder for one term: name, alias and id, an owning GradeEntity, a list of
 * MallSubjectEntity entries, a list of TimeEntity entries and a selection flag. Both lists start
 * empty rather than null. The getters return the live lists, so changes callers make land directly
 * in the entity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;
import java.util.List;

public class TermEntity {
    private ArrayList<MallSubjectEntity> mSubjectEntities = new ArrayList<>();
    private String name;
    private String alias;
    private GradeEntity gradeEntity;
    private String termId;
    private List<TimeEntity> mTimeEntities = new ArrayList<>();
    private boolean isSelect;

    /**
     * Leaves name and termId null, while the lists keep the empty instances from the field
     * initialisers.
     */
    public TermEntity() {

    }

    public TermEntity(String name, String termId) {
        this.name = name;
        this.termId = termId;
    }

    public String getName() {
        return name;
    }

    /**
     * Appends to the live subject list and returns this, so calls can be chained;
     * term.addVersion(a).addVersion(b) leaves two entries.
     */
    public TermEntity addVersion(MallSubjectEntity subject) {
        mSubjectEntities.add(subject);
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

    public GradeEntity getGradeEntity() {
        return gradeEntity;
    }

    public void setGradeEntity(GradeEntity gradeEntity) {
        this.gradeEntity = gradeEntity;
    }

    public String getTermId() {
        return termId;
    }

    public void setTimeEntities(List<TimeEntity> mTimeEntities) {
        this.mTimeEntities = mTimeEntities;
    }

    public List<TimeEntity> getTimeEntities() {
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
     * Returns the same list as getSubjectEntities. The setter replaces that list, and passing null
     * makes the next addVersion throw a NullPointerException.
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

    /**
     * Assigns the same field as setTimeEntities.
     */
    public void setmTimeEntities(List<TimeEntity> mTimeEntities) {
        this.mTimeEntities = mTimeEntities;
    }
}

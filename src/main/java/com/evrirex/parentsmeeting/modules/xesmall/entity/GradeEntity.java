/*
 * Holds a grade as the mall module keeps it: id and name, alias, related grade id, default class
 * and area, its terms and subjects, a selection flag and a tree of child grades. Static converters
 * turn it into the common XesGradeEntity and back, walking the child tree recursively. It crosses
 * Android components as a Parcelable whose parcel constructor reads the fields in exactly the
 * order writeToParcel writes them. Terms are neither converted nor parcelled, and subjects are
 * parcelled but not converted.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.common.business.grade.XesGradeEntity;

import java.util.ArrayList;
import java.util.List;

public class GradeEntity implements Parcelable {

    /**
     * Grade id; getGradeId and getGadeId both return it.
     */
    private String gadeId;
    private String name;
    /** 别名*/
    private String alias;
    /** 关联同级id*/
    private String similarId;
    /** 默认班级id*/
    private String defaultClassId;
    /** 默认开课地区*/
    private String defaultArea = "";
    /** 默认开课地区名称*/
    private String defaultAreaName = "";
    /**
     * Starts empty and grows through addTermEntity; it is not written to the parcel, so a grade
     * rebuilt from a parcel starts with an empty list here.
     */
    private ArrayList<TermEntity> mTermEntities = new ArrayList<>();
    private ArrayList<MallSubjectEntity> subjectList = new ArrayList<>();

    /**
     * Package-private selection flag, carried by both converters and parcelled as one byte.
     */
    boolean isSelected;

    /**
     * Children of the same type, so grades form a tree; the converters and the parcel code recurse
     * into it.
     */
    private List<GradeEntity> childGradeList = new ArrayList<>();

    public GradeEntity() {
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this so calls chain: grade.addTermEntity(a).addTermEntity(b) leaves two terms.
     */
    public GradeEntity addTermEntity(TermEntity entity) {
        mTermEntities.add(entity);
        return this;
    }

    /**
     * Gives the live list, the same one getmTermEntities returns, so changes made through it
     * change the grade.
     */
    public ArrayList<TermEntity> getTermEntities() {
        return mTermEntities;
    }

    public String getGradeId() {
        return gadeId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSimilarId() {
        return similarId;
    }

    public void setSimilarId(String similarId) {
        this.similarId = similarId;
    }

    public ArrayList<MallSubjectEntity> getSubjectList() {
        return subjectList;
    }

    /**
     * Never returns null: a missing class id comes back as "", while the converters and the parcel
     * use the raw field, which can be null.
     */
    public String getDefaultClassId() {
        if (defaultClassId == null) {
            return "";
        }
        return defaultClassId;
    }

    public void setDefaultClassId(String defaultClassId) {
        this.defaultClassId = defaultClassId;
    }

    public String getDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(String defaultArea) {
        this.defaultArea = defaultArea;
    }

    public String getDefaultAreaName() {
        return defaultAreaName;
    }

    public void setDefaultAreaName(String defaultAreaName) {
        this.defaultAreaName = defaultAreaName;
    }

    /**
     * Name comes before id, the same order the converter passes to XesGradeEntity's constructor;
     * both are Strings, so swapped arguments compile and silently mix them.
     */
    public GradeEntity(String name, String gadeId) {
        this.name = name;
        this.gadeId = gadeId;
    }

    public String getGadeId() {
        return gadeId;
    }

    public void setGadeId(String gadeId) {
        this.gadeId = gadeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<TermEntity> getmTermEntities() {
        return mTermEntities;
    }

    public void setmTermEntities(ArrayList<TermEntity> mTermEntities) {
        this.mTermEntities = mTermEntities;
    }

    public void setSubjectList(ArrayList<MallSubjectEntity> subjectList) {
        this.subjectList = subjectList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<GradeEntity> getChildGradeList() {
        return childGradeList;
    }

    public void setChildGradeList(List<GradeEntity> childGradeList) {
        this.childGradeList = childGradeList;
    }

    /**
     * The same grade as the common grade bean that the newer pickers, beans and events take: name, id, alias,
     * similar id, default class and area, the selected flag and, in turn, the child grades. Null stays null.
     */
    public static XesGradeEntity toXesGradeEntity(GradeEntity gradeEntity) {
        if (gradeEntity == null) {
            return null;
        }
        XesGradeEntity entity = new XesGradeEntity(gradeEntity.name, gradeEntity.gadeId);
        entity.setAlias(gradeEntity.alias);
        entity.setSimilarId(gradeEntity.similarId);
        // Copies the raw field, so a null class id stays null in the common bean instead of
        // becoming "" as getDefaultClassId would give.
        entity.setDefaultClassId(gradeEntity.defaultClassId);
        entity.setDefaultArea(gradeEntity.defaultArea);
        entity.setDefaultAreaName(gradeEntity.defaultAreaName);
        entity.setSelected(gradeEntity.isSelected);
        // Each child goes through toXesGradeEntity, so the result keeps the tree's shape: a grade
        // with two children, one of which has a child, yields a bean with two children and one
        // grandchild.
        entity.setChildGradeList(toXesGradeList(gradeEntity.childGradeList));
        return entity;
    }

    /**
     * Never returns null: a null input list gives an empty list, and a null entry becomes a null
     * entry in the same position.
     */
    public static List<XesGradeEntity> toXesGradeList(List<GradeEntity> gradeList) {
        List<XesGradeEntity> result = new ArrayList<>();
        if (gradeList != null) {
            for (GradeEntity gradeEntity : gradeList) {
                result.add(toXesGradeEntity(gradeEntity));
            }
        }
        return result;
    }

    /**
     * The mall's grade for a common grade bean, the same fields the other way. Null stays null.
     */
    public static GradeEntity fromXesGradeEntity(XesGradeEntity xesGradeEntity) {
        if (xesGradeEntity == null) {
            return null;
        }
        GradeEntity entity = new GradeEntity(xesGradeEntity.getName(), xesGradeEntity.getGradeId());
        entity.setAlias(xesGradeEntity.getAlias());
        entity.setSimilarId(xesGradeEntity.getSimilarId());
        entity.setDefaultClassId(xesGradeEntity.getDefaultClassId());
        entity.setDefaultArea(xesGradeEntity.getDefaultArea());
        entity.setDefaultAreaName(xesGradeEntity.getDefaultAreaName());
        entity.setSelected(xesGradeEntity.isSelected());
        // A null child list in the source leaves this grade's children empty rather than null;
        // each child is converted recursively, and a null child becomes a null entry.
        if (xesGradeEntity.getChildGradeList() != null) {
            for (XesGradeEntity child : xesGradeEntity.getChildGradeList()) {
                entity.childGradeList.add(fromXesGradeEntity(child));
            }
        }
        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads these back in this exact order: strings first, then the
        // subjects, the flag as one byte and the children last.
        dest.writeString(this.gadeId);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.similarId);
        dest.writeString(this.defaultClassId);
        dest.writeString(this.defaultArea);
        dest.writeString(this.defaultAreaName);
        dest.writeTypedList(this.subjectList);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // Each child is written by this same method, so the whole tree below goes into the parcel.
        dest.writeTypedList(this.childGradeList);
    }

    /**
     * Field initializers run before this body, so the term list starts empty; the subject and
     * child lists come back null if they were null when written.
     */
    protected GradeEntity(Parcel in) {
        this.gadeId = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.similarId = in.readString();
        this.defaultClassId = in.readString();
        this.defaultArea = in.readString();
        this.defaultAreaName = in.readString();
        this.subjectList = in.createTypedArrayList(MallSubjectEntity.CREATOR);
        // The writer only puts 1 or 0, and any nonzero byte reads as true.
        this.isSelected = in.readByte() != 0;
        this.childGradeList = in.createTypedArrayList(GradeEntity.CREATOR);
    }

    /**
     * Rebuilds grades from a parcel; createTypedArrayList uses it for each child grade too.
     */
    public static final Parcelable.Creator<GradeEntity> CREATOR = new Parcelable.Creator<GradeEntity>() {
        @Override
        public GradeEntity createFromParcel(Parcel source) {
            return new GradeEntity(source);
        }

        @Override
        public GradeEntity[] newArray(int size) {
            return new GradeEntity[size];
        }
    };
}

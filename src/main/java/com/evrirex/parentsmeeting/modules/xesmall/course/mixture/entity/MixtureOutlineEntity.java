/*
 * Serves as the outline section template. chapterList holds the chapters shown, totalChapterList
 * holds the full set, and the two public fields carry request parameters. isHaveOutline is what
 * MixtureDetailMallEntity.initState reads for sections with id 806. The Parcelable code writes and
 * reads only the two lists. courseIdsOneFlag, courseId and any state from TemplateEntity are not
 * written here, so they are lost in a Parcel round trip.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.util.List;

public class MixtureOutlineEntity extends TemplateEntity implements Parcelable {

    private List<MixtureOutlineChapterEntity> chapterList;
    //该字段不用于展示，而是获取完整章节列表
    private List<MixtureOutlineChapterEntity> totalChapterList;
    //单元列表接口所需的参数
    public boolean courseIdsOneFlag;//是否选课，是为true
    public String courseId;//主推课程ID

    /**
     * Depends only on chapterList. A non-empty totalChapterList alone does not count as having an
     * outline.
     */
    public boolean isHaveOutline() {
        return XesEmptyUtils.isNotEmpty(chapterList);
    }

    public MixtureOutlineEntity() {
    }

    protected MixtureOutlineEntity(Parcel in) {
        chapterList = in.createTypedArrayList(MixtureOutlineChapterEntity.CREATOR);
        totalChapterList = in.createTypedArrayList(MixtureOutlineChapterEntity.CREATOR);
    }

    public static final Creator<MixtureOutlineEntity> CREATOR = new Creator<MixtureOutlineEntity>() {
        @Override
        public MixtureOutlineEntity createFromParcel(Parcel in) {
            return new MixtureOutlineEntity(in);
        }

        @Override
        public MixtureOutlineEntity[] newArray(int size) {
            return new MixtureOutlineEntity[size];
        }
    };

    public List<MixtureOutlineChapterEntity> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<MixtureOutlineChapterEntity> chapterList) {
        this.chapterList = chapterList;
    }

    public List<MixtureOutlineChapterEntity> getTotalChapterList() {
        return totalChapterList;
    }

    public void setTotalChapterList(List<MixtureOutlineChapterEntity> totalChapterList) {
        this.totalChapterList = totalChapterList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(chapterList);
        dest.writeTypedList(totalChapterList);
    }
}

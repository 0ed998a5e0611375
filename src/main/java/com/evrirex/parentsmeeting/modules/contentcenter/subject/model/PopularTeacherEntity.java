package com.evrirex.parentsmeeting.modules.contentcenter.subject.model;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.popularspeaker.PopularSpeakerSectionEntity;

import java.util.HashMap;
import java.util.List;

/**
 * One page of the popular teacher list: the page's statistics parameters ("public"), the total
 * count and the teachers, each wrapped with its own statistics parameters.
 */
public class PopularTeacherEntity {
    private PublicBean publicX;
    private int total;
    private List<TeacherEntityWrapper> teacherList;

    public PublicBean getPublicX() {
        return publicX;
    }

    public void setPublicX(PublicBean publicX) {
        this.publicX = publicX;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TeacherEntityWrapper> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherEntityWrapper> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * The page's "public" statistics parameters, kept as the answer gives them (key to value) and
     * sent on with the page's events.
     */
    public static class PublicBean extends HashMap<String, Object> {
    }

    /**
     * One row: a teacher (itemType 1) or the end marker (itemType 2), with the teacher's
     * statistics parameters and the click/show ids of the teacher and its course.
     */
    public static class TeacherEntityWrapper {
        public BaseItemListTemplateEntity.ItemListBean<PopularSpeakerSectionEntity.ItemMsg> teacher;
        public int itemType;
        public PublicItemBean publicX;
        public ClickBean teacherClick;
        public ClickBean courseClick;
        public String itemClickId;
        public String showId;
        public String coureseClickId;

        /**
         * The teacher's "public" statistics parameters, kept as the answer gives them.
         */
        public static class PublicItemBean extends HashMap<String, Object> {
        }

        /**
         * The "click" statistics parameters of a teacher or of its course, kept as the answer
         * gives them.
         */
        public static class ClickBean extends HashMap<String, Object> {
        }
    }
}

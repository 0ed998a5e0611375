package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import java.util.List;

/**
 * 组合课大纲页的一个模块（syllabusModule 的一项，Gson 读出）：课程名、副标题和章节列表
 */
public class MixtureOutLinePagerEntity {

    private String name;
    private String subTitle;
    private List<MixtureOutlineChapterEntity> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<MixtureOutlineChapterEntity> getList() {
        return list;
    }

    public void setList(List<MixtureOutlineChapterEntity> list) {
        this.list = list;
    }
}

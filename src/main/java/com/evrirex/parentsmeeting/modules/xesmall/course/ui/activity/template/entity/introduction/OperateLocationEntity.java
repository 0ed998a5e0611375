package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

/**
 * An operation banner in a course introduction: image and its size.
 */
public class OperateLocationEntity extends IntroductionItemBaseEntity {

    private int imgHeight;
    private String imgUrl;
    private int imgWidth;

    public int getImgHeight() {
        return imgHeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }
}

/*
 * Holds one content card's data: title, subtitle, icon, jump link, idol image and text, a list of
 * class ranking rows, and two tracking strings. It is a mutable bean whose equals and hashCode
 * cover the same nine fields. Two cards are equal exactly when every field matches, with null
 * matching null.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 部件内容卡片部件
 */

public class CardEntity implements Serializable {
    /*
     * 标题
     */
    private String title;
    /**
     * 副标题
     */
    private String subTitle;
    /*
     *  icon
     */
    private String icon;
    /*
     * 跳转链接
     */
    private String jumpUrl;
    /**
     * 偶像图片url
     */
    private String idolImg;
    /**
     * 偶像文本
     */
    private String idolText;
    /**
     * 班级排名信息列表
     */
    private List<EncourageEntity.ClassPk> classPKList;
    /*
     * 埋点
     */
    private String showBury;
    /**
     * Paired with showBury under the tracking comment above. Like every field, it takes part in
     * equals and hashCode.
     */
    private String clickBury;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getIdolImg() {
        return idolImg;
    }

    public void setIdolImg(String idolImg) {
        this.idolImg = idolImg;
    }

    public String getIdolText() {
        return idolText;
    }

    public void setIdolText(String idolText) {
        this.idolText = idolText;
    }

    /**
     * The list is returned and stored by reference, so changing its contents elsewhere changes
     * this card's equality and hash.
     */
    public List<EncourageEntity.ClassPk> getClassPKList() {
        return classPKList;
    }

    public void setClassPKList(List<EncourageEntity.ClassPk> classPKList) {
        this.classPKList = classPKList;
    }

    public String getShowBury() {
        return showBury;
    }

    public void setShowBury(String showBury) {
        this.showBury = showBury;
    }

    public String getClickBury() {
        return clickBury;
    }

    public void setClickBury(String clickBury) {
        this.clickBury = clickBury;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check below rejects null and also accepts subclasses.
        if (this == o) {
            return true;
        }

        if (!(o instanceof CardEntity)) {
            return false;
        }

        CardEntity that = (CardEntity) o;

        // Each field uses Objects.equals, which treats two nulls as equal and never throws on
        // null. The method returns false at the first mismatch.
        if (!Objects.equals(getTitle(), that.getTitle())) {
            return false;
        }
        if (!Objects.equals(getSubTitle(), that.getSubTitle())) {
            return false;
        }
        if (!Objects.equals(getIcon(), that.getIcon())) {
            return false;
        }
        if (!Objects.equals(getJumpUrl(), that.getJumpUrl())) {
            return false;
        }
        if (!Objects.equals(getIdolImg(), that.getIdolImg())) {
            return false;
        }
        if (!Objects.equals(getIdolText(), that.getIdolText())) {
            return false;
        }
        // List equality compares elements in order, so it depends on EncourageEntity.ClassPk's own
        // equals.
        if (!Objects.equals(getClassPKList(), that.getClassPKList())) {
            return false;
        }
        if (!Objects.equals(getShowBury(), that.getShowBury())) {
            return false;
        }
        return Objects.equals(getClickBury(), that.getClickBury());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal cards get equal hashes. A card
        // changed after being placed in a HashSet or used as a HashMap key will no longer be found
        // there.
        return Objects.hash(getTitle(), getSubTitle(), getIcon(), getJumpUrl(), getIdolImg(),
                getIdolText(), getClassPKList(), getShowBury(), getClickBury());
    }
}

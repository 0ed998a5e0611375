package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

import java.io.Serializable;
import java.util.List;

/**
 * 重点课程 section: cards of several child types (three pictures, book sale, live feed, general
 * course card, image banner); childCardType picks the layout.
 */
public class FocusCourseSectionEntity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg>, FocusCourseSectionEntity.ItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    public static class ItemMsg extends BuryParameterBean {
        private int childCardType;
        private String title;
        private String subTitle;
        private String desc;
        private int descType;
        private String coverImgUrl;
        private String butText;
        private String label;
        private int labelColor;
        private String pricePrefix;
        private String price;
        private List<CardBean> cardList;
        private List<BookBean> bookList;
        private List<MainImgBean> mainImgList;

        public int getChildCardType() {
            return childCardType;
        }

        public void setChildCardType(int childCardType) {
            this.childCardType = childCardType;
        }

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getDescType() {
            return descType;
        }

        public void setDescType(int descType) {
            this.descType = descType;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getButText() {
            return butText;
        }

        public void setButText(String butText) {
            this.butText = butText;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getLabelColor() {
            return labelColor;
        }

        public void setLabelColor(int labelColor) {
            this.labelColor = labelColor;
        }

        public String getPricePrefix() {
            return pricePrefix;
        }

        public void setPricePrefix(String pricePrefix) {
            this.pricePrefix = pricePrefix;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<CardBean> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardBean> cardList) {
            this.cardList = cardList;
        }

        public List<BookBean> getBookList() {
            return bookList;
        }

        public void setBookList(List<BookBean> bookList) {
            this.bookList = bookList;
        }

        public List<MainImgBean> getMainImgList() {
            return mainImgList;
        }

        public void setMainImgList(List<MainImgBean> mainImgList) {
            this.mainImgList = mainImgList;
        }
    }

    public static class CardBean extends BuryParameterBean {
        private String title;
        private String desc;
        private String butText;
        private String coverImgUrl;
        private String scheme;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getButText() {
            return butText;
        }

        public void setButText(String butText) {
            this.butText = butText;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }

    public static class BookBean extends BuryParameterBean {
        private String title;
        private String desc;
        private String coverImgUrl;
        private String pricePrefix;
        private String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getPricePrefix() {
            return pricePrefix;
        }

        public void setPricePrefix(String pricePrefix) {
            this.pricePrefix = pricePrefix;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class MainImgBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}

package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base;

import java.util.List;
import java.util.Map;

/**
 * 一个模板(章节)的数据。templateId 取自章节的 "templateId"，也是 MultiTemplateAdapter 的 view type，
 * 决定由哪个 TemplateController 展示；两组 public 参数供埋点使用。
 *
 * @param <T> 章节条目的类型
 */
public class TemplateEntity<T> {

    protected int templateId;
    /**
     * 接口最外层 "public" 对象（整个页面共用的埋点参数）
     */
    private Map<String, Object> outPublicParams;
    /**
     * 章节自身的 "public" 对象
     */
    private Map<String, Object> sectionPublicParams;
    /**
     * 章节曝光埋点id
     */
    private String showId;
    /**
     * 章节曝光埋点参数
     */
    private Map<String, Object> showParams;
    /**
     * 章节的条目
     */
    protected List<T> itemList;
    /**
     * 章节头部（标题、副标题），由 Gson 从 "headerMsg" 读出
     */
    private HeaderMsg headerMsg;
    /**
     * 章节底部（查看更多），由 Gson 从 "footerMsg" 读出
     */
    private FooterMsg footerMsg;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public Map<String, Object> getOutPublicParams() {
        return outPublicParams;
    }

    public void setOutPublicParams(Map<String, Object> outPublicParams) {
        this.outPublicParams = outPublicParams;
    }

    public Map<String, Object> getSectionPublicParams() {
        return sectionPublicParams;
    }

    public void setSectionPublicParams(Map<String, Object> sectionPublicParams) {
        this.sectionPublicParams = sectionPublicParams;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public Map<String, Object> getShowParams() {
        return showParams;
    }

    public void setShowParams(Map<String, Object> showParams) {
        this.showParams = showParams;
    }

    public List<T> getItemList() {
        return itemList;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
    }

    public HeaderMsg getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(HeaderMsg headerMsg) {
        this.headerMsg = headerMsg;
    }

    public FooterMsg getFooterMsg() {
        return footerMsg;
    }

    public void setFooterMsg(FooterMsg footerMsg) {
        this.footerMsg = footerMsg;
    }

    /**
     * 章节头部
     */
    public static class HeaderMsg {
        private String title;
        private String subTitle;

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
    }

    /**
     * 章节底部：文案、跳转和点击/曝光埋点
     */
    public static class FooterMsg {
        private String title;
        private JumpMsg jumpMsg;
        private String clickId;
        private Map<String, Object> clickParameter;
        private String showId;
        private Map<String, Object> showParameter;
        private Map<String, Object> publicParameter;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public JumpMsg getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsg jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public Map<String, Object> getClickParameter() {
            return clickParameter;
        }

        public void setClickParameter(Map<String, Object> clickParameter) {
            this.clickParameter = clickParameter;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public Map<String, Object> getShowParameter() {
            return showParameter;
        }

        public void setShowParameter(Map<String, Object> showParameter) {
            this.showParameter = showParameter;
        }

        public Map<String, Object> getPublicParameter() {
            return publicParameter;
        }

        public void setPublicParameter(Map<String, Object> publicParameter) {
            this.publicParameter = publicParameter;
        }
    }

    /**
     * 跳转信息
     */
    public static class JumpMsg {
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}

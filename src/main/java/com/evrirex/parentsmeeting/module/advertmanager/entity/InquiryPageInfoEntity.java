package com.evrirex.parentsmeeting.module.advertmanager.entity;

/**
 * Inquiry result page: title and solve images, the course card, the receive button text and
 * the log message of its burys.
 */
public class InquiryPageInfoEntity {
    private InquiryCourseCardEntity courseCard;
    private String titleImage;
    private String solveImg;
    private String title;
    private String pageId;
    private String receiveBtnText;
    private String logMsg;

    public InquiryCourseCardEntity getCourseCard() {
        return courseCard;
    }

    public void setCourseCard(InquiryCourseCardEntity courseCard) {
        this.courseCard = courseCard;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getSolveImg() {
        return solveImg;
    }

    public void setSolveImg(String solveImg) {
        this.solveImg = solveImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getReceiveBtnText() {
        return receiveBtnText;
    }

    public void setReceiveBtnText(String receiveBtnText) {
        this.receiveBtnText = receiveBtnText;
    }

    public String getLogMsg() {
        return logMsg;
    }

    public void setLogMsg(String logMsg) {
        this.logMsg = logMsg;
    }


}

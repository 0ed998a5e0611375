/*
 * Holds the serializable state of one reading page: student details, status, score and stars,
 * sharing texts, check-in calendar entries, a list of reading materials, and nested sync and
 * comment data. Most members are plain accessors. The material list is the exception, with two
 * getters that build new lists from it: one takes the entries from a position onward, the other
 * keeps only entries of type 0 or 3. Both lists start empty rather than null, though the setters
 * accept any value. The derived getters return an empty list when the stored one is null or empty.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>页面item信息</p>
*/
public class EnglishReadPagerInfoEntity implements Serializable {
    private String stuName;
    private String stuImg;
    private int status;
    private long speakTime;
    private int starNum;
    private String endSubmitTime;//任务截止时间
    private String shareTitle;
    private String shareDescirbe;
    private String shareUrl;
    private boolean failSubmitFlag;
    private String signTip;
    private String couSign;
    private String couSpeakTime;//课程说话时间
    private int score;
    private int wordsNum;
    private String kwTitle;
    private String repeat;
    private SyncDataInfo syncInfo;//同步数据

    public String getKwTitle() {
        return kwTitle;
    }

    public void setKwTitle(String kwTitle) {
        this.kwTitle = kwTitle;
    }

    /**
     * Starts empty so a freshly built entity returns a usable list; the getter hands out this same
     * list, so changes made by callers show up in the entity.
     */
    private List<String> canlendarList = new ArrayList<>();

    public int getWordsNum() {
        return wordsNum;
    }

    public void setWordsNum(int wordsNum) {
        this.wordsNum = wordsNum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public long getSpeakTime() {
        return speakTime;
    }

    public void setSpeakTime(long speakTime) {
        this.speakTime = speakTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescirbe() {
        return shareDescirbe;
    }

    public void setShareDescirbe(String shareDescirbe) {
        this.shareDescirbe = shareDescirbe;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isFailSubmitFlag() {
        return failSubmitFlag;
    }

    public void setFailSubmitFlag(boolean failSubmitFlag) {
        this.failSubmitFlag = failSubmitFlag;
    }

    /**
     * Starts empty; the plain getter below returns this live list, while the two derived getters
     * copy its element references into new lists.
     */
    private List<MaterialInfoEntity> materialInfoEntityList = new ArrayList<>();

    public List<MaterialInfoEntity> getMaterialInfoEntityList() {
        return materialInfoEntityList;
    }

    /**
     * Copies the entries from pos to the end, in order, into a new list: with five entries and pos
     * 2 the result holds entries 2, 3 and 4. A pos at or past the size gives an empty list, and
     * pos must not be negative, since get would then receive a negative index.
     */
    public List<MaterialInfoEntity> getMaterialInfoEntityList(int pos) {
        List<MaterialInfoEntity> materialInfoEntityList = new ArrayList<>();
        if (this.materialInfoEntityList != null && this.materialInfoEntityList.size() > 0) {
            for (int i = pos; i < this.materialInfoEntityList.size(); i++) {
                materialInfoEntityList.add(this.materialInfoEntityList.get(i));
            }
        }
        return materialInfoEntityList;
    }

    /**
     * Keeps the entries whose type is 0 or 3, in their original order; with types 0, 1, 3, 2 the
     * result holds the first and third entries. The entries themselves are shared, not copied.
     */
    public List<MaterialInfoEntity> getFilterDialougeList() {
        List<MaterialInfoEntity> materialInfoEntityList = new ArrayList<>();
        if (this.materialInfoEntityList != null && this.materialInfoEntityList.size() > 0) {
            for (int i=0;i<this.materialInfoEntityList.size();i++) {
                if (this.materialInfoEntityList.get(i).getType() ==0 ||
                        this.materialInfoEntityList.get(i).getType() ==3){
                    materialInfoEntityList.add(this.materialInfoEntityList.get(i));
                }
            }
        }
        return materialInfoEntityList;
    }
    /**
     * A null stored here is handled by the two derived getters, which return an empty list, but
     * the plain getter returns it unchanged.
     */
    public void setMaterialInfoEntityList(List<MaterialInfoEntity> materialInfoEntityList) {
        this.materialInfoEntityList = materialInfoEntityList;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuImg() {
        return stuImg;
    }

    public void setStuImg(String stuImg) {
        this.stuImg = stuImg;
    }


    public List<String> getCanlendarList() {
        return canlendarList;
    }

    public void setCanlendarList(List<String> canlendarList) {
        this.canlendarList = canlendarList;
    }

    public String getSignTip() {
        return signTip;
    }

    public void setSignTip(String signTip) {
        this.signTip = signTip;
    }

    public String getCouSign() {
        return couSign;
    }

    public void setCouSign(String couSign) {
        this.couSign = couSign;
    }

    public String getCouSpeakTime() {
        return couSpeakTime;
    }

    public void setCouSpeakTime(String couSpeakTime) {
        this.couSpeakTime = couSpeakTime;
    }

    public String getEndSubmitTime() {
        return endSubmitTime;
    }

    public void setEndSubmitTime(String endSubmitTime) {
        this.endSubmitTime = endSubmitTime;
    }

    @Override
    public String toString() {
        return "EnglishReadPagerInfoEntity{" +
                "stuName='" + stuName + '\'' +
                ", stuImg='" + stuImg + '\'' +
                ", status=" + status +
                ", speakTime=" + speakTime +
                ", starNum=" + starNum +
                ", shareTitle='" + shareTitle + '\'' +
                ", endSubmitTime='" + endSubmitTime + '\'' +
                ", shareDescirbe='" + shareDescirbe + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", failSubmitFlag=" + failSubmitFlag +
                ", signTip='" + signTip + '\'' +
                ", couSign='" + couSign + '\'' +
                ", couSpeakTime='" + couSpeakTime + '\'' +
                ", score=" + score +
                ", wordsNum=" + wordsNum +
                ", kwTitle='" + kwTitle + '\'' +
                ", canlendarList=" + canlendarList +
                ", materialInfoEntityList=" + materialInfoEntityList +
                '}';
    }

    public SyncDataInfo getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(SyncDataInfo syncInfo) {
        this.syncInfo = syncInfo;
    }

    /**
     * These fields belong to the same serialized object as the ones above, so under Java
     * serialization any CommentInfo or SyncDataInfo set here must itself be serializable for the
     * entity to serialize.
     */
    private String commentUrl;
    private CommentInfo commentInfo;

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }


    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }
}

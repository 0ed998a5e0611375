package TordaRio;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Gson model of one reservable live entry. Times, counts and ids are kept as strings, exactly as
 * sent, and callers must parse them.
 */
public class LiveReserveItem {

    @SerializedName("cover")
    private String cover;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("reserveCount")
    private String reserveCount;

    /**
     * This is a string, not a boolean, so compare the text rather than treating it as a truth
     * value.
     */
    @SerializedName("isReserved")
    private String isReserved;

    /**
     * A missing key leaves null rather than an empty list, so check before iterating.
     */
    @SerializedName("headList")
    private List<String> headList;

    @SerializedName("jumpUrl")
    private String jumpUrl;

    @SerializedName("livePlatform")
    private String livePlatform;

    @SerializedName("bizId")
    private String bizId;

    @SerializedName("planId")
    private String planId;

    @SerializedName("pushSendTime")
    private String pushSendTime;

    @SerializedName("pushId")
    private String pushId;

    /**
     * These are primitive ints. A missing or null key leaves 0, so a sent 0 cannot be told from
     * absence. A non-integer value makes Gson fail the whole parse.
     */
    @SerializedName("msgBusinesslineId")
    private int msgBusinesslineId;

    @SerializedName("msgWid")
    private int msgWid;

    @SerializedName("msgWnid")
    private int msgWnid;

    @SerializedName("msgContent")
    private String msgContent;

    @SerializedName("msgLinkadr")
    private String msgLinkadr;

    @SerializedName("smsTplId")
    private int smsTplId;

    /**
     * This is null when the key is absent.
     */
    @SerializedName("smsTplPara")
    private List<String> smsTplPara;

    @SerializedName("clickId")
    private String clickId;

    @SerializedName("showId")
    private String showId;

    /**
     * The JSON key "public" is a Java keyword, hence the different field name. Numeric values in
     * these maps come back from Gson as Double.
     */
    @SerializedName("public")
    private Map<String, Object> publicParameter;

    @SerializedName("click")
    private Map<String, Object> clickParameter;

    @SerializedName("show")
    private Map<String, Object> showParameter;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(String reserveCount) {
        this.reserveCount = reserveCount;
    }

    public String getIsReserved() {
        return isReserved;
    }

    public void setIsReserved(String isReserved) {
        this.isReserved = isReserved;
    }

    /**
     * Returns the stored list itself, so changes made through it change this item.
     */
    public List<String> getHeadList() {
        return headList;
    }

    public void setHeadList(List<String> headList) {
        this.headList = headList;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getLivePlatform() {
        return livePlatform;
    }

    public void setLivePlatform(String livePlatform) {
        this.livePlatform = livePlatform;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPushSendTime() {
        return pushSendTime;
    }

    public void setPushSendTime(String pushSendTime) {
        this.pushSendTime = pushSendTime;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getMsgBusinesslineId() {
        return msgBusinesslineId;
    }

    public void setMsgBusinesslineId(int msgBusinesslineId) {
        this.msgBusinesslineId = msgBusinesslineId;
    }

    public int getMsgWid() {
        return msgWid;
    }

    public void setMsgWid(int msgWid) {
        this.msgWid = msgWid;
    }

    public int getMsgWnid() {
        return msgWnid;
    }

    public void setMsgWnid(int msgWnid) {
        this.msgWnid = msgWnid;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgLinkadr() {
        return msgLinkadr;
    }

    public void setMsgLinkadr(String msgLinkadr) {
        this.msgLinkadr = msgLinkadr;
    }

    public int getSmsTplId() {
        return smsTplId;
    }

    public void setSmsTplId(int smsTplId) {
        this.smsTplId = smsTplId;
    }

    public List<String> getSmsTplPara() {
        return smsTplPara;
    }

    public void setSmsTplPara(List<String> smsTplPara) {
        this.smsTplPara = smsTplPara;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public Map<String, Object> getPublicParameter() {
        return publicParameter;
    }

    public void setPublicParameter(Map<String, Object> publicParameter) {
        this.publicParameter = publicParameter;
    }

    public Map<String, Object> getClickParameter() {
        return clickParameter;
    }

    public void setClickParameter(Map<String, Object> clickParameter) {
        this.clickParameter = clickParameter;
    }

    public Map<String, Object> getShowParameter() {
        return showParameter;
    }

    public void setShowParameter(Map<String, Object> showParameter) {
        this.showParameter = showParameter;
    }

}

/*
 * Holds the parameters of one share request, filled through setters and read back through getters,
 * and moves between Android components as a Parcelable; it is also marked Serializable. Almost
 * every accessor is a plain field read or write; only setUrl and setBusinessCardUrl pass the value
 * through AppBaseInfo.uaCheck before storing it. writeToParcel and the Parcel constructor must
 * visit fields in exactly the same order, because a Parcel carries no field names. A nested
 * XhsVideoEntity and a list of XhsImageEntity travel inside the same Parcel, so their own parcel
 * layouts become part of this one.
 */
package com.evrirex.lib.share.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.evrirex.lib.framework.config.AppBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Six fields are left out of the parcel layout: mapUmsParam, filePath, wxMiniIsShowAlert, iconUrl,
 * externalId and titleVisibility. An instance rebuilt through CREATOR holds null, 0 or false for
 * them.
 */
public class ShareEntity implements Parcelable, Serializable {
    private int shareType;
    private String title;
    private String url;
    private String description;
    private String tip;
    private String agentKey;
    /**
     * Defaults to 31 until setShareScene or the Parcel constructor replaces it; the value is
     * stored and parcelled as given, with no range check.
     */
    private int shareScene = 31;
    private int businessId;
    private boolean oneKeyShare;
    private boolean inlayFlag;
    private String imgUrl;
    private String saveImageTitle;
    private String imageLocalPath;
    /**
     * An int flag that defaults to 1; it is parcelled with writeInt, so any int, not only 0 or 1,
     * round-trips.
     */
    private int isNeedPreView = 1;
    /**
     * Holds the enum constant's name as text, "CENTER_CROP" by default, so writeString can parcel
     * it; nothing here converts it back to ImageView.ScaleType, and the setter accepts any string.
     */
    private String imageScaleType = ImageView.ScaleType.CENTER_CROP.name();
    private String extraParam;
    /**
     * The setter keeps the caller's map itself, so the caller's later changes show through here.
     */
    private HashMap<String, String> mapUmsParam;
    private String filePath;
    private String wxMiniId;
    private String wxMiniPath;
    private int wxMiniProgramType;
    private int wxMiniIsShowAlert;
    private String wxMiniPageThumbImageUrl;
    private String iconUrl;
    private String externalId;
    private String businessType;
    private String businessCardUrl;
    private boolean titleVisibility;
    /**
     * Defaults to 0, the value Android reserves for no resource.
     */
    private int defaultThumbDrawableId = 0;
    private String commImgUrl;
    private String bgColor;
    private String buss;
    private String shareTitle;
    private boolean imageScroll;
    /**
     * Starts as an empty list rather than null, so the Parcel constructor can append into it with
     * readList.
     */
    private List<Integer> sortShare = new ArrayList<Integer>();

    public ShareEntity() {
    }

    /**
     * Returns the stored list itself, so adding to it changes this entity.
     */
    public List<String> getDouYinTopic() {
        return douYinTopic;
    }

    public void setDouYinTopic(List<String> douYinTopic) {
        this.douYinTopic = douYinTopic;
    }

    /**
     * Declared below the methods that use it, but field initializers still run before any
     * constructor body, so the list exists when the Parcel constructor reads into it.
     */
    private List<String> douYinTopic = new ArrayList<String>();

    private List<String> douYinFiles = new ArrayList<String>();

    public List<String> getDouYinFiles() {
        return douYinFiles;
    }

    public void setDouYinFiles(List<String> douYinFiles) {
        this.douYinFiles = douYinFiles;
    }

    public List<Integer> getSortShare() {
        return sortShare;
    }

    /**
     * Keeps the caller's list by reference instead of copying it.
     */
    public void setSortShare(List<Integer> sortShare) {
        this.sortShare = sortShare;
    }


    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBuss() {
        return buss;
    }

    public void setBuss(String buss) {
        this.buss = buss;
    }

    public String getCommImgUrl() {
        return commImgUrl;
    }

    public void setCommImgUrl(String commImgUrl) {
        this.commImgUrl = commImgUrl;
    }

    public String getBusinessCardUrl() {
        return businessCardUrl;
    }

    public void setBusinessCardUrl(String businessCardUrl) {
        // Runs the value through AppBaseInfo.uaCheck before storing it. The Parcel constructor
        // assigns businessCardUrl directly, so a parcelled copy keeps the stored value without
        // calling uaCheck again.
        this.businessCardUrl = AppBaseInfo.uaCheck(businessCardUrl);
    }

    public boolean isTitleVisibility() {
        return titleVisibility;
    }

    public void setTitleVisibility(boolean titleVisibility) {
        this.titleVisibility = titleVisibility;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Goes through AppBaseInfo.uaCheck in the same way as setBusinessCardUrl; the Parcel
        // constructor bypasses it.
        this.url = AppBaseInfo.uaCheck(url);
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getAgentKey() {
        return agentKey;
    }

    public void setAgentKey(String agentKey) {
        this.agentKey = agentKey;
    }

    public int getShareScene() {
        return shareScene;
    }

    public void setShareScene(int shareScene) {
        this.shareScene = shareScene;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public HashMap<String, String> getMapUmsParam() {
        return mapUmsParam;
    }

    public void setMapUmsParam(HashMap<String, String> mapUmsParam) {
        this.mapUmsParam = mapUmsParam;
    }

    public String getSaveImageTitle() {
        return saveImageTitle;
    }

    public void setSaveImageTitle(String saveImageTitle) {
        this.saveImageTitle = saveImageTitle;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public boolean isOneKeyShare() {
        return oneKeyShare;
    }

    public void setOneKeyShare(boolean oneKeyShare) {
        this.oneKeyShare = oneKeyShare;
    }

    public int getIsNeedPreView() {
        return isNeedPreView;
    }

    public void setIsNeedPreView(int isNeedPreView) {
        this.isNeedPreView = isNeedPreView;
    }

    public boolean isInlayFlag() {
        return inlayFlag;
    }

    public void setInlayFlag(boolean inlayFlag) {
        this.inlayFlag = inlayFlag;
    }

    public String getWxMiniId() {
        return wxMiniId;
    }

    public void setWxMiniId(String wxMiniId) {
        this.wxMiniId = wxMiniId;
    }

    public String getWxMiniPath() {
        return wxMiniPath;
    }

    public void setWxMiniPath(String wxMiniPath) {
        this.wxMiniPath = wxMiniPath;
    }

    public String getImageScaleType() {
        return imageScaleType;
    }

    public void setImageScaleType(String imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public int getWxMiniProgramType() {
        return wxMiniProgramType;
    }

    public void setWxMiniProgramType(int wxMiniProgramType) {
        this.wxMiniProgramType = wxMiniProgramType;
    }

    public int getWxMiniIsShowAlert() {
        return wxMiniIsShowAlert;
    }

    public void setWxMiniIsShowAlert(int wxMiniIsShowAlert) {
        this.wxMiniIsShowAlert = wxMiniIsShowAlert;
    }

    public String getWxMiniPageThumbImageUrl() {
        return wxMiniPageThumbImageUrl;
    }

    public void setWxMiniPageThumbImageUrl(String wxMiniPageThumbImageUrl) {
        this.wxMiniPageThumbImageUrl = wxMiniPageThumbImageUrl;
    }

    public int getDefaultThumbDrawableId() {
        return defaultThumbDrawableId;
    }

    public void setDefaultThumbDrawableId(int defaultThumbDrawableId) {
        this.defaultThumbDrawableId = defaultThumbDrawableId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written contents.
        return 0;
    }

    public boolean isImageScroll() {
        return imageScroll;
    }

    public void setImageScroll(boolean imageScroll) {
        this.imageScroll = imageScroll;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire layout. Each write must match the read at the same
        // position in ShareEntity(Parcel), and inserting or moving one line shifts every later
        // field.
        dest.writeInt(this.shareType);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeString(this.tip);
        dest.writeString(this.agentKey);
        dest.writeInt(this.shareScene);
        dest.writeInt(this.businessId);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.oneKeyShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inlayFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgUrl);
        dest.writeString(this.saveImageTitle);
        dest.writeString(this.imageLocalPath);
        dest.writeInt(this.isNeedPreView);
        dest.writeString(this.imageScaleType);
        dest.writeString(this.extraParam);
        dest.writeString(this.wxMiniId);
        dest.writeString(this.wxMiniPath);
        dest.writeInt(this.wxMiniProgramType);
        dest.writeString(this.wxMiniPageThumbImageUrl);
        dest.writeString(this.businessCardUrl);
        dest.writeInt(this.defaultThumbDrawableId);
        dest.writeString(this.commImgUrl);
        dest.writeString(this.businessType);
        dest.writeString(this.bgColor);
        dest.writeString(this.buss);
        dest.writeString(this.shareTitle);
        dest.writeByte((byte) (imageScroll ? 1 : 0));
        // The three lists, with Integer, String and XhsImageEntity elements, are written with
        // writeList after all scalar fields.
        dest.writeList(this.sortShare);
        dest.writeList(this.douYinTopic);
        dest.writeList(this.douYinFiles);
        dest.writeList(this.xhsImageList);
        // writeParcelable writes a class-name header before the nested fields, so a null
        // xhsVideoEntity goes out as a null marker and reads back as null.
        dest.writeParcelable(this.xhsVideoEntity, flags);
        dest.writeString(this.xhsTopic);
    }

    /**
     * Rebuilds an entity from a Parcel in the order writeToParcel wrote it; CREATOR calls it.
     * Fields outside the layout keep their initializer values.
     */
    protected ShareEntity(Parcel in) {
        this.shareType = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
        this.description = in.readString();
        this.tip = in.readString();
        this.agentKey = in.readString();
        this.shareScene = in.readInt();
        this.businessId = in.readInt();
        // Any nonzero byte becomes true, which mirrors the 1/0 byte written for each boolean.
        this.oneKeyShare = in.readByte() != 0;
        this.inlayFlag = in.readByte() != 0;
        this.imgUrl = in.readString();
        this.saveImageTitle = in.readString();
        this.imageLocalPath = in.readString();
        this.isNeedPreView = in.readInt();
        this.imageScaleType = in.readString();
        this.extraParam = in.readString();
        this.wxMiniId = in.readString();
        this.wxMiniPath = in.readString();
        this.wxMiniProgramType = in.readInt();
        this.wxMiniPageThumbImageUrl = in.readString();
        this.businessCardUrl = in.readString();
        this.defaultThumbDrawableId = in.readInt();
        this.commImgUrl = in.readString();
        this.businessType = in.readString();
        this.bgColor = in.readString();
        this.buss = in.readString();
        this.shareTitle = in.readString();
        this.imageScroll = in.readByte() != 0;
        // readList appends into the list the field initializer already created; the class loader
        // argument resolves the element class.
        in.readList(this.sortShare, Integer.class.getClassLoader());
        in.readList(this.douYinTopic, String.class.getClassLoader());
        in.readList(this.douYinFiles, String.class.getClassLoader());
        in.readList(this.xhsImageList, XhsImageEntity.class.getClassLoader());
        // XhsVideoEntity's class loader lets the Parcel find that class's CREATOR.
        this.xhsVideoEntity = in.readParcelable(XhsVideoEntity.class.getClassLoader());
        this.xhsTopic = in.readString();
    }

    /**
     * Named int values 0, 1 and 2. wxMiniProgramType is a plain int, and neither its setter nor
     * the Parcel code restricts it to these.
     */
    public interface MiniProgramType {
        int RELEASE = 0;
        int TEST = 1;
        int PREVIEW = 2;
    }

    /**
     * Parcel looks up this public static field by the name CREATOR to unmarshal a ShareEntity;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel source) {
            return new ShareEntity(source);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            // Returns an array of nulls with the requested size.
            return new ShareEntity[size];
        }
    };

    public List<XhsImageEntity> getXhsImageList() {
        return xhsImageList;
    }

    /**
     * Keeps the caller's list by reference; writeToParcel writes whatever list is set at that
     * moment.
     */
    public void setXhsImageList(List<XhsImageEntity> xhsImageList) {
        this.xhsImageList = xhsImageList;
    }

    /**
     * Like the other list fields, it starts empty so that readList has a list to fill.
     */
    private List<XhsImageEntity> xhsImageList = new ArrayList<>();

    public XhsVideoEntity getXhsVideoEntity() {
        return xhsVideoEntity;
    }

    public void setXhsVideoEntity(XhsVideoEntity xhsVideoEntity) {
        this.xhsVideoEntity = xhsVideoEntity;
    }

    /**
     * Null until set; parcelling carries null through unchanged.
     */
    private XhsVideoEntity xhsVideoEntity;

    public String getXhsTopic() {
        return xhsTopic;
    }

    public void setXhsTopic(String xhsTopic) {
        this.xhsTopic = xhsTopic;
    }

    /**
     * The last field in the parcel layout, written and read after xhsVideoEntity.
     */
    private String xhsTopic;
}

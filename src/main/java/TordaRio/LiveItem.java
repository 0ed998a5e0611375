package TordaRio;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson model of one live entry. A key missing from the JSON leaves its field null. watchCount is
 * kept as text, so callers must parse it themselves.
 */
public class LiveItem {


    @SerializedName("cover")
    private String cover;

    @SerializedName("jumpUrl")
    private String jumpUrl;

    @SerializedName("watchCount")
    private String watchCount;


    @SerializedName("clickId")
    private String clickId;

    @SerializedName("showId")
    private String showId;

    /**
     * Mapped to the JSON key "public", which is a Java keyword and cannot be a field name. Gson
     * fills these Object values with its own types, so numbers arrive as Double.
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

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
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

    /**
     * Returns the stored map itself, so changes made through it change this item.
     */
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

package cc.dot.rtc.filter;

/**
 * Holds the face-beauty settings of a local stream: whether the filter is on, and the beauty
 * and brightness levels (0 to 1).
 */
public class FilterManager {

    private volatile boolean useFilter;
    private volatile float beautyLevel;
    private volatile float brightLevel;

    public void setUseFilter(boolean useFilter) {
        this.useFilter = useFilter;
    }

    public boolean isUseFilter() {
        return useFilter;
    }

    public void setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public void setBrightLevel(float brightLevel) {
        this.brightLevel = brightLevel;
    }

    public float getBrightLevel() {
        return brightLevel;
    }
}

/*
 * Shrinks OSS image URLs on low-end devices with small screens by appending a resize-by-percentage
 * suffix to any URL containing "resize". init must run first: it sets the percentage and the
 * low-device flag, and until then every URL comes back unchanged. All callers share one lazily
 * created instance.
 */
package com.evrirex.lib.frameutils.image.configfile;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;

/**
 * 处理针对低端设备，对OSS的图片进行裁剪，从而降低图片内存消耗，防止出现OOM。
 * PS:
 * 只对OSS进行配置
 * <p>
 * 在含有 resize 的图片地址后追加 "/resize,p_" + 缩放百分比，例如 .../xxx_200x200.png/resize,p_50
 */
public class LowDeviceImageParse {

    private static final String TAG = "LowDeviceImageParse";

    private static final int DEFAULT_SCALE = 100;
    // 是否为低端设备
    private boolean isLowDevice = false;


    private int scalePer = DEFAULT_SCALE;

    private LowDeviceImageParse() {

    }

    /**
     * 获取单例
     */
    public static LowDeviceImageParse getInstance() {
        return LowDeviceImageParse.InstanceHolder.INSTANCE;
    }

    public void init(boolean isLowDevice) {
        int screanMin = Math.min(XesScreenUtils.getScreenWidth(), XesScreenUtils.getScreenHeight());

        int pxSize = 1080;
        if (screanMin < pxSize) {
            // Integer division truncates, e.g. a 720-pixel shorter side gives 720*100/1080 = 66.
            scalePer = screanMin * DEFAULT_SCALE / pxSize;
        } else {
            scalePer = DEFAULT_SCALE;
        }

        // Needs both the caller's flag and a shorter screen side under 1080.
        this.isLowDevice = isLowDevice && screanMin < pxSize;
    }


    /**
     * 对resize 算子的地址，进行裁剪
     */
    public String parse2LowSizeUrl(String castUrl) {
        if (needDownSizeImg(castUrl)) {
            return castUrl + "/resize,p_" + scalePer;
        }
        return castUrl;
    }


    public boolean needDownSizeImg(String castUrl) {
        // castUrl must be non-null, since contains runs before the flag is checked.
        return castUrl.contains("resize") && isLowDevice;
    }

    private static final class InstanceHolder {
        private static final LowDeviceImageParse INSTANCE = new LowDeviceImageParse();
    }
}

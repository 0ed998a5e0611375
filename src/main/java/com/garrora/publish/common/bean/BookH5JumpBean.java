package com.garrora.publish.common.bean;

/**
 * <p>
 *     实体对象 [ H5链接与跳转类型 ]
 * </p>
 */
public class BookH5JumpBean{

    /**
     * 跳转链接
     */
    public String url;

    /**
     * 跳转类型：
     * 0 外跳（浏览器）
     * 1内跳（webview）
     * 3、中转页
     */
    public String type;

    /**
     * type is a String, so compare it with "0", "1" or "3", not with numbers.
     */
    @Override
    public String toString() {
        return "BookH5JumpBean{" +
                "url='" + url + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

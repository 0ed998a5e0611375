package com.garrora.publish.lib.img;

/**
 * 图片加载为字节数组的回调
 */
public interface IResourceListenter {
    void setBytes(byte[] bytes);
}

/*
 * Serializable holder for a single photo url string, with a toString for logging.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * <p>
 * 实体对象 [ 服务器根据拍照下的书诞生的照片对象 ]
 * </p>
 */
public class BookPhotoGraphBean implements Serializable  {

    /**
     * 名称:照片路径	类型:string
     */
    public String url;

    @Override
    public String toString() {
        return "BookPhotoGraphBean{" +
                "url='" + url + '}';
    }
}

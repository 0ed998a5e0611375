/*
 * Removes image and video items whose local file no longer exists and keeps the rest in their
 * original order. Photos are checked by image path and videos by video path only. Items of any
 * other type are dropped.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ImageBean;

import java.util.LinkedList;
import java.util.List;

public class ExploreResultFilter {
    private ExploreResultFilter(){

    }

    /**
     * 只保留本地文件仍然存在的图片和视频
     */
    public static List<ImageBean> filter(List<ImageBean> origins){
        List<ImageBean> result = new LinkedList<>();
        // When XesEmptyUtils reports the input as empty, the input itself is returned instead of
        // the new list, so a null argument comes back as null.
        if(XesEmptyUtils.isEmpty(origins)){
            return origins;
        }

        for (ImageBean bean : origins) {
            switch (bean.getType()){
                case 1:{
                    if(XesFileUtils.isFileExists(bean.getImagePath())){
                        result.add(bean);
                    }
                }
                break;
                case 2:{
                    if(XesFileUtils.isFileExists(bean.getVideoPath())){
                        result.add(bean);
                    }
                }
                break;
                default:{}
            }
        }

        return result;
    }

}

/*
 * Builds the upload entries for one captured item, all placed in the happy-explore cloud
 * directory. A photo yields one entry keyed by the bean id. A video yields a cover-image entry
 * followed by the video entry.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class CloudUpload {
    public static final String COVER_ID_PREFIX = "COVER_";
    public static final String EXTRA_KEY_IMAGES_LIST = "EXTRA_KEY_IMAGES_LIST";
    public static final String EXTRA_KEY_PARAM = "EXTRA_KEY_PARAM";

    /**
     * Type 1 gives one photo entity. Type 2 gives the cover first and the video second; for
     * example, bean id 7 gives file ids "COVER_7" and then "7". Any other type still gives one
     * entity with the id and cloud path set, but no file path or type.
     */
    public static List<CloudUploadEntity> getCloudUploadEntities(ImageBean imageBean){


        List<CloudUploadEntity> entities = new ArrayList<>();
        CloudUploadEntity entity = new CloudUploadEntity();


        entity.setFileId(String.valueOf(imageBean.getId()));
        entity.setCloudPath(CloudDir.HAPPY_EXPLORE);
        switch (imageBean.getType()){
            case 1:{
                entity.setFilePath(imageBean.getImagePath());
                entity.setType(1);
            }
            break ;
            case 2:{
                // the video's first frame is uploaded as its cover image
                CloudUploadEntity cover = new CloudUploadEntity();
                // The prefix keeps the cover's file id apart from the video's own id, which is the
                // bare bean id.
                cover.setFileId(COVER_ID_PREFIX+imageBean.getId());
                cover.setCloudPath(CloudDir.HAPPY_EXPLORE);
                cover.setFilePath(imageBean.getVideoFirstFramePath());
                cover.setType(1);
                entities.add(cover);

                entity.setFilePath(imageBean.getVideoPath());
                entity.setType(2);
            } break;
        }
        entities.add(entity);
        return entities;
    }
}

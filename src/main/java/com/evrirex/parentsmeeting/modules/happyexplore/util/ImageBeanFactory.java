/*
 * Creates the ImageBean items the happy-explore lists show. These are action tiles for taking a
 * photo or a video, in a plain style and a "new record" style that also passes a second drawable
 * and a color. There are also content items for a captured photo or video, and empty placeholders.
 * The values 1 and 2 passed to the content and empty items match the photo and video codes that
 * CloudUpload and ExploreResultFilter switch on.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.graphics.Color;

import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ImageBeanFactory {
    /**
     * The list holds the video tile first and the photo tile second; capacity 2 fits exactly these
     * two.
     */
    public static List<ImageBean> generateDefaultItems(){
        List<ImageBean> beans = new ArrayList<>(2);
        // -2 always goes with the video tile and -1 with the photo tile, in every factory method
        // here.
        beans.add(new ImageBean(-2,
                R.drawable.happyexplore_ic_action_record,
                "拍视频"));
        beans.add(new ImageBean(-1,
                R.drawable.happyexplore_ic_action_camera,
                "拍照片"));
        return beans;
    }

    public static ImageBean generateAddImageItem(){
        return new ImageBean(-1,
                R.drawable.happyexplore_ic_action_camera,
                "拍照片");
    }

    public static ImageBean generateAddVideoItem(){
        return new ImageBean(-2,
                R.drawable.happyexplore_ic_action_record,
                "拍视频");
    }

    public static ImageBean generateNewRecordAddImageItem(){
        return new ImageBean(-1,
                R.drawable.happyexplore_ic_action_new_camera,
                "拍照片",R.drawable.explore_icon_new_record_take_pic, Color.parseColor("#FF8E00"));
    }

    public static ImageBean generateNewRecordAddVideoItem(){
        return new ImageBean(-2,
                R.drawable.happyexplore_ic_action_new_record,
                "拍视频",R.drawable.explore_icon_new_record_take_video, Color.parseColor("#1197FF"));
    }

    public static ImageBean generateImageItem(String path){
        return new ImageBean(path , 1);
    }

    /**
     * The video item carries the first-frame path, which CloudUpload later uploads as the cover
     * image.
     */
    public static ImageBean generateVideoItem(String videoPath , String videoFirstFramePath){
        return new ImageBean( videoPath , videoFirstFramePath , 2);
    }

    public static ImageBean emptyImageItem(){
        return new ImageBean( 1 );
    }

    public static ImageBean emptyVideoItem(){
        return new ImageBean( 2 );
    }
}

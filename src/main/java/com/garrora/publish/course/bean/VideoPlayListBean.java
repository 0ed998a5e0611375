/*
 * A node in a video playlist tree; child holds nested nodes of the same type, so the tree can nest
 * to any depth.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

/**
 * 视频播放列表
 */
public class VideoPlayListBean {

    public String title;
    public String union_id;
    public String album_goods_url;
    public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
    public ArrayList<VideoPlayListBean> child ;

}

package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 小演说家首页列表的视频标题行（含示范视频入口）；只作行类型标记，没有数据
 */
public class HeadVTitleState {
}

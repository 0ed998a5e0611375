package com.evrirex.parentsmeeting.modules.downLoad.entity;

import java.io.Serializable;

/**
 * 小节视频实体类
 */
public class SectionVideoEntity implements Serializable{

	/**
	 * The class is Serializable with no explicit serialVersionUID, so changing any field changes
	 * its default serialized form.
	 */
	private String sectionID; //小节id
	private String sectionName; //小節名稱
	private String sectionPath;  //小节视频动态路径
	private String vSectionKey; //视频加密串
	private String chapterID; //章节id
	private String isPlayed;  //是否已经看过视频状态值
	private boolean isFinish;  //小节视频播放完成状态
	private long lastPlayTime;  //最后的一次播放时间
	
	private int isDownLoad;  //判断是否已经下载
	private String downLoadPath;  //视频下载路径
	private int isDelete;  //是否删除
}

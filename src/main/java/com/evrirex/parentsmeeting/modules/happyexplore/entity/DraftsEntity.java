package com.evrirex.parentsmeeting.modules.happyexplore.entity;

import java.util.List;

/**
 * 快乐探索作品草稿：标题、描述、图片与保存时间（本地缓存，超过一周作废）
 */
public class DraftsEntity {
    private String title;
    private String des;
    private List<ImageBean> list;
    private long time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<ImageBean> getList() {
        return list;
    }

    public void setList(List<ImageBean> list) {
        this.list = list;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

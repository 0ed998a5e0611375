package com.evrirex.parentsmeeting.modules.exercise.entity;

/**
 * 批改图上的一个讲解视频：视频地址和它在原图上的位置（像素）
 * 由服务器给的 "url,x,y" 拆出
 */
public class ExerciseVideoInfo {

    private String url;
    private int x;
    private int y;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}

package com.garrora.kit_imageselector;

import android.text.TextUtils;

/**
 * 相册中的一张图片；type 为 {@link #TYPE_CAMERA} 时是网格首位的“拍照”入口，path 存的是图标资源 id
 */
public class ImageBean {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_CAMERA = 1;

    private String path;
    private String name;
    private long time;
    private int type = TYPE_IMAGE;
    private boolean isSelected;
    /** 选中的序号，从 1 开始 */
    private int no;

    public ImageBean(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public ImageBean(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public boolean isCameraAction() {
        return type == TYPE_CAMERA;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    /**
     * 同一路径的图片视为同一张
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageBean)) {
            return false;
        }
        ImageBean other = (ImageBean) o;
        return type == other.type && TextUtils.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}

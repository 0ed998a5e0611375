package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A study material: a file (type, name, size in bytes, url, share url, tip text, local path once downloaded) or a folder holding more materials in files. parent and parentScrollY keep the folder it was opened from and that folder's scroll offset; they are transient, so writing the entity to JSON does not walk back up the folder chain.
 */
public class MaterialsFileEntity implements Serializable {
    private String type;
    private String name;
    private String tip;
    private String url;
    private String shareUrl;
    private long fileSize;
    private String localPath;
    private boolean fileDownload;
    private boolean noMoreData;
    private List<MaterialsFileEntity> files;
    private transient MaterialsFileEntity parent;
    private transient int parentScrollY;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isFileDownload() {
        return fileDownload;
    }

    public void setFileDownload(boolean fileDownload) {
        this.fileDownload = fileDownload;
    }

    public boolean getNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public List<MaterialsFileEntity> getFiles() {
        return files;
    }

    public void setFiles(List<MaterialsFileEntity> files) {
        this.files = files;
    }

    public MaterialsFileEntity getParent() {
        return parent;
    }

    public void setParent(MaterialsFileEntity parent) {
        this.parent = parent;
    }

    public int getParentScrollY() {
        return parentScrollY;
    }

    public void setParentScrollY(int parentScrollY) {
        this.parentScrollY = parentScrollY;
    }

}

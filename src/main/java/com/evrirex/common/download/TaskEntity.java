/*
 * Describes one download: its URL, alternate CDN hosts, expected MD5, length, destination path, a
 * zip flag, and a resource path to copy. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR is how the framework rebuilds instances.
 */
package com.evrirex.common.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载任务实体类
 */
public class TaskEntity implements Parcelable {
    /**
     * Alternate host list; unlike the other fields it is protected, and it is written to the
     * parcel after the zip flag.
     */
    protected String[] cdns;
    /**
     * 下载文件地址
     */
    private String fileUrl;
    /**
     * 下载文件的md5
     */
    private String fileMd5;
    /**
     * 下载文件的大小
     */
    private long fileLen;
    /**
     * 下载文件的保存路径
     */
    private String dstPath;
    /**
     * 是否是zip文件
     */
    private boolean isCompress;
    /**
     * 需要复制的资源路径
     */
    private String copyResPath;

    public String[] getCdns() {
        return cdns;
    }

    public void setCdns(String[] cdns) {
        this.cdns = cdns;
    }

    public String getCopyResPath() {
        return copyResPath;
    }

    public void setCopyResPath(String copyResPath) {
        this.copyResPath = copyResPath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public long getFileLen() {
        return fileLen;
    }

    public void setFileLen(long fileLen) {
        this.fileLen = fileLen;
    }

    public String getDstPath() {
        return dstPath;
    }

    public void setDstPath(String dstPath) {
        this.dstPath = dstPath;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    /**
     * Leaves cdns and copyResPath null and isCompress false; set these through their setters when
     * they are needed.
     */
    public TaskEntity(String fileUrl, String fileMd5, long fileLen, String dstPath) {
        this.fileUrl = fileUrl;
        this.fileMd5 = fileMd5;
        this.fileLen = fileLen;
        this.dstPath = dstPath;
    }

    public TaskEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the parcel layout, so a new field must be appended here and read at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileMd5);
        dest.writeLong(this.fileLen);
        dest.writeString(this.dstPath);
        // The flag is sent as one byte, 1 for true and 0 for false, and is read back with any
        // nonzero value meaning true.
        dest.writeByte(this.isCompress ? (byte) 1 : (byte) 0);
        dest.writeStringArray(this.cdns);
        dest.writeString(this.copyResPath);
    }

    protected TaskEntity(Parcel in) {
        this.fileUrl = in.readString();
        this.fileMd5 = in.readString();
        this.fileLen = in.readLong();
        this.dstPath = in.readString();
        this.isCompress = in.readByte() != 0;
        this.cdns = in.createStringArray();
        this.copyResPath = in.readString();
    }

    /**
     * The framework uses this to rebuild entities from a parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<TaskEntity> CREATOR = new Parcelable.Creator<TaskEntity>() {
        @Override
        public TaskEntity createFromParcel(Parcel source) {
            return new TaskEntity(source);
        }

        @Override
        public TaskEntity[] newArray(int size) {
            return new TaskEntity[size];
        }
    };
}

/*
 * Keeps the status of one download and also serves as that download's listener: each callback
 * overwrites its own fields and sets status. The object can be parcelled or, as the download
 * service does, turned into JSON. The Parcel constructor and writeToParcel must handle the fields
 * in the same order, or every later field is read from the wrong bytes.
 */
package com.evrirex.common.business.sharebusiness.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.common.network.download.DownloadListener;

public class DownLoadServerEntity implements DownloadListener, Parcelable {
    /**
     * The value comes from whichever callback ran last: onStart sets 0, onSuccess 1, onFail 2,
     * onProgressChange 3 and onFinish 4.
     */
    public int status;//0开始，1成功，2失败，3正在下载，4完成
    public int errorCode;
    public Long currentLength;
    public Long fileLength;
    public String foldPath;
    public String fileName;
    public String url;

    public DownLoadServerEntity(Parcel in) {
        status = in.readInt();
        errorCode = in.readInt();
        // A leading byte tells whether the boxed Long follows: 0 means null and no long was
        // written, while any other value means a long comes next.
        if (in.readByte() == 0) {
            currentLength = null;
        } else {
            currentLength = in.readLong();
        }
        if (in.readByte() == 0) {
            fileLength = null;
        } else {
            fileLength = in.readLong();
        }
        foldPath = in.readString();
        fileName = in.readString();
        url = in.readString();
    }

    public static final Creator<DownLoadServerEntity> CREATOR = new Creator<DownLoadServerEntity>() {
        @Override
        public DownLoadServerEntity createFromParcel(Parcel in) {
            return new DownLoadServerEntity(in);
        }

        @Override
        public DownLoadServerEntity[] newArray(int size) {
            return new DownLoadServerEntity[size];
        }
    };

    public DownLoadServerEntity() {
    }

    @Override
    public void onStart(String downloadUrl) {
        url = downloadUrl;
        status = 0;
    }

    @Override
    public void onProgressChange(long currentLength, long fileLength) {
        // Storing into Long fields means both lengths stay null until the first progress report
        // arrives.
        this.currentLength = currentLength;
        this.fileLength = fileLength;
        status = 3;
    }

    @Override
    public void onSuccess(String foldPath, String fileName) {
        this.fileName = fileName;
        this.foldPath = foldPath;
        status = 1;
    }

    @Override
    public void onFail(int errorCode) {
        this.errorCode = errorCode;
        status = 2;
    }

    @Override
    public void onFinish() {
        status = 4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(errorCode);
        // Example: a currentLength of 2048 writes byte 1 and then the long 2048, while null writes
        // only byte 0, and the Parcel constructor reads that back as null.
        if (currentLength == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(currentLength);
        }
        if (fileLength == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(fileLength);
        }
        dest.writeString(foldPath);
        dest.writeString(fileName);
        dest.writeString(url);
    }
}

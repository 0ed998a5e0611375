package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 课程服务或课程声明的一条（名称与内容）
 */
public class CourseServiceEntity implements Parcelable {
    /**
     * 名称
     */
    private String serviceName;
    /**
     * 内容
     */
    private String serviceMessage;
    /**
     * 状态文字（次卡福利的领取状态）
     */
    private String status;

    public CourseServiceEntity() {
    }

    public CourseServiceEntity(String serviceName, String serviceMessage) {
        this.serviceName = serviceName;
        this.serviceMessage = serviceMessage;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected CourseServiceEntity(Parcel in) {
        this.serviceName = in.readString();
        this.serviceMessage = in.readString();
        this.status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceName);
        dest.writeString(this.serviceMessage);
        dest.writeString(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseServiceEntity> CREATOR = new Creator<CourseServiceEntity>() {
        @Override
        public CourseServiceEntity createFromParcel(Parcel source) {
            return new CourseServiceEntity(source);
        }

        @Override
        public CourseServiceEntity[] newArray(int size) {
            return new CourseServiceEntity[size];
        }
    };

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Holds the group-buy part of an order's detail and carries it between Android components as a
 * Parcelable. That state is the status code, the countdown, the remaining slots, poster links and
 * the member students. The status predicates map the numeric status id onto the phases named in
 * the constants. isMaster walks the member list to see whether the signed-in student leads the
 * group. writeToParcel and the Parcel constructor share one fixed field order, and StuInfo members
 * travel inside the outer parcel as a typed list through their own CREATOR.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;

import java.util.List;

public class OrderDetailGrouponEntity implements Parcelable {
    /** 待开始 1，拼团中 2，参与拼团 3，拼团失败 4，拼团成功 5*/
    private static final int GROUPON_STATUS_UNOPEN = 1;
    private static final int GROUPON_STATUS_GROUPONING= 2;
    private static final int GROUPON_STATUS_JOINED_GROUPON = 3;
    private static final int GROUPON_STATUS_FAIL = 4;
    private static final int GROUPON_STATUS_SUCC = 5;
    /** 开团 2*/
    private static final int GROUPON_TYPE_OPEN = 2;
    /**
     * Countdown length in seconds, as given to setTimeDiff; getDownCountTime scales it to
     * milliseconds.
     */
    private int timeDiff;
    private int groupOnStatusId;
    private String grouponEndTime;
    private int remainingNum;
    private String posterUrl;
    private String grouponOrderNum;
    private List<StuInfo> stuInfos;
    private String orderNum;
    private int grouponNum;
    /** 拼团类型 是否开团 */
    private int grouponType;
    private boolean isGroupMaster;
    private boolean isMaster;
    private String grouponExpires;
    private String courseId;
    private String grouponId;
    private String groupPosterUrl;

    public String getGroupPosterUrl() {
        return groupPosterUrl;
    }

    public void setGroupPosterUrl(String groupPosterUrl) {
        this.groupPosterUrl = groupPosterUrl;
    }

    public void setGrouponEndTime(String grouponEndTime) {
        this.grouponEndTime = grouponEndTime;
    }

    public String getGrouponEndTime() {
        return grouponEndTime;
    }


    public OrderDetailGrouponEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. Booleans travel as an int, and only 1 reads back as true.
     */
    protected OrderDetailGrouponEntity(Parcel in) {
        timeDiff = in.readInt();
        groupOnStatusId = in.readInt();
        remainingNum = in.readInt();
        posterUrl = in.readString();
        grouponOrderNum = in.readString();
        // Rebuilds each member through StuInfo.CREATOR; a list written as null comes back as null.
        stuInfos = in.createTypedArrayList(StuInfo.CREATOR);
        orderNum = in.readString();
        grouponNum = in.readInt();
        grouponType = in.readInt();
        isGroupMaster = in.readInt() == 1;
        groupPosterUrl = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android looks it up by the name CREATOR to rebuild
     * single objects and arrays from a parcel.
     */
    public static final Creator<OrderDetailGrouponEntity> CREATOR = new Creator<OrderDetailGrouponEntity>() {
        @Override
        public OrderDetailGrouponEntity createFromParcel(Parcel in) {
            return new OrderDetailGrouponEntity(in);
        }

        @Override
        public OrderDetailGrouponEntity[] newArray(int size) {
            return new OrderDetailGrouponEntity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them, with isGroupMaster
     * stored as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeDiff);
        dest.writeInt(groupOnStatusId);
        dest.writeInt(remainingNum);
        dest.writeString(posterUrl);
        dest.writeString(grouponOrderNum);
        dest.writeTypedList(stuInfos);
        dest.writeString(orderNum);
        dest.writeInt(grouponNum);
        dest.writeInt(grouponType);
        dest.writeInt(isGroupMaster ? 1 : 0);
        dest.writeString(groupPosterUrl);
    }

    public String getGrouponId() {
        return grouponId;
    }

    public void setGrouponId(String grouponId) {
        this.grouponId = grouponId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getGrouponOrderNum() {
        return grouponOrderNum;
    }

    public void setGrouponOrderNum(String grouponOrderNum) {
        this.grouponOrderNum = grouponOrderNum;
    }


    public int getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    /**
     * True only for status 1, the not-yet-started phase.
     */
    public boolean isGroupOpen() {
        return groupOnStatusId == GROUPON_STATUS_UNOPEN;
    }

    /**
     * Statuses 2 and 3 both count as in progress, so a group the user has joined also reports true
     * here; isGrouponJoined narrows the check to 3 alone.
     */
    public boolean isGrouponing() {
        return groupOnStatusId == GROUPON_STATUS_GROUPONING
                || groupOnStatusId == GROUPON_STATUS_JOINED_GROUPON;
    }

    public boolean isGrouponFail() {
        return groupOnStatusId == GROUPON_STATUS_FAIL;
    }

    public boolean isGrouponSucc() {
        return groupOnStatusId == GROUPON_STATUS_SUCC;
    }

    public int getGroupOnStatusId() {
        return groupOnStatusId;
    }

    public void setGroupOnStatusId(int grouponStatus) {
        this.groupOnStatusId = grouponStatus;
    }
    /**
     * 开团倒计时，转换成毫秒
     */
    public int getDownCountTime() {
        // Example: a timeDiff of 90 gives 90000. The product is an int, so it stays exact only
        // while timeDiff is at most 2147483 seconds.
        return timeDiff * 1000;
    }

    public void setTimeDiff(int timeDiff) {
        this.timeDiff = timeDiff;
    }

    public int getGrouponNum() {
        return grouponNum;
    }

    public void setGrouponNum(int grouponNum) {
        this.grouponNum = grouponNum;
    }

    public List<StuInfo> getStuInfos() {
        return stuInfos;
    }

    public void setStuInfos(List<StuInfo> stuInfos) {
        this.stuInfos = stuInfos;
    }

    public int getGrouponType() {
        return grouponType;
    }

    public void setGrouponType(int grouponType) {
        this.grouponType = grouponType;
    }

    /**
     * Compares the group type, not the status code, with GROUPON_TYPE_OPEN (2).
     */
    public boolean isOpenGroupon() {
        return grouponType == GROUPON_TYPE_OPEN;
    }
    /**
     * Gets the signed-in student's id from UserBll and returns true only when a member with that
     * same id is flagged as group master. A null member list, no matching id, or a match without
     * the flag all give false. The answer comes from the member list alone and does not read this
     * object's own isGroupMaster field.
     */
    public boolean isMaster() {
        if (stuInfos != null) {
            String uid = UserBll.getInstance().getMyUserInfoEntity().getStuId();
            for (StuInfo stuInfo : stuInfos) {
                String stuId = stuInfo.getStuId();
                // Members with an empty or null id are skipped, so they can never match the
                // current user.
                if (!TextUtils.isEmpty(stuId) && stuId.equals(uid)) {
                    if (stuInfo.isGroupMaster()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets only the stored flag read by isGroupMaster; isMaster does not consult it.
     */
    public void setGrouponMaster(boolean master) {
        isGroupMaster = master;
    }

    public boolean isGroupMaster() {
        return isGroupMaster;
    }

    public boolean isGrouponJoined() {
        return groupOnStatusId == GROUPON_STATUS_JOINED_GROUPON;
    }

    public String getGrouponExpires() {
        return grouponExpires;
    }

    public void setGrouponExpires(String grouponExpires) {
        this.grouponExpires = grouponExpires;
    }

    /**
     * One group member in the order: display name, avatar, order status text, pay status code and
     * student id, plus whether this member leads the group.
     */
    public static class StuInfo implements Parcelable {
        /** 待支付*/
        public static final int PAY_TYPE_UNPAY = 1;
        /** 支付中*/
        public static final int PAY_TYPE_PAYING = 2;
        /** 支付成功*/
        public static final int PAY_TYPE_PAY_SUCC = 3;
        private boolean isGroupMaster;
        private String name;
        private String avatarPath;
        private String orderStatusDesc;
        private int payStatusId;
        private String stuId;

        public StuInfo() {

        }
        /**
         * Mirrors writeToParcel field by field; the master flag reads back as true only for 1.
         */
        protected StuInfo(Parcel in) {
            isGroupMaster = in.readInt() == 1;
            name = in.readString();
            avatarPath = in.readString();
            orderStatusDesc = in.readString();
            payStatusId = in.readInt();
            stuId = in.readString();
        }

        public static final Creator<StuInfo> CREATOR = new Creator<StuInfo>() {
            @Override
            public StuInfo createFromParcel(Parcel in) {
                return new StuInfo(in);
            }

            @Override
            public StuInfo[] newArray(int size) {
                return new StuInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(isGroupMaster ? 1 : 0);
            dest.writeString(name);
            dest.writeString(avatarPath);
            dest.writeString(orderStatusDesc);
            dest.writeInt(payStatusId);
            dest.writeString(stuId);
        }

        /**
         * True for both unpaid (1) and paying (2), so only a status of 3 or an unlisted code gives
         * false.
         */
        public boolean isPaying() {
            return payStatusId == PAY_TYPE_PAYING
                    || payStatusId == PAY_TYPE_UNPAY;
        }

        public int getPayStatusId() {
            return payStatusId;
        }

        public void setPayStatusId(int payStatusId) {
            this.payStatusId = payStatusId;
        }

        public boolean isGroupMaster() {
            return isGroupMaster;
        }

        public void setGroupMaster(boolean groupMaster) {
            isGroupMaster = groupMaster;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }
    }
}

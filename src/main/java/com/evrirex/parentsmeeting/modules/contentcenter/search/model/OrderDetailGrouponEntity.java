/*
 * Holds one group-buy order's state for an order detail screen and carries it between Android
 * components as a Parcelable. The status id and type fields feed the boolean helpers, which
 * compare them against the private constants. The nested StuInfo list describes each participant.
 * isMaster combines that list with the logged-in user's student id from UserBll. writeToParcel and
 * the Parcel constructor share one fixed field order, and StuInfo entries nest inside that stream
 * through their own CREATOR.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;

import java.util.List;

public class OrderDetailGrouponEntity implements Parcelable {

    /**
     * 团购状态-未开团
     */
    private static final int GROUPON_STATUS_UNOPEN = 1;
    /**
     * 团购状态-拼团中
     */
    private static final int GROUPON_STATUS_GROUPONING = 2;
    /**
     * 团购状态-已经参团
     */
    private static final int GROUPON_STATUS_JOINED_GROUPON = 3;
    /**
     * 团购状态-拼团失败
     */
    private static final int GROUPON_STATUS_FAIL = 4;
    /**
     * 团购状态-拼团成功
     */
    private static final int GROUPON_STATUS_SUCC = 5;

    /**
     * 团购类型-开团
     */
    private static final int GROUPON_TYPE_OPEN = 2;
    /**
     * 剩余时间
     */
    private int timeDiff;
    /**
     * 团购状态
     */
    private int groupOnStatusId;
    /**
     * 剩余人数
     */
    private int remainingNum;
    /**
     * 开团海报
     */
    private String posterUrl;
    /**
     * 团购编号
     */
    private String grouponOrderNum;
    /**
     * 参团人的头像列表
     */
    private List<StuInfo> stuInfos;
    /**
     * 订单号
     */
    private String orderNum;
    /**
     * 参团人数
     */
    private int grouponNum;
    /**
     * 团购类型
     */
    private int grouponType;
    /**
     * 是否是拼团的主人
     */
    private boolean isGroupMaster;

    /**
     * These four strings are filled only through their setters and are kept exactly as given, with
     * no parsing or checking here.
     */
    private String courseId;

    private String grouponId;
    private String grouponEndTime;
    private String grouponExpires;

    public void setGrouponEndTime(String grouponEndTime) {
        this.grouponEndTime = grouponEndTime;
    }

    public String getGrouponEndTime() {
        return grouponEndTime;
    }

    /**
     * Leaves every field at its default (ints 0, strings and stuInfos null), so every status and
     * type helper and isMaster return false until setters run.
     */
    public OrderDetailGrouponEntity() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side without the other shifts every later read. The master flag comes back true only for
     * the 1 that writeToParcel writes for true.
     */
    protected OrderDetailGrouponEntity(Parcel in) {
        timeDiff = in.readInt();
        groupOnStatusId = in.readInt();
        remainingNum = in.readInt();
        posterUrl = in.readString();
        grouponOrderNum = in.readString();
        // Each element is rebuilt through StuInfo.CREATOR into new StuInfo objects, and a list
        // written as null by writeTypedList comes back null.
        stuInfos = in.createTypedArrayList(StuInfo.CREATOR);
        orderNum = in.readString();
        grouponNum = in.readInt();
        grouponType = in.readInt();
        isGroupMaster = in.readInt() == 1;
    }


    /**
     * Android calls this to rebuild single instances and arrays from a Parcel; single instances go
     * through the Parcel constructor.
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

    /**
     * Writes ten values (ints, strings, the typed participant list and the master flag as 1 or 0)
     * in the order the Parcel constructor reads them back.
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
    }

    public String getGrouponId () {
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

    /**
     * Returns 0 because no written field is marked as holding a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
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
     * True only when the status id is 1, the not-yet-opened state.
     */
    public boolean isGroupOpen() {
        return groupOnStatusId == GROUPON_STATUS_UNOPEN;
    }

    /**
     * Counts both 2 (in progress) and 3 (already joined) as in progress, so a joined group also
     * passes here; isGrouponJoined tells the two apart.
     */
    public boolean isGrouponing() {
        return groupOnStatusId == GROUPON_STATUS_GROUPONING || groupOnStatusId == GROUPON_STATUS_JOINED_GROUPON;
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

    public void setGroupOnStatusId(int groupOnStatusId) {
        this.groupOnStatusId = groupOnStatusId;
    }

    /**
     * Scales timeDiff by 1000, e.g. a timeDiff of 90 gives 90000; the int product wraps for values
     * above 2147483.
     */
    public int getDownCountTime() {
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
     * True only for grouponType 2; every other value, including 0 on a default instance, gives
     * false.
     */
    public boolean isOpenGroupon() {
        return grouponType == GROUPON_TYPE_OPEN;
    }

    /**
     * Decides mastership from the participant list, not from the isGroupMaster field. It fetches
     * the current user's student id once, walks stuInfos in order and returns true at the first
     * entry whose stuId equals it and whose own master flag is set. A null list, no matching id,
     * or a matching entry without the flag all give false.
     */
    public boolean isMaster() {
        if(stuInfos != null){
            String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
            for(int i = 0; i< stuInfos.size(); i++){
                StuInfo stuInfo = stuInfos.get(i);
                String id = stuInfo.stuId;
                // Entries with a null or empty id are skipped before equals is called, so a
                // participant without an id never matches.
                if(id != null && !TextUtils.isEmpty(id) && id.equals(stuId)){
                    if(stuInfo.isGroupMaster()){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets only the stored flag that isGroupMaster returns and that is parcelled; isMaster does
     * not read it.
     */
    public void setGrouponMaster(boolean isGroupMaster) {
        this.isGroupMaster = isGroupMaster;
    }

    public boolean isGroupMaster() {
        return isGroupMaster;
    }

    /**
     * True only for status 3, which isGrouponing also accepts.
     */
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
     * One participant of the group: display name, avatar, master flag, pay status, status text and
     * student id. The outer isMaster matches on stuId and then checks isGroupMaster.
     */
    public static class StuInfo implements Parcelable {

        public static final int PAY_TYPE_UNPAY          =   1;  // 未支付
        public static final int PAY_TYPE_PAYING         =   2;  // 支付中
        public static final int PAY_TYPE_PAY_SUCC       =   3;  // 支付成功

        /**
         * 是否是团长
         */
        private boolean isGroupMaster;
        /**
         * 头像
         */
        private String avatarPath;
        /**
         * 名称
         */
        private String name;
        /**
         * 拼团订单状态描述
         */
        private String orderStatusDesc;

        /**
         * 支付状态id
         * 1-未支付；
         * 2-支付中；
         * 3-支付成功;
         */
        private int payStatusId;
        private String stuId;

        public StuInfo() {

        }

        /**
         * Mirrors writeToParcel's order: flag, name, avatar, status text, pay status, student id.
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(isGroupMaster ? 1 : 0);
            dest.writeString(name);
            dest.writeString(avatarPath);
            dest.writeString(orderStatusDesc);
            dest.writeInt(payStatusId);
            dest.writeString(stuId);
        }

        /**
         * Returns true for unpaid (1) and paying (2) alike, and false for paid (3) or any other
         * id.
         */
        public boolean isPaying() {
            return payStatusId == PAY_TYPE_PAYING || payStatusId == PAY_TYPE_UNPAY;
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

        @Override
        public int describeContents() {
            return 0;
        }
    }

}

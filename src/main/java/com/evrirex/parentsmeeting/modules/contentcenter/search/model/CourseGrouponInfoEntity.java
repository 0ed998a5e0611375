/*
 * Carries a course's group-buy pricing and the open groups linked to it, and parcels both,
 * including a list of RelateGrouponInfo subclasses. isGroupon() counts the course as a group buy
 * only when id, member count and price are all above zero. For example, id 12, num 3 and price 0
 * give false. isOpenGroupon() compares grouponProType with GROUPON_TYPE_OPEN. RelateGrouponInfo
 * extends OrderDetailGrouponEntity.StuInfo and appends its own seven values after the parent's
 * parcel data.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseGrouponInfoEntity implements Parcelable {

    /**
     * The grouponProType value that isOpenGroupon treats as an open-group product.
     */
    public static final int GROUPON_TYPE_OPEN = 2;

    /**
     * grouponId : 拼团id
     * grouponNum : 拼团人数
     * grouponPrice : 拼团价格（大于0才算是拼团）
     * grouponMasterPrice : 开团价格
     * grouponInstruction : 拼团说明（逐行展示数组）
     * relateGrouponInfos : 关联的拼团
     * isNewStu : // 是否是新用户专享 0 普通 1 新人
     * grouponProType : // 2=开团拼团商品区分开团类型
     */
    private int grouponId;
    private int grouponNum;
    private int grouponPrice;
    private int grouponMasterPrice;
    /**
     * The instruction lines are kept as an array, one element per displayed line.
     */
    private String[] grouponInstruction;
    private List<RelateGrouponInfo> relateGrouponInfos;
    private int grouponProType;
    private int isNewStu;

    public CourseGrouponInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes grouponId, grouponNum, grouponPrice, grouponInstruction, grouponMasterPrice,
     * grouponProType, isNewStu and relateGrouponInfos in that order. The Parcel constructor reads
     * the same sequence, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.grouponId);
        dest.writeInt(this.grouponNum);
        dest.writeInt(this.grouponPrice);
        // The string array sits between price and master price, not at the end. A null array is
        // written as -1 and comes back null from createStringArray.
        dest.writeStringArray(this.grouponInstruction);
        dest.writeInt(this.grouponMasterPrice);
        dest.writeInt(this.grouponProType);
        dest.writeInt(this.isNewStu);
        // The relations list goes last; each element writes its StuInfo part first, then its own
        // fields.
        dest.writeTypedList(this.relateGrouponInfos);
    }

    /**
     * Reads the values in the order writeToParcel wrote them.
     */
    protected CourseGrouponInfoEntity(Parcel in) {
        this.grouponId = in.readInt();
        this.grouponNum = in.readInt();
        this.grouponPrice = in.readInt();
        // Read at this position because the array was written right after grouponPrice.
        this.grouponInstruction = in.createStringArray();
        this.grouponMasterPrice = in.readInt();
        this.grouponProType = in.readInt();
        this.isNewStu = in.readInt();
        // Uses the subclass CREATOR so each element reads its parent part and then its seven extra
        // values, keeping the stream aligned.
        this.relateGrouponInfos = in.createTypedArrayList(RelateGrouponInfo.CREATOR);
    }

    public static final Parcelable.Creator<CourseGrouponInfoEntity> CREATOR = new Parcelable.Creator<CourseGrouponInfoEntity>() {
        @Override
        public CourseGrouponInfoEntity createFromParcel(Parcel in) {
            return new CourseGrouponInfoEntity(in);
        }

        @Override
        public CourseGrouponInfoEntity[] newArray(int size) {
            return new CourseGrouponInfoEntity[size];
        }
    };

    public int getIsNewStu() {
        return isNewStu;
    }

    public void setIsNewStu(int isNewStu) {
        this.isNewStu = isNewStu;
    }

    /**
     * True only for grouponProType 2; 0 and any other value give false.
     */
    public boolean isOpenGroupon() {
        return this.grouponProType == GROUPON_TYPE_OPEN;
    }

    public int getGrouponProType() {
        return grouponProType;
    }

    public void setGrouponProType(int grouponProType) {
        this.grouponProType = grouponProType;
    }

    public List<RelateGrouponInfo> getRelateGrouponInfos() {
        return relateGrouponInfos;
    }

    public void setRelateGrouponInfos(List<RelateGrouponInfo> relateGrouponInfos) {
        this.relateGrouponInfos = relateGrouponInfos;
    }

    public String[] getGrouponInstruction() {
        return grouponInstruction;
    }

    public void setGrouponInstruction(String[] grouponInstruction) {
        this.grouponInstruction = grouponInstruction;
    }

    public int getGrouponId() {
        return grouponId;
    }

    public void setGrouponId(int grouponId) {
        this.grouponId = grouponId;
    }

    public int getGrouponNum() {
        return grouponNum;
    }

    public void setGrouponNum(int grouponNum) {
        this.grouponNum = grouponNum;
    }

    public int getGrouponPrice() {
        return grouponPrice;
    }

    public void setGrouponPrice(int grouponPrice) {
        this.grouponPrice = grouponPrice;
    }

    public int getGrouponMasterPrice() {
        return grouponMasterPrice;
    }

    public void setGrouponMasterPrice(int grouponMasterPrice) {
        this.grouponMasterPrice = grouponMasterPrice;
    }

    /**
     * The id counts as valid only when positive, so 0 and negative ids fail.
     */
    public boolean isGrouponIdValid() {
        return this.grouponId > 0;
    }

    public boolean isGrouponNumValid() {
        return this.grouponNum > 0;
    }

    public boolean isGrouponPriceValid() {
        return this.grouponPrice > 0;
    }

    /**
     * All three checks must pass. A zero or negative value in any one of them makes this false.
     */
    public boolean isGroupon() {
        return isGrouponIdValid() && isGrouponNumValid() && isGrouponPriceValid();
    }

    /**
     * One linked group. It carries its own order number, remaining slots, size, id, status, end
     * time and new-user type, separate from the outer class's fields of the same names.
     */
    public static class RelateGrouponInfo extends OrderDetailGrouponEntity.StuInfo {
        private String grouponOrderNum;
        private int remainingNum;
        private int grouponNum;
        private int grouponId;
        private int status;
        private long endTime;
        private int isNewStuType;

        public RelateGrouponInfo() {
        }

        protected RelateGrouponInfo(Parcel in) {
            // super(in) runs first because writeToParcel writes the parent's data before this
            // class's fields.
            super(in);
            grouponOrderNum = in.readString();
            remainingNum = in.readInt();
            grouponNum = in.readInt();
            grouponId = in.readInt();
            status = in.readInt();
            endTime = in.readLong();
            // Seven reads after the parent data, in the same order as the seven writes below.
            isNewStuType = in.readInt();
        }

        /**
         * createTypedArrayList in the outer class uses this creator to rebuild each element as a
         * RelateGrouponInfo.
         */
        public static final Creator<RelateGrouponInfo> CREATOR = new Creator<RelateGrouponInfo>() {
            @Override
            public RelateGrouponInfo createFromParcel(Parcel in) {
                return new RelateGrouponInfo(in);
            }

            @Override
            public RelateGrouponInfo[] newArray(int size) {
                return new RelateGrouponInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent's data is written first so that super(in) can consume it on read.
            super.writeToParcel(dest, flags);
            dest.writeString(grouponOrderNum);
            dest.writeInt(remainingNum);
            dest.writeInt(grouponNum);
            dest.writeInt(grouponId);
            dest.writeInt(status);
            // endTime is the only long and must be read with readLong at this position.
            dest.writeLong(endTime);
            dest.writeInt(isNewStuType);
        }

        public int getRemainingNum() {
            return remainingNum;
        }

        public void setRemainingNum(int remainingNum) {
            this.remainingNum = remainingNum;
        }

        public int getGrouponNum() {
            return grouponNum;
        }

        public void setGrouponNum(int grouponNum) {
            this.grouponNum = grouponNum;
        }

        public int getGrouponId() {
            return grouponId;
        }

        public void setGrouponId(int grouponId) {
            this.grouponId = grouponId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getGrouponOrderNum() {
            return grouponOrderNum;
        }

        public void setGrouponOrderNum(String grouponOrderNum) {
            this.grouponOrderNum = grouponOrderNum;
        }

        public int getIsNewStuType() {
            return isNewStuType;
        }

        public void setIsNewStuType(int isNewStuType) {
            this.isNewStuType = isNewStuType;
        }
    }
}

/*
 * Carries one group-buy offer for a course: its id, type, new-student flag, required member count,
 * regular and leader prices, instruction strings, and a list of related group records. The object
 * moves between Android components as a Parcelable. writeToParcel and the Parcel constructor walk
 * the fields, and each related record's fields, in one fixed order. isGroupon treats the offer as
 * usable only when the id, member count and price are all positive, so a default-constructed
 * instance, with all three at 0, reports false.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * com.evrirex.parentsmeeting.modules.xesmall.entity
 * 拼团实体类
 */
public class CourseGrouponInfoEntity implements Parcelable {

    private int grouponProType;
    private int isNewStu;
    private int grouponId;
    private int grouponNum;
    private int grouponPrice;
    private int grouponMasterPrice;
    private List<RelateGrouponInfo> relateGrouponInfos;
    private String[] grouponInstruction;
    /**
     * The value of grouponProType that isOpenGroupon tests for; any other type value makes
     * isOpenGroupon return false.
     */
    public static final int GROUPON_TYPE_OPEN = 2;

    public CourseGrouponInfoEntity() {
    }

    /**
     * A Parcel holds no field names. The Parcel constructor must read the fields in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.grouponId);
        dest.writeInt(this.grouponNum);
        dest.writeInt(this.grouponPrice);
        dest.writeStringArray(this.grouponInstruction);
        dest.writeInt(this.grouponProType);
        dest.writeInt(this.isNewStu);
        dest.writeInt(this.grouponMasterPrice);
        // A length of -1 marks a null list, so the reader can tell null from empty: null writes -1
        // and reads back as null, while an empty list writes 0 and reads back as an empty
        // ArrayList.
        if (this.relateGrouponInfos == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.relateGrouponInfos.size());
            // Each record is flattened inline, field by field, instead of being written as a
            // nested Parcelable. The name, avatar path and master flag come from accessors
            // inherited from StuInfo, with the flag written as 1 or 0. A field added to the record
            // must be written here and read in the constructor loop at the same position.
            for (RelateGrouponInfo info : this.relateGrouponInfos) {
                dest.writeInt(info.remainingNum);
                dest.writeInt(info.grouponNum);
                dest.writeInt(info.status);
                dest.writeInt(info.grouponId);
                dest.writeLong(info.endTime);
                dest.writeString(info.grouponOrderNum);
                dest.writeInt(info.isNewStuType);
                dest.writeString(info.getName());
                dest.writeString(info.getAvatarPath());
                dest.writeInt(info.isGroupMaster() ? 1 : 0);
            }
        }
    }

    /**
     * Called by CREATOR; rebuilds the object by reading values back in the exact order
     * writeToParcel wrote them.
     */
    protected CourseGrouponInfoEntity(Parcel in) {
        this.grouponId = in.readInt();
        this.grouponNum = in.readInt();
        this.grouponPrice = in.readInt();
        this.grouponInstruction = in.createStringArray();
        this.grouponProType = in.readInt();
        this.isNewStu = in.readInt();
        this.grouponMasterPrice = in.readInt();
        // Any negative count leaves relateGrouponInfos null, matching the -1 written for a null
        // list; a count of 3 builds a list pre-sized for 3 and fills it in the loop below.
        int relateSize = in.readInt();
        if (relateSize >= 0) {
            this.relateGrouponInfos = new ArrayList<>(relateSize);
            for (int i = 0; i < relateSize; i++) {
                RelateGrouponInfo info = new RelateGrouponInfo();
                info.remainingNum = in.readInt();
                info.grouponNum = in.readInt();
                info.status = in.readInt();
                info.grouponId = in.readInt();
                info.endTime = in.readLong();
                info.grouponOrderNum = in.readString();
                info.isNewStuType = in.readInt();
                info.setName(in.readString());
                info.setAvatarPath(in.readString());
                // The master flag was written as 1 or 0, and only 1 reads back as true.
                info.setGroupMaster(in.readInt() == 1);
                this.relateGrouponInfos.add(info);
            }
        }
    }

    /**
     * Android reads this static field to rebuild instances: createFromParcel delegates to the
     * Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Creator<CourseGrouponInfoEntity> CREATOR = new Creator<CourseGrouponInfoEntity>() {
        @Override
        public CourseGrouponInfoEntity createFromParcel(Parcel source) {
            return new CourseGrouponInfoEntity(source);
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

    public boolean isOpenGroupon() {
        return grouponProType == GROUPON_TYPE_OPEN;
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
     * True only when grouponId is positive; the default 0 and negative ids both count as invalid.
     */
    public boolean isGrouponIdValid() {
        return grouponId > 0;
    }

    public boolean isGrouponNumValid() {
        return grouponNum > 0;
    }

    public boolean isGrouponPriceValid() {
        return grouponPrice > 0;
    }

    /**
     * All three checks must pass. For example, id 12, member count 3 and price 0 gives false
     * because the price check fails.
     */
    public boolean isGroupon() {
        return isGrouponIdValid() && isGrouponNumValid() && isGrouponPriceValid();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One related group record. The enclosing class's parcel code reads and writes its private
     * fields directly, which Java allows between nested and enclosing classes. The name, avatar
     * path and master flag are reached through accessors inherited from StuInfo.
     */
    public static class RelateGrouponInfo extends OrderDetailGrouponEntity.StuInfo {
        private int remainingNum;
        private int grouponNum;
        private int status;
        private int grouponId;
        /**
         * Written and read as a long, unlike the int fields around it.
         */
        private long endTime;
        private String grouponOrderNum;
        private int isNewStuType;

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

/*
 * Models a titled list of group-buy entries and passes the whole tree through a Parcel. Each entry
 * has a countdown, remaining slots, an order number, a button label and member avatars. Three
 * Parcelable levels nest: the outer entity writes its entries with writeTypedList, each
 * CourseGroupingItem does the same for its CourseGroupingUser list, and reading rebuilds every
 * level with createTypedArrayList and the child's CREATOR. Each level's toString prints its own
 * fields and then its list, whose toString calls the children's, so printing the outer object
 * shows the whole tree.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Its only state is a title and the entry list; the list is held by reference, not copied.
 */
public class CourseGroupingEntity implements Parcelable {

    private String title;
    /**
     * The list may be null. writeTypedList then writes a length of -1, and createTypedArrayList
     * turns that back into null, so null survives the round trip.
     */
    private List<CourseGroupingItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CourseGroupingItem> getList() {
        return list;
    }

    public void setList(List<CourseGroupingItem> list) {
        this.list = list;
    }

    public CourseGroupingEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList writes the size and then each element's own fields with no class name, so
        // the read side must use the element type's CREATOR.
        dest.writeTypedList(this.list);
    }

    protected CourseGroupingEntity(Parcel in) {
        this.title = in.readString();
        // Must use CourseGroupingItem.CREATOR, matching the element type written above.
        this.list = in.createTypedArrayList(CourseGroupingItem.CREATOR);
    }

    public static final Parcelable.Creator<CourseGroupingEntity> CREATOR = new Parcelable.Creator<CourseGroupingEntity>() {
        @Override
        public CourseGroupingEntity createFromParcel(Parcel source) {
            return new CourseGroupingEntity(source);
        }

        @Override
        public CourseGroupingEntity[] newArray(int size) {
            return new CourseGroupingEntity[size];
        }
    };

    @Override
    public String toString() {
        // Printing list calls each CourseGroupingItem.toString in turn.
        return "CourseGroupingEntity{" +
                "title='" + title + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * One group-buy entry. Its parcel layout is title, timeText, endTimeLeft, grouponNumLeft,
     * grouponOrderNum, buttonText, then the user list.
     */
    public static class CourseGroupingItem implements Parcelable {

        /**
         * Starts with null strings, zero counts and a null user list.
         */
        public CourseGroupingItem() {

        }

        private String title;
        private String timeText;
        // 拼团倒计时时间  秒数
        private int endTimeLeft;
        // 拼团剩余人数
        private int grouponNumLeft;
        // 拼团单号
        private String grouponOrderNum;
        // 按钮文案
        private String buttonText;
        // 订单头像
        private List<CourseGroupingUser> userList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTimeText() {
            return timeText;
        }

        public void setTimeText(String timeText) {
            this.timeText = timeText;
        }

        /**
         * Returns the countdown in seconds, as stored. Nothing here decrements it.
         */
        public int getEndTimeLeft() {
            return endTimeLeft;
        }

        public void setEndTimeLeft(int endTimeLeft) {
            this.endTimeLeft = endTimeLeft;
        }

        public int getGrouponNumLeft() {
            return grouponNumLeft;
        }

        public void setGrouponNumLeft(int grouponNumLeft) {
            this.grouponNumLeft = grouponNumLeft;
        }

        public String getGrouponOrderNum() {
            return grouponOrderNum;
        }

        public void setGrouponOrderNum(String grouponOrderNum) {
            this.grouponOrderNum = grouponOrderNum;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public List<CourseGroupingUser> getUserList() {
            return userList;
        }

        public void setUserList(List<CourseGroupingUser> userList) {
            this.userList = userList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The read side must consume the two ints between the string pairs in this same
            // position.
            dest.writeString(this.title);
            dest.writeString(this.timeText);
            dest.writeInt(this.endTimeLeft);
            dest.writeInt(this.grouponNumLeft);
            dest.writeString(this.grouponOrderNum);
            dest.writeString(this.buttonText);
            // The nested user list goes last, written with its length first.
            dest.writeTypedList(this.userList);
        }

        protected CourseGroupingItem(Parcel in) {
            this.title = in.readString();
            this.timeText = in.readString();
            this.endTimeLeft = in.readInt();
            this.grouponNumLeft = in.readInt();
            this.grouponOrderNum = in.readString();
            this.buttonText = in.readString();
            // A null user list comes back as null, and an empty list as an empty ArrayList.
            this.userList = in.createTypedArrayList(CourseGroupingUser.CREATOR);
        }

        public static final Parcelable.Creator<CourseGroupingItem> CREATOR = new Parcelable.Creator<CourseGroupingItem>() {
            @Override
            public CourseGroupingItem createFromParcel(Parcel source) {
                return new CourseGroupingItem(source);
            }

            @Override
            public CourseGroupingItem[] newArray(int size) {
                return new CourseGroupingItem[size];
            }
        };

        @Override
        public String toString() {
            return "CourseGroupingItem{" +
                    "title='" + title + '\'' +
                    ", timeText='" + timeText + '\'' +
                    ", endTimeLeft=" + endTimeLeft +
                    ", grouponNumLeft=" + grouponNumLeft +
                    ", grouponOrderNum='" + grouponOrderNum + '\'' +
                    ", buttonText='" + buttonText + '\'' +
                    ", userList=" + userList +
                    '}';
        }
    }

    /**
     * One member of a group buy. It holds only an avatar URL, which is its whole parcel content.
     */
    public static class CourseGroupingUser implements Parcelable {

        // 头像url
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Its single string is read back by the Parcel constructor below.
            dest.writeString(this.avatar);
        }

        public CourseGroupingUser() {
        }

        protected CourseGroupingUser(Parcel in) {
            this.avatar = in.readString();
        }

        public static final Parcelable.Creator<CourseGroupingUser> CREATOR = new Parcelable.Creator<CourseGroupingUser>() {
            @Override
            public CourseGroupingUser createFromParcel(Parcel source) {
                return new CourseGroupingUser(source);
            }

            @Override
            public CourseGroupingUser[] newArray(int size) {
                return new CourseGroupingUser[size];
            }
        };

        @Override
        public String toString() {
            // Called from CourseGroupingItem.toString when the user list is printed.
            return "CourseGroupingUser{" +
                    "avatar='" + avatar + '\'' +
                    '}';
        }
    }
}

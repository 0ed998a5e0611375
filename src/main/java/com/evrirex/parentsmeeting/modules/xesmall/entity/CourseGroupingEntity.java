/*
 * Models a titled list of group-order items, each with a title, time text, remaining time and
 * order counts, button text and a list of user avatars. The three classes form a tree that is
 * flattened into an Android Parcel from the top down: the entity writes its title and item list,
 * each item writes its fields and user list, and each user writes one avatar string. Reading
 * mirrors this through the typed CREATORs of the next level down. toString at every level prints
 * the full tree, because list contents print through their own toString.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 组排（拆单列表）
 *
 * @ClassName CourseGroupingEntity
 */
public class CourseGroupingEntity implements Parcelable {
    private String title;//组排列表标题
    /**
     * Parcelled with writeTypedList and rebuilt with the item CREATOR, so a null list comes back
     * null and an empty list comes back empty.
     */
    private List<CourseGroupingItem> list;//拆单列表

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

    /**
     * One group-order entry; its int fields are written with writeInt and its strings with
     * writeString, in the order writeToParcel lists them.
     */
    public static class CourseGroupingItem implements Parcelable {
        private String title;//拆单标题
        private String timeText;//有效期文本
        private int endTimeLeft;//有效期时间戳
        /**
         * The remaining count is an int while grouponOrderNum is a String, so comparing or
         * subtracting them needs a parse first.
         */
        private int grouponNumLeft;// 拆单剩余几单
        private String grouponOrderNum ;//拆单详情中的总单数
        private String buttonText;//拆单详情文字
        private List<CourseGroupingUser> userList;//拆单的前几位用户头像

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

        public CourseGroupingItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.timeText);
            dest.writeInt(this.endTimeLeft);
            dest.writeInt(this.grouponNumLeft);
            dest.writeString(this.grouponOrderNum);
            dest.writeString(this.buttonText);
            dest.writeTypedList(this.userList);
        }

        protected CourseGroupingItem(Parcel in) {
            this.title = in.readString();
            this.timeText = in.readString();
            this.endTimeLeft = in.readInt();
            this.grouponNumLeft = in.readInt();
            this.grouponOrderNum = in.readString();
            this.buttonText = in.readString();
            // createTypedArrayList calls CourseGroupingUser.CREATOR once per written element, so a
            // list of three avatars comes back as three new user objects.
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
            // userList prints through List.toString, which calls CourseGroupingUser.toString per
            // element, giving for example [CourseGroupingUser{avatar='a'}].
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
     * Leaf of the tree: a single avatar string, parcelled and restored as one string.
     */
    public static class CourseGroupingUser implements Parcelable{
        private String avatar;//拆单的前几位用户头像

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
            return "CourseGroupingUser{" +
                    "avatar='" + avatar + '\'' +
                    '}';
        }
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
        dest.writeTypedList(this.list);
    }

    protected CourseGroupingEntity(Parcel in) {
        this.title = in.readString();
        // Each item is rebuilt through CourseGroupingItem.CREATOR, which in turn rebuilds that
        // item's users.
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
        // Prints the title and the list, which expands to every item and, inside each, every user.
        return "CourseGroupingEntity{" +
                "title='" + title + '\'' +
                ", list=" + list +
                '}';
    }
}

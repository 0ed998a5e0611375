package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;

/**
 * The small-class grouping row: title, whether the student is new, and the open groups.
 */
public class GroupingEntity extends IntroductionItemBaseEntity {

    private int isNewStu;
    private List<GroupingItem> list;
    private String title;

    public int getIsNewStu() {
        return isNewStu;
    }

    public List<GroupingItem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    /** An open group: ids, texts, time left and members. */
    public static class GroupingItem implements java.io.Serializable {

        private String buttonText;
        private long endTimeLeft;
        private String groupId;
        private String grouponOrderNum;
        private String timeText;
        private String title;
        private List<User> userList;

        public String getButtonText() {
            return buttonText;
        }

        public long getEndTimeLeft() {
            return endTimeLeft;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGrouponOrderNum() {
            return grouponOrderNum;
        }

        public String getTimeText() {
            return timeText;
        }

        public String getTitle() {
            return title;
        }

        public List<User> getUserList() {
            return userList;
        }
    }

    /** A group member: avatar. */
    public static class User implements java.io.Serializable {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}

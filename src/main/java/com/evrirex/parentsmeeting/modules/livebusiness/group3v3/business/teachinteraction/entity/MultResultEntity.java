package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.entity;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupExtra;

import java.util.List;

/**
 * Group result of a multi-mode 3v3 interaction: each group's players and values, and the winner.
 */
public class MultResultEntity {
    /** Group id of the winner, 0 for a draw. */
    private long winGroup;
    /** 1: values are times in seconds; otherwise counts of questions. */
    private int valueType;
    private String valueText;
    private List<GroupsBean> groups;

    public long getWinGroup() {
        return winGroup;
    }

    public int getValueType() {
        return valueType;
    }

    public String getValueText() {
        return valueText;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean {
        private long groupId;
        private int energy;
        private String groupIcon;
        private boolean complete;
        private long groupValue;
        private List<PlayersBean> players;

        public long getGroupId() {
            return groupId;
        }

        public int getEnergy() {
            return energy;
        }

        public String getGroupIcon() {
            return groupIcon;
        }

        public boolean isComplete() {
            return complete;
        }

        public long getGroupValue() {
            return groupValue;
        }

        public List<PlayersBean> getPlayers() {
            return players;
        }

        public static class PlayersBean {
            private int stuId;
            private int gold;
            private int energy;
            private boolean complete;
            private long stuValue;
            private GroupExtra extra;
            /** Set by the result page: row of the student's own group / empty filler row. */
            private transient boolean myGroup;
            private transient boolean nullTag;

            public int getStuId() {
                return stuId;
            }

            public int getGold() {
                return gold;
            }

            public int getEnergy() {
                return energy;
            }

            public boolean isComplete() {
                return complete;
            }

            public long getStuValue() {
                return stuValue;
            }

            public GroupExtra getExtra() {
                return extra;
            }

            public boolean isMyGroup() {
                return myGroup;
            }

            public void setMyGroup(boolean myGroup) {
                this.myGroup = myGroup;
            }

            public boolean isNullTag() {
                return nullTag;
            }

            public void setNullTag(boolean nullTag) {
                this.nullTag = nullTag;
            }
        }
    }
}

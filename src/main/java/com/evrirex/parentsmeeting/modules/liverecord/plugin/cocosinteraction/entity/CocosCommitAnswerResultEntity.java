/*
 * Mutable result bean for an answer submission, nested three levels deep. The top level holds a
 * status code, an encourage-repeat flag and a panel, and the panel in turn holds tip text, int
 * flags, a progress block and a gold block. The nested classes are static, so each can be created
 * on its own without an enclosing instance. There is no logic beyond getters and setters, so parts
 * that are never set stay null and numbers stay 0.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.entity;

public class CocosCommitAnswerResultEntity {
    /**
     * Raw int status; no allowed values are defined in this class, so its meaning rests entirely
     * with the code that reads it.
     */
    private int status;
    /**
     * Left null unless set, so readers must check it before chaining calls such as
     * getPanel().getGoldInfo().
     */
    private PanelEntity panel;
    private boolean encourageRepeat;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PanelEntity getPanel() {
        return panel;
    }

    public void setPanel(PanelEntity panel) {
        this.panel = panel;
    }

    public boolean isEncourageRepeat() {
        return encourageRepeat;
    }

    public void setEncourageRepeat(boolean encourageRepeat) {
        this.encourageRepeat = encourageRepeat;
    }

    /**
     * Groups tip text, a level, a progress block, a gold block and four int fields; the two nested
     * blocks can each be null even when the panel itself is present.
     */
    public static class PanelEntity {
        private String continueTip;
        private int nextContinueLevel;
        private ContinueProgressEntity continueProgress;
        private GoldInfoEntity goldInfo;
        private int pageStyle;
        /**
         * isComplete, isRight and isRepeat are ints, not booleans, so any integer can arrive here;
         * nothing in this class maps them to true or false.
         */
        private int isComplete;
        private int isRight;
        private int isRepeat;

        public String getContinueTip() {
            return continueTip;
        }

        public void setContinueTip(String continueTip) {
            this.continueTip = continueTip;
        }

        public int getNextContinueLevel() {
            return nextContinueLevel;
        }

        public void setNextContinueLevel(int nextContinueLevel) {
            this.nextContinueLevel = nextContinueLevel;
        }

        public ContinueProgressEntity getContinueProgress() {
            return continueProgress;
        }

        public void setContinueProgress(ContinueProgressEntity continueProgress) {
            this.continueProgress = continueProgress;
        }

        public GoldInfoEntity getGoldInfo() {
            return goldInfo;
        }

        public void setGoldInfo(GoldInfoEntity goldInfo) {
            this.goldInfo = goldInfo;
        }

        public int getPageStyle() {
            return pageStyle;
        }

        public void setPageStyle(int pageStyle) {
            this.pageStyle = pageStyle;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public int getIsRepeat() {
            return isRepeat;
        }

        public void setIsRepeat(int isRepeat) {
            this.isRepeat = isRepeat;
        }

        /**
         * Holds numeric positions (from, to, total) and string level labels (fromLevel, toLevel)
         * side by side. They are stored separately and never checked against each other, so from
         * may exceed total if that is what was set.
         */
        public static class ContinueProgressEntity {
            private int from;

            private int to;
            private int total;

            private String fromLevel;
            private String toLevel;

            private String continueName;
            private int continueRights;

            public int getFrom() {
                return from;
            }

            public void setFrom(int from) {
                this.from = from;
            }

            public int getTo() {
                return to;
            }

            public void setTo(int to) {
                this.to = to;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getFromLevel() {
                return fromLevel;
            }

            public void setFromLevel(String fromLevel) {
                this.fromLevel = fromLevel;
            }

            public String getToLevel() {
                return toLevel;
            }

            public void setToLevel(String toLevel) {
                this.toLevel = toLevel;
            }

            public String getContinueName() {
                return continueName;
            }

            public void setContinueName(String continueName) {
                this.continueName = continueName;
            }

            public int getContinueRights() {
                return continueRights;
            }

            public void setContinueRights(int continueRights) {
                this.continueRights = continueRights;
            }
        }

        /**
         * Two plain int amounts, gold and cutOffGold, with no relation kept between them.
         */
        public static class GoldInfoEntity {
            private int gold;
            private int cutOffGold;

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public int getCutOffGold() {
                return cutOffGold;
            }

            public void setCutOffGold(int cutOffGold) {
                this.cutOffGold = cutOffGold;
            }
        }
    }

}

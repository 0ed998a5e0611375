/*
 * Holds the creator section of a search result: an experiment tag, a total count and a list of
 * ItemEntity rows, each with a creator's id, name, avatar, introduction, labels and jump URL.
 * SearchResultCreatorViewModel gets one from CourseSearchHttpParser.parseCreatorEntity.
 * SearchResultMergeEntity.setSearchResultCreatorEntity then reads its list size as the creator
 * count.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode;

import java.util.List;

public class SearchResultCreatorEntity {
    private String expTag;
    /**
     * total is set separately from list, and nothing here keeps it equal to list.size().
     */
    private int total;
    private List<ItemEntity> list;

    public String getExpTag() {
        return expTag;
    }

    public void setExpTag(String expTag) {
        this.expTag = expTag;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemEntity> getList() {
        return list;
    }

    public void setList(List<ItemEntity> list) {
        this.list = list;
    }


    /**
     * One creator row. Every field except creatorLabel is package-private, so code in this package
     * can also read those fields directly.
     */
    public static class ItemEntity {
        String creatorId;
        String creatorName;
        String creatorAvatar;
        String creatorIntroduction;
        private List<String> creatorLabel;
        String jumpUrl;

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public void setCreatorAvatar(String creatorAvatar) {
            this.creatorAvatar = creatorAvatar;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public List<String> getCreatorLabel() {
            return creatorLabel;
        }

        public void setCreatorLabel(List<String> creatorLabel) {
            this.creatorLabel = creatorLabel;
        }

        public String getCreatorIntroduction() {
            return creatorIntroduction;
        }

        public void setCreatorIntroduction(String creatorIntroduction) {
            this.creatorIntroduction = creatorIntroduction;
        }
    }
}

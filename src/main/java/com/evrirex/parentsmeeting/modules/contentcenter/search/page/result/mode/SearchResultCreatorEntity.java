/*
 * Holds one page of creator search results: request identifiers (traceId, searchid, expTag), a
 * total count and a list of ItemEntity rows, each describing one creator. In the shown code
 * CourseSearchHttpParser.parseCreatorEntity returns this type, and
 * SearchResultMergeEntity.setSearchResultCreatorEntity reads the list size into its creator count.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode;

import java.util.List;

public class SearchResultCreatorEntity {

    private String traceId;
    private String searchid;
    private String expTag;
    /**
     * Kept as given; nothing here ties it to the size of list, since the two are set separately
     * and may differ.
     */
    private int total;
    /**
     * May be null; SearchResultMergeEntity checks for null before taking its size, and the view
     * model passes it straight to the caller's dataSuccess.
     */
    private List<ItemEntity> list;
    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getSearchid() {
        return searchid;
    }

    public void setSearchid(String searchid) {
        this.searchid = searchid;
    }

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
     * Field data for one creator row; most fields are package-private, so code in this package can
     * read them without the getters, while creatorLabel is private.
     */
    public static class ItemEntity {
        String identityInfo;

        /*创作者id*/
        String creatorId;

        /*创作者头像*/
        String creatorAvatar;

        /*跳转链接*/
        String jumpUrl;

        /*创作者名*/
        String  creatorName;

        /*标签*/
        private List<String> creatorLabel;

        /*创作者介绍*/
        String creatorIntroduction;

        public String getIdentityInfo() {
            return identityInfo;
        }

        public void setIdentityInfo(String identityInfo) {
            this.identityInfo = identityInfo;
        }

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

        /**
         * The parameter is named header, but the value is stored as creatorName.
         */
        public void setCreatorName(String header) {
            this.creatorName = header;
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

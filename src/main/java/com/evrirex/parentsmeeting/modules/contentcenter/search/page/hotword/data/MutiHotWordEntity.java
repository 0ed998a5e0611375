package com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data;

import com.evrirex.parentsmeeting.modules.contentcenter.search.entity.HotCommunityEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.entity.HotSourceItemEntity;

import java.util.List;

import org.json.JSONObject;

/**
 * What the search page shows before a search: the hot words, hot sources, the community block and
 * the hot lists.
 */
public class MutiHotWordEntity {
    /** Title of the hot word group. */
    private String columnName;
    /** Words of the first hot word group. */
    private List<MutilHotWordContent> contents;
    private List<HotSourceItemEntity> hotSource;
    private HotCommunityEntity hotCommunityEntity;
    /** The hot lists, one a tab. */
    private List<HotSearchWordEntity> hotWordContentList;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<MutilHotWordContent> getContents() {
        return contents;
    }

    public void setContents(List<MutilHotWordContent> contents) {
        this.contents = contents;
    }

    public List<HotSourceItemEntity> getHotSource() {
        return hotSource;
    }

    public void setHotSource(List<HotSourceItemEntity> hotSource) {
        this.hotSource = hotSource;
    }

    public HotCommunityEntity getHotCommunityEntity() {
        return hotCommunityEntity;
    }

    public void setHotCommunityEntity(HotCommunityEntity hotCommunityEntity) {
        this.hotCommunityEntity = hotCommunityEntity;
    }

    public List<HotSearchWordEntity> getHotWordContentList() {
        return hotWordContentList;
    }

    public void setHotWordContentList(List<HotSearchWordEntity> hotWordContentList) {
        this.hotWordContentList = hotWordContentList;
    }

    /**
     * A hot word: its text, jump, icon and event parameters.
     */
    public static class MutilHotWordContent {
        private String name;
        private String jump;
        private String jumpType;
        private int icon;
        private String clickId;
        /** "click" parameters of the click event. */
        private JSONObject clickBuryParams;
        private String showId;
        /** "show" parameters of the show event. */
        private JSONObject showBuryParams;
        /** "public" parameters sent with both events. */
        private JSONObject publicBuryParams;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public JSONObject getClickBuryParams() {
            return clickBuryParams;
        }

        public void setClickBuryParams(JSONObject clickBuryParams) {
            this.clickBuryParams = clickBuryParams;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public JSONObject getShowBuryParams() {
            return showBuryParams;
        }

        public void setShowBuryParams(JSONObject showBuryParams) {
            this.showBuryParams = showBuryParams;
        }

        public JSONObject getPublicBuryParams() {
            return publicBuryParams;
        }

        public void setPublicBuryParams(JSONObject publicBuryParams) {
            this.publicBuryParams = publicBuryParams;
        }

    }

    /**
     * A hot list: its title, description, kind and entries.
     */
    public static class HotSearchWordEntity {
        private String title;
        private String desc;
        private int type;
        private String rankTabId;
        /** At most the first 10 entries of the list. */
        private List<HotSearchItemEntity> searchList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRankTabId() {
            return rankTabId;
        }

        public void setRankTabId(String rankTabId) {
            this.rankTabId = rankTabId;
        }

        public List<HotSearchItemEntity> getSearchList() {
            return searchList;
        }

        public void setSearchList(List<HotSearchItemEntity> searchList) {
            this.searchList = searchList;
        }

    }

    /**
     * An entry of a hot list.
     */
    public static class HotSearchItemEntity {
        private String name;
        private String iconTitle;
        private int iconType;
        private String jumpAction;
        private String img;
        /** Text shown under the name (the "num" of the response). */
        private String introduction;
        private int showUpIcon;
        private int jumpType;
        private int type;
        private String clickId;
        /** "click" parameters of the click event. */
        private JSONObject clickBuryParams;
        private String showId;
        /** "show" parameters of the show event. */
        private JSONObject showBuryParams;
        /** "public" parameters sent with both events. */
        private JSONObject publicBuryParams;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconTitle() {
            return iconTitle;
        }

        public void setIconTitle(String iconTitle) {
            this.iconTitle = iconTitle;
        }

        public int getIconType() {
            return iconType;
        }

        public void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public String getJumpAction() {
            return jumpAction;
        }

        public void setJumpAction(String jumpAction) {
            this.jumpAction = jumpAction;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getShowUpIcon() {
            return showUpIcon;
        }

        public void setShowUpIcon(int showUpIcon) {
            this.showUpIcon = showUpIcon;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public JSONObject getClickBuryParams() {
            return clickBuryParams;
        }

        public void setClickBuryParams(JSONObject clickBuryParams) {
            this.clickBuryParams = clickBuryParams;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public JSONObject getShowBuryParams() {
            return showBuryParams;
        }

        public void setShowBuryParams(JSONObject showBuryParams) {
            this.showBuryParams = showBuryParams;
        }

        public JSONObject getPublicBuryParams() {
            return publicBuryParams;
        }

        public void setPublicBuryParams(JSONObject publicBuryParams) {
            this.publicBuryParams = publicBuryParams;
        }

    }
}

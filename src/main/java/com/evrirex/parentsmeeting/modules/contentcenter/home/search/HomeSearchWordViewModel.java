package com.evrirex.parentsmeeting.modules.contentcenter.home.search;

import java.util.List;

/**
 * Hot words shown in turn in the home search box, with the switch interval ("time", seconds)
 * and the server's refresh and service times.
 */
public class HomeSearchWordViewModel {
    private List<WordContent> contents;
    private int refreshTime;
    private int serviceTime;
    private int time;

    public List<WordContent> getContents() {
        return contents;
    }

    public void setContents(List<WordContent> contents) {
        this.contents = contents;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * One hot word and where a click on it goes.
     */
    public static class WordContent {
        private String name;
        private String jumpType;
        private String jump;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }
}

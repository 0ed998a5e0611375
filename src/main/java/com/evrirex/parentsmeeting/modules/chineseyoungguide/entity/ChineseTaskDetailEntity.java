package com.evrirex.parentsmeeting.modules.chineseyoungguide.entity;

import java.util.List;

/**
 * 一讲的内容：资源包、开头与结尾视频、背景音乐（可有多首，录音时随机取一首）、各个景点（跟读内容），以及资源包解压后的本地目录
 * 由 fastjson 按接口字段名解析
 */
public class ChineseTaskDetailEntity {

    private String resource_package;
    private String fistVideo;
    private String endVideo;
    private List<String> bgmusic;
    private List<AttractionsBean> attractions;
    private String resPath;

    public String getResource_package() {
        return resource_package;
    }

    public void setResource_package(String resource_package) {
        this.resource_package = resource_package;
    }

    public String getFistVideo() {
        return fistVideo;
    }

    public void setFistVideo(String fistVideo) {
        this.fistVideo = fistVideo;
    }

    public String getEndVideo() {
        return endVideo;
    }

    public void setEndVideo(String endVideo) {
        this.endVideo = endVideo;
    }

    public List<String> getBgmusic() {
        return bgmusic;
    }

    public void setBgmusic(List<String> bgmusic) {
        this.bgmusic = bgmusic;
    }

    public List<AttractionsBean> getAttractions() {
        return attractions;
    }

    public void setAttractions(List<AttractionsBean> attractions) {
        this.attractions = attractions;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    /**
     * 一个景点：图片名、要读的字词与关键词（及新版本的字词与关键词），show_py 非 0 时用新版本
     */
    public static class AttractionsBean {

        private String pic_name;
        private String word;
        private List<String> keywords;
        private String new_word;
        private List<String> new_keywords;
        private int show_py;

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        public String getNew_word() {
            return new_word;
        }

        public void setNew_word(String new_word) {
            this.new_word = new_word;
        }

        public List<String> getNew_keywords() {
            return new_keywords;
        }

        public void setNew_keywords(List<String> new_keywords) {
            this.new_keywords = new_keywords;
        }

        public int getShow_py() {
            return show_py;
        }

        public void setShow_py(int show_py) {
            this.show_py = show_py;
        }
    }
}

package com.evrirex.parentsmeeting.modules.contentcenter.subject.model;

import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity;

import java.util.List;

/**
 * Album detail of the audio player: the album (its audios and images), whether the user
 * subscribed it (1 subscribed, 2 not) and the recommended albums with their title.
 */
public class AlbumInfoDataEntity {
    private AlbumInfoEntity albumInfo;
    private int subscribed;
    private RecommendEntity recommend;

    public AlbumInfoEntity getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfoEntity albumInfo) {
        this.albumInfo = albumInfo;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public RecommendEntity getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendEntity recommend) {
        this.recommend = recommend;
    }

    /**
     * The album: id, title, cover, player images and its audios; subscribed is copied from the answer.
     */
    public static class AlbumInfoEntity {
        private int id;
        private String title;
        private String cover;
        private String bigbg;
        private String audiobg;
        private String axle;
        private int subscribed;
        private List<AudioZoneCardEntity.AudioEntity> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBigbg() {
            return bigbg;
        }

        public void setBigbg(String bigbg) {
            this.bigbg = bigbg;
        }

        public String getAudiobg() {
            return audiobg;
        }

        public void setAudiobg(String audiobg) {
            this.audiobg = audiobg;
        }

        public String getAxle() {
            return axle;
        }

        public void setAxle(String axle) {
            this.axle = axle;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(int subscribed) {
            this.subscribed = subscribed;
        }

        public List<AudioZoneCardEntity.AudioEntity> getList() {
            return list;
        }

        public void setList(List<AudioZoneCardEntity.AudioEntity> list) {
            this.list = list;
        }
    }

    /**
     * Recommended albums: the section title and the albums.
     */
    public static class RecommendEntity {
        private String title;
        private List<ListEntity> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * One recommended album card and the audio it starts.
         */
        public static class ListEntity {
            private int id;
            private int albumId;
            private String albumTitle;
            private String channelId;
            private String columnId;
            private String title;
            private String desc;
            private String cover;
            private String url;
            private String gradualimg;
            private String bgimg;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAlbumId() {
                return albumId;
            }

            public void setAlbumId(int albumId) {
                this.albumId = albumId;
            }

            public String getAlbumTitle() {
                return albumTitle;
            }

            public void setAlbumTitle(String albumTitle) {
                this.albumTitle = albumTitle;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getColumnId() {
                return columnId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getGradualimg() {
                return gradualimg;
            }

            public void setGradualimg(String gradualimg) {
                this.gradualimg = gradualimg;
            }

            public String getBgimg() {
                return bgimg;
            }

            public void setBgimg(String bgimg) {
                this.bgimg = bgimg;
            }
        }
    }
}

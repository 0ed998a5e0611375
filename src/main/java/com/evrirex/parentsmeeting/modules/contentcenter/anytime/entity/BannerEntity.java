package com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity;

import java.util.List;
import java.util.Map;

/**
 * The recommend banner slot of the ask-anytime home page (resource slot data): a titled module
 * and its adverts, each with a picture, an address and its event ids and parameters.
 */
public class BannerEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private Module module;
        private List<AdvertsItem> adverts;

        public Module getModule() {
            return module;
        }

        public void setModule(Module module) {
            this.module = module;
        }

        public List<AdvertsItem> getAdverts() {
            return adverts;
        }

        public void setAdverts(List<AdvertsItem> adverts) {
            this.adverts = adverts;
        }

        public static class Module {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

        public static class AdvertsItem {
            private ContentItem content;
            private LogMsg logMsg;

            public ContentItem getContent() {
                return content;
            }

            public void setContent(ContentItem content) {
                this.content = content;
            }

            public LogMsg getLogMsg() {
                return logMsg;
            }

            public void setLogMsg(LogMsg logMsg) {
                this.logMsg = logMsg;
            }

            public static class ContentItem {
                private String img_url;
                private String url;

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

            }
        }

        public static class LogMsg {
            private String clickId;
            private String showId;
            private Map clickBusinessInfo;
            private Map showBusinessInfo;

            public String getClickId() {
                return clickId;
            }

            public void setClickId(String clickId) {
                this.clickId = clickId;
            }

            public String getShowId() {
                return showId;
            }

            public void setShowId(String showId) {
                this.showId = showId;
            }

            public Map getClickBusinessInfo() {
                return clickBusinessInfo;
            }

            public void setClickBusinessInfo(Map clickBusinessInfo) {
                this.clickBusinessInfo = clickBusinessInfo;
            }

            public Map getShowBusinessInfo() {
                return showBusinessInfo;
            }

            public void setShowBusinessInfo(Map showBusinessInfo) {
                this.showBusinessInfo = showBusinessInfo;
            }

        }
    }
}

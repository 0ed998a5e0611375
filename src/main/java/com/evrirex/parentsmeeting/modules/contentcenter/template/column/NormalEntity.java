package com.evrirex.parentsmeeting.modules.contentcenter.template.column;

import com.evrirex.common.entity.MomentEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.List;

/**
 * Data ("itemMsg") of a content card: what it shows, its author, its place in a group and, for
 * a live card, the stream to play.
 */
public class NormalEntity implements Serializable {
    private ContentMsg contentMsg;
    private AuthorMsg authorMsg;
    private LogMsg logMsg;
    /** Place of the card among parallel cards: 1 left, otherwise right. */
    private int location;
    private String itemId;
    private String liveId;
    private String creatorId;
    private String businessType;
    private String title;
    private String image;
    private String width;
    private String height;
    private String styleType;
    private String feedBackUrl;
    private boolean showTopAndBottomMargin;
    private String liveUrl;
    private int liveProtocol;
    private LiveArea liveArea;
    private boolean playing;
    private boolean callReplay;

    public ContentMsg getContentMsg() {
        return contentMsg;
    }

    public AuthorMsg getAuthorMsg() {
        return authorMsg;
    }

    public LogMsg getLogMsg() {
        return logMsg;
    }

    public int getLocation() {
        return location;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getStyleType() {
        return styleType;
    }

    public String getFeedBackUrl() {
        return feedBackUrl;
    }

    public boolean isShowTopAndBottomMargin() {
        return showTopAndBottomMargin;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public int getLiveProtocol() {
        return liveProtocol;
    }

    public LiveArea getLiveArea() {
        return liveArea;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isCallReplay() {
        return callReplay;
    }

    public static class ContentMsg implements Serializable {
        private String title;
        private String secTitle;
        private String content;
        private String courseName;
        private String subject;
        private String knowledgeTag;
        private String tagInfo;
        private String recText;
        private String liveNum;
        private String duration;
        private String commentCount;
        private String viewCount;
        private String price;
        private String teacherAvatar;
        private String[] imageList;
        private List<MomentEntity.Topic> topicList;
        private ReaderInfoEntity readerInfo;
        public List<TeacherRankEntity> creatorList;

        public String getTitle() {
            return title;
        }

        public String getSecTitle() {
            return secTitle;
        }

        public String getContent() {
            return content;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSubject() {
            return subject;
        }

        public String getKnowledgeTag() {
            return knowledgeTag;
        }

        public String getTagInfo() {
            return tagInfo;
        }

        public String getRecText() {
            return recText;
        }

        public String getLiveNum() {
            return liveNum;
        }

        public String getDuration() {
            return duration;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getViewCount() {
            return viewCount;
        }

        public String getPrice() {
            return price;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public String[] getImageList() {
            return imageList;
        }

        public List<MomentEntity.Topic> getTopicList() {
            return topicList;
        }

        public ReaderInfoEntity getReaderInfo() {
            return readerInfo;
        }
    }

    public static class AuthorMsg implements Serializable {
        private String creatorId;
        private String creatorName;
        private String creatorAvatar;
        private String creatorIntroduction;

        public String getCreatorId() {
            return creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public String getCreatorIntroduction() {
            return creatorIntroduction;
        }
    }

    /**
     * Bury ids of an ad card, with the business info sent along (as JSON text).
     */
    public static class LogMsg implements Serializable {
        private String clickId;
        private String showId;
        private JsonObject clickBusinessInfo;
        private JsonObject showBusinessInfo;

        private static final ObjectStreamField[] serialPersistentFields = {
                new ObjectStreamField("clickId", String.class),
                new ObjectStreamField("showId", String.class),
                new ObjectStreamField("clickBusinessInfo", String.class),
                new ObjectStreamField("showBusinessInfo", String.class)
        };

        private void writeObject(ObjectOutputStream out) throws IOException {
            ObjectOutputStream.PutField fields = out.putFields();
            fields.put("clickId", clickId);
            fields.put("showId", showId);
            fields.put("clickBusinessInfo",
                    clickBusinessInfo == null ? null : clickBusinessInfo.toString());
            fields.put("showBusinessInfo",
                    showBusinessInfo == null ? null : showBusinessInfo.toString());
            out.writeFields();
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            ObjectInputStream.GetField fields = in.readFields();
            clickId = (String) fields.get("clickId", null);
            showId = (String) fields.get("showId", null);
            clickBusinessInfo = parseJson((String) fields.get("clickBusinessInfo", null));
            showBusinessInfo = parseJson((String) fields.get("showBusinessInfo", null));
        }

        private static JsonObject parseJson(String text) {
            return text == null ? null : new JsonParser().parse(text).getAsJsonObject();
        }

        public String getClickId() {
            return clickId;
        }

        public String getShowId() {
            return showId;
        }

        public JsonObject getClickBusinessInfo() {
            return clickBusinessInfo;
        }

        public JsonObject getShowBusinessInfo() {
            return showBusinessInfo;
        }
    }

    /**
     * Where the live picture sits in the card's cover, as fractions given as text.
     */
    public static class LiveArea implements Serializable {
        private String x;
        private String y;
        private String w;
        private String h;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getW() {
            return w;
        }

        public String getH() {
            return h;
        }
    }

    public static class ReaderInfoEntity implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class TeacherRankEntity implements Serializable {
        private String creatorName;
        private String creatorAvatar;

        public String getCreatorName() {
            return creatorName;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }
    }

    public static class StuAvatarItem implements Serializable {
        private String name;
        private String avatar;
        private String content;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }
    }
}

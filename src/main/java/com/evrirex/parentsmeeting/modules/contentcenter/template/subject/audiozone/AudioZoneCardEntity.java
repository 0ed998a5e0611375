package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 音频专区 card: the widget tip header and a list of albums, each with its audios. The parser copies
 * each album's id, channel and column onto its audios.
 */
public class AudioZoneCardEntity extends TemplateEntity {
    private WidgetTipEntity headerMsg;
    private List<ItemEntity> itemList;

    public WidgetTipEntity getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(WidgetTipEntity headerMsg) {
        this.headerMsg = headerMsg;
    }

    public List<ItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemEntity> itemList) {
        this.itemList = itemList;
    }

    public static class ItemEntity extends BuryParameterBean {
        private ItemMsgEntity itemMsg;

        public ItemMsgEntity getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsgEntity itemMsg) {
            this.itemMsg = itemMsg;
        }
    }

    public static class ItemMsgEntity implements Serializable {
        private int id;
        private String title;
        private String channelId;
        private String columnId;
        private int subscribed;
        private List<AudioEntity> list;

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

        public int getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(int subscribed) {
            this.subscribed = subscribed;
        }

        public List<AudioEntity> getList() {
            return list;
        }

        public void setList(List<AudioEntity> list) {
            this.list = list;
        }
    }

    public static class AudioEntity extends BuryParameterBean implements Parcelable {
        private String id;
        private String title;
        private String desc;
        private String cover;
        private String bgimg;
        private String gradualimg;
        private String url;
        private int albumId;
        private String channelId;
        private String columnId;
        private int subStatus;

        public AudioEntity() {
        }

        /**
         * Parcelled for the play list dialog's arguments: the audio's fields and its bury ids and
         * parameters.
         */
        protected AudioEntity(Parcel in) {
            id = in.readString();
            title = in.readString();
            desc = in.readString();
            cover = in.readString();
            bgimg = in.readString();
            gradualimg = in.readString();
            url = in.readString();
            albumId = in.readInt();
            channelId = in.readString();
            columnId = in.readString();
            subStatus = in.readInt();
            setClickId(in.readString());
            setShowId(in.readString());
            setPublicParameter(in.readHashMap(getClass().getClassLoader()));
            setClickParameter(in.readHashMap(getClass().getClassLoader()));
            setShowParameter(in.readHashMap(getClass().getClassLoader()));
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(cover);
            dest.writeString(bgimg);
            dest.writeString(gradualimg);
            dest.writeString(url);
            dest.writeInt(albumId);
            dest.writeString(channelId);
            dest.writeString(columnId);
            dest.writeInt(subStatus);
            dest.writeString(getClickId());
            dest.writeString(getShowId());
            dest.writeMap(getPublicParameter());
            dest.writeMap(getClickParameter());
            dest.writeMap(getShowParameter());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AudioEntity> CREATOR = new Creator<AudioEntity>() {
            @Override
            public AudioEntity createFromParcel(Parcel in) {
                return new AudioEntity(in);
            }

            @Override
            public AudioEntity[] newArray(int size) {
                return new AudioEntity[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getBgimg() {
            return bgimg;
        }

        public void setBgimg(String bgimg) {
            this.bgimg = bgimg;
        }

        public String getGradualimg() {
            return gradualimg;
        }

        public void setGradualimg(String gradualimg) {
            this.gradualimg = gradualimg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getAlbumId() {
            return albumId;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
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

        public int getSubStatus() {
            return subStatus;
        }

        public void setSubStatus(int subStatus) {
            this.subStatus = subStatus;
        }
    }
}

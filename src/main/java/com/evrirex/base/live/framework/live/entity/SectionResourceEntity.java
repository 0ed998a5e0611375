/*
 * Describes one section's resource: type, category, word list, url, protocol, fid, package config,
 * an integer list and metadata events. Four getters fill a missing value from the first metadata
 * event and cache it in its field: category from its ircType, videoIds by parsing its videoIds
 * JSON object with Gson, words from its words array, and beginTime from the metadata of the
 * question video inside videoIds. A value still unset is looked up again on each call, but once
 * set it no longer follows changes to metadata.
 */
package com.evrirex.base.live.framework.live.entity;

import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.common.util.GsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionResourceEntity {
    private int type;
    private int category;
    private String[] words;
    private String url;
    private String protocol;
    private String fid;
    private String pkgConf;
    private List<Integer> list;
    List<MetaDataEvent> metadata;
    private VideoIdsEntry videoIds;
    private long beginTime;

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<MetaDataEvent> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<MetaDataEvent> metadata) {
        this.metadata = metadata;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * category未设置时,取metadata第一项的ircType
     */
    public int getCategory() {
        // Zero or below counts as unset; e.g. category 0 with a first event whose ircType is 5
        // becomes 5 and stays 5 on later calls. Only the first event is read.
        if (category <= 0) {
            if (metadata != null && metadata.size() > 0) {
                MetaDataEvent metaDataEvent = metadata.get(0);
                if (metaDataEvent != null) {
                    category = metaDataEvent.getIrcType();
                }
            }
        }
        return category;
    }

    public long getBeginTime() {
        // Goes through getVideoIds, so this call can also parse and cache videoIds.
        if (beginTime <= 0) {
            VideoIdsEntry videoIds = getVideoIds();
            if (videoIds != null) {
                VideoIdsEntry.QuesVideo quesVideo = videoIds.getQuesVideo();
                if (quesVideo != null) {
                    MetaDataEvent metadata = quesVideo.getMetadata();
                    if (metadata != null) {
                        beginTime = metadata.getBeginTime();
                    }
                }
            }
        }
        return beginTime;
    }

    public VideoIdsEntry getVideoIds() {
        try {
            // Parsed once; after that the cached object is returned and metadata is not read
            // again.
            if (videoIds == null) {
                if (metadata != null && metadata.size() > 0) {
                    MetaDataEvent metaDataEvent = metadata.get(0);
                    if (metaDataEvent != null) {
                        JSONObject jsonObject = metaDataEvent.getJSONObject();
                        if (jsonObject != null) {
                            JSONObject videoIdsObj = jsonObject.optJSONObject("videoIds");
                            if (videoIdsObj != null) {
                                videoIds = GsonUtils.fromJson(videoIdsObj.toString(), VideoIdsEntry.class);
                            }
                        }

                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoIds;
    }

    public String[] getWords() {
        try {
            if (words == null) {
                if (metadata != null && metadata.size() > 0) {
                    MetaDataEvent metaDataEvent = metadata.get(0);
                    if (metaDataEvent != null) {
                        JSONObject jsonObject = metaDataEvent.getJSONObject();
                        if (jsonObject != null) {
                            JSONArray wordsArr = jsonObject.optJSONArray("words");
                            // A missing or empty array leaves words null, so the lookup repeats on
                            // the next call.
                            if (wordsArr != null && wordsArr.length() > 0) {
                                words = new String[wordsArr.length()];
                                for (int j = 0; j < wordsArr.length(); j++) {
                                    // optString turns non-string elements into text, so the array
                                    // may hold numbers written as strings.
                                    words[j] = wordsArr.optString(j);
                                }
                            }
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return words;
    }

    public String getPkgConf() {
        return pkgConf;
    }

    public void setPkgConf(String pkgConf) {
        this.pkgConf = pkgConf;
    }
}

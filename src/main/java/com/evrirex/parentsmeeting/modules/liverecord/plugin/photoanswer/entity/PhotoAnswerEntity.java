package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity;

/**
 * A photo-answer question as the live message gives it: example picture and audio, interaction id
 * and name, and the community link shown after answering.
 */
public class PhotoAnswerEntity {
    private String picUrl;
    private String voiceUrl;
    private String interactionId;
    private String name;
    private String communityLinkUrl;
    private String communityLinkText;
    private String communitySyncCommunityText;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommunityLinkUrl() {
        return communityLinkUrl;
    }

    public void setCommunityLinkUrl(String communityLinkUrl) {
        this.communityLinkUrl = communityLinkUrl;
    }

    public String getCommunityLinkText() {
        return communityLinkText;
    }

    public void setCommunityLinkText(String communityLinkText) {
        this.communityLinkText = communityLinkText;
    }

    public String getCommunitySyncCommunityText() {
        return communitySyncCommunityText;
    }

    public void setCommunitySyncCommunityText(String communitySyncCommunityText) {
        this.communitySyncCommunityText = communitySyncCommunityText;
    }
}

package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity;

import java.util.List;

/**
 * Topic shown above a work list: its name, pictures, number of works and the avatars of users
 * who took part. A topic id of "0" means no topic.
 */
public class ThemeTopicInfoEntity {

    public String topicId;

    public String topicName;

    public String headDiagram; // header picture

    public String attachedDiagram; // attached picture

    public String workNum; // number of works

    public String detailUrl;

    public List<String> topicRelationWorkUserList;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getHeadDiagram() {
        return headDiagram;
    }

    public String getAttachedDiagram() {
        return attachedDiagram;
    }

    public String getWorkNum() {
        return workNum;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public List<String> getTopicRelationWorkUserList() {
        return topicRelationWorkUserList;
    }
}

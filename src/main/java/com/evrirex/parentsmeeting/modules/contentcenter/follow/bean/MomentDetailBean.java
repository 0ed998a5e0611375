package com.evrirex.parentsmeeting.modules.contentcenter.follow.bean;

import com.evrirex.common.entity.LikeEntity;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.contentcommon.view.exercise.bean.ExerciseCardBean;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one moment (friends-circle post): creator, text with topics, images, like, share,
 * reader audio, morning-read study card, recommended sections, knowledge card and questions.
 * error and msg are set locally when the request fails.
 */
public class MomentDetailBean implements Serializable {
    private boolean isOnline;
    private String requestItemId;
    private String title;
    private List<MomentEntity.Topic> topics;
    private List<String> imageList;
    private List<String> largeImageList;
    private CreatorInfoBean creatorInfo;
    private LikeEntity like;
    private int replyCount;
    private SharedBean shareMsg;
    private ReaderInfoBean readerInfo;
    private StudyInfoBean studyInfoBean;
    private StrategyRecommendBean strategyRecommend;
    private KnowledgeNebulaBean knowledgeNebulaBean;
    private String hasQuestion;
    private ExerciseCardBean question;
    private boolean error;
    private String msg;

    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getRequestItemId() {
        return requestItemId;
    }

    public void setRequestItemId(String requestItemId) {
        this.requestItemId = requestItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MomentEntity.Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<MomentEntity.Topic> topics) {
        this.topics = topics;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<String> getLargeImageList() {
        return largeImageList;
    }

    public void setLargeImageList(List<String> largeImageList) {
        this.largeImageList = largeImageList;
    }

    public CreatorInfoBean getCreatorInfo() {
        return creatorInfo;
    }

    public void setCreatorInfo(CreatorInfoBean creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public LikeEntity getLike() {
        return like;
    }

    public void setLike(LikeEntity like) {
        this.like = like;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public SharedBean getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(SharedBean shareMsg) {
        this.shareMsg = shareMsg;
    }

    public ReaderInfoBean getReaderInfo() {
        return readerInfo;
    }

    public void setReaderInfo(ReaderInfoBean readerInfo) {
        this.readerInfo = readerInfo;
    }

    public StudyInfoBean getStudyInfoBean() {
        return studyInfoBean;
    }

    public void setStudyInfoBean(StudyInfoBean studyInfoBean) {
        this.studyInfoBean = studyInfoBean;
    }

    public StrategyRecommendBean getStrategyRecommend() {
        return strategyRecommend;
    }

    public void setStrategyRecommend(StrategyRecommendBean strategyRecommend) {
        this.strategyRecommend = strategyRecommend;
    }

    public KnowledgeNebulaBean getKnowledgeNebulaBean() {
        return knowledgeNebulaBean;
    }

    public void setKnowledgeNebulaBean(KnowledgeNebulaBean knowledgeNebulaBean) {
        this.knowledgeNebulaBean = knowledgeNebulaBean;
    }

    public String getHasQuestion() {
        return hasQuestion;
    }

    public void setHasQuestion(String hasQuestion) {
        this.hasQuestion = hasQuestion;
    }

    public ExerciseCardBean getQuestion() {
        return question;
    }

    public void setQuestion(ExerciseCardBean question) {
        this.question = question;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The moment's creators; the first entry is the author.
     */
    public static class CreatorInfoBean implements Serializable {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One creator: name, avatar, fans count, follow state (1 followed, 0 not) and jump.
         */
        public static class ListsBean implements Serializable {
            private int creatorId;
            private String creatorName;
            private String creatorAvatar;
            private String fansNum;
            private int isFollowed;
            private ItemJumpMsgBean itemJumpMsg;

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }

            public String getCreatorAvatar() {
                return creatorAvatar;
            }

            public void setCreatorAvatar(String creatorAvatar) {
                this.creatorAvatar = creatorAvatar;
            }

            public String getFansNum() {
                return fansNum;
            }

            public void setFansNum(String fansNum) {
                this.fansNum = fansNum;
            }

            public int getIsFollowed() {
                return isFollowed;
            }

            public void setIsFollowed(int isFollowed) {
                this.isFollowed = isFollowed;
            }

            public ItemJumpMsgBean getItemJumpMsg() {
                return itemJumpMsg;
            }

            public void setItemJumpMsg(ItemJumpMsgBean itemJumpMsg) {
                this.itemJumpMsg = itemJumpMsg;
            }

            /**
             * Where the creator's header leads.
             */
            public static class ItemJumpMsgBean implements Serializable {
                private String jumpUrl;

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }
            }
        }
    }

    /**
     * Share data of the moment.
     */
    public static class SharedBean implements Serializable {
        private String title;
        private String link;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Reader audio of the moment; read through its fields.
     */
    public static class ReaderInfoBean implements Serializable {
        public String title;
        public String author;
        public String reader;
        public String audioUrl;
    }

    /**
     * Morning-read study card: type, texts, study state (0 not studied), the scheme url and the next button.
     */
    public static class StudyInfoBean implements Serializable {
        private String title;
        private String text;
        private int isStudy;
        private String buttonTxt;
        private int type;
        private String url;
        private int relationType;
        private String toast;
        private NextButton nextButton;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getIsStudy() {
            return isStudy;
        }

        public void setIsStudy(int isStudy) {
            this.isStudy = isStudy;
        }

        public String getButtonTxt() {
            return buttonTxt;
        }

        public void setButtonTxt(String buttonTxt) {
            this.buttonTxt = buttonTxt;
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

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public NextButton getNextButton() {
            return nextButton;
        }

        public void setNextButton(NextButton nextButton) {
            this.nextButton = nextButton;
        }
    }

    /**
     * Recommended sections under the moment.
     */
    public static class StrategyRecommendBean implements Serializable {
        private String playName;
        private String traceId;
        private ArrayList<SectionBean> sectionList;

        public String getPlayName() {
            return playName;
        }

        public void setPlayName(String playName) {
            this.playName = playName;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public ArrayList<SectionBean> getSectionList() {
            return sectionList;
        }

        public void setSectionList(ArrayList<SectionBean> sectionList) {
            this.sectionList = sectionList;
        }

        /**
         * One recommended section: its item, jump url and content.
         */
        public static class SectionBean implements Serializable {
            private String itemId;
            private String jumpUrl;
            private ItemMsgBean itemMsg;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public ItemMsgBean getItemMsg() {
                return itemMsg;
            }

            public void setItemMsg(ItemMsgBean itemMsg) {
                this.itemMsg = itemMsg;
            }

            /**
             * Content of a recommended section.
             */
            public static class ItemMsgBean implements Serializable {
                private int businessType;
                private boolean friendsCircle;
                private AuthorMsgBean authorMsg;
                private ContentMsgBean contentMsg;

                public int getBusinessType() {
                    return businessType;
                }

                public void setBusinessType(int businessType) {
                    this.businessType = businessType;
                }

                public boolean isFriendsCircle() {
                    return friendsCircle;
                }

                public void setFriendsCircle(boolean friendsCircle) {
                    this.friendsCircle = friendsCircle;
                }

                public AuthorMsgBean getAuthorMsg() {
                    return authorMsg;
                }

                public void setAuthorMsg(AuthorMsgBean authorMsg) {
                    this.authorMsg = authorMsg;
                }

                public ContentMsgBean getContentMsg() {
                    return contentMsg;
                }

                public void setContentMsg(ContentMsgBean contentMsg) {
                    this.contentMsg = contentMsg;
                }

                /**
                 * Author of a recommended section.
                 */
                public static class AuthorMsgBean implements Serializable {
                    private String creatorName;
                    private String creatorAvatar;

                    public String getCreatorName() {
                        return creatorName;
                    }

                    public void setCreatorName(String creatorName) {
                        this.creatorName = creatorName;
                    }

                    public String getCreatorAvatar() {
                        return creatorAvatar;
                    }

                    public void setCreatorAvatar(String creatorAvatar) {
                        this.creatorAvatar = creatorAvatar;
                    }
                }

                /**
                 * Title, duration and cover of a recommended section.
                 */
                public static class ContentMsgBean implements Serializable {
                    private String title;
                    private String duration;
                    private String coverUrl;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getDuration() {
                        return duration;
                    }

                    public void setDuration(String duration) {
                        this.duration = duration;
                    }

                    public String getCoverUrl() {
                        return coverUrl;
                    }

                    public void setCoverUrl(String coverUrl) {
                        this.coverUrl = coverUrl;
                    }
                }
            }
        }
    }
}

/*
 * Holds the data for one local courseware page: a version used to decide whether to refresh it,
 * its interaction type, how its resources are packaged, interaction questions, speech text, a
 * voice test, creation and judging flags, a preview path, prefetch data and a list of material
 * resources. There is no behaviour beyond plain getters and setters, so any rule about which
 * fields matter for which source type lives in the code that fills and reads it. The nested
 * MaterialResourceEntity pairs a local file name with a network resource name and makes up the
 * page's material list.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.entity;

import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.VoiceTest;

import java.util.List;

/**
 * 本地课件pageEntity
 */
public class CourseWarePageEntity {
    /**
     * Fields are package-private, so code in this package can read or write them directly without
     * the accessors; unset ints stay 0.
     */
    int id;
    /**
     * 根据版本判断是否更新数据
     */
    int version;
    /**
     * 交互类型见 PageInteractType 字段
     */
    String pageInteractType;
    /**
     * 互动类型：1 无互动（不做在线教学，只做预加载） 2 一个文件打包资源 3 多个文件打包资源
     */
    int sourceType;
    /**
     * Text form, unlike the int sourceId below; nothing here parses it or checks it against
     * sourceType.
     */
    String sourceIds;
    /**
     * The setter stores the given list reference and the getter returns it as is, so a caller
     * editing the returned list changes this page's data; it stays null until set.
     */
    List<BigQuestionOneQuestionInfo> interactList;
    /**
     * Capitalised unlike the other fields; its setter parameter differs only in case, which is why
     * that assignment needs no this.
     */
    String SpeechContent;
    /**
     * sourceType=1:忽略sourceId
     * sourceType=2:打包压缩文件4；
     * sourceType=3:源文件id
     */
    int sourceId;
    VoiceTest voiceTest;
    /**
     * 判断当前资源是否可以创建（h5评分表情等）
     */
    int isCreate;
    /**
     * 是否有判题（点名3）
     */
    int isJudge;
    /**
     * 浏览模式下，为动态课件(网页课件),当作预览路径，中部预览解析
     */
    String previewPath;

    /**
     * 预加载资源，目前用于判断该页是否，需要预加载哪些资源
     */
    String prefetchJson;
    /**
     * Shared by reference in the same way as interactList, with no copy made in either direction.
     */
    List<MaterialResourceEntity>materialResourceList;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPageInteractType() {
        return pageInteractType;
    }

    public void setPageInteractType(String pageInteractType) {
        this.pageInteractType = pageInteractType;
    }

    public List<BigQuestionOneQuestionInfo> getInteractList() {
        return interactList;
    }

    public void setInteractList(List<BigQuestionOneQuestionInfo> interactList) {
        this.interactList = interactList;
    }

    public String getSpeechContent() {
        return SpeechContent;
    }

    public void setSpeechContent(String speechContent) {
        SpeechContent = speechContent;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public VoiceTest getVoiceTest() {
        return voiceTest;
    }

    public void setVoiceTest(VoiceTest voiceTest) {
        this.voiceTest = voiceTest;
    }

    public String getSourceIds() {
        return sourceIds;
    }

    public void setSourceIds(String sourceIds) {
        this.sourceIds = sourceIds;
    }

    public int getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(int isCreate) {
        this.isCreate = isCreate;
    }

    public int getIsJudge() {
        return isJudge;
    }

    public void setIsJudge(int isJudge) {
        this.isJudge = isJudge;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public String getPrefetchJson() {
        return prefetchJson;
    }

    public void setPrefetchJson(String prefetchJson) {
        this.prefetchJson = prefetchJson;
    }

    public List<MaterialResourceEntity> getMaterialResourceList() {
        return materialResourceList;
    }

    public void setMaterialResourceList(List<MaterialResourceEntity> materialResourceList) {
        this.materialResourceList = materialResourceList;
    }

    /**
     * The only constructor requires both names, and the setters can replace either one later.
     */
    public static class MaterialResourceEntity {
        /**
         * 本地资源文件名
         */
        String keyName;
        /**
         * 网络资源名
         */
        String valueName;

        public MaterialResourceEntity(String keyName, String valueName) {
            this.keyName = keyName;
            this.valueName = valueName;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }
    }


}

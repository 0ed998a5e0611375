/*
 * Holds one question that appears during video playback and carries it between Android components
 * through a Parcel. The question's metadata, timing fields, type codes, voice and H5 settings,
 * difficulty feedback and answer slots travel together in it. Most members only store and return a
 * value. getAnswerEntityLst creates empty answer slots on first use, and getChoiceType turns an
 * empty choice type into "1". The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and CREATOR routes unmarshalling through that constructor.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.common.entity.AnswerEntity;
import com.evrirex.common.entity.BaseVideoQuestionEntity;
import com.evrirex.common.entity.EnglishH5Entity;
import com.evrirex.common.entity.ReleaseedInfos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides getvQuestionID, getvBlankSize and getAnswerEntityLst from BaseVideoQuestionEntity, so
 * code that holds the base type still reads this class's own fields for those three values.
 */
public class VideoQuestionEntity extends BaseVideoQuestionEntity {

    /**
     * Starts as an empty string rather than null, so getSrcType returns "" until a setter or the
     * Parcel constructor replaces it.
     */
    private String srcType = "";
    /**
     * Defaults to "1", and getChoiceType also maps "" back to "1". Only the value "2" makes
     * getAnswerEntityLst create answer slots. A null passed to the setter is returned unchanged,
     * because only the empty string is normalized.
     */
    private String choiceType = "1";
    /**
     * Sets how many blank AnswerEntity objects editShowQuestion appends. A value of zero or less
     * appends none, and the answer list then stays empty.
     */
    private int questionNum;//多选题小题数目
    private int questionIndex;//拆题作答，第几题
    private boolean isClick;
    private String h5Play_url;
    /**
     * Created eagerly so that getEnglishH5Play_url, setEnglishH5Play_url, setNewArtsCourseware and
     * isNewArtsH5Courseware can delegate to it without a null check. The Parcel constructor
     * replaces it with whatever readParcelable returns.
     */
    private EnglishH5Entity englishH5Entity = new EnglishH5Entity();//英文的数据
    private boolean isH5 = false;//是不是H5交互
    /**
     * Starts empty so getAnswerEntityLst can fill it on first access. Pass setAnswerEntityLst a
     * list, not null, because getAnswerEntityLst calls isEmpty on this field directly.
     */
    private List<AnswerEntity> answerEntityLst = new ArrayList<>();

    private  String isAllow42;//是否需要语音识别题

    private  String speechContent;//语音识别题 发送的文本

    private int estimatedTime;//语音识别题 预估耗时
    private String url;  //音频地址  或者   h5页面地址 如果时h5页面需要去拼接一些东西
    private int timer; //语音题 倒计时
    /**
     * Starts as an empty list and round-trips through writeTypedList and createTypedArrayList
     * using ReleaseedInfos.CREATOR.
     */
    private List<ReleaseedInfos> releaseInfos = new ArrayList<>();
    /**
     * Stored as a raw string and passed through the Parcel unparsed, like releasedPageInfos and
     * orgDataStr below.
     */
    private String courseExtInfo;

    private String releasedPageInfos;

    private String orgDataStr;//练习题组的原始数据
    private String mAnswer;
    private String nonce;
    /**
     * packageId, courseWareId and packageAttr are plain values that survive parceling near the end
     * of the write order.
     */
    private int packageId;
    private int courseWareId;
    private String packageAttr;

    private String roles;
    private int interactType;//语音交互题主观交互类型   1、单词跟读 2、选择题

    public int getIsupload() {
        return isupload;
    }

    /**
     * 是否已上传
     */
    private int isupload;
    /**
     * recordTime and answerTime are marshalled as ints right after isupload, and that order must
     * stay the same in both Parcel methods.
     */
    private int recordTime;
    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    /**
     * 录音和透传形成的回答时间差
     */
    private int answerTime;
    public void setIsupload(int isupload) {
        this.isupload = isupload;
    }
    /**
     * The only long field, so it needs writeLong and readLong at matching positions. Swapping
     * either call for an int variant would shift every field read after it.
     */
    private long timePoint;
    public long getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(long timePoint) {
        this.timePoint = timePoint;
    }

    public String getCourseExtInfo() {
        return courseExtInfo;
    }

    public void setCourseExtInfo(String courseExtInfo) {
        this.courseExtInfo = courseExtInfo;
    }

    public String getReleasedPageInfos() {
        return releasedPageInfos;
    }

    public void setReleasedPageInfos(String releasedPageInfos) {
        this.releasedPageInfos = releasedPageInfos;
    }

    private String underStandDifficultyTitle;//易难度评语
    /**
     * Written with writeSerializable, so its keys and values must stay serializable Strings. A
     * null map is written and read back as null.
     */
    private HashMap<String, String> underStandDifficulty;//易难度表情
    public String getUnderStandDifficultyTitle() {
        return underStandDifficultyTitle;
    }

    public void setUnderStandDifficultyTitle(String underStandDifficultyTitle) {
        this.underStandDifficultyTitle = underStandDifficultyTitle;
    }

    public HashMap<String, String> getUnderStandDifficulty() {
        return underStandDifficulty;
    }

    public void setUnderStandDifficulty(HashMap<String, String> underStandDifficulty) {
        this.underStandDifficulty = underStandDifficulty;
    }

    public List<ReleaseedInfos> getReleaseInfos() {
        return releaseInfos;
    }

    public void setReleaseInfos(List<ReleaseedInfos> releaseInfos) {
        this.releaseInfos = releaseInfos;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Has a setter and is written to the Parcel second, right after roles.
     */
    private int index;
    private int category;
    private int begintime;
    private int endtime;
    private String date;
    private int hasImgUrl;
    private int hasHtmlUrl;
    private String contentType;//1:插题,2:答题卡
    private String orderName;
    private int moduleId;
    private String name;
    private String htmlUrl;
    private String type;//题型   2 : 单选   9:多选   4:判断   8:填空 6:语音  12:互动语音识别题
    private String canPublish;
    private String content;//题干内容 。type 6:语音题  存的是语音评测 关键词
    private String audio;//type 6:语音题  存的是要传给js的语音音频地址
    private String answer;
    private String testAnswer;
    private int num;
    private int status;
    private String vSectionID;
    private String vQuestionID;
    private int vQuestionInsretTime;
    private String vQuestionTitle;
    private int vEndTime;
    /**
     * getAnswerEntityLst compares this field with the string "8" to decide whether to create empty
     * answer slots.
     */
    private String vQuestionType;//1           24表示填空 48 表示加试
    private String vQuestionResourcesURL;
    private String vQuestionAnswer;
    private int vQuestionInvisiable;
    private int viewType;
    private int vBlankSize;//空格大小
    private int vCategory;//1 试题 2.知识点
    private boolean isAnswered;//答题卡用的 是否已经答过本题
    private String answerDay;//哪一天的答题卡

    /**
     * 语音评测类型 工具栏识别题有
     */
    private String isVoice;
    private String voiceQuestiontype;
    private String assess_ref;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getBegintime() {
        return begintime;
    }

    public void setBegintime(int begintime) {
        this.begintime = begintime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public int getHasImgUrl() {
        return hasImgUrl;
    }

    public void setHasImgUrl(int hasImgUrl) {
        this.hasImgUrl = hasImgUrl;
    }

    public int getHasHtmlUrl() {
        return hasHtmlUrl;
    }

    public void setHasHtmlUrl(int hasHtmlUrl) {
        this.hasHtmlUrl = hasHtmlUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCanPublish() {
        return canPublish;
    }

    public void setCanPublish(String canPublish) {
        this.canPublish = canPublish;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTestAnswer() {
        return testAnswer;
    }

    public void setTestAnswer(String testAnswer) {
        this.testAnswer = testAnswer;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getvSectionID() {
        return vSectionID;
    }

    public void setvSectionID(String vSectionID) {
        this.vSectionID = vSectionID;
    }

    /**
     * Returns this subclass's own vQuestionID field in place of the base class's implementation.
     */
    @Override
    public String getvQuestionID() {
        return vQuestionID;
    }

    public void setvQuestionID(String vQuestionID) {
        this.vQuestionID = vQuestionID;
    }

    public int getvQuestionInsretTime() {
        return vQuestionInsretTime;
    }

    public void setvQuestionInsretTime(int vQuestionInsretTime) {
        this.vQuestionInsretTime = vQuestionInsretTime;
    }

    public String getvQuestionTitle() {
        return vQuestionTitle;
    }

    public void setvQuestionTitle(String vQuestionTitle) {
        this.vQuestionTitle = vQuestionTitle;
    }

    public String getvQuestionResourcesURL() {
        return vQuestionResourcesURL;
    }

    public void setvQuestionResourcesURL(String vQuestionResourcesURL) {
        this.vQuestionResourcesURL = vQuestionResourcesURL;
    }

    public String getvQuestionAnswer() {
        return vQuestionAnswer;
    }

    public void setvQuestionAnswer(String vQuestionAnswer) {
        this.vQuestionAnswer = vQuestionAnswer;
    }

    public int getvQuestionInvisiable() {
        return vQuestionInvisiable;
    }

    public void setvQuestionInvisiable(int vQuestionInvisiable) {
        this.vQuestionInvisiable = vQuestionInvisiable;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    public int getvEndTime() {
        return vEndTime;
    }

    public void setvEndTime(int vEndTime) {
        this.vEndTime = vEndTime;
    }

    public String getvQuestionType() {
        return vQuestionType;
    }

    public void setvQuestionType(String vQuestionType) {
        this.vQuestionType = vQuestionType;
    }

    /**
     * Returns this class's vBlankSize, which the Parcel carries as an int.
     */
    @Override
    public int getvBlankSize() {
        return vBlankSize;
    }

    public void setvBlankSize(int vBlankSize) {
        this.vBlankSize = vBlankSize;
    }


    public String getIsVoice() {
        return isVoice;
    }

    public void setIsVoice(String isVoice) {
        this.isVoice = isVoice;
    }

    public String getVoiceQuestiontype() {
        return voiceQuestiontype;
    }

    public void setVoiceQuestiontype(String voiceQuestiontype) {
        this.voiceQuestiontype = voiceQuestiontype;
    }

    public String getAssess_ref() {
        return assess_ref;
    }

    public void setAssess_ref(String assess_ref) {
        this.assess_ref = assess_ref;
    }

    /**
     * Returns the live list field, not a copy, so callers that add to or clear it change this
     * entity. When the list is empty and the question matches one of the two conditions,
     * editShowQuestion first appends questionNum blank entries. For example, with vQuestionType
     * "8", questionNum 3 and an empty list, the first call returns three new AnswerEntity objects.
     * Later calls see a non-empty list and add nothing. With questionNum 0 the list stays empty,
     * and every call repeats the check.
     */
    @Override
    public List<AnswerEntity> getAnswerEntityLst() {
        // The emptiness guard keeps repeated calls from adding duplicate slots, and it keeps a
        // list set from outside or restored from a Parcel from being padded.
        if (answerEntityLst.isEmpty()) {
            // The fill-in case is tested first. Both branches do the same thing, so a question
            // matching either condition gets the same slots.
            if ("8".equals(getvQuestionType())) {//填空
                editShowQuestion();
            } else if ("2".equals(getChoiceType())) {
                editShowQuestion();
            }
        }
        return answerEntityLst;
    }

    public void setAnswerEntityLst(List<AnswerEntity> answerEntityLst) {
        this.answerEntityLst = answerEntityLst;
    }

    public int getvCategory() {
        return vCategory;
    }

    public void setvCategory(int vCategory) {
        this.vCategory = vCategory;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public String getAnswerDay() {
        return answerDay;
    }

    public void setAnswerDay(String answerDay) {
        this.answerDay = answerDay;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    /**
     * Writes the normalized "1" back into the field, so the next writeToParcel sends "1" instead
     * of "".
     */
    public String getChoiceType() {
        if ("".equals(choiceType)) {
            choiceType = "1";
        }
        return choiceType;
    }

    public void setChoiceType(String choiceType) {
        this.choiceType = choiceType;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    /**
     * Appends to the existing list and never clears it. Its only caller runs it on an empty list,
     * so the list ends up holding exactly questionNum entries, each a freshly constructed
     * AnswerEntity.
     */
    private void editShowQuestion() {
        // Reads the count through the getter, and the local variable shadows the field of the same
        // name.
        int questionNum = getQuestionNum();
        for (int i = 0; i < questionNum; i++) {
            AnswerEntity answerEntity = new AnswerEntity();
            answerEntityLst.add(answerEntity);
        }
    }



    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getH5Play_url() {
        return h5Play_url;
    }

    public void setH5Play_url(String h5Play_url) {
        this.h5Play_url = h5Play_url;
    }

    /**
     * Reads the URL from englishH5Entity, not from h5Play_url, so the two URLs are kept
     * separately.
     */
    public String getEnglishH5Play_url() {
        return englishH5Entity.getUrl();
    }

    /**
     * Stores the value inside englishH5Entity, leaving h5Play_url untouched.
     */
    public void setEnglishH5Play_url(String h5Play_url) {
        englishH5Entity.setUrl(h5Play_url);
    }

    public EnglishH5Entity getEnglishH5Entity() {
        return englishH5Entity;
    }

    public boolean isH5() {
        return isH5;
    }

    public void setH5(boolean h5) {
        isH5 = h5;
    }

    public String getIsAllow42() {
        return isAllow42;
    }

    public void setIsAllow42(String isAllow42) {
        this.isAllow42 = isAllow42;
    }

    public String getSpeechContent() {
        return speechContent;
    }

    public void setSpeechContent(String speechContent) {
        this.speechContent = speechContent;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public int getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(int estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRoles(String roles){
        this.roles = roles;
    }

    public String getRoles(){
        return roles;
    }

    /**
     * Stores the flag only inside englishH5Entity, so it reaches the Parcel through
     * writeParcelable rather than as a field of this class.
     */
    public void setNewArtsCourseware(boolean newH5Course) {
        englishH5Entity.setArtsNewH5Courseware(newH5Course);
    }

    public boolean isNewArtsH5Courseware() {
        return englishH5Entity.isArtsNewH5Courseware();
    }

    public void setOrgDataStr(String orgDataStr) {
        this.orgDataStr = orgDataStr;
    }

    public String getOrgDataStr() {
        return orgDataStr;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(int courseWareId) {
        this.courseWareId = courseWareId;
    }

    public String getPackageAttr() {
        return packageAttr;
    }

    public void setPackageAttr(String packageAttr) {
        this.packageAttr = packageAttr;
    }

    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    /**
     * Puts vCategory in front of the base class's string so log output shows whether the entry is
     * a question or a knowledge point.
     */
    @Override
    public String toString() {
        return vCategory + " " + super.toString();
    }

    /**
     * Used for normal construction from question data. Fields keep their declared defaults,
     * including choiceType "1" and the empty lists.
     */
    public VideoQuestionEntity() {
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel. A
     * missing, extra or reordered call shifts every later value and corrupts or fails the
     * unmarshal. A new field therefore has to be added at the same position in both methods.
     */
    protected VideoQuestionEntity(Parcel in) {
        roles = in.readString();
        index = in.readInt();
        vSectionID = in.readString();
        vQuestionID = in.readString();
        vQuestionInsretTime = in.readInt();
        timePoint = in.readLong();
        vQuestionTitle = in.readString();
        vEndTime = in.readInt();
        vQuestionType = in.readString();
        vQuestionResourcesURL = in.readString();
        vQuestionAnswer = in.readString();
        vQuestionInvisiable = in.readInt();
        viewType = in.readInt();
        vBlankSize = in.readInt();
        vCategory = in.readInt();
        // Booleans travel as a single byte, and any nonzero byte reads back as true.
        isAnswered = in.readByte() != 0;
        answerDay = in.readString();
        srcType = in.readString();
        choiceType = in.readString();
        questionNum = in.readInt();
        questionIndex = in.readInt();
        isClick = in.readByte() != 0;
        h5Play_url = in.readString();
        // Uses EnglishH5Entity's class loader because writeParcelable records the concrete class
        // name, and the reader must be able to load it.
        englishH5Entity = in.readParcelable(EnglishH5Entity.class.getClassLoader());
        isH5 = in.readByte() != 0;
        isAllow42 = in.readString();
        speechContent = in.readString();
        estimatedTime = in.readInt();
        isVoice = in.readString();
        voiceQuestiontype = in.readString();
        assess_ref = in.readString();
        // Pairs with writeTypedList, which writes an element count and then each element. A null
        // list written there comes back as null here instead of an empty list.
        answerEntityLst = in.createTypedArrayList(AnswerEntity.CREATOR);
        url = in.readString();
        releaseInfos = in.createTypedArrayList(ReleaseedInfos.CREATOR);
        category = in.readInt();
        begintime = in.readInt();
        endtime = in.readInt();
        date = in.readString();
        timer = in.readInt();
        hasImgUrl = in.readInt();
        hasHtmlUrl = in.readInt();
        contentType = in.readString();
        orderName = in.readString();
        moduleId = in.readInt();
        name = in.readString();
        htmlUrl = in.readString();
        type = in.readString();
        canPublish = in.readString();
        content = in.readString();
        audio = in.readString();
        answer = in.readString();
        testAnswer = in.readString();
        num = in.readInt();
        status = in.readInt();
        // readSerializable returns an Object, so the cast assumes the writer stored a HashMap. Any
        // other serialized type would throw ClassCastException here.
        underStandDifficulty = (HashMap<String, String>) in.readSerializable();
        underStandDifficultyTitle = in.readString();
        isupload = in.readInt();
        recordTime = in.readInt();
        answerTime = in.readInt();
        packageId = in.readInt();
        courseWareId = in.readInt();
        packageAttr = in.readString();
        interactType = in.readInt();
        courseExtInfo = in.readString();
        releasedPageInfos = in.readString();
        orgDataStr = in.readString();
        // mAnswer and nonce are read last, matching the last two writes in writeToParcel.
        mAnswer = in.readString();
        nonce = in.readString();
    }



    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them. The flags value is
     * passed on only to the nested englishH5Entity.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roles);
        dest.writeInt(index);
        dest.writeString(vSectionID);
        dest.writeString(vQuestionID);
        dest.writeInt(vQuestionInsretTime);
        dest.writeLong(timePoint);
        dest.writeString(vQuestionTitle);
        dest.writeInt(vEndTime);
        dest.writeString(vQuestionType);
        dest.writeString(vQuestionResourcesURL);
        dest.writeString(vQuestionAnswer);
        dest.writeInt(vQuestionInvisiable);
        dest.writeInt(viewType);
        dest.writeInt(vBlankSize);
        dest.writeInt(vCategory);
        // Encodes each boolean as byte 1 or 0 to match the nonzero test in the constructor.
        dest.writeByte((byte) (isAnswered ? 1 : 0));
        dest.writeString(answerDay);
        dest.writeString(srcType);
        dest.writeString(choiceType);
        dest.writeInt(questionNum);
        dest.writeInt(questionIndex);
        dest.writeByte((byte) (isClick ? 1 : 0));
        dest.writeString(h5Play_url);
        // Writes the concrete class name before the object's contents, which is why the reading
        // side supplies a class loader.
        dest.writeParcelable(englishH5Entity, flags);
        dest.writeByte((byte) (isH5 ? 1 : 0));
        dest.writeString(isAllow42);
        dest.writeString(speechContent);
        dest.writeInt(estimatedTime);
        dest.writeString(isVoice);
        dest.writeString(voiceQuestiontype);
        dest.writeString(assess_ref);
        // Writes each AnswerEntity through its own writeToParcel, and answerEntityLst is read back
        // with AnswerEntity.CREATOR at the same position.
        dest.writeTypedList(answerEntityLst);
        dest.writeString(url);
        dest.writeTypedList(releaseInfos);
        dest.writeInt(category);
        dest.writeInt(begintime);
        dest.writeInt(endtime);
        dest.writeString(date);
        dest.writeInt(timer);
        dest.writeInt(hasImgUrl);
        dest.writeInt(hasHtmlUrl);
        dest.writeString(contentType);
        dest.writeString(orderName);
        dest.writeInt(moduleId);
        dest.writeString(name);
        dest.writeString(htmlUrl);
        dest.writeString(type);
        dest.writeString(canPublish);
        dest.writeString(content);
        dest.writeString(audio);
        dest.writeString(answer);
        dest.writeString(testAnswer);
        dest.writeInt(num);
        dest.writeInt(status);
        // Uses Java serialization for the map, which costs more than the other writes but keeps
        // the map's String keys and values.
        dest.writeSerializable(underStandDifficulty);
        dest.writeString(underStandDifficultyTitle);
        dest.writeInt(isupload);
        dest.writeInt(recordTime);
        dest.writeInt(answerTime);
        dest.writeInt(packageId);
        dest.writeInt(courseWareId);
        dest.writeString(packageAttr);
        dest.writeInt(interactType);
        dest.writeString(courseExtInfo);
        dest.writeString(releasedPageInfos);
        dest.writeString(orgDataStr);
        dest.writeString(mAnswer);
        dest.writeString(nonce);
    }


    /**
     * Android requires a public static CREATOR field to rebuild Parcelable objects. It sends every
     * unmarshal through the Parcel constructor. newArray creates a typed array whose slots are all
     * null until the caller fills them.
     */
    public static final Parcelable.Creator<VideoQuestionEntity> CREATOR = new Parcelable.Creator<VideoQuestionEntity>() {
        @Override
        public VideoQuestionEntity createFromParcel(Parcel source) {
            return new VideoQuestionEntity(source);
        }

        @Override
        public VideoQuestionEntity[] newArray(int size) {
            return new VideoQuestionEntity[size];
        }
    };
}

/*
 * Holds one book's data as a row of the xUtils table english_book_list. Only fields marked @Column
 * are bound to columns. The unmarked ones (level, chapterId, isSelect, mIsShowCheckbox, quizList,
 * hasResource, courseId, englishCourse and the page list) live only in memory. It is Serializable
 * so AnswerFragment can take it from its arguments Bundle and put it in the activity's intent.
 * AnswerFragment also reads and rewrites its quiz text and the answer resume page.
 */
package com.evrirex.parentsmeeting.modules.englishbook.entity;

import com.evrirex.common.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "english_book_list")
public class EnglishBookListEntity extends BaseEntity implements Serializable {

    @Column(name = "book_id")
    private String bookId;
    @Column(name = "book_name")
    private String bookName;
    @Column(name = "catalog_id")
    private int catalogId;
    @Column(name = "catalog_name")
    private String cataName;
    @Column(name = "word_num")
    private String wordNum;
    private String level;
    @Column(name = "pic_url")
    private String picUrl;
    @Column(name = "book_zipfile")
    private String bookZipfile;

    @Column(name = "local_bookUrl")
    private String localBookUrl;
    @Column(name = "orientation")
    private int orientation;
    @Column(name = "book_pages")
    private String bookPages;
    /**
     * JSON array of the book's questions. AnswerFragment parses it with fastjson into
     * BookQuizEntity objects. After replaying answer history it replaces this text with the
     * re-serialized list, option selection states included.
     */
    @Column(name = "quiz")
    public String quiz;
    /**
     * 课时ID
     */
    private String chapterId;

    private boolean isSelect;
    @Column(name = "islock")
    private int isLock;

    @Column(name = "corver_image")
    private String corverImage;
    @Column(name = "cover_voice_url")
    private String coverVoiceUrl;
    @Column(name = "leapstage")
    private String leapStage;
    private boolean mIsShowCheckbox;
    /**
     * Parsed questions that AnswerFragment.hasSelected indexes by the pager's current position. It
     * must hold at least as many entries as there are answer pages.
     */
    public List<BookQuizEntity> quizList = new ArrayList<>();
    public boolean hasResource;

    @Column(name = "isComplete")
    public int isComplete;

    @Column(name = "isAtResultPage")
    public boolean isAtResultPage;

    private String courseId;

    /**
     * Starts at 0, unlike the three per-mode resume pages below, which start at -1.
     */
    @Column(name = "continuePage")
    public int continuePage;

    /**
     * A value of -1 means no resume page has been stored yet.
     */
    @Column(name = "listenContinuePage")
    public int listenContinuePage = -1;

    @Column(name = "evaluteContinuePage")
    public int evaluteContinuePage = -1;

    /**
     * Zero-based answer page to reopen. AnswerFragment.startPager turns a stored -1 into 0, writes
     * that 0 back, and updates this field on every selected page unless reviewing a completed
     * quiz.
     */
    @Column(name = "answerContinuePage")
    public int answerContinuePage = -1;

    private String englishCourse;

    private List<EnglishBookPagesEntity> englishBookPagesEntityList = new ArrayList<>();

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCataName() {
        return cataName;
    }

    public void setCataName(String cataName) {
        this.cataName = cataName;
    }

    public String getWordNum() {
        return wordNum;
    }

    public void setWordNum(String wordNum) {
        this.wordNum = wordNum;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBookZipfile() {
        return bookZipfile;
    }

    public void setBookZipfile(String bookZipfile) {
        this.bookZipfile = bookZipfile;
    }

    public String getLocalBookUrl() {
        return localBookUrl;
    }

    public void setLocalBookUrl(String localBookUrl) {
        this.localBookUrl = localBookUrl;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getBookPages() {
        return bookPages;
    }

    public void setBookPages(String bookPages) {
        this.bookPages = bookPages;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getCorverImage() {
        return corverImage;
    }

    public void setCorverImage(String corverImage) {
        this.corverImage = corverImage;
    }

    public String getCoverVoiceUrl() {
        return coverVoiceUrl;
    }

    public void setCoverVoiceUrl(String coverVoiceUrl) {
        this.coverVoiceUrl = coverVoiceUrl;
    }

    public String getLeapStage() {
        return leapStage;
    }

    public void setLeapStage(String leapStage) {
        this.leapStage = leapStage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean ismIsShowCheckbox() {
        return mIsShowCheckbox;
    }

    public void setmIsShowCheckbox(boolean mIsShowCheckbox) {
        this.mIsShowCheckbox = mIsShowCheckbox;
    }

    public List<EnglishBookPagesEntity> getEnglishBookPagesEntityList() {
        return englishBookPagesEntityList;
    }

    /**
     * Stores the given list reference itself, replacing the default empty list, and accepts null.
     */
    public void setEnglishBookPagesEntityList(List<EnglishBookPagesEntity> englishBookPagesEntityList) {
        this.englishBookPagesEntityList = englishBookPagesEntityList;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getEnglishCourse() {
        return englishCourse;
    }

    public void setEnglishCourse(String englishCourse) {
        this.englishCourse = englishCourse;
    }
}

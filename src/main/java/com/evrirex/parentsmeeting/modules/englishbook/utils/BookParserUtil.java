/*
 * Turns English picture-book server responses and stored page JSON into book and page entities,
 * and links each page to its unpacked local image, audio and word timing data.
 * englishBookTotalListParser and parserEnglishBookInfo fill book entities from responses, and the
 * list parser also copies completion and download state into EnglishBookDao.
 * initEnglishBookPageData builds the page list and quiz list from the book's stored page JSON.
 * englishBookParser needs that page list and each page's text to exist first; it then adds file
 * paths and word cue positions, and falls back to englishbookNolRcParser, which sets paths only,
 * when the cue JSON cannot be read. updateCoverInfo records the cover files and the local
 * directory, then saves the book.
 */
package com.evrirex.parentsmeeting.modules.englishbook.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.config.EnglishBookConfig;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.BookQuizEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookAdapterEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookPagesEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookTotalListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SectionWordEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, and the private constructor stops anyone from creating an instance.
 */
public class BookParserUtil extends HttpResponseParser {
    private BookParserUtil() {
    }

    /**
     * Any exception, such as a missing "data" array (optJSONArray then gives null), is reported,
     * and the entity is returned holding whatever was parsed before the failure.
     */
    public static EnglishBookTotalListEntity englishBookTotalListParser(ResponseEntity responseEntity) {
        EnglishBookTotalListEntity englishBookTotalListEntity = new EnglishBookTotalListEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            englishBookTotalListEntity.setTotalNum(jsonObject.optInt("total"));
            englishBookTotalListEntity.setPerPage(jsonObject.optInt("perPage"));
            englishBookTotalListEntity.setCurrentPage(jsonObject.optInt("currentPage"));
            englishBookTotalListEntity.setLastPage(jsonObject.optInt("lastPage"));
            // englishCourse is read once at the top level and copied onto every book in the list.
            String englishCourse = jsonObject.optString("englishCourse");
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            EnglishBookAdapterEntity englishBookAdapterEntity = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject bookJsonObject = jsonArray.getJSONObject(i);
                // Books are grouped into rows of three, with a new row started at i = 0, 3, 6 and
                // so on. For example, 7 books give rows of 3, 3 and 1.
                if (i % 3 == 0) {
                    englishBookAdapterEntity = new EnglishBookAdapterEntity();
                    englishBookTotalListEntity.getEnglishBookAdapterList().add(englishBookAdapterEntity);
                }
                EnglishBookListEntity englishBookListEntity = new EnglishBookListEntity();
                englishBookListEntity.setBookId(bookJsonObject.optString("bId"));
                englishBookListEntity.setCatalogId(bookJsonObject.optInt("catId"));
                englishBookListEntity.setCataName(bookJsonObject.optString("catName"));
                englishBookListEntity.setBookName(bookJsonObject.optString("bookName"));
                englishBookListEntity.setWordNum(bookJsonObject.optString("wordsNum"));
                englishBookListEntity.setLevel(bookJsonObject.optString("level"));
                englishBookListEntity.setPicUrl(bookJsonObject.optString("pic"));
                englishBookListEntity.setBookZipfile(bookJsonObject.optString("zipFile"));
                englishBookListEntity.setOrientation(bookJsonObject.optInt("orientation"));
                englishBookListEntity.setIsLock(bookJsonObject.optInt("isLock"));
                englishBookListEntity.setEnglishCourse(englishCourse);
                englishBookListEntity.isComplete = bookJsonObject.optInt("isComplete");
                englishBookListEntity.setBookPages(bookJsonObject.optString("bookPagesDetail"));
                englishBookListEntity.quiz = bookJsonObject.optString("quiz");
                englishBookListEntity.setLeapStage(bookJsonObject.optString("leapStage"));
                // hasResource is true only when the directory derived from the zip file name
                // exists and lists at least one file.
                boolean hasDown = isDownBook(bookJsonObject.optString("bId"),
                        bookJsonObject.optString("bookName"),
                        bookJsonObject.optString("zipFile"));
                englishBookListEntity.hasResource = hasDown;
                if (englishBookAdapterEntity != null && englishBookAdapterEntity.getEnglishBookList() != null) {
                    englishBookAdapterEntity.getEnglishBookList().add(englishBookListEntity);

                }
                // 服务端已完成而本地未完成时，同步本地的完成状态
                if (englishBookListEntity.isComplete == 1) {
                    // Completion is only raised from 0 to 1 in the local record; a locally
                    // completed book is never reset by a server value of 0.
                    EnglishBookListEntity findBookEntity = EnglishBookDao.getInstance().findEnglishBook(englishBookListEntity.getBookId());
                    if (findBookEntity != null && findBookEntity.isComplete == 0) {
                        EnglishBookDao.getInstance().updateSingleProperty(englishBookListEntity.getBookId(), "isComplete", 1);
                    }
                }

                // A downloaded book is stored only if no record exists, so existing local records
                // are not overwritten here.
                if (hasDown && EnglishBookDao.getInstance().findEnglishBook(englishBookListEntity.getBookId()) == null) {
                    //保存图书对象
                    EnglishBookDao.getInstance().saveEnglishBook(englishBookListEntity);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            MobAgent.httpResponseParserError(TAG, "englishBookTotalListParser", e.getMessage());
        }
        return englishBookTotalListEntity;
    }

    /**
     * Fills the given entity, or a new one when null is passed. It reads only the first element of
     * "bookInfo". Any exception, such as a missing or empty array, returns null, even if fields on
     * the passed entity were already changed. englishCourse and hasResource are left as they were.
     */
    public static EnglishBookListEntity parserEnglishBookInfo(EnglishBookListEntity englishBookListEntity, ResponseEntity responseEntity) {
        if (englishBookListEntity == null) {
            englishBookListEntity = new EnglishBookListEntity();
        }
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray jsonArray = jsonObject.optJSONArray("bookInfo");
            // The bound of 1 means only element 0 is read.
            for (int i = 0; i < 1; i++) {
                JSONObject bookJsonObject = jsonArray.getJSONObject(i);
                // The id key here is "bookId", whereas the list response uses "bId".
                englishBookListEntity.setBookId(bookJsonObject.optString("bookId"));
                englishBookListEntity.setCatalogId(bookJsonObject.optInt("catId"));
                englishBookListEntity.setCataName(bookJsonObject.optString("catName"));
                englishBookListEntity.setBookName(bookJsonObject.optString("bookName"));
                englishBookListEntity.setWordNum(bookJsonObject.optString("wordsNum"));
                englishBookListEntity.setLevel(bookJsonObject.optString("level"));
                englishBookListEntity.setPicUrl(bookJsonObject.optString("pic"));
                englishBookListEntity.setBookZipfile(bookJsonObject.optString("zipFile"));
                englishBookListEntity.setOrientation(bookJsonObject.optInt("orientation"));
                englishBookListEntity.setIsLock(bookJsonObject.optInt("isLock"));
                englishBookListEntity.isComplete = bookJsonObject.optInt("isComplete");
                englishBookListEntity.setBookPages(bookJsonObject.optString("bookPagesDetail"));
                englishBookListEntity.setLeapStage(bookJsonObject.optString("leapStage"));
                englishBookListEntity.quiz = bookJsonObject.optString("quiz");
            }
        } catch (Exception e) {
            e.getMessage();
            MobAgent.httpResponseParserError(TAG, "parserEnglishBookInfo", e.getMessage());
            return null;
        }
        return englishBookListEntity;
    }

    /**
     * picVoiceUrl is JSON text holding a "pages" array. index walks that array, while pageNum
     * walks the entity list, up to the smaller of the two sizes. Pages numbered 1 or 2 are skipped
     * without moving pageNum, so entity 0 pairs with the first other page. Example: page numbers
     * 1, 2, 3, 4 put page 3 on entity 0 and page 4 on entity 1. Any JSONException, including an
     * index past the end of "pages", sends every page to the path-only fallback.
     */
    public static void englishBookParser(String picVoiceUrl, String localBookUrl, List<EnglishBookPagesEntity> englishBookPagesEntityList) {
        try {
            JSONObject jsonObject = new JSONObject(picVoiceUrl);
            JSONArray pagesArray = jsonObject.getJSONArray("pages");
            int index = 0;
            for (int pageNum = 0; pageNum < (pagesArray.length() < englishBookPagesEntityList.size() ? pagesArray.length() : englishBookPagesEntityList.size()); pageNum++) {
                int pageNumber = pagesArray.getJSONObject(index).optInt("page_number");
                if (pageNumber == 1) {//这本书封面
                    pageNum--;
                } else if (pageNumber == 2) {
                    pageNum--;
                } else {
                    EnglishBookPagesEntity bookPagesEntity = englishBookPagesEntityList.get(pageNum);
                    // The word list is cleared first, so parsing the same page twice does not add
                    // duplicate words.
                    bookPagesEntity.getSectionWordEntityList().clear();
                    JSONArray sectionsArray = pagesArray.getJSONObject(index).getJSONArray("sections");
                    String pageContent = bookPagesEntity.getPageContent();
                    //判断是否存在图片
                    if (new File(localBookUrl + EnglishBookConfig.PIC_PATH_DIR + "p" + (pageNum + 1) + ".p").exists()) {
                        String bookImageUrl = localBookUrl + EnglishBookConfig.PIC_PATH_DIR + "p" + (pageNum + 1) + ".p";
                        bookPagesEntity.setBookImagePath(bookImageUrl);
                    }
                    //判断是否存在音频文件
                    if (new File(localBookUrl + EnglishBookConfig.MP3_PATH_DIR + "p" + (pageNum + 1) + ".m").exists()) {
                        String bookMp3Url = localBookUrl + EnglishBookConfig.MP3_PATH_DIR + "p" + (pageNum + 1) + ".m";
                        bookPagesEntity.setAudioFilePath(bookMp3Url);
                    }
                    // Positions and word cues are computed only for pages that have at least one
                    // section.
                    if (sectionsArray.length() > 0) {
                        JSONObject sectionJSonObject = null;
                        for (int i = 0; i < sectionsArray.length(); i++) {
                            sectionJSonObject = sectionsArray.getJSONObject(i);
                            String sectionsText = sectionJSonObject.optString("text");
                            // Both texts are normalised by removing newlines, punctuation and
                            // spaces and lowercasing, then compared on the first half of the
                            // shorter text. Example: page "Hi, Tom!" gives "hitom" (5 chars) and
                            // section "Hi Tom. Go" gives "hitomgo" (7 chars), so x = 2 and "hi"
                            // matches. If either text is empty, x is 0 and the first section
                            // matches.
                            sectionsText = sectionsText.replaceAll("\\n", "").replaceAll("\\p{P}", "").replaceAll(" ", "").toLowerCase();
                            String pageContentText = pageContent.toString();
                            pageContentText = pageContentText.replaceAll("\\n", "").replaceAll("\\p{P}", "").replaceAll(" ", "").toLowerCase();
                            int x = 0;
                            if (pageContentText.length() > sectionsText.length()) {
                                x = sectionsText.length() / 2;
                            } else {
                                x = pageContentText.length() / 2;
                            }
                            if (pageContentText.substring(0, x).equals(sectionsText.substring(0, x))) {
                                // When the section is longer than the page, the section's raw text
                                // replaces the page content, and later positions are measured
                                // against that text.
                                if (pageContentText.length() < sectionsText.length()) {
                                    bookPagesEntity.setPageContent(sectionJSonObject.optString("text"));
                                    pageContent = bookPagesEntity.getPageContent();
                                }
                                break;
                            } else {
                                // Cleared on a mismatch, so after the loop the variable is
                                // non-null only if some section matched.
                                sectionJSonObject = null;
                            }
                        }
                        int sectionTextMaxLen = pageContent.length();
                        // Content over 176 characters keeps the largest sentence end that is not
                        // past 176, or 176 when there is none. Shorter content uses length - 1,
                        // which is -1 for empty content.
                        if (sectionTextMaxLen > 176) {
                            bookPagesEntity.setRecordLightIndex(176);
                            Pattern p = Pattern.compile("(\\.|!|\\?|\\n)", Pattern.CASE_INSENSITIVE);
                            Matcher m = p.matcher(pageContent);
                            // Matches come in ascending order, so the last end at or before 176
                            // wins. Example: ends at 90 and 180 give 90.
                            while (m.find()) {
                                if (m.end() <= 176) {
                                    bookPagesEntity.setRecordLightIndex(m.end());
                                }
                            }
                        } else {
                            bookPagesEntity.setRecordLightIndex(sectionTextMaxLen - 1);
                        }
                        // Word cues are attached only from the matched section. Without a match,
                        // the page keeps an empty word list.
                        if (sectionJSonObject != null) {
                            JSONArray wordsArray = sectionJSonObject.getJSONArray("words");
                            if (wordsArray != null && wordsArray.length() > 0) {
                                // 已截掉的内容在原文中的长度
                                int offset = 0;
                                for (int i = 0; i < wordsArray.length(); i++) {
                                    String wordContent = "";
                                    JSONObject wordJsonObject = wordsArray.getJSONObject(i);
                                    // The apostrophe is swapped for a placeholder before
                                    // punctuation is stripped, because \p{P} would remove it, and
                                    // is then restored, so "don't" stays "don't".
                                    // initEnglishBookPageData turns curly apostrophes into
                                    // straight ones so these words can be found.
                                    wordContent = wordJsonObject.optString("word_text").replaceAll("'", "mu25").replaceAll("\\p{P}", "").replaceAll(" ", "").replaceAll("mu25", "\\'");
                                    // Each search runs in the text left after the previous match,
                                    // which keeps words in reading order. A word that is not found
                                    // is skipped, and its cue is dropped.
                                    int startPosition = pageContent.toString().indexOf(wordContent);
                                    if (startPosition != -1) {
                                        int consumed = wordContent.length() + startPosition;
                                        int endPosition = offset + consumed;
                                        // Only the local variable is cut down; the entity's page
                                        // content is not changed.
                                        pageContent = pageContent.toString().substring(consumed);
                                        SectionWordEntity sectionWordEntity = new SectionWordEntity();
                                        sectionWordEntity.setWordContent(wordContent);
                                        sectionWordEntity.setStartTime(wordJsonObject.optLong("cue_start_ms"));
                                        sectionWordEntity.setEndTime(wordJsonObject.optLong("cue_end_ms"));
                                        sectionWordEntity.setStartPosition(startPosition + offset);
                                        sectionWordEntity.setEndPosition(endPosition);
                                        bookPagesEntity.getSectionWordEntityList().add(sectionWordEntity);
                                        offset = endPosition;
                                    }
                                }
                            }
                        }


                    }
                }
                index++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The fallback sets image and audio paths for every page and adds no word cues.
            englishbookNolRcParser(localBookUrl, englishBookPagesEntityList);
        }
    }

    /**
     * 只设置每一页的图片和音频文件路径
     */
    public static void englishbookNolRcParser(String localBookUrl, List<EnglishBookPagesEntity> englishBookPagesEntityList) {
        // A null or empty list does nothing. index is raised before the file names are built, so
        // list position 0 maps to p1, matching englishBookParser's numbering.
        if (englishBookPagesEntityList != null && englishBookPagesEntityList.size() > 0) {
            int index = 0;
            while (index < englishBookPagesEntityList.size()) {
                EnglishBookPagesEntity pagesEntity = englishBookPagesEntityList.get(index);
                index++;
                if (new File(localBookUrl + EnglishBookConfig.PIC_PATH_DIR + "p" + index + ".p").exists()) {
                    String bookImageUrl = localBookUrl + EnglishBookConfig.PIC_PATH_DIR + "p" + index + ".p";
                    pagesEntity.setBookImagePath(bookImageUrl);
                }
                //判断是否存在音频文件
                if (new File(localBookUrl + EnglishBookConfig.MP3_PATH_DIR + "p" + index + ".m").exists()) {
                    String bookMp3Url = localBookUrl + EnglishBookConfig.MP3_PATH_DIR + "p" + index + ".m";
                    pagesEntity.setAudioFilePath(bookMp3Url);
                }
            }
        }
    }

    /**
     * Parses the book's page JSON into fresh page entities and replaces the entity's page list. An
     * empty array still leaves an empty list assigned. If the page JSON cannot be parsed, the
     * exception is caught and the entity is returned with its page and quiz lists untouched.
     */
    public static EnglishBookListEntity initEnglishBookPageData(EnglishBookListEntity englishBookListEntity) {
        try {
            List<EnglishBookPagesEntity> englishBookPagesEntityList = new ArrayList<EnglishBookPagesEntity>();
            if (englishBookListEntity != null) {
                JSONArray jsonArray = new JSONArray(englishBookListEntity.getBookPages());
                if (jsonArray.length() > 0) {
                    englishBookListEntity.getEnglishBookPagesEntityList().clear();
                    if (englishBookListEntity.quizList == null) {
                        englishBookListEntity.quizList = new ArrayList<BookQuizEntity>();
                    }
                    // quizList is emptied before it is rebuilt, so it stays an empty list when the
                    // book has no quiz text.
                    englishBookListEntity.quizList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        EnglishBookPagesEntity pagesEntity = new EnglishBookPagesEntity();
                        pagesEntity.setOrientation(jsonobject.optInt("orientation"));
                        // Curly apostrophes become straight ones, because the word text matched
                        // against this content keeps straight apostrophes.
                        pagesEntity.setPageContent(jsonobject.optString("page_content").replaceAll("’", "\\'"));
                        // Score and recorded audio are set only when present, so zero or empty
                        // values keep the page entity's defaults.
                        if (jsonobject.optInt("totalScore") != 0) {
                            pagesEntity.setTotalScore(jsonobject.optInt("totalScore"));
                        }
                        if (!TextUtils.isEmpty(jsonobject.optString("audioUrl"))) {
                            pagesEntity.myVoicePath = jsonobject.optString("audioUrl");
                        }
                        englishBookPagesEntityList.add(pagesEntity);
                    }

                }
                if (!TextUtils.isEmpty(englishBookListEntity.quiz)) {
                    // quiz holds a JSON array, which fastjson maps onto a new list of
                    // BookQuizEntity.
                    englishBookListEntity.quizList = JSON.parseArray(englishBookListEntity.quiz, BookQuizEntity.class);
                }
                englishBookListEntity.setEnglishBookPagesEntityList(englishBookPagesEntityList);
            }
            return englishBookListEntity;
        } catch (Exception e) {
            e.printStackTrace();
            return englishBookListEntity;
        }
    }

    // 判断图书是否已经下载,查找文件夹中的绘本数据
    private static boolean isDownBook(String bookId, String bookName, String bookZipfile) {
        // Only the zip file name decides the directory. A directory that exists but is empty
        // counts as not downloaded.
        File dir = EnglishBookApiAlls.getZipDir(bookZipfile);
        boolean hasDir = dir.exists();
        if (hasDir) {
            List<File> files = XesFileUtils.listFilesInDir(dir, false);
            return files.size() > 0;
        } else {
            return false;
        }
    }

    /**
     * 保存封面的图片和音频到书的对象中
     */
    public static void updateCoverInfo(EnglishBookListEntity bookListEntity) {
        // The absolute directory path is stored so page parsers can later build file paths from
        // it.
        String zipDirUrl = EnglishBookApiAlls.getZipDir(bookListEntity.getBookZipfile()).getAbsolutePath();
        bookListEntity.setLocalBookUrl(zipDirUrl);
        // A cover path is set only when the cover file exists.
        if (new File(zipDirUrl + EnglishBookConfig.PIC_PATH_DIR + "cover.p").exists()) {
            String coverUrl = zipDirUrl + EnglishBookConfig.PIC_PATH_DIR + "cover.p";
            bookListEntity.setCorverImage(coverUrl);
        }

        if (new File(zipDirUrl + EnglishBookConfig.MP3_PATH_DIR + "cover.m").exists()) {
            String coverUrlVoice = zipDirUrl + EnglishBookConfig.MP3_PATH_DIR + "cover.m";
            bookListEntity.setCoverVoiceUrl(coverUrlVoice);
        }

        // Saves whether or not a record already exists, unlike the list parser, which saves only
        // new downloaded books.
        EnglishBookDao.getInstance().saveEnglishBook(bookListEntity);
    }


}

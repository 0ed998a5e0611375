/*
 * Caches book records in the local database, keyed by the book_id column, through a single shared
 * DAO. Saving deletes any row with the same book_id and then inserts the entity. Lookups by id
 * also parse the stored page data. Deletion removes both the rows and the extracted directories of
 * the selected books, then returns the stored books whose directories still hold files.
 * updateSingleProperty reads a row, changes one named field and saves it again. Database errors
 * are printed and swallowed, so callers see null instead of an exception.
 */
package com.evrirex.parentsmeeting.modules.englishbook.database;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.sharedata.db.BaseDao;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.entity.BookQuizEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;

public class EnglishBookDao extends BaseDao {

    private static EnglishBookDao mInstance;

    private EnglishBookDao(DbManager dbUtils) {
        super(dbUtils);
    }

    public static synchronized EnglishBookDao getInstance() {
        if (mInstance == null) {
            mInstance = new EnglishBookDao(DBManager.getInstance().getDbUtils());
        }
        return mInstance;
    }

    /**
     * 缓存电子书详细数据
     */
    public void saveEnglishBook(EnglishBookListEntity mDataEntity) {
        // When both steps succeed, delete-then-insert leaves one row for this book_id. If the
        // delete throws, the insert still runs. The id is reset to 0 before the insert.
        if (null != mDataEntity) {
            try {
                dbUtils.delete(EnglishBookListEntity.class, WhereBuilder.b("book_id", "=", mDataEntity.getBookId()));
            } catch (Exception e) {
                e.printStackTrace();

            }
            try {
                mDataEntity.setId(0);
                dbUtils.save(mDataEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询所有电子书
     */
    public List<EnglishBookListEntity> findAllEnglishBook() {
        List<EnglishBookListEntity> mFindBookList = null;
        try {
            // If the query throws, the method returns null.
            mFindBookList = dbUtils.selector(EnglishBookListEntity.class).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFindBookList;
    }

    /**
     * 根据bookId查询对应的电子书
     */
    public EnglishBookListEntity findEnglishBook(String bookId) {
        EnglishBookListEntity mFindBook = null;
        try {
            mFindBook = dbUtils.selector(EnglishBookListEntity.class).where("book_id", "=", bookId).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page data is parsed only when the row has a bookPages value, and the method returns
        // whatever initEnglishBookPageData returns.
        if (mFindBook != null && mFindBook.getBookPages() != null) {
            mFindBook = BookParserUtil.initEnglishBookPageData(mFindBook);
        }
        return mFindBook;
    }

    /**
     * 删除列表数据
     */

    public List<EnglishBookListEntity> deleteEnglishBook(List<EnglishBookListEntity> englishBookListEntityList) {
        List<EnglishBookListEntity> localList = null;
        try {
            // A null input list throws here and is caught, so the method returns null. An
            // exception partway through skips the remaining deletions and also returns null.
            for (int i = 0; i < englishBookListEntityList.size(); i++) {
                if (englishBookListEntityList.get(i).isSelect()) {
                    dbUtils.delete(EnglishBookListEntity.class, WhereBuilder.b("book_id", "=", englishBookListEntityList.get(i).getBookId()));
                    // Each selected book loses both its row and its extracted directory, and its
                    // selection and checkbox flags are cleared on the caller's own list objects.
                    delteBookFile(englishBookListEntityList.get(i).getBookZipfile());
                    englishBookListEntityList.get(i).setSelect(false);
                    englishBookListEntityList.get(i).setmIsShowCheckbox(false);
                }
            }
            // The result is re-read from the database, not built from the input list, so stored
            // books without files are dropped as well.
            localList = getLocalList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localList;
    }


    /**
     * Keeps only stored books whose zip name is non-empty and whose extracted directory exists and
     * holds at least one file.
     */
    private List<EnglishBookListEntity> getLocalList() {

        List<EnglishBookListEntity> list = getInstance().findAllEnglishBook();
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            File file = EnglishBookApiAlls.getZipDir(list.get(i).getBookZipfile());
            if (TextUtils.isEmpty(list.get(i).getBookZipfile()) || !file.exists() || (XesFileUtils.listFilesInDir(file,
                    false).size() <= 0)) {
                list.remove(i);
                // Stepping i back after a removal keeps the next entry from being skipped: with
                // [A, B] and A removed at i = 0, i becomes -1 and then 0, so B is checked.
                i--;
            }
        }
        return list;
    }

    /**
     * 更新bookId
     */

    private void emptyEnglishBookId(String bookId) {
        List<String> bookIdList = getEnglishBookId();
        if (bookIdList == null)
            return;
        for (int i = 0; i < bookIdList.size(); i++) {
            Object item = bookIdList.get(i);
            if (bookId == null ? item == null : bookId.equals(item)) {
                bookIdList.remove(i);
                i--;
            }
        }
        ShareDataManager.getInstance().put("save_bookid", JSON.toJSONString(bookIdList), 1);
    }

    private List getEnglishBookId() {
        List<String> bookIdList = null;
        try {
            String json = ShareDataManager.getInstance().getString("save_bookid", "", 1);
            bookIdList = JSON.parseObject(json, List.class);
        } catch (Exception e) {
        }
        return bookIdList;
    }

    /**
     * 删除文件
     */
    private void delteBookFile(String mBookZipUrl) {
        XesFileUtils.deleteDir(EnglishBookApiAlls.getZipDir(mBookZipUrl).getAbsolutePath());
    }

    /**
     * 重新创建dao对象
     */
    public void updateEnglishDao() {
        // Later getInstance calls return this new object, built on the DbManager that DBManager
        // provides now. References that are already held keep the old object.
        mInstance = new EnglishBookDao(DBManager.getInstance().getDbUtils());
    }

    /**
     * pro names the one field to change. The int fields need an Integer value, and a null or any
     * other type throws on the cast. An unknown name changes nothing, but the found row is still
     * re-saved.
     */
    public void updateSingleProperty(String bookId, String pro, Object value) {
        EnglishBookListEntity mCurrentBookEntity = findEnglishBook(bookId);
        if (null == mCurrentBookEntity) {
            return;
        }
        switch (pro) {
            case "listenContinuePage":
                mCurrentBookEntity.listenContinuePage = (int) value;
                break;
            case "isComplete":
                mCurrentBookEntity.isComplete = (int) value;
                break;
            case "evaluteContinuePage":
                mCurrentBookEntity.evaluteContinuePage = (int) value;
                break;
            case "bookZipfile":
                mCurrentBookEntity.setBookZipfile((String) value);
                break;
            case "localBookUrl":
                mCurrentBookEntity.setLocalBookUrl((String) value);
                break;
            case "answerContinuePage":
                mCurrentBookEntity.answerContinuePage = (int) value;
                break;
            case "bookName":
                mCurrentBookEntity.setBookName((String) value);
                break;
            case "bookPages":
                mCurrentBookEntity.setBookPages((String) value);
                break;
            case "quiz":
                mCurrentBookEntity.quiz = (String) value;
                break;
        }
        saveEnglishBook(mCurrentBookEntity);
    }

    /**
     * 将测验题缓存到数据库
     */
    public void saveQuiz(EnglishBookListEntity bookData, List<BookQuizEntity> quizzes) {
        // The quiz list is stored as one JSON string. A stored row gets only its quiz replaced.
        // Otherwise the caller's bookData gets the quiz and is saved, which changes that object.
        String quiz = JSON.toJSONString(quizzes);
        EnglishBookListEntity entity = findEnglishBook(bookData.getBookId());
        if (entity != null) {
            entity.quiz = quiz;
            saveEnglishBook(entity);
        } else {
            bookData.quiz = quiz;
            saveEnglishBook(bookData);
        }
    }
}

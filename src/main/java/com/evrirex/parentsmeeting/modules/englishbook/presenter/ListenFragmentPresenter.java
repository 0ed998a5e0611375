/*
 * Prepares an English picture book's pages for the listening screen and shows upload failures to
 * the view. initPagerData builds the book's page list only when that list is null or empty.
 * parseResource reads the book's local folder into the same page list, choosing a parser by the
 * book's stage and by whether a lrc.json file is present. saveBookEntity stores the entity through
 * the DAO, and the ResponseListener callbacks turn failures into toasts according to their tag.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.ListenFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;

import java.io.File;

public class ListenFragmentPresenter implements ListenFragmentContract.Presenter,
        EnglishBookApiAlls.ResponseListener {

    private ListenFragmentContract.View mView;

    public ListenFragmentPresenter(ListenFragmentContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void initPagerData(EnglishBookListEntity listEntity) {
        // A page list that already has entries is kept as it is, so calling this again does not
        // rebuild the pages; a null or empty list is built by BookParserUtil from the entity.
        if (listEntity.getEnglishBookPagesEntityList() != null && listEntity.getEnglishBookPagesEntityList().size() > 0) {
            return;
        } else {
            BookParserUtil.initEnglishBookPageData(listEntity);
        }
    }

    @Override
    public void parseResource(EnglishBookListEntity listEntity) {
        /**
         * 获取绘本的本地路径
         */
        String mEnglishbookUrl = listEntity.getLocalBookUrl();
        // stage1/stage2 绘本或本地没有 lrc.json 时，不依赖 lrc 解析
        String lrcUrl = mEnglishbookUrl + File.separator+"lrc.json";
        // Example: leapStage "stage1" takes the parser that does not use lrc even when lrc.json
        // exists; leapStage "stage3" with lrc.json present reads that file as UTF-8 and passes it
        // to englishBookParser; a null leapStage is decided by the file check alone.
        if ((listEntity.getLeapStage() != null && ("stage1".equals(listEntity.getLeapStage()) || "stage2".equals(listEntity.getLeapStage())))
                || !new File(lrcUrl).exists()) {
            /** * 解析本地绘本的内容 */
            BookParserUtil.englishbookNolRcParser(mEnglishbookUrl, listEntity.getEnglishBookPagesEntityList());
        } else {
            if (new File(lrcUrl).exists()) {
                String mEnglishbookContent = XesFileUtils.readFile2String(lrcUrl, "UTF-8");
                /**
                 * 解析本地绘本的内容
                 */
                BookParserUtil.englishBookParser(mEnglishbookContent, mEnglishbookUrl, listEntity.getEnglishBookPagesEntityList());
            }
        }
    }

    @Override
    public void saveBookEntity(EnglishBookListEntity englishBookListEntity) {
        EnglishBookDao.getInstance().saveEnglishBook(englishBookListEntity);
    }

    @Override
    public void success(String tag, Object responseEntity) {

    }

    @Override
    public void failure(String tag, Object error) {
        // Tags are matched exactly; any other tag, or an error whose type does not match its tag,
        // shows no toast.
        switch (tag) {
            case "UPLOAD_ALI":
                if (error instanceof XesCloudResult) {
                    // For a failed upload, the toast text is the file id taken from the cloud
                    // result.
                    mView.showToast(((XesCloudResult) error).getFileId());
                }
                break;
            case "POST_SERVER":
                if(error instanceof String){
                    mView.showToast((String)error);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String tag, Object responseEntity) {

    }
}

/*
 * Prepares a book's page data, parses its local resources, saves the book and fetches answer
 * history, passing network results to the view. parseResource picks one of two parsers depending
 * on the book's leap stage and on whether lrc.json is in the book's local folder. The other
 * methods hand off directly to BookParserUtil, EnglishBookDao or EnglishBookApiAlls.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.AnswerContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;

import java.io.File;
import java.util.Map;

public class AnswerPresenter implements AnswerContract.Presenter {
    private AnswerContract.View mView;

    public AnswerPresenter(AnswerContract.View view) {
        this.mView = view;
    }

    @Override
    public void initPagerData(EnglishBookListEntity entity) {
        BookParserUtil.initEnglishBookPageData(entity);
    }

    @Override
    public void parseResource(EnglishBookListEntity entity) {
        String url = entity.getLocalBookUrl();
        String path = url + File.separator + "lrc.json";
        // Books in stage1 or stage2 always use the parser without lyric data, even when lrc.json
        // exists; any other stage, or a null stage, uses the lrc.json parser only when that file
        // exists, so stage "stage3" with lrc.json present goes to englishBookParser.
        if ((entity.getLeapStage() != null && ("stage1".equals(entity.getLeapStage()) || "stage2".equals(entity.getLeapStage())) || !new File(path).exists())) {
            BookParserUtil.englishbookNolRcParser(url, entity.getEnglishBookPagesEntityList());
        } else if (new File(path).exists()) {
            // The file is read as UTF-8 text and parsed into the same page list that was passed
            // in.
            String content = XesFileUtils.readFile2String(path, "UTF-8");
            BookParserUtil.englishBookParser(content, url, entity.getEnglishBookPagesEntityList());
        }
    }

    @Override
    public void saveBookEntity(EnglishBookListEntity entity) {
        EnglishBookDao.getInstance().saveEnglishBook(entity);
    }

    @Override
    public void getAnswerHistroy(Context context, Map<String, String> map) {
        EnglishBookApiAlls.getInstance(context).getAnswerHistory(map, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The JSON object is handed to the view as a raw string, not parsed into an
                // entity.
                String result = responseEntity.getJsonObject().toString();
                mView.getAnswerHistorySuccess(result);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Both failure paths run the base handling first and then show the message as a
                // toast.
                mView.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.showToast(responseEntity.getErrorMsg());
            }
        });
    }
}

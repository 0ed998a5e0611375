/*
 * Router dispatcher that opens a book's detail screen from a JSON parameter string. dispatch reads
 * the string from the bundle's extrakey_jsonparam entry and hands it to handSkipEnglishItemDetail.
 * That method takes pictureBookId as a number and looks the id up in EnglishBookDao. It starts
 * EnglishBookListDetailActivity with the cached entity when a row exists and with the bare id
 * otherwise.
 */
package com.evrirex.parentsmeeting.modules.englishbook.dispatch;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishBookListDetailActivity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.config.EnglishBookConfig;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class EnglishBookDetailDispatch extends AbsDispatcher {

    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int requestCode) {
        // A null bundle, or one without extrakey_jsonparam, opens nothing.
        if (bundle == null) return;
        if (bundle.containsKey("extrakey_jsonparam")) {
            String scourceStr = bundle.getString("extrakey_jsonparam");
            handSkipEnglishItemDetail(srcActivity, scourceStr);
        }
    }

    private void handSkipEnglishItemDetail(final Activity srcActivity, String scourceStr) {
        // Null or empty JSON text returns before any parsing.
        if (TextUtils.isEmpty(scourceStr)) return;
        String bookId = null;
        try {
            JSONObject object = new JSONObject(scourceStr);
            // optInt yields 0 when pictureBookId is absent or not a number, so the id becomes "0".
            // Only a parse failure leaves bookId null, which ends the method at the next check.
            bookId = object.optInt("pictureBookId") + "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(bookId)) return;
        EnglishBookListEntity listBean = EnglishBookDao.getInstance().findEnglishBook(bookId);
        // A cached row opens the screen with the full entity, whose page data findEnglishBook has
        // already parsed. Without a row, only the id string is passed, for the detail screen to
        // use.
        if (listBean != null) {
            EnglishBookListDetailActivity.startActivity(srcActivity, listBean);
        } else {
            EnglishBookListDetailActivity.startActivity(srcActivity, bookId);
        }
    }

    /**
     * 判断是不是已下载的电子书
     */
    private boolean isDownBook(EnglishBookListEntity mDataEntity) {
        File mDestFile = EnglishBookApiAlls.getZipDir(mDataEntity.getBookZipfile());

        return mDestFile.exists() && XesFileUtils.listFilesInDir(mDestFile) != null && XesFileUtils.listFilesInDir
                (mDestFile, false).size() > 0;
    }


    /**
     * 生成缓存数据
     */
    private void generateSqlData(EnglishBookListEntity mCurrentClickBook) {
        if (EnglishBookDao.getInstance().findEnglishBook(mCurrentClickBook.getBookId()) == null) {
            String mFoldPath = EnglishBookApiAlls.getZipDir(mCurrentClickBook.getBookZipfile()).getAbsolutePath();
            mCurrentClickBook.setLocalBookUrl(mFoldPath);
            File sFileP = new File(mFoldPath + EnglishBookConfig.PIC_PATH_DIR + "cover.p"); //封面图片地址
            File sFileM = new File(mFoldPath + EnglishBookConfig.MP3_PATH_DIR + "cover.m"); //封面音频地址
            if (sFileP.exists()) {
                mCurrentClickBook.setCorverImage(mFoldPath + EnglishBookConfig.PIC_PATH_DIR + "cover.p");
            }
            if (sFileM.exists()) {
                mCurrentClickBook.setCoverVoiceUrl(mFoldPath + EnglishBookConfig.MP3_PATH_DIR + "cover.m");
            }
            BookParserUtil.initEnglishBookPageData(mCurrentClickBook);
            EnglishBookDao.getInstance().saveEnglishBook(mCurrentClickBook);
        }
    }
}

/*
 * Subclass of the cover screen that keeps all the parent's behaviour and adds its own static
 * launcher. The launcher repeats the parent's routing but opens this subclass when a cover voice
 * exists. Static methods are hidden, not overridden, so EnglishBookCoverActivity.startActivity
 * never reaches this version.
 */
package com.evrirex.parentsmeeting.modules.englishbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;

public class EnglishBookCoverLandscapeActivity extends EnglishBookCoverActivity {

    /**
     * The same steps as the parent: rebuild the pages if they are empty, try to fill the cover
     * voice, then route. For example, orientation 2 with bookState 1 and still no voice URL opens
     * EnglishLandscapeActivity with canScroll set to false.
     */
    public static void startActivity(Context context, Bundle extras) {
        int bookState = extras.getInt("bookState");
        EnglishBookListEntity mEnglishBookListEntity = (EnglishBookListEntity) extras.getSerializable
                ("bookEntity");
        if (mEnglishBookListEntity == null) {
            return;
        }
        if (mEnglishBookListEntity.getEnglishBookPagesEntityList() == null || mEnglishBookListEntity
                .getEnglishBookPagesEntityList().size() == 0) {
            mEnglishBookListEntity = BookParserUtil.initEnglishBookPageData(mEnglishBookListEntity);
            extras.putSerializable("bookEntity", mEnglishBookListEntity);
        }

        //没有封面语音时更新封面信息
        if (TextUtils.isEmpty(mEnglishBookListEntity.getCoverVoiceUrl())) {
            BookParserUtil.updateCoverInfo(mEnglishBookListEntity);
        }

        if (!TextUtils.isEmpty(mEnglishBookListEntity.getCoverVoiceUrl()) && bookState != 3) {
            Intent intent = new Intent(context, EnglishBookCoverLandscapeActivity.class);
            intent.putExtras(extras);
            context.startActivity(intent);
        } else {
            extras.putBoolean("canScroll", false);
            if (mEnglishBookListEntity.getOrientation() == 2 && bookState != 3) {
                EnglishLandscapeActivity.startActivity(context, extras);
            } else {
                EnglishReadBookActivity.startActivity(context, extras);
            }
        }
    }
}

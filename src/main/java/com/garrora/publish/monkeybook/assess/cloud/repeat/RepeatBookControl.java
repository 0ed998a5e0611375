/*
 * Answers the repeat setting for a picture book from the cloud config. setupCloudData stores the
 * two repeat types, the book id list and a version flag. getConfig then uses them to choose
 * between the configured repeat type and the default. One shared instance is created lazily
 * through the holder class.
 */
package com.garrora.publish.monkeybook.assess.cloud.repeat;

import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.assess.cloud.CloudData;

import java.util.List;

class RepeatBookControl extends BaseRepeatCloud {

    public static RepeatBookControl get() {
        return Holder.INSTANCE;
    }

    private static final String TAG = "RepeatBookControl";

    private static class Holder {
        private static final RepeatBookControl INSTANCE = new RepeatBookControl();
    }

    private RepeatBookControl() {}

    private boolean isBookCurrentAdaptConfig = false;

    private List<String> mBookIdList;

    @Override
    protected void setupCloudData(CloudData cloudData) {
        if (cloudData != null) {
            mDefRepeatType = cloudData.defRepeatType;
            mRepeatType = cloudData.repeatType;
            if (cloudData.bookList != null) {
                mBookIdList = cloudData.bookList;
            }

            String appVersion = cloudData.appVersion;
            if (!TextUtils.isEmpty(appVersion)) {
                // The flag is true only when the config's appVersion string does not contain the
                // running version as a substring. For example, appVersion "1.2,1.3" with current
                // version "1.3" turns the flag off, and every query then falls back to
                // mDefRepeatType.
                isBookCurrentAdaptConfig = !appVersion.contains(mCurrentAppVersion);
            } else {
                isBookCurrentAdaptConfig = true;
            }
            BookLogger.d("AssessControl " + TAG, "当前版本是否开启云控灰度配置：" + isBookCurrentAdaptConfig);
        }
    }
    @Override
    public boolean getConfig(String... bookId) {
        if (!isBookCurrentAdaptConfig) {
            BookLogger.d("AssessControl " + TAG, "cloud 云控结果：该版本不适配，使用默认配置");
            return mDefRepeatType == 1;
        }

        // Exactly one id is expected; a call with no ids or with two ids gets the default.
        if (bookId == null || bookId.length != 1) {
            BookLogger.d("AssessControl " + TAG, "cloud 云控结果：传入id解析失败");
            return mDefRepeatType == 1;
        }

        int repeatType;

        // Example with defRepeatType 0, repeatType 1 and book list [a]: getConfig("a") returns
        // true and getConfig("b") returns false.
        if(getCore(bookId[0])) {
            repeatType = mRepeatType;
        }else {
            repeatType = mDefRepeatType;
        }
        BookLogger.d("AssessControl " + TAG, "cloud 云控结果：repeatType " + repeatType);
        return repeatType == 1;
    }

    private boolean getCore(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            BookLogger.d("AssessControl " + TAG, "getCore bookId为空");
            return false;
        }
        if (mBookIdList == null) {
            BookLogger.d("AssessControl " + TAG, "getCore 云控无绘本数据");
            return false;
        }
        if (!mBookIdList.contains(bookId)) {
            BookLogger.d("AssessControl " + TAG, "getCore 无绘本数据 ,bookId=" + bookId);
            return false;
        }
        return true;
    }
}

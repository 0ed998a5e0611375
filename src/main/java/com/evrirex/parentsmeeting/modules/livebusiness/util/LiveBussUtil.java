/*
 * Static helpers that answer live-room questions from DataStorage or ILiveRoomProvider: skin type,
 * course mode, notice permission, pad and English checks, the current user's id and whether given
 * modules are loaded. A low-memory background loader and a time conversion are also included. The
 * helpers only read room data and never change it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.base.live.framework.http.bean.UserInfoProxy;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播 一些业务相关工具类
 */

public class LiveBussUtil {

    /**
     * 判断是否主站皮肤
     */
    public static boolean isPrimary(DataStorage dataStorage) {
        // dataStorage and its enter config must be non-null here; skin type 1 counts as primary.
        int skinType = dataStorage.getEnterConfig().getSkinType();
        return skinType == 1;
    }

    /**
     * 假期课-模式
     */
    public static boolean isInTraningMode(String mode) {
        // The constant is on the left, so a null mode gives false instead of throwing.
        return "in-training".equals(mode);
    }

    public static boolean isInTraningMode(ILiveRoomProvider iLiveRoomProvider) {
        return isInTraningMode(
                iLiveRoomProvider.getDataStorage().getRoomData().getMode());
    }

    public static boolean isInClassMode(String mode) {
        return "in-class".equals(mode);
    }

    public static boolean isInClassMode(ILiveRoomProvider iLiveRoomProvider) {
        return isInClassMode(
                iLiveRoomProvider.getDataStorage().getRoomData().getMode());
    }

    /**
     * A notice is allowed only when its source matches the room mode. In training mode title_from
     * must start with "f", and outside it title_from must not. An empty or null title_from is
     * allowed only outside training mode. For example, "in-training" with "f1" returns true, and
     * with "t1" returns false.
     */
    public static boolean noticePermissionCheck(String officeRoom, String title_from) {
        if (!TextUtils.isEmpty(title_from)) {
            if (isInTraningMode(officeRoom) && !title_from.startsWith("f") ||
                    !isInTraningMode(officeRoom) && title_from.startsWith("f")) {
                return false;
            }
        } else {
            if (isInTraningMode(officeRoom)) {
                return false;
            }
        }
        return true;
    }


    /**
     * True only for in-class rooms whose plan info reports new record live.
     */
    public static boolean isNewRecordAndMain(ILiveRoomProvider iLiveRoomProvider) {
        return isInClassMode(iLiveRoomProvider) && iLiveRoomProvider.getDataStorage().getPlanInfo().isNewRecordLive();
    }

    /**
     * 大图加载
     */
    public static void setBackground4444(Resources res, View view, int resourceId) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves the memory
            // of a large image.
            opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
            is = res.openRawResource(resourceId);
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        } finally {
            // Running in finally closes the stream on both success and failure; the background is
            // set only when decoding produced a bitmap.
            CloseUtils.closeIO(is);
            if (bitmap != null && !bitmap.isRecycled()) {
                Drawable drawable = XesImageUtils.bitmap2Drawable(res, bitmap);
                view.setBackground(drawable);
            }
        }
    }

    private static int screenWidth = XesScreenUtils.getScreenWidth();

    private static int screenHeight = XesScreenUtils.getScreenHeight();

    public static Rect getPPTRect(ILiveRoomProvider iLiveRoomProvider) {
        return iLiveRoomProvider.getAnchorPointViewRect("ppt");
    }

    public static boolean isPad(DataStorage dataStorage) {
        if (dataStorage != null) {
            return dataStorage.getRoomData().isPadMode();
        } else {
            return false;
        }
    }

    /**
     * 是否英语课
     */
    public static boolean isEnglish(DataStorage dataStorage) {
        // A gray-control English type of "1" returns true at once. Otherwise the subject ids
        // decide: one id must be "3" or "24", and two ids must include both "3" and "24". No ids
        // or more than two ids give false. For example, {"3"} is true, {"3","24"} is true and
        // {"3","5"} is false.
        if (dataStorage == null) return false;
        String englishType = "";
        if (dataStorage.getGrayControl() != null) {
            englishType = dataStorage.getGrayControl().getEnglishType();
        }
        if (TextUtils.equals("1", englishType)) {
            return true;
        }
        String[] arr = dataStorage.getPlanInfo().getSubjectIds();
        List<String> stringList = null;
        if (arr != null && arr.length > 0 && arr.length <= 2) {
            stringList = new ArrayList<>(arr.length);
            Collections.addAll(stringList, arr);
        }
        if (stringList != null && stringList.size() > 0 && stringList.size() <= 2) {
            boolean isEnglish = false;
            if (stringList.size() == 1) {
                isEnglish = stringList.contains("3") || stringList.contains("24");
            } else if (stringList.size() == 2) {
                isEnglish = stringList.contains("3") && stringList.contains("24");
            }
            stringList.clear();
            return isEnglish;
        }
        return false;
    }

    /**
     * 获取当前用户id
     */
    public static String getMyUid() {
        // Reads the logged-in user from the UserBll singleton, independent of any room.
        return UserBll.getInstance().getMyUserInfoEntity().getStuId();
    }


    /**
     * 获取当前用户id
     */
    public static String getMyUid(DataStorage dataStorage) {
        // Returns null when the storage or its user info is missing.
        if (dataStorage == null) {
            return null;
        }
        UserInfoProxy user = dataStorage.getUserInfo();
        if (user == null) {
            return null;
        }
        return user.getId();
    }

    public static boolean hasClassPk(ILiveRoomProvider iLiveRoomProvider) {
        if (iLiveRoomProvider == null) {
            return false;
        }
        // A null provider gives false; otherwise the result is true exactly when getModule returns
        // a module for this id.
        return iLiveRoomProvider.getModule("119") != null;
    }


    /**
     * 是否是ldc
     */
    public static boolean isLdc(ILiveRoomProvider iLiveRoomProvider) {
        if (iLiveRoomProvider == null) {
            return false;
        }
        return iLiveRoomProvider.getModule("1993") != null;
    }

    public static int getVoiceTime(int modeTime) {
        // Scales modeTime by 0.3 and rounds half up: 5 gives 1.5 and returns 2, while 3 gives 0.9
        // and returns 1. Values above 7158278 overflow int before the cast to float.
        float sec = (float) (modeTime * 300) / 1000;
        //将数字四舍五入得到整数
        return Math.round(sec);
    }

    public static boolean isPrimary(int skinType) {
        return skinType == 1;
    }
}

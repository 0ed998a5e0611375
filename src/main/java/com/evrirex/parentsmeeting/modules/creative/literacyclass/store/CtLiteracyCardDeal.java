/*
 * Watches chapter video playback to upload progress points and to send one check-in request per
 * chapter once playback passes a threshold. It then decides what happens when the chapter ends.
 * The player drives progressDeal with position and duration. A successful check-in from
 * requestCardStatus triggers upDataChapter, which fetches a fresh chapter list in the background.
 * nextChapter later reads the shared state (isPunchedSuccess, preChapterId, resultEntity,
 * chapterInfoEntity) to choose between a certificate dialog, a success dialog or a direct switch,
 * and reports back through CtCardDealListener. courseId stays null until setCourseIdAndType runs,
 * and listener callbacks are skipped while no listener is set.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.store;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyCardResultEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDialogEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyPlayInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.interfaceback.CtLiteracyFetchBack;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.dialog.CtLiteracyDialogUtil;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.dialog.CtLiteracyDialogView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description : 处理打卡
 **/
public class CtLiteracyCardDeal {

    private static final String TAG = "CtLiteracyCardDeal";
    public static final String SP_NAME = "CT_LITERACY";
    public static final String SP_VALUE = "CT_LITERACY_POP_WINDOW_SHOW";
    /**
     * Builds the two-decimal strings that are matched against point keys and against lastPoint.
     * The default rounding mode of DecimalFormat is HALF_EVEN.
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    /**
     * Check-in threshold kept as a string. It is compared as a string, not as a number, in
     * progressDeal.
     */
    private String lastPoint;
    /** 视频节点，和播放进度记录*/
    private Map<String, Boolean> pointResultMap;
    /** 上一个进度打卡的id*/
    private String preChapterId = "-1";
    /** 是否已提交打卡*/
    private boolean isPunched = false;
    /** 是否已打卡成功*/
    private boolean isPunchedSuccess = false;
    /** 提交打卡的访问类*/
    private CtLiteracyCardStore cardStore;
    /** 当前的课程id*/
    private String courseId;
    /** 当前课程的类型id*/
    private String courseType;
    /** 操作dialog的访问类*/
    private CtLiteracyDialogUtil dialogUtil;
    /** 完成详情后的结果实体*/
    private CtLiteracyCardResultEntity resultEntity;
    /** 数据刷新接口*/
    private CtCardDealListener cardDealListener;
    private PlayerControlHelper playerControlHelper;
    /**
     * Weak so this helper does not keep the screen alive. Every dialog or report method checks
     * get() for null and skips its work when the activity is gone.
     */
    private WeakReference<Activity> mActivity;
    /** 整个数据的实体类*/
    private CtLiteracyDetailHeadReturnData loadReturnData;
    /**
     * Sent with courseId when refreshing the chapter list after a successful check-in.
     */
    private String stuCouId;
    /** 完成打卡后更新课程内容的返回*/
    private CtLiteracyChapterInfoEntity chapterInfoEntity;

    /**
     * returnData must not be null, since getPlayInfo is called on it at once. A missing playInfo
     * gives no progress points and an empty card point, so the threshold falls back to "0.9".
     */
    public CtLiteracyCardDeal(Activity context, PlayerControlHelper controlHelper,
                              CtLiteracyDetailHeadReturnData returnData) {
        loadReturnData = returnData;
        CtLiteracyPlayInfoEntity playInfo = returnData.getPlayInfo();
        List<String> pointList;
        if (playInfo != null && playInfo.getPointList() != null) {
            pointList = playInfo.getPointList();
        } else {
            pointList = new ArrayList<>();
        }
        playerControlHelper = controlHelper;
        pointResultMap = new HashMap<>();
        cardStore = new CtLiteracyCardStore();
        mActivity = new WeakReference<>(context);
        dialogUtil = new CtLiteracyDialogUtil();
        resultEntity = new CtLiteracyCardResultEntity();
        initMap(playInfo != null ? playInfo.getCardPoint() : "", pointList);
    }

    /**
     * Every point starts as not uploaded. Duplicate entries in pointList collapse into one key.
     */
    private void initMap(String posPoint, List<String> pointList) {
        int size = pointList.size();
        lastPoint = TextUtils.isEmpty(posPoint) ? "0.9" : posPoint;
        for (int i = 0; i < size; i++) {
            pointResultMap.put(pointList.get(i), false);
        }
    }

    /**
     * Loads the chapter's saved progress flags into the existing keys only. Keys missing from
     * playProgress, or all keys when playProgress is null, become false. Putting values for
     * existing keys while looping over keySet changes no structure, so no
     * ConcurrentModificationException is thrown.
     */
    private void resetMap(CtLiteracyChapterDetailEntity chapterInfo) {
        Set<String> keySet = pointResultMap.keySet();
        if (keySet.size() <= 0) {
            return;
        }
        HashMap<String, Boolean> playProgress = chapterInfo.getPlayProgress();

        for (String progress : keySet) {
            if (playProgress != null && playProgress.containsKey(progress)) {
                pointResultMap.put(progress, playProgress.get(progress));
            } else {
                pointResultMap.put(progress, false);
            }
        }
    }

    /**
     * 处理播放进度和打卡的条件
     *
     * @param currentPosition 当前位置
     * @param duration        总时长
     */
    public void progressDeal(long currentPosition, long duration,
                             CtLiteracyChapterDetailEntity chapterInfo) {
        // The status is turned into a string, so any type works. Status "3" stops all tracking for
        // this call and clears the chapter id, so the next call with another status starts fresh.
        String cardStatus = "" + chapterInfo.getCardStatus();
        boolean isCard = TextUtils.equals(cardStatus, "3");
        if (isCard) {
            isPunchedSuccess = false;
            preChapterId = "-1";
            return;
        }

        String chapterId = chapterInfo.getId();
        // A chapter change, including the first call after the "-1" sentinel, reloads the point
        // flags and allows a new check-in.
        if (!TextUtils.equals(chapterId, preChapterId)) {
            Loger.d(TAG, "progressDeal: 不相同");
            resetMap(chapterInfo);
            preChapterId = chapterId;
            isPunched = false;
            isPunchedSuccess = false;
        }

        // duration * 1.0f makes this a float division widened to double. For example, 5400 / 6000
        // gives 0.9, which formats as "0.90".
        double scale = currentPosition / (duration * 1.0f);
        Loger.d(TAG, "progressDeal:scale = " + scale);
        //保留两位小数
        String value = format.format(scale);
        Loger.d(TAG, "progressDeal: value = " + value);
        // A point is uploaded only when the formatted value equals a key exactly and has not been
        // sent yet. It is marked true before the async upload, so a failed upload is not retried
        // for this chapter.
        if (pointResultMap.containsKey(value) && !pointResultMap.get(value)) {
            Loger.d(TAG, "progressDeal: containsKey 打点" + value + ";" + System.currentTimeMillis());
            pointResultMap.put(value, true);
            uploadVideoProgress(chapterId, value);
        }

        // The comparison is by string. With lastPoint "0.9", the value "0.90" compares greater
        // because it is longer with the same prefix, so the check-in fires. A value such as "0.89"
        // compares less and does not. isPunched limits this to one request per chapter until the
        // chapter changes.
        if (value.compareTo(lastPoint) >= 0 && !isPunched) {
            Loger.d(TAG, "progressDeal: 打卡;" + value + ";" + System.currentTimeMillis());
            isPunched = true;
            isPunchedSuccess = false;
            requestCardStatus(chapterId);
        }
    }

    /**
     * 上传视频进度
     *
     * @param value 对应进度点
     */
    private void uploadVideoProgress(final String chapterId, final String value) {
        // Fire-and-forget upload: both outcomes are only logged and do not touch the point map.
        cardStore.uploadVideoProgress(courseId, chapterId, value, new CtLiteracyFetchBack<HashMap<String, String>>() {
            @Override
            public void onDataSuccess(HashMap<String, String> entityData) {
                Loger.d(TAG, "onDataSuccess: 打点成功");
            }

            @Override
            public void onFail(String errorMsg) {
                Loger.d(TAG, "onDataSuccess: 打点失败" + errorMsg);
            }
        });
    }

    /**
     * 请求打卡接口
     *
     * @param chapterId 详情id
     */
    private void requestCardStatus(final String chapterId) {
        CtLiteracyFetchBack<CtLiteracyCardResultEntity> fetchBack;
        fetchBack = new CtLiteracyFetchBack<CtLiteracyCardResultEntity>() {
            @Override
            public void onDataSuccess(CtLiteracyCardResultEntity entityData) {
                // resultEntity is overwritten even when the result is null or stale, and
                // punchSuccess guards against null. Results 1 and 2 both count as success, but
                // only while the same chapter is still current. A success then starts the
                // chapter-list refresh.
                resultEntity = entityData;
                if (resultEntity != null
                        && TextUtils.equals(chapterId, preChapterId)
                        && (resultEntity.getCardResult() == 1 || resultEntity.getCardResult() == 2)) {
                    Loger.d(TAG, "onDataSuccess: 打卡成功" + resultEntity.getCardResult());
                    isPunchedSuccess = true;
                    //打卡成功时刷新数据
                    upDataChapter(chapterId);
                } else {
                    isPunchedSuccess = false;
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Any failure leaves isPunched true, so the same chapter does not request again.
                // nextChapter then takes the punchFail path.
                isPunchedSuccess = false;
                Loger.d(TAG, "onDataSuccess: 打卡失败" + errorMsg);
            }
        };
        cardStore.requestCardStatus(courseId, chapterId, fetchBack);
    }

    private void upDataChapter(final String chapterId) {
        CtLiteracyFetchBack<CtLiteracyDetailHeadReturnData> fetchBack;
        fetchBack = new CtLiteracyFetchBack<CtLiteracyDetailHeadReturnData>() {
            @Override
            public void onDataSuccess(CtLiteracyDetailHeadReturnData entityData) {

                // The refreshed list is kept only when it is non-empty and the chapter has not
                // changed meanwhile. Otherwise chapterInfoEntity keeps its previous value.
                if (entityData != null && entityData.getChapterInfo() != null
                        && entityData.getChapterInfo().getList() != null
                        && entityData.getChapterInfo().getList().size() > 0
                        && TextUtils.equals(chapterId, preChapterId)) {
                    chapterInfoEntity = entityData.getChapterInfo();
                    Loger.d(TAG, "onDataSuccess: 更新数据成功" + entityData.getChapterInfo().toString());
                } else {
                    Loger.d(TAG, "onDataSuccess: 更新数据失败haha");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                Loger.d(TAG, "onDataSuccess: 更新数据失败" + errorMsg);
            }
        };
        cardStore.upDataChapter(courseId, stuCouId, fetchBack);
    }

    /**
     * 下一节的处理
     *
     * @param position 当前课程在列表中的位置
     * @param list     课程列表
     * @return 是否有跳转逻辑
     */
    public boolean nextChapter(int position, List<CtLiteracyChapterDetailEntity> list) {
        Loger.d(TAG, "nextChapter: ");
        // A null list or a position past the end does nothing and returns false. position must not
        // be negative, since the later list.get calls would throw.
        if (list == null || position >= list.size()) {
            return false;
        }
        boolean realDeal;
        if (playerControlHelper.isLand()) {
            //横屏跟竖屏不同，
            realDeal = dealLand(position, list.size(), list);
        } else {
            realDeal = dealNotLand(position, list);
        }
        // State is cleared after every decision, so the next progressDeal call resets the map and
        // isPunched for whatever chapter plays next.
        isPunchedSuccess = false;
        preChapterId = "-1";
        return realDeal;
    }

    /**
     * 处理横屏的情况
     *
     * @param position 当前的位置
     * @param list     总的课程列表
     * @return 是否有下一步操作
     */
    private boolean dealLand(int position, int size, List<CtLiteracyChapterDetailEntity> list) {
        // In landscape the check-in result is ignored: it moves on without a dialog only when a
        // next chapter exists and its status is not "1".
        if (position < size - 1) {
            String cardStatus = "" + list.get(position + 1).getCardStatus();
            boolean isCard = TextUtils.equals(cardStatus, "1");
            if (!isCard) {
                switchNext(false, false, false);
                return true;
            }
        }
        return false;
    }

    /**
     * 处理竖屏的情况，有较多的处理条件
     *
     * @param position 当前的位置
     * @param list     总的课程列表
     * @return 是否有下一步操作
     */
    private boolean dealNotLand(int position, List<CtLiteracyChapterDetailEntity> list) {

        int size = list.size();
        // The success path needs both a successful check-in and the current list item being the
        // chapter that check-in was made for. Anything else is treated as a failure.
        if (isPunchedSuccess && TextUtils.equals(list.get(position).getId(), preChapterId)) {
            return punchSuccess(position, size, list);
        } else {
            return punchFail(position, size, list);
        }
    }

    //***********************不同的情况******************************

    /**
     * 打卡成功后的处理
     *
     * @param position 当前位置
     * @param size     总课程数目
     * @param list     总课程列表
     * @return 是否有下一步操作
     */
    private boolean punchSuccess(int position, int size, List<CtLiteracyChapterDetailEntity> list) {
        Loger.d(TAG, "punchSuccess: ");
        boolean haveNext = false;
        //获取不到信息，没有下一步操作
        if (resultEntity == null) {
            return false;
        }
        // The refreshed chapter list replaces loadReturnData before dealCertificateStatus reads it
        // from there.
        if (chapterInfoEntity != null) {
            loadReturnData.setChapterInfo(chapterInfoEntity);
        }
        // Result 2 goes through the certificate flow. haveNext starts true only when this is not
        // the last chapter, and dealCertificateStatus can still turn it to false.
        if (resultEntity.getCardResult() == 2) {
            Loger.d(TAG, "dealCertificateStatus: ");
            if (position < size - 1) {
                haveNext = true;
            }
            //处理毕业证书的添加
            haveNext = dealCertificateStatus(haveNext, position);
        } else if (resultEntity.getCardResult() == 1) {
            //需等下一节的课程打卡条件达到时，才弹对话框，否则直接跳转至下一节课程
            String nextStatus = "2";
            if (position < size - 1) {
                String cardStatus = "" + list.get(position + 1).getCardStatus();
                nextStatus = cardStatus;
            }
            boolean isNextPunch = TextUtils.equals(nextStatus, "1");
            if (position < size - 1 && !isNextPunch) {
                haveNext = true;
                Loger.d(TAG, "dealNextChap: ");
                dealNextChap();
            } else {
                Loger.d(TAG, "dealLast: ");
                dealLast();
            }
        }
        // Any result other than 1 or 2 leaves haveNext false and shows nothing.
        return haveNext;
    }

    /**
     * @param haveNext 是否有下一步
     * @param position 当前位置
     * @return 返回是否有下一步操作
     */
    private boolean dealCertificateStatus(boolean haveNext, int position) {
        // Reads the list that punchSuccess may just have replaced. Missing data, an empty list or
        // no graduate item returns false with no dialog.
        CtLiteracyChapterInfoEntity entityData = loadReturnData.getChapterInfo();
        if (entityData == null) {
            return false;
        }
        List<CtLiteracyChapterDetailEntity> list = entityData.getList();
        if (list == null || list.size() <= 0) {
            Loger.d(TAG, "dealCertificateStatus: list = null");
            return false;
        }
        CtLiteracyChapterDetailEntity result = null;
        int count = list.size();
        int validResultIndex = 0;
        // Only the first item marked as graduate is used, and its index is kept for the pop
        // window.
        for (int i = 0; i < count; i++) {
            CtLiteracyChapterDetailEntity entity = list.get(i);
            if (entity.isGraduateStatus()) {
                result = entity;
                validResultIndex = i;
                break;
            }
        }
        if (result == null) {
            Loger.d(TAG, "dealCertificateStatus: result = null");
            return false;
        }
        Activity context = mActivity.get();
        if (context != null) {
            Loger.d(TAG, "dealCertificateStatus: context");
            CtLiteracyDialogEntity dialog = new CtLiteracyDialogEntity();
            dialog.setTitle(result.getTitle());
            dialog.setContent(result.getDescription());
            dialog.setConfirm(context.getString(R.string.ct_literacy_dialog_show_certificate));
            dialog.setShowCloseIv(true);
            dialog.setContentGravityValue(Gravity.LEFT);
            //更新数据
            refreshAdapterData();
            switchNext(true, haveNext, validResultIndex <= position);
            int finalValidResultIndex = validResultIndex;
            CtLiteracyChapterDetailEntity finalResult = result;
            dialogUtil.showCommonDialog(context, dialog, new CtLiteracyDialogView.CtLiteracyDialogListener() {
                @Override
                public void onConfirmEvent(View view) {
                    super.onConfirmEvent(view);
                    // Confirm opens the certificate item's jump target and reports the click with
                    // the view's own context.
                    ItemJumpMgr.startActivity(context, view, finalResult.getItemJumpMsg());
                    buryClickCertificate(view.getContext());
                }

                @Override
                public void onCloseEvent() {
                    super.onCloseEvent();
                    // Closing with the close icon asks the listener to show its pop window at the
                    // graduate item's index.
                    showPopWindow(finalValidResultIndex);
                }

                @Override
                public void onDismissEvent() {
                    super.onDismissEvent();
                    playerControlHelper.resetCanChangeOrientation();
                }
            });
            // Orientation is locked while the dialog is up, and onDismissEvent above unlocks it.
            // The same pairing is used in dealNextChap and dealLast.
            playerControlHelper.banCanChangeOrientation();
            buryShowCertificateDialog();
            return haveNext;
        }
        return false;
    }

    /**
     * 处理打卡成功，并且可跳转下一节课程
     */
    private void dealNextChap() {
        Context context = mActivity.get();
        if (context != null) {
            CtLiteracyDialogEntity dialog = new CtLiteracyDialogEntity();
            dialog.setConfirm(context.getString(R.string.ct_literacy_dialog_ok));
            dialog.setTitle(context.getString(R.string.ct_literacy_dialog_card_success_title));
            dialog.setContent(context.getString(R.string.ct_literacy_dialog_card_delay_content));
            dialog.setCountDownSuffix(context.getString(R.string.ct_literacy_dialog_card_delay_content_suffix));
            dialog.setCountDown(true);
            // The dialog counts down from 5. Only the confirm button switches to the next chapter
            // here.
            dialog.setCount(5);
            dialogUtil.showCommonDialog(context, dialog, new CtLiteracyDialogView.CtLiteracyDialogListener() {
                @Override
                public void onConfirmEvent(View view) {
                    super.onConfirmEvent(view);
                    switchNext(false, false, false);
                }

                @Override
                public void onDismissEvent() {
                    super.onDismissEvent();
                    playerControlHelper.resetCanChangeOrientation();
                }
            });
            playerControlHelper.banCanChangeOrientation();
            //更新数据
            refreshAdapterData();
            buryShowCardDialog();
        }
    }

    /**
     * 处理最后一节的处理
     */
    private void dealLast() {
        Context context = mActivity.get();
        if (context != null) {
            CtLiteracyDialogEntity dialog = new CtLiteracyDialogEntity();
            dialog.setConfirm(context.getString(R.string.ct_literacy_dialog_ok));
            dialog.setTitle(context.getString(R.string.ct_literacy_dialog_card_success_title));
            dialog.setContent(context.getString(R.string.ct_literacy_dialog_card_dismiss_content));
            dialog.setCountDownSuffix(context.getString(R.string.ct_literacy_dialog_card_dismiss_content_suffix));
            dialog.setCountDown(true);
            dialog.setCount(5);
            // No confirm handler, so this dialog never switches chapters and only restores
            // orientation when dismissed.
            dialogUtil.showCommonDialog(context, dialog, new CtLiteracyDialogView.CtLiteracyDialogListener() {
                @Override
                public void onDismissEvent() {
                    super.onDismissEvent();
                    playerControlHelper.resetCanChangeOrientation();
                }
            });
            playerControlHelper.banCanChangeOrientation();
            //更新数据
            refreshAdapterData();
            buryShowCardDialog();
        }
    }

    /**
     * 打卡失败的处理
     *
     * @param position 当前位置
     * @param size     总课程数目
     * @param list     总课程列表
     * @return 是否有下一步操作
     */
    private boolean punchFail(int position, int size, List<CtLiteracyChapterDetailEntity> list) {
        boolean haveNext = false;
        //失败一定要打开下一节课程
        String nextStatus = "2";
        // Same next-chapter check as the result-1 branch of punchSuccess, but it switches without
        // any dialog. The last chapter, or a next chapter with status "1", returns false.
        if (position < size - 1) {
            String cardStatus = "" + list.get(position + 1).getCardStatus();
            nextStatus = cardStatus;
        }
        boolean isNextPunch = TextUtils.equals(nextStatus, "1");
        if (position < size - 1 && !isNextPunch) {
            haveNext = true;
            Loger.d(TAG, "noDialog: ");
            switchNext(false, false, false);
        }
        return haveNext;
    }

    //********************统计数据的行为*******************************

    /**
     * 点击激活证书
     */
    private void buryClickCertificate(Context context) {
        // Reports the certificate click together with the course id, course type and current plan
        // id.
        CtBuryUtil.clickBury(context.getString(R.string.find_click_03_51_001), courseId, courseType,
                playerControlHelper.getCurPlanId());
    }

    /**
     * 统计打卡成功的弹框行为
     */
    private void buryShowCardDialog() {
        Context context = mActivity.get();
        if (context != null) {
            // Reports that a check-in success dialog was shown, with the same course and plan
            // fields.
            CtBuryUtil.showBury(context.getString(R.string.find_show_03_31_002), courseId, courseType,
                    playerControlHelper.getCurPlanId());
        }
    }

    /**
     * 统计激活证书弹框行为
     */
    private void buryShowCertificateDialog() {
        Context context = mActivity.get();
        if (context != null) {
            // Reports that the certificate dialog was shown, with the same course and plan fields.
            CtBuryUtil.showBury(context.getString(R.string.find_show_03_31_001), courseId, courseType,
                    playerControlHelper.getCurPlanId());
        }
    }

    //*******************回调和外部接口******************************

    private void refreshAdapterData() {
        // The three forwarding methods below do nothing when no listener is set.
        if (cardDealListener != null) {
            cardDealListener.refreshAdapterData();
        }
    }

    private void switchNext(boolean isGraduate, boolean isNext, boolean isSameSemester) {
        if (cardDealListener != null) {
            cardDealListener.switchNext(isGraduate, isNext, isSameSemester);
        }
    }

    private void showPopWindow(int position) {
        if (cardDealListener != null) {
            cardDealListener.showPopWindow(position);
        }
    }

    /**
     * 设置课程id和类型
     *
     * @param couId      课程 id
     * @param courseType 课程的类型
     */
    public void setCourseIdAndType(String couId, String courseType, String stuCouId) {
        // Null or empty values are stored as "", so requests after this call never send null ids.
        this.courseId = TextUtils.isEmpty(couId) ? "" : couId;
        this.courseType = TextUtils.isEmpty(courseType) ? "" : courseType;
        this.stuCouId = TextUtils.isEmpty(stuCouId) ? "" : stuCouId;
    }

    /**
     * 设置回调接口
     *
     * @param listener 打卡结果回调
     */
    public void setCardDealListener(CtCardDealListener listener) {
        cardDealListener = listener;
    }


    public void destroy() {

    }

    /**
     * 打卡后课程信息的更改回调接口
     */
    public interface CtCardDealListener {
        /**
         * Called when a success or certificate dialog is set up, after the chapter data may have
         * been replaced.
         */
        void refreshAdapterData();

        /**
         * The arguments, by position, are: whether this is the certificate flow, whether a next
         * chapter exists, and whether the graduate item is at or before the current position.
         * Non-certificate switches pass false for all three.
         */
        void switchNext(boolean certificate, boolean isOtherSemester, boolean isShowPop);

        /**
         * Receives the list index of the first graduate item when the certificate dialog is closed
         * with its close icon.
         */
        void showPopWindow(int position);
    }
}

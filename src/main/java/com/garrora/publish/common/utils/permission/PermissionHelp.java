/*
 * Runs one permission request from start to finish for a FragmentActivity. It drops permissions
 * held back by time, shows a notice dialog before the system request, hands the system request to
 * PermissionDeal, and routes the outcome to the caller's RequestPermission callbacks, optionally
 * through a deny dialog that can open settings. PermissionDeal reports back through
 * mDealPermissionListener, which feeds dealRequest. When the flow ends, dealFinished clears the
 * activity and the deal helper, so this instance can no longer start another system request.
 */
package com.garrora.publish.common.utils.permission;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.utils.permission.request.BaseRequest;
import com.garrora.publish.common.utils.permission.util.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Android权限申请帮助类
 */

public class PermissionHelp {
    /**
     * activity对象
     */
    private FragmentActivity mActivity;
    /**
     * 权限申请的回调函数
     */
    private PermissionUtils.RequestPermission mRequestPermission;

    /**
     * 权限操作帮助类
     */
    private PermissionDeal mPermissionDeal;
    /**
     * 是否弹出提示框，请求拒绝后的回调
     * true弹窗、false不弹
     */
    private boolean mIsShowDenyDialog;


    //是否启用时间频率筛选
    private boolean mAddTimeFilter;

    /**
     * Holds the permissions held back by PermissionTimeHelper in the last requestPermission call.
     * They are reported as denied both in the all-blocked path and in dealRequest.
     */
    private List<String> mTimeUnEnablePermission;
    /**
     * 是否弹出权限，禁用后再次申请权限失败的回调。
     * 该回调用于弹出权限引导到设置开启弹窗。
     * mIsShowDenyDialog 为 true 时以 mIsShowDenyDialog 优先。
     */
    private boolean mIsShowForbidDialog;

    public PermissionHelp(FragmentActivity activity, PermissionUtils.RequestPermission requestPermission,
                          boolean isShowDenyDialog, boolean isShowForbidDialog, boolean addTimeFilter) {
        this.mActivity = activity;
        this.mRequestPermission = requestPermission;
        this.mIsShowDenyDialog = isShowDenyDialog;
        this.mIsShowForbidDialog = isShowForbidDialog;
        this.mAddTimeFilter = addTimeFilter;
        mTimeUnEnablePermission = new ArrayList<>();
        // The anonymous listener field is already set here, because Java runs field initializers
        // before the constructor body.
        mPermissionDeal = new PermissionDeal(mDealPermissionListener);
    }

    /**
     * 申请请求
     *
     * @param permission 需要申请的权限数组
     */
    public void requestPermission(String... permission) {
        List<String> originPermissionList = new ArrayList<>();
        Collections.addAll(originPermissionList, permission);
        List<String> unauthorizedList = PermissionCheckUtil.getUnauthorizedPermissions(mActivity, originPermissionList);
        // Time filtering applies only when it is enabled and something is still unauthorized.
        // Blocked permissions are removed from both lists, so they are neither shown nor
        // requested. For example, requesting [CAMERA, READ_PHONE_STATE] with both unauthorized and
        // the phone permission blocked leaves [CAMERA] in both lists and [READ_PHONE_STATE] in
        // mTimeUnEnablePermission.
        if (mAddTimeFilter && unauthorizedList != null && unauthorizedList.size() > 0) {
            List<String> timeUnEnableList = PermissionTimeHelper.getUnEnableReqPermissions(unauthorizedList);
            if (timeUnEnableList != null && timeUnEnableList.size() > 0) {
                mTimeUnEnablePermission = timeUnEnableList;
                unauthorizedList.removeAll(timeUnEnableList);
                originPermissionList.removeAll(timeUnEnableList);
            }
        }
        //如果有未授权，弹出第一次的弹窗
        if (unauthorizedList != null && unauthorizedList.size() > 0) {
            showPermissionNoticeDialog(originPermissionList.toArray(new String[originPermissionList.size()]), unauthorizedList.toArray(new String[unauthorizedList.size()]));
        } else {//如果都已经授权，直接申请权限
            // This branch runs when everything left is already granted. The request still goes
            // through PermissionDeal, so the result arrives on the same callback path.
            if (originPermissionList.size() > 0) {
                startRequestPermission(originPermissionList.toArray(new String[originPermissionList.size()]));
            } else {
                // Every requested permission was blocked by time, so nothing is requested and the
                // blocked ones are reported as a failure at once. When nothing was requested and
                // nothing was blocked, no callback fires.
                if (mTimeUnEnablePermission != null && mTimeUnEnablePermission.size() > 0) {
                    if (mRequestPermission != null) {
                        mRequestPermission.onRequestPermissionFailure(mTimeUnEnablePermission);
                    }
                }
            }
        }
    }


    /**
     * 展示首次申请弹窗
     *
     * @param originPermission       原始的权限请求
     * @param unauthorizedPermission 未授权的权限
     */
    private void showPermissionNoticeDialog(String[] originPermission, String[] unauthorizedPermission) {
        PermissionNoticeDialogHelper permissionNoticeDialogHelper = new PermissionNoticeDialogHelper();
        // The notice dialog lists only the unauthorized permissions, but approving it requests the
        // whole remaining original list.
        permissionNoticeDialogHelper.showPermissionNoticeDialog(mActivity, unauthorizedPermission, new PermissionNoticeDialogHelper.ActionListener() {
            @Override
            public void deny() {
                if (mRequestPermission != null) {
                    // Declining the notice reports every unauthorized permission as failed, and
                    // the system request is never made.
                    mRequestPermission.onRequestPermissionFailure(Arrays.asList(unauthorizedPermission));
                }
            }

            @Override
            public void granted() {
                if (mRequestPermission != null) {
                    // Approval starts the system request only when a callback is registered.
                    startRequestPermission(originPermission);
                }
            }
        });
    }


    private void startRequestPermission(String... permission) {
        if (mActivity != null && mPermissionDeal != null) {
            mPermissionDeal.dealPermissions(mActivity, permission);
        }
    }


    /**
     * Passes PermissionDeal results into this class. A finished request goes to dealRequest. An
     * error only releases references and invokes no RequestPermission callback.
     */
    private BaseRequest.DealPermissionListener mDealPermissionListener = new BaseRequest.DealPermissionListener() {

        @Override
        public void dealFinish(List<String> deny, List<String> denyWithNoAsk) {
            dealRequest(deny, denyWithNoAsk);
        }

        @Override
        public void dealError() {
            dealFinished();
        }
    };


    private void dealRequest(List<String> denyList, List<String> denyWithNoAsk) {
        if (denyList == null) {
            denyList = new ArrayList<>();
        }
        //添加一些时间特殊处理
        if (mTimeUnEnablePermission != null && mTimeUnEnablePermission.size() > 0) {
            // Time-blocked permissions count as denied. In the CAMERA example above, granting
            // CAMERA still ends in a failure callback carrying [READ_PHONE_STATE].
            denyList.addAll(mTimeUnEnablePermission);
        }


        // Success is reported only when nothing was denied in either list. Otherwise
        // mIsShowDenyDialog takes priority over mIsShowForbidDialog, and with both flags false the
        // caller is told directly, without a dialog.
        if ((denyList == null || denyList.size() == 0) && (denyWithNoAsk == null || denyWithNoAsk.size() == 0)) {
            if (mRequestPermission != null) {
                mRequestPermission.onRequestPermissionSuccess();
            }
            dealFinished();
            return;
        } else {
            if (!mIsShowDenyDialog && !mIsShowForbidDialog) {
                notDeal(denyList, denyWithNoAsk);
            } else if (mIsShowDenyDialog) {
                denyDeal(denyList, denyWithNoAsk);
            } else if (mIsShowForbidDialog) {
                denyWithNoAsk(denyList, denyWithNoAsk);
            }
        }
    }

    /**
     * 不弹窗，直接回调
     *
     * @param denyList       拒绝
     * @param denyNoAskAgain 禁用权限
     */
    private void notDeal(List<String> denyList, List<String> denyNoAskAgain) {
        if (mRequestPermission != null) {
            dealOriginRequestFailureCallback(denyList, denyNoAskAgain);
        }
        dealFinished();
    }

    /**
     * 拒绝或禁用时都弹窗提示
     *
     * @param denyList       拒绝的权限
     * @param denyNoAskAgain 禁用的权限
     */
    private void denyDeal(List<String> denyList, List<String> denyNoAskAgain) {
        showPermissionDialog(denyList, denyNoAskAgain);
    }

    /**
     * 禁用权限回调
     */
    private void denyWithNoAsk(List<String> denyList, List<String> denyNoAskAgain) {
        // With only the forbid dialog enabled, the dialog appears only when some permission was
        // permanently denied. Plain denials go straight to onRequestPermissionFailure.
        if (denyNoAskAgain != null && denyNoAskAgain.size() > 0) {//如果禁用权限列表不为空
            showPermissionDialog(denyList, denyNoAskAgain);
        } else {
            if (mRequestPermission != null) {
                mRequestPermission.onRequestPermissionFailure(denyList);
            }
            dealFinished();
        }
    }

    /**
     * 展示弹窗
     */
    private void showPermissionDialog(List<String> denyList, List<String> denyNoAskAgain) {
        if (mActivity != null) {
            CommonDialogButtonCLickListener buttonCLickListen = new CommonDialogButtonCLickListener() {
                @Override
                public void clickButtonForIndex(int position, CommonNotificationDialog clickedDialog) {
                    // Both buttons dismiss the dialog, report the failure through dialogDeal and
                    // release references. Index 1 also opens the app settings page before
                    // reporting.
                    if (position == 0) {
                        clickedDialog.dismiss();
                        dialogDeal(denyList, denyNoAskAgain);
                        dealFinished();
                    } else if (position == 1) {
                        clickedDialog.dismiss();
                        PermissionDenyDialogHelper.goSettingPage(mActivity);
                        dialogDeal(denyList, denyNoAskAgain);
                        dealFinished();
                    }
                }
            };
            PermissionDenyDialogHelper.showDialog(mActivity, denyList, denyNoAskAgain, buttonCLickListen);
        }
    }

    private void dialogDeal(List<String> denyList, List<String> denyNoAskAgain) {
        if (mRequestPermission == null) return;
        // Picks the callback by whether any permission was permanently denied. A non-empty
        // denyNoAskAgain calls onRequestPermissionFailureWithAskNeverAgain with both lists;
        // otherwise onRequestPermissionFailure gets the plain list.
        if (denyNoAskAgain != null && denyNoAskAgain.size() > 0) {//如果禁用权限列表不为空
            mRequestPermission.onRequestPermissionFailureWithAskNeverAgain(denyList, denyNoAskAgain);
        } else {
            mRequestPermission.onRequestPermissionFailure(denyList);
        }
    }


    /**
     * 申请结束
     */
    private void dealFinished() {
        // mRequestPermission is kept. With mActivity null afterwards, startRequestPermission and
        // showPermissionDialog do nothing.
        mActivity = null;
        mPermissionDeal = null;
        mDealPermissionListener = null;
    }


    /**
     * 原来的请求失败回调
     */
    private void dealOriginRequestFailureCallback(List<String> denyList, List<String> deniedPermanentlyList) {
        // Uses the same callback choice as dialogDeal, for the path that shows no dialog.
        if (mRequestPermission != null) {
            if (deniedPermanentlyList != null && deniedPermanentlyList.size() > 0) {
                mRequestPermission.onRequestPermissionFailureWithAskNeverAgain(denyList, deniedPermanentlyList);
            } else {
                mRequestPermission.onRequestPermissionFailure(denyList);
            }
        }
    }
}

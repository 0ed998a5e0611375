/*
 * Runs a runtime-permission flow for the PermissionItem list it is given and reports each grant,
 * each denial and the end of the flow through a PermissionCallback. The host sets the show mode,
 * texts, callback and list first. The flow starts from onActivityCreated or setListItems once both
 * the activity and the list are known. In dialog mode it shows an explanatory grid dialog, asks
 * the system, explains again and re-asks, then offers the app's settings page, and it repeats
 * until every item is granted or the user cancels. Granted items are removed from the shared list,
 * so after each round it holds only what is still missing.
 */
package com.evrirex.common.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.permission.dialog.PermissionDialog;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppUtils;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 权限申请 Fragment
 */
public class PermissionFragment extends Fragment {
    /**
     * Host activity, null until onActivityCreated. While it is null, setListItems only stores the
     * list, and finish and both alert dialogs dereference it.
     */
    private Activity activity;
    private Logger logger = LoggerFactory.getLogger("PermissionFragment");
    /**
     * Read once in the constructor and formatted into the default title and message texts.
     */
    private CharSequence mAppName;      //应用名称
    private String mTitle;      //dialog title
    private String mMsg;        //dialog内容
    /**
     * Every report checks it for null, so the flow also runs without a callback.
     */
    private PermissionCallback mCallback;
    private PermissionDialog mDialog;
    /**
     * Same list object the host passes in, not a copy. Granted items are removed from it in place,
     * and getPermissionStrArray and getPermissionName both read from it.
     */
    private List<PermissionItem> mCheckPermissions; //需要检查的权限

    /**
     * Request codes pick the branch of onRequestPermissionsResult: MUTI for the first system
     * prompt and MUTI_SINGLE for the retry after the explanation dialog. REQUEST_SETTING marks the
     * return from the settings screen.
     */
    private static final int REQUEST_CODE_SINGLE = 10001;
    private static final int REQUEST_CODE_MUTI = 10002;
    public static final int REQUEST_CODE_MUTI_SINGLE = 10003;
    private static final int REQUEST_SETTING = 1000110;
    /**
     * setListItems appends each name followed by a comma, so items Camera and Storage give
     * "Camera,Storage,". Each further call appends again, and the value only feeds the debug
     * reports.
     */
    private String perNames = "";
    /**
     * Chooses the dialog flow. Without it only REQUEST_CODE_MUTI results are handled.
     */
    private boolean isShowView = false;

    /**
     * Also runs when the framework re-creates the fragment through this no-argument constructor,
     * so the app name is always set.
     */
    public PermissionFragment() {
        mAppName = AppUtils.getAppName(ContextManager.getContext());
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        logger.d("onActivityCreated:activity=" + activity + ",isShowView=" + isShowView);

        // With no list there is nothing to ask yet; setListItems starts the flow later, once it is
        // given one.
        if (mCheckPermissions == null) {
            return;
        }

        if (isShowView) {
            showPermissionDialog();
        } else {
            String[] permissions = getPermissionStrArray();
            // Runtime permissions and requestPermissions exist from API 23 on; below that nothing
            // is asked here and no callback fires.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                // An empty list counts as nothing to ask and ends the flow with onFinish.
                if (permissions == null || permissions.length == 0) {
                    onFinish();
                } else {
                    requestPermissions(permissions, REQUEST_CODE_MUTI);
                }
            }

        }
    }

    private void showPermissionDialog() {
        logger.d("showPermissionDialog");
        // If both onActivityCreated and setListItems start the flow, the mDialog check stops a
        // second dialog from appearing while the first is up. The click handler clears mDialog.
        if (mDialog == null && mCheckPermissions != null) {
            String title = getPermissionTitle();
            String msg;
            if (TextUtils.isEmpty(mMsg)) {
                msg = String.format(ContextManager.getApplication().getResources().getString(R.string.permission_dialog_msg),
                        mAppName);
            } else {
                msg = mMsg;
            }
            //初始化dialog
            mDialog = new PermissionDialog(activity, (BaseApplication) activity.getApplication(), false);
            // The grid has at most three columns: 2 items give 2 columns, and 5 items give 3
            // columns over two rows.
            mDialog.setGridViewColum(mCheckPermissions.size() < 3 ? mCheckPermissions.size() : 3);
            mDialog.setTitle(title);
            mDialog.setMsg(msg);
            mDialog.setGridViewAdapter(new PermissionAdapter(mCheckPermissions));
            mDialog.setBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed and cleared before asking the system, so a later
                    // showPermissionDialog can build a fresh one.
                    if (mDialog != null && mDialog.isDialogShow()) {
                        mDialog.cancelDialog();
                        mDialog = null;
                    }
                    UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                            "permission_first_show" + JSON.toJSONString(mCheckPermissions));
                    String[] permissions = getPermissionStrArray();
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        // Fragment.requestPermissions throws on a fragment that is not attached. A
                        // detached fragment therefore only logs, and the flow stops here without
                        // any callback.
                        if(getActivity()!=null){
                            requestPermissions(permissions, REQUEST_CODE_MUTI);
                        }else{
                            logger.e("activity = null");
                        }
                    }
                }
            });
            mDialog.showDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With the tag-only add that PermissionFragmentActivity uses there is no container, so
        // this view is never placed on screen.
        return inflater.inflate(R.layout.fragment_request_permission, container, false);
    }

    private String getPermissionTitle() {
        String title;
        // A title given through setTitle wins. Otherwise the permission_dialog_title resource is
        // formatted with the app name.
        if (TextUtils.isEmpty(mTitle)) {
            title = String.format(
                    ContextManager.getApplication().getResources().getString(R.string.permission_dialog_title), mAppName);
        } else {
            title = mTitle;
        }
        return title;

    }

    public void setShowView(boolean isShowView) {
        this.isShowView = isShowView;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public void setCallback(PermissionCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Stores the list without starting anything, so that onActivityCreated finds it already set.
     */
    public void setListItemsOnly(List<PermissionItem> items) {
        this.mCheckPermissions = items;
    }

    /**
     * Stores the list and, once the activity is known, starts the flow the way onActivityCreated
     * does. One difference: here an empty list still goes to requestPermissions instead of ending
     * with onFinish.
     */
    public void setListItems(List<PermissionItem> items) {
        this.mCheckPermissions = items;
        if(this.mCheckPermissions!=null){
            for (int i=0;i<mCheckPermissions.size();i++){
                PermissionItem permissionItem=mCheckPermissions.get(i);
                logger.d("setListItems:permissionItem="+permissionItem.PermissionName);
                perNames+=permissionItem.PermissionName+",";
            }
        }
        if (activity == null) {
            return;
        }
        if (isShowView) {
            showPermissionDialog();
        } else {
            String[] permissions = getPermissionStrArray();
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                requestPermissions(permissions, REQUEST_CODE_MUTI);
            }
        }
    }

    /**
     * Maps the items to their permission strings in list order, and the list must be non-null. The
     * result is never null: an empty list yields a zero-length array plus a debug event carrying
     * perNames and the activity.
     */
    private String[] getPermissionStrArray() {
        String[] arr = new String[mCheckPermissions.size()];
        for (int i = 0; i < mCheckPermissions.size(); i++) {
            arr[i] = mCheckPermissions.get(i).Permission;
        }
        if (arr.length == 0) {
            try {
                Map<String, String> debugmap = new HashMap<String, String>();
                debugmap.put("logtype", "permissionsnull");
                debugmap.put("pernames",perNames+"");
                debugmap.put("activity", activity + "");
                UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), AppConfig.LOG_PERM_ERROR, debugmap);
            } catch (Exception e) {
                logger.e("getPermissionStrArray:debug", e);
                CrashReport.postCatchedException(e);
            }
        }
        return arr;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logger.d("onRequestPermissionsResult:isShowView=" + isShowView + ",requestCode=" + requestCode);
        // Dialog mode handles three request codes; the other mode handles only REQUEST_CODE_MUTI.
        if (isShowView) {
            switch (requestCode) {
                // Second round, asked after the explanation dialog. Anything still missing now
                // leads to the settings dialog instead of another prompt.
                case REQUEST_CODE_MUTI_SINGLE:
                    // Positions given to the callback are indexes into this request's arrays, not
                    // the item list. For example, with three asked and the first granted, the list
                    // shrinks to two but the third result still reports position 2.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            PermissionItem item = getPermissionItem(permissions[i]);
                            UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                                    "REQUEST_CODE_MUTI_SINGLE_onGuarantee"+JSON.toJSONString(item));
                            // Removing granted items here is what lets the size check below choose
                            // between another round and onFinish.
                            mCheckPermissions.remove(item);
                            onGuarantee(permissions[i], i);
                        } else {
                            onDeny(permissions[i], i);
                        }
                    }
                    if (mCheckPermissions.size() > 0) {
                        UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                                "REQUEST_CODE_MUTI_SINGLE_again"+JSON.toJSONString(mCheckPermissions));
                        try {
                            String name = getPermissionName();
                            String title = String.format(
                                    ContextManager.getApplication().getResources().getString(
                                            R.string.permission_title), name);
                            String content = String.format(
                                    ContextManager.getApplication().getResources().getString(
                                            R.string.permission_denied_with_naac), mAppName, name, mAppName);
                            showAlertDialog(title, content);
                            // Reports the first permission of this request that is still denied
                            // (granted ones have left mCheckPermissions) once more, alongside the
                            // settings dialog.
                            int denied = 0;
                            // Asking for A, B and C with A granted and B denied gives denied = 1.
                            // If no item matches, the bound stops the scan at the last index.
                            while (denied < permissions.length - 1 && getPermissionItem(permissions[denied]) == null) {
                                denied++;
                            }
                            onDeny(permissions[denied], denied);
                        } catch (Exception e) {
                            UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                                    "REQUEST_CODE_MUTI_SINGLE_exception"+JSON.toJSONString(mCheckPermissions));
                            e.printStackTrace();
                            onClose();
                        }
                    } else {
                        onFinish();
                    }
                    break;
                // First round. Anything missing gets the explanation dialog, whose confirm button
                // asks again with REQUEST_CODE_MUTI_SINGLE.
                case REQUEST_CODE_MUTI:
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            PermissionItem item = getPermissionItem(permissions[i]);
                            UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                                    "REQUEST_CODE_MUTI_onGuarantee"+JSON.toJSONString(item));
                            mCheckPermissions.remove(item);
                            onGuarantee(permissions[i], i);
                        } else {
                            onDeny(permissions[i], i);
                        }
                    }
                    if (mCheckPermissions.size() > 0) {
                        UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                                "REQUEST_CODE_MUTI_again"+JSON.toJSONString(mCheckPermissions));
                        reRequestPermission();
                    } else {
                        onFinish();
                    }
                    break;
                // Reports only the first result, then ends the flow without onFinish.
                case REQUEST_CODE_SINGLE:
                    String permission = getPermissionItem(permissions[0]).Permission;
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onGuarantee(permission, 0);
                    } else {
                        onDeny(permission, 0);
                    }
                    finish("REQUEST_CODE_SINGLE");
                    break;
            }
        } else {
            // Without dialogs there is only one round. The flow ends with onFinish when everything
            // is granted; otherwise it stops after the onDeny reports.
            if (requestCode == REQUEST_CODE_MUTI) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        PermissionItem item = getPermissionItem(permissions[i]);
                        UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                                "REQUEST_CODE_MUTI_onGuarantee"+JSON.toJSONString(item));
                        if (mCheckPermissions != null) {
                            mCheckPermissions.remove(item);
                        }
                        onGuarantee(permissions[i], i);
                    } else {
                        onDeny(permissions[i], i);
                    }
                }
                if (mCheckPermissions != null && mCheckPermissions.size() == 0) {
                    onFinish();
                }
            }
        }
    }

    /**
     * Names every missing permission via getPermissionName and lets the user either confirm a new
     * system request or cancel.
     */
    private void reRequestPermission() {
        String name = getPermissionName();
        String title = String.format(
                ContextManager.getApplication().getResources().getString(
                        R.string.permission_title), name);
        String content = String.format(
                ContextManager.getApplication().getResources().getString(
                        R.string.permission_denied), name, mAppName);
        showAlertDialogNative(title, content);
    }

    /**
     * Offers the app's system settings page; its result comes back to onActivityResult under
     * REQUEST_SETTING.
     */
    private void showAlertDialog(String title, String msg) {
        VerifyCancelAlertDialog mVerifyCancelAlertDialog = new VerifyCancelAlertDialog(activity, activity.getApplication(), false, 1);
        mVerifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                        "permission_result_go_setting"+JSON.toJSONString(mCheckPermissions));
                try {
                    // The package: URI opens the details screen for this app instead of a list of
                    // apps.
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    startActivityForResult(intent, REQUEST_SETTING);
                } catch (Exception e) {
                    UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                            "permission_result_setting_exception"+JSON.toJSONString(mCheckPermissions));
                    e.printStackTrace();
                    // If no activity can show the settings page, the flow ends with onClose.
                    onClose();
                }
            }
        });
        mVerifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                        "permission_result_cancel_setting"+JSON.toJSONString(mCheckPermissions));
                // Cancelling ends the flow through finish alone, so the callback gets onClose but
                // not onFinish.
                finish("showAlertDialog");
            }
        });
        mVerifyCancelAlertDialog.setVerifyShowText("去设置").initInfo(title, msg).showDialog();
    }

    private void showAlertDialogNative(String title, String msg) {
        final VerifyCancelAlertDialog verifyDialog = new VerifyCancelAlertDialog(activity, activity.getApplication(), false, 1);
        verifyDialog.setVerifyBtnListener(new View.OnClickListener() {
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                        "permission_showAlertDialog_conform"+JSON.toJSONString(mCheckPermissions));
                verifyDialog.cancelDialog();
                String[] permissions = getPermissionStrArray();
                if (permissions == null) {
                    finish("showAlertDialogNative1");
                } else {
                    // Goes through requestPermission, which checks isAdded, because the fragment
                    // may be detached by the time the button is tapped.
                    requestPermission(permissions, REQUEST_CODE_MUTI_SINGLE);
                }
            }
        });
        verifyDialog.setCancelBtnListener(new View.OnClickListener() {
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                        "permission_showAlertDialog_cancel"+JSON.toJSONString(mCheckPermissions));
                finish("showAlertDialogNative2");
            }
        });
        verifyDialog.setVerifyShowText("确定").initInfo(title, msg).showDialog();
    }

    /**
     * Asks only from API 23 on and only while the fragment is added. Otherwise it logs a debug
     * event, and no result or callback follows.
     */
    private void requestPermission(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (isAdded()) {
                requestPermissions(permissions, requestCode);
            } else {
                try {
                    Map<String, String> debugmap = new HashMap<String, String>();
                    debugmap.put("logtype", "isAdded_false");
                    debugmap.put("pernames",perNames+"");
                    debugmap.put("activity", activity + "");
                    UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), AppConfig.LOG_PERM_ERROR, debugmap);
                } catch (Exception e) {
                    logger.e("getPermissionStrArray:debug", e);
                    CrashReport.postCatchedException(e);
                }
            }
        }
    }

    /**
     * Linear search by permission string. It returns null for a null or empty list, or when no
     * item matches, for example after an item was already removed as granted.
     */
    private PermissionItem getPermissionItem(String permission) {
        if (!ListUtil.isEmpty(mCheckPermissions)) {
            for (PermissionItem item : mCheckPermissions) {
                if (item.Permission.equals(permission)) {
                    return item;
                }
            }
            return null;
        } else {
            return null;
        }

    }

    private void onDeny(String permission, int position) {
        if (mCallback != null) {
            mCallback.onDeny(permission, position);
        }
    }

    private void onGuarantee(String permission, int position) {
        if (mCallback != null) {
            mCallback.onGuarantee(permission, position);
        }
    }

    /**
     * Sends the same reports as onFinish; only the tag passed to finish differs.
     */
    private void onClose() {
        if (mCallback != null) {
            mCallback.onFinish();
        }
        finish("onClose");
    }

    private void onFinish() {
        if (mCallback != null) {
            mCallback.onFinish();
        }
        finish("onFinish");
    }

    /**
     * Ends the flow for either kind of host. A PermissionFragmentActivity is finished, while any
     * other host only has this fragment removed, with commitAllowingStateLoss so the removal does
     * not throw after the host saved its state. onClose is sent last, so after onFinish the
     * callback sees onFinish and then onClose.
     */
    private void finish(String mm) {
        logger.d("finish:method=" + mm);
        if (activity instanceof PermissionFragmentActivity) {
            ((PermissionFragmentActivity) activity).finish();
        } else {
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        }
        if (mCallback != null) {
            mCallback.onClose();
        }
    }

    /**
     * Joins the missing items' display names with 、: Camera and Microphone give
     * "Camera、Microphone", and a null or empty list gives "".
     */
    private String getPermissionName() {
        if (mCheckPermissions == null || mCheckPermissions.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mCheckPermissions.size(); i++) {
            if (i != 0) {
                sb.append("、");
            }
            String name = mCheckPermissions.get(i).PermissionName;
            sb.append(name);
        }
        return sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.d("onActivityResult--requestCode:" + requestCode + ",resultCode" + ":" + resultCode);
        // The settings screen's result code is ignored and the permissions are rechecked directly.
        // Anything still missing brings back the explanation dialog, so this loop ends only when
        // all are granted or the user cancels.
        if (requestCode == REQUEST_SETTING) {
            checkPermission();
            if (mCheckPermissions != null && mCheckPermissions.size() > 0) {
                reRequestPermission();
            } else {
                onFinish();
            }
        }
    }

    /**
     * Drops every item whose permission is now granted. Removing through the ListIterator avoids
     * the ConcurrentModificationException that a for-each loop would raise.
     */
    private void checkPermission() {
        if (mCheckPermissions != null) {
            ListIterator<PermissionItem> li = mCheckPermissions.listIterator();
            while (li.hasNext()) {
                PermissionItem item = li.next();
                int result = ContextCompat.checkSelfPermission(activity,
                        item.Permission);
                if (result == PackageManager.PERMISSION_GRANTED) {
                    li.remove();
                }
            }
        }

    }
}

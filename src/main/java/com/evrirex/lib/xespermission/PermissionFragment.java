/*
 * Runs a runtime-permission request for a list of PermissionItem entries and reports each outcome
 * through mCallback. The list comes in through setListItemsOnly or setListItems. Once the host
 * activity is known, an explanation dialog is shown, and its button calls requestPermissions.
 * onRequestPermissionsResult removes granted items from mCheckPermissions and reports grants and
 * denials. It then either ends at once or, when the denied permissions can no longer be asked for,
 * offers a dialog that opens the app's system settings. The end paths shown go through finish,
 * which closes the hosting PermissionFragmentActivity or removes this fragment from any other
 * activity.
 */
package com.evrirex.lib.xespermission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xespermission.config.PermissionConfig;
import com.evrirex.lib.xespermission.dialog.PermissionDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 说明： 申请权限
 */
public class PermissionFragment extends Fragment {
    private Logger logger = LoggerFactory.getLogger("PermissionFragment");
    /**
     * Request code for the request started from the explanation dialog; onRequestPermissionsResult
     * does not check the code and handles every result the same way.
     */
    private static final int REQUEST_CODE_MUTI = 0x2712;
    public static final int REQUEST_CODE_MUTI_SINGLE = 0x2713;

    /**
     * Request code for the app-details settings screen; onActivityResult ends the flow only when
     * this code comes back.
     */
    private static final int REQUEST_SETTING = 1000110;
    /**
     * Items still waiting for a grant. Granted entries are removed in onRequestPermissionsResult,
     * so titles, names and later arrays built from this list cover only what is left.
     */
    private List<PermissionItem> mCheckPermissions;
    /**
     * Non-null while the explanation dialog exists. showPermissionDialog builds one only when this
     * is null, so onActivityCreated and setListItems both calling it still give a single dialog.
     */
    private PermissionDialog mDialog;
    /**
     * Read once when the fragment is constructed, then inserted into the default title, message
     * and denial texts.
     */
    private CharSequence mAppName = AppUtils.getAppName(ContextManager.getContext());
    private String mTitle;
    private String mMsg;
    /**
     * Set in onActivityCreated; the dialogs and finish use it, so they depend on that callback
     * having run.
     */
    private Activity activity;
    /**
     * Names collected by setListItems, used only in debug events.
     */
    private String perNames="";
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Shows the dialog here when the list was set before the fragment got its activity;
        // otherwise setListItems shows it. checkTest runs before any request, so it sees the
        // rationale state left by earlier denials.
        if (mCheckPermissions != null) {
           checkTest("pre");
            showPermissionDialog();
        }
    }
/**
 * Cleared by checkTest when some permission already wants a rationale, meaning it was denied
 * before. Once false it stays false for this instance, and checkPermissions then skips the
 * settings dialog.
 */
boolean isShow=true;
    /**
     * 查询权限授权
     */
   public void checkTest(String name){
       String[] permissionStrArray = getPermissionStrArray();
       if (permissionStrArray != null) {
           if(permissionStrArray.length>0) {
               for (int i = 0; i < permissionStrArray.length; i++) {
                   if (shouldShowRequestPermissionRationale(permissionStrArray[i])) {
                       isShow = false;
                       break;
                   }
               }
           }

       }
    }

    /**
     * Decides, after a result with at least one denial, whether to offer the settings dialog, and
     * returns true only when it does. A permission that still wants a rationale can be asked for
     * again, so any such one sends the texts to onNoAlert instead. Example: CAMERA granted and
     * RECORD_AUDIO denied for good gives a false rationale for both. The dialog opens, the loop
     * below skips CAMERA (already removed from the list), and onDeny fires again for RECORD_AUDIO
     * at position 1.
     */
    public boolean checkPermissions(String[] permissions) {
          String permissionName = getPermissionName();
        String s = String.format(ContextManager.getApplication().getResources().getString(R.string.permission_title), permissionName);
        String content = String.format(ContextManager.getApplication().getResources().getString(R.string.permission_denied_with_naac), mAppName, permissionName, mAppName);
        // A rationale seen before the request means the denial was not final, so the caller only
        // gets the texts and the flow ends in onRequestPermissionsResult.
        if (!isShow) {
            if (mCallback != null) {
                mCallback.onNoAlert(s, content);
            }
            return false;
        }
        boolean isOnlyNaac = true;
        if (permissions != null) {
            if (permissions.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        isOnlyNaac = false;
                        break;
                    }
                }
            }
        }
        if (isOnlyNaac) {
            showAlertDialog(s, content);
            if (permissions != null) {
                if (permissions.length > 0) {
                    // Reports the first denied permission (granted ones have left mCheckPermissions),
                    // with the flag false, so the fragment stays open while the settings dialog is up.
                    int denied = 0;
                    while (denied < permissions.length - 1 && getPermissionItem(permissions[denied]) == null) {
                        denied++;
                    }
                    onDeny(permissions[denied], denied, false);
                }
            }
        } else {
            if (mCallback != null) {
                mCallback.onNoAlert(s, content);
            }
        }
        return isOnlyNaac;
    }

    /**
     * Builds the explanation dialog from the current list. The column count is the item count
     * capped at 3, so 2 items give 2 columns and 5 items give 3.
     */
    private void showPermissionDialog() {
        logger.d("showPermissionDialog");
        if (mDialog == null && mCheckPermissions != null) {
            String title = getPermissionTitle();
            // Text from setMsg wins; otherwise the default message with the app name is used.
            String des = TextUtils.isEmpty(mMsg) ?
                    String.format(ContextManager.getApplication().getResources().getString(R.string.permission_dialog_msg), mAppName) : mMsg;
            mDialog = new PermissionDialog(activity,ContextManager.getApplication(), false);
            mDialog.setGridViewColum(mCheckPermissions.size() < 3 ? mCheckPermissions.size() : 3);
            mDialog.setTitle(title);
            mDialog.setMsg(des);
            mDialog.setGridViewAdapter(new PermissionAdapter(mCheckPermissions));
            mDialog.setBtnOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closes and drops the dialog first; with mDialog back to null, a later
                    // showPermissionDialog call would build a fresh one.
                    if (mDialog != null && mDialog.isDialogShow()) {
                        mDialog.cancelDialog();
                        mDialog = null;
                    }
                    UmsAgentManager.umsAgentDebug(activity,"xes_permission_check","permission_first_show"+JSON.toJSONString(mCheckPermissions));
                    String[] permissions = getPermissionStrArray();
                    // Runtime requests exist only from API 23 (M). Below that, the click only
                    // closes the dialog and no callback follows.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // requestPermissions needs an attached activity; without one the flow
                        // stops here with just a log line.
                        if (getActivity() != null) {
                            try {
                                requestPermissions(permissions, REQUEST_CODE_MUTI);
                            } catch (ActivityNotFoundException e) {
                                logger.e("activity not found");
                            }
                        } else {
                            logger.e("activity = null");
                        }
                    }
                }
            });
            mDialog.showDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_request_permission, container, false);
    }

    /**
     * Same rule as the message: text from setTitle, else the default title with the app name.
     */
    private String getPermissionTitle() {
        return TextUtils.isEmpty(mTitle) ?
                String.format(ContextManager.getApplication().getResources().getString(R.string.permission_dialog_title), mAppName) : mTitle;
    }
    /**
     * Final and created here, so it is never null; setCallback passes each listener to its
     * addCallback.
     */
    private final ListPermissionCallback mCallback=new ListPermissionCallback();
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    /**
     * Resets isFinish so that the newly added listener can still receive onFinish.
     */
    public void setCallback(PermissionCallback callback) {
        mCallback.addCallback(callback);
        isFinish=false;
    }

    /**
     * Stores the list without showing anything; onActivityCreated shows the dialog once the
     * fragment has its activity.
     */
    public void setListItemsOnly(List<PermissionItem> mCheckPermissionsx) {
        mCheckPermissions = mCheckPermissionsx;
        if (mCheckPermissionsx == null) {
            XesCrashReport.d("PermissionFragment", "setListItemsOnly:null");
        } else {
            XesCrashReport.d("PermissionFragment", "setListItemsOnly:size=" + mCheckPermissionsx.size());
        }
    }

    /**
     * Stores the list and, if the fragment already has its activity, shows the dialog on the main
     * thread, posting to it when called from another thread. checkTest is not run here, so a list
     * arriving after attachment leaves isShow true.
     */
    public void setListItems(List<PermissionItem> mCheckPermissionsx) {
        mCheckPermissions = mCheckPermissionsx;
        if(mCheckPermissions!=null){
            for(int i=0;i<mCheckPermissions.size();i++){
                PermissionItem permissionItem=mCheckPermissions.get(i);
                XesCrashReport.d("PermissionFragment", "setListItems:permissionItem=" + permissionItem.PermissionName);
                // Appends on every call, so names pile up across calls, each followed by a comma.
                perNames=perNames+permissionItem.PermissionName+",";
            }
        }
        if (activity != null) {
            Looper looper = Looper.getMainLooper();
            if (looper == Looper.myLooper()) {
                showPermissionDialog();
            } else {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPermissionDialog();
                    }
                });
            }
        }
        if (mCheckPermissionsx == null) {
            XesCrashReport.d("PermissionFragment", "setListItems:null");
        } else {
            XesCrashReport.d("PermissionFragment", "setListItems:size=" + mCheckPermissionsx.size());
        }
    }
    //权限数组
    private String[] getPermissionStrArray() {
        if (mCheckPermissions == null) {
            XesCrashReport.postCatchedException(new Exception());
            return new String[0];
        }
        String[] permissions = new String[mCheckPermissions.size()];
        for (int i = 0; i < mCheckPermissions.size(); i++) {
            permissions[i] = mCheckPermissions.get(i).Permission;
        }
        if(permissions.length==0){
            try {
                HashMap<String, String> logmap=new HashMap<>();
                logmap.put("logtype", "permissionsnull");
                logmap.put("pernames", ""+perNames);
                logmap.put("activity", ""+activity);
                UmsAgentManager.umsAgentDebug(ContextManager.getApplication(),PermissionConfig.LOG_PERM_ERROR,logmap);
            }catch (Exception e){
                logger.e("getPermissionStrArray:debug",e);
                CrashReport.postCatchedException(e);
            }
        }
        return permissions;
    }

    boolean isFinish=false;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logger.d("onRequestPermissionsResult:requestCode=" + requestCode);
        boolean allPermissionGuarantee = true;
        boolean isOnePermissionDeny = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // Set when any result is granted; below, it decides whether onFinish goes out
                // while the settings dialog stays open.
                isOnePermissionDeny = true;
                PermissionItem permissionItem = getPermissionItem(permissions[i]);
                UmsAgentManager.umsAgentDebug(activity,"xes_permission_check-fragment","REQUEST_CODE_MUTI_onGuarantee"+JSON.toJSONString(permissionItem));
                if (mCheckPermissions != null) {
                    mCheckPermissions.remove(permissionItem);
                }
                onGuarantee(permissions[i], i);

            } else {
                allPermissionGuarantee = false;
                onDeny(permissions[i], i, false);
            }
        }
        // When the settings dialog opens, the fragment stays, and onFinish is sent now only if
        // something was granted. When everything was granted or no dialog opened, the flow
        // finishes at once.
        if (!allPermissionGuarantee && checkPermissions(permissions)) {
            //提示有权限拒绝了
            if (isOnePermissionDeny) {
                if (mCallback != null && !isFinish) {
                    isFinish = true;
                    mCallback.onFinish();
                }
            }
        } else {
            onFinish();
        }
    }

    private void reRequestPermission() {
        String permissionName = getPermissionName();
        String s = String.format(ContextManager.getApplication().getResources().getString(R.string.permission_title), permissionName);
        String content = String.format(ContextManager.getApplication().getResources().getString(R.string.permission_denied), permissionName, mAppName);
        showAlertDialogNative(s, content);
    }

    /**
     * Offers the app-details settings screen. Coming back from it reaches onActivityResult;
     * cancelling closes right away.
     */
    private void showAlertDialog(String s, String content) {
        boolean isShow = false;
        final VerifyCancelAlertDialog verifyDialog = new VerifyCancelAlertDialog(activity,activity.getApplication(), isShow, 1);
        verifyDialog.setVerifyBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(activity,"xes_permission_check",
                        "permission_result_go_setting" + JSON.toJSONString(mCheckPermissions));
                try {
                    // A package: URI with this app's package name opens its own details page.
                    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    // onActivityResult waits for REQUEST_SETTING.
                    startActivityForResult(intent, REQUEST_SETTING);
                } catch (Exception e) {
                    // If the settings page cannot be started, onClose reports onFinish and closes
                    // the fragment.
                    UmsAgentManager.umsAgentDebug(activity, "xes_permission_check",
                            "permission_result_setting_exception" + JSON.toJSONString(mCheckPermissions));
                    e.printStackTrace();
                    onClose();
                }
            }
        });
        verifyDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmsAgentManager.umsAgentDebug(activity,"xes_permission_check","permission_result_cancel_setting"+JSON.toJSONString(mCheckPermissions));
                finish("showAlertDialog");
            }
        });

        verifyDialog.setVerifyShowText("去设置")
                .initInfo(s, content)
                .showDialog();
    }

    private void showAlertDialogNative(String s, String content) {
        final VerifyCancelAlertDialog verifyDialog = new VerifyCancelAlertDialog(activity,activity.getApplication(),false, 1);
        verifyDialog.setVerifyBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(activity,"xes_permission_check","permission_showAlertDialog_conform"+JSON.toJSONString(mCheckPermissions));
                verifyDialog.cancelDialog();
                String[] permissions = getPermissionStrArray();
                if (permissions.length > 0)
                    requestPermission(permissions, REQUEST_CODE_MUTI_SINGLE);
                else
                    finish("showAlertDialogNative1");
            }
        });
        verifyDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(activity,"xes_permission_check","permission_showAlertDialog_cancel"+JSON.toJSONString(mCheckPermissions));
                finish("showAlertDialogNative2");
            }
        });
        verifyDialog.setVerifyShowText("确定").
                initInfo(s,
                        content).showDialog();
    }

    private void requestPermission(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(isAdded()) {
                requestPermissions(permissions, requestCode);
            }else{
                try {

                    HashMap<String, String> logmap=new HashMap<>();
                    logmap.put("logtype", "isAdded_false");
                    logmap.put("pernames", ""+perNames);
                    logmap.put("activity", ""+activity);
                    UmsAgentManager.umsAgentDebug(ContextManager.getApplication(),PermissionConfig.LOG_PERM_ERROR,logmap);
                }catch (Exception e){
                    logger.e("getPermissionStrArray:debug",e);
                    CrashReport.postCatchedException(e);
                }
            }
        }
    }

    private PermissionItem getPermissionItem(String permission) {
        if (!XesEmptyUtils.isEmpty(mCheckPermissions)) {
            for (PermissionItem permissionItem : mCheckPermissions) {
                if (permissionItem.Permission.equals(permission)) {
                    return permissionItem;
                }
            }
        }
        return null;
    }

    /**
     * A true flag also ends the flow, but every call shown passes false.
     */
    private void onDeny(String permission, int position, boolean b) {
        if (mCallback != null) {
            mCallback.onDeny(permission, position);
        }
        if (b) {
            onFinish();
        }
    }

    private void onGuarantee(String permission, int position) {
        if (mCallback != null) {
            mCallback.onGuarantee(permission, position);
        }
    }

    /**
     * Sets isFinish before calling onFinish directly, so the finish call below does not send
     * onFinish again.
     */
    private void onClose() {
        isFinish = true;
        if (mCallback != null) {
            mCallback.onFinish();
        }
        finish("onClose");
    }

    /**
     * Sends onFinish unless it was already sent, records overall permission statistics, then
     * closes.
     */
    private void onFinish() {
            if (mCallback != null && !isFinish) {
                mCallback.onFinish();
            }
         isFinish = true;
        XesPermission.allPermissionStatistics(ContextManager.getContext());
        finish("onFinish");
    }

    /**
     * Needs activity to be set. Inside PermissionFragmentActivity the whole activity closes;
     * elsewhere only this fragment is removed. commitAllowingStateLoss lets the removal go through
     * even after the host has saved its state. onClose is always reported, and onFinish only if
     * nothing set isFinish earlier.
     */
    private void finish(String method) {
        logger.d("finish:method=" + method);
        if(activity instanceof PermissionFragmentActivity){
            activity.finish();
        }else {
            FragmentManager manager = activity.getFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(this);
            fragmentTransaction.commitAllowingStateLoss();
        }
        if (mCallback != null) {
            mCallback.onClose();
            if(!isFinish) {
                isFinish=true;
            mCallback.onFinish();
            }
        }
    }

    /**
     * Joins the remaining item names with the ideographic comma, for example Camera、Microphone; a
     * null or empty list gives an empty string.
     */
    private String getPermissionName() {
        StringBuilder sb = new StringBuilder();
        if (mCheckPermissions == null || mCheckPermissions.isEmpty()) {
            return "";
        }
        for (int i = 0; i < mCheckPermissions.size(); i++) {
            if (i != 0) {
                sb.append("、");
            }
            sb.append(mCheckPermissions.get(i).PermissionName);
        }
        return sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.d("onActivityResult--requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Any return from the settings page ends the flow, whatever resultCode is; grants made
        // there are not checked here.
        if (requestCode == REQUEST_SETTING) {
            onFinish();
        }
    }
}

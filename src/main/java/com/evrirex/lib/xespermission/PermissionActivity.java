/*
 * Shows an explanation dialog for the permissions passed in the launching intent, requests them
 * all in one call, and reports each result to a PermissionCallback held in a static field set
 * through setCallBack. After the first layout, init reads the extras and records in isShow whether
 * any permission already needed a rationale. It then shows the dialog whose button starts the
 * request. The result handler forwards grants and denials, then either ends the flow or offers a
 * dialog that opens the app's system settings. Ending the flow means calling the callback's
 * onFinish and finishing without an exit animation.
 */
package com.evrirex.lib.xespermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.dialog.PermissionDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.List;

public class PermissionActivity extends FragmentActivity {

    private final static String TAG = "PermissionActivity";

    /**
     * Request code for the app details settings screen. onActivityResult does not check it, so any
     * returned result ends the flow.
     */
    private final static int REQUEST_SETTING = 110;

    private final static int REQUEST_CODE_SINGLE = 1;

    private final static int REQUEST_CODE_MUTI = 2;

    public final static int REQUEST_CODE_MUTI_SINGLE = 3;

    public static int PERMISSION_TYPE_MUTI = 2;

    public static int PERMISSION_TYPE_SINGLE = 1;

    /**
     * Read once per instance from the global context, and inserted into the default title, message
     * and settings text.
     */
    private CharSequence mAppName = AppUtils.getAppName(ContextManager.getContext());

    private String mMsg;

    private String mTitle;

    private int mPermissionType;

    private List<PermissionItem> mCheckPermissions;

    LinearLayout llContent;

    /**
     * Static, so it is shared by every instance of this activity rather than held per instance.
     */
    private static PermissionCallback mCallback;

    private PermissionDialog mDialog;

    private Context mContext;

    /**
     * Starts true. checkTest sets it false when any permission should show a rationale before the
     * request, and checkPermissions then never offers the settings dialog.
     */
    boolean isShow = true;


    public static void setCallBack(PermissionCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field here also drops a callback that was set for another instance
        // before this one is destroyed.
        mCallback = null;
        if (mDialog != null && mDialog.isDialogShow()) {
            mDialog.cancelDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permmision);
        llContent = findViewById(R.id.ll_permission_content);
        // init runs on the first global layout pass instead of in onCreate. The listener removes
        // itself after one call, so later layouts do not rebuild the dialog.
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                init();
                llContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Tapping the content area logs and finishes directly. No callback method is called on
        // this path.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check", "permission_init_exception" + JSON.toJSONString(mCheckPermissions));
                finish();
            }
        });
        // Both listeners read mContext, and neither runs before onCreate returns, so they see this
        // later assignment.
        mContext = this;
    }


    private void init() {
        // getDatas has to run first, because checkTest and the dialog both read mCheckPermissions.
        getDatas();
        checkTest("pre");
        showPermissionDialog();
    }

    /**
     * The argument is not read. The loop stops at the first permission for which the system
     * reports a rationale, meaning it was denied before. A null or empty array leaves isShow true.
     */
    public void checkTest(String pre) {
        String[] permissions = getPermissionStrArray();
        if (permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                boolean showRequestPermissionRationale = shouldShowRequestPermissionRationale(permissions[i]);
                if (showRequestPermissionRationale) {
                    isShow = false;
                    break;
                }
            }
        }
    }

    /**
     * An empty custom title falls back to the formatted default containing the app name. The
     * message below follows the same rule.
     */
    private String getPermissionTitle() {
        String title = "";
        if (TextUtils.isEmpty(mTitle)) {
            title = String.format(getString(R.string.permission_dialog_title), mAppName);
        } else {
            title = mTitle;
        }
        return title;
    }

    private void showPermissionDialog() {
        String title = getPermissionTitle();
        String msg = "";
        if (TextUtils.isEmpty(mMsg)) {
            msg = String.format(getString(R.string.permission_dialog_msg), mAppName);
        } else {
            msg = mMsg;
        }
        mDialog = new PermissionDialog(mContext, ContextManager.getApplication(), false);
        // Uses at most three columns: 2 permissions give 2 columns, 5 give 3.
        // mCheckPermissions.size() is read here, so the intent has to carry the data_permissions
        // list.
        mDialog.setGridViewColum(mCheckPermissions.size() < 3 ? mCheckPermissions.size() : 3);
        mDialog.setTitle(title);
        mDialog.setMsg(msg);
        mDialog.setGridViewAdapter(new PermissionAdapter(mCheckPermissions));
        mDialog.setBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the explanation dialog first, then requests every listed permission in
                // one call with REQUEST_CODE_MUTI.
                if (mDialog != null && mDialog.isDialogShow()) {
                    mDialog.cancelDialog();
                }
                UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check", "permission_first_show" + JSON.toJSONString(mCheckPermissions));

                String permissions[] = getPermissionStrArray();
                // An empty list gives a null array, so there is nothing to request. The activity
                // then finishes without notifying the callback.
                if (permissions == null) {
                    finish();
                } else {
                    requestPermission(permissions, REQUEST_CODE_MUTI);
                }
            }
        });
        mDialog.showDialog();
    }


    private void reRequestPermission() {
        // The joined names of every listed permission go into both the title and the denial
        // message.
        String permissionName = getPermissionName();
        showAlertDialogNative(String.format(getString(R.string.permission_title), permissionName),
                String.format(getString(R.string.permission_denied), permissionName, mAppName));
    }

    private void requestPermission(final String[] permissions, final int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Confirm requests the permissions again with REQUEST_CODE_MUTI_SINGLE, which
     * onRequestPermissionsResult handles like the first request. Cancel finishes with no callback.
     */
    private void showAlertDialogNative(String title, String content) {
        final VerifyCancelAlertDialog verifyDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), true, 1);
        verifyDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check", "permission_showAlertDialog_conform" + JSON.toJSONString(mCheckPermissions));
                verifyDialog.cancelDialog();
                String permissions[] = getPermissionStrArray();
                if (permissions == null) {
                    finish();
                } else {
                    requestPermission(permissions, REQUEST_CODE_MUTI_SINGLE);
                }
            }
        });
        verifyDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check", "permission_showAlertDialog_cancel" + JSON.toJSONString(mCheckPermissions));
                finish();
            }
        });
        verifyDialog.setVerifyShowText("确定").initInfo(title, content).showDialog();
    }

    /**
     * Returns null, not an empty array, for a null or empty list. The order matches
     * mCheckPermissions, so positions line up.
     */
    private String[] getPermissionStrArray() {
        if (mCheckPermissions == null || mCheckPermissions.size() == 0) {
            return null;
        }
        String[] permissions = new String[mCheckPermissions.size()];
        for (int i = 0; i < mCheckPermissions.size(); i++) {
            permissions[i] = mCheckPermissions.get(i).Permission;
        }
        return permissions;
    }

    private void getDatas() {
        Intent intent = getIntent();
        // A missing type defaults to PERMISSION_TYPE_SINGLE. A missing title or message stays
        // null, and the dialogs then use the default texts.
        mPermissionType = intent.getIntExtra("data_permission_type", PERMISSION_TYPE_SINGLE);
        mTitle = intent.getStringExtra("data_title");
        mMsg = intent.getStringExtra("data_msg");
        // The unchecked cast relies on the extra having been put as a serializable List of
        // PermissionItem.
        mCheckPermissions = (List<PermissionItem>) intent.getSerializableExtra("data_permissions");
        if (mCheckPermissions != null) {
            UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check", "permission_apply" + JSON.toJSONString(mCheckPermissions));
        }
    }

    public boolean checkPermissions(String[] permissions) {
        // A rationale was already due before the request, so no settings dialog is shown, and the
        // caller ends the flow on false.
        if (!isShow) {
            return false;
        }
        boolean allPermissionGranted = true;
        if (permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                // Despite its name, the flag stays true only if no permission shows a rationale.
                // After a denial, that means the system will not prompt for them again.
                boolean showRequestPermissionRationale = shouldShowRequestPermissionRationale(permissions[i]);
                if (showRequestPermissionRationale) {
                    allPermissionGranted = false;
                    break;
                }
            }
        }
        // Example: A and B were never asked, and the user denies both while blocking further
        // prompts. Neither shows a rationale, so this dialog appears and onDeny(A, 0) is reported
        // a second time. Returning true keeps the activity open until a dialog button ends it.
        if (allPermissionGranted) {
            String permissionName = getPermissionName();
            String title = String.format(ContextManager.getApplication().getResources().getString(R.string.permission_title), permissionName);
            String msg = ContextManager.getApplication().getResources().getString(R.string.permission_denied_with_naac);
            // The format arguments are the app name, the joined permission names and the app name
            // again, in that order.
            msg = String.format(msg, mAppName, permissionName, mAppName);
            showAlertDialog(title, msg);
            if (permissions != null && permissions.length > 0) {
                onDeny(permissions[0], 0);
            }
        }

        return allPermissionGranted;
    }

    /**
     * requestCode is not checked, so REQUEST_CODE_MUTI and REQUEST_CODE_MUTI_SINGLE are handled
     * alike. Every result calls onGuarantee or onDeny, and the callback's onFinish runs once, when
     * the flow ends.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stays true only if no entry is granted. That includes an empty grantResults, which
        // Android returns when the request is interrupted.
        boolean hasPermissionDismiss = true;//有权限没有通过
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                hasPermissionDismiss = false;
                PermissionItem permissionItem = getPermissionItem(permissions[i]);
                UmsAgentManager.umsAgentDebug(this, "xes_permission_check_activity", "REQUEST_CODE_MUTI_onGuarantee" + JSON.toJSONString(permissionItem));
                if (mCheckPermissions != null) {
                    // Granted items leave mCheckPermissions, so later log lines cover only what is
                    // still missing. Position i still indexes the result arrays, not the shrunken
                    // list.
                    mCheckPermissions.remove(permissionItem);
                }
                onGuarantee(permissions[i], i);
            } else {
                onDeny(permissions[i], i);
            }
        }
        // The settings path is reached only when every permission was denied. A single grant
        // ends the flow here, and so does a denial that shows no settings dialog; the dialog's
        // buttons end it otherwise.
        if (!hasPermissionDismiss) {
            onFinish();
            return;
        }
        if (!checkPermissions(permissions)) {
            onFinish();
        }
    }

    private void showAlertDialog(String title, String content) {
        final VerifyCancelAlertDialog verifyDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), true, 1);
        verifyDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check", "permission_result_go_setting" + JSON.toJSONString(mCheckPermissions));
                try {
                    // Opens this app's details page in system settings. Its result comes back
                    // through onActivityResult, which ends the flow.
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
                    startActivityForResult(intent, REQUEST_SETTING);
                } catch (Exception e) {
                    UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check", "permission_result_setting_exception" + JSON.toJSONString(mCheckPermissions));
                    e.printStackTrace();
                    // onClose notifies the callback through onFinish, exactly as onFinish does,
                    // then finishes.
                    onClose();
                }
            }
        });
        verifyDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check", "permission_result_cancel_setting" + JSON.toJSONString(mCheckPermissions));
                onFinish();
            }
        });
        verifyDialog.setVerifyShowText("去设置").initInfo(title, content).showDialog();
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the transition on every finish path.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly, without calling the callback.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult--requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Ends the flow for any request and result code, without re-checking which permissions
        // were granted in settings.
        onFinish();
    }

    private void onFinish() {
        if (mCallback != null) {
            mCallback.onFinish();
        }
        finish();
    }

    private void onClose() {
        if (mCallback != null) {
            mCallback.onFinish();
        }
        finish();
    }

    private void onDeny(String permission, int position) {
        if (mCallback != null) {
            mCallback.onDeny(permission, position);
        }
    }

    private void onGuarantee(String permission, int position) {
        // The logged value is true when no callback is set.
        UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check-fragment", "REQUEST_CODE_MUTI_onGuarantee_mCallback = " + (mCallback == null));
        if (mCallback != null) {
            mCallback.onGuarantee(permission, position);
        }
    }

    private PermissionItem getPermissionItem(String permission) {
        // Returns the first item whose Permission equals the string, or null when nothing matches
        // or the list is empty.
        if (!XesEmptyUtils.isEmpty(mCheckPermissions)) {
            for (PermissionItem item : mCheckPermissions) {
                if (item.Permission.equals(permission)) {
                    return item;
                }
            }
        }
        return null;
    }

    private String getPermissionName() {
        // Joins the PermissionName values with "、". For example, Camera and Microphone give
        // "Camera、Microphone", and an empty list gives an empty string.
        StringBuffer permissionName = new StringBuffer();
        for (int i = 0; i < mCheckPermissions.size(); i++) {
            if (i != 0) {
                permissionName.append("、");
            }
            permissionName.append(mCheckPermissions.get(i).PermissionName);
        }
        return permissionName.toString();
    }


}

/*
 * Shows a dialog that explains why the app wants a set of Android permissions. newInstance stores
 * the permission names and an optional label for the refuse button in the fragment arguments, and
 * keeps the callback in a field. It also sets the width and passes false to setOutCancel.
 * convertView overrides a BaseDialogFragment hook that receives a ViewHolder for the layout. It
 * reads the arguments back, builds the text with getPermissionContent and the app label, and wires
 * both buttons. Each button dismisses the dialog and then reports its index to the callback.
 */
package com.garrora.app.permission;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.garrora.app.AppBuildConfig;
import com.garrora.ssw.lib.R;
import com.garrora.tiku.dialog.BaseDialogFragment;
import com.garrora.tiku.dialog.DensityUtil;
import com.garrora.tiku.dialog.MaxHeightScrollView;
import com.garrora.tiku.dialog.ViewHolder;
import com.garrora.tiku.utils.SkinConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 权限说明对话框 */
public class PermissionDialog extends BaseDialogFragment {
    /**
     * Filled from the arguments in convertView; it is null until then.
     */
    private List<String> permissions;
    private static final String PARAMS_PERMISSION = "PermissionDialog.PARAMS_PERMISSION";
    private static final String PARAMS_REFUSE_HINT = "PermissionDialog.PARAMS_REFUSE_HINT";

    /**
     * Held only in this field, not in the Bundle. A fragment rebuilt from saved state therefore
     * has a null callback, and the null checks in the click listeners then skip reporting.
     */
    private ICallBack callBack;

    /** 权限内容注释 */
    private static String
            header = "为了您可以正常使用我们的拍照服务，%s需要向您申请以下权限和信息：",
            header_2 = "为了更好地使用我们的账号服务，%s需要向您申请以下权限和信息：",
            hint_camera = "\n· 相机：用于拍照搜题、上传/更新个人头像",
            hint_gps = "\n· 位置：帮助您选择所在的地区",
            hint_id = "\n· 设备信息：提供账号安全、应用程序安全防护功能",
            hint_sd = "\n· 存储权限：用于搜题和上传图片",
            hint_image = "\n· 相册权限：用于搜题和上传图片",
            hint_record = "\n· 录音：用于上传语音",
            footer = "\n我们会严格依照法律要求，采取安全措施保护您的隐私。";

    /**
     * Passes an empty refuse hint, so convertView keeps the layout's own label on the refuse
     * button.
     */
    public static PermissionDialog newInstance(ICallBack callBack, String... permissions) {
        return newInstance("", callBack, permissions);
    }

    /**
     * @param permissions 所需权限
     */
    public static PermissionDialog newInstance(String refuseHint, ICallBack callBack, String... permissions) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle bundle = new Bundle();
        // The list is created as an ArrayList because putStringArrayList needs that type; the cast
        // below holds only for that reason.
        List<String> premissionList = new ArrayList<>();
        Collections.addAll(premissionList, permissions);
        bundle.putStringArrayList(PARAMS_PERMISSION, (ArrayList<String>) premissionList);
        bundle.putString(PARAMS_REFUSE_HINT, refuseHint);
        dialog.setArguments(bundle);
        dialog.setWidth(308);
        dialog.setOutCancel(false);
        dialog.callBack = callBack;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.ssw_dialog_permission;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        holder.getConvertView()
              .setBackgroundResource(SkinConfig.INSTANCE.getDialogBgResourceId());
        //设置记权限
        permissions = getArguments().getStringArrayList(PARAMS_PERMISSION);
        String refuseHint = getArguments().getString(PARAMS_REFUSE_HINT);
        TextView viewPermissionHint = (TextView) holder.getView(R.id.viewPermissionHint);
        TextView viewEnterBtn = (TextView) holder.getView(R.id.viewEnterBtn);
        TextView viewEnterEsc = (TextView) holder.getView(R.id.viewEnterEsc);
        MaxHeightScrollView viewPermissionHintWrapper = (MaxHeightScrollView) holder.getView(R.id.viewPermissionHintWrapper);
        // Limits the scroll area to half the screen height, and longer text scrolls inside it.
        // Example: a screen height of 2000 gives 1000.
        int heightMx = (int) (DensityUtil.getScreenHeight(AppBuildConfig.getContext()) * 0.5);
        viewPermissionHintWrapper.setMaxHeight(heightMx);
        //拼接文字
        String app_name = "";
        // If the lookup fails, app_name stays empty and the %s in the header is filled with
        // nothing.
        try {
            PackageManager packageManager = AppBuildConfig.getContext()
                                                          .getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            app_name = (String) packageManager.getApplicationLabel(packageInfo.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The built text has exactly one %s, in the header, which receives the app label. The hint
        // lines and the footer contain no format specifiers.
        String content = String.format(getPermissionContent(permissions), app_name);
        // Only a non-empty hint replaces the refuse button text; null or empty keeps the layout's
        // text.
        if (!TextUtils.isEmpty(refuseHint))
            viewEnterEsc.setText(refuseHint);
        viewPermissionHint.setMovementMethod(ScrollingMovementMethod.getInstance());
        viewPermissionHint.setText(content);
        viewEnterBtn.setOnClickListener(v -> {
            // Dismisses before notifying. Allowing state loss means a click after the activity has
            // saved its state does not throw.
            dismissAllowingStateLoss();
            if (callBack != null)
                callBack.onItem(0);
        });
        viewEnterEsc.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callBack != null)
                callBack.onItem(1);
        });
    }

    /**
     * Picks the header by priority: camera first, then phone state, otherwise a general one. It
     * then adds one line per recognized permission, in list order. Unrecognized permissions add
     * nothing, and a repeated permission adds its line twice. Example: [CAMERA, RECORD_AUDIO]
     * gives the camera header, the camera line, the recording line and the footer.
     */
    private String getPermissionContent(List<String> permissions) {
        StringBuilder builder = new StringBuilder();
        if (permissions.contains(Manifest.permission.CAMERA)) {
            builder.append(header);
        } else if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            builder.append(header_2);
        } else {
            builder.append("为了更好地使用我们的拍搜服务，%s需要向您申请以下权限和信息：");
        }
        for (String permission : permissions) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                builder.append(hint_camera);
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                builder.append(hint_sd);
            } else if (Manifest.permission.READ_MEDIA_IMAGES.equals(permission)) {
                builder.append(hint_image);
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                builder.append(hint_id);
            } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                builder.append(hint_gps);
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                builder.append(hint_record);
            }
        }
        builder.append(footer);
        return builder.toString();
    }

    /**
     * Index 0 is sent for viewEnterBtn and 1 for viewEnterEsc.
     */
    public interface ICallBack {
        void onItem(int index);
    }
}

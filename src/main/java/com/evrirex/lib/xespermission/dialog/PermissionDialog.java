package com.evrirex.lib.xespermission.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evrirex.lib.xespermission.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 申请权限前的说明对话框：标题、说明、所需权限的网格和去授权按钮。
 * The setters use views that are bound in initDialogLayout, which the base constructor runs.
 */
public class PermissionDialog extends BaseAlertDialog {
    private TextView mTvTitle;
    private LinearLayout mLlRoot;
    private TextView mTvDesc;
    private Button mBtnNext;
    private GridView mGvPermission;

    public PermissionDialog(Context context, Application application, boolean isSystem) {
        super(context, application, isSystem);
    }

    @Override
    protected void createDialog(View view, boolean isSystem) {
        // Full width; set before super so the base dialog is built with it.
        mDialogWidth = 1.0f;
        super.createDialog(view, isSystem);
    }

    @Override
    protected View initDialogLayout(int type) {
        View view = mInflater.inflate(R.layout.dialog_request_permission, null);
        mTvTitle = view.findViewById(R.id.tv_permission_title);
        mLlRoot = view.findViewById(R.id.ll_permission_root);
        mTvDesc = view.findViewById(R.id.tv_permission_desc);
        mBtnNext = view.findViewById(R.id.btn_permission_goto_settings);
        mGvPermission = view.findViewById(R.id.gv_permission_permission);
        return view;
    }

    /** 每行显示的权限数 */
    public void setGridViewColum(int colum) {
        mGvPermission.setNumColumns(colum);
    }

    public void setGridViewAdapter(ListAdapter adapter) {
        mGvPermission.setAdapter(adapter);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setMsg(String msg) {
        mTvDesc.setText(msg);
    }

    public void setBtnOnClickListener(View.OnClickListener listener) {
        mBtnNext.setOnClickListener(listener);
    }
}

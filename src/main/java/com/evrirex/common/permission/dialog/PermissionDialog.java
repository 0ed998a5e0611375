/*
 * Full-width alert dialog that asks the user for permissions. It inflates one layout, keeps
 * references to its title, description, button and grid views, and exposes setters that fill them.
 * Every setter dereferences a view field assigned in initDialogLayout, so the setters rely on that
 * layout having been inflated first; before that the fields are null.
 */
package com.evrirex.common.permission.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class PermissionDialog extends BaseAlertDialog {
    private TextView mTvTitle;
    private LinearLayout mLlRoot;
    private TextView mTvDesc;
    private Button mBtnNext;
    private GridView mGvPermission;

    public PermissionDialog(Context context, BaseApplication application, boolean cancelOnTouchOutside) {
        super(context, application, cancelOnTouchOutside);
    }

    @Override
    protected void createDialog(View view, boolean cancelOnTouchOutside) {
        // Set before delegating, so the base class already sees the full-width value when it
        // builds the dialog.
        mDialogWidth = 1.0f;
        super.createDialog(view, cancelOnTouchOutside);
    }

    @Override
    protected View initDialogLayout(int type) {
        // Inflated with no parent; the fields found here are the only targets the setters below
        // write to.
        View view = mInflater.inflate(R.layout.dialog_request_permission, null);
        mTvTitle = view.findViewById(R.id.tv_permission_title);
        mLlRoot = view.findViewById(R.id.ll_permission_root);
        mTvDesc = view.findViewById(R.id.tv_permission_desc);
        mBtnNext = view.findViewById(R.id.btn_permission_goto_settings);
        mGvPermission = view.findViewById(R.id.gv_permission_permission);
        return view;
    }

    /**
     * Changes how many columns the grid lays the adapter's permission items out in.
     */
    public void setGridViewColum(int colum) {
        mGvPermission.setNumColumns(colum);
    }

    public void setGridViewAdapter(ListAdapter adapter){
        mGvPermission.setAdapter(adapter);
    }


    public void setTitle(String title) {
        mTvTitle.setText(title);
    }


    public void setMsg(String msg) {
        mTvDesc.setText(msg);
    }


    /**
     * The button's click behaviour comes entirely from the caller; this class attaches no handler
     * of its own.
     */
    public void setBtnOnClickListener(View.OnClickListener listener) {
        mBtnNext.setOnClickListener(listener);
    }

}

/*
 * Hosts PermissionFragment on its own screen for callers that pass the request in an Intent and
 * listen for broadcasts. onCreate reads the extras, attaches or reuses the fragment by tag, hands
 * it the texts, callback and list, and starts the flow on the first pre-draw. Each fragment
 * callback becomes a broadcast on the caller's action with a type extra. Grants and denials also
 * carry the permission and its position.
 */
package com.evrirex.common.permission;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.base.R;

import java.util.List;

public class PermissionFragmentActivity extends XesActivity {

    private String mTitle;      //dialog title
    private String mMsg;        //dialog内容
    /**
     * Chooses the fragment's dialog flow; it is false when the extra is absent.
     */
    boolean isShow;
    LinearLayout llContent;
    /**
     * Set only by the onFinish callback. Any other exit broadcasts BROAD_TYPE_11 from onDestroy;
     * a recreation for a configuration change is no exit, the flow goes on in the new instance.
     */
    private boolean isFinish = false;
    private List<PermissionItem> mCheckPermissions; //需要检查的权限
    /**
     * Broadcast action supplied by the caller. When it is null, no broadcast is sent at all.
     */
    private String callaction;

    public PermissionFragmentActivity() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFinish && callaction != null && !isChangingConfigurations()) {
            Intent data = new Intent(callaction);
            data.putExtra("type", XesPermission.BROAD_TYPE_11);
            sendBroadcast(data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permmision);
        llContent = (LinearLayout) findViewById(R.id.ll_permission_content);
        // A tap on the content layout closes the screen, which sends BROAD_TYPE_11 from onDestroy.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(mContext,"xes_permission_check",
                        "permission_init_exception"+JSON.toJSONString(mCheckPermissions));
                finish();
            }
        });

        getDatas();

        FragmentManager fragmentManager = getFragmentManager();
        // After a recreation the framework has already restored the fragment under this tag,
        // through its no-argument constructor and without its fields. It is reused, and the
        // setters below supply its state again.
        PermissionFragment permissionFragment = (PermissionFragment) fragmentManager.findFragmentByTag("xes_permission");
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(permissionFragment, "xes_permission");
            // commit runs asynchronously, so the setters below still run before the fragment
            // reaches onActivityCreated.
            fragmentTransaction.commit();
        }
        permissionFragment.setShowView(isShow);
        if (isShow) {
            permissionFragment.setTitle(mTitle);
            permissionFragment.setMsg(mMsg);
        }
        permissionFragment.setCallback(new PermissionCallback() {
            @Override
            public void onFinish() {
                isFinish = true;
                if (callaction != null) {
                    Intent data = new Intent(callaction);
                    data.putExtra("type", XesPermission.BROAD_TYPE_1);
                    sendBroadcast(data);
                }
            }

            @Override
            public void onDeny(String permission, int position) {
                if (callaction != null) {
                    Intent data = new Intent(callaction);
                    data.putExtra("type", XesPermission.BROAD_TYPE_2);
                    data.putExtra("permission", permission);
                    data.putExtra("position", position);
                    sendBroadcast(data);
                }
            }

            @Override
            public void onGuarantee(String permission, int position) {
                if (callaction != null) {
                    Intent data = new Intent(callaction);
                    data.putExtra("type", XesPermission.BROAD_TYPE_3);
                    data.putExtra("permission", permission);
                    data.putExtra("position", position);
                    sendBroadcast(data);
                }
            }
        });
        // Sets the list without starting the flow, so onActivityCreated can start it.
        permissionFragment.setListItemsOnly(mCheckPermissions);
        final PermissionFragment finalPermissionFragment = permissionFragment;
        // Runs once, on the first pre-draw after layout. The listener removes itself first, and
        // returning false skips drawing that one frame.
        llContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                llContent.getViewTreeObserver().removeOnPreDrawListener(this);
                finalPermissionFragment.setListItems(mCheckPermissions);
                return false;
            }
        });
    }

    private void getDatas() {
        Intent intent = this.getIntent();
        mTitle = intent.getStringExtra("data_title");
        mMsg = intent.getStringExtra("data_msg");
        // Unchecked cast of the serialized PermissionItem list; it is null when the extra is
        // missing.
        mCheckPermissions = (List) intent.getSerializableExtra("data_permissions");
        isShow = intent.getBooleanExtra("isShow", false);
        callaction = intent.getStringExtra("callaction");
        if (mCheckPermissions!=null){
            UmsAgentManager.umsAgentDebug(mContext, "xes_permission_check",
                    "permission_apply"+JSON.toJSONString(mCheckPermissions));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the closing transition; onBackPressed also goes
        // through here.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Joins the item names with 、 and expects a non-null list.
     */
    private String getPermissionName() {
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
}

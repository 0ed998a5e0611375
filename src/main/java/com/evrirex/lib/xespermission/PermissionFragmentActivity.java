/*
 * Hosts PermissionFragment in its own activity and passes the fragment's results back to the
 * caller as broadcasts. onCreate reads the title, message, permission list and reply action from
 * the launching intent, reuses or adds the fragment under the tag xes_permission, and registers a
 * callback. That callback turns onFinish, onDeny and onGuarantee into broadcasts of types
 * BROAD_TYPE_1, BROAD_TYPE_2 and BROAD_TYPE_3 on the reply action. The list is handed over twice:
 * first without showing anything, then again before the first draw, when the dialog can appear. If
 * the activity is destroyed before onFinish, onDestroy sends BROAD_TYPE_11 instead.
 */
package com.evrirex.lib.xespermission;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.List;

public class PermissionFragmentActivity extends FragmentActivity {
    private String mTitle;
    private String mMsg;
    private List<PermissionItem> mCheckPermissions;
    boolean isShow;
    LinearLayout llContent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped on configuration changes, since the activity is rebuilt then, and when onFinish
        // has already been reported; otherwise the caller learns that the screen closed without a
        // result.
        if(!isFinish && !isChangingConfigurations()){
                if(callaction !=null){
                    Intent intent = new Intent(callaction);
                    intent.putExtra("type", XesPermission.BROAD_TYPE_11);
                    sendBroadcast(intent);
                }
        }
    }
    /**
     * Broadcast action from the callaction extra; when it is null, no broadcast is sent at all.
     */
    private String callaction;
    private boolean isFinish =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permmision);
        llContent = (LinearLayout) findViewById(R.id.ll_permission_content);
        // A tap on the content area closes the request screen.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentDebug(PermissionFragmentActivity.this,"xes_permission_check","permission_init_exception"+JSON.toJSONString(mCheckPermissions));
                finish();
            }
        });
        getDatas();
        FragmentManager fragmentManager = this.getFragmentManager();
        // Reuses a fragment restored under the tag, so recreating the activity does not add a
        // second one.
        PermissionFragment permissionFragment = (PermissionFragment) fragmentManager.findFragmentByTag("xes_permission");
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(permissionFragment, "xes_permission");
            fragmentTransaction.commit();
        }
        // Without the isShow extra, the fragment keeps its default title and message.
        if (isShow) {
            permissionFragment.setTitle(mTitle);
            permissionFragment.setMsg(mMsg);
        }

        permissionFragment.setCallback(new PermissionCallback() {
            @Override
            public void onFinish() {
                isFinish = true;
                if(callaction !=null){
                    Intent intent = new Intent(callaction);
                    intent.putExtra("type", XesPermission.BROAD_TYPE_1);
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onDeny(String permission, int position) {
                if(callaction !=null){
                    Intent intent = new Intent(callaction);
                    intent.putExtra("type", XesPermission.BROAD_TYPE_2);
                    intent.putExtra("permission", permission);
                    intent.putExtra("position", position);
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onGuarantee(String permission, int position) {
                if(callaction !=null){
                    Intent intent = new Intent(callaction);
                    intent.putExtra("type", XesPermission.BROAD_TYPE_3);
                    intent.putExtra("permission", permission);
                    intent.putExtra("position", position);
                    sendBroadcast(intent);
                }

            }
        });
        // Sets the list now, so onActivityCreated can show the dialog if it runs first.
        permissionFragment.setListItemsOnly(mCheckPermissions);
        final PermissionFragment finalPermissionFragment = permissionFragment;
        // Runs once, before the first frame, and removes itself; returning false skips that
        // frame's drawing. setListItems then shows the dialog if the fragment already has its
        // activity and none is showing.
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
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("data_title");
        mMsg = intent.getStringExtra("data_msg");
        // Expects a serializable List of PermissionItem; a missing extra leaves the list null.
        mCheckPermissions = (List<PermissionItem>) intent.getSerializableExtra("data_permissions");
        isShow = intent.getBooleanExtra("isShow", false);
        callaction=intent.getStringExtra("callaction");
        if(mCheckPermissions!=null){
            UmsAgentManager.umsAgentDebug(this,"xes_permission_check","permission_apply"+JSON.toJSONString(mCheckPermissions));
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of going through the fragment; onDestroy then
        // reports BROAD_TYPE_11 if onFinish was not sent.
        finish();
    }



    private String getPermissionName() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mCheckPermissions.size(); i++) {
            if (i != 0) {
                sb.append("、");
            }
            sb.append(mCheckPermissions.get(i).PermissionName);
        }
        return sb.toString();
    }

}

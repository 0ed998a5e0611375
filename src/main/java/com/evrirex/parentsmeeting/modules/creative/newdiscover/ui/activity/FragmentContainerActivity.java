/*
 * Hosts a single fragment chosen from the launching intent. A JSON string extra under
 * "extrakey_jsonparam" supplies subjectType and title; without it, the SKIP_TYPE int set by start
 * decides. Types 1 and 2 both create CtWenLiKeFragment with that type, and any other type leaves
 * the container empty.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Window;

import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtBaseActivity;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.fragment.CtWenLiKeFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment 容器Activity
 */
public class FragmentContainerActivity extends CtBaseActivity {

    public static final String SKIP_TYPE = "SKIP_TYPE";
    public static final int SKIP_TYPE_WENKE = 1;
    public static final int SKIP_TYPE_LIKE = 2;



    /**
     * Passes no title, so the fragment created in onCreate gets a null title.
     */
    public static void start(Activity activity,int skipType){
        Intent intent = new Intent(activity,FragmentContainerActivity.class);
        intent.putExtra(SKIP_TYPE,skipType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_newdiscover_activity_fragment_container);
        Intent intent = getIntent();
        if(intent==null){
            return;
        }
        String json = intent.getStringExtra("extrakey_jsonparam");
        int type = 0;
        String title = null;
        // When parsing fails, type stays 0 and no fragment is added. The JSON path ignores any
        // SKIP_TYPE extra, and a JSON without a title gives "" rather than null.
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                type = jsonObject.optInt("subjectType",0);
                title = jsonObject.optString("title","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            type = intent.getIntExtra(SKIP_TYPE,0);
        }
        Fragment fragment = null;
        switch (type){
            case SKIP_TYPE_WENKE:
                fragment = CtWenLiKeFragment.newInstance(SKIP_TYPE_WENKE,title);
                break;
            case SKIP_TYPE_LIKE:
                fragment = CtWenLiKeFragment.newInstance(SKIP_TYPE_LIKE,title);
                break;
        }

        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a duplicate.
        if(fragment!=null && savedInstanceState==null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.ct_newdiscover_fragment_container,fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }
}

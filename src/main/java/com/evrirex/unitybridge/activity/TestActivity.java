/*
 * A test screen that inflates its layout, then builds a furniture list dialog and passes it three
 * image URL strings along with a no-op callback.
 */
package com.evrirex.unitybridge.activity;

import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.unitybridge.R;
import com.evrirex.unitybridge.dialog.FurnitureListDialog;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends XesBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        // The dialog is built from the activity's mContext inherited from the base class.
        FurnitureListDialog furnitureListDialog = new FurnitureListDialog(mContext);
        List furnitureTabShopModelList = new ArrayList<>();
        furnitureTabShopModelList.add("https://cdn.example/dynamic-subject-resources/app/english/icon_course_status_finish.png");
        furnitureTabShopModelList.add("https://cdn.example/dynamic-subject-resources/app/english/icon_course_status_finish.png");
        furnitureTabShopModelList.add("https://cdn.example/dynamic-subject-resources/app/english/icon_course_status_finish.png");
        // The list holds the same URL three times, so initData receives three entries, and the
        // empty lambda means its callback does nothing.
        furnitureListDialog.initData(furnitureTabShopModelList, () -> {});
    }
}

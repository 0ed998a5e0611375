/*
 * Shows a list of choices built from string resource ids inside the base choose-list dialog.
 * initInfo turns the ids into labels and puts them in a CommonAdapter whose rows are
 * StudyFunctionChooseDialogListItem views. A tapped row closes the dialog and reports the resource
 * id of that row to the caller's listener. initDialogLayout has to set lvDialog before initInfo
 * uses it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dialog.ChooseListAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装listView对应的dialog弹框
 */
public class StudyFunctionAlertDialog extends ChooseListAlertDialog {
    public StudyFunctionAlertDialog(Context context, BaseApplication mAppContext, boolean isRemoveTitle) {
        super(context, mAppContext, isRemoveTitle);
    }

    @Override
    protected View initDialogLayout(int type) {
        View view = mInflater.inflate(R.layout.dialog_choose_list_study_function, null);
        // lvDialog is inherited and initInfo depends on it.
        lvDialog = (ListView) view.findViewById(R.id.lv_dialog_choose_list);
        return view;
    }

    @Override
    public ChooseListAlertDialog initInfo(final OnChooseItemClickImpl itemListener, int ... stringIds) {
        List<String> items = new ArrayList<String>();
        final List<Integer> lstResource = new ArrayList<Integer>();
        // Ids of 0 are skipped. items and lstResource grow together, so a list position always
        // maps back to its resource id. For ids (a, 0, b) there are two rows, and position 1 gives
        // b.
        for (int i = 0; i < stringIds.length; i++) {
            if (stringIds[i] != 0) {
                items.add(mContext.getString(stringIds[i]));
                lstResource.add((Integer) stringIds[i]);
            }
        }
        CommonAdapter commonAdapter = new CommonAdapter<String>(items) {
            @Override
            public AdapterItemInterface<String> getItemView(Object type) {
                // Every row uses the same item type, whatever the view type argument is.
                return new StudyFunctionChooseDialogListItem();
            }
        };
        lvDialog.setAdapter(commonAdapter);
        lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the dialog first, then passes on the resource id of the tapped row, not
                // its position.
                mAlertDialog.cancel();
                itemListener.onItemClick(lstResource.get(position));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        return this;
    }
}

/*
 * Builds a result dialog with a title, a content text, a vertical list of strings and a close
 * icon. Callers store the list and the texts through the chained setters before the controller
 * runs buildContentView, initView, initData and initListener in that order. initData depends on
 * both the views found in initView and the values stored by the setters.
 */
package com.evrirex.parentsmeeting.modules.englishbook.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.RegularAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractIRecyclerAdapter;

import java.util.List;

public class RegularDialogBuilder extends EnglishDialogBuilder implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RegularAdapter regularAdapter;

    private List<String> datas;
    private ImageView ivClose;

    private TextView tvTitle;
    private TextView tvContent;
    private String title;
    private String content;

    @Override
    public void buildContentView() {
        dialog.setMyContentView(R.layout.dialog_regular_englishbook);
    }

    @Override
    public void initView() {
        // The views are looked up on the dialog after its content view was set and the dialog was
        // shown by the controller.
        recyclerView = dialog.findViewById(R.id.rv_regular_result_englishbook);
        ivClose = dialog.findViewById(R.id.iv_close_regular_result_englishbook);
        tvTitle = dialog.findViewById(R.id.tv_regular_title_englishbook);
        tvContent = dialog.findViewById(R.id.tv_regular_content_englishbook);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initData() {
        regularAdapter = new RegularAdapter(new AbstractIRecyclerAdapter.OnItemCLickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
        recyclerView.setAdapter(regularAdapter);
        // The list handed to setData is added as given, so setData has to be called before the
        // controller builds the dialog.
        regularAdapter.addAll(datas);
        regularAdapter.notifyDataSetChanged();

        tvTitle.setText(title);
        tvContent.setText(content);
    }

    /**
     * Stores the strings that initData puts into the list adapter. Returns this so it can be
     * chained with setData2.
     */
    public RegularDialogBuilder setData(List<String> datas) {
        this.datas = datas;
        return this;
    }

    /**
     * Stores the title and content that initData writes into the two text views.
     */
    public RegularDialogBuilder setData2(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The close icon is the only view given this listener, so the id check matches it. The
        // click is reported to the analytics helper whatever the id.
        if (v.getId() == R.id.iv_close_regular_result_englishbook) {
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Shows a full-screen list of theme items, with an optional scroll to a preselected row. Tapping a
 * row marks only that item as selected, reports it through SubmitDialog.OnChooseItemListener, then
 * closes the dialog.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.adapter.ChooseThemeDialogAdapter;
import com.garrora.publish.course.bean.CameraTitleList;

import java.util.List;

public class ThemeChooseDialog {

    private final List<CameraTitleList.Item> list;
    private final Context context;
    private final int selectPosition;
    private final SubmitDialog.OnChooseItemListener onChooseItemListener;
    private BaseDialog dialog;

    public ThemeChooseDialog(List<CameraTitleList.Item> list, Context context, int selectPosition, SubmitDialog.OnChooseItemListener onChooseItemListener) {
        this.list = list;
        this.context = context;
        this.selectPosition = selectPosition;
        this.onChooseItemListener = onChooseItemListener;
    }

    /**
     * Builds and shows a new dialog on each call; the style comes from the common module's R and
     * the views from the course module's R.
     */
    public void init(){
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        final View view = View.inflate(context, com.garrora.publish.course.R.layout.camera_choose_theme_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        RecyclerView recyclerView = view.findViewById(com.garrora.publish.course.R.id.choose_theme_rcy);
        ImageView close = view.findViewById(com.garrora.publish.course.R.id.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destroyDialog();
            }
        });

        ChooseThemeDialogAdapter chooseThemeDialogAdapter = new ChooseThemeDialogAdapter(context);
        recyclerView.setAdapter(chooseThemeDialogAdapter);
        chooseThemeDialogAdapter.setList(list);
        chooseThemeDialogAdapter.notifyDataSetChanged();
        // Rewrites isSelect on the caller's own item objects, so the single selected flag persists
        // after the dialog closes.
        chooseThemeDialogAdapter.setOnItemClickListener((view1, pos) -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelect = false;
            }
            list.get(pos).isSelect = true;
            chooseThemeDialogAdapter.notifyDataSetChanged();
            // The listener is called before dismissal, with both the item and its index.
            onChooseItemListener.onChooseItem(list.get(pos), pos);
            destroyDialog();
        });
        // -1 means no preselection, so the list stays at the top.
        if (selectPosition != -1){
            recyclerView.scrollToPosition(selectPosition);
        }



    }

    public void destroyDialog() {
        if (dialog != null){
            dialog.dismiss();
        }

    }
}

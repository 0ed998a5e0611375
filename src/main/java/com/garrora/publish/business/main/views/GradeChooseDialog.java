/*
 * Shows a bottom-sheet dialog of grades grouped by division, with the grade whose name matches a
 * given title marked as checked. The constructor splits bean.grades into runs of consecutive
 * entries that share division_name. initDialog builds and shows the dialog, then hands those
 * groups to BookGradeAdapter along with the listener passed in. disMissDialog closes the dialog if
 * initDialog has created one.
 */
package com.garrora.publish.business.main.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.BookGradeAdapter;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;

import java.util.ArrayList;
import java.util.List;

public class GradeChooseDialog {

    private Context context;
    private BaseDialog dialog;
    private ImageView ivClose;
    private BookGradeInfoBean bean;
    private BookGradeSelectActionListen actionListener;
    /**
     * Holds one inner list per run of equal division_name values, in source order.
     */
    List<List<BookGradeInfoBean.GradesBean>> list = new ArrayList<>();

    public GradeChooseDialog(Context mContext, BookGradeInfoBean bean, BookGradeSelectActionListen listen) {
        context = mContext;
        this.bean = bean;
        actionListener = listen;
        List<BookGradeInfoBean.GradesBean> gradesBeanList = null;
        String initStr = "";
        // Any exception during grouping, such as a null bean or null grades, is printed, and list
        // keeps whatever groups were already completed.
        try {
            // 按 division_name 将相邻的年级分组
            for (int i = 0; i < bean.grades.size(); i++) {
                // Grouping is by adjacency only, so A, A, B, A gives three groups: [A, A], [B],
                // [A]. Because an empty initStr always starts a new group, grades with an empty
                // division_name each form a group of their own.
                if (initStr.equals("") || !initStr.equals(bean.grades.get(i).division_name)) {
                    if (gradesBeanList != null) {
                        list.add(gradesBeanList);
                    }
                    gradesBeanList = new ArrayList<>();
                }
                gradesBeanList.add(bean.grades.get(i));
                initStr = bean.grades.get(i).division_name;
            }
            if (gradesBeanList != null) {
                list.add(gradesBeanList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disMissDialog() {
        // Does nothing until initDialog has created the dialog.
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public void initDialog(String title) {
        dialog = new BaseDialog(context,
                R.style.CommonRemindDialog);
        View contentView = View.inflate(context, R.layout.user_grade_dialog, null);
        ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v-> disMissDialog());
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and its
        // height fits its content.
        dialogWindow.setLayout(-1, -2);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RecyclerView rcy = contentView.findViewById(R.id.rcy);
        BookGradeAdapter adapter = new BookGradeAdapter(context, actionListener);
        rcy.setAdapter(adapter);
        // Checked flags are recomputed on every call, so only grades named exactly title stay
        // checked. A null title leaves every grade unchecked.
        for (int i = 0; i < list.size(); i++) {
            for (int i1 = 0; i1 < list.get(i).size(); i1++) {
                list.get(i).get(i1).isCheck = list.get(i).get(i1).name.equals(title);
            }
        }
        // The dialog is already showing at this point, and the adapter receives its groups right
        // after in this same call.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }
}

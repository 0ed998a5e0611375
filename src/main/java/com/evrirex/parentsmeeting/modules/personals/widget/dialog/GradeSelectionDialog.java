/*
 * Bottom sheet that shows grades in groups and reports the one the user confirms. setData sets the
 * title and rebuilds the list, with one TitleGradeRecyclerView for each non-null group, each given
 * the id of the entity's preselected grade. All groups write into the same two fields:
 * selectedGrade holds the tapped child, and lastSelectedGrade holds its label, which is unselected
 * when clearLastSelected is called. Confirm dismisses the sheet and passes selectedGrade's name
 * and id to the callback from setGradeSelectedDialogClickCallback, and cancel only dismisses.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.account.GradeDialogEntity;
import com.evrirex.parentsmeeting.modules.personals.widget.TitleGradeRecyclerView;
import com.evrirex.ui.widget.ux.BottomSheetDialog;

import java.util.List;

public class GradeSelectionDialog extends BottomSheetDialog {

    private TextView tvGradeTitle;
    private ImageView ivMineInfoGradeCancel;
    private TextView tvMineInfoGradeConfirm;
    private LinearLayout llGroupList;
    /*选中的年级*/
    public GradeDialogEntity.GradeList.Child selectedGrade;
    private Context mContext;
    private GradeSelectedDialogClickCallback callback;
    /**
     * Label of the latest pick, kept so clearLastSelected can unselect it; setData does not reset
     * it.
     */
    private TextView lastSelectedGrade;

    public GradeSelectionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_grade_selection);

        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
        // Kept so showGradeSelect can build the group views after construction.
        mContext = context;
        initView();
    }

    /**
     * 填充数据
     *
     * @param gradeInfo 年级列表信息
     */
    public void setData(GradeDialogEntity gradeInfo) {
        // A null or empty title leaves the layout's own title text in place.
        if (gradeInfo != null && !TextUtils.isEmpty(gradeInfo.getTitle())) {
            tvGradeTitle.setText(gradeInfo.getTitle());
        }
        // A null entity shows the failure toast and leaves the current groups as they were.
        if (gradeInfo == null) {
            XesToastUtils.showToast("年级列表信息获取失败");
        } else {
            //年级数据和分组信息
            showGradeSelect(gradeInfo);
        }
    }

    /**
     * 获取选中的年级
     *
     * @return 选中的年级
     */
    public GradeDialogEntity.GradeList.Child getSelectedGrade() {
        return selectedGrade;
    }

    private void initView() {
        tvGradeTitle = findViewById(R.id.tv_grade_title);
        ivMineInfoGradeCancel = findViewById(R.id.iv_mine_info_grade_cancel);
        llGroupList = findViewById(R.id.ll_group_list);
        tvMineInfoGradeConfirm = findViewById(R.id.tv_mine_info_grade_confirm);
        // At click time this handler needs both callback and selectedGrade to be set, and it
        // dismisses before it reports.
        tvMineInfoGradeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.clickGrade(selectedGrade.getName(),selectedGrade.getId());
            }
        });
        ivMineInfoGradeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 显示年级分组信息
     *
     * @param list 每组年级数据
     */
    private void showGradeSelect(GradeDialogEntity list) {
        // Clearing first makes a repeated setData replace the groups instead of appending to them.
        llGroupList.removeAllViews();
        List<GradeDialogEntity.GradeList> gradeList = list.getGradeList();
        // A null or empty group list shows the same failure toast, after the old groups have
        // already been removed.
        if (gradeList != null && gradeList.size() > 0) {
            for (int index = 0; index < gradeList.size(); index++) {
                GradeDialogEntity.GradeList gradeItem = gradeList.get(index);
                if (gradeItem != null) {
                    TitleGradeRecyclerView titleGradeRecyclerView = new TitleGradeRecyclerView(mContext);
                    // Each group gets its own callback, but all of them write the same dialog
                    // fields, so the last tap wins: a pick in group 1 followed by one in group 2
                    // leaves the group 2 child in selectedGrade.
                    titleGradeRecyclerView.setGradeSelectedCallback(new GradeSelectedDialogCallback() {
                        @Override
                        public void gradeSelected(GradeDialogEntity.GradeList.Child child, TextView name) {
                            selectedGrade = child;
                            lastSelectedGrade = name;
                        }

                        @Override
                        public void clearLastSelected() {
                            if(lastSelectedGrade!=null){
                                lastSelectedGrade.setSelected(false);
                            }
                        }
                    });
                    titleGradeRecyclerView.setData(gradeItem,list.getSelectedGrade().getId());
                    llGroupList.addView(titleGradeRecyclerView);
                }
            }
        } else {
            XesToastUtils.showToast("年级列表信息获取失败");
        }
    }

    public void setGradeSelectedDialogClickCallback(GradeSelectedDialogClickCallback callback) {
        this.callback = callback;
    }
}

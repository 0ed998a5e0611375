/*
 * Shows the return reasons as a tag list next to a free-text field and reports the choice through
 * OnFilterSelect. The constructor builds one Tag per reason, with the reason's list index as the
 * tag id, and preselects reasons already marked selected by adding them to selectedReasonSet. Tag
 * clicks toggle membership and restyle the tag. The confirm button is enabled while a reason is
 * selected or text is entered, and this is rechecked after every tag click and text change.
 * Confirming closes the dialog, joins the selected ids with commas, passes them and the typed text
 * to onFilterSelect, then calls the extra listener set through setVerifyBtnListener, if any.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnProductEntity;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * desc : 选择退档理由弹窗
 */
public class SelectDropReasonOldDialog extends BaseAlertDialog {

    private TagListView tlvContent;
    private EditText etInput;
    private TextView tvVerify;
    private TextView tvTitle;
    private TextView tvCancel;
    private View.OnClickListener verifyClickListener;
    private View.OnClickListener cancelClickListener;

    /**
     * Replaced by the constructor argument. Tag ids are indexes into this list, so its order and
     * size must stay fixed while the dialog is shown.
     */
    private List<ReturnProductEntity.ReturnReason> allReturnReason = new ArrayList<>();
    /**
     * Because this is a HashSet, joined ids follow hash order, not list order; ids 3 and 7 may
     * come out as "7,3".
     */
    private Set<ReturnProductEntity.ReturnReason> selectedReasonSet = new HashSet<>();

    private OnFilterSelect onFilterSelect;

    /**
     * initData and initListener use view fields that are assigned only in initDialogLayout, so
     * they rely on that method having run during the super(...) call.
     */
    public SelectDropReasonOldDialog(Context context, Application application, boolean showAlert, List<ReturnProductEntity.ReturnReason> allReturnReason,
                                     OnFilterSelect onFilterSelect) {
        super(context, application, showAlert);
        this.allReturnReason = allReturnReason;

        this.onFilterSelect = onFilterSelect;

        initData();
        initListener();
    }

    private void initData() {

        List<Tag> tags = new ArrayList<>();

        for (int i = 0; i < allReturnReason.size(); i++) {
            ReturnProductEntity.ReturnReason reason = allReturnReason.get(i);

            Tag tag = new Tag();
            tag.setId(i);

            boolean isCheck = reason.isSelected();

            // These backgrounds and colours must match the ones the tag click listener applies, so
            // a preselected tag looks the same as one the user checked.
            int bgResId = isCheck ? R.drawable.shape_corners_4_1af132332_solid_ccf13232 :
                    R.drawable.shape_corners_4dp_white_border_f1f1f1;
            tag.setBackgroundResId(bgResId);
            int tagColor = isCheck ? R.color.COLOR_F13232 : R.color.COLOR_666666;
            tag.setTextColor(tagColor);
            tag.setChecked(isCheck);
            if (isCheck) {
                selectedReasonSet.add(allReturnReason.get(tag.getId()));
            }
            tag.setTextSize(14);
            tag.setTitle(reason.getReasonDesc());
            tag.setLeftPadding(XesDensityUtils.dp2px(6));
            tag.setRightPadding(XesDensityUtils.dp2px(6));
            tags.add(tag);
        }

        tlvContent.setTags(tags);

        // Sets the initial confirm state, which is already enabled when some reason was
        // preselected.
        refreshTvVerify();
    }

    private void initListener() {

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
                // The extra cancel listener is optional and runs after the dialog has been closed.
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });

        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();

                StringBuilder sb = new StringBuilder("");

                for (ReturnProductEntity.ReturnReason reason : selectedReasonSet) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    sb.append(reason.getReasonId());
                }
                // With no reason chosen but text entered, the id string is empty and only the text
                // carries the choice.
                onFilterSelect.onFilterSelect(0, sb.toString(), etInput.getText().toString(), 0);

                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecks the confirm state on every edit, so clearing the text disables confirm
                // again unless a tag is still selected.
                refreshTvVerify();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tlvContent.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag) {
                // The Tag's checked flag is the source of truth; the TagView is restyled directly
                // to match it.
                tag.setChecked(!tag.isChecked());
                if (tag.isChecked()) {
                    view.setBackgroundResource(R.drawable.shape_corners_4_1af132332_solid_ccf13232);
                    view.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                    selectedReasonSet.add(allReturnReason.get(tag.getId()));
                } else {
                    view.setBackgroundResource(R.drawable.shape_corners_4dp_white_border_f1f1f1);
                    view.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                    // Removal works because the element passed is the same object from
                    // allReturnReason that was added.
                    selectedReasonSet.remove(allReturnReason.get(tag.getId()));
                }
                refreshTvVerify();
            }
        });
    }

    /**
     * Builds the same comma-joined id string as the confirm handler and returns "" when nothing is
     * selected.
     */
    public String getReason() {
        StringBuilder sb = new StringBuilder("");

        if (selectedReasonSet != null) {
            for (ReturnProductEntity.ReturnReason reason : selectedReasonSet) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(reason.getReasonId());
            }
        }
        return sb.toString();
    }

    public void refreshTvVerify() {
        // Confirm is enabled when either input exists; when both are empty it is disabled, greyed
        // out and set to 0.9 alpha.
        if (selectedReasonSet.size() != 0 || !XesStringUtils.isEmpty(etInput.getText().toString())) {
            tvVerify.setEnabled(true);
            tvVerify.setAlpha(1f);
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
        } else {
            tvVerify.setEnabled(false);
            tvVerify.setAlpha(0.9f);
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_CCCCCC));
        }
    }

    @Override
    protected View initDialogLayout(int id) {
        View view = mInflater.inflate(R.layout.dialog_xesmall_select_drop_reason, null);

        tlvContent = view.findViewById(R.id.tlv_dialog_xesmall_select_drop_reason_content);
        tvVerify = view.findViewById(R.id.tv_dialog_xesmall_select_drop_reason_verify);
        tvCancel = view.findViewById(R.id.tv_dialog_xesmall_select_drop_reason_cancel);
        etInput = view.findViewById(R.id.et_dialog_xesmall_select_drop_reason_input);

        // When the field's text can scroll, this stops parent views from taking the gesture, and
        // releases them on ACTION_UP.
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canVerticalScroll()) {    //如果超过显示行数
                    etInput.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        etInput.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the touch to the EditText's own handling, so typing and
                // scrolling still work.
                return false;
            }
        });
        return view;
    }

    public void setVerifyBtnListener(View.OnClickListener listener) {
        this.verifyClickListener = listener;
    }

    public void setCancelBtnListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
    }

    public void setEtInputText(String str) {
        // setText fires the text watcher, so the confirm state refreshes; the cursor is then moved
        // to the end.
        etInput.setText(str);
        etInput.setSelection(etInput.getText().length());
    }

    /**
     * Compares the text layout height with the visible height. For a 100 px visible area and 300
     * px of text, s is 200 and scrollY 0 gives true because 0 < 199. For shorter text, s is
     * negative and scrollY 0 gives false.
     */
    private boolean canVerticalScroll() {
        //滚动的距离
        int scrollY = etInput.getScrollY();
        //计算控件高度
        int height = etInput.getHeight() - etInput.getCompoundPaddingTop() - etInput.getCompoundPaddingBottom();
        int scrollRange = etInput.getLayout().getHeight();
        int s = scrollRange - height;
        if (s == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < s - 1;
    }
}

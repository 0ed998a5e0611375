/*
 * Lets the user pick refund reasons from a tag list and type a free-text reason, then hands both
 * back through OnFilterSelect. The constructor builds one tag per RefundReason, using the list
 * index as the tag id. Tags already marked selected go straight into selectedReasonSet. Tag clicks
 * flip a tag's checked state and add or remove its reason from that set, and every text change
 * rechecks the confirm button. Confirm joins the selected reason ids with commas and passes them,
 * with the typed text, to the callback before any extra listener runs. A touch handler lets the
 * input box scroll inside a scrolling parent.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnCourseOldEntity;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 类描述:展示的有选项的dialog
 *
 */
public class SelectDropReasonDialog extends BaseAlertDialog {
    private TagListView tlvContent;
    private TextView tvCancel;
    private TextView tvVerify;
    private EditText etInput;

    private OnFilterSelect onFilterSelect;
    /**
     * The constructor replaces this initial list with the caller's list. Tag ids index into it, so
     * it must not change size or order while the dialog is open.
     */
    private List<ReturnCourseOldEntity.RefundReason> termList = new ArrayList<>();
    /**
     * Holds the reasons that are currently checked. Its size, together with the input text,
     * decides whether confirm is enabled.
     */
    private Set<ReturnCourseOldEntity.RefundReason> selectedReasonSet = new HashSet<>();

    private View.OnClickListener verifyClickListener;
    private View.OnClickListener cancelClickListener;

    /**
     * initData and initListener use the view fields straight away, so those views must already
     * have been found by the time the base constructor returns.
     */
    public SelectDropReasonDialog(Context contex, Application application, boolean isPublic, List<ReturnCourseOldEntity.RefundReason> termList, OnFilterSelect onFilterSelect) {
        super(contex, application, isPublic);
        this.termList = termList;
        this.onFilterSelect = onFilterSelect;
        initData();
        initListener();
    }

    /**
     * 数据的初始化
     */
    private void initData() {
        // Tag i is built from termList.get(i), so a later tag.getId() maps a clicked tag back to
        // its reason.
        List<Tag> list = new ArrayList<>();
        for (int i = 0; i < termList.size(); i++) {
            Tag tag = new Tag();
            tag.setId(i);
            if (termList.get(i).isSelect()) {
                tag.setBackgroundResId(R.drawable.shape_corners_4_1af132332_solid_ccf13232);
                tag.setTextColor(R.color.COLOR_F13232);
                tag.setChecked(true);

                // Pre-selected reasons are placed in the set here so that confirming without
                // touching any tag still returns them.
                selectedReasonSet.add(termList.get(tag.getId()));
            } else {
                tag.setBackgroundResId(R.drawable.shape_corners_4dp_white_border_f1f1f1);
                tag.setChecked(false);
                tag.setTextColor(R.color.COLOR_666666);

            }
            tag.setTextSize(14);
            tag.setTitle(termList.get(i).getReasonName());
            // The 6dp padding is converted to pixels for the current screen and used on both
            // sides.
            int padding = SizeUtils.Dp2Px(mContext, 6.0f);
            tag.setLeftPadding(padding);
            tag.setRightPadding(padding);
            list.add(tag);
        }
        tlvContent.setTags(list);
        // Sets the confirm button's starting state from any pre-selected reasons, since no change
        // event has fired yet.
        refreshTvVerify();
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Confirm only fires while refreshTvVerify has left the button enabled, which means at
        // least one reason is selected or some text was typed.
        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                // The ids are joined as, for example, 3 and 7 to give "3,7". The order follows
                // HashSet iteration, not list order. An empty set gives "".
                StringBuilder reasonIds = new StringBuilder("");
                //reasonIds 多个reasonId用逗号分隔
                for (ReturnCourseOldEntity.RefundReason reason : selectedReasonSet) {
                    if (reasonIds.length() != 0) {
                        reasonIds.append(",");
                    }
                    reasonIds.append(reason.getReasonId());
                }
                // The reason ids go in the second argument and the typed text in the third; the
                // first and last arguments are always 0 here.
                onFilterSelect.onFilterSelect(0, reasonIds.toString(), etInput.getText().toString(), 0);
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is rechecked on every edit, so clearing the text with nothing
                // selected disables it again.
                refreshTvVerify();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tlvContent.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // Toggles the model tag, then restyles the live TagView directly, because the tag
                // list is not rebuilt.
                tag.setChecked(!tag.isChecked());
                if (tag.isChecked()) {
                    tagView.setBackgroundResource(R.drawable.shape_corners_4_1af132332_solid_ccf13232);
                    tagView.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                    selectedReasonSet.add(termList.get(tag.getId()));
                } else {
                    tagView.setBackgroundResource(R.drawable.shape_corners_4dp_white_border_f1f1f1);
                    tagView.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                    selectedReasonSet.remove(termList.get(tag.getId()));

                }
                refreshTvVerify();
            }
        });
    }

    /**
     * 校验按钮的刷新
     */
    public void refreshTvVerify() {
        // Disabled only when both are empty. For example, no reasons with text "late" leaves it
        // enabled, and one reason with empty text also leaves it enabled.
        if (0 == selectedReasonSet.size() && StringUtils.isEmpty(etInput.getText().toString())) {
            tvVerify.setEnabled(false);
            tvVerify.setAlpha(0.9f);
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_CCCCCC));
        } else {
            tvVerify.setEnabled(true);
            tvVerify.setAlpha(1f);
            tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
        }
    }

    @Override
    protected View initDialogLayout(int id) {
        View view = mInflater.inflate(R.layout.dialog_xesmall_select_drop_reason, null);
        tlvContent = (TagListView) view.findViewById(R.id.tlv_dialog_xesmall_select_drop_reason_content);
        tvVerify = (TextView) view.findViewById(R.id.tv_dialog_xesmall_select_drop_reason_verify);
        tvCancel = (TextView) view.findViewById(R.id.tv_dialog_xesmall_select_drop_reason_cancel);
        etInput = (EditText) view.findViewById(R.id.et_dialog_xesmall_select_drop_reason_input);
        // While the text can scroll, the parent is asked not to take over the gesture, and it is
        // released on ACTION_UP. Returning false keeps the EditText's own touch handling.
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canVerticalScroll()) {
                    etInput.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            etInput.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        default:
                    }
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Runs after the dialog is closed and after onFilterSelect has been called.
     */
    public void setVerifyBtnListener(View.OnClickListener verifyClickListener) {
        this.verifyClickListener = verifyClickListener;
    }

    public void setCancelBtnListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * Moves the cursor to the end of the text that was set. Because this triggers the text
     * watcher, the confirm button state is refreshed too.
     */
    public void setEtInputText(String reason) {
        etInput.setText(reason);
        Editable ea = etInput.getText();
        etInput.setSelection(ea.length());
    }

    //判断EditText中的内容是否能上下滚动
    private boolean canVerticalScroll() {
        //滚动的距离
        int scrollY = etInput.getScrollY();
        //控件内容的总高度
        int scrollRange = etInput.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = etInput.getHeight() - etInput.getCompoundPaddingTop() - etInput.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // scrollDifference is layout height minus visible height. For a 300px layout in 200px of
        // visible space it is 100; when it is 0 the content fits exactly.
        if (scrollDifference == 0) {
            return false;
        }
        // With a difference of 100, scrollY 0 gives 0 < 99, which is true, and scrollY 99 is > 0,
        // which is true. If the content is shorter than the box the difference is negative, so
        // scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}

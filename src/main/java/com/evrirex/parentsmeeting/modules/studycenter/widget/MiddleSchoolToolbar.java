/*
 * A toolbar whose back and option buttons report through a Callback the host sets; a click on the
 * toolbar itself asks the host to scroll to the top. The option button works only after setupPopup
 * receives course data: it builds a PopupOp menu from the course's functions. Choosing any menu
 * item opens a confirm dialog, built on first use, whose confirm button reports
 * onHideCourseClicked.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.ActivityUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.PrecisionLearningCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.PopMenuListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.PopupOp;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.List;

public class MiddleSchoolToolbar extends ConstraintLayout {
    private ImageView back, option;
    private TextView title;

    /**
     * Stays null until setupPopup receives usable data; while null, showPopOp does nothing.
     */
    private PopupOp popupOp;
    private Callback callback;
    /**
     * Built on the first confirmation and reused for later ones.
     */
    private ConfirmAlertDialog confirmAlertDialog;

    public MiddleSchoolToolbar(Context context) {
        this(context, null);
    }

    public MiddleSchoolToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiddleSchoolToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_study_center_middle_school_plan_list_toolbar, this);
        initViews();
    }

    private void initViews() {
        back = findViewById(R.id.img_back);
        title = findViewById(R.id.tv_title);
        option = findViewById(R.id.img_option);

        // Each listener checks callback for null, since setCallback may not have been called yet.
        back.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (callback != null) {
                    callback.onBackClicked();
                }
            }
        });
        option.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showPopOp();
            }
        });
        //点击置顶
        setOnClickListener(new OnUnDoubleClickListener() {
            // A click on the toolbar view itself is reported as a scroll-to-top request.
            @Override
            public void onUnDoubleClick(View v) {
                if (callback != null) {
                    callback.onToTopClicked();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setupPopup(PrecisionLearningCourseInfoEntity data, String subjectId) {
        // Missing course info or an empty function list hides the option button, so the menu
        // cannot be opened.
        if (data == null || data.getCourseInfo() == null || XesEmptyUtils.isEmpty(data.getFunctions())) {
            option.setVisibility(GONE);
            return;
        }

        PlanCourseInfo courseInfo = data.getCourseInfo();
        List<OpFunctionEntity> functions = data.getFunctions();
        option.setVisibility(VISIBLE);

        // An empty arts value becomes "0" before parsing; each call replaces any earlier PopupOp
        // with a new one.
        popupOp = new PopupOp(getContext(), courseInfo.getCourseName(), courseInfo.getCurCourseId(), courseInfo.getStuCouId(),
                subjectId, Integer.parseInt(TextUtils.isEmpty(courseInfo.getArts()) ? "0" : courseInfo.getArts()), "", 1);

        popupOp.setExpiredTime(courseInfo.getExpiredTime());

        // Every menu item leads to the same confirmation, whatever position was chosen.
        popupOp.setPopMenuListener(new PopMenuListener() {
            @Override
            public void onMenuClick(int position, OpFunctionEntity opFunctionEntity) {
                showConfirmDialog();
            }
        });

        popupOp.setData(functions);
    }

    /**
     * Toggles the popup: a tap while it is open dismisses it instead of showing it again.
     */
    private void showPopOp() {
        if (popupOp != null) {
            if (popupOp.isShowing()) {
                popupOp.dismiss();
            } else {
                // On pad layouts the menu is shifted 120dp to the left of the option button.
                if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(ActivityUtil.getActivity(getContext()))) {
                    popupOp.showAsDropDown(option, -XesDensityUtils.dp2px(120.0F), 0);
                } else {
                    popupOp.showAsDropDown(option);
                }
            }
        }
    }

    private void showConfirmDialog() {
        // Button texts, the cancel action and the message are set only when the dialog is first
        // created.
        if (confirmAlertDialog == null) {
            confirmAlertDialog = new ConfirmAlertDialog(getContext(), BaseApplication.getInstance(), false, 2);
            confirmAlertDialog.setCancelShowText(getResources().getString(R.string.cancelBtn));
            confirmAlertDialog.setVerifyShowText(getResources().getString(R.string.confirm));
            confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmAlertDialog.cancelDialog();
                }
            });

            confirmAlertDialog.initInfo(getResources().getString(R.string.dialog_confirm_hide_course_title),
                    getResources().getString(R.string.dialog_hide_course_desc), 2);
        }
        // The confirm listener is attached on every call; it closes the dialog before notifying
        // the host.
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAlertDialog.cancelDialog();
                if (callback != null) {
                    callback.onHideCourseClicked();
                }
            }
        });
        TextView tvMessage = confirmAlertDialog.getMessageWidget();
        // Centres the message after the text view is laid out, then removes the listener so it
        // runs once for this showing.
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvMessage.setGravity(Gravity.CENTER);
                tvMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        confirmAlertDialog.showDialog();
    }

    public void hideLoading() {
    }

    /**
     * Implemented by the host to react to the toolbar's back, scroll-to-top and hide-course
     * actions.
     */
    public interface Callback {

        void onBackClicked();

        void onToTopClicked();

        void onHideCourseClicked();
    }
}

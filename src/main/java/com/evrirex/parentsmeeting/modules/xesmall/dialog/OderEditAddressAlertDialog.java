/*
 * Shows a full-width prompt that sends the user to customer service for a course. initDialogLayout
 * inflates the layout and keeps the close icon and the service button in fields. initInfo then
 * attaches click handlers to those two views, so it must run after initDialogLayout has filled
 * them. Both handlers close the dialog first. The service button then records an analytics event
 * and opens a screen in another module by reflection, passing details taken from the course
 * entity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 类描述:联系客户中心
 */
public class OderEditAddressAlertDialog extends BaseAlertDialog {
    private ImageView ivClose;//关闭按钮
    private Button btnCustomerService;//联系客服

    public OderEditAddressAlertDialog(Context contex, BaseApplication application, boolean isPublic) {
        super(contex, application, isPublic);
    }

    @Override
    protected void createDialog(View view, boolean isPublic) {
        // Set before the base createDialog call so the width factor is already in place when that
        // call runs.
        mDialogWidth = 1.0f;
        super.createDialog(view, isPublic);
    }

    @Override
    protected View initDialogLayout(int id) {
        // Inflated with a null parent; the view is returned as the dialog content.
        View view = mInflater.inflate(R.layout.dialog_xesmall_request_customer_alert, null);
        ivClose = (ImageView) view.findViewById(R.id.iv_dialog_alert_xesmall_request_customer_close);
        btnCustomerService = (Button) view.findViewById(R.id.btn_dialog_alert_xesmall_request_customer_service);
        return view;
    }

    /**
     * Takes the course whose details are forwarded to the customer-service screen. It returns this
     * so the call can be chained after construction.
     */
    public OderEditAddressAlertDialog initInfo(final CourseDetailEntity courseDetailEntity) {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the event is recorded and the next screen is
                // opened.
                cancelDialog();
                BaseCacheData.addUmsData("clickPopConsultEntrance", "弹出客服中心入口点击");
                // The method is looked up by class name and the six-type signature given here, so
                // the Class array and the argument array must stay in the same order and length.
                // The last argument is the course name followed by a fixed page label.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter", "openCustomServicePreActivity",
                        new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class},
                        new Object[]{mContext, courseDetailEntity.getCourseName(), courseDetailEntity.getVideoDefaultImg(),
                                courseDetailEntity.getCourseID(), courseDetailEntity.getGroupID(), courseDetailEntity.getCourseName() + " 购买课程详情页"});
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }
}

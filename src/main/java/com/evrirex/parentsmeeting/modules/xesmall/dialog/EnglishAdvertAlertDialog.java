/*
 * Shows an English advert dialog with a clickable area that opens the given URL in the browser
 * module and a close button. Building the dialog stores true under a fixed key in user-scoped
 * shared data, before it is ever shown. Both buttons close the dialog first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * <pre>
 *     desc : 英语广告弹框
 * </pre>
 */
public class EnglishAdvertAlertDialog extends BaseAlertDialog {

    RelativeLayout ivAction;
    ImageButton btnClose;
    String url;
    ShareDataManager mShareDataManager;

    public EnglishAdvertAlertDialog(Context context, BaseApplication application, boolean cancelable,
                                    String url, ShareDataManager shareDataManager) {
        super(context, application, cancelable);
        this.url = url;
        this.mShareDataManager = shareDataManager;

        initData();
        // This flag is written when the dialog is constructed, whether or not it is shown
        // afterwards.
        mShareDataManager.put("sp_course_select_english_adverts_alert", true,
                ShareDataManager.SHAREDATA_USER);
    }

    @Override
    protected View initDialogLayout(int type) {
        View root = mInflater.inflate(R.layout.dialog_english_advert, null);

        ivAction = (RelativeLayout) root.findViewById(R.id.iv_dialog_english_advert);
        btnClose = (ImageButton) root.findViewById(R.id.imgbtn_dialog_english_advert_close);
        return root;
    }

    private void initData() {
        // The dialog is cancelled before routing, then the URL is passed to the browser module
        // under the "url" key.
        ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCampaign();

                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCampaign();
            }
        });
    }

    private void closeCampaign() {
        cancelDialog();
    }

}

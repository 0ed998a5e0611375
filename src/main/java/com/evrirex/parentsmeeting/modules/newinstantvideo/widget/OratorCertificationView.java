/*
 * Builds an off-screen copy of the certificate for the share image. It inflates the share layout
 * at full screen width and height, then fills the same fields as the dialog from an
 * OrationCertification. The dialog creates it, calls setData, and renders it to a PNG.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationCertification;

/**
 * 规范化奖状
 */
public class OratorCertificationView extends FrameLayout {
    private View viewRoot;
    private TextView tvViewTitle;
    private TextView tvCertificationName;
    private TextView tvUserName;
    private TextView tvSubTitle;
    private TextView tvTimestamp;
    private ImageView ivCountStamp;
    private TextView tvAppName;

    public OratorCertificationView(@NonNull Context context) {
        this(context, null);
    }

    public OratorCertificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OratorCertificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewRoot = inflate(context, R.layout.orator_layout_certification_share, null);
        // Explicit screen dimensions give the layout a fixed size to draw at, even though it is
        // not attached to a window.
        this.addView(viewRoot, XesScreenUtils.getScreenWidth(), XesScreenUtils.getScreenHeight());
        bindView();
    }

    private void bindView() {
        tvViewTitle = viewRoot.findViewById(R.id.orator_layout_certification_flag);
        tvCertificationName = viewRoot.findViewById(R.id.orator_layout_certification_title);
        tvUserName = viewRoot.findViewById(R.id.orator_layout_certification_title_name_tv);
        tvSubTitle = viewRoot.findViewById(R.id.orator_layout_certification_pre_title);
        tvTimestamp = viewRoot.findViewById(R.id.orator_layout_certification_medal_title);
        ivCountStamp = viewRoot.findViewById(R.id.orator_layout_certification_stamp_img);
        tvAppName = viewRoot.findViewById(R.id.tv_certification_logo);
    }

    public void setData(OrationCertification entity) {
        // The name here comes from getUserName.
        tvUserName.setText(entity.getUserName());
        tvSubTitle.setText(entity.getContent());
        tvViewTitle.setText(entity.getTitle());
        tvCertificationName.setText(String.format("“%s”", entity.getCertificationName()));
        String gradeName = entity.getGradeName();
        String appName = SDKInfo.appName;
        String timestamp = entity.getTime();
        // The stamp text is three lines separated by newlines: grade name, SDKInfo.appName and
        // time.
        tvTimestamp.setText(gradeName + "\n" + appName + "\n" + timestamp);
        // A positive couplet count shows the stamp; otherwise it is GONE.
        if (entity.getCoupletNum() > 0) {
            ivCountStamp.setVisibility(View.VISIBLE);
        } else {
            ivCountStamp.setVisibility(View.GONE);
        }
        // Null-checked because the share layout may not contain this id, in which case
        // findViewById returned null.
        if (tvAppName != null) {
            tvAppName.setText(SDKInfo.appName);
        }
    }
}

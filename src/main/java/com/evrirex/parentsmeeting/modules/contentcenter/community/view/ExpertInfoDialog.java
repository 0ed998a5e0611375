/*
 * Shows an expert's portrait, name, title and experience list in a full-width dialog anchored to
 * the screen bottom. show stores the entity before calling Dialog.show, because the first show
 * triggers onCreate, which inflates the layout, binds the views and runs initData on that entity.
 * On later shows onCreate does not run again, so show calls initData itself. The content height is
 * clamped between one fifth and four fifths of the screen. After layout, the list is resized to
 * fit when the upper clamp is reached.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.adpater.ExpertInfoAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityExpertInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;

public class ExpertInfoDialog extends Dialog {
    private ExpertInfoAdapter adapter;
    private Context context;
    private ConstraintLayout clParent;
    private ImageView ivClose;
    private RecyclerView rvExpertDetail;
    private ImageView ivExpertPortrait;
    private TextView tvExpertName;
    private TextView tvExpertDescribe;
    /**
     * Must be set before the first show, since initData reads it without a null check.
     */
    private CommunityExpertInfoEntity data;

    public ExpertInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Bottom gravity plus a transparent window background leaves only the layout's own drawing
        // visible.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        // Touching outside or pressing back cancels, and this listener then dismisses the dialog.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
        setContentView(R.layout.dialog_community_expert_info);// 设置dialog显示的界面
        // 设置宽度为屏宽, 靠近屏幕底部。
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        clParent = findViewById(R.id.cl_parent);
        ivClose = findViewById(R.id.iv_close);
        rvExpertDetail=findViewById(R.id.rv_expert_detail);
        ivExpertPortrait = findViewById(R.id.riv_expert_portrait);
        tvExpertName = findViewById(R.id.tv_expert_name);
        tvExpertDescribe = findViewById(R.id.tv_expert_describe);
        // For example, a 2000 px screen gives a maximum of 1600 and a minimum of 400; integer
        // division rounds down, so 1999 gives 1599.
        clParent.setMaxHeight(XesScreenUtils.getScreenHeight() * 4 / 5);
        clParent.setMinHeight(XesScreenUtils.getScreenHeight() / 5);
        rvExpertDetail.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initEvent() {
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancel();
            }
        });
    }

    private void initData() {
        // Each call builds a new adapter from the current entity's experience list, replacing the
        // previous one.
        adapter = new ExpertInfoAdapter(context, data.getExperience());
        rvExpertDetail.setAdapter(adapter);
        ImageLoader.with(context).rectRoundCorner(12).scaleType(ImageView.ScaleType.CENTER_CROP).load(data.getPortrait()).into(ivExpertPortrait);
        tvExpertName.setText(data.getName());
        tvExpertDescribe.setText(data.getTitle());
        // Posting defers the check until after layout, so getHeight returns the measured height.
        // On a 2000 px screen at density 3, dp2px(204) is 612, so the list gets 988 px. The test
        // uses the same expression as the max height, so it matches the clamp exactly.
        clParent.post(new Runnable() {
            @Override
            public void run() {
               // when the dialog hits its max height, give the list the remaining space
               if (clParent.getHeight() == XesScreenUtils.getScreenHeight()*4 / 5) {
                    ViewGroup.LayoutParams layoutParams = rvExpertDetail.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = XesScreenUtils.getScreenHeight() * 4 / 5 - DensityUtil.dp2px(context, 204);
                    rvExpertDetail.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void show(CommunityExpertInfoEntity data) {
        // clParent is assigned only in initView, which runs from onCreate, so a non-null value
        // means the dialog was already created.
        boolean created = clParent != null;
        this.data = data;
        super.show();
        if (created) {
            initData();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        dismiss();
    }
}

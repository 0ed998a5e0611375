/*
 * A bottom-anchored dialog that shows one teacher's profile: portrait, name, a role line, up to
 * two labels and a list of detail items. Callers open it with show(data), which stores the entity
 * before showing. On the first show, onCreate finds the views, sets the height bounds and binds
 * the data. Later shows rebind by calling initData directly. Every cancel path, whether an outside
 * touch or the close icon, ends in dismiss.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.adpater.TeacherInfoAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityTeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;

public class TeacherInfoDialog extends Dialog {
    private ConstraintLayout clParent;
    private Context context;
    private ImageView ivClose;
    private RecyclerView rvExpertDetail;
    private ImageView ivExpertPortrait;
    private TextView tvExpertName;
    private TextView tvExpertDescribe;
    private CommunityTeacherInfoEntity data;
    private TeacherInfoAdapter adapter;
    private TextView label1;
    private TextView label2;


    public TeacherInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data must already be non-null when the dialog is first shown, because onCreate ends by
        // calling initData on it; show(data) ensures this.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                TeacherInfoDialog.this.dismiss();
            }
        });
        this.setContentView(R.layout.dialog_community_teacher_info);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
        initEvent();
        // onCreate, and so initData, runs only on the first show of this instance. Later
        // show(data) calls store the new data and rebind the views through initData.
        initData();
    }

    private void initView() {
        clParent = findViewById(R.id.cl_parent);
        ivClose = findViewById(R.id.iv_close);
        rvExpertDetail = findViewById(R.id.rv_expert_detail);
        ivExpertPortrait = findViewById(R.id.riv_expert_portrait);
        tvExpertName = findViewById(R.id.tv_expert_name);
        tvExpertDescribe = findViewById(R.id.tv_expert_describe);
        int screenHeight = XesScreenUtils.getScreenHeight();
        // The panel is kept between one fifth and four fifths of the screen height. For a 2000px
        // screen that is 400px to 1600px.
        clParent.setMaxHeight(screenHeight * 4 / 5);
        clParent.setMinHeight(screenHeight / 5);
        rvExpertDetail.setLayoutManager(new LinearLayoutManager(context));
        label1 = findViewById(R.id.tv_teacher_label1);
        label2 = findViewById(R.id.tv_teacher_label2);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                TeacherInfoDialog.this.cancel();
            }
        });
    }


    private void initData() {
        // A new adapter is built from the entity's list on every bind and replaces the previous
        // one instead of updating it.
        adapter = new TeacherInfoAdapter(context, data.getList());
        rvExpertDetail.setAdapter(adapter);
        ImageLoader.with(context)
                .rectRoundCorner(12)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .load(data.getAvatar())
                .into(ivExpertPortrait);
        tvExpertName.setText(data.getTeacherName());
        // Type 1 shows the lead-teacher text, and any other value shows the homeroom-teacher text.
        if(data.getType()==1){
            tvExpertDescribe.setText("主讲老师");
        }else{
            tvExpertDescribe.setText("班主任老师");
        }
        // An empty label is hidden rather than left blank. It is shown again when later data has
        // a value.
        if(!TextUtils.isEmpty(data.getGraduationSchool())){
            label1.setText(data.getGraduationSchool());
            label1.setVisibility(View.VISIBLE);
        }else{
            label1.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(data.getEducation())){
            label2.setText(data.getEducation());
            label2.setVisibility(View.VISIBLE);
        }else{
            label2.setVisibility(View.GONE);
        }
        // The check is posted so it runs after layout, when getHeight reflects the bounded height.
        // If the panel sits exactly at its 1600px cap on a 2000px screen at 3x density, the list
        // is fixed at 1600 - 612 (204dp) = 988px, which leaves 204dp for the rest of the panel.
        clParent.post(new Runnable() {
            @Override
            public void run() {
                // 内容撑满最大高度时，限制列表高度
                if (clParent.getHeight() == XesScreenUtils.getScreenHeight() * 4 / 5) {
                    ViewGroup.LayoutParams layoutParams = rvExpertDetail.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = XesScreenUtils.getScreenHeight() * 4 / 5 - DensityUtil.dp2px(context, 204f);
                    rvExpertDetail.setLayoutParams(layoutParams);
                }
            }

        });
    }

    public void show(CommunityTeacherInfoEntity data) {
        // clParent is assigned only in initView, so a non-null value means onCreate has already
        // run. In that case super.show() does not bind again, so initData is called here. On the
        // first show, onCreate binds the new data itself.
        boolean created = clParent != null;
        this.data = data;
        super.show();
        if (created) {
            initData();
        }
    }

    @Override
    public void cancel() {
        // Taps on the close icon arrive here. Cancelling notifies the cancel listener set in
        // onCreate, and the dialog is then dismissed.
        super.cancel();
        dismiss();
    }
}

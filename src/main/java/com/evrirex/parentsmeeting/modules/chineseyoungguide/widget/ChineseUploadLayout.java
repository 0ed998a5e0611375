/*
 * Builds a standalone overlay view for material compositing and uploading, and switches it between
 * four states. The constructor inflates the layout and caches its child views. setStatus changes
 * the background image, the texts and which children are visible. setProgress updates the bar and
 * the percentage text, and show and hide toggle the whole root. The root is inflated without a
 * parent, so a caller adds getView() to a container and sets a listener for the retry button that
 * only the failure states reveal.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chineseyoungguide.R;

/**
 * 小学语文发现指南
 * 上传提示方案浮层
 */
public class ChineseUploadLayout {
    /**
     * Root of the inflated layout; every cached child view below lives inside it.
     */
    private View root;

    //合成中
    public static final int STATUS_COMPOUNDING = 0;
    //合成失败
    public static final int STATUS_COMPOUND_FAIL = 1;
    //上传中
    public static final int STATUS_UPLOADING = 2;
    //上传失败
    public static final int STATUS_UPLOAD_FAIL = 3;


    private ImageView ivBackgroud;
    private ProgressBar progressBar;
    private TextView tvStatus;
    private TextView tvProgress;
    private TextView tvTips;
    private TextView tvOperation;
    private int mStatus;

    public ChineseUploadLayout(Context context) {
        // Passing a null parent leaves the view unattached and without layout params from any
        // container.
        root = View.inflate(context, R.layout.layout_chinese_upload, null);
        ivBackgroud = root.findViewById(R.id.iv_chinese_guide_upload_bg);
        progressBar = root.findViewById(R.id.pb_chinese_guide_upload);
        tvStatus = root.findViewById(R.id.tv_chinese_guide_upload_status);
        tvProgress = root.findViewById(R.id.tv_chinese_guide_upload_progress);
        tvTips = root.findViewById(R.id.tv_chinese_guide_upload_tip);
        tvOperation = root.findViewById(R.id.tv_chinese_guide_upload_operation);
    }

    /**
     * 设置显示状态
     */
    public void setStatus(int status){
        // The bar is cleared on every status change, so a retry starts from an empty bar. The
        // percentage text keeps its old value until the next setProgress.
        progressBar.setProgress(0);
        mStatus = status;
        switch (mStatus){
            //合成中
            case STATUS_COMPOUNDING:
                ivBackgroud.setImageResource(R.drawable.chineseguide_pic_pic9_normal);
                progressBar.setVisibility(View.VISIBLE);
                tvStatus.setText("素材合成中");
                tvProgress.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                tvOperation.setVisibility(View.GONE);
                break;
            //合成失败
            case STATUS_COMPOUND_FAIL:
                ivBackgroud.setImageResource(R.drawable.chineseguide_pic_pic8_normal);
                progressBar.setVisibility(View.GONE);
                tvStatus.setText("素材合成失败");
                tvProgress.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("请重新录制哦");
                tvOperation.setVisibility(View.VISIBLE);
                tvOperation.setText("重新录制");
                break;
            //上传中
            case STATUS_UPLOADING:
                ivBackgroud.setImageResource(R.drawable.chineseguide_pic_pic9_normal);
                progressBar.setVisibility(View.VISIBLE);
                tvStatus.setText("素材上传中");
                tvProgress.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                tvOperation.setVisibility(View.GONE);
                break;
            //上传失败
            case STATUS_UPLOAD_FAIL:
                ivBackgroud.setImageResource(R.drawable.chineseguide_pic_pic8_normal);
                progressBar.setVisibility(View.GONE);
                tvStatus.setText("素材上传失败");
                tvProgress.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("请检查网络状况哦");
                tvOperation.setVisibility(View.VISIBLE);
                tvOperation.setText("重新上传");
                break;
            // An unknown status is still stored in mStatus but leaves every view as it was.
            default:
                break;
        }
    }

    public View getView() {
        return root;
    }

    /**
     * 设置操作事件
     */
    public void setOperationListener(View.OnClickListener listener){
        // The operation text is only visible in the two failure states, so this listener can only
        // be triggered there.
        tvOperation.setOnClickListener(listener);
    }

    public void setProgress(int progress){
        // Values outside 0..100 are dropped entirely, so neither the bar nor the text changes.
        if(progress>100||progress<0){
            return;
        }

        // the bar uses its own scale: 1 and 2 map to fixed values, the rest is scaled by ten
        int barProgress = 0;
        // Worked example: 1 gives 20, 2 gives 25, 3 gives 30, and 7 gives 70, while the text shows
        // the raw value, such as "7%".
        if(progress == 1){
            barProgress = 20;
        }else if(progress == 2){
            barProgress = 25;
        }else{
            barProgress = progress * 10;
        }

        progressBar.setProgress(barProgress);
        tvProgress.setText(progress+"%");
    }

    public void show() {
        root.setVisibility(View.VISIBLE);
        // Showing also clears the bar but not the percentage text.
        progressBar.setProgress(0);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

}

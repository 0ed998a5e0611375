/*
 * Binds EBookBean rows into the shared row layout, showing each title and an icon chosen by mode
 * and download flag. The divider line under the last row is hidden.
 */
package com.garrora.publish.course.scanpdf;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public class StudyMaterialPdfThreeAdapter extends BaseRecycleViewAdapter {

    /**
     * Fixed at construction; it picks between download-state icons and a plain next-step icon.
     */
    private boolean isDownLoad;

    public StudyMaterialPdfThreeAdapter(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_study_pdf_first_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        EBookBean eBookBean = (EBookBean)getItem(position);
        TypefaceTextView textView = (TypefaceTextView) holder.findViewById(R.id.pdf_first_level_title);
        ImageView imageView = (ImageView) holder.findViewById(R.id.image_first_next);
        if (eBookBean != null) {
            textView.setText(!TextUtils.isEmpty(eBookBean.title)?eBookBean.title:"");
            if (isDownLoad){
                // A download value of 1 shows the downloadable icon; any other value shows the
                // not-downloadable one.
                if (eBookBean.download == 1){
                    imageView.setImageResource(R.drawable.main_download_material);
                }else{
                    imageView.setImageResource(R.drawable.main_can_not_download_material);
                }
            }else {
                // This mode sets the background, not the image, of the icon view.
                imageView.setBackgroundResource(R.drawable.common_icon_next_step);
            }
        }
        View view = holder.findViewById(R.id.pdf_view_line);
        // The divider is set on every bind, so a recycled holder that moves off the last position
        // shows it again.
        if (position == getItemCount() -1){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}

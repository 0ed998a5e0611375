/*
 * Binds each SmallColumnBean's title into the same row layout as the first-level adapter, hiding
 * the divider under the last row.
 */
package com.garrora.publish.course.scanpdf;

import android.text.TextUtils;
import android.view.View;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.SmallColumnBean;

public class StudyMaterialPdfSecondAdapter extends BaseRecycleViewAdapter {
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_study_pdf_first_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The item is cast to SmallColumnBean, so the adapter's data must hold only that type.
        SmallColumnBean smallColumnBean = (SmallColumnBean) getItem(position);
        TypefaceTextView textView = (TypefaceTextView) holder.findViewById(R.id.pdf_first_level_title);
        if (smallColumnBean != null) {
            // A null item leaves the title untouched; an empty title shows as blank.
            textView.setText(!TextUtils.isEmpty(smallColumnBean.title)?smallColumnBean.title:"");
        }
        View view = holder.findViewById(R.id.pdf_view_line);
        // The divider is set on every bind, so a recycled holder that moves off the last position
        // shows it again.
        if (position == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}

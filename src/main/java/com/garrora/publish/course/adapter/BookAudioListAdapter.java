/*
 * Binds a multi-type audio list of BookScanResultBean.List beans: items of type -1 inflate an
 * empty-state layout with nothing bound, and items of type 0 inflate a data row. A data row shows
 * the index, the title, a status text or lock icon, and a highlight color. The highlighted row is
 * held by position in currentSelectPosition, which starts at 0, so the first row is highlighted
 * until setSelectItemPosition is called. That call redraws every row because each row's status
 * text and colors depend on the selection.
 */
package com.garrora.publish.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.List;

public class BookAudioListAdapter extends BaseMultiItemQuickAdapter<BookScanResultBean.List, BaseViewHolder> {
    /**
     * Index into getData() of the highlighted row; it is compared with getData().indexOf(item),
     * which is the position of the first element equal to the bound item.
     */
    private int currentSelectPosition;

    public BookAudioListAdapter(List<BookScanResultBean.List> data) {
        super(data);
        addItemType(-1, R.layout.main_item_audio_empty);
        addItemType(0, R.layout.main_item_audio_data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BookScanResultBean.List item) {

        if (item == null || helper == null) {
            return;
        }
        if (item.getItemType() == 0) {

            TextView code = helper.getView(R.id.audio_list_item_code);
            TextView title = helper.getView(R.id.audio_list_item_title);
            TextView statusText = helper.getView(R.id.audio_list_item_status_test);
            ImageView statusImg = helper.getView(R.id.audio_list_item_status_img);

            code.setText(item.index);
            title.setText(item.titleX);

            // The view_text of a finished item is blanked on the selected row, so selecting a
            // finished row clears its status text.
            if (item.isReadFinish() && (currentSelectPosition != getData().indexOf(item))) {
                statusText.setText(item.view_text);
            } else {
                statusText.setText("");
            }

            String isLock;

            // A missing or empty isLock counts as "0". Values "1" and "2" replace the text with an
            // icon, and any other value shows the text and hides the icon.
            if (ObjectUtils.isNotEmpty(item.isLock)) {
                isLock = item.isLock;
            } else {
                isLock = "0";
            }
            if ("1".equals(isLock)) {
                statusImg.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                statusImg.setImageResource(R.drawable.study_content_op_icon);
            } else if ("2".equals(isLock)) {
                statusImg.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                statusImg.setImageResource(R.drawable.study_content_lock_icon);
            } else {
                statusText.setVisibility(View.VISIBLE);
                statusImg.setVisibility(View.GONE);
            }


            // When currentSelectPosition is out of range, neither color branch runs and both views
            // keep the colors they already had.
            if (getData() != null && !getData().isEmpty() && currentSelectPosition < getData().size()) {
                if (getData().indexOf(item) == currentSelectPosition) {
                    code.setTextColor(code.getResources().getColor(com.garrora.publish.video.exo.R.color.common_color_269AFF));
                    title.setTextColor(title.getResources().getColor(com.garrora.publish.video.exo.R.color.common_color_269AFF));
                } else {
                    code.setTextColor(code.getResources().getColor(com.garrora.publish.video.exo.R.color.common_color_303233));
                    title.setTextColor(title.getResources().getColor(com.garrora.publish.video.exo.R.color.common_color_303233));
                }
            }
        }
    }

    public void setSelectItemPosition(int position) {
        currentSelectPosition = position;
        notifyDataSetChanged();
    }
}

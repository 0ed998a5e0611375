/*
 * Multi-type list adapter over the test entries: type -1 inflates a blank layout and type 0 an
 * audio row. Each audio row shows its zero-based position and name. The row whose index in the
 * data list equals currentSelectPosition gets the highlight color, and the others get the default
 * color. setSelectItemPosition moves the selection and rebinds every row.
 */
package com.garrora.publish.video.exo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.bean.BkAudioTestBean;

import java.util.List;

/**
 * <p>
 * desc: 适配器
 */
public class ExoAudioTestAdapter extends BaseMultiItemQuickAdapter<BkAudioTestBean, BaseViewHolder> {
    //当前选择 播放的位置
    private int currentSelectPosition;


    public ExoAudioTestAdapter(List<BkAudioTestBean> data) {
        super(data);
        //空白的Item
        addItemType(-1, R.layout.exo_item_audio_empty);
        // These type ids must match the entries' item types. The activity builds only types 0 and
        // -1, and convert fills in views only for type 0.
        addItemType(0, R.layout.exo_item_audio);
    }

    @Override
    protected void convert(BaseViewHolder helper, BkAudioTestBean item) {
        if (item != null && helper != null) {
            if (item.getItemType() == 0) {
                TextView tv_item_code = (TextView) helper.getView(R.id.exo_test_item_code);
                TextView tv_item_title = (TextView) helper.getView(R.id.exo_test_item_title);
                TextView tv_item_status_test = (TextView) helper.getView(R.id.exo_test_item_status_test);

                //设置Item 位置
                tv_item_code.setText(String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount()));
                tv_item_title.setText(item.name);
                //更改选中状态
                if (mData != null && !mData.isEmpty()) {
                    // The selection is matched by the item's index in mData, not by layout
                    // position. currentSelectPosition starts at 0, so the first entry is
                    // highlighted before any tap.
                    int position = mData.indexOf(item);
                    if (position == currentSelectPosition) {
                        tv_item_status_test.setText("");
                        tv_item_code.setTextColor(tv_item_code.getResources().getColor(R.color.common_color_269AFF));
                        tv_item_title.setTextColor(tv_item_title.getResources().getColor(R.color.common_color_269AFF));
                    } else {
                        tv_item_code.setTextColor(tv_item_code.getResources().getColor(R.color.common_color_303233));
                        tv_item_title.setTextColor(tv_item_title.getResources().getColor(R.color.common_color_303233));
                    }
                }
            }

        }
    }

    public void setSelectItemPosition(int position) {
        // Rebinding every row lets the previously selected row fall back to the default color.
        currentSelectPosition = position;
        notifyDataSetChanged();
    }
}

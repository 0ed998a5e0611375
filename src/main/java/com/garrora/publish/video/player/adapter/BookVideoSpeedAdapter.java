/*
 * Shows playback speed options as BaseQuickAdapter rows, each row's name colored by the item's
 * selected flag. Selection state lives in the BookVpSpeedItemBean items themselves. updateSelected
 * marks one index and then refreshes every row.
 */
package com.garrora.publish.video.player.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVpSpeedItemBean;

import java.util.List;

public class BookVideoSpeedAdapter extends BaseQuickAdapter<BookVpSpeedItemBean, BaseViewHolder> {
    private int businessType = 0;

    public BookVideoSpeedAdapter(List<BookVpSpeedItemBean> dataList) {
        super(R.layout.video_vp_player_speed_item,dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookVpSpeedItemBean item) {
        if(item == null || helper == null){
            return;
        }
        TextView tvName = helper.getView(R.id.tv_full_speed_tv);
        if(tvName != null){
            tvName.setText(item.getSpeedListName());
            // Selected rows use video_color_eb3642 when businessType is 2 and video_color_4474f0
            // otherwise. Unselected rows always use video_color_white.
            tvName.setTextColor(item.isSelected() ? tvName.getResources().getColor(getSelectColor()) : tvName.getResources().getColor(getNoSelectColor()));
        }
    }

    private int getSelectColor() {
        return businessType == 2 ? R.color.video_color_eb3642 : R.color.video_color_4474f0;
    }
    private int getNoSelectColor() {
        return R.color.video_color_white;
    }

    /**
     * Example: count 0 selects only the first item. A negative or too-large count leaves none
     * selected. notifyDataSetChanged rebinds every row because any flag may have changed.
     */
    public void updateSelected(int count) {
        List<BookVpSpeedItemBean> list = getData();
        if(list == null || list.size() == 0){
            return;
        }
        for(int i=0; i<list.size(); i++){
            list.get(i).setSelected(i == count);
        }
        notifyDataSetChanged();
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

}

/*
 * Shows album page tabs labelled with one-based course ranges and highlights the selected tab. The
 * constructor selects the page whose left-to-right range contains the play index, and each bind of
 * the selected tab reports that range to the listener.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.AlbumPageBean;

import java.util.List;

//视频专辑分页的适配器
public class CtVideoAlbumPageAdapter extends BaseQuickAdapter<AlbumPageBean, BaseViewHolder> {
    /**
     * Stays 0 when no page range contains playIndex; if ranges overlap, the last match in the loop
     * wins.
     */
    private int position;//当前选中页的下标
    private int playIndex;
    private List<AlbumPageBean> data;
    private AlbumPageListener listener;

    public CtVideoAlbumPageAdapter(List<AlbumPageBean> data, int playIndex) {
        super(R.layout.ct_video_detail_album_page, data);
        this.data = data;
        this.playIndex = playIndex;
        for (int i = 0; i < data.size(); i++) {
            if (playIndex >= data.get(i).left && playIndex <= data.get(i).right) {
                this.position = i;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumPageBean item) {
        TextView tvDetailAlbumPageTip = helper.getView(R.id.tv_album_page);
        if (position == helper.getAdapterPosition()) {
            tvDetailAlbumPageTip.setBackgroundResource(R.drawable.shape_album_page_bg_select);
            tvDetailAlbumPageTip.setTextColor(0xFFE02727);
            // Runs on every bind of the selected tab, so the listener can receive the same range
            // more than once; a listener set after that bind hears nothing until the next redraw.
            if (listener != null)
                listener.refreshAllCourseList(playIndex, item.left, item.right);
        } else {
            tvDetailAlbumPageTip.setBackgroundResource(R.drawable.shape_album_page_bg);
            tvDetailAlbumPageTip.setTextColor(0xFF999999);
        }
        // Zero-based bounds become one-based text: left 0 and right 9 give "1-10"; a surplus page
        // with left 20 and right 21 gives start 21 and end 21, shown as "21".
        int start = item.left + 1;
        int end = item.isSurplusPage ? item.right : item.right + 1;
        if (start == end) {
            tvDetailAlbumPageTip.setText(start + "");
        } else {
            tvDetailAlbumPageTip.setText(start + "-" + end);
        }
    }

    /**
     * Every tab is redrawn, so the old tab loses its highlight and the new one calls the listener.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    public void setAlbumPageListener(AlbumPageListener listener) {
        this.listener = listener;
    }

    public interface AlbumPageListener {
        void refreshAllCourseList(int playIndex, int left, int right);
    }
}

/*
 * Serves one page of a paged emoji grid out of one shared list. The page index and page size
 * passed in select a window of that list, and each cell position is offset by index × pageSize to
 * reach its emoji. getView inflates a cell and sizes it for the bottom strip (bottomIndex
 * non-zero) or for the regular grid. It then shows either a bundled drawable named by pic or, when
 * pic is empty, a rounded image loaded from staticUrl.
 */
package com.evrirex.contentcommon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.Utils.GlideUtils;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<EmojiBean> listData;
    private int mIndex;
    private int mPagerSize;
    private LayoutInflater inflater;
    /**
     * A non-zero value selects the larger 68dp cell with 10dp vertical margins and no padding.
     * Zero keeps the layout's size and only sets the margins.
     */
    private int bottomIndex;


    public GridViewAdapter(Context context, List<EmojiBean> emojiBeans, int position, int pageSize, int bottomIndex) {
        this.context = context;
        listData = emojiBeans;
        mIndex = position;
        mPagerSize = pageSize;
        this.bottomIndex = bottomIndex;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A full page returns pageSize, and the last page returns the remainder. For example, with
        // 20 emojis, page size 8 and page index 2: 20 <= 24, so the count is 20 - 16 = 4 cells.
        return listData.size() <= (mIndex + 1) * mPagerSize ? listData.size() - mIndex * mPagerSize : mPagerSize;
    }


    @Override
    public Object getItem(int position) {
        return listData.get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so ids stay distinct across pages that share the
        // list.
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.browser_emoji_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.imgUrl = convertView.findViewById(R.id.iv_emoji_head);
            // Sizing happens only when a view is inflated, so a recycled cell keeps the sizing it
            // received at creation.
            if (bottomIndex != 0) {
                ViewGroup.LayoutParams layoutParams = viewHolder.imgUrl.getLayoutParams();
                LinearLayout.LayoutParams paramsBottom = (LinearLayout.LayoutParams) layoutParams;
                viewHolder.imgUrl.setPadding(0, 0, 0, 0);
                paramsBottom.width = XesDensityUtils.dp2px(68);
                paramsBottom.height = XesDensityUtils.dp2px(68);
                paramsBottom.setMargins(0, XesDensityUtils.dp2px(10), 0, XesDensityUtils.dp2px(10));
                viewHolder.imgUrl.setLayoutParams(paramsBottom);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.imgUrl.getLayoutParams();
                // Cells created at positions 0 to 5 get a 24dp top margin and the rest get 4dp.
                // Because this only runs on inflation, a reused cell keeps the margin of the
                // position it was first created for.
                layoutParams.setMargins(0, XesDensityUtils.dp2px(position < 6 ? 24 : 4), 0, XesDensityUtils.dp2px(4));
                viewHolder.imgUrl.setLayoutParams(layoutParams);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final int redPosition = position + mIndex * mPagerSize;
        // Positions past the end of the list return the cell without changing its image.
        if (redPosition < listData.size()) {
            EmojiBean emojiBean = listData.get(redPosition);
            if (!TextUtils.isEmpty(emojiBean.pic)) {
                // pic is resolved to a drawable resource by EmojiUtils. staticUrl is only
                // consulted when pic is empty.
                viewHolder.imgUrl.setImageResource(EmojiUtils.getDrawableID(context, emojiBean.pic));
            } else {
                if (!TextUtils.isEmpty(emojiBean.staticUrl)) {
                    GlideUtils.roundedCorners(context, emojiBean.staticUrl, viewHolder.imgUrl);
                } else {
                    viewHolder.imgUrl.setImageResource(EmojiUtils.getDrawableID(context, emojiBean.pic));
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView imgUrl;
    }
}

/*
 * Lists provinces in a RecyclerView, each row showing a name plus an index letter taken from the
 * upper-cased first character of its pronunciation. The letter is visible only when it is a Latin
 * letter and differs from the previous row's letter, so the list should already be sorted by
 * pronunciation to get one header per letter. Taps pass the row's layout position to the listener
 * that was set. setProvinceEntities replaces the whole list and redraws every row.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.utils.burylistener.OnItemClickListener;

import java.util.List;
import java.util.regex.Pattern;

/**
 * @ClassName ProvinceAdapter
 * @Description 省份列表
 */
public class ProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 布局填充器
     */
    private final LayoutInflater inflater;
    /**
     * 数据源实体类
     */
    private List<ProvinceEntity> provinceEntities;
    /**
     * 监听器
     */
    protected OnItemClickListener onItemClickListener;

    /**
     * 构造
     *
     * @param context context
     */
    public ProvinceAdapter(Context context) {
        // Only the inflater is kept from the context; data and listener are set later.
        inflater = LayoutInflater.from(context);
    }

    /**
     * 给适配器设置数据，并刷新
     *
     * @param cityEntities data
     */
    public void setProvinceEntities(List<ProvinceEntity> cityEntities) {
        // The list is held by reference and every row is rebound, with no per-item change events.
        this.provinceEntities = cityEntities;
        notifyDataSetChanged();
    }

    /**
     * 设置监听器
     *
     * @param onItemClickListener listener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NameViewHolder nameViewHolder;
        // All rows share one layout; viewType is not used.
        View view = inflater.inflate(R.layout.item_mall_privince_name, parent, false);
        nameViewHolder = new NameViewHolder(view);
        return nameViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NameViewHolder nameViewHolder;
        nameViewHolder = (NameViewHolder) holder;
        // Binding only happens when getItemCount is positive, so the list is non-null here.
        ProvinceEntity entity = provinceEntities.get(position);
        String currentPronunciation = entity.getPronunciation();
        String currentNewName = "";
        // An empty or null pronunciation leaves the letter as "", which never matches the pattern
        // and so stays hidden.
        if (!TextUtils.isEmpty(currentPronunciation) && currentPronunciation.length() > 0) {
            currentNewName = currentPronunciation.substring(0, 1).toUpperCase();
        }
        // The first row has no previous row, so its letter shows whenever it is a single Latin
        // letter.
        if (position == 0) {
            // Pattern.matches tests the whole string, so only a one-character letter A-Z or a-z
            // passes; a first character such as a digit gives an INVISIBLE index that still takes
            // up space, keeping names aligned.
            if (!Pattern.matches("^[a-zA-Z]", currentNewName)) {
                nameViewHolder.tvIndexText.setVisibility(View.INVISIBLE);
            } else {
                nameViewHolder.tvIndexText.setVisibility(View.VISIBLE);
            }
        } else {
            ProvinceEntity lastEntity = provinceEntities.get(position - 1);
            String lastPronunciation = "";
            String lastNewName = "";
            if (lastEntity != null) {
                lastPronunciation = lastEntity.getPronunciation();
            }
            if (!TextUtils.isEmpty(lastPronunciation) && lastPronunciation.length() > 0) {
                lastNewName = lastPronunciation.substring(0, 1).toUpperCase();
            }

            // Example: pronunciations "anhui" then "aomen" both give "A", so the second row's
            // index is hidden; a following "beijing" gives "B" and is shown.
            if (!currentNewName.equals(lastNewName) && Pattern.matches("^[a-zA-Z]", currentNewName)) {
                nameViewHolder.tvIndexText.setVisibility(View.VISIBLE);
            } else {
                nameViewHolder.tvIndexText.setVisibility(View.INVISIBLE);
            }
        }

        // The letter text is set even when the view is invisible.
        nameViewHolder.tvIndexText.setText(currentNewName);
        nameViewHolder.tvNameText.setText(entity.getName());
    }

    @Override
    public int getItemCount() {
        return provinceEntities == null ? 0 : provinceEntities.size();
    }

    /**
     * 通用Holder
     */
    class NameViewHolder extends RecyclerView.ViewHolder {

        /**
         * item select view
         */
        private TextView tvNameText;
        /**
         * Header letter; its visibility decides whether a row starts a new letter group.
         */
        private TextView tvIndexText;

        public NameViewHolder(View itemView) {
            super(itemView);
            tvNameText = itemView.findViewById(R.id.tv_item_city_name);
            tvIndexText = itemView.findViewById(R.id.tv_item_city_index);
            // getLayoutPosition is read at tap time, so the reported position matches the row as
            // currently laid out; the third argument is always null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getLayoutPosition(), null);
                    }
                }
            });
        }
    }
}

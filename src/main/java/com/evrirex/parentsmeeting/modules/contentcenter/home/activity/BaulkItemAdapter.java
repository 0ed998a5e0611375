/*
 * RecyclerView adapter that renders one row per group, showing the group name above a grid. The
 * grid is backed by a fresh NodeBaulkItemAdapter built over that group's nodes. Data arrives only
 * through setDataList, which swaps the list reference and refreshes every row. Two static helpers
 * supply default province and grade codes.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.config.RedDotConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.home.activity.view.FitHeightGridView;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaseBaulkBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaulkBeanListItem;

import java.util.List;

public class BaulkItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RedDotConfig {
    private Context mContext;
    private LayoutInflater inflater;
    private List<BaulkBeanListItem> mDataList;

    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(BaseBaulkBean bean, int position);
    }

    public BaulkItemAdapter(Context context){
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference and redraws all rows. getItemCount dereferences this list,
     * so it must be non-null before the RecyclerView lays out.
     */
    public void setDataList(List<BaulkBeanListItem> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View itemView = inflater.inflate(R.layout.ext_baulk_ball_item, parent, false);
        ViewHolderExt holder = new ViewHolderExt(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderExt holderExt = (ViewHolderExt) holder;
        holderExt.title.setText(mDataList.get(position).getName());
        // A new grid adapter is created on every bind, so a recycled row rebuilds its whole grid
        // for the new group.
        holderExt.gridView.setAdapter(new NodeBaulkItemAdapter(mContext, mDataList.get(position)));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolderExt extends RecyclerView.ViewHolder{

        private TextView title;
        private FitHeightGridView gridView;

        public ViewHolderExt(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.ext_baulk_item_header);
            gridView = itemView.findViewById(R.id.ext_baulk_item_balls);
            // ColorDrawable(0) is fully transparent, so pressed grid cells show no highlight.
            gridView.setSelector(new ColorDrawable(0));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Uses the user's area code, falling back to "100" when it is empty or "0". For example, an
     * area code of "0" returns "100", and "5" returns "5".
     */
    public static String getDefaultProvinceCode() {
        String provinceCode = UserBll.getInstance().getMyUserInfoEntity().getAreaCode();
        if (TextUtils.isEmpty(provinceCode) || "0".equals(provinceCode)){
            provinceCode = "100";
        }
        return provinceCode;
    }

    /**
     * Always returns the constant "8", whatever the user's data.
     */
    public static String getDefaultGradeCode() {
        return "8";
    }

}

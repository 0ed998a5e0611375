/*
 * Renders a list of AboutIllegalEntity rows, either as a RecyclerView adapter or by inflating
 * every row straight into a LinearLayout through setAboutAdapter, which reuses onCreateViewHolder
 * and onBindViewHolder. Each row hides its title, content and subtitle views when the field is
 * empty, and shows the right-hand icon only for type 1. Tapping a row routes its jump URL through
 * StartPath when the context is an Activity. Both rendering paths read the same list, which
 * setAboutIllegalEntities replaces and then refreshes.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.AboutIllegalEntity;

import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.AboutViewHolder> {
    private Context mContext;
    private List<AboutIllegalEntity> aboutIllegalEntities;

    public AboutAdapter(Context context) {
        mContext = context;
    }

    public AboutAdapter(Context context, List<AboutIllegalEntity> aboutIllegalEntities) {
        mContext = context;
        this.aboutIllegalEntities = aboutIllegalEntities;
    }

    /**
     * Replaces the list by reference and rebinds every row; a null list gives zero items through
     * getItemCount.
     */
    public void setAboutIllegalEntities(List<AboutIllegalEntity> aboutIllegalEntities) {
        this.aboutIllegalEntities = aboutIllegalEntities;
        notifyDataSetChanged();
    }

    @Override
    public AboutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_about_view, parent, false);
        return new AboutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AboutViewHolder holder, int position) {
        // Null entries return before any view is touched; setAboutAdapter skips them before it
        // gets here.
        AboutIllegalEntity aboutIllegalEntity = aboutIllegalEntities.get(position);
        if (aboutIllegalEntity == null) {
            return;
        }
        String title = aboutIllegalEntity.getTitle();
        // Each text view is set both ways, because holders are recycled: an empty or null field
        // collapses with GONE instead of leaving a blank gap, and a non-empty one is made visible
        // again.
        if (TextUtils.isEmpty(title)){
            holder.tvTitle.setVisibility(View.GONE);
        }else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(title);
        }

        String content = aboutIllegalEntity.getContent();
        if (TextUtils.isEmpty(content)){
            holder.tvContent.setVisibility(View.GONE);
        }else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(content);
        }


        String subTitle = aboutIllegalEntity.getSubTitle();
        if (TextUtils.isEmpty(subTitle)){
            holder.tvSubTitle.setVisibility(View.GONE);
        }else {
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(subTitle);
        }
        int type = aboutIllegalEntity.getType();
        // Only type 1 shows the right-hand icon; any other value, including 0, hides it.
        if (type == 1 ){
            holder.ivRight.setVisibility(View.VISIBLE);
        }else {
            holder.ivRight.setVisibility(View.GONE);
        }
        // The URL is captured by this row's listener; taps on a row whose URL is empty do nothing.
        String jumpUrl = aboutIllegalEntity.getJumpUrl();
        //设置监听
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (TextUtils.isEmpty(jumpUrl)) {
                    return;
                }
                // StartPath.start takes an Activity, so a tap is ignored when the adapter was
                // built with a non-Activity context.
                if (mContext instanceof Activity) {
                    StartPath.start(((Activity) mContext), jumpUrl);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a RecyclerView can attach before data arrives.
        return aboutIllegalEntities == null ? 0 : aboutIllegalEntities.size();
    }


    class AboutViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvSubTitle;
        public ImageView ivRight;

        public AboutViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_about_item_title);
            tvContent = itemView.findViewById(R.id.tv_about_item_content);
            tvSubTitle = itemView.findViewById(R.id.tv_about_item_subtitel);
            ivRight = itemView.findViewById(R.id.iv_about_item_right);
        }
    }

    /**
     * Renders without recycling: it creates and binds one holder per non-null entry and appends
     * its item view. For example, the list [A, null, B] adds two views. The index is passed as
     * viewType, which onCreateViewHolder ignores.
     */
    public void setAboutAdapter(LinearLayout linearLayout) {
        if (linearLayout == null){
            return;
        }
        // Old children are cleared first so that repeated calls replace the rows instead of
        // stacking them.
        linearLayout.removeAllViews();
        for (int i = 0; i < getItemCount(); i++) {
            AboutIllegalEntity aboutIllegalEntity = aboutIllegalEntities.get(i);
            if (null != aboutIllegalEntity) {
                AboutViewHolder aboutViewHolder = onCreateViewHolder(linearLayout, i);
                onBindViewHolder(aboutViewHolder, i);
                linearLayout.addView(aboutViewHolder.itemView);
            }
        }
    }
}

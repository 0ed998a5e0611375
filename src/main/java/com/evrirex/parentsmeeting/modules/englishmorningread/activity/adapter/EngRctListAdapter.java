/*
 * Lists recitation entries from an EnglishReadRctListEntity in a RecyclerView with a single row
 * layout. Each bound row shows the entry's title, excerpt and image, using one default drawable as
 * both placeholder and error image. Depending on the entry's status, the row shows either a
 * pending label or a score view. Row clicks go to the registered OnRctItemClickListenter with the
 * position and the entry id.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctListEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.CustomPingFenView;

public class EngRctListAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private EnglishReadRctListEntity mEnglishReadRctListEntity;
    /**
     * Status codes compared against the entity's getStatus value in onBindViewHolder.
     */
    private static final int FINISHED_RCT = 1;
    private static final int UNFINISHED_RCT = 0;
    private OnRctItemClickListenter mOnRctItemClickListenter;

    public EngRctListAdapter(Context context, EnglishReadRctListEntity englishReadRctListEntity) {
        this.mContext = context;
        this.mEnglishReadRctListEntity = englishReadRctListEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout parameters are not resolved
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_english_rct, null);
        return new EngRctListAdapter.MyRecyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyRecyViewHolder myRecyolder = (MyRecyViewHolder) holder;
        // The list is indexed directly by position.
        final EnglishReadRctEntity englishReadRctEntity = mEnglishReadRctListEntity.getEnglishReadRctEntities().get(position);
        myRecyolder.title.setText(englishReadRctEntity.getTitle());      //标题
        myRecyolder.tvEnMorRctContent.setText(englishReadRctEntity.getExcerpt());
        ImageLoader.with(mContext).load(englishReadRctEntity.getImage()).placeHolder(R.drawable.bg_english_morningread_dynamic_default).error(R.drawable.bg_english_morningread_dynamic_default).into(myRecyolder.ivItemRctBg);
        // Status 0 shows the pending label and hides the score, and status 1 does the reverse and
        // fills in the score. Any other value changes neither view, so a recycled holder keeps
        // whatever its previous binding set.
        int status = englishReadRctEntity.getStatus();
        switch (status) {
            case UNFINISHED_RCT:
                myRecyolder.tvRctKwStatus.setVisibility(View.VISIBLE);//没做过
                myRecyolder.tvRctKwStatus.setText("待完成");
                myRecyolder.customPingFenView.setVisibility(View.GONE);
                break;
            case FINISHED_RCT:
                myRecyolder.tvRctKwStatus.setVisibility(View.GONE);
                myRecyolder.customPingFenView.setVisibility(View.VISIBLE);
                myRecyolder.customPingFenView.setHomeWorkScore(englishReadRctEntity.getScore());
                break;
        }

        // A new click listener is attached on each bind, capturing this row's position and entity.
        // setmOnRctItemClickListenter must be called before any row is clicked, because the
        // listener is invoked without a check.
        myRecyolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRctItemClickListenter.onItemClick(v, position, englishReadRctEntity.getId());
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the size of the live list on each call, so changes to that list need a matching
        // notify call on the adapter.
        return mEnglishReadRctListEntity.getEnglishReadRctEntities().size();
    }

    public void setmOnRctItemClickListenter(OnRctItemClickListenter onRctItemClickListenter) {
        mOnRctItemClickListenter = onRctItemClickListenter;
    }


    class MyRecyViewHolder extends RecyclerView.ViewHolder {

        private TextView title;                      //标题
        private TextView tvEnMorRctContent;
        private ImageView ivItemRctBg;
        private CustomPingFenView customPingFenView;                 //评分
        private TextView tvRctKwStatus;

        public MyRecyViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_en_mor_rct_kw_title);
            tvEnMorRctContent = itemView.findViewById(R.id.tv_en_mor_rct_kw_content);
            ivItemRctBg = (ImageView) itemView.findViewById(R.id.iv_item_rct_bg);
            customPingFenView = itemView.findViewById(R.id.view_pingfen_for_en_mor_rct);
            tvRctKwStatus = itemView.findViewById(R.id.tv_en_mor_rct_kw_status);
        }
    }


    public interface OnRctItemClickListenter {
        /**
         * The third argument receives the entity's getId value.
         */
        public void onItemClick(View itemView, int position, String CCReviewId);
    }
}

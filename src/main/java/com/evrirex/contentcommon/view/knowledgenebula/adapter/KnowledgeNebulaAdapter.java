/*
 * Shows a vertical list of sections, each with a title, an item count and a nested list of child
 * entries. The outer adapter binds one row per entry of dataList and gives each row's inner
 * RecyclerView its own ChildAdapter. When a row is recycled, the existing ChildAdapter is reused
 * and only its data is swapped. The inner ChildAdapter draws each child's stars, cup icon and
 * enabled or gray styling. Tapping a child that has a jump scheme sends a click event built from
 * the shared buryBean, then opens that scheme through JumpBll.
 */
package com.evrirex.contentcommon.view.knowledgenebula.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaBuryBean;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeNebulaAdapter  extends RecyclerView.Adapter<KnowledgeNebulaAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to look up colors, so it must stay valid while the adapter is
     * attached.
     */
    public Context mContext;
    /**
     * Decides the row count, each row's title and the children shown in its nested list.
     */
    private List<KnowledgeNebulaListBean> dataList;

    /**
     * Shared by every child click; its item_id, con_type and creator_id fields become the
     * parameters of the click report.
     */
    private KnowledgeNebulaBuryBean buryBean;

    /**
     * Used only to read the count shown beside each title, so it needs at least as many entries as
     * dataList.
     */
    private List<KnowledgeNebulaListBean> dataAllList;

    //曝光神策
    public static String SHOW_BURY = "show_12_05_031";
    /**
     * Event id that every enabled child click passes to sendBuryMap.
     */
    private String CLICK_BURY = "click_12_05_031";

    public KnowledgeNebulaAdapter ( Context mContext, List<KnowledgeNebulaListBean> dataList,
                                    List<KnowledgeNebulaListBean> dataAllList, KnowledgeNebulaBuryBean buryBean){
        this.dataList = dataList;
        this.dataAllList = dataAllList;
        this.mContext = mContext;
        this.buryBean = buryBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_moments_knowledge_nebula_list_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final KnowledgeNebulaListBean bean  = dataList.get(position);
        // The count comes from dataAllList at the same position, not from the children bound
        // below, so the number shown can differ from the rows actually displayed.
        int size  = dataAllList.get(position).getItems().size();
        holder.tvTitle.setText(bean.getHeader_title());
        holder.tvTitleNum.setText("(" + size + ")");
        // Hides the separator view on the last row only; other rows reset it to visible because
        // recycled holders may still carry GONE.
        if(position == dataList.size() -1){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }
        ChildAdapter childAdapter = (ChildAdapter) holder.rcvChild.getAdapter();
        // A holder gets its ChildAdapter the first time it is bound; later binds of the recycled
        // holder land in the else branch and reuse it.
        if(childAdapter  == null) {
            //设置布局管理器
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext) {
                // Turning off vertical scrolling in the inner list leaves vertical scrolling to
                // the outer list.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Auto-measure lets the nested list take the height of all its children.
            layoutManager.setAutoMeasureEnabled(true);
            //设置为垂直布局，这也是默认的
            holder.rcvChild.setLayoutManager(layoutManager);
            //设置Adapter
            ChildAdapter itemAdapter = new ChildAdapter(bean.getItems(),position);
            holder.rcvChild.setAdapter((itemAdapter));
        }else  {
            // setData only replaces the reference, so the full refresh that follows is what
            // redraws the new children.
            childAdapter.setData(bean.getItems());
            childAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dataList == null? 0: dataList.size();
    }

    /**
     * Lights stars by threshold: with starCnt 2, star1 and star2 are lit and star3 is gray; 0 or
     * below gives all gray, and 3 or more gives all lit.
     */
    private void setStars(ChildAdapter.ChildViewHolder holder,int starCnt) {
        if(holder.star1 != null)
            holder.star1.setImageResource(starCnt > 0 ? R.drawable.momments_detail_knowledge_nebula_card_star : R.drawable.momments_detail_knowledge_nebula_card_star_gray);
        if(holder.star2 != null)
            holder.star2.setImageResource(starCnt > 1 ? R.drawable.momments_detail_knowledge_nebula_card_star : R.drawable.momments_detail_knowledge_nebula_card_star_gray);
        if(holder.star3 != null)
            holder.star3.setImageResource(starCnt > 2 ? R.drawable.momments_detail_knowledge_nebula_card_star : R.drawable.momments_detail_knowledge_nebula_card_star_gray);
    }

    private void setCup(ChildAdapter.ChildViewHolder holder,String cupIcon) {
        // On an empty value the cup's visibility is left as it was; "1" shows the cup and any
        // other value hides it, e.g. a count of 0 becomes "0" and hides it.
        if(TextUtils.isEmpty(cupIcon)) return;
        if(TextUtils.equals("1",cupIcon)){
            holder.ivCpu.setVisibility(View.VISIBLE);
        }else{
            holder.ivCpu.setVisibility(View.GONE);
        }
    }

    /**
     * Clickable items get the darker text and the normal arrow; items without a jump scheme get
     * gray text and a gray arrow.
     */
    private void setItemTextColor(boolean isClick,TextView tvTopic,ImageView ivArrow) {
        if(isClick)
        {
            tvTopic.setTextColor( mContext.getResources().getColor(R.color.COLOR_333333));
            ivArrow.setImageResource( R.drawable.momments_detail_knowledge_nebula_card_arrow);
        }else {
            tvTopic.setTextColor( mContext.getResources().getColor(R.color.COLOR_999999));
            ivArrow.setImageResource( R.drawable.momments_detail_knowledge_nebula_card_arrow_gray);
        }
    }


    /**
     * Child views are looked up once when the row is inflated and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvTitle;
        public TextView tvTitleNum;
        public RecyclerView  rcvChild;
        public View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_list_child_moment_knowledge_nebula_title);
            tvTitleNum = itemView.findViewById(R.id.tv_list_moment_knowledge_nebula_title_num);
            rcvChild = itemView.findViewById(R.id.rv_list_child_moment_knowledge_nebula_list);
            view = itemView.findViewById(R.id.v_list_child_moment_knowledge_nebula_view);
        }
    }


    /**
     * Inner, non-static class, so it can reach the outer adapter's mContext, buryBean and helper
     * methods.
     */
    public class  ChildAdapter extends  RecyclerView.Adapter<ChildAdapter.ChildViewHolder>{
        public List<KnowledgeNebulaListBean.Items> childList;
        public int parentIndex=0;
        public ChildAdapter(List<KnowledgeNebulaListBean.Items> childList, int parentIndex) {
            this.childList = childList;
            this.parentIndex = parentIndex;
        }

        @NonNull
        @Override
        public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.content_moments_knowledge_nebula_item, parent, false);
            return new ChildViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChildViewHolder holder, final int position) {
            final KnowledgeNebulaListBean.Items childBean = childList.get(position);
            holder.tvTopic.setText(childBean.getTitle());
            setStars(holder,childList.get(position).getStar_count());
            setCup(holder,childList.get(position).getIs_have_cup() + "");
            // An item is clickable only when it has a non-empty jump scheme; the same flag drives
            // both the styling and the click guard.
            final boolean isClick = !TextUtils.isEmpty(childBean.getJump_scheme());
            setItemTextColor(isClick,holder.tvTopic,holder.ivArrow);
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isClick) return;
                    // The click is reported before navigating, and sendBuryMap catches its own
                    // exceptions, so a failed report does not stop the jump.
                    sendBuryMap(CLICK_BURY,buryBean);
                    Uri uri = Uri.parse(childBean.getJump_scheme());
                    JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null child list is treated as empty.
            return childList == null ? 0 : childList.size();
        }

        /**
         * Does not notify; the caller must refresh the adapter afterward.
         */
        public void setData(List<KnowledgeNebulaListBean.Items> childList){
            this.childList = childList;
        }

        public class ChildViewHolder extends RecyclerView.ViewHolder{
            public RelativeLayout  rlItem;
            public TextView tvTopic;
            public ImageView star1;
            public ImageView star2;
            public ImageView star3;
            public ImageView ivCpu;
            public ImageView ivArrow;

            public ChildViewHolder(@NonNull View itemView) {
                super(itemView);
                rlItem = itemView.findViewById(R.id.rl_item_moment_knowledge_nebula);
                tvTopic = itemView.findViewById(R.id.tv_item_moment_knowledge_nebula_topic);
                star1 = itemView.findViewById(R.id.iv_item_moment_knowledge_nebula_star1);
                star2 = itemView.findViewById(R.id.iv_item_moment_knowledge_nebula_star2);
                star3 = itemView.findViewById(R.id.iv_item_moment_knowledge_nebula_star3);
                ivCpu = itemView.findViewById(R.id.iv_item_moment_knowledge_nebula_cpu);
                ivArrow = itemView.findViewById(R.id.iv_item_moment_knowledge_nebula_arrow);
            }
        }
    }

    //神策点击上报
    public void sendBuryMap(String buryId, KnowledgeNebulaBuryBean buryBean){
        // Any exception while building or sending the report, including a null buryBean, is caught
        // and printed so the click handler goes on.
        try {
            Map<String, String> buryMap = new HashMap<>();
            buryMap.put("item_id", buryBean.getItem_id());
            buryMap.put("con_type", buryBean.getCon_type());
            buryMap.put("creator_id", buryBean.getCreator_id());
            XrsBury.clickBury4id(buryId, buryMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

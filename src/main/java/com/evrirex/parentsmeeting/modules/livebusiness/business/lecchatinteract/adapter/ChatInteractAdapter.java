/*
 * Shows a list of chat-interaction entries, each row holding a type image and a horizontal inner
 * list of images built from the entry's count string. Rows whose bean has showAnim set appear one
 * after another. Each such bind schedules its reveal 500 ms times a running counter later, plays
 * an entrance animation once, and then clears the flag. refreshList compares the new list with the
 * old one position by position and switches off the animation where the type is unchanged, so only
 * new or changed rows animate. Both refreshList and clear reset the stagger counter.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.entity.ChatInteractBean;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.utils.ChatInteractUtils;

import java.util.ArrayList;

public class ChatInteractAdapter extends RecyclerView.Adapter<ChatInteractAdapter.ViewHolder> {

    /**
     * The adapter keeps its own list: the constructor and refreshList copy the caller's elements
     * into it instead of holding the caller's list.
     */
    private ArrayList<ChatInteractBean> mArrayList = new ArrayList();

    private Context mContext;

    /**
     * Counts the delayed reveals scheduled since the last refreshList or clear; the nth animated
     * bind waits 500*n ms, so the third (n = 2) waits 1000 ms.
     */
    private int AnimTagNum = 0;

    public ChatInteractAdapter(Context context, ArrayList<ChatInteractBean> arrayList) {
        mContext = context;
        mArrayList.addAll(arrayList);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ChatInteractBean bean = mArrayList.get(i);

        // Hidden first so a recycled holder shows nothing stale until dealItemData runs, either
        // right away or after the delay.
        viewHolder.relativeLayout.setVisibility(View.GONE);

        if (bean.showAnim){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // During the delay the holder may have been rebound to another position; the
                    // reveal only runs if it still shows position i.
                    if (viewHolder.getAdapterPosition() == i) {
                        dealItemData(viewHolder,bean);
                    }
                }
            }, 500*AnimTagNum);
            AnimTagNum++;
        }else{
            dealItemData(viewHolder,bean);
        }
    }

    private void dealItemData(ViewHolder viewHolder, ChatInteractBean bean) {
        // The type image comes from ChatInteractUtils, mapped from the bean's commentShowType.
        Drawable commentShowType = ChatInteractUtils.getCommentShowType(mContext, bean. commentShowType);
        viewHolder.commentShowType.setBackground(commentShowType);

        // Every bind gives the row's inner RecyclerView a fresh horizontal layout manager and a
        // fresh ChatInteractShowTimeAdapter over the strings derived from commentShowTime.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewHolder.commentShowTime.setLayoutManager(layoutManager);

        ArrayList<String> list = ChatInteractUtils.getCommentShowTime(mContext, bean.commentShowTime);
        ChatInteractShowTimeAdapter adapter = new ChatInteractShowTimeAdapter(mContext,list);
        viewHolder.commentShowTime.setAdapter(adapter);

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anmi_livebusiness_lec_show_view);
        // Clearing the flag makes the animation run at most once per bean, so later rebinds while
        // scrolling show the row without animating.
        if(bean.showAnim){
            viewHolder.relativeLayout.startAnimation(animation);
            bean.showAnim = false;
        }
        viewHolder.relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_livebusiness_lec_commentshow, viewGroup, false);
        ChatInteractAdapter.ViewHolder viewHolder = new ChatInteractAdapter.ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relativeLayout;
        private ImageView commentShowType;
        private RecyclerView commentShowTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            relativeLayout = itemView.findViewById(R.id.rl_livebusiness_lec_chatinteract_root);
            commentShowType = itemView.findViewById(R.id.iv_livebusiness_lec_chatinteract_type);
            commentShowTime = itemView.findViewById(R.id.rv_livebusiness_lec_chatinteract_times);
        }
    }

    /**
     * Inner adapter for one row: each string from getCommentShowTime becomes one image, with the
     * drawable chosen by getCommentShowTimeType.
     */
    public class ChatInteractShowTimeAdapter extends RecyclerView.Adapter<ChatInteractShowTimeAdapter.ViewHolder> {

        private ArrayList<String> mList;
        private Context mContext;

        public ChatInteractShowTimeAdapter(Context context, ArrayList<String> arrayList) {
            mContext = context;
            mList = arrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_livebusiness_lec_commentdes, viewGroup, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            String s = mList.get(i);
            // A "+" entry gets its image narrowed to 10 dp, so it is smaller than the other items.
            if("+".equals(s)){
                ViewGroup.LayoutParams layoutParams = viewHolder.commentShowTime.getLayoutParams();
                layoutParams.width = SizeUtils.Dp2Px(mContext,10);
                viewHolder.commentShowTime.setLayoutParams(layoutParams);
            }

            Drawable commentShowTimeType = ChatInteractUtils.getCommentShowTimeType(mContext,s );
            viewHolder.commentShowTime.setBackground(commentShowTimeType);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView commentShowTime;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                commentShowTime = itemView.findViewById(R.id.iv_livebusiness_lec_times);
            }
        }
    }

    /**
     * Beans in the new list keep showAnim only where the old list has no entry at that index or a
     * different type. For example, old types [A, B] and new [A, C, D] turn animation off only for
     * index 0. The passed beans are modified, and null entries on either side are skipped.
     */
    public void refreshList(ArrayList<ChatInteractBean> arrayList){
        AnimTagNum = 0;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if(i < mArrayList.size()){
                if(null != mArrayList.get(i) && null != arrayList.get(i)){
                    if(mArrayList.get(i).commentShowType.equals(arrayList.get(i).commentShowType)){
                        arrayList.get(i).showAnim = false;
                    }
                }
            }
        }
        mArrayList.clear();
        mArrayList.addAll(arrayList);
    }

    /**
     * Drops all entries and restarts the stagger so the next animated rows start with no delay.
     */
    public void clear(){
        AnimTagNum = 0;
        mArrayList.clear();
    }

}

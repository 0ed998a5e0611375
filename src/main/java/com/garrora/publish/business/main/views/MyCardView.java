/*
 * Hosts a horizontal, page-snapping list of member service cards built from an inflated layout.
 * setAdapterList copies the given cards into a list the view owns and hands it to the offline
 * adapter for a full refresh. setDataList and setDataConfigList keep the latest status and config
 * beans and pass them on only when mAdapter is set.
 */
package com.garrora.publish.business.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.MyCardOfflineRecyclerViewAdapter;
import com.garrora.publish.business.main.adapter.MyCardRecyclerViewAdapter;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusConfigBean;

import java.util.ArrayList;
import java.util.List;

public class MyCardView extends LinearLayout {

    private MyCardOfflineRecyclerViewAdapter offlineAdapter;
    /**
     * Owned by the view and refilled in place, so the caller's list object is never handed to the
     * adapter itself.
     */
    private final List<BookMyCardServiceStatusBean.ListDTO> offlineData = new ArrayList<>();
    private MyCardRecyclerViewAdapter mAdapter;
    private final List<String> mData = new ArrayList<>();
    private Context context;
    /**
     * These start as empty beans so the fields are never null; the setters ignore a null argument.
     */
    private BookMyCardServiceStatusBean statusBeanList =  new BookMyCardServiceStatusBean();
    private BookMyCardServiceStatusConfigBean bookMyCardServiceStatusConfigList =  new BookMyCardServiceStatusConfigBean();


    public MyCardView(Context context) {
        // Both shorter constructors chain to the three-argument one, so every path stores the
        // context and builds the list.
        this(context,null);
    }

    public MyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setDataList(BookMyCardServiceStatusBean statusBeanList){
        if (statusBeanList != null){
            this.statusBeanList = statusBeanList;
            if (mAdapter!= null){
                mAdapter.setData(statusBeanList);
            }
        }

    }

    public void setDataConfigList(BookMyCardServiceStatusConfigBean bookMyCardServiceStatusConfigList){
        if (bookMyCardServiceStatusConfigList != null){
            this.bookMyCardServiceStatusConfigList = bookMyCardServiceStatusConfigList;
            if (mAdapter!= null){
                mAdapter.setDataConfig(bookMyCardServiceStatusConfigList);
            }
        }

    }

    public void setAdapterList(ArrayList<BookMyCardServiceStatusBean.ListDTO> cards){
        try {
            if (cards != null){
                offlineData.clear();
                offlineData.addAll(cards);
                // Replaces the adapter's contents and redraws all rows. A null list leaves the
                // cards as they were, and any failure is printed rather than thrown.
                offlineAdapter.setList(offlineData);
                offlineAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initView(){
        try{
            // Clears earlier children so a repeated call does not stack a second copy of the
            // layout.
            removeAllViews();
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_card_view, null, false);
            // Full width, with the height fitted to the cards.
            addView(inflate,ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
            // 我的会员服务
            RecyclerView view_my_card_view = inflate.findViewById(R.id.my_card_view_rlv);
            // The list is wired up only while mAdapter is null.
            if(mAdapter == null) {
                offlineAdapter = new MyCardOfflineRecyclerViewAdapter(context);

                view_my_card_view.setAdapter(offlineAdapter);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                view_my_card_view.setLayoutManager(mLayoutManager);
                // Pager snapping settles each fling on a single card.
                SnapHelper helper = new PagerSnapHelper();
                helper.attachToRecyclerView(view_my_card_view);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}

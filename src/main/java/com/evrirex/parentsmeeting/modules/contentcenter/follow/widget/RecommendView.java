/*
 * Shows a titled vertical list of recommended items from a MomentDetailBean and reports show and
 * click tracking events for it. The constructor inflates the layout, configures the RecyclerView
 * and adapter, then attaches the item click handler, which needs the adapter to already exist.
 * fileData binds the title and at most three sections and sends the show event. setItemId supplies
 * the id used in both tracking maps, so it should be called before fileData for the show event to
 * carry it. Item clicks are throttled, notify the optional ItemClickListener, then send the action
 * report and click event.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.MomentDetailBean;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.MomentDetailBean.StrategyRecommendBean.SectionBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 精彩推荐
 */

public class RecommendView extends RelativeLayout  {
    private TextView titleTv;
    private RecyclerView recyclerView;
    private RecommendAdapter adapter;
    private MomentDetailBean.StrategyRecommendBean videoRecommendListEntity;
    private String mItemId;
    private ItemClickListener mListener;
    private Context mContext;

    //防止快速点击
    private  int  MIN_CLICK_DELAY_TIME  =  800;
    private  long  lastClickTime  =  0;

    public RecommendView(Context context) {
        this(context, null);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated layout to this view, so the returned view is
        // this and the lookups in initView search it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_view_recommend, this);
        // Must be assigned before initView, which uses mContext to build the layout manager.
        mContext=context;
        initView(view);
        // Runs after initView because it attaches the listener to the adapter created there.
        initListener();
    }

    private void initView(View view) {
        titleTv=view.findViewById(R.id.recommend_title);
        recyclerView=view.findViewById(R.id.recommendRv);
        recyclerView.setHasFixedSize(true);
        // Adds the spacing only when no decoration exists, so the list never gets doubled offsets.
        if (recyclerView.getItemDecorationCount()<1) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each item gets 4dp above and below, so neighbouring items end up 8dp apart.
                    outRect.top = XesDensityUtils.dp2px(4);
                    outRect.bottom = XesDensityUtils.dp2px(4);
                }
            });
        }
        // Keeps a LinearLayoutManager (or subclass) already set from the layout XML and only
        // creates a default vertical one otherwise.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }

        adapter=new RecommendAdapter(R.layout.item_vertical_recommend);

        recyclerView.setAdapter(adapter);
    }



    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // The position indexes the adapter data, which holds the at most three
                    // sections bound by fileData.
                    SectionBean sectionBean=(SectionBean) adapter.getData().get(position);
                    if (sectionBean==null){
                        return;
                    }
                    if (mListener!=null){
                        mListener.onClick();
                    }
                    CommentUtil.setActionReport(mContext,sectionBean.getJumpUrl());
                    Map<String, String> map = new HashMap<>();
                    // Holds the id from setItemId, null if it was never called; the show event
                    // sends the same id under item_id instead.
                    map.put("pick_collection", mItemId);
                    map.put("item_id", sectionBean.getItemId());
                    map.put("con_type", "5");
                    //埋点增加路径id
                    if (videoRecommendListEntity!=null){
                        map.put("trace_id",videoRecommendListEntity.getTraceId());
                    }
                    if (sectionBean.getItemMsg()!=null){
                        map.put("recommend_content_type", String.valueOf(sectionBean.getItemMsg().getBusinessType()));
                    }
                    XrsBury.clickBury4id("click_12_05_027", map);
                }

            }
        });
    }

    /**
     * The adapter always exists after construction, so the id reaches it whether this runs before
     * or after fileData.
     */
    public void setItemId(String itemId){
        mItemId=itemId;
        if (adapter!=null){
            adapter.setItemId(itemId);
        }
    }

    public void  fileData(MomentDetailBean momentDetailBean){
        // A null detail or missing strategy returns early, leaving the previous content and
        // sending no show event.
        videoRecommendListEntity=momentDetailBean==null?null:momentDetailBean.getStrategyRecommend();
        if (videoRecommendListEntity==null) {
            return;
        }
        adapter.setVideoRecommend(videoRecommendListEntity);
        titleTv.setText(videoRecommendListEntity.getPlayName());
        ArrayList<SectionBean> sectionList=videoRecommendListEntity.getSectionList();

        // A null section list leaves the adapter data unchanged, but the title and show event
        // still go out.
        if (sectionList!=null){
            if (sectionList.size()>3){
                // Only the first three sections are shown, e.g. five sections display indices 0 to
                // 2; subList is a view backed by sectionList, not a copy.
                adapter.setNewData(sectionList.subList(0,3));
            }else {
                adapter.setNewData(sectionList);
            }

        }

        Map<String, String> map = new HashMap<>();
        map.put("item_id", mItemId);
        map.put("con_type", "5");
        //埋点增加路径id
        if (videoRecommendListEntity!=null){
            map.put("trace_id",videoRecommendListEntity.getTraceId());
        }
        XrsBury.showBury4id("show_12_05_026", map);
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        mListener=itemClickListener;
    }

    /**
     * Called only for accepted, non-null item clicks, before the tracking reports are sent.
     */
    public interface ItemClickListener{
        void  onClick();
    }
}

/*
 * Renders the knowledge nebula list: a lesson title, a RecyclerView of header groups with their
 * items, and a fold/unfold toggle. setContent calls parseData to build a folded copy holding at
 * most four items and a full copy of the groups. It then binds an adapter to dataList, which
 * starts with the folded content. Each tap on the toggle refills dataList from the other copy,
 * updates the label and icon, and notifies the adapter. The isUnFold flag and the three lists are
 * the state shared between parsing and the tap handler.
 */
package com.evrirex.contentcommon.view.knowledgenebula;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.view.knowledgenebula.adapter.KnowledgeNebulaAdapter;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaBean;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaBuryBean;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情页 知识星系 list部分
 */

public class MommentsDetailKnowledgeNebulaListView extends ConstraintLayout {

    private RecyclerView rvList;
    private Context context;
    private KnowledgeNebulaAdapter knowledgeNebulaAdapter;
    /**
     * The list handed to the adapter. It is filled in place, first by parseData with the folded
     * groups and then by each toggle tap, before the adapter is notified.
     */
    private List<KnowledgeNebulaListBean> dataList;
    private TextView tvTitle, tvMore;
    private LinearLayout llMore;
    private ImageView ivMore;
    /**
     * Fold threshold: the toggle shows only when the items total more than this, and the folded
     * view holds at most this many.
     */
    private int DIVISION_NUM = 4;

    private static final String UNFOLD_STRING = "展开全部";
    private static final String FOLD_STRING = "收起";
    /**
     * False while the folded content is shown; the tap handler flips it only after swapping the
     * lists.
     */
    private boolean isUnFold = false;
    /**
     * dataFoldList keeps the shortened groups built by parseData; dataUnFoldList keeps every group
     * as received from the bean.
     */
    private List<KnowledgeNebulaListBean> dataFoldList;
    private List<KnowledgeNebulaListBean> dataUnFoldList;
    private int titleNum = 0;
    private int itemNum = 0;

    public MommentsDetailKnowledgeNebulaListView(Context context) {
        super(context);
        initView(context);
    }

    public MommentsDetailKnowledgeNebulaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MommentsDetailKnowledgeNebulaListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.content_moments_knowledge_nebula_list, this);
        // 标题
        tvTitle = findViewById(R.id.tv_list_moment_knowledge_nebula_title);
        // list
        rvList = findViewById(R.id.rv_list_moment_knowledge_nebula_list);
        //展开/收起布局
        llMore = findViewById(R.id.ll_list_moment_knowledge_nebula_more);
        // 收起 展开
        tvMore = findViewById(R.id.tv_list_moment_knowledge_nebula_more);
        ivMore = findViewById(R.id.iv_list_moment_knowledge_nebula_more);
        ivMore.setImageResource(R.drawable.momments_detail_knowledge_nebula_card_unfold);
        // init
        dataList = new ArrayList<>();
        dataFoldList = new ArrayList<>();
        dataUnFoldList = new ArrayList<>();
    }

    /**
     * 设置数据
     */
    public void setContent(final KnowledgeNebulaBean bean, KnowledgeNebulaBuryBean buryBean) {
        // Unlike the card, an empty bean leaves this view as it was rather than hiding it.
        if (null == bean || null == bean.getLists() || 0 == bean.getLists().size()) {
            return;
        }
        // Any exception while parsing or binding, such as a group with null items, is swallowed
        // without logging, leaving the view as far as it got.
        try {
            // 处理数据
            parseData(bean);
            // set 页面
            tvTitle.setText(bean.getLesson_title());
            // Built after parseData, so dataList already holds the folded groups when the adapter
            // is first bound.
            knowledgeNebulaAdapter = new KnowledgeNebulaAdapter(context, dataList, dataUnFoldList, buryBean);
            knowledgeNebulaAdapter.sendBuryMap(KnowledgeNebulaAdapter.SHOW_BURY, buryBean);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rvList.setLayoutManager(manager);
            rvList.setAdapter(knowledgeNebulaAdapter);
            // 展开 收起
            llMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: the first tap finds isUnFold false, fills dataList with every
                    // group, shows FOLD_STRING and then sets isUnFold true; the next tap restores
                    // dataFoldList and UNFOLD_STRING.
                    dataList.clear();
                    // This branch reads the flag before it is flipped at the end of the handler,
                    // and setFoldState gets the state being switched to.
                    if (!isUnFold) {
                        // 展开 --> 收起
                        dataList.addAll(dataUnFoldList);
                    } else {
                        dataList.addAll(dataFoldList);
                    }
                    setFoldState(!isUnFold);
                    knowledgeNebulaAdapter.notifyDataSetChanged();
                    isUnFold = !isUnFold;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 解析 + 筛选数据
     */
    private void parseData(final KnowledgeNebulaBean bean) {
        // itemNum adds each group's item count onto its current value; groups of 3, 2 and 1 items
        // starting from 0 give 6, which exceeds DIVISION_NUM and shows the toggle.
        titleNum = bean.getLists().size();
        for (int i = 0; i < titleNum; i++) {
            int itemSize = bean.getLists().get(i).getItems().size();
            itemNum = itemNum + itemSize;
        }
        dataUnFoldList.addAll(bean.getLists());
        if (itemNum > DIVISION_NUM) {
            llMore.setVisibility(VISIBLE);
        } else {
            llMore.setVisibility(GONE);
        }
        // 收起 展开
        dataList.clear();
        dataFoldList.clear();
        // With two or more headers and more than DIVISION_NUM items in total, the folded list holds
        // at most DIVISION_NUM items. It is either
        // the first header alone, cut to four, or the first header whole plus the start of the
        // second.
        if (titleNum > 1 && itemNum > DIVISION_NUM) {
            int size = dataUnFoldList.get(0).getItems().size();
            // When the first group has four or more items, the folded view is a copy of that group
            // cut to its first four, and later groups are left out.
            if (size > DIVISION_NUM || size == DIVISION_NUM) {
                // 第一个title 容纳主width （4）个item
                KnowledgeNebulaListBean knListBean = new KnowledgeNebulaListBean();
                knListBean.setHeader_title(bean.getLists().get(0).getHeader_title());
                knListBean.setItems(getItemsDate(bean.getLists().get(0), DIVISION_NUM));
                dataList.add(knListBean);
                dataFoldList.add(knListBean);
            } else {
                // 第一个title 容纳主width（<4）个item
                KnowledgeNebulaListBean firstKnListBean = dataUnFoldList.get(0);
                // With fewer than four in the first group, the original first group is kept whole
                // and the second is cut to fill the rest. Example: 3 then 5 items gives 3 + 1; 1
                // then 2 keeps both, for 3 folded items, since no group after the second is used.
                KnowledgeNebulaListBean secondKnListBean = new KnowledgeNebulaListBean();
                secondKnListBean.setHeader_title(dataUnFoldList.get(1).getHeader_title());
                int items2Num = bean.getLists().get(1).getItems().size();
                if (items2Num > DIVISION_NUM - size) {
                    secondKnListBean.setItems(getItemsDate(bean.getLists().get(1), DIVISION_NUM - size));
                } else {
                    secondKnListBean.setItems(getItemsDate(bean.getLists().get(1), items2Num));
                }
                // add
                dataList.add(firstKnListBean);
                dataList.add(secondKnListBean);
                dataFoldList.add(firstKnListBean);
                dataFoldList.add(secondKnListBean);
            }
        } else if (titleNum > 0) {
            // A single group of 6 items is cut to its first four, while a group of exactly 4 stays
            // whole.
            if (dataUnFoldList.get(0).getItems().size() > DIVISION_NUM) {
                // 第一个title 容纳主width （4）个item
                KnowledgeNebulaListBean knListBean = new KnowledgeNebulaListBean();
                knListBean.setHeader_title(bean.getLists().get(0).getHeader_title());
                List<KnowledgeNebulaListBean.Items> list = new ArrayList<>();
                for (int i = 0; i < DIVISION_NUM; i++) {
                    list.add(bean.getLists().get(0).getItems().get(i));
                }
                knListBean.setItems(list);
                dataList.add(knListBean);
                dataFoldList.add(knListBean);
            } else {
                // 第一个title 容纳全部内容
                dataList.addAll(dataUnFoldList);
                dataFoldList.addAll(dataUnFoldList);
            }
        }
    }

    // 设置 展开 收起
    private void setFoldState(boolean isUnFold) {
        // The argument is the state after the tap: true means the full list is now visible, so the
        // label offers to fold.
        if (isUnFold) {
            // 展开 --> 收起
            tvMore.setText(FOLD_STRING);
            ivMore.setImageResource(R.drawable.momments_detail_knowledge_nebula_card_fold);
        } else {
            tvMore.setText(UNFOLD_STRING);
            ivMore.setImageResource(R.drawable.momments_detail_knowledge_nebula_card_unfold);
        }
    }

    /**
     * Copies the first itemNum items of the group into a new list. itemNum must not exceed the
     * group's size, which each call in parseData ensures; otherwise get throws.
     */
    private List<KnowledgeNebulaListBean.Items> getItemsDate(KnowledgeNebulaListBean bean, int itemNum) {
        List<KnowledgeNebulaListBean.Items> list = new ArrayList<>();
        for (int i = 0; i < itemNum; i++) {
            list.add(bean.getItems().get(i));
        }
        return list;
    }
}

/*
 * A collapsible grid of word categories. The caller fills the RecyclerView through initData or
 * initRecommendData, which also store the list that show and the row count use. show then toggles
 * a panel's height between 0 and a maximum with a 200 ms animation. The view receives the animator
 * callbacks itself, writing each animated value into the panel's layout params, and reports the
 * end to an optional listener. Tapping an item collapses the panel and posts the item as JSON on
 * the EventBus.
 */
package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.WordsAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractIRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 可展开的view
 */
public class ExpandIndicator extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, AbstractIRecyclerAdapter.OnItemCLickListener {

    private RecyclerView rvExpand;
    private FrameLayout rlExpandIndicator;
    private Context mContext;
    private ValueAnimator va;
    private WordsAdapter mAdapter;
    /**
     * Expanded height in pixels, kept between calls so show can pass a maxHeight of 0 to reuse it.
     * It stays 0 until a positive height is passed.
     */
    private int MAX_HEIGHT;
    /**
     * Params of the animated panel, captured in show and written on each animation frame.
     */
    private ViewGroup.LayoutParams lp;
    public static int COLUMN_NUM_4 = 4;
    public static int COLUMN_NUM_8 = 8;
    private boolean isExpand;
    private List<PicBookCatEntity.ListBean> wordArray;
    private ExpandIndicatorAnimationEndLisitener mListener;

    public ExpandIndicator(Context context) {
        super(context);
        init(context);
    }

    public ExpandIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_expand_indicator, this);
        rvExpand = view.findViewById(R.id.rv_expand_indicator_englishbook);
        rlExpandIndicator = view.findViewById(R.id.rl_expand_indicator_englishbook);
        initRecyclerView();

    }


    private void initRecyclerView() {
        // Starts with 8 columns; the init methods replace the layout manager with their own column
        // count.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 8);
        rvExpand.setLayoutManager(mGridLayoutManager);
        mAdapter = new WordsAdapter(this);
        rvExpand.setAdapter(mAdapter);
    }


    /**
     * 初始化数据 同时设置列数
     *
     * @param wordArray
     * @param columnNum 列数
     */
    public void initData(List<PicBookCatEntity.ListBean> wordArray, int columnNum) {
        // The list is stored as given and copied into the adapter; show later flips isSelected on
        // these same objects.
        this.wordArray = wordArray;
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, columnNum);
        rvExpand.setLayoutManager(mGridLayoutManager);
        mAdapter.clear();
        mAdapter.addAll(wordArray);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 内容为 标题 + 其下的条目，标题占满一行
     *
     * @param titleAndWord
     */
    public void initRecommendData(LinkedHashMap<String, List<PicBookCatEntity.ListBean>> titleAndWord, final int columnNum) {
        // Flattens the map into one list in insertion order: each key becomes a header entry
        // marked with catId -1, followed by its items. A header spans a full row, items named with
        // more than 3 characters span 2, all others 1.
        final List<PicBookCatEntity.ListBean> expandIndicatorArray = new ArrayList<>();
        Iterator<Map.Entry<String, List<PicBookCatEntity.ListBean>>> iterable = titleAndWord.entrySet().iterator();
        while (iterable.hasNext()) {
            PicBookCatEntity.ListBean BeanStr = new PicBookCatEntity.ListBean();
            BeanStr.catId = -1;
            Map.Entry<String, List<PicBookCatEntity.ListBean>> item = iterable.next();
            BeanStr.catName = item.getKey();
            expandIndicatorArray.add(BeanStr);
            for (PicBookCatEntity.ListBean str : item.getValue()) {
                expandIndicatorArray.add(str);
            }
        }
        wordArray = expandIndicatorArray;

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, columnNum);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (expandIndicatorArray.get(position).catId == -1) {
                    return columnNum;
                } else {
                    if (expandIndicatorArray.get(position).catName.length() > 3) {
                        return 2;
                    }
                    return 1;
                }
            }
        });
        rvExpand.setLayoutManager(mGridLayoutManager);
        mAdapter.clear();
        mAdapter.addAll(wordArray);
        mAdapter.notifyDataSetChanged();
    }

    public int getexpandIndicatorRow(int portraitNum) {
        int wordNumPortrait = 0;
        int titleNumPortrait = 0;
        for (PicBookCatEntity.ListBean str : wordArray) {
            if (str.catId == -1) {
                // Each header closes the previous section: its pending cell count is rounded up to
                // rows, plus 1 for the header row. Example with 4 columns: header, 5 items,
                // header, 3 items gives 1, then ceil(5/4) + 1 = 3, then ceil(3/4) = 1 at the end,
                // 5 rows in total.
                wordNumPortrait = (int) (wordNumPortrait + (Math.ceil((double) titleNumPortrait / portraitNum) + 1));
                titleNumPortrait = 0;
            } else {
                // Long names count as two cells only with 8 columns, while the span lookup gives
                // them 2 spans at any column count.
                if (portraitNum == ExpandIndicator.COLUMN_NUM_8 && str.catName.length() > 3) {
                    titleNumPortrait = titleNumPortrait + 2;
                } else {
                    titleNumPortrait++;
                }
            }

        }
        return (int) (wordNumPortrait + Math.ceil((double) titleNumPortrait / portraitNum));
    }

    /**
     * 设置打开 、关闭
     *
     * @param maxHeight   展开高度（dp），不大于0时沿用上次的高度
     * @param selectdWord 选中的词
     */
    public void show(int maxHeight, String selectdWord) {
        // Nothing to show before one of the init methods has stored a list.
        if (wordArray == null) {
            return;
        }
        for (int i = 0; i < wordArray.size(); i++) {
            // Only the entry whose name equals selectdWord is marked. An empty word marks none by
            // name, and the first entry is selected instead.
            wordArray.get(i).isSelected = selectdWord.equals(wordArray.get(i).catName);
        }
        if (TextUtils.isEmpty(selectdWord)) {
            wordArray.get(0).isSelected = true;
        }
        mAdapter.clear();
        mAdapter.addAll(wordArray);
        mAdapter.notifyDataSetChanged();
        if (maxHeight > 0) {
            MAX_HEIGHT = XesDensityUtils.dp2px(maxHeight);
        }

        // Direction comes from the panel's current on-screen height, so each call toggles: an open
        // panel animates from MAX_HEIGHT to 0, a closed one from 0 to MAX_HEIGHT. A new animator
        // is made on each call.
        if (isExpand()) {
            va = ValueAnimator.ofInt(MAX_HEIGHT, 0);
        } else {
            va = ValueAnimator.ofInt(0, MAX_HEIGHT);
        }
        lp = rlExpandIndicator.getLayoutParams();
        //监听动画值的更新监听
        va.addUpdateListener(this);
        //监听动画的开始、取消、结束、重复的回调
        va.addListener(this);
        //设置动画执行的时间
        va.setDuration(200);
        //开始播放动画
        va.start();
    }


    public void hide() {
        // Collapses at once, with no animation and no listener callback; a panel already at height
        // 0 is left untouched.
        lp = rlExpandIndicator.getLayoutParams();
        if (lp.height == 0) {
            return;
        } else {
            lp.height = 0;
        }
        rlExpandIndicator.requestLayout();
    }


    public boolean isExpand() {
        // Heights of 10 pixels or less count as collapsed. The result is also stored, and the end
        // listener receives that stored value, which is the state before the animation show
        // started; true there means the panel just closed.
        isExpand = rlExpandIndicator.getHeight() > 10 ? true : false;
        return isExpand;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        lp.height = (int) va.getAnimatedValue();
        rlExpandIndicator.requestLayout();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mListener != null) {
            mListener.animationEnd(isExpand);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public interface ExpandIndicatorAnimationEndLisitener {
        void animationEnd(boolean isExpand);
    }

    /**
     * 展开/收起动画结束的监听，参数为最近一次判断时是否处于展开状态
     *
     * @param lisitener
     */

    public void setExpandIndicatorAnimationEndLisitener(ExpandIndicatorAnimationEndLisitener lisitener) {
        this.mListener = lisitener;
    }


    @Override
    public void onItemClick(int postion, View view) {
        // show(0, "") reuses the last height and toggles, collapsing the open panel, and resets
        // selection to the first entry. The tapped item is then posted as JSON inside a
        // SubscribeEventBean on the default EventBus.
        show(0, "");
        EventBus.getDefault().post(new SubscribeEventBean("AzAndNiuJinFragment", "selectPage", JSON.toJSONString(mAdapter.getItem(postion))));
    }
}

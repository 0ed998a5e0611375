/*
 * Builds a horizontal row of equally weighted item views, one per element of a bound list, and
 * hands each element with its holder to a listener that fills the image and title. bindChildren
 * rebuilds the row only when the list size differs from the current holder count. A rebuild pushes
 * every current child onto a linked-list pool and detaches it, then pops pooled views before
 * inflating new ones. Without a listener the row is still built but no data reaches the views.
 * Pooled views stay referenced by the layout until reused.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.learnToolLayout;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;

import java.util.ArrayList;
import java.util.List;

/**
 * 便捷功能View布局
 */
public class LearnToolLinearLayout extends LinearLayout {

    private LayoutInflater layoutInflater;

    private int paddingTop, paddingBottom, paddingLeft, paddingRight;
    private int screenWidth;

    //对象池
    private ItemViewNode headNode;
    /**
     * One holder per attached child, in child order; null before the first non-empty bind and
     * after an empty one, which forces the next bind to rebuild.
     */
    private List<CtLearnToolItemViewHolder> ctLearnToolItemViewHolders;

    private ILearnToolHelpListener iLearnToolHelpListener;

    public LearnToolLinearLayout(Context context) {
        super(context);
        init();
    }

    public LearnToolLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LearnToolLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        layoutInflater = LayoutInflater.from(getContext());
        paddingTop = CtScreenUtils.dpToPxInt(getContext(), 7f);
        paddingBottom = CtScreenUtils.dpToPxInt(getContext(), 12f);
        screenWidth = ScreenUtils.getScreenWidth();

    }


    //创建子对象
    private void createChildren(int count) {
        // Children are pushed then popped, so the pool is last-in first-out: going from 3 children
        // to 5 reuses the old third child first, then the second, then the first, and inflates two
        // new views.
        if (count < 0) {
            return;
        }
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                recyclerItemView(getChildAt(i));
            }
        }
        removeAllViews();
        // Only top and bottom padding are set here; left and right keep whatever padding the view
        // already has.
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        // Holders are recreated even for reused views, since a holder only looks up the image and
        // title by id.
        ctLearnToolItemViewHolders = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            View itemView = obtainItemView();
            if (itemView == null) {
                itemView = layoutInflater.inflate(R.layout.ct_newdiscover_item_learn_tool, this, false);
            }
            // Zero width with weight 1 splits the row width equally among the items.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            lp.gravity = Gravity.CENTER_VERTICAL;
            addView(itemView, lp);
            CtLearnToolItemViewHolder learnToolItemViewHolder = new CtLearnToolItemViewHolder(itemView);
            ctLearnToolItemViewHolders.add(learnToolItemViewHolder);
        }
    }

    /**
     * 对外方法，绑定数据
     *
     * @param list
     * @param ctDiscoverShared
     */
    public void bindChildren(List list, CtDiscoverShared ctDiscoverShared) {
        // On null or empty input the children are pushed into the pool and detached, and the
        // holder list is cleared so the next non-empty input rebuilds the children.
        if (list == null || list.isEmpty()) {
            int childCount = getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    recyclerItemView(getChildAt(i));
                }
            }
            removeAllViews();
            ctLearnToolItemViewHolders = null;
            return;
        }
        int count = list.size();

        // A list of the same size keeps the existing children and holders and only rebinds, so the
        // listener must reset every field it sets.
        if (ctLearnToolItemViewHolders == null || count != ctLearnToolItemViewHolders.size()) {
            createChildren(count);
        }
        if (iLearnToolHelpListener != null) {
            for (int i = 0; i < count; i++) {
                CtLearnToolItemViewHolder baseViewHolder = ctLearnToolItemViewHolders.get(i);
                iLearnToolHelpListener.handLearnToolBind(list.get(i), ctDiscoverShared, baseViewHolder);
            }
        }
    }

    //提供外部接口，绑定数据
    public interface ILearnToolHelpListener {

        /**
         * Receives the raw list element untyped; the implementation casts it to whatever type the
         * caller put in the list.
         */
        void handLearnToolBind(Object object, CtDiscoverShared ctDiscoverShared, CtLearnToolItemViewHolder ctiCtBaseViewHolder);
    }

    //保存绑定xml 需要考虑从外部加载的数据
    public class CtLearnToolItemViewHolder {
        public View itemView;
        public ImageView imageView;
        public TextView textView;

        public CtLearnToolItemViewHolder(View itemView) {
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.ct_newdiscover_iv_image);
            textView = itemView.findViewById(R.id.ct_newdiscover_tv_title);
        }

    }


    public void setiLearnToolHelpListener(ILearnToolHelpListener iLearnToolHelpListener) {
        this.iLearnToolHelpListener = iLearnToolHelpListener;
    }


    /**
     * Pops the head of the pool and unlinks it; returns null when the pool is empty, which tells
     * createChildren to inflate.
     */
    private View obtainItemView() {
        if (headNode != null) {
            ItemViewNode itemViewNode = headNode;
            headNode = headNode.next;
            itemViewNode.next = null;
            return itemViewNode.item;
        }
        return null;
    }

    // 归还
    private void recyclerItemView(View item) {
        // Pushes a new node at the head; the view is not detached here, so both callers remove all
        // children right after pooling them.
        ItemViewNode itemViewNode = new ItemViewNode();
        itemViewNode.item = item;
        itemViewNode.next = headNode;
        headNode = itemViewNode;
    }

    //链表结构 保存新布局
    private static class ItemViewNode {
        public View item;
        public ItemViewNode next;
    }


}

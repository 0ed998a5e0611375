/*
 * A panel that lists video definition options in a vertical RecyclerView inside a RelativeLayout
 * that slides in from the right. setData stores the list, takes the selected index from the first
 * bean marked selected and feeds the adapter. Until the panel's width is known, it also registers
 * a layout listener that records that width and parks the panel off screen by that amount.
 * setAllVisibilityShow animates when a width is known and otherwise just toggles visibility. Item
 * taps update the adapter's selection and report the chosen bean to the
 * OnDefinitionViewClickListener; taps on the surrounding layout report onScreenClick.
 */
package com.garrora.publish.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AnimationUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.adapter.BookVideoDefinitionAdapter;
import com.garrora.publish.video.player.bean.BookDefinitionBean;

import java.util.List;

public class BookVpDefinitionView extends ConstraintLayout implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private ConstraintLayout allViewLayout;
    private RecyclerView definitionRecyclerView;
    private BookVideoDefinitionAdapter definitionAdapter;
    private OnDefinitionViewClickListener mOnDefinitionViewClickListener;
    private RelativeLayout definitionRvLayout;
    /**
     * The same list object passed to setData; release() empties it in place.
     */
    private List<BookDefinitionBean> mdefinitionItems;
    /**
     * Default 0 until setBusinessType is called; it is pushed to the adapter there.
     */
    private int businessType = 0;

    /**
     * Index of the last chosen item, compared with each tap to detect a tap on the current
     * selection; setData resets it from the beans' selected flags.
     */
    private int mDefinitionIndex = 0;

    /**
     * 动画参数定义
     */
    private float animationWidth = -1;
    /**
     * Created lazily on the first animated show or hide and then reused; it hides the whole view
     * when the slide-out ends.
     */
    private AnimatorListenerAdapter animatorListenerAdapter;
    /**
     * Every constructor keeps the context and calls initView, so the adapter and child views exist
     * before setData or any other public method is used.
     */
    public BookVpDefinitionView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BookVpDefinitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BookVpDefinitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 初始化清晰度数据
     */
    public void setData(List<BookDefinitionBean> definitionItemBeans){

        // Null or empty input leaves the previous list, selection and adapter contents untouched.
        if (definitionItemBeans == null || definitionItemBeans.isEmpty()){
            return;
        }
        // 清晰度数据赋值刷新adapter
        this.mdefinitionItems = definitionItemBeans;
        // Must follow the assignment above, because getSelectedIndex scans mdefinitionItems. If no
        // bean is marked selected, this yields 0.
        this.mDefinitionIndex = getSelectedIndex();
        definitionAdapter.setNewData(mdefinitionItems);
        // A layout listener is registered only while the panel has not been measured yet. Each
        // listener removes itself only after it has seen a positive width.
        if (animationWidth == -1) {
            initAnimation();
        }
    }

    private void initView() {
        // Inflating with this view as parent attaches the layout's children here, so the
        // findViewById calls below can find them.
        View.inflate(mContext, R.layout.video_vp_definition_view, this);
        allViewLayout = (ConstraintLayout) findViewById(R.id.control_definition_cl);
        // The outer layout is the only view given this click listener; onClick checks its id and
        // reports it as a tap outside the list.
        allViewLayout.setOnClickListener(this);
        // 清晰度的rv布局，由其包含的RL实现动画
        definitionRvLayout = (RelativeLayout) findViewById(R.id.control_definition_list_cl);
        definitionRecyclerView = (RecyclerView) findViewById(R.id.control_view_bottom_definition_list_rv);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // mdefinitionItems is still null here because the constructor runs before any setData. The
        // rows come later from setNewData.
        definitionAdapter = new BookVideoDefinitionAdapter(mdefinitionItems);
                /*
        纵向切换
         */
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        definitionRecyclerView.setLayoutManager(manager);

        definitionAdapter.bindToRecyclerView(definitionRecyclerView);
        definitionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickDefinitionItem(position);
            }
        });
    }

    private void initAnimation(){
        BookLogger.d(TAG, "initAnimation");
        ViewTreeObserver viewTreeObserver = definitionRvLayout.getViewTreeObserver();
        if(viewTreeObserver != null){
            // The listener fires on every layout pass until it sees a positive width, and stays
            // registered while the width is 0.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (definitionRvLayout != null){
                        // After the first pass this is no longer -1, even if it is 0, so
                        // setAllVisibilityShow switches to the animated branch from then on.
                        animationWidth = definitionRvLayout.getWidth();

                        BookLogger.d(TAG, "initAnimation---H---animationWidth== "+animationWidth);

                        // For example, a width of 300 moves the list 300 to the right, just past
                        // its own right edge, ready to slide in.
                        if (animationWidth > 0){
                            //开始默认放同样宽度在屏幕右边不显示
                            definitionRvLayout.setTranslationX(animationWidth);

                            //只需要执行一次
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    /**
     * 选中清晰度切换点击事件
     * @param position 当前被选中的item位置：position
     */
    private void clickDefinitionItem(int position) {
        BookLogger.d("清晰度切换", "position = " + position);
        // Computed before mDefinitionIndex is updated, so a tap on the row that is already
        // selected is still reported, with isSameIndex true.
        boolean isSameIndex = mDefinitionIndex == position;
        if (!isSameIndex){
            if (definitionAdapter != null){
                definitionAdapter.updateSelected(position);
            }
            // 保存当前被选中的
            mDefinitionIndex = position;
        } else {
            BookLogger.i("清晰度切换","点击已选中--position = " + position);
        }
        // position comes from the adapter, which shows this same list, so it indexes
        // mdefinitionItems directly.
        if (mdefinitionItems != null && !mdefinitionItems.isEmpty()) {
            BookLogger.d("清晰度切换","清晰度切换为:" + mdefinitionItems.get(position).getDefinitionName());
            // 通知外部改变清晰度
            if (mOnDefinitionViewClickListener != null) {
                // mDefinitionIndex equals position in both branches here, so the reported bean is
                // always the tapped one.
                mOnDefinitionViewClickListener.onDefinitionChange(mdefinitionItems.get(mDefinitionIndex), isSameIndex);
            }
        }
    }

    // 设置全屏的View显隐
    public void setAllVisibilityShow(boolean isShow) {
        BookLogger.d(TAG, "setAllVisibilityShow== " + isShow);

        // animationWidth stays -1 until a layout pass of the list panel writes its width; before
        // that no slide can be computed.
        if (animationWidth != -1){
            //如果实现动画translationX动画显隐
            if (definitionRvLayout != null){
                if (animatorListenerAdapter == null){
                    // The end listener is only needed for hiding, but it is created before either
                    // direction so it is ready when the first hide comes.
                    initAnimationListener();
                }

                BookLogger.d(TAG, "definitionRvLayout.getTranslationX()==" + definitionRvLayout.getTranslationX());
                BookLogger.d(TAG, "animationWidth==" + animationWidth);

                if (isShow){
                    // The view is made visible before the slide starts so the slide-in can be
                    // seen.
                    setVisibility(VISIBLE);
                    AnimationUtil.trainsAnimation(definitionRvLayout, animationWidth, -animationWidth, 250L);
                }else {
                    // Visibility is not changed here; the end listener sets INVISIBLE once the
                    // slide-out finishes, so the panel stays visible while it moves.
                    AnimationUtil.trainsAnimation(definitionRvLayout, 0.0F, animationWidth, 250L,animatorListenerAdapter);
                }
            }
        }else {
            // Before the width is known, showing and hiding happen at once, with no animation.
            if (isShow){
                setVisibility(VISIBLE);
            }else {
                setVisibility(INVISIBLE);
            }
        }
    }

    public String getDefinitionName() {
        // Returns the name of the first bean marked selected, or "" when the list is null, empty
        // or has no selected bean.
        if (mdefinitionItems != null && mdefinitionItems.size() > 0) {
            for (int i = 0; i < mdefinitionItems.size(); i++) {
                BookDefinitionBean definitionBean = mdefinitionItems.get(i);
                if (definitionBean.isSelected()) {
                    return definitionBean.getDefinitionName();
                }
            }
        }
        return "";
    }

    public int getSelectedIndex() {
        if (mdefinitionItems != null && mdefinitionItems.size() > 0) {
            for (int i = 0; i < mdefinitionItems.size(); i++) {
                BookDefinitionBean definitionBean = mdefinitionItems.get(i);
                if (definitionBean.isSelected()) {
                    return i;
                }
            }
        }
        // A return of 0 cannot be told apart from the first item being selected.
        return 0;
    }

    private void initAnimationListener(){
        animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                BookLogger.d(TAG, "initAnimationListener--onAnimationEnd");
                // INVISIBLE rather than GONE keeps the view in layout, so the list panel keeps its
                // measured width for the next slide-in.
                setVisibility(INVISIBLE);
            }
        };
    }

    /**
     * 清晰度改变事件操作
     */
    public void setOnDefinitionClickListener(OnDefinitionViewClickListener onDefinitionViewClickListener) {
        this.mOnDefinitionViewClickListener = onDefinitionViewClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.control_definition_cl) {
            if (mOnDefinitionViewClickListener != null) {
                mOnDefinitionViewClickListener.onScreenClick();
            }
        }
    }

    /**
     * 释放数据
     */
    public void release(){
        // clear() empties the list object the caller passed to setData before the reference is
        // dropped. After release, item taps no longer reach a listener.
        if (mdefinitionItems != null){
            mdefinitionItems.clear();
            mdefinitionItems=null;
        }
        if (mOnDefinitionViewClickListener != null){
            mOnDefinitionViewClickListener = null;
        }
        mContext = null;

    }

    /**
     * The host implements this to apply the chosen definition. isSameIndex lets it skip a switch
     * when the current definition was tapped again.
     */
    public interface OnDefinitionViewClickListener {
        /**
         * 切换清晰度
         */
        void onDefinitionChange(BookDefinitionBean bean, boolean isSameIndex);

        /**
         * 点击清晰度面板外区域回调
         */
        void onScreenClick();
    }

    public void setBusinessType(int type) {
        this.businessType = type;
        // The adapter is created in initView, so this branch runs for any constructed view.
        // notifyDataSetChanged re-binds every row with the new type.
        if (definitionAdapter != null) {
            definitionAdapter.setBusinessType(businessType);
            definitionAdapter.notifyDataSetChanged();
        }
    }
}

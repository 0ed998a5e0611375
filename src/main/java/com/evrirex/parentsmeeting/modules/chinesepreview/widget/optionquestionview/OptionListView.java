/*
 * RecyclerView that lays answer options out in a one- or two-column grid and spaces them with an
 * item decoration matching the column count. It picks the column count from the measured width and
 * the options' content. The layout can't be decided until the view has a width, so setOptionData
 * defers to a one-shot global layout listener that records the width and reruns the layout step.
 * It registers itself as both callbacks of its own OptionAdapter and relays them to externally set
 * listeners.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionOption;

import java.util.List;
import java.util.ListIterator;

public class OptionListView extends RecyclerView implements OptionAdapter.ItemClickCallback,OptionAdapter.ItemSelectedCallback {

    private static final String TAG = "OptionListView";

    private GridLayoutManager layoutManager;
    private OptionAdapter optionAdapter;
    private List<QuestionOption> optionData;
    /**
     * 0 means choose automatically from the option content; a positive value from the spanCount
     * attribute or setSpanCount is used as is. After the first automatic pick this field keeps the
     * chosen value.
     */
    private int spanCount;
    /**
     * Stays -1 until the first global layout pass records the measured width; initOptionLayout
     * treats -1 as "not measured yet".
     */
    private float width = -1;
    private int singleRowHDividerHeight;
    private int singleRowHDividerWidth;
    private int multiRowHDividerWidth;
    private int multiRowHDividerHeight;
    private int itemPaddingHorizontal;
    private TextPaint textPaint;
    private ItemDecoration itemDecoration;
    private OptionAdapter.ItemSelectedCallback selectedCallback;
    private OptionAdapter.ItemClickCallback clickCallback;
    private boolean disableClick;
    private int itemBackGround;

    /**
     * The adapter rebinds its rows itself after receiving the new background.
     */
    public void setItemBackGround(int background){
        itemBackGround = background;
        optionAdapter.setItemBackGround(background);
    }

    public OptionListView(Context context) {
        this(context, null);
    }

    public OptionListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the adapter is built, so itemBackGround is still 0 when it
     * reaches the adapter here. Rows use the default unselected drawable until setItemBackGround
     * is called.
     */
    public OptionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initTextPaint();
        initAdapter();
    }

    private void initAdapter() {
        optionAdapter = new OptionAdapter(itemBackGround);
        // Starts with one column; initOptionLayout sets the real count once both the data and the
        // width are known.
        layoutManager = new GridLayoutManager(getContext(), 1);
        optionAdapter.setItemClickCallback(this);
        optionAdapter.setItemSelectedCallback(this);
        setAdapter(optionAdapter);
        setLayoutManager(layoutManager);
    }

    public void setDisableClick(boolean disableClick) {
        this.disableClick = disableClick;
        optionAdapter.setDisableClick(disableClick);
    }

    private void initViewTreeObserver() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after this pass, so later layouts don't rerun the
                // column setup.
                width = getMeasuredWidth();
                initOptionLayout();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initTextPaint() {
        textPaint = new TextPaint();
        textPaint.setTextSize(XesDensityUtils.dp2px(14));
    }

    private void initAttr(Context context, AttributeSet attrs) {
        multiRowHDividerWidth = XesDensityUtils.dp2px(36);
        multiRowHDividerHeight = XesDensityUtils.dp2px(20);
        singleRowHDividerWidth = XesDensityUtils.dp2px(16);
        singleRowHDividerHeight = XesDensityUtils.dp2px(14);
        itemPaddingHorizontal = XesDensityUtils.dp2px(20);

        // The spanCount attribute defaults to 0, which means the count is picked automatically.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OptionListView);
        spanCount = typedArray.getInt(R.styleable.OptionListView_spanCount, 0);
        typedArray.recycle();

        // Change animations are turned off, so the notifyDataSetChanged after each selection
        // redraws rows without animating them.
        setNestedScrollingEnabled(false);
        setItemAnimator(null);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public OptionListView setOptionData(List<QuestionOption> optionData) {
        this.optionData = optionData;
        optionAdapter.setOptionData(optionData);
        // If the view has not been measured yet, this only schedules a deferred layout pass.
        initOptionLayout();
        return this;
    }

    private void initOptionLayout() {
        // Width is unknown until the first layout pass; retry once measured
        if (width == -1) {
            initViewTreeObserver();
            requestLayout();
            return;
        }
        if (this.spanCount == 0 && optionData != null) {
            this.spanCount = getSpanCount();
        }
        // Local copy, so the single-option fallback below changes only this pass's count and not
        // the stored field.
        int spanCount = this.spanCount;
        if (spanCount == 0) {
            spanCount = 1;
        }
        // Two columns but only one option: the list is narrowed to half its measured width and
        // drawn as a single column. For example, a width of 1080 px becomes a layout width of 540
        // px.
        if (spanCount == 2 && optionData != null && optionData.size() == 1) {
            resetListViewWidth();
            spanCount = 1;
        }
        initDecoration(spanCount);
        layoutManager.setSpanCount(spanCount);
        optionAdapter.notifyDataSetChanged();
    }


    private void resetListViewWidth() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            // A view not yet attached may have no layout params, so match-parent/wrap-content
            // params are created to carry the new width.
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = (int) (width / 2);
        setLayoutParams(layoutParams);
    }

    /**
     * Returns the stored count when one is set. Otherwise a null or empty list gives 1, and the
     * result is 2 unless any option is too wide for half the width, in which case it is 1.
     */
    public int getSpanCount() {
        if (spanCount != 0){
            return spanCount;
        }
        int spanCount = 2;
        if (optionData == null || optionData.size() == 0) {
            return 1;
        }
        for (ListIterator<QuestionOption> iterator = optionData.listIterator(); iterator.hasNext(); ) {
            if (overHalfWidth(iterator.next())) {
                spanCount = 1;
                break;
            }
        }
        return spanCount;
    }

    /**
     * Removes the previous decoration first, so repeated layout passes don't stack spacing.
     */
    private void initDecoration(int spanCount) {
        removeItemDecoration(itemDecoration);
        switch (spanCount) {
            case 1:
                itemDecoration = new SingleRowOptionDecoration(singleRowHDividerWidth, singleRowHDividerHeight);
                break;
            case 2:
                itemDecoration = new MultiRowOptionDecoration(multiRowHDividerWidth, multiRowHDividerHeight);
                break;
        }
        addItemDecoration(itemDecoration);
    }

    /**
     * Math-type options (type 2) always count as too wide. Plain text is measured with the paint
     * and compared against half the width minus the column gap and four horizontal paddings. For
     * example, with a half width of 540 px, a gap of 108 px and a padding of 60 px, text wider
     * than 540 - 108 - 240 = 192 px forces one column.
     */
    private boolean overHalfWidth(QuestionOption option) {
        if (option.getType() == 2) {
            return true;
        }
        float textWidth = textPaint.measureText(option.getNormalContent());
        return textWidth > getMeasuredWidth() / 2 - multiRowHDividerWidth - 4 * itemPaddingHorizontal;
    }

    /**
     * Returns this so it can be chained with setOptionData and the other setters.
     */
    public OptionListView setSelectedCallback(OptionAdapter.ItemSelectedCallback selectedCallback) {
        this.selectedCallback = selectedCallback;
        return this;
    }

    public OptionListView setClickCallback(OptionAdapter.ItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    /**
     * Relays every enabled click from the adapter, whether or not the selection changed.
     */
    @Override
    public void onClick(int position, QuestionOption option) {
        if(clickCallback != null){
            clickCallback.onClick(position,option);
        }
    }

    /**
     * Relays only the selection changes the adapter reports as successful.
     */
    @Override
    public void onSelectedChange(int position, QuestionOption option) {
        if (selectedCallback != null) {
            selectedCallback.onSelectedChange(position, option);
        }
    }
}

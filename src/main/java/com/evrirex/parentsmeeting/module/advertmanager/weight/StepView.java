/*
 * Shows one question of a multi-step ask flow. It draws a two-digit step number from digit images,
 * then the step name, then the question's options as grids. setAppAskBll must be called before
 * setQuestion, because setQuestion filters every option list through appAskBll. If any flat
 * options survive the filter, they fill one grid; otherwise each option group gets its own titled
 * grid. Each grid gets an OptionItemOnSelect that forwards selection events to the outer OnSelect.
 * When the question has a selected-text template, it also keeps numbered indicator views floating
 * over rlStepOption next to the selected items.
 */
package com.evrirex.parentsmeeting.module.advertmanager.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.advertmanager.R;
import com.evrirex.parentsmeeting.module.advertmanager.adapter.OptionItem;
import com.evrirex.parentsmeeting.module.advertmanager.bll.AppAskBll;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AppAskEntity;
import com.evrirex.parentsmeeting.module.advertmanager.util.ViewUtil;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;

public class StepView extends RelativeLayout {
    private String TAG = "StepView";
    private LinearLayout llStepImgs;
    private TextView tvStepName;
    private RelativeLayout rlStepOption;
    private LinearLayout llStepOption;
    private OnSelect onSelect;
    private AppAskBll appAskBll;
    /**
     * Digit drawables indexed by the digit value 0 to 9; initStepName picks the tens and units
     * images from here.
     */
    private int[] imgs = new int[]{
            R.drawable.bg_advert_app_ask_step_imgs_0,
            R.drawable.bg_advert_app_ask_step_imgs_1,
            R.drawable.bg_advert_app_ask_step_imgs_2,
            R.drawable.bg_advert_app_ask_step_imgs_3,
            R.drawable.bg_advert_app_ask_step_imgs_4,
            R.drawable.bg_advert_app_ask_step_imgs_5,
            R.drawable.bg_advert_app_ask_step_imgs_6,
            R.drawable.bg_advert_app_ask_step_imgs_7,
            R.drawable.bg_advert_app_ask_step_imgs_8,
            R.drawable.bg_advert_app_ask_step_imgs_9
    };
    /**
     * One listener per grid built by initOption. setQuestion resets it, and the whole list goes to
     * OnSelect.onSelect so the caller can read every grid's selection.
     */
    private ArrayList<OptionItemOnSelect> optionItemOnSelects = new ArrayList<>();
    /**
     * Indicator views added to rlStepOption in selection order; a view's index in this list
     * matches its option's selIndex.
     */
    private ArrayList<View> popView = new ArrayList<>();
    private AppAskEntity.Question question;
    /**
     * Template for indicator text, where "{$index}" is replaced by the one-based selection number;
     * when it is empty, onViewSelect adds no indicators.
     */
    private String selectedText;

    public StepView(Context context) {
        super(context);
        init();
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor funnels here, so the child views exist before any setter or setQuestion
     * runs.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.advert_view_app_ask_step, this);
        llStepImgs = (LinearLayout) findViewById(R.id.ll_advert_app_ask_step_imgs);
        tvStepName = (TextView) findViewById(R.id.tv_advert_app_ask_step_name);
        rlStepOption = (RelativeLayout) findViewById(R.id.rl_advert_app_ask_step_option);
        llStepOption = (LinearLayout) findViewById(R.id.ll_advert_app_ask_step_option);
    }

    public void setAppAskBll(AppAskBll appAskBll) {
        this.appAskBll = appAskBll;
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * The displayed number is order minus skip and must fall in 0 to 99 to index imgs; for
     * example, order 5 and skip 2 shows the images for 0 then 3.
     */
    public void setQuestion(AppAskEntity.Question question, String stepName, int order, int skip) {
        this.question = question;
        selectedText = question.getSelectedText();
        initStepName(stepName, order - skip);
        // Clears the previous question's indicators, listeners and grids, so the same view can be
        // reused for another question without stale state.
        for (int i = 0; i < popView.size(); i++) {
            View v = popView.get(i);
            rlStepOption.removeView(v);
        }
        popView.clear();
        optionItemOnSelects.clear();
        llStepOption.removeAllViews();
        ArrayList<AppAskEntity.Option> options = question.getOptions();
        final ArrayList<AppAskEntity.Option> options2 = appAskBll.filterOptions(options);
        XesLog.dt(TAG, "setQuestion:options=" + options.size() + "," + options2.size());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Surviving flat options take priority; option groups are only read when filtering leaves
        // no flat options.
        if (!options2.isEmpty()) {
            // The multiple-choice hint is shown only for the "multiple" type and hidden for every
            // other type.
            boolean isMultiple = "multiple".equals(question.getType());
            TextView tvStepMult = findViewById(R.id.tv_advert_app_ask_step_mult);
            if (isMultiple) {
                tvStepMult.setVisibility(VISIBLE);
            } else {
                tvStepMult.setVisibility(GONE);
            }
            View view = layoutInflater.inflate(R.layout.advert_view_app_ask_step_opt, llStepOption, false);
            llStepOption.addView(view);
            // The column basis here is the filtered option count, so on a pad four options give
            // four spans.
            initOption((RecyclerView) view.findViewById(R.id.rv_advert_app_ask_step_option), options2, options2.size());
        } else {
            ArrayList<AppAskEntity.OptionGroup> optionGroups = question.getOptionGroups();
            XesLog.dt(TAG, "setQuestion:optionGroups=" + optionGroups.size());
            // A first pass finds the largest filtered group size so every group grid uses the same
            // column count; on a pad, groups with 5 and 3 options both get 5 spans.
            int maxSize = 0;
            {
                for (int j = 0; j < optionGroups.size(); j++) {
                    AppAskEntity.OptionGroup optionGroup = optionGroups.get(j);
                    ArrayList<AppAskEntity.Option> options1 = optionGroup.getOptions();
                    ArrayList<AppAskEntity.Option> options3 = appAskBll.filterOptions(options1);
                    if (maxSize < options3.size()) {
                        maxSize = options3.size();
                    }
                }
            }
            for (int i = 0; i < optionGroups.size(); i++) {
                AppAskEntity.OptionGroup optionGroup = optionGroups.get(i);
                View view = layoutInflater.inflate(R.layout.advert_view_app_ask_step_opt_title, llStepOption, false);
                TextView tvStepOptionTitle = view.findViewById(R.id.tv_advert_app_ask_step_option_title);
                tvStepOptionTitle.setText(optionGroup.getTitle());
                RecyclerView rvStepOption = view.findViewById(R.id.rv_advert_app_ask_step_option);
                final LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Only groups after the first get a 24dp gap above their title.
                if (i != 0) {//如果时第一个分组，就不需要加top
                    layoutParams1.topMargin = XesDensityUtils.dp2px(24);
                }
                llStepOption.addView(view, layoutParams1);
                ArrayList<AppAskEntity.Option> options1 = optionGroup.getOptions();
                ArrayList<AppAskEntity.Option> options3 = appAskBll.filterOptions(options1);
                XesLog.dt(TAG, "setQuestion:options2=" + options1.size() + "," + options3.size());
                // Groups smaller than the largest lose their CENTER_HORIZONTAL rule, so a short
                // row is not centered under a full-width row.
                if (options3.size() != maxSize) {
                    RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) rvStepOption.getLayoutParams();
                    layoutParams2.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    rvStepOption.setLayoutParams(layoutParams2);
                }
                // A group whose options are all filtered out keeps its title but gets no adapter
                // or listener.
                if (!options3.isEmpty()) {
                    initOption(rvStepOption, options3, maxSize);
                }
            }
        }
    }

    /**
     * Builds the adapter around an OptionItem delegate configured with the question's single flag
     * and max choices. It registers a fresh OptionItemOnSelect in optionItemOnSelects and sets the
     * grid's span count and spacing.
     */
    private void initOption(RecyclerView rvStepOption, ArrayList<AppAskEntity.Option> options2, int maxSize) {
        final RCommonAdapter<AppAskEntity.Option> rCommonAdapter = new RCommonAdapter<>(getContext(), options2);
        OptionItem optionItem = new OptionItem(appAskBll, question);
        boolean single = "single".equals(question.getType());
        optionItem.setSingle(single);
        int maxChoices = question.getMaxChoices();
        optionItem.setMaxChoices(maxChoices);
        XesLog.dt(TAG, "initOption:type=" + question.getType() + ",maxChoices=" + maxChoices);
        rCommonAdapter.addItemViewDelegate(optionItem);
        OptionItemOnSelect itemOnSelect = new OptionItemOnSelect(rCommonAdapter, optionItem, single);
        optionItemOnSelects.add(itemOnSelect);
        optionItem.setOnSelect(itemOnSelect);
        rvStepOption.setAdapter(rCommonAdapter);
        int spanCount;
        // Pads use maxSize columns capped at 7; phones always use 3. maxSize is at least 1 here,
        // because both callers pass only non-empty lists and a group's count never exceeds
        // maxSize.
        boolean pad = XesDeviceInfoUtils.isPad(getContext());
        if (pad) {
            if (maxSize > 7) {
                spanCount = 7;
            } else {
                spanCount = maxSize;
            }
        } else {
            spanCount = 3;
        }
        rvStepOption.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // The decoration adds 4dp on each side of every item. It uses 4dp above the first row and
        // 11dp above later rows; with 3 spans, position 3 starts the second row and gets 11dp.
        rvStepOption.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int position = parent.getChildAdapterPosition(view);//获取View的position
                outRect.left = XesDensityUtils.dp2px(4);
                outRect.right = XesDensityUtils.dp2px(4);
                if (position < spanCount) {
                    outRect.top = XesDensityUtils.dp2px(4);
                } else {
                    outRect.top = XesDensityUtils.dp2px(11);
                }
                XesLog.dt(TAG, "getItemOffsets:position=" + position + "," + outRect);
            }
        });
    }

    /**
     * Bridges one grid's OptionItem events to this view. It can reach sibling grids through
     * optionItemOnSelects and the indicator views through popView.
     */
    public class OptionItemOnSelect implements OptionItem.OnSelect {
        private RCommonAdapter<AppAskEntity.Option> rCommonAdapter;
        private OptionItem optionItem;
        private boolean single;

        public OptionItemOnSelect(RCommonAdapter<AppAskEntity.Option> rCommonAdapter, OptionItem optionItem, boolean single) {
            this.rCommonAdapter = rCommonAdapter;
            this.optionItem = optionItem;
            this.single = single;
        }

        public OptionItem getOptionItem() {
            return optionItem;
        }

        @Override
        public void onSelect(ArrayList<AppAskEntity.Option> select) {
            if (StepView.this.onSelect != null) {
                StepView.this.onSelect.onSelect(StepView.this.question, StepView.this.optionItemOnSelects);
            }
        }

        @Override
        public void onSignal(AppAskEntity.Option option) {
            for (int i = 0; i < optionItemOnSelects.size(); i++) {
                OptionItemOnSelect optionItemOnSelect = optionItemOnSelects.get(i);
                optionItemOnSelect.optionItem.getSelect().clear();
                optionItemOnSelect.rCommonAdapter.notifyDataSetChanged();
            }
            if (StepView.this.onSelect != null) {
                StepView.this.onSelect.onSignal(option);
            }
        }

        @Override
        public void onViewSelect(final AppAskEntity.Option option, final View itemView, boolean isSelected) {
            if (!XesStringUtils.isEmpty(selectedText)) {
                if (!isSelected) {
                    // Finds the indicator by identity against its tag, so only the view added for
                    // this exact option object is removed.
                    for (int i = 0; i < popView.size(); i++) {
                        View v = popView.get(i);
                        if (v.getTag() == option) {
                            rlStepOption.removeView(v);
                            popView.remove(i);
                            break;
                        }
                    }
                    // Renumbers the indicators that remain; with indicators 1, 2 and 3,
                    // deselecting the second leaves selIndex 0 and 1 with texts 1 and 2.
                    for (int i = 0; i < popView.size(); i++) {
                        TextView tv = (TextView) popView.get(i);
                        AppAskEntity.Option option1 = (AppAskEntity.Option) tv.getTag();
                        if (option1 != null) {
                            option1.setSelIndex(i);
                        }
                        tv.setText(selectedText.replace("{$index}", "" + (i + 1)));
                    }
                } else {
                    // Single-choice questions keep at most one indicator, so all earlier ones are
                    // removed before the new one is added.
                    if (single) {
                        while (popView.size() > 0) {
                            View v = popView.get(0);
                            rlStepOption.removeView(v);
                            popView.remove(0);
                        }
                    }
                    RelativeLayout relativeLayout = rlStepOption;
                    // location gives the item's position within rlStepOption; index 0 feeds the
                    // left margin and index 1 the top margin.
                    int[] location = ViewUtil.getLoc(itemView, relativeLayout);
                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    final TextView indicatorView = (TextView) layoutInflater.inflate(R.layout.advert_item_app_ask_option_pop, relativeLayout, false);
                    int pos = popView.size() + 1;
                    indicatorView.setText(selectedText.replace("{$index}", "" + pos));
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
                    // Before the indicator is measured, its width is assumed to be 54dp to place
                    // it near the item's right edge, and it sits 12dp above the item's top.
                    layoutParams1.leftMargin = location[0] + itemView.getWidth() - XesDensityUtils.dp2px(54);
                    layoutParams1.topMargin = location[1] - XesDensityUtils.dp2px(12);
                    relativeLayout.addView(indicatorView, layoutParams1);
                    indicatorView.setTag(option);
                    // selIndex is zero-based and equals the list size before the add, while the
                    // shown number pos is one-based.
                    option.setSelIndex(popView.size());
                    popView.add(indicatorView);
                    // Once the indicator is measured, the listener realigns its right edge with
                    // the item's right edge using the real width. It unregisters itself so it runs
                    // once, and returns false to skip this frame so the corrected layout is drawn
                    // next.
                    indicatorView.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    indicatorView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
                                    layoutParams1.leftMargin = location[0] + itemView.getWidth() - indicatorView.getWidth();
                                    indicatorView.setLayoutParams(layoutParams1);
                                    return false;
                                }
                            });
                }
            }
        }
    }

    /**
     * The units image is added first and the tens image is inserted at index 0, so they read left
     * to right; order 12 shows 1 then 2, and order 7 shows 0 then 7.
     */
    private void initStepName(String stepName, int order) {
        llStepImgs.removeAllViews();
        int img = imgs[order % 10];
        ImageView imageView1 = new ImageView(getContext());
        imageView1.setImageResource(img);
        llStepImgs.addView(imageView1);
        int img2 = imgs[order / 10];
        ImageView imageView2 = new ImageView(getContext());
        imageView2.setImageResource(img2);
        llStepImgs.addView(imageView2, 0);
        tvStepName.setText(stepName);
    }

    /**
     * The outer listener receives selection changes for the question as a whole, and onSignal
     * after every grid in the step has been cleared.
     */
    public interface OnSelect {
        void onSelect(AppAskEntity.Question question, ArrayList<OptionItemOnSelect> optionItemOnSelects);

        void onSignal(AppAskEntity.Option option);
    }
}

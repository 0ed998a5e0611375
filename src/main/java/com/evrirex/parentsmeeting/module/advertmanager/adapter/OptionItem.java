/*
 * Renders one answer option of a survey question and keeps the selection state for every option
 * row built by the same OptionItem instance. convert draws each row from membership in the shared
 * select list, and its click handler toggles membership. A click may clear earlier picks in single
 * mode or refuse a new pick past maxChoices in multi mode, and it reports a newly picked option to
 * XrsBury with ids from the question and AppAskBll. After every accepted click the OnSelect
 * listener gets the view change and then the whole current list. The option's own select flag is
 * kept in step with the list because AppAskBll reads those flags to build answers.
 */
package com.evrirex.parentsmeeting.module.advertmanager.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.advertmanager.R;
import com.evrirex.parentsmeeting.module.advertmanager.bll.AppAskBll;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AppAskEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OptionItem implements RItemViewInterface<AppAskEntity.Option> {

    /**
     * Shared by all rows of this item and returned as-is by getSelect, so callers and the onSelect
     * callback see the live list rather than a snapshot.
     */
    private ArrayList<AppAskEntity.Option> select = new ArrayList<>();
    private boolean single = true;
    private int maxChoices = 1;
    private OnSelect onSelect;
    private AppAskEntity.Question question;
    private AppAskBll appAskBll;

    public OptionItem(AppAskBll appAskBll, AppAskEntity.Question question) {
        this.appAskBll = appAskBll;
        this.question = question;
    }

    public ArrayList<AppAskEntity.Option> getSelect() {
        return select;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setMaxChoices(int maxChoices) {
        this.maxChoices = maxChoices;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.advert_item_app_ask_option;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        View mView = holder.getConvertView();
        // On pad devices every option row gets a fixed width of 109dp; on other devices the
        // layout's own width is left unchanged.
        if (XesDeviceInfoUtils.isPad(mView.getContext())) {
            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            layoutParams.width = XesDensityUtils.dp2px(109);
            mView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean isShowView(AppAskEntity.Option item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, AppAskEntity.Option option, int position) {
        holder.setText(R.id.tv_advert_app_ask_option_name, option.getText());

        // The select flag and the styling are derived from list membership on every bind, so a
        // recycled view never keeps the look of the option it showed before. A selected option
        // gets the select background, red text and bold type; any other option gets the unselect
        // background, dark grey text and normal type.
        if (select.contains(option)) {
            option.setSelect(true);
            holder.itemView.setBackgroundResource(R.drawable.shape_advert_item_select);
            holder.setTextColor(R.id.tv_advert_app_ask_option_name, holder.itemView.getResources().getColor(R.color.COLOR_F93834));
            ((TextView) holder.getView(R.id.tv_advert_app_ask_option_name)).setTypeface(null, Typeface.BOLD);//字体加粗
        } else {
            option.setSelect(false);
            holder.itemView.setBackgroundResource(R.drawable.shape_advert_item_unselect);
            holder.setTextColor(R.id.tv_advert_app_ask_option_name, holder.itemView.getResources().getColor(R.color.COLOR_333333));
            ((TextView) holder.getView(R.id.tv_advert_app_ask_option_name)).setTypeface(null, Typeface.NORMAL);//取消字体加粗
        }
        holder.setOnClickListener(R.id.tv_advert_app_ask_option_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selectd;
                // Clicking an option that is already picked removes it and restyles the row. No
                // XrsBury event is sent for a deselect, and maxChoices is not checked.
                if (select.contains(option)) {
                    select.remove(option);
                    option.setSelect(false);
                    holder.itemView.setBackgroundResource(R.drawable.shape_advert_item_unselect);
                    holder.setTextColor(R.id.tv_advert_app_ask_option_name, holder.itemView.getResources().getColor(R.color.COLOR_333333));
                    ((TextView) holder.getView(R.id.tv_advert_app_ask_option_name)).setTypeface(null, Typeface.NORMAL);//取消字体加粗
                    selectd = false;
                } else {
                    // Only a new pick sends the ask_answer event. Its JSON is the common survey
                    // params from AppAskBll with questionId and optionId added.
                    Map<String, Object> map = new HashMap<>();
                    map.put("questionId", question.getId());
                    map.put("optionId", option.getId());
                    XrsBury.clickBury4id("ask_answer", appAskBll.getParamJson(map));
                    // In single mode the old picks have their flags cleared and the list is
                    // emptied before onSignal runs. During onSignal the list is therefore empty,
                    // and the new option is added right after. The old rows' views are not
                    // restyled here.
                    if (single) {
                        for (int i = 0; i < select.size(); i++) {
                            select.get(i).setSelect(false);
                        }
                        select.clear();
                        if (onSelect != null) {
                            onSelect.onSignal(option);
                        }
                    } else {
                        // In multi mode a pick beyond the limit is refused. With maxChoices 2 and
                        // two options already picked, a third click shows the toast and returns
                        // before either listener callback runs.
                        if (select.size() >= maxChoices) {
                            XesToastUtils.showToast("已达到最大选择数量");
                            return;
                        }
                    }
                    select.add(option);
                    option.setSelect(true);
                    holder.itemView.setBackgroundResource(R.drawable.shape_advert_item_select);
                    holder.setTextColor(R.id.tv_advert_app_ask_option_name, holder.itemView.getResources().getColor(R.color.COLOR_F93834));
                    ((TextView) holder.getView(R.id.tv_advert_app_ask_option_name)).setTypeface(null, Typeface.BOLD);//字体加粗
                    selectd = true;
                }
                // onViewSelect runs before onSelect, so a listener sees the single view change
                // first and then the full list after it.
                if (onSelect != null) {
                    onSelect.onViewSelect(option, holder.itemView, selectd);
                }
                if (onSelect != null) {
                    onSelect.onSelect(select);
                }
            }
        });
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    public interface OnSelect {
        void onSelect(ArrayList<AppAskEntity.Option> options);

        void onSignal(AppAskEntity.Option option);

        void onViewSelect(AppAskEntity.Option option, View view, boolean select);
    }
}

/*
 * Binds one poem of a unit to a list row: its name, the dynasty-and-author line, a quoted line of
 * the poem, and a score badge whose look and click behaviour depend on the poem's state. initView
 * caches the row's TextViews in fields and convert fills them, so it must run first. A poem
 * without a score is either open to challenge or locked; a poem with a score shows it. Open and
 * scored poems open the detail screen with the poem id, its score and the grade, and each click
 * reports an analytics event.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.activity.ChineseReciteDetailActivity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteCollectEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.utils.ChineseReciteUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 单元中诗词列表Item
 */
public class ChineseRecitePoemItem implements RItemViewInterface<ChineseReciteCollectEntity.TaskListBean> {
    private Context mContext;
    private TextView tvName;
    private TextView tvAuthor;
    private TextView tvDesc;
    private TextView tvScore;
    private String mGrade;

    public ChineseRecitePoemItem(Context mContext, String mGrade) {
        this.mContext = mContext;
        this.mGrade = mGrade;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_chinese_recite_poem;
    }

    @Override
    public void initView(ViewHolder holder, int viewType) {
        tvName = (TextView) holder.getView(R.id.tv_chinese_recite_poem_name);
        tvAuthor = (TextView) holder.getView(R.id.tv_chinese_recite_poem_author);
        tvDesc = (TextView) holder.getView(R.id.tv_chinese_recite_poem_desc);
        tvScore = (TextView) holder.getView(R.id.tv_chinese_recite_poem_score);
    }

    @Override
    public void convert(ViewHolder holder, final ChineseReciteCollectEntity.TaskListBean taskListBean, int position) {
        // The listener set just below applies only until one of the state branches further down
        // replaces it.
        tvName.setText(taskListBean.getName());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChineseReciteDetailActivity.open(mContext, taskListBean.getId(), taskListBean.getScore(),mGrade);
            }
        });

        // An empty dynasty leaves just the author; otherwise the two are joined by a space.
        tvAuthor.setText(ChineseReciteUtil.getDynastyAuthor(taskListBean.getDynasty(), taskListBean.getAuthor()));
        tvDesc.setText(taskListBean.getRhesis());
        // An empty or null score means the poem has not been scored yet, and the badge uses the
        // smaller 13 dp text.
        if (TextUtils.isEmpty(taskListBean.getScore())) {
            tvScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            // An islock value of 0 means open; any other value is treated as locked.
            if (taskListBean.getIslock() == 0) {
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_19_001),mGrade);
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1225003), taskListBean.getId());
                        ChineseReciteDetailActivity.open(mContext, taskListBean.getId(), taskListBean.getScore(),mGrade);
                    }
                });
                // The badge reads "go challenge" and the click opens the detail screen with the
                // still-empty score.
                tvScore.setText("去挑战");
                tvScore.setBackgroundResource(R.drawable.selector_chinese_recite_score);
            } else {
                // Locked poems do not open the detail screen; the click only logs an event and
                // shows a toast saying the previous poem must reach 80 points to unlock this one.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1225004), taskListBean.getId());
                        XesToastUtils.showToast(mContext,"上一篇达到80分就可以解锁啦");
                    }
                });
                tvScore.setText("未解锁");
                tvScore.setBackgroundResource(R.drawable.selector_chinese_recite_unlock);
            }
        } else {
            // A scored poem uses a larger 15 dp text and the plain score background.
            tvScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1225002), taskListBean.getId());
                    ChineseReciteDetailActivity.open(mContext, taskListBean.getId(), taskListBean.getScore(),mGrade);
                }
            });
            // Example: a score of "92" is shown as "92分".
            tvScore.setText(taskListBean.getScore() + "分");
            tvScore.setBackgroundResource(R.drawable.chinese_recite_score_bg);
        }
    }

    @Override
    public boolean isShowView(ChineseReciteCollectEntity.TaskListBean item, int position) {
        return true;
    }
}

/*
 * Serves as the footer row of a RecyclerView list and shows one of four states: loading more,
 * everything loaded, empty, or error. Each state's view is inflated lazily into the container item
 * view the first time that state is needed. After that it is reused and only its visibility
 * changes. bindData applies the status and then sizes the row. A retry click on the error view
 * switches the row back to loading before it notifies the IFooterListener. An optional ConfigBean
 * changes the text and look of the no-more view.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IFooterListener;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IFooterStatusBean;

public class MultiFooterHolder extends RecyclerView.ViewHolder {
    protected View itemMoreLoading;
    protected View itemMoreNo;
    protected View itemError;
    protected View itemEmpty;
    private int position;
    private IFooterListener mIFooterListener;
    private Context mContext;
    private ConfigBean mConfigBean;

    private int minShowBottomStatus = 0;

    public MultiFooterHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.content_rv_item_footer_container, parent, false));
        mContext = context;
    }

    /**
     * With a ConfigBean whose no-more text is non-empty, the customised no-more view is used. The
     * two-argument constructor leaves the config null and so gets the default view.
     */
    public MultiFooterHolder(Context context, ViewGroup parent, ConfigBean configBean) {
        super(LayoutInflater.from(context).inflate(R.layout.content_rv_item_footer_container, parent, false));
        mContext = context;
        mConfigBean = configBean;
    }

    public void setMinShowBottomStatus(int minShowBottomStatus) {
        this.minShowBottomStatus = minShowBottomStatus;
    }

    /**
     * Called only from checkError, right after the error view is inflated, so the listener is
     * attached exactly once.
     */
    private void initErrorListener() {
        if (itemError != null) {
            itemError.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    // The listener is read at click time, so addFooterListener may be called
                    // before or after the error view exists. Without a listener, a click does
                    // nothing at all, and the row does not switch to loading.
                    if (mIFooterListener != null) {
                        // 切换为加载中
                        setViewVisibilityStatus(1);
                        mIFooterListener.onClickErrorTry();
                    }
                }
            });
        }
    }

    public void addFooterListener(IFooterListener IFooterListener) {
        mIFooterListener = IFooterListener;
    }

    public int getLayoutIdEmpty() {
        return R.layout.content_rv_item_footer_empty;
    }

    public int getLayoutIdLoading() {
        return R.layout.content_rv_item_footer_loading;
    }

    public int getLayoutIdError() {
        return R.layout.content_rv_item_footer_error;
    }

    public int getLayoutIdNoMore() {
        return R.layout.content_rv_item_footer_no_more;
    }

    /**
     * Applies the visibility first, which may inflate a state view, and then fixes the row's
     * layout params in initData.
     */
    public void bindData(IFooterStatusBean footerStatusBean, int position) {
        this.position = position;
        setViewVisibilityStatus(footerStatusBean.getStatus());
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // In a staggered grid, full span keeps the footer across every column instead of a single
        // cell.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
        initData(footerStatusBean);
    }

    /**
     * Status codes: 1 is loading, 2 is no more, 0 is empty and 3 is error. All existing state
     * views are hidden first, so at most one is visible. Any other code leaves them all hidden.
     */
    protected void setViewVisibilityStatus(int status) {
        if (itemMoreLoading != null) {
            itemMoreLoading.setVisibility(View.GONE);
        }
        if (itemMoreNo != null) {
            itemMoreNo.setVisibility(View.GONE);
        }
        if (itemError != null) {
            itemError.setVisibility(View.GONE);
        }
        // The empty view's top drawable is cleared on every call. Only status 0 puts it back, so
        // the icon never lingers after a state change.
        if (itemEmpty != null) {
            itemEmpty.setVisibility(View.GONE);
            TextView  researchdefaultpageRemindTv = itemEmpty.findViewById(R.id.tv_footer_holder_empty);
            if (researchdefaultpageRemindTv != null) {
                researchdefaultpageRemindTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        switch (status) {
            case 1://更多加载中
                checkMoreLoading();
                if (itemMoreLoading != null) {
                    itemMoreLoading.setVisibility(View.VISIBLE);
                }

                break;
            case 2://加载完所有数据
                checkNoMore();
                if (itemMoreNo != null) {
                    itemMoreNo.setVisibility(View.VISIBLE);
                }
                break;
            case 0: {
                //无数据
                checkEmpty();
                if (itemEmpty != null) {
                    itemEmpty.setVisibility(View.VISIBLE);
                    TextView emptyTips = itemEmpty.findViewById(R.id.tv_footer_holder_empty);
                    if (emptyTips != null) {
                        emptyTips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bg_web_request_empty, 0, 0);
                    }
                }
            }
            break;
            case 3:
                checkError();
                if (itemError != null) {
                    itemError.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * All four check methods follow the same pattern. They inflate only when the view is still
     * null, the item view is a ViewGroup and the layout id is positive. A subclass can therefore
     * override a getLayoutId method to return 0 and suppress that state.
     */
    private void checkMoreLoading() {
        if (itemMoreLoading == null) {
            if (this.itemView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) itemView;
                if (getLayoutIdLoading() > 0) {
                    itemMoreLoading = LayoutInflater.from(mContext).inflate(getLayoutIdLoading(), viewGroup, false);
                    viewGroup.addView(itemMoreLoading);
                }
            }
        }
    }

    private void checkNoMore() {
        if (itemMoreNo == null) {
            if (this.itemView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) itemView;
                if (getLayoutIdNoMore() > 0) {
                    itemMoreNo = LayoutInflater.from(mContext).inflate(getLayoutIdNoMore(), viewGroup, false);
                    // The customisation applies only at first inflation. Changing the ConfigBean's
                    // text afterwards has no effect on a view that was already created.
                    if (mConfigBean != null && !TextUtils.isEmpty(mConfigBean.getNoMoreText())) {
                        // Keeps the existing left, top and right padding and replaces only the
                        // bottom padding with the 12dp dimension.
                        itemMoreNo.setPadding(itemMoreNo.getPaddingLeft(), itemMoreNo.getPaddingTop(), itemMoreNo.getPaddingRight(), (int) itemMoreNo.getResources().getDimension(R.dimen.xes_dp_value_12));
                        View footerLeftIcon = itemMoreNo.findViewById(R.id.footer_left_icon);
                        View footerRightIcon = itemMoreNo.findViewById(R.id.footer_right_icon);
                        if (footerLeftIcon != null) {
                            footerLeftIcon.setVisibility(View.GONE);
                        }
                        if (footerRightIcon != null) {
                            footerRightIcon.setVisibility(View.GONE);
                        }
                        TextView contentLoadAll = itemMoreNo.findViewById(R.id.content_load_all);
                        contentLoadAll.setText(mConfigBean.getNoMoreText());
                        // getDimension already returns pixels, so the size is set in
                        // COMPLEX_UNIT_PX to avoid scaling it a second time.
                        contentLoadAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.xes_dp_value_11));
                    }
                    viewGroup.addView(itemMoreNo);
                }
            }
        }
    }

    private void checkEmpty() {
        if (itemEmpty == null) {
            if (this.itemView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) itemView;
                if (getLayoutIdEmpty() > 0) {
                    itemEmpty = LayoutInflater.from(mContext).inflate(getLayoutIdEmpty(), viewGroup, false);
                    viewGroup.addView(itemEmpty);
                }
            }
        }
    }

    private void checkError() {
        if (itemError == null) {
            if (this.itemView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) itemView;
                if (getLayoutIdError() > 0) {
                    itemError = LayoutInflater.from(mContext).inflate(getLayoutIdError(), viewGroup, false);
                    viewGroup.addView(itemError);
                    initErrorListener();
                }
            }
        }
    }

    /**
     * The row always fills the width. An empty state (status 0) also fills the parent's height so
     * the empty message takes over the list, while the other states wrap their content.
     */
    public void initData(IFooterStatusBean footerStatusBean) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (footerStatusBean.getStatus() == 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Holds the optional no-more text that checkNoMore uses in place of the default text and side
     * icons.
     */
    public static class ConfigBean {

        private String mNoMoreText;

        public String getNoMoreText() {
            return mNoMoreText;
        }

        public void setNoMoreText(String noMoreText) {
            this.mNoMoreText = noMoreText;
        }
    }


}

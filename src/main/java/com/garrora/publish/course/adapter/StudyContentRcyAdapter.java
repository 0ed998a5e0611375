/*
 * Renders a column list in which position 0 is always a spacer and every other row is a
 * StudyContentListBean.ColumnList whose flags select one of four views: a title row, a loading
 * view, an error view or a loaded panel. A loaded panel builds a horizontal RadioGroup of tabs,
 * one per source-list entry, above a nested RecyclerView driven by StudyContentRcyVpRcyAdapter.
 * Checking a tab swaps that nested adapter's list and type and installs a click handler. The
 * handler routes by type to an audio page, a PDF page, a knowledge list, a web page or a video
 * player, reading the column ids from the setters at click time. getExpHeight reports the measured
 * height of the nested list plus the tab bar height.
 */
package com.garrora.publish.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.AudioJumpBean;
import com.garrora.publish.course.bean.StudyContentListBean;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.utils.StudyKnowListJumper;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class StudyContentRcyAdapter extends BaseRecycleViewAdapter {
    /**
     * View types returned by getItemViewType; NORMAL is the plain column title row.
     */
    private static final int NORMAL = 0;
    private static final int LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_SUCCESS = 3;
    private static final int SPACE = 4;
    /**
     * Tab bar height in dp; onBindData converts it to pixels when more than one tab is shown.
     */
    private static final int LIST_ITEM_HEIGHT = 45;//dp

    /**
     * Measured height of the nested list; it is written from runnables posted after layout, so it
     * reads 0 until the first layout pass.
     */
    private int expHeight = 0;
    /**
     * 0 when a panel has a single tab, because the tab bar is hidden, otherwise 45dp in pixels.
     */
    private int titleHeight = 0;

    /**
     * Index of the tab to check when a panel binds; the tab listener updates it, so it survives
     * rebinds.
     */
    private int expHeadItem = 0;

    private Context context;
    private String source;

    private String big_column_unionid;
    private String min_column_unionid;
    public int min_column_id;
    public int big_column_id;
    /**
     * Divisor for tab width; it rises to the tab count whenever a panel has more tabs and is never
     * lowered. Being static, it is shared by every instance: on a 1080px screen, 3 tabs are 1080/4
     * = 270px each, and after a 6-tab panel binds, every panel's tabs become 180px.
     */
    private static int EX_TAB_MAX_SIZE = 4;
    private String skuName;
    private String skuGrade;
    private String skuSubject;
    private String skuTerm;
    private String skuChapterId;

    public StudyContentRcyAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public int getItemLayout(int itemViewType) {
        switch (itemViewType) {
            default:
                return R.layout.studycontent_rcy_item;
            case SPACE:
                return R.layout.studycontent_rcy_item_space;
            case LOAD_FAIL:
            case LOADING:
                return R.layout.studycontent_rcy_viewpager_loading_item;
            case LOAD_SUCCESS:
                return R.layout.studycontent_rcy_viewpager;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the spacer whatever the list holds there, so item 0 is never cast or read
        // as a column.
        if (position == 0) {
            return SPACE;
        } else {
            StudyContentListBean.ColumnList item = (StudyContentListBean.ColumnList) getItem(position);
            // showLoading wins over loadState; after it, loadState 1 means loaded, 2 means failed,
            // and any other value gives the title row.
            if (item.showLoading) {
                return LOADING;
            }
            if (item.loadState == 1) {
                return LOAD_SUCCESS;
            } else if (item.loadState == 2) {
                return LOAD_FAIL;
            } else {
                return NORMAL;
            }
        }
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        if (getItemViewType(position) == LOAD_SUCCESS) {
            StudyContentResourceListBean resourceBean = ((StudyContentListBean.ColumnList) getItem(position)).studyContentResourceListBean;
            // Without resource data the method returns early, leaving the holder's views as they
            // were from their previous bind.
            if (resourceBean == null || resourceBean.source_list == null) {
                return;
            }
            String[] items = new String[resourceBean.source_list.size()];
            //判断有几个tab显示：为1时不显示tab
            for (int i = 0; i < resourceBean.source_list.size(); i++) {
                items[i] = resourceBean.source_list.get(i).title;
                //默认选中is_selected为1 的tab
                if (resourceBean.source_list.get(i).is_selected == 1 && 0 == expHeadItem) {
                    expHeadItem = i;
                }
            }

            LinearLayout ll_activity_tabbar_content = viewHolder.findViewById(R.id.ll_activity_tabbar_content);
            View hs_activity_tabbar = viewHolder.findViewById(R.id.hs_activity_tabbar);
            // A single tab hides the tab bar and contributes no height to getExpHeight.
            if (items.length == 1) {
                titleHeight = 0;
                hs_activity_tabbar.setVisibility(View.GONE);
            } else {
                titleHeight = ScreenUtil.dip2px(context, LIST_ITEM_HEIGHT);
                hs_activity_tabbar.setVisibility(View.VISIBLE);
            }
            if (items.length > EX_TAB_MAX_SIZE) {
                EX_TAB_MAX_SIZE = items.length;
            }
            RecyclerView study_content_item_rcy = viewHolder.findViewById(R.id.study_content_item_rcy);

            // makeTabView must run before initPageView, which reads the RadioGroup back as the
            // container's first child.
            makeTabView(items, ll_activity_tabbar_content);
            //填充内容列表
            initPageView(ll_activity_tabbar_content, study_content_item_rcy, items, resourceBean.source_list);
        } else if (getItemViewType(position) == LOADING) {
            ((MultipleStatusView) viewHolder.findViewById(R.id.study_content_loading)).showLoading();
        } else if (getItemViewType(position) == LOAD_FAIL) {
            ((MultipleStatusView) viewHolder.findViewById(R.id.study_content_loading)).showError();
        } else if (getItemViewType(position) != SPACE) {
            // Title row: the divider is hidden at position 1, the first real column right after
            // the spacer.
            TextView study_content_item_text = (TextView) viewHolder.findViewById(R.id.study_content_item_text);
            ImageView study_content_item_icon = (ImageView) viewHolder.findViewById(R.id.study_content_item_icon);
            StudyContentListBean.ColumnList item = (StudyContentListBean.ColumnList) getItem(position);
            View view_line = viewHolder.findViewById(R.id.hline);
            study_content_item_text.setText(item.column_title);
            // is_selected is compared as an object here; a null value leaves the icon's selected
            // state untouched.
            if (null != item.is_selected) {
                study_content_item_icon.setSelected(item.is_selected == 1);
            }
            if (position == 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
        }
    }

    private void makeTabView(String[] items, LinearLayout ll_activity_tabbar_content) {
        // Clearing the container on rebind keeps exactly one RadioGroup in it, the child that
        // initPageView later reads at index 0.
        if (ll_activity_tabbar_content.getChildCount() != 0) {
            ll_activity_tabbar_content.removeAllViews();
        }

        RadioGroup contentView = new RadioGroup(context);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setOrientation(RadioGroup.HORIZONTAL);
        contentView.setBackgroundResource(android.R.color.transparent);
        ll_activity_tabbar_content.addView(contentView);

        for (int i = 0; i < items.length; i++) {
            String title = items[i];
            RadioButton lin = new RadioButton(context);
            // The radio circle is hidden; instead, a bottom compound drawable 20dp wide, shifted
            // up by 20px, acts as the tab indicator.
            lin.setButtonDrawable(android.R.color.transparent);
            Drawable drawable = context.getResources().getDrawable(R.drawable.studycontent_indicator_select_bg);
            drawable.setBounds(0, -20
                    , ScreenUtil.dip2px(20), drawable.getMinimumHeight() - 20);

            lin.setCompoundDrawables(null, null, null, drawable);
            lin.setTextColor(context.getResources().getColor(R.color.studycontent_indicator_select_textcolor));
            // A lone tab spans the full screen width, while several tabs each take an equal share
            // of the current EX_TAB_MAX_SIZE.
            int width = items.length > 1 ? ScreenUtil.getScreenWidth(context) / EX_TAB_MAX_SIZE : ScreenUtil.getScreenWidth(context);
            lin.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, 17));
            lin.setTextSize(14);
            lin.setGravity(Gravity.CENTER);
            lin.setText(title);
            lin.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            lin.setTag(i);
            contentView.addView(lin);
        }
    }

    private void initPageView(LinearLayout linearLayout, RecyclerView item_recyclerView, String[] items,
                             ArrayList<StudyContentResourceListBean.SourceListX> resource_list) {

        // The old rows are removed and the new nested adapter is swapped in with recycled views
        // discarded, so stale items from another column do not reappear.
        if (item_recyclerView.getAdapter() != null) {

            item_recyclerView.removeAllViews();
        }

        // A new nested adapter is created for each bind, and the tab listener below works on this
        // instance.
        StudyContentRcyVpRcyAdapter studyContentRcyAdapter = new StudyContentRcyVpRcyAdapter();
        item_recyclerView.swapAdapter(studyContentRcyAdapter, true);

        // linearLayout.getChildAt(0) 取出其中的RadioGroup
        RadioGroup radioGroup0 = (RadioGroup) linearLayout.getChildAt(0);

        // On each tab change, the checked button gets the new list, a bold dark style and the
        // click handler, and every other button is reset to a normal grey style.
        radioGroup0.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
            // Tabs are built from the same source list, so the counts normally agree; if they
            // differ, the check is ignored and the list is not switched.
            if (items.length != resource_list.size()) {
                return;
            }
            for (int i = 0; i < items.length; i++) {

                if (radioGroup0.getChildAt(i) == button) {//找到为该页面的TAB
                    expHeadItem = i;
                    String type = "";
                    if (!TextUtils.isEmpty(studyContentRcyAdapter.getType())) {
                        type = studyContentRcyAdapter.getType();
                    }

                    studyContentRcyAdapter.setList(resource_list.get(i).resource_list);
                    studyContentRcyAdapter.setType(resource_list.get(i).type);
                    studyContentRcyAdapter.notifyDataSetChanged();
                    // The handler is installed again on each tab change and reads the adapter's
                    // type when the item is clicked, so it always follows the current tab.
                    studyContentRcyAdapter.setOnItemClickListener((view, position) -> {
                        String type1 = studyContentRcyAdapter.getType();
                        switch (type1) {
                            // Audio entries go out as a JSON string extra; the bean is serialized,
                            // parsed back into an AudioJumpBean and serialized again, and the
                            // flags reuse an existing activity instance on top of the stack.
                            case "GTAD":
                                List<StudyContentJumpBean> audioList = studyContentRcyAdapter.getList();
                                AudioJumpBean audioJumpBean = new AudioJumpBean();
                                audioJumpBean.unionid = audioList.get(position).unionid;
                                audioJumpBean.content_type = studyContentRcyAdapter.getType();
                                audioJumpBean.big_column = big_column_unionid;
                                audioJumpBean.min_column_id = min_column_unionid;
                                audioJumpBean.content_id = audioList.get(position).content_id;

                                ARouter.getInstance()
                                        .build("/course/BookScanResultMainActivity")
                                        .withString("san_result_for_web", GsonUtil.getInstance().objToJson(
                                                GsonUtil.getInstance().fromJson(GsonUtil.getInstance().objToJson(audioJumpBean), AudioJumpBean.class)))
                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .navigation();

                                break;
                            case "GTEB":
                                List<StudyContentJumpBean> list = studyContentRcyAdapter.getList();
                                EBookBean eBookBean = new EBookBean();
                                eBookBean.column_id = big_column_unionid;
                                eBookBean.min_column_id = min_column_unionid;
                                // download is parsed with Integer.valueOf, so it must hold a
                                // numeric string; null or non-digits throw NumberFormatException.
                                eBookBean.download = Integer.valueOf(list.get(position).download);
                                eBookBean.unionid = list.get(position).unionid;
                                eBookBean.content_id = list.get(position).content_id;
                                ARouter.getInstance()
                                        .build("/course/PdfScanActivity")
                                        .withSerializable("unionid_bean", eBookBean)
                                        .navigation();

                                break;
                            case "GTKD":
                                // Knowledge entries use the numeric column ids instead of the
                                // unionids used by the other branches.
                                StudyKnowListJumper.jumpKnowledgeListPage(Integer.toString(big_column_id), Integer.toString(min_column_id));
                                break;
                            case "GTTP":
                                List<StudyContentJumpBean> qalist = studyContentRcyAdapter.getList();
                                ARouter.getInstance()
                                        .build("/bookcommon/DsWebViewActivity")
                                        .withString("web_url_load_key", UrlConfig.urlAddValue("source_location", source, qalist.get(position).paper_h5_url))
                                        .navigation();
                                break;
                            default:
                                // Every unrecognized type is treated as video: the item must be a
                                // WebCallbackBean and the context must be an Activity, otherwise
                                // the casts throw.
                                WebCallbackBean bean = (WebCallbackBean) studyContentRcyAdapter.getList().get(position);
                                bean.setIsCentral(true);
                                bean.column_id = big_column_unionid;
                                bean.min_column_id = min_column_unionid;
                                VideoPlayEnterUtil.getInstance.enterVipVideoActivity(bean, (Activity) context, true);
                                break;
                        }
                    });

                    // Posting defers the measurement until after the new list has been laid out.
                    item_recyclerView.post(() -> expHeight = item_recyclerView.getMeasuredHeight());

                    RadioButton button1 = (RadioButton) radioGroup0.getChildAt(i);
                    button1.setTextColor(context.getResources().getColor(R.color.common_color_333333));
                    //设置字体粗细
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        button1.setTextAppearance(R.style.text_bold);
                    }
                } else {
                    RadioButton button2 = (RadioButton) radioGroup0.getChildAt(i);
                    button2.setTextColor(context.getResources().getColor(R.color.common_color_666666));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        button2.setTextAppearance(R.style.text_normal);
                    }
                }
            }

        });

        /*记录列表高度*/
        item_recyclerView.post(() -> expHeight = item_recyclerView.getMeasuredHeight());

        // Clamps a saved index that no longer fits; e.g. expHeadItem 5 with 3 tabs checks tab 0.
        if (expHeadItem >= items.length) {
            expHeadItem = 0;
        }
        // RadioGroup gives each added button a generated id, and because the group is new and
        // nothing is checked yet, this check fires the listener above, which loads the initial
        // tab's list.
        radioGroup0.check(radioGroup0.getChildAt(expHeadItem).getId());
    }

    /**
     * E.g. a measured list of 600px plus a 45dp tab bar at density 3 (135px) returns 735px; with a
     * single tab, only the 600px is returned.
     */
    public int getExpHeight() {
        return expHeight + titleHeight;
    }

    public String getBig_column_unionid() {
        return big_column_unionid;
    }

    public void setBig_column_unionid(String big_column_unionid) {
        this.big_column_unionid = big_column_unionid;
    }

    public String getMin_column_unionid() {
        return min_column_unionid;
    }

    public void setMin_column_unionid(String min_column_unionid) {
        this.min_column_unionid = min_column_unionid;
    }

    /**
     * Selects which tab a panel checks on its next bind; out-of-range values fall back to 0 in
     * initPageView.
     */
    public void setExpHeadItem(int expHeadItem) {
        this.expHeadItem = expHeadItem;
    }

    public int getMin_column_id() {
        return min_column_id;
    }

    /**
     * Read when a knowledge item is clicked, so it must be set before the user taps.
     */
    public void setMin_column_id(int min_column_id) {
        this.min_column_id = min_column_id;
    }

    public int getBig_column_id() {
        return big_column_id;
    }

    public void setBig_column_id(int big_column_id) {
        this.big_column_id = big_column_id;
    }

    public void setTrackValue(String skuName, String skuGrade, String skuSubject, String skuTerm, String chapterId) {
        this.skuName = skuName;
        this.skuGrade = skuGrade;
        this.skuSubject = skuSubject;
        this.skuTerm = skuTerm;
        this.skuChapterId = chapterId;
    }
}

/*
 * Renders a special-topic course card in the template list. onCreateView inflates the card and
 * sizes its margins and padding for pad or phone. onBindData fills the header and builds one
 * ViewPager2 page per item-list entry. onCreateView must run first, because it assigns the view
 * fields that onBindData writes to. The bound entity is kept in a field that the header click
 * listener and the page-change callback read only when they fire, so they act on whichever card
 * was bound last. Page selection and view attachment report bury events through XrsBury.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.specialtopic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.HeaderMsg;
import com.evrirex.ui.widget.FilterViewItem;
import com.evrirex.ui.widget.PagerSlidingYabStripV2ForVP2;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicCourseController extends TemplateController<SpecialTopicCourseEntity> {

    /**
     * Factory handed to the template system; it ignores the lifecycle owner and builds a
     * controller from the context alone.
     */
    public static Factory FACTORY = new Factory<SpecialTopicCourseController>() {
        @Override
        public SpecialTopicCourseController get(Context context, LifecycleOwner lifecycle) {
            return new SpecialTopicCourseController(context);
        }
    };

    private SpecialTopicCourseEntity entity;
    private TextView subTitleView;
    private ImageView ivRightArrow;
    private PagerSlidingYabStripV2ForVP2 pageIndicator;
    private ViewPager2 vpCourseList;

    /**
     * Replaced with a new adapter on every bind that has items.
     */
    private SpecialTopicListPagerAdapter adapter;

    public SpecialTopicCourseController(Context context) {
        super(context);
    }

    public SpecialTopicCourseController(Context context, boolean isSubject) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {

        final View view = LayoutInflater.from(context).inflate(R.layout.content_template_special_topic_course, parent, false);
        LinearLayout llParentLayout = view.findViewById(R.id.ll_parent_layout);
        subTitleView = view.findViewById(R.id.subTitleView);
        ivRightArrow = view.findViewById(R.id.iv_right_arrow);
        pageIndicator = view.findViewById(R.id.page_indicator);
        pageIndicator.setTabLeftMargin(0);
        pageIndicator.setTabRightMargin(24);
        vpCourseList = view.findViewById(R.id.vp_course_list);

        // Phone gets 12dp side and bottom margins; pad gets 24dp sides and a 16dp bottom. All
        // values are converted to pixels before use.
        int leftAndRightMargin = 12;
        if (XesDeviceInfoUtils.isPad(context)) {
            leftAndRightMargin = 24;
        }
        leftAndRightMargin = XesDensityUtils.dp2px(leftAndRightMargin); //头部两边留的空间
        int bottomMargin = 12;
        if (XesDeviceInfoUtils.isPad(context)) {
            bottomMargin = 16;
        }
        bottomMargin = XesDensityUtils.dp2px(bottomMargin);
        // Margins are applied only when the inflated layout already carries layout params;
        // otherwise they are left unchanged.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llParentLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(leftAndRightMargin, 0, leftAndRightMargin, bottomMargin);
            llParentLayout.setLayoutParams(layoutParams);
        }

        // Horizontal padding is 12dp on phone and 16dp on pad; top and bottom padding is 16dp on
        // both.
        int padding = 12;
        if (XesDeviceInfoUtils.isPad(context)) {
            padding = 16;
        }
        padding = XesDensityUtils.dp2px(padding);
        llParentLayout.setPadding(padding, XesDensityUtils.dp2px(16), padding, XesDensityUtils.dp2px(16));
        return view;
    }

    /**
     * A null entity returns early and leaves the previous content on screen. tempEntity must be a
     * SpecialTopicCourseEntity, because it is cast without a type check.
     */
    public void onBindData(View view, TemplateEntity tempEntity, final int position, boolean isGroupLast) {


        if (tempEntity == null) {
            return;
        }
        entity = (SpecialTopicCourseEntity) tempEntity;
        if (entity.getHeaderMsg() != null) {
            if (!TextUtils.isEmpty(entity.getHeaderMsg().getTitle())) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(entity.getHeaderMsg().getTitle());
            } else {
                subTitleView.setVisibility(View.GONE);
            }
            // The arrow image URL only sets the icon; whether the arrow is shown and clickable
            // depends on the jump URL below.
            if (!TextUtils.isEmpty(entity.getHeaderMsg().getMoreArrow())) {
                ImageLoader.with(mContext).load(entity.getHeaderMsg().getMoreArrow()).into(ivRightArrow);
            }

            if (!TextUtils.isEmpty(entity.getHeaderMsg().getJumpUrl())) {
                ivRightArrow.setVisibility(View.VISIBLE);
                // The listener reads the entity field at click time, not when it is set. mContext
                // must be an Activity for the cast in the jumpScheme call.
                ivRightArrow.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        TemplateUtil.jumpScheme((Activity) mContext, entity.getHeaderMsg().getJumpUrl());
                        SectionBuryHelper.click(entity.getHeaderMsg());
                    }
                });
            } else {
                ivRightArrow.setVisibility(View.GONE);
            }

        } else {
            subTitleView.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
        }

        List<SpecialTopicCourseEntity.ItemListBean> itemList = entity.getItemList();
        if (XesEmptyUtils.isNotEmpty(itemList)) {
            vpCourseList.setVisibility(View.VISIBLE);
            vpCourseList.setUserInputEnabled(true);
            // Installs the factory that creates SpecialTopFilterViewItem tabs; it runs on every
            // bind with items, ahead of setTitleList.
            initPagerIndicator();

            // 收集各页标题
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < itemList.size(); i++) {
                SpecialTopicCourseEntity.ItemMsgBean itemMsg = itemList.get(i).getItemMsg();
                list.add(itemMsg.getTitle());

                /*取六条数据*/
                List<SpecialTopicCourseEntity.ItemDataListBean> listBeans = new ArrayList<>();
                // Keeps at most six entries per page. With 9 entries, reaching j = 6 replaces the
                // list with the first six. With 4 entries the loop ends without calling setList,
                // so the list is left as it is. The entity itself is changed, so binding the same
                // entity again finds six entries and changes nothing.
                for (int j = 0; j < itemMsg.getList().size(); j++) {
                    if (j >= 6) {
                        itemMsg.setList(listBeans);
                        break;
                    }
                    listBeans.add(itemMsg.getList().get(j));
                }
            }

            adapter = new SpecialTopicListPagerAdapter(mContext, itemList);
            vpCourseList.setAdapter(adapter);
            // With a single page the strip is hidden and never bound to the pager, but the pager
            // still shows that page.
            if (list.size() > 1) {
                pageIndicator.setVisibility(View.VISIBLE);
                pageIndicator.setTabType(2);
                pageIndicator.setTitleList(list);
                setPagerSlidingTabStrip();
            } else {
                pageIndicator.setVisibility(View.GONE);
            }
        } else {
            vpCourseList.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Every tab position gets a new SpecialTopFilterViewItem.
     */
    private void initPagerIndicator() {
        pageIndicator.setTabPagerListener(new PagerSlidingYabStripV2ForVP2.TabPagerListener() {
            @Override
            public FilterViewItem getTabItemView(int position) {
                return new SpecialTopFilterViewItem(mContext);
            }
        });
    }

    private void setPagerSlidingTabStrip() {
        pageIndicator.setViewPager(vpCourseList);
        pageIndicator.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // On each page selection, a click event is reported with that entry's click id and
                // public parameter. Any exception, such as a position beyond the current item
                // list, is caught and printed, so paging keeps working.
                super.onPageSelected(position);
                try {
                    String clickId = entity.getItemList().get(position).getClickId();
                    XrsBury.clickBury4id(clickId, GSONUtil.GsonString(entity.getItemList().get(position).getPublicParameter()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Each rebind starts the pager on the first page.
        vpCourseList.setCurrentItem(0);
    }

    /**
     * Template entry point; it delegates to the four-argument overload with isGroupLast set to
     * false.
     */
    @Override
    public void onBindData(View view, SpecialTopicCourseEntity entity, int position) {
        onBindData(view, entity, position, false);
    }

    @Override
    public void onViewAttachedToWindow(SpecialTopicCourseEntity courseCardEntity, int pos, int instance) {
        super.onViewAttachedToWindow(courseCardEntity, pos, instance);

        // The card's show event is reported only when it has a show id. Neither this event nor the
        // header show event is sent when instance is 3.
        if (courseCardEntity.getShowId() != null) {
            if (instance != 3) {
                XrsBury.showBury4id(courseCardEntity.getShowId(), GSONUtil.GsonString(courseCardEntity.getShowParameter()));
            }
        }

        if (instance != 3) {
            if (courseCardEntity.getHeaderMsg() != null) {
                HeaderMsg headerMsg = courseCardEntity.getHeaderMsg();
                XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
            }
        }
    }

}

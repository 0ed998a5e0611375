/*
 * A horizontal bar of tabs plus two dropdown filter headers, subject and course status, that share
 * one PopupWindow holding a single FilterCourseView list. updateTags builds and reconciles the
 * tabs from config tags. A tab click only reports the tab's index through
 * FilterCallBack.onSwitchTab; the selection itself changes only when switchTab(response, position)
 * is called, which also reloads both filter lists. Opening a header passes status 0 (subject) or 1
 * (status) to the popup list, and a picked row is resolved against the list for that status. The
 * chosen card id is then sent to onFilterItemClick and kept as the header's tag.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.filterview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyConfigEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.BaseFilterView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.FilterCourseView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCenterFilterView extends LinearLayout {
    private TextView mTvSubjectFilter;
    private TextView mTvStatusFilter;
    /**
     * The one list view inside the popup, reused for both filters; its status value records which
     * filter it currently shows.
     */
    private FilterCourseView mFilterPopView;
    private PopupWindow popWindow;
    /**
     * Default status header text, shown when no card is chosen or the chosen card's id is "0".
     */
    public final static String COURSE_STATUS_NAME = "状态";
    private Animation mAnimSlideInTop;
    private Animation mAnimSlideOutTop;
    private FilterCallBack mFilterCallBack;
    /**
     * Default subject header text; updateTags may replace it, and the new text is used from the
     * next header update on.
     */
    public String subjectName = "科目";
    private LinearLayout tabView;
    /**
     * The selected tab; only setCurrentItem changes it, and it clears the previous tab's selected
     * state first.
     */
    private FilterViewItem currentItem;
    /**
     * Tabs in the same order as the children of tabView; the add and remove helpers change both
     * together so an index means the same tab in each.
     */
    private List<FilterViewItem> mListTab = new ArrayList<>();
    private View mView;
    public StudyCenterFilterView(Context context) {
        this(context, null);
    }

    public StudyCenterFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyCenterFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because initClick sets listeners on the header TextViews found
        // there. Field initializers such as mListener and the card lists have already run by this
        // point, since Java runs them right after super returns.
        initView();
        initClick();
    }
    public void initView(){
         // Inflating with this as root attaches the layout's children to this LinearLayout and
         // returns this, so mView is this view.
         mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_study_filter_view_v2, this);
        HorizontalScrollView hsl_tab = mView.findViewById(R.id.hsl_tab);
        // The listener only logs scroll positions.
        hsl_tab.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("tata","onScrollChange: scrollx= "+scrollX+" , oldScrollX = "+oldScrollX);
            }
        });
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tabView = mView.findViewById(R.id.ll_study_center_item);
        mTvSubjectFilter = mView.findViewById(R.id.tv_subject_filter);
        mTvStatusFilter = mView.findViewById(R.id.tv_course_status);
        // Creates mFilterPopView, which initListener then uses, so this order is required.
        initFilterPopView();
        initAnimation();;
        initListener();
    }
    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // Runs only when the view is inflated from XML; it replaces any layout params with
        // AppBarLayout params of full width and a fixed height taken from a dimension resource.
        AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.MATCH_PARENT);
        lp.height = getResources().getDimensionPixelSize(R.dimen.study_center_dp_48);
        setLayoutParams(lp);
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        mAnimSlideInTop = AnimationUtils.loadAnimation(getContext(), com.evrirex.parentsmeeting.base.R.anim.anim_slide_in_top_blur);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(getContext(), com.evrirex.parentsmeeting.base.R.anim.anim_slide_out_top_blur);
    }

    /**
     * 点击事件
     */
    public void initClick(){
        mTvSubjectFilter.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Opens the popup with status 0 and the subject cards; with an empty list nothing
                // opens, but the click is still logged.
                showFilterPopView(0, getSubjects());
                // This local shadows the field and holds the same value; logging is skipped when
                // no tab is selected.
                FilterViewItem currentItem = getCurrentItem();
                if(currentItem!=null){
                    BuryUtil.click(R.string.click_03_92_007,"学科",currentItem.getType());
                    Map<String,String> map = new HashMap<>();
                    map.put("stuid",UserBll.getInstance().getMyUserInfoEntity().getStuId());
                    map.put("gradeid",UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                    map.put("studytab",currentItem.getType());
                    XrsBury.clickBury4id("click_Z22Ir2rI",map);
                }
            }
        });

        mTvStatusFilter.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showFilterPopView(1, getCourseStatus());
                FilterViewItem currentItem = getCurrentItem();
                if(currentItem!=null){
                    BuryUtil.click(R.string.click_03_92_009,"状态",currentItem.getType());

                    Map<String,String> map = new HashMap<>();
                    map.put("stuid",UserBll.getInstance().getMyUserInfoEntity().getStuId());
                    map.put("gradeid",UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                    map.put("studytab",currentItem.getType());
                    XrsBury.clickBury4id("click_E7PO2Upf",map);
                }
            }
        });
    }

    /**
     * 初始化弹出框筛选
     */
    private void initFilterPopView() {
        // Inflated with no parent so the view can serve as the popup's content.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.view_pop_filter_course_v2, null);
        mFilterPopView = popView.findViewById(R.id.flv_container);
        View viewHeader = popView.findViewById(R.id.view_header);
        View viewEmpty = popView.findViewById(R.id.view_empty);
        // A tap on the header strip or on the empty area closes the popup.
        viewHeader.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hideFilterPopView();
            }
        });
        viewEmpty.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hideFilterPopView();
            }
        });
        initPopWindow(popView);
        mFilterPopView.setSupportPad(true);
    }

    /**
     * PopWindow
     *
     * @param popView 弹窗view
     */
    private void initPopWindow(View popView) {
        popWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT) {
            @Override
            public boolean isAttachedInDecor() {
                return super.isAttachedInDecor();
            }
        };
        // Restores each header's icon and colour from its tag, which setFilterHeader sets to the
        // chosen card id, so the highlight added by showFilterPopView is undone.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any exception here is ignored so that the re-enable step below still runs.
                try {
                    setFilterIcon((String) mTvSubjectFilter.getTag(), mTvSubjectFilter);
                    setFilterIcon((String) mTvStatusFilter.getTag(), mTvStatusFilter);
                } catch (Exception e) {
                }
                // The header disabled by showFilterPopView becomes tappable again 400 ms after
                // dismissal; until then it cannot reopen the popup.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvSubjectFilter.setEnabled(true);
                        mTvStatusFilter.setEnabled(true);
                    }
                }, 400);
            }
        });
        popWindow.setAnimationStyle(R.style.study_center_popupAnimation);
        // Outside-touchable together with a background drawable lets a touch outside the window
        // dismiss it, which triggers the dismiss listener above.
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mFilterPopView.setFilterClickListener(new BaseFilterView.OnItemClickListener() {
            @Override
            public void onFilterClick(int position) {
                // The popup is closed first; the status read below is still kept by mFilterPopView
                // after the dismissal.
                hideFilterPopView();
                if (mFilterPopView == null) {
                    return;
                }
                List<Card> filterList = new ArrayList<>();
                String name = "";
                TextView header = null;
                // Status was set by showFilterPopView: 0 resolves against subjects, 1 against
                // course status, and any other value leaves the list empty so nothing happens.
                int status = mFilterPopView.getStatus();
                switch (status) {
                    case 0: {
                        filterList = getSubjects();
                        name = subjectName;
                        header = mTvSubjectFilter;
                    }
                    break;
                    case 1: {
                        filterList = getCourseStatus();
                        name = COURSE_STATUS_NAME;
                        header = mTvStatusFilter;
                    }
                    break;
                    default:
                        break;
                }
                // Out-of-range positions are ignored; for example, position 2 with two cards fails
                // the size check.
                if (position >= 0 && XesEmptyUtils.isNotEmpty(filterList) && position < filterList.size()) {
                    Card card = filterList.get(position);
                    // Picking the card that is already marked as chosen does nothing; the card
                    // flags themselves change only when new data arrives through setData.
                    if (card != null && !card.isClick()) {
                        // For example, picking the card with id "3" in the status list calls
                        // onFilterItemClick(1, "3").
                        if (getFilterCallBack() != null) {
                            getFilterCallBack().onFilterItemClick(status, card.getId());
                        }
                        setFilterHeader(card, name, header);
                        FilterViewItem currentItem = getCurrentItem();
                        if(currentItem==null){
                            return;
                        }
                        if (status == 0) {
                            BuryUtil.click(R.string.click_03_92_008,card.getName(),currentItem.getType(),card.getId());
                        } else if (status == 1) {
                            BuryUtil.click(R.string.click_03_92_010,card.getName(),currentItem.getType(),card.getId());
                        }
                    }
                }
            }
        });
    }

    public FilterViewItem getCurrentItem() {
        return currentItem;
    }

    private void setCurrentItem(FilterViewItem item) {
        // Callers pass a non-null item; the previous tab is deselected so only one tab shows as
        // selected.
        if(getCurrentItem()!=null)
            getCurrentItem().setSelected(false);
        currentItem = item;
        currentItem.setSelected(true);
    }
    public boolean isQualityTab(){
        // True only when the selected tab's type is the string "5".
        if(currentItem!=null&&"5".equals(currentItem.getType())){
            return true;
        }
        return false;
    }
    public void setData(StudyCenterResponse response, int pos) {
        // A null response hides both headers, because the update methods treat null like an empty
        // list.
        if(response == null){
            updateFilterSubject(null);
            updateFilterCourseStatus(null);
            return;
        }
        updateFilterSubject(response.getSubjects());
        updateFilterCourseStatus(response.getCouStatus());
    }

    /**
     * 更新科目筛选器
     */
    private void updateFilterSubject(List<Card> subjects) {
        // A null list is stored as is; the getters replace it with an empty list when they are
        // next read.
        mSubject = subjects;
        if (!XesEmptyUtils.isEmpty(mSubject)) {
            //查找选中item
            Card checkCard = null;
            // The first card flagged as clicked becomes the header value; with none, checkCard
            // stays null and the default name is shown.
            for (Card card : mSubject) {
                if (card != null && card.isClick()) {
                    checkCard = card;
                    break;
                }
            }
            setFilterHeader(checkCard, subjectName, mTvSubjectFilter);
            mTvSubjectFilter.setVisibility(View.VISIBLE);
            // A show event is logged on every update that has subject cards.
            BuryUtil.show(R.string.show_03_92_007,"","", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        } else {
            mTvSubjectFilter.setVisibility(View.GONE);
        }
    }

    /**
     * 更新课程状态筛选器
     */
    private void updateFilterCourseStatus(List<Card> couStatus) {
        // Same flow as the subject filter, using the fixed status name.
        mCourseStatus = couStatus;
        if (!XesEmptyUtils.isEmpty(mCourseStatus)) {
            //查找选中item
            Card checkCard = null;
            for (Card card : mCourseStatus) {
                if (card != null && card.isClick()) {
                    checkCard = card;
                    break;
                }
            }
            setFilterHeader(checkCard, COURSE_STATUS_NAME, mTvStatusFilter);
            mTvStatusFilter.setVisibility(View.VISIBLE);
            BuryUtil.show(R.string.show_03_92_009,UserBll.getInstance().getMyUserInfoEntity().getGradeCode(),"","");
        } else {
            mTvStatusFilter.setVisibility(View.GONE);
        }
    }

    private List<Card> mSubject = new ArrayList<>();
    private List<Card> mCourseStatus = new ArrayList<>();

    /**
     * Never returns null, so callers such as the popup click handler can index into the result
     * directly.
     */
    public List<Card> getSubjects() {
        if (mSubject == null) {
            mSubject = new ArrayList<>();
        }
        return mSubject;
    }

    public List<Card> getCourseStatus() {
        if (mCourseStatus == null) {
            mCourseStatus = new ArrayList<>();
        }
        return mCourseStatus;
    }

    /**
     * 显示popWindow列表
     *
     * @param tabStatus 状态
     * @param list      列表
     */
    private void showFilterPopView(int tabStatus, List<Card> list) {
        // With no cards or no popup, nothing opens and the header stays enabled.
        if (XesEmptyUtils.isEmpty(list) || popWindow == null) {
            return;
        }
        mFilterPopView.setData(tabStatus, list);
        // The popup is anchored below this whole bar, not below the tapped header.
        popWindow.showAsDropDown(this, 0, 0);
        mFilterPopView.startAnimation(mAnimSlideInTop);
        switch (tabStatus) {
            case 0: {
                // The opened header gets the highlight colour and the retract icon and is disabled
                // until the dismiss listener re-enables it.
                mTvSubjectFilter.setTextColor(UIUtil.getColor(R.color.studycenter_color_eb002a));
                mTvSubjectFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.subject_selection_retract_icon, 0);
                mTvSubjectFilter.setEnabled(false);
            }
            break;
            case 1: {
                mTvStatusFilter.setTextColor(UIUtil.getColor(R.color.studycenter_color_eb002a));
                mTvStatusFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.subject_selection_retract_icon, 0);
                mTvStatusFilter.setEnabled(false);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 隐藏popWindow
     */
    private void hideFilterPopView() {
        // The slide-out animation starts only if the popup is actually showing.
        if (popWindow != null && popWindow.isShowing()) {
            mFilterPopView.startAnimation(mAnimSlideOutTop);
            popWindow.dismiss();
        }
    }

    /**
     * 设置筛选值
     *
     * @param checkCard 选中的item
     * @param name      值
     * @param header    显示View
     */
    private static void setFilterHeader(Card checkCard, String name, TextView header) {
        if (header != null) {
            // For example, a card with id "0" shows the default name such as "科目", while a card
            // with id "7" named "数学" shows "数学".
            header.setText((checkCard == null || "0".equals(checkCard.getId())) ? name : checkCard.getName());
            if (checkCard == null) {
                // An empty tag makes the dismiss listener restore the unselected look.
                header.setTag("");
                setFilterIcon(null, header);
            } else {
                header.setTag(checkCard.getId());
                setFilterIcon(checkCard.getId(), header);
            }
        }
    }

    /**
     * 设置筛选icon
     *
     * @param id     id
     * @param header 显示view
     */
    private static void setFilterIcon(String id, TextView header) {
        if (header == null) {
            return;
        }
        // An empty id or "0" means no choice: unchecked icon and dark text. Any other id gets the
        // highlight colour and the open icon.
        if (TextUtils.isEmpty(id) || "0".equals(id)) {
            header.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.subject_unchecked_open_icon, 0);
            header.setTextColor(UIUtil.getColor(R.color.COLOR_212831));
        } else {
            header.setTextColor(UIUtil.getColor(R.color.studycenter_color_eb002a));
            header.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.subject_selection_open_icon, 0);
        }
    }


    /**
     * tabPos is the popup status (0 subject, 1 status) and subId is the chosen card id;
     * onSwitchTab receives an index into getListTab.
     */
    public interface FilterCallBack {
        void onFilterItemClick(int tabPos, String subId);

        void onSwitchTab(int pos);

    }

    public FilterCallBack getFilterCallBack() {
        return mFilterCallBack;
    }

    public void setFilterCallBack(FilterCallBack mFilterCallBack) {
        this.mFilterCallBack = mFilterCallBack;
    }

    /**
     * 根据type值查找pos
     *
     * @param type type值
     */
    private int findTabIndexByType(String type) {
        // Returns the index of the first tab with an equal type, or -1 for an empty type or no
        // match.
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        int i = -1;
        for (FilterViewItem item : getListTab()) {
            i++;
            if (type.equals(item.getType())) {

                return i;
            }
        }
        return -1;
    }

    /**
     * tab切换
     *
     * @param typeTab type
     */
    private void switchTab(String typeTab) {
        int pos = findTabIndexByType(typeTab);
        if (pos == -1 || pos >= getListTab().size()) {
            return;
        }
        FilterViewItem item = getListTab().get(pos);
        // Tapping the tab that is already selected does nothing; otherwise the callback is only
        // notified, and selection waits for switchTab(response, position).
        if (item == null || getCurrentItem() == item) {
            return;
        }
        if (getFilterCallBack() != null) {
            getFilterCallBack().onSwitchTab(pos);
        }
    }

    public FilterViewItem getTabItem(int pos) {
        // Returns null when the list is empty or pos is past the last index.
        if (!getListTab().isEmpty() && pos <= getListTab().size() - 1) {
            return getListTab().get(pos);
        }
        return null;
    }
    public void switchTab(StudyCenterResponse response, int position) {
        // Filter data is refreshed even when position is out of range or already the current tab.
        setData(response, position);
        if (getListTab().size() <= position) {
            return;
        }
        FilterViewItem item = getListTab().get(position);
        if (item == null || getCurrentItem() == item) {
            return;
        }
        setCurrentItem(item);
    }
    public void reInitTab(){
        // getListTab never returns null, so this check matters only for tabView; both the list and
        // the container are emptied together.
        if(getListTab()!=null&&tabView!=null){
            getListTab().clear();
            tabView.removeAllViews();
        }

    }

    /**
     * 添加tab
     * @param pos position
     * @param item item
     */
    private void addListTab(int pos, FilterViewItem item) {
        if (item == null) {
            return;
        }
        // Every tab shares mListener; pos must lie between 0 and the list size, or List.add throws
        // IndexOutOfBoundsException.
        item.setOnUnDoubleClickListener(mListener);
        getListTab().add(pos, item);
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -1);
        lp.gravity = Gravity.CENTER_VERTICAL;
        tabView.addView(item, pos, lp);
    }

    private void removeListTab(FilterViewItem item) {
        if (item == null) {
            return;
        }
        getListTab().remove(item);
        tabView.removeView(item);
    }

    /**
     * 删除tab
     * @param list list
     */
    private void removeListTab(List<FilterViewItem> list) {
        if (XesEmptyUtils.isEmpty(list)) {
            return;
        }
        // Each item is removed from both the list and the container so their indices stay aligned.
        for(FilterViewItem item:list){
            getListTab().remove(item);
            tabView.removeView(item);
        }
    }

    public List<FilterViewItem> getListTab() {
        if (mListTab == null) {
            mListTab = new ArrayList<>();
        }
        return mListTab;
    }

    /**
     * 点击事件回调
     */
    private OnUnDoubleClickListener mListener = new OnUnDoubleClickListener(0) {
        @Override
        public void onUnDoubleClick(View v) {
            // A tap on the selected tab is ignored; other tabs go through switchTab(type), which
            // only notifies the callback.
            if (v instanceof FilterViewItem) {
                if (currentItem == v) {
                    return;
                }
                String type = ((FilterViewItem) v).getType();
                switchTab(type);
            }
        }
    };

    /**
     * item must be non-null. Existing tabs are reconciled with the config tags by type. For
     * example, with tabs [A,B,C], B selected, and tags [A,D,C]: A and C are renamed and kept, B is
     * removed, D is inserted at index 1 giving [A,D,C], and because the removed B was selected, A
     * becomes selected.
     */
    public void updateTags(StudyConfigEntity item, int currentPosition) {
        //更新学科name
        String subjectFilterName = item.getSubjectFilterName();
        if(!TextUtils.isEmpty(subjectFilterName)){
            subjectName = subjectFilterName;
        }
        List<StudyCenterResponse.Tag> tags = item.getTags();
        // With no tags, only the subject name changes and the tabs stay as they are.
        if (XesEmptyUtils.isEmpty(tags)) {
            return;
        }
        Map<String, StudyCenterResponse.Tag> map = new HashMap<>();
        for (StudyCenterResponse.Tag tag : tags) {
            if (tag != null) {
                // With duplicate types, the later tag replaces the earlier one in the map.
                map.put(tag.getType(), tag);
            }
        }
        List<FilterViewItem> removeList = new ArrayList<>();
        boolean hasSelectd = false;
        for (FilterViewItem itemTab : getListTab()) {
            if (itemTab == null) {
                continue;
            }
            // Tabs with an empty type are kept; if no tag matches them, the rename fails and the
            // exception is swallowed, leaving the name unchanged.
            if (!TextUtils.isEmpty(itemTab.getType()) && !map.containsKey(itemTab.getType())) {
                removeList.add(itemTab);
                if(!hasSelectd&&getCurrentItem()!=null){
                    hasSelectd = itemTab.getType().equals(getCurrentItem().getType());
                }
            } else {
                try {
                    itemTab.setItemName(map.get(itemTab.getType()).getName());
                } catch (Exception e) {
                }
                // Removing matched types leaves in the map only the types that still need new
                // tabs.
                map.remove(itemTab.getType());
            }
        }
        removeListTab(removeList);
        // New tabs are inserted at their index in the tags list; removing each type once it is
        // added ensures a duplicate type adds only one tab.
        for (int i = 0; i < tags.size(); i++) {
            StudyCenterResponse.Tag tag = tags.get(i);
            if (map.containsKey(tag.getType())) {
                addListTab(i, new FilterViewItem(getContext()).setData(tag));
                map.remove(tag.getType());
            }
        }

        // If the selected tab was removed, the first tab is selected; otherwise currentPosition is
        // used when it is in range, and an out-of-range value leaves the selection untouched.
        if (hasSelectd) {
            if (getListTab().size() > 0) {
                setCurrentItem(getListTab().get(0));
            }
        } else {
            if (currentPosition >= 0 && currentPosition < getListTab().size()) {
                setCurrentItem(getListTab().get(currentPosition));
            }
        }
    }
}

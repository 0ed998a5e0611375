/*
 * Builds a row of equally weighted tabs from a list of TeacherDetailTabEntity, each showing the
 * entity name and a marker icon. A click or setCurrentTab goes to setCurrentUi, which restores the
 * previous tab's colour and hidden marker, highlights the new tab and notifies TabLayoutCallback.
 * Each item carries its entity as its tag and is a key in mViewCache for its text and icon views.
 * setTypeInfos must be called before any selection, because it creates those views and the cache.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeacherDetailTablayout extends LinearLayout implements View.OnClickListener {
    private List<TeacherDetailTabEntity> mTypeInfos;
    private Context mContext;
    private LinearLayout mContentLayout;
    private View mBottomLine;
    private View mCurrentView;
    private Map<LinearLayout, ItemViewRoom> mViewCache = new HashMap<>();
    private TabLayoutCallback mTabCallback;

    public TeacherDetailTablayout(Context context) {
        super(context);

        init(context);
    }

    public TeacherDetailTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TeacherDetailTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_teacher_detail_tab, this, true);
        mContentLayout = findViewById(R.id.teacher_detail_tab_content_ll);
        mBottomLine =findViewById(R.id.teacher_detail_tab_bottom_line);

        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * The raw List goes into the typed field. Elements that are not TeacherDetailTabEntity fail
     * with ClassCastException in addTabViews' loop, and a null list fails there too.
     */
    public void setTypeInfos(List typeInfos) {
        this.mTypeInfos = typeInfos;
        addTabViews();
    }

    public void showBottomLine(boolean isShow){
        mBottomLine.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Rebuilding drops the current selection. No tab is highlighted and no callback fires until
     * one is selected.
     */
    private void addTabViews(){
        mContentLayout.removeAllViews();
        mViewCache = new HashMap<>();
        mCurrentView = null;
        for (TeacherDetailTabEntity typeInfo : mTypeInfos) {
            LinearLayout l = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_teacher_detail_tab, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Every item gets weight 1, so the items share the row's width evenly.
            lp.weight = 1;

            //文字
            TextView tv = l.findViewById(R.id.teacher_detail_tab_tv);
            tv.setText(typeInfo.getName());

            l.setLayoutParams(lp);
            //小三角
            ImageView iv = l.findViewById(R.id.teacher_detail_tab_iv);
            iv.setVisibility(View.INVISIBLE);
            //添加tag
            l.setTag(typeInfo);
            //Map cache
            mViewCache.put(l, new ItemViewRoom(tv, iv));
            l.setOnClickListener(this);

            //添加到本父布局
            mContentLayout.addView(l);
        }
    }

    @Override
    public void onClick(View v) {
        setCurrentUi(v);
    }

    /**
     * Returns 0 when nothing is selected, which cannot be told apart from a tab whose type is 0.
     */
    public int getCurrentTabType(){
        if(mCurrentView != null ){
            return ((TeacherDetailTabEntity)mCurrentView.getTag()).getType();
        }
        return 0;
    }

    /**
     * Compares the entity with each item's tag using equals. HashMap key order is unspecified, and
     * the first match wins; with no match, the selection stays as it is.
     */
    public void setCurrentTab(TeacherDetailTabEntity tabEntity) {
        if (mViewCache != null) {
            if (tabEntity != null) {
                Set<LinearLayout> linearLayouts = mViewCache.keySet();
                for (LinearLayout l : linearLayouts) {
                    if (tabEntity.equals((TeacherDetailTabEntity) l.getTag())) {
                        setCurrentUi(l);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The callback fires even when the tab that is already selected is chosen again.
     */
    private void setCurrentUi(View v) {
        Object tag = v.getTag();
        if (tag != null) {
            //设置当前，就能通知外面获取数据，或者刷新
            TeacherDetailTabEntity tabEntity = (TeacherDetailTabEntity) tag;
            //上次选中
            if (mCurrentView != null) {
                ItemViewRoom itemViewRoom1 = mViewCache.get(mCurrentView);
                if (itemViewRoom1 != null) {
                    itemViewRoom1.iv.setVisibility(View.INVISIBLE);
                    // The previous tab goes back to the unselected text colour and hidden marker.
                    itemViewRoom1.tv.setTextColor(Color.parseColor("#1F2832"));
                }
            }
            //这次选中
            mCurrentView = v;
            ItemViewRoom itemViewRoom = mViewCache.get(v);
            //小三角
            itemViewRoom.iv.setVisibility(View.VISIBLE);
            //文字颜色
            itemViewRoom.tv.setTextColor(Color.parseColor("#FF4D45"));

            if(mTabCallback != null){
                mTabCallback.onSelected(tabEntity);
            }
        }
    }

    public void setTabCallback(TabLayoutCallback callback){
        this.mTabCallback = callback;
    }

    public interface TabLayoutCallback{
        void onSelected(TeacherDetailTabEntity tabEntity);
    }

    /**
     * Pairs an item's label and marker so selection changes need no view lookups.
     */
    public class ItemViewRoom {
        public TextView tv;
        public ImageView iv;

        public ItemViewRoom(TextView tv, ImageView iv) {
            this.tv = tv;
            this.iv = iv;
        }
    }
}

/*
 * Drop-down filter menu: a tappable title row that opens a PopupWindow listing Card choices
 * beneath it and tracks the id of the chosen card. The constructor builds the parts in a fixed
 * order: first the title row, then the popup layout and BaseFilterView chosen by the subclass,
 * then the animations and the PopupWindow that wraps that layout. A title tap toggles the popup
 * unless the listener claims it. An item tap closes the popup, records the card id and reports
 * whether that card was already chosen. The selected id decides the title's icon and text color,
 * and both are reset on every dismissal.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.ISelectedListener;

import java.util.List;

public abstract class CustomBaseFilterPop extends FrameLayout {

    /**
     * Built in prepare around mFilterPopView and shared by show, dismiss and the title click
     * handler.
     */
    protected PopupWindow mPopupWindow;

    protected BaseFilterView mFilterContentView;

    protected View mFilterPopView;

    /**
     * Inflated title row added to this layout; it is the click target that toggles the popup and
     * is disabled while the popup is open.
     */
    protected View view;

    /**
     * Id of the chosen Card; null or empty means nothing is chosen, which selects the unchecked
     * icon and dark text.
     */
    protected String mSelectedId;

    /**
     * Must be the same list handed to the filter view, because item clicks index into it by
     * position.
     */
    protected List<Card> mSelections;

    protected Animation mAnimSlideOutTop;

    protected Animation mAnimSlideInTop;

    protected ISelectedListener mSelectListener;

    protected TextView mFilterMenu;

    public CustomBaseFilterPop(@NonNull Context context) {
        this(context, null);
    }

    public CustomBaseFilterPop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBaseFilterPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        view = LayoutInflater.from(context).inflate(R.layout.custom_filter_menu_layout, null, false);

        mFilterMenu = view.findViewById(R.id.tv_menu_name);

        addView(view);

        // initFilterPop must run before prepare, since prepare passes mFilterPopView to the
        // PopupWindow and that field is only set here. Both steps call the abstract getters from
        // this constructor, so overrides must return constants and not read subclass fields, which
        // are not yet assigned at this point.
        initFilterPop(context);

        prepare(context);
    }


    /**
     * Id of the filter view inside the popup layout; the lookup result is assigned to a
     * BaseFilterView field, so it must be one.
     */
    protected abstract int getListResId();

    protected abstract int getFilterPopupLayout();

    /**
     * Null or empty names are ignored and the layout's text stays; returns this for chaining.
     */
    public CustomBaseFilterPop setMenuName(String menuName) {
        if (!TextUtils.isEmpty(menuName)) {
            mFilterMenu.setText(menuName);
        }

        return this;
    }

    /**
     * Stores the list and pushes it to the filter view at once; show pushes it again each time the
     * popup opens.
     */
    public CustomBaseFilterPop setSelections(List<Card> selections) {
        mSelections = selections;

        mFilterContentView.setData(selections);

        return this;
    }

    public void setSelectListener(ISelectedListener selectChangeListener) {
        mSelectListener = selectChangeListener;
    }


    private void prepare(Context context) {
        mAnimSlideOutTop = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_top_blur);

        mAnimSlideInTop = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_top_blur);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the popup spans the full
        // width and fits its content.
        mPopupWindow = new PopupWindow(mFilterPopView, -1, -2) {

            @Override
            public boolean isAttachedInDecor() {
                return super.isAttachedInDecor();
            }
        };

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the title style for the current selection, replacing the retract icon
                // that show set.
                setCouStatusFilterIcon();
                // show disables the title row, and it is re-enabled only 400 ms after closing, so
                // a title tap cannot reopen the popup within that time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 400);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.study_center_popupAnimation);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background, together with outside touch, lets taps outside the popup dismiss
        // it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initFilterPop(Context context) {
        mFilterPopView = LayoutInflater.from(context).inflate(getFilterPopupLayout(), null);
        mFilterContentView = mFilterPopView.findViewById(getListResId());

        mFilterContentView.setFilterBackground(R.color.white);

        // Header height is forced to 0 dp whether or not the header already had layout params.
        View view_header = mFilterPopView.findViewById(R.id.view_header);
        ViewGroup.LayoutParams layoutParams = view_header.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(0f));
        } else {
            layoutParams.height = XesDensityUtils.dp2px(0f);
        }
        view_header.setLayoutParams(layoutParams);

        View view_empty = mFilterPopView.findViewById(R.id.view_empty);
        // Taps on the header and on the empty area both close the popup.
        view_header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The listener can take over the title tap by returning true; the popup is then
                // neither shown nor hidden.
                if (mSelectListener != null) {
                    if (mSelectListener.onSelectedMenuClick(mSelectedId)) {
                        return;
                    }
                }
                if (mPopupWindow.isShowing()) {
                    CustomBaseFilterPop.this.dismiss();
                } else {
                    CustomBaseFilterPop.this.show();
                }
            }
        });

        mFilterContentView.setFilterClickListener(new BaseFilterView.OnItemClickListener() {
            @Override
            public void onFilterClick(int position) {
                // Closes the popup first, then resolves the card; position must be a valid index
                // into mSelections.
                CustomBaseFilterPop.this.dismiss();

                Card selection = mSelections.get(position);

                // Re-tapping the chosen card reports true and changes nothing. For example, with
                // mSelectedId "a", tapping card "a" at position 2 calls onSelectedChanged(2,
                // true). Tapping card "b" instead stores "b", restyles the title and calls
                // onSelectedChanged(2, false).
                if (TextUtils.equals(mSelectedId, selection.id)) {
                    if (mSelectListener != null) {
                        mSelectListener.onSelectedChanged(position, true);
                    }
                } else {
                    mSelectedId = selection.id;
                    setCouStatusFilterIcon();

                    if (mSelectListener != null) {
                        mSelectListener.onSelectedChanged(position, false);
                    }
                }
            }
        });
    }

    private void setCouStatusFilterIcon() {
        if (TextUtils.isEmpty(mSelectedId)) {
            mFilterMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_unchecked_open_icon, 0);
            mFilterMenu.setTextColor(ContextManager.getApplication().getResources().getColor(R.color.COLOR_212831));
        } else {
            mFilterMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_open_icon, 0);
            mFilterMenu.setTextColor(ContextManager.getApplication().getResources().getColor(R.color.studycenter_color_eb002a));
        }
    }

    /**
     * Does nothing when the list is empty, so an empty popup never opens. While the popup is open,
     * the title shows the retract icon in the accent color and the title row is disabled.
     */
    private void show() {
        if (mPopupWindow != null && XesEmptyUtils.isNotEmpty(mSelections)) {
            mFilterContentView.setData(mSelections);
            mPopupWindow.showAsDropDown(mFilterMenu, 0, 0);
            mFilterContentView.startAnimation(mAnimSlideInTop);
            mFilterMenu.setTextColor(ContextManager.getApplication().getResources().getColor(R.color.studycenter_color_eb002a));
            mFilterMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);
            view.setEnabled(false);
        }
    }

    /**
     * Acts only while the popup is showing, so repeated calls do nothing. The slide-out animation
     * starts on the content just before the window closes.
     */
    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mFilterContentView.startAnimation(mAnimSlideOutTop);
            mPopupWindow.dismiss();
        }
    }

    /**
     * Sets the selection from outside and restyles the title without notifying the listener.
     */
    public void setSelectedId(String selectedId) {
        mSelectedId = selectedId;
        setCouStatusFilterIcon();
    }
}

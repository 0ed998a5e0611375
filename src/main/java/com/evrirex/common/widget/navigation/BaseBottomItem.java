/*
 * Abstract tab view for a horizontal bottom bar that keeps its own checked flag and reports to one
 * OnChildCheckedListener. A click reports onTabClicked, then calls setChecked(true). That call
 * either turns into onClickedOnly for type 1 entities, or updates the flag, redraws through
 * updateViews only on a change, and reports onChecked.
 */
package com.evrirex.common.widget.navigation;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.entity.BottomItemEntity;

/**
 * 描述：bottomnavigation item view父类
 */
public abstract class BaseBottomItem extends ConstraintLayout implements IBaseBottomItem {
    /**
     * 当前item的状态（选中和不选中）
     */
    protected boolean isChecked;
    protected BottomItemEntity entity;
    protected BottomItemEntity loginEntity, unLoginEntity;
    private OnChildCheckedListener onChildCheckedListener;

    public BaseBottomItem(@NonNull Context context) {
        this(context, null);
    }

    public BaseBottomItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBottomItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSoundEffectsEnabled(false);
        // These params assume a LinearLayout parent: width 0 with weight 1 gives each item an
        // equal share of the row at full height, anchored to the bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.BOTTOM;
        this.setLayoutParams(layoutParams);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab click is reported before setChecked, so listeners see onTabClicked ahead
                // of the matching checked or clicked-only report.
                if (null != onChildCheckedListener) {
                    onChildCheckedListener.onTabClicked(BaseBottomItem.this);
                }
                setChecked(true);
            }
        });
    }

    private long lastClickTimestamp;

    @Override
    public void onClickedOnly() {
        long now = SystemClock.elapsedRealtime();
        // The timestamp is updated even when the report is skipped, so each gap is measured from
        // the previous call. Calls at 1000, 1400 and 1800 ms report only the first.
        if (now - lastClickTimestamp > 500 && null != onChildCheckedListener) {
            onChildCheckedListener.onClickedOnly(this);
        }
        lastClickTimestamp = now;
    }

    @Override
    public void setChecked(boolean checked) {
        // type 1: the item is only clicked, never checked
        if (checked && entity != null && entity.getType() == 1) {
            onClickedOnly();
            return;
        }

        // onChecked fires on every check, even for an item that is already checked, which the
        // container reports as a repeat; unchecking never notifies.
        if (isChecked != checked) {
            isChecked = checked;
            updateViews();
        }
        if (checked && null != onChildCheckedListener) {
            onChildCheckedListener.onChecked(this);
        }
    }

    @Override
    public void setOnChildCheckedListener(OnChildCheckedListener onChildCheckedListener) {
        this.onChildCheckedListener = onChildCheckedListener;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 设置bottom item entity
     */
    @Override
    public void setEntity(BottomItemEntity entity) {
        this.entity = entity;
        this.loginEntity = entity;

        // Redraws whether or not the entity changed.
        updateViews();
    }

    @Override
    public BottomItemEntity getEntity() {
        return entity;
    }

    protected abstract void init();
}

/*
 * Fills the item_live_back_point views from a NoteDetailBean. setData stores the bean, sets dirty
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings later
 * snapshots the flags under the object lock, derives the display values and writes them to the
 * rating bar and three text views. Both bits fall under the 0x3 mask, so either kind of change
 * refreshes every bound view, and the recommend text view is found by id but never written here.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrirex.parentsmeeting.modules.studycenter.BR;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvvm.livebackpoint.LiveBackPointEntity;
import com.evrirex.ui.widget.RatingBar;

public class ItemLiveBackPointBindingImpl extends ItemLiveBackPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the recommend view is found by id, in slot 5; slots 0 to 4 are filled by
        // mapBindings from the expression-bound views and read back by index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_live_back_point_recommend, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemLiveBackPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, match the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLiveBackPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the bean is not observed for changes, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (RatingBar) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Resets the tags of the expression-bound views once mapped; the recommend view, found by
        // id, keeps its tag.
        this.llLiveBackPointScore.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLiveBackPointName.setTag(null);
        this.tvLiveBackPointStatus.setTag(null);
        this.tvLiveBackPointTime.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first pass binds every view with null
        // data even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone passes the same
                // 0x3 checks, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is recognised; any other id returns false so the caller knows this binding
        // has no such variable.
        if (BR.data == variableId) {
            setData((LiveBackPointEntity.NoteDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable LiveBackPointEntity.NoteDetailBean Data) {
        // The field is written before the flag and the rebind request, so the scheduled pass reads
        // the new bean.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setData arriving during this pass sets a
            // fresh flag and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveBackPointEntity.NoteDetailBean data = mData;
        int dataScore = 0;
        java.lang.String dataShowTitle = null;
        int dataWatchTimes = 0;
        boolean dataWatchTimesInt0 = false;
        java.lang.String dataDurationTimeText = null;
        java.lang.String dataWatchTimesText = null;
        int dataDurationTime = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With null data every value keeps its default (score 0, title null, count 0, duration
            // 0), so the views show no stars, no title, the unstudied literal and "0min".
            if (data != null) {
                // read data.score
                dataScore = data.getScore();
                // read data.showTitle
                dataShowTitle = data.getShowTitle();
                // read data.watchTimes
                dataWatchTimes = data.getWatchTimes();
                // read data.durationTime
                dataDurationTime = data.getDurationTime();
            }


            // read data.watchTimes == 0
            dataWatchTimesInt0 = (dataWatchTimes) == (0);
            // Bit 0x4 marks the nonzero-count branch, so the counted text below is built only when
            // it will be shown; 0x8 marks the zero branch.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataWatchTimesInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // duration rounded up to whole minutes
            dataDurationTimeText = (int) Math.ceil(dataDurationTime / 60.f) + "min";
        }
        // For a count of 3 this yields the first literal, then "3", then the second literal.
        if ((dirtyFlags & 0x4L) != 0) {


            // read ("学习") + (data.watchTimes)
            dataWatchTimesText = ("学习") + (dataWatchTimes);


            // read (dataWatchTimesText) + ("次")
            dataWatchTimesText = (dataWatchTimesText) + ("次");
        }

        String tvLiveBackPointStatusText = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same comparison that set 0x4, so the counted text is chosen exactly when it
            // was built.
            if(dataWatchTimesInt0) {
                // read "未学习"
                tvLiveBackPointStatusText = ("未学习");
            }
            else {
                // read (dataWatchTimesText)
                tvLiveBackPointStatusText = (dataWatchTimesText);
            }
        }
        // All four views are written together whenever the bean changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llLiveBackPointScore.setStar(dataScore);
            TextViewBindingAdapter.setText(this.tvLiveBackPointName, dataShowTitle);
            TextViewBindingAdapter.setText(this.tvLiveBackPointStatus, tvLiveBackPointStatusText);
            TextViewBindingAdapter.setText(this.tvLiveBackPointTime, dataDurationTimeText);
        }
    }
    /**
     * Declared after the constructor but initialised before its body runs; the constructor's
     * invalidateAll then overwrites it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

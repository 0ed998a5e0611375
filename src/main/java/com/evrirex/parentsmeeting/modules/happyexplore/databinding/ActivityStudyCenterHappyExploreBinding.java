/*
 * Holds typed references to the forty views of the activity_study_center_happy_explore layout and
 * offers static inflate and bind entry points for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, both with this
 * layout id. When no component is given, DataBindingUtil.getDefaultComponent() is used. A concrete
 * subclass fills every final field once through the constructor, so callers reach these views
 * without findViewById or casts.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.DotLineView;

public abstract class ActivityStudyCenterHappyExploreBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bgStatusBar;

    /**
     * A CheckBox, so its state is read with isChecked().
     */
    @NonNull
    public final CheckBox checkboxAgreement;

    @NonNull
    public final ConstraintLayout clInput;

    /**
     * etDes and etTitle are EditTexts, whose current input is read with getText().
     */
    @NonNull
    public final EditText etDes;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final FrameLayout flHappyexploreLookVideo;

    @NonNull
    public final FrameLayout flHappyexploreSuggest;

    /**
     * The layout's root view, a RelativeLayout; the subclass fills it from mapping slot 0.
     */
    @NonNull
    public final RelativeLayout groupRoot;

    @NonNull
    public final ImageView ivMedia;

    @NonNull
    public final ImageView ivMonkey;

    @NonNull
    public final ImageView ivOccupy;

    @NonNull
    public final LinearLayout llAgreement;

    /**
     * Declared as a TextView, so text is set on it directly.
     */
    @NonNull
    public final TextView llExtraGoldNum;

    @NonNull
    public final LinearLayout llMedia;

    @NonNull
    public final LinearLayout llPag;

    @NonNull
    public final LinearLayout llTips;

    /**
     * Custom view type from the libpag package, typed here so its own methods can be called
     * without a cast.
     */
    @NonNull
    public final XesPAGView pagColliedView;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlTop;

    /**
     * A RecyclerView, which shows nothing until the caller gives it an adapter and a layout
     * manager.
     */
    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * statusBar, tvDivider, viewBlank and viewLine are declared as plain Views, so only View
     * methods apply to them without a cast.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvDesCount;

    @NonNull
    public final View tvDivider;

    @NonNull
    public final TextView tvImageLimit;

    @NonNull
    public final TextView tvLookVideo;

    @NonNull
    public final TextView tvLookVideoRightText;

    @NonNull
    public final TextView tvMedia;

    @NonNull
    public final TextView tvSubmitAnswer;

    @NonNull
    public final TextView tvSuggTipIn;

    @NonNull
    public final TextView tvSuggest;

    @NonNull
    public final TextView tvSuggestRightText;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleCount;

    /**
     * Typed as the module's DotLineView so that its own methods can be called directly.
     */
    @NonNull
    public final DotLineView vSuggestVideoLine;

    @NonNull
    public final View viewBlank;

    @NonNull
    public final View viewLine;

    /**
     * The forty parameters follow field-name order, and the subclass passes views by position.
     * Both lists must change together, or views land in the wrong fields or fail their casts.
     */
    protected ActivityStudyCenterHappyExploreBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView bgStatusBar, CheckBox checkboxAgreement,
            ConstraintLayout clInput, EditText etDes, EditText etTitle,
            FrameLayout flHappyexploreLookVideo, FrameLayout flHappyexploreSuggest,
            RelativeLayout groupRoot, ImageView ivMedia, ImageView ivMonkey, ImageView ivOccupy,
            LinearLayout llAgreement, TextView llExtraGoldNum, LinearLayout llMedia,
            LinearLayout llPag, LinearLayout llTips, XesPAGView pagColliedView,
            RelativeLayout rlBack, RelativeLayout rlContent, RelativeLayout rlTop,
            RecyclerView rvImages, NestedScrollView scrollView, View statusBar,
            TextView tvAgreement, TextView tvDesCount, View tvDivider, TextView tvImageLimit,
            TextView tvLookVideo, TextView tvLookVideoRightText, TextView tvMedia,
            TextView tvSubmitAnswer, TextView tvSuggTipIn, TextView tvSuggest,
            TextView tvSuggestRightText, TextView tvTip, TextView tvTitle, TextView tvTitleCount,
            DotLineView vSuggestVideoLine, View viewBlank, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgStatusBar = bgStatusBar;
        this.checkboxAgreement = checkboxAgreement;
        this.clInput = clInput;
        this.etDes = etDes;
        this.etTitle = etTitle;
        this.flHappyexploreLookVideo = flHappyexploreLookVideo;
        this.flHappyexploreSuggest = flHappyexploreSuggest;
        this.groupRoot = groupRoot;
        this.ivMedia = ivMedia;
        this.ivMonkey = ivMonkey;
        this.ivOccupy = ivOccupy;
        this.llAgreement = llAgreement;
        this.llExtraGoldNum = llExtraGoldNum;
        this.llMedia = llMedia;
        this.llPag = llPag;
        this.llTips = llTips;
        this.pagColliedView = pagColliedView;
        this.rlBack = rlBack;
        this.rlContent = rlContent;
        this.rlTop = rlTop;
        this.rvImages = rvImages;
        this.scrollView = scrollView;
        this.statusBar = statusBar;
        this.tvAgreement = tvAgreement;
        this.tvDesCount = tvDesCount;
        this.tvDivider = tvDivider;
        this.tvImageLimit = tvImageLimit;
        this.tvLookVideo = tvLookVideo;
        this.tvLookVideoRightText = tvLookVideoRightText;
        this.tvMedia = tvMedia;
        this.tvSubmitAnswer = tvSubmitAnswer;
        this.tvSuggTipIn = tvSuggTipIn;
        this.tvSuggest = tvSuggest;
        this.tvSuggestRightText = tvSuggestRightText;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvTitleCount = tvTitleCount;
        this.vSuggestVideoLine = vSuggestVideoLine;
        this.viewBlank = viewBlank;
        this.viewLine = viewLine;
    }

    /**
     * root supplies the parent layout params, and attachToRoot decides whether the new view is
     * also added to root.
     */
    @NonNull
    public static ActivityStudyCenterHappyExploreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudyCenterHappyExploreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudyCenterHappyExploreBinding>inflateInternal(inflater, R.layout.activity_study_center_happy_explore, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attachment, so no parent layout params are applied to the
     * root view.
     */
    @NonNull
    public static ActivityStudyCenterHappyExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudyCenterHappyExploreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityStudyCenterHappyExploreBinding>inflateInternal(inflater, R.layout.activity_study_center_happy_explore, null, false, component);
    }

    /**
     * Wraps a view of this layout that is already inflated instead of inflating a new one.
     */
    public static ActivityStudyCenterHappyExploreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudyCenterHappyExploreBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityStudyCenterHappyExploreBinding)bind(component, view, R.layout.activity_study_center_happy_explore);
    }
}

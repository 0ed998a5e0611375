/*
 * Wraps one inflated layout and gives callers its 24 child views as typed final fields, so they
 * need no repeated lookups. An instance is made only through bind. Both inflate overloads inflate
 * the layout, optionally add its root to a parent, and pass that root to bind. bind finds each
 * child by resource ID in a fixed order and checks that it is present. It then hands them all,
 * with the root, to the private constructor, or throws naming the first ID it could not find.
 * Nothing changes after construction, and getRoot returns the root for the caller to display.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.course.R;

/**
 * Implementing ViewBinding lets code that handles bindings in general reach the root through
 * getRoot without knowing this concrete class.
 */
public final class MainActivityScanResultVideolistBinding implements ViewBinding {
    /**
     * Every public field is assigned once, from a lookup that bind has already checked for null,
     * so none of them is null in a constructed instance.
     */
    public final View hline;
    public final HorizontalScrollView hsActivityTabbar;
    public final LinearLayout llActivityTabbarContent;
    public final ConstraintLayout natieView;
    public final BookWebView onlyWebView;
    public final ImageView playIcon;
    public final ImageView scanResultCloseIv;
    public final View scanResultCloseViewLayout;
    public final ConstraintLayout scanResultCourseBgView;
    public final ImageView scanResultCourseGoodIcon;
    public final ConstraintLayout scanResultCourseGoodLayout;
    public final TextView scanResultCourseGoodNumTv;
    /**
     * A ConstraintLayout Guideline is a positioning aid that other views constrain to; it draws
     * nothing itself.
     */
    public final Guideline scanResultCourseGuideline;
    public final ImageView scanResultCoursePlayNumIcon;
    public final TextView scanResultCoursePlayNumTv;
    public final MultipleStatusView scanResultCourseStatusView;
    public final TypefaceTextView scanResultCourseTipTv;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so hiding or
     * showing the group changes all of them at once.
     */
    public final Group scanResultCourseWatchGroup;
    public final ConstraintLayout scanResultCourseWatchLayout;
    public final ConstraintLayout scanResultTitleConLayout;
    public final TextView scanResultTitleTv;
    public final ImageView scanResultVideoScreenPlayer;
    public final View spaceView;
    /**
     * Private and reached only through getRoot; typed ConstraintLayout because bind casts the
     * inflated root to that type.
     */
    private final ConstraintLayout rootView;
    public final ViewPager vp;

    /**
     * Private so that bind is the only way to build an instance. Several parameters share a type:
     * five ImageView, five ConstraintLayout besides the root, three View and three TextView. The
     * argument order in bind's constructor call must therefore match this list exactly, because
     * swapped arguments would still compile but bind the wrong views.
     */
    private MainActivityScanResultVideolistBinding(ConstraintLayout rootView, View hline, HorizontalScrollView hsActivityTabbar, LinearLayout llActivityTabbarContent, ConstraintLayout natieView, BookWebView onlyWebView, ImageView playIcon, ImageView scanResultCloseIv, View scanResultCloseViewLayout, ConstraintLayout scanResultCourseBgView, ImageView scanResultCourseGoodIcon, ConstraintLayout scanResultCourseGoodLayout, TextView scanResultCourseGoodNumTv, Guideline scanResultCourseGuideline, ImageView scanResultCoursePlayNumIcon, TextView scanResultCoursePlayNumTv, MultipleStatusView scanResultCourseStatusView, TypefaceTextView scanResultCourseTipTv, Group scanResultCourseWatchGroup, ConstraintLayout scanResultCourseWatchLayout, ConstraintLayout scanResultTitleConLayout, TextView scanResultTitleTv, ImageView scanResultVideoScreenPlayer, View spaceView, ViewPager vp) {
        this.rootView = rootView;
        this.hline = hline;
        this.hsActivityTabbar = hsActivityTabbar;
        this.llActivityTabbarContent = llActivityTabbarContent;
        this.natieView = natieView;
        this.onlyWebView = onlyWebView;
        this.playIcon = playIcon;
        this.scanResultCloseIv = scanResultCloseIv;
        this.scanResultCloseViewLayout = scanResultCloseViewLayout;
        this.scanResultCourseBgView = scanResultCourseBgView;
        this.scanResultCourseGoodIcon = scanResultCourseGoodIcon;
        this.scanResultCourseGoodLayout = scanResultCourseGoodLayout;
        this.scanResultCourseGoodNumTv = scanResultCourseGoodNumTv;
        this.scanResultCourseGuideline = scanResultCourseGuideline;
        this.scanResultCoursePlayNumIcon = scanResultCoursePlayNumIcon;
        this.scanResultCoursePlayNumTv = scanResultCoursePlayNumTv;
        this.scanResultCourseStatusView = scanResultCourseStatusView;
        this.scanResultCourseTipTv = scanResultCourseTipTv;
        this.scanResultCourseWatchGroup = scanResultCourseWatchGroup;
        this.scanResultCourseWatchLayout = scanResultCourseWatchLayout;
        this.scanResultTitleConLayout = scanResultTitleConLayout;
        this.scanResultTitleTv = scanResultTitleTv;
        this.scanResultVideoScreenPlayer = scanResultVideoScreenPlayer;
        this.spaceView = spaceView;
        this.vp = vp;
    }

    /**
     * Returns the same root object on every call, typed as ConstraintLayout so callers can use it
     * without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root receives no LayoutParams from a parent
     * and the caller decides where it goes.
     */
    public static MainActivityScanResultVideolistBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MainActivityScanResultVideolistBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater returns the parent instead
        // of the inflated root, and bind would search and cast the wrong view. Passing viewGroup
        // still lets the inflater build LayoutParams that suit that parent.
        View inflate = layoutInflater.inflate(R.layout.main_activity_scan_result_videolist, viewGroup, false);
        // Attaching by hand keeps the returned value the layout's own root. When attachToParent is
        // true, viewGroup must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Works on any view whose tree holds all 24 IDs and whose root is a ConstraintLayout, for
     * example a root inflated elsewhere. Each lookup sits inside the success of the one before, so
     * the first missing ID ends the chain and no later lookup runs.
     */
    public static MainActivityScanResultVideolistBinding bind(View view) {
        // id is reassigned before every lookup so that, when one returns null and control falls
        // through to the throw, it still holds the missing view's ID. Example: if hline and
        // hs_activity_tabbar are found but ll_activity_tabbar_content is not, id equals
        // R.id.ll_activity_tabbar_content and the message names that resource.
        int id = R.id.hline;
        // findViewById checks the view itself and then its descendants; if an ID appears more than
        // once in the tree, only one of those views is bound.
        View hline = view.findViewById(id);
        if (hline != null) {
            id = R.id.hs_activity_tabbar;
            // The cast is checked at run time. If the view with this ID is of another class, a
            // ClassCastException is thrown here instead of the NullPointerException below.
            HorizontalScrollView hsActivityTabbar = (HorizontalScrollView) view.findViewById(id);
            if (hsActivityTabbar != null) {
                id = R.id.ll_activity_tabbar_content;
                LinearLayout llActivityTabbarContent = (LinearLayout) view.findViewById(id);
                if (llActivityTabbarContent != null) {
                    id = R.id.natie_view;
                    ConstraintLayout natieView = (ConstraintLayout) view.findViewById(id);
                    if (natieView != null) {
                        id = R.id.only_webView;
                        BookWebView onlyWebView = (BookWebView) view.findViewById(id);
                        if (onlyWebView != null) {
                            id = R.id.playIcon;
                            ImageView playIcon = (ImageView) view.findViewById(id);
                            if (playIcon != null) {
                                id = R.id.scan_result_close_iv;
                                ImageView scanResultCloseIv = (ImageView) view.findViewById(id);
                                if (scanResultCloseIv != null) {
                                    id = R.id.scan_result_close_view_layout;
                                    // Kept as a plain View, so whatever class carries this ID is
                                    // accepted without a cast.
                                    View scanResultCloseViewLayout = view.findViewById(id);
                                    if (scanResultCloseViewLayout != null) {
                                        id = R.id.scan_result_course_bg_view;
                                        ConstraintLayout scanResultCourseBgView = (ConstraintLayout) view.findViewById(id);
                                        if (scanResultCourseBgView != null) {
                                            id = R.id.scan_result_course_good_icon;
                                            ImageView scanResultCourseGoodIcon = (ImageView) view.findViewById(id);
                                            if (scanResultCourseGoodIcon != null) {
                                                id = R.id.scan_result_course_good_layout;
                                                ConstraintLayout scanResultCourseGoodLayout = (ConstraintLayout) view.findViewById(id);
                                                if (scanResultCourseGoodLayout != null) {
                                                    id = R.id.scan_result_course_good_num_tv;
                                                    TextView scanResultCourseGoodNumTv = (TextView) view.findViewById(id);
                                                    if (scanResultCourseGoodNumTv != null) {
                                                        id = R.id.scan_result_course_guideline;
                                                        // A Guideline with this ID must exist even though it
                                                        // draws nothing; if it is absent, bind throws as for
                                                        // any other missing view.
                                                        Guideline scanResultCourseGuideline = (Guideline) view.findViewById(id);
                                                        if (scanResultCourseGuideline != null) {
                                                            id = R.id.scan_result_course_play_num_icon;
                                                            ImageView scanResultCoursePlayNumIcon = (ImageView) view.findViewById(id);
                                                            if (scanResultCoursePlayNumIcon != null) {
                                                                id = R.id.scan_result_course_play_num_tv;
                                                                TextView scanResultCoursePlayNumTv = (TextView) view.findViewById(id);
                                                                if (scanResultCoursePlayNumTv != null) {
                                                                    id = R.id.scan_result_course_status_view;
                                                                    // Cast to MultipleStatusView; a view of another
                                                                    // class under this ID fails the cast here rather
                                                                    // than the null check.
                                                                    MultipleStatusView scanResultCourseStatusView = (MultipleStatusView) view.findViewById(id);
                                                                    if (scanResultCourseStatusView != null) {
                                                                        id = R.id.scan_result_course_tip_tv;
                                                                        TypefaceTextView scanResultCourseTipTv = (TypefaceTextView) view.findViewById(id);
                                                                        if (scanResultCourseTipTv != null) {
                                                                            id = R.id.scan_result_course_watch_group;
                                                                            Group scanResultCourseWatchGroup = (Group) view.findViewById(id);
                                                                            if (scanResultCourseWatchGroup != null) {
                                                                                id = R.id.scan_result_course_watch_layout;
                                                                                ConstraintLayout scanResultCourseWatchLayout = (ConstraintLayout) view.findViewById(id);
                                                                                if (scanResultCourseWatchLayout != null) {
                                                                                    id = R.id.scan_result_title_con_layout;
                                                                                    ConstraintLayout scanResultTitleConLayout = (ConstraintLayout) view.findViewById(id);
                                                                                    if (scanResultTitleConLayout != null) {
                                                                                        id = R.id.scan_result_title_tv;
                                                                                        TextView scanResultTitleTv = (TextView) view.findViewById(id);
                                                                                        if (scanResultTitleTv != null) {
                                                                                            id = R.id.scan_result_video_screen_player;
                                                                                            ImageView scanResultVideoScreenPlayer = (ImageView) view.findViewById(id);
                                                                                            if (scanResultVideoScreenPlayer != null) {
                                                                                                id = R.id.spaceView;
                                                                                                // Another plain View lookup with no cast; only its
                                                                                                // presence is checked.
                                                                                                View spaceView = view.findViewById(id);
                                                                                                if (spaceView != null) {
                                                                                                    id = R.id.vp;
                                                                                                    // The last check in the chain, the 24th lookup.
                                                                                                    ViewPager vp = (ViewPager) view.findViewById(id);
                                                                                                    if (vp != null) {
                                                                                                        // Reached only when all 24 lookups returned a view.
                                                                                                        // The root itself is cast to ConstraintLayout here,
                                                                                                        // so a root of another class throws
                                                                                                        // ClassCastException even when every child was
                                                                                                        // found.
                                                                                                        return new MainActivityScanResultVideolistBinding((ConstraintLayout) view, hline, hsActivityTabbar, llActivityTabbarContent, natieView, onlyWebView, playIcon, scanResultCloseIv, scanResultCloseViewLayout, scanResultCourseBgView, scanResultCourseGoodIcon, scanResultCourseGoodLayout, scanResultCourseGoodNumTv, scanResultCourseGuideline, scanResultCoursePlayNumIcon, scanResultCoursePlayNumTv, scanResultCourseStatusView, scanResultCourseTipTv, scanResultCourseWatchGroup, scanResultCourseWatchLayout, scanResultTitleConLayout, scanResultTitleTv, scanResultVideoScreenPlayer, spaceView, vp);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through the closing braces to this one throw.
        // getResourceName turns the numeric ID into its full package:type/entry name, read from
        // the view's Resources, so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

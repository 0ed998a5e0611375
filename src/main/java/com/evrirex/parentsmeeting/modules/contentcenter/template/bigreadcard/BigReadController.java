/*
 * Shows a reading section of up to four cards in fixed slots, with a top and a bottom background
 * image. onCreateView inflates the pad or phone layout and looks up the four BigReadChildCardView
 * slots and both backgrounds. onBindData then binds the first four items to the slots by index and
 * hides any slot without an item. onCreateView must run before onBindData, because the slot fields
 * are set only there.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bigreadcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class BigReadController extends
        TemplateController<BigReadSectionEntity> {

    /**
     * A new controller is built for every request, and the lifecycle owner argument is ignored.
     */
    public static TemplateController.Factory<BigReadController> FACTORY = new TemplateController.Factory<BigReadController>() {
        @Override
        public BigReadController get(Context context, LifecycleOwner parent) {
            return new BigReadController(context);
        }
    };

    private BigReadChildCardView cardOne;
    private BigReadChildCardView cardTwo;
    private BigReadChildCardView cardThree;
    private BigReadChildCardView cardFour;
    private ImageView topBg;
    private ImageView bottomBg;

    public BigReadController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view;
        // Both layouts must contain all six ids looked up below. The view is not attached to
        // parent, which only supplies the layout params.
        if (HomeFragment.needPadAdapter) {
            view = LayoutInflater.from(context).inflate(R.layout.content_template_big_reading_pad, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.content_template_big_reading, parent, false);
        }
        cardOne = view.findViewById(R.id.child_card_view_one);
        cardTwo = view.findViewById(R.id.child_card_view_two);
        cardThree = view.findViewById(R.id.child_card_view_three);
        cardFour = view.findViewById(R.id.child_card_view_four);
        topBg = view.findViewById(R.id.iv_content_top_bg);
        bottomBg = view.findViewById(R.id.iv_content_bottom_bg);
        return view;
    }

    @Override
    public void onBindData(View rootView, BigReadSectionEntity model, int position) {
        if (model != null && model.getItemList() != null) {
            // Items past index 3 match no branch and are never shown. Each card receives its own
            // index, which BigReadChildCardView uses to style only the first card's button.
            for (int i = 0; i < model.getItemList().size(); i++) {
                if (i == 0) {
                    cardOne.onBindData(model.getItemList().get(i), i);
                    cardOne.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    cardTwo.onBindData(model.getItemList().get(i), i);
                    cardTwo.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    cardThree.onBindData(model.getItemList().get(i), i);
                    cardThree.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    cardFour.onBindData(model.getItemList().get(i), i);
                    cardFour.setVisibility(View.VISIBLE);
                }
            }

            // Slots without an item are made INVISIBLE, which keeps their space: with two items,
            // cards three and four are hidden, and with an empty list all four are.
            if (model.getItemList().size() < 4) {
                for (int i = model.getItemList().size(); i < 4; i++) {
                    if (i == 0) {
                        cardOne.setVisibility(View.INVISIBLE);
                    } else if (i == 1) {
                        cardTwo.setVisibility(View.INVISIBLE);
                    } else if (i == 2) {
                        cardThree.setVisibility(View.INVISIBLE);
                    } else if (i == 3) {
                        cardFour.setVisibility(View.INVISIBLE);
                    }
                }
            }


            // The backgrounds are loaded again on every bind, but only when the model and its list
            // are non-null; otherwise the view keeps its old state.
            ImageLoader.with(mContext)
                    .load(R.drawable.content_big_read_top_bg)
                    .rectRoundCorner(15)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .into(topBg);
            ImageLoader.with(mContext)
                    .load(R.drawable.content_big_read_botton_bg)
                    .into(bottomBg);
        }
    }
}

/*
 * Shows a vertical, snapping list of guide images taken from an EnglishReadRctHelpEntity passed in
 * the arguments, with a column of dots marking the current image and a button that opens
 * EnMorRctMainActivity. onCreateView only inflates the layout and finds views. Each onStart reads
 * the entity, rebuilds the dots, attaches listeners and installs a new adapter and layout manager.
 * The scroll listener picks which dot to highlight once a settle ends in idle. The adapter loads
 * each URL and sizes every image to a fixed 320:430 frame based on screen width.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.EnMorRctMainActivity;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.CustomVerDotProgress;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EnMorFrameModeFragment extends Fragment {

    private MyAdapter mFrameAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Replaced in initData by the entity's own list, so getItemCount and initDots count the same
     * list that onBindViewHolder reads through the entity.
     */
    private List<String> mImageUrls = new ArrayList<>();
    private CustomVerDotProgress mLLProgress;
    private TextView mTvGoToRct;
    /**
     * Set in initData and also forwarded unchanged to EnMorRctMainActivity when the button is
     * tapped.
     */
    EnglishReadRctHelpEntity mEnglishReadRctHelpEntity;
    private EmptyRecyclerView mRecyclerView;
    private View mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame_mode,container,false);

        initView(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // initData reads getArguments and getContext, so it is skipped while the fragment is not
        // attached.
        if(!isAdded()){
            return;
        }
        initData();
    }

    private void initView(View view) {
        mTvGoToRct = view.findViewById(R.id.tv_go_to_rct_en_mor);
        mLLProgress = view.findViewById(R.id.ll_en_mor_frame_guide_dot);
        mRecyclerView = view.findViewById(R.id.rv_en_mor_frame);
        mEmptyView = view.findViewById(R.id.layout_en_mor_empty_view);
    }

    private void initRcyView() {
        // getItemCount returns 0 when the entity has no URL list, which leaves this empty view as
        // the list's content.
        mRecyclerView.setEmptyView(mEmptyView);
        mFrameAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mFrameAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // LinearSnapHelper settles a fling on the child nearest the list centre. On later onStart
        // calls the fling listener from the first helper is still set, so that helper stays
        // attached and the new one is dropped.
        SnapHelper snapHelper = new LinearSnapHelper();
        // 判断是否已经有类似的，防止重复添加setOnFlingListener
        if (mRecyclerView.getOnFlingListener() == null) {
            // 设置Snap触发的RecyclerView
            snapHelper.attachToRecyclerView(mRecyclerView);
        }
    }

    private void initListener() {
        mTvGoToRct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EngMorReadConstant.umsAgentCusBusiness(R.string.englishmorningread_11446);

                Intent intent = new Intent(getContext(),EnMorRctMainActivity.class);
                // The next activity gets the same entity under the same key, and finishing the
                // host means Back does not return to this guide.
                intent.putExtra("rct_help_entity",mEnglishReadRctHelpEntity);
                startActivity(intent);
                getActivity().finish();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With no attached children, as when the list is empty, getTag below would have
                // nothing to read.
                if(mLinearLayoutManager.getChildAt(0)==null){
                    return;
                }
                // The tag is the adapter position stored in onBindViewHolder, so this is the
                // position of the first attached child, which can be partly off screen.
                int position = (int) mLinearLayoutManager.getChildAt(0).getTag();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Only an idle that follows a SETTLING phase is handled; both flags are
                        // cleared so the next settle is needed before this runs again.
                        if(!outputPortDragging&&outputPortScrolling){
                            outputPortDragging = false;
                            outputPortScrolling = false;
                            int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                            int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                            // If the first attached child lies outside the visible range, the list
                            // scrolls back to bring it into view.
                            if(position<firstPosition||position>lastPosition){
                                recyclerView.smoothScrollToPosition(position);
                            }
                            // Example: position 0 with items 0 to 2 visible gives dot 1; position
                            // 3 gives dot 4; position 0 with only items 0 and 1 visible gives dot
                            // 0.
                            int dot = 0;
                            if(position==0&&firstPosition==0&&lastPosition>1){
                                dot = lastPosition-1;
                            }else if(position!=0){
                                dot = position+1;
                            }else {
                                dot = position;
                            }
                            // With 5 URLs, a first visible position of 3 means the last page is
                            // reached, so dot 4, the final dot, is used regardless of the choice
                            // above.
                            if(mEnglishReadRctHelpEntity.getmImageUrls()!=null){
                                if(firstPosition+1==mEnglishReadRctHelpEntity.getmImageUrls().size()-1){
                                    dot = mEnglishReadRctHelpEntity.getmImageUrls().size()-1;
                                }
                            }
                            mLLProgress.setCurDot(dot);
                            EngMorReadConstant.logger.i("newState"+newState+" position "+position+" firstPosition "+firstPosition+" lastPosition = "+lastPosition);
                            View child = mLinearLayoutManager.getChildAt(position-(int)mLinearLayoutManager.getChildAt(0).getTag());
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Marks that a fling or snap is in progress, which the next IDLE state
                        // needs before it updates the dot.
                        outputPortScrolling = true;
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                EngMorReadConstant.logger.i("dy"+dy);
            }
        });

    }
    /**
     * Shared by the scroll callbacks: scrolling is set on SETTLING and both are reset when an IDLE
     * is processed.
     */
    boolean outputPortScrolling, outputPortDragging;
    /**
     * The arguments must hold a serializable entity under "rct_help_entity". mLinearLayoutManager
     * is only read inside listener callbacks, so creating it in initRcyView after initListener
     * still works.
     */
    private void initData() {
        Bundle bundle = getArguments();
        mEnglishReadRctHelpEntity = (EnglishReadRctHelpEntity) bundle.getSerializable("rct_help_entity");
        mImageUrls = mEnglishReadRctHelpEntity.getmImageUrls();

        initDots();


        initListener();

        initRcyView();
    }

    private void initDots() {
        // Clearing first keeps repeated onStart calls from stacking duplicate dots.
        mLLProgress.removeAllViews();
        if(mImageUrls!=null){
            for(int i=0;i<mImageUrls.size();i++){
                ImageView view = new ImageView(getContext());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, 10 on every side, not density-scaled.
                params1.setMargins(10,10,10,10);
                view.setLayoutParams(params1);
                // The first dot starts pink because the list opens at position 0; every other dot
                // starts dark.
                if(i ==0){
                    view.setBackgroundResource(R.drawable.shape_circle_dark_pink_point_bg_en_mor);
                }else{
                    view.setBackgroundResource(R.drawable.shape_circle_dark_blak_point_bg_en_mor);
                }
                mLLProgress.addView(view);
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        TextView tvFrameProgress;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item_en_mor_help_fram);
            tvFrameProgress = itemView.findViewById(R.id.tv_en_mor_frame_progress);
        }
    }

    class MyAdapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item gets its layout params from the layout
            // manager.
            View view = View.inflate(getContext(), R.layout.item_en_mor_help_fram,null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            EngMorReadConstant.logger.i(XesScreenUtils.getScreenWidth()+":"+XesScreenUtils.getScreenHeight()+":"+XesScreenUtils.getScreenDensity());
            // The scroll listener reads this tag to know which adapter position a child shows.
            myViewHolder.itemView.setTag(position);
            // The same default drawable is used as the placeholder and as the error image.
            ImageLoader.with(getContext()).load(mEnglishReadRctHelpEntity.getmImageUrls().get(position)).placeHolder(R.drawable.bg_english_morningread_dynamic_default).error(R.drawable.bg_english_morningread_dynamic_default).into(myViewHolder.imageView, new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    int width = drawable.getBounds().width();
                    int height = drawable.getBounds().height();
                    EngMorReadConstant.logger.i(width+":"+height);
                    // Example: a 1080 px wide screen at density 3 makes 56 dp equal 168 px, so
                    // realWidth is 912 and heightMax is 430 × 912 / 320 = 1225.5, cast to 1225.
                    float realWidth = XesScreenUtils.getScreenWidth()-XesDensityUtils.dp2px(56);
                    float heightMax = 430*realWidth/320;
                    EngMorReadConstant.logger.i("END "+realWidth+":"+heightMax);
                    ViewGroup.LayoutParams layoutParams = myViewHolder.imageView.getLayoutParams();
                    // The existing params object is changed in place; the image view is sized to
                    // the fixed frame no matter what size the drawable reports.
                    layoutParams.height = (int) heightMax;
                    layoutParams.width = (int) realWidth;
                    myViewHolder.imageView.setImageDrawable(drawable);
                    // Position 2 of 5 URLs shows "3/5"; the text is only set once a load succeeds
                    // or the failure branch runs.
                    myViewHolder.tvFrameProgress.setText(""+(position + 1)+"/"+(mEnglishReadRctHelpEntity.getmImageUrls().size()));
                }

                @Override
                public void onFail() {
                    // Context.getDrawable needs API 21, so below that a failed load keeps the
                    // library's error image and leaves the progress text unset.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        Drawable drawable = getContext().getDrawable(R.drawable.bg_english_morningread_dynamic_default);
                        EngMorReadConstant.logger.e("onFail");
                        int width = drawable.getBounds().width();
                        int height = drawable.getBounds().height();
                        EngMorReadConstant.logger.i(width+":"+height);
                        float realWidth = XesScreenUtils.getScreenWidth()-XesDensityUtils.dp2px(56);
                        float heightMax = 430*realWidth/320;
                        EngMorReadConstant.logger.i("END "+realWidth+":"+heightMax);
                        ViewGroup.LayoutParams layoutParams = myViewHolder.imageView.getLayoutParams();
                        layoutParams.height = (int) heightMax;
                        layoutParams.width = (int) realWidth;
                        myViewHolder.imageView.setImageDrawable(drawable);
                        myViewHolder.tvFrameProgress.setText(""+(position + 1)+"/"+(mEnglishReadRctHelpEntity.getmImageUrls().size()));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null URL list is treated as zero items, not as an error.
            if(mImageUrls!=null){
                return mImageUrls.size();
            }
            return 0;
        }
    }
}

/*
 * Shows a popup that explains gold-coin deduction, with a title and a list of text lines taken
 * from a DeductionDsc. The content area is sized to three eighths of the visible window height,
 * and a close button dismisses the popup. The constructor fills in the title and list at once.
 * show(anchor) must then be called to wrap the inflated view in a BlurPopupWindow, and until it
 * is, the close button has no popup to dismiss.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GoldCoinEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 金币抵扣说明弹窗
 */
public class GoldCoinDescPager extends BasePager {
    private BlurPopupWindow mPopup;
    private RelativeLayout rlContent;
    private TextView tvTitle;
    private RecyclerView rvGoldDesc;
    private TextView tvBack;
    private RCommonAdapter adapter;
    private GoldCoinEntity.DeductionDsc deductionDsc;

    public GoldCoinDescPager(Context context, GoldCoinEntity.DeductionDsc deductionDsc) {
        super(context);
        this.deductionDsc = deductionDsc;
        // initData dereferences tvTitle and rvGoldDesc, so those views must already exist when the
        // constructor reaches this call.
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_gold_coin_desc, null);
        tvTitle = view.findViewById(R.id.tv_title);
        rlContent = view.findViewById(R.id.rl_xesmall_gold_coin_desc);
        rvGoldDesc = view.findViewById(R.id.rl_desc_container);
        tvBack = view.findViewById(R.id.tv_close);
        tvBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });

        // 设置RelativeLayout高度为屏幕的3/8
        ViewGroup.LayoutParams params = rlContent.getLayoutParams();
        // Integer math: a visible height of 2280 gives 2280 * 3 / 8 = 855 pixels.
        params.height = getSceenHeight(mContext) * 3 / 8;
        rlContent.setLayoutParams(params);
        return view;
    }

    @Override
    public void initData() {
        tvTitle.setText(deductionDsc.title);
        // Each string in content becomes one row.
        adapter = new RCommonAdapter<String>(mContext, deductionDsc.content);
        adapter.addItemViewDelegate(new GoldCoinDesc());
        rvGoldDesc.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoldDesc.setAdapter(adapter);
    }

    public void show(View anchor) {
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView).show(anchor);
    }

    /**
     * Returns the bottom of the window's visible frame, its top plus its height, e.g. a top of 72
     * and a height of 2208 give 2280. Any exception, such as a context that is not an Activity,
     * falls back to XesScreenUtils.getScreenHeight.
     */
    private int getSceenHeight(Context context) {
        int top;
        int sceenHeight = XesScreenUtils.getScreenHeight();
        try {
            Rect frame = new Rect();
            Window window = ((Activity) context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(frame);
            top = frame.top;
            Rect outRect1 = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(outRect1);
            return outRect1.height() + top;
        } catch (Exception e) {
            return sceenHeight;
        }
    }

    /**
     * Row delegate for plain strings. isShowView returns true, so every item uses the
     * item_gold_coin_desc layout. initView stores the row's text view in a field, and convert
     * writes the string to that field.
     */
    class GoldCoinDesc implements RItemViewInterface<String> {
        private TextView goldCoinDesc;

        public GoldCoinDesc() {
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_gold_coin_desc;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            goldCoinDesc = holder.getConvertView().findViewById(R.id.tv_gold_coin_desc);
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) {
            goldCoinDesc.setText(s);
        }

        @Override
        public boolean isShowView(String item, int position) {  //是否显示控件，不显示则不会进入当前分支
            return true;
        }
    }
}

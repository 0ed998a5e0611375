/*
 * Card view shown after an order payment succeeds, holding an avatar, a title, a description and a
 * button. The constructor inflates the layout into this view, applies padding, background and
 * minimum height from XML attributes with built-in defaults, and then looks up the child views.
 * Callers fill the card with setData, may limit the description's lines, and attach clicks through
 * getButton.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentItemEntity;

/**
 * 订单支付成功后的内容组合view
 *
 */
public class OrderSuccessContentCard extends ConstraintLayout {

	private ImageView ivAvatar;
	private TextView tvName;
	private TextView tvDesc;
	private Button btn;

	public OrderSuccessContentCard(Context context) {
		this(context, null);
	}

	public OrderSuccessContentCard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OrderSuccessContentCard(Context context, AttributeSet attrs,
	                               int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout
				.widget_xesmall_order_pay_success_content_card, this);
		// The child views are looked up after inflation, because intiViews needs the inflated
		// layout.
		initAttributes(attrs);
		intiViews();
	}

	private void initAttributes(AttributeSet attrs) {
		// Array indices: 0 is background, 1 to 4 are left, top, right and bottom padding, and 5 is
		// minimum height; each read below passes its index together with a default.
		TypedArray styledAttributes =
				getContext().obtainStyledAttributes(attrs,
						new int[]{android.R.attr.background, android.R
								.attr.paddingLeft, android.R.attr
								.paddingTop, android.R.attr
								.paddingRight, android.R.attr
								.paddingBottom, android.R.attr.minHeight});
		try {
			// Missing padding falls back to 12dp, a missing background to the white rounded
			// drawable, and a missing minimum height to 76dp.
			int padding = XesDensityUtils.dp2px(12);
			int paddingLeft = styledAttributes.getDimensionPixelSize(1,
					padding);
			int paddingTop = styledAttributes.getDimensionPixelSize
					(2, padding);
			int paddingBottom = styledAttributes
					.getDimensionPixelSize(4, padding);
			int paddingRight = styledAttributes
					.getDimensionPixelSize(3, padding);
			int background = styledAttributes.getResourceId(0, R
					.drawable.share_xesmall_bg_white_radius8);
			int minHeight = styledAttributes.getDimensionPixelSize(5,
					XesDensityUtils.dp2px(76));

			// setPadding takes right before bottom, the same order as the attribute array.
			setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
			setBackgroundResource(background);
			setMinHeight(minHeight);
		} catch (Exception e) {
			// Errors are only logged, and the attributes are still recycled after the block.
			XesLog.e(e.toString());
		}
		styledAttributes.recycle();
	}

	private void intiViews() {
		ivAvatar = findViewById(R.id.iv_content_avatar);
		tvName = findViewById(R.id.tv_content_name);
		tvDesc = findViewById(R.id.tv_content_desc);
		btn = findViewById(R.id.btn_content);
	}

	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		// Never returns null: a card with no layout params yet gets MATCH_PARENT by WRAP_CONTENT,
		// which is stored so later calls return the same object.
		ViewGroup.LayoutParams layoutParams = super.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup
					.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
					.WRAP_CONTENT);
			setLayoutParams(layoutParams);
		}
		return layoutParams;
	}

	/**
	 * 设置描述信息最大行数
	 *
	 * @param lines 最大行数
	 */
	public void setDescMaxLines(int lines) {
		if (tvDesc == null) {
			return;
		}
		// A value of 1 uses single-line mode; any other value turns that off, caps the number of
		// lines and ends overflowing text with an ellipsis.
		if (lines == 1) {
			tvDesc.setSingleLine(true);
		} else {
			tvDesc.setSingleLine(false);
			tvDesc.setMaxLines(lines);
			tvDesc.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	/**
	 * 设置data
	 *
	 * @param data data
	 */
	public void setData(OrderSuccessContentItemEntity data) {

		// data must be non-null; the avatar shows the default teacher avatar while loading and on
		// error.
		ImageLoader.with(getContext())
				.load(data.getImg())
				.placeHolder(R.drawable.bg_teacher_default_avatar)
				.error(R.drawable.bg_teacher_default_avatar)
				.rectRoundCorner(200)
				.into(ivAvatar);

		tvName.setText(data.getTitle());
		tvDesc.setText(removeNewLine(data.getContent()));
		btn.setText(data.getBtnContent());
	}

	private String removeNewLine(String text) {
		if (!TextUtils.isEmpty(text)) {
			// The regex matches a carriage return or a line feed, so "a\r\nb" becomes "ab"; null
			// and empty text are returned unchanged.
			return text.replaceAll("\\r|\n", "");
		}
		return text;
	}

	/**
	 * 获取按钮，设置点击事件
	 *
	 * @return 按钮
	 */
	public Button getButton() {
		// Callers set the click listener on the returned button.
		return btn;
	}
}

/*
 * Shows a list of system messages as a timeline in which the first row uses its own layout and
 * every later row another, with times on today's date shown as "今天" plus the time part. getView
 * picks the layout through getItemViewType, fills a cached ViewHolder and turns links in the
 * content into clickable spans via EscapeUtil.urlClick using the student id given at construction.
 * A long press on a row copies its message text to the clipboard through copyText. Callers fill
 * the public sysMessageList directly, and getCount, getItem and getView all read it by position.
 */
package com.evrirex.parentsmeeting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.parentsmeeting.entity.SystemMessageEntity;
import com.evrirex.xesalib.escape.EscapeUtil;
import com.evrirex.xesalib.escape.RegularE;
import com.evrirex.xesalib.time.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
	private static final int TYPE_FIRST = 0;
	private static final int TYPE_OTHER = 1;
	private static final int TYPE_MAX_COUNT = TYPE_OTHER + 1;
	/**
	 * Read on every bind with no bounds check, so a caller that shrinks the list must let the list
	 * view refresh before it asks for positions that no longer exist.
	 */
	public List<SystemMessageEntity> sysMessageList = new ArrayList<SystemMessageEntity>();
	private Context ctx;
	private LayoutInflater mInflater;
	/**
	 * Passed to EscapeUtil.urlClick for every row so the links built from message content carry
	 * this id.
	 */
	private String enstuId;
	/**
	 * Holds the current date and time in "yyyy-MM-dd HH:mm:ss" form and is compared only by its
	 * first space-separated token after TimeUtil reformats it.
	 */
	private String today;

	public SystemMessageAdapter(Context context, String enstuId) {
		ctx = context;
		this.enstuId = enstuId;
		mInflater = LayoutInflater.from(ctx);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Set when the adapter is built and refreshed in getView, so a list kept open past midnight
		// marks the current day as "今天".
		today = sdf.format(new Date());
	}

	public int getCount() {
		return sysMessageList.size();
	}

	public Object getItem(int position) {
		return sysMessageList.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 gets the first-item layout; every other position shares one layout type.
		if (position == 0) {
			return TYPE_FIRST;
		} else {
			return TYPE_OTHER;
		}
	}

	/**
	 * 获取不同类型布局的总数
	 */
	@Override
	public int getViewTypeCount() {
		// Must be 2 to match the two types above, so the list view recycles a convertView only
		// into a row of the same type and the holder's view ids fit.
		return TYPE_MAX_COUNT;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final int type = getItemViewType(position);
		// Recomputed on each bind, so a row bound after midnight compares against the new day.
		today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case TYPE_FIRST:
				// Each type inflates its own layout with its own view ids, and the holder stores
				// those views so a recycled view skips the lookups.
				convertView = View.inflate(ctx, R.layout.group_announce_first_item, null);
				holder.llAll = (LinearLayout) convertView.findViewById(R.id.group_announce_item1_all);
				holder.ivCircle = (ImageView) convertView.findViewById(R.id.group_announce_item1_iv_circle);
				holder.timeText = (TextView) convertView.findViewById(R.id.group_announce_item1_tv_time);
				holder.messageText = (TextView) convertView.findViewById(R.id.group_announce_item1_tv_content);
				break;
			case TYPE_OTHER:
				convertView = View.inflate(ctx, R.layout.group_announce_other_item, null);
				holder.llAll = (LinearLayout) convertView.findViewById(R.id.group_announce_item_all);
				holder.ivCircle = (ImageView) convertView.findViewById(R.id.group_announce_item_iv_circle);
				holder.timeText = (TextView) convertView.findViewById(R.id.group_announce_item_tv_time);
				holder.messageText = (TextView) convertView.findViewById(R.id.group_announce_item_tv_content);

				break;

			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SystemMessageEntity messageEntity = sysMessageList.get(position);
		switch (type) {
		case TYPE_FIRST:
			String timeFirst = messageEntity.getTimeNoSecond();
			try {
				// Compares the first space-separated tokens: with a time of "X Y" whose X matches
				// today's first token, the text becomes "今天 Y". A time with no space throws on
				// index 1 and a null time throws on split; both are caught and the time is shown
				// unchanged.
				String todaySplit = TimeUtil.StringPatternWithoutYS(today).split(" ")[0];
				String timeSplit = timeFirst.split(" ")[0];
				if (todaySplit.equals(timeSplit)) {
					timeFirst = "今天" + " " + timeFirst.split(" ")[1];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.timeText.setText(timeFirst);
			// Only the first row runs its content through RegularE.dealed before link handling;
			// later rows link the raw content.
			holder.messageText.setText(RegularE.dealed(messageEntity.getMessageContent()));
			SpannableStringBuilder stypeFirst = EscapeUtil.urlClick(holder.messageText.getText(), ctx,
					"android.intent.action.VIEWXUEERSIJZH", enstuId, "/1");
			// A null result from urlClick means no spans were built, so the plain content is shown
			// instead.
			if (stypeFirst != null) {
				holder.messageText.setText(stypeFirst);
			} else {
				holder.messageText.setText(messageEntity.getMessageContent());
			}

			// Set again on every bind so a recycled row copies the content view of its current
			// layout; the id looked up here exists only in the first-item layout.
			holder.llAll.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					Log.e("onLongClick", "onLongClick");
					copyText(v.findViewById(R.id.group_announce_item1_tv_content));

					return true;
				}
			});
			break;
		case TYPE_OTHER:
			String timeOther = messageEntity.getTimeNoSecond();
			try {
				String todaySplit = TimeUtil.StringPatternWithoutYS(today).split(" ")[0];
				String timeSplit = timeOther.split(" ")[0];
				if (todaySplit.equals(timeSplit)) {
					timeOther = "今天 " + timeOther.split(" ")[1];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.timeText.setText(timeOther);
			holder.messageText.setText(messageEntity.getMessageContent());
			SpannableStringBuilder stypeOther = EscapeUtil.urlClick(holder.messageText.getText(), ctx,
					"android.intent.action.VIEWXUEERSIJZH", enstuId, "/1");
			if (stypeOther != null) {
				holder.messageText.setText(stypeOther);
			} else {
				holder.messageText.setText(messageEntity.getMessageContent());
			}

			holder.llAll.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// Looks up the other-item content id inside the pressed container, matching
					// the layout inflated for this type.
					copyText(v.findViewById(R.id.group_announce_item_tv_content));
					return true;
				}
			});
			break;

		}
		return convertView;
	}

	static class ViewHolder {
		public LinearLayout llAll;
		public ImageView ivCircle;
		public TextView timeText;
		public TextView messageText;
	}

	/**
	 * 转换spannale
	 * 
	 * @param holder
	 */
	private void urlClick(ViewHolder holder) {
		CharSequence text = holder.messageText.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) holder.messageText.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			for (URLSpan url : urls) {
				if (url.getURL().startsWith("tel:")) {
					style.setSpan(url, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
					style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			holder.messageText.setText(style);
		}
	}

	/**
	 * 自定义spannable
	 */
	private class MyURLSpan extends ClickableSpan {
		private String mUrl;

		public MyURLSpan(String url) {
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			// 加入点击事件
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEWXUEERSIJZH");
				Uri content_url = Uri.parse(mUrl);
				intent.setData(content_url);
				// Any error thrown while starting the activity, such as no activity answering the
				// action, is caught and only logged, so a tap does nothing visible.
				ctx.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 给剪切板赋值
	 * 
	 * @param v
	 */
	@SuppressWarnings("deprecation")
	private void copyText(View v) {
		try {
			ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(((TextView) v).getText()); // 这里给剪切版赋值
			Toast.makeText(ctx, "文本已经复制至剪贴版", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(ctx, "文本复制至剪贴版失败，请稍后重试", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

}

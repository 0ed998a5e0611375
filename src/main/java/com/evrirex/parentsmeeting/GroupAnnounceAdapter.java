/*
 * Renders a room's notices as a list in which position 0 (the newest, in the order the activity
 * supplies) uses its own layout and every other row uses a second one. ListView recycles rows per
 * view type, and a ViewHolder caches each row's views. For each row the time is reformatted, with
 * today's date replaced by "今天". The notice text is turned into clickable links through
 * EscapeUtil.urlClick with the current user's id. A long press on a row copies its notice text to
 * the clipboard.
 */
package com.evrirex.parentsmeeting;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.entity.RoomNoticeEntity;
import com.evrirex.xesalib.escape.EscapeUtil;
import com.evrirex.xesalib.escape.RegularE;
import com.evrirex.xesalib.time.TimeUtil;

import java.text.ParseException;
import java.util.List;

public class GroupAnnounceAdapter extends BaseAdapter{
	private Context context;
	private List<RoomNoticeEntity> roomNoticeEntityList;
	private String today;
	private ShareDataManager shareDataManager;
	public GroupAnnounceAdapter(Context context,
			List<RoomNoticeEntity> roomNoticeEntityList, ShareDataManager shareDataManager) {
		this.context = context;
		// Holds the caller's list itself, so changes the caller makes to it appear after
		// notifyDataSetChanged.
		this.roomNoticeEntityList = roomNoticeEntityList;
		// Taken once at construction and compared with the date part of each notice's time.
		this.today = TimeUtil.getToday();
		this.shareDataManager = shareDataManager;
	}

	@Override
	public int getCount() {
		return roomNoticeEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return roomNoticeEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private static final int TYPE_FIRST = 0;
	private static final int TYPE_OTHER = 1;
	private static final int TYPE_MAX_COUNT = 2;
	
	/**
	 * Separate types make ListView pass back only a convertView inflated from the same layout, so
	 * the getTag cast and the holder fields match the row being bound.
	 */
	public int getItemViewType(int position) {
		return position == 0?TYPE_FIRST:TYPE_OTHER;
	}
	/**
	 * Must cover every value getItemViewType returns, here 0 and 1, or ListView cannot keep
	 * separate recycle pools for the two layouts.
	 */
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			switch(type){
				case TYPE_FIRST:
					convertView = View.inflate(context, R.layout.group_announce_first_item, null);
					
					holder.llAll = (LinearLayout) convertView.findViewById(R.id.group_announce_item1_all);
					holder.ivCircle = (ImageView) convertView.findViewById(R.id.group_announce_item1_iv_circle);
					holder.tvTime = (TextView) convertView.findViewById(R.id.group_announce_item1_tv_time);
					holder.tvContent = (TextView) convertView.findViewById(R.id.group_announce_item1_tv_content);
					break;
				case TYPE_OTHER:
					convertView = View.inflate(context, R.layout.group_announce_other_item, null);
					holder.llAll = (LinearLayout) convertView.findViewById(R.id.group_announce_item_all);
					holder.ivCircle = (ImageView) convertView.findViewById(R.id.group_announce_item_iv_circle);
					holder.tvTime = (TextView) convertView.findViewById(R.id.group_announce_item_tv_time);
					holder.tvContent = (TextView) convertView.findViewById(R.id.group_announce_item_tv_content);
					break;
			}
			
			// The holder is stored on the row so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		RoomNoticeEntity roomNoticeEntity = roomNoticeEntityList.get(position);
		
		// Rows lacking a time or text are hidden but still occupy a position; visibility is set
		// both ways because a hidden row may be recycled for a complete notice.
		if (TextUtils.isEmpty(roomNoticeEntity.getTime()) || TextUtils.isEmpty(roomNoticeEntity.getNotice())) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}
		String typeItem;
		String timeItem;
		switch (type) {
		case TYPE_FIRST:
			typeItem = roomNoticeEntity.getTime();
			// 格式化失败时显示原始时间
			timeItem = typeItem;
			try {
				// If the raw time's part before the first space equals today, the value shown
				// becomes "今天 " plus the part after the first space of the formatted string;
				// otherwise the formatted string is shown whole.
				timeItem = TimeUtil.StringPatternWithoutYS(typeItem);
				if (today.equals(typeItem.split(" ")[0])) {
					timeItem = "今天 " + timeItem.split(" ")[1];
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.tvTime.setText(timeItem);
			// The first row's text passes through RegularE.dealed before link detection; when
			// urlClick returns null, the fallback sets the raw notice without that processing.
			holder.tvContent.setText(RegularE.dealed(roomNoticeEntity.getNotice()));
			SpannableStringBuilder stypeFirst=EscapeUtil.urlClick(holder.tvContent.getText(), context,"android.intent.action.VIEWXUEERSIJZH",shareDataManager.getMyUserInfoEntity().getEnstuId(), "/1");
			if(stypeFirst!=null){
				holder.tvContent.setText(stypeFirst);
			}else{
				holder.tvContent.setText(roomNoticeEntity.getNotice());
			}
			// The listener is set on every bind because the row may be recycled. It finds the text
			// view by this layout's id, since each layout names it differently.
			holder.llAll.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Log.e("onLongClick", "onLongClick");
					copyText(v.findViewById(R.id.group_announce_item1_tv_content));
					// Returning true consumes the long press, so no ordinary click follows it.
					return true;
				}
			});
			break;

		case TYPE_OTHER:
			typeItem = roomNoticeEntity.getTime();
			// 格式化失败时显示原始时间
			timeItem = typeItem;
			try {
				timeItem = TimeUtil.StringPatternWithoutYS(typeItem);
				if (today.equals(typeItem.split(" ")[0])) {
					timeItem = "今天 " + timeItem.split(" ")[1];
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.tvTime.setText(timeItem);
			// Other rows skip RegularE.dealed and go straight to link detection on the raw notice.
			holder.tvContent.setText(roomNoticeEntity.getNotice());
			SpannableStringBuilder stypeOther=EscapeUtil.urlClick(holder.tvContent.getText(), context,"android.intent.action.VIEWXUEERSIJZH",shareDataManager.getMyUserInfoEntity().getEnstuId(), "/1");
			if(stypeOther!=null){
				holder.tvContent.setText(stypeOther);
			}else{
				holder.tvContent.setText(roomNoticeEntity.getNotice());
			}
			holder.llAll.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					copyText(v.findViewById(R.id.group_announce_item_tv_content));
					return true;
				}
			});
			break;
		}
		
		return convertView;
	}
	/**
	 * Any exception, such as from a null view or one that is not a TextView, is caught and
	 * reported with a failure toast instead of the success one.
	 */
	private void copyText(View v){
		try {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(((TextView)v).getText()); 
		    Toast.makeText(context, "文本已经复制至剪贴版", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(context, "文本复制至剪贴版失败，请稍后重试", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Caches one row's views, filled from whichever layout the row's type inflated.
	 */
	public static class ViewHolder {
		public LinearLayout llAll;
		public ImageView ivCircle;
		public TextView tvTime;
		public TextView tvContent;
		}

}

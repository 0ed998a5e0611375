package com.evrirex.parentsmeeting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.entity.RoomEntity;
import com.evrirex.parentsmeeting.util.ExpressionUtil;
import com.evrirex.xesalib.string.StringUtil;

/**
 * Supplies list rows for the chat rooms in the static ChatData.roomEntityList, which is read
 * directly on every count, item and view call, so the ListView shows that list's contents at call
 * time. The first row uses a separate top layout as its own view type, and rows are recycled
 * through a Holder stored as the view tag. Each row shows either a group's member count and remote
 * icon or a fixed topic icon, the latest message with expression markup converted, and a red dot
 * driven by the entity's flag.
 */
public class ChatRoomAdapter extends BaseAdapter {

	/**
	 * Two view types let the ListView recycle top rows and ordinary rows separately;
	 * TYPE_MAX_COUNT must be one more than the largest type.
	 */
	private static final int TYPE_FIRST = 0;
	private static final int TYPE_OTHER = 1;
	private static final int TYPE_MAX_COUNT = TYPE_OTHER + 1;

	private LayoutInflater mInflater;

	private Context ctx;
	private BitmapUtils bitmapUtils;

	private ListView parentList;

	static class Holder {
		public TextView roomTitle;
		public TextView roomContent;
		public ImageView roomIcon;
		public ImageView redPoint;
		public TextView roomMember;
		public View itemBg;
		public boolean isRoom;
	}

	public ChatRoomAdapter(Context context, ListView listview) {
		ctx = context;
		mInflater = LayoutInflater.from(ctx);
		parentList = listview;

		// Icons load through BitmapUtils with the group placeholder shown while loading and on
		// failure; RGB_565 uses two bytes per pixel instead of four and has no alpha.
		bitmapUtils = new BitmapUtils(ctx);
		// 设置默认加载图片
		bitmapUtils.configDefaultLoadingImage(R.drawable.defult_group_icon);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_group_icon);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
		return ChatData.roomEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return ChatData.roomEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_FIRST : TYPE_OTHER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder viewHolder;
		RoomEntity roomEntity = ChatData.roomEntityList.get(position);
		int type = getItemViewType(position);
		// Inflates only when no recycled view is offered; a recycled view always matches this type
		// because getItemViewType separates the two layouts.
		if (null == convertView) {
			viewHolder = new Holder();
			switch (type) {
				case TYPE_FIRST:
					convertView = mInflater.inflate(R.layout.chat_room_item_top, null);
					viewHolder.roomContent = (TextView) convertView.findViewById(R.id.room_content);
					viewHolder.roomTitle = (TextView) convertView.findViewById(R.id.room_title);
					viewHolder.redPoint = (ImageView) convertView.findViewById(R.id.chat_room_red_point);// 红点标志
					viewHolder.roomIcon = (ImageView) convertView.findViewById(R.id.chat_room_icon);
					viewHolder.roomMember = (TextView) convertView.findViewById(R.id.chat_room_member);
					// Only the top layout fills itemBg, so holders of other rows leave it null.
					viewHolder.itemBg = convertView.findViewById(R.id.chat_room_item_bg);
					viewHolder.isRoom = true;
					break;
				case TYPE_OTHER:
				default:
					convertView = mInflater.inflate(R.layout.chat_room_item, null);
					viewHolder.roomContent = (TextView) convertView.findViewById(R.id.room_content);
					viewHolder.roomTitle = (TextView) convertView.findViewById(R.id.room_title);
					viewHolder.redPoint = (ImageView) convertView.findViewById(R.id.chat_room_red_point);// 红点标志
					viewHolder.roomIcon = (ImageView) convertView.findViewById(R.id.chat_room_icon);
					viewHolder.roomMember = (TextView) convertView.findViewById(R.id.chat_room_member);
					viewHolder.isRoom = true;
					break;
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Holder) convertView.getTag();
		}
		viewHolder.roomTitle.setText(roomEntity.getName());
		// A value of 0 shows the member count (25 becomes "25人") and loads the icon URL; any other
		// value hides the count and uses the fixed blackboard icon. Both branches set visibility
		// so a recycled row doesn't keep the previous row's state.
		if (roomEntity.getIsRoom() == 0) {// 群
			viewHolder.roomMember.setText(roomEntity.getRoomMember() + "人");// 群人数
			viewHolder.roomMember.setVisibility(View.VISIBLE);
			bitmapUtils.display(viewHolder.roomIcon, roomEntity.getRoomIconUrl());// 群头像
		} else {// 专题
			viewHolder.roomMember.setVisibility(View.GONE);// 群人数
			viewHolder.roomIcon.setImageResource(R.drawable.black_board_icon);// 专题图标
		}
		if (roomEntity.isAlreadyIn()) {
			// Plain converted text is used when the abstract type is 0 or no red flag shows;
			// otherwise the first "[" through the first "]" is coloured red.
			if ((roomEntity.getRoomAbstractType() == 0) || !roomEntity.isShowRedFlag()) {
				viewHolder.roomContent.setText(ExpressionUtil.getExpressionStringText(ctx, roomEntity.getNewMessage(),
						"\\[e\\](.*?)\\[/e\\]"));
			} else {
				// 将第一个 [...] 标记标红
				String str = ExpressionUtil.getExpressionStringText(ctx, roomEntity.getNewMessage(),
						"\\[e\\](.*?)\\[/e\\]");
				int start = str.indexOf("[");
				int end = str.indexOf("]");
				SpannableStringBuilder ss = new SpannableStringBuilder(str);
				// end + 1 is used because the span end is exclusive; for "[公告]hello", start is 0
				// and end is 3, so the span covers indexes 0 to 3.
				ss.setSpan(new ForegroundColorSpan(Color.RED), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.roomContent.setText(ss);
			}
		} else {
			// This is overridden below, where the red dot follows isShowRedFlag for every row.
			viewHolder.redPoint.setVisibility(View.GONE);// 是否显示红点
			// Rooms the user hasn't joined show the raw message without expression conversion, or
			// 无通知 when the message is empty.
			if (!StringUtil.isEmpty(roomEntity.getNewMessage())) {
				viewHolder.roomContent.setText(roomEntity.getNewMessage());
			} else {
				viewHolder.roomContent.setText("无通知");
			}
		}
		if (roomEntity.isShowRedFlag()) {
			viewHolder.redPoint.setVisibility(View.VISIBLE);// 是否显示红点
		} else {
			viewHolder.redPoint.setVisibility(View.GONE);
		}
		return convertView;
	}
}

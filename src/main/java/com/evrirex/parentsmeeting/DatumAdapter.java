/*
 * A ListView adapter that turns each DatumEntity in the supplied list into one row of the
 * datum_item layout. getView inflates that layout only when no recycled view is passed in and
 * keeps the child views in a DatumViewHolder stored as the view's tag. fillData then fills the
 * row: an icon chosen by type, a collect label with its count, a pinned marker, the title, and the
 * creation time. The date used to label a row as today is read once, in the constructor.
 */
package com.evrirex.parentsmeeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.entity.DatumEntity;
import com.evrirex.xesalib.time.TimeUtil;

import java.text.ParseException;
import java.util.List;

/**
 * 课件资料列表适配器
 * 
 * **/
public class DatumAdapter extends BaseAdapter {
	private Context ctx;
	// 初始化布局填充器(根据activity得到布局填充器)
	private LayoutInflater inflater;
	private List<DatumEntity> datumList;
	/**
	 * Captured once when the adapter is built, so a list kept open past midnight still compares
	 * rows against the construction day.
	 */
	private String today;

	public DatumAdapter(Context ctx, List<DatumEntity> datumList) {
		super();
		this.ctx = ctx;
		this.datumList = datumList;
		inflater = LayoutInflater.from(ctx);
		today = TimeUtil.getToday();

	}

	public int getCount() {
		return datumList.size();
	}

	public Object getItem(int position) {
		return datumList.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the backing list is reordered or
		// an item is removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DatumViewHolder holder;
		if (convertView == null) {
			holder = new DatumViewHolder();
			// 得到一个View (得到datum_item布局文件，以View的形式表现)
			convertView = inflater.inflate(R.layout.datum_item, null);
			// 分别找到对应的控件，依次赋值
			holder.titleicon = (ImageView) convertView.findViewById(R.id.iv_datum_item_titleicon);
			holder.collecticon = (ImageView) convertView.findViewById(R.id.iv_datum_item_collecticon);
			holder.sign = (ImageView) convertView.findViewById(R.id.iv_datum_item_sign);
			holder.title = (TextView) convertView.findViewById(R.id.tv_datum_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_datum_item_time);
			holder.collectnum = (TextView) convertView.findViewById(R.id.tv_datum_item_collectnum);

			// 将holder保存到convertView中，下次直接使用不用新建holder
			convertView.setTag(holder);
		} else {
			holder = (DatumViewHolder) convertView.getTag();
		}

		// Recycled views keep the previous row's values, so every field is set again here,
		// including the GONE/VISIBLE state of the sign.
		fillData(position, holder);

		return convertView;
	}

	/**
	 * methodName :fillData 
	 * param: int position 
	 * param: DatumViewHolder holder
	 */
	private void fillData(int position, DatumViewHolder holder) {
		// 找到需要显示的数据集合的自定义实体类
		DatumEntity datumEntity = datumList.get(position);
		
		int type = datumEntity.getDatumType();
		// Type 1 gets the folder icon; every other value, including unknown ones, gets the link
		// icon.
		if (1 == type) {
			holder.titleicon.setBackgroundResource(R.drawable.datum_folder);
		} else {
			holder.titleicon.setBackgroundResource(R.drawable.datum_link);
		}
		
		
		// 是否已收藏
		if (datumEntity.getDatumIsCollect() == 0) {
			setIsCollect(holder, datumEntity, "收藏");
		} else {
			setIsCollect(holder, datumEntity, "已收藏");
		}

		// 是否被我置顶
		if (datumEntity.getDatumIsTop() == 1) {
			holder.sign.setVisibility(View.VISIBLE);
		} else {
			holder.sign.setVisibility(View.GONE);
		}

		// 标题
		holder.title.setText(datumEntity.getDatumTitle());

		
		String createTime = datumEntity.getDatumCreateTime();
		try {
			
			// Only the date part before the first space is compared with today. A match becomes
			// "今天 " plus the second space-separated token of the reformatted string. If TimeUtil
			// throws ParseException, createTime keeps the raw server value and that is shown.
			String tempFirstTime = TimeUtil.StringPatternWithoutYS(createTime);
			if (today.equals(createTime.split(" ")[0])) {
				createTime = "今天 " + tempFirstTime.split(" ")[1];
			} else {
				createTime = tempFirstTime;
			}
		
			 
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 上传时间
		holder.time.setText(createTime);

	}

	/**
	 * methodName :setIsCollect 
	 * param: DatumViewHolder holder 
	 * param: String isCollect
	 */
	private void setIsCollect(DatumViewHolder holder, DatumEntity datumEntity, String isCollect) {
		String datumCollectNum = datumEntity.getDatumCollectNum();

		// Builds label(count): "12" with "已收藏" gives "已收藏(12)", while an empty count or one such
		// as "0" or "-3" gives "(0)".
		if (TextUtils.isEmpty(datumCollectNum)) {
			holder.collectnum.setText(isCollect + "(0)");
		} else if (Integer.parseInt(datumCollectNum) > 0) {
			holder.collectnum.setText(isCollect + "(" + datumCollectNum + ")");
		} else {
			holder.collectnum.setText(isCollect + "(0)");
		}
	}

	public class DatumViewHolder {
		// 文件图标
		public ImageView titleicon;
		// 收藏图标
		public ImageView collecticon;
		// 置顶标记
		public ImageView sign;
		// 标题
		public TextView title;
		// 上传时间
		public TextView time;
		// 收藏状态（收藏数量）
		public TextView collectnum;
	}
}

/*
 * Shows album titles in a horizontal strip that seems endless. It reports a fixed item count and
 * maps each adapter position back onto the data list with a modulo. A tap scrolls the strip so
 * that the tapped title takes the place of the controller's last selected position. On the first
 * taps, until a shared preference flag is set, a tap also schedules a delayed widget tip task on
 * the main handler. That task is cancelled when a new one replaces it and when the adapter
 * detaches.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.ArrayList;
import java.util.List;

public class AudioTitleAdapter extends
		RecyclerView.Adapter<AudioTitleAdapter.MyViewHolder> {
	private List<AudioZoneCardEntity.ItemEntity> dataList = new ArrayList<>();
	private View inflater;
	private RecyclerView recyclerView;
	private AudioZoneController audioZoneController;
	private AudioZoneCardEntity audioZoneCardEntity;

	public AudioTitleAdapter(List<AudioZoneCardEntity.ItemEntity> mDatas,
							 RecyclerView recyclerView, AudioZoneCardEntity audioZoneCardEntity, AudioZoneController audioZoneController) {
		this.dataList = mDatas;
		this.recyclerView = recyclerView;
		this.audioZoneController = audioZoneController;
		this.audioZoneCardEntity = audioZoneCardEntity;
	}

	@Override
	public AudioTitleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
															 int viewType) {
		inflater = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.layout_audio_item_card, parent, false);
		return new AudioTitleAdapter.MyViewHolder(
				inflater);
	}

	/**
	 * Holds the pending widget tip task, if any, so a later tap or a detach can cancel it.
	 */
	private ShowAudioWidgetDialogTask showAudioWidgetDialogTask;

	@Override
	public void onBindViewHolder(final AudioTitleAdapter.MyViewHolder holder, final int position) {
		// The position wraps onto the data list, so with 4 albums position 10003 shows item 3. The
		// list must not be empty, because the modulo would then throw.
		holder.setTitleAndTag(dataList.get(position % dataList.size()).getItemMsg().getTitle(), position);
		holder.setTitleStyle(false);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断是否通过显示了
				if (!ShareDataManager.getInstance().getBoolean(AudioZoneCardConfig.CONTENT_CENTER_WIDGET_TIP, false, 2)) {
					// Cancels any earlier pending task first, so quick repeated taps leave at most
					// one tip queued.
					removeShowTask();
					//2秒后显示
					showAudioWidgetDialogTask = new ShowAudioWidgetDialogTask();
					showAudioWidgetDialogTask.setV(v);
					showAudioWidgetDialogTask.setWidgetTipEntity(audioZoneCardEntity.getHeaderMsg());
					AppMainHandler.postDelayed(showAudioWidgetDialogTask, 2000);
				}
				// The tag holds the adapter position set by setTitleAndTag. The offset from the
				// controller's last selected position, times the item width, gives the scroll
				// distance. For example, tapped 503 with 501 selected scrolls 2 × dp2px(88) pixels
				// to the right.
				int selected = (Integer) holder.itemView.getTag();
				int willSelected = audioZoneController.getRvLastSelected();
				int n = selected - willSelected;
				int h = n * XesDensityUtils.dp2px(AudioZoneCardConfig.ITEM_WIDTH);
				recyclerView.smoothScrollBy(h, 0);
			}
		});
	}

	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		// Stops the delayed tip from running after the list has left the screen.
		removeShowTask();
	}

	private void removeShowTask() {
		if (showAudioWidgetDialogTask != null) {
			AppMainHandler.getHandler().removeCallbacks(showAudioWidgetDialogTask);
			showAudioWidgetDialogTask.destroy();
			showAudioWidgetDialogTask = null;
		}
	}

	public List<AudioZoneCardEntity.ItemEntity> getDataList() {
		return dataList;
	}

	@Override
	public int getItemCount() {
		// A fixed large count lets the strip scroll for a long way in both directions while the
		// modulo in onBindViewHolder repeats the real items.
		return 10000;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public View demoView;
		public TextView textView;

		public MyViewHolder(View itemView) {
			super(itemView);
			demoView = itemView;
			textView = (TextView) itemView.findViewById(R.id.audio_title);
		}

		public void setTitleAndTag(String title, int position) {
			textView.setText(title);
			// The click listener reads this tag back, so it must be set on every bind.
			itemView.setTag(position);
		}

		//设置指定item的字体样式
		public void setTitleStyle(boolean boldFont) {
			// Non-bold uses 13dp grey text with zero stroke. Bold uses 17dp darker text, and the
			// 1.2 stroke width with FILL_AND_STROKE thickens the glyphs. invalidate redraws the
			// view with the changed paint.
			if (!boldFont) {
				textView.setTextColor(Color.parseColor("#666666"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				TextPaint tp = textView.getPaint();
				tp.setStrokeWidth((float) 0);
				tp.setStyle(Paint.Style.FILL_AND_STROKE);
				textView.invalidate();
			} else {
				textView.setTextColor(Color.parseColor("#333333"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				TextPaint tp = textView.getPaint();
				tp.setStrokeWidth((float) 1.2);
				tp.setStyle(Paint.Style.FILL_AND_STROKE);
				textView.invalidate();
			}
		}
	}
}

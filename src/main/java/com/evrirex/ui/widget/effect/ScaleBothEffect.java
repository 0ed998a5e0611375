/*
 * Scales every displayed page about its own centre according to how far the pager has scrolled
 * from its child offset. As rate goes from 0 to 1, the page with itemOrder 0 shrinks from 1 toward
 * minScale and all other pages grow from minScale toward 1. Each page is drawn inside its own save
 * and restore, so the transforms do not accumulate.
 */
package com.evrirex.ui.widget.effect;

import android.graphics.Canvas;
import android.view.View;

import com.evrirex.ui.widget.EasyPagerView;

import java.util.List;

/**
 * 左右两边缩小，中间居中的效果
 */
public class ScaleBothEffect extends AbsPageEffect {
	private float minScale;

	/**
	 * @param minScale 缩放的最小值
	 */
	public ScaleBothEffect(float minScale) {
		this.minScale = minScale;
	}

	@Override
	public void drawWidthEffect(EasyPagerView view, Canvas canvas) {
		int turnLength = view.getTurnLength();
		// A non-positive turn length would divide by zero in the rate, so nothing is drawn.
		if (turnLength <= 0) {
			return;
		}
		List<EasyPagerView.ViewInfo> displaylist = view.getDisplaylist();
		int scrollX = view.getScrollX();
		int childOffset = view.getChildOffset();
		//追踪有效的距离
		int subX = Math.abs(scrollX - childOffset);
		// Fraction of a full turn scrolled in either direction; e.g. subX 150 with turnLength 300
		// gives 0.5, so with minScale 0.8 the main page is drawn at 0.9.
		float rate = 1.0f * subX / turnLength;
		int baseWidth = view.getChildSpaceX();
		int baseHeight = view.getChildSpaceY();
		for (EasyPagerView.ViewInfo viewInfo : displaylist) {
			View cusView = viewInfo.holdView;
			int baseX = cusView.getLeft();
			int baseY = cusView.getTop();
			int save = canvas.save();
			if (viewInfo.itemOrder == 0) {
				float scale = 1 + (minScale - 1) * rate;
				// Offsets by half the width and height lost to scaling so the page stays centred
				// on its slot; e.g. width 400 at scale 0.9 shifts it 20 pixels right.
				canvas.translate(baseX + (int) (baseWidth / 2 - baseWidth * scale / 2), baseY + (int) (baseHeight / 2 - baseHeight * scale / 2));
				canvas.scale(scale, scale);
			} else if (viewInfo.itemOrder < 0) {
				float scale = minScale + (1 - minScale) * rate;
				canvas.translate(baseX + (int) (baseWidth / 2 - baseWidth * scale / 2), baseY + (int) (baseHeight / 2 - baseHeight * scale / 2));
				canvas.scale(scale, scale);
			} else {
				float scale = minScale + (1 - minScale) * rate;
				canvas.translate(baseX + (int) (baseWidth / 2 - baseWidth * scale / 2), baseY + (int) (baseHeight / 2 - baseHeight * scale / 2));
				canvas.scale(scale, scale);
			}
			cusView.draw(canvas);
			canvas.restoreToCount(save);
		}
	}
}

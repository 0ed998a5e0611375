/*
 * Draws up to three pages of an EasyPagerView as skewed projections. Each page view is first
 * rendered into its own offscreen ARGB bitmap, then drawn onto the pager canvas through a 9x9
 * bitmap mesh whose vertices shorten one vertical edge. drawWidthEffect creates the three bitmaps
 * lazily at the child space size. When that size changes, it hands the old bitmaps to a background
 * thread for recycling and allocates new ones. Pages at or left of the second space position use
 * updateVerts1, which shortens the right edge; the other pages use updateVerts2, which shortens
 * the left edge.
 */
package com.evrirex.ui.widget.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.ui.widget.EasyPagerView;

import java.util.List;

/**
 * 投影的特效
 */
public class ProjectionEffect extends AbsPageEffect {
	static final int MESH_WIDTH = 9;
	static final int MESH_HEIGHT = 9;
	/**draw pages max counts**/
	static final int PAGE_NUMBRES = 3;
	private Paint imagePaint;
	private Paint clearPaint;
	/**
	 * One DrawInfo per drawable page slot, indexed in step with the display list; the array always
	 * has PAGE_NUMBRES entries once set up.
	 */
	private DrawInfo[] drawArray;
	private int shadowSize;
	/**
	 * Maximum skew in degrees; it is converted with Math.toRadians before taking the tangent.
	 */
	private int skewAngle;
	/**
	 * Size of the bitmaps currently held in drawArray, compared each frame against the child space
	 * to detect a resize.
	 */
	private int drawWidth;
	private int drawHeight;

	public ProjectionEffect(int shadowSize, int skewAngle) {
		this.shadowSize = shadowSize;
		this.skewAngle = skewAngle;
		imagePaint = new Paint();
		imagePaint.setAntiAlias(true);
		clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	@Override
	public void drawWidthEffect(EasyPagerView view, Canvas canvas) {
		int baseWidth = view.getChildSpaceX();
		int baseHeight = view.getChildSpaceY();
		if (drawArray == null) {
			drawWidth = baseWidth;
			drawHeight = baseHeight;
			setupBitmaps();
		} else if (drawWidth != baseWidth || drawHeight != baseHeight) {
			// The old array is passed to the thread before drawArray is replaced, so recycling
			// never touches the new bitmaps.
			new RecycleThread(drawArray).start();
			drawWidth = baseWidth;
			drawHeight = baseHeight;
			setupBitmaps();
		}
		List<EasyPagerView.ViewInfo> displaylist = view.getDisplaylist();
		int scrollX = view.getScrollX();
		int dividerWidth = view.getDividerWidth();
		int childOffset = view.getChildOffset();
		int baseY = view.getPaddingTop();
		int baseX = view.getPaddingLeft();
		int retainL = view.getRetainSpaceL();
		int retainT = view.getRetainSpaceT();
		int retainR = view.getRetainSpaceR();
		// Only the first entries of the display list are drawn, up to the three bitmaps that
		// exist.
		int childCount = Math.min(PAGE_NUMBRES, displaylist.size());
		int firstSpcaeX = view.getFirstSpaceX();
		int secondSpaceX = view.getSecondSpaceX();
		int threeSpaceX = view.getThreeSpaceX();
		int currentEX = scrollX - childOffset;
		// Shifts the canvas by the scroll distance past the child offset; currentX below subtracts
		// the same amount so page positions become relative to this origin.
		canvas.translate(currentEX, 0);
		for (int i = 0; i < childCount; i++) {
			DrawInfo calInfo = drawArray[i];
			Canvas subCanvas = calInfo.canvas;
			Bitmap bitmap = calInfo.bitmap;
			float[] verts = calInfo.verts;
			EasyPagerView.ViewInfo viewInfo = displaylist.get(i);
			View cusView = viewInfo.holdView;
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cusView.getLayoutParams();
			// The CLEAR paint wipes the reused bitmap so the previous frame's pixels do not show
			// through transparent parts of the view.
			subCanvas.drawPaint(clearPaint);
			// Draws the view offset by its margins, then undoes the translation so the reused
			// canvas stays at its origin for the next frame.
			subCanvas.translate(params.leftMargin, params.topMargin);
			cusView.draw(subCanvas);
			subCanvas.translate(-params.leftMargin, -params.topMargin);
			int currentX = view.getChildSpaceX(viewInfo);
			currentX = currentX - currentEX;//设置当前页面的X
			if (currentX <= secondSpaceX) {
				int tempX = currentX - firstSpcaeX;
				// Integer interpolation from skewAngle at firstSpaceX down to 0 at secondSpaceX;
				// e.g. skewAngle 30, first 0, second 100, currentX 50 gives 30 - 30*50/100 = 15.
				int skew = this.skewAngle + (0 - this.skewAngle) * tempX / (secondSpaceX - firstSpcaeX);
				// drawX moves from secondSpaceX - retainL up to secondSpaceX, and the width grows
				// from retainL - dividerWidth to baseWidth over the same span.
				int drawX = secondSpaceX - retainL + tempX * retainL / (secondSpaceX - firstSpcaeX);
				int drawW = retainL - dividerWidth + (tempX * (baseWidth - retainL + dividerWidth)) / (secondSpaceX - firstSpcaeX);
				double f = Math.tan(Math.toRadians(skew));
				// Vertical inset of the short edge in pixels; e.g. drawW 200 at 15 degrees gives
				// 200 * 0.268 truncated to 53.
				int less = (int) (drawW * f);

				drawArray[i].updateVerts1(drawX, retainT + baseY, drawW, baseHeight, less);
				canvas.drawBitmapMesh(bitmap, MESH_WIDTH, MESH_HEIGHT, verts, 0, null, 0, imagePaint);
			} else {
				// Mirror of the left branch: skew rises from 0 at secondSpaceX to skewAngle at
				// threeSpaceX while the width shrinks from baseWidth to retainR - dividerWidth.
				int skew = skewAngle * (currentX - secondSpaceX) / (threeSpaceX - secondSpaceX);
				int drawW = baseWidth + (currentX - secondSpaceX) * (retainR - dividerWidth - baseWidth) / (threeSpaceX - secondSpaceX);
				double f = Math.tan(Math.toRadians(skew));
				int less = (int) (drawW * f);
				drawArray[i].updateVerts2(currentX, retainT + baseY, drawW, baseHeight, less);
				canvas.drawBitmapMesh(bitmap, MESH_WIDTH, MESH_HEIGHT, verts, 0, null, 0, imagePaint);
			}
		}
	}

	private void setupBitmaps() {
		drawArray = new DrawInfo[PAGE_NUMBRES];
		for (int i = 0; i < PAGE_NUMBRES; i++) {
			drawArray[i] = new DrawInfo(drawWidth, drawHeight);
		}
	}

	static class DrawInfo {
		final Bitmap bitmap;
		final Canvas canvas;
		final float[] verts;

		public DrawInfo(int baseWidth, int baseHeight) {
			bitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			// (9+1) * (9+1) grid points with an x and a y each, so 200 floats, the size
			// drawBitmapMesh expects for a 9x9 mesh.
			verts = new float[(MESH_WIDTH + 1) * (MESH_HEIGHT + 1) * 2];
		}

		public void updateVerts1(int startX, int startY, int drawW, int baseHeight, int skew) {
			// Points are laid out row by row: xir is the column from 0 to 9 and yir the row from 0
			// to 9.
			for (int i = 0; i < verts.length / 2; i++) {
				int xir = i % (MESH_WIDTH + 1);
				int yir = i / (MESH_WIDTH + 1);
				// The column top moves down by xir/9 of the inset and the bottom up by the same
				// amount, so column 9 is 2 * skew shorter than column 0.
				int swingY = startY + xir * skew / MESH_WIDTH;
				int drawH = startY + baseHeight - xir * skew / MESH_WIDTH - swingY;
				verts[i * 2 + 0] = startX + xir * drawW / MESH_WIDTH;
				verts[i * 2 + 1] = swingY + yir * drawH / MESH_HEIGHT;
			}
		}

		public void updateVerts2(int startX, int startY, int drawW, int baseHeight, int skew) {
			for (int i = 0; i < verts.length / 2; i++) {
				int xir = i % (MESH_WIDTH + 1);
				int yir = i / (MESH_WIDTH + 1);
				// Same as updateVerts1 with the column counted from the right, so column 0 is the
				// shortened edge.
				int swingY = startY + (MESH_WIDTH - xir) * skew / MESH_WIDTH;
				int drawH = startY + baseHeight - (MESH_WIDTH - xir) * skew / MESH_WIDTH - swingY;
				verts[i * 2 + 0] = startX + xir * drawW / MESH_WIDTH;
				verts[i * 2 + 1] = swingY + yir * drawH / MESH_HEIGHT;
			}
		}

	}

	static class RecycleThread extends Thread {
		DrawInfo[] array;

		public RecycleThread(DrawInfo... array) {
			super();
			this.array = array;
		}

		@Override
		public void run() {
			for (DrawInfo info : array) {
				// Recycling on this thread keeps the drawing pass from waiting on the release of
				// the old bitmaps.
				info.bitmap.recycle();
			}
		}
	}

}

/*
 * Holds the pixels of one labelled image region as (y, x) pairs and derives shape measures from
 * them. Pixels are added or removed one at a time. calculateEccentricity first runs
 * calculatePixelCenter and calculateEndPoints, then fills in eccentricity and density. The getters
 * for center, end points, axis, size and ratios therefore report the last calculation, not the
 * current pixel list. calculateMinAngle and calculateAngleMOI both read the end points, so a
 * calculate method must first have run on a non-empty region. Each of them redraws the pixels into
 * a bounding-box matrix with region points set to 0 and scans whole-degree angles from -angleMax
 * to angleMax.
 */
package com.zenveza.jar.tools;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class RegionFlag {
	final static String TAG = "RegionFlag";
	/**
	 * Label of the region; it can be changed later through setFlag.
	 */
	int flag;
	ArrayList<int[]> pixelAL;
	/**
	 * Bounding box and its inclusive pixel size, written only by calculateEndPoints, so getRect,
	 * getWidth and getHeight return 0 until it has run.
	 */
	int width, height, left, right, top, bottom;
	/**
	 * -1 and null mark values not yet calculated; eccentricity stays 1000 until
	 * calculateEccentricity runs.
	 */
	double mainAxis = -1;
	double[] centerPoint = null;
	int[][] endPoints = null;
	double eccentricity = 1000;
	double circularity = 0;//圆度
	double whRatio = 1;//height / width
	double density = 1;
	public RegionFlag(int flag) {
		this.flag = flag;
		pixelAL = new ArrayList<int[]>();
	}
	public int getFlag(){
		return flag;
	}
	public void setFlag(int flag){
		this.flag = flag;
	}
	 public int getAccount(){
		return pixelAL.size();
	}
	public ArrayList<int[]> getPixelAL(){
		return pixelAL;
	}
	 /**
	  * Stored as {y, x} with no duplicate check, so a coordinate added twice counts twice in
	  * getAccount and in every average.
	  */
	 public void addPixel(int y, int x) {
		 int[] p = {y, x};
		 pixelAL.add(p);
	 }
	 /**
	  * A coordinate added more than once keeps its other copies after one call.
	  */
	 public void removePixel(int y, int x){
		 // 按坐标值查找并移除第一个匹配的点
		 for (int i = 0; i < pixelAL.size(); i++) {
			 int[] q = pixelAL.get(i);
			 if(q[0] == y && q[1] == x){
				 pixelAL.remove(i);
				 break;
			 }
		 }
	 }
	 private void setMainAxis(double mainAxis) {
		this.mainAxis = mainAxis;
	}
	public double getMainAxis() {
		return mainAxis;
	}
	private void setCenterPoint(double[]centerPoint){
		this.centerPoint = centerPoint;
	}
	public double[] getCenterPoint(){
		return centerPoint;
	}
	private void setEndPoints(int[][]endPoints){
		this.endPoints = endPoints;
	}
	/**
	 * 返回区域最上最下最左最右象素点坐标
	 * @return int[][] int[0][]:top; int[1][]:bottom; int[2][]:left; int[3][]:right (y, x)
	 */
	public int[][] getEndPoints(){
		return endPoints;
	}
	/**
	 * 计算区域坐标边界点坐标, 并获取区域长轴，宽高比
	 */
	public void calculateEndPoints(){
		// An empty region clears the axis and end points but leaves the box fields and whRatio
		// from any earlier run.
		if(getAccount() == 0){
			setMainAxis(-1);
			setEndPoints(null);
			return;
		}
		// Extreme start values make the first pixel set all four bounds; the local arrays shadow
		// the fields, so the fields are reached through this.
		top = Integer.MAX_VALUE;
		bottom = Integer.MIN_VALUE;
		left = Integer.MAX_VALUE;
		right = Integer.MIN_VALUE;
		int[] top = {-1, -1}, bottom = top, left = top, right = top;
		for (int i = 0; i < getAccount(); i++) {
			int[] p = pixelAL.get(i);
			int pTop = p[0], pLeft = p[1];
			// Strict comparisons keep the first pixel met on a tie, so which point becomes an end
			// point depends on list order.
			if(pTop < this.top){
				this.top = pTop;
				top = p;
			}
			if(pTop > this.bottom){
				this.bottom = pTop;
				bottom = p;
			}
			if(pLeft < this.left){
				this.left = pLeft;
				left = p;
			}
			if(pLeft > this.right){
				this.right = pLeft;
				right = p;
			}
		}
		// h and w are extents without +1. mainAxis is the shorter side unless the longer one is at
		// least three times it. Example: h = 2, w = 8 gives a ratio of 4, so mainAxis = 8; h = 4,
		// w = 6 gives 1.5, so mainAxis = 4. A single pixel gives 0, and a single row or column
		// gives its extent.
		double h = this.bottom - this.top, w = this.right - this.left;
		if(!(h == 0 && w == 0)){
			if(h == 0) mainAxis = w;
			else if(w == 0) mainAxis = h;
			else{//h != 0 && w != 0
				mainAxis = Math.min(h, w);
				h = Math.max(h, w);
				if(h/mainAxis >= 3) mainAxis = h;
			}
		} else mainAxis = 0;
		int[][] endPointInt = new int[4][2];
		endPointInt[0] = top;
		endPointInt[1] = bottom;
		endPointInt[2] = left;
		endPointInt[3] = right;
		setEndPoints(endPointInt);
		// These count pixels inclusively, e.g. columns 3..7 give width 5; with 3 rows that makes
		// whRatio 0.6.
		width = this.right - this.left + 1;
		height = this.bottom - this.top +1;
		whRatio = (double)height/(double)width;
	}
	public void calculatePixelCenter() {//更新区域中心点
		int n = getAccount();
		if(n == 0){
			setCenterPoint(null);
			return ;
		}
		// The center is the mean y and mean x as doubles, so it can fall between pixels.
		double an = n, sy0 = 0, sx0 = 0;
		for (int i = 0; i < n; i++) {
			int[] p = pixelAL.get(i);
			int py0 = p[0];
			int px0 = p[1];
			sy0 += py0;
			sx0 += px0;
		}
		double[] centerPoint = {sy0 / an, sx0 / an};
		setCenterPoint(centerPoint);
	}
	/**
	 * 计算区域中心点，四个边界点，长轴，偏心率时会一起计算长宽比、圆度、密度
	 */
	public void calculateEccentricity() {
		// Center and end points are refreshed first; a null center means an empty region and stops
		// here.
		calculatePixelCenter();
		calculateEndPoints();
		if(getCenterPoint() == null) return;
		double p0 = getCenterPoint()[0], q0 = getCenterPoint()[1];
		int n = getAccount();
		double sp0 = 0, sq0 = 0, spq0 = 0, mp0 = 0, mq0 = 0, mpq0 = 0;
		for (int i = 0; i < n; i++) {
			int[] p = pixelAL.get(i);
			int pi = p[0];
			int qi = p[1];
			double dp = pi - p0;
			sp0 += dp * dp;
			double dq = qi - q0;
			sq0 += dq * dq;
			spq0 += dp * dq;
		}
		// All three sums share the divisor n*n, which cancels in the eccentricity ratio below.
		mp0 = sp0 / ((double) n*n);
		mq0 = sq0 / ((double) n*n);
		mpq0 = spq0 / ((double) n*n);
		mainAxis = getMainAxis();
		// Empty regions and single pixels (mainAxis -1 or 0) get Double.MAX_VALUE.
		if(mainAxis <= 0)
			this.eccentricity = Double.MAX_VALUE;
		else {
			double momentSum = mp0 + mq0;
			double momentDiff = mp0 - mq0;
			double discriminant = momentDiff*momentDiff + 4*(mpq0*mpq0);
			// sqrt(discriminant) is twice the gap and momentSum twice the sum of the two
			// eigenvalues of the second-moment matrix. The result is therefore the square root of
			// the larger eigenvalue over the smaller; 1 means no preferred direction.
			double eccentricity = Math.sqrt((Math.sqrt(discriminant) + momentSum) / (momentSum - Math.sqrt(discriminant)));
			this.eccentricity = eccentricity;
		}
		calculateCircularity();
		calculateDensity();
	}
	public double getEccentricity(){
		return eccentricity;
	}
	public double getCircularity(){
		return circularity;
	}
	public void calculateCircularity(){//圆度，未实现
	}
	public void calculateDensity(){//密度=区域像素/(高*宽)
		// Uses the box from calculateEndPoints: 12 pixels in a 4 by 5 box give 0.6.
		density = (double) getAccount()/(height*width);
	}
	public double getDensity(){
		return density;
	}
	public double getWhRatio() {
		return whRatio;
	}
	public int getHeight() {
		return height;
	}
	public int getWidth() {
		return width;
	}
	/**
	 * 获取区域外接矩形
	 * @return 返回：left, right, top, bottom
	 */
	int[] getRect(){
		int[] lrtb = {left, right, top, bottom};
		return lrtb;
	}
	/**
	 * 计算区域内目标的方向（角度）(image坐标系)
	 * 在[-angleMax, angleMax]范围内按角度统计不经过区域点的直线数，取最大值对应的角度
	 * @return 角度（°）
	 */
	public int calculateMinAngle() {
		// Needs end points from an earlier calculateEndPoints on a non-empty region.
		int[][] endPoints = getEndPoints();//T0 B1 L2 R3
		int tty = endPoints[0][0], bby = endPoints[1][0], llx = endPoints[2][1], rrx = endPoints[3][1];
		int h = bby - tty + 1, w = rrx - llx + 1;
		// angleMax is the box diagonal in whole degrees, e.g. h = 10, w = 10 gives 45, so 91
		// angles are tried.
		int angleMax = (int) Math.toDegrees(Math.atan((double)h/(double)w));
		Log.i(TAG, "angleMax = "+angleMax);
		int[][] mt = MatrixArray.getInitMatrix(h, w, 255);//0为点
		ArrayList<int[]> pAL = getPixelAL();
		for (int i = 0; i < pAL.size(); i++) {
			int[] cop = pAL.get(i);
			// The offset puts the top row and the left column at index 0.
			int y = cop[0] - tty;
			int x = cop[1] - llx;
			mt[y][x] = 0;
		}
		// Row limits come from mt and column limits from its transpose; k is the x span divided by
		// the y span.
		int ftmy = MatrixArray.getFirstValuePos(mt, 0)[0], ltmy = MatrixArray.getLastValuePos(mt, 0)[0];
		int[][] tmt = MatrixArray.transposition(mt);
		int ftmx = MatrixArray.getFirstValuePos(tmt, 0)[0], ltmx = MatrixArray.getLastValuePos(tmt, 0)[0];
		double k = (double)(ltmx-ftmx)/(double)(ltmy-ftmy);
		int[] maxTime = new int[2*angleMax+1];
		for (int angle = -angleMax; angle <= angleMax; angle++) {
			int time = 0;//計数
			// Angle 0 counts the rows in the range that have no region pixel between ftmx and
			// ltmx.
			if(angle == 0){
				for (int y = ftmy; y <= ltmy; y++) {
					boolean isLine = true;
					for (int x = ftmx; x <= ltmx && isLine; x++) {
						if(mt[y][x] == 0) isLine = false;//當前是某點
					}
					if(isLine) time++;
				}
				maxTime[angle+angleMax] = time;
				continue;
			}
			// Other angles count the lines started from each row and, separately, from each column
			// whose rounded cells stay inside the matrix and miss every region pixel. The column
			// count is divided by k, and the larger of the two counts is kept.
			double ak = Math.tan(Math.toRadians(angle<0?angle+90:angle-90)), ak0 = -ak;
			for (int y = ftmy; y <= ltmy; y++) {
				double by = (k * (y -ftmy) + ftmx)*1;
				double b = -(ak0*y + by);
				boolean isLine = true;
				for (int x = ftmx; x <= ltmx && isLine; x++) {
					double y0 = -(x*1.0 + b)/ak0;
					double a_y0 = Math.round(y0);
					y0 = a_y0;
					if(y0 < 0 || y0 >= h || mt[(int)y0][x] == 0) isLine = false;
				}
				if(isLine) time++;
			}
			int xt = 0;
			for (int x = ftmx; x <= ltmx; x++) {
				double bx = (1/k * (x -ftmx) + ftmy)*ak0;
				double b = -(x*1 + bx);
				boolean isLine = true;
				for (int y = ftmy; y <= ltmy && isLine; y++) {
					double x0 = -(ak0*y +b);
					int a_x0 = (int) Math.round(x0/1);
					if(a_x0<0 || a_x0 >= w||mt[y][a_x0] == 0) isLine = false;
				}
				if(isLine){
					xt++;
				}
			}
			xt = (int) Math.round(xt/k);
			time = Math.max(time, xt);
			maxTime[angle+angleMax] = time;
		}
		int[] mmp = MatrixArray.getMaxMinAndPos(maxTime);
		// The index of the highest count becomes an angle, e.g. index 50 with angleMax 45 gives 5
		// degrees.
		int tmax = mmp[0], pos = mmp[1], angle = pos-angleMax;
		Log.i(TAG, "mmp = "+Arrays.toString(mmp));
		Log.i(TAG, "maxTime = "+tmax+", pos = "+pos+", angle = "+angle);
		return angle;
	}
	/**
	 * 根据区域的惯性矩，计算过区域重心的惯性矩最小时的角度值
	 * 以下称为“MOI”
	 * @return 角度（°）
	 */
	public int calculateAngleMOI() {
		int[][] endPoints = getEndPoints();//T0 B1 L2 R3
		int top = endPoints[0][0], bottom = endPoints[1][0], left = endPoints[2][1], right = endPoints[3][1];
		int h = bottom - top + 1, w = right - left + 1;
		int angleMax = (int) Math.toDegrees(Math.atan((double)h/(double)w));
		Log.i(TAG, "top = "+top+", bottom = "+bottom+", left = "+left+", right = "+right);
		Log.i(TAG, "angleMax = "+angleMax);
		int[][] mt = MatrixArray.getInitMatrix(h, w, 255);//0为点
		ArrayList<int[]> pAL = getPixelAL();
		for (int i = 0; i < pAL.size(); i++) {
			int[] cop = pAL.get(i);
			int y = cop[0] - top;
			int x = cop[1] - left;
			mt[y][x] = 0;
		}
		// Integer division truncates the centroid, e.g. a row sum of 25 over 4 pixels gives jy =
		// 6.
		int a = 0, jy = 0, jx = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if(mt[y][x] == 0){
					jy+=y;
					jx+=x;
					a++;
				}
			}
		}
		if(a == 0) return 0;
		jy = jy/a; jx = jx/a;
		// One moment per whole degree; the index of the smallest moment is turned back into an
		// angle by subtracting angleMax.
		double[] moi = new double[2*angleMax+1];
		for (int i = -angleMax; i <= angleMax; i++) 
			moi[i+angleMax] = calculateMOI(mt, jy, jx, (double)i);
		double[] mmp = MatrixArray.getMaxMinAndPosD(moi);
		double minMOI = mmp[2];
		int pos = (int) Math.round(mmp[3]), angle = pos - angleMax;
		Log.i(TAG, "mmp = "+Arrays.toString(mmp));
		Log.i(TAG, "minMOI = "+minMOI+", pos = "+pos+", angle = "+angle);
		return angle;
	}
	/**
	 * 获取区域内某个方向（与方向angle方向垂直的）的惯性矩
	 * @param mat 区域矩阵，0为区域点
	 * @param y 某点y
	 * @param x 某点x
	 * @param angle 角度（°）
	 * @return 返回惯性矩，参数无效时返回-1
	 */
	private double calculateMOI(int[][] mat, double y, double x, double angle){
		// -1 is returned for a null or empty matrix or a point outside it.
		if(mat == null) return -1;
		double moi = 0, a = 1, b = 1;
		int h = mat.length, w = mat[0].length;
		if(h == 0 || w == 0) return -1;
		if(y<0||x<0||y>=h||x>=w) return -1;
		// Java's % keeps the sign, so -30 stays -30 and 200 becomes 20.
		angle %= 180.0;
		if(angle == 0.0) {
			// At angle 0 the line is the column j = x, so each term is a pixel's squared column
			// offset.
			a = 0; b = 1; x = -x;
		}else if(angle == 90){
			a = 1; b = 0; x = y;
		}else{
			// Otherwise the line a*i + j + x = 0 passes through (y, x) with a = -tan(angle), and
			// each term is a pixel's squared perpendicular distance from it. Example: 45 degrees
			// gives a = -1 and the line j - i = x - y.
			a = -Math.tan(Math.toRadians(angle));
			x = -(1.0*x + a*y);
		}
		for (int i = 0; i < h; i++) 
			for (int j = 0; j < w; j++) 
				if(mat[i][j] == 0){
					moi += Math.pow((i*a + j*b + x), 2)/(a*a+b*b);
				}
		return moi;
	}
	
}

/*
 * Turns a character's JSON description into strokes ready to draw. Each outline path string is
 * split into line and curve pieces and each median into points, while one bounding box grows over
 * all of them. Every point is then shifted to the box origin and flipped vertically within its
 * height, so all strokes share one frame. For each stroke the median is resampled evenly and the
 * outline is sampled and split into two sides near the median's ends. Each median sample is then
 * linked to its nearest point on each side before a FontStroke is built.
 */
package com.evrirex.ui.widget.chinese.font;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FontParser {

    /**
     * Expects "strokes" as an array of path strings and "medians" as an array of point-pair lists.
     * Malformed JSON, a missing key or a bad number throws. Returns one FontStroke per stroke, in
     * input order.
     */
    public static List<FontStroke> getFontStrokes(String font) throws Exception {
        JSONObject root = new JSONObject(font);
        JSONArray strokeJa = root.getJSONArray("strokes");
        JSONArray medianJa = root.getJSONArray("medians");
        // Medians are paired with strokes by index.
        int N = strokeJa.length();
        int M = medianJa.length();
        FontValue[] list = new FontValue[N];

        // All strokes share one bounding box, so each is shifted and flipped by the same amounts
        // and they stay aligned.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        for (int i = 0; i < N; i++) {
            String path = strokeJa.getString(i);
            path = path.replace("\\n", "");
            path = path.replace(" ", " ");
            // Tokens are single-space separated: a command letter followed by its numbers.
            String[] contents = path.split(" ");

            list[i] = new FontValue();
            list[i].labels = new ArrayList<>();

            float x, y = 0;
            // bx/by track the pen position, which each new piece takes as its start point.
            float bx = 0, by = 0;
            for (int j = 0; j < contents.length; j++) {
                String value = contents[j];

                // Each command skips j past the numbers it consumed, so the loop's j++ lands on
                // the next command; tokens matching no command are passed one at a time.
                if (value.equals("M")) {
                    bx = Float.parseFloat(contents[j + 1]);
                    by = Float.parseFloat(contents[j + 2]);

                    list[i].startPoint = new FontPoint(bx, by);

                    minX = Math.min(minX, bx);
                    maxX = Math.max(maxX, bx);
                    minY = Math.min(minY, by);
                    maxY = Math.max(maxY, by);
                    j += 2;
                } else if (value.equals("C")) {
                    float cx1 = Float.parseFloat(contents[j + 1]);
                    float cy1 = Float.parseFloat(contents[j + 2]);
                    float cx2 = Float.parseFloat(contents[j + 3]);
                    float cy2 = Float.parseFloat(contents[j + 4]);

                    x = Float.parseFloat(contents[j + 5]);
                    y = Float.parseFloat(contents[j + 6]);

                    // Control points widen the box too, so the box can be larger than the drawn
                    // curve.
                    minX = Math.min(minX, cx1);
                    maxX = Math.max(maxX, cx1);
                    minY = Math.min(minY, cy1);
                    maxY = Math.max(maxY, cy1);

                    minX = Math.min(minX, cx2);
                    maxX = Math.max(maxX, cx2);
                    minY = Math.min(minY, cy2);
                    maxY = Math.max(maxY, cy2);

                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);

                    // Built from the pen position and the parsed points; the pen then moves to the
                    // end point.
                    FontLabelC c = new FontLabelC(bx, by, cx1, cy1, cx2, cy2, x, y);
                    list[i].labels.add(c);

                    bx = x;
                    by = y;
                    j += 6;
                } else if (value.equals("Q")) {
                    float cx = Float.parseFloat(contents[j + 1]);
                    float cy = Float.parseFloat(contents[j + 2]);

                    x = Float.parseFloat(contents[j + 3]);
                    y = Float.parseFloat(contents[j + 4]);

                    minX = Math.min(minX, cx);
                    maxX = Math.max(maxX, cx);
                    minY = Math.min(minY, cy);
                    maxY = Math.max(maxY, cy);

                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);

                    FontLabelQ q = new FontLabelQ(bx, by, cx, cy, x, y);
                    list[i].labels.add(q);

                    bx = x;
                    by = y;
                    j += 4;
                } else if (value.equals("L")) {
                    x = Float.parseFloat(contents[j + 1]);
                    y = Float.parseFloat(contents[j + 2]);

                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);

                    FontLabelL l = new FontLabelL(bx, by, x, y);
                    list[i].labels.add(l);

                    bx = x;
                    by = y;
                    j += 2;
                } else if (value.equals("Z")) {
                    list[i].isClosed = true;
                }
            }
        }
        // Medians beyond the stroke count are ignored; median points also widen the shared box.
        for (int i = 0; i < M && i < N; i++) {
            JSONArray pointsJa = medianJa.getJSONArray(i);
            list[i].points = new ArrayList<FontPoint>();
            int len = pointsJa.length();
            for (int j = 0; j < len; j++) {
                JSONArray contents = pointsJa.getJSONArray(j);
                float x = (float)contents.getDouble(0);
                float y = (float)contents.getDouble(1);

                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);

                list[i].points.add(new FontPoint(x, y)); //中心点
            }
        }
        // transform maps y to height - (y - minY). With minY 100 and maxY 900, y 900 lands at 0
        // and y 100 at 800, so the source's upward y becomes downward.
        float deltaX = minX;
        float deltaY = minY;
        float width = maxX - minX;
        float height = maxY - minY;
        //做变化
        List<FontStroke> list2 = new ArrayList<FontStroke>();
        for (int i = 0; i < N; i++) {
            FontValue value = list[i];
            value.startPoint.transform(deltaX, deltaY, height);//移动-反转
            for (FontLabel lable : value.labels) {//移动-反转
                lable.transform(deltaX, deltaY, height);
            }
            for (FontPoint p : value.points) {//移动-反转
                p.transform(deltaX, deltaY, height);
            }
            //设置虚点
            List<FlowPoint> op2 = getSoftPoints(value.points);

            // getBothPoints next rotates and trims this same list in place, so afterwards op holds
            // only one side of the outline.
            List<FontPoint> op = getPathPoints(value.labels);
            List<FontPoint> op3 = getBothPoints(op, op2);//路径中的不规则点（靠近op2的那些顶点）抽出

            //为每个虚点找到最近的路径点和两端点，搜索只向后推进
            int len = op.size();
            // These sizes are read after getBothPoints has split op.
            int len3 = op3.size();
            int len2 = op2.size();
            int pathI = 0;
            int bothI = 0;
            // Starts at 1, so the first median sample keeps pathIndex and bothIndex 0; after the
            // rotation, op's index 0 is the outline point nearest the median start.
            for (int k = 1; k < len2; k++) {
                FlowPoint fp = op2.get(k);
                float f = Float.MAX_VALUE;
                // Each scan runs from the last match to the end of the list, and pathI is then
                // pulled back to the best hit. So the chosen indexes never decrease from one
                // sample to the next, and a strict comparison keeps the earlier index on ties.
                for (; pathI < len; pathI++) {
                    FontPoint flp = op.get(pathI);
                    float distance = getLength(fp.x, fp.y, flp.x(), flp.y());
                    if (distance < f) {
                        fp.pathIndex = pathI;
                        f = distance;
                    }
                }
                float f2 = Float.MAX_VALUE;
                for (; bothI < len3; bothI++) {
                    FontPoint flp = op3.get(bothI);
                    float distance = getLength(fp.x, fp.y, flp.x(), flp.y());
                    if (distance < f2) {
                        fp.bothIndex = bothI;
                        f2 = distance;
                    }
                }
                pathI = fp.pathIndex;
                bothI = fp.bothIndex;
            }

            // width and height describe the whole character's box and are the same for every
            // stroke.
            FontStroke fs = new FontStroke(width, height, value.startPoint, value.labels, op, op3, op2);
            list2.add(fs);
        }
        return list2;
    }

    /*
     * 沿中线按等长取样，得到均匀分布的点
     */
    private static List<FlowPoint> getSoftPoints(List<FontPoint> mps) {
        // Needs at least two median points. plens[k] is the distance along the median from its
        // first point to point k+1: for (0,0),(10,0),(10,10), plens is [10, 20] and length is 20.
        int len = mps.size();
        float length = 0;
        float[] plens = new float[len - 1];
        for (int k = 1; k < len; k++) {
            FontPoint mp = mps.get(k - 1);
            FontPoint np = mps.get(k);
            float d = (float)Math.sqrt((np.x - mp.x) * (np.x - mp.x) + (np.y - mp.y) * (np.y - mp.y));
            length += d;
            if (k > 1) {
                plens[k - 1] = plens[k - 2] + d;
            } else {
                plens[k - 1] = d;
            }
        }
        List<FlowPoint> ps = new ArrayList<FlowPoint>();
        // Targets 100 evenly spaced distances along the median; the first median point is added up
        // front.
        int A = 100;//取样次数
        FontPoint p = mps.get(0);
        ps.add(new FlowPoint(p.x, p.y));

        float bx = p.x;
        float by = p.y;

        // A target is kept only if it lies at least 2 units from the last kept point, so short
        // medians give few samples.
        float polylen = 2;
        int cur = 0;
        for (int i = 0; i < A; i++) {
            float lendelta = (float) (i + 1) / A * length;

            // Finds the first segment whose cumulative end exceeds the target, resuming from cur
            // because targets only grow. When no segment qualifies, as for a final target equal to
            // length, cur keeps its previous value.
            for (int j = cur; j < plens.length; j++) {
                if (lendelta < plens[j]) {
                    cur = j;
                    break;
                }
            }
            if (cur > 0) {
                // Turns the target into a distance inside segment cur. In the example, target 10
                // skips segment 0 (10 is not below 10), picks segment 1, becomes 0 and gives
                // (10,0). Target 20 stays on segment 1, becomes 10 with h = 1 and gives (10,10).
                lendelta -= plens[cur - 1];
            }
            FontPoint myp = mps.get(cur);
            FontPoint nextp = mps.get(cur + 1);

            //线性逼近
            float m = (float)Math.sqrt((nextp.x - myp.x) * (nextp.x - myp.x) + (nextp.y - myp.y) * (nextp.y - myp.y));
            float h = lendelta / m;
            float x = myp.x + (nextp.x - myp.x) * h;
            float y = myp.y + (nextp.y - myp.y) * h;

            // h == 1 keeps a sample that lands exactly on a segment end even when it lies within 2
            // units of the previous one, so the median's final point survives when the arithmetic
            // is exact.
            if (getLength(bx, by, x, y) >= polylen || h == 1.0f) {
                ps.add(new FlowPoint(x, y));
                bx = x;
                by = y;
            }
        }
        return ps;
    }

    /*
     * 得到笔画轮廓上所有等距的点
     */
    private static List<FontPoint> getPathPoints(List<FontLabel> list) {
        // Joins each piece's samples in outline order.
        List<FontPoint> ps = new ArrayList<FontPoint>();
        for (FontLabel fl : list) {
            ps.addAll(fl.pathPoints());
        }
        return ps;
    }

    /*
     * 把路径点轮转到离中线起点最近的点开始，
     * 再把离中线终点最近的点及其之后的点移出并返回
     */
    private static List<FontPoint> getBothPoints(List<FontPoint> op, List<FlowPoint> op2) {
        // Changes op in place. With 10 points, nearest-to-start index 3 and nearest-to-end index
        // 6, op is rotated three times and indexes 9 down to 6 are removed. op keeps 6 points and
        // the result holds the rest in that descending order.
        FlowPoint ofp = op2.get(0);
        int fromI = 0, toI = 0;
        int len = op.size();
        int len2 = op2.size();

        float f = Float.MAX_VALUE;
        for (int i = 0; i < len; i++) {
            FontPoint flp = op.get(i);
            float distance = getLength(ofp.x, ofp.y, flp.x(), flp.y());
            if (distance < f) {
                fromI = i;
                f = distance;
            }
        }

        // Rotation moves the point nearest the median start to index 0 and keeps the outline
        // order.
        for (int i = 0; i < fromI; i++) {
            op.add(op.remove(0));
        }

        ofp = op2.get(len2 - 1);
        f = Float.MAX_VALUE;
        // Index 0 and the last index are skipped, so op keeps its start point and at least one
        // point is removed. With fewer than three points toI stays 0 and every point is removed.
        for (int i = 1; i < len - 1; i++) {
            FontPoint flp = op.get(i);
            float distance = getLength(ofp.x, ofp.y, flp.x(), flp.y());
            if (distance < f) {
                toI = i;
                f = distance;
            }
        }

        List<FontPoint> removed = new ArrayList<FontPoint>();
        // Removing backwards keeps the remaining indexes valid and reverses the tail. The result
        // therefore starts beside op's first point on the closed outline and runs the same way as
        // op.
        for (int i = len - 1; i >= toI; i--) {
            removed.add(op.remove(i));
        }
        return removed;
    }

    /**
     * Holds one stroke's parse results until its FontStroke is built.
     */
    static class FontValue {
        private FontPoint startPoint;
        private boolean isClosed;
        private List<FontLabel> labels;
        private List<FontPoint> points;
    }

    /**
     * Euclidean distance between two points.
     */
    private static float getLength(float x0, float y0, float x1, float y1) {
        float x = x1 - x0;
        float y = y1 - y0;
        return (float)Math.sqrt(x * x + y * y);
    }
}

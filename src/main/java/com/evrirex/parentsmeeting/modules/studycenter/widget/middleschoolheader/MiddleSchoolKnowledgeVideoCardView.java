/*
 * Draws a rounded card behind its child views in three layers: a vertical gradient fill, a tiled
 * header bitmap and a white 1 dp border, all with 16 dp corners. The paints, the gradient and the
 * decoded bitmap are built once in the constructor. setWillNotDraw(false) is needed because a
 * ConstraintLayout otherwise skips onDraw, and none of the layers would appear.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.middleschoolheader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class MiddleSchoolKnowledgeVideoCardView extends ConstraintLayout {

    private Paint strokePaint;
    private float strokeWidth;
    private Paint backgroundPaint;
    private Paint headerPaint;
    private float roundSize;

    public MiddleSchoolKnowledgeVideoCardView(Context context) {
        this(context, null);
    }

    public MiddleSchoolKnowledgeVideoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiddleSchoolKnowledgeVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        setWillNotDraw(false);
    }

    private void initPaints() {
        strokeWidth = XesDensityUtils.dp2px(1);
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        // The gradient's extent is fixed at 200 px of height, whatever the view size; CLAMP holds
        // the edge color beyond it.
        float[] positions = new float[]{0, 200};
        int[] ringColors = new int[]{Color.parseColor("#FFF4DF"), Color.parseColor("#FFFCF4")};
        LinearGradient gradient = new LinearGradient(0f, 0f, 0f, 200, ringColors, positions, Shader.TileMode.CLAMP);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setShader(gradient);

        headerPaint = new Paint();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_studycenter_middle_school_knowledge_video_card_header);
        // The bitmap repeats across the width and is clamped vertically, so the area below the
        // bitmap's height takes its bottom edge pixels; since the shader is anchored at the
        // origin, the image starts at the card's top.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        headerPaint.setAntiAlias(true);
        headerPaint.setShader(bitmapShader);

        roundSize = XesDensityUtils.dp2px(16);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are painted in order, so each later one covers the earlier ones; children are
        // drawn after onDraw, so they sit above all three.
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        if (backgroundPaint != null) {
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), roundSize, roundSize, backgroundPaint);
        }
        if (headerPaint != null) {
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), roundSize, roundSize, headerPaint);
        }
        // With 1 dp at 2 px, the border path is inset by 1 px and its radius is reduced by 1 px,
        // so its outer edge follows the 16 dp corners of the layers beneath.
        if (strokePaint != null) {
            // inset by half the stroke so the border is not clipped at the view edges
            canvas.drawRoundRect(
                    strokeWidth / 2, strokeWidth / 2,
                    getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2,
                    roundSize - strokeWidth / 2, roundSize - strokeWidth / 2, strokePaint);
        }
    }
}

/*
 * Draws a filled disc with a ring around it, optionally split into short segment marks, and shows
 * progress as a gradient arc running clockwise from the top. onLayout fixes the centre, the ring
 * bounds and the gap between segments. onDraw then fills the disc, paints the plain ring and draws
 * the selection over it. With showSelect off, selectedCount is the arc's sweep in degrees. With it
 * on, selectedCount counts selected segments, and the arc and marks follow the segment layout.
 */
package com.zalretec.metronome.wighet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zalretec.metronome.R;

public class SuperCircleView extends View {
    public Paint paint;
    /**
     * Colours of the sweep gradient used for the selection arc; SweepGradient needs at least two.
     */
    public int[] gradientColors = new int[3];
    public int centerX, centerY, radius, fillColor, normalColor, selectedColor, segmentCount, segmentSweep;
    public int viewHeight;
    public int viewWidth;
    public float strokeWidth;
    /**
     * Degrees from the end of one segment mark to the start of the next.
     */
    public float segmentSpacing;
    /**
     * Selected segments when showSelect is on, or the arc's sweep in degrees when it is off.
     */
    public int selectedCount = 0;
    public boolean showSelect = false;


    public RectF ringBounds; // 圆环的矩形范围
    public SuperCircleView(Context context) {
        this(context,null);

    }

    public SuperCircleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SuperCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperCircleView);
        // The defaults are radius 400, stroke 40, 7 segments of 3 degrees each, and nothing selected.
        radius = typedArray.getInteger(R.styleable.SuperCircleView_radius, 400);
        strokeWidth = typedArray.getFloat(R.styleable.SuperCircleView_strokeWidth, 40f);
        segmentCount= typedArray.getInteger(R.styleable.SuperCircleView_segmentCount,7);
        segmentSweep = typedArray.getInteger(R.styleable.SuperCircleView_segmentSweep,3);
        fillColor = typedArray.getColor(R.styleable.SuperCircleView_fillColor,context.getResources().getColor(R.color.bg_theme));
        selectedColor = typedArray.getColor(R.styleable.SuperCircleView_selectedColor,context.getResources().getColor(R.color.bg_theme));
        normalColor = typedArray.getColor(R.styleable.SuperCircleView_normalColor,context.getResources().getColor(R.color.bg_theme));
        showSelect = typedArray.getBoolean(R.styleable.SuperCircleView_showSelect,false);
        selectedCount = typedArray.getInt(R.styleable.SuperCircleView_selectedCount,0);

        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        setWillNotDraw(false);

            gradientColors[0] = Color.parseColor("#FF6A00");
            gradientColors[1] = Color.parseColor("#FF6A00");
            gradientColors[2] = Color.parseColor("#FF0000");

    }

    public void setColor(int[] colorsValue){
        // The array reference is kept and read at each draw to build the gradient, so later
        // changes to it show on the next redraw.
        gradientColors = colorsValue;
    }

    public final void drawSelectedRing(Canvas canvas) {
        // Copying the shared paint keeps the stroke style and shader off it, so the disc in onDraw
        // stays filled.
        Paint selectedPaint = new Paint(paint);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(strokeWidth);
        // With null positions the colours spread evenly over a full turn that starts at 3 o'clock,
        // not at the arc's start at the top.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);
        selectedPaint.setShader(sweepGradient);
        if(!showSelect){
            // In drawArc, 270 degrees is 12 o'clock and the sweep runs clockwise. Here
            // selectedCount is the sweep itself, so 90 draws a quarter ring.
            canvas.drawArc(ringBounds, 270, selectedCount, false, selectedPaint);

        }else{

            //如果全选中，则绘制360度的渐变色
            if((segmentCount == selectedCount) && selectedCount!=0 && segmentCount!=0){
                canvas.drawArc(ringBounds, 270, 360, false, selectedPaint);

            }else{
                Log.d(SuperCircleView.class.getSimpleName(),""+(segmentSpacing*selectedCount+segmentSweep+selectedCount));
                // Covers whole mark-plus-gap steps. With 3-degree marks and 48-degree gaps, 2
                // selected segments give 48*2 + 3*2 = 102 degrees.
                canvas.drawArc(ringBounds, 270, segmentSpacing*selectedCount+segmentSweep*selectedCount, false, selectedPaint);
            }
            selectedPaint.setShader(null);

            selectedPaint.setColor(selectedColor);
            // The selected marks are redrawn in selectedColor over the gradient, at the same
            // positions used in drawNormalRing.
            for (int i = 0; i < selectedCount; i++) {
                canvas.drawArc(ringBounds, 270 + (segmentSpacing * i) + segmentSweep * i, segmentSweep, false, selectedPaint);
            }
        }

    }
    public final void drawNormalRing(Canvas canvas) {
        Log.e("1908", "drawNormalRing" );
        Paint normalPaint = new Paint(paint);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(strokeWidth);
        normalPaint.setColor(normalColor);
        // The full ring goes down first so the selection drawn afterwards lies on top of it.
        canvas.drawArc(ringBounds, 270, 360, false, normalPaint);

        if(!showSelect){
            return;
        }

        normalPaint.setColor(selectedColor);
        for (int i = 0; i < segmentCount; i++) {
            // Mark i starts at 270 + (spacing + sweep) * i, e.g. 270, 321 and 372 with the
            // defaults. Angles past 360 simply wrap around the circle.
            canvas.drawArc(ringBounds, 270 + (segmentSpacing * i) + segmentSweep * i, segmentSweep, false, normalPaint);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An out-of-range selection draws nothing, not even the disc.
        if(showSelect && selectedCount>segmentCount){
            return;
        }
        paint.setColor(selectedColor);
        paint.setColor(fillColor);
        // The ring bounds lie half a stroke outside radius, so the stroke covers radius outward,
        // e.g. 400 to 440 with the defaults.
        canvas.drawCircle(centerX, centerY , radius, paint);
        drawNormalRing(canvas);
        drawSelectedRing(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("1908", "widthMeasureSpec: " );
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centre and bounds are set only here, so drawing depends on a layout pass; ringBounds is
        // null before it.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // 计算圆心坐标
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // 圆环的矩形范围
        ringBounds = new RectF(centerX - radius - strokeWidth / 2f, centerY - radius - strokeWidth / 2f,
                centerX + radius + strokeWidth / 2f, centerY + radius + strokeWidth / 2f);
        // Integer division, e.g. (360 - 3*7) / 7 = 48, which leaves 3 degrees unused. It is
        // recomputed by setSelectCount too. A count of 0 throws here.
        segmentSpacing = (360 - (segmentSweep * segmentCount)) / segmentCount;

    }

    public void setSelect(int selectCount){
        // With showSelect on, a value above segmentCount leaves the view blank.
        this.selectedCount = selectCount;
        invalidate();

    }

    public void setSelectCount(int segmentCount) {
        // Sets segmentCount, not selectedCount, and recomputes the spacing with the same integer
        // division as onLayout. Zero throws ArithmeticException.
        this.segmentCount = segmentCount;
        segmentSpacing = (360 - (segmentSweep * segmentCount)) / segmentCount;
        invalidate();
    }

    public void setShowSelect(boolean isShowSelect){
        // No repaint is requested, so the new mode shows on the next redraw, e.g. after setSelect.
        this.showSelect = isShowSelect;
    }


}

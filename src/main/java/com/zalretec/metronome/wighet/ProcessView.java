/*
 * Draws a progress ring whose sweep comes from the stored professionDegree preference. Each
 * constructor converts that preference to a percentage and prepares an ObjectAnimator on the
 * progress property, which drives setProgress. Attaching to a window runs the 10 ms animation from
 * 0 to that percentage, with each step redrawing through invalidate, and detaching ends it at its
 * final value.
 */
package com.zalretec.metronome.wighet;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.util.PrefsHelper;
import app.util.SizeUtil;

/**
 * Description:   进度条
 *
 */
public class ProcessView extends View {

    public Paint textPaint;
    public float progress;
    public float radius;
    public float strokeWidth;
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ObjectAnimator animator;

    public ProcessView(Context context) {
        super(context);
        radius = SizeUtil.dpToPx(72f);
        strokeWidth = SizeUtil.dpToPx(8f);
        // Maps the preference range 30 to 250 onto 0 to 100: the default 30 gives 0, 140 gives 110
        // * 100 / 220 = 50, and 250 gives 100. The product is an integer and the division is
        // float.
        progress = (PrefsHelper.getInt("professionDegree", 30) - 30) * 100 / 220.0f;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        textPaint.setTextSize(SizeUtil.dpToPx(40f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        animator.setDuration(10);
        animator.setInterpolator(new FastOutSlowInInterpolator());
    }

    public ProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = SizeUtil.dpToPx(72f);
        strokeWidth = SizeUtil.dpToPx(8f);
        progress = (PrefsHelper.getInt("professionDegree", 30) - 30) * 100 / 220.0f;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        textPaint.setTextSize(SizeUtil.dpToPx(40f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        animator.setDuration(10);
        animator.setInterpolator(new FastOutSlowInInterpolator());
    }

    public ProcessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = SizeUtil.dpToPx(72f);
        strokeWidth = SizeUtil.dpToPx(8f);
        progress = (PrefsHelper.getInt("professionDegree", 30) - 30) * 100 / 220.0f;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        textPaint.setTextSize(SizeUtil.dpToPx(40f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        animator.setDuration(10);
        animator.setInterpolator(new FastOutSlowInInterpolator());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A ring of the given radius, drawn clockwise from the top for progress percent of a turn.
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(0xFFC19A5E);
        // The ring is centred in the view whatever its size, with a fixed radius of 72 dp; a
        // progress of 50 sweeps 180 degrees and 100 sweeps a full circle.
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, -90, progress * 3.6f, false, ringPaint);
    }

    public void setProgress(float progress) {
        // The animator calls this at every frame, so invalidate schedules the redraw that shows
        // the new arc.
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unlike cancel, end jumps the property to its final value, so progress is left at the
        // full percentage.
        animator.end();
    }
}

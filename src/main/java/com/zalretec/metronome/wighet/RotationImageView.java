/*
 * Turns an image as a finger drags around its centre and reports the resulting angle. On each
 * move, computeRotationAngle gives the signed angle between the previous and current touch points
 * as seen from the centre. That angle is added to the running degree, and while the sum stays
 * within 0 to 1980 the image matrix is rotated about the centre. onMeasure stores the size and
 * onDraw derives the centre from it. The listener hears each accepted degree through onMinValue
 * and the final one on lift through onMaxValue.
 */
package com.zalretec.metronome.wighet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.callback.range.RangeListener;

@SuppressLint("AppCompatCustomView")
public class RotationImageView extends AppCompatImageView {
    public RangeListener rotationListener;
    public float viewWidth;
    public float viewHeight;

    public float lastTouchX;
    public float lastTouchY;
    public float touchX;
    public float touchY;

    public float centerX; //中心点坐标
    public float centerY;

    /**
     * Running rotation in degrees, kept between 0 and 1980, which is eleven half turns.
     */
    public float degree; //图片旋转角度
    public Matrix matrix;
    public float deltaAngle;

    public RotationImageView(Context context) {
        super(context);
        // MATRIX scale type makes the view draw with the matrix given to setImageMatrix, which is
        // what carries the rotation.
        setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();

    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();

    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();
    }

    // 根据触摸的位置，计算角度
    public final double computeRotationAngle(float x1, float y1, float x2, float y2, float x3, float y3) {
        // a is the side between the two touch points, and b and c are the sides from the centre.
        // The law of cosines then gives the unsigned angle at the centre. If a touch point
        // coincides with the centre, cosA is 0/0, so the result is NaN.
        double a = Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
        double b = Math.sqrt((x1 - x3) * (x1 - x3) + (y1 - y3) * (y1 - y3));
        double c = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        double cosA = (b * b + c * c - a * a) / (2 * b * c);
        double radA = Math.acos(cosA);
        double angleA = radA * 180 / Math.PI;

        // Points on opposite sides of an axis through the centre are settled first. Example:
        // centre (0,0), previous (-10,-10), current (10,-10) gives a = 20, b = c = √200 and cosA =
        // 0. The result is +90, so a left-to-right drag across the top, which is clockwise on
        // screen, is positive.
        if ((y2 < y1 && y3 < y1) && (x2 < x1 && x3 > x1)) {
            return angleA;
        }

        if ((y2 < y1 && y3 < y1) && (x2 >= x1 && x3 <= x1)) {
            return -angleA;
        }

        if ((y2 > y1 && y3 > y1) && (x2 < x1 && x3 > x1)) {
            return -angleA;
        }

        if ((y2 > y1 && y3 > y1) && (x2 > x1 && x3 < x1)) {
            return angleA;
        }

        if ((x2 < x1 && x3 < x1) && (y2 < y1 && y3 > y1)) {
            return -angleA;
        }

        if ((x2 < x1 && x3 < x1) && (y2 > y1 && y3 < y1)) {
            return angleA;
        }

        if ((x2 > x1 && x3 > x1) && (y2 > y1 && y3 < y1)) {
            return -angleA;
        }

        if ((x2 > x1 && x3 > x1) && (y2 < y1 && y3 > y1)) {
            return angleA;
        }

        // For two points in the same quadrant, their slopes from the centre decide the sign. Float
        // division by zero gives an infinite or NaN slope instead of throwing.
        float proportionP2 = (y2 - y1) / (x2 - x1);

        float proportionP3 = (y3 - y1) / (x3 - x1);

        if (x2 > x1 && y2 > y1 && x3 > x1 && y3 > y1 && proportionP2 > proportionP3) {
            return -angleA;
        }

        if (x2 > x1 && y2 < y1 && x3 > x1 && y3 < y1 && proportionP2 > proportionP3) {
            return -angleA;
        }

        if (x2 < x1 && y2 < y1 && x3 < x1 && y3 < y1 && proportionP2 > proportionP3) {
            return -angleA;
        }

        if (x2 < x1 && y2 > y1 && x3 < x1 && y3 > y1 && proportionP2 > proportionP3) {
            return -angleA;
        }
        return angleA;
    }

    public final void updateRotation() {
        deltaAngle = (float) computeRotationAngle(centerX, centerY, lastTouchX, lastTouchY, touchX, touchY);
        float nextDegree = degree + deltaAngle;

        // A step that would leave 0..1980 is dropped whole rather than clamped. A NaN step fails
        // both tests too.
        if (nextDegree >= 0 && nextDegree <= 180 * 11) {
            applyDegree(nextDegree);
            matrix.setRotate(degree, centerX, centerY);
            setImageMatrix(matrix);

        }

        // The point is saved even for a rejected step, so the next move measures from here and the
        // rejected part of the drag is lost.
        saveTouchPoint();
    }

    public final void applyDegree(float nextDegree) {
        // Snaps near the ends: values above 1979 become 1980 and values below 1 become 0, e.g. 0.6
        // is reported as 0.
        if (nextDegree > 1979) {
            nextDegree = 180 * 11;
        } else if (nextDegree < 1) {
            nextDegree = 0;
        }

        degree = nextDegree;
        Log.e("1908", "curDegree: " + degree);
        // setRotationListener must have been called before touches arrive, because nothing here
        // checks for a listener.
        rotationListener.onMinValue(degree);
    }

    public final void handleTouch(MotionEvent event) {
        try {
            touchX = event.getX();
            touchY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // On down, only the point is saved, so the first move measures from where the
                    // finger landed.
                    saveTouchPoint();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 根据历史点和当前点，计算角度，决定是顺时针还是逆时针
                    updateRotation();
                    break;
                case MotionEvent.ACTION_UP:
                    rotationListener.onMaxValue(degree);
                    break;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public final void saveTouchPoint() {
        lastTouchX = touchX;
        lastTouchY = touchY;
    }

    public float getCurDegree() {
        return degree;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rotation is applied again about the measured centre, so a degree set before the first
        // draw (setCurDegree) turns about the centre too.
        matrix.setRotate(degree, viewWidth / 2, viewHeight / 2);
        setImageMatrix(matrix);
        super.onDraw(canvas);
        // The centre is taken from the size stored in onMeasure and refreshed on every draw.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Log.e("2004", "onMeasure: " + viewWidth + "height: " + viewHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        // Returning true claims the gesture, so the move and up events that follow reach this
        // view.
        return true;

    }

    public void setCurDegree(float value) {
        // Uses the same range as touch rotation, but an out-of-range value is ignored rather than
        // clamped, and the listener is not told.
        if (value >= 0 && value <= 180 * 11) {
            degree = value;
            matrix.setRotate(degree, centerX, centerY);
            setImageMatrix(matrix);
        }

    }

    public void setRotationListener(RangeListener rotationListener) {
        this.rotationListener = rotationListener;
    }
}

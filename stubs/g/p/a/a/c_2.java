/* Stand-in for the switch button library's base switch (the app knows it only by this obfuscated
 * name; FSwitchButton extends it): a View drawn as a track with a thumb, toggled by a tap, that
 * reports changes through its callback c_2.a. */
package g.p.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class c_2 extends View implements Checkable {

    /** Told the new state when it changes with notify set. */
    public interface a {
        void a(boolean isChecked, c_2 view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private a callback;

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeCallback(a callback) {
        this.callback = callback;
    }

    /** Sets the state (the thumb moves at once, animated or not) and, with notify, tells the callback. */
    public void a(boolean checked, boolean anim, boolean notify) {
        this.checked = checked;
        invalidate();
        if (notify && callback != null) {
            callback.a(checked, this);
        }
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        a(checked, false, true);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        a(!checked, true, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(checked ? 0xffC19A5E : 0xff9f9f9f);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}

package com.zalretec.metronome.wighet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Description:   触摸事件的处理结果直接由scrollable决定的ViewPager
 *
 */
public class MyViewPager extends ViewPager {

    public boolean scrollable;

    public MyViewPager(@NonNull Context context) {
        super(context);
        scrollable = false;
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollable = false;
    }

    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a scrollable pager takes a drag from its children.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not scrollable: the event goes back to the parent; scrollable: it pages as a ViewPager.
        return scrollable && super.onTouchEvent(ev);
    }
}

/*
 * A ViewPager that can be frozen with setBanScroll and that leaves horizontal drags over a
 * RotationImageView to that view.
 */
package com.zalretec.metronome.wighet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HorizontalCanScrollViewPager extends ViewPager {

    public boolean banScroll;

    public HorizontalCanScrollViewPager(Context context) {
        this(context, null);
    }

    public HorizontalCanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        banScroll = false;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager does not start paging when a child reports it can scroll, so answering true
        // for every RotationImageView keeps swipes on it for the view itself.
        if (v instanceof RotationImageView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While banned, the pager neither intercepts nor handles touches, so they stay with the
        // children or go back to the parent.
        if (banScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (banScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setBanScroll(boolean banScroll) {
        this.banScroll = banScroll;
    }
}

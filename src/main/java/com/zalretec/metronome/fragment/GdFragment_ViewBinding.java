/*
 * Connects GdFragment to its layout: the constructor looks up the five annotated views in source,
 * stores them in the fragment's fields and gives the three clickable ones debouncing listeners
 * that call onViewClicked. unbind reverses this by clearing the fields and removing the listeners,
 * and it may run only once per binding.
 */
package com.zalretec.metronome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalretec.metronome.R;
import com.zalretec.metronome.wighet.HorizontalCanScrollViewPager;

public class GdFragment_ViewBinding implements Unbinder {
    public GdFragment target;

    /**
     * Clickable views are kept here so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    public View flashView;

    public View beatsView;

    public View tapView;

    @UiThread
    public GdFragment_ViewBinding(final GdFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", HorizontalCanScrollViewPager.class);
        target.tv_classic_beats = Utils.findRequiredViewAsType(source, R.id.tv_classic_beats, "field 'tv_classic_beats'", TextView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.iv_flash, "field 'iv_flash' and method 'onViewClicked'");
        target.iv_flash = Utils.castView(view, R.id.iv_flash, "field 'iv_flash'", ImageView.class);
        flashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_beats, "field 'cl_beats' and method 'onViewClicked'");
        target.cl_beats = Utils.castView(view, R.id.cl_beats, "field 'cl_beats'", ConstraintLayout.class);
        beatsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tap, "field 'iv_tap' and method 'onViewClicked'");
        target.iv_tap = Utils.castView(view, R.id.iv_tap, "field 'iv_tap'", ImageView.class);
        tapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GdFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tv_classic_beats = null;
        target.iv_flash = null;
        target.cl_beats = null;
        target.iv_tap = null;

        flashView.setOnClickListener(null);
        flashView = null;
        beatsView.setOnClickListener(null);
        beatsView = null;
        tapView.setOnClickListener(null);
        tapView = null;
    }
}

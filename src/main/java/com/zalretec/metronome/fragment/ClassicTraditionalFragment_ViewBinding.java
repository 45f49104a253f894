/*
 * Connects ClassicTraditionalFragment to its layout. The constructor looks up each view in source
 * by id, assigns it to the fragment's matching field, and gives tv_bpm, iv_profession_play and
 * cl_click_pause debouncing click listeners that all call onViewClicked. unbind undoes this once,
 * nulling every field and detaching those three listeners; a second call throws.
 */
package com.zalretec.metronome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalretec.metronome.R;

public class ClassicTraditionalFragment_ViewBinding implements Unbinder
{
	public ClassicTraditionalFragment	target;

	/**
	 * The three clickable views are kept here so unbind can detach their listeners after the
	 * fragment's own fields are nulled.
	 */
	public View							tvBpmView;
	public View							ivProfessionPlayView;
	public View							clClickPauseView;

	@UiThread
	public ClassicTraditionalFragment_ViewBinding(final ClassicTraditionalFragment target, View source)
	{
		this.target = target;

		View view;
		// Throws if the id is missing from source or the view is not of the given class. The
		// string names the field in that error.
		target.csl_seekbar = Utils.findRequiredViewAsType(source, R.id.csl_seekbar, "field 'csl_seekbar'", ConstraintLayout.class);
		// For clickable views, the lookup and the cast are split so the plain View can be stored
		// and given a click listener.
		view = Utils.findRequiredView(source, R.id.tv_bpm, "field 'tv_bpm' and method 'onViewClicked'");
		target.tv_bpm = Utils.castView(view, R.id.tv_bpm, "field 'tv_bpm'", TextView.class);
		tvBpmView = view;
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
		// onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.tv_profession_prestissimo = Utils.findRequiredViewAsType(source, R.id.tv_profession_prestissimo, "field 'tv_profession_prestissimo'",
				TextView.class);
		target.iv_classic_traditional = Utils.findRequiredViewAsType(source, R.id.iv_classic_traditional, "field 'iv_classic_traditional'",
				ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_profession_play, "field 'iv_profession_play' and method 'onViewClicked'");
		target.iv_profession_play = Utils.castView(view, R.id.iv_profession_play, "field 'iv_profession_play'", ImageView.class);
		ivProfessionPlayView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
		target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
		view = Utils.findRequiredView(source, R.id.cl_click_pause, "field 'cl_click_pause' and method 'onViewClicked'");
		target.cl_click_pause = Utils.castView(view, R.id.cl_click_pause, "field 'cl_click_pause'", ConstraintLayout.class);
		clClickPauseView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.tv_bpm_n = Utils.findRequiredViewAsType(source, R.id.tv_bpm_n, "field 'tv_bpm_n'", TextView.class);
		target.tv_tap_tips = Utils.findRequiredViewAsType(source, R.id.tv_tap_tips, "field 'tv_tap_tips'", TextView.class);
		target.cl_top_bg = Utils.findRequiredViewAsType(source, R.id.cl_top_bg, "field 'cl_top_bg'", ConstraintLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		ClassicTraditionalFragment target = this.target;
		// Clearing target before anything else makes a second unbind throw here instead of nulling
		// the fields again.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling the fields lets the fragment's null checks skip UI work once the views are gone.
		target.csl_seekbar = null;
		target.tv_bpm = null;
		target.tv_profession_prestissimo = null;
		target.iv_classic_traditional = null;
		target.iv_profession_play = null;
		target.seek_bar = null;
		target.seekbar = null;
		target.cl_click_pause = null;
		target.tv_bpm_n = null;
		target.tv_tap_tips = null;
		target.cl_top_bg = null;

		// Removing the listeners stops the views from holding callbacks into the fragment.
		tvBpmView.setOnClickListener(null);
		tvBpmView = null;
		ivProfessionPlayView.setOnClickListener(null);
		ivProfessionPlayView = null;
		clClickPauseView.setOnClickListener(null);
		clClickPauseView = null;
	}
}

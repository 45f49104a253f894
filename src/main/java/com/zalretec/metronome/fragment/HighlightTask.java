package com.zalretec.metronome.fragment;

import androidx.fragment.app.FragmentActivity;

/**
 * Background-thread step that hands the image change to the UI thread.
 */
public class HighlightTask implements Runnable
{
	public final ClassicTraditionalFragment	fragment;
	public final boolean					highlight;

	public HighlightTask(ClassicTraditionalFragment fragment, boolean highlight)
	{
		this.fragment = fragment;
		this.highlight = highlight;
	}

	@Override
	public void run()
	{
		// requireActivity throws if the fragment is no longer attached when the thread runs.
		FragmentActivity activity = fragment.requireActivity();
		activity.runOnUiThread(new HighlightUpdater(this));
	}
}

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
		// A fragment no longer attached when the thread runs has no activity, and the step is skipped.
		FragmentActivity activity = fragment.getActivity();
		if (activity == null) return;
		activity.runOnUiThread(new HighlightUpdater(this));
	}
}

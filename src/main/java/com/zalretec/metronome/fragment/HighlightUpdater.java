/*
 * Runs on the UI thread after HighlightTask posts it, and sets the fragment's image to the
 * highlight or normal picture according to the task's flag.
 */
package com.zalretec.metronome.fragment;

import android.widget.ImageView;

import com.zalretec.metronome.R;

public class HighlightUpdater implements Runnable
{
	public final HighlightTask	task;

	public HighlightUpdater(HighlightTask highlightTask)
	{
		this.task = highlightTask;
	}

	@Override
	public void run()
	{
		ImageView imageView = task.fragment.iv_classic_traditional;
		// The field is null after unbind, so a post that arrives late changes nothing.
		if (imageView != null)
		{
			imageView.setImageResource(task.highlight ? R.mipmap.bg_traditional_highlight : R.mipmap.bg_traditional);
		}
	}
}

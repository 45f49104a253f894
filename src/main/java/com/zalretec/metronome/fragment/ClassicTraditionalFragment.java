/*
 * Drives the classic metronome screen: a bpm number and tempo name, two seek bars mapped to bpm, a
 * play button and a view that swings to the other side on each startRotation call. Moving a seek
 * bar updates the labels live. On release, the bpm is stored under the "degree" preference and the
 * parent fragment is asked to restart playback. finishCreateView registers this fragment with the
 * parent as its MetronomeListener, and the listener callbacks update the number, tempo name, play
 * icon and background. Each startRotation call flips the swing direction stored under "right" and
 * hands the image highlight to HighlightTask, which posts the change back to the UI thread.
 */
package com.zalretec.metronome.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalretec.metronome.MainActivity;
import com.zalretec.metronome.R;
import com.zalretec.metronome.base.BaseFragment;
import com.zalretec.metronome.service.MetronomeService;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class ClassicTraditionalFragment extends BaseFragment implements MetronomeService.MetronomeListener
{
	/**
	 * Holds the animations from the latest createReverseAnimation and createForwardAnimation
	 * calls, so onMetronomeStarted can cancel a swing that is still running.
	 */
	public Animation	reverseAnimation	= null;	// 反向动画
	public Animation	forwardAnimation	= null;	// 正向动画

	@BindView(R.id.csl_seekbar)
	public ConstraintLayout	csl_seekbar;

	@BindView(R.id.tv_bpm)
	public TextView			tv_bpm;

	@BindView(R.id.tv_profession_prestissimo)
	public TextView			tv_profession_prestissimo;

	@BindView(R.id.iv_classic_traditional)
	public ImageView		iv_classic_traditional;

	@BindView(R.id.iv_profession_play)
	public ImageView		iv_profession_play;

	@BindView(R.id.seek_bar)
	public SeekBar			seek_bar;

	@BindView(R.id.seekbar)
	public SeekBar			seekbar;

	@BindView(R.id.cl_click_pause)
	public ConstraintLayout	cl_click_pause;

	@BindView(R.id.tv_bpm_n)
	public TextView			tv_bpm_n;

	@BindView(R.id.tv_tap_tips)
	public TextView			tv_tap_tips;

	@BindView(R.id.cl_top_bg)
	public ConstraintLayout	cl_top_bg;
	/**
	 * Set from outside through setPlaying. The cl_click_pause click handler reads it.
	 */
	public boolean			playing;

	// 图片旋转度数
	public final float getRotationAngle()
	{
		// A swing always runs from one side to the other, so it covers 52 degrees: +26 to -26, or
		// back.
		return 26.0F;
	}

	// 每次调用交替摆动方向，并在后台线程中切换高亮图片
	public void startRotation(boolean highlight)
	{
		// Returns before the view is bound or after unbind has cleared it, and the stored
		// direction stays unchanged.
		if (csl_seekbar == null) return;
		// The direction lives in preferences, so the next call continues from the other side even
		// if the fragment is rebuilt. With no stored value, the first swing is the reverse one.
		boolean right = PrefsHelper.getBoolean("right", false);

		if (right == false)
		{
			// The swing lasts as long as the stored interval. With no stored interval, each swing
			// takes 1000 ms.
			long ms = PrefsHelper.getLong("interval", 1000L);
			csl_seekbar.startAnimation(createReverseAnimation(ms));
			right = true;
		}
		else
		{
			long ms = PrefsHelper.getLong("interval", 1000L);
			csl_seekbar.startAnimation(createForwardAnimation(ms));
			right = false;
		}
		PrefsHelper.putBoolean("right", right);

		// The image swap does not happen in this call. HighlightTask runs on a new thread and
		// posts HighlightUpdater to the UI thread, which sets the highlight or normal picture.
		new Thread(new HighlightTask(this, highlight)).start();
	}

	public void setPlaying(boolean playing)
	{
		this.playing = playing;
	}

	/** 创建反向旋转动画 **/
	public Animation createReverseAnimation(long duration)
	{
		// The pivot sits at half the width and 98% of the height, so the view rotates about a
		// point near its bottom edge and its top sweeps across. This swing starts at +26 degrees
		// and ends at -26.
		reverseAnimation = new RotateAnimation(getRotationAngle(), -getRotationAngle(), RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.98f);
		// Plays once. The next startRotation call starts the opposite swing.
		reverseAnimation.setRepeatCount(0);
		reverseAnimation.setDuration(duration);
		return reverseAnimation;
	}

	/** 创建正向旋转动画 **/
	public Animation createForwardAnimation(long duration)
	{
		// Mirror of the reverse swing: from -26 to +26 degrees about the same pivot.
		forwardAnimation = new RotateAnimation(-getRotationAngle(), +getRotationAngle(), RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.98f);
		forwardAnimation.setRepeatCount(0);
		forwardAnimation.setDuration(duration);
		return forwardAnimation;
	}

	/**
	 * Static helper used by the anonymous seek bar listeners to turn a bpm into its tempo name.
	 */
	public static String describeTempo(ClassicTraditionalFragment fragment, int bpm)
	{
		return fragment.getTempoName(bpm);
	}

	/**
	 * Shows the bpm number and recomputes the tempo name with the same ranges as getTempoName. For
	 * example, onTick(84) shows "84" and "Marcia moderato".
	 */
	@Override
	public void onTick(int bpm)
	{
		Log.e("1909", "======bpm====== " + bpm);
		if (tv_bpm != null) tv_bpm.setText(bpm + "");
		// Grave is also used above 500 bpm
		String bpmName = "Grave";
		if (bpm <= 40)
		{
			// Grave - 40 bpm or lower
			bpmName = "Grave";
		}
		else if (bpm > 40 && bpm <= 45)
		{
			// Largo - 41-45 bpm
			bpmName = "Largo";
		}
		else if (bpm > 45 && bpm <= 50)
		{
			// Lento - 46-50 bpm
			bpmName = "Lento";
		}
		else if (bpm > 50 && bpm <= 55)
		{
			// Larghetto - 51-55 bpm
			bpmName = "Larghetto";
		}
		else if (bpm > 55 && bpm <= 65)
		{
			// Adagio - 56-65 bpm
			bpmName = "Adagio";
		}
		else if (bpm > 65 && bpm <= 69)
		{
			// Adagietto - 66-69 bpm
			bpmName = "Adagietto";
		}
		else if (bpm > 69 && bpm <= 72)
		{
			// Andante - 70-72 bpm
			bpmName = "Andante";
		}
		else if (bpm > 72 && bpm <= 77)
		{
			// short Andante - 73-77 bpm
			bpmName = "Andante"; // Use "Andante" instead.
		}
		else if (bpm > 77 && bpm <= 83)
		{
			// Andantino - 78-83 bpm
			bpmName = "Andantino";
		}
		else if (bpm > 83 && bpm <= 85)
		{
			// Marcia moderato - 84-85 bpm
			bpmName = "Marcia moderato";
		}
		else if (bpm > 85 && bpm <= 97)
		{
			// Moderato - 86-97 bpm
			bpmName = "Moderato";
		}
		else if (bpm > 97 && bpm <= 109)
		{
			// Allegretto - 98-109 bpm
			bpmName = "Allegretto";
		}
		else if (bpm > 109 && bpm <= 132)
		{
			// Animato - 110-132 bpm
			bpmName = "Animato";
		}
		else if (bpm > 132 && bpm <= 140)
		{
			// Allegro - 133-140 bpm
			bpmName = "Allegro";
		}
		else if (bpm > 140 && bpm <= 150)
		{
			// Allegro vivace - 141-150 bpm
			bpmName = "Allegro vivace";
		}
		else if (bpm > 150 && bpm <= 167)
		{
			// Vivace - 151-167 bpm
			bpmName = "Vivace";
		}
		else if (bpm > 167 && bpm <= 177)
		{
			// Presto - 168-177 bpm
			bpmName = "Presto";
		}
		else if (bpm > 177 && bpm <= 500)
		{
			// Prestissimo - 178-500 bpm
			bpmName = "Prestissimo";
		}

		tv_profession_prestissimo.setText(bpmName);
	}

	/**
	 * Checks the ranges top to bottom, and the first match wins. For example, 100 falls in 98-109
	 * and returns Allegretto, while zero or a negative bpm returns Grave.
	 */
	public final String getTempoName(int bpm)
	{
		// Grave is also used above 500 bpm
		String bpmName = "Grave";
		if (bpm <= 40)
		{
			// Grave - 40 bpm or lower
			bpmName = "Grave";
		}
		else if (bpm > 40 && bpm <= 45)
		{
			// Largo - 41-45 bpm
			bpmName = "Largo";
		}
		else if (bpm > 45 && bpm <= 50)
		{
			// Lento - 46-50 bpm
			bpmName = "Lento";
		}
		else if (bpm > 50 && bpm <= 55)
		{
			// Larghetto - 51-55 bpm
			bpmName = "Larghetto";
		}
		else if (bpm > 55 && bpm <= 65)
		{
			// Adagio - 56-65 bpm
			bpmName = "Adagio";
		}
		else if (bpm > 65 && bpm <= 69)
		{
			// Adagietto - 66-69 bpm
			bpmName = "Adagietto";
		}
		else if (bpm > 69 && bpm <= 72)
		{
			// Andante - 70-72 bpm
			bpmName = "Andante";
		}
		else if (bpm > 72 && bpm <= 77)
		{
			// short Andante - 73-77 bpm
			bpmName = "Andante"; // Use "Andante" instead.
		}
		else if (bpm > 77 && bpm <= 83)
		{
			// Andantino - 78-83 bpm
			bpmName = "Andantino";
		}
		else if (bpm > 83 && bpm <= 85)
		{
			// Marcia moderato - 84-85 bpm
			bpmName = "Marcia moderato";
		}
		else if (bpm > 85 && bpm <= 97)
		{
			// Moderato - 86-97 bpm
			bpmName = "Moderato";
		}
		else if (bpm > 97 && bpm <= 109)
		{
			// Allegretto - 98-109 bpm
			bpmName = "Allegretto";
		}
		else if (bpm > 109 && bpm <= 132)
		{
			// Animato - 110-132 bpm
			bpmName = "Animato";
		}
		else if (bpm > 132 && bpm <= 140)
		{
			// Allegro - 133-140 bpm
			bpmName = "Allegro";
		}
		else if (bpm > 140 && bpm <= 150)
		{
			// Allegro vivace - 141-150 bpm
			bpmName = "Allegro vivace";
		}
		else if (bpm > 150 && bpm <= 167)
		{
			// Vivace - 151-167 bpm
			bpmName = "Vivace";
		}
		else if (bpm > 167 && bpm <= 177)
		{
			// Presto - 168-177 bpm
			bpmName = "Presto";
		}
		else if (bpm > 177 && bpm <= 500)
		{
			// Prestissimo - 178-500 bpm
			bpmName = "Prestissimo";
		}
		return bpmName;
	}

	@OnClick({ R.id.cl_click_pause, R.id.iv_profession_play, R.id.tv_bpm })
	public void onViewClicked(View view)
	{
		// Dispatches by view id. The view binding sends clicks on cl_click_pause,
		// iv_profession_play and tv_bpm here.
		switch (view.getId())
		{
			case R.id.cl_click_pause:
				// For non-pro users, a tap while playing switches MainActivity to page 0. Pro
				// users, and taps while stopped, get no action.
				if (!AppUtils.isProUser())
				{
					if (playing)
					{
						((MainActivity) requireContext()).showPage(0);
					}
				}
				break;
			// Only toggles playback in the parent fragment. The icon and background change in
			// onMetronomeStarted and onMetronomeStopped, not here.
			case R.id.iv_profession_play:
				((GdFragment) getParentFragment()).togglePlay();
				break;
		}
	}

	@Override
	public void finishCreateView(Bundle state)
	{
		// Progress and bpm are mirrored: bpm = 250 - progress. Example: the default 60 bpm (the
		// service's default 1000 ms interval) gives progress 190, and 120 bpm gives 130.
		int degree = PrefsHelper.getInt("degree", 60);
		tv_bpm.setText(degree + "");
		// Both bars start at the same progress so they stay in step. Multiplying by 100 and then
		// dividing by 100 gives back the same integer for these small values.
		seek_bar.setProgress((220 - degree + 30) * 100 / 100);
		seekbar.setProgress((220 - degree + 30) * 100 / 100);

		addScaleTouch(iv_profession_play);

		tv_profession_prestissimo.setText(getTempoName(degree));

		// When the "classic_play" flag is stored, the pause icon and dark background are restored
		// as the view is created.
		if (PrefsHelper.getBoolean("classic_play", false))
		{
			iv_profession_play.setImageResource(R.mipmap.icon_home_pause);
			cl_top_bg.setBackgroundResource(R.mipmap.icon_black_bg_s);
		}

		((GdFragment) getParentFragment()).setListener(this);
		// Live changes only update the labels. The bpm is saved and playback restarted once, when
		// the finger lifts.
		seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				Log.e("1908", "onStopTrackingTouch: " + seekBar.getProgress());
				// Saves 250 - progress, so progress 130 saves 120, then restarts playback at that
				// same bpm.
				PrefsHelper.putInt("degree", (220 - seekBar.getProgress() + 30));
				((GdFragment) getParentFragment()).restartPlayback(220 - seekBar.getProgress() + 30, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				Log.e("1908", "seekBarProgress: " + progress);
				tv_bpm.setText((220 - progress + 30) + "");
				tv_profession_prestissimo.setText(describeTempo(ClassicTraditionalFragment.this, 220 - progress + 30));
			}

		});
		// The second bar drives the first: each change copies its progress to seek_bar. Both
		// thumbs move together, and both listeners refresh the labels.
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				Log.e("1908", "onStopTrackingTouch: " + seekBar.getProgress());
				PrefsHelper.putInt("degree", (220 - seekBar.getProgress() + 30));
				((GdFragment) getParentFragment()).showBeat(3);
				((GdFragment) getParentFragment()).restartPlayback(220 - seekBar.getProgress() + 30, true);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				Log.e("1908", "seekbar: " + progress);
				seek_bar.setProgress(progress);
				tv_bpm.setText((220 - progress + 30) + "");
				tv_profession_prestissimo.setText(describeTempo(ClassicTraditionalFragment.this, 220 - progress + 30));
			}

		});
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_classic_traditional;
	}

	@Override
	public void onMetronomeStarted()
	{
		iv_profession_play.setImageResource(R.mipmap.icon_home_pause);
		cl_top_bg.setBackgroundResource(R.mipmap.icon_black_bg_s);
		// Cancelling the stored swings stops any rotation still running from before playback
		// started.
		if (reverseAnimation != null) reverseAnimation.cancel();
		if (forwardAnimation != null) forwardAnimation.cancel();
		// Non-pro users see cl_click_pause while playing; onMetronomeStopped hides it again.
		if (!AppUtils.isProUser())
		{
			cl_click_pause.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onMetronomeStopped()
	{
		// Skips the update after unbind, which nulls every bound view.
		if (iv_profession_play != null)
		{
			iv_profession_play.setImageResource(R.mipmap.icon_home_play);
			cl_top_bg.setBackgroundResource(R.mipmap.icon_black_bg);
			// Resets the image to the normal picture in case the last beat left it highlighted.
			iv_classic_traditional.setImageResource(R.mipmap.bg_traditional);
			if (!AppUtils.isProUser())
			{
				cl_click_pause.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Required by MetronomeListener; this screen ignores service readiness and individual beats.
	 */
	@Override
	public void onServiceReady()
	{
	}

	@Override
	public void onBeatPlayed(boolean strongBeat, int beatIndex)
	{
	}

	public void toggleTapTips(boolean isTap)
	{
		// unbind nulls all bound views together, so a null tv_bpm means none of them can be
		// touched.
		if (tv_bpm == null)
		{
			return;
		}
		// Tap mode swaps the bpm readout for the tap tips text. INVISIBLE keeps each view's space
		// in the layout, so nothing shifts when they toggle.
		if (isTap)
		{
			tv_bpm.setVisibility(View.INVISIBLE);
			tv_profession_prestissimo.setVisibility(View.INVISIBLE);
			tv_bpm_n.setVisibility(View.INVISIBLE);
			tv_tap_tips.setVisibility(View.VISIBLE);
		}
		else
		{
			tv_bpm.setVisibility(View.VISIBLE);
			tv_profession_prestissimo.setVisibility(View.VISIBLE);
			tv_bpm_n.setVisibility(View.VISIBLE);
			tv_tap_tips.setVisibility(View.INVISIBLE);
		}
	}

	public void setSeekProgress(int progress)
	{
		// Takes raw progress, not bpm: pass 250 - bpm, such as 130 for 120 bpm. Changing seekbar
		// fires its listener, which copies the value to seek_bar and refreshes the labels.
		if (seek_bar != null)
		{
			seek_bar.setProgress(progress);
			seekbar.setProgress(progress);
		}
	}

	public void hideClickPause()
	{
		// Does nothing when the view is unbound.
		if (cl_click_pause != null)
		{
			cl_click_pause.setVisibility(View.INVISIBLE);
		}
	}
}

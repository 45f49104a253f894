/*
 * Binds the main metronome screen's views to a ZyFragment and sends taps on its controls to the
 * fragment's onViewClicked handler. The constructor resolves each id in the inflated layout in a
 * fixed order, casts the result to the declared type (including the project's own
 * RotationImageView and ProcessView widgets), and stores it on the fragment. Clickable views get a
 * debouncing listener, and their raw references are also kept on this binder. unbind reverses all
 * of this once: it clears the fragment's fields, then detaches the listeners through the raw
 * references.
 */
package com.zalretec.metronome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalretec.metronome.R;
import com.zalretec.metronome.wighet.ProcessView;
import com.zalretec.metronome.wighet.RotationImageView;

/**
 * The fragment holds this as an Unbinder and calls unbind when its view is torn down. Between
 * construction and unbind, the binder and the fragment share the same view objects.
 */
public class ZyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind reads and clears it first, so it works
   * as a one-shot flag.
   */
  public ZyFragment target;

  /**
   * The binder holds its own reference to each clickable view, one per click binding. unbind needs
   * these to remove the listeners after the fragment's fields have already been nulled.
   */
  public View tv_profession_bpmView;

  public View iv_profession_playView;

  public View cl_click_pauseView;

  public View tv_timesView;

  public View iv_get_timesView;

  public View tv_light_tipView;

  public View tv_shook_tipView;

  public View tv_sound_tipView;

  public View csl_notesView;

  public View cls_beatsView;

  public View cl_beatsView;

  public View iv_profession_changeView;

  public View cl_noteView;

  public View cl_effectView;

  /**
   * This is the binder's only handle on the top BPM area, because the fragment has no field for it
   * and only sees it as the argument of onViewClicked.
   */
  public View csl_bpm_topView;

  /**
   * Must run on the UI thread, with source as the inflated root. Every lookup is required: a
   * missing id or a view of the wrong class throws, with the quoted text in the message. Lookups
   * run top to bottom, so a failure partway leaves the earlier fragment fields assigned but
   * produces no binder.
   */
  @UiThread
  public ZyFragment_ViewBinding(final ZyFragment target, View source) {
    this.target = target;

    View view;
    // Fields without a click handler use the combined find-and-cast call. No raw copy is kept for
    // them, because there is no listener to remove later.
    target.csl_profession_center = Utils.findRequiredViewAsType(source, R.id.csl_profession_center, "field 'csl_profession_center'", ConstraintLayout.class);
    target.ll_horizontal_top = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_top, "field 'll_horizontal_top'", ConstraintLayout.class);
    target.ll_profession_beat = Utils.findRequiredViewAsType(source, R.id.ll_profession_beat, "field 'll_profession_beat'", LinearLayout.class);
    target.iv_profession = Utils.findRequiredViewAsType(source, R.id.iv_profession, "field 'iv_profession'", ImageView.class);
    target.ll_profession_top = Utils.findRequiredViewAsType(source, R.id.ll_profession_top, "field 'll_profession_top'", LinearLayout.class);
    // The cast targets the project widget class, so the layout must declare a RotationImageView or
    // a subclass at this id, or binding fails here.
    target.rotationview = Utils.findRequiredViewAsType(source, R.id.rotationview, "field 'rotationview'", RotationImageView.class);
    // Each clickable view is looked up once and then used three ways: it is cast into the fragment
    // field, kept in the binder's raw field, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_profession_bpm, "field 'tv_profession_bpm' and method 'onViewClicked'");
    target.tv_profession_bpm = Utils.castView(view, R.id.tv_profession_bpm, "field 'tv_profession_bpm'", TextView.class);
    tv_profession_bpmView = view;
    // The library's debouncing listener drops another click that arrives before its posted
    // re-enable step runs, so a quick double tap on any bound control reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All 15 click bindings in this constructor call this same handler with the tapped view,
        // so the fragment must branch on that argument to act per control.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profession_play, "field 'iv_profession_play' and method 'onViewClicked'");
    target.iv_profession_play = Utils.castView(view, R.id.iv_profession_play, "field 'iv_profession_play'", ImageView.class);
    iv_profession_playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_profession_beats = Utils.findRequiredViewAsType(source, R.id.tv_profession_beats, "field 'tv_profession_beats'", TextView.class);
    target.tv_beats_top = Utils.findRequiredViewAsType(source, R.id.tv_beats_top, "field 'tv_beats_top'", TextView.class);
    target.tv_horizontal_bpm = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_bpm, "field 'tv_horizontal_bpm'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_note_top = Utils.findRequiredViewAsType(source, R.id.tv_note_top, "field 'tv_note_top'", TextView.class);
    // As with rotationview, the layout must hold a ProcessView or a subclass at this id, because
    // the cast is checked against that class.
    target.processview = Utils.findRequiredViewAsType(source, R.id.processview, "field 'processview'", ProcessView.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    target.iv_note_top = Utils.findRequiredViewAsType(source, R.id.iv_note_top, "field 'iv_note_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_click_pause, "field 'cl_click_pause' and method 'onViewClicked'");
    target.cl_click_pause = Utils.castView(view, R.id.cl_click_pause, "field 'cl_click_pause'", ConstraintLayout.class);
    cl_click_pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_times, "field 'tv_times' and method 'onViewClicked'");
    target.tv_times = Utils.castView(view, R.id.tv_times, "field 'tv_times'", TextView.class);
    tv_timesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_times, "field 'iv_get_times' and method 'onViewClicked'");
    target.iv_get_times = Utils.castView(view, R.id.iv_get_times, "field 'iv_get_times'", ImageView.class);
    iv_get_timesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_top_tips = Utils.findRequiredViewAsType(source, R.id.ll_top_tips, "field 'll_top_tips'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_light_tip, "field 'tv_light_tip' and method 'onViewClicked'");
    target.tv_light_tip = Utils.castView(view, R.id.tv_light_tip, "field 'tv_light_tip'", TextView.class);
    tv_light_tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shook_tip, "field 'tv_shook_tip' and method 'onViewClicked'");
    target.tv_shook_tip = Utils.castView(view, R.id.tv_shook_tip, "field 'tv_shook_tip'", TextView.class);
    tv_shook_tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound_tip, "field 'tv_sound_tip' and method 'onViewClicked'");
    target.tv_sound_tip = Utils.castView(view, R.id.tv_sound_tip, "field 'tv_sound_tip'", TextView.class);
    tv_sound_tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_profession_prestissimo = Utils.findRequiredViewAsType(source, R.id.tv_profession_prestissimo, "field 'tv_profession_prestissimo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.csl_notes, "field 'csl_notes' and method 'onViewClicked'");
    target.csl_notes = Utils.castView(view, R.id.csl_notes, "field 'csl_notes'", ConstraintLayout.class);
    csl_notesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_beats, "field 'cls_beats' and method 'onViewClicked'");
    target.cls_beats = Utils.castView(view, R.id.cls_beats, "field 'cls_beats'", ConstraintLayout.class);
    cls_beatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_beats, "field 'cl_beats' and method 'onViewClicked'");
    // This view is cast to ImageView, so the layout must declare an ImageView or a subclass at
    // this id for binding to succeed.
    target.cl_beats = Utils.castView(view, R.id.cl_beats, "field 'cl_beats'", ImageView.class);
    cl_beatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profession_change, "field 'iv_profession_change' and method 'onViewClicked'");
    target.iv_profession_change = Utils.castView(view, R.id.iv_profession_change, "field 'iv_profession_change'", ImageView.class);
    iv_profession_changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_note, "field 'cl_note' and method 'onViewClicked'");
    target.cl_note = Utils.castView(view, R.id.cl_note, "field 'cl_note'", ConstraintLayout.class);
    cl_noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These non-clickable fields are assigned in the same pass. If any of them fails, the
    // clickable views already wired above keep their listeners, which still point at the fragment.
    target.cl_bpm = Utils.findRequiredViewAsType(source, R.id.cl_bpm, "field 'cl_bpm'", ConstraintLayout.class);
    target.tv_bpm_n = Utils.findRequiredViewAsType(source, R.id.tv_bpm_n, "field 'tv_bpm_n'", TextView.class);
    target.tv_tap_tips = Utils.findRequiredViewAsType(source, R.id.tv_tap_tips, "field 'tv_tap_tips'", TextView.class);
    target.iv_rotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
    target.iv_profession_play_big = Utils.findRequiredViewAsType(source, R.id.iv_profession_play_big, "field 'iv_profession_play_big'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_effect, "field 'cl_effect' and method 'onViewClicked'");
    target.cl_effect = Utils.castView(view, R.id.cl_effect, "field 'cl_effect'", ConstraintLayout.class);
    cl_effectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_effect = Utils.findRequiredViewAsType(source, R.id.iv_effect, "field 'iv_effect'", ImageView.class);
    // The description mentions only the method, so this view is never cast and nothing is stored
    // on the fragment. Only the raw field at the class level lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.csl_bpm_top, "method 'onViewClicked'");
    csl_bpm_topView = view;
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
    // Target is copied to a local before the field is cleared, so the rest of the method can still
    // reach the fragment.
    ZyFragment target = this.target;
    // A second call fails loudly with this exception rather than silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means that a later call is always rejected at the
    // guard, even if this one throws partway through.
    this.target = null;

    // All 36 fragment fields assigned in the constructor are reset to null, so the fragment does
    // not keep views that outlive their hierarchy.
    target.csl_profession_center = null;
    target.ll_horizontal_top = null;
    target.ll_profession_beat = null;
    target.iv_profession = null;
    target.ll_profession_top = null;
    target.rotationview = null;
    target.tv_profession_bpm = null;
    target.iv_profession_play = null;
    target.tv_profession_beats = null;
    target.tv_beats_top = null;
    target.tv_horizontal_bpm = null;
    target.tv_note = null;
    target.tv_note_top = null;
    target.processview = null;
    target.cl_top = null;
    target.iv_note_top = null;
    target.cl_click_pause = null;
    target.tv_times = null;
    target.iv_get_times = null;
    target.ll_top_tips = null;
    target.tv_light_tip = null;
    target.tv_shook_tip = null;
    target.tv_sound_tip = null;
    target.tv_profession_prestissimo = null;
    target.csl_notes = null;
    target.cls_beats = null;
    target.cl_beats = null;
    target.iv_profession_change = null;
    target.cl_note = null;
    target.cl_bpm = null;
    target.tv_bpm_n = null;
    target.tv_tap_tips = null;
    target.iv_rotate = null;
    target.iv_profession_play_big = null;
    target.cl_effect = null;
    target.iv_effect = null;

    // The listeners are detached after the fields are cleared, using the binder's own references.
    // Each listener holds the fragment through the captured constructor parameter, so leaving it
    // attached would keep the fragment reachable from the views.
    tv_profession_bpmView.setOnClickListener(null);
    tv_profession_bpmView = null;
    iv_profession_playView.setOnClickListener(null);
    iv_profession_playView = null;
    cl_click_pauseView.setOnClickListener(null);
    cl_click_pauseView = null;
    tv_timesView.setOnClickListener(null);
    tv_timesView = null;
    iv_get_timesView.setOnClickListener(null);
    iv_get_timesView = null;
    tv_light_tipView.setOnClickListener(null);
    tv_light_tipView = null;
    tv_shook_tipView.setOnClickListener(null);
    tv_shook_tipView = null;
    tv_sound_tipView.setOnClickListener(null);
    tv_sound_tipView = null;
    csl_notesView.setOnClickListener(null);
    csl_notesView = null;
    cls_beatsView.setOnClickListener(null);
    cls_beatsView = null;
    cl_beatsView.setOnClickListener(null);
    cl_beatsView = null;
    iv_profession_changeView.setOnClickListener(null);
    iv_profession_changeView = null;
    cl_noteView.setOnClickListener(null);
    cl_noteView = null;
    cl_effectView.setOnClickListener(null);
    cl_effectView = null;
    // This view is released only here, because the fragment has no field for it among the ones
    // cleared above.
    csl_bpm_topView.setOnClickListener(null);
    csl_bpm_topView = null;
  }
}

/*
 * Binds the settings screen's views to a SettingFragment and routes their clicks to it, then
 * undoes that binding on request. The constructor looks up each view by id in the inflated layout,
 * casts it into a field on the fragment, and gives the clickable ones a debouncing listener that
 * forwards to the fragment's single onViewClicked handler. The raw clickable views are also kept
 * in fields of this binder so that unbind can later detach their listeners. The binder must be
 * constructed once on the UI thread, and unbind may be called only once after that.
 */
package com.zalretec.metronome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.sd.lib.switchbutton.FSwitchButton;
import com.zalretec.metronome.R;

/**
 * Implements Unbinder so that the fragment can hold this object and release every bound view and
 * listener with a single call when its view goes away.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a non-null value means the bindings are still
   * live; unbind uses it as the guard against a second call.
   */
  public SettingFragment target;

  /**
   * Raw references to the clickable views are kept here, apart from the fragment's fields, because
   * unbind nulls those fragment fields before it detaches the listeners.
   */
  public View rl_setting_moreView;

  public View rl_setting_proView;

  public View iv_closeView;

  public View rl_setting_soundView;

  public View cl_set_sound_lightView;

  public View cl_set_sound_shookView;

  public View rl_setting_feedbackView;

  public View rl_setting_scoreView;

  public View rl_setting_shareView;

  public View rl_setting_aboutView;

  public View iv_more_app_closeView;

  /**
   * This is the only reference to the knowledge row, because the fragment has no field for it and
   * receives it only through clicks.
   */
  public View rl_setting_knowledgeView;

  /**
   * Runs on the UI thread with source as the root to search. Each required lookup throws if the id
   * is absent or the view has the wrong type, and the quoted description is used only in that
   * error message. If one lookup fails, the fragment fields assigned before it stay set and no
   * binder is returned, so unbind cannot clear them.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one fixed sequence: find the view once, cast it into the fragment's
    // field, keep the raw view, and attach the listener. The same found view serves both the field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.rl_setting_more, "field 'rl_setting_more' and method 'onViewClicked'");
    target.rl_setting_more = Utils.castView(view, R.id.rl_setting_more, "field 'rl_setting_more'", ConstraintLayout.class);
    rl_setting_moreView = view;
    // The library's debouncing listener ignores a further click that arrives before its re-enable
    // step has run on the main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All clickable views share this one handler, and the clicked view is passed through so
        // that the fragment can tell which view was tapped.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_pro, "field 'rl_setting_pro' and method 'onViewClicked'");
    target.rl_setting_pro = Utils.castView(view, R.id.rl_setting_pro, "field 'rl_setting_pro'", ConstraintLayout.class);
    rl_setting_proView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clickable use the single find-and-cast call. They get no listener, so
    // this binder keeps no raw reference to them and unbind only nulls the fragment's field.
    target.sb_rect = Utils.findRequiredViewAsType(source, R.id.sb_rect, "field 'sb_rect'", FSwitchButton.class);
    target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
    target.tv_sound_name = Utils.findRequiredViewAsType(source, R.id.tv_sound_name, "field 'tv_sound_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    iv_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_sound, "field 'rl_setting_sound' and method 'onViewClicked'");
    target.rl_setting_sound = Utils.castView(view, R.id.rl_setting_sound, "field 'rl_setting_sound'", RelativeLayout.class);
    rl_setting_soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_set_sound_light, "field 'cl_set_sound_light' and method 'onViewClicked'");
    target.cl_set_sound_light = Utils.castView(view, R.id.cl_set_sound_light, "field 'cl_set_sound_light'", RelativeLayout.class);
    cl_set_sound_lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_set_sound_shook, "field 'cl_set_sound_shook' and method 'onViewClicked'");
    target.cl_set_sound_shook = Utils.castView(view, R.id.cl_set_sound_shook, "field 'cl_set_sound_shook'", RelativeLayout.class);
    cl_set_sound_shookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_sound_shook = Utils.findRequiredViewAsType(source, R.id.tv_sound_shook, "field 'tv_sound_shook'", TextView.class);
    target.iv_setting_shook = Utils.findRequiredViewAsType(source, R.id.iv_setting_shook, "field 'iv_setting_shook'", ImageView.class);
    target.tv_tips_shook = Utils.findRequiredViewAsType(source, R.id.tv_tips_shook, "field 'tv_tips_shook'", TextView.class);
    target.tv_sound_light = Utils.findRequiredViewAsType(source, R.id.tv_sound_light, "field 'tv_sound_light'", TextView.class);
    target.iv_setting_light = Utils.findRequiredViewAsType(source, R.id.iv_setting_light, "field 'iv_setting_light'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_feedback, "field 'rl_setting_feedback' and method 'onViewClicked'");
    target.rl_setting_feedback = Utils.castView(view, R.id.rl_setting_feedback, "field 'rl_setting_feedback'", RelativeLayout.class);
    rl_setting_feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "field 'rl_setting_score' and method 'onViewClicked'");
    target.rl_setting_score = Utils.castView(view, R.id.rl_setting_score, "field 'rl_setting_score'", RelativeLayout.class);
    rl_setting_scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_share, "field 'rl_setting_share' and method 'onViewClicked'");
    target.rl_setting_share = Utils.castView(view, R.id.rl_setting_share, "field 'rl_setting_share'", RelativeLayout.class);
    rl_setting_shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about, "field 'rl_setting_about' and method 'onViewClicked'");
    target.rl_setting_about = Utils.castView(view, R.id.rl_setting_about, "field 'rl_setting_about'", RelativeLayout.class);
    rl_setting_aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_app_close, "field 'iv_more_app_close' and method 'onViewClicked'");
    target.iv_more_app_close = Utils.castView(view, R.id.iv_more_app_close, "field 'iv_more_app_close'", ImageView.class);
    iv_more_app_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_more_app_ad = Utils.findRequiredViewAsType(source, R.id.iv_more_app_ad, "field 'iv_more_app_ad'", ImageView.class);
    // The description names only the method because this view has no fragment field. It is
    // therefore never cast, and any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.rl_setting_knowledge, "method 'onViewClicked'");
    rl_setting_knowledgeView = view;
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
    SettingFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any other cleanup step, so a repeat call is rejected at the guard
    // even if an exception interrupts the rest of this method.
    this.target = null;

    // Each of the 22 view fields that the constructor assigned on the fragment is set to null, so
    // the fragment no longer holds views from a hierarchy that may be gone.
    target.rl_setting_more = null;
    target.rl_setting_pro = null;
    target.sb_rect = null;
    target.banner_more = null;
    target.tv_sound_name = null;
    target.iv_close = null;
    target.rl_setting_sound = null;
    target.cl_set_sound_light = null;
    target.cl_set_sound_shook = null;
    target.tv_sound_shook = null;
    target.iv_setting_shook = null;
    target.tv_tips_shook = null;
    target.tv_sound_light = null;
    target.iv_setting_light = null;
    target.tv_tips = null;
    target.rl_setting_feedback = null;
    target.rl_setting_score = null;
    target.rl_setting_share = null;
    target.rl_setting_about = null;
    target.iv_policy_tips = null;
    target.iv_more_app_close = null;
    target.iv_more_app_ad = null;

    // Each anonymous listener captures the fragment through the final constructor parameter, so
    // removing the listeners stops the views from keeping the fragment reachable. The raw view
    // fields are used here because the fragment's own fields were nulled above.
    rl_setting_moreView.setOnClickListener(null);
    rl_setting_moreView = null;
    rl_setting_proView.setOnClickListener(null);
    rl_setting_proView = null;
    iv_closeView.setOnClickListener(null);
    iv_closeView = null;
    rl_setting_soundView.setOnClickListener(null);
    rl_setting_soundView = null;
    cl_set_sound_lightView.setOnClickListener(null);
    cl_set_sound_lightView = null;
    cl_set_sound_shookView.setOnClickListener(null);
    cl_set_sound_shookView = null;
    rl_setting_feedbackView.setOnClickListener(null);
    rl_setting_feedbackView = null;
    rl_setting_scoreView.setOnClickListener(null);
    rl_setting_scoreView = null;
    rl_setting_shareView.setOnClickListener(null);
    rl_setting_shareView = null;
    rl_setting_aboutView.setOnClickListener(null);
    rl_setting_aboutView = null;
    iv_more_app_closeView.setOnClickListener(null);
    iv_more_app_closeView = null;
    rl_setting_knowledgeView.setOnClickListener(null);
    rl_setting_knowledgeView = null;
  }
}

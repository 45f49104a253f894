/*
 * Connects AboutActivity to its inflated layout: the constructor looks up each required view by
 * id, writes it into the activity's public fields, and routes clicks on six views to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it can run only
 * once per binding. Lookups go through ButterKnife's Utils, whose string arguments name the field
 * or method in the error raised when a view is missing or has the wrong type.
 */
package com.zalretec.metronome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalretec.metronome.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null target marks the binding as already released.
     */
    public AboutActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners. iv_about_back has no
     * activity field, so this is the only reference to it.
     */
    public View viewAboutBack;

    public View viewSettingScore;

    public View viewAboutUpdate;

    public View viewAboutNotice;

    public View viewPrivacy;

    public View viewTermsOfUse;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Views the activity only reads are found and cast in one step.
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        target.tv_about_score_zh = Utils.findRequiredViewAsType(source, R.id.tv_about_score_zh, "field 'tv_about_score_zh'", TextView.class);
        target.tv_about_invited_zh = Utils.findRequiredViewAsType(source, R.id.tv_about_invited_zh, "field 'tv_about_invited_zh'", TextView.class);
        target.tv_about_title_zh = Utils.findRequiredViewAsType(source, R.id.tv_about_title_zh, "field 'tv_about_title_zh'", TextView.class);
        // Clickable views are found first as plain View, so the same object can be cast into the
        // activity field and also stored for listener removal.
        view = Utils.findRequiredView(source, R.id.rl_about_update, "field 'rl_about_update' and method 'onViewClicked'");
        target.rl_about_update = Utils.castView(view, R.id.rl_about_update, "field 'rl_about_update'", RelativeLayout.class);
        viewAboutUpdate = view;
        // Each listener forwards to the same onViewClicked, which tells the rows apart by view id.
        // The DebouncingOnClickListener wrapper drops a second click that comes before the main
        // thread has handled the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_score, "field 'rl_setting_score' and method 'onViewClicked'");
        target.rl_setting_score = Utils.castView(view, R.id.rl_setting_score, "field 'rl_setting_score'", RelativeLayout.class);
        viewSettingScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terms_of_use, "field 'tv_terms_of_use' and method 'onViewClicked'");
        target.tv_terms_of_use = Utils.castView(view, R.id.tv_terms_of_use, "field 'tv_terms_of_use'", RelativeLayout.class);
        viewTermsOfUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onViewClicked'");
        target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", RelativeLayout.class);
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_notice, "field 'rl_about_notice' and method 'onViewClicked'");
        target.rl_about_notice = Utils.castView(view, R.id.rl_about_notice, "field 'rl_about_notice'", RelativeLayout.class);
        viewAboutNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.cl_about = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'cl_about'", RelativeLayout.class);
        // The back view gets a listener only, with no activity field.
        view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
        viewAboutBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind call throws IllegalStateException here instead of failing later on the
        // nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields keeps the activity from holding the views after unbinding.
        target.tv_about_version = null;
        target.tv_about_score_zh = null;
        target.tv_about_invited_zh = null;
        target.tv_about_title_zh = null;
        target.rl_about_update = null;
        target.rl_setting_score = null;
        target.tv_terms_of_use = null;
        target.tv_privacy = null;
        target.rl_about_notice = null;
        target.iv_policy_tips = null;
        target.iv_new_update = null;
        target.cl_about = null;

        // Listeners are removed because each one captures target; the order among them does not
        // matter.
        viewAboutUpdate.setOnClickListener(null);
        viewAboutUpdate = null;
        viewSettingScore.setOnClickListener(null);
        viewSettingScore = null;
        viewTermsOfUse.setOnClickListener(null);
        viewTermsOfUse = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewAboutNotice.setOnClickListener(null);
        viewAboutNotice = null;
        viewAboutBack.setOnClickListener(null);
        viewAboutBack = null;
    }
}

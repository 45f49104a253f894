/*
 * Wires ContactUsActivity to its layout the same way as the other bindings here: the constructor
 * fills tv_company_name and forwards debounced iv_back clicks to onViewClicked. The back view is
 * kept in viewBack only so unbind can detach its listener.
 */
package com.zalretec.metronome.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalretec.metronome.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    public ContactUsActivity target;

    public View viewBack;

    @UiThread
    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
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
        ContactUsActivity target = this.target;
        // A null target means unbind already ran, so a second call throws rather than touching
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_company_name = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

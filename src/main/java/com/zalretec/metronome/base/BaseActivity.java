package com.zalretec.metronome.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Base activity: onCreate sets getLayout(), binds the views, then calls initView; onDestroy
 * unbinds.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    public Unbinder bind;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must follow setContentView, or the annotated views would not be found.
        bind = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
    }

    /**
     * Shrinks the view while it is pressed. The listener returns false so the view's click
     * listener still fires.
     */
    public void addScaleTouch(View view) {
        if (view == null) return;
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                    break;
            }
            return false;
        });
    }

    // 统计事件
    public void youMAnalyze(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }
}

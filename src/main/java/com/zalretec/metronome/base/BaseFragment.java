package com.zalretec.metronome.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

/**
 * Base fragment: inflates getLayoutId(), binds the views, then calls finishCreateView; the views
 * are unbound when the fragment's view is destroyed.
 */
public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;
    public long lastClickTime;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * The host activity's press effect (every host is a BaseActivity).
     */
    public void addScaleTouch(View view) {
        ((BaseActivity) requireActivity()).addScaleTouch(view);
    }

    /**
     * True when less than ms has passed since the last click that was let through.
     */
    public boolean isFastClick(long ms) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < ms) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // 统计事件
    public void youMAnalyze(String eventId) {
        MobclickAgent.onEvent(requireContext(), eventId);
    }
}

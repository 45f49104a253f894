/*
 * Displays the screen from R.layout.activity_contact_us, which AboutActivity opens from its score
 * row. Tapping iv_back finishes it, and that is the only action it handles.
 */
package com.zalretec.metronome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalretec.metronome.R;
import com.zalretec.metronome.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.tv_company_name)
    public TextView tv_company_name;

    @Override
    public int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}

/*
 * Shows a notice screen from R.layout.activity_about_notice. Its only action is finishing when
 * iv_back is tapped; initView leaves the layout as inflated.
 */
package com.zalretec.metronome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalretec.metronome.R;
import com.zalretec.metronome.base.BaseActivity;

public class AboutNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_company_name)
    public TextView tv_company_name;

    @Override
    public int getLayout() {
        return R.layout.activity_about_notice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

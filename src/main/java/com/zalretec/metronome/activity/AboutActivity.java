/*
 * Builds the About screen: prepares one click sound, shows the app name and a hidden version line,
 * and sets two badges from stored state. Taps reach onViewClicked through the generated binding,
 * which opens other screens or web pages, checks for updates, or closes the screen. The navigating
 * flag blocks repeat launches until onResume clears it. The version line appears only after
 * countRapidTap reports a run of fast taps on the root layout. The MediaPlayer made in initView is
 * shared by three click cases and released in onDestroy.
 */
package com.zalretec.metronome.activity;

import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.zalretec.metronome.R;
import com.zalretec.metronome.application.App;
import com.zalretec.metronome.base.BaseActivity;

import app.main.GradleDependencies;
import app.util.AppUtils;
import app.util.PrefsHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_score_zh)
    public TextView tv_about_score_zh;
    @BindView(R.id.tv_about_invited_zh)
    public TextView tv_about_invited_zh;
    @BindView(R.id.tv_about_title_zh)
    public TextView tv_about_title_zh;
    @BindView(R.id.rl_about_update)
    public RelativeLayout rl_about_update;
    @BindView(R.id.rl_setting_score)
    public RelativeLayout rl_setting_score;
    @BindView(R.id.tv_terms_of_use)
    public RelativeLayout tv_terms_of_use;
    @BindView(R.id.tv_privacy)
    public RelativeLayout tv_privacy;
    @BindView(R.id.rl_about_notice)
    public RelativeLayout rl_about_notice;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.cl_about)
    public RelativeLayout cl_about;

    /**
     * Created and prepared in initView; the score, update and notice clicks all call start() on
     * it.
     */
    public MediaPlayer mediaPlayer;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set when a click launches another screen or page and cleared in onResume, so further taps on
     * those rows do nothing until the user comes back.
     */
    public boolean navigating = false;
    /**
     * Time of the last accepted update tap; taps within 500 ms of it are dropped.
     */
    public long lastUpdateClickTime = 0;

    public long lastTapTime;
    public int tapCount = 0;

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mediaPlayer = new MediaPlayer();
        addScaleTouch(rl_about_update);
        addScaleTouch(rl_setting_score);
        addScaleTouch(tv_terms_of_use);
        addScaleTouch(tv_privacy);
        addScaleTouch(rl_about_notice);
        try {
            // The raw sound is read through a file descriptor with offset and length. The
            // descriptor is closed once the player holds the source, and prepare() runs
            // synchronously so start() can be called at once.
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.button);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        tv_about_title_zh.setText(AppUtils.getAppName());
        tv_about_version.setText("Version " + AppUtils.getVersionName(this) + " / " + BFYMethod.getRelyVersion(GradleDependencies.dependencies));
        String privacyPolicy = "PrivacyPolicy";
        // A dot marks the privacy row whenever the stored PrefsHelper value differs from the
        // current config value for the key. Tapping that row stores the config value, which hides
        // the dot on later visits until the config value changes.
        if (!PrefsHelper.getString(privacyPolicy, "").equals(BFYConfig.getOtherParamsForKey(privacyPolicy, ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
        updateNewUpdateBadge();

        // Hidden by default; only the fast-tap gesture on cl_about shows it, and nothing hides it
        // again while the screen is open.
        tv_about_version.setVisibility(View.INVISIBLE);
        cl_about.setOnClickListener(v -> {
            if (countRapidTap()) {
                tv_about_version.setVisibility(View.VISIBLE);
            }
        });

    }

    // Returns true once five taps in a row have come less than 400 ms apart.
    public final boolean countRapidTap() {
        // The first tap after a pause resets the count to 0, so a hit takes that tap plus five
        // more, each under 400 ms after the one before. Taps at 0, 300, 600, 900, 1200 and 1500 ms
        // give counts 0 to 5 and return true on the sixth. Because of Math.abs, a backward clock
        // jump under 400 ms also counts as fast.
        long now = System.currentTimeMillis();

        { // 连续快速点击计数
            long interval = 400L;

            if (Math.abs(now - lastTapTime) < interval) {
                ++this.tapCount;
            } else {
                this.tapCount = 0;
            }

            this.lastTapTime = now;

            int requiredTaps = 5;
            if (this.tapCount >= requiredTaps) {
                this.tapCount = 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("1909", "===========");
        navigating = false;
    }

    @OnClick({R.id.iv_about_back, R.id.rl_about_update, R.id.rl_setting_score, R.id.tv_terms_of_use, R.id.tv_privacy, R.id.rl_about_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.tv_terms_of_use:
                if (navigating) return;
                navigating = true;
                BFYMethod.openUrl(this, UrlTypeUserAgreement);
                break;
            case R.id.tv_privacy:
                if (navigating) return;
                navigating = true;
                iv_policy_tips.setVisibility(View.INVISIBLE);
                String privacyPolicy = "PrivacyPolicy";
                PrefsHelper.putString(privacyPolicy, BFYConfig.getOtherParamsForKey(privacyPolicy, ""));
                BFYMethod.openUrl(this, UrlTypePrivacy);
                break;
            case R.id.rl_setting_score:
                // The sound plays before the navigating check, so it also plays on a tap that is
                // then ignored.
                mediaPlayer.start();
                if (navigating) return;
                navigating = true;
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_about_update:
                // This row is guarded by time, not by navigating, so a pending launch never blocks
                // it and it works again 500 ms after a tap.
                if (System.currentTimeMillis() - lastUpdateClickTime < 500) return;
                lastUpdateClickTime = System.currentTimeMillis();
                mediaPlayer.start();
                // ShowUpdateTypeNone shows the latest-version toast; any other type goes to
                // BFYMethod.updateApk.
                BFYMethod.getUpdateType(false, true, updateType -> {
                    if (updateType == ShowUpdateTypeNone) {
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    } else {
                        BFYMethod.updateApk(this);
                    }
                });
                break;
            case R.id.rl_about_notice:
                mediaPlayer.start();
                if (navigating) return;
                navigating = true;
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
        }
    }

    /**
     * This badge follows App.updateAvailable: visible when it is true, invisible otherwise.
     */
    public final void updateNewUpdateBadge() {
        if (App.updateAvailable) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }
}

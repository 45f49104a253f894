/*
 * Backs the settings screen of the metronome. Each toggle reads and writes a flag through
 * PrefsHelper and then redraws its row from that stored flag, so the preferences are the only
 * state the rows share. The flash row also needs the `camera` field, which is opened lazily on a
 * flash tap or on a granted permission result and released in onPause. Many branches test whether
 * the host is MainActivity or SettingActivity, because the close button, the sound dialog and the
 * pro entry behave differently in each host.
 */
package com.zalretec.metronome.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.ms.banner.Banner;
import com.sd.lib.switchbutton.FSwitchButton;
import com.zalretec.metronome.MainActivity;
import com.zalretec.metronome.R;
import com.zalretec.metronome.activity.AboutActivity;
import com.zalretec.metronome.activity.SettingActivity;
import com.zalretec.metronome.application.App;
import com.zalretec.metronome.base.BaseFragment;

import g.p.a.a.c_2;
import app.util.AppUtils;
import app.util.ActionCallback;
import app.util.DialogUtils;
import app.util.PrefsHelper;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.iv_setting_light)
    public ImageView iv_setting_light;
    @BindView(R.id.cl_set_sound_light)
    public RelativeLayout cl_set_sound_light;
    @BindView(R.id.tv_sound_light)
    public TextView tv_sound_light;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.tv_sound_name)
    public TextView tv_sound_name;
    @BindView(R.id.sb_rect)
    public FSwitchButton sb_rect;
    @BindView(R.id.rl_setting_feedback)
    public RelativeLayout rl_setting_feedback;
    @BindView(R.id.rl_setting_share)
    public RelativeLayout rl_setting_share;
    @BindView(R.id.rl_setting_score)
    public RelativeLayout rl_setting_score;
    @BindView(R.id.rl_setting_more)
    public ConstraintLayout rl_setting_more;
    @BindView(R.id.rl_setting_pro)
    public ConstraintLayout rl_setting_pro;
    @BindView(R.id.rl_setting_about)
    public RelativeLayout rl_setting_about;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.cl_set_sound_shook)
    public RelativeLayout cl_set_sound_shook;
    @BindView(R.id.iv_setting_shook)
    public ImageView iv_setting_shook;
    @BindView(R.id.tv_sound_shook)
    public TextView tv_sound_shook;
    @BindView(R.id.tv_tips_shook)
    public TextView tv_tips_shook;
    @BindView(R.id.rl_setting_sound)
    public RelativeLayout rl_setting_sound;
    @BindView(R.id.banner_more)
    public Banner banner_more;
    @BindView(R.id.iv_more_app_close)
    public ImageView iv_more_app_close;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    @BindView(R.id.iv_more_app_ad)
    public ImageView iv_more_app_ad;
    /**
     * Holds the camera only between a flash tap (or a granted permission result) and the next
     * onPause. It stays null if `Camera.open` failed, and `isCameraUnavailable` treats null as
     * unusable.
     */
    public Camera camera;
    /**
     * Indexed by the stored `classicMusic` preference in `updateSoundName`. Position 0 is the
     * default when nothing has been saved.
     */
    public String[] soundNames = {"牛铃音", "轻琴音", "电报音", "架子鼓", "中琴音", "马林巴琴", "木琴", "啄木鸟", "轻快板", "重快板"};
    /**
     * Passed unchanged to `Camera.open`, so the first camera the platform lists is the one used.
     */
    public int cameraId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {

        // Clears both flash flags whenever camera permission is missing, for example after the
        // user revoked it in system settings. Without this, the row would show ON with no camera
        // access behind it.
        if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            PrefsHelper.putBoolean("professionFlash", false);
            PrefsHelper.putBoolean("classicFlash", false);
        }

        // Must run after the permission check above, so the flash row reflects any flags that were
        // just cleared.
        updateFlashUi();
        updateShockUi();

        addScaleTouch(iv_close);
        updateSoundName();

        // Saves the switch state under `backstage_play` every time the user flips it. This
        // preference is the only place the choice is kept.
        sb_rect.setOnCheckedChangeCallback(new c_2.a() {
            @Override
            public void a(boolean isChecked, c_2 switchButton) {
                PrefsHelper.putBoolean("backstage_play", isChecked);
            }
        });

        sb_rect.a(PrefsHelper.getBoolean("backstage_play", false), false, false);
        // The more-apps row is always hidden here, so its click branch in `onViewClicked` cannot
        // be reached from this layout.
        rl_setting_more.setVisibility(View.GONE);
        // A banner closed once (iv_more_app_close) stays closed.
        if (PrefsHelper.getBoolean("banShowMoreAppBanner", false)) {
            banner_more.setVisibility(View.GONE);
            iv_more_app_close.setVisibility(View.GONE);
            iv_more_app_ad.setVisibility(View.GONE);
        }
        // Two independent checks: a user who is already pro, or a build where pro is not
        // available, hides the entry. Either check alone is enough to hide it.
        if (PrefsHelper.getBoolean("isPro", false)) rl_setting_pro.setVisibility(View.GONE);
        if (!AppUtils.isProAvailable()) rl_setting_pro.setVisibility(View.GONE);

        // Skipped if the fragment is not attached, because `requireContext` would throw. INVISIBLE
        // rather than GONE keeps the space the close button takes in the layout.
        if (isAdded()) {
            if (requireContext() instanceof MainActivity) {
                iv_close.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void updateSoundName() {
        // The saved index must lie within 0..9, matching the ten names in soundNames; any other
        // stored value throws ArrayIndexOutOfBoundsException.
        if (tv_sound_name != null)
            tv_sound_name.setText(soundNames[PrefsHelper.getInt("classicMusic", 0)]);
    }

    @OnClick({R.id.iv_close, R.id.rl_setting_share, R.id.rl_setting_score, R.id.rl_setting_sound, R.id.rl_setting_feedback, R.id.rl_setting_about, R.id.rl_setting_more, R.id.rl_setting_pro, R.id.cl_set_sound_light, R.id.cl_set_sound_shook, R.id.iv_more_app_close, R.id.rl_setting_knowledge})
    public void onViewClicked(View view) {
        // Every bound click passes this `isFastClick(500)` check before any branch runs, so a
        // rejected click changes no preference.
        if (isFastClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                requireActivity().finish();
                break;
            case R.id.iv_more_app_close:
                // Saving the flag is what makes the hiding block in `finishCreateView` apply when
                // the fragment is created again.
                PrefsHelper.putBoolean("banShowMoreAppBanner", true);
                banner_more.setVisibility(View.GONE);
                iv_more_app_close.setVisibility(View.GONE);
                iv_more_app_ad.setVisibility(View.GONE);
                break;
            case R.id.rl_setting_share:
                App.mediaPlayer.start();
                BFYMethod.share(requireActivity());
                break;
            case R.id.rl_setting_score:
                App.mediaPlayer.start();
                BFYMethod.score(requireActivity());
                break;
            case R.id.rl_setting_sound:
                // The cast below assumes that any host other than MainActivity is a
                // SettingActivity. When hosted in MainActivity this row does nothing.
                if (requireContext() instanceof MainActivity)
                    return;
                ((SettingActivity) requireActivity()).showEffectDialog(0);
                break;
            case R.id.rl_setting_feedback:
                App.mediaPlayer.start();
                PrefsHelper.putBoolean("allowPlay", true);
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeFeedBack);
                break;
            case R.id.rl_setting_more:
                App.mediaPlayer.start();
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeMoreApp);
                break;
            case R.id.rl_setting_about:
                PrefsHelper.putBoolean("allowPlay", true);
                App.mediaPlayer.start();
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_setting_pro:
                youMAnalyze("016_.2.0.0_paid1");
                // The same tap leads to different places by host: MainActivity opens its pro page
                // with argument 2, and SettingActivity shows its VIP dialog.
                if (requireContext() instanceof MainActivity) {
                    ((MainActivity) requireActivity()).showProPage(2);
                } else {
                    ((SettingActivity) requireActivity()).showProVipDialog();
                }
                App.mediaPlayer.start();
                break;
            case R.id.cl_set_sound_light:
                // On the very first flash tap, `hasCameraQuest` is stored before the explanation
                // dialog opens, so that dialog appears at most once. Confirming either requests
                // the camera permission with code 102, whose result `onRequestPermissionsResult`
                // handles, or toggles the flash at once if permission is already held. Cancelling
                // leaves the flash unchanged.
                if (!PrefsHelper.getBoolean("hasCameraQuest", false)) {
                    PrefsHelper.putBoolean("hasCameraQuest", true);
                    DialogUtils.showPermissionDialog(requireContext(), 1, new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{"android.permission.CAMERA"}, 102);
                            } else {
                                toggleFlash();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // Leaves the switch so the first tap does not also run the permission check
                    // below it.
                    break;
                }
                // Every tap after the first one either toggles the flash or just shows a toast.
                // The permission is never requested again from here.
                if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireActivity(), "需要相机权限才能开启闪光灯", Toast.LENGTH_SHORT).show();
                } else {
                    toggleFlash();
                }
                break;
            case R.id.cl_set_sound_shook:
                // Flips the stored `shock` flag (false becomes true, true becomes false), then
                // redraws the row from the new value.
                if (!PrefsHelper.getBoolean("shock", false)) {
                    PrefsHelper.putBoolean("shock", true);
                } else {
                    PrefsHelper.putBoolean("shock", false);
                }
                updateShockUi();
                break;
            case R.id.rl_setting_knowledge:
                showKnowledgeLayer();
                break;
        }

    }

    /**
     * Opens the camera only when none is held, then checks that it can be used. If it can, the
     * code writes the inverse of `professionFlash` into both `professionFlash` and `classicFlash`,
     * which keeps the two flags equal. For example, if `professionFlash` was false, both flags
     * become true and the row shows ON. This method only stores flags and redraws the row; it
     * never switches the torch itself.
     */
    public final void toggleFlash() {
        if (camera == null) {
            openCamera();
        }
        boolean unavailable = isCameraUnavailable();
        Log.e("1909", "isPermission: " + unavailable);
        if (unavailable) {
            Toast.makeText(requireActivity(), "需要相机权限才能开启闪光灯", Toast.LENGTH_SHORT).show();
        } else {
            boolean professionFlash = PrefsHelper.getBoolean("professionFlash", false);
            PrefsHelper.putBoolean("professionFlash", !professionFlash);
            PrefsHelper.putBoolean("classicFlash", !professionFlash);
            updateFlashUi();
        }
    }

    // True when no camera is open or its parameters cannot be read.
    public boolean isCameraUnavailable() {
        // With no camera, the default text is logged. With a camera, the text is swapped before
        // the try block, so the exception text is what gets logged when `getParameters` throws. A
        // null parameters object also counts as unavailable.
        String logMessage = "==========";
        if (camera != null) {
            logMessage = "========Exception=========";
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters == null) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                // logged below
            }
        }
        Log.e("1909", logMessage);
        return true;
    }

    /**
     * Any failure, such as the camera being busy or permission being denied, is caught and logged.
     * `camera` then stays null, so the next `isCameraUnavailable` call returns true and the caller
     * shows the permission toast.
     */
    public final void openCamera() {
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            Log.e("1909", "Exception");
            e.printStackTrace();
        }
    }

    /**
     * Applies the same pro rule as `finishCreateView`, but can also make the entry visible again.
     * The null check covers calls that arrive before the views are bound.
     */
    public void updateProEntry() {
        if (rl_setting_pro != null) {
            if (PrefsHelper.getBoolean("isPro", false) || !AppUtils.isProAvailable()) {
                rl_setting_pro.setVisibility(View.GONE);
            } else {
                rl_setting_pro.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads only `professionFlash`. OFF uses grey 0xff9f9f9f with the white circle icon, and ON
     * uses 0xffC19A5E with the yellow circle. `setCompoundDrawables` draws with the bounds already
     * set on the drawable, so `setBounds` must come first or the icon would not appear.
     */
    public final void updateFlashUi() {
        if (!PrefsHelper.getBoolean("professionFlash", false)) {
            tv_sound_light.setTextColor(0xff9f9f9f);
            iv_setting_light.setImageResource(R.mipmap.icon_setting_light);
            tv_tips.setText("OFF");
            tv_tips.setTextColor(0xff9f9f9f);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_cycle_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_tips.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_sound_light.setTextColor(0xffC19A5E);
            tv_tips.setText("ON");
            tv_tips.setTextColor(0xffC19A5E);
            iv_setting_light.setImageResource(R.mipmap.icon_setting_light_s);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_cycle_yellow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_tips.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Mirrors `updateFlashUi` for the `shock` flag, using the same colors, icons and ON/OFF text
     * on the vibration row.
     */
    public final void updateShockUi() {
        if (!PrefsHelper.getBoolean("shock", false)) {
            tv_sound_shook.setTextColor(0xff9f9f9f);
            iv_setting_shook.setImageResource(R.mipmap.icon_setting_light);
            tv_tips_shook.setText("OFF");
            tv_tips_shook.setTextColor(0xff9f9f9f);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_cycle_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_tips_shook.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_sound_shook.setTextColor(0xffC19A5E);
            tv_tips_shook.setText("ON");
            tv_tips_shook.setTextColor(0xffC19A5E);
            iv_setting_shook.setImageResource(R.mipmap.icon_setting_light_s);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_cycle_yellow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_tips_shook.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Shows a bottom sheet that slides in and out from the bottom edge. Touching outside it does
     * not close it; only the `iv_about_back` view dismisses it.
     */
    public final void showKnowledgeLayer() {
        AnyLayer
                .with(requireActivity())
                .contentView(R.layout.layout_setting_knowledge2)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.black_33))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_about_back)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ScrollView parentScroll = anyLayer.getView(R.id.sv_parent);
                        ScrollView sv_bpm = anyLayer.getView(R.id.sv_bpm);
                        // `sv_bpm` is a ScrollView nested inside `sv_parent`. On every action
                        // except ACTION_UP, the parent is told not to intercept touches, so drags
                        // scroll the inner view. ACTION_UP hands interception back to the parent.
                        sv_bpm.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View view, MotionEvent event) {

                                switch (event.getAction()) {

                                    case MotionEvent.ACTION_UP:

                                        parentScroll.requestDisallowInterceptTouchEvent(false);

                                        break;

                                    case MotionEvent.ACTION_DOWN:
                                    default:
                                        Log.e("zvcv", "zv");
                                        parentScroll.requestDisallowInterceptTouchEvent(true);

                                        break;

                                }

                                // Returning false leaves the event unconsumed, so `sv_bpm` still
                                // performs its own scrolling.
                                return false;

                            }

                        });
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the tip updates after returning from another screen. The tip is
        // visible while the stored `PrivacyPolicy` value differs from the value in the remote
        // config.
        if (!PrefsHelper.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is opened again on the next flash tap (camera == null).
        if (camera != null) {
            // Releasing frees the camera device for other apps while this screen is not in the
            // foreground.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first requested permission is checked, and `requestCode` is ignored. On a
        // grant, this repeats the open, check and toggle steps of `toggleFlash`, so the tap that
        // led to the request still flips the flash.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            if (permissions[0].equals("android.permission.CAMERA")) {
                // Reads `grantResults[0]`, which relies on the result arrays lining up with
                // `permissions`, already known to be non-empty.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (camera == null) openCamera();
                    boolean unavailable = isCameraUnavailable();
                    if (unavailable) {
                        Toast.makeText(requireActivity(), "需要相机权限才能开启闪光灯", Toast.LENGTH_SHORT).show();
                    } else {
                        boolean professionFlash = PrefsHelper.getBoolean("professionFlash", false);
                        PrefsHelper.putBoolean("professionFlash", !professionFlash);
                        PrefsHelper.putBoolean("classicFlash", !professionFlash);
                        updateFlashUi();
                    }
                } else {
                    Toast.makeText(requireActivity(), "需要相机权限才能开启闪光灯", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

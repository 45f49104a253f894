/*
 * Runs the main screen: a ViewPager of three pages (professional ZyFragment, classic GdFragment,
 * settings) switched by radio tabs with dot indicators, the fragments calling back here for
 * guides, play time, free-play counts, the torch and the pro layer. A one-stream SoundPool loaded
 * in initView holds an id per ZyFragment.sounds entry, and the audition fields are shared with
 * AuditionClickListener's background thread through public fields and static accessors. A reward
 * video goes watchVideo, then 1.5 s later showRewardVideo, which sets adLoading and rewardPending
 * and starts a 6 s timeout. Call and screen monitors pause the classic page until onDestroy
 * unregisters them.
 */
package com.zalretec.metronome;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.zalretec.metronome.activity.SettingActivity;
import com.zalretec.metronome.application.App;
import com.zalretec.metronome.base.BaseActivity;
import com.zalretec.metronome.fragment.GdFragment;
import com.zalretec.metronome.fragment.SettingFragment;
import com.zalretec.metronome.fragment.ZyFragment;
import com.zalretec.metronome.wighet.HorizontalCanScrollViewPager;

import g.n.a.d_2;
import app.adapter.MainPagerAdapter;
import app.main.DialogDismissTask;
import app.screen.ScreenStateMonitor;
import app.util.AppUtils;
import app.util.CallStateMonitor;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 主页：专业、经典节拍器和设置三页，底部标签切换；播放计时、引导、音效选择、看视频解锁和会员页。
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rbt_main_log)
    public RadioButton rbt_main_log;
    @BindView(R.id.rbt_main_classic)
    public RadioButton rbt_main_classic;
    @BindView(R.id.rbt_main_cycle)
    public RadioButton rbt_main_cycle;
    @BindView(R.id.rbt_main_care)
    public RadioButton rbt_main_care;
    @BindView(R.id.cl_home_top)
    public ConstraintLayout cl_home_top;
    @BindView(R.id.surfaceview)
    public SurfaceView surfaceview;
    @BindView(R.id.cl_guide)
    public ConstraintLayout cl_guide;
    @BindView(R.id.iv_guide_hand)
    public ImageView iv_guide_hand;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;
    @BindView(R.id.viewpager)
    public HorizontalCanScrollViewPager viewpager;
    @BindView(R.id.ll_point_group)
    public LinearLayout ll_point_group;
    @BindView(R.id.iv_screen_change)
    public ImageView iv_screen_change;
    @BindView(R.id.tv_click_tips)
    public TextView tv_click_tips;
    @BindView(R.id.cl_guide_2)
    public ConstraintLayout cl_guide_2;
    @BindView(R.id.cl_guide_3)
    public ConstraintLayout cl_guide_3;
    @BindView(R.id.cl_guide_4)
    public ConstraintLayout cl_guide_4;
    @BindView(R.id.btn_know_1)
    public Button btn_know_1;
    @BindView(R.id.btn_know_2)
    public Button btn_know_2;
    @BindView(R.id.btn_know_3)
    public Button btn_know_3;
    @BindView(R.id.btn_know_4)
    public Button btn_know_4;
    @BindView(R.id.iv_guide_5_tips)
    public ImageView iv_guide_5_tips;
    @BindView(R.id.iv_guide_hand_3)
    public ImageView iv_guide_hand_3;
    @BindView(R.id.iv_guide_hand_4)
    public ImageView iv_guide_hand_4;
    @BindView(R.id.iv_guide_hand_2)
    public ImageView iv_guide_hand_2;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_set)
    public ImageView iv_set;

    public ZyFragment zyFragment = new ZyFragment();
    public GdFragment gdFragment = new GdFragment();
    public SettingFragment settingFragment = new SettingFragment();
    /**
     * The order of this list is the page order: 0 professional, 1 classic, 2 settings; showPage,
     * updateTabs and the dot indicators all index by it.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public MainPagerAdapter pagerAdapter;

    // 音效选择弹窗里的视图，由EffectSelectionHandler.bind存入
    public ConstraintLayout showAdOverTipsLayout;
    public LinearLayout tipsLayout;
    public ImageView tipsIcon;
    public TextView tipsText;
    /**
     * Each group of row fields is in effect order 0..10, the same order as soundIds; the first row
     * has no pro tag, so the tag group starts at defaultTwo.
     */
    public ConstraintLayout defaultOneItem, defaultTwoItem, pianoItem, drumItem, jazzItem, mabarinItem, xylophoneItem, bassItem, qkbItem, zkbItem, peopleItem;
    public ImageView defaultOneIcon, defaultTwoIcon, pianoIcon, drumIcon, jazzIcon, mabarinIcon, xylophoneIcon, bassIcon, qkbIcon, zkbIcon, peopleIcon;
    public TextView defaultOneText, defaultTwoText, pianoText, drumText, jazzText, mabarinText, xylophoneText, bassText, qkbText, zkbText, peopleText;
    public ImageView defaultOneCheck, defaultTwoCheck, pianoCheck, drumCheck, jazzCheck, mabarinCheck, xylophoneCheck, bassCheck, qkbCheck, zkbCheck, peopleCheck;
    public TextView defaultTwoProTag, pianoProTag, drumProTag, jazzProTag, mabarinProTag, xylophoneProTag, bassProTag, qkbProTag, zkbProTag, peopleProTag;

    /**
     * Preview sounds in effect order 0..10, the same raw files SettingActivity loads for the same
     * rows; the audition loop plays the entry at soundIndex.
     */
    public SoundPool soundPool;
    /**
     * One id per ZyFragment.sounds pair, added in that order in initView; the getXSoundId
     * accessors read fixed indexes 0..10, so fewer than eleven entries makes them throw
     * IndexOutOfBoundsException.
     */
    public List<Integer> soundIds = new ArrayList<>();
    public int currentEffect;   // 弹窗里选中的音效，保存按钮存它
    public int soundIndex;      // 待看视频解锁的音效
    public int unlockType;      // 解锁时所在弹窗的类型：0 经典，1 专业
    /**
     * Set by unlockEffect; shown in the picker's title and in the tips after the sound is
     * unlocked.
     */
    public String unlockName;

    // 试听：AuditionClickListener和它的播放线程使用
    public boolean isPlaying;
    /**
     * True while the audition thread is looping, so a tap that resumes audition reuses that thread
     * instead of starting a second one.
     */
    public boolean isPlayThreadRunning;
    /**
     * Audition plays done so far, 0..9; reset on stop, on closing the unlock dialog and after the
     * tenth play.
     */
    public int playCounter;
    /**
     * Stream id of the last audition play, written by the background thread and used to pause that
     * stream from the UI thread.
     */
    public int streamId;

    public AnyLayer loadingDialog;  // 加载中
    public AnyLayer tipsDialog;     // 看视频得次数前的提示
    public AnyLayer errorDialog;    // 免费次数用完
    public AnyLayer videoDialog;    // 看视频解锁音效前的提示
    public AnyLayer soundDialog;    // 未解锁的音效
    public CountDownTimer timer;    // 视频6秒未出现则提示重试
    public boolean adLoading;       // 视频已请求、尚未出现
    public boolean rewardPending;   // 视频已请求、关闭后的处理尚未完成
    public boolean soundUnlocked;   // 最近一次视频已看完
    public int playingState;        // 1 经典节拍器因点击正在播放，0 未播放

    public CallStateMonitor callStateMonitor;
    public ScreenStateMonitor screenStateMonitor;
    /**
     * Cached by needsCameraPermission once a back camera with a flash is found; while it is null
     * setTorch scans again.
     */
    public String torchCameraId;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fragments.add(zyFragment);
        fragments.add(gdFragment);
        fragments.add(settingFragment);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count keeps every page's view alive, so switching tabs never
        // destroys a page.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(pagerAdapter);
        // One dot per page, added in page order; updateTabs finds a dot by child index, so
        // ll_point_group must hold exactly these dots first.
        for (int i = 0; i < fragments.size(); i++) {
            View point = new View(this);
            point.setBackgroundResource(R.drawable.circle_white_8);
            // Sizes and margins here are raw pixels, not dp, so the dots look smaller on denser
            // screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            ll_point_group.addView(point, params);
        }
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // onPageSelected fires only on a change, so the first page's tabs are set by hand and
        // guide 0 is offered here, the only place it is.
        updateTabs(0);
        showGuide(0);

        // With one stream, each play stops the stream still sounding, so audition plays never
        // overlap.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .build();
        // Each sound's accented file, in effect order: the pairs the professional page plays.
        for (int[] pair : ZyFragment.sounds) {
            // load returns an id at once and decodes in the background; a play issued before
            // decoding finishes gives no sound.
            soundIds.add(soundPool.load(this, pair[1], 1));
        }

        // 来电或接听时暂停，挂断后恢复；1（响铃后接听）时已在响铃时暂停
        callStateMonitor = new CallStateMonitor(this);
        callStateMonitor.setCallback((state, incomingNumber) -> {
            // Only the classic page reacts: 0 resumes it, and every state other than 0 and 1
            // pauses it; the professional page is not touched.
            if (state == 0) {
                gdFragment.resumePlayback();
            } else if (state != 1) {
                gdFragment.pauseForBackground();
            }
        });
        try {
            callStateMonitor.startListening();
        } catch (SecurityException e) {
            // 没有READ_PHONE_STATE权限时不监听来电
            e.printStackTrace();
        }
        // Screen off and the home key pause the classic page; screen on and unlock do nothing, so
        // playback is never resumed automatically from here.
        screenStateMonitor = new ScreenStateMonitor(this);
        screenStateMonitor.start(new ScreenStateMonitor.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                gdFragment.pausePlayback();
            }

            @Override
            public void onUserPresent() {
            }

            @Override
            public void onHomeKey() {
                gdFragment.pausePlayback();
            }
        });

        // The layer is kept in loadingDialog; whatever isSuccess is, the update check's callback
        // posts DialogDismissTask to the main looper, since the callback's own thread is not known
        // to be the UI thread.
        loadingDialog = showAdTips("加载中...");
        AppUtils.checkUpdate(isSuccess -> new Handler(Looper.getMainLooper()).post(new DialogDismissTask(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so coming back from SettingActivity or the purchase flow refreshes
        // the badges and the pro tab.
        iv_new_update.setVisibility(App.updateAvailable ? View.VISIBLE : View.INVISIBLE);
        // The policy dot shows while the stored "PrivacyPolicy" value differs from the one in the
        // remote config.
        iv_policy_tips.setVisibility(PrefsHelper.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "")) ? View.INVISIBLE : View.VISIBLE);
        // The pro tab is hidden once pro is bought or when AppUtils reports pro as not offered.
        rbt_main_care.setVisibility(PrefsHelper.getBoolean("isPro", false) || !AppUtils.isProAvailable() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // 看完视频后的一秒内ban_click挡住点击，返回键同样不处理
        if (rewardPending) return;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors initView: the screen monitor is stopped and the call listener
        // unregistered before the sound pool goes.
        screenStateMonitor.stop();
        // LISTEN_NONE unregisters this listener from the monitor's TelephonyManager, so no call
        // state reaches gdFragment after destruction.
        callStateMonitor.telephonyManager.listen(callStateMonitor, PhoneStateListener.LISTEN_NONE);
        // After release the ids in soundIds no longer play, so the pool is freed last.
        soundPool.release();
        super.onDestroy();
    }

    @OnClick({R.id.rbt_main_log, R.id.rbt_main_classic, R.id.rbt_main_cycle, R.id.rbt_main_care, R.id.cl_guide, R.id.cl_show_ad_over_tips, R.id.ban_click, R.id.iv_screen_change, R.id.cl_guide_2, R.id.cl_guide_3, R.id.cl_guide_4, R.id.btn_know_1, R.id.btn_know_2, R.id.btn_know_3, R.id.btn_know_4, R.id.iv_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_main_log:
                showPage(0);
                break;
            case R.id.rbt_main_classic:
                showPage(1);
                break;
            case R.id.rbt_main_cycle:
                showPage(2);
                break;
            // The pro tab is not a page: its check is cleared at once so the current page's tab
            // stays selected, and the pro layer opens instead.
            case R.id.rbt_main_care:
                rbt_main_care.setChecked(false);
                showProPage(3);
                break;
            // A guide hides on a tap on its backdrop or its button; its shown flag was saved when
            // it appeared, so it does not come back.
            case R.id.cl_guide:
            case R.id.btn_know_1:
                cl_guide.setVisibility(View.GONE);
                break;
            case R.id.cl_guide_2:
            case R.id.btn_know_2:
                cl_guide_2.setVisibility(View.GONE);
                break;
            case R.id.cl_guide_3:
            case R.id.btn_know_3:
                cl_guide_3.setVisibility(View.GONE);
                break;
            case R.id.cl_guide_4:
            case R.id.btn_know_4:
                cl_guide_4.setVisibility(View.GONE);
                break;
            case R.id.cl_show_ad_over_tips:
                cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                break;
            case R.id.ban_click:
                // 挡住点击：什么也不做
                break;
            case R.id.iv_screen_change:
                // Turns the screen and the professional page's top bar, as that page's own button does.
                PrefsHelper.putBoolean("isLandscape", !PrefsHelper.getBoolean("isLandscape", false));
                zyFragment.showOrientation();
                break;
            case R.id.iv_set:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    public void showPage(int page) {
        viewpager.setCurrentItem(page);
    }

    /**
     * Only the three page tabs are updated; the pro tab keeps its unchecked state. The chosen page
     * gets the yellow text and an opaque dot, the others the normal colour and a dot at 30% alpha.
     */
    public final void updateTabs(int page) {
        RadioButton[] tabs = {rbt_main_log, rbt_main_classic, rbt_main_cycle};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == page);
            tabs[i].setTextColor(getResources().getColor(i == page ? R.color.date_yellow : R.color.text_color));
            ll_point_group.getChildAt(i).setAlpha(i == page ? 1f : 0.3f);
        }
    }

    /**
     * First-run guides 0..3 (cl_guide, cl_guide_2..4), each shown once and one at a time.
     */
    public final void showGuide(int index) {
        // The array index is the guide number used in the "guide" + index preference keys, e.g.
        // guide 2 is cl_guide_3 under "guide2".
        ConstraintLayout[] guides = {cl_guide, cl_guide_2, cl_guide_3, cl_guide_4};
        // A guide already marked shown never returns, even if the app was closed while it was up.
        if (PrefsHelper.getBoolean("guide" + index, false)) return;
        // While any guide is visible the request is dropped, not queued, and its flag stays unset,
        // so the same guide can still appear on a later call.
        for (ConstraintLayout guide : guides) {
            if (guide.getVisibility() == View.VISIBLE) return;
        }
        // The flag is saved before the guide is made visible, so it counts as seen from that
        // moment.
        PrefsHelper.putBoolean("guide" + index, true);
        guides[index].setVisibility(View.VISIBLE);
    }

    /**
     * The classic page reports a step: 0 playing (and stopped), 3 tempo changed, 5 beats changed;
     * each brings up its guide the first time.
     */
    public void showBeat(int step) {
        // Step 0 maps to guide 1, step 3 to guide 2 and any other step, such as 5, to guide 3.
        showGuide(step == 0 ? 1 : step == 3 ? 2 : 3);
    }

    /**
     * Same as the tempo-changed step: brings up guide 2 the first time.
     */
    public void onTempoTapped() {
        showBeat(3);
    }

    /**
     * While playingState is 0 the passed time is ignored and zero duration is shown, so an update
     * arriving after a stop cannot put a stale time back.
     */
    public void showPlayTime(String time) {
        tv_click_tips.setText(playingState == 0 ? AppUtils.formatDuration(0) : time);
    }

    public void resetPlayUi() {
        tv_click_tips.setText(AppUtils.formatDuration(0));
    }

    /**
     * Called before the classic metronome toggles; starting it stops the professional one.
     */
    public void onPlayClicked() {
        // Read before the classic page toggles: if it is not playing now, this click starts it, so
        // the state becomes 1 and the professional page is stopped; otherwise the state becomes 0.
        playingState = gdFragment.isPlaying() ? 0 : 1;
        if (playingState == 1) {
            zyFragment.stopPlayback();
        }
    }

    /**
     * Stops both metronomes whichever one is playing.
     */
    public void stopPlayback() {
        gdFragment.stopPlayback();
        zyFragment.stopPlayback();
    }

    /**
     * A free play was used (false) or given back by a watched video (true).
     */
    public void onPlayCounted(boolean rewarded) {
        // The limit is 10 once "getAd" is set, otherwise the remote "firstPlayCount" (0 when
        // missing), which must be an integer string. Example: limit 10 and "playCount" 3 give a
        // remaining count of 7.
        int limit = PrefsHelper.getBoolean("getAd", false) ? 10 : Integer.parseInt(BFYConfig.getOtherParamsForKey("firstPlayCount", "0"));
        String left = "剩余免费播放次数：" + (limit - PrefsHelper.getInt("playCount", 0));
        // A rewarded count shows the animated overlay on the activity; an ordinary used play only
        // shows a toast.
        if (rewarded) {
            showUnlockTips(cl_show_ad_over_tips, ll_tips, iv_tips, tv_tips, "获得免费播放次数，" + left);
        } else {
            AppUtils.showToast(this, left);
        }
    }

    public void showPlayingHint(int page) {
        AppUtils.showToast(this, "播放中不能修改，请先暂停");
    }

    public void setTapPressed(boolean pressed) {
        // 按住TAP时页面不随手指滑动
        viewpager.setBanScroll(pressed);
    }

    /**
     * True when the torch cannot be used: no camera permission, or no back camera with a flash.
     */
    public boolean needsCameraPermission() {
        // Without camera permission the camera list is not checked and torchCameraId keeps
        // whatever it held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // The first camera whose flash flag is exactly TRUE and whose lens faces back wins; a
            // null flag or null facing counts as no.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))
                        && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    torchCameraId = id;
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no camera matched or listing the cameras threw.
        return true;
    }

    public void turnOnFlash() {
        setTorch(true);
    }

    public void turnOffFlash() {
        setTorch(false);
    }

    public final void setTorch(boolean on) {
        // needsCameraPermission fills torchCameraId as a side effect, so the scan runs only while
        // the id is null; once an id is cached, later calls skip the permission check and any
        // failure is only caught and printed.
        if (torchCameraId == null && needsCameraPermission()) return;
        try {
            ((CameraManager) getSystemService(Context.CAMERA_SERVICE)).setTorchMode(torchCameraId, on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One pro page for every entry (1 professional page tones, 2 settings, 3 the pro tab), as
     * SettingActivity.showProVipDialog.
     */
    public void showProPage(int from) {
        // Bottom sheet closed by touching outside or the back arrow; a successful purchase or
        // restore both end in unlockPro.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_pro_vip)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override public Animator inAnim(View view) { return AnimHelper.createBottomInAnim(view); }
                    @Override public Animator outAnim(View view) { return AnimHelper.createBottomOutAnim(view); }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        RelativeLayout layout = layer.getView(R.id.ll_pro_bottom);
                        addScaleTouch(layout);
                        TextView tv_price = layer.getView(R.id.tv_price);
                        TextView tv_original_price = layer.getView(R.id.tv_original_price);
                        // Both prices come from the remote config with built-in defaults, and the
                        // same "money" value is passed to PayUtil.pay, so the shown and charged
                        // amounts come from one key.
                        tv_original_price.setText(BFYConfig.getOtherParamsForKey("original_price", "56"));
                        tv_price.setText(BFYConfig.getOtherParamsForKey("money", "29.9"));
                    }
                })
                .onClick(R.id.ll_pro_bottom, (layer, v) -> {
                    youMAnalyze("017_.2.0.0_paid2");
                    // Only onSuccess is handled here; a failed or cancelled payment leaves pro
                    // locked and this layer open.
                    PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "29.9"), new PayListener.GetPayResult() {
                        @Override
                        public void onSuccess() {
                            youMAnalyze("018_.2.0.0_paid3");
                            unlockPro();
                        }
                    });
                })
                .onClick(R.id.iv_pro_back, (layer, v) -> layer.dismiss())
                .onClick(R.id.tv_pro_restore, (layer, v) -> PayUtil.restorePay(this, new PayListener.GetPayResult() {
                    @Override
                    public void onSuccess() {
                        unlockPro();
                    }
                }))
                .onClick(R.id.tv_terms_of_use, (layer, v) -> {
                    PrefsHelper.putBoolean("allowPlay", true);
                    BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                })
                .onClick(R.id.tv_privacy, (layer, v) -> {
                    PrefsHelper.putBoolean("allowPlay", true);
                    BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                })
                .show();
    }

    /**
     * Both purchase and restore end here. The flag is written first so onResume and the settings
     * page see pro as bought; the confirmation layer closes only through its button, not by touch
     * or back key, and the pro tab is hidden at once instead of waiting for the next onResume.
     */
    public final void unlockPro() {
        PrefsHelper.putBoolean("isPro", true);
        AnyLayer.with(this)
                .contentView(R.layout.dialog_vip_pro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onClickToDismiss(R.id.btn_update)
                .show();
        rbt_main_care.setVisibility(View.GONE);
        settingFragment.updateProEntry();
    }

    /**
     * Plays used up: a layer offering a reward video (position 5) that gives the plays back.
     */
    public void showUnlockDialog(boolean usedUp, boolean offerVideo) {
        // The layer is kept in errorDialog; the title depends on usedUp, and with offerVideo false
        // the button only closes the layer.
        errorDialog = prompt(usedUp ? "免费播放次数已用完" : "获取免费播放次数", "观看一段视频，即可继续免费播放",
                offerVideo ? "看视频" : "知道了", false, (layer, v) -> {
                    if (offerVideo) watchVideo(false);
                    else layer.dismiss();
                });
        errorDialog.show();
    }

    /**
     * A locked sound was tapped in the picker: remembers it and offers audition and a reward
     * video that unlocks it.
     */
    public static void showUnlockDialog(MainActivity activity, int index) {
        // soundIndex is set before anything else because the audition loop and the reward flow
        // both read it later.
        activity.soundIndex = index;
        // The main button starts a sound-unlock video; the audition button toggles preview
        // playback through a listener sharing this activity's audition fields.
        activity.soundDialog = activity.prompt("解锁音效", "观看一段视频，即可免费使用该音效", "看视频解锁", true, (layer, v) -> activity.watchVideo(true))
                .onClick(R.id.iv_audition, new AuditionClickListener(activity, activity.soundIds))
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        // 关闭弹窗时停止试听
                        activity.isPlaying = false;
                        activity.playCounter = 0;
                        // Pausing by the stored stream id silences a play still sounding; a
                        // running audition thread sees isPlaying false at its next check and
                        // exits.
                        activity.soundPool.pause(activity.streamId);
                    }
                });
        activity.soundDialog.show();
    }

    /**
     * Needs soundDialog from the static showUnlockDialog, since the title view is read from it;
     * unlockType decides which preference finishSoundUnlock writes.
     */
    public static void unlockEffect(MainActivity activity, int type, String name) {
        activity.unlockType = type;
        activity.unlockName = name;
        TextView title = activity.soundDialog.getView(R.id.tv_prompt_title);
        title.setText("解锁音效-" + name);
    }

    /**
     * Shows the tips before a reward video for 1.5 s, as SettingActivity.unlockEffectAfterAd, then
     * asks for the video: true unlocks the sound at soundIndex, false gives free plays back.
     */
    public final void watchVideo(boolean sound) {
        // Each kind of tips layer is kept in its own field, so starting one kind leaves the other
        // field as it was.
        AnyLayer tips = showAdTips(sound ? "视频后解锁音效" : "视频后获得免费播放次数");
        if (sound) videoDialog = tips;
        else tipsDialog = tips;
        // The no-argument Handler binds to the calling thread's looper, so this must be called on
        // the UI thread; the 1.5 s delay runs even if the tips layer was closed meanwhile.
        new Handler().postDelayed(() -> {
            if (tips.isShow()) tips.dismiss();
            showRewardVideo(sound ? new MainActivity$SoundRewardCallback(this, true) : new MainActivity$PlayCountRewardCallback(this, 5));
        }, 1500);
    }

    /**
     * As SettingActivity.showRewardVideo: needs the network, shows the loading layer and gives
     * the ad 6 s to appear; one request at a time.
     */
    public final void showRewardVideo(RewardVideoAdCallBack callBack) {
        if (!AppUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // A request while one is still loading is dropped; adLoading is cleared by resetAdState,
        // which the timeout also calls.
        if (adLoading) return;
        adLoading = true;
        // rewardPending blocks the back key until handleAdReward, finishSoundUnlock or the timeout
        // clears it; soundUnlocked is cleared so only this video's completion counts.
        rewardPending = true;
        soundUnlocked = false;
        loadingDialog = showAdTips("加载中...");
        // Six seconds with one-second ticks that only log; when it finishes it clears
        // rewardPending and adLoading, dismisses the loading layer and asks to try again. getTimer
        // hands this instance to other code.
        timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                rewardPending = false;
                resetAdState(MainActivity.this);
                Toast.makeText(MainActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        };
        timer.start();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), AppUtils.getAdJson(), callBack);
    }

    /**
     * Rotating message layer (dialog_ad_tips), as SettingActivity.showAdTips.
     */
    public final AnyLayer showAdTips(String message) {
        // Shown at once and returned so callers can keep it and dismiss it later; touch outside
        // and the back key do not close it.
        AnyLayer layer = AnyLayer.with(this);
        layer.contentView(R.layout.dialog_ad_tips)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView rotateImage = anyLayer.getView(R.id.iv_rote);
                        TextView tvMessage = anyLayer.getView(R.id.tv_message);
                        tvMessage.setText(message);
                        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_rotate);
                        // setFillAfter holds the last rotation frame; the dismiss listener clears
                        // the animation so it stops with the layer.
                        animation.setFillAfter(true);
                        rotateImage.startAnimation(animation);
                    }
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        anyLayer.getView(R.id.iv_rote).clearAnimation();
                    }
                })
                .show();
        return layer;
    }

    /**
     * Layer main_prompt: title, message, one button, close; the audition button only for sounds.
     */
    public final AnyLayer prompt(String title, String message, String button, boolean audition, LayerManager.OnLayerClickListener onButton) {
        // Built but not shown, so callers can add listeners before show(). The close icon
        // dismisses the layer; the main button does not, so each onButton dismisses itself when it
        // needs to, as showNotifyDialog does.
        return AnyLayer.with(this)
                .contentView(R.layout.main_prompt)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black_33))
                .cancelableOnTouchOutside(false)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        ((TextView) layer.getView(R.id.tv_prompt_title)).setText(title);
                        ((TextView) layer.getView(R.id.tv_prompt_message)).setText(message);
                        ((TextView) layer.getView(R.id.btn_prompt)).setText(button);
                        layer.getView(R.id.iv_audition).setVisibility(audition ? View.VISIBLE : View.GONE);
                    }
                })
                .onClickToDismiss(R.id.iv_prompt_close)
                .onClick(R.id.btn_prompt, onButton);
    }

    /**
     * Unlock tips as SettingActivity.showUnlockTips, on the activity's overlay or the picker's:
     * grows in, bursts particles, and is hidden after 2.1 s.
     */
    public final void showUnlockTips(ConstraintLayout layout, LinearLayout box, ImageView icon, TextView text, String message) {
        text.setText(message);
        layout.setVisibility(View.VISIBLE);
        // The box grows from 30% to full size in 500 ms; the d_2 object is set up and started with
        // icon 100 ms after the call.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(box, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(box, "scaleY", 0.3f, 1.0f);
        scaleXAnim.setDuration(500);
        scaleYAnim.setDuration(500);
        AnimatorSet animator = new AnimatorSet();
        animator.play(scaleXAnim).with(scaleYAnim);
        animator.start();
        new Handler().postDelayed(() -> {
            d_2 particleSystem = new d_2(MainActivity.this, 130, R.drawable.circle_white_8, 450L);
            particleSystem.c(0.2f, 0.35f);
            particleSystem.b(0.8f, 1.3f);
            particleSystem.a(0.0001f, 90);
            particleSystem.a(90f, 180f);
            particleSystem.a(200L, new AccelerateInterpolator());
            particleSystem.b(icon, 100);
        }, 100);
        // 2100 ms after the call the overlay is hidden with INVISIBLE, which keeps its layout
        // space.
        new Handler().postDelayed(() -> layout.setVisibility(View.INVISIBLE), 2100);
    }

    /**
     * Sound picker: type 0 for the classic metronome ("classicMusic", vocal row hidden), 1 for the
     * professional one ("professionMusic"), as SettingActivity.showEffectDialog.
     */
    public void showEffectDialog(int type) {
        // EffectSelectionHandler stores the picker's row views in this activity's fields when the
        // layer binds; until a picker has been shown they are null, which finishSoundUnlock checks
        // through defaultOneItem.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_select_effect)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black_33))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_sound_close)
                .contentAnim(new LayerManager.IAnim() {
                    @Override public Animator inAnim(View view) { return AnimHelper.createBottomInAnim(view); }
                    @Override public Animator outAnim(View view) { return AnimHelper.createBottomOutAnim(view); }
                })
                .bindData(new EffectSelectionHandler(this, type))
                .show();
    }

    /**
     * A new array on each call, in effect order 0..10; its entries are null until a picker has
     * bound them.
     */
    public final ConstraintLayout[] effectItems() {
        return new ConstraintLayout[]{defaultOneItem, defaultTwoItem, pianoItem, drumItem, jazzItem, mabarinItem, xylophoneItem, bassItem, qkbItem, zkbItem, peopleItem};
    }

    public static void selectEffect(MainActivity activity, int index) {
        activity.currentEffect = index;
    }

    public static int getCurrentEffect(MainActivity activity) {
        return activity.currentEffect;
    }

    /**
     * 清除所有音效选择状态, as SettingActivity.clearEffectSelection.
     */
    public static void clearEffectSelection(MainActivity a) {
        ConstraintLayout[] items = a.effectItems();
        ImageView[] icons = {a.defaultOneIcon, a.defaultTwoIcon, a.pianoIcon, a.drumIcon, a.jazzIcon, a.mabarinIcon, a.xylophoneIcon, a.bassIcon, a.qkbIcon, a.zkbIcon, a.peopleIcon};
        TextView[] texts = {a.defaultOneText, a.defaultTwoText, a.pianoText, a.drumText, a.jazzText, a.mabarinText, a.xylophoneText, a.bassText, a.qkbText, a.zkbText, a.peopleText};
        ImageView[] checks = {a.defaultOneCheck, a.defaultTwoCheck, a.pianoCheck, a.drumCheck, a.jazzCheck, a.mabarinCheck, a.xylophoneCheck, a.bassCheck, a.qkbCheck, a.zkbCheck, a.peopleCheck};
        int[] normalIcons = {R.mipmap.icon_effect_default, R.mipmap.icon_effect_default2, R.mipmap.icon_effect_piano_n, R.mipmap.icon_effect_drum_kit_n,
                R.mipmap.icon_effect_jazz_drum_n, R.mipmap.icon_effect_mabarin_n, R.mipmap.icon_effect_xylophone_n, R.mipmap.icon_effect_bass_n,
                R.mipmap.icon_effect_qkb_n, R.mipmap.icon_effect_zkb_n, R.mipmap.icon_effect_people_n};
        // The five arrays are parallel by effect index; each row goes back to the plain
        // background, its normal icon, the normal text colour and the plain check image, and any
        // row still null throws here.
        for (int i = 0; i < items.length; i++) {
            items[i].setBackgroundResource(R.mipmap.bg_setting_tab);
            icons[i].setImageResource(normalIcons[i]);
            texts[i].setTextColor(a.getResources().getColor(R.color.text_color));
            checks[i].setImageResource(R.mipmap.icon_right);
        }
    }

    /**
     * Press feedback on a preview button, as SettingActivity.addPressFeedback.
     */
    public static void initEffectIcon(MainActivity activity, ImageView view) {
        // Returning false lets the event carry on to the view's click handling; on finger up the
        // pressed image shows for 200 ms, then the normal image returns.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackgroundResource(R.mipmap.icon_click_sound_n);
                new Handler().postDelayed(() -> v.setBackgroundResource(R.mipmap.icon_click_sound), 200);
            }
            return false;
        });
    }

    public static SoundPool getSoundPool(MainActivity activity) {
        return activity.soundPool;
    }

    /**
     * These accessors read fixed indexes 0..10 of soundIds, which follow ZyFragment.sounds order.
     */
    public static int getWoodblockSoundId(MainActivity activity) {
        return activity.soundIds.get(0);
    }

    public static int getHihatSoundId(MainActivity activity) {
        return activity.soundIds.get(1);
    }

    public static int getClapSoundId(MainActivity activity) {
        return activity.soundIds.get(2);
    }

    public static int getShakerSoundId(MainActivity activity) {
        return activity.soundIds.get(3);
    }

    public static int getRimSoundId(MainActivity activity) {
        return activity.soundIds.get(4);
    }

    public static int getMabarinSoundId(MainActivity activity) {
        return activity.soundIds.get(5);
    }

    public static int getXylophoneSoundId(MainActivity activity) {
        return activity.soundIds.get(6);
    }

    public static int getCowbellSoundId(MainActivity activity) {
        return activity.soundIds.get(7);
    }

    public static int getBeatSoundId(MainActivity activity) {
        return activity.soundIds.get(8);
    }

    public static int getAccentSoundId(MainActivity activity) {
        return activity.soundIds.get(9);
    }

    public static int getTickSoundId(MainActivity activity) {
        return activity.soundIds.get(10);
    }

    /**
     * The audition loop reads this on every play, so changing soundIndex mid-audition switches the
     * sound it plays.
     */
    public static int getSoundIndex(MainActivity activity) {
        return activity.soundIndex;
    }

    /**
     * Accessors for code outside the class; each returns null until its layer or timer has first
     * been created.
     */
    public static AnyLayer getLoadingDialog(MainActivity activity) {
        return activity.loadingDialog;
    }

    public static AnyLayer getTipsDialog(MainActivity activity) {
        return activity.tipsDialog;
    }

    public static AnyLayer getErrorDialog(MainActivity activity) {
        return activity.errorDialog;
    }

    public static AnyLayer getVideoDialog(MainActivity activity) {
        return activity.videoDialog;
    }

    public static AnyLayer getSoundDialog(MainActivity activity) {
        return activity.soundDialog;
    }

    public static CountDownTimer getTimer(MainActivity activity) {
        return activity.timer;
    }

    /**
     * The classic metronome page; it stays silent while a reward video plays.
     */
    public static GdFragment getClassicPage(MainActivity activity) {
        return activity.gdFragment;
    }

    /**
     * A state of 1 makes showPlayTime show the time it is given; 0 keeps the label at zero.
     */
    public static void setPlayingState(MainActivity activity, int state) {
        activity.playingState = state;
    }

    public static void setAdLoading(MainActivity activity, boolean loading) {
        activity.adLoading = loading;
    }

    public static void setSoundUnlocked(MainActivity activity, boolean unlocked) {
        activity.soundUnlocked = unlocked;
    }

    public static void setRewardPending(MainActivity activity, boolean pending) {
        activity.rewardPending = pending;
    }

    /**
     * The video is on screen (or never came): it is no longer loading and the loading layer goes,
     * as in SettingActivity's onShowRewardVideo.
     */
    public static void resetAdState(MainActivity activity) {
        // adLoading is cleared before the layer check so a new request is allowed even when the
        // layer is already gone.
        activity.adLoading = false;
        // The null check covers a call before any layer existed, and isShow avoids dismissing a
        // layer twice.
        if (activity.loadingDialog != null && activity.loadingDialog.isShow()) {
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * One second after a play-count video closed: a video watched to the end shows the plays
     * given back.
     */
    public static void handleAdReward(MainActivity activity) {
        // Cleared in every case, so the back key works again whether or not the video was watched.
        activity.rewardPending = false;
        // Example: a completed video leaves soundUnlocked true, so it is cleared and
        // onPlayCounted(true) shows the overlay with the remaining plays; a skipped video only
        // clears rewardPending.
        if (activity.soundUnlocked) {
            activity.soundUnlocked = false;
            activity.onPlayCounted(true);
        }
    }

    /**
     * One second after a sound video closed: a video watched to the end makes the sound the
     * picker's choice (saved already when the callback stored it), frees its row and shows the
     * unlock tips on the picker, as SettingActivity.showUnlockedEffectTips.
     */
    public static void finishSoundUnlock(MainActivity activity, boolean saved) {
        // Cleared first so the back key works again even when the early return below is taken.
        activity.rewardPending = false;
        // Stops when the video was not completed or no picker has bound its rows yet.
        if (!activity.soundUnlocked || activity.defaultOneItem == null) return;
        activity.soundUnlocked = false;
        if (!saved) {
            // unlockType 1 writes "professionMusic", any other type "classicMusic"; e.g. type 0
            // and soundIndex 4 store classicMusic = 4.
            PrefsHelper.putInt(activity.unlockType == 1 ? "professionMusic" : "classicMusic", activity.soundIndex);
        }
        activity.zyFragment.reset();
        // The array follows effect order with null at 0, since the first row has no pro tag.
        TextView[] tags = {null, activity.defaultTwoProTag, activity.pianoProTag, activity.drumProTag, activity.jazzProTag, activity.mabarinProTag,
                activity.xylophoneProTag, activity.bassProTag, activity.qkbProTag, activity.zkbProTag, activity.peopleProTag};
        tags[activity.soundIndex].setVisibility(View.GONE);
        // performClick runs the row's own click listener, so the picker marks the row as selected
        // exactly as a user tap would.
        activity.effectItems()[activity.soundIndex].performClick();
        activity.showUnlockTips(activity.showAdOverTipsLayout, activity.tipsLayout, activity.tipsIcon, activity.tipsText, "解锁新音效-" + activity.unlockName);
    }

    /**
     * Analytics groups by how many reward videos were closed before ("home_pro"): none A, one B,
     * more C.
     */
    public static boolean isAnalyticsGroupB(MainActivity activity) {
        return PrefsHelper.getInt("home_pro", 0) == 1;
    }

    public static boolean isAnalyticsGroupC(MainActivity activity) {
        return PrefsHelper.getInt("home_pro", 0) >= 2;
    }

    public static boolean isAdEnabled(MainActivity activity) {
        return AppUtils.isAdEnabled();
    }

    /**
     * The sound being unlocked is the vocal one (人声, index 10).
     */
    public static boolean isVocalSound(MainActivity activity) {
        return activity.soundIndex == 10;
    }

    /**
     * A watched video moves the limit to 10 plays ("getAd") and gives back every play used.
     */
    public static int takePlayCount(MainActivity activity, boolean getAd) {
        // Only stores the flag and reads "playCount"; the count itself is not changed here, and
        // the caller gets the stored value, or 10 when none is stored.
        PrefsHelper.putBoolean("getAd", getAd);
        return PrefsHelper.getInt("playCount", 10);
    }

    /**
     * Asks to allow notifications when they are off; on start-up (firstTime) only until the
     * user has once gone to the settings (AppUtils.notificationDateKey).
     */
    public static void showNotifyDialog(MainActivity activity, boolean firstTime) {
        // Nothing is shown when notifications are on; at start-up nothing is shown either once a
        // settings visit has been recorded, while a call with firstTime false asks every time
        // notifications are off.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()
                || firstTime && PrefsHelper.getLong(AppUtils.notificationDateKey, 0L) != 0L) {
            return;
        }
        activity.prompt("开启通知", "开启通知后，可在通知栏暂停节拍器", "去开启", false, (layer, v) -> {
            // The date is saved before leaving for the settings screen, which is what stops later
            // start-up prompts.
            AppUtils.saveNotificationDate(System.currentTimeMillis());
            AppUtils.openNotificationSettings(activity);
            layer.dismiss();
        }).show();
    }
}

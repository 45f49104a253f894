/*
 * Hosts the settings screen. It places SettingFragment in the tb container, preloads eleven
 * preview samples into a one-stream SoundPool, and opens bottom sheets for choosing an effect and
 * buying pro. Its public view fields are filled by EffectDialogBinder and restyled through
 * clearEffectSelection and currentEffect by the Select*Listener classes. A locked effect goes
 * through a fixed chain: unlockEffectAfterAd, then showAdTips, then showRewardVideo with a 6 s
 * loading timeout. The rewarded close stores watchAdSound plus selectedEffect, and
 * showUnlockedEffectTips then saves selectedEffect as classicMusic. Buying or restoring pro stores
 * isPro, which every lock test accepts.
 */
package com.zalretec.metronome.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.fadai.particlesmasher.ParticleSmasher;
import com.zalretec.metronome.R;
import com.zalretec.metronome.base.BaseActivity;
import com.zalretec.metronome.fragment.SettingFragment;
import com.umeng.analytics.MobclickAgent;

import g.g.a.a;
import g.n.a.d_2;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.DialogUtils;
import app.core.common.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 设置
 **/
public class SettingActivity  extends BaseActivity{
    /**
     * ban_click is made visible for 1000 ms after a rewarded ad. cl_show_ad_over_tips is the
     * unlock banner that holds ll_tips, iv_tips and tv_tips.
     */
    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.tb)
    public FrameLayout tb;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    /**
     * These are sample ids returned by soundPool.load in initView and stay -1 until then. Each
     * Play*Preview listener plays one of them.
     */
    public int oneZeroThreeSoundId = -1;
    public int twoZeroThreeSoundId = -1;
    public int kitStressSoundId = -1;
    public int marbarinSoundId = -1;
    public int xylophoneSoundId = -1;
    public int db3SoundId = -1;
    public int pianoSoundId = -1;
    public int bassSoundId = -1;
    public int qkbSoundId = -1;
    public int zkbSoundId = -1;
    public int vocalSoundId = -1;
    public ParticleSmasher particleSmasher;
    /**
     * A new timer is created on each showRewardVideo call. onShowRewardVideo cancels it; if it is
     * not cancelled, it hides the loading dialog after 6 s and shows a try-again toast.
     */
    public CountDownTimer timeoutTimer;
    public LoadingDialog loadingDialog;
    /**
     * Limited to one stream in initView, so a new preview takes the place of one still playing. It
     * is released in onDestroy.
     */
    public SoundPool soundPool;

    /**
     * These fields and the row views below are set by EffectDialogBinder.bind each time the effect
     * dialog opens and are null before the first opening. clearEffectSelection and the row
     * listeners depend on them being set.
     */
    public ConstraintLayout defaultOneLayout;
    public ConstraintLayout defaultTwoLayout;
    public ConstraintLayout pianoLayout;
    public ConstraintLayout drumLayout;
    public ConstraintLayout jazzLayout;
    public ConstraintLayout mabarinLayout;
    public ConstraintLayout xylophoneLayout;
    public ConstraintLayout bassLayout;
    public ConstraintLayout qkbLayout;
    public ConstraintLayout zkbLayout;
    public ConstraintLayout peopleLayout;

    public ImageView defaultOneIcon, defaultTwoIcon, pianoIcon, drumIcon, jazzIcon, mabarinIcon, xylophoneIcon, bassIcon, qkbIcon, zkbIcon, peopleIcon;
    public TextView defaultOneText, defaultTwoText,  pianoText, drumText, jazzText, mabarinText, xylophoneText, bassText, qkbText, zkbText, peopleText;
    public ImageView defaultOneCheck, defaultTwoCheck, pianoCheck, drumCheck, jazzCheck, mabarinCheck, xylophoneCheck, bassCheck, qkbCheck, zkbCheck, peopleCheck;
    public TextView pianoPro,twoPro,drumPro,jazzPro,mabarinPro,xylophonePro,bassPro,qkbPro,zkbPro,peoplePro;

    public AnyLayer proDialog;  // 引用proVip弹窗
    public AnyLayer effectDialog;  // 引用音效选择弹窗
    /**
     * This row index, 0..10, is the suffix of the watchAdSound key written after a rewarded ad and
     * the index into effectNames and classicMusic in showUnlockedEffectTips.
     */
    public int selectedEffect = 0;  // 待看广告解锁的音效

    /**
     * The order follows the row indices used for currentEffect and selectedEffect, so index 7 is
     * the bass row's name.
     */
    public String[] effectNames = {"牛铃音", "轻琴音", "电报音", "架子鼓", "中琴音", "马林巴琴", "木琴", "啄木鸟", "轻快板", "重快板", "人声"};

    public ImageView rotateImage;
    /**
     * unlockEffectAfterAd sets this to proDialog, so it stays null if the pro sheet was never
     * opened; onShowRewardVideo checks for null before dismissing.
     */
    public AnyLayer rewardLayer;  // 播放广告时需关闭的弹窗
    public AnyLayer pendingLayer; // 播放广告前的提示弹窗
    public FragmentManager fragmentManager;
    /**
     * Created with the activity and reused. SaveEffectListener, showUnlockedEffectTips and
     * unlockPro all call into this instance.
     */
    public SettingFragment settingFragment = new SettingFragment();


    /**
     * Index of the highlighted row, from 0 to 10, defaulting to 0. It is set by the restore in
     * EffectDialogBinder and by every direct row selection, and SaveEffectListener writes it under
     * classicMusic.
     */
    public int currentEffect ;

    /**
     * The price is read with the same BFYConfig key and second argument that showProVipDialog uses
     * for tv_price, so the charged and displayed prices come from one lookup. Only the success
     * callback is handled, and it leads to unlockPro.
     */
    public final void payForPro() {
        youMAnalyze("017_.2.0.0_paid2");
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money","29.9"), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                youMAnalyze("018_.2.0.0_paid3");
                unlockPro();
            }
        });
    }
    /**
     * Has the same success path as payForPro but without the youMAnalyze calls, so a restored
     * purchase also ends in unlockPro.
     */
    public final void restorePurchase() {
        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                unlockPro();
            }
        });
    }

    /**
     * isPro is stored first, so every later lock test and badge check in the effect dialog passes.
     * The dialog ignores outside touches and the back key; its btn_update finishes this activity.
     * updateProEntry refreshes the fragment right away.
     */
    public final void unlockPro() {
        PrefsHelper.putBoolean("isPro", true);
        AnyLayer.with(this)
                .contentView(R.layout.dialog_vip_pro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onClick(R.id.btn_update, (layer, v) -> {
                    finish();
                })
                .show();
        if (settingFragment != null) {
            settingFragment.updateProEntry();
        }
    }
    /**
     * Stores "cancelSound" as true. onShowRewardVideo calls this once the ad is visible, and
     * closing the ad, watched or not, sets it back to false.
     */
    public final void enableCancelSound(){
        PrefsHelper.putBoolean("cancelSound", true);
    }
    public final void disableCancelSound(){
        PrefsHelper.putBoolean("cancelSound", false);
    }

    /**
     * Releases the loaded samples before the activity is torn down. The sample ids are no longer
     * usable after this.
     */
    @Override
    public void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When the stored afjwfwnk flag is true, backstage_play is reset to false each time this
        // screen is set up.
        if (PrefsHelper.getBoolean("afjwfwnk",false)) {
            PrefsHelper.putBoolean("backstage_play", false);
        }

        // 显示SettingFragment
        showSettingFragment();

        // Created here but shown only by showRewardVideo while an ad is loading.
        loadingDialog = DialogUtils.createLoadingDialog(this, "加载中...");
        particleSmasher = new ParticleSmasher(this);
        // 兼容不同Android版本的初始化方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // maxStreams 1 means previews cut each other off instead of overlapping. The older
            // constructor below gets the same one-stream limit on pre-Lollipop devices.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    .build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        // load is asynchronous, so a preview tapped before its sample has finished loading may
        // play nothing.
        oneZeroThreeSoundId = soundPool.load(this, R.raw.one_zero_three, 1);
        twoZeroThreeSoundId = soundPool.load(this, R.raw.two_zero_three, 1);
        kitStressSoundId = soundPool.load(this, R.raw.kit_stress, 1);
        marbarinSoundId = soundPool.load(this, R.raw.marbarin_stress, 1);
        xylophoneSoundId = soundPool.load(this, R.raw.xylophone_stress_one, 1);
        db3SoundId = soundPool.load(this, R.raw.db3, 1);
        pianoSoundId = soundPool.load(this, R.raw.piano3, 1);
        bassSoundId = soundPool.load(this, R.raw.bass3, 1);
        qkbSoundId = soundPool.load(this, R.raw.qkb3, 1);
        zkbSoundId = soundPool.load(this, R.raw.zkb3, 1);
        vocalSoundId = soundPool.load(this, R.raw.vocal_1, 1);

    }

    /**
     * clickType becomes EffectDialogBinder.effectIndex. 0 restores from classicMusic and hides the
     * people row; 1 restores from professionMusic. The sheet slides up from the bottom, ignores
     * outside touches, and closes through iv_sound_close, the save button, or onShowRewardVideo.
     */
    public void showEffectDialog(int clickType) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_select_effect)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black_33))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_sound_close)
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
                .bindData(new EffectDialogBinder(this, clickType))
                .show();
    }


    /**
     * When the finger lifts, a preview button switches to icon_click_sound_n and goes back to
     * icon_click_sound 200 ms later. Returning false leaves the event unconsumed so the view's
     * click listener still runs. A null view is ignored.
     */
    public final void addPressFeedback( View view) {
        if (view == null) return;
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackgroundResource(R.mipmap.icon_click_sound_n);
                new Handler().postDelayed(() -> {
                    if (v != null) {
                        v.setBackgroundResource(R.mipmap.icon_click_sound);
                    }
                }, 200);
            }
            return false;
        });
    }

    /**
     * The layer is stored in proDialog before it is configured, so unlockEffectAfterAd can later
     * hand it to onShowRewardVideo as rewardLayer. The terms and privacy links store allowPlay as
     * true before opening their page.
     */
    public void showProVipDialog() {
        new ArrayList<>();

        proDialog = AnyLayer.with(this);
        proDialog.contentView(R.layout.dialog_pro_vip)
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
                        tv_original_price.setText(BFYConfig.getOtherParamsForKey("original_price","56"));
                        tv_price.setText(BFYConfig.getOtherParamsForKey("money","29.9"));

                    }
                })
                .onClick(R.id.ll_pro_bottom, (layer, v) -> payForPro())
                .onClick(R.id.iv_pro_back, (layer, v) -> layer.dismiss())
                .onClick(R.id.tv_pro_restore, (layer, v) -> {
                    restorePurchase();
                })
                .onClick(R.id.tv_terms_of_use, (layer, v) -> {
                    PrefsHelper.putBoolean("allowPlay",true);
                    BFYMethod.openUrl(SettingActivity.this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                })
                .onClick(R.id.tv_privacy, (layer, v) -> {
                    PrefsHelper.putBoolean("allowPlay",true);
                    BFYMethod.openUrl(SettingActivity.this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                })
                .show();
    }
    public final void showLoadingDialog() {
        // The isShowing check keeps a second showRewardVideo call from showing the dialog again
        // while it is already up.
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        // Any exception thrown by dismiss is caught and printed, so the timer and ad callbacks
        // that call this do not crash.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Without a network it shows a toast and returns before any loading dialog or timer exists.
     * Otherwise it shows the loading dialog and starts a 6 s timeout. Whichever comes first,
     * onShowRewardVideo or the timer's onFinish, clears the loading dialog.
     */
    public final void showRewardVideo(boolean isIntaReward) {
        if (!AppUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        youMAnalyze("013_.2.0.0_ad13");
        showLoadingDialog();
        // Ticks come once a second, and integer division drops the fraction, so 5400 ms remaining
        // is logged as 5.
        timeoutTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                Toast.makeText(SettingActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        };
        timeoutTimer.start();
            BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), AppUtils.getAdJson(), new RewardVideoAdCallBack() {


                @Override
                    public void onGetReward(boolean b, int i, String s, int i1, String s1) {

                    }

                @Override
                    public void onCloseRewardVideo(boolean isRewarded) {
                        // cancelSound is cleared on every close, rewarded or not, which undoes the
                        // enableCancelSound call in onShowRewardVideo.
                        disableCancelSound();
                        if (isRewarded) {
                            // The key is built from selectedEffect; for example, 7 gives
                            // watchAdSound7, the key read by SelectBassListener and by the bassPro
                            // badge check.
                            PrefsHelper.putBoolean("watchAdSound" + selectedEffect, true);
                            youMAnalyze("015_.2.0.0_ad15");
                            // ban_click stays visible for 1000 ms. After that delay it is hidden
                            // and the unlock banner is shown.
                            ban_click.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(() -> {
                                ban_click.setVisibility(View.INVISIBLE);
                                showUnlockedEffectTips();
                            }, 1000);
                        } else {
                            AppUtils.showToast(SettingActivity.this, "未看完，不能获得奖励！");
                        }
                    }
                    
                    @Override
                    public void onErrorRewardVideo(boolean success, String adType, int adId, boolean isKillAd) {
                        // It reports only when success is true. The map's key depends on whether
                        // adType equals "tt", and adId is the value.
                        if (!success) return;
                        HashMap<String, String> map = new HashMap<>();
                        map.put(adType.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(adId));
                        MobclickAgent.onEvent(SettingActivity.this, "ad_error", map);
                    }

                    @Override
                    public void onShowRewardVideo(boolean success) {
                        youMAnalyze("014_.2.0.0_ad14");
                        // runOnUiThread moves the view and dialog calls onto the main thread,
                        // whatever thread delivers this callback.
                        runOnUiThread(() -> {
                            // Cancelling here stops the 6 s timeout from later hiding the loading
                            // dialog and showing the try-again toast while the ad is on screen.
                            timeoutTimer.cancel();
                            if (rewardLayer != null && rewardLayer.isShow()) {
                                rewardLayer.dismiss();
                            }
                            if (effectDialog != null && effectDialog.isShow()) {
                                effectDialog.dismiss();
                            }
                            dismissLoadingDialog();

                            enableCancelSound();
                        });
                    }
                });
    }
    // 显示看广告后解锁音效提示
    public final void unlockEffectAfterAd(int position, String title) {
        // rewardLayer takes proDialog so that onShowRewardVideo can dismiss the pro sheet if it is
        // still showing when the ad appears. The effect dialog is dismissed there as well.
        rewardLayer = proDialog;
                
                showAdTips("视频后解锁音效");
                // After 1.5 s the tip stored in pendingLayer by showAdTips is closed and the ad is
                // requested. The defaultOneIcon check skips the ad if the effect dialog's views
                // were never bound.
                new Handler().postDelayed(() -> {
                    if (pendingLayer != null && pendingLayer.isShow()) {
                        pendingLayer.dismiss();
                    }
                    if (defaultOneIcon != null) {
                        showRewardVideo(true);
                    }
                }, 1500);

        
    }
    
    /**
     * The tip cannot be cancelled and has a spinning image. bind stores the layer in pendingLayer
     * so unlockEffectAfterAd can close it, and the rotation is cleared once the layer is
     * dismissed. setFillAfter keeps the last animation frame applied until then.
     */
    public final void showAdTips(String message) {
        AnyLayer.with(this)
            .contentView(R.layout.dialog_ad_tips)
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
            .bindData(new LayerManager.IDataBinder() {
                @Override
                public void bind(AnyLayer layer) {
                    pendingLayer = layer;
                    rotateImage = layer.getView(R.id.iv_rote);
                    TextView tvMessage = layer.getView(R.id.tv_message);
                    tvMessage.setText(message);
                    Animation animation = AnimationUtils.loadAnimation(SettingActivity.this, R.anim.anim_rotate);
                    animation.setFillAfter(true);
                    rotateImage.startAnimation(animation);
                }
            })
            .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                @Override
                public void onDismissing(AnyLayer anyLayer) {}

                @Override
                public void onDismissed(AnyLayer anyLayer) {
                    if (rotateImage != null) {
                        rotateImage.clearAnimation();
                    }
                }
            })
            .show();
    }
    
    /**
     * Runs 1 s after a rewarded close. If the banner view exists, it saves selectedEffect as
     * classicMusic without waiting for the save button, refreshes settingFragment, and animates
     * the banner. For example, selectedEffect 7 shows "解锁新音效-" followed by effectNames[7].
     */
    public final void showUnlockedEffectTips() {
        if (cl_show_ad_over_tips != null) {
            // 保存选中的音效
            saveClassicMusic();
            
            String effectName = effectNames[selectedEffect];
            tv_tips.setText("解锁新音效-" + effectName);
            // 更新SettingFragment中的音效显示
            settingFragment.updateSoundName();

            showUnlockTips();
        }

        // 2100 ms leaves room for the 500 ms scale-in and the 500 ms delay in showUnlockTips
        // before the banner is hidden again.
        new Handler().postDelayed(() -> {
            if (particleSmasher != null && ll_tips != null) {
                particleSmasher.c(ll_tips);
            }
            if (cl_show_ad_over_tips != null) {
                cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                ll_tips.clearAnimation();
            }
        }, 2100);
    }


    /**
     * Makes the banner visible and grows ll_tips from 0.3 to full scale on both axes together over
     * 500 ms. showUnlockedEffectTips calls it only when cl_show_ad_over_tips is non-null.
     */
    public final void showUnlockTips() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        scaleXAnim.setDuration(500);
        scaleYAnim.setDuration(500);
        AnimatorSet animator = new AnimatorSet();
        animator.play(scaleXAnim).with(scaleYAnim);
        animator.start();

        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips!=null){
                d_2 particleSystem = new d_2(SettingActivity.this, 130, R.drawable.circle_white_8, 450L);
                particleSystem.c(0.2f, 0.35f);
                particleSystem.b(0.8f, 1.3f);
                particleSystem.a(0.0001f, 90);
                particleSystem.a(90f, 180f);
                particleSystem.a(200L, new AccelerateInterpolator());
                particleSystem.b(iv_tips, 100);
            }

        }, 100);

        // The listener is added after start() and still receives the end, because the set finishes
        // on a later frame. 500 ms after the end, the particleSmasher calls run on ll_tips only if
        // the banner is still visible.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(() -> {

                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility()==View.VISIBLE &&particleSmasher != null){
                        Log.e("asfaf1",  ll_tips.getWidth()+ "www" + ll_tips.getHeight());
                        // A zero width or height means ll_tips has not been laid out, so the calls
                        // on it are skipped.
                        if (ll_tips  != null && ll_tips.getWidth()>0&& ll_tips.getHeight()>0){
                            a smash = particleSmasher.d(ll_tips);
                            smash.a(1);
                            smash.a(1.3f);
                            smash.b(6.0f);
                            smash.d();
                        }
                    }

                }, 500);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    /**
     * 显示SettingFragment
     */
    public final void showSettingFragment(){
         // replace puts settingFragment into the tb container. commit is applied asynchronously,
         // so the fragment's views are not yet created when initView continues.
         fragmentManager= getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.tb, settingFragment);
        transaction.commit();
    }
    /**
     * Writes under the same classicMusic key that SaveEffectListener uses, so an ad unlock also
     * becomes the current choice.
     */
    public final void saveClassicMusic() {
        // 保存看广告解锁的音效
        PrefsHelper.putInt("classicMusic", selectedEffect);
    }

    /**
     * 清除所有音效选择状态
     */
    public final void clearEffectSelection() {
        // 重置所有状态为未选中
        defaultOneLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        // Every row, including a hidden people row, goes back to bg_setting_tab, its plain icon,
        // text_color and icon_right. Callers restyle one row afterwards, so this call must come
        // first. The fields stay null until EffectDialogBinder.bind has run.
        defaultOneIcon.setImageResource(R.mipmap.icon_effect_default);
        defaultOneText.setTextColor(getResources().getColor(R.color.text_color));
        defaultOneCheck.setImageResource(R.mipmap.icon_right);
        
        defaultTwoLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        defaultTwoIcon.setImageResource(R.mipmap.icon_effect_default2);
        defaultTwoText.setTextColor(getResources().getColor(R.color.text_color));
        defaultTwoCheck.setImageResource(R.mipmap.icon_right);
        
        pianoLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        pianoIcon.setImageResource(R.mipmap.icon_effect_piano_n);
        pianoText.setTextColor(getResources().getColor(R.color.text_color));
        pianoCheck.setImageResource(R.mipmap.icon_right);
        
        drumLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        drumIcon.setImageResource(R.mipmap.icon_effect_drum_kit_n);
        drumText.setTextColor(getResources().getColor(R.color.text_color));
        drumCheck.setImageResource(R.mipmap.icon_right);
        
        jazzLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        jazzIcon.setImageResource(R.mipmap.icon_effect_jazz_drum_n);
        jazzText.setTextColor(getResources().getColor(R.color.text_color));
        jazzCheck.setImageResource(R.mipmap.icon_right);
        
        mabarinLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        mabarinIcon.setImageResource(R.mipmap.icon_effect_mabarin_n);
        mabarinText.setTextColor(getResources().getColor(R.color.text_color));
        mabarinCheck.setImageResource(R.mipmap.icon_right);
        
        xylophoneLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        xylophoneIcon.setImageResource(R.mipmap.icon_effect_xylophone_n);
        xylophoneText.setTextColor(getResources().getColor(R.color.text_color));
        xylophoneCheck.setImageResource(R.mipmap.icon_right);
        
        bassLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        bassIcon.setImageResource(R.mipmap.icon_effect_bass_n);
        bassText.setTextColor(getResources().getColor(R.color.text_color));
        bassCheck.setImageResource(R.mipmap.icon_right);
        
        qkbLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        qkbIcon.setImageResource(R.mipmap.icon_effect_qkb_n);
        qkbText.setTextColor(getResources().getColor(R.color.text_color));
        qkbCheck.setImageResource(R.mipmap.icon_right);
        
        zkbLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        zkbIcon.setImageResource(R.mipmap.icon_effect_zkb_n);
        zkbText.setTextColor(getResources().getColor(R.color.text_color));
        zkbCheck.setImageResource(R.mipmap.icon_right);
        
        peopleLayout.setBackgroundResource(R.mipmap.bg_setting_tab);
        peopleIcon.setImageResource(R.mipmap.icon_effect_people_n);
        peopleText.setTextColor(getResources().getColor(R.color.text_color));
        peopleCheck.setImageResource(R.mipmap.icon_right);
    }
}

/*
 * Hosts the classic metronome screen. It binds to MetronomeService in onStart, becomes the
 * service's listener in onServiceConnected, and forwards the tick, beat, start and stop callbacks
 * to the listener given through setListener. User actions arrive through onViewClicked: the beats
 * control cycles the stored beat count and pushes the matching pattern to the service, the tap
 * control turns the last four tap times into a tempo, and the flash control toggles the stored
 * flash setting. togglePlay starts or stops the service behind the play limit in canPlay.
 * Alongside playback it runs two main-thread Handler loops, one driving the child page's rotation
 * and one counting elapsed seconds. State is shared with other code through PrefsHelper keys such
 * as "beats", "degree", "classicFlash" and "classic_play".
 */
package com.zalretec.metronome.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.VibrateUtils;
import com.zalretec.metronome.MainActivity;
import com.zalretec.metronome.R;
import com.zalretec.metronome.base.BaseFragment;
import com.zalretec.metronome.service.MetronomeService;
import com.zalretec.metronome.wighet.HorizontalCanScrollViewPager;

import app.adapter.MainPagerAdapter;
import app.util.AppUtils;
import app.util.PrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GdFragment extends BaseFragment implements ServiceConnection, MetronomeService.MetronomeListener {

    @BindView(R.id.viewpager)
    public HorizontalCanScrollViewPager viewpager;
    @BindView(R.id.tv_classic_beats)
    public TextView tv_classic_beats;
    @BindView(R.id.iv_flash)
    public ImageView iv_flash;
    @BindView(R.id.cl_beats)
    public ConstraintLayout cl_beats;
    @BindView(R.id.iv_tap)
    public ImageView iv_tap;
    /**
     * Single-page list holding classicFragment; the pager adapter built in finishCreateView shows
     * only that page.
     */
    public List<Fragment> fragments;
    public MainPagerAdapter pagerAdapter;
    /**
     * Plays the short button sound on clicks and play toggles; it is created and prepared in
     * finishCreateView and released in onDestroyView, so it is only usable while the view exists.
     */
    public MediaPlayer tapSoundPlayer;

    /**
     * Set true in onServiceConnected and cleared in onServiceDisconnected; isServiceReady checks
     * it together with metronomeService.
     */
    public boolean serviceBound;
    /**
     * Seconds since the last onMetronomeStarted, shown through the activity as formatted play
     * time.
     */
    public int elapsedSeconds = 0;
    public Handler elapsedHandler = new Handler();
    /**
     * Once-per-second loop started by onMetronomeStarted and removed in onMetronomeStopped and
     * onDestroy; it reposts itself at the end of each run.
     */
    public Runnable elapsedRunnable = new Runnable() {
        @Override
        public void run() {
            // requireContext throws when the fragment is detached; returning here without
            // reposting ends the loop, so it never reaches for a missing activity.
            try {
                requireContext();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            elapsedSeconds++;
            ((MainActivity) requireActivity()).showPlayTime(AppUtils.formatDuration(elapsedSeconds));
            ((MainActivity) requireActivity()).showBeat(0);

            elapsedHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Runs when the service stops: clears the stored playing flag, forwards to the outer listener,
     * updates the child page and halts the elapsed-time loop.
     */
    @Override
    public void onMetronomeStopped() {
        PrefsHelper.putBoolean("classic_play", false);
        if (metronomeListener != null) {
            metronomeListener.onMetronomeStopped();
        }
        classicFragment.setPlaying(false);
        if (elapsedHandler != null) {
            elapsedHandler.removeCallbacks(elapsedRunnable); // 停止计数
        }
        elapsedSeconds = 0; // 重置计数
    }

    /**
     * metronomeListener is used directly here, so setListener has to run before the service starts
     * ticking.
     */
    @Override
    public void onTick(int bpm) {
        metronomeListener.onTick(bpm);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gd;
    }

    /**
     * Applies a new tempo to the service. With resetTaps true the four tap times go back to zero
     * and the pending tap reset is cancelled, so the next tap starts a fresh measurement; the tap
     * handler passes false to keep its window. If the service is not bound yet, only the tap reset
     * happens and the tempo is not applied.
     */
    public void restartPlayback(int degree, boolean resetTaps) {
        if (resetTaps && tapTimes != null) {
            for (int i = 0; i < tapTimes.size(); i++) {
                tapTimes.set(i, 0L);
            }
            if (tapHandler != null) {
                tapHandler.removeCallbacks(tapResetRunnable);
            }
        }

        Log.e("sasfasf", "11");
        if (isServiceReady()) {
            classicFragment.toggleTapTips(false);
            metronomeService.setTempo(degree);
        }
    }

    /**
     * Play gate used by togglePlay. Stopping always passes because a playing service returns true
     * first; unlimited or pro users also pass. Otherwise each allowed start adds one to
     * "playCount", so this check also does the counting.
     */
    public final boolean canPlay() {
        if (isServiceReady() && metronomeService.isPlaying()) {
            return true;
        }
        if (!AppUtils.isPlayLimited()) {
            return true;
        }
        if (PrefsHelper.getBoolean("isPro", false)) {
            return true;
        }
        // The cap is 10 when "getAd" is set, else the "firstPlayCount" config value. The test is
        // equality: with the cap at 10 and playCount 9, this call passes and stores 10, and the
        // next call returns false. A non-numeric config value makes parseInt throw.
        if (AppUtils.isPlayLimited()) {
            if (PrefsHelper.getBoolean("getAd", false)) {
                if (PrefsHelper.getInt("playCount", 0) == 10) {
                    return false;
                }
            } else if (PrefsHelper.getInt("playCount", 0) == Integer.parseInt(BFYConfig.getOtherParamsForKey("firstPlayCount", "0"))) {
                return false;
            }
            PrefsHelper.putInt("playCount", PrefsHelper.getInt("playCount", 0) + 1);
            ((MainActivity) requireContext()).onPlayCounted(false);
            return true;
        }
        return true;
    }

    public void refreshBeats() {
        if (classicFragment != null) {
            classicFragment.hideClickPause();
        }
    }


    /**
     * Advances the stored beat count through 0, 2, 3, 4, 6 and back to 0, stores it and returns
     * it; 0 stands for one beat per bar and is shown as "1". Any other stored value restarts the
     * cycle at 0.
     */
    public final int cycleBeats() {
        int currentBeat = PrefsHelper.getInt("beats", 0);
        int nextBeat = 0;
        switch (currentBeat) {
            case 0:
                nextBeat = 2;
                break;
            case 2:
                nextBeat = 3;
                break;
            case 3:
                nextBeat = 4;
                break;
            case 4:
                nextBeat = 6;
                break;
            case 6:
                nextBeat = 0;
                break;
        }
        PrefsHelper.putInt("beats", nextBeat);
        return nextBeat;
    }

    /**
     * Both conditions are needed: metronomeService stays set after onServiceDisconnected, which
     * only clears serviceBound.
     */
    public final boolean isServiceReady() {
        return serviceBound && metronomeService != null;
    }

    public boolean isPlaying() {
        return isServiceReady() ? metronomeService.isPlaying() : false;
    }

    /**
     * Bound by GdFragment_ViewBinding through debouncing click listeners, so very quick repeat
     * clicks can be dropped before they reach here.
     */
    @OnClick({R.id.cl_beats, R.id.iv_flash, R.id.iv_tap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_flash:
                tapSoundPlayer.start();
                // Without camera permission the request is made with code 0, and the toggle then
                // happens in onRequestPermissionsResult instead of here.
                if (ContextCompat.checkSelfPermission(requireActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 0);
                    return;
                }
                boolean needsPermission = ((MainActivity) requireActivity()).needsCameraPermission();
                Log.e("1909", "isPermission: " + needsPermission);
                if (needsPermission) {
                    Toast.makeText(requireActivity(), "需要相机权限才能开启闪光灯", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag is read on each strong beat in onBeatPlayed, so a toggle takes effect
                // from the next strong beat without restarting.
                if (!PrefsHelper.getBoolean("classicFlash", false)) {
                    PrefsHelper.putBoolean("classicFlash", true);
                    iv_flash.setImageResource(R.mipmap.icon_flash_on);
                } else {
                    PrefsHelper.putBoolean("classicFlash", false);
                    iv_flash.setImageResource(R.mipmap.icon_flash_off);
                }
                break;
            case R.id.cl_beats:
                tapSoundPlayer.start();

                // While playing, beat changes are refused unless AppUtils allows changing during
                // playback.
                if (isServiceReady() && metronomeService.isPlaying() && !AppUtils.canChangeWhilePlaying()) {
                    ((MainActivity) requireContext()).showPlayingHint(0);
                    return;
                }

                int newBeat = cycleBeats();

                // 更新UI
                tv_classic_beats.setText(newBeat == 0 ? "1" : newBeat + "");

                // 更新节拍模式
                if (newBeat == 0) {
                    // Each pattern holds as many entries as the beat count, with true only in the
                    // last slot; for newBeat 3 the service gets [false, false, true]. If the
                    // service is unbound, only the stored value and label change until
                    // onServiceConnected applies the stored count.
                    if (metronomeService != null) {
                        metronomeService.setBeatPattern(beatPatternOne);
                    }
                } else if (newBeat == 2) {
                    if (metronomeService != null) {
                        metronomeService.setBeatPattern(beatPatternTwo);
                    }
                } else if (newBeat == 3) {
                    if (metronomeService != null) {
                        metronomeService.setBeatPattern(beatPatternThree);
                    }
                } else if (newBeat == 4) {
                    if (metronomeService != null) {
                        metronomeService.setBeatPattern(beatPatternFour);
                    }
                } else if (newBeat == 6) {
                    if (metronomeService != null) {
                        metronomeService.setBeatPattern(beatPatternSix);
                    }
                }

                // Posts the new count as an Integer on the default EventBus for its subscribers.
                EventBus.getDefault().post(newBeat);
                ((MainActivity) requireContext()).showBeat(5);
                break;
            case R.id.iv_tap:
                // Taps are accepted when idle, when the service is not bound, or when changes
                // during playback are allowed.
                if (AppUtils.canChangeWhilePlaying() || !isServiceReady() || !metronomeService.isPlaying()) {
                    // Each tap restarts a 2.5 s timer; if no further tap comes in time,
                    // tapResetRunnable clears the window and hides the tip.
                    if (tapHandler != null) {
                        tapHandler.removeCallbacks(tapResetRunnable);
                        tapHandler.postDelayed(tapResetRunnable, 2500);
                    }
                    // Slides the four-slot window: the oldest time leaves and the newest joins at
                    // index 3.
                    tapTimes.remove(0);
                    tapTimes.add(System.currentTimeMillis());
                    // A zero slot means fewer than four taps so far, so the tip is shown and no
                    // tempo is computed yet.
                    boolean isAllZero = false;
                    for (int i = 0; i < tapTimes.size(); i++) {
                        if (tapTimes.get(i) == 0) {
                            isAllZero = true;
                        }
                    }
                    if (isAllZero) {
                        classicFragment.toggleTapTips(true);
                        return;
                    }

                    // Tempo from the average gap over three intervals. Taps at 0, 500, 1000 and
                    // 1500 ms give 1500 / 3 = 500 ms, that is 0.5 s, and 60 / 0.5 = 120 bpm. The
                    // integer division by 3L drops fractions of a millisecond; a span under 3 ms
                    // gives a gap of 0, an infinite result, and the clamp turns that into 250.
                    float bpm = 60.0f / ((tapTimes.get(3) - tapTimes.get(0)) / 3L / 1000.0f);
                    if (bpm < 30) {
                        bpm = 30;
                    } else if (bpm > 250) {
                        bpm = 250;
                    }
                    int tapDegree = (int) bpm;
                    PrefsHelper.putInt("degree", tapDegree);
                    // For 120 bpm the seek progress is (220 - 120 + 30) * 100 / 100 = 130; faster
                    // tempos give smaller progress.
                    classicFragment.setSeekProgress((220 - tapDegree + 30) * 100 / 100);
                    restartPlayback(tapDegree, false);
                    ((MainActivity) requireContext()).onTempoTapped();
                } else {
                    ((MainActivity) requireContext()).showPlayingHint(0);
                }
                break;

        }

    }

    @Override
    public void onServiceReady() {
    }


    public void showBeat(int beat) {
        ((MainActivity) requireContext()).showBeat(beat);

    }

    /**
     * Stops playback when going to the background and records in resumePending whether it did, so
     * resumePlayback only restarts what this method stopped. Stopping goes through togglePlay and
     * canPlay, which a playing service passes without counting.
     */
    public void pauseForBackground() {
        resumePending = false;
        if (isServiceReady() && metronomeService.isPlaying()) {
            resumePending = true;
            togglePlay();
        }
    }

    public void pausePlayback() {
        // Unlike pauseForBackground, stops only when background play ("backstage_play") is off,
        // and leaves resumePending unchanged.
        if (!PrefsHelper.getBoolean("backstage_play", false) && isServiceReady() && metronomeService.isPlaying()) {
            metronomeService.stop();
            if (playHandler != null) {
                playHandler.removeCallbacks(playRunnable);
            }
        }
    }

    public void resumePlayback() {
        if (resumePending && isServiceReady()) {
            // canPlay adds one to "playCount" when togglePlay starts again, so subtracting one
            // first leaves the count as it was before the pause.
            PrefsHelper.putInt("playCount", PrefsHelper.getInt("playCount", 0) - 1);
            togglePlay();
        }
    }

    /**
     * Stops regardless of "backstage_play", and stops the rotation loop with it.
     */
    public void stopPlayback() {
        if (metronomeService != null) {
            if (metronomeService != null && metronomeService.isPlaying()) {
                metronomeService.stop();
                if (playHandler != null) {
                    playHandler.removeCallbacks(playRunnable);
                }
            }
        }
    }

    /**
     * The classic metronome keeps ticking but stays silent while a reward video plays; the service
     * reads "cancelSound" on every tick.
     */
    public void onRewardVideoShown() {
        PrefsHelper.putBoolean("cancelSound", true);
    }

    /**
     * Ends the silent period set by onRewardVideoShown.
     */
    public void onRewardVideoClosed() {
        PrefsHelper.putBoolean("cancelSound", false);
    }

    public void initViews() {

    }

    public void initData() {

    }

    public GdFragment() {
    }

    public String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Created with the fragment and kept across views; it is the pager's only page and receives
     * play state, tap tips, seek progress and rotation calls.
     */
    public ClassicTraditionalFragment classicFragment = new ClassicTraditionalFragment();
    public List<Boolean> beatPatternOne = new ArrayList<>(Arrays.asList(false));
    public List<Boolean> beatPatternTwo = new ArrayList<>(Arrays.asList(false, true));
    public List<Boolean> beatPatternThree = new ArrayList<>(Arrays.asList(false, false, true));
    public List<Boolean> beatPatternFour = new ArrayList<>(Arrays.asList(false, false, false, true));
    public List<Boolean> beatPatternSix = new ArrayList<>(Arrays.asList(false, false, false, false, false, true));


    @Override
    public void finishCreateView(Bundle state) {


        tapSoundPlayer = new MediaPlayer();

        addScaleTouch(cl_beats);
        setupTapTouch(iv_tap);
        initViews();
        try {
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.button);
            tapSoundPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare runs synchronously, so the sound is loaded before the first click; if
            // loading throws IOException the error is only logged.
            tapSoundPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        initData();
        fragments = new ArrayList<>();
        fragments.add(classicFragment);

        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);

        // A stored 0 means one beat, so the label shows "1", as in onViewClicked.
        if (PrefsHelper.getInt("beats", 0) == 0) {
            tv_classic_beats.setText("1");
        } else {
            tv_classic_beats.setText(PrefsHelper.getInt("beats", 0) + "");
        }
        if (PrefsHelper.getBoolean("classicFlash", false)) {
            iv_flash.setImageResource(R.mipmap.icon_flash_on);
        } else {
            iv_flash.setImageResource(R.mipmap.icon_flash_off);
        }
    }

    /**
     * Times of the last four taps in milliseconds, oldest first; 0 marks an empty slot. It always
     * holds four entries, because each tap removes one and adds one and resets only overwrite.
     */
    public ArrayList<Long> tapTimes = new ArrayList<Long>() {{
        add(0L);
        add(0L);
        add(0L);
        add(0L);
    }};

    /**
     * Adds a press effect to the tap button: it shrinks to 90% with the pressed image on touch
     * down and returns on touch up, and the activity is told the press state only while the
     * fragment is attached.
     */
    public final void setupTapTouch(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isAdded()) {
                        ((MainActivity) requireContext()).setTapPressed(true);
                    }
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                    view.setBackgroundResource(R.mipmap.icon_tap_s);
                    break;
                case MotionEvent.ACTION_UP:
                    if (isAdded()) {
                        ((MainActivity) requireContext()).setTapPressed(false);
                    }
                    view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                    view.setBackgroundResource(R.mipmap.icon_tap_n);
                    break;
            }
            // Returning false leaves the event unconsumed, so the click listener still fires and
            // onViewClicked handles the tap.
            return false;
        });
    }

    /**
     * Outer listener that receives the forwarded service callbacks.
     */
    public MetronomeService.MetronomeListener metronomeListener;

    public void setListener(MetronomeService.MetronomeListener listener) {
        this.metronomeListener = listener;
    }

    /**
     * Last beat strength reported by onBeatPlayed; playRunnable reads it on its own timer, so the
     * animation uses whichever beat came most recently.
     */
    public boolean strongBeat = false;
    /**
     * Set by pauseForBackground to whether it stopped playback; resumePlayback restarts only when
     * it is true.
     */
    public boolean resumePending;
    public Handler playHandler = new Handler();
    /**
     * Rotation loop for the child page, started in togglePlay. It schedules its next run before
     * animating and rereads "interval" (default 1000 ms) each time, so a new interval applies from
     * the following step.
     */
    public Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            playHandler.postDelayed(this, PrefsHelper.getLong("interval", 1000L));
            Log.e("2004", "11111111111: " + PrefsHelper.getLong("interval", 1000L));
            if (classicFragment != null) {
                classicFragment.startRotation(strongBeat);
            }
        }
    };
    public MetronomeService metronomeService;
    public Handler tapHandler = new Handler();
    /**
     * Clears all four tap times and hides the tip after 2.5 s without a tap; it does nothing once
     * unbind has set tv_classic_beats to null.
     */
    public Runnable tapResetRunnable = () -> {
        if (tv_classic_beats == null) {
            return;
        }
        Log.e("as468z", "q");
        for (int i = 0; i < tapTimes.size(); i++) {
            tapTimes.set(i, 0L);
        }
        classicFragment.toggleTapTips(false);
    };

    /**
     * Starts or stops the service behind canPlay; a refused start opens the unlock dialog. If the
     * service is not bound yet, only the activity callback and the click sound run. Stopping also
     * resets the shown time to formatDuration(0) and the beat display to 0.
     */
    public void togglePlay() {
        if (canPlay()) {
            ((MainActivity) requireActivity()).onPlayClicked();
            if (isServiceReady()) {
                if (metronomeService.isPlaying()) {
                    metronomeService.stop();
                    if (playHandler != null) {
                        playHandler.removeCallbacks(playRunnable);
                    }
                    ((MainActivity) requireActivity()).showPlayTime(AppUtils.formatDuration(0));
                    ((MainActivity) requireActivity()).showBeat(0);

                } else {
                    metronomeService.start();
                    playHandler.post(playRunnable);
                }
            }
            tapSoundPlayer.start();
        } else {
            ((MainActivity) requireActivity()).showUnlockDialog(true, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("1909", "permissionCallback: " + permissions.length);
        // Results for request code 102, and empty results from an interrupted request, are
        // ignored; only the first grant result decides.
        if (permissions.length == 0 || requestCode == 102) {
            return;
        }
        // A grant toggles the flash setting, finishing the click that asked for the permission.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (!PrefsHelper.getBoolean("classicFlash", false)) {
                PrefsHelper.putBoolean("classicFlash", true);
                iv_flash.setImageResource(R.mipmap.icon_flash_on);
            } else {
                PrefsHelper.putBoolean("classicFlash", false);
                iv_flash.setImageResource(R.mipmap.icon_flash_off);
            }
        } else {
            Toast.makeText(requireActivity(), "需要相机权限才能开启闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // finishCreateView makes a tap player for each view.
        tapSoundPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the elapsed loop, unbinds and, unless background play is on, stops the service;
        // the rotation loop is removed either way.
        super.onDestroy();
        if (elapsedHandler != null) {
            elapsedHandler.removeCallbacks(elapsedRunnable); // 停止计数
        }
        if (isServiceReady()) {
            // unbindService does not call onServiceDisconnected, so serviceBound stays true and
            // the checks below still reach the service.
            requireActivity().unbindService(this);
        }

        if (!PrefsHelper.getBoolean("backstage_play", false)) {
            if (isServiceReady() && metronomeService.isPlaying()) {
                metronomeService.stop();
                if (playHandler != null) {
                    playHandler.removeCallbacks(playRunnable);
                }
            }
        }
        if (playHandler != null) {
            playHandler.removeCallbacks(playRunnable);
        }

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // Takes the service from its LocalBinder, becomes its listener, marks it bound and then
        // pushes the stored beat pattern.
        MetronomeService.LocalBinder binder = (MetronomeService.LocalBinder) service;
        metronomeService = binder.getService();
        if (metronomeService != null) {
            metronomeService.setListener(this);
        }
        Log.e("1909", "isPlaying: " + metronomeService.isPlaying());
        // A stored "classic_play" of true with an idle service means the flag is out of date, so
        // stop is called and the rotation loop removed.
        if (metronomeService != null && !metronomeService.isPlaying() && PrefsHelper.getBoolean("classic_play", false)) {
            metronomeService.stop();
            if (playHandler != null) {
                playHandler.removeCallbacks(playRunnable);
            }
        }
        // serviceBound turns true only after the listener is set, so isServiceReady reports
        // readiness only after registration.
        serviceBound = true;
        if (metronomeListener != null) {
            metronomeListener.onServiceReady();
        }
        // Same mapping as the beats button; a stored value outside 0, 2, 3, 4 and 6 leaves the
        // service's pattern unchanged.
        if (PrefsHelper.getInt("beats", 0) == 0) {
            if (metronomeService != null) {
                metronomeService.setBeatPattern(beatPatternOne);
            }
        } else if (PrefsHelper.getInt("beats", 0) == 2) {
            if (metronomeService != null) {
                metronomeService.setBeatPattern(beatPatternTwo);
            }
        } else if (PrefsHelper.getInt("beats", 0) == 3) {
            if (metronomeService != null) {
                metronomeService.setBeatPattern(beatPatternThree);
            }
        } else if (PrefsHelper.getInt("beats", 0) == 4) {
            if (metronomeService != null) {
                metronomeService.setBeatPattern(beatPatternFour);
            }
        } else if (PrefsHelper.getInt("beats", 0) == 6) {
            if (metronomeService != null) {
                metronomeService.setBeatPattern(beatPatternSix);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceBound = false;

    }


    @Override
    public void onBeatPlayed(boolean strongBeat, int beatIndex) {
        this.strongBeat = strongBeat;
        if (strongBeat && PrefsHelper.getBoolean("shock", false)) {
            try {
                VibrateUtils.vibrate(400L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (strongBeat && PrefsHelper.getBoolean("classicFlash", false)) {
            try {

                if (getActivity() != null) {
                    // The flash pulse runs on a worker thread so the sleep between on and off does
                    // not block the caller. The pulse lasts 40 ms on Lollipop and later, 10 ms
                    // before. The activity is taken first, so a detach during the pulse still
                    // turns the flash off.
                    final MainActivity activity = (MainActivity) getActivity();
                    new Thread(new Runnable() {
                        public void run() {
                            activity.turnOnFlash();
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    Thread.sleep(40);
                                } else {
                                    Thread.sleep(10);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            activity.turnOffFlash();
                        }
                    }).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        metronomeListener.onBeatPlayed(strongBeat, beatIndex);
    }

    @Override
    public void onStart() {
        // Binds on every start; BIND_AUTO_CREATE creates the service if it is not running. Any
        // failure is only logged, leaving the fragment unbound.
        try {
            Intent intent = new Intent(requireActivity(), MetronomeService.class);
            requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onMetronomeStarted() {
        metronomeListener.onMetronomeStarted();
        PrefsHelper.putBoolean("classic_play", true);
        classicFragment.setPlaying(true);
        elapsedSeconds = 0; // 计数器归零
        elapsedHandler.post(elapsedRunnable); // 启动计数

    }


}

/*
 * Runs a metronome as an Android Service: onCreate loads click sounds into a SoundPool and
 * restores the saved tempo, then run() reposts itself on a Handler and plays one click per beat.
 * Clients either bind through LocalBinder to call start, stop, setTempo and setBeatPattern
 * directly and receive MetronomeListener callbacks, or send ACTION_START and ACTION_PAUSE intents.
 * Tempo is kept as a millisecond interval and saved under the "interval" preference. Each tick
 * reads the pattern entry at beatIndex, so running, interval, tickPhase, pattern and beatIndex are
 * shared between the control methods and run().
 */
package com.zalretec.metronome.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalretec.metronome.R;

import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MetronomeService extends Service implements Runnable {
    public static final String ACTION_START = "example.metronome.ACTION_START";
    public static final String ACTION_PAUSE = "example.metronome.ACTION_PAUSE";

    public static final String EXTRA_BPM = "example.metronome.EXTRA_BPM";

    /**
     * Returned from every bind so bound clients can reach this instance directly.
     */
    public final IBinder binder = new LocalBinder();

    public SoundPool soundPool;
    /**
     * Sound IDs from SoundPool.load; -1 means not yet assigned by onCreate.
     */
    public int tock1 = -1,tock2 = -1,tock3 = -1,tock4 = -1;
    public int tick1 = -1,tick2 = -1,tick3 = -1,tick4 = -1;
    public int tock5 = -1,tock6 = -1;
    public Handler handler;

    public boolean running;
    public int bpm;
    public long interval;
    /**
     * Offset in ms of each tick from the multiples of interval on the uptime clock; 0 makes run()
     * recompute it.
     */
    public long tickPhase;

    /**
     * A true entry marks a stressed beat, which plays the second sound of the chosen set.
     */
    public List<Boolean> pattern = new ArrayList<>(Arrays.asList(true, true, true, true));
    public int beatIndex;

    @Nullable
    public MetronomeListener listener;

    public void setListener(@Nullable MetronomeListener listener) {
        this.listener = listener;
    }

    /**
     * Integer division truncates, so 120 bpm gives 60000 / 120 = 500 ms and 130 bpm gives 461 ms;
     * bpm 0 throws ArithmeticException.
     */
    public static long intervalFromBpm(int bpm) {
        return 60 * 1000 / bpm;
    }

    /**
     * Inverse of intervalFromBpm, also truncating: 461 ms gives 130 bpm. An interval of 0 throws
     * ArithmeticException.
     */
    public static int bpmFromInterval(long interval) {
        return (int) (60 * 1000 / interval);
    }

    /**
     * The list is stored as given, not copied, and run() reads index 0 on the next tick, so it
     * must hold at least one entry.
     */
    public void setBeatPattern(@NonNull List<Boolean> pattern) {
        this.pattern = pattern;
        beatIndex = 0;
    }

    public void start() {
        // Clearing the phase makes the first run() align the following ticks to the moment of
        // starting.
        tickPhase = 0;

        // Submit first tick
        handler.post(this);

        // post only queues run(), so when called on the handler's thread this flag is set before
        // run() checks it.
        running = true;
        beatIndex = 0;

        if (listener != null) {
            listener.onMetronomeStarted();
        }

    }

    public void stop() {
        // Drops the queued run(); setting running false also makes any run() still pending return
        // without rescheduling.
        handler.removeCallbacks(this);

        // Deregister foreground
        stopForeground(true);

        running = false;

        if (listener != null) {
            listener.onMetronomeStopped();
        }

    }

    public boolean isPlaying() {
        return running;
    }

    public void setTempo(int bpm) {
        this.bpm = bpm;

        // A running metronome picks up the new interval at its next run(), because the next time
        // is computed from this field.
        interval = intervalFromBpm(bpm);
        PrefsHelper.put("interval", interval);

        if (listener != null) {
            listener.onTick(bpm);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            AudioAttributes attr = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            // With a single stream, a new click can cut off one that is still sounding.
            soundPool = new SoundPool.Builder().setAudioAttributes(attr).setMaxStreams(1).build();
        }else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        tock1 = soundPool.load(MetronomeService.this,marbarinNormal(),1);
        tock2 = soundPool.load(MetronomeService.this,marbarinStress(),1);
        tock3 = soundPool.load(MetronomeService.this,xylophoneNormal(),1);
        tock4 = soundPool.load(MetronomeService.this,xylophoneStress(),1);
        tock5 = soundPool.load(MetronomeService.this, kitNormal(),1);
        tock6 = soundPool.load(MetronomeService.this, kitStress(),1);
        tick1 = soundPool.load(MetronomeService.this,oneZeroOne(),1);
        tick2 = soundPool.load(MetronomeService.this,oneZeroThree(),1);
        tick3 = soundPool.load(MetronomeService.this,twoZeroOne(),1);
        tick4 = soundPool.load(MetronomeService.this,twoZeroThree(),1);

        // Default 1000 ms restores as 60 bpm on first launch.
        interval = PrefsHelper.get("interval", 1000L);
        bpm = bpmFromInterval(interval);

        db1 = soundPool.load(this, R.raw.db1,1);
        db3 = soundPool.load(this, R.raw.db3,1);
        piano1 = soundPool.load(this, R.raw.piano1,1);
        piano3 = soundPool.load(this, R.raw.piano3,1);
        bass1 = soundPool.load(this, R.raw.bass1,1);
        bass3 = soundPool.load(this, R.raw.bass3,1);
        qkb1 = soundPool.load(this, R.raw.qkb1,1);
        qkb3 = soundPool.load(this, R.raw.qkb3,1);
        zkb1 = soundPool.load(this, R.raw.zkb1,1);
        zkb3 = soundPool.load(this, R.raw.zkb3,1);


        // Created here because start(), stop() and onDestroy all use it.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        soundPool.release();
        super.onDestroy();
    }

    public final int oneZeroOne(){

        return R.raw.one_zero_one;
    }
    public final int oneZeroThree(){

        return R.raw.one_zero_three;
    }

    public final int twoZeroOne(){
        return R.raw.two_zero_one;
    }

    public final int twoZeroThree(){
        return R.raw.two_zero_three;
    }
    public final int kitNormal(){
        return R.raw.kit_normal;
    }
    public final int kitStress(){
        return R.raw.kit_stress;
    }
    public final int marbarinNormal(){
        return R.raw.marbarin_normal;
    }
    public final int marbarinStress(){
        return R.raw.marbarin_stress;
    }


    public final int xylophoneNormal(){
        return R.raw.xylophone_normal_one;
    }
    public final int xylophoneStress(){
        return R.raw.xylophone_stress_one;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) return START_STICKY;

        switch (intent.getAction()) {
            case ACTION_START:
                // Falls back to the current bpm when the intent carries no tempo; stop before
                // start resets the phase and beat position even if already playing.
                setTempo(intent.getIntExtra(EXTRA_BPM, bpm));
                stop();
                start();
                break;
            case ACTION_PAUSE:
                stop();
                break;
        }

        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clears the callback target so ticks no longer reach a client that has unbound.
        listener = null;
        return super.onUnbind(intent);
    }

    /**
     * Gives bound clients the service object itself, which works only for clients in the same
     * process.
     */
    public class LocalBinder extends Binder {
        public MetronomeService getService() {
            return MetronomeService.this;
        }
    }

    public int db1 = -1;
    public int db3 = -1;
    public int piano1 = -1;
    public int piano3 = -1;
    public int bass1 = -1;
    public int bass3 = -1;
    public int qkb1 = -1;
    public int qkb3 = -1;
    public int zkb1 = -1;
    public int zkb3 = -1;



    @Override
    public void run() {
        if (!running) return;

        Log.e("1908","========");

        Log.e("2004","interval: "+interval);

        long now = SystemClock.uptimeMillis();

        // Align the next tick to the interval grid
        long next = now + (interval - (now % interval));

        if (tickPhase == 0) {
            // This equals now % interval, 230 in the example, so later ticks keep the offset of
            // the first one; if it comes out 0 it is simply recomputed next time.
            tickPhase = now + interval - next;
        }

        // The offset is applied only while smaller than interval; after a tempo change to a
        // shorter interval a larger saved offset is ignored and ticks land on the plain grid.
        if (tickPhase != 0 && tickPhase < interval) {
            // Example continued: next becomes 10730, so the first click sounds at once and the
            // second a full interval later; at 10730 the same steps give 11000 + 230 = 11230.
            next += tickPhase;
        }

        // Scheduled before the sound is played so that listener and SoundPool work do not delay
        // the following tick.
        handler.postAtTime(this, next);

        // This wraps the index, and it also catches a shorter list set through setBeatPattern while
        // running.
        if (beatIndex >= pattern.size()) {
            beatIndex = 0;
        }

        boolean beat = pattern.get(beatIndex);

        // Listeners are told about each beat even when the sound is muted through "cancelSound".
        if (listener != null) {
            listener.onBeatPlayed(beat, beatIndex);
        }

        // "classicMusic" selects the sound set; stressed beats use the second sound
        if (tick1 != -1 && !PrefsHelper.get("cancelSound", false)) {
            // Values 0 to 9 each select one sound pair; any other value plays nothing, but the
            // beat still advances.
            if(PrefsHelper.get("classicMusic",0) == 0){
                if (beat) {
                    soundPool.play(tick2, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(tick1, 1f, 1f, 0, 0, 1);
                }
            }else if (PrefsHelper.get("classicMusic",0) == 1){
                if (beat) {
                    soundPool.play(tick4, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(tick3, 1f, 1f, 0, 0, 1);
                }
            }else if (PrefsHelper.get("classicMusic",0) == 5){
                if (beat) {
                    soundPool.play(tock2, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(tock1, 1f, 1f, 0, 0, 1);
                }
            }
            else if (PrefsHelper.get("classicMusic",0) == 6){
                if (beat) {
                    soundPool.play(tock4, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(tock3, 1f, 1f, 0, 0, 1);
                }
            }
            else if (PrefsHelper.get("classicMusic",0) == 3){
                if (beat) {
                    soundPool.play(tock6, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(tock5, 1f, 1f, 0, 0, 1);
                }
            }
            else if (PrefsHelper.get("classicMusic",0) == 2){
                if (beat) {
                    soundPool.play(db3, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(db1, 1f, 1f, 0, 0, 1);
                }
            }
            else if (PrefsHelper.get("classicMusic",0) == 4){
                if (beat) {
                    soundPool.play(piano3, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(piano1, 1f, 1f, 0, 0, 1);
                }
            }
            else if (PrefsHelper.get("classicMusic",0) == 7){
                if (beat) {
                    soundPool.play(bass3, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(bass1, 1f, 1f, 0, 0, 1);
                }
            }
            else if (PrefsHelper.get("classicMusic",0) == 8){
                if (beat) {
                    soundPool.play(qkb3, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(qkb1, 1f, 1f, 0, 0, 1);
                }
            }
            else if (PrefsHelper.get("classicMusic",0) == 9){
                if (beat) {
                    soundPool.play(zkb3, 1f, 1f, 0, 0, 1);
                } else {
                    soundPool.play(zkb1, 1f, 1f, 0, 0, 1);
                }
            }
        }

        // Advanced past the end on purpose; the bounds check at the next tick wraps it back to 0.
        beatIndex++;
    }

    /**
     * Callbacks from the service: onBeatPlayed comes from run() before the click, onTick from
     * setTempo with the new bpm, and the start and stop calls from start() and stop().
     */
    public interface MetronomeListener {
        void onBeatPlayed(boolean strongBeat, int beatIndex);
        void onTick(int bpm);
        void onServiceReady();
        void onMetronomeStarted();
        void onMetronomeStopped();
    }
}

/*
 * Settings live in PrefsHelper keys and are pushed to the views by the show methods, while each
 * beat's tone comes from the HistoryInfo rows that showBeats loads. togglePlay resets beatIndex,
 * subTick and nextTick and posts tickRunnable on tickHandler, which reposts itself until
 * stopPlayback removes it. Each run reads bpm, beats and historyList, plays through soundPool and
 * redraws the beat highlight through showTones. The SoundPool is built and filled by reset in
 * onCreate, before the views exist, and released in onDestroy only after playback has stopped.
 * Starting is gated by canPlay's play counter, and it first stops the GdFragment's playback.
 */
package com.zalretec.metronome.fragment;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.VibrateUtils;
import com.zalretec.metronome.MainActivity;
import com.zalretec.metronome.R;
import com.zalretec.metronome.application.App;
import com.zalretec.metronome.base.BaseFragment;
import com.zalretec.metronome.bean.HistoryInfo;
import com.zalretec.metronome.service.MetronomeService;
import com.zalretec.metronome.wighet.ProcessView;
import com.zalretec.metronome.wighet.RotationImageView;

import app.adapter.BeatAdapter;
import app.adapter.NoteAdapter;
import app.callback.range.RangeListener;
import app.ui.toneclick.ToneButtonClickListener;
import app.ui.toneclick.ToneImageClickListener;
import app.ui.toneclick.ToneSwitchClickListener;
import app.util.AppUtils;
import app.util.PrefsHelper;

import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Professional metronome page: tempo from the dial (30..250 bpm, 9 degrees a bpm), beats per bar,
 * note value and one tone per beat (HistoryInfo rows), played by the page itself. Each beat is
 * split into as many equal clicks as the chosen note (position + 1); tone 1 sounds the accent, 2
 * the normal sound, 3 the normal sound softly and 4 nothing.
 */
public class ZyFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in BaseFragment.onViewCreated and unbound in onDestroyView, so these
     * views are null outside that span; showTones, showPlaying and toggleTapTips check one of them
     * first for that reason.
     */
    @BindView(R.id.csl_profession_center)
    public ConstraintLayout csl_profession_center;
    @BindView(R.id.ll_horizontal_top)
    public ConstraintLayout ll_horizontal_top;
    @BindView(R.id.ll_profession_beat)
    public LinearLayout ll_profession_beat;
    @BindView(R.id.iv_profession)
    public ImageView iv_profession;
    @BindView(R.id.ll_profession_top)
    public LinearLayout ll_profession_top;
    @BindView(R.id.rotationview)
    public RotationImageView rotationview;
    @BindView(R.id.tv_profession_bpm)
    public TextView tv_profession_bpm;
    @BindView(R.id.iv_profession_play)
    public ImageView iv_profession_play;
    @BindView(R.id.tv_profession_beats)
    public TextView tv_profession_beats;
    @BindView(R.id.tv_beats_top)
    public TextView tv_beats_top;
    @BindView(R.id.tv_horizontal_bpm)
    public TextView tv_horizontal_bpm;
    @BindView(R.id.tv_note)
    public TextView tv_note;
    @BindView(R.id.tv_note_top)
    public TextView tv_note_top;
    @BindView(R.id.processview)
    public ProcessView processview;
    @BindView(R.id.cl_top)
    public ConstraintLayout cl_top;
    @BindView(R.id.iv_note_top)
    public ImageView iv_note_top;
    @BindView(R.id.cl_click_pause)
    public ConstraintLayout cl_click_pause;
    @BindView(R.id.tv_times)
    public TextView tv_times;
    @BindView(R.id.iv_get_times)
    public ImageView iv_get_times;
    @BindView(R.id.ll_top_tips)
    public RelativeLayout ll_top_tips;
    @BindView(R.id.tv_light_tip)
    public TextView tv_light_tip;
    @BindView(R.id.tv_shook_tip)
    public TextView tv_shook_tip;
    @BindView(R.id.tv_sound_tip)
    public TextView tv_sound_tip;
    @BindView(R.id.tv_profession_prestissimo)
    public TextView tv_profession_prestissimo;
    @BindView(R.id.csl_notes)
    public ConstraintLayout csl_notes;
    @BindView(R.id.cls_beats)
    public ConstraintLayout cls_beats;
    @BindView(R.id.cl_beats)
    public ImageView cl_beats;
    @BindView(R.id.iv_profession_change)
    public ImageView iv_profession_change;
    @BindView(R.id.cl_note)
    public ConstraintLayout cl_note;
    @BindView(R.id.cl_bpm)
    public ConstraintLayout cl_bpm;
    @BindView(R.id.tv_bpm_n)
    public TextView tv_bpm_n;
    @BindView(R.id.tv_tap_tips)
    public TextView tv_tap_tips;
    @BindView(R.id.iv_rotate)
    public ImageView iv_rotate;
    @BindView(R.id.iv_profession_play_big)
    public ImageView iv_profession_play_big;
    @BindView(R.id.cl_effect)
    public ConstraintLayout cl_effect;
    @BindView(R.id.iv_effect)
    public ImageView iv_effect;

    /**
     * Normal and accent sound of each "professionMusic" index: 0..9 the pairs MetronomeService
     * plays for "classicMusic", 10 the vocal.
     */
    public static final int[][] sounds = {{R.raw.one_zero_one, R.raw.one_zero_three}, {R.raw.two_zero_one, R.raw.two_zero_three},
            {R.raw.db1, R.raw.db3}, {R.raw.kit_normal, R.raw.kit_stress}, {R.raw.piano1, R.raw.piano3},
            {R.raw.marbarin_normal, R.raw.marbarin_stress}, {R.raw.xylophone_normal_one, R.raw.xylophone_stress_one},
            {R.raw.bass1, R.raw.bass3}, {R.raw.qkb1, R.raw.qkb3}, {R.raw.zkb1, R.raw.zkb3}, {R.raw.vocal_1, R.raw.vocal_1}};
    /**
     * Indexed by tone - 1, so a tone must be 1..4; tone 2 becomes toneIcons[1].
     */
    public static final int[] toneIcons = {R.mipmap.icon_tone_1, R.mipmap.icon_tone_2, R.mipmap.icon_tone_3, R.mipmap.icon_tone_4};
    /**
     * Also indexed by tone - 1: tone 3 plays at 0.4, and tone 4's 0 makes tickRunnable skip the
     * play call entirely.
     */
    public static final float[] toneVolumes = {1f, 1f, 0.4f, 0f};

    public SoundPool soundPool;
    /**
     * Sound ids returned by soundPool.load; reset unloads the previous pair before loading the new
     * one.
     */
    public int normalSound;
    public int stressSound;
    /**
     * Carries both tickRunnable and tapResetRunnable, so removeCallbacks with one runnable leaves
     * the other in place.
     */
    public Handler tickHandler = new Handler();
    public boolean playing;
    /**
     * Absolute uptimeMillis time of the next tick, the same clock that postAtTime uses.
     */
    public long nextTick;
    /**
     * Set only by showTempo; tickRunnable reads it on every run, so a new tempo applies from the
     * next click on.
     */
    public int bpm;
    public int beats;
    /**
     * Index of the beat in the bar, 0..beats-1, used both to pick the historyList row and to
     * choose which beat showTones marks.
     */
    public int beatIndex;
    /**
     * Number of clicks already played in the current beat.
     */
    public int subTick;
    /**
     * Holds every saved row, so it can be longer than beats after the bar shrinks; only the first
     * beats rows are read.
     */
    public List<HistoryInfo> historyList;
    public HistoryListener historyListener;
    public NoteAdapter noteAdapter;
    /**
     * The last four tap times, oldest first; 0 marks a slot not yet filled since the last reset.
     */
    public long[] tapTimes = new long[4];
    // Holds the tempo-name table (getTempoName) shared with the classic page.
    public ClassicTraditionalFragment tempoNames = new ClassicTraditionalFragment();

    /**
     * Receives a replacement tone list; the fragment's own implementation stores it and redraws
     * the tones.
     */
    public interface HistoryListener {
        void onHistoryChanged(List<HistoryInfo> list);
    }

    /**
     * Plays the current click and posts the next one at an absolute time, so the ticks do not
     * drift; the clicks of one beat share its interval exactly.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Read on every run, so changing the note during playback takes effect at the next
            // click.
            int clicks = PrefsHelper.getInt("professionNote", 0) + 1;
            // Reaching clicks means every click of the previous beat has played; the first run
            // after togglePlay has subTick 0 and stays on beat 0.
            if (subTick >= clicks) {
                subTick = 0;
                beatIndex++;
            }
            // Also pulls beatIndex back to 0 when the bar was shortened while the old index was
            // beyond the new end.
            if (beatIndex >= beats) {
                beatIndex = 0;
            }
            // One beat's length, added to nextTick in the same milliseconds as uptimeMillis.
            long interval = MetronomeService.intervalFromBpm(bpm);
            // Adds this click's share of the beat, computed as the difference of two rounded-down
            // cumulative positions so the shares sum exactly to interval; with interval 500 and 3
            // clicks the shares are 166, 167 and 167.
            nextTick += interval * (subTick + 1) / clicks - interval * subTick / clicks;
            // Scheduled before the sound plays, and against the absolute time, so the work below
            // does not push the following ticks later; a time already past runs as soon as the
            // looper is free.
            tickHandler.postAtTime(this, nextTick);

            int tone = historyList.get(beatIndex).getTone();
            // The first click of a beat gets the tone's full volume and later subdivision clicks
            // at most 0.4; tone 1 with two clicks gives 1.0 and then 0.4, and tone 4 stays 0.
            float volume = subTick == 0 ? toneVolumes[tone - 1] : Math.min(toneVolumes[tone - 1], 0.4f);
            // "cancelSound" is set while a reward video plays, which keeps the page silent without
            // stopping the ticks.
            if (volume > 0 && !PrefsHelper.getBoolean("cancelSound", false)) {
                // Only the first click of a tone-1 beat uses the accent sound; every other audible
                // click uses the normal one.
                soundPool.play(subTick == 0 && tone == 1 ? stressSound : normalSound, volume, volume, 0, 0, 1);
            }
            // Vibration, torch and redraw run once per beat, not once per subdivision click.
            if (subTick == 0) {
                if (tone == 1) {
                    onAccent();
                }
                showTones();
            }
            // Incremented last, so the next run's checks see how many clicks of this beat have
            // already played.
            subTick++;
        }
    };

    /**
     * Posted 2.5 s after the latest tap; it clears all four slots and shows the tempo name again
     * in place of the tap hint.
     */
    public Runnable tapResetRunnable = () -> {
        Arrays.fill(tapTimes, 0);
        toggleTapTips(false);
    };

    public static MediaPlayer getClickPlayer(ZyFragment fragment) {
        return App.mediaPlayer;
    }

    public static void setHistoryList(ZyFragment fragment, List<HistoryInfo> list) {
        fragment.historyList = list;
    }

    public static List<HistoryInfo> getHistoryList(ZyFragment fragment) {
        return fragment.historyList;
    }

    /**
     * Only the tone picks the icon; a tone outside 1..4 throws ArrayIndexOutOfBoundsException.
     */
    public static void updateToneView(ZyFragment fragment, int lastIndex, int tone, ImageView imageView) {
        imageView.setImageResource(toneIcons[tone - 1]);
    }

    public static boolean hasHistoryListener(ZyFragment fragment) {
        return fragment.historyListener != null;
    }

    public static HistoryListener getHistoryListener(ZyFragment fragment) {
        return fragment.historyListener;
    }

    /**
     * Changing tones is a pro feature wherever pro is offered.
     */
    public boolean needsPro() {
        return AppUtils.isProAvailable();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, not with the views, so it survives view recreation and is ready
        // before finishCreateView; it allows a single stream at a time.
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .build();
        // Loads the normal and accent sounds named by "professionMusic" before any tick can run.
        reset();
    }

    @Override
    public void finishCreateView(Bundle state) {
        addScaleTouch(iv_profession_play);
        // onMinValue only updates the display and the bpm field, while onMaxValue only saves; at 9
        // degrees a bpm, value 458.7 gives 30 + 458 / 9 = 80.
        rotationview.setRotationListener(new RangeListener() {
            @Override
            public void onMinValue(float value) {
                showTempo(30 + (int) value / 9);
            }

            @Override
            public void onMaxValue(float value) {
                PrefsHelper.putInt("professionDegree", 30 + (int) value / 9);
            }
        });
        // "professionDegree" holds the bpm itself, not the angle; it defaults to 30.
        showTempo(PrefsHelper.getInt("professionDegree", 30));
        // Puts the dial at the saved tempo: 80 bpm gives (80 - 30) * 9 = 450 degrees, and 30..250
        // maps to 0..1980.
        rotationview.setCurDegree((bpm - 30) * 9);
        historyListener = list -> {
            historyList = list;
            showTones();
        };
        // Created before showNote, which draws the note icon through this adapter.
        noteAdapter = new NoteAdapter(requireActivity(), PrefsHelper.getInt("professionNote", 0));
        // showBeats must run before showPlaying, because showPlaying's showTones reads the
        // historyList loaded here.
        showBeats();
        showNote();
        showTips();
        showTimes();
        showOrientation();
        showPlaying();
    }

    @OnClick({R.id.iv_profession_play, R.id.tv_profession_bpm, R.id.csl_bpm_top, R.id.cls_beats, R.id.cl_beats, R.id.csl_notes,
            R.id.cl_note, R.id.cl_effect, R.id.tv_sound_tip, R.id.tv_light_tip, R.id.tv_shook_tip, R.id.tv_times,
            R.id.iv_get_times, R.id.cl_click_pause, R.id.iv_profession_change})
    public void onViewClicked(View view) {
        // Every handled click plays the button sound from App's shared MediaPlayer before it is
        // dispatched.
        getClickPlayer(this).start();
        switch (view.getId()) {
            case R.id.iv_profession_play:
                togglePlay();
                break;
            case R.id.tv_profession_bpm:
            case R.id.csl_bpm_top:
                // The tempo tap and both pickers are skipped while playing unless changes during
                // playback are allowed.
                if (!refusedWhilePlaying()) {
                    tapTempo();
                }
                break;
            case R.id.cls_beats:
            case R.id.cl_beats:
                if (!refusedWhilePlaying()) {
                    showBeatPicker();
                }
                break;
            case R.id.csl_notes:
            case R.id.cl_note:
                if (!refusedWhilePlaying()) {
                    showNotePicker();
                }
                break;
            case R.id.cl_effect:
            case R.id.tv_sound_tip:
                ((MainActivity) requireActivity()).showEffectDialog(1);
                break;
            case R.id.tv_light_tip:
                // Without the camera permission it is asked for first; the answer comes back to
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The return leaves the torch flag as it is; onRequestPermissionsResult
                    // toggles it once permission is granted.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                    return;
                }
                toggleFlash();
                break;
            case R.id.tv_shook_tip:
                PrefsHelper.putBoolean("shock", !PrefsHelper.getBoolean("shock", false));
                showTips();
                break;
            case R.id.tv_times:
            case R.id.iv_get_times:
                ((MainActivity) requireActivity()).showUnlockDialog(false, true);
                break;
            case R.id.cl_click_pause:
                // The overlay only appears for non-pro users while playing (see showPlaying);
                // tapping it just shows the hint.
                if (!AppUtils.isProUser() && playing) {
                    ((MainActivity) requireActivity()).showPlayingHint(0);
                }
                break;
            case R.id.iv_profession_change:
                PrefsHelper.putBoolean("isLandscape", !PrefsHelper.getBoolean("isLandscape", false));
                showOrientation();
                break;
        }
    }

    /**
     * Shows the playing hint and returns true when the metronome is running and changes during
     * playback are not allowed, so callers drop the action.
     */
    public boolean refusedWhilePlaying() {
        if (playing && !AppUtils.canChangeWhilePlaying()) {
            ((MainActivity) requireActivity()).showPlayingHint(0);
            return true;
        }
        return false;
    }

    public void showTempo(int bpm) {
        this.bpm = bpm;
        tv_profession_bpm.setText(bpm + "");
        tv_horizontal_bpm.setText(bpm + "");
        tv_profession_prestissimo.setText(tempoNames.getTempoName(bpm));
        // Maps 30..250 bpm onto 0..100 percent; 140 bpm gives (140 - 30) * 100 / 220 = 50.
        processview.setProgress((bpm - 30) * 100 / 220.0f);
    }

    /**
     * Four taps give the tempo from their mean spacing, clamped to 30..250; a pause of 2.5 s starts
     * the count over.
     */
    public void tapTempo() {
        // Restarting the timer on each tap makes the reset fire only after a 2.5 s pause.
        tickHandler.removeCallbacks(tapResetRunnable);
        tickHandler.postDelayed(tapResetRunnable, 2500);
        // Shifts the window one slot left, dropping the oldest tap so the newest can go in slot 3.
        System.arraycopy(tapTimes, 1, tapTimes, 0, 3);
        tapTimes[3] = SystemClock.uptimeMillis();
        // The tap hint stays up until four taps have been collected.
        toggleTapTips(tapTimes[0] == 0);
        if (tapTimes[0] != 0) {
            // Four taps span three gaps: taps at 0, 500, 1000 and 1500 ms give a mean of 1500 / 3
            // = 500 ms, which is converted to bpm and clamped.
            int tapBpm = Math.max(30, Math.min(250, MetronomeService.bpmFromInterval((tapTimes[3] - tapTimes[0]) / 3)));
            PrefsHelper.putInt("professionDegree", tapBpm);
            showTempo(tapBpm);
            rotationview.setCurDegree((tapBpm - 30) * 9);
        }
    }

    /**
     * Returns early when the views are unbound, so a late call does nothing.
     */
    public void toggleTapTips(boolean isTap) {
        if (tv_tap_tips == null) {
            return;
        }
        tv_profession_prestissimo.setVisibility(isTap ? View.INVISIBLE : View.VISIBLE);
        tv_bpm_n.setVisibility(isTap ? View.INVISIBLE : View.VISIBLE);
        tv_tap_tips.setVisibility(isTap ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the beat count and one tone view per beat; a beat without its HistoryInfo row gets one,
     * the bar's first beat with the accent (tone 1), the others with the normal sound (tone 2).
     */
    public void showBeats() {
        // Defaults to 4 beats; selectBeat stores position + 1 here.
        beats = PrefsHelper.getInt("professionBeats", 4);
        tv_profession_beats.setText(beats + "");
        tv_beats_top.setText(beats + "");
        // Reloads every saved row each time, so tones chosen earlier persist across changes of
        // beat count.
        historyList = DataSupport.findAll(HistoryInfo.class);
        // Adds and saves rows only for indices that are missing: with 3 rows and 5 beats, rows "3"
        // and "4" are created with tone 2, and row 0 gets tone 1 only when the table is empty.
        for (int i = historyList.size(); i < beats; i++) {
            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setNum("" + i);
            historyInfo.setTone(i == 0 ? 1 : 2);
            historyInfo.save();
            historyList.add(historyInfo);
        }
        // The beat views are rebuilt from scratch, one per beat, so the child count always equals
        // beats.
        ll_profession_beat.removeAllViews();
        for (int i = 0; i < beats; i++) {
            View item = getLayoutInflater().inflate(R.layout.zy_item_beat, ll_profession_beat, false);
            ImageView toneView = item.findViewById(R.id.iv_beat_tone);
            TextView numView = item.findViewById(R.id.tv_beat_num);
            numView.setText((i + 1) + "");
            // The row, its tone icon and its number each get a listener that knows beat i and its
            // tone view.
            item.setOnClickListener(new ToneButtonClickListener(this, i, toneView));
            toneView.setOnClickListener(new ToneImageClickListener(this, i, toneView));
            numView.setOnClickListener(new ToneSwitchClickListener(this, i, toneView));
            ll_profession_beat.addView(item);
        }
        showTones();
    }

    /**
     * Draws each beat's tone and marks the beat being played.
     */
    public void showTones() {
        if (ll_profession_beat == null) {
            return;
        }
        for (int i = 0; i < ll_profession_beat.getChildCount(); i++) {
            View item = ll_profession_beat.getChildAt(i);
            // Each child has a row, because showBeats creates rows for every index below beats;
            // the playing beat gets the marked background.
            updateToneView(this, beats - 1, historyList.get(i).getTone(), item.findViewById(R.id.iv_beat_tone));
            item.setBackgroundResource(playing && i == beatIndex ? R.drawable.bg_white_6_2 : R.drawable.bg_white_none);
        }
    }

    public void selectBeat(int position) {
        PrefsHelper.putInt("professionBeats", position + 1);
        showBeats();
    }

    /**
     * The stored position sets how many clicks each beat splits into (position + 1) in
     * tickRunnable.
     */
    public void selectNote(int position) {
        PrefsHelper.putInt("professionNote", position);
        showNote();
    }

    /**
     * Only the "1/n" labels and the icon follow noteNum; tickRunnable times clicks from
     * "professionNote" alone.
     */
    public void selectNoteNum(int noteNum) {
        PrefsHelper.putInt("noteNum", noteNum);
        noteAdapter.setNoteNum(noteNum);
        showNote();
    }

    public void showNote() {
        // Defaults to a quarter note, shown as "1/4".
        int noteNum = PrefsHelper.getInt("noteNum", 4);
        tv_note.setText("1/" + noteNum);
        tv_note_top.setText("1/" + noteNum);
        noteAdapter.setNoteIcon(noteNum, iv_note_top, PrefsHelper.getInt("professionNote", 0));
    }

    public void showBeatPicker() {
        // A bottom sheet that closes on an outside touch, with the beat list scrolling
        // horizontally.
        AnyLayer.with(requireActivity())
                .contentView(R.layout.zy_select_beat)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.black_33))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        BeatAdapter beatAdapter = new BeatAdapter(requireActivity());
                        // Opens with the current beat count selected, beats - 1 being its 0-based
                        // position.
                        beatAdapter.selectedPosition = beats - 1;
                        beatAdapter.select(beats - 1);
                        RecyclerView beatList = layer.getView(R.id.rv_beats);
                        beatList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                        beatList.setAdapter(beatAdapter);
                    }
                })
                .show();
    }

    public void showNotePicker() {
        AnyLayer.with(requireActivity())
                .contentView(R.layout.zy_select_note)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.black_33))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        GridView noteGrid = layer.getView(R.id.gv_notes);
                        // Reuses the fragment's adapter, so the grid shows the state that
                        // selectNoteNum and showNote keep up to date.
                        noteGrid.setAdapter(noteAdapter);
                    }
                })
                .onClick(R.id.tv_note_num_1, (layer, v) -> selectNoteNum(1))
                .onClick(R.id.tv_note_num_2, (layer, v) -> selectNoteNum(2))
                .onClick(R.id.tv_note_num_4, (layer, v) -> selectNoteNum(4))
                .onClick(R.id.tv_note_num_8, (layer, v) -> selectNoteNum(8))
                .show();
    }

    public void showTips() {
        // Each tip shows the first colour when its flag is on and the second when it is off.
        tv_light_tip.setTextColor(PrefsHelper.getBoolean("professionFlash", false) ? 0xffC19A5E : 0xff9f9f9f);
        tv_shook_tip.setTextColor(PrefsHelper.getBoolean("shock", false) ? 0xffC19A5E : 0xff9f9f9f);
    }

    public void toggleFlash() {
        // Checks through MainActivity once more; when the permission is still needed, it only
        // shows a toast and leaves "professionFlash" unchanged.
        if (((MainActivity) requireActivity()).needsCameraPermission()) {
            Toast.makeText(requireActivity(), "需要相机权限才能开启闪光灯", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefsHelper.putBoolean("professionFlash", !PrefsHelper.getBoolean("professionFlash", false));
        showTips();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant runs toggleFlash, which flips the flag; a refusal only shows the same toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toggleFlash();
        } else {
            Toast.makeText(requireActivity(), "需要相机权限才能开启闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Free plays follow GdFragment.canPlay: where plays are limited and the user is not pro, each
     * start uses one of "firstPlayCount" (10 after "getAd").
     */
    public int getPlayLimit() {
        // After "getAd" the limit is 10; otherwise it comes from the remote "firstPlayCount"
        // (default "0"), and a non-numeric value makes parseInt throw NumberFormatException.
        return PrefsHelper.getBoolean("getAd", false) ? 10 : Integer.parseInt(BFYConfig.getOtherParamsForKey("firstPlayCount", "0"));
    }

    public boolean canPlay() {
        if (!AppUtils.isPlayLimited() || PrefsHelper.getBoolean("isPro", false)) {
            return true;
        }
        // With a limit of 3, counts 0, 1 and 2 are allowed and raised to 3, after which every
        // start is refused.
        if (PrefsHelper.getInt("playCount", 0) == getPlayLimit()) {
            return false;
        }
        PrefsHelper.putInt("playCount", PrefsHelper.getInt("playCount", 0) + 1);
        ((MainActivity) requireActivity()).onPlayCounted(false);
        return true;
    }

    public void showTimes() {
        int visibility = AppUtils.isPlayLimited() && !PrefsHelper.getBoolean("isPro", false) ? View.VISIBLE : View.GONE;
        tv_times.setVisibility(visibility);
        iv_get_times.setVisibility(visibility);
        // Shows the limit minus the plays used; a limit of 3 with one play used shows 2.
        tv_times.setText("剩余" + (getPlayLimit() - PrefsHelper.getInt("playCount", 0)) + "次");
    }

    public void togglePlay() {
        if (playing) {
            stopPlayback();
        } else if (canPlay()) {
            // One metronome at a time: starting this page stops the classic one.
            ((MainActivity) requireActivity()).gdFragment.stopPlayback();
            playing = true;
            beatIndex = 0;
            subTick = 0;
            // Scheduling from now makes the first click sound immediately, with the later ticks
            // measured from it.
            nextTick = SystemClock.uptimeMillis();
            tickHandler.post(tickRunnable);
            showPlaying();
            // Refreshes the remaining count, since canPlay may have just used a play.
            showTimes();
        } else {
            ((MainActivity) requireActivity()).showUnlockDialog(true, true);
        }
    }

    public void stopPlayback() {
        // beatIndex is kept, but with playing false showTones drops the beat highlight.
        playing = false;
        tickHandler.removeCallbacks(tickRunnable);
        showPlaying();
    }

    public void showPlaying() {
        if (iv_profession_play == null) {
            return;
        }
        iv_profession_play.setImageResource(playing ? R.mipmap.icon_home_pause : R.mipmap.icon_home_play);
        // The pause overlay appears only for non-pro users while playing.
        cl_click_pause.setVisibility(playing && !AppUtils.isProUser() ? View.VISIBLE : View.INVISIBLE);
        showTones();
    }

    /**
     * Accented beats vibrate with "shock" and pulse the torch with "professionFlash", as on the
     * classic page.
     */
    public void onAccent() {
        if (PrefsHelper.getBoolean("shock", false)) {
            // Vibrates for 400 ms on every accented beat while "shock" is on.
            VibrateUtils.vibrate(400L);
        }
        // getActivity can be null once the fragment is detached; without the check the cast would
        // get null and the flash thread would fail.
        if (PrefsHelper.getBoolean("professionFlash", false) && getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            // The 40 ms torch pulse runs on its own thread so the sleep does not hold the main
            // looper that times the ticks.
            new Thread(() -> {
                activity.turnOnFlash();
                SystemClock.sleep(40);
                activity.turnOffFlash();
            }).start();
        }
    }

    public void showOrientation() {
        boolean landscape = PrefsHelper.getBoolean("isLandscape", false);
        // Applies the saved orientation to the whole activity and swaps the landscape and portrait
        // headers to match.
        requireActivity().setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ll_horizontal_top.setVisibility(landscape ? View.VISIBLE : View.GONE);
        ll_profession_top.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    /**
     * Re-reads "professionMusic" after a new sound is saved.
     */
    public void reset() {
        // "professionMusic" must be 0..10, an index into sounds.
        int[] pair = sounds[PrefsHelper.getInt("professionMusic", 0)];
        soundPool.unload(normalSound);
        soundPool.unload(stressSound);
        // SoundPool loads in the background, so a tick that comes before loading finishes plays
        // nothing.
        normalSound = soundPool.load(requireContext(), pair[0], 1);
        stressSound = soundPool.load(requireContext(), pair[1], 1);
    }

    // The page stays silent while a reward video plays, through the same flag as the classic page.
    public void onRewardVideoShown() {
        PrefsHelper.putBoolean("cancelSound", true);
    }

    public void onRewardVideoClosed() {
        PrefsHelper.putBoolean("cancelSound", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because the views may be unbound; when they are present it refreshes the
        // remaining plays, for example after the user returns from an unlock.
        if (tv_times != null) {
            showTimes();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the listener and the tap timer before super unbinds the views; tickRunnable is
        // left running, so playback carries on until onDestroy.
        historyListener = null;
        tickHandler.removeCallbacks(tapResetRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the ticks before releasing the pool, so no run plays on a released SoundPool.
        stopPlayback();
        soundPool.release();
        super.onDestroy();
    }
}

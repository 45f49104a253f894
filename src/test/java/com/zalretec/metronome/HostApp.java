package com.zalretec.metronome;

import android.content.ComponentName;

import com.zalretec.metronome.application.App;
import com.zalretec.metronome.service.MetronomeService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric (robolectric.properties names it): frames are drawn as the clock moves, as on a
 * display (an animation running without end then cannot keep a wait from ending); media sources get a length, as a device's
 * decoder would give them, and bindService hands out a real MetronomeService, as the system would.
 */
public class HostApp extends App {
    @Override
    public void onCreate() {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        super.onCreate();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MetronomeService.class),
                Robolectric.buildService(MetronomeService.class).create().get().onBind(null));
    }
}

package com.zalretec.metronome.application;

import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.Utils;
import com.zalretec.metronome.R;

import org.litepal.LitePal;

import app.util.AppUtils;
import app.util.PrefsHelper;

import java.io.IOException;

public class App extends Application {
    /**
     * Button sound, prepared once here and restarted by the settings page's clicks.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * True once the remote configuration has been fetched and names a newer version than this
     * one; the about and main screens then show iv_new_update.
     */
    public static boolean updateAvailable;

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsHelper.init(this);
        LitePal.initialize(this);
        BFYConfig.init(this);
        Utils.init(this);

        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.button);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppUtils.checkUpdate(isSuccess -> {
            if (isSuccess) {
                BFYMethod.getUpdateType(false, true, updateType -> updateAvailable = updateType != ShowUpdateTypeNone);
            }
        });
    }
}

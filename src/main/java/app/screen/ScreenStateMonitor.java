/*
 * Watches screen and unlock broadcasts and forwards them to a single ScreenStateListener. start
 * stores the listener, then registers the one receiver built in the constructor for the screen-on,
 * screen-off, user-present and close-system-dialogs actions, and reports the current screen state
 * at once through PowerManager. stop unregisters that same receiver object, so calls should pair
 * as start followed by stop.
 */
package app.screen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenStateMonitor {
    public Context context;
    /**
     * Set by start before the receiver is registered, so the listener is in place by the time
     * broadcasts arrive.
     */
    public ScreenStateListener listener;
    public ScreenStateReceiver receiver;

    public interface ScreenStateListener {
        void onScreenOn();
        void onScreenOff();
        void onUserPresent();
        void onHomeKey();
    }

    public class ScreenStateReceiver extends BroadcastReceiver {
        /**
         * Action of the latest broadcast, kept after onReceive returns; null until the first
         * broadcast.
         */
        public String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();

            // 监听亮屏状态（注意：亮屏 ≠ 用户已解锁）
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                listener.onScreenOn();
            }
            // 监听息屏状态（包含主动锁屏和超时锁屏）
            else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();
            }
            // 监听用户真正解锁（锁屏密码/图案验证通过）
            else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
                listener.onUserPresent();
            }
            else if(lastAction.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                // The close-system-dialogs broadcast carries a reason extra. homekey means the
                // Home key was pressed and triggers onHomeKey, while recentapps is ignored.
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (listener != null) {
                        if (reason.equals("homekey")) {
                            listener.onHomeKey();
                        } else if (reason.equals("recentapps")) {
                            // recent-apps key: nothing to do
                        }
                    }
                }
            }
        }
    }

    public ScreenStateMonitor(Context context) {
        this.context = context;
        receiver = new ScreenStateReceiver();
    }

    public void start(ScreenStateListener listener) {
        this.listener = listener;
        registerReceiver();
        // Reporting right after registering gives the listener the current state, because screen
        // broadcasts arrive only on later changes.
        notifyScreenState();
    }

    /**
     * Context throws IllegalArgumentException when asked to unregister a receiver that is not
     * registered, so call this once for each start.
     */
    public void stop() {
        unregisterReceiver();
    }

    @SuppressLint("NewApi")
    public final void notifyScreenState() {
        if (context == null) return;

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // The result chooses between onScreenOn and onScreenOff, and either call is skipped when
        // no listener is set.
        boolean isScreenOn = pm.isScreenOn();

        if (isScreenOn) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }


    public final void registerReceiver() {
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(receiver, filter);
        }
    }

    public final void unregisterReceiver() {
        if (context != null) {
            context.unregisterReceiver(receiver);
        }
    }
}

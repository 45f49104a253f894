/*
 * Listens for phone call state and converts the platform states into the codes given on
 * onCallStateChanged. It remembers the previous state to tell an answered incoming call from other
 * off-hook cases. Callers set a callback and then call startListening. States are still tracked
 * while no callback is set.
 */
package app.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateMonitor extends PhoneStateListener {
    public boolean listening = false;
    /**
     * Starts idle, so an off-hook with no ring before it reports 2.
     */
    public int lastState = TelephonyManager.CALL_STATE_IDLE;
    public TelephonyManager telephonyManager = null;
    public CallStateCallback callback = null;

    public CallStateMonitor(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setCallback(CallStateCallback callback) {
        this.callback = callback;
    }

    public boolean startListening() {
        // A second call while already listening returns false and registers nothing.
        if (listening) {
            return false;
        }

        listening = true;
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);

        return true;
    }

    // Reported states: 0 idle, 3 ringing, 1 answered after ringing, 2 off-hook otherwise
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                if (callback != null) {
                    callback.onStateChanged(3, incomingNumber);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (callback != null) {
                    // Example: ringing then off-hook reports 1, while idle then off-hook reports
                    // 2.
                    callback.onStateChanged(lastState != TelephonyManager.CALL_STATE_RINGING ? 2 : 1,
                            incomingNumber);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (callback != null) {
                    callback.onStateChanged(0, incomingNumber);
                }
                break;
            default:
                // Unrecognised states return before lastState is updated, so the previous state is
                // kept.
                return;
        }

        lastState = state;
    }

    public interface CallStateCallback {
        public void onStateChanged(int state, String incomingNumber);
    }
}

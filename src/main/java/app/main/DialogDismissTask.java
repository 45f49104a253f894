/*
 * Runnable that closes the main activity's loading dialog if one exists and is showing, then opens
 * the activity's notify dialog with true when rbt_main_cycle is set.
 */
package app.main;

import com.zalretec.metronome.MainActivity;

public class DialogDismissTask implements Runnable {
    public final MainActivity activity;

    public DialogDismissTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MainActivity.getLoadingDialog(activity) != null && MainActivity.getLoadingDialog(activity).isShow()) {
            MainActivity.getLoadingDialog(activity).dismiss();
        }
        if (activity.rbt_main_cycle != null) {

            MainActivity.showNotifyDialog(activity, true);
        }
    }
}

/*
 * Responds to a tone switch in a history row by first playing the fragment's click sound. Users
 * who are not pro, on a fragment whose needsPro is true, are routed to pro page 1. When
 * isLandscape is stored, that flag is cleared and portrait requested before the page opens. For
 * other users the history is read from the database into the fragment, and the tone view is
 * refreshed with the current tone. The row's tone then advances cyclically within 1 to 4 and is
 * persisted, and any history listener is notified.
 */
package app.ui.toneclick;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zalretec.metronome.MainActivity;
import com.zalretec.metronome.bean.HistoryInfo;
import com.zalretec.metronome.fragment.ZyFragment;

import app.util.AppUtils;
import app.util.PrefsHelper;

import org.litepal.crud.DataSupport;

public class ToneSwitchClickListener implements View.OnClickListener {
    public final ZyFragment fragment;
    /**
     * Used as the list index and, as a string, as the num key matched when saving, so the two must
     * agree.
     */
    public final int position;
    public final ImageView imageView;

    public ToneSwitchClickListener(ZyFragment fragment,
                                   int position,
                                   ImageView imageView) {
        this.fragment = fragment;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        ZyFragment.getClickPlayer(fragment).start();

        if (!AppUtils.isProUser()&&fragment.needsPro()){
            if (!PrefsHelper.getBoolean("isLandscape", false)){
                ((MainActivity) fragment.requireContext()).showProPage(1);
            }else{
                //横屏
                PrefsHelper.putBoolean("isLandscape", false);
                fragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Shown after 500 ms so it follows the orientation request; a detached fragment
                // makes requireContext throw and the runnable returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            fragment.requireContext();
                        }catch (Exception e){
                            return;
                        }
                        ((MainActivity) fragment.requireContext()).showProPage(1);
                    }
                },500);
            }
        }else{
            // Reloaded on every click, so the index reads the current stored rows rather than an
            // older copy.
            ZyFragment.setHistoryList(fragment, DataSupport.findAll(HistoryInfo.class));
            Log.e("1909","222: "+position);
            ZyFragment.updateToneView(fragment, ZyFragment.getHistoryList(fragment).size()-1,ZyFragment.getHistoryList(fragment).get(position).getTone(), imageView);
            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setNum(""+position);
            // Example: tone 4 wraps to 1, while tone 1 steps to 2.
            if (ZyFragment.getHistoryList(fragment).get(position).getTone() == 4){
                historyInfo.setTone( 1);
            }else{
                historyInfo.setTone( ZyFragment.getHistoryList(fragment).get(position).getTone()+1);
            }
            historyInfo.updateAll("num=?",""+position);

            if(ZyFragment.hasHistoryListener(fragment)) {
                // A second findAll is made so the listener sees the tone just saved.
                ZyFragment.getHistoryListener(fragment).onHistoryChanged(DataSupport.findAll(HistoryInfo.class));
            }
        }
    }
}

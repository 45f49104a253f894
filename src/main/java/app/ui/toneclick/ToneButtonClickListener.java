/*
 * Handles a click on one history row's tone control, playing the fragment's click sound on every
 * click. A non-pro user on a fragment that needs pro is sent to pro page 1, switching back to
 * portrait first when the stored isLandscape flag is set. Anyone else gets the history reloaded
 * from the database and the tone view refreshed. That row's stored tone is then advanced through 1
 * to 4, and any history listener is handed the list as re-read after the save.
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

public class ToneButtonClickListener implements View.OnClickListener {
    public final ZyFragment fragment;
    /**
     * Serves both as an index into the history list and as the num value of the rows to update, so
     * list order must line up with num.
     */
    public final int position;
    public final ImageView imageView;

    public ToneButtonClickListener(ZyFragment fragment, int position, ImageView imageView) {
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
                // The 500 ms delay puts the pro page after the portrait request. requireContext
                // throws once the fragment is detached, and the catch then drops the page.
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
            ZyFragment.setHistoryList(fragment, DataSupport.findAll(HistoryInfo.class));
            Log.e("1909","111: "+position);
            // The tone passed here is the stored value read before this click advances it.
            ZyFragment.updateToneView(fragment, ZyFragment.getHistoryList(fragment).size()-1,ZyFragment.getHistoryList(fragment).get(position).getTone(), imageView);
            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setNum(""+position);
            // Tone wraps at 4: a stored 2 becomes 3, and a stored 4 becomes 1.
            if (ZyFragment.getHistoryList(fragment).get(position).getTone() == 4){
                historyInfo.setTone( 1);
            }else{
                historyInfo.setTone( ZyFragment.getHistoryList(fragment).get(position).getTone()+1);
            }
            historyInfo.updateAll("num=?",""+position);

            if(ZyFragment.hasHistoryListener(fragment)) {
                ZyFragment.getHistoryListener(fragment).onHistoryChanged(DataSupport.findAll(HistoryInfo.class));
            }
        }
    }
}

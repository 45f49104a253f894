/*
 * Click handler for a history row's tone image. It plays the click sound, then gates on pro
 * status. A non-pro user on a pro-only fragment reaches pro page 1, after a forced return to
 * portrait if isLandscape was stored. Otherwise the fragment's history list is replaced with a
 * fresh database read and the image refreshed. The row keyed by position then has its tone stepped
 * 1→2→3→4→1 and saved, and a registered history listener receives the updated rows.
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

public class ToneImageClickListener implements View.OnClickListener {
    public final ZyFragment fragment;
    /**
     * Index into the reloaded history list and also the num key written back, so the row at this
     * index must carry num equal to it.
     */
    public final int position;
    public final ImageView imageView;

    public ToneImageClickListener(ZyFragment fragment, int position, ImageView imageView) {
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
                // Runs on the looper of the clicking thread half a second later; if the fragment
                // has lost its context by then, no page is shown.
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
            Log.e("1909","imageViewIndex: "+position);
            ZyFragment.updateToneView(fragment, ZyFragment.getHistoryList(fragment).size()-1, ZyFragment.getHistoryList(fragment).get(position).getTone(), imageView);

            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setNum(""+position);
            // At 4 the tone restarts at 1, otherwise it grows by one, e.g. 3 becomes 4.
            if (ZyFragment.getHistoryList(fragment).get(position).getTone() == 4){
                historyInfo.setTone( 1);
            }else{
                historyInfo.setTone( ZyFragment.getHistoryList(fragment).get(position).getTone()+1);
            }
            // Only the tone set on this fresh object is written, to every stored row whose num
            // matches position.
            historyInfo.updateAll("num=?",""+position);

            if(ZyFragment.hasHistoryListener(fragment)) {
                ZyFragment.getHistoryListener(fragment).onHistoryChanged(DataSupport.findAll(HistoryInfo.class));
            }
        }
    }
}

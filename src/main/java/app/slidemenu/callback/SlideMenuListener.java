/*
 * Callback told when a slide menu layout changes state, with a re-layout flag.
 */
package app.slidemenu.callback;

import com.zalretec.metronome.slidemenu.SlideMenuLayout;

public interface SlideMenuListener {
    void onSlideStateChanged(SlideMenuLayout current, boolean state, boolean reLayout);
}

package com.zalretec.metronome.base;

/**
 * Presenter of a PwdBaseActivity; detachView is called when the activity is destroyed.
 */
public interface BasePresenter {
    void detachView();
}

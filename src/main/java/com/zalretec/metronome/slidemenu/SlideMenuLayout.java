package com.zalretec.metronome.slidemenu;

/**
 * The slide menu whose state SlideMenuListener reports; the app has no slide menu of its own, so
 * the type holds nothing.
 */
public class SlideMenuLayout {
}

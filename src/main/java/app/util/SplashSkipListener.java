package app.util;

/**
 * Single callback that SplashAdHelper forwards when the library calls skipNextPager.
 */
public interface SplashSkipListener {
    void skipNextPager();
}

/* Stand-in for a particle system effect library (known to the app only by this obfuscated name):
 * the settings and the one-shot burst are taken and nothing is drawn. */
package g.n.a;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

public class d_2 {

    public d_2(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        // Nothing is drawn, so nothing is kept.
    }

    public d_2 c(float minSpeed, float maxSpeed) {
        return this;
    }

    public d_2 b(float minScale, float maxScale) {
        return this;
    }

    public d_2 a(float acceleration, int angle) {
        return this;
    }

    public d_2 a(float minRotation, float maxRotation) {
        return this;
    }

    public d_2 a(long fadeOutMillis, Interpolator interpolator) {
        return this;
    }

    public void b(View emitter, int particles) {
        // The burst would be drawn from the emitter view; the stand-in draws nothing.
    }
}

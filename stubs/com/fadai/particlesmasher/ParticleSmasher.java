/* Stand-in for the ParticleSmasher effect library: no particles are drawn. d(view) gives the smash
 * animator of a view (g.g.a.a), whose start hides the view; c(view) shows a smashed view again. */
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

import g.g.a.a;

public class ParticleSmasher {

    public ParticleSmasher(Activity activity) {
        // The real effect draws over the activity; this stand-in draws nothing.
    }

    public a d(View view) {
        return new a(view);
    }

    public void c(View view) {
        view.setVisibility(View.VISIBLE);
    }
}

/* Stand-in for the ParticleSmasher library's smash animator (known to the app only by this
 * obfuscated name): the style and spread settings shape particles that are not drawn here;
 * d() starts the smash, which leaves the view hidden. */
package g.g.a;

import android.view.View;

public class a {
    private final View view;

    public a(View view) {
        this.view = view;
    }

    public a a(int style) {
        return this;
    }

    public a a(float horizontalMultiple) {
        return this;
    }

    public a b(float verticalMultiple) {
        return this;
    }

    public void d() {
        view.setVisibility(View.INVISIBLE);
    }
}

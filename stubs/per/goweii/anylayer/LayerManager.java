/* Stand-in for the AnyLayer dialog library's LayerManager: the callback interfaces a layer takes
 * (data binder, content animation, click and dismiss listeners). */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {

    /** Runs once the layer's content view is inflated, before it is shown. */
    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    /** Animators for the content view when the layer shows and when it is dismissed. */
    public interface IAnim {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }

    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer layer);

        void onDismissed(AnyLayer layer);
    }
}

/* Stand-in for the AnyLayer dialog library's AnimHelper: ready-made animators for a layer's
 * content view. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimHelper {

    /** Slides the view up from below its parent's bottom edge to its place. */
    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", distanceToBottom(target), 0f);
    }

    /** Slides the view down from its place until it is below its parent's bottom edge. */
    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), distanceToBottom(target));
    }

    private static float distanceToBottom(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null && parent.getHeight() > 0) {
            return parent.getHeight() - target.getTop();
        }
        return target.getHeight();
    }
}

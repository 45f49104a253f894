/* Stand-in for the AnyLayer dialog library: a layer inflates its content view into a full-screen
 * FrameLayout laid over the activity's content (android.R.id.content), so it belongs to the
 * activity's view tree; it binds data and clicks, closes on a tap outside or Back when allowed,
 * and removes itself on dismiss. Only the calls the app makes are here. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {
    private final ComponentActivity activity;
    private int layoutId;
    private int backgroundColor;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private final SparseArray<LayerManager.OnLayerClickListener> clickListeners = new SparseArray<>();
    private final List<LayerManager.OnLayerDismissListener> dismissListeners = new ArrayList<>();

    private FrameLayout container;
    private View content;
    private Animator inAnimator;
    private OnBackPressedCallback backCallback;
    private boolean showing;

    private AnyLayer(ComponentActivity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer((ComponentActivity) context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        return onClick(viewId, (layer, v) -> layer.dismiss());
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    /** A view of the content, typed as the caller assigns it; null before the layer is shown. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return content == null ? null : (V) content.findViewById(viewId);
    }

    public boolean isShow() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        // The layer is modal: the background takes every touch that misses the content.
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        content.setClickable(true);
        container.addView(content);
        for (int i = 0; i < clickListeners.size(); i++) {
            View view = content.findViewById(clickListeners.keyAt(i));
            LayerManager.OnLayerClickListener listener = clickListeners.valueAt(i);
            view.setOnClickListener(v -> listener.onClick(this, v));
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (cancelableOnClickKeyBack) {
                    dismiss();
                }
            }
        };
        activity.getOnBackPressedDispatcher().addCallback(backCallback);
        if (contentAnim != null) {
            // The in-animation needs the laid-out size of the content.
            content.post(() -> {
                if (showing) {
                    inAnimator = contentAnim.inAnim(content);
                    inAnimator.start();
                }
            });
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        backCallback.remove();
        for (LayerManager.OnLayerDismissListener listener : dismissListeners) {
            listener.onDismissing(this);
        }
        if (inAnimator != null) {
            inAnimator.cancel();
        }
        FrameLayout shown = container;
        if (contentAnim == null) {
            remove(shown);
            return;
        }
        Animator outAnimator = contentAnim.outAnim(content);
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove(shown);
            }
        });
        outAnimator.start();
    }

    private void remove(FrameLayout shown) {
        ((ViewGroup) shown.getParent()).removeView(shown);
        for (LayerManager.OnLayerDismissListener listener : dismissListeners) {
            listener.onDismissed(this);
        }
    }
}

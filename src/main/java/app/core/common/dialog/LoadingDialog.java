/*
 * Builds a plain Dialog whose content, set once in the constructor, is a vertical centred layout
 * with a ProgressBar spinner above a TextView holding the given message; callers only need to show
 * and dismiss it.
 */
package app.core.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message, shown while an ad or other request is loading.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(60, 40, 60, 40);
        layout.addView(new ProgressBar(context));
        TextView tv_message = new TextView(context);
        tv_message.setText(message);
        layout.addView(tv_message);
        setContentView(layout);
    }
}

/* Stand-in for the utility library's vibration helper (known to the app only by this obfuscated
 * name): a(ms) really vibrates through the system Vibrator. init(Context) gives it the application
 * Context, which the library's ToastUtils stand-in uses as well. */
package g.c.a.a;

import android.content.Context;
import android.os.Vibrator;

public class v {
    public static Context context;

    public static void init(Context context) {
        v.context = context.getApplicationContext();
    }

    public static void a(long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}

/* Stand-in for the event bus (known to the app only by this obfuscated name): d() gives the bus,
 * a(event) posts the event on greenrobot's EventBus. */
package m.a.a;

import org.greenrobot.eventbus.EventBus;

public class c_2 {
    private static final c_2 bus = new c_2();

    public static c_2 d() {
        return bus;
    }

    public void a(Object event) {
        EventBus.getDefault().post(event);
    }
}

/*
 * The host's part of starting and binding services: on a phone the system creates each service that
 * the app starts, and the app's service that answers an action, handing its binder to bindService;
 * under Robolectric, which only records them, the host does it.
 */
package host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class Services {

    /**
     * Creates each service that the application has started. MApplication starts some from a
     * thread of its own, so this takes them until none has come for a second.
     */
    @SuppressWarnings("unchecked")
    public static void createStarted(Application app) throws Exception {
        for (long quiet = System.currentTimeMillis() + 1000; System.currentTimeMillis() < quiet; ) {
            Intent started = Shadows.shadowOf(app).getNextStartedService();
            if (started == null) {
                Thread.sleep(50);
                continue;
            }
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            Robolectric.buildService(cls, started).create();
            quiet = System.currentTimeMillis() + 1000;
        }
    }

    /** Creates the service registered for action and makes bindService hand over its binder. */
    @SuppressWarnings("unchecked")
    public static Service bind(Application app, String action) throws ClassNotFoundException {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
        Service service = Robolectric.buildService(cls, intent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, cls), service.onBind(intent));
        return service;
    }
}

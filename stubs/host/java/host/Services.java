/*
 * The host's part of binding a service: on a phone the system starts the app's service that answers
 * an action and hands its binder to bindService; under Robolectric the host does it, with the
 * service the manifest registers for the action.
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

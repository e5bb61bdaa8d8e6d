// Stand-in for the analytics SDK's entry point (s0.B_2): M(application) starts the SDK for the app.
package s0;

import android.app.Application;

public final class B_2 {
    private static Application application;

    private B_2() {
    }

    public static void M(Application app) {
        application = app;
    }

    public static boolean isStarted() {
        return application != null;
    }
}

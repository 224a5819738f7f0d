/* Stand-in for a TedPermission-like runtime-permission helper: a() calls the listener's b() at once if
   every permission is granted; otherwise it asks through Activity.requestPermissions and, when the
   activity next resumes (the user has answered), checks again and calls b() or a(still denied).
   Nested b_2 is its builder (a = permissions, b = listener). */
package c.t.a;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class a_2 {

    private final b_2 builder;

    public a_2(b_2 builder, Object unused) {
        this.builder = builder;
    }

    // check(): request what is missing and report the outcome.
    public void a() {
        Activity activity = builder.activity;
        ArrayList<String> denied = denied();
        if (denied.isEmpty()) {
            builder.b.b();
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                ArrayList<String> still = denied();
                if (still.isEmpty()) {
                    builder.b.b();
                } else {
                    builder.b.a(still);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        activity.requestPermissions(denied.toArray(new String[0]), 10);
    }

    private ArrayList<String> denied() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : builder.a) {
            if (builder.activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Builder: a = permissions to ask for, b = listener told the outcome. */
    public static class b_2 {
        public ArrayList<String> a = new ArrayList<>();
        public c.t.a.b_2 b;
        final Activity activity;

        public b_2(Activity activity) {
            this.activity = activity;
        }
    }
}

/* Stand-in for com.google.android.exoplayer2.util.Util (ExoPlayer 2) under its obfuscated name
   c.l.b.a.t0.a0: only getUserAgent (o). */
package c.l.b.a.t0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class a0 {

    // getUserAgent(context, applicationName): "name/appVersion (Linux;Android x) ExoPlayerLib/v"
    public static String o(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib/2.9.6";
    }
}

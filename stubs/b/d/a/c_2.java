/* Stand-in for androidx.browser.customtabs.CustomTabsIntent (AndroidX Browser): a(Context, Uri) = launchUrl,
   which opens the URL with the held ACTION_VIEW intent (a browser shows it; no tab session here). */
package b.d.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class c_2 {

    private final Intent intent;
    private final Bundle startAnimationBundle;

    public c_2(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }

    public void a(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent, startAnimationBundle);
    }
}

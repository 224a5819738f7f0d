/* Stand-in for androidx.appcompat.app.AppCompatDelegate under its obfuscated package b.b.c. */
package b.b.c;

import android.content.Context;

public class AppCompatDelegate extends androidx.appcompat.app.AppCompatDelegate {

    public AppCompatDelegate(Context context) {
        super(context);
    }
}

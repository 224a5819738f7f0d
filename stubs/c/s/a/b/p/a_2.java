/* Stand-in for com.nostra13.universalimageloader.core.download.BaseImageDownloader (UIL 1.9.5):
   the real downloader. */
package c.s.a.b.p;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class a_2 extends BaseImageDownloader {
    public a_2(Context context) {
        super(context);
    }
}

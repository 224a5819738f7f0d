/*
 * Application subclass that stores itself in the static instance field during onCreate, and
 * getInstance and the static screen helpers read that field, so they only work after onCreate has
 * run. onCreate sets up ads, a PlayerController, an image-loading configuration, analytics and a
 * first-run preference flag. The image configuration comes from a builder whose unset parts get
 * defaults, and it is installed into a shared loader at most once. The static helpers turn the
 * screen_size string resource and the current orientation into a size code and a grid column
 * count, and formatDuration turns milliseconds into clock text.
 */
package com.solvera.video.vidplayerhd.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import app.analytics.TrackerProvider;
import app.player.control.PlayerController;
import app.theme.data.MusicDatabase;

import c.s.a.b.c_2;
import c.s.a.b.d_2;
import c.s.a.b.e_2;
import c.s.a.b.g_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Service.MusicService;

import java.io.File;

public class ApplicationClass extends MultiDexApplication {
    public static SharedPreferences clearPrefs;
    public static boolean enabled = true;
    public static ApplicationClass instance;
    /**
     * Built in the constructor so it already exists when onCreate hands it to the image loader
     * builder as that builder's l value.
     */
    public c_2 imageConfig;
    public MusicService musicService;
    public PlayerController appHelper;
    public boolean ready;

    public ApplicationClass() {
        c_2.b_2 builder = new c_2.b_2();
        builder.j = 5;
        builder.i = true;
        builder.h = true;
        this.imageConfig = builder.a();
        this.ready = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first in onCreate because getInstance and the static helpers read it; it stays
        // null until the platform calls onCreate.
        instance = this;

        // Double-checked creation of the shared instance
        if (c.i.a_2.b == null) {
            synchronized (c.i.a_2.a) {
                if (c.i.a_2.b == null) {
                    c.i.a_2.b = new c.i.a_2(this);
                }
            }
        }

        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        androidx.multidex.MultiDex.install(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        // Created after instance is assigned, since it is passed the static field rather than
        // this.
        appHelper = new PlayerController(instance);

        // Each builder part that is still null below gets a default, and a part that is already
        // set is kept.
        e_2.b_2 imageLoaderBuilder =
                new e_2.b_2(ApplicationClass.this);
        imageLoaderBuilder.l = imageConfig;
        if (imageLoaderBuilder.b == null) {
            imageLoaderBuilder.b = c.o.a.f_2.c(3, 3, 1);
        } else {
            imageLoaderBuilder.d = true;
        }
        if (imageLoaderBuilder.c == null) {
            imageLoaderBuilder.c = c.o.a.f_2.c(3, 3, 1);
        } else {
            imageLoaderBuilder.e = true;
        }

        if (imageLoaderBuilder.h == null) {
            if (imageLoaderBuilder.i == null) {
                imageLoaderBuilder.i = new c.s.a.a.a.c.a_2();
            }
            Context context = imageLoaderBuilder.a;
            c.s.a.a.a.c.a_2 nameGenerator = imageLoaderBuilder.i;
            File cacheDir =
                    c.o.a.f_2.i(context, false);
            File file = new File(cacheDir, "uil-images");
            // Fall back to the plain cache directory if the images folder can't be created
            File imagesDir = file.exists() || file.mkdir() ? file : cacheDir;
            File preferredDir = c.o.a.f_2.i(context, true);
            imageLoaderBuilder.h =
                    new c.s.a.a.a.b.b_2(preferredDir, imagesDir, nameGenerator);
        }

        // The memory budget is one eighth of the app's heap limit in bytes, using the large-heap
        // limit when the manifest requests largeHeap; e.g. a 256 MB memory class gives 256 * 1024
        // * 1024 / 8 = 33,554,432 bytes.
        if (imageLoaderBuilder.g == null) {
            Context context = imageLoaderBuilder.a;
            ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = systemService.getMemoryClass();
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                memoryClass = systemService.getLargeMemoryClass();
            }
            imageLoaderBuilder.g = new c.s.a.a.b.b.a_2(memoryClass * 1024 * 1024 / 8);
        }

        if (imageLoaderBuilder.j == null) {
            Context context = imageLoaderBuilder.a;
            imageLoaderBuilder.j =
                    new c.s.a.b.p.a_2(context);
        }

        if (imageLoaderBuilder.k == null) {
            imageLoaderBuilder.k = new c.s.a.b.n.a_2(false);
        }

        if (imageLoaderBuilder.l == null) {
            imageLoaderBuilder.l = new c_2.b_2().a();
        }

        e_2 configuration = new e_2(imageLoaderBuilder, null);
        d_2 imageLoader =
                d_2.f();
        // Locking on the shared loader makes the check and the assignment one step: if a
        // configuration is already present, the call only logs a warning and the existing one
        // stays, so only the first initialization takes effect.
        synchronized (imageLoader) {
            if (imageLoader.c_4 != null) {
                c.s.a.c.c_2.e("Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            } else {
                c.s.a.c.c_2.a("Initialize ImageLoader with configuration");
                imageLoader.d = new g_2(configuration);
                imageLoader.c_4 = configuration;
            }
        }
        c.s.a.c.c_2.a = false;
        c.s.a.c.c_2.b = false;
        c.s.a.c.c_2.b = false;
        // Analytics is initialized before getInstance is asked for the APP tracker; the returned
        // tracker is not kept.
        TrackerProvider.initialize(this);
        TrackerProvider.getInstance()
                .getTracker(TrackerProvider.Target.APP);
        c.s.a.c.c_2.a = false;
        clearPrefs = getSharedPreferences(
                "clear_pref1", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = clearPrefs.edit();
        getSharedPreferences(
                "my_pref", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first launch stores 1 and later launches leave it
        // unchanged; apply writes asynchronously.
        if (clearPrefs.getInt("clear_or_not",0)==0){
            editor.putInt("clear_or_not",1);
            editor.apply();
        }
    }

    /**
     * Maps the size code to a column count. Regular portrait (0) gives 2, regular landscape (1)
     * and large-tablet portrait (4) give 4, large-tablet landscape (5) and xlarge portrait (6)
     * give 6, and xlarge landscape (7) gives 8. Both small-tablet codes (2, 3) fall through to 2.
     */
    public static int getGridColumns() {
        int sz = getScreenSizeType();
        if (sz == 0)
            return 2;
        if (sz == 5)
            return 6;
        if (sz == 4)
            return 4;
        if (sz == 1)
            return 4;
        if (sz == 7)
            return 8;
        if (sz == 6)
            return 6;
        return 2;
    }

    /**
     * Returns 1 when width exceeds height and 0 otherwise, so a square display counts as portrait.
     */
    public static int getOrientation() {
        return instance.getResources().getDisplayMetrics().widthPixels > instance.getResources().getDisplayMetrics().heightPixels ? 1 : 0;
    }

    /**
     * Codes run 0/1 regular, 2/3 small_tablet, 4/5 large_tablet and 6/7 xlarge_tablet, with the
     * odd code for landscape; e.g. "large_tablet" on a wide display gives 5, and any other
     * resource value gives 0.
     */
    public static int getScreenSizeType() {
        String screenSize = instance.getResources().getString(R.string.screen_size);
        int orientation = getOrientation();

        boolean isLandScape;
        if (orientation == 1) {
            isLandScape = true;
        } else {
            isLandScape = false;
        }

        if (screenSize.equals("regular") && !isLandScape)
            return 0;
        else if (screenSize.equals("regular") && isLandScape)
            return 1;
        else if (screenSize.equals("small_tablet") && !isLandScape)
            return 2;
        else if (screenSize.equals("small_tablet") && isLandScape)
            return 3;
        else if (screenSize.equals("large_tablet") && !isLandScape)
            return 4;
        else if (screenSize.equals("large_tablet") && isLandScape)
            return 5;
        else if (screenSize.equals("xlarge_tablet") && !isLandScape)
            return 6;
        else if (screenSize.equals("xlarge_tablet") && isLandScape)
            return 7;

        return 0;
    }

    public MusicDatabase getHelper() {
        return MusicDatabase.getInstance(instance);
    }

    /**
     * Scales by densityDpi / 160 of the given context; e.g. 16 dp at 480 dpi gives 16 * 3 = 48 px.
     */
    public float dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        float px =  dp * (density / 160);
        return px;
    }

    /**
     * Returns the field assigned in onCreate, so the result is null before the application has
     * been created.
     */
    public static synchronized ApplicationClass getInstance() {
        ApplicationClass e;
        synchronized (ApplicationClass.class) {
            e = instance;
        }
        return e;
    }

    /**
     * Takes milliseconds and pads each part to two digits; the hours part appears only when
     * nonzero and wraps at 24. For example 3,725,000 ms gives s=5, m=2, h=1 and returns
     * "01:02:05", while 65,000 ms returns "01:05".
     */
    public static String formatDuration(int duration) {
        String second = "";
        int s = (duration / 1000) % 60;
        int m = (duration / (1000 * 60)) % 60;
        int h = (duration / (1000 * 60 * 60)) % 24;

        StringBuilder stringBuilder = new StringBuilder();
        if (s < 10) {
            stringBuilder.append("0");
        } else {
            stringBuilder.append("");
        }
        second = stringBuilder.append(s).toString();
        StringBuilder stringBuilder1 = new StringBuilder();
        if (m < 10) {
            stringBuilder1.append("0");
        } else {
            stringBuilder1.append("");
        }
        String seconds = second;
        second = stringBuilder1.append(m).toString();
        String minutes = second;
        if (h < 10) {
            second = "0" + h;
        } else {
            second = "" + h;
        }
        StringBuilder stringBuilder2 = h != 0 ? new StringBuilder().append(second).append(":") : new StringBuilder();
        stringBuilder2.append(minutes).append(":").append(seconds);
        second = stringBuilder2.toString();
        return second;
    }

}

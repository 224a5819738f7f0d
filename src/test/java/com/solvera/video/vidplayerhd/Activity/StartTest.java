/*
 * Covers the start-up journeys under Robolectric: the splash's permission prompt from the
 * launcher, opening a video handed over by another app, Home's buttons and exit prompt, and what
 * the application sets up before any activity runs. Tests drive activities through their
 * controllers and idle the main looper so posted work runs. They read the intents an activity
 * started from its shadow instead of launching them. The splash helper is shared by the first two
 * tests and always returns the splash resumed after the user's answer.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.core.content.FileProvider;

import app.analytics.TrackerProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * These permissions are granted or revoked as one set. The grant is held by the application's
     * shadow, so it carries over to activities built later in the same test until it is denied
     * again.
     */
    static final String[] ASKED = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The splash waits, asks, and the user answers; the permission screen covered the splash meanwhile. */
    static ActivityController<SplashActivity> splash(Intent intent, boolean allow) {
        // setup runs create, start and resume. idleFor then moves the clock four seconds so the
        // splash's delayed request fires, and the assertion fails if nothing was asked by then.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(shadowOf(splash.get()).getLastRequestedPermission());
        if (allow) {
            shadowOf(app()).grantPermissions(ASKED);
        }
        // The pause and resume stand in for the permission screen covering and then uncovering the
        // splash. The idle that follows runs whatever the resume posted.
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** J1: from the launcher, after the wait and "Allow", Home opens and the splash closes; after "Deny" it stays. */
    @Test
    public void launcherSplashAsksThenOpensHome() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        // Deny comes first, while nothing is granted, and the splash is expected to toast and stay
        // open. The second call grants ASKED before the splash resumes.
        ActivityController<SplashActivity> denied = splash(launcher, false);
        assertEquals("Storage Permission is Necessary..", ShadowToast.getTextOfLatestToast());
        assertFalse(denied.get().isFinishing());

        ActivityController<SplashActivity> allowed = splash(launcher, true);
        // getNextStartedActivity removes and returns the intent the splash started. It is null if
        // nothing started, which fails here with a NullPointerException.
        assertEquals(HomeActivity.class.getName(), shadowOf(allowed.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(allowed.get().isFinishing());
    }

    /** J2, P3: "open with" a video file, or a file provider's URI without a path, plays it in the player once the permission is given. */
    @Test
    public void openWithPlaysTheVideo() throws Exception {
        // An empty file is enough, because playback below is driven by the MediaInfo registered
        // for this path and not by the file's bytes.
        File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        video.createNewFile();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4");
        ActivityController<SplashActivity> splash = splash(view, true);
        Intent play = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("video_path"));
        assertEquals("OTHER_APP", play.getStringExtra("FROM"));
        assertTrue(play.getBooleanExtra("is_uri", false));

        // Revoking first makes the next splash ask again; splash() then grants the permissions
        // back.
        shadowOf(app()).denyPermissions(ASKED);
        // The authority must be the package name plus ".provider", the one the FileProvider is
        // registered under, or getUriForFile throws IllegalArgumentException.
        Uri shared = FileProvider.getUriForFile(app(), app().getPackageName() + ".provider", video);
        Intent other = shadowOf(splash(view.setDataAndType(shared, "video/mp4"), true).get()).getNextStartedActivity();
        assertEquals(shared, other.getData());
        // ShadowMediaPlayer plays only sources it has MediaInfo for. Here 60000 is the duration in
        // milliseconds and 0 the preparation delay, so the player prepares at once. Both the file
        // path and the content URI are registered, because the two intents reach the player
        // differently.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), shared), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityPlayer player = null;
        // player is kept after the loop so the last one, built from the FileProvider intent, can
        // be checked for the URI it was handed.
        for (Intent intent : new Intent[]{play, other}) {
            player = Robolectric.buildActivity(ActivityPlayer.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.mediaPlayer.isPlaying());
        }
        assertEquals(shared, shadowOf(player.mediaPlayer).getSourceUri());

        // a memory card's document with no storage variable set, and a download with no numeric id, are played by their URI
        for (String document : new String[]{"com.android.externalstorage.documents/document/1234-5678%3AMovies%2Fa.mp4",
                "com.android.providers.downloads.documents/document/msf%3A12"}) {
            // Uri.parse keeps %3A and %2F encoded in the path, in the form documents providers
            // use.
            Uri uri = Uri.parse("content://" + document);
            shadowOf(app()).denyPermissions(ASKED);
            // The package manager gets a provider with this authority and the DocumentsContract
            // interface filter, so the platform's document-URI checks treat the URI as a document.
            ComponentName provider = new ComponentName("documents", uri.getAuthority());
            shadowOf(app().getPackageManager()).addProviderIfNotPresent(provider).authority = uri.getAuthority();
            shadowOf(app().getPackageManager()).addIntentFilterForProvider(provider, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
            assertEquals(uri, shadowOf(splash(view.setDataAndType(uri, "video/mp4"), true).get()).getNextStartedActivity().getData());
        }
    }

    /** J3, J4, J5, J20, J21: Home keeps its ad placeholders; its buttons open their screens with no ad; back asks to exit. */
    @Test
    public void homeOpensEachAreaAndAsksBeforeLeaving() {
        // Home is built with no intent. The idle lets posted view work finish before visibility is
        // read.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.adtext_fb).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adtext).getVisibility());

        int[] buttons = {R.id.btn_audio, R.id.btn_video, R.id.btn_whatsapp};
        Class<?>[] screens = {MainSongActivity.class, MainActivity.class, WhatsappStatusActivity.class};
        // buttons and screens are parallel arrays. Each click's intent is popped, so the next
        // round sees only its own.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The quiz image is expected to start an ACTION_VIEW intent for an outside page rather
        // than one of the app's activities.
        home.findViewById(R.id.img_quiz).performClick();
        Intent quiz = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, quiz.getAction());
        assertEquals("http://952.win.qureka.com/", quiz.getDataString());

        // Back is expected to start ExitActivity and leave Home running. Each answer is then tried
        // on its own ExitActivity built from the same intent, and both "no" and "yes" finish the
        // exit screen.
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertFalse(home.isFinishing());
        ExitActivity stay = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        stay.findViewById(R.id.btn_exit_no).performClick();
        assertTrue(stay.isFinishing());
        ExitActivity leave = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        leave.findViewById(R.id.btn_exit_yes).performClick();
        assertTrue(leave.isFinishing());
    }

    /** J17, J22, J18: the start-up initialises the image loader, analytics from its xml, the player and the first-run mark; files are shared as content URIs. */
    @Test
    public void applicationStartsAndSharesContentUris() throws Exception {
        // The cast holds because Robolectric creates the application class named in the manifest
        // before the test runs. The checks below therefore see the state its start-up left.
        ApplicationClass app = (ApplicationClass) app();
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(app.appHelper);
        // Two calls returning the same instance shows the provider keeps one tracker per target.
        assertSame(TrackerProvider.getInstance().getTracker(TrackerProvider.Target.APP),
                TrackerProvider.getInstance().getTracker(TrackerProvider.Target.APP));
        // Mode 0 is MODE_PRIVATE. With 0 as the default, the assertion passes only if start-up
        // wrote 1.
        assertEquals(1, app.getSharedPreferences("clear_pref1", 0).getInt("clear_or_not", 0));

        File file = new File(Environment.getExternalStorageDirectory(), "share.mp4");
        file.createNewFile();
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file);
        assertEquals("content", uri.getScheme());
        // A null projection asks FileProvider for its default columns, which include DISPLAY_NAME.
        // The result of moveToFirst is not checked, so an empty cursor would fail inside
        // getString.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("share.mp4", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }
}

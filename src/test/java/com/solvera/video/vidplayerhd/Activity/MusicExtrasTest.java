/*
 * Covers the music extras: the equalizer screen, the tag editor, the music settings, and the album
 * and artist art services. Lookups are answered by a local MusicInfoServer that reads a
 * tab-separated catalogue and two PNGs written in setUp. System properties point the lookup base
 * URLs at that server, and tearDown stops it after every test. Songs come from MusicDevice, and
 * mp3() gives them real untagged audio files that jaudiotagger can read and write. The idle,
 * await, dialog and press helpers drain the main looper so that dialogs, posted results and
 * background replies can be asserted in order.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.audiofx.Equalizer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.ArrangeTabsDialogFragment;
import app.download.service.AlbumArtService;
import app.download.service.ArtistArtService;
import app.media.model.MusicDevice;
import app.media.model.Song;
import app.media.util.AppPreferences;
import app.media.util.AudioEffects;
import app.net.NetworkClient;

import com.solvera.video.vidplayerhd.Fragment.SettingsMusicLibraryFragment;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import server.MusicInfoServer;

/**
 * The equalizer, the tag editor, the music settings and the art downloads, with the lookups
 * answered by the replacement server from a catalogue the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicExtrasTest {

    // jaudiotagger tells every step at INFO
    private static final Logger TAGGER = Logger.getLogger("org.jaudiotagger");

    /**
     * The application returned by MusicDevice.app(); used as the context and for its database
     * helper.
     */
    private ApplicationClass app;
    /**
     * Started fresh in every setUp and stopped in tearDown, so no test sees another's server.
     */
    private MusicInfoServer server;

    @Before
    public void setUp() throws Exception {
        TAGGER.setLevel(Level.WARNING);
        app = MusicDevice.app();
        MusicDevice.installPlaylistMembers();
        File catalogue = new File(app.getCacheDir(), "catalogue");
        catalogue.mkdirs();
        // Each row starts with its kind: an album with its artist and cover file, an artist with
        // its picture, and a track with artist, album, genre, release time and numbers. The tests
        // rely on the track row "One" by "Band" on "First".
        Files.write(new File(catalogue, "catalogue.tsv").toPath(), String.join("\n",
                "album\tArtist\tFirst\tfirst.png",
                "artist\tArtist\tartist.png",
                "track\tOne\tBand\tFirst\tRock\t2001-05-14T07:00:00Z\t3\t1\t2").getBytes());
        png(new File(catalogue, "first.png"));
        png(new File(catalogue, "artist.png"));
        server = new MusicInfoServer(catalogue, 0);
        // The two lookup URLs come from system properties, so setting them here sends every
        // request to the local server.
        System.setProperty("lastfm.base.url", server.lastFmUrl());
        System.setProperty("itunes.search.url", server.searchUrl());
        NetworkClient.client = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void png(File file) throws Exception {
        // An 8 x 8 filled bitmap saved as PNG, used for the catalogue's art and for pictures
        // recreated mid-test.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1565C0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A song whose file is an untagged MP3 of silent frames (MPEG-1 layer III, 128 kbit/s). */
    static Song mp3(String title, String album, long albumId) throws Exception {
        Song song = MusicDevice.song(title, album, albumId, 1, 5000);
        // Twenty copies of one 417-byte frame that has only its header bytes set. The file has no
        // tag, so tag() returns null until something writes one.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        try (FileOutputStream out = new FileOutputStream(song.path)) {
            for (int i = 0; i < 20; i++) {
                out.write(frame);
            }
        }
        return song;
    }

    static Tag tag(Song song) throws Exception {
        return AudioFileIO.read(new File(song.path)).getTag();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about five seconds in all, idling the main
        // looper each time so results posted from another thread can land. It returns quietly on
        // timeout, leaving the caller's asserts to report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    static AlertDialog dialog() {
        // Idles first so a dialog that was only posted has been shown before it is looked up.
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        // Idles after the click so work the button's handler posts has run.
        dialog.getButton(button).performClick();
        idle();
    }

    /** EQ: a band and the knobs change the effects on the playing session; a preset is saved and loaded back. */
    @Test
    public void equalizerActsOnThePlayingSessionAndKeepsPresets() throws Exception {
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(MusicDevice.song("One", 1, 5000));
        app.appHelper.playSongs(songs, 0);
        int session = MusicDevice.startedService().get().mediaPlayer.getAudioSessionId();
        // The device's effects on that session; Robolectric's equalizer answers no band lookup
        AudioEffects effects = new AudioEffects(session, true);
        // Gives the effect a level range of -1500 to 1500.
        effects.equalizer.setParameter(new int[]{Equalizer.PARAM_LEVEL_RANGE}, new short[]{-1500, 1500});
        int[] hz = {50, 130, 320, 800, 2000, 5000, 12500};
        for (short band = 0; band < hz.length; band++) {
            // Registers a band lookup for each centre frequency, passed in millihertz, hence the
            // factor of 1000. Band i then answers for hz[i].
            effects.equalizer.setParameter(new int[]{Equalizer.PARAM_GET_BAND, hz[band] * 1000}, new short[]{band});
            effects.equalizer.setBandLevel(band, (short) 0);
        }
        effects.virtualizer.setStrength((short) 0);
        effects.bassBoost.setStrength((short) 0);
        effects.reverb.setPreset((short) 0);
        // Hands the prepared effects and their session to the activity through statics, so they
        // must be set before it is built.
        EqualizerActivity.effects = effects;
        EqualizerActivity.effectsSession = session;

        EqualizerActivity eq = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        // Seek-bar progress runs across the level range offset by 1500. Progress 2000 gives band
        // level 500, and progress 1500 later gives 0.
        eq.bandSeekBars[6].setProgress(2000);
        eq.virtualizerSeekBar.setProgress(700);
        eq.bassBoostSeekBar.setProgress(300);
        eq.reverbSpinner.setSelection(3);
        idle();
        assertEquals(500, effects.equalizer.getBandLevel((short) 6));
        assertEquals(700, effects.virtualizer.getRoundedStrength());
        assertEquals(300, effects.bassBoost.getRoundedStrength());
        assertEquals(3, effects.reverb.getPreset());

        // Saves the current settings under the name "Loud".
        eq.findViewById(R.id.save_preset).performClick();
        AlertDialog save = dialog();
        ((EditText) shadowOf(save).getView()).setText("Loud");
        press(save, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Preset saved", ShadowToast.getTextOfLatestToast());

        // Changes the knobs away from the saved values so that loading the preset has something to
        // restore.
        eq.bandSeekBars[6].setProgress(1500);
        eq.virtualizerSeekBar.setProgress(0);
        eq.reverbSpinner.setSelection(0);
        idle();
        assertEquals(0, effects.equalizer.getBandLevel((short) 6));
        eq.findViewById(R.id.load_preset).performClick();
        ListView presets = dialog().getListView();
        // The saved preset is the first row of the load dialog. Picking it restores both the
        // effects and the controls.
        presets.performItemClick(null, 0, 0);
        idle();
        assertEquals(500, effects.equalizer.getBandLevel((short) 6));
        assertEquals(700, effects.virtualizer.getRoundedStrength());
        assertEquals(3, effects.reverb.getPreset());
        assertEquals(2000, eq.bandSeekBars[6].getProgress());
        assertEquals(700, eq.virtualizerSeekBar.getProgress());
        assertEquals(3, eq.reverbSpinner.getSelectedItemPosition());
    }

    private Id3TagEditorActivity editor(Song song) {
        // The editor gets the file path and album id as extras. The idle lets whatever its setup
        // posts finish before fields are set.
        Intent intent = new Intent(app, Id3TagEditorActivity.class).putExtra("SONG_PATH", song.path).putExtra("ALBUM_ID", song.albumId);
        Id3TagEditorActivity editor = Robolectric.buildActivity(Id3TagEditorActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** TAG: saving writes the changed tags and rescans; fetch fills in from the track search; back asks first. */
    @Test
    public void tagEditorSavesFetchesAndAsksBeforeLeaving() throws Exception {
        Song one = mp3("One", "Album", 1);
        Id3TagEditorActivity editor = editor(one);
        editor.titleInput.setText("Don't Stop");
        editor.discTotalInput.setText("2");
        editor.findViewById(R.id.tag_save).performClick();
        idle();
        assertEquals("Don't Stop", tag(one).getFirst(FieldKey.TITLE));
        assertEquals("2", tag(one).getFirst(FieldKey.DISC_TOTAL));
        // Saving also asks the media scanner to rescan the file's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(one.path));

        editor = editor(one);
        // Setting the title to "One" makes fetch find the catalogue's track row.
        editor.titleInput.setText("One");
        editor.findViewById(R.id.tag_fetch).performClick();
        Id3TagEditorActivity fetching = editor;
        // Fetch answers from the server on another thread, so the test waits until the artist
        // field is filled.
        await(() -> fetching.artistInput.getText().length() > 0);
        assertEquals("Band", editor.artistInput.getText().toString());
        assertEquals("First", editor.albumInput.getText().toString());
        // The year 2001 is taken from the catalogue row's release time, and the track number 3
        // from the same row.
        assertEquals("2001", editor.yearInput.getText().toString());
        assertEquals("3", editor.trackInput.getText().toString());

        // offline, fetch says so and lets the user go on
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        editor.findViewById(R.id.tag_fetch).performClick();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        // Offline, fetch shows only the toast and leaves no dialog open, so editing can continue.
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());

        editor.findViewById(R.id.tag_back).performClick();
        // Back with edits pending asks first; the positive button confirms leaving.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    /** TAG-PERM: a file on removable storage asks for its folder, then is saved through a copy. */
    @Test
    public void tagEditorAsksForTheFolderOfRemovableStorage() throws Exception {
        Song one = mp3("One", "Album", 1);
        ShadowEnvironment.setExternalStorageRemovable(new File(one.path), true);
        // On removable storage the editor asks for access to the folder as soon as it opens.
        // Declining closes it.
        Id3TagEditorActivity declined = editor(one);
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());

        // the screen turned while it asks comes back asking
        Id3TagEditorActivity editor = Robolectric.buildActivity(Id3TagEditorActivity.class, declined.getIntent()).setup().recreate().get();
        // After recreation exactly one fragment, the prompt, is present.
        assertEquals(1, editor.getFragmentManager().getFragments().size());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The tree URI the picker hands back. The editor must persist a permission for it.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        editor.titleInput.setText("Card");
        editor.findViewById(R.id.tag_save).performClick();
        idle();
        // Saving on removable storage goes through a copy, yet the new title ends up in the song's
        // own file.
        assertEquals("Card", tag(one).getFirst(FieldKey.TITLE));
    }

    /**
     * Builds the music settings activity and idles until its setup has settled.
     */
    private SettingMusicActivity open(Intent intent) {
        SettingMusicActivity settings = Robolectric.buildActivity(SettingMusicActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    private void click(ListView list, int position) {
        // Passes a freshly built row view, since the list's item listeners receive a view for the
        // clicked position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The artists (with their art) and genres that search finds. */
    private String searchTables() {
        // Appends "name art|" for each row of the artist table and then the genre table; a missing
        // art value prints as "null". For example, "Artist artist.png|Band null|Jazz null|".
        StringBuilder rows = new StringBuilder();
        for (String sql : new String[]{"SELECT artistName, artistAlbumArt FROM ArtistTable", "SELECT genreName, genreAlbumArt FROM GenresTable"}) {
            try (Cursor cursor = app.getHelper().getReadableDatabase().rawQuery(sql, null)) {
                while (cursor.moveToNext()) {
                    rows.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append('|');
                }
            }
        }
        return rows.toString();
    }

    /** SET: the music settings open on their pages; the library page's preferences act as their listeners say; a rescan follows the media store. */
    @Test
    public void musicSettingsActAsTheirListenersSay() throws Exception {
        MusicDevice.song("Rain", 1, 5000);
        // The second song is re-tagged to artist "Band" (id 2) and genre "Jazz" (id 7), giving the
        // search tables a second artist and a genre.
        Uri sun = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MusicDevice.song("Sun", 2, 5000).id);
        ContentValues band = new ContentValues();
        band.put("artist", "Band");
        band.put("artist_id", 2);
        band.put("genre", "Jazz");
        band.put("genre_id", 7);
        app.getContentResolver().update(sun, band, null, null);
        // Building the main song screen fills the search tables from the media store, as the
        // assertion below shows.
        Robolectric.buildActivity(MainSongActivity.class).setup();
        // Records the art for artist id 1, the only artist that later has art.
        app.getHelper().insertArtistArt(1, "artist.png");
        assertEquals("Artist artist.png|Band null|Jazz null|", searchTables());
        // Removes the re-tagged song from the store, so the rescan triggered later drops "Band"
        // and "Jazz".
        app.getContentResolver().delete(sun, null, null);

        SettingMusicActivity settings = open(new Intent(app, SettingMusicActivity.class));
        ListView headers = settings.findViewById(android.R.id.list);
        // The settings open on two headers; the second opens the library preferences.
        assertEquals(2, headers.getAdapter().getCount());
        click(headers, 1);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof SettingsMusicLibraryFragment);
        ListView prefs = fragment.getView().findViewById(android.R.id.list);

        click(prefs, 0);
        // The first library preference flips pause-on-unplug. Reading with a fallback of true
        // proves that false was stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("preference_key_pause_on_unplug", true));
        click(prefs, 2);
        assertEquals(AlbumArtService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(prefs, 3);
        assertEquals(ArtistArtService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The rescan preference sets FIRST_LAUNCH, finishes the settings and starts the splash
        // screen.
        click(prefs, 1);
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("FIRST_LAUNCH", false));
        assertTrue(settings.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(MainSongActivity.class).setup();
        // After the rescan only "Artist" is left, and it keeps its art.
        assertEquals("Artist artist.png|", searchTables());
    }

    /** SET-ARRANGE: a dragged tab title is saved at once; closing the dialog offers the restart that shows it. */
    @Test
    public void arrangedTabsAreSavedAndOfferARestart() {
        SettingMusicActivity settings = open(new Intent(app, SettingMusicActivity.class));
        click(settings.findViewById(android.R.id.list), 0);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        // The first preference of the first header opens the arrange-tabs dialog, found by its
        // fragment tag.
        click(fragment.getView().findViewById(android.R.id.list), 0);
        ArrangeTabsDialogFragment arrange = (ArrangeTabsDialogFragment) settings.getFragmentManager().findFragmentByTag("arrangeTabsFragment");
        RecyclerView list = arrange.recyclerView;
        float[] handle = NowPlayingActivityTest.middle(list.getChildAt(0).findViewById(R.id.drag_handle), list);
        float row = list.getChildAt(0).getHeight();
        // Presses the first row's drag handle, moves 10 px to start the drag, then moves one row
        // height further. The new order is written under "TITLES" before the dialog is closed.
        NowPlayingActivityTest.gesture(list, handle[0], handle[1], handle[0], handle[1] + 10, handle[0], handle[1] + row + 10);
        assertEquals("[\"PLAYLIST\",\"ALBUM\",\"SONG\",\"DIRECTORY\"]", AppPreferences.getInstance().preferences.getString("TITLES", null));

        // Closing the arrange dialog offers a restart, because the new tab order shows only after
        // one.
        press((AlertDialog) arrange.getDialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog restart = dialog();
        assertEquals(app.getString(R.string.restart_to_apply), shadowOf(restart).getMessage().toString());
        press(restart, AlertDialog.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** ART, ART-STOP: album art goes into each song lacking a cover; the running download's notification offers to stop it. */
    @Test
    public void albumArtIsEmbeddedAndItsNotificationOffersToStop() throws Exception {
        Song one = mp3("One", "First", 1);
        Song two = mp3("Two", "Second", 2);
        // after the artist download, whose notification opens the artist dialog
        Robolectric.buildService(ArtistArtService.class).create();
        idle();
        Robolectric.buildService(AlbumArtService.class).create();
        idle();
        assertEquals("image/png", tag(one).getFirstArtwork().getMimeType());
        // The second song's album, "Second", is not in the catalogue, so its file stays untagged.
        assertNull(tag(two));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(one.path));
        assertEquals("Album art downloaded", ShadowToast.getTextOfLatestToast());

        // The album download's notification content intent opens the music settings, which show a
        // dialog offering to stop it.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(158);
        open(shadowOf(notification.contentIntent).getSavedIntent());
        AlertDialog stop = dialog();
        assertEquals("Downloading album art", shadowOf(stop).getTitle().toString());
        // Confirming stops AlbumArtService.
        press(stop, AlertDialog.BUTTON_POSITIVE);
        assertEquals(AlbumArtService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** ART-ARTIST: each artist's picture is stored and recorded; one that failed to load is fetched on the next run. */
    @Test
    public void artistArtIsStoredPerArtist() throws Exception {
        mp3("One", "First", 1);
        File picture = new File(app.getCacheDir(), "catalogue/artist.png");
        // Deleting the picture makes the first run fail to load it. It is rewritten before the
        // second run so that run can fetch it.
        picture.delete();
        Robolectric.buildService(ArtistArtService.class).create();
        idle();
        png(picture);
        Robolectric.buildService(ArtistArtService.class).create();
        idle();
        String art = app.getHelper().getArtists().get(0).artUrl;
        assertEquals("file://" + new File(app.getCacheDir(), "artistThumbnails/1"), art);
        assertTrue(new File(Uri.parse(art).getPath()).length() > 0);
        assertEquals("Artist art downloaded", ShadowToast.getTextOfLatestToast());
    }
}

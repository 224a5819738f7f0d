/*
 * Loads the music library preference screen and gives each entry its handler. Pause-on-unplug
 * changes go to LoggingPrefChangeListener, the rescan entry goes to RestartAppClickListener, and
 * both art entries come back to this fragment's own click method.
 */
package com.solvera.video.vidplayerhd.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import app.album.ui.LoggingPrefChangeListener;
import app.album.ui.RestartAppClickListener;
import app.download.service.AlbumArtService;
import app.download.service.ArtistArtService;

import com.solvera.video.vidplayerhd.R;

/**
 * The music library settings: pause on unplug, a rescan on the next start, and the album and
 * artist art downloads.
 */
public class SettingsMusicLibraryFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_music_library);
        findPreference("preference_key_pause_on_unplug").setOnPreferenceChangeListener(LoggingPrefChangeListener.INSTANCE);
        findPreference("rescan_library").setOnPreferenceClickListener(new RestartAppClickListener(this));
        findPreference("download_album_art").setOnPreferenceClickListener(this);
        findPreference("download_artist_art").setOnPreferenceClickListener(this);
    }

    /**
     * Starts the album or the artist art download; its notification leads back to these settings.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Only the two art keys are routed here, so any key other than the album one starts the
        // artist download.
        Class<?> service = preference.getKey().equals("download_album_art") ? AlbumArtService.class : ArtistArtService.class;
        getActivity().startService(new Intent(getActivity(), service));
        // True tells the preference framework the click was handled.
        return true;
    }
}

/*
 * Builds or reuses the static AudioEffects for the music service's audio session. It copies the
 * current band levels, virtualizer and bass boost strengths and reverb preset into fields, and
 * shows them on seven band sliders, two knobs and a spinner. Every slider or spinner change
 * updates a field and calls applyEqualizerValues, which writes all fields back to the effects. The
 * save and load buttons open dialogs whose listeners handle EqualizerPresetsTable rows, and
 * EqualizerUpdateTask refreshes the views afterwards.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import app.media.util.AudioEffects;
import app.ui.DismissDialogListener;
import app.ui.EqualizerRestoreListener;
import app.ui.SavePresetListener;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Service.MusicService;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import java.util.Arrays;

/**
 * The equalizer of the playing session: seven bands (levels in millibels), virtualizer and bass
 * boost strength (0 to 1000) and a reverb preset, each applied as it moves. Presets are rows of
 * EqualizerPresetsTable.
 */
public class EqualizerActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {

    /**
     * Centre frequencies in Hz; getBand takes milliHertz, hence the multiply by 1000 wherever
     * bands are looked up.
     */
    private static final int[] FREQUENCIES = {50, 130, 320, 800, 2000, 5000, 12500};
    /**
     * Same order as FREQUENCIES: slider i controls band i.
     */
    private static final int[] BAND_IDS = {R.id.eq_50_hz, R.id.eq_130_hz, R.id.eq_320_hz, R.id.eq_800_hz,
            R.id.eq_2000_hz, R.id.eq_5000_hz, R.id.eq_12500_hz};

    // The effects stay on the session when the screen closes, and the screen reopens on them
    public static AudioEffects effects;
    /**
     * The session the current effects belong to; a different session on reopening makes new
     * effects.
     */
    public static int effectsSession;

    public Context context;
    public ApplicationClass databaseProvider;
    /**
     * One field per band, index 0 to 6 in FREQUENCIES order, reached through levels and setLevel.
     */
    public int eq50Hz, eq130Hz, eq320Hz, eq800Hz, eq2000Hz, eq5000Hz, eq12500Hz;
    public short virtualizerLevel, bassBoostLevel, reverbPreset;
    public SeekBar[] bandSeekBars = new SeekBar[FREQUENCIES.length];
    public SeekBar virtualizerSeekBar, bassBoostSeekBar;
    public Spinner reverbSpinner;
    // The lowest band level: a band slider's progress is its level above this
    public short minLevel = -1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        context = this;
        databaseProvider = (ApplicationClass) getApplicationContext();
        MusicService service = databaseProvider.musicService;
        // With no music service the session falls back to 0.
        int session = service == null ? 0 : service.mediaPlayer.getAudioSessionId();
        if (effects == null || effectsSession != session) {
            try {
                effects = new AudioEffects(session, true);
                effectsSession = session;
            } catch (RuntimeException e) {
                // this device has no such effect
                effects = null;
            }
        }
        short maxLevel = 1500;
        // Without effects the fields keep their defaults and the range stays -1500 to 1500.
        if (effects != null) {
            // The device's own range replaces the default, so the slider scale follows the
            // hardware.
            minLevel = effects.equalizer.getBandLevelRange()[0];
            maxLevel = effects.equalizer.getBandLevelRange()[1];
            for (int i = 0; i < FREQUENCIES.length; i++) {
                setLevel(i, effects.equalizer.getBandLevel(effects.equalizer.getBand(FREQUENCIES[i] * 1000)));
            }
            virtualizerLevel = effects.virtualizer.getRoundedStrength();
            bassBoostLevel = effects.bassBoost.getRoundedStrength();
            reverbPreset = effects.reverb.getPreset();
        }
        for (int i = 0; i < FREQUENCIES.length; i++) {
            bandSeekBars[i] = findViewById(BAND_IDS[i]);
            // Sliders count from 0, so max is the range width: for -1500..1500 max is 3000, and a
            // level of 0 sits at progress 1500.
            bandSeekBars[i].setMax(maxLevel - minLevel);
        }
        virtualizerSeekBar = findViewById(R.id.virtualizer_seekbar);
        bassBoostSeekBar = findViewById(R.id.bass_boost_seekbar);
        reverbSpinner = findViewById(R.id.reverb_spinner);
        // Runs before the listeners are attached, so filling the sliders does not write back to
        // the effects.
        showValues();
        for (SeekBar seekBar : bandSeekBars) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        virtualizerSeekBar.setOnSeekBarChangeListener(this);
        bassBoostSeekBar.setOnSeekBarChangeListener(this);
        reverbSpinner.setOnItemSelectedListener(this);
        findViewById(R.id.save_preset).setOnClickListener(this);
        findViewById(R.id.load_preset).setOnClickListener(this);
    }

    private int[] levels() {
        return new int[]{eq50Hz, eq130Hz, eq320Hz, eq800Hz, eq2000Hz, eq5000Hz, eq12500Hz};
    }

    private void setLevel(int band, int level) {
        switch (band) {
            case 0: eq50Hz = level; break;
            case 1: eq130Hz = level; break;
            case 2: eq320Hz = level; break;
            case 3: eq800Hz = level; break;
            case 4: eq2000Hz = level; break;
            case 5: eq5000Hz = level; break;
            // Any other index, including -1, falls here and sets the 12500 Hz band.
            default: eq12500Hz = level;
        }
    }

    /**
     * Puts the bands, the knobs and the reverb into the effects. Touches no view, so it may run
     * off the main thread.
     */
    public void applyEqualizerValues() {
        if (effects == null) {
            return;
        }
        int[] levels = levels();
        for (int i = 0; i < FREQUENCIES.length; i++) {
            // Levels are narrowed to short; they stay in range because they come from progress
            // plus minLevel.
            effects.equalizer.setBandLevel(effects.equalizer.getBand(FREQUENCIES[i] * 1000), (short) levels[i]);
        }
        effects.virtualizer.setStrength(virtualizerLevel);
        effects.bassBoost.setStrength(bassBoostLevel);
        effects.reverb.setPreset(reverbPreset);
    }

    private void showValues() {
        int[] levels = levels();
        for (int i = 0; i < FREQUENCIES.length; i++) {
            // The inverse of onProgressChanged: a level of -300 with minLevel -1500 shows as
            // progress 1200.
            bandSeekBars[i].setProgress(levels[i] - minLevel);
        }
        virtualizerSeekBar.setProgress(virtualizerLevel);
        bassBoostSeekBar.setProgress(bassBoostLevel);
        // The spinner position doubles as the reverb preset number, so its entries must follow
        // preset order.
        reverbSpinner.setSelection(reverbPreset);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_preset) {
            EditText name = new EditText(this);
            name.setHint(R.string.preset_name);
            new AlertDialog.Builder(this).setTitle(R.string.save_preset).setView(name)
                    .setPositiveButton(R.string.save, new SavePresetListener(this, name))
                    .setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
        } else {
            // rowid is exposed as _id because the cursor-backed dialog list needs an _id column.
            Cursor cursor = databaseProvider.getHelper().getReadableDatabase()
                    .rawQuery("SELECT rowid AS _id, * FROM EqualizerPresetsTable", null);
            new AlertDialog.Builder(this).setTitle(R.string.load_preset)
                    .setCursor(cursor, new EqualizerRestoreListener(this, cursor), "preset_name").show();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == virtualizerSeekBar) {
            virtualizerLevel = (short) progress;
        } else if (seekBar == bassBoostSeekBar) {
            bassBoostLevel = (short) progress;
        } else {
            // indexOf finds which band slider moved; the level is minLevel plus progress, e.g.
            // -1500 + 1800 = 300.
            setLevel(Arrays.asList(bandSeekBars).indexOf(seekBar), minLevel + progress);
        }
        // fromUser is not checked, so setProgress from code also applies the values, one slider at
        // a time.
        applyEqualizerValues();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the preset number.
        reverbPreset = (short) position;
        applyEqualizerValues();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Sets the sliders and the reverb from the values.
     */
    public class EqualizerUpdateTask extends AsyncTask<Boolean, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Boolean... params) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showValues();
        }
    }
}

/*
 * Search screen. A debounced text field feeds results into a grid RecyclerView, and fragments
 * pushed with addFragment are closed one at a time on back. An activity result deletes the songs
 * behind the item at selectedIndex. onCreate puts the last saved query, or an incoming search
 * query, into the field, and onPause saves the trimmed text under RECENT_SEARCH for the next
 * launch. Any touch hides the keyboard and clears the field's focus.
 */
package com.solvera.video.vidplayerhd.Activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.common.DialogUtils;
import app.album.ui.HostFragment;
import app.album.ui.TrackListFragment;
import app.media.adapter.ResultsAdapter;
import app.media.model.AlbumItem;
import app.media.model.ArtistItem;
import app.media.model.PlaylistEntry;
import app.media.model.Song;
import app.media.util.AppPreferences;
import app.media.util.FontCache;
import app.media.util.MediaUtils;
import app.ui.CloseSearchClickListener;
import app.ui.SearchClearClickListener;
import app.ui.SearchTextObserver;
import app.ui.swipe.Refreshable;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends AppCompatActivity implements Refreshable {
    public EditText searchInput;
    public ApplicationClass app;
    public ImageButton backButton;
    /**
     * Stack of fragments added by addFragment. onBackPressed pops the last one, and back leaves
     * the activity only when the stack is empty.
     */
    public ArrayList<Fragment> fragments;
    public ImageButton clearButton;
    public Context context;
    public InputMethodManager inputManager;
    /**
     * Mixed result objects; selectedIndex points into this list.
     */
    public List items;
    public ResultsAdapter adapter;
    public RecyclerView recyclerView;
    public String searchQuery;
    public int selectedIndex;
    public long lastSearchTime;

    public void onSearchCleared() {
    }

    public void addFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.main_parent, fragment);
        // commitAllowingStateLoss lets the add go through after the state has been saved without
        // throwing; the fragment is tracked in fragments for onBackPressed.
        transaction.commitAllowingStateLoss();
        this.fragments.add(fragment);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 29 with RESULT_OK is handled; the returned Uri gets persistable read
        // and write grants before any deletion.
        if (requestCode == 29 && resultCode == RESULT_OK) {
            this.app.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ArrayList<Song> songs = new ArrayList<>();
            try {
                // selectedIndex points into items; items not filled again yet (the screen made anew
                // while the picker was open) lack it, and nothing is deleted. Each type check below
                // is independent, and only the matching one adds songs.
                Object item = this.items.get(this.selectedIndex);
                if (item instanceof Song) {
                    songs.add((Song) this.items.get(this.selectedIndex));
                }
                if (this.items.get(this.selectedIndex) instanceof AlbumItem) {
                    // Album, artist and playlist-entry ids are passed to getSongs as strings.
                    songs.addAll(DialogUtils.getSongs("ALBUMS", "" + ((AlbumItem) this.items.get(this.selectedIndex)).id));
                }
                if (this.items.get(this.selectedIndex) instanceof ArtistItem) {
                    songs.addAll(DialogUtils.getSongs("ARTIST", "" + ((ArtistItem) this.items.get(this.selectedIndex)).id));
                }
                if (this.items.get(this.selectedIndex) instanceof PlaylistEntry) {
                    songs.addAll(DialogUtils.getSongs("GENRES", "" + ((PlaylistEntry) this.items.get(this.selectedIndex)).id));
                }
                // If the item matches none of the four types, an empty list is passed on.
                MediaUtils.deleteSongs(this, songs, this);
            } catch (Exception e) {
                // Lookup or deletion failures are logged, and the result is otherwise dropped.
                e.printStackTrace();
            }
        }
    }

    public void onBackPressed() {
        // Back closes the topmost tracked fragment through close when it is a TrackListFragment or
        // HostFragment, removes it from the list and stays on this screen.
        if (this.fragments.size() > 0) {
            ArrayList<Fragment> list = this.fragments;
            Fragment fragment = list.get(list.size() - 1);
            if (fragment instanceof TrackListFragment) {
                ((TrackListFragment) fragment).close();
            }
            if (fragment instanceof HostFragment) {
                ((HostFragment) fragment).close();
            }
            this.fragments.remove(fragment);
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.app = (ApplicationClass) getApplicationContext();
        this.context = getApplicationContext();
        this.items = new ArrayList();
        this.clearButton = (ImageButton) findViewById(R.id.image_button_cross);
        ImageButton imageButton = (ImageButton) findViewById(R.id.image_back_button);
        this.backButton = imageButton;
        imageButton.setOnClickListener(new CloseSearchClickListener(this));
        this.fragments = new ArrayList<>();
        this.inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText editText = (EditText) findViewById(R.id.edit_text_search);
        this.searchInput = editText;
        editText.setTypeface(FontCache.getTypeface(getApplicationContext().getApplicationContext(), "font_default"));
        this.clearButton.setOnClickListener(new SearchClearClickListener(this));
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, ApplicationClass.getGridColumns());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 0 and 2 span the full row and every other type takes one column; with
                // 3 columns, for example, they take 3 spans against 1.
                if (SearchActivity.this.adapter.getItemViewType(position) == 0 || SearchActivity.this.adapter.getItemViewType(position) == 2) {
                    return ApplicationClass.getGridColumns();
                }
                return 1;
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        ResultsAdapter resultsAdapter = new ResultsAdapter(this);
        this.adapter = resultsAdapter;
        this.recyclerView.setAdapter(resultsAdapter);
        EditText searchField = this.searchInput;
        Observable<TextViewAfterTextChangeEvent> searchTextChangeObservable = RxTextView.afterTextChangeEvents(searchField);
        // debounce waits 175 ms after the last change on the computation scheduler, and observeOn
        // delivers to the observer on the main thread.
        searchTextChangeObservable.debounce(175L, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchTextObserver(this));
        // Empty string when nothing has been saved.
        String string = AppPreferences.getInstance().preferences.getString("RECENT_SEARCH", "");
        // A search sent from a page (ACTION_SEARCH) brings its own query
        if (getIntent().hasExtra(SearchManager.QUERY)) {
            string = getIntent().getStringExtra(SearchManager.QUERY);
        }
        this.searchInput.setText(string);
        // Setting the text after subscribing raises a change event, so the restored query is
        // searched after the debounce; the cursor goes to its end.
        this.searchInput.setSelection(string.length());
    }

    @Override
    public void onPause() {
        super.onPause();
        AppPreferences preferences = AppPreferences.getInstance();
        // The text is trimmed before saving, so surrounding spaces are not restored.
        String query = this.searchInput.getText().toString().trim();
        preferences.beginEdit();
        preferences.editor.putString("RECENT_SEARCH", query);
        preferences.commit();
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Runs before any child sees the touch, and the event is still passed on unchanged.
        EditText editText = this.searchInput;
        if (editText != null) {
            InputMethodManager inputMethodManager = this.inputManager;
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            this.searchInput.clearFocus();
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}

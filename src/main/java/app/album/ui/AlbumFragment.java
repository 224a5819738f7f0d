/*
 * Shows the device's albums in a grid and reloads them each time the fragment resumes. onResume
 * runs AlbumLoader.INSTANCE on an io thread and hands the result, on the main thread, to a
 * LoadTaskCallback built around this fragment. That callback is kept in the CompositeDisposable
 * created in onCreateView and disposed in onDestroy. The sort key and direction live in
 * AppPreferences: the menu is checked from them, and each sort choice writes a new value, then
 * reloads. selectedPosition links onActivityResult and refresh, since both act on the album at
 * that index.
 */
package app.album.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvera.video.vidplayerhd.Activity.MainSongActivity;
import com.solvera.video.vidplayerhd.Activity.SearchActivity;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;
import com.solvera.video.vidplayerhd.Views.FastScroller;

import app.common.DialogUtils;
import app.media.adapter.AlbumAdapter2;
import app.media.model.AlbumItem;
import app.media.model.Song;
import app.media.util.AppPreferences;
import app.media.util.MediaUtils;
import app.ui.swipe.Refreshable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Album grid screen. Sort settings are read from and written to AppPreferences, and the list is
 * reloaded through onResume whenever they change.
 */
public class AlbumFragment extends Fragment implements Refreshable {

    /**
     * Set from getContext in onCreateView, then used for the grid layout manager, the toast and
     * the application context.
     */
    public Context hostActivity;
    /**
     * Starts empty in onCreateView. Removals change it by index and then pass the whole list back
     * to the adapter through setItems.
     */
    public ArrayList<AlbumItem> albums;
    /**
     * Index into albums that onActivityResult and refresh read, so it must point at the chosen
     * album before either one runs.
     */
    public int selectedPosition;

    public RecyclerView albumRecyclerView;
    // Scroller is the sidebar index bar
    public FastScroller fastScroller;
    public AlbumAdapter2 albumAdapter;
    public View mRootView;
    public CompositeDisposable disposables;
    public ApplicationClass app;
    public static final int INITIAL_POSITION;

    static {
        INITIAL_POSITION = 0;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps repeated prepare calls from adding the inflated items a second
        // time.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_album, menu);
        // The default " ASC" starts with a space. Any other stored value, such as " DESC", leaves
        // the item unchecked.
        if (AppPreferences.getInstance().preferences.getString("ALBUM_SORT_TYPE", " ASC").equalsIgnoreCase(" ASC")) {
            menu.findItem(R.id.album_sort_type).setChecked(true);

        } else {
            menu.findItem(R.id.album_sort_type).setChecked(false);

        }
        // Only these five keys check an item, so any other stored value leaves all five as they
        // were inflated.
        String query = AppPreferences.getInstance().preferences.getString("ALBUM_SORT_ORDER", "album_key");
        if (query.equalsIgnoreCase("album_key")) {
            menu.findItem(R.id.album_sort_default).setChecked(true);
        } else if (query.equalsIgnoreCase("album")) {
            menu.findItem(R.id.album_sort_name).setChecked(true);
        } else if (query.equalsIgnoreCase("numsongs")) {
            menu.findItem(R.id.album_sort_no_of_songs).setChecked(true);
        } else if (query.equalsIgnoreCase("minyear")) {
            menu.findItem(R.id.album_sort_year).setChecked(true);
        } else if (query.equalsIgnoreCase("artist")) {
            menu.findItem(R.id.album_sort_artist_name).setChecked(true);
        }
    }

    /**
     * Each sort choice saves the new key, reloads the albums, and invalidates the menu so onPrepareOptionsMenu
     * checks the right item again. Only search returns true.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item
    ) {
        // One local is shared by every case, and each case fetches the singleton again before it
        // writes.
        AppPreferences prefs;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.album_sort_default:
                prefs = AppPreferences.getInstance();
                prefs.beginEdit();
                prefs.editor.putString("ALBUM_SORT_ORDER", "album_key");
                prefs.commit();
                // onResume is called directly to start a new load with the saved key, and it also
                // calls super.onResume again.
                onResume();
                getActivity().invalidateOptionsMenu();
                return false;

            case R.id.album_sort_name:
                prefs = AppPreferences.getInstance();
                prefs.beginEdit();
                prefs.editor.putString("ALBUM_SORT_ORDER", "album");
                prefs.commit();
                onResume();
                getActivity().invalidateOptionsMenu();
                return false;

            case R.id.album_sort_no_of_songs:
                prefs = AppPreferences.getInstance();
                prefs.beginEdit();
                prefs.editor.putString("ALBUM_SORT_ORDER", "numsongs");
                prefs.commit();
                onResume();
                getActivity().invalidateOptionsMenu();
                return false;

            case R.id.album_sort_year:
                prefs = AppPreferences.getInstance();
                prefs.beginEdit();
                prefs.editor.putString("ALBUM_SORT_ORDER", "minyear");
                prefs.commit();
                onResume();
                getActivity().invalidateOptionsMenu();
                return false;

            case R.id.album_sort_artist_name:
                prefs = AppPreferences.getInstance();
                prefs.beginEdit();
                prefs.editor.putString("ALBUM_SORT_ORDER", "artist");
                prefs.commit();
                onResume();
                getActivity().invalidateOptionsMenu();
                return false;

            case R.id.album_sort_type:
                // Toggles the direction: a stored or default " ASC" becomes " DESC", and anything
                // else becomes " ASC".
                if (AppPreferences.getInstance().preferences.getString("ALBUM_SORT_TYPE", " ASC").equalsIgnoreCase(" ASC")) {
                    prefs = AppPreferences.getInstance();
                    prefs.beginEdit();
                    prefs.editor.putString("ALBUM_SORT_TYPE", " DESC");
                    prefs.commit();
                    onResume();
                    getActivity().invalidateOptionsMenu();
                    return false;
                } else {
                    prefs = AppPreferences.getInstance();
                    prefs.beginEdit();
                    prefs.editor.putString("ALBUM_SORT_TYPE", " ASC");
                    prefs.commit();
                    onResume();
                    getActivity().invalidateOptionsMenu();
                    return false;
                }

            // Search is the only choice that returns true, which reports the item as handled.
            case R.id.item_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                return true;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        // fromCallable runs the loader on an io thread, and observeOn delivers its result on the
        // main thread so the callback can update views. Each resume starts a new load without
        // cancelling earlier ones.
        Observable albumSource = Observable.fromCallable(AlbumLoader.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LoadTaskCallback callback = new LoadTaskCallback(this);
        albumSource.subscribe(callback);
        // Adding the callback lets onDestroy cancel a load that has not finished yet. disposables
        // must not be null here, which holds because onCreateView creates it.
        disposables.add(callback);

        super.onResume();

    }

    @Override public void onDestroy() {
        super.onDestroy();
        // dispose cancels every load still in the composite, and clear then empties it.
        disposables.dispose();
        disposables.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_album_layout, container, false);
        hostActivity = getContext();
        setHasOptionsMenu(true);
        // Created before onResume can be called, since onResume adds every load callback to it.
        disposables = new CompositeDisposable();
        albums = new ArrayList<>();
        albumAdapter = new AlbumAdapter2(this);
        albumRecyclerView = mRootView.findViewById(R.id.recyclerView);
        fastScroller = mRootView.findViewById(R.id.fast_scroller);
        // The column count comes from ApplicationClass.getGridColumns when the view is created,
        // not on each resume.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, ApplicationClass.getGridColumns());
        albumRecyclerView.setLayoutManager(gridLayoutManager);
        fastScroller.setRecyclerView(albumRecyclerView);
        albumRecyclerView.setAdapter(albumAdapter);
        albumRecyclerView.setAdapter(albumAdapter);
        // Kept for onActivityResult, which uses it to reach the content resolver.
        app = (ApplicationClass) hostActivity.getApplicationContext();
        return mRootView;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Acts only on request code 29 with result -1 (RESULT_OK). It keeps read and write access
        // to the returned Uri, then deletes the songs of the album at selectedPosition, found by
        // passing "ALBUMS" and the album id as a string. If selectedPosition is past the end, for
        // example 3 in a list of 3, the exception is caught and nothing is deleted.
        if (i == 29 && i2 == -1) {
            app.getContentResolver().takePersistableUriPermission(intent.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                MediaUtils.deleteSongs(this, DialogUtils.getSongs("ALBUMS", "" + albums.get(selectedPosition).id), this);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
    }



    /**
     * Given the songs of the album at position, an empty list removes that album, resubmits the
     * list, shows a toast and returns true. For example, size 0 at position 2 removes albums[2]. A
     * non-empty list returns false and changes nothing.
     */
    public boolean removeAlbumIfEmpty(ArrayList<Song> arrayList, int position) {
        if (arrayList.size() == 0) {
            albums.remove(position);
            albumAdapter.setItems(albums);
            Toast.makeText(hostActivity, R.string.no_songs_in_this_album, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        // Removes the album at selectedPosition and resubmits the list. An index outside albums
        // throws here, because unlike onActivityResult this method does not catch it.
        albums.remove(selectedPosition);
        albumAdapter.setItems(albums);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        boolean isMainActivity = context instanceof MainSongActivity;
    }




}

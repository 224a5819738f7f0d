/*
 * Shows the device's songs in a fast-scrolling list and lets the user choose a sort key and
 * direction from the options menu. Tapping a row opens a popup menu for that song. Every reload
 * goes through onResume, which runs SongsLoader on an io thread and hands the result to a
 * PlaylistLoadObserver on the main thread. The sort choices, refresh, and a successful
 * ringtone-write result all trigger that reload. onCreateView must run before onResume, because it
 * creates the disposables that each load observer is added to. Sort settings live in
 * AppPreferences under SONG_SORT_ORDER and SONG_SORT_TYPE; onOptionsItemSelected writes them and
 * onPrepareOptionsMenu reads them back.
 */
package app.album.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.SongListAdapter;
import app.media.model.Song;
import app.media.util.AppPreferences;
import app.media.util.MediaUtils;
import app.ui.swipe.ItemClickListener;
import app.ui.swipe.Refreshable;

import com.solvera.video.vidplayerhd.Activity.MainSongActivity;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;
import com.solvera.video.vidplayerhd.Views.FastScroller;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SongListFragment extends Fragment implements ItemClickListener, Refreshable {

  /**
   * Zero, the same value selectedIndex holds before any row is tapped, since int fields start at
   * zero.
   */
  public static final int INDEX_UNSET = 0;

  /**
   * Result codes are routed by these request codes in onActivityResult, so each must stay distinct.
   */
  private static final int MEDIA_PLAYLIST_REQUEST_CODE = 29;

  /**
   * A successful result for this request code reloads the list through onResume.
   */
  private static final int RQC_RINGTONE_WRITE = 3565;

  /**
   * Created in onCreateView and cleared in onDestroy; onResume adds each load observer to it.
   */
  public CompositeDisposable disposables;

  public RecyclerView recyclerView;

  /**
   * Built with the activity and this fragment, which serves as both ItemClickListener and
   * Refreshable.
   */
  public SongListAdapter adapter;

  /**
   * Starts empty in onCreateView; the popup listener and onActivityResult index into it by row
   * position.
   */
  public ArrayList<Song> songs;

  public View rootView;

  public Context context;

  public ApplicationClass app;

  /**
   * Holds the row position from the last onItemClick, and stays zero until a row is tapped.
   */
  public int selectedIndex;

  @Override
  public void onDestroy() {
    super.onDestroy();

    // clear disposes every observer that onResume added but leaves the container usable, unlike
    // dispose.
    disposables.clear();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only these two request codes are handled; any other result passes through without effect.
    switch (requestCode) {
    case MEDIA_PLAYLIST_REQUEST_CODE:
      // A cancelled pick returns before data is read or the list is touched.
      if (resultCode != Activity.RESULT_OK) return;
      // Makes the read and write grants on the returned URI persist beyond this process, before
      // the delete is attempted.
      app.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      final ArrayList<Song> s = new ArrayList<>();
      try {
        // selectedIndex is the row last tapped in onItemClick; a list not loaded again yet (the
        // screen made anew while the picker was open) lacks it, and nothing is deleted.
        s.add(songs.get(selectedIndex));
        // The fragment is passed twice, the second time in its Refreshable role, whose refresh
        // reloads through onResume.
        MediaUtils.deleteSongs(this, s, this);
      } catch (IndexOutOfBoundsException ignored) {
        // A failed lookup is only logged, and the user sees nothing.
        ignored.printStackTrace();
      }
      break;
      case RQC_RINGTONE_WRITE:
        // Any result other than RESULT_OK leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) onResume();
        break;
    }
  }

  @Override
  public void refresh() {
    // Reloading this way also calls super.onResume again.
    onResume();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    AppPreferences appPreferences;
    // Each sort case stores its key in SONG_SORT_ORDER, commits, reloads through onResume, and
    // invalidates the options menu so that onPrepareOptionsMenu checks the new item.
    switch (item.getItemId()) {
    case R.id.sort_song_default:
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      appPreferences.editor.putString("SONG_SORT_ORDER", "title_key");
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    case R.id.sort_song_name:
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      appPreferences.editor.putString("SONG_SORT_ORDER", "_display_name");
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    case R.id.sort_song_track_no:
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      appPreferences.editor.putString("SONG_SORT_ORDER", "track");
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    case R.id.sort_song_artist_name:
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      appPreferences.editor.putString("SONG_SORT_ORDER", "artist");
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    case R.id.sort_song_duration:
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      appPreferences.editor.putString("SONG_SORT_ORDER", "duration");
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    case R.id.sort_song_type:
      // Toggles the direction: a stored " ASC", or nothing stored, since " ASC" is the default,
      // becomes " DESC", and any other value becomes " ASC". For example, a first tap with nothing
      // stored writes " DESC", and a second tap writes " ASC".
      String LastDeterminationMode =
          AppPreferences.getInstance().preferences.getString("SONG_SORT_TYPE", " ASC");
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      if (LastDeterminationMode.equalsIgnoreCase(" ASC")) {
        appPreferences.editor.putString("SONG_SORT_TYPE", " DESC");
      } else {
        appPreferences.editor.putString("SONG_SORT_TYPE", " ASC");
      }
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    case R.id.sort_song_year:
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      appPreferences.editor.putString("SONG_SORT_ORDER", "year");
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    case R.id.sort_song_date_added:
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      appPreferences.editor.putString("SONG_SORT_ORDER", "date_added");
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    case R.id.sort__song_album_name:
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      appPreferences.editor.putString("SONG_SORT_ORDER", "album");
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    case R.id.sort_song_file_name:
      appPreferences = AppPreferences.getInstance();
      appPreferences.beginEdit();
      appPreferences.editor.putString("SONG_SORT_ORDER", "_data");
      appPreferences.commit();
      onResume();
      getActivity().invalidateOptionsMenu();
      break;
    // Unknown item ids return false so that other handlers can process them.
    default:
      return false;
    }

    return false;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // The menu is cleared and inflated again on each prepare, so its check states come only from
    // the preferences read below.
    menu.clear();
    getActivity().getMenuInflater().inflate(R.menu.menu_song, menu);
    String LastDeterminationMode =
        AppPreferences.getInstance().preferences.getString("SONG_SORT_TYPE", " ASC");
    // The direction item is checked for ascending order, including when nothing has been stored
    // yet.
    if (LastDeterminationMode.equalsIgnoreCase(" ASC")) {
      menu.findItem(R.id.sort_song_type).setChecked(true);
    } else {
      menu.findItem(R.id.sort_song_type).setChecked(false);
    }

      // These keys must match the ones onOptionsItemSelected writes. A stored value matching none leaves no sort item
      // checked.
      String id = AppPreferences.getInstance().preferences.getString("SONG_SORT_ORDER", "title_key");

      // Check the menu item that matches the stored sort order
      if (id.equalsIgnoreCase("title_key")) {
        MenuItem wo = menu.findItem(R.id.sort_song_default);
        wo.setChecked(true);
      }
      else if (id.equalsIgnoreCase("_display_name")) {
        MenuItem wo = menu.findItem(R.id.sort_song_name);
        wo.setChecked(true);
      }
      else if (id.equalsIgnoreCase("track")) {
        MenuItem wo = menu.findItem(R.id.sort_song_track_no);
        wo.setChecked(true);
      }
      else if (id.equalsIgnoreCase("duration")) {
        MenuItem wo = menu.findItem(R.id.sort_song_duration);
        wo.setChecked(true);
      }
      else if (id.equalsIgnoreCase("year")) {
        MenuItem wo = menu.findItem(R.id.sort_song_year);
        wo.setChecked(true);
      }
      else if (id.equalsIgnoreCase("date_added")) {
        MenuItem wo = menu.findItem(R.id.sort_song_date_added);
        wo.setChecked(true);
      }
      else if (id.equalsIgnoreCase("album")) {
        MenuItem wo = menu.findItem(R.id.sort__song_album_name);
        wo.setChecked(true);
      }

      else if (id.equalsIgnoreCase("artist")) {
        MenuItem wo = menu.findItem(R.id.sort_song_artist_name);
        wo.setChecked(true);
      }
      else if (id.equalsIgnoreCase("_data")) {
        MenuItem wo = menu.findItem(R.id.sort_song_file_name);
        wo.setChecked(true);
      }

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!(context instanceof MainSongActivity)) {
      return;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_album_layout, container, false);

    context = getContext();

    setHasOptionsMenu(true);
    disposables = new CompositeDisposable();
    // The cast requires the application object to be an ApplicationClass; onActivityResult uses it
    // for the content resolver.
    app = (ApplicationClass) context.getApplicationContext();

    songs = new ArrayList<>();

    FastScroller fastScroller = rootView.findViewById(R.id.fast_scroller);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);

    recyclerView.setLayoutManager(layoutManager);
    adapter = new SongListAdapter(getActivity(), this);
    recyclerView.setAdapter(adapter);
    // The fast scroller is attached only after the list has its layout manager and adapter.
    fastScroller.setRecyclerView(recyclerView);
    return rootView;
  }

  @Override
  public void onItemClick(View view, int position) {
    // Remembered so that onActivityResult can find the song once the playlist request returns.
    selectedIndex = position;
    // The popup is anchored to the tapped row's view.
    PopupMenu menu = new PopupMenu(getActivity(), view);

    // Adds an "add to playlist" submenu with group 0, id 1 and order 1, which fillPlaylistMenu
    // then fills with entries.
    final SubMenu sub = menu.getMenu().addSubMenu(0, 1, 1, R.string.add_to_playlist);

    MediaUtils.fillPlaylistMenu(getContext(), sub, 0);

    // The listener receives the song list and the tapped position, so each item it handles acts on
    // songs at that position.
    menu.setOnMenuItemClickListener(new SongMenuItemClickListener(this, songs, position));

    // Inflating after the submenu is added puts the popup_song items into the same menu alongside
    // it.
    menu.inflate(R.menu.popup_song);
    menu.show();
  }

  // Reloads the song list in the background and hands it to the observer
  @Override
  public void onResume() {
    // Each reload gets a new observer, which is added to disposables so that the call on
    // disposables in onDestroy also reaches it.
    PlaylistLoadObserver observer = new PlaylistLoadObserver(this);
    // fromCallable runs SongsLoader.call on an io thread once per subscription, and the result
    // arrives on the main thread, where the observer can update views.
    Observable.fromCallable(SongsLoader.INSTANCE).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
    disposables.add(observer);

    // super.onResume runs only after the load has been subscribed.
    super.onResume();
  }
}

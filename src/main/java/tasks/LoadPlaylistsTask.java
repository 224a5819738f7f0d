/*
 * Loads the device's playlists from MediaStore in the background and hands them to a
 * PlaylistFragment. doInBackground first adds four built-in entries with negative ids, then
 * appends one item per MediaStore row, ordered by name. onPostExecute installs the list in the
 * fragment and its adapter and switches between the list and the empty-state layout.
 */
package tasks;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import app.album.ui.PlaylistFragment;
import app.media.model.GenreItem;

import com.solvera.video.vidplayerhd.R;

import java.util.ArrayList;

public class LoadPlaylistsTask extends AsyncTask<Void,Void,ArrayList<GenreItem>> {
    public Cursor cursor;
    public ArrayList<GenreItem> playlists;
    public PlaylistFragment libraryFragment;
    public Context context;

    public LoadPlaylistsTask(PlaylistFragment playlistFragment){
        super();
        this.context=playlistFragment.getContext();
        this.libraryFragment=playlistFragment;
        this.playlists=new ArrayList<GenreItem>();
    }

    @Override
    protected ArrayList<GenreItem> doInBackground(Void... params) {
        try{
            // The projection repeats _id, so column 1 is still the id and column 2 is the name;
            // _data is not read.
            String[] projection = {"_id", "_id", "name", "_data"};
            cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, projection,null, null,"name");
            // The built-ins are added after the query but before the rows, so they keep indices 0
            // to 3 and the MediaStore playlists follow them.
            addDefaultPlaylists();
            if(cursor!=null){
                if(cursor.moveToFirst())
                    do {
                        GenreItem playlistItem = new GenreItem(cursor.getLong(1), cursor.getString(2));
                        playlists.add(playlistItem);
                    } while (cursor.moveToNext());

            }
            if(cursor!=null){
                cursor.close();
                cursor=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return playlists;
    }

    @Override
    protected void onPostExecute(ArrayList<GenreItem> playlists) {
        super.onPostExecute(playlists);
        libraryFragment.playlists = playlists;
        libraryFragment.adapter.playlists = playlists;
        libraryFragment.adapter.notifyDataSetChanged();
        libraryFragment.adapter.notifyDataSetChanged();
        // Because the built-ins come first, the empty state shows only when the background step
        // failed before adding them.
        if(libraryFragment.playlists.size()==0){
            libraryFragment.emptyStateLayout.setVisibility(View.VISIBLE);
            libraryFragment.recyclerView.setVisibility(View.INVISIBLE);
        }else{
            libraryFragment.recyclerView.setVisibility(View.VISIBLE);
            libraryFragment.emptyStateLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Ids -1 to -4 mark the built-ins: recently added, favorites, top played and recently played.
     * Each indexed add relies on the previous one, since the index must not exceed the list size.
     */
    public final void addDefaultPlaylists() {
        //add default playlists on top
        GenreItem lastAddedPlaylist = new GenreItem(-1, context.getString(R.string.recentyl_added));
        playlists.add(0, lastAddedPlaylist);
        GenreItem favPlaylist = new GenreItem(-2,context.getString(R.string.favorites));
        playlists.add(1,favPlaylist);
        GenreItem mostPlayedSongsPlaylist = new GenreItem(-3, context.getString(R.string.top_played));
        playlists.add(2, mostPlayedSongsPlaylist);
        GenreItem recentlyPlayedSongsPlaylist = new GenreItem(-4, context.getString(R.string.recently_played));
        playlists.add(3, recentlyPlayedSongsPlaylist);
    }
}

/*
 * Handles the popup menu for one song row in the search results, reading Song objects from the
 * SearchActivity's items list at click time. Each menu id maps to one action: queueing or
 * play-next through AddToQueueTask, deleting through MediaUtils, or adding to favourites through
 * the app helper. Other ids share the song by path, set it as ringtone by id, open the tag editor,
 * or add it to an existing or new playlist. The activity and row position are fixed at
 * construction.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.solvera.video.vidplayerhd.Activity.Id3TagEditorActivity;
import com.solvera.video.vidplayerhd.Activity.SearchActivity;
import com.solvera.video.vidplayerhd.R;

import app.dialog.CreatePlaylistDialog;
import app.media.model.Song;
import app.media.util.MediaUtils;
import tasks.AddToQueueTask;

import java.util.ArrayList;
import java.util.Objects;

public final class SongMenuListener implements PopupMenu.OnMenuItemClickListener {

    @Override public final boolean onMenuItemClick(final MenuItem item) {
        SearchActivity searchActivity=this.activity;
        int position=this.position;
        // Fails fast before any branch runs if no activity was given.
        Objects.requireNonNull(searchActivity);
        int itemId=item.getItemId();
        // Queue, favourites and delete use the constructor's position. Share, ringtone, tag
        // editing and both playlist branches read the activity's selectedIndex. Only the two
        // playlist branches return true, because every other path reaches handled=false.
        boolean handled=true;
        // item 3 adds to an existing playlist, item 4 opens the new playlist dialog
        if (itemId!=3) {
            if (itemId!=4) {
                if (itemId!=R.id.popup_edit_songs_tags) {
                    switch (itemId) {
                        case R.id.popup_song_addto_queue: {
                            // The title and the song go to the queue task; the true flag here,
                            // against false in play-next, is the only difference between the two.
                            new AddToQueueTask(((Song) searchActivity.items.get(position)).title,true,
                                    (Song) searchActivity.items.get(position)).execute(new Void[0]);
                            break;
                        }
                        case R.id.popup_song_delete: {
                            // deleteSongs takes a list, so the single song is wrapped in a
                            // one-element ArrayList.
                            ArrayList<Song> list=new ArrayList<>();
                            list.add((Song) searchActivity.items.get(position));
                            try {
                                MediaUtils.deleteSongs(searchActivity,list,searchActivity);
                                break;
                            } catch (Exception e) {
                                // A failed delete is only printed, and the method carries on to
                                // its return.
                                e.printStackTrace();
                                break;
                            }
                        }
                        case R.id.popup_song_play_next: {
                            new AddToQueueTask(((Song) searchActivity.items.get(position)).title,false,
                                    (Song) searchActivity.items.get(position)).execute(new Void[0]);
                            break;
                        }
                        case R.id.popup_song_add_to_favs:
                            searchActivity.app.getHelper().addToFavorites((Song) searchActivity.items.get(position));
                            break;
                        case R.id.popup_song_share:
                            MediaUtils.shareSong(searchActivity,((Song) searchActivity.items.get(searchActivity.selectedIndex)).path);
                            break;
                        case R.id.popup_song_use_as_phone_ringtone:
                            // The ringtone is set by the song's media id, while sharing uses its
                            // file path.
                            MediaUtils.setAsRingtone(searchActivity,((Song) searchActivity.items.get(searchActivity.selectedIndex)).id);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Opens the tag editor with the song's file path and album id as extras; the
                    // editor's result comes back to SearchActivity under request code 3565.
                    Intent intent=new Intent(searchActivity,Id3TagEditorActivity.class);
                    intent.putExtra("SONG_PATH",((Song) searchActivity.items.get(searchActivity.selectedIndex)).path);
                    intent.putExtra("ALBUM_ID",((Song) searchActivity.items.get(searchActivity.selectedIndex)).albumId);
                    searchActivity.startActivityForResult(intent,3565);
                }
                handled=false;
            } else {
                CreatePlaylistDialog dialog=new CreatePlaylistDialog();
                Bundle bundle=new Bundle();
                // The new-playlist dialog gets a one-element id array under "PLAYLIST_IDS", the
                // same key the album menu uses.
                bundle.putLongArray("PLAYLIST_IDS",new long[]{((Song) searchActivity.items.get(searchActivity.selectedIndex)).id});
                dialog.setArguments(bundle);
                dialog.show(searchActivity.getSupportFragmentManager(),"FRAGMENT_TAG");
            }
        } else {
            long[] songIds={((Song) searchActivity.items.get(searchActivity.selectedIndex)).id};
            // The target playlist id travels in the menu item's intent as the "playlist" extra,
            // and 0 is used when that extra is absent.
            long playlistId=item.getIntent().getLongExtra("playlist",0L);
            MediaUtils.addToPlaylist(searchActivity.context,songIds,playlistId);
        }
        return handled;
    }

    public SongMenuListener(final SearchActivity activity,final int position) {
        this.activity=activity;
        this.position=position;
    }

    public final SearchActivity activity;
    public final int position;
}

/*
 * Supplies the song list for SongListFragment's background reload as one shared Callable returning
 * DialogUtils.getSongs for "SONGS".
 */
package app.album.ui;

import app.common.DialogUtils;

import java.util.concurrent.Callable;

public final class SongsLoader implements Callable {

  public static final SongsLoader INSTANCE = new SongsLoader();

  @Override
  public final Object call() {
    int index = SongListFragment.INDEX_UNSET;
    return DialogUtils.getSongs("SONGS", "");
  }
}

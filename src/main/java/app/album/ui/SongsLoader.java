package app.album.ui;

import java.util.concurrent.Callable;

public final class SongsLoader implements Callable {

  /**
   * Has no state, so every load can share this one instance.
   */
  public static final SongsLoader INSTANCE = new SongsLoader();

  @Override
  public final Object call() {
    int index = SongListFragment.INDEX_UNSET;
    return c.o.a.f_2.p("SONGS", "");
  }
}

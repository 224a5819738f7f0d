package app.album.ui;

import android.util.Log;

import java.util.ArrayList;

/**
 * Receives the loaded albums. e stores the list in both the fragment and its adapter; d only logs
 * the error message.
 */
public class LoadTaskCallback extends e.a.m.a_2 {
    public final AlbumFragment fragment;

    @Override
    public void e(Object o) {
        // Unchecked cast; a result that is not an ArrayList throws ClassCastException.
        ArrayList value = (ArrayList) o;
        fragment.albums = value;
            fragment.albumAdapter.albums = value;
            fragment.albumAdapter.a.b();
            fragment.albumAdapter.a.b();

    }

    @Override
    public void a() {
    }

    @Override
    public void d(Throwable error) {
        Log.d("FAILED", (new StringBuilder()).append("").append(error.getMessage()).toString());
    }

    public LoadTaskCallback(AlbumFragment fragment)
    {
        this.fragment = fragment;
    }
}

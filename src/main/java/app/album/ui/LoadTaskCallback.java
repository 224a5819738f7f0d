package app.album.ui;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * Receives the loaded albums. onNext stores the list in both the fragment and its adapter; onError only logs
 * the error message.
 */
public class LoadTaskCallback extends DisposableObserver<Object> {
    public final AlbumFragment fragment;

    @Override
    public void onNext(Object o) {
        // Unchecked cast; a result that is not an ArrayList throws ClassCastException.
        ArrayList value = (ArrayList) o;
        fragment.albums = value;
            fragment.albumAdapter.albums = value;
            fragment.albumAdapter.notifyDataSetChanged();
            fragment.albumAdapter.notifyDataSetChanged();

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
        Log.d("FAILED", (new StringBuilder()).append("").append(error.getMessage()).toString());
    }

    public LoadTaskCallback(AlbumFragment fragment)
    {
        this.fragment = fragment;
    }
}

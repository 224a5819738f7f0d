package app.net;

import app.store.model.AlbumArtResult;
import app.store.model.ApiModels;
import app.store.model.ArtistArtResult;

import j.c0.o;
import j.c0.t;
import j.c0.y;
import j.d_2;

/**
 * Album and artist lookups send their names as query values. Search also takes its address from
 * url.
 */
public interface LastFmService {


    @o("?method=album.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
     d_2<AlbumArtResult> getAlbumInfo(@t("album") String albumName , @t("artist") String artist);

    @o("?method=artist.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
     d_2<ArtistArtResult> getArtistInfo(@t("artist") String artistName);

    @o
    d_2<ApiModels> search(@y String url, @t("term") String songName, @t("entity") String entity);
}

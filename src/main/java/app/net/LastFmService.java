/*
 * Declares Retrofit calls for album and artist info on the Last.fm API, both relative to the
 * client's base URL and asking for JSON, plus a search call aimed at a URL the caller supplies.
 */
package app.net;

import app.store.model.AlbumArtResult;
import app.store.model.ApiModels;
import app.store.model.ArtistArtResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LastFmService {


    @GET("?method=album.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
     Call<AlbumArtResult> getAlbumInfo(@Query("album") String albumName , @Query("artist") String artist);

    @GET("?method=artist.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
     Call<ArtistArtResult> getArtistInfo(@Query("artist") String artistName);

    @GET
    Call<ApiModels> search(@Url String url, @Query("term") String songName, @Query("entity") String entity);
}

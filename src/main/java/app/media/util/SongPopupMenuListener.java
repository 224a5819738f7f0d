/*
 * Fills public fields with one song's id, title, album, artist, duration and album-art key, read
 * at index i from the given list or from the music service's queue. Only the queue path also loads
 * the artwork synchronously, falls back to the app logo, and sets color. For color, the artwork's
 * pixels are sampled down and handed to a quantizer; the entry with the largest e gives the color,
 * and the primary dark color is used when no artwork loaded. Fields keep their old values when
 * neither source is read.
 */
package app.media.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseBooleanArray;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Utils.ApplicationClass;

import app.media.model.Song;

import java.util.ArrayList;
import java.util.List;

public class SongPopupMenuListener {

    public long id;
    public String album;
    public String title;
    public String artist;
    public String artworkKey;
    public long duration;
    public Bitmap artwork;
    public int color;
    public ApplicationClass application;

    /**
     * i must be a valid index into the chosen list, and the application context must be an
     * ApplicationClass, or the cast and get calls throw.
     */
    public void bind(Context context, ArrayList<Song> songList, int i) {
        application = (ApplicationClass) context.getApplicationContext();
        // A null list reads the music service's queue, and with no service ready nothing is read.
        if (songList != null) {
            id = songList.get(i).id;
            title = songList.get(i).title;
            album = songList.get(i).album;
            artist = songList.get(i).artist;
            duration = songList.get(i).duration;
            String path = songList.get(i).path;
            // The album-art URI is kept as a string so it can serve as the image loader's key.
            artworkKey = String.valueOf(MediaUtils.getAlbumArtUri(songList.get(i).albumId));
        } else if (application.ready && application.musicService != null) {
            id = application.musicService.songs.get(i).id;
            title = application.musicService.songs.get(i).title;
            album = application.musicService.songs.get(i).album;
            artist = application.musicService.songs.get(i).artist;
            duration = application.musicService.songs.get(i).duration;
            String path = application.musicService.songs.get(i).path;
            artworkKey = String.valueOf(MediaUtils.getAlbumArtUri(application.musicService.songs.get(i).albumId));
            // Blocks the calling thread until the image is loaded or fails, giving null on
            // failure.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(artworkKey);
            if (bitmap != null) {
                artwork = bitmap;
            } else {
                artwork = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo);
            }
            // Only real artwork feeds the color work; when the logo fallback is used, color
            // becomes the primary dark color.
            if (bitmap != null) {
                ArrayList<b.u.a.c_2> targets = new ArrayList<>();
                ArrayList<b.u.a.b_2.b_3> filters = new ArrayList<>();
                // A recycled bitmap cannot be read, so that case throws rather than returning a
                // default.
                if (!bitmap.isRecycled()) {
                    filters.add(b.u.a.b_2.a);
                    targets.add(b.u.a.c_2.a);
                    targets.add(b.u.a.c_2.b);
                    targets.add(b.u.a.c_2.c);
                    targets.add(b.u.a.c_2.d);
                    targets.add(b.u.a.c_2.e);
                    targets.add(b.u.a.c_2.f);
                    int maxColors = 16;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int area = width * height;
                    // Large bitmaps are scaled down to about 12544 pixels before quantizing
                    double scale = area > 12544 ? Math.sqrt(12544.0d / ((double) area)) : -1.0d;
                    Bitmap scaledBitmap = bitmap;
                    if (scale > 0.0d) {
                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale),
                                (int) Math.ceil(bitmap.getHeight() * scale), false);
                    }
                    int scaledWidth = scaledBitmap.getWidth();
                    int scaledHeight = scaledBitmap.getHeight();
                    int[] pixels = new int[(scaledWidth * scaledHeight)];
                    scaledBitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                    b.u.a.a_2 quantizer = new b.u.a.a_2(pixels, maxColors, filters.isEmpty() ? null : (b.u.a.b_2.b_3[]) filters.toArray(new b.u.a.b_2.b_3[filters.size()]));
                    // Recycles only the temporary scaled copy; the original stays in use as
                    // artwork.
                    if (scaledBitmap != bitmap) {
                        scaledBitmap.recycle();
                    }
                    List<b.u.a.b_2.c_2> swatches = quantizer.d;
                    SparseBooleanArray usedColors = new SparseBooleanArray();
                    SimpleArrayMap<b.u.a.c_2, b.u.a.b_2.c_2> selectedSwatches = new ArrayMap<>();
                    int size = swatches.size();
                    // The strict > keeps the first entry of any tie; an empty list leaves
                    // dominantSwatch null.
                    int maxPopulation = Integer.MIN_VALUE;
                    b.u.a.b_2.c_2 dominantSwatch = null;
                    for (int j = 0; j < size; j++) {
                        b.u.a.b_2.c_2 swatch = swatches.get(j);
                        if (swatch.e > maxPopulation) {
                            maxPopulation = swatch.e;
                            dominantSwatch = swatch;
                        }
                    }
                    // Each target's positive weights in i are divided by their sum in place, so
                    // the array on the target object itself changes; for example 1, 2, 1 becomes
                    // 0.25, 0.5, 0.25.
                    int targetCount = targets.size();
                    for (int j = 0; j < targetCount; j++) {
                        b.u.a.c_2 target = targets.get(j);
                        int length = target.i.length;
                        float weightSum = 0.0f;
                        for (int k = 0; k < length; k++) {
                            if (target.i[k] > 0.0f) {
                                weightSum += target.i[k];
                            }
                        }
                        // A zero sum is skipped so no weight is divided by zero.
                        if (weightSum != 0.0f) {
                            int weightCount = target.i.length;
                            for (int k = 0; k < weightCount; k++) {
                                if (target.i[k] > 0.0f) {
                                    float[] weights = target.i;
                                    weights[k] = weights[k] / weightSum;
                                }
                            }
                        }
                        int swatchCount = swatches.size();
                        b.u.a.b_2.c_2 bestSwatch = null;
                        float bestScore = 0.0f;
                        for (int k = 0; k < swatchCount; k++) {
                            b.u.a.b_2.c_2 candidate = swatches.get(k);
                            float[] hsl = candidate.b();
                            boolean matches = false;
                            // A candidate qualifies when its second b() value lies between g[0]
                            // and g[2], its third between h[0] and h[2], and its d has not been
                            // claimed by an earlier target.
                            if (hsl[1] >= target.g[0] && hsl[1] <= target.g[2] && hsl[2] >= target.h[0] && hsl[2] <= target.h[2] && !usedColors.get(candidate.d)) {
                                matches = true;
                            }
                            if (matches) {
                                float[] candidateHsl = candidate.b();
                                // Falls back to 1 so the population ratio never divides by zero.
                                int dominantPopulation = dominantSwatch != null ? dominantSwatch.e : 1;
                                float lightnessScore = 0.0f;
                                float saturationScore = target.i[0] > 0.0f ? target.i[0] * (1.0f - Math.abs(candidateHsl[1] - target.g[1])) : 0.0f;
                                if (target.i[1] > 0.0f) {
                                    lightnessScore = target.i[1] * (1.0f - Math.abs(candidateHsl[2] - target.h[1]));
                                }
                                // Example: weights 0.24, 0.52, 0.24, second value 0.9 against g[1]
                                // 1.0, third 0.5 against h[1] 0.5, e 50 against 100 gives 0.216 +
                                // 0.52 + 0.12 = 0.856.
                                float score = saturationScore + lightnessScore + (target.i[2] > 0.0f ? target.i[2] * (((float) candidate.e) / ((float) dominantPopulation)) : 0.0f);
                                // The first match is always taken; a later one replaces it only
                                // with a strictly higher score.
                                if (bestSwatch == null || score > bestScore) {
                                    bestScore = score;
                                    bestSwatch = candidate;
                                }
                            }
                        }
                        if (bestSwatch != null) {
                            // Claiming the d means later targets in the list skip this color, so
                            // the order of targets decides who gets a contested swatch.
                            usedColors.append(bestSwatch.d, true);
                        }
                        selectedSwatches.put(target, bestSwatch);
                    }
                    usedColors.clear();
                    // The color comes from the dominant entry alone, whatever each target
                    // selected.
                    this.color = dominantSwatch != null ? dominantSwatch.d : ContextCompat.getColor(context, R.color.colorPrimaryDark);
                } else {
                    throw new IllegalArgumentException("Bitmap is not valid");
                }
            } else {
                this.color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            }
        }
    }
}

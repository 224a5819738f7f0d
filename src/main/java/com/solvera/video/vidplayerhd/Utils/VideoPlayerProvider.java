/*
 * FileProvider whose query results are wrapped in LegacyCompatCursorWrapper, with every other
 * operation inherited unchanged.
 */
package com.solvera.video.vidplayerhd.Utils;

import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.commonsware.cwac.provider.LegacyCompatCursorWrapper;

public class VideoPlayerProvider extends FileProvider {
    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return new LegacyCompatCursorWrapper(super.query(uri, strArr, str, strArr2, str2));
    }
}

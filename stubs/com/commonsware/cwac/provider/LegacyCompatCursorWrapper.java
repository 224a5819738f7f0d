/* Stand-in for com.commonsware.cwac.provider.LegacyCompatCursorWrapper (CWAC Provider): wraps a cursor and, when
   it has no _data column, answers one whose value is null, for callers that still ask for it. */
package com.commonsware.cwac.provider;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Arrays;

public class LegacyCompatCursorWrapper extends CursorWrapper {

    private static final String DATA = "_data";
    // index of the added _data column, -1 when the wrapped cursor has its own
    private final int dataIndex;

    public LegacyCompatCursorWrapper(Cursor cursor) {
        super(cursor);
        dataIndex = cursor.getColumnIndex(DATA) < 0 ? cursor.getColumnCount() : -1;
    }

    @Override
    public int getColumnCount() {
        return super.getColumnCount() + (dataIndex < 0 ? 0 : 1);
    }

    @Override
    public String[] getColumnNames() {
        String[] names = super.getColumnNames();
        if (dataIndex < 0) {
            return names;
        }
        names = Arrays.copyOf(names, names.length + 1);
        names[dataIndex] = DATA;
        return names;
    }

    @Override
    public int getColumnIndex(String name) {
        return dataIndex >= 0 && DATA.equals(name) ? dataIndex : super.getColumnIndex(name);
    }

    @Override
    public int getColumnIndexOrThrow(String name) {
        return dataIndex >= 0 && DATA.equals(name) ? dataIndex : super.getColumnIndexOrThrow(name);
    }

    @Override
    public String getColumnName(int index) {
        return index == dataIndex ? DATA : super.getColumnName(index);
    }

    @Override
    public int getType(int index) {
        return index == dataIndex ? FIELD_TYPE_NULL : super.getType(index);
    }

    @Override
    public boolean isNull(int index) {
        return index == dataIndex || super.isNull(index);
    }

    @Override
    public String getString(int index) {
        return index == dataIndex ? null : super.getString(index);
    }
}

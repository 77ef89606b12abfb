/*
 * Lets callers read a wrapped cursor's columns by their position in a requested list. The
 * constructor resolves every requested name once into columnIndices, and each getter translates
 * through that array. getColumnIndex and getColumnIndexOrThrow both throw, so callers must use the
 * positions of the list passed in.
 */
package lib.orm.core;

import android.database.Cursor;
import android.database.CursorWrapper;

import lib.orm.core.entity.EntityInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Maps the requested column names onto the indices of the wrapped cursor.
 * Columns the wrapped cursor lacks read as null, zero or SQL NULL.
 */
class ColumnMappingCursor extends CursorWrapper {
    /**
     * columnIndices[i] holds the wrapped cursor's index for requested column i, or -1 when it
     * lacks that column; it keeps its full length even when columnNames is trimmed.
     */
    private final int[] columnIndices;
    private String[] columnNames;

    public ColumnMappingCursor(Cursor cursor, String[] columnNames) {
        super(cursor);
        this.columnNames = columnNames;
        columnIndices = new int[columnNames.length];
        Arrays.fill(columnIndices, -1);

        String[] cursorColumns = cursor.getColumnNames();
        // Runs after super(cursor) because mapColumns asks the wrapped cursor for indices through
        // super.getColumnIndex; the overrides in this class throw.
        this.columnNames = mapColumns(cursorColumns, columnNames);
    }

    public ColumnMappingCursor(Cursor cursor, List<EntityInfo.ColumnInfo> columns) {
        this(cursor, columnNamesOf(columns));
    }

    private static String[] columnNamesOf(List<EntityInfo.ColumnInfo> columns) {
        String[] names = new String[columns.size()];
        // Filling from the end keeps each name at the same position as its ColumnInfo, so
        // positions match the entity's column order.
        for (int i = names.length - 1; i >= 0; i--) {
            names[i] = columns.get(i).name;
        }
        return names;
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        // A position past the requested list throws ArrayIndexOutOfBoundsException, even when the
        // wrapped cursor has more columns.
        int index = columnIndices[columnIndex];
        return index == -1 ? null : super.getBlob(index);
    }

    public int getColumnCount() {
        // Counts the trimmed names: for a request of [a, b, c] on a cursor with only a, the count
        // is 1, though getInt(2) still returns 0.
        return columnNames.length;
    }

    public int getColumnIndex(String columnName) {
        throw new RuntimeException("Don't use getColumnIndex(), but use the indices supplied in the constructor."
                + "\nFor use in an EntityConverter, the columns and indices are always in the same order as returned"
                + " from EntityConverter.getColumns()");
    }

    public int getColumnIndexOrThrow(String columnName) {
        throw new RuntimeException("Don't use getColumnIndex(), but use the indices supplied in the constructor."
                + "\nFor use in an EntityConverter, the columns and indices are always in the same order as returned"
                + " from EntityConverter.getColumns()");
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public double getDouble(int columnIndex) {
        int index = columnIndices[columnIndex];
        return index == -1 ? 0 : super.getDouble(index);
    }

    @Override
    public float getFloat(int columnIndex) {
        int index = columnIndices[columnIndex];
        return index == -1 ? 0 : super.getFloat(index);
    }

    @Override
    public int getInt(int columnIndex) {
        int index = columnIndices[columnIndex];
        return index == -1 ? 0 : super.getInt(index);
    }

    @Override
    public long getLong(int columnIndex) {
        int index = columnIndices[columnIndex];
        return index == -1 ? 0 : super.getLong(index);
    }

    @Override
    public short getShort(int columnIndex) {
        int index = columnIndices[columnIndex];
        return index == -1 ? 0 : super.getShort(index);
    }

    @Override
    public String getString(int columnIndex) {
        int index = columnIndices[columnIndex];
        return index == -1 ? null : super.getString(index);
    }

    @Override
    public boolean isNull(int columnIndex) {
        int index = columnIndices[columnIndex];
        return index == -1 ? true : super.isNull(index);
    }

    // Records each column's index and drops trailing columns the wrapped cursor does not have.
    private String[] mapColumns(String[] cursorColumns, String[] columnNames) {
        // Starting at 0 means at least one name survives: for [x, y] with neither present,
        // lastMatch stays 0 and the names become [x].
        int lastMatch = 0;
        for (int i = 0; i < columnNames.length; ++i) {
            int index = super.getColumnIndex(columnNames[i]);
            columnIndices[i] = index;
            if (index != -1) {
                lastMatch = i;
            }
        }

        // Trace: for [a, b, c] on a cursor with a and b, lastMatch is 1, so two names are copied;
        // a missing column between two present ones is kept.
        if (lastMatch + 1 < columnNames.length) {
            String[] manipulized = new String[lastMatch + 1];
            System.arraycopy(columnNames, 0, manipulized, 0, lastMatch + 1);
            columnNames = manipulized;
        }
        return columnNames;
    }
}

/*
 * Iterates a cursor's rows as entities, beginning at the row the cursor was on when this iterable
 * was created. Each iterator() call moves the shared cursor back to that row and wraps it in a
 * ColumnMappingCursor ordered by the entity's columns, so EntityInfo.readEntity reads by position.
 * All iterators move the same cursor, so two iterators in use at once disturb each other.
 */
package lib.orm.core;

import android.database.Cursor;

import lib.orm.core.entity.EntityInfo;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>CursorIterable reads the rows of a cursor as entities.
 * This makes it possible to use a CursorIterable in a for-each loop.</p>
 */
public class CursorIterable<T> implements Iterable<T> {
    private final Cursor cursor;
    private final EntityInfo<T> entityInfo;
    private final int startPosition;

    CursorIterable(Cursor cursor, EntityInfo<T> entityInfo) {
        // Remembers the starting row; -1 means before the first row, so iteration covers every
        // row.
        if (cursor.getPosition() > -1) {
            startPosition = cursor.getPosition();
        } else {
            startPosition = -1;
        }
        this.cursor = cursor;
        this.entityInfo = entityInfo;
    }

    /**
     * Closes the underlying cursor
     */
    public void close() {
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Returns the underlying cursor.
     */
    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public Iterator<T> iterator() {
        // Moving back here lets repeated for-each loops start from the same row.
        cursor.moveToPosition(startPosition);
        return new CursorIterator<T>(cursor, entityInfo);
    }

    /**
     * Gets the first entity from the iterable. Optionally closing the cursor.
     */
    public T getFirst(boolean closeAfterReading) {
        // The finally block closes the cursor even when readEntity throws; with no rows left, null
        // is returned.
        try {
            Iterator<T> iterator = iterator();
            if (iterator.hasNext()) {
                return iterator.next();
            }
        }
        finally {
            if (closeAfterReading) {
                close();
            }
        }
        return null;
    }

    static class CursorIterator<E> implements Iterator<E> {
        private final Cursor cursor;
        private final EntityInfo<E> entityInfo;
        private int position;
        private final int count;

        public CursorIterator(Cursor cursor, EntityInfo<E> entityInfo) {
            this.cursor = new ColumnMappingCursor(cursor, entityInfo.getColumns());
            this.entityInfo = entityInfo;
            // One is subtracted so that the first next() reads the row the cursor is on: from
            // position 3 with count 5, position becomes 2, and next() reads rows 3 and 4.
            position = cursor.getPosition();
            count = cursor.getCount();
            if (position != -1) {
                --position;
            }
        }

        public boolean hasNext() {
            return position < count - 1;
        }

        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            cursor.moveToPosition(++position);
            return entityInfo.readEntity(cursor);
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}

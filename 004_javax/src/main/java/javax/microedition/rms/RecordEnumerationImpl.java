/*
 * Keeps an ordered array of record IDs drawn from a RecordStore and walks it with a cursor in both
 * directions. An optional RecordFilter selects the records and an optional RecordComparator sorts
 * them. The constructor and rebuild call build, which reads the store's base record IDs under the
 * store's lock. It inserts each matching ID at a binary-searched slot. When the enumeration is
 * kept updated, an inner listener registered on the store forwards add, change and delete events
 * to methods that patch the array in place and shift the cursor so it stays on the same record.
 * After destroy, the query and navigation methods throw IllegalStateException.
 */
package javax.microedition.rms;

class RecordEnumerationImpl
    implements RecordEnumeration {

    RecordStore store;
    RecordFilter filter;
    RecordComparator comparator;
    boolean keepUpdated;
    boolean destroyed;
    RecordListener listener;
    /**
     * Record IDs in enumeration order; only the first size slots are meaningful, and the rest is
     * spare capacity for later inserts.
     */
    int index[];
    int size;
    /**
     * Slot of the last returned record; -1 means before the first element, and a backward step
     * from there starts at the end.
     */
    int position;

    RecordEnumerationImpl(RecordStore recordstore, RecordFilter recordfilter, RecordComparator recordcomparator, boolean updated) {
        destroyed = false;
        listener = null;
        index = new int[0];
        size = 0;
        position = -1;
        store = recordstore;
        filter = recordfilter;
        comparator = recordcomparator;
        keepUpdated = updated;
        if (keepUpdated) {
            listener = new RecordListenerImpl();
            store.addRecordListener(listener);
        }
        build();
    }

    /**
     * Removes slot i by shifting the tail left one place; a removal at or before the cursor moves
     * the cursor back so it stays aligned with the remaining records.
     */
    void delete(int i) {
        if (i < --size) {
            System.arraycopy(index, i + 1, index, i, size - i);
        }
        if (i <= position) {
            position--;
        }
    }

    // Binary search for the slot of the given record according to the comparator.
    int findInsertPosition(byte data[]) {
        // Without a comparator there is no order to keep, so entries go to the end.
        if (comparator == null) {
            return size;
        }
        int i = 0;
        int j = size;
        int k = (i + j) / 2;
        try {
            synchronized (store.lock) {
                do {
                    if (i == j) {
                        break;
                    }
                    byte other[] = store.getRecord(index[k]);
                    // Results are read as the RecordComparator constants -1, 0 and 1, and any
                    // other value appends at the end. For example, with size 4, k starts at 2; a
                    // result of -1 gives j=2 and k=1; a result of 1 at slot 1 gives i=2 and k=2;
                    // now i==j, so slot 2 is returned.
                    switch (comparator.compare(data, other)) {
                        case -1:
                            j = k;
                            k = (i + j) / 2;
                            break;

                        case 0:
                            return k;

                        case 1:
                            i = k + 1;
                            k = (i + j) / 2;
                            break;

                        default:
                            return size;
                    }
                } while (true);
                return k;
            }

        } catch (Exception e) {
            // Any failure while reading or comparing also falls back to appending.
            return size;
        }
    }

    /**
     * Linear scan for record ID i; it returns size as the not-found result, which callers compare
     * against.
     */
    int findLocation(int i) {
        for (int j = 0; j < size; j++) {
            if (index[j] == i) {
                return j;
            }
        }

        return size;
    }

    /**
     * Places record ID i at slot j, where j runs from 0 to size. A full array grows to twice the
     * new size, copying around the gap in one pass; for example, an empty array receiving slot 0
     * becomes length 2 with index[0]=i. An insert at or before the cursor moves the cursor
     * forward.
     */
    void insert(int i, int j) {
        if (++size > index.length) {
            int grown[] = new int[size * 2];
            if (j < size - 1) {
                System.arraycopy(index, 0, grown, 0, j);
                System.arraycopy(index, j, grown, j + 1, size - j - 1);
            } else {
                System.arraycopy(index, 0, grown, 0, size - 1);
            }
            index = grown;
        } else if (j < size - 1) {
            System.arraycopy(index, j, index, j + 1, size - j - 1);
        }
        if (j <= position) {
            position++;
        }
        index[j] = i;
    }

    /**
     * Drops spare capacity; it is used when no listener will make the array grow again.
     */
    void trim() {
        if (index.length > size) {
            int trimmed[] = new int[size];
            System.arraycopy(index, 0, trimmed, 0, size);
            index = trimmed;
        }
    }

    void recordAddedRS(int i) {
        // With neither a filter nor a comparator every new record belongs and order is arrival
        // order, so the ID is appended without reading the record.
        if (filter == null && comparator == null) {
            insert(i, size);
        } else {
            byte data[] = (byte[])null;
            // A failed read is ignored, leaving data null for the filter and the comparator.
            try {
                data = store.getRecord(i);
            } catch (RecordStoreException e) {
            }
            boolean matches = false;
            if (filter == null) {
                matches = true;
            } else {
                matches = filter.matches(data);
            }
            if (matches) {
                insert(i, findInsertPosition(data));
            }
        }
    }

    void recordChangedRS(int i) {
        // With neither a filter nor a comparator, a change cannot affect membership or order, so
        // nothing is done.
        if (filter != null || comparator != null) {
            int j = findLocation(i);
            byte data[] = (byte[])null;
            try {
                data = store.getRecord(i);
            } catch (RecordStoreException e) {
            }
            boolean matches = false;
            if (filter == null) {
                matches = true;
            } else {
                matches = filter.matches(data);
            }
            boolean present = j < size ? true : false;
            // Cursor before the delete and reinsert, kept so it can be put back if the record
            // lands in the same slot.
            int k = position;
            // With a comparator the entry is removed even when it still matches, so the reinsert
            // below places it by its new content.
            if (present && (!matches || comparator != null)) {
                delete(j);
                present = false;
            }
            if (!present && matches) {
                int l = findInsertPosition(data);
                insert(i, l);
                // Same slot means the shifts made by delete and insert should cancel, so the saved
                // cursor is restored.
                if (j == l) {
                    position = k;
                }
            }
        }
    }

    /**
     * This runs even without a filter or comparator, since a deleted ID must leave the array
     * whatever its content.
     */
    void recordDeletedRS(int i) {
        int j = findLocation(i);
        if (j != size) {
            delete(j);
        }
    }

    public void destroy() {
        store.removeRecordListener(listener);
        listener = null;
        store = null;
        filter = null;
        comparator = null;
        index = new int[0];
        destroyed = true;
    }

    public boolean hasNextElement() {
        if (destroyed) {
            throw new IllegalStateException();
        }
        // At -1 this is true whenever the array is non-empty, because the next step goes to slot
        // 0.
        if (position < size - 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasPreviousElement() {
        if (destroyed) {
            throw new IllegalStateException();
        }
        // From -1 a backward step wraps to the last element, so any non-empty array has a previous
        // element.
        if (position == -1) {
            if (size != 0) {
                return true;
            } else {
                return false;
            }
        }
        if (position > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isKeptUpdated() {
        if (destroyed) {
            throw new IllegalStateException();
        }
        return keepUpdated;
    }

    public void keepUpdated(boolean updated) {
        if (destroyed) {
            throw new IllegalStateException();
        }
        if (updated == keepUpdated) {
            return;
        }
        // rebuild runs while keepUpdated is still false, because rebuild skips building when the
        // flag is set; the flag changes only at the end.
        if (updated) {
            rebuild();
            listener = new RecordListenerImpl();
            store.addRecordListener(listener);
        } else {
            // Without events the array will not grow, so spare capacity is released.
            trim();
            store.removeRecordListener(listener);
            listener = null;
        }
        keepUpdated = updated;
    }

    public byte[] nextRecord()
        throws InvalidRecordIDException,
            RecordStoreNotOpenException,
            RecordStoreException {
        if (destroyed) {
            throw new IllegalStateException();
        }
        if (position < size - 1) {
            // The cursor advances before the read, so a failing read still leaves it moved.
            position++;
            return store.getRecord(index[position]);
        } else {
            throw new InvalidRecordIDException();
        }
    }

    public int nextRecordId()
        throws InvalidRecordIDException {
        if (destroyed) {
            throw new IllegalStateException();
        }
        if (position < size - 1) {
            position++;
            return index[position];
        } else {
            throw new InvalidRecordIDException();
        }
    }

    public int numRecords() {
        if (destroyed) {
            throw new IllegalStateException();
        } else {
            return size;
        }
    }

    public byte[] previousRecord()
        throws InvalidRecordIDException,
            RecordStoreNotOpenException,
            RecordStoreException {
        if (destroyed) {
            throw new IllegalStateException();
        }
        if (position == -1) {
            // Setting position to size makes the decrement below land on the last element, size-1.
            position = size;
        }
        if (position > 0) {
            position--;
            return store.getRecord(index[position]);
        } else {
            throw new InvalidRecordIDException();
        }
    }

    public int previousRecordId()
        throws InvalidRecordIDException {
        if (destroyed) {
            throw new IllegalStateException();
        }
        if (position == -1) {
            position = size;
        }
        if (position > 0) {
            position--;
            return index[position];
        } else {
            throw new InvalidRecordIDException();
        }
    }

    public void rebuild() {
        if (destroyed) {
            throw new IllegalStateException();
        }
        // An array kept updated already tracks the store, so only an unmaintained one is rebuilt.
        if (!keepUpdated) {
            build();
        }
    }

    void build() {
        try {
            synchronized (store.lock) {
                // Every build puts the cursor before the first element; a store exception ends the
                // build silently, leaving whatever index and size it had reached.
                position = -1;
                int i = store.getNumRecords();
                if (i == 0) {
                    size = 0;
                    index = new int[0];
                } else {
                    buildImplementation(i);
                }
            }
        } catch (RecordStoreException e) {
        }
        if (!keepUpdated) {
            trim();
        }
    }

    public void reset() {
        if (destroyed) {
            throw new IllegalStateException();
        } else {
            position = -1;
            return;
        }
    }

    private void buildImplementation(int i)
        throws RecordStoreException {
        // Without a filter or comparator, the store's ID array becomes the enumeration array as
        // given, in the store's order.
        int ids[] = store.getBaseRecordIndexImplement();
        int j = ids.length;
        if (filter == null && comparator == null) {
            index = ids;
            size = j;
            return;
        }
        // Otherwise the array is refilled from empty, with one binary search per matching record.
        size = 0;
        byte data[] = (byte[])null;
        for (int k = 0; k < j; k++) {
            data = store.getRecord(ids[k]);
            if (filter == null || filter.matches(data)) {
                insert(ids[k], findInsertPosition(data));
            }
        }

    }

    /**
     * Forwards store events to the patch methods; it is registered only while keepUpdated is true.
     */
    class RecordListenerImpl
        implements RecordListener {

        public void recordAdded(RecordStore recordstore, int i) {
            recordAddedRS(i);
        }

        public void recordChanged(RecordStore recordstore, int i) {
            recordChangedRS(i);
        }

        public void recordDeleted(RecordStore recordstore, int i) {
            recordDeletedRS(i);
        }
    }
}

package QuadeBex;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The program's access to its record store. Each call opens the store by name, creating it when
 * absent, and closes it again, so what one call writes the next one reads.
 */
public class b {
    
    /**
     * Appends data as a new record.
     */
    public void a(String data, String store) throws RecordStoreException {
        // The first record added to a new store gets id 1, so records keep the ids 1, 2, 3… in the
        // order they were appended.
        RecordStore recordStore = RecordStore.openRecordStore(store, true);
        try {
            // Uses the platform's default encoding, the same one a(int, String) decodes with, so
            // text reads back unchanged on the same device.
            byte[] bytes = data.getBytes();
            recordStore.addRecord(bytes, 0, bytes.length);
        } finally {
            // Closed even when addRecord throws, so no call leaves the store open.
            recordStore.closeRecordStore();
        }
    }
    
    /**
     * Returns record id as text, or null when the store cannot give it.
     */
    public String a(int id, String store) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(store, true);
            try {
                // An id that was never added gives an InvalidRecordIDException, a
                // RecordStoreException, and so null here.
                return new String(recordStore.getRecord(id));
            } finally {
                recordStore.closeRecordStore();
            }
        } catch(RecordStoreException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Overwrites record id with data.
     */
    public void a(String data, int id, String store) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(store, true);
            try {
                byte[] bytes = data.getBytes();
                // A missing id throws, so nothing is written; the exception is only printed.
                recordStore.setRecord(id, bytes, 0, bytes.length);
            } finally {
                recordStore.closeRecordStore();
            }
        } catch(RecordStoreException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Returns the number of records, 0 for a new store.
     */
    public int a_3(String store) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(store, true);
            try {
                return recordStore.getNumRecords();
            } finally {
                recordStore.closeRecordStore();
            }
        } catch(RecordStoreException ex) {
            ex.printStackTrace();
            return 0;
        }
    }
}

/*
 * Stores and fetches one byte record per named RMS record store. Every method opens the store with
 * create enabled and treats record id 1 as the only slot. saveRecord overwrites that record when
 * the store has records and adds it otherwise, and loadRecord returns its bytes or null for an
 * empty store. Exceptions are printed, not rethrown.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

public class RecordStoreHelper {
    int rank;
    int level;
    String label;

    /**
     * Only rank, level and label are kept; index, kind, bonus and note are ignored.
     */
    public RecordStoreHelper(int index, int kind, int rank, int level, int bonus, String label, String note) {
        this.rank = rank;
        this.level = level;
        this.label = label;
    }

    public RecordStoreHelper() {
    }

    public static boolean hasRecords(String storeName) {
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            if (store.getNumRecords() > 0) {
                store.closeRecordStore();
                return true;
            }
            store.closeRecordStore();
            // The open above, with create set to true, makes the store if none existed. Deleting
            // it here means a check on a missing name does not leave an empty store behind.
            RecordStore.deleteRecordStore(storeName);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void saveRecord(String storeName, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] loadRecord(String storeName) {
        byte[] buf = null;
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            if (store.getNumRecords() > 0) {
                ByteArrayInputStream bais = new ByteArrayInputStream(store.getRecord(1));
                DataInputStream dis = new DataInputStream(bais);
                // available() on a stream over a byte array is the count of bytes left, so buf
                // becomes a copy of the whole record.
                buf = new byte[dis.available()];
                dis.read(buf, 0, dis.available());
                bais.close();
                store.closeRecordStore();
            } else {
                store.closeRecordStore();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buf;
    }
}

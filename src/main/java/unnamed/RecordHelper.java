package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Opens, reads and writes the record stores that keep the login.
 */
public class RecordHelper {

	public RecordStore openStore(String name) throws RecordStoreException {
		// true creates the store when it is missing, so a new name opens an empty store.
		return RecordStore.openRecordStore(name, true);
	}

	public void closeStore(RecordStore store) throws RecordStoreException {
		store.closeRecordStore();
	}

	public void deleteStore(String name) throws RecordStoreException {
		RecordStore.deleteRecordStore(name);
	}

	public int addRecord(RecordStore store, byte[] data) throws RecordStoreException {
		return store.addRecord(data, 0, data.length);
	}

	/** Every record of the store as text. */
	public Vector readAll(RecordStore store) throws RecordStoreException {
		Vector records = new Vector();
		// No filter or comparator: the order is up to the implementation, so "first" is the first
		// enumerated, not necessarily the lowest id.
		RecordEnumeration e = store.enumerateRecords(null, null, false);
		while (e.hasNextElement())
			records.addElement(new String(e.nextRecord()));
		e.destroy();
		return records;
	}

	/** The first record of a store of the stored login, or "" when there is none. */
	public static String readFirst(String name) {
		RecordHelper helper = new RecordHelper();
		try {
			// A missing store is created empty here and so reads as "".
			RecordStore store = helper.openStore(name);
			Vector records = helper.readAll(store);
			helper.closeStore(store);
			return records.size() > 0 ? records.elementAt(0).toString() : "";
		} catch (RecordStoreException e) {
			return "";
		}
	}
}

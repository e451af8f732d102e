package in.veltafen.hippojump.store;

import in.veltafen.hippojump.common.Config;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the high score as the one record of the record store named Config.appName.
 */
public class RMSData {

	/**
	 * The stored high score, or 0 while nothing is stored or the store fails.
	 */
	public static int getScore() {
		try {
			RecordStore store = RecordStore.openRecordStore(Config.appName, true);
			try {
				if (store.getNumRecords() > 0) {
					return Integer.parseInt(new String(store.getRecord(1)));
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Replaces the stored high score with score.
	 */
	public static void setScore(int score) {
		byte[] data = String.valueOf(score).getBytes();
		try {
			RecordStore store = RecordStore.openRecordStore(Config.appName, true);
			try {
				if (store.getNumRecords() > 0) {
					store.setRecord(1, data, 0, data.length);
				} else {
					store.addRecord(data, 0, data.length);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

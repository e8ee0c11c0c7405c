import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The game's settings: the trial and activation state and the event views
 * are kept in a record store, the event mode comes from the Event-Mode
 * setting.
 */
final class Settings {

	int activated;
	int playCount;
	String checkCode = "";
	int eventViewCount;

	// 1 shows the event image before the intro and before a new game
	int eventMode;
	Image eventImage;

	Settings(MagicFingers midlet) {
		String mode = midlet.getAppProperty("Event-Mode");
		eventMode = mode == null ? 0 : Integer.parseInt(mode.trim());
		try {
			if (eventMode == 1) {
				eventImage = Image.createImage("/event.png");
			}
			DataInputStream in = read("settings");
			if (in != null) {
				activated = in.readInt();
				playCount = in.readInt();
				checkCode = in.readUTF();
				eventViewCount = in.readInt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the settings to the record store
	 */
	void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(activated);
			out.writeInt(playCount);
			out.writeUTF(checkCode);
			out.writeInt(eventViewCount);
			write("settings", bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the only record of the record store, or null when it has none
	 */
	static DataInputStream read(String storeName) throws Exception {
		RecordStore store = RecordStore.openRecordStore(storeName, true);
		byte[] record = store.getNumRecords() > 0 ? store.getRecord(1) : null;
		store.closeRecordStore();
		return record == null ? null : new DataInputStream(new ByteArrayInputStream(record));
	}

	/**
	 * Writes the only record of the record store
	 */
	static void write(String storeName, byte[] record) throws Exception {
		RecordStore store = RecordStore.openRecordStore(storeName, true);
		if (store.getNumRecords() > 0) {
			store.setRecord(1, record, 0, record.length);
		} else {
			store.addRecord(record, 0, record.length);
		}
		store.closeRecordStore();
	}
}

/*
 * Stand-in for the handset's radio: MicroEmulator's connection for the sms
 * scheme, which Connector.open("sms://NUMBER") loads. It sends nothing; it
 * prints each text message and its address on standard output.
 */
package org.microemu.cldc.sms;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

	private String address;

	public javax.microedition.io.Connection open(String name) {
		address = name;
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message msg) {
		System.out.println("SMS to " + address + ": " + ((Text) msg).text);
	}

	public void close() {
	}

	private static class Text implements TextMessage {

		String text;

		public void setPayloadText(String data) {
			text = data;
		}
	}
}

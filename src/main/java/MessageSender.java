import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends a text as an SMS to the number in the SMS-Number setting, in a thread
 * of its own.
 */
final class MessageSender implements Runnable {

	static String number;

	String text;

	static void send(String text) {
		MessageSender sender = new MessageSender();
		sender.text = text;
		new Thread(sender).start();
	}

	public void run() {
		try {
			MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
			TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(text);
			connection.send(message);
			connection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Stand-in for the SMS API (javax.wireless.messaging), which no package
 * registry serves: only what MessageSender uses.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

	public void setPayloadText(String data);
}

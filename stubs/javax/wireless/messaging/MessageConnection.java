/*
 * Stand-in for the Wireless Messaging API (JSR 120), which MicroEmulator 2.0.4 lacks: the
 * connection that Connector.open("sms://<number>") gives, which makes and sends messages.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Declares none of JSR 120's receiving, listener or binary-message members.
 */
public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}

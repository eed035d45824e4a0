/*
 * Plain stand-in for the phone's SMS sending, a device that MicroEmulator 2.0.4 lacks. Its
 * Connector opens "sms://<number>" by loading this class from the class path. A text message
 * sent to a number is written to standard output as one line "SMS to <number>: <text>"; an
 * address with no number is refused, as a phone refuses it.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {
    private String number;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
            throws IOException {
        Connection connection = new Connection();
        connection.number = name.substring("sms://".length());
        if (connection.number.length() == 0) {
            throw new IOException("No number to send the SMS to: " + name);
        }
        return connection;
    }

    public Message newMessage(String type) {
        return new TextMessage() {
            private String text;

            public String getPayloadText() {
                return text;
            }

            public void setPayloadText(String data) {
                text = data;
            }
        };
    }

    public void send(Message msg) throws IOException {
        System.out.println("SMS to " + number + ": " + ((TextMessage) msg).getPayloadText());
    }

    public void close() {
    }
}

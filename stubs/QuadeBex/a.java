/*
 * Stand-in for the MIDP component library's SMS composer: a Form whose two fields hold the phone
 * number and the message, which the user may edit. Its Command a_3 (Send) goes to the listener;
 * its send method a() sends the message as a text SMS to the number through the Wireless
 * Messaging API.
 */
package QuadeBex;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class a extends Form {
    public static final Command a_3 = new Command("Send", Command.OK, 1);

    private final TextField number = new TextField("", "", 20, TextField.PHONENUMBER);
    private final TextField message = new TextField("", "", 160, TextField.ANY);

    public a(Display display) {
        super("");
        append(number);
        append(message);
    }

    /** Background colour; a Form is drawn in the device's own colours, which -1 asks for. */
    public void a_3(int colour) {
    }

    /** Foreground colour; a Form is drawn in the device's own colours, which -1 asks for. */
    public void b(int colour) {
    }

    public void a(String number) {
        this.number.setString(number);
    }

    public void c(String message) {
        this.message.setString(message);
    }

    /** Send automatically; this composer never does (false): Send goes to the listener. */
    public void a(boolean send) {
    }

    public void b(String label) {
        number.setLabel(label);
    }

    public void d(String label) {
        message.setLabel(label);
    }

    /** Sends the message as a text SMS to the number. */
    public void a() throws IOException {
        MessageConnection connection = (MessageConnection) Connector.open("sms://" + number.getString());
        try {
            TextMessage sms = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            sms.setPayloadText(message.getString());
            connection.send(sms);
        } finally {
            connection.close();
        }
    }
}

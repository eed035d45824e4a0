/*
 * Stand-in for the MIDP component library's splash screen: a Canvas that paints an image and a
 * text. When its timeout passes while it is shown, or on a key press, it sends its Command d.a
 * (dismiss) to its listener.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class d extends Canvas {
    public static final Command a = new Command("Dismiss", Command.OK, 0);

    private CommandListener listener;
    private Image image;
    private String text = "";
    private int timeout;

    public d(Display display) {
    }

    public void setCommandListener(CommandListener l) {
        super.setCommandListener(l);
        listener = l;
    }

    public void a(Image image) {
        this.image = image;
        repaint();
    }

    public void a(String text) {
        this.text = text;
        repaint();
    }

    public void a(int timeout) {
        this.timeout = timeout;
    }

    protected void showNotify() {
        new Timer().schedule(new TimerTask() {
            public void run() {
                if (isShown()) {
                    dismiss();
                }
            }
        }, timeout);
    }

    protected void keyPressed(int keyCode) {
        dismiss();
    }

    private void dismiss() {
        if (listener != null) {
            listener.commandAction(a, this);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        int y = getHeight() / 2;
        if (image != null) {
            g.drawImage(image, getWidth() / 2, y, Graphics.HCENTER | Graphics.BOTTOM);
        }
        g.setColor(0x000000);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString(text, getWidth() / 2, y, Graphics.HCENTER | Graphics.TOP);
    }
}

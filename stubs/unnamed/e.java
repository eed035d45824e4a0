/*
 * Stand-in for the MIDP component library's wait screen: a Canvas that paints a text. When shown,
 * it runs its task (k) off the event thread, then, back on the event thread, sends its Command
 * e.a_10 to its listener when the task succeeded or e.b when it failed.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class e extends Canvas implements Runnable {
    public static final Command a_10 = new Command("Done", Command.OK, 0);
    public static final Command b = new Command("Failed", Command.CANCEL, 0);

    private final Display display;
    private CommandListener listener;
    private String text = "";
    private k task;

    public e(Display display) {
        this.display = display;
    }

    public void setCommandListener(CommandListener l) {
        super.setCommandListener(l);
        listener = l;
    }

    public void a(String text) {
        this.text = text;
        repaint();
    }

    public void a(k task) {
        this.task = task;
    }

    protected void showNotify() {
        new Thread() {
            public void run() {
                task.run();
                // Queued behind the event that is showing this screen, so the outcome comes after it.
                display.callSerially(e.this);
            }
        }.start();
    }

    public void run() {
        listener.commandAction(task.b() ? b : a_10, this);
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        g.drawString(text, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }
}

package QuadeBex;

import unnamed.f;

/**
 * The body of the send task that the wait screen runs: it sends the message of the MIDlet's SMS
 * composer.
 */
public class e implements f {
    private QuadeBex_2 midlet;
    
    public e(QuadeBex_2 midlet) {
        this.midlet = midlet;
    }
    
    /**
     * Send errors propagate, so the running task marks the send failed.
     */
    public void a() throws Exception {
        midlet.getSmsComposer().a();
    }
}

/*
 * Stand-in for the MIDP component library's task: running it runs its executable (f) and keeps
 * whether that failed, for the wait screen (e).
 */
package unnamed;

public class k implements Runnable {
    private f executable;
    private boolean failed;

    public void a(f executable) {
        this.executable = executable;
    }

    public void run() {
        try {
            executable.a();
            failed = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            failed = true;
        }
    }

    /** Whether the last run failed. */
    public boolean b() {
        return failed;
    }
}

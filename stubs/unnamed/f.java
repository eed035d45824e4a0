/*
 * Stand-in for the MIDP component library's executable: the work that a task (k) runs. It may
 * throw, which the task keeps as a failure.
 */
package unnamed;

public interface f {
    void a() throws Exception;
}

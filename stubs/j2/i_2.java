// Stand-in for the review/billing client's task (j2.i_2): an already finished task, successful or not.
package j2;

public class i_2 {
    private final boolean successful;
    private final Object result;

    public i_2(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean q() {
        return successful;
    }

    public Object m() {
        if (!successful)
            throw new IllegalStateException("task failed");
        return result;
    }

    /** The task is finished, so the listener is called at once. */
    public i_2 b(Listener listener) {
        listener.onComplete(this);
        return this;
    }

    public interface Listener {
        void onComplete(i_2 task);
    }
}

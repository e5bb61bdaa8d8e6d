package time;

/** The wall clock; new Clock() reads the system time. */
public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

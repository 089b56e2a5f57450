/*
 * Holds a priority and a timestamp; the one-argument constructor sets the timestamp to 0.
 */
package app.ad.load.model;

public class LoadTicket {
    public LoadTicket(int priority) {
        this.priority = priority;
        this.timestamp = 0;
    }

    public LoadTicket(int priority, long timestamp) {
        this.priority = priority;
        this.timestamp = timestamp;
    }

    public int priority;
    public long timestamp;
}

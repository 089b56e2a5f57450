package app.core;

/** Holds a task for the messages and runnables that carry it. */
public class TaskRef<T> {
    /**
     * May hold null; get() returns it as given.
     */
    private final T value;

    public TaskRef(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}

package app.function;

/**
 * A callback that receives one value and returns nothing, such as the status of a finished
 * request. The value may be null.
 *
 * @param <T> the type of the value
 */
@FunctionalInterface
public interface Consumer<T> {

    /**
     * Receives the value.
     */
    void accept(T value);
}

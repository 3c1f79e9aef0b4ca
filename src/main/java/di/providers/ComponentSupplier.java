package di.providers;

/**
 * Supplies a dependency-injection component of type {@code T}.
 */
public interface ComponentSupplier<T> {
    /**
     * Callers cast the result to an injector interface, so the component must implement it.
     */
    T generatedComponent();
}

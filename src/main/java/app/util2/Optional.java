package app.util2;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A container object which may or may not contain a non-null value.
 *
 * <p>{@code Optional} is primarily intended for use as a method return type where there is a clear
 * need to represent a "no result." With {@code Optional}, places where one is tempted to explicitly
 * save {@code null} are eliminated. Also, requiring developers to explicitly acknowledge the
 * presence or absence of a return value helps reduce the risk of a {@code NullPointerException}.
 */
public final class Optional<T> {

  /**
   * Null means empty. The one-argument constructor never stores null.
   */
  public final T value;

  /**
   * Returns true if a value is present, otherwise false.
   *
   * @return true if a value is present, otherwise false
   */
  public boolean isPresent() {
    return value != null;
  }

  /**
   * Return the value if present, otherwise throw {@code NoSuchElementException}
   *
   * @return the non-null value held by this {@code Optional}
   * @throws NoSuchElementException if there is no value present
   */
  public T get() {
    // Thrown for every instance built with the no-argument constructor or by of(null).
    if (value == null) {
      throw new NoSuchElementException("No value present");
    }
    return value;
  }

  /** Construct an instance with a non-null value {@code value}. */
  public Optional(T value) {
    // Null throws NullPointerException. Use of() when the value may be null.
    this.value = Objects.requireNonNull(value, "value for optional is empty.");
  }

  /** Construct an instance with a null value. */
  public Optional() {
    this.value = null;
  }

  /**
   * Returns an {@code Optional} describing the given value. For a null value, an empty instance is
   * returned.
   */
  public static <T> Optional<T> of(T value) {
    // of(null) returns a fresh empty instance each time. Test with isPresent(), not ==.
    return value == null ? new Optional<>() : new Optional<>(value);
  }
}

package app.util2;

import java.util.concurrent.TimeUnit;

/**
 * Represents a rate of change in a given duration. Similar to a Percent, it does not make any
 * guarantees to actually represent events that took place in the given duration or turn into actual
 * events in that time. It is useful when you want to describe how much you want something to happen
 * or how much you want a certain process to be sustained in a certain period. Examples: 5 MB per
 * second, 3 bytes per minute, etc.
 */
public final class Rate {
  public long count;

  public long period;

  public TimeUnit unit;

  /**
   * Creates a new Rate. {@code count} is the number of times an event can happen, {@code period}
   * is, along with {@code unit} defines how long the period that the Rate describes is. Example:
   * If for every 4 microseconds I need 16 events to happen, I might create a rate of 16 events
   * every 4 microseconds. So count = 16, period = 4, unit = TimeUnit.MICROSECONDS.
   */
  public Rate(long count, long period, TimeUnit unit) {
    this.count = count;
    this.period = period;
    this.unit = unit;
  }

  /**
   * Returns the equivalent events per second that this Rate describes. Periods given in units
   * smaller than a second are scaled up instead of being converted with TimeUnit.toSeconds.
   */
  public double perSecond() {
    // A period of 0 divides by zero. That gives Infinity, or NaN when count is also 0.
    switch (unit) {
      case NANOSECONDS:
        // Scaling up keeps fractions that toSeconds would truncate to 0. Example: 16 per 4 µs =
        // (16 / 4) × 1,000,000 = 4,000,000 per second.
        return ((double) count / period) * TimeUnit.SECONDS.toNanos(1);
      case MICROSECONDS:
        return ((double) count / period) * TimeUnit.SECONDS.toMicros(1);
      case MILLISECONDS:
        return ((double) count / period) * TimeUnit.SECONDS.toMillis(1);
      default:
        // Units of a second or longer are converted with TimeUnit.toSeconds.
        return ((double) count) / unit.toSeconds(period);
    }
  }
}

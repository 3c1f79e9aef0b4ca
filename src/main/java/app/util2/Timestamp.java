package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * A class with a microsecond granularity timestamp clock that stores the wall clock time and a
 * monotonic clock to pivot from.
 */
public final class Timestamp implements Parcelable {
  /**
   * wallClockMicros gives the absolute time. nanoTime is used only through differences between two
   * readings.
   */
  public long wallClockMicros;
  public long nanoTime;

  /**
   * Parcelable creator.
   */
  public static final Parcelable.Creator<Timestamp> CREATOR =
          new Parcelable.Creator<Timestamp>() {

            @Override
            public Timestamp createFromParcel(Parcel in) {
              return new Timestamp(in);
            }

            @Override
            public Timestamp[] newArray(int size) {
              return new Timestamp[size];
            }
          };

  /**
   * Creates a new {@link Timestamp} representing the {@link System#currentTimeMillis()} clock and
   * {@link System#nanoTime()} values.
   */
  public Timestamp() {
    // The wall clock has millisecond resolution. Example: 1,234 ms becomes 1,234,000 µs, so the
    // last three digits are always zero.
    wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    nanoTime = System.nanoTime();
  }

  /**
   * Resets the {@link System#currentTimeMillis()} and {@link System#nanoTime()}
   * measurements without allocating a new object
   */
  public void reset() {
    // Updates this object in place. Anyone holding the reference sees the new values.
    wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    nanoTime = System.nanoTime();
  }

  /**
   * Creates a new {@link Timestamp} based on a wall clock value in microseconds.
   *
   * @param currentTimeMicros The wall clock value.
   */
  public Timestamp(long currentTimeMicros) {
    wallClockMicros = currentTimeMicros;
    // nanoTime here is on the wall-clock scale, not System.nanoTime's. Example: 1,500 µs gives
    // 1,500,000. Compare it only with instances built the same way.
    nanoTime = TimeUnit.MICROSECONDS.toNanos(currentTimeMicros);
  }

  /**
   * Creates a new {@link Timestamp} from the unparceling unit. Can be used for unparceling existing
   * {@link Timestamp} instances.
   *
   * @param in The unparceling unit.
   */
  public Timestamp(Parcel in) {
    // Reads must follow the order writeToParcel writes: wall clock first, then nanoTime. Change
    // both together.
    wallClockMicros = in.readLong();
    nanoTime = in.readLong();
  }

  /**
   * @return The elapsed microseconds since the measurement of this instance.
   * @see Timestamp#Timestamp()
   * @see System#nanoTime()
   */
  public long elapsedMicros() {
    return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - nanoTime);
  }

  /**
   * @param anchor The {@link Timestamp} to capture elapsed time in reference to.
   * @return The elapsed microseconds between the measurement of this instance and {@code anchor}.
   * @see Timestamp#Timestamp()
   * @see System#nanoTime()
   */
  public long elapsedMicrosSince(Timestamp anchor) {
    // Positive when anchor was taken after this instance. toMicros truncates, so 1,999 ns gives 1
    // µs.
    return TimeUnit.NANOSECONDS.toMicros(anchor.nanoTime - nanoTime);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(wallClockMicros);
    parcel.writeLong(nanoTime);
  }
}

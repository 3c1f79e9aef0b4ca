package app.util2;

import android.os.Bundle;

import perf.log.PerfLogger;

/** Wraps a copy of a Bundle. */
public final class SafeBundle {
  public static final PerfLogger logger = PerfLogger.getInstance();
  public final Bundle extras;

  public SafeBundle(Bundle extras) {
    // Bundle.clone is shallow. Later puts on the caller's Bundle don't show here, but the
    // contained objects are shared. A null argument throws.
    this.extras = (Bundle) extras.clone();
  }

  /** A wrapper around {@code Bundle.containsKey} which returns false for a null key. */
  public boolean hasKey(String key) {
    return key != null && extras.containsKey(key);
  }
}

/*
 * Ties a broadcast receiver to demand: a proxy is registered while sticky is set or any listener
 * is held, and removed when neither holds. Callers change these and then call updateRegistration.
 * Subclasses handle broadcasts in onEvent, and dispatch fans events out.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Iterator;

import common.Callback;

public abstract class ReceiverRegistration {
  public final HashSet listeners = new HashSet<>();
  public ReceiverProxy receiver = null;
  public volatile boolean sticky = false;
  public final Callback callback;
  public final IntentFilter filter;
  public final Context context;

  public ReceiverRegistration(Callback callback, IntentFilter filter, Context context) {
    this.callback = callback;
    this.filter = filter;
    // Prefers the application context for registration and falls back to the given context when
    // that is null.
    Context c = context.getApplicationContext();
    this.context = (c != null) ? c : context;
  }

  public abstract void onEvent(Context context, Intent intent);

  public final void updateRegistration() {
    // Register if sticky or listeners non-empty
    if ((sticky || !listeners.isEmpty()) && receiver == null) {
      receiver = new ReceiverProxy(this);
      context.registerReceiver(receiver, filter);
    }
    // Unregister if not sticky and no more listeners
    if (!sticky && listeners.isEmpty() && receiver != null) {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
  }

  // Dispatch an event to each listener in a new copy of the set
  public final synchronized void dispatch(Object event) {
    // Iterating over a copy lets a listener add or remove listeners during onUpdate without
    // breaking the loop.
    HashSet lc = new HashSet<>(listeners);
    Iterator iterator = lc.iterator();
    while (iterator.hasNext()) {
      ReceiverListener listener = (ReceiverListener) iterator.next();
      listener.onUpdate(event);
    }
  }
}

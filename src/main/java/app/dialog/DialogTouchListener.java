package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Forwards touches outside the dialog's content view to the dialog. */
public final class DialogTouchListener implements View.OnTouchListener {
  public final Dialog dialog;

  // The insets needed to convert from dialog-window-relative coordinates to content-view
  // coordinates.
  public final int insetLeft;
  public final int insetTop;

  public final int touchSlop;

  public DialogTouchListener(Dialog dialog, Rect insets) {
    this.dialog = dialog;
    this.insetLeft = insets.left;
    this.insetTop = insets.top;
    Context context = dialog.getContext();
    // Window touch slop scaled for the display density. It is read once, when the listener is
    // built.
    this.touchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // The touch is within the content view of the dialog - ignore.
    View contentView = view.findViewById(android.R.id.content);
    // Shifting the content view's position by the insets puts the bounds in the same coordinates
    // as event.getX() and getY().
    int x = contentView.getLeft() + insetLeft;
    int y = contentView.getTop() + insetTop;
    RectF dialogBounds = new RectF(x, y, x + contentView.getWidth(), y + contentView.getHeight());
    if (dialogBounds.contains(event.getX(), event.getY())) {
      // Returning false leaves touches inside the content to normal view handling.
      return false;
    }

    // Dispatch a copy of the event; a lifted finger is reported as an outside touch.
    MotionEvent transformedEvent = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      transformedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    if (Build.VERSION.SDK_INT < 28) {
      // Turn the event into an ACTION_DOWN placed outside the window by more than the touch slop.
      transformedEvent.setAction(MotionEvent.ACTION_DOWN);
      // One pixel beyond the slop, so the point still counts as outside the window after slop is
      // allowed for.
      transformedEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }
    // Reports a click for each outside touch, so accessibility click handling matches this
    // listener.
    view.performClick();
    return dialog.onTouchEvent(transformedEvent);
  }
}

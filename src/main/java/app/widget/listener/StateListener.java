/*
 * Callbacks for a SwipeLayout's four states: idle, dragging, settling and settled.
 */
package app.widget.listener;

import app.widget.SwipeLayout;

public interface StateListener {
  void onStateIdle(SwipeLayout view);
  void onStateDragging(SwipeLayout view);
  void onStateSettling(SwipeLayout view);
  void onStateSettled(SwipeLayout view);
}

/*
 * Reports the start and end of a SwipeLayout drag, with the offset.
 */
package app.widget.listener;

import app.widget.SwipeLayout;

public interface DragListener {
  void onDragStart(SwipeLayout view, float offset);

  void onDragEnd(SwipeLayout view, float offset);
}

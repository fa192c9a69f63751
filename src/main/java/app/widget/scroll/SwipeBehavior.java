/*
 * Base for the two swipe sides: each subclass passes a direction sign and the view whose width
 * bounds the offsets. The subclasses write updateState results into the shared ScrollState and
 * start OverScroller runs toward 0 or the width.
 */
package app.widget.scroll;

import android.view.View;
import android.widget.OverScroller;

public abstract class SwipeBehavior {
  public int direction;
  public View view;
  /**
   * The subclasses' updateState overwrites and returns this one object, so a held result changes
   * on the next call.
   */
  public ScrollState state;

  public SwipeBehavior(int direction, View view) {
    this.direction = direction;
    this.view = view;
    this.state = new ScrollState();
  }

  public int getViewWidth() {
    return view.getWidth();
  }

  public abstract void startScrollToStart(OverScroller scroller, int offset, int stateDuration);

  public abstract void startScrollToEnd(OverScroller scroller, int offset, int stateDuration);

  public abstract ScrollState updateState(int offset, int velocity);

  public abstract boolean shouldSwipe(View view, float velocity);

  public abstract boolean reachesEdge(int offset);

  public abstract boolean exceedsEdge(int offset);

  /**
   * True when |offset| is strictly between 0 and the width; with width 300, -150 passes, while 0
   * and 300 fail.
   */
  public boolean isInRange(int offset) {
    offset = Math.abs(offset);

    if (offset > 0 && offset < view.getWidth()) {
      return true;
    }
    return false;
  }

  public static final class ScrollState {
    public int offset;
    public int velocity;
    public boolean atOrigin;
  }
}

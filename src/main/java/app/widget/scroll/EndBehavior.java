/*
 * Swipe rules for the end side, with direction -1: updateState clamps offsets to 0 through the
 * view width, and the edge sits at the full width.
 */
package app.widget.scroll;

import android.view.View;
import android.widget.OverScroller;

public class EndBehavior extends SwipeBehavior {
  public EndBehavior(View view) {
    super(-1, view);
  }

  @Override
  public void startScrollToStart(OverScroller scroller, int offset, int stateDuration) {
    offset = Math.abs(offset);
    // Runs from -|offset| to 0; for example, offset 120 scrolls from -120 by 120.
    scroller.startScroll(-offset, 0, offset, 0, stateDuration);
  }

  @Override
  public void startScrollToEnd(OverScroller scroller, int offset, int stateDuration) {
    offset = Math.abs(offset);
    // Runs from |offset| to the view width; for example, offset 40 with width 300 moves 260.
    scroller.startScroll(offset, 0, view.getWidth() - offset, 0, stateDuration);
  }

  @Override
  public ScrollState updateState(int offset, int velocity) {
    state.offset = offset;
    state.velocity = velocity;
    state.atOrigin = false;
    if (offset == 0) {
      state.atOrigin = true;
    }
    // Clamping comes after atOrigin, which is taken from the raw offset.
    if (offset < 0) {
      state.offset = 0;
    }
    if (state.offset > view.getWidth()) {
      state.offset = view.getWidth();
    }
    return state;
  }

  @Override
  public boolean shouldSwipe(View view, float velocity) {
    // Swipes when the velocity is below the given view's width minus this behavior's view width.
    if (velocity < (view.getWidth() - this.view.getWidth())) {
      return true;
    }
    return false;
  }

  @Override
  public boolean reachesEdge(int offset) {
    // With direction -1 this tests offset >= width, for example 300 for a 300 px view.
    return offset >= -view.getWidth() * direction;
  }

  @Override
  public boolean exceedsEdge(int offset) {
    return offset > -view.getWidth() * direction;
  }
}

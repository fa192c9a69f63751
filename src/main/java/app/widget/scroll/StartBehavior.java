/*
 * Swipe rules for the start side, with direction 1: updateState clamps offsets to minus the view
 * width through 0, and the edge sits at minus the full width.
 */
package app.widget.scroll;

import android.view.View;
import android.widget.OverScroller;

public class StartBehavior extends SwipeBehavior {
  public StartBehavior(View view) {
    super(1, view);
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
    // Any non-negative offset becomes 0, so positive drags never move this side.
    if (offset >= 0) {
      state.offset = 0;
    }
    if (state.offset <= -view.getWidth()) {
      state.offset = -view.getWidth();
    }
    return state;
  }

  @Override
  public boolean shouldSwipe(View view, float velocity) {
    // A fling swipes only when its velocity is greater than this behavior's view width.
    if (velocity > this.view.getWidth()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean reachesEdge(int offset) {
    // With direction 1 this tests offset <= -width, for example -300 for a 300 px view.
    return offset <= -view.getWidth() * direction;
  }

  @Override
  public boolean exceedsEdge(int offset) {
    return offset < -view.getWidth() * direction;
  }
}

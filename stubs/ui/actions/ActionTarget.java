// Stand-in for the receiver type of the animation DSL's blocks (see a/f/a/a/a): the two states that
// the app's CancelAction and ResetAction ask a view to animate to.
package ui.actions;

public interface ActionTarget {
    /** Animates the view to its shown state. */
    void cancel();

    /** Puts the view back in its hidden start state. */
    void reset();
}

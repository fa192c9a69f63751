package app.toggle;

/**
 * It has a single method, so a lambda can implement it.
 */
public interface OnToggledListener {

    /**
     * @param toggleableView The sender
     * @param on             {@code true} if the <code>on</code> state is active,
     *                       {@code false} if the <code>off</code> state is active
     */
    void onToggled(ToggleView toggleableView, boolean on);

}

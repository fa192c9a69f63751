/*
 * Base for presenters, keeping the view they drive, typed as any LoadingView, in a public field
 * that the constructor sets.
 */
package app.base;

public abstract class BasePresenter<V extends LoadingView> {

  public V view;

  public BasePresenter(V view) {
    this.view = view;
  }
}

/*
 * Base fragment that sets up Firebase Analytics and a Facebook App Events logger when it is
 * created, and implements LoadingView by forwarding loading and error display to its host
 * activity. Each forwarding method casts the host to BaseActivity, so the fragment must be hosted
 * by a BaseActivity or the cast throws. Each one does nothing once getActivity() returns null, as
 * when the fragment is detached.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.AppEventsLogger;
import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.ui.base.BaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class BaseFragment extends Fragment implements LoadingView {
  /**
   * Both this field and analytics stay null until onCreate runs, so subclasses can log through
   * them only after that point.
   */
  public AppEventsLogger eventLogger;
  public FirebaseAnalytics analytics;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requireContext() succeeds here because onCreate comes after attachment; the not-null check
    // throws a NullPointerException with the given message if getInstance returns null.
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.requireContext());
    Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(requireContext())");
    this.analytics = firebaseAnalytics;
    AppEventsLogger logger = AppEventsLogger.newLogger(this.requireContext());
    Intrinsics.checkNotNullExpressionValue(logger, "AppEventsLogger.newLogger(requireContext())");
    this.eventLogger = logger;
  }

  @Override
  public void onDestroyView() {
    // mark the base lifecycle call as done
    super.onDestroyView();
    this.setupViews();
  }

  @Override
  public void hideLoading() {
    FragmentActivity activity = this.getActivity();
    if (activity != null) {
      ((BaseActivity)activity).hideLoading();
    }

  }

  @Override
  public void showError(Error errorType, Function1<? super String, Unit> listener) {
    // A null listener throws before anything is forwarded; errorType is not checked and reaches
    // the activity as given.
    Intrinsics.checkNotNullParameter(listener, "listener");
    FragmentActivity activity = this.getActivity();
    if (activity != null) {
      ((BaseActivity)activity).showError(errorType, listener);
    }

  }

  @Override
  public void showLoading() {
    FragmentActivity activity = this.getActivity();
    if (activity != null) {
      ((BaseActivity)activity).showLoading();
    }

  }

  @Override
  public void showError(String msg, Function1<? super String, Unit> listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    FragmentActivity activity = this.getActivity();
    if (activity != null) {
      ((BaseActivity)activity).showError(msg, listener);
    }

  }

  // no base implementation
  public void setupViews() {
    throw null;
  }
}

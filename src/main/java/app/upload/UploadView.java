/*
 * Loading view told of upload outcomes; the id and the error may each be null.
 */
package app.upload;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface UploadView extends LoadingView {

  void onUploadOK(String id);

  void onUploadKO(Error error);
}

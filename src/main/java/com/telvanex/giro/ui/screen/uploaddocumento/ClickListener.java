/*
 * Routes the taps of the document upload screen. Each listener holds a fixed index and the
 * activity, and onClick branches on that index. Indices 0 and 1 make the front side the target and
 * 2 and 3 the back side, then ask the activity for a camera capture. Index 4 builds an identity
 * card request from the activity's two stored images and sends it asynchronously through the user
 * service, and the upload presenter's callback receives the reply.
 */
package com.telvanex.giro.ui.screen.uploaddocumento;

import app.api.TransferRepository;
import app.base.LoadingView;
import app.data.DataHandler;
import app.upload.UploadCallback;
import app.upload.UploadPresenter;

import android.view.View;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.api.models.user.DniM;
import com.telvanex.giro.api.models.user.UserDNIM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.uploadDni.UploadDniRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import okhttp3.RequestBody;

public final class ClickListener implements android.view.View.OnClickListener {

    /**
     * Typed as Object but cast to UploadDocumentoActivity wherever onClick uses it, so any other
     * type fails with ClassCastException on a tap.
     */
    public final Object activity;
    /**
     * Chooses the branch in onClick; the activity's onCreate assigns 0 to 4 to ivFront,
     * tvScanFront, ivBack, tvScanBack and btnAction.
     */
    public final int index;

    public ClickListener(int index, Object activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The nested inequality checks act as a switch, and any value outside 0 to 4 reaches throw
        // null, which raises a NullPointerException.
        int index = this.index;
        if (index != 0) {
            if (index != 1) {
                // The side flag is set before chequeaPermiso because the crop result, which
                // arrives later in the activity, is stored as front or back according to it; the
                // image and text views of one side have the same effect.
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            throw null;
                        } else {
                            // Upload both document images for the current user
                            String userId = GeltGiroApp.getInstance().userId;
                            // Without a user id the tap does nothing: no loading view is shown and
                            // no request is sent.
                            if (userId != null) {
                                UploadPresenter presenter = (((UploadDocumentoActivity) this.activity).getPresenter());
                                String imageFront = ((UploadDocumentoActivity) this.activity).getImage_front();
                                String imageBack = ((UploadDocumentoActivity) this.activity).getImage_back();
                                Intrinsics.checkNotNullParameter(userId, "userID");
                                // The presenter's view may be null, so the loading indicator is
                                // shown only when a view is attached, and always before the
                                // request is queued.
                                LoadingView uploadView = presenter.view;
                                if (uploadView != null) {
                                    uploadView.showLoading();
                                }
                                TransferRepository service = presenter.service;
                                UploadCallback callback = new UploadCallback(presenter);
                                Objects.requireNonNull(service);
                                Intrinsics.checkNotNullParameter(userId, "userID");
                                Intrinsics.checkNotNullParameter(callback, "callback");
                                // The body nests a dni object inside the user. imageBack is null when
                                // only a passport front was captured, and it is sent that way.
                                UploadDniRequest request = new UploadDniRequest();
                                request.setUser(new UserDNIM());
                                // Each step reads the user and dni back through the getters and
                                // skips itself when a getter returns null, so the objects are
                                // created before their fields are filled.
                                UserDNIM user = request.getUser();
                                if (user != null) {
                                    user.setId(userId);
                                }
                                UserDNIM user2 = request.getUser();
                                if (user2 != null) {
                                    user2.setDni(new DniM());
                                }
                                UserDNIM user3 = request.getUser();
                                if (user3 != null) {
                                    DniM dni2 = user3.getDni();
                                    if (dni2 != null) {
                                        dni2.setFrontImage(imageFront);
                                    }
                                }
                                UserDNIM user4 = request.getUser();
                                if (user4 != null) {
                                    DniM dni3 = user4.getDni();
                                    if (dni3 != null) {
                                        dni3.setBackImage(imageBack);
                                    }
                                }
                                // The request is wrapped in BaseRequest and RequestGenerator, then
                                // turned into an OkHttp body.
                                RequestBody requestBody = BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
                                DataHandler dataHandler = DataHandler.getInstance();
                                Intrinsics.checkNotNullExpressionValue(dataHandler, "DataHandler.getInstance()");
                                // enqueue returns at once, so onClick ends before the upload does
                                // and the reply reaches the presenter only through the callback.
                                dataHandler.userService.uploadIdentityCard(requestBody).enqueue(callback);
                                return;
                            }
                            return;
                        }
                    } else {
                        ((UploadDocumentoActivity) this.activity).setHacerFront(false);
                        ((UploadDocumentoActivity) this.activity).chequeaPermiso();
                        return;
                    }
                } else {
                    ((UploadDocumentoActivity) this.activity).setHacerFront(false);
                    ((UploadDocumentoActivity) this.activity).chequeaPermiso();
                    return;
                }
            } else {
                ((UploadDocumentoActivity) this.activity).setHacerFront(true);
                ((UploadDocumentoActivity) this.activity).chequeaPermiso();
                return;
            }
        } else {
            ((UploadDocumentoActivity) this.activity).setHacerFront(true);
            ((UploadDocumentoActivity) this.activity).chequeaPermiso();
            return;
        }
    }
}

/*
 * Handles the two clicks of the support screen, with the action chosen by kind. Kind 1 opens the
 * FAQ URL in the web view. Kind 0 reads the comment box and rejects an empty text with an inline
 * error. Otherwise it builds a support message from that text, the subject string and the stored
 * Emisor's name and email, asks the presenter's view to show loading, and queues the request with
 * a SendCallback tied to the same presenter. The owner must be a SoporteActivity, because every
 * branch casts it.
 */
package com.telvanex.giro.ui.screen.soporte;

import app.data.DataHandler;
import app.data.SharedPreferencesHandler;
import app.base.LoadingView;
import app.api.AccountRepository;
import app.send.SendCallback;
import app.send.SendPresenter;

import android.view.View;
import android.widget.EditText;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.Emisor;
import com.telvanex.giro.api.models.support.SupportM;
import com.telvanex.giro.api.models.support.SupportMessageM;
import com.telvanex.giro.api.models.support.SupportSenderM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.support.SupportRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import okhttp3.RequestBody;

public final class SoporteClickListener implements View.OnClickListener {
    // 0: envía el comentario a soporte, 1: abre las preguntas frecuentes
    public final int kind;
    /**
     * Typed as Object but cast to SoporteActivity in both handled branches, so any other owner
     * raises ClassCastException on click.
     */
    public final Object owner;

    public SoporteClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        String email = null;
        boolean isEmpty = false;
        if (i != 0) {
            if (i == 1) {
                SoporteActivity soporteActivity = (SoporteActivity) this.owner;
                String faqUrl = soporteActivity.getString(R.string.url_faq);
                Intrinsics.checkNotNullExpressionValue(faqUrl, "getString(R.string.url_faq)");
                LoadingView.AppUtils.navigateToWebView(soporteActivity, faqUrl);
            } else {
                // Any kind other than 0 or 1 reaches throw null, which raises a
                // NullPointerException.
                throw null;
            }
        } else {
            EditText editText = (EditText) ((SoporteActivity) this.owner).findViewById(R.id.edtComentario);
            Intrinsics.checkNotNullExpressionValue(editText, "edtComentario");
            String descripcion = editText.getText().toString();
            // Only a zero-length text counts as empty; a comment made only of spaces passes this
            // check and is sent.
            if (descripcion.length() == 0) {
                isEmpty = true;
            }
            if (isEmpty) {
                EditText editText2 = (EditText) ((SoporteActivity) this.owner).findViewById(R.id.edtComentario);
                Intrinsics.checkNotNullExpressionValue(editText2, "edtComentario");
                // Marks the field with the required-text error and moves focus to it, then returns
                // before the presenter is touched, so no loading indicator or request starts.
                editText2.setError(((SoporteActivity) this.owner).getString(R.string.error_text_requerido));
                ((EditText) ((SoporteActivity) this.owner).findViewById(R.id.edtComentario)).requestFocus();
                return;
            }
            SendPresenter presenter = ((SoporteActivity) this.owner).getPresenter();
            String titulo = ((SoporteActivity) this.owner).getString(R.string.soporte_tecnico_asunto);
            Intrinsics.checkNotNullExpressionValue(titulo, "getString(R.string.soporte_tecnico_asunto)");
            Objects.requireNonNull(presenter);
            Intrinsics.checkNotNullParameter(titulo, "titulo");
            Intrinsics.checkNotNullParameter(descripcion, "descripcion");
            SharedPreferencesHandler preferencesHandler = SharedPreferencesHandler.instance;
            Intrinsics.checkNotNullExpressionValue(preferencesHandler, "SharedPreferencesHandler.getInstance()");
            // The Emisor may be null; the name and email are then set to null and the message is
            // still sent.
            Emisor emisor = preferencesHandler.getEmisor();
            // Sender and message are each set as a fresh object and then filled through their
            // getters.
            SupportM supportM = new SupportM();
            supportM.setSender(new SupportSenderM());
            SupportSenderM sender = supportM.getSender();
            if (sender != null) {
                sender.setName(emisor != null ? emisor.getFullName() : null);
            }
            SupportSenderM sender2 = supportM.getSender();
            if (sender2 != null) {
                if (emisor != null) {
                    email = emisor.getEmail();
                }
                sender2.setEmail(email);
            }
            supportM.setMessage(new SupportMessageM());
            SupportMessageM message = supportM.getMessage();
            if (message != null) {
                message.setSubject(titulo);
            }
            SupportMessageM message2 = supportM.getMessage();
            if (message2 != null) {
                message2.setContent(descripcion);
            }
            // Loading is shown only when the presenter has a view attached.
            LoadingView loadingView = presenter.view;
            if (loadingView != null) {
                loadingView.showLoading();
            }
            AccountRepository accountRepository = presenter.service;
            SendCallback callback = new SendCallback(presenter);
            Objects.requireNonNull(accountRepository);
            Intrinsics.checkNotNullParameter(supportM, "support");
            Intrinsics.checkNotNullParameter(callback, "callback");
            SupportRequest supportRequest = new SupportRequest();
            Intrinsics.checkNotNullParameter(supportM, "<set-?>");
            // The message is nested as SupportRequest inside BaseRequest inside RequestGenerator
            // before BodyGenerator turns it into the OkHttp body.
            supportRequest.support = supportM;
            RequestBody body = BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(supportRequest)));
            DataHandler dataHandler = DataHandler.instance;
            Intrinsics.checkNotNullExpressionValue(dataHandler, "DataHandler.getInstance()");
            // The call is queued rather than run here, so onClick returns before any response; the
            // outcome goes to the SendCallback built from the presenter.
            dataHandler.supportService.sendSupport(body).enqueue(callback);
        }
    }
}

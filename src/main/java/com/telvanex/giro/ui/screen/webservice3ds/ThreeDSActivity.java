/*
 * The screen hosts a 3-D Secure payment page in a WebView and polls the backend until the
 * transaction reaches a final state. onCreate reads a TransactionM from the intent, loads its
 * payLink, keeps its id as transactionRef and starts a countdown timer. On each tick the timer
 * enqueues a detail request, whose TransactionCallback reports through the presenter to
 * onTransaction. That method either keeps polling, finishes with RESULT_OK and the response, or
 * cancels. Each path that finishes after polling has started stops the timer first.
 */
package com.telvanex.giro.ui.screen.webservice3ds;

import app.transaction.TransactionPresenter;
import app.transaction.TransactionCallback;
import app.transaction.TransactionView;
import app.data.DataHandler;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.webkit.WebView;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.api.models.transaction.TransactionM;
import com.telvanex.giro.api.models.user.UserCardBankM;
import com.telvanex.giro.api.responsemodels.payments.ResponseTransactionData;
import com.telvanex.giro.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThreeDSActivity extends BaseActivity implements TransactionView {
    /**
     * Milliseconds between polls.
     */
    private long intervalo = 5000;
    private final TransactionPresenter presenter = new TransactionPresenter(this);
    private TransactionM tranServiceRequest;
    /**
     * Total polling window in milliseconds: 600000 is 10 minutes, which at 5000 ms per tick gives
     * up to about 120 polls.
     */
    private long tiempo = 600000;
    private String transactionRef;
    // Polls the transaction state on every tick
    private final CountDownTimer mCountDownTimer = new CountDownTimer(this.tiempo, this.intervalo) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks before a reference is set send nothing.
            String transactionRef = ThreeDSActivity.this.getTransactionRef();
            if (transactionRef != null) {
                TransactionPresenter presenter = ThreeDSActivity.this.getPresenter();
                // Each tick enqueues a fresh asynchronous request and callback, so a reply slower
                // than the interval can overlap the next poll.
                TransactionCallback callback = new TransactionCallback(presenter);
                DataHandler handler = DataHandler.instance;
                handler.transactionService.getTransactionDetail(transactionRef).enqueue(callback);
            }
        }

        // When the window runs out, polling simply stops and the screen stays open.
        @Override
        public void onFinish() {
        }
    };

    /**
     * Cancellation path: stop polling, report RESULT_CANCELED to the caller and close.
     */
    private final void finalizeKO() {
        this.mCountDownTimer.cancel();
        setResult(RESULT_CANCELED);
        finish();
    }

    private final void iniciaConteo() {
        this.mCountDownTimer.start();
    }

    public final long getIntervalo() {
        return this.intervalo;
    }

    public final CountDownTimer getMCountDownTimer() {
        return this.mCountDownTimer;
    }

    public final TransactionPresenter getPresenter() {
        return this.presenter;
    }

    public final long getTiempo() {
        return this.tiempo;
    }

    public final TransactionM getTranServiceRequest() {
        return this.tranServiceRequest;
    }

    public final String getTransactionRef() {
        return this.transactionRef;
    }

    @Override
    public void onBackPressed() {
        // Leaving by back counts as a cancelled payment.
        finalizeKO();
    }

    /**
     * A screen destroyed on any path, a rotation too, stops its polls; a new one polls afresh.
     */
    @Override
    public void onDestroy() {
        this.mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_three_ds);
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(getResources().getColor(R.color.colorBackground, getTheme()));
        }
        // The transaction arrives under the "serializable_data" extra, the same key used for the
        // result sent back.
        this.tranServiceRequest = (TransactionM) getIntent().getSerializableExtra("serializable_data");
        // finish() does not leave onCreate, so setup continues, but the null check below keeps the
        // page from loading and the timer from starting.
        if (this.tranServiceRequest == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
        ((WebView) findViewById(R.id.webView)).getSettings().setSupportMultipleWindows(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        WebView webView = (WebView) findViewById(R.id.webView);
        // Keeps every link the payment page follows inside this WebView.
        webView.setWebViewClient(new WebClient());
        TransactionM transactionM = this.tranServiceRequest;
        if (transactionM != null) {
            WebView webView2 = (WebView) findViewById(R.id.webView);
            webView2.loadUrl(transactionM.payLink);
            // The reference must be set before the timer starts, or ticks would skip the request.
            this.transactionRef = transactionM.id;
            iniciaConteo();
        }
    }

    /**
     * Decision on each poll result: transaction status 2 with card status 1 or 2 finishes OK with
     * the response. Card status 3, or transaction status 3, cancels. Any other combination,
     * including nulls, keeps polling. For example, a transaction of 2 with a card of 1 returns
     * RESULT_OK, while a transaction of 2 with no card waits for the next tick.
     */
    @Override
    public void onTransaction(ResponseTransactionData responseTransactionData) {
        TransactionM transactionM;
        // Stays null unless a transaction of status 2 carries a user with a card.
        Integer cardStatus = null;
        if (responseTransactionData != null) {
            transactionM = responseTransactionData.transaction;
        } else {
            transactionM = null;
        }
        Integer status = transactionM != null ? transactionM.getStatus() : null;
        if (status != null && status.intValue() == 2) {
            if (responseTransactionData != null) {
                UserCardBankM userCard = responseTransactionData.getUser();
                if (userCard != null) {
                    CardM card = userCard.getCard();
                    if (card != null) {
                        cardStatus = card.getStatus();
                    }
                }
            }
            if (cardStatus != null && cardStatus.intValue() == 3) {
                finalizeKO();
            } else if (cardStatus == null || cardStatus.intValue() != 2) {
                if (cardStatus != null && cardStatus.intValue() == 1) {
                    this.mCountDownTimer.cancel();
                    Intent intent = new Intent();
                    intent.putExtra("serializable_data", responseTransactionData);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                this.mCountDownTimer.cancel();
                Intent intent = new Intent();
                intent.putExtra("serializable_data", responseTransactionData);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (status != null && status.intValue() == 3) {
            finalizeKO();
        }
    }

    /**
     * Changes only the field; the running timer keeps its original interval.
     */
    public final void setIntervalo(long intervalo) {
        this.intervalo = intervalo;
    }

    public final void setTiempo(long tiempo) {
        this.tiempo = tiempo;
    }

    public final void setTranServiceRequest(TransactionM transactionM) {
        this.tranServiceRequest = transactionM;
    }

    public final void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
    }

    @Override
    public void showError(com.telvanex.giro.api.models.error.Error error, Function1<? super String, Unit> listener) {
        super.showError(error, listener);
        // Any error shown here also ends the screen through the cancellation path.
        onBackPressed();
    }
}

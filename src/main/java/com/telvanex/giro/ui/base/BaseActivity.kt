/*
 * Base screen that the app's activities extend, supplying analytics logging, shared click
 * handlers, error and support dialogs and a loading overlay through the LoadingView contract.
 * onCreate must run before any logging call, because both loggers are assigned there. Errors flow
 * from showError(Error) through getTextFromErrorCode into showError(String), which builds a
 * BaseDialog and falls back to a custom toast if that throws. The loading dialog is stored in a
 * field so that showLoading and hideLoading act on the same instance.
 */
package com.telvanex.giro.ui.base

import app.base.navigateToActivityClearTop
import app.base.navigateToActivityDefault
import app.data.DataHandler
import app.data.SharedPreferencesHandler
import app.base.DataLoader
import app.base.LoadingView
import app.base.RetryCallback
import app.dialog.BaseDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.facebook.appevents.AppEventsLogger
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.ui.screen.intro.IntroActivity
import com.telvanex.giro.ui.screen.main.MainActivity
import com.telvanex.giro.ui.screen.soporte.SoporteActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * Subclasses inherit showLoading, hideLoading and both showError overloads, so callers holding a
 * LoadingView reach these dialogs.
 */
abstract class BaseActivity : AppCompatActivity(), LoadingView {
    /**
     * Stays null until the first showLoading call, so hideLoading before that does nothing; after
     * that the same dialog is reused.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * Assigned in onCreate; tagEvent before that throws UninitializedPropertyAccessException.
     */
    private lateinit var myFirebaseAnalytics: FirebaseAnalytics
    /**
     * Assigned in onCreate alongside the Firebase instance; tagEventFb and purchaseEventFb depend
     * on it.
     */
    private lateinit var logger :AppEventsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        logger = AppEventsLogger.newLogger(this)
    }

    override fun onResume() {
        super.onResume()
        // The request is only enqueued while the app-wide address is blank, so every resume
        // retries until it is set; the call is asynchronous and onResume does not wait for it.
        if(GeltGiroApp.getInstance().ipAddress.isBlank()){
            val dataLoader = DataLoader()
            DataHandler.getInstance().ipifyService.getIp().enqueue(RetryCallback(dataLoader))
        }
    }

    /**
     * The View parameter is ignored; the signature suits layout onClick attributes, which need a
     * public method taking a View.
     */
    fun onBackPressed(view: View?) {
        onBackPressed()
    }

    /**
     * The saved emisor decides the target: a stored one returns to MainActivity, null returns to
     * IntroActivity.
     */
    fun onClosePressed(view: View?) {
        // Checking if the emisor is logged, if so, go to the main screen
        // otherwise go to intro activity
        val securePrefs = SharedPreferencesHandler.getInstance()
        if (securePrefs.getEmisor() != null) {
            navigateToActivityClearTop(MainActivity::class.java)
        } else {
            // Go to "Intro" Screen
            navigateToActivityClearTop(IntroActivity::class.java)
        }
        // Finishing after either navigation removes this screen whichever target was chosen.
        finish()
    }

    fun onSupportPressed(view: View?) {
        val securePrefs = SharedPreferencesHandler.getInstance()
        // Logged users get the in-app support screen; without one a dialog offers a mail address
        // instead.
        if (securePrefs.getEmisor() != null) {
            navigateToActivityDefault(SoporteActivity::class.java)
        } else {
            GeltGiroApp.getInstance()
            // Without a logged user, offer the support mail matching the device language
            val locale = Locale.getDefault()
            val language = locale.language

            // Only the language part is compared, so "es-MX" gives "es" and gets the first
            // address, while "en" or "ca" gets the second.
            val mail =
                if (language == Locale("es").language) "hola@support.example" else "hello@support.example"

            showDialogSoporte(mail)
        }
    }

    fun openEmail(contacto: String): Unit {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", contacto, null
            )
        )
        // SENDTO with a mailto URI limits the chooser to apps that handle mail; the null title
        // leaves the chooser's default heading.
        startActivity(Intent.createChooser(emailIntent, null))
    }

    fun abrirGooglePlay(appPackageName:String) {
        // The store-app URI is tried first; when no app handles it, startActivity throws and the
        // catch opens the web page instead, which itself is not guarded.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)
                )
            )
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                )
            )
        }

    }

    private fun showDialogSoporte(data: String) {
        val dialog = BaseDialog()
        dialog.showClose = true
        dialog.isCancelable = true
        // The format string takes the mail address as its single argument.
        val descriptionFormat = getString(R.string.soporte_no_user)
        val description = String.format(descriptionFormat, data)
        dialog.setDescription(description)
        val confirmText = getString(R.string.btn_action_continuar)
        dialog.setConfirmText(confirmText)
        // Confirm closes the dialog first, then opens the mail composer for the same address.
        dialog.setConfirmListener { // Hide dialog
            dialog.dismiss()
            openEmail(data)
        }
        val cancelText = getString(R.string.btn_action_cancelar)
        dialog.setCancelText(cancelText)
        dialog.setCancelListener(SupportDialogClickListener(dialog))
        dialog.show(supportFragmentManager, "dd")
    }

    /**
     * A null message leaves the description unset and only the title shows. If building or showing
     * the dialog throws, the same text goes to a toast instead.
     */
    override fun showError(s:String?, listener: (String) -> Unit) {
        try {
            hideLoading()
            val dialog = BaseDialog()
            val title = getString(R.string.dialog_bad_title)
            dialog.setTitle(title)
            s?.let {
                dialog.setDescription(it)
            }
            val confirmText = getString(R.string.btn_action_aceptar)
            dialog.setConfirmText(confirmText)
            dialog.setConfirmListener(ErrorDialogClickListener(dialog,listener))
            dialog.show(supportFragmentManager, "dialogdefaulterror")
        } catch (e: Exception) {
            showToast(s)
        }
    }

    /**
     * The custom layout replaces the default toast look; it shows at the bottom, offset 50 pixels
     * upward, for the long duration.
     */
    fun showToast(text:String?): Unit {
        val inflater = layoutInflater
        val view: View = inflater.inflate(R.layout.view_custom_toast, null)

        val textView: TextView = view.findViewById(R.id.tvText)
        textView.text = text

        val toast = Toast(this)
        toast.setGravity(Gravity.BOTTOM, 0, 50)
        toast.view = view
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    class SupportDialogClickListener(private val dialog: BaseDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Hide Dialog
            dialog.dismiss()
        }

    }

    /**
     * After dismissing, the caller's callback always receives an empty string.
     */
    class ErrorDialogClickListener(private val dialog: BaseDialog, private val listener: (String) -> Unit) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Hide Dialog
            dialog.dismiss()
            listener.invoke("")
        }

    }

    /**
     * Only closes the dialog; it carries no callback.
     */
    class SessionErrorClickListener(private val dialog: BaseDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Hide Dialog
            dialog.dismiss()
        }

    }

    /**
     * Null or unknown codes fall to the same text as "80002"; for example "20054" gives the
     * insufficient-balance string while "99999" gives the generic bad-response string.
     */
    private fun getTextFromErrorCode(code: String?): String{
        return when (code) {
            "80001" -> getString(R.string.error_failure)
            "80002" -> getString(R.string.error_bad_response)
            "20001" -> getString(R.string.error_invalid_user20001)
            "20002" -> getString(R.string.error_invalid_phone20002)
            "20003" -> getString(R.string.error_invalid_mail20003)
            "20005" -> getString(R.string.error_dni_already_use_20005)
            "20006" -> getString(R.string.error_invalid_card20006)
            "20008" -> getString(R.string.error_invalid_device20008)
            "20009" -> getString(R.string.error_invalid_notitoken20009)
            "20022" -> getString(R.string.error_invalid_phone_use20022)
            "20023" -> getString(R.string.error_invalid_email_use20023)
            "20024" -> getString(R.string.error_temporarily_blocked20024)
            "20025" -> getString(R.string.error_invalid_password20025)
            "20019" -> getString(R.string.error_visa_denied20019)
            "20046" -> getString(R.string.error_invalid_version20046)
            "20050" -> getString(R.string.error_transaction_notfound20050)
            "20054" -> getString(R.string.error_insufficient_balance20054)
            "20056" -> getString(R.string.error_transaction_canceled20056)

            else -> {
                getString(R.string.error_bad_response)
            }
        }
    }

    /**
     * Builds the same dialog as showError, but confirming only dismisses it and nothing is called
     * back.
     */
    private fun showSessionError(s:String?, code: Int) {
        try {
            hideLoading()
            val dialog = BaseDialog()
            val title = getString(R.string.dialog_bad_title)
            dialog.setTitle(title)
            s?.let {
                dialog.setDescription(it)
            }
            val confirmText = getString(R.string.btn_action_aceptar)
            dialog.setConfirmText(confirmText)
            dialog.setConfirmListener(SessionErrorClickListener(dialog))
            dialog.show(supportFragmentManager, "dialogdefaulterror")
        } catch (e: Exception) {
            showToast(s)
        }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading() {
        // Built once with a transparent theme and set non-cancelable, so the back key cannot
        // dismiss it.
        if (loadingDialog == null) {

            val builder = AlertDialog.Builder(this, R.style.AppTheme_Transparent)
            builder
                .setCancelable(false)
                .setView(R.layout.alert_progress)
            loadingDialog = builder.create()
        }
        loadingDialog?.let{
            // The isShowing check makes repeated showLoading calls harmless.
            if(!it.isShowing){
                it.show()
            }
        }
    }

    /**
     * With a null error only the loading dialog is hidden and the listener is never called;
     * otherwise the code is mapped to text and passed to the String overload.
     */
    override fun showError(error: Error?, listener: (String) -> Unit) {
        hideLoading()
        error?.let{
            val message = getTextFromErrorCode(it.code)
            showError(message, listener)
        }
    }

    /**
     * Data defaults to null, so an event can be logged with no parameters.
     */
    fun tagEvent(event:String, data: Bundle?=null): Unit {
        myFirebaseAnalytics.logEvent(event,data)
    }

    fun tagEventFb(event: String, data: Bundle?=null): Unit {
        logger.logEvent(event,data)
    }

    /**
     * Amounts are logged in euros unless another currency is passed.
     */
    fun purchaseEventFb(amount: BigDecimal, currency: Currency= Currency.getInstance("EUR")){
        logger.logPurchase(amount,currency)
    }
}

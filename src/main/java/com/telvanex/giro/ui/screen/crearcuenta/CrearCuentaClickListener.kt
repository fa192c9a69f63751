/*
 * Handles the three clickable parts of the sign-up screen, chosen by the action code given at
 * construction: 0 goes back, 1 validates the form and submits it, and 2 opens the terms page.
 * Every branch casts target to CrearCuentaActivity, so the listener works only with that activity,
 * and any other action code throws. Validation for action 1 runs field by field and stops at the
 * first failure, marking that field with an error and focusing it. Only when all checks pass does
 * it hand the data to the activity's presenter.
 */
package com.telvanex.giro.ui.screen.crearcuenta

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import app.base.LoadingView.AppUtils
import com.telvanex.giro.R
import com.telvanex.giro.api.models.emisor.PhoneM
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.hbb20.CountryCodePicker
import java.util.regex.Pattern

class CrearCuentaClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as CrearCuentaActivity).onBackPressed()
            }
            1 -> {
                // Name, surname and passwords are taken as typed, while email and phone are
                // trimmed, so a name made only of spaces counts as filled in.
                val nombre = (target as CrearCuentaActivity).findViewById<EditText>(R.id.edtNombre).text.toString()
                val apellido = target.findViewById<EditText>(R.id.edtApellido).text.toString()
                val email = target.findViewById<EditText>(R.id.edtEmail).text.toString().trim()
                val numero = target.findViewById<EditText>(R.id.edtPhone).text.toString().trim()
                val pass = target.findViewById<EditText>(R.id.edtContrasenna).text.toString()
                val repass = target.findViewById<EditText>(R.id.edtReContrasenna).text.toString()
                val checkedTerminos = target.findViewById<CheckBox>(R.id.cbTerminos).isChecked

                // The first matching branch wins, so one tap reports at most one field error; the
                // phone and password checks sit inside the else branch.
                when {
                    nombre.isEmpty() -> {
                        target.findViewById<EditText>(R.id.edtNombre).error = target.getString(R.string.error_text_requerido)
                        target.findViewById<EditText>(R.id.edtNombre).requestFocus()
                    }
                    apellido.isEmpty() -> {
                        target.findViewById<EditText>(R.id.edtApellido).error = target.getString(R.string.error_text_requerido)
                        target.findViewById<EditText>(R.id.edtApellido).requestFocus()
                    }
                    email.isEmpty() -> {
                        target.findViewById<EditText>(R.id.edtEmail).error = target.getString(R.string.error_text_requerido)
                        target.findViewById<EditText>(R.id.edtEmail).requestFocus()
                    }
                    email.isEmpty() || !Pattern.compile("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$").matcher(email).find() -> {
                        target.findViewById<EditText>(R.id.edtEmail).error = target.getString(R.string.error_email_invalid)
                        target.findViewById<EditText>(R.id.edtEmail).requestFocus()
                    }
                    numero.isEmpty() -> {
                        target.findViewById<EditText>(R.id.edtPhone).error = target.getString(R.string.error_text_requerido)
                        target.findViewById<EditText>(R.id.edtPhone).requestFocus()
                    }
                    else -> {
                        // The picker's code with plus is prefixed to the trimmed digits, so +34
                        // and 600111222 give +34600111222, and the picker's region code is passed
                        // to parse as the default region.
                        val countryPhoneCode: String = target.findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus + numero
                        val countryNameCode = target.findViewById<CountryCodePicker>(R.id.ccp).selectedCountryNameCode

                        // Only valid mobile numbers pass; a number that cannot be parsed counts as invalid
                        var isMobile = false
                        try {
                            val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
                            val phoneNumber: Phonenumber.PhoneNumber = phoneUtil.parse(countryPhoneCode, countryNameCode)
                            val isValid = phoneUtil.isValidNumber(phoneNumber)

                            if (isValid){
                                // FIXED_LINE_OR_MOBILE is accepted too, since libphonenumber
                                // returns it where a region's numbering plan cannot tell the two
                                // types apart.
                                if (phoneUtil.getNumberType(phoneNumber) != PhoneNumberUtil.PhoneNumberType.MOBILE
                                    && phoneUtil.getNumberType(phoneNumber) != PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE){
                                    target.findViewById<EditText>(R.id.edtPhone).error = target.getString(R.string.error_movil_invalid)
                                    target.findViewById<EditText>(R.id.edtPhone).requestFocus()
                                }else{
                                    isMobile = true
                                }

                            }else{
                                target.findViewById<EditText>(R.id.edtPhone).error = target.getString(R.string.error_movil_invalid)
                                target.findViewById<EditText>(R.id.edtPhone).requestFocus()
                            }

                        }catch (e: Exception){
                            target.findViewById<EditText>(R.id.edtPhone).error = target.getString(R.string.error_movil_invalid)
                            target.findViewById<EditText>(R.id.edtPhone).requestFocus()
                        }

                        // Password checks run only after the phone is accepted, so a bad phone
                        // hides any password error until it is corrected.
                        if (isMobile){
                            if (pass.isEmpty()){
                                // Passing null as the drawable shows the error text without an
                                // error icon.
                                target.findViewById<EditText>(R.id.edtContrasenna).setError(target.getString(R.string.error_text_requerido), null)
                                target.findViewById<EditText>(R.id.edtContrasenna).requestFocus()
                            }else if (repass.isEmpty()){
                                target.findViewById<EditText>(R.id.edtReContrasenna).setError(target.getString(R.string.error_text_requerido), null)
                                target.findViewById<EditText>(R.id.edtReContrasenna).requestFocus()
                            }else if (pass.isEmpty() || !Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{6,}$").matcher(pass).matches()){
                                target.findViewById<EditText>(R.id.edtContrasenna).setError(target.getString(R.string.password_rules), null)
                                target.findViewById<EditText>(R.id.edtContrasenna).requestFocus()
                            }else if (pass != repass){
                                // A mismatch is shown in a dialog rather than on a field; then
                                // both password fields are cleared and the first one is focused,
                                // so both must be typed again.
                                AppUtils.showStringErrorWithDefaults(target, target.getString(R.string.error_password_not_equals), null, 2, null)

                                target.findViewById<EditText>(R.id.edtContrasenna).setText(null)
                                target.findViewById<EditText>(R.id.edtReContrasenna).setText(null)
                                target.findViewById<EditText>(R.id.edtContrasenna).requestFocus()
                            }else if(!checkedTerminos){
                                AppUtils.showStringErrorWithDefaults(target, target.getString(R.string.error_terminos_uso), null, 2, null)

                                // Scrolls the form to its end along with the error dialog.
                                target.findViewById<ScrollView>(R.id.scrollView).fullScroll(View.FOCUS_DOWN)
                            }else{
                                // The phone sent holds the code with plus as areaCode and the
                                // digits exactly as typed, not the number as parsed above.
                                val phone = PhoneM()
                                phone.areaCode = target.findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus
                                phone.number = numero

                                target.presenter.crearCuenta(nombre, apellido, email, phone, "", pass)
                            }
                        }
                    }
                }
            }
            2 -> {
                // The address comes from a string resource, so it can differ per locale without
                // code changes.
                AppUtils.navigateToWebView(target as CrearCuentaActivity, target.getString(R.string.url_terminos))
            }
            else -> throw NullPointerException()
        }
    }


}

/*
 * Kotlin extension forms that pass each call straight to the matching static helper in
 * LoadingView.AppUtils, with the receiver as the first argument. Several of them fill in fixed
 * trailing arguments, so callers do not pass them. gone and visible are second names for setGone
 * and setVisible.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.LoadingView.AppUtils
import com.hbb20.CountryCodePicker
import com.telvanex.giro.api.models.error.Error

/**
 * Kotlin extension forms of the helpers in LoadingView.AppUtils.
 */
fun View.setVisible() = AppUtils.setVisible(this)

fun View.setGone() = AppUtils.setGone(this)

fun View.setInvisible() = AppUtils.setInvisible(this)

/**
 * bundle defaults to null, so callers that have no extras can leave it out.
 */
fun Activity.navigateToActivity(cls: Class<*>, bundle: Bundle? = null) = AppUtils.navigateToActivity(this, cls, bundle)

fun Activity.navigateToActivityDefault(cls: Class<*>) = AppUtils.navigateToActivityDefault(this, cls, null, 2)

fun Activity.navigateToActivityClearTop(cls: Class<*>) = AppUtils.navigateToActivityClearTop(this, cls, null, 2)

fun Activity.navigateToActivityForResult(cls: Class<*>, bundle: Bundle, requestCode: Int) =
    AppUtils.navigateToActivityForResult(this, cls, bundle, requestCode)

fun Context.navigateToWebView(url: String) = AppUtils.navigateToWebView(this, url)

fun LoadingView.showErrorWithDefaults(error: Error?) = AppUtils.showErrorWithDefaults(this, error, null, 2, null)

fun CountryCodePicker.setCountryFromIso3(iso3: String) = AppUtils.setCountryFromIso3(this, iso3)

/**
 * Computed on every read rather than stored, so each access asks AppUtils about the picker's
 * current selection.
 */
val CountryCodePicker.selectedIso3: String
    get() = AppUtils.getSelectedIso3(this)

fun View.gone() = AppUtils.setGone(this)

fun View.visible() = AppUtils.setVisible(this)

/**
 * Inside this body the two-argument call goes to the member showError, with
 * IgnoreStringCallbackAlt.INSTANCE as the callback. The one-argument call from outside still goes
 * to this extension.
 */
fun LoadingView.showError(error: Error?) = showError(error, IgnoreStringCallbackAlt.INSTANCE)

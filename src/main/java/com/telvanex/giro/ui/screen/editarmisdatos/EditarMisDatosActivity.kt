/*
 * Lets the user change their email address and also holds a flow for capturing document photos. On
 * creation it fills the screen from the stored emisor record, and btnAction runs updateEmail,
 * which validates the text and hands it to presenterEmail; onCambiarEmailOK/KO report the outcome.
 * The photo path runs chequeaPermiso, then hacerFoto, then the camera, then the cropper, and
 * finally the compression in onActivityResult, which stores a Base64 JPEG in image_front or
 * image_back according to hacerFront. actualizaEstado then turns those two fields into icon and
 * button state. The upload callbacks clear both images after the user confirms.
 */
package com.telvanex.giro.ui.screen.editarmisdatos

import android.Manifest
import app.base.gone
import app.base.showError
import app.base.visible
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.ui.base.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import app.email.ChangeEmailPresenter
import app.email.ChangeEmailView
import app.upload.UploadPresenter
import app.upload.UploadView
import app.dialog.BaseDialog
import app.data.SharedPreferencesHandler
import app.util.ImageCompression
import kotlinx.android.synthetic.main.activity_editar_mis_datos.*
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Implements UploadView and ChangeEmailView so that the two presenters built below, each given
 * this activity, can report results back through the callback methods.
 */
class EditarMisDatosActivity : BaseActivity(), UploadView, ChangeEmailView {
    /**
     * When true, actualizaEstado needs only the front image to enable btnAction; otherwise it
     * needs both sides.
     */
    var isPasaporte: Boolean = false
    /**
     * Base64 JPEG text; it stays null until a crop result is processed and is reset to null after
     * an upload is confirmed.
     */
    var image_front: String? = null
    var image_back: String? = null

    val presenter = UploadPresenter(this)
    val presenterEmail = ChangeEmailPresenter(this)


    /**
     * Separates the camera result from the cropper's own request code in onActivityResult.
     */
    val REQUEST_TAKE_PHOTO = 1356
    /**
     * Chooses which field, image_front or image_back, receives the next cropped image.
     */
    var hacerFront = true
    /**
     * Kept between launching the camera and its result, because the camera writes to this URI and
     * the cropper is later started from it.
     */
    var currentPhotoUri: Uri? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editar_mis_datos)


        val window: Window? = this.window
        window?.statusBarColor = resources.getColor(R.color.colorBackground, this.theme)

        // The stored emisor supplies the initial email text and the full name shown.
        val emisor = SharedPreferencesHandler.getInstance().emisor
        edtEmail.setText(emisor.email)

        tvNombre.setText(emisor.getFullName())

        // Returning false leaves the IME action to its default handling.
        edtEmail.setOnEditorActionListener { v, actionId, event ->
            false
        }


        asistenteView.setImagen(R.drawable.ic_hombre_check)

        asistenteView.setTextos(Collections.singletonList(java.lang.String.format(getString(R.string.editar_datos_ayuda1),emisor.getFirstName()?.toUpperCase())))
        asistenteView.eyeIcon.gone()
        asistenteView.assistantLayout.visible()
        asistenteView.startSequence()



        btnAction.setOnClickListener { updateEmail() }
    }
    /**
     * Starts from a blank state on every call, with camera icons and a grey disabled button, then
     * marks each captured side. For example, with isPasaporte false and only image_front set, the
     * front shows a check but the button stays disabled.
     */
    private fun actualizaEstado() {
        ivFront.setImageResource(R.drawable.ic_camera)
        ivBack.setImageResource(R.drawable.ic_camera)
        btnAction.isEnabled = false
        btnAction.backgroundTintList = resources.getColorStateList(R.color.colorGreySoft,null)
        if (image_front != null) {
            ivFront.setImageResource(R.drawable.ic_check_full)
        }

        if (image_back != null) {
            ivBack.setImageResource(R.drawable.ic_check_full)
        }
        if (isPasaporte) {
            if (image_front != null ) {
                btnAction.isEnabled = true
                btnAction.backgroundTintList = resources.getColorStateList(R.color.colorRed,null)
            }
        } else {
            if (image_front != null && image_back != null) {
                btnAction.isEnabled = true
                btnAction.backgroundTintList = resources.getColorStateList(R.color.colorRed,null)
            }
        }
    }

    /**
     * If the camera permission is missing it asks for it with code 1001, and
     * onRequestPermissionsResult takes the photo once the permission is granted.
     */
    private fun chequeaPermiso (){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
        } else {
            hacerFoto()
        }
    }

    /**
     * Writes to the app-specific external Pictures directory; createTempFile adds random
     * characters after the prefix, so two shots in the same second still get distinct names.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
                "Gelt_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        )
    }

    private fun hacerFoto() {
        val photoFile: File = createImageFile()
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws IllegalArgumentException.
        val photoURI: Uri? = FileProvider.getUriForFile(
                this,
                "com.telvanex.giro.fileprovider",
                photoFile
        )
        currentPhotoUri = photoURI
        if (photoURI != null) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(intent, REQUEST_TAKE_PHOTO)
        }
    }

    /**
     * Stops at the first failing check, showing the error on the field; the request is sent only
     * when GeltGiroApp has a non-null userId, and otherwise nothing happens.
     */
    private fun updateEmail(){
        var email=edtEmail.text.toString()
        //Sacamos cualquier espacio vacío al principio o al final
        email=email.trim()
        if (email.isEmpty()){
            edtEmail.error=getString(R.string.error_text_requerido)
            edtEmail.requestFocus();
            return
        }



        val EMAIL_PATTERN =
                "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$"
        val pattern: Pattern = Pattern.compile(EMAIL_PATTERN)
        val matcher = pattern.matcher(email)


        if (!matcher.find()){
            edtEmail.error=getString(R.string.error_email_invalid)
            edtEmail.requestFocus();
            return
        }


        val userId = GeltGiroApp.getInstance().userId
        userId?.let {
            presenterEmail.changeEmail(it, email)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {



        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropper returns its result as a parcelable extra; the code reads the file path
            // from its URI.
            val result: CropImage.ActivityResult? = data?.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)
            if (resultCode == RESULT_OK) {


                val resultUri: Uri? = result!!.uri

                val bitmap = BitmapFactory.decodeFile(resultUri!!.path)


                var image = ""
                // Starting size at the limit forces at least one pass. Quality goes 70 to 65 on
                // the first pass and drops by 5 each time, so passes run at 65, 60 and so on down
                // to 5. That is at most 13 passes, and the result can still be 2 MiB or more at
                // quality 5.
                var size = (2 * 1048576)
                ImageCompression.quality = 70
                val baos = ByteArrayOutputStream()
                // Lower the JPEG quality until the image fits under 2 MB
                while ((size >= (2 * 1048576)) and (ImageCompression.quality > 5)) {
                    try {
                        baos.flush();
                        // Reset so that each pass measures only that pass's JPEG, not the bytes
                        // from earlier attempts.
                        baos.reset();
                    } catch (e: IOException) {
                        e.printStackTrace();
                    }
                    ImageCompression.quality = (ImageCompression.quality.minus(5))
                    bitmap.compress(Bitmap.CompressFormat.JPEG, ImageCompression.quality, baos)

                    size = baos.toByteArray().size
                }
                // DEFAULT flags insert line breaks into the Base64 output.
                image = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                if (hacerFront) {
                    image_front = image
                } else {
                    image_back = image
                }
                actualizaEstado()
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Crop failed: nothing to update
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Crops the camera output at a fixed 3:2 ratio; the cropper's result comes back
                // through the CROP_IMAGE_ACTIVITY_REQUEST_CODE branch above.
                CropImage.activity(currentPhotoUri)
                        .setShowCropOverlay(false)

                        .setAspectRatio(3,2)
                        .setFixAspectRatio(true)
                        .setMinCropWindowSize(40,250)
                        .setActivityBackgroundColor(getColor(android.R.color.transparent))
                        .setCropMenuCropButtonTitle(getString(R.string.btn_action_aceptar))
                        .setGuidelines(CropImageView.Guidelines.OFF)


                        .start(this);
            }
        } else {
            // Request codes that this activity does not own go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1001  -> {
            // Only one permission was requested, so the first entry decides; a denial or an empty
            // result takes no photo.
            if ((grantResults.isNotEmpty() &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                hacerFoto()
            }
            return
        }

        }// Ignore all other requests.
    }

    /**
     * When the user confirms, both images are cleared and actualizaEstado runs, which disables the
     * button again until new photos are taken.
     */
    override fun onUploadOK(response: String?) {
        val dialog=BaseDialog()
        dialog.setDescription(getString(R.string.dialog_cambiar_documento_info))
        dialog.setConfirmText(getString(R.string.btn_action_aceptar))
        dialog.setConfirmListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                image_front = null
                image_back = null
                actualizaEstado()
                dialog.dismiss()
            }
        })
        dialog.show(getSupportFragmentManager(), "dialogdefaulterror")

    }

    override fun onUploadKO(error: Error?) {
        showError(error)
    }

    /**
     * The stored emisor is updated with newEmail only inside the confirm listener, not when this
     * callback arrives.
     */
    override fun onCambiarEmailOK(
            newEmail: String
    ) {
        val dialog=BaseDialog()
        dialog.setIconRes(R.drawable.ic_good)
        dialog.setDescription(getString(R.string.dialog_cambiar_email_info))
        dialog.setConfirmText(getString(R.string.btn_action_aceptar))
        dialog.setConfirmListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val emisor = SharedPreferencesHandler.getInstance().emisor
                emisor.email = newEmail
                SharedPreferencesHandler.getInstance().saveEmisor(emisor)
                dialog.dismiss()
            }
        })
        dialog.show(getSupportFragmentManager(), "dialogdefaulterror")
    }

    /**
     * Errors from the email change are shown through the shared showError helper, the same path
     * onUploadKO uses.
     */
    override fun onCambiarEmailKO(error: Error?) {
        showError(error)
    }
}

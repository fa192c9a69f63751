/*
 * Drives the capture and upload of an identity document, then starts the money transfer. A tap
 * picks a side, and once the camera permission is held, hacerFoto has the camera write to a new
 * file whose URI is kept. The photo goes to a cropper, and the cropped result is recompressed
 * under 2 MB, Base64 encoded and stored as image_front or image_back according to hacerFront.
 * actualizaEstado enables the send button when the needed sides are present. A successful upload
 * triggers createRequestTrans, whose success navigates on, and either failure shows an error.
 */
package com.telvanex.giro.ui.screen.uploaddocumento;

import app.base.LoadingView;
import app.data.SharedPreferencesHandler;
import app.transfer.TransferPresenter;
import app.transfer.TransferView;
import app.upload.UploadPresenter;
import app.upload.UploadView;
import app.util.ImageCompression;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.api.models.envio.EnvioM;
import com.telvanex.giro.api.models.receptor.Receptor;
import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.telvanex.giro.api.models.remittance.RemittanceTranM;
import com.telvanex.giro.ui.base.BaseActivity;
import com.telvanex.giro.ui.customs_views.asistente.AsistenteEndView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UploadDocumentoActivity extends BaseActivity implements UploadView, TransferView {

    /**
     * Request code of the camera capture; onActivityResult matches it to start the crop.
     */
    private final int REQUEST_TAKE_PHOTO = 1356;
    /**
     * Decides which side the next crop result fills; ClickListener sets it before chequeaPermiso,
     * and it is kept in the saved state.
     */
    private boolean hacerFront = true;
    /**
     * Points to the file the camera writes; the capture result intent is not read, so this field
     * is the only way to find the photo.
     */
    private Uri currentPhotoUri;
    private final UploadPresenter presenter = new UploadPresenter(this);
    private final TransferPresenter presenterTransaction = new TransferPresenter(this);
    /**
     * Base64 JPEG text of each side, null until captured; whether each is present drives the
     * checkmarks and the button in actualizaEstado, and both are the payload of the upload.
     */
    private String image_front;
    private String image_back;
    /**
     * Changed only through the setter and not kept in the saved state; when true, the front image
     * alone enables the button.
     */
    private boolean isPasaporte;

    @Override
    public void onUploadOK(String scoreMsg) {
        // The document upload comes first, and the transfer request is built and sent only after
        // it succeeds.
        createRequestTrans();
    }

    @Override
    public void onUploadKO(com.telvanex.giro.api.models.error.Error error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onMakeTransOK() {
        // The first argument of the navigation depends on whether shared preferences hold an
        // emisor.
        if (SharedPreferencesHandler.getInstance().getEmisor() == null) {
            LoadingView.AppUtils.navigateToInformation(this, 2, 1);
        } else {
            LoadingView.AppUtils.navigateToInformation(this, 1, 1);
        }
    }

    @Override
    public void onMakeTransKO(com.telvanex.giro.api.models.error.Error error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_documento);

        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(getResources().getColor(R.color.colorBackground, getTheme()));
        }

        ((ImageView) findViewById(R.id.ivFront)).setOnClickListener(new ClickListener(0, this));
        ((TextView) findViewById(R.id.tvScanFront)).setOnClickListener(new ClickListener(1, this));
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new ClickListener(2, this));
        ((TextView) findViewById(R.id.tvScanBack)).setOnClickListener(new ClickListener(3, this));
        ((Button) findViewById(R.id.btnAction)).setOnClickListener(new ClickListener(4, this));

        ((AsistenteEndView) findViewById(R.id.asistenteView)).setTextos(ArraysKt.toList(new String[]{
                getString(R.string.datos_extra_remesadora_ayuda1),
                getString(R.string.datos_extra_remesadora_ayuda2)}));
        ((AsistenteEndView) findViewById(R.id.asistenteView)).startSequence();

        // Back from a rotation or a killed process while the camera or the crop was in front.
        if (savedInstanceState != null) {
            currentPhotoUri = savedInstanceState.getParcelable("currentPhotoUri");
            hacerFront = savedInstanceState.getBoolean("hacerFront");
            image_front = restoreImage(savedInstanceState.getString("image_front"));
            image_back = restoreImage(savedInstanceState.getString("image_back"));
            // Redraws the icons and the button from the restored images, since the layout starts
            // with the default views.
            actualizaEstado();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may run while this activity is destroyed, and without the saved URI the
        // capture result could not be cropped.
        outState.putParcelable("currentPhotoUri", currentPhotoUri);
        outState.putBoolean("hacerFront", hacerFront);
        outState.putString("image_front", keepImage("image_front", image_front));
        outState.putString("image_back", keepImage("image_back", image_back));
    }

    /**
     * A captured side can take megabytes, too much for the saved state, so it waits in a file of
     * the cache folder; the saved state holds the file's path.
     */
    private String keepImage(String name, String image) {
        if (image == null) {
            return null;
        }
        // Each side uses a fixed file name, so every save overwrites that side's previous file; a
        // null image stores a null path and restores as null.
        File file = new File(getCacheDir(), name);
        FilesKt.writeText(file, image, Charsets.UTF_8);
        return file.getPath();
    }

    private static String restoreImage(String path) {
        // Reverses keepImage: a null path gives null, otherwise the whole file is read back as
        // UTF-8 text.
        return path != null ? FilesKt.readText(new File(path), Charsets.UTF_8) : null;
    }

    /**
     * Rebuilds the state from scratch. Both icons reset to the camera and the button turns grey
     * and disabled; then each captured side gets a check, and the button turns red and enabled
     * when the required sides exist. For example, with the front only the button stays disabled
     * unless isPasaporte is set, and with both sides it is enabled either way.
     */
    private void actualizaEstado() {
        ((ImageView) findViewById(R.id.ivFront)).setImageResource(R.drawable.ic_camera);
        ((ImageView) findViewById(R.id.ivBack)).setImageResource(R.drawable.ic_camera);

        Button btnAction = (Button) findViewById(R.id.btnAction);
        btnAction.setEnabled(false);
        btnAction.setBackgroundTintList(getResources().getColorStateList(R.color.colorGreySoft, null));

        if (image_front != null) {
            ((ImageView) findViewById(R.id.ivFront)).setImageResource(R.drawable.ic_check_full);
        }

        if (image_back != null) {
            ((ImageView) findViewById(R.id.ivBack)).setImageResource(R.drawable.ic_check_full);
        }

        if (isPasaporte) {
            if (image_front != null) {
                btnAction.setEnabled(true);
                btnAction.setBackgroundTintList(getResources().getColorStateList(R.color.colorRed, null));
            }
        } else {
            if (image_front != null && image_back != null) {
                btnAction.setEnabled(true);
                btnAction.setBackgroundTintList(getResources().getColorStateList(R.color.colorRed, null));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result;
            if (data != null) {
                result = (CropImage.ActivityResult) data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
            } else {
                result = null;
            }
            if (resultCode == Activity.RESULT_OK) {

                // The cropper returns a file URI, whose path is decoded to a bitmap for
                // recompression.
                Bitmap myBitmap = BitmapFactory.decodeFile(result.getUri().getPath());

                // Lower the JPEG quality in steps of 5 until the image is under 2 MB
                ImageCompression.quality = 70;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // size starts at the limit, so the body runs at least once. Quality steps through
                // 65, 60 and so on, and the loop stops at the first result under 2097152 bytes or
                // after compressing at quality 5. For example, 2.5 MB at 65 and then 1.8 MB at 60
                // keeps the 60 image. The stream is reset on each pass so it holds only the latest
                // attempt, and the quality lives in a static field of ImageCompression.
                for (int size = 2097152; size >= 2097152 && ImageCompression.quality > 5; size = stream.toByteArray().length) {
                    try {
                        stream.flush();
                        stream.reset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ImageCompression.quality -= 5;
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, ImageCompression.quality, stream);
                }
                // Base64.DEFAULT inserts line breaks; this string is what the activity stores and
                // later uploads.
                String output = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                if (hacerFront) {
                    image_front = output;
                } else {
                    image_back = output;
                }
                actualizaEstado();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Crop errors are ignored
            }

        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {

                // The photo is found through currentPhotoUri, which hacerFoto passed to the camera
                // as EXTRA_OUTPUT.
                Uri uri = currentPhotoUri;

                // The crop window is fixed at 3:2 with the overlay and guidelines hidden, on a
                // transparent background, and the accept button takes its title from resources.
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.showCropOverlay = false;
                cropOptions.aspectRatioX = 3;
                cropOptions.aspectRatioY = 2;
                cropOptions.fixAspectRatio = true;
                cropOptions.minCropWindowWidth = 40;
                cropOptions.minCropWindowHeight = 250;
                cropOptions.activityBackgroundColor = getColor(android.R.color.transparent);
                cropOptions.cropMenuCropButtonTitle = getString(R.string.btn_action_aceptar);
                cropOptions.guidelines = CropImageView.Guidelines.OFF;

                cropOptions.validate();

                cropOptions.validate();

                // Start crop image activity for the given image.
                Intent intent = new Intent();
                // The crop activity is started directly, with the source URI and the options in a
                // bundle and under the library's request code, so its result returns to the first
                // branch above.
                intent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, uri);
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, cropOptions);
                intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);

                startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    final void chequeaPermiso() {
        // Captures at once when the camera permission is held; otherwise it asks with request code
        // 1001 and continues in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001); /* onRequestPermissionsResult executed then */
        } else {
            hacerFoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        if (requestCode == 1001) {
            // The capture starts only when the first result is granted; an empty result array or a
            // denial leaves the screen unchanged.
            if ((grantResults.length != 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // granted
                hacerFoto();
            }
        }
    }

    private File createImageFile() { // Create an image file name
        try {
            // The timestamp varies the prefix each second, and createTempFile adds its own unique
            // part, so the names do not clash.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = "Gelt_" + timeStamp + "_";
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",  /* suffix */
                    storageDir  /* directory */
            );
            return image;
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so hacerFoto needs no handler and a failure
            // ends the capture attempt.
            throw sneakyThrow(e);
        }
    }

    private void hacerFoto() {
        File photoFile = createImageFile();
        // The content URI under the app's FileProvider authority lets the camera app write into
        // this app's own pictures folder.
        Uri uri = FileProvider.getUriForFile(
                this,
                "com.telvanex.giro.fileprovider", photoFile);
        // Stored before the camera starts so that the result handler can find the photo.
        currentPhotoUri = uri;

        if (uri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    private void createRequestTrans() {
        // Reads the user, card token, receptor id and type, and the amount from the application
        // singleton; each checkNotNull throws when a value is missing, so the transaction is never
        // sent without one.
        String userId = GeltGiroApp.getInstance().userId;
        Intrinsics.checkNotNull(userId);
        CardM card = GeltGiroApp.getInstance().card;
        Intrinsics.checkNotNull(card);
        String token = card.getToken();
        Intrinsics.checkNotNull(token);
        Receptor receptor = GeltGiroApp.getInstance().receptor;
        String receptorId = receptor != null ? receptor.getId() : null;
        Intrinsics.checkNotNull(receptorId);
        Receptor receptorForType = GeltGiroApp.getInstance().receptor;
        Integer receptorType = receptorForType != null ? receptorForType.getType() : null;
        Intrinsics.checkNotNull(receptorType);
        EnvioM envio = GeltGiroApp.getInstance().envio;
        Integer cantidad = envio != null ? envio.getAmount() : null;
        Intrinsics.checkNotNull(cantidad);
        // The remittance is optional: when none is stored, rdto is sent with none of these fields
        // set.
        RemittanceTranM rdto = new RemittanceTranM();
        RemittanceM remittance = GeltGiroApp.getInstance().remittance;
        if (remittance != null) {
            rdto.setProviderId(remittance.getProviderId());
            rdto.setRemittanceAmount(remittance.getAmount());
            rdto.setIssuingCountry(remittance.getIssuingCountry());
            rdto.setIssuingCurrency(remittance.getIssuingCurrency());
            rdto.setRecivingCountry(remittance.getRecivingCountry());
            rdto.setRecivingCurrency(remittance.getRecivingCurrency());
            rdto.setRemittanceFee(remittance.getRemittanceFee());
            rdto.setExchangeRate(remittance.getExchangeRate());
        }
        presenterTransaction.makeTransaction(userId, token, receptorId, receptorType, cantidad, rdto);
    }

    public final Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }

    public final boolean getHacerFront() {
        return hacerFront;
    }

    public final String getImage_back() {
        return image_back;
    }

    public final String getImage_front() {
        return image_front;
    }

    public final UploadPresenter getPresenter() {
        return presenter;
    }

    public final TransferPresenter getPresenterTransaction() {
        return presenterTransaction;
    }

    public final int getREQUEST_TAKE_PHOTO() {
        return REQUEST_TAKE_PHOTO;
    }

    public final boolean isPasaporte() {
        return isPasaporte;
    }

    public final void setCurrentPhotoUri(Uri currentPhotoUri) {
        this.currentPhotoUri = currentPhotoUri;
    }

    public final void setHacerFront(boolean hacerFront) {
        this.hacerFront = hacerFront;
    }

    public final void setImage_back(String image_back) {
        this.image_back = image_back;
    }

    public final void setImage_front(String image_front) {
        this.image_front = image_front;
    }

    public final void setPasaporte(boolean isPasaporte) {
        this.isPasaporte = isPasaporte;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the exception passes up unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

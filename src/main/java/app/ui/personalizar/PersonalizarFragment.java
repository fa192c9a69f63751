/*
 * Shows the settings screen with change-password, privacy and logout entries, each wired to an
 * OptionClickListener that switches on its index. Indexes 0 and 1 open another activity from the
 * hosting activity; index 2 builds a confirmation dialog whose confirm button runs
 * LogoutClickListener. Navigation and showing the dialog are skipped when getActivity returns
 * null.
 */
package app.ui.personalizar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;
import app.base.LoadingView;
import app.dialog.BaseDialog;

import com.telvanex.giro.R;
import com.telvanex.giro.ui.screen.cambiarcontrasennarojo.CambiarContrasenaRojoActivity;
import com.telvanex.giro.ui.screen.privacidad.PrivacidadActivity;

public final class PersonalizarFragment extends BaseFragment {

    public TextView changePasswordItem, privacyItem;
    public Button logoutButton;



    //LIFE CYCLE
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_personalizar, container, false);

        changePasswordItem = rootView.findViewById(R.id.itemCambiarPassword);
        // The index passed here selects the action in OptionClickListener.onClick: 0 change
        // password, 1 privacy, 2 logout.
        changePasswordItem.setOnClickListener(new OptionClickListener(0, this));

        privacyItem = rootView.findViewById(R.id.itemPrivacidad);
        privacyItem.setOnClickListener(new OptionClickListener(1, this));

        logoutButton = rootView.findViewById(R.id.btnAction);
        logoutButton.setOnClickListener(new OptionClickListener(2, this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void setupViews() {}



    //INNER CLASSES
    public static final class OptionClickListener implements View.OnClickListener {
        /**
         * The target is held as Object and cast to PersonalizarFragment in each handled case, so
         * any other target type fails with a ClassCastException on click.
         */
        public final int index; public final Object target;
        public OptionClickListener(int positionIndex, Object target) {
            super();
            index = positionIndex; this.target = target;
        }

        @Override
        public final void onClick(View view) {
            switch (index) {
                case 0: {
                    final FragmentActivity activity = ((PersonalizarFragment) target).getActivity();
                    if (activity != null) {
                        LoadingView.AppUtils.navigateToActivityDefault(activity, CambiarContrasenaRojoActivity.class, null, 2);
                    }
                    break;
                }

                case 1: {
                    final FragmentActivity activity = ((PersonalizarFragment) target).getActivity();
                    if (activity != null) {
                        LoadingView.AppUtils.navigateToActivityDefault(activity, PrivacidadActivity.class, null, 2);
                    }
                    break;
                }

                case 2: {
                    final PersonalizarFragment personalizarFragment = ((PersonalizarFragment) target);
                    // Strings are read through the fragment, so this case needs it attached to a
                    // context even before the activity null check below.
                    final String titleText = personalizarFragment.getString(R.string.dialog_cerrar_sesion_titulo);
                    final String descriptionText = personalizarFragment.getString(R.string.dialog_cerrar_sesion_descripcion);
                    final String buttonText = personalizarFragment.getString(R.string.btn_action_cerrar_sesion);

                    final BaseDialog dialog = new BaseDialog();
                    dialog.setTitle(titleText);
                    dialog.setDescription(descriptionText);
                    dialog.setConfirmText(buttonText);
                    dialog.showClose = true;
                    // setCancelable(true) lets the dialog be dismissed with the back button.
                    dialog.setCancelable(true);

                    dialog.setConfirmListener(new LogoutClickListener(personalizarFragment));

                    final FragmentActivity activity = personalizarFragment.getActivity();
                    if (activity != null) {
                        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            // Shown under the tag "dialogsesion" through the activity's fragment
                            // manager, so it can be found by that tag while it is open.
                            dialog.show(fragmentManager, "dialogsesion");
                        }
                    }

                    break;
                }

                default:
                    // Only indexes 0 to 2 are handled; any other index throws a
                    // NullPointerException when clicked.
                    throw null;
            }
        }
    }
}

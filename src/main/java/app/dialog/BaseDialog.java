/*
 * Shows a frameless dialog that cannot be cancelled, whose title, description, icon, buttons,
 * listeners and close icon are set through fields before it is displayed. onViewCreated reads
 * those fields once. Each non-null text is put into its view and made visible, and each button
 * also gets its listener. Null fields leave the layout's own state. View lookups go through
 * findViewCached, which stores them by id in viewCache; onDestroyView empties that map so a
 * recreated view never gets views of the old one.
 */
package app.dialog;

import app.base.LoadingView.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.giro.R;

import java.util.HashMap;

public final class BaseDialog extends androidx.fragment.app.DialogFragment {
    public String titleText;
    public String descriptionText;
    public String confirmText;
    public String cancelText;
    public OnClickListener confirmListener;
    public OnClickListener cancelListener;
    /**
     * Integer rather than int so that null can mean no icon, in which case the layout's image is
     * kept.
     */
    public Integer iconRes;
    /**
     * No setter; it must be set on the field before the view is created to take effect.
     */
    public boolean showClose;
    /**
     * Raw map from view id to View, created on first lookup; it can hold null for ids the layout
     * lacks.
     */
    public HashMap viewCache;

    public final void setTitle(String text) {
        this.titleText = text;
    }

    public final void setDescription(String text) {
        this.descriptionText = text;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = Integer.valueOf(iconRes);
    }

    public final void setConfirmText(String text) {
        this.confirmText = text;
    }

    public final void setCancelText(String text) {
        this.cancelText = text;
    }

    public final void setConfirmListener(OnClickListener listener) {
        this.confirmListener = listener;
    }

    public final void setCancelListener(OnClickListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the platform's dialog frame, so the window look comes from the
        // given theme and the layout.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_TransparentDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog, container, false);
        // Back presses and outside taps do not close it; it closes only through code such as the
        // close icon's dismiss.
        this.setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            // Clearing here stops cached views of the destroyed layout from being returned once a
            // new view is created.
            cache.clear();
        }
    }

    /**
     * Fields are read only here, so setters called after the view exists do not change what is
     * shown.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String text = this.titleText;
        TextView textView;
        if (text != null) {
            textView = (TextView) this.findViewCached(R.id.tv_title_dialog);
            textView.setText(text);
            TextView titleView = (TextView) this.findViewCached(R.id.tv_title_dialog);
            AppUtils.setVisible(titleView);
        }

        text = this.descriptionText;
        String buttonText;
        if (text != null) {
            textView = (TextView) this.findViewCached(R.id.tv_description);
            textView.setText(text);
            TextView descriptionView = (TextView) this.findViewCached(R.id.tv_description);
            AppUtils.setVisible(descriptionView);
        }

        Integer icon = this.iconRes;
        if (icon != null) {
            // setImageResource is given the raw id, so iconRes must name a drawable resource.
            int iconResId = icon.intValue();
            ((ImageView) this.findViewCached(R.id.iv_icon)).setImageResource(iconResId);
        }

        buttonText = this.confirmText;
        if (buttonText != null) {
            Button confirmButton = (Button) this.findViewCached(R.id.btn_confirm);
            confirmButton.setText(buttonText);
            confirmButton = (Button) this.findViewCached(R.id.btn_confirm);
            AppUtils.setVisible(confirmButton);
            Button confirmTarget = (Button) this.findViewCached(R.id.btn_confirm);
            OnClickListener listener = this.confirmListener;
            // A null listener still makes the button clickable but leaves it with no handler, so a
            // tap does nothing.
            confirmTarget.setOnClickListener(listener);
        }

        buttonText = this.cancelText;
        if (buttonText != null) {
            Button cancelButton = (Button) this.findViewCached(R.id.btn_cancel);
            cancelButton.setText(buttonText);
            cancelButton = (Button) this.findViewCached(R.id.btn_cancel);
            AppUtils.setVisible(cancelButton);
            Button cancelTarget = (Button) this.findViewCached(R.id.btn_cancel);
            OnClickListener cancelClickListener = this.cancelListener;
            cancelTarget.setOnClickListener(cancelClickListener);
        }

        // Unlike the texts, the close icon is set both ways, because showClose has no null state.
        if (this.showClose) {
            ImageView closeView = (ImageView) this.findViewCached(R.id.iv_close);
            AppUtils.setVisible(closeView);
        } else {
            ImageView closeView = (ImageView) this.findViewCached(R.id.iv_close);
            AppUtils.setGone(closeView);
        }

        ((ImageView) this.findViewCached(R.id.iv_close)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // This is the only dismissal the dialog wires itself; the button listeners decide
                // their own behaviour.
                BaseDialog.this.dismiss();
            }
        });
    }

    // Looks a view up in the dialog's root view once and caches it by id
    public View findViewCached(int viewId) {
        // The map is created on first use and outlives each view, being emptied rather than
        // dropped on destroy.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(viewId);
        View view = cached;
        if (cached == null) {
            View root = this.getView();
            // Before the view exists or after it is gone there is nothing to search, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            // A missing id caches null, which the check above treats as a miss, so that id is
            // searched again on the next call.
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}

/*
 * RecyclerView adapter that renders each remittance offer in an item_remesadora row. A row shows
 * the provider logo decoded from a Base64 string, the sent amount and fee in the issuing currency,
 * the net received amount in the receiving currency, the transaction time and a favorite heart.
 * Binding also attaches click listeners to the heart, the data area and the options icon; each
 * listener is built around the current item and all three callbacks given at construction. The
 * item list is kept by reference, so changes to it appear only after the usual RecyclerView notify
 * calls.
 */
package app.remittance.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvanex.giro.R;
import unnamed.RemittanceClickListener;
import com.telvanex.giro.api.models.provider.ProviderImageM;
import com.telvanex.giro.api.models.remittance.RemittanceM;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class RemittanceAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller, not copied; getItemCount and onBindViewHolder read it directly.
     */
    public final ArrayList<RemittanceM> items;
    public final Function1<RemittanceM, Unit> listener;
    public final Function1<RemittanceM, Unit> favListener;
    public final Function1<RemittanceM, Unit> optionsListener;

    /**
     * Bare holder that caches no child views, so onBindViewHolder looks each one up with
     * findViewById on every bind.
     */
    public static final class RemittanceViewHolder extends RecyclerView.ViewHolder {
        public RemittanceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public RemittanceAdapter(ArrayList<RemittanceM> items, Function1<? super RemittanceM, Unit> listener, Function1<? super RemittanceM, Unit> listenerFav, Function1<? super RemittanceM, Unit> listenerOpciones) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(listenerFav, "listenerFav");
        Intrinsics.checkNotNullParameter(listenerOpciones, "listenerOpciones");
        this.items = items;
        // Unchecked casts from the wildcard parameter types to exact Function1<RemittanceM, Unit>;
        // the callbacks themselves are stored as given.
        this.listener = (Function1<RemittanceM, Unit>) listener;
        this.favListener = (Function1<RemittanceM, Unit>) listenerFav;
        this.optionsListener = (Function1<RemittanceM, Unit>) listenerOpciones;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: onCreateViewHolder only ever creates RemittanceViewHolder, so every
        // holder passed here has that type.
        RemittanceViewHolder viewHolder = (RemittanceViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        RemittanceM item = (RemittanceM) this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        RemittanceM item2 = item;
        Function1<RemittanceM, Unit> listener = this.listener;
        Function1<RemittanceM, Unit> listenerFav = this.favListener;
        Function1<RemittanceM, Unit> listenerOpciones = this.optionsListener;
        Intrinsics.checkNotNullParameter(item2, "item");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(listenerFav, "listenerFav");
        Intrinsics.checkNotNullParameter(listenerOpciones, "listenerOpciones");
        ImageView ivLogo = (ImageView) viewHolder.itemView.findViewById(R.id.ivLogo);
        ProviderImageM image = item2.getProvider();
        // Starts as null, so a missing provider, a missing image string or undecodable bytes
        // leaves the logo cleared. Clearing it also wipes any logo left from the holder's previous
        // item.
        Object bmp = null;
        String strImage = image != null ? image.getImage() : null;
        try {
            // Any exception here, including the one from a null string, is swallowed, and the row
            // renders without a logo.
            byte[] decodedString = Base64.decode(strImage, 2);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
        } catch (Exception e) {
        }
        ivLogo.setImageBitmap((Bitmap) bmp);
        // Each TextView is null-checked right after lookup, so a layout missing the id fails here
        // with a message naming it.
        TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.tvImporte);
        Intrinsics.checkNotNullExpressionValue(textView, "tvImporte");
        Context context = viewHolder.itemView.getContext();
        Object[] objArr = new Object[2];
        Double d = item2.getAmountUnits();
        // The Italian locale groups thousands with dots, uses a decimal comma and is capped at two
        // fraction digits: 1234.567 prints as 1.234,57 and 20.0 as 20.
        NumberFormat df = DecimalFormat.getInstance(Locale.ITALY);
        Intrinsics.checkNotNullExpressionValue(df, "df");
        df.setMaximumFractionDigits(2);
        String format = df.format(d);
        Intrinsics.checkNotNullExpressionValue(format, "df.format(l)");
        objArr[0] = format;
        objArr[1] = item2.getIssuingCurrency();
        // Both values go to the amount_currency resource string as format arguments, the number
        // first and the currency code second.
        String format2 = String.format(context.getString(R.string.amount_currency), Arrays.copyOf(objArr, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        textView.setText(format2);
        TextView textView2 = (TextView) viewHolder.itemView.findViewById(R.id.tvComision);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvComision");
        Context context2 = viewHolder.itemView.getContext();
        Object[] objArr2 = new Object[2];
        Double d2 = item2.getRemittanceFeeUnits();
        NumberFormat df2 = DecimalFormat.getInstance(Locale.ITALY);
        Intrinsics.checkNotNullExpressionValue(df2, "df");
        df2.setMaximumFractionDigits(2);
        String format3 = df2.format(d2);
        Intrinsics.checkNotNullExpressionValue(format3, "df.format(l)");
        objArr2[0] = format3;
        objArr2[1] = item2.getIssuingCurrency();
        // The fee uses the same number formatting but the amount_comission resource, still in the
        // issuing currency.
        String format4 = String.format(context2.getString(R.string.amount_comission), Arrays.copyOf(objArr2, 2));
        Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(format, *args)");
        textView2.setText(format4);
        TextView textView3 = (TextView) viewHolder.itemView.findViewById(R.id.tvImporteEntrega);
        Intrinsics.checkNotNullExpressionValue(textView3, "tvImporteEntrega");
        Context context3 = viewHolder.itemView.getContext();
        Object[] objArr3 = new Object[2];
        // The delivered amount is the only figure shown in the receiving currency.
        Double d3 = item2.getReceiverNetAmountUnits();
        NumberFormat df3 = DecimalFormat.getInstance(Locale.ITALY);
        Intrinsics.checkNotNullExpressionValue(df3, "df");
        df3.setMaximumFractionDigits(2);
        String format5 = df3.format(d3);
        Intrinsics.checkNotNullExpressionValue(format5, "df.format(l)");
        objArr3[0] = format5;
        objArr3[1] = item2.getRecivingCurrency();
        String format6 = String.format(context3.getString(R.string.amount_currency), Arrays.copyOf(objArr3, 2));
        Intrinsics.checkNotNullExpressionValue(format6, "java.lang.String.format(format, *args)");
        textView3.setText(format6);
        // Both branches set the icon explicitly, since a recycled row may still show the previous
        // item's state.
        if (item2.isFavorite()) {
            ((ImageView) viewHolder.itemView.findViewById(R.id.ivFavorite)).setImageResource(R.drawable.ic_favorite_red);
        } else {
            ((ImageView) viewHolder.itemView.findViewById(R.id.ivFavorite)).setImageResource(R.drawable.ic_favorite_red_border);
        }
        TextView textView4 = (TextView) viewHolder.itemView.findViewById(R.id.tvTiempo);
        Intrinsics.checkNotNullExpressionValue(textView4, "tvTiempo");
        // After the time text, three listeners are rebuilt on each bind around the current item.
        // They take first arguments 0, 1 and 2 for the heart, data area and options icon, and each
        // one receives all three callbacks.
        textView4.setText(item2.getTransactionTime());
        ((ImageView) viewHolder.itemView.findViewById(R.id.ivFavorite)).setOnClickListener(new RemittanceClickListener(0, item2, listenerFav, listener, listenerOpciones));
        ((LinearLayout) viewHolder.itemView.findViewById(R.id.llDatos)).setOnClickListener(new RemittanceClickListener(1, item2, listenerFav, listener, listenerOpciones));
        ((ImageView) viewHolder.itemView.findViewById(R.id.ivOpciones)).setOnClickListener(new RemittanceClickListener(2, item2, listenerFav, listener, listenerOpciones));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(parent, "$this$inflate");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout params from the row XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remesadora, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater\n        .\u2026tRes, this, attachToRoot)");
        return new RemittanceViewHolder(view);
    }
}

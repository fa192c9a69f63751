package com.telvanex.giro.ui.customs_views.pinview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvanex.giro.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Custom View para mostrar el PIN. El PIN es representado visualmente
 * por medio de una serie de botones
 *
 * @property - container <br> Contenedor de los botones PIN.
 * @property - pinCount <br> defines the number of pin buttons needed
 * @property - pinButtons <br> array of the pin buttons
 *
 */
public final class PinView extends LinearLayout {
    public HashMap viewCache;
    public LinearLayout container;
    public int pinCount;
    public ArrayList<Button> pinButtons;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");
        int layoutRes = R.layout.widget_pin_code;
        View.inflate(context, layoutRes, this);

        // views already looked up are kept by id
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View container_view = (View) this.viewCache.get(R.id.lyPinContainer);
        if (container_view == null) {
            container_view = findViewById(R.id.lyPinContainer);
            this.viewCache.put(R.id.lyPinContainer, container_view);
        }
        LinearLayout layout = (LinearLayout) container_view;
        Intrinsics.checkNotNullExpressionValue(layout, "lyPinContainer");
        this.container = layout;
        this.pinButtons = new ArrayList<>();
    }

/**
* Enables a pin button of the pin button array
*
* @param [position] <br> Position of the pin button of the pinButtons array to enable
 */
    public final void selectPin(int position) {
        //iterate the pinButtons buttons and disables them
        Iterator<Button> buttonspin = this.pinButtons.iterator();

        while (buttonspin.hasNext()) {
            Button button = buttonspin.next();
            button.setEnabled(false);
        }

        //enables the selected button
        ArrayList<Button> buttons = this.pinButtons;
        if (buttons.size() > position) {
            Button selectedButton = buttons.get(position);
            Intrinsics.checkNotNullExpressionValue(selectedButton, "buttonspin.get(position)");
            selectedButton.setEnabled(true);
        }

    }

/**
* Inflates the PIN buttons
*
* @param [count] <br> Number of Buttons on the PIN
* @param [width] <br> Width of the PIN buttons
* @param [height] <br> Height of the PIN buttons
* @param [buttonBackground] <br> Resources id of the background of the PIN buttons
 */
    public final void inflatePins(int count, int width, int height, int buttonBackground) {
        this.pinButtons = new ArrayList<>();
        this.container.removeAllViews();

        if (count > 1) {
            //layout settings
            this.pinCount = count;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.setMargins(10, 10, 10, 10);

            for (int i = 1; i <= count; ++i) {
                //pin button settings
                Button button = new Button(this.getContext());
                button.setBackground(this.getContext().getDrawable(buttonBackground));
                button.setEnabled(false);
                button.setLayoutParams(lp);
                button.setHeight(5);
                button.setWidth(5);
                //inflates the pin button
                this.container.addView(button);
                //control array of pin buttons that are in the view
                this.pinButtons.add(button);
            }
            this.selectPin(0);
        }
    }


    /**
     * Calls inflatePins, using the default value for every argument whose bit is set in the mask.
     */
    public static void inflatePinsDefault(PinView view, int count, int width, int height, int buttonBackground, int mask) {
        if ((2 & mask) != 0) {
            width = 18;
        }

        if ((4 & mask) != 0) {
            height = 18;
        }

        if ((8 & mask) != 0) {
            buttonBackground = R.drawable.button_code_step_circle_background;
        }

        view.inflatePins(count, width, height, buttonBackground);
    }
}

/*
 * Stand-in for the colour picker library, which no registry here serves; written from the app's
 * calls alone. A dialog in the given theme with red, green and blue bars, a preview and the hex
 * text; Ok reports the colour to the listener as an int and as "#RRGGBB".
 */
package com.azeesoft.lib.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerDialog extends AlertDialog {

    public interface OnColorPickedListener {
        void onColorPicked(int color, String hexVal);
    }

    private final int[] rgb = new int[3];
    private final View preview;
    private final TextView hexText;
    private OnColorPickedListener listener;

    private ColorPickerDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        hexText = new TextView(context);
        layout.addView(hexText);
        for (int i = 0; i < 3; i++) {
            final int channel = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    rgb[channel] = progress;
                    showColor();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        setView(layout);
        setButton(BUTTON_POSITIVE, "Ok", (dialog, which) -> {
            if (listener != null) {
                listener.onColorPicked(getCurrentColor(), getCurrentColorAsHexa());
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dialog.dismiss());
        showColor();
    }

    public static ColorPickerDialog createColorPickerDialog(Context context, int theme) {
        return new ColorPickerDialog(context, theme);
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    public void setHexaDecimalTextColor(int color) {
        hexText.setTextColor(color);
    }

    private int getCurrentColor() {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    public String getCurrentColorAsHexa() {
        return String.format("#%06X", getCurrentColor() & 0xFFFFFF);
    }

    private void showColor() {
        preview.setBackgroundColor(getCurrentColor());
        hexText.setText(getCurrentColorAsHexa());
    }
}

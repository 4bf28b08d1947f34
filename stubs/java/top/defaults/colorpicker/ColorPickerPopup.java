// Stand-in for the colour picker library top.defaults.colorpicker, not served: ColorPickerPopup.
package top.defaults.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A dialog with hue, saturation, brightness and alpha sliders, a colour swatch and its ARGB value;
 * OK reports the colour to the observer.
 */
public class ColorPickerPopup {

    /**
     * An interface in this stub, unlike the library, where ColorPickerObserver is an abstract
     * class that also receives live colour changes through onColor; here onColorPicked is the only
     * callback.
     */
    public interface ColorPickerObserver {
        void onColorPicked(int color);
    }

    public static class Builder {
        private final Context context;
        private int initialColor = Color.WHITE;
        private boolean enableBrightness, enableAlpha, showIndicator, showValue;
        private String okTitle = "OK", cancelTitle = "Cancel";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder enableBrightness(boolean enable) {
            enableBrightness = enable;
            return this;
        }

        public Builder enableAlpha(boolean enable) {
            enableAlpha = enable;
            return this;
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public Builder showValue(boolean show) {
            showValue = show;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }

    private final Builder builder;
    private int color;

    private ColorPickerPopup(Builder builder) {
        this.builder = builder;
    }

    /**
     * In this stub, shows an AlertDialog of plain seek bars, unlike the library, which opens a
     * PopupWindow holding its colour wheel view with brightness and alpha slider bars.
     */
    public void show(ColorPickerObserver observer) {
        Context context = builder.context;
        color = builder.enableAlpha ? builder.initialColor : builder.initialColor | 0xFF000000;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        View indicator = new View(context);
        TextView value = new TextView(context);
        if (builder.showIndicator) {
            layout.addView(indicator, ViewGroup.LayoutParams.MATCH_PARENT, pad * 3);
        }
        if (builder.showValue) {
            layout.addView(value);
        }
        SeekBar[] bars = new SeekBar[4];
        int[][] ranges = {{360, (int) hsv[0]}, {100, (int) (hsv[1] * 100)}, {100, (int) (hsv[2] * 100)},
                {255, Color.alpha(color)}};
        for (int i = 0; i < 4; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(ranges[i][0]);
            bars[i].setProgress(ranges[i][1]);
            if (i < 2 || (i == 2 ? builder.enableBrightness : builder.enableAlpha)) {
                layout.addView(bars[i]);
            }
        }
        Runnable update = () -> {
            indicator.setBackgroundColor(color);
            value.setText(String.format("#%08X", color));
        };
        update.run();
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                color = Color.HSVToColor(bars[3].getProgress(), new float[]{bars[0].getProgress(),
                        bars[1].getProgress() / 100f, bars[2].getProgress() / 100f});
                update.run();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (SeekBar bar : bars) {
            bar.setOnSeekBarChangeListener(listener);
        }
        new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(builder.okTitle, (dialog, which) -> observer.onColorPicked(color))
                .setNegativeButton(builder.cancelTitle, null).show();
    }
}

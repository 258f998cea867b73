/*
 * Builds multi-line styled text in which the first value stands out and the rest are secondary.
 * getVarSpan only adapts varargs to getMultiSpan, which joins the values with newlines and styles
 * each through one of two span helpers.
 */
package lt.renbevan.pickerWHM.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import lt.renbevan.pickerWHM.R;

public class SpannableStringUtils {

    public static SpannableStringBuilder getVarSpan(Context context, String... values) {
        return getMultiSpan(context, values);
    }

    /** Generiskas gamins */
    public static SpannableStringBuilder getMultiSpan(Context context, String[] values) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Null or empty input yields an empty builder, never null.
        if (values == null || values.length == 0) {
            return ssb;
        }

        // For {"A", "B", "C"} this gives "A\nB\nC": A enlarged in the primary color, B and C in
        // the secondary color, with no trailing newline.
        for (int i = 0; i < values.length; i++) {

            if (i == 0) {
                ssb.append(getMainInfoSpan(context, values[i]));
            } else {
                ssb.append(getSecondaryInfoSpan(context, values[i]));
            }

            if (i != (values.length - 1)) {
                ssb.append("\n");
            }
        }

        return ssb;
    }

    private static SpannableString getMainInfoSpan(Context context, String val) {
        SpannableString span = new SpannableString(val);
        // Spans cover the whole value; 1.2f draws it 20% larger than the surrounding text.
        span.setSpan(new RelativeSizeSpan(1.2f),0, val.length(),0);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_primary)),0, val.length(),0);
        return span;
    }

    private static SpannableString getSecondaryInfoSpan(Context context, String val) {
        SpannableString span = new SpannableString(val);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_secondary)),0, val.length(),0);
        return span;
    }
}

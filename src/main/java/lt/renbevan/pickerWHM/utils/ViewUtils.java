package lt.renbevan.pickerWHM.utils;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.LinkedHashMap;

import lt.renbevan.pickerWHM.R;

/**
 * Contains methods useful for various views logic
 */
public class ViewUtils {

    /**
     * Used to display hint with itemView inflated
     * @param context not null
     * @param viewGroup not null
     * @param hintTextResId hint message ref id
     * @return view item
     */
    public static View getHintItem(Context context, ViewGroup viewGroup, int hintTextResId) {
        // Resolves the resource to text and delegates, so both overloads share the same hints-on
        // check and inflation.
        return getHintItem(context, viewGroup, context.getString(hintTextResId));
    }

    /**
     * Used to display hint with itemView inflated
     * @param context not null
     * @param viewGroup not null
     * @param message hint message
     * @return view item
     */
    public static View getHintItem(Context context, ViewGroup viewGroup, String message) {
        if (!Utils.isHintsOn(context) && message != null && !message.isEmpty()) {
            return null;
        }
        // attachToRoot is false so the inflated view's layout params come from viewGroup; it is
        // added explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.hint_item, viewGroup,
                false);
        TextView textView = view.findViewById(R.id.txt_hint);
        textView.setText(message);
        // The caller gets a view that is already attached and must not add it to viewGroup again.
        viewGroup.addView(view);
        return view;
    }

    /**
     * Get gradient color for activity background depending on viewpager position
     * @param context not null
     * @param pos viewpager position
     * @param positionOffset received offset
     * @return color
     */
    public static int getBackgroundColor(Context context, int pos, float positionOffset) {
        int color1;
        int color2;
        // At position 0 the colors fade from primary to pastel orange, and at any other position
        // they fade back. For example, pos 0 with offset 0.5 gives the color halfway between
        // primary and orange.
        if (pos == 0) {
            color1 = ResourcesCompat.getColor(context.getResources(),
                    R.color.color_primary, context.getTheme());
            color2 = ResourcesCompat.getColor(context.getResources(),
                    R.color.color_pastel_orange, context.getTheme());
        } else {
            color1 = ResourcesCompat.getColor(context.getResources(), R.color.color_pastel_orange,
                    context.getTheme());
            color2 = ResourcesCompat.getColor(context.getResources(), R.color.color_primary,
                    context.getTheme());
        }

        ArgbEvaluator evaluator = new ArgbEvaluator();
        // ArgbEvaluator returns color1 at offset 0 and color2 at offset 1, blending each ARGB
        // channel in between.
        return (int) evaluator.evaluate(positionOffset, color1, color2);
    }

    /**
     * Get gradient color for activity background depending on viewpager position
     * @param context not null
     * @param pos viewpager position
     * @param colorsMap color resource ids mapped by position
     * @param positionOffset received offset
     * @return color
     */
    public static int getBackgroundColor(Context context, int pos, HashMap<Integer, Integer> colorsMap,
                                         float positionOffset) {
        // colorsMap must hold pos. A missing key unboxes null into int and throws
        // NullPointerException.
        int colorId1 = colorsMap.get(pos);
        int colorId2;
        // On the last mapped position there is no next color, so both ends are the same and the
        // background stays constant while swiping.
        if (colorsMap.get(pos + 1) != null) {
             colorId2 = colorsMap.get(pos + 1);
        } else {
            colorId2 = colorId1;
        }
        int color1 = ResourcesCompat.getColor(context.getResources(),
                colorId1, context.getTheme());
        int color2 = ResourcesCompat.getColor(context.getResources(),
                colorId2, context.getTheme());

        ArgbEvaluator evaluator = new ArgbEvaluator();
        return (int) evaluator.evaluate(positionOffset, color1, color2);
    }

    /**
     * Get background color mapped to the current fragment
     * @param context not null
     * @param currentFragment current fragment name string
     * @param colorsMap colors mapped by fragment name
     * @return mapped color value
     */
    public static int getBackgroundColor(Context context, String currentFragment, LinkedHashMap<String, Integer> colorsMap) {
        // currentFragment must be a key of colorsMap. Otherwise unboxing null throws
        // NullPointerException.
        int colorId1 = colorsMap.get(currentFragment);
        return colorId1;
    }
}

/*
 * Static helpers that build shared view pieces: an add button placed at the bottom end of a
 * RelativeLayout, a text color for a unit of measure, and a repeating blink animation.
 */
package lt.evtaro.legacycorelib.utils.viewutils;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.utils.RenbevanAltUomDataHelper;

public class RenbevanViewUtils
{
    public static FloatingActionButton getBottomFAB(Context context)
    {
        FloatingActionButton fab = new FloatingActionButton(context);
        fab.setImageResource(R.drawable.ic_add);

        RelativeLayout.LayoutParams rlParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        // Sets only the right and bottom margins; LayoutParams take these values as pixels.
        rlParams.setMargins(0,0,16,16);
        fab.setLayoutParams(rlParams);

        return fab;
    }

    public static int getQtyColor(Context context, String uomName)
    {
        int defaultQtyColorResId = R.color.text_color_primary;
        // A unit name missing from the map falls back to the primary text color. The return value
        // is a resolved color, not a resource id.
        Integer mappedColorResId = RenbevanAltUomDataHelper.mMappedUomColors.get(uomName);

        if(mappedColorResId != null)
            defaultQtyColorResId = mappedColorResId;

        return ContextCompat.getColor(context, defaultQtyColorResId);
    }

    public static Animation getBlinkAnimation()
    {
        // Fades from invisible to opaque in 750 ms and back, reversing without end, so one full
        // blink cycle lasts 1500 ms.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(750);
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        return anim;
    }
}

/*
 * Collects up to three optional drawables through chained setters and turns them into one
 * StateListDrawable in build(). The setters only store references, so they can be called in any
 * order and any number of times, and the last value wins. build() reads the fields once and adds
 * an entry only for each drawable that is set, so each call returns a new StateListDrawable.
 */
package lt.evtaro.legacycorelib.utils.viewutils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a state list drawable from a normal, a pressed and a disabled drawable; any of them may
 * be left unset.
 */
public class RenbevanStateDrawableBuilder {

    private Drawable mNormalDrawable;
    private Drawable mPressedDrawable;
    private Drawable mDisabledDrawable;

    public RenbevanStateDrawableBuilder setNormalDrawable(Drawable normalDrawable) {
        mNormalDrawable = normalDrawable;
        return this;
    }

    public RenbevanStateDrawableBuilder setPressedDrawable(Drawable pressedDrawable) {
        mPressedDrawable = pressedDrawable;
        return this;
    }

    public RenbevanStateDrawableBuilder setDisabledDrawable(Drawable disabledDrawable) {
        mDisabledDrawable = disabledDrawable;
        return this;
    }

    public StateListDrawable build() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // States are matched in the order added, so the specific states come before the default.
        if (mDisabledDrawable != null) {
            // The minus sign makes this entry match only when state_enabled is absent. For
            // example, if a disabled view is also pressed, it shows the disabled drawable because
            // that entry is checked first. If no disabled drawable is set, the same view falls
            // through to the pressed entry.
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, mDisabledDrawable);
        }
        if (mPressedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, mPressedDrawable);
        }
        if (mNormalDrawable != null) {
            // An empty state set matches any state, so the normal drawable is the fallback. If it
            // is left unset, a view whose state matches no entry gets no drawable from this list.
            stateListDrawable.addState(new int[]{}, mNormalDrawable);
        }
        return stateListDrawable;
    }
}

/*
 * Holds the background colour, foreground colour and selector drawable for styling one package
 * type. They are set once through the constructor and have no setters.
 */
package lt.renbevan.pickerWHM.models;

import android.graphics.drawable.Drawable;

public class PackageTypeColors {
    private int backgroundColor;
    private int foregroundColor;
    private Drawable selector;

    public PackageTypeColors(int backgroundColor, int foregroundColor, Drawable selector) {
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.selector = selector;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public Drawable getSelector() {
        return selector;
    }
}

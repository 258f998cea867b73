/*
 * Holds the int resource ids for a main menu entry's name, description, icon and background
 * colour, plus a Serializable tag. All values are set once in the constructor and only read
 * through getters.
 */
package lt.evtaro.legacycorelib.models;

import java.io.Serializable;

public class RenbevanMainMenuItem {

    private int nameResId;
    private int descriptionResId;
    private int iconResId;
    private int backgroundColorResId;
    /**
     * Arbitrary Serializable payload carried with the item; this class never inspects it.
     */
    private Serializable tag;

    public RenbevanMainMenuItem(int nameResId, int descriptionResId, int iconResId, int backgroundColorResId, Serializable tag) {
        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
        this.backgroundColorResId = backgroundColorResId;
        this.tag = tag;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public Serializable getTag() {
        return tag;
    }
}

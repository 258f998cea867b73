/*
 * Click callback passing a name string and an untyped task object.
 */
package lt.renbevan.pickerWHM.interfaces;

public interface MainMenuItemClickListener {
    void onTaskItemClick(String name, Object taskObj);
}

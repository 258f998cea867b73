/*
 * Callback receiving the whole selected Product object, not just an id.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.Product;

public interface ProductSelectionListener {
    void onProductSelected(Product product);
}

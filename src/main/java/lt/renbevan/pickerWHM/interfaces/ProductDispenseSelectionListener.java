/*
 * Callback reporting which ProductDispenseItem the user has selected.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.ProductDispenseItem;

public interface ProductDispenseSelectionListener {
    void onProductDispenseSelected(ProductDispenseItem productItem);
}

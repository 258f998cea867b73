/*
 * Supplies a Product through a single no-argument getter method.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.Product;

public interface ProductGetter {
    Product getProduct();
}

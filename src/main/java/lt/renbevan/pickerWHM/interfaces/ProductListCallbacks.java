/*
 * Click callback for product lists, identifying the product by string id.
 */
package lt.renbevan.pickerWHM.interfaces;

public interface ProductListCallbacks {
    void onProductClick(String productId);
}

/*
 * Plain two-constant enum, Whl and Product, with no fields or methods.
 */
package lt.renbevan.pickerWHM.types;

public enum StockTypes {
   Whl,
   Product
}

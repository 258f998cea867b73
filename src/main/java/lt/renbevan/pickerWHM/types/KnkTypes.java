/*
 * Plain enum of four constants with no fields or methods.
 */
package lt.renbevan.pickerWHM.types;

public enum KnkTypes {
    Product,
    Whp,
    WhlLot,
    PrInWhpValidationDays
}

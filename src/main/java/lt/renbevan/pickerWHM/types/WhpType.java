/*
 * Plain two-constant enum, Source and Dest, with no fields or methods.
 */
package lt.renbevan.pickerWHM.types;

public enum WhpType {
    Source,
    Dest
}

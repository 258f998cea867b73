/*
 * Plain enum of four transfer-mode constants without fields or methods.
 */
package lt.renbevan.pickerWHM.types;

public enum ItemTransferTypes {
   PickUp,
   Place,
   Info,
   Material
}

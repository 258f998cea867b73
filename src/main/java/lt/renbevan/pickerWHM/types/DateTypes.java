/*
 * Plain enum of three constants, Date, Time and Full, without fields.
 */
package lt.renbevan.pickerWHM.types;

public enum DateTypes {
   Date,
   Time,
   Full
}

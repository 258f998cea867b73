/*
 * Treats a nullable Int as a flag: only 1 is true, null gives false.
 */
@file:JvmName("TransfersKt")

package lt.renbevan.pickerWHM.activities.warehouse.transfers

val Int?.toBool: Boolean
    get() = this == 1

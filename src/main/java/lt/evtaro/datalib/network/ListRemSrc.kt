/*
 * Base for remote sources whose result is a list of T.
 */
package lt.evtaro.datalib.network

abstract class ListRemSrc<T> : RemSrc<List<T>>()

/*
 * Parameterless callback signalling an error, carrying no details about the error.
 */
package lt.renbevan.pickerWHM.interfaces;

public interface IRenbevanErrorListener {
    void onError();
}

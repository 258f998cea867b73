/*
 * Tag assignment modes, each carrying a fixed integer code.
 */
package lt.evtaro.datalib.usecases.concrete

enum class TagAssignmentMode(val mode: Int){
    ADD(1),
    REMOVE(2),
    UPDATE(3)
}

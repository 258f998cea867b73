/*
 * Enum of quantity kinds; only INSERT is upper case, which matters wherever name() or valueOf()
 * strings are compared.
 */
package lt.renbevan.pickerWHM.constants;

public enum QuantityType {
    None,
    Todo,
    Return,
    FromAssembly,
    FromAssemblyFull,
    FromCollected,
    FromCollectedFull,
    UnitsOnly,
    ProgressIn,
    ProgressOut,
    Take,
    PutDown,
    Register,
    Modify,
    FromLotStock,
    ReturnFromMine,
    ReturnFromOut,
    INSERT
}

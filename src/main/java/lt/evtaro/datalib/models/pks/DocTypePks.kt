package lt.evtaro.datalib.models.pks

/**
 * A document sub-type of a module.
 */
class DocTypePks : ModelBasePks()

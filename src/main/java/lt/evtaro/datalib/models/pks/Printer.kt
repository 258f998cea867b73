package lt.evtaro.datalib.models.pks

/**
 * A label printer of the user's settings.
 */
class Printer : ModelBasePks()

package lt.evtaro.datalib.models.other

/**
 * Header row of a grouped list.
 */
class ListGroup(val name: String)

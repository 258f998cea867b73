/*
 * Declares EventType as an open ModelBase subtype that adds no members.
 */
package lt.evtaro.datalib.models.dgs.event

import lt.evtaro.datalib.models.dgs.ModelBase

open class EventType : ModelBase()

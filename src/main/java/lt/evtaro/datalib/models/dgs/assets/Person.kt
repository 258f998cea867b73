/*
 * Person model with only ModelBase's fields; Location reads its name.
 */
package lt.evtaro.datalib.models.dgs.assets

import lt.evtaro.datalib.models.dgs.ModelBase

class Person : ModelBase()

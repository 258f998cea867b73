/*
 * Contract for objects giving a default unit name and alternative units.
 */
package lt.evtaro.legacycorelib.interfaces;

import java.util.List;

import lt.evtaro.legacycorelib.models.RenbevanUom;

public interface IRenbevanAltUomGetter {
    String getDefaultUom();

    List<RenbevanUom> getAltUoms();
}

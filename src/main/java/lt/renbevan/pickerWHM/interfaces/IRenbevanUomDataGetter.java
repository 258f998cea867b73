package lt.renbevan.pickerWHM.interfaces;

import java.util.List;

import lt.renbevan.pickerWHM.models.Uom;

/**
 * Supplies a product's default unit of measure and its alternative units.
 */
public interface IRenbevanUomDataGetter {
    /**
     * Get product default UOM name
     * @return default UOM name
     */
    String getDefaultUomName();

    /**
     * Get product alternative UOM list
     * @return product alternative UOM list
     */
    List<Uom> getAltUoms();
}

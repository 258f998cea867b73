/*
 * Supplies the ordered, id-keyed controls that BaseTaskCreationDialog builds.
 */
package lt.renbevan.pickerWHM.dialogs.taskcreationdialogs;

import java.util.LinkedHashMap;

interface IControlsGetter
{
	LinkedHashMap<Integer, RenbevanControl> getControls();
}

/*
 * Holds one selected ModelBase, valid when non-null; listCreator builds the picker, and
 * requiredItemResId, dependantItemResId and pramMapper link it by hintResId to other holders in
 * FormView.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class ListInputHolder<T : ModelBase>(
    hintResId: Int,
    isRequired: Boolean = false,
    getter: () -> ModelBase?,
    setter: (ModelBase?) -> Unit,
    val listCreator: () -> ListFragmentBase<T>,
    val requiredItemResId: Int? = null,
    val dependantItemResId: Int? = null,
    val pramMapper: ((ModelBase?) -> Bundle?)? = null
) : InputHolder<ModelBase>(hintResId, isRequired, getter, setter) {

    override fun isValid(): Boolean {
        return getValue().get() != null
    }
}

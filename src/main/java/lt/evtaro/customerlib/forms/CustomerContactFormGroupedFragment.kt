/*
 * Defines the add and edit form for a customer contact. Its input fields are grouped and bound to
 * a ContactSync formItem. Each input holder reads and writes one formItem property through its
 * getter and setter lambdas. The save action writes the item to the database through the contact
 * form use cases, choosing add or modify from the form type.
 */
package lt.evtaro.customerlib.forms

import android.text.InputType
import kotlin.collections.linkedMapOf
import lt.evtaro.commons.utils.toInt
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.CustomerContactFormUseCases
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.formgrouped.CheckBoxInputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedFragment
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.formgrouped.InputGroup
import lt.evtaro.presentationlib.fragments.formgrouped.InputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.TextInputHolder

class CustomerContactFormGroupedFragment : FormGroupedFragment<ContactSync>() {

    override val formItemClass = ContactSync::class.java
    /**
     * A NEW form adds the contact, and any other form type modifies the existing one. Once the
     * use-case call returns, the action returns Success with an empty string.
     */
    override val saveAction: suspend () -> DgsResult<Any> = {
        if (formType == FormGroupedType.NEW)
            CustomerContactFormUseCases.addContactToDb(formItem)
        else
            CustomerContactFormUseCases.modifyContactInDb(formItem)

        DgsResult.Success("")
    }

    /**
     * The getter builds a fresh map on every read. linkedMapOf keeps the groups and their fields
     * in the order they are written: basic details first, then contacts.
     */
    override val inputMap: LinkedHashMap<InputGroup, List<InputHolder<*>>>
        get() {
        // The main-contact checkbox stores its Boolean as an Int through toInt and reads it back
        // through isMain(). Only the name field is marked required. The phone and email fields
        // pass InputType constants that pick the matching keyboard.
        return linkedMapOf(
            InputGroup(R.string.title_basic) to listOf(
                TextInputHolder(
                    hintResId = R.string.title_position,
                    getter = { formItem.position },
                    setter = { formItem.position = it }
                ),
                TextInputHolder(
                    hintResId = R.string.title_name,
                    isRequired = true,
                    getter = { formItem.name },
                    setter = { formItem.name = it }
                ),
                TextInputHolder(
                    hintResId = R.string.title_surname,
                    getter = { formItem.surname },
                    setter = { formItem.surname = it }
                ),
                CheckBoxInputHolder(
                    hintResId = R.string.title_main_contact,
                    getter = { formItem.isMain() },
                    setter = { formItem.main = it.toInt() }
                ),
            ),
            InputGroup(R.string.title_contacts) to listOf(
                TextInputHolder(
                    hintResId = R.string.title_telephone_mobile,
                    inputType = InputType.TYPE_CLASS_PHONE,
                    getter = { formItem.telMob },
                    setter = { formItem.telMob = it }
                ),
                TextInputHolder(
                    hintResId = R.string.title_email,
                    inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    getter = { formItem.email },
                    setter = { formItem.email = it }
                ),
            )
        )
    }
}

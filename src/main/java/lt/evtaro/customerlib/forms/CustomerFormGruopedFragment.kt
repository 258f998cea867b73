/*
 * Presents a grouped form for creating or editing a customer and binds every input to a property
 * of the edited customer model through getter and setter lambdas. When the form is saved, the save
 * action either adds the customer or modifies it, depending on the form type. The end action then
 * gets the outcome. For a new customer, that outcome can lead to an alert offering the full info
 * view. Otherwise the end action closes the form.
 */
package lt.evtaro.customerlib.forms

import android.text.InputType
import androidx.core.os.bundleOf

import lt.evtaro.commons.utils.NotificationUtils
import lt.evtaro.customerlib.info.CustomerInfoNavFragment
import lt.evtaro.datalib.models.dgs.customer.CustomerForInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases
import lt.evtaro.maplib.LocationSelectionMap
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedFragment
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.formgrouped.GpsInputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.InputGroup
import lt.evtaro.presentationlib.fragments.formgrouped.InputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.ListInputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.TextInputHolder

/**
 * The edited model is CustomerForInfo, and formType decides the branch in both the save action and
 * the end action, so the two must agree on what NEW means.
 */
class CustomerFormGruopedFragment : FormGroupedFragment<CustomerForInfo>() {

    /**
     * Class object of the edited model, matching the generic type argument of the base fragment.
     */
    override val formItemClass: Class<CustomerForInfo> = CustomerForInfo::class.java

    /**
     * Suspend lambda that always wraps its outcome in DgsResult.Success: the id returned by the
     * add call, or an empty string when that id is null or the form edits an existing customer.
     */
    override val saveAction: suspend () -> DgsResult<*> = {
        val customerId: Long? = if (formType == FormGroupedType.NEW) {
            // Only the add path produces an id; its result is kept as Long? so a null falls
            // through to the empty-string case below.
            CustomerFormUseCases.addCustomerToDb(formItem)
        } else {
            CustomerFormUseCases.modifyCustomerInDb(formItem)
            // Editing yields no id, so for example a modified customer ends as Success("") rather
            // than Success(id).
            null
        }
        DgsResult.Success(customerId ?: "")
    }

    // A newly created customer is offered the full info view; other results just close the form
    override val endAction: (Any?) -> Unit = {
        if (formType == FormGroupedType.NEW && it is DgsResult.Success<*>) {
            // The data is the id placed by saveAction, typed as Any? after the Success check, so
            // it is tested again before use.
            val customerInnerId = it.data
            // The dialog is opened only when the data is a Long, such as Success(42L), and never
            // for an empty-string payload.
            if (customerInnerId is Long) {
                showFullInfoDialog(customerInnerId)
            }
        } else {
            // Reached for edits and for any result of a new form that is not a Success; both
            // simply close the form.
            dismiss()
        }
    }

    /**
     * The getter builds a fresh map and fresh holders on every read, and linkedMapOf keeps the
     * groups and their inputs in the written order. List inputs read a whole object but write back
     * only its outerId, and address fields are written through safe calls, so with a null address
     * those writes are dropped. Country and city point at each other by resource id, and the
     * city's pramMapper passes its argument's outerId to the list under "arg_country_outer_id".
     * The GPS setter writes lat and lon together. Its map dialog's listener feeds the chosen
     * coordinates back through setLocation on the same holder.
     */
    override val inputMap: LinkedHashMap<InputGroup, List<InputHolder<*>>>
        get() = linkedMapOf(
            InputGroup(R.string.title_basic) to listOf(
                TextInputHolder(hintResId = R.string.title_company_code,
                                getter = { formItem.companyCode },
                                setter = { formItem.companyCode = it }),
                TextInputHolder(hintResId = R.string.title_vat_code,
                                getter = { formItem.vatNo },
                                setter = { formItem.vatNo = it }),
                TextInputHolder(hintResId = R.string.title_name,
                                getter = { formItem.name },
                                setter = { formItem.name = it },
                                isRequired = true),
                ListInputHolder(hintResId = R.string.title_customer_classification,
                                getter = { formItem.classification },
                                setter = { formItem.classificationId = it?.outerId },
                                listCreator = { ClassificationsListFragment() }),
                ListInputHolder(hintResId = R.string.title_discount_agreement_catalog,
                                getter = { formItem.discountAgreementCatalog },
                                setter = { formItem.discountAgreementCatalogId = it?.outerId },
                                listCreator = { DiscountAgreementCatalogsListFragment() }),
                ListInputHolder(hintResId = R.string.title_payment_term,
                                getter = { formItem.paymentTerms },
                                setter = { formItem.paymentTermId = it?.outerId },
                                listCreator = { PaymentTermsListFragment() }),
            ),
            InputGroup(R.string.title_address) to listOf(
                TextInputHolder(hintResId = R.string.title_address,
                                getter = { formItem.address?.address },
                                setter = { formItem.address?.address = it }),
                ListInputHolder(hintResId = R.string.title_country,
                                getter = { formItem.country },
                                setter = { formItem.address?.countryId = it?.outerId },
                                listCreator = { CountriesListFragment() },
                                isRequired = true,
                                dependantItemResId = R.string.title_city),
                ListInputHolder(hintResId = R.string.title_city,
                                getter = { formItem.city },
                                setter = { formItem.address?.cityId = it?.outerId },
                                listCreator = { CitiesListFragment() },
                                requiredItemResId = R.string.title_country,
                                pramMapper = {
                                    bundleOf("arg_country_outer_id" to it?.outerId)
                                }),
                GpsInputHolder(hintResId = R.string.title_gps,
                                isRequired = true,
                                getter = {
                                    GpsInputHolder.GpsDataHolder(formItem.address?.gps?.lat, formItem.address?.gps?.lon)
                                },
                                setter = {
                                    formItem.address?.gps?.lat = it?.lat
                                    formItem.address?.gps?.lon = it?.lon
                                })
                    .also { it.mapDialogCreator = { LocationSelectionMap().also { map -> map.listener = { lat, lon -> it.setLocation(lat, lon) } } } },
            ),
            InputGroup(R.string.title_contacts) to listOf(
                TextInputHolder(hintResId = R.string.title_telephone_mobile,
                                getter = { formItem.address?.telMob },
                                setter = { formItem.address?.telMob = it },
                                inputType = InputType.TYPE_CLASS_PHONE),
                TextInputHolder(hintResId = R.string.title_telephone1,
                                getter = { formItem.address?.tel1 },
                                setter = { formItem.address?.tel1 = it },
                                inputType = InputType.TYPE_CLASS_PHONE),
                TextInputHolder(hintResId = R.string.title_telephone2,
                                getter = { formItem.address?.tel2 },
                                setter = { formItem.address?.tel2 = it },
                                inputType = InputType.TYPE_CLASS_PHONE),
                TextInputHolder(hintResId = R.string.title_email,
                                getter = { formItem.address?.email },
                                setter = { formItem.address?.email = it },
                                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            ),
            InputGroup(R.string.title_note) to listOf(
                TextInputHolder(hintResId = R.string.title_note,
                                getter = { formItem.note },
                                setter = { formItem.note = it },
                                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE),
            ),
        )

    /**
     * Both alert buttons close the alert and then this form. Only the positive one first opens the
     * customer info view for the given id.
     */
    private fun showFullInfoDialog(customerId: Long) {
        NotificationUtils.showAlertDialog(context,
                                          R.string.msg_view_full_customer_info,
                                          R.string.title_notification,
                                          { dialog, _ ->
                                              activityBase.showDialogFragment(CustomerInfoNavFragment().apply {
                                                  // The id travels to the info fragment under the
                                                  // "args_customer_inner_id" argument key.
                                                  arguments = bundleOf("args_customer_inner_id" to customerId)
                                              })
                                              dialog.dismiss()
                                              // The form is dismissed after the info fragment is
                                              // shown, so the info view stays open while this form
                                              // closes.
                                              dismiss()
                                          },
                                          { dialog, _ ->
                                              dialog.dismiss()
                                              // Declining still closes the form, so the form does
                                              // not stay open after a new customer has been saved.
                                              dismiss()
                                          })
    }
}

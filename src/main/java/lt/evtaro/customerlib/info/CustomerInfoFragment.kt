/*
 * Shows one customer's details, loaded through CustomerInfoUseCase into the item_cl_customer_info
 * layout of the info base. onCreate points the floating button at the edit form. onViewCreated
 * makes the location, phone and email rows clickable. Each listener reads item when it is clicked,
 * not when it is attached, so it acts on whatever the base has loaded by then. Every action ends
 * in activityBase.startIntentChooser, except a missing GPS coordinate, which is reported in a
 * snackbar instead.
 */
package lt.evtaro.customerlib.info

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.commons.holders.LocalizedException
import lt.evtaro.customerlib.R
import lt.evtaro.customerlib.databinding.ItemClCustomerInfoBinding
import lt.evtaro.customerlib.forms.CustomerFormGruopedFragment
import lt.evtaro.datalib.models.dgs.customer.CustomerForInfo
import lt.evtaro.datalib.usecases.base.ItemUseCase
import lt.evtaro.datalib.usecases.concrete.CustomerInfoUseCase
import lt.evtaro.presentationlib.dialogs.ActionSelectionDialog
import lt.evtaro.presentationlib.dialogs.ActionSelectionGenericDialog
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.info.InfoFragmentBase

class CustomerInfoFragment : InfoFragmentBase<CustomerForInfo>() {
    override val infoLayoutResId: Int = R.layout.item_cl_customer_info
    override val useCase: ItemUseCase<CustomerForInfo> = CustomerInfoUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The button lambda receives the customer as it and passes it to the edit form under
        // "form_grouped_item".
        fabActionInfo = ButtonDataHolder(R.drawable.ic_edit) {
            CustomerFormGruopedFragment().apply {
                formType = FormGroupedType.EDIT
                arguments = bundleOf("form_grouped_item" to it)
            }.also { activityBase.showDialogFragment(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (infoViewBinding as ItemClCustomerInfoBinding).apply {
            itvLocation.setOnClickListener {
                ActionSelectionDialog(activityBase, R.string.title_choose, { which ->
                    when (which) {
                        // The address option opens a map for the full address text, labelled with
                        // the customer name.
                        R.string.title_address -> Utils.getDisplayMapAddressIntentChooser(
                                item?.fullAddress.toString(), item?.name
                        ).also { activityBase.startIntentChooser(it) }
                        R.string.title_gps -> try {
                            // If either coordinate is missing, a LocalizedException jumps to the
                            // catch below, and its message is shown without starting any intent.
                            val lat = item?.address?.gps?.lat
                                    ?: throw LocalizedException(R.string.msg_no_gps_info)
                            val lon = item?.address?.gps?.lon
                                    ?: throw LocalizedException(R.string.msg_no_gps_info)
                            Utils.getDisplayMapGpsIntentChooser(lat, lon, item?.name)
                                    .also { activityBase.startIntentChooser(it) }
                        } catch (ex: LocalizedException) {
                            showSnackBar(ex.getErrorMessage())
                        }
                    }
                }, R.string.title_address, R.string.title_gps)
            }
            itvPhoneNo.setOnClickListener {
                // Nothing happens if there is no item, address or number list, or if the list is
                // empty. A single number is dialled straight away, and more than one opens a
                // picker first.
                item?.address?.phoneNumbers?.also {
                    if (it.isEmpty()) return@setOnClickListener
                    if (it.size == 1) {
                        Utils.getCallIntentChooser(it[0])
                                .also { intent -> activityBase.startIntentChooser(intent) }
                    } else {
                        // The picker passes the chosen number string back, and that number is then
                        // dialled.
                        ActionSelectionGenericDialog(activityBase, R.string.title_choose, { phoneNo ->
                            Utils.getCallIntentChooser(phoneNo!!).also { intent -> activityBase.startIntentChooser(intent) }
                        }, *it.toTypedArray())
                    }
                }
            }
            itvEmail.setOnClickListener {
                item?.address?.emails?.also {
                    if (it.isEmpty()) return@setOnClickListener
                    if (it.size == 1) {
                        Utils.getEmailIntentChooser(it[0])
                                .also { intent -> activityBase.startIntentChooser(intent) }
                    } else {
                        // The localized "all" label is put at index 0 of the picker. For example,
                        // addresses a and b show as all, a, b, and choosing all opens one email
                        // intent addressed to both a and b.
                        val strAll = getString(R.string.title_all)
                        ActionSelectionGenericDialog(activityBase, R.string.title_choose, { email ->
                            if (email == strAll) {
                                Utils.getEmailIntentChooser(*it.toTypedArray())
                                        .also { intent -> activityBase.startIntentChooser(intent) }
                            } else {
                                Utils.getEmailIntentChooser(email!!)
                                        .also { intent -> activityBase.startIntentChooser(intent) }
                            }
                        }, *(it.toMutableList().apply { add(0, strAll) }).toTypedArray())
                    }
                }
            }
        }
    }
}

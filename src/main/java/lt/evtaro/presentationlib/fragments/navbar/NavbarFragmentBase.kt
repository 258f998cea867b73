/*
 * Hosts a bottom navigation bar whose tabs switch between child fragments kept in one container,
 * hiding the previously shown child rather than replacing it. Subclasses supply the menu resource,
 * the starting item id, a factory that maps item ids to fragments and the view model class.
 * onCreate obtains the view model before onCreateView builds the bar and loads the starting
 * fragment. Each child is tagged with its item id as text, and the view model keeps the last shown
 * tag. After recreation, a child that already exists is therefore found by its tag and shown again
 * instead of being added twice.
 */
package lt.evtaro.presentationlib.fragments.navbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.databinding.FragmentNavbarBaseBinding

abstract class NavbarFragmentBase<T : NavbarFragmentBase.NavFragmentViewModel>: FullScreenDialogFragmentBase() {
  abstract val menuLayoutResId: Int

  abstract val firstFragmentResId: Int

  /**
   * Called only when no child with the item's tag exists yet; returning null makes that selection
   * load nothing.
   */
  abstract fun findFragmentItemId(itemId: Int): Fragment?

  protected lateinit var viewModel: NavFragmentViewModel

  abstract val viewModelClass: Class<T>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Scoped to this fragment so lastFragmentTag outlives configuration changes; this must run
    // before onCreateView because loadFragment reads it.
    viewModel = ViewModelProvider(this).get(viewModelClass)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = FragmentNavbarBaseBinding.inflate(inflater).apply {
      bnvNavView.inflateMenu(menuLayoutResId)
      bnvNavView.setOnNavigationItemSelectedListener(navListener)
    }

    // Load default fragment when the view is created
    loadFragment(firstFragmentResId)

    // Set initial tab selection according to the default fragment
    binding.bnvNavView.menu.forEach {
      // Only a menu item whose id equals firstFragmentResId is checked, so the starting fragment
      // id is expected to be a menu item id.
      if (it.itemId == firstFragmentResId) it.isChecked = true
    }

    return binding.root
  }

  private val navListener = BottomNavigationView.OnNavigationItemSelectedListener {
    loadFragment(it.itemId)
    // Returning true lets the bar mark the tapped item as selected.
    true
  }

  private fun loadFragment(itemId: Int) {
    // For example, item id 42 becomes tag "42", the same key used to find the child on later
    // selections.
    val fragmentTag = itemId.toString()
    (childFragmentManager.findFragmentByTag(fragmentTag) ?: findFragmentItemId(itemId))
    ?.let { fragment ->
      childFragmentManager.beginTransaction().apply {
        // The previously shown child is hidden in the same transaction, so only one child is
        // visible after the commit.
        viewModel.lastFragmentTag?.let { tag ->
          childFragmentManager.findFragmentByTag(tag)?.let { hide(it) }
        }
        if(!fragment.isAdded) {
          add(R.id.fcv_nav_container, fragment, fragmentTag)
        }else {
          show(fragment)
        }
      }
          .commit()
      // Recorded so the next selection knows which child to hide.
      viewModel.lastFragmentTag = fragmentTag
    }
  }

  /**
   * Cast back to the subclass's type, which viewModelClass created in onCreate.
   */
  val currentViewModel: T
    get() = viewModel as T

  open class NavFragmentViewModel : ViewModel() {
    var lastFragmentTag: String? = null
  }
}

/*
 * Builds a screen with a navigation drawer and an on-screen list, both filled from the subclass's
 * navigationItems. onCreateView inflates the binding first, then sets up the toolbar and drawer,
 * then the list, since both setup steps read binding. The drawer menu holds the subclass items
 * plus fixed settings, about and optional log-out entries. Drawer selections go through
 * onNavigationItemSelected and list taps through onItemClick, and either way a NavItem ends by
 * running its clickAction. The drawer header shows the avatar and name stored in default shared
 * preferences.
 */
package lt.evtaro.presentationlib.fragments.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.Utils
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.activities.FragmentBase
import lt.evtaro.presentationlib.adapters.GenericListAdapter
import lt.evtaro.presentationlib.adapters.OnClickListener
import lt.evtaro.presentationlib.databinding.FragmentMainBaseBinding
import lt.evtaro.presentationlib.fragments.various.AboutFragment
import lt.evtaro.presentationlib.fragments.various.SettingsFragment

/**
 * Subclasses supply navigationItems and toolbarTitle. Their ids should avoid 87 to 89, because the
 * fixed drawer entries are matched before any subclass item.
 */
abstract class MainFragmentBase : FragmentBase(), OnClickListener<NavItem>,
    NavigationView.OnNavigationItemSelectedListener {

    abstract val navigationItems: List<NavItem>
    abstract val toolbarTitle: Any

    /**
     * Assigned in onCreateView, so touching it before the view is created throws.
     */
    lateinit var binding: FragmentMainBaseBinding

    private companion object {
        @Deprecated("")
        const val ACTION_SETTINGS = 87
        @Deprecated("")
        const val ACTION_ABOUT = 88
        @Deprecated("")
        const val ACTION_LOG_OUT = 89
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainBaseBinding.inflate(layoutInflater)

        initToolbar()
        initMainMenu()

        return binding.root
    }

    private fun initToolbar() {
        binding.appbar.toolbar?.title = Utils.getStringFromAny(toolbarTitle)

        // Ties the toolbar's drawer icon to the drawer layout. syncState then sets the icon to
        // match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            getActivityBase() as Activity,
            binding.drawerLayout,
            binding.appbar.toolbar as Toolbar?,
            R.string.hint_open_navigation_drawer,
            R.string.hint_close_navigation_drawer
        )
        toggle.isDrawerIndicatorEnabled = true
        toggle.syncState()

        // The first header view of the navigation view holds the avatar and name fields.
        val headerView = binding.navView.getHeaderView(0)
        setNavHeaderValues(headerView)

        binding.navView.setNavigationItemSelectedListener(this)

        binding.navView.menu.apply {
            val group = addSubMenu(R.string.title_navigation)

            // Every item is added with order 0 in group 0, so entries appear in list order, under
            // their own ids for lookup on selection.
            navigationItems.forEach {
                group.add(0, it.id, 0, it.titleResId)
                    .setIcon(it.iconResId)
            }

            val otherGroup = addSubMenu(R.string.title_other)
            otherGroup.add(0, ACTION_SETTINGS, 0, R.string.title_settings)
            otherGroup.add(0, ACTION_ABOUT, 0, R.string.title_about)
            // Compared with true, so both false and null leave out the log-out entry.
            if (ApplicationBase.isNeedsLogin == true) {
                otherGroup.add(0, ACTION_LOG_OUT, 0, getString(R.string.title_logout))
            }
        }
    }

    private fun setNavHeaderValues(headerView: View) {
        val userAvatarPath = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
            ?.getString("key_user_avatar_path", "")!!

        // A missing key reads as the empty default, and then the header's avatar image is left as
        // the layout defines it.
        if (userAvatarPath.isNotEmpty()) {
            val roundedDrawable = RoundedBitmapDrawableFactory.create(resources, userAvatarPath)
            if (roundedDrawable.bitmap != null) {
                // Half the longer side rounds the image into a circle or pill. A 200x100 bitmap
                // gets a radius of 100f.
                roundedDrawable.cornerRadius = maxOf(roundedDrawable.bitmap!!.width, roundedDrawable.bitmap!!.height) / 2f
            }
            headerView.findViewById<ImageView>(R.id.iv_avatar).setImageDrawable(roundedDrawable)
        }

        headerView.findViewById<TextView>(R.id.txt_name).text =
            PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
                ?.getString("key_user_name", "")!!

        headerView.findViewById<TextView>(R.id.txt_surname).text =
            PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
                ?.getString("key_user_surname", "")!!
    }

    private fun initMainMenu() {
        val adapter = getListAdapter()
        binding.rvMenuItems.adapter = adapter
        adapter.submitList(navigationItems)
    }

    /**
     * Rows report taps back to this fragment's onItemClick, and every row uses the item_main_menu
     * layout as its view type.
     */
    private fun getListAdapter() = object : GenericListAdapter<NavItem>(NavItem::class.java) {
        override fun getClickListener(): OnClickListener<NavItem> = this@MainFragmentBase

        override fun getItemViewType(position: Int): Int {
            return R.layout.item_main_menu
        }
    }

    override fun onItemClick(item: NavItem) {
        item.clickAction.invoke()
    }

    /**
     * Returns the first item whose id matches, or null if none does.
     */
    protected fun getNavItemById(id: Int): NavItem? {
        navigationItems.forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The drawer closes before any selection is handled, including ones that match nothing.
        binding.drawerLayout.closeDrawers()

        when (item.itemId) {
            ACTION_SETTINGS -> {
                getActivityBase().showDialogFragment(SettingsFragment())
                return true
            }
            ACTION_ABOUT -> {
                getActivityBase().showDialogFragment(AboutFragment())
                return true
            }
            ACTION_LOG_OUT -> {
                Utils.performLoginAction(getActivityBase() as Activity)
                return true
            }
            else -> {
                // Runs the first subclass item with a matching id. Ids that match nothing fall
                // back to the superclass's options handling.
                navigationItems.forEach {
                    if (it.id == item.itemId) {
                        it.clickAction.invoke()
                        return true
                    }
                }

                return super.onOptionsItemSelected(item)
            }
        }
    }
}

/*
 * Base for full-screen dialogs that show a map. It puts a new map fragment into the layout's
 * container and waits for the map to load asynchronously. Then it stores the map and calls
 * manipulateMap. Subclasses must not touch map before that call, as it is lateinit.
 */
package lt.evtaro.maplib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import lt.evtaro.maplib.databinding.FragmentMapDialogBinding
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase

abstract class MapDialog: FullScreenDialogFragmentBase() {
    protected lateinit var map: GoogleMap

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentMapDialogBinding.inflate(inflater)

        val fragment = SupportMapFragment()
        childFragmentManager.beginTransaction().replace(R.id.fcv_map_container, fragment).commit()

        fragment.getMapAsync { googleMap ->
            map = googleMap

            manipulateMap()
        }

        return binding.root
    }

    /**
     * Runs once for each created view, on the loaded map.
     */
    protected abstract fun manipulateMap()
}

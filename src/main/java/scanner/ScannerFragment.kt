package scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.support.updateCameraPermissionViews
import rentatra.co.qrscanner.free.innovation.R

/**
 * The scanner tab: the camera preview inside its frame, or the ask for the camera permission.
 */
class ScannerFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(view: View) {
        @JvmField val permissionLayout: View = view.findViewById(R.id.permissionLayout)!!
        @JvmField val scannerLayout: View = view.findViewById(R.id.scannerLayout)!!
        @JvmField val scannerFrame: View = view.findViewById(R.id.scannerFrame)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scanner, container, false)
        binding = Binding(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        updateCameraPermissionViews()
    }
}

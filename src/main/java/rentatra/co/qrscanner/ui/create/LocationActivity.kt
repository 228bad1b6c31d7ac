/*
 * Lets the user pick a geographic point and passes it on to the review screen as a GEO entry. The
 * map loads asynchronously. onMapReady checks location permission, fills the latitude and
 * longitude fields from the last known fix and starts GPS updates through startLocationTracking.
 * Map taps, my-location taps and early location fixes all write into the shared latitude/longitude
 * fields and the edit texts. hasPresetLocation keeps automatic fixes from overwriting coordinates
 * that came with the intent. Validation rules are built in onStart. Updates are removed in onPause
 * and come back in onResume through a new map callback that reaches onMapReady again.
 */
package rentatra.co.qrscanner.ui.create

import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.activity.BaseActivity2
import app.auth.AppUtils
import app.auth.CleanupHolder
import app.auth.ListenerHolder
import app.auth.PermissionTracker
import app.dialog.AppDialog
import app.ui.binding.ActivityLocationBinding
import app.support.IntentHelper
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.result.ParsedResultType
import createscreen.callbacks.LocationPermissionHandler
import createscreen.callbacks.LocationSettingsLauncher
import createscreen.callbacks.NoOpResultHandler
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.ui.review.ReviewActivity

/**
 * Implements the map, location, editor and ListenerHolder callbacks itself, so this one instance
 * is handed as listener to the map, the LocationManager, the three edit texts and ListenerHolder.
 */
class LocationActivity : BaseActivity2(), GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, OnMapReadyCallback,
    GoogleMap.OnMapClickListener ,LocationListener, ListenerHolder.LocationCallback,TextView.OnEditorActionListener
{

    // getMapAsync is called on it in onCreate and again in each onResume that finds a location
    // permission, so onMapReady can run more than once.
    private var mapFragment: SupportMapFragment? = null
    // Null until onMapReady; while it is null, startLocationTracking requests no updates even when
    // permission is held.
    private var googleMap: GoogleMap? = null
    // Rebuilt in every onStart; while it is null, saveSelection treats the form as invalid.
    private var validation: AwesomeValidation? = null
    // Last chosen coordinates; saveSelection falls back to them when a field's text does not parse
    // as a Double.
    private var latitude:Double = 0.0
    private var longitude:Double = 0.0
    // Becomes true after the first permanent denial, so the settings dialog appears only from the
    // second one on.
    private var rationaleShown = false
    private var locationManager: LocationManager? = null
    // Set by the first fix that reports an accuracy; after that onLocationChanged ignores fixes
    // until onResume or resetLocationState clears it.
    private var hasAccurateFix = false
    private var generalModel: GeneralModel? = null
    // True when coordinates came in with the intent; automatic fixes then move only the camera,
    // not the fields. A map tap, a my-location tap or resetLocationState clears it.
    private var hasPresetLocation = false
    private lateinit var binding: ActivityLocationBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(getBinding().toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        val intent: Intent? = getIntent()
        // Reads a GeneralModel extra under the R.string.key_data key, the same key saveSelection
        // uses when handing the result to ReviewActivity.
        generalModel = if (intent != null) {
            IntentHelper.getExtra(
                intent,
                getString(R.string.key_data),
                GeneralModel::class.java
            )
        } else null
        if (generalModel!=null){
            hasPresetLocation = true
            getBinding().edtLatitude.setText("${generalModel?.lat}")
            getBinding().edtLongitude.setText("${generalModel?.lon}")
            // A null lat or lon leaves 0.0 in the stored coordinate.
            latitude = generalModel?.lat ?: 0.0
            longitude = generalModel?.lon ?: 0.0
            getBinding().edtQuery.setText(generalModel?.query ?: "")
            // Puts the cursor after the latitude text; the same call follows every later write to
            // the fields.
            getBinding().edtLatitude.setSelection(getBinding().edtLatitude.text?.length ?: 0)
            hideKeyboard()
        }else{
            AppUtils
        }
        // "location" is the value of Context.LOCATION_SERVICE, the same service fetched again in
        // onMapReady and onRequestPermissionsResult.
        locationManager = getSystemService("location") as LocationManager
        getBinding().edtLatitude.setOnEditorActionListener(this)
        getBinding().edtLongitude.setOnEditorActionListener(this)
        getBinding().edtQuery.setOnEditorActionListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_location,menu)
        return super.onCreateOptionsMenu(menu)
    }

    // Registers for GPS updates every 500 ms with no minimum distance, delivered to
    // onLocationChanged. Without fine location permission it asks under request code 1, handled in
    // onRequestPermissionsResult, unless a rationale should be shown, in which case it just
    // returns. With permission but no map yet it does nothing; onMapReady calls it again.
    fun startLocationTracking() {
        // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the permission is not
        // held.
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION"
            ) != 0
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            ) {
                AppUtils
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION"
                    ),
                    1
                )
            }
            return
        }
        googleMap?.let {
            it.isMyLocationEnabled = true
            locationManager?.requestLocationUpdates(
                "gps",
                500L,
                0.0f,
                this
            )
        }
    }

    // Runs on each map callback. It attaches this activity as the map's listeners, starts
    // tracking, then centres the camera on the last known fix. Any exception is caught and
    // printed, leaving the camera where it was.
    override fun onMapReady(googlemap:GoogleMap?){
        try{
            googleMap = googlemap
            AppUtils
            googleMap?.setOnMyLocationButtonClickListener(this)
            googleMap?.setOnMyLocationClickListener(this)
            googleMap?.setOnMapClickListener(this)
            locationManager = getSystemService("location") as LocationManager
            startLocationTracking()
            // Asks again only when neither fine nor coarse permission is granted; with coarse
            // alone the else branch still runs.
            if (ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.ACCESS_FINE_LOCATION"
                ) != 0 && ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.ACCESS_COARSE_LOCATION"
                ) != 0
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION"
                    ),
                    1
                )
            } else {
                if (googleMap?.isMyLocationEnabled == false) {
                    googleMap?.isMyLocationEnabled = true
                }
                // Prefers the last GPS fix. If there is none, it tries the best enabled provider
                // for the criteria. If that has no fix either, camera and fields stay unchanged.
                var location1: Location? = locationManager?.getLastKnownLocation("gps")
                if (location1 == null) {
                    val criteria = Criteria()
                    criteria.accuracy = 2
                    val bestProvider = locationManager?.getBestProvider(criteria, true)
                    location1 = locationManager?.getLastKnownLocation(bestProvider ?: "")
                }
                location1?.also {
                    val latLng = LatLng(it.latitude, it.longitude)
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                    // A preset location from the intent keeps its field values; only the camera
                    // moves.
                    if (!hasPresetLocation) {
                        latitude = it.latitude
                        longitude = it.longitude
                        getBinding().edtLatitude.setText("$latitude")
                        getBinding().edtLongitude.setText("$longitude")
                        getBinding().edtLatitude.setSelection(getBinding().edtLatitude.text?.length ?: 0)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Returning false lets the map carry out its default behaviour of centring on the user's
    // location.
    override fun onMyLocationButtonClick(): Boolean {
        AppUtils
        return false
    }

    // Adopts the tapped my-location position and removes markers. Clearing hasPresetLocation lets
    // later fixes write the fields again while hasAccurateFix is still false.
    override fun onMyLocationClick(location: Location) {
        AppUtils
        googleMap?.clear()
        latitude = location.latitude
        longitude = location.longitude
        getBinding().edtLatitude.setText("$latitude")
        getBinding().edtLongitude.setText("$longitude")
        getBinding().edtLatitude.setSelection(getBinding().edtLatitude.text?.length ?: 0)
        hasPresetLocation = false
    }

    // Clearing first means at most one marker is on the map, and the tapped point becomes the
    // selection.
    override fun onMapClick(latLng: LatLng) {
        AppUtils
        googleMap?.clear()
        googleMap?.addMarker(
            MarkerOptions().position(LatLng(latLng.latitude, latLng.longitude)).title("New Marker")
                .icon(BitmapDescriptorFactory.defaultMarker())
        )
        latitude = latLng.latitude
        longitude = latLng.longitude
        getBinding().edtLatitude.setText("$latitude")
        getBinding().edtLongitude.setText("$longitude")
        getBinding().edtLatitude.setSelection(getBinding().edtLatitude.text?.length ?: 0)
        hasPresetLocation = false
    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onStatusChanged(
        provider: String?,
        status: Int,
        extras: Bundle?
    ) {

    }

    // Only early fixes count. Each writes the fields unless a preset location exists, and the
    // first one that reports an accuracy sets hasAccurateFix. For example, a fix without accuracy
    // fills the fields and the next fix does too; once a fix reports accuracy, later fixes change
    // nothing, though updates keep arriving until onPause.
    override fun onLocationChanged(location: Location) {
        if (!hasAccurateFix) {
            try {
                AppUtils
                hasPresetLocation.let {
                    if (!it) {
                        latitude = location.latitude
                        longitude = location.longitude
                        getBinding().edtLatitude.setText("$latitude")
                        getBinding().edtLongitude.setText("$longitude")
                        getBinding().edtLatitude.setSelection(getBinding().edtLatitude.text?.length ?: 0)
                    }
                }
                if (location.hasAccuracy()) {
                    hasAccurateFix = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppUtils
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_select->{
                saveSelection()
                return true
            }
            R.id.menu_item_gps->{
                // Without a LocationManager the flag stays false, so the turn-on-GPS dialog is
                // shown.
                var isGPSEnabled = false
                locationManager?.let {
                    isGPSEnabled = it.isProviderEnabled("gps")
                }
                if (!isGPSEnabled) {
                    // The positive button is handled by LocationSettingsLauncher; the item is
                    // consumed without touching the map.
                    AppDialog(this)?.also {
                        it.setTitle(R.string.turn_on_gps)
                        it.setPositiveButton(R.string.yes, LocationSettingsLauncher(this))
                        it.setNegativeButton(R.string.cancel, NoOpResultHandler.INSTANCE)
                    }?.show()
                    return true
                }
                if (ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.ACCESS_FINE_LOCATION"
                    ) != 0 && ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.ACCESS_COARSE_LOCATION"
                    ) != 0
                ) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION"
                        ),
                        1
                    )
                } else {
                    if (googleMap?.isMyLocationEnabled == false) {
                        googleMap?.isMyLocationEnabled = true
                    }
                    // Unlike onMapReady, this removes markers first, so an earlier map-tap marker
                    // disappears even when no last known fix is found.
                    googleMap?.clear()
                    var location: Location? = locationManager?.getLastKnownLocation("gps")
                    if (location == null) {
                        val criteria = Criteria()
                        criteria.accuracy = 2
                        val bestProvider = locationManager?.getBestProvider(criteria, true)
                        location = locationManager?.getLastKnownLocation(bestProvider ?: "")
                    }
                    location?.also {
                        val latLng = LatLng(it.latitude, it.longitude)
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                        // As in onMapReady, a preset location keeps its fields and only the camera
                        // recentres.
                        if (!hasPresetLocation) {
                            latitude = it.latitude
                            longitude = it.longitude
                            getBinding().edtLatitude.setText("$latitude")
                            getBinding().edtLongitude.setText("$longitude")
                            getBinding().edtLatitude.setSelection(getBinding().edtLatitude.text?.length ?: 0)
                        }
                    }
                }
                return true
            }
            else->{
                return super.onOptionsItemSelected(item)
            }
        }
    }

    // Reached from the select menu item or the Done key. It validates the three fields, copies
    // generalModel into a new GeneralModel, fills in coordinates, query and GEO/QR_CODE types, and
    // starts ReviewActivity with it as a serializable extra. A failed validation or an exception
    // while building the intent starts nothing.
    fun saveSelection(){
        hideKeyboard()
        // Comparing with true also treats a null validation as a failure.
        if (true == validation?.validate()){
            val model = GeneralModel(generalModel)
            try {
                model.apply {
                    // The saved coordinates are the ones the fields show: typed, or set from the
                    // intent, a map tap, a my-location tap or a location fix.
                    lat = getBinding().edtLatitude.text.toString().toDoubleOrNull() ?: latitude
                    lon = getBinding().edtLongitude.text.toString().toDoubleOrNull() ?: longitude
                    query = getBinding().edtQuery.text.toString()
                    createType = ParsedResultType.GEO
                    barcodeFormat = BarcodeFormat.QR_CODE.toString()
                }
                val intent = Intent(this, ReviewActivity::class.java)
                val bundle = Bundle()
                // Uses the same R.string.key_data key that onCreate reads from its own intent.
                bundle.putSerializable(QRScannerApplication.getInstance().getString(R.string.key_data),model)
                intent.putExtras(bundle)
                startActivityForResult(intent,1000)
            }catch (e:Exception){
                AppUtils
            }
        }else{
            AppUtils
        }
    }

    public override fun onStart() {
        super.onStart()
        AppUtils
        // Each start builds a new validator with one rule per field.
        validation = AwesomeValidation(ValidationStyle.BASIC)
        validation?.clear()
        // Matches when some line holds a non-whitespace character: " 4.2" passes, "" and "   "
        // fail. Non-numeric text such as "abc" also passes and is handled by the parse fallback in
        // saveSelection.
        validation?.addValidation(this, R.id.edtLatitude, "(?m)^\\s*\\S+[\\s\\S]*\$", R.string.err_latitude)
        validation?.addValidation(this, R.id.edtLongitude, "(?m)^\\s*\\S+[\\s\\S]*\$", R.string.err_longitude)
        validation?.addValidation(this, R.id.edtQuery, "(?m)^\\s*\\S+[\\s\\S]*\$", R.string.err_query)
        getBinding().edtLatitude.requestFocus()
    }

    // Stops location updates whenever the screen leaves the foreground; onResume brings them back
    // through getMapAsync and onMapReady.
    override fun onPause() {
        super.onPause()
        AppUtils
        locationManager?.removeUpdates(this)
    }

    override fun onStop() {
        super.onStop()
        AppUtils
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils
        // Removes updates again so a destroy without a prior onPause still detaches this listener.
        locationManager?.removeUpdates(this)
        // Unregisters this activity so ListenerHolder no longer points at a destroyed instance.
        ListenerHolder.getInstance().setListener(null)
    }

    override fun onResume() {
        super.onResume()
        AppUtils
        // Clearing this lets the next fixes refresh the fields again.
        hasAccurateFix = false
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0
            || ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0
        ) {
            AppUtils
            // Leads to onMapReady, which re-registers the updates that onPause removed.
            mapFragment?.getMapAsync(this)
        } else {
            AppUtils
        }
        // The activity is registered with ListenerHolder on every resume and removed only in
        // onDestroy.
        ListenerHolder.getInstance().setListener(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 is the code every permission request in this class uses.
        when (requestCode) {
            1 -> {
                val granted = PermissionTracker.getPermissionGranted(
                    permissions,
                    grantResults,
                    "android.permission.ACCESS_FINE_LOCATION"
                )
                if (granted) {
                    val locationManager: LocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                    this.locationManager = locationManager
                    startLocationTracking()
                } else if (grantResults.isNotEmpty() && !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        "android.permission.ACCESS_FINE_LOCATION"
                    )
                ) {
                    // The first permanent denial only sets rationaleShown; from the second on, the
                    // dialog is shown, with its positive button handled by
                    // LocationPermissionHandler.
                    if (rationaleShown) {
                        AppDialog(this)?.also {
                            it.setTitle(R.string.using_the_current_location_as_geo)
                            it.setPositiveButton(R.string.settings, LocationPermissionHandler(this))
                            it.setNegativeButton(R.string.cancel)
                        }?.show()
                    }
                    rationaleShown = true
                }
            }
        }
    }

    // ListenerHolder callback: runs CleanupHolder's cleanup before finishing the activity.
    override fun exitScreen() {
        CleanupHolder.getInstance().cleanup()
        AppUtils
        this.finish()
    }

    // ListenerHolder callback: removes markers, re-requests tracking and clears both flags, so the
    // next fixes write the fields again even if a preset location came with the intent.
    override fun resetLocationState() {
        googleMap?.clear()
        startLocationTracking()
        this.hasAccurateFix = false
        this.hasPresetLocation = false
    }

    // Done on any of the three fields saves the same way the select menu item does; other actions
    // return false so the default editor handling runs.
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                saveSelection()
                return true
            }
            else -> false
        }
    }

    // Accessor for the lateinit binding; calling it before onCreate inflates the layout throws
    // UninitializedPropertyAccessException.
    fun getBinding(): ActivityLocationBinding {
        return binding
    }

}

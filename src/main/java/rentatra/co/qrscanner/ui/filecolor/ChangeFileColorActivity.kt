/*
 * Shows a three-column grid of colour themes and saves the id of the tapped one as a preference.
 * onCreate looks up the views, sets up the toolbar, gets the view model and attaches a
 * ThemeAdapter. It then routes back presses to a BackPressCallback and hands the activity to
 * ChangeFileColorHelper to load themes and set up ads. A tap writes the chosen id and calls
 * loadThemes again.
 */
package rentatra.co.qrscanner.ui.filecolor

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdsContainerManager
import app.activity.BaseActivity2
import app.drive.PreferenceHelper
import app.support.AppHelpers
import app.ui.filecolor.BackPressCallback
import app.ui.filecolor.ChangeFileColorHelper
import app.ui.filecolor.ChangeFileColorViewModel
import app.ui.filecolor.ThemeAdapter
import rentatra.co.qrscanner.free.innovation.R

/** The colour the codes are drawn in: the themes, the chosen one checked, and a sample code. */
class ChangeFileColorActivity : BaseActivity2(), ThemeAdapter.OnThemeClickListener {
    /**
     * Looks the layout's views up once from the content root; each !! makes a missing id fail
     * while the binding is built rather than at first use.
     */
    class Binding(view: View) {
        @JvmField val toolbar: Toolbar = view.findViewById(R.id.toolbar)!!
        @JvmField val imgQrCode: ImageView = view.findViewById(R.id.imgQrCode)!!
        @JvmField val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)!!
        @JvmField val smallAdsLayout: LinearLayout = view.findViewById(R.id.smallAdsLayout)!!
        @JvmField val largeAdsLayout: LinearLayout = view.findViewById(R.id.largeAdsLayout)!!
    }

    private lateinit var binding: Binding
    @JvmField var viewModel: ChangeFileColorViewModel? = null
    @JvmField var adapter: ThemeAdapter? = null
    @JvmField var bitmap: Bitmap? = null
    @JvmField var adsContainer: AdsContainerManager? = null

    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_file_color)
        // Has to follow setContentView, since the lookups search the layout inflated under
        // android.R.id.content.
        binding = Binding(findViewById(android.R.id.content)!!)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.color_code)
        // ViewModelProvider with AppHelpers as factory keeps one ChangeFileColorViewModel per
        // activity scope, so it survives configuration changes.
        viewModel = ViewModelProvider(this, AppHelpers())[ChangeFileColorViewModel::class.java]
        adapter = ThemeAdapter(layoutInflater, this, this)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        // Called last, after viewModel, adapter and binding are set, since both helpers get the
        // whole activity.
        ChangeFileColorHelper.loadThemes(this)
        ChangeFileColorHelper.setupAds(this)
    }

    /** The theme tapped is kept; the codes made after are drawn in its colour. */
    override fun onThemeClick(i: Int) {
        // i is the tapped tile's index into viewModel.themes, but the stored value is that theme's
        // id, not i. For example, tapping the third tile stores themes[2].getId() under the
        // key_theme_color string.
        PreferenceHelper.putInt(getString(R.string.key_theme_color), viewModel!!.themes[i].getId())
        ChangeFileColorHelper.loadThemes(this)
    }
}

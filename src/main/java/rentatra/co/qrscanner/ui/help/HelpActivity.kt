/*
 * Help screen: a four-row action list, plus a second list filled with scanning tips on request.
 * onCreate rebuilds the rows in the HelpViewModel, binds them to a HelpAdapter and hands the row
 * list to a HelpObserver. It then gathers the ad roots into Binding and calls
 * ViewHelper.setupHelpAds. A row tap is dispatched on its EnumAction. Supported codes and the
 * guide link start other activities, and tips are loaded on the IO dispatcher into the second
 * list. Any other action asks for confirmation in a MaterialDialog whose OK goes to
 * ActivityEventHandler.
 */
package rentatra.co.qrscanner.ui.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseRecyclerAdapter
import ads.AdsContainerManager
import app.activity.BaseActivity2
import app.help.ActivityEventHandler
import app.help.HelpAdapter
import app.help.HelpObserver
import app.help.HelpViewModel
import app.support.AppHelpers
import app.view.util.ViewHelper
import com.afollestad.materialdialogs.MaterialDialog
import drabenia.DrabeNiaViewModel
import drabenia.TipsDataLoader
import kotlinx.coroutines.Dispatchers
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.DrabeNiaModel
import rentatra.co.qrscanner.model.EnumAction
import rentatra.co.qrscanner.model.HelpModel
import rentatra.co.qrscanner.ui.supportedcode.SupportedCodeActivity

/** Help and feedback: supported codes, scanning tips, the guide and a mail to support. */
class HelpActivity : BaseActivity2(), HelpAdapter.OnItemClickListener {
    @JvmField var adapter: BaseRecyclerAdapter<*, *>? = null
    @JvmField var adsContainer: AdsContainerManager? = null
    lateinit var viewModel: HelpViewModel
    lateinit var binding: Binding
    private lateinit var tips: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.help_feedback)
        viewModel = ViewModelProvider(this, AppHelpers())[HelpViewModel::class.java]
        // The view model outlives a configuration change, so without this clear a rotation would
        // leave eight rows instead of four.
        viewModel.items.clear()
        // Order here only sets each row's position; onItemClick acts on the row's type, so
        // reordering these lines does not change what a row does.
        viewModel.items.add(HelpModel(R.drawable.ic_barcode, R.color.colorPrimary, EnumAction.SUPPORTED_CODES, getString(R.string.supported_codes)))
        viewModel.items.add(HelpModel(R.drawable.ic_search, R.color.colorAccent, EnumAction.TIPS_SCANNING, getString(R.string.tips_scanning)))
        viewModel.items.add(HelpModel(R.drawable.ic_network, R.color.theme_green, EnumAction.GUIDES_VIDEO, getString(R.string.guides_video)))
        viewModel.items.add(HelpModel(R.drawable.ic_email, R.color.theme_red, EnumAction.SEND_US_AN_EMAIL, getString(R.string.send_us_an_email)))
        adapter = HelpAdapter(layoutInflater, this, this)
        findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@HelpActivity)
            adapter = this@HelpActivity.adapter
        }
        // A fresh MutableLiveData already holding the list, so the observer gets that value once
        // this activity starts.
        MutableLiveData<List<HelpModel>>(viewModel.items).observe(this, HelpObserver(0, this))
        tips = findViewById(R.id.tipsView)!!
        tips.layoutManager = LinearLayoutManager(this)
        // Assigned before setupHelpAds runs, so binding is initialised when that helper gets this
        // activity.
        binding = Binding(findViewById(R.id.rootSmallContent)!!, findViewById(R.id.rootLargeContent)!!)
        ViewHelper.setupHelpAds(this)
    }

    /** The ad slots above and below the list. */
    class Binding(val rootSmallContent: LinearLayout, val rootLargeContent: LinearLayout)

    /** Fills the ad slots with the help screen's banners, or the offline "go Pro" blocks. */
    fun doShowAds(isShown: Boolean) {
        /**
         * Does nothing when isShown is false; while adsContainer is null, the ?. call skips the
         * fill as well.
         */
        if (!isShown) return
        val application = QRScannerApplication.getInstance()
        adsContainer?.fill(application.helpFeedbackSmallBanner, application.helpFeedbackLargeBanner)
    }

    override fun onItemClick(position: Int) {
        // SEND_US_AN_EMAIL is handled by the else branch, as would be any other action later added
        // to items.
        when (viewModel.items[position].type) {
            EnumAction.SUPPORTED_CODES -> startActivity(Intent(this, SupportedCodeActivity::class.java))
            EnumAction.TIPS_SCANNING -> showTips()
            // The guide address comes from a string resource and is opened with ACTION_VIEW.
            EnumAction.GUIDES_VIDEO -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.guide_url))))
            else -> MaterialDialog(this).show {
                title(R.string.send_us_an_email)
                message(R.string.send_us_an_email_message)
                // OK runs ActivityEventHandler with this activity; Cancel only closes the dialog.
                positiveButton(R.string.ok, click = ActivityEventHandler(this@HelpActivity) as (MaterialDialog) -> Unit)
                negativeButton(R.string.cancel)
            }
        }
    }

    /** The scanning tips, loaded off the main thread. */
    private fun showTips() {
        // The DrabeNiaViewModel is scoped to this activity. The liveData builder runs loadTips on
        // Dispatchers.IO and passes it the LiveDataScope, which is the only way a list reaches the
        // observer. The observer then installs a new TipsAdapter on the main thread.
        val model = ViewModelProvider(this, AppHelpers())[DrabeNiaViewModel::class.java]
        liveData(Dispatchers.IO) { TipsDataLoader(model).loadTips(this) }.observe(this) { list ->
            tips.adapter = TipsAdapter(list)
        }
    }

    /**
     * Inner so it can use the activity's layoutInflater and context.
     */
    private inner class TipsAdapter(private val list: List<DrabeNiaModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.help_item_standard, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tip = list[position]
            // The title comes from the enum name of the tip's action: underscores become spaces,
            // then the text is lowercased and its first letter capitalised, so a name AB_CD shows
            // as "Ab cd".
            holder.itemView.findViewById<TextView>(R.id.tvStandardTitle)!!.text = tip.action.name.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
            holder.itemView.findViewById<ImageView>(R.id.imgStandardIcon)!!.setImageResource(tip.imageTipsId)
            holder.itemView.findViewById<ImageView>(R.id.imgStandardCircle)!!.apply {
                setImageResource(tip.iconState)
                // tip.color is a colour resource id, resolved through ContextCompat before it
                // tints the circle.
                setColorFilter(ContextCompat.getColor(this@HelpActivity, tip.color))
            }
        }
    }
}

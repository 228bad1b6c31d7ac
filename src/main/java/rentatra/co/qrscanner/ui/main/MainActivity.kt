/*
 * Inflates activity_main, adds one tab per entry of the main_tabs string array and sends every tab
 * change through showTab. A tab's position is mapped back to its type by index into tabs, so
 * main_tabs and tabs must list the tabs in the same order. showTab works in two passes: a direct
 * call selects the tab, the selection listener calls showTab again, and that second pass swaps the
 * fragment in the container and sets the toolbar title.
 */
package rentatra.co.qrscanner.ui.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.support.AppHelpers
import com.google.android.material.tabs.TabLayout
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.viewmodel.MainViewModel
import rentatra.co.qrscanner.ui.history.HistoryFragment
import scanner.ScannerFragment

/**
 * The launcher: the toolbar, and a tab bar over the scanner, history, saved, create and settings
 * tabs.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Looks each view up once from the content root; the !! makes a missing id fail here rather
     * than at first use.
     */
    class Binding(view: View) {
        @JvmField val toolbar: Toolbar = view.findViewById(R.id.toolbar)!!
        @JvmField val container: FrameLayout = view.findViewById(R.id.container)!!
        @JvmField val tabs: TabLayout = view.findViewById(R.id.tabs)!!
    }

    private lateinit var binding: Binding
    lateinit var viewModel: MainViewModel

    /** The tabs in the order the bar shows them. */
    val tabs = listOf(EnumFragmentType.SCANNER, EnumFragmentType.HISTORY, EnumFragmentType.SAVER, EnumFragmentType.CREATE, EnumFragmentType.SETTINGS)

    fun getBinding(): Binding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        binding = Binding(findViewById<View>(android.R.id.content)!!)
        setSupportActionBar(binding.toolbar)
        viewModel = ViewModelProvider(this, AppHelpers())[MainViewModel::class.java]
        val titles = resources.getStringArray(R.array.main_tabs)
        for (title in titles) binding.tabs.addTab(binding.tabs.newTab().setText(title))
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // tab.position indexes tabs, so main_tabs must not have more entries than the five
            // types listed there.
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tabs[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Only on a fresh start. The scanner is position 0, and if the bar already has it
        // selected, showTab skips the select call and shows the fragment at once.
        if (savedInstanceState == null) showTab(EnumFragmentType.SCANNER)
    }

    /** Selects [type]'s tab and shows its fragment; a tab not built yet stays empty. */
    fun showTab(type: EnumFragmentType) {
        val index = tabs.indexOf(type)
        // Selecting another tab shows it through the tab listener, which calls back here.
        if (binding.tabs.selectedTabPosition != index) return binding.tabs.getTabAt(index)!!.select()
        val fragment: Fragment? = when (type) {
            EnumFragmentType.SCANNER -> ScannerFragment()
            EnumFragmentType.HISTORY -> HistoryFragment()
            EnumFragmentType.SAVER -> app.savelist.SaveListFragment()
            EnumFragmentType.CREATE -> createscreen.callbacks.GenerateFragment()
            EnumFragmentType.SETTINGS -> settings.SettingsScreen()
            else -> null
        }
        val current = supportFragmentManager.findFragmentById(R.id.container)
        val transaction = supportFragmentManager.beginTransaction()
        // With no fragment for the type, the current one is removed, so the previous tab's screen
        // does not stay behind.
        if (fragment != null) transaction.replace(R.id.container, fragment) else if (current != null) transaction.remove(current)
        // commitNow applies the change before returning, so the container holds the new fragment
        // by the time the title is set.
        transaction.commitNow()
        supportActionBar?.title = binding.tabs.getTabAt(index)?.text
    }
}

/*
 * Shows the Drive backup state and lets the user sign in, switch account or sign out, reacting to
 * GoogleDriveActivity's callbacks. onCreate wires views, view model, ads, back handling and the
 * sign-in button, draws the state once and, when signed in, refreshes the e-mail. While resumed
 * the screen registers a SyncManagerHolder that redraws it on the UI thread, and onPause clears
 * it.
 */
package rentatra.co.qrscanner.ui.backup

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ads.AdsContainerManager
import app.activity.GoogleDriveActivity
import app.auth.AppUtils
import app.auth.SyncManagerHolder
import app.backup.BackPressCallback
import app.backup.BackupUiUpdater
import app.backup.EmailRefresher
import androidx.lifecycle.ViewModelProvider
import app.backup.BackupViewModel
import app.support.AppHelpers
import app.drive.PreferenceHelper
import qrcode.util.QrUtils
import rentatra.co.qrscanner.free.innovation.R

/**
 * Backup to Drive: sign in (or switch account), the signed-in e-mail, the backed-up counts and the
 * last backup; signing in turns the backup on and syncs, signing out turns it off.
 */
class BackupActivity : GoogleDriveActivity() {
    /**
     * Each !! throws NullPointerException at once if the layout lacks that view, rather than
     * failing later on first use.
     */
    class Binding(view: View) {
        @JvmField val smallAdsContainer: LinearLayout = view.findViewById(R.id.smallAdsContainer)!!
        @JvmField val largeAdsContainer: LinearLayout = view.findViewById(R.id.largeAdsContainer)!!
        @JvmField val textEmail: TextView = view.findViewById(R.id.textEmail)!!
        @JvmField val textSyncedData: TextView = view.findViewById(R.id.textSyncedData)!!
        @JvmField val textLastSync: TextView = view.findViewById(R.id.textLastSync)!!
        @JvmField val btnSignIn: TextView = view.findViewById(R.id.btnSignIn)!!
    }

    lateinit var binding: Binding
    @JvmField var adsContainerManager: AdsContainerManager? = null
    @JvmField var viewModel: BackupViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backup)
        // Must follow setContentView, since Binding looks its views up inside
        // android.R.id.content.
        binding = Binding(findViewById(android.R.id.content)!!)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.backup_to_drive)
        // AppHelpers is the factory; the provider returns the same BackupViewModel across
        // configuration changes.
        viewModel = ViewModelProvider(this, AppHelpers())[BackupViewModel::class.java]
        QrUtils.loadBackupAds(this)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        // Signed in, the same button switches account: the token refresh finds another e-mail.
        binding.btnSignIn.setOnClickListener { signInLauncher.launch(googleClient?.signInIntent) }
        // Draws the state once; later redraws come from the upload, sync and listener callbacks.
        BackupUiUpdater(this, 0).run()
        if (AppUtils.isSignedIn()) EmailRefresher(0, this).run()
    }

    override fun onResume() {
        super.onResume()
        // The holder set here is replaced with null in onPause, pairing each resume with a pause.
        SyncManagerHolder.setInstance(SyncManagerHolder { runOnUiThread(BackupUiUpdater(this, 0)) })
    }

    override fun onPause() {
        super.onPause()
        SyncManagerHolder.setInstance(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.menu_item_sign_out, 0, R.string.sign_out)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, such as the up arrow, falls back to the default handling.
        if (item.itemId != R.id.menu_item_sign_out) return super.onOptionsItemSelected(item)
        signOut()
        return true
    }

    override fun onSignInStarted() {
        // The backup flag is on before the e-mail is refreshed.
        PreferenceHelper.putBoolean(getString(R.string.key_backup_data), true)
        runOnUiThread(EmailRefresher(0, this))
    }

    override fun onDriveUploadDone() = runOnUiThread(BackupUiUpdater(this, 0))

    override fun onDriveSyncFinished() = runOnUiThread(BackupUiUpdater(this, 0))

    override fun onSignInFailed() = runOnUiThread { AppUtils.showMessage(this, getString(R.string.sign_in_failed)) }

    /** Signed out, or another account chosen: the backup is off until a sign-in. */
    override fun onDriveSignedOut() {
        // Only the view change is posted to the UI thread; these two calls run at once on the
        // calling thread.
        AppUtils.disconnectAuthor()
        PreferenceHelper.putBoolean(getString(R.string.key_backup_data), false)
        runOnUiThread { onDriveDisconnected() }
    }

    override fun onDriveDisconnected() {
        binding.textEmail.visibility = View.GONE
        binding.btnSignIn.setText(R.string.sign_in)
    }

    /**
     * No view change on connect, invalid token or sync start; the counts are redrawn once an
     * upload or sync finishes.
     */
    override fun onDriveConnected() {}

    override fun onInvalidToken() {}

    override fun onDriveSyncStarted() {}
}

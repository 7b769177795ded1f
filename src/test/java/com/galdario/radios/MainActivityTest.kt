/*
 * Robolectric tests of MainActivity's screens. Each test gets a new activity, drives it by
 * clicking views or selecting bottom tabs, and idles the main looper so navigation and listeners
 * run. It then checks the destination, the shown text, or the intents started, read in order. Mail
 * and WhatsApp resolution is faked by giving the shadow package manager a matching activity.
 * Teardown closes the activity and stops Koin so the next test can start both again.
 */
package com.galdario.radios

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galdario.radios.ui.MainActivity
import com.galdario.radios.ui.options.OptionsFragment
import com.galdario.radios.ui.sponsor.MainSponsorFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Runs with a 720dp screen height, so resources and layouts for that qualifier apply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h720dp")
class MainActivityTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity, created, started
     * and resumed by setup().
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity: MainActivity = controller.get()

    private val navController
        get() = (activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController

    @After
    fun tearDown() {
        controller.close() // unregisters its receiver from the process-wide LocalBroadcastManager
        // The application starts Koin when created; without this the next test would find Koin
        // already started.
        stopKoin()
    }

    private fun click(id: Int) {
        activity.requireViewById<View>(id).performClick()
        // Idling runs posted work, such as fragment transactions, before the assertions read
        // state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun selectTab(id: Int) {
        activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each call removes and returns the oldest started intent not yet read, so calls line up with
     * clicks in order.
     */
    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun startsOnSponsorAndBottomNavigationMovesBetweenScreens() {
        // The graph's start destination is the sponsor screen.
        assertEquals(R.id.fragment_main_sponsor, navController.currentDestination!!.id)

        selectTab(R.id.fragment_options)
        assertEquals(R.id.fragment_options, navController.currentDestination!!.id)
        assertEquals(activity.getString(R.string.other_options_title), activity.supportActionBar!!.title.toString())

        selectTab(R.id.fragment_play)
        assertEquals(R.id.fragment_play, navController.currentDestination!!.id)
        assertEquals(activity.getString(R.string.radio_name),
            activity.requireViewById<TextView>(R.id.text_view_radio_name).text.toString())
    }

    @Test
    fun sponsorLinkOpensItsPageAndCloseGoesToThePlayer() {
        click(R.id.button_sponsor_link)
        val page = nextStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(MainSponsorFragment.SPONSOR_URL, page.dataString)

        click(R.id.image_view_close)
        assertEquals(R.id.fragment_play, navController.currentDestination!!.id)
    }

    @Test
    fun socialIconsWithADrawableOpenTheirLinksAndTheOthersHide() {
        // Closing the sponsor screen first brings up the player, where the social icons are.
        click(R.id.image_view_close)
        click(R.id.image_view_rrss_1)
        assertEquals(activity.getString(R.string.radio_rrss_1), nextStarted().dataString)
        click(R.id.image_view_rrss_2)
        assertEquals(activity.getString(R.string.radio_rrss_2), nextStarted().dataString)
        for (id in listOf(R.id.image_view_rrss_3, R.id.image_view_rrss_4, R.id.image_view_rrss_5)) {
            assertEquals(View.GONE, activity.requireViewById<View>(id).visibility)
        }
    }

    private fun clickOption(position: Int) {
        val options = activity.requireViewById<RecyclerView>(R.id.recycler_view_options)
        // The view holder is null for a row that is not laid out, so the !! fails the test if all
        // five rows don't fit on screen.
        options.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun eachOptionFiresItsIntent() {
        selectTab(R.id.fragment_options)
        val storeLink = OptionsFragment.STORE_LINK + BuildConfig.APPLICATION_ID

        clickOption(0)
        // The share option starts a chooser; the share intent itself travels in the chooser's
        // EXTRA_INTENT.
        val share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(storeLink, share.getStringExtra(Intent.EXTRA_TEXT))

        clickOption(1)
        assertEquals(storeLink, nextStarted().dataString)

        // With no mail app the first click only toasts; after installAppFor registers one, the
        // same click starts the intent.
        clickOption(2)
        assertEquals(activity.getString(R.string.no_mail_client), ShadowToast.getTextOfLatestToast())
        val mail = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:" + activity.getString(R.string.radio_email)))
        installAppFor(mail, "mail.app")
        clickOption(2)
        assertEquals(mail.data, nextStarted().data)

        clickOption(3)
        assertEquals(activity.getString(R.string.no_whatsapp), ShadowToast.getTextOfLatestToast())
        val chat = Intent(Intent.ACTION_VIEW, Uri.parse(OptionsFragment.WHATSAPP_LINK + activity.getString(R.string.radio_phone)))
            .setPackage(OptionsFragment.WHATSAPP_PACKAGE)
        installAppFor(chat, OptionsFragment.WHATSAPP_PACKAGE)
        clickOption(3)
        assertEquals(chat.data, nextStarted().data)

        clickOption(4)
        assertEquals(activity.getString(R.string.donate_url), nextStarted().dataString)
    }

    /**
     * Registers an activity in packageName whose filter matches the intent's action and data
     * scheme, so resolveActivity finds it. CATEGORY_DEFAULT is required because
     * Intent.resolveActivity only matches activities that accept it. For WhatsApp, packageName
     * must equal the intent's package.
     */
    private fun installAppFor(intent: Intent, packageName: String) {
        val app = ComponentName(packageName, "$packageName.Main")
        val filter = IntentFilter(intent.action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(intent.data!!.scheme)
        }
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(app)
            addIntentFilterForActivity(app, filter)
        }
    }
}

/*
 * Fills the options RecyclerView with five intent-firing actions. Share and rate use the Play
 * Store link built from the application id. Mail and WhatsApp go through startOrToast, so a
 * missing app shows a message instead of failing. Donate opens a URL taken from a string resource.
 * The binding exists only between onCreateView and onDestroyView; reading binding outside that
 * span throws.
 */
package com.galdario.radios.ui.options

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.galdario.radios.BuildConfig
import com.galdario.radios.R
import com.galdario.radios.databinding.FragmentOptionsBinding

/**
 * The options list: share and rate the app, write to the station, donate.
 */
class OptionsFragment : Fragment() {

    private var _binding: FragmentOptionsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an application id such as com.example.app, the link ends in
        // details?id=com.example.app.
        val storeLink = STORE_LINK + BuildConfig.APPLICATION_ID
        binding.recyclerViewOptions.adapter = OptionsAdapter(listOf(
            Option(R.drawable.ic_share, R.string.option_share_app) {
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeLink)
                // A chooser with a null title lets the user pick which app receives the link.
                startActivity(Intent.createChooser(share, null))
            },
            Option(R.drawable.ic_rate, R.string.option_rate_app) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)))
            },
            Option(R.drawable.ic_mail, R.string.option_mail) {
                val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.radio_email)))
                startOrToast(mail, R.string.no_mail_client)
            },
            Option(R.drawable.ic_whatsapp, R.string.option_whatsapp) {
                // setPackage limits the intent to WhatsApp. Without WhatsApp installed,
                // resolveActivity finds nothing and the toast shows instead of a browser opening
                // the link.
                val chat = Intent(Intent.ACTION_VIEW, Uri.parse(WHATSAPP_LINK + getString(R.string.radio_phone)))
                    .setPackage(WHATSAPP_PACKAGE)
                startOrToast(chat, R.string.no_whatsapp)
            },
            Option(R.drawable.ic_donate, R.string.option_donate) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.donate_url))))
            }
        ))
    }

    /**
     * Starts the intent, or shows the message when no installed app answers it.
     */
    private fun startOrToast(intent: Intent, @StringRes noAppMessage: Int) {
        // resolveActivity returns null when no installed activity matches the intent.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(requireContext(), noAppMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be freed while the fragment object lives on, for
        // example on the back stack.
        _binding = null
    }

    companion object {
        const val STORE_LINK = "https://play.google.com/store/apps/details?id="
        const val WHATSAPP_LINK = "https://wa.me/"
        const val WHATSAPP_PACKAGE = "com.whatsapp"
    }
}

/*
 * Wires the sponsor screen's two views. The close icon follows the navigation graph's
 * action_main_sponsor_to_play, and the link button opens SPONSOR_URL with an ACTION_VIEW intent.
 * The binding is held only from onCreateView to onDestroyView.
 */
package com.galdario.radios.ui.sponsor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galdario.radios.R
import com.galdario.radios.databinding.FragmentMainSponsorBinding

/**
 * The first screen: the sponsor, with a link to its page. Closing it goes to the player.
 */
class MainSponsorFragment : Fragment() {

    private var _binding: FragmentMainSponsorBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainSponsorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewClose.setOnClickListener {
            // The graph's action decides the destination and the back-stack handling;
            // MainActivityTest expects this to land on fragment_play.
            findNavController().navigate(R.id.action_main_sponsor_to_play)
        }
        binding.buttonSponsorLink.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SPONSOR_URL)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * MainActivityTest compares the started intent's data with this constant.
         */
        const val SPONSOR_URL = "https://example.com/sponsor"
    }
}

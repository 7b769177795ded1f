/*
 * Runs a radio player screen whose play button, loading spinner and song text follow a status
 * number and song title from a view model shared with the host activity. Taps start or stop a
 * player service through intents. Before each start, a full-screen ad preloaded in onCreate is
 * shown when one is ready, and the service starts only once that ad is dismissed or fails to show;
 * with no ad loaded it starts at once. Five link icons are looked up by resource name and hidden
 * when missing. The binding lives only between onCreateView and onDestroyView.
 */
package com.galdario.radios.ui.player

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galdario.radios.R
import com.galdario.radios.databinding.FragmentPlayBinding
import com.galdario.radios.ui.RadiosViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PlayFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to a
     * destroyed view hierarchy.
     */
    private var _binding: FragmentPlayBinding? = null
    /**
     * Throws NullPointerException when read while _binding is null, that is before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes the view model to the activity, so status and song survive
     * this fragment's view being recreated.
     */
    private val radiosViewModel: RadiosViewModel by sharedViewModel()

    /**
     * Null until a load succeeds, after a load failure, or after a failed show.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting the load before the view exists gives the ad time to be ready by the first tap.
        loadInterstitialAd()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentPlayBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textViewRadioDescription.text = getString(R.string.radio_description)
        binding.textViewRadioName.text = getString(R.string.radio_name)

        // Status codes: 0 stopped, 1 playing, 2 loading, 3 error
        binding.imageViewMediaButton.setOnClickListener {
            // This reads currentStatusValue rather than the observed LiveData. Only status 1 stops
            // playback; stopped, loading and error all go through the ad-then-start path.
            radiosViewModel.currentStatusValue.let { status ->
                if (status == 1) {
                    doStopService()
                } else {
                    showInterstitialAd()
                }
            }
        }

        // Values outside 0 to 3 match no branch and leave the views as they are.
        radiosViewModel.currentStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                2 -> setLoadingViews()
                1 -> setPlayingViews()
                0 -> setStoppedViews()
                3 -> setErrorViews()
            }
        }

        // A title is shown only while playing; setLoadingViews and setStoppedViews hide the song
        // text in other states.
        radiosViewModel.currentSong.observe(viewLifecycleOwner) { song ->
            radiosViewModel.currentStatusValue.let { status ->
                if (status == 1) {
                    setSong(song!!)
                }
            }
        }

        // getIdentifier returns 0 when no drawable of that name is bundled, so a positive id wires
        // the icon and its link, and otherwise GONE removes the view from layout. Slots 2 to 5
        // repeat this, pairing ic_rrss_N with string radio_rrss_N.
        if (getIcId("ic_rrss_1") > 0) {
            binding.imageViewRrss1.setOnClickListener {
                // ACTION_VIEW on the parsed URL lets the system choose an app, such as a browser,
                // to open the link.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(requireContext().getString(R.string.radio_rrss_1)))
                )
            }
            binding.imageViewRrss1.setImageDrawable(ContextCompat.getDrawable(requireContext(), getIcId("ic_rrss_1")))
        } else {
            binding.imageViewRrss1.visibility = View.GONE
        }

        if (getIcId("ic_rrss_2") > 0) {
            binding.imageViewRrss2.setOnClickListener {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(requireContext().getString(R.string.radio_rrss_2)))
                )
            }
            binding.imageViewRrss2.setImageDrawable(ContextCompat.getDrawable(requireContext(), getIcId("ic_rrss_2")))
        } else {
            binding.imageViewRrss2.visibility = View.GONE
        }

        if (getIcId("ic_rrss_3") > 0) {
            binding.imageViewRrss3.setOnClickListener {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(requireContext().getString(R.string.radio_rrss_3)))
                )
            }
            binding.imageViewRrss3.setImageDrawable(ContextCompat.getDrawable(requireContext(), getIcId("ic_rrss_3")))
        } else {
            binding.imageViewRrss3.visibility = View.GONE
        }

        if (getIcId("ic_rrss_4") > 0) {
            binding.imageViewRrss4.setOnClickListener {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(requireContext().getString(R.string.radio_rrss_4)))
                )
            }
            binding.imageViewRrss4.setImageDrawable(ContextCompat.getDrawable(requireContext(), getIcId("ic_rrss_4")))
        } else {
            binding.imageViewRrss4.visibility = View.GONE
        }

        if (getIcId("ic_rrss_5") > 0) {
            binding.imageViewRrss5.setOnClickListener {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(requireContext().getString(R.string.radio_rrss_5)))
                )
            }
            binding.imageViewRrss5.setImageDrawable(ContextCompat.getDrawable(requireContext(), getIcId("ic_rrss_5")))
        } else {
            binding.imageViewRrss5.visibility = View.GONE
        }

    }

    private fun doStartService() {
        val intentExoPlayerService = Intent(activity, ExoPlayerService::class.java).apply {
            action = "com.galdario.radios.action.START_SERVICE"
        }
        // From Android O the foreground variant is used, which obliges the service to call
        // startForeground shortly after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(intentExoPlayerService)
        } else {
            requireContext().startService(intentExoPlayerService)
        }
    }

    private fun doStopService() {
        val intentExoPlayerService = Intent(activity, ExoPlayerService::class.java).apply {
            action = "com.galdario.radios.action.STOP_SERVICE"
        }
        // Stopping is sent as another start command carrying the stop action, so the service
        // receives it through the same command entry point as the start.
        requireActivity().startService(intentExoPlayerService)
    }

    /**
     * Song text visibility is left alone here; the currentSong observer makes it visible.
     */
    private fun setPlayingViews() {
        binding.progressBarLoading.visibility = View.INVISIBLE
        binding.imageViewMediaButton.visibility = View.VISIBLE
        binding.imageViewMediaButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause))
    }

    private fun setLoadingViews() {
        binding.progressBarLoading.visibility = View.VISIBLE
        // An INVISIBLE view takes no clicks, so the button cannot be tapped again until a later
        // status brings it back.
        binding.imageViewMediaButton.visibility = View.INVISIBLE
        binding.textViewSong.visibility = View.GONE
    }

    private fun setStoppedViews() {
        binding.progressBarLoading.visibility = View.INVISIBLE
        binding.imageViewMediaButton.visibility = View.VISIBLE
        binding.textViewSong.visibility = View.GONE
        binding.imageViewMediaButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play))
    }

    private fun setErrorViews() {
        binding.progressBarLoading.visibility = View.INVISIBLE
        binding.imageViewMediaButton.visibility = View.VISIBLE
        binding.textViewSong.visibility = View.VISIBLE
        // The song line is reused for the error message. The play icon returns because status 3 is
        // not 1, so a tap goes back through showInterstitialAd and retries the start.
        binding.textViewSong.text = getString(R.string.connection_error)
        binding.imageViewMediaButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play))
    }

    private fun setSong(songTitle: String) {
        binding.textViewSong.visibility = View.VISIBLE
        binding.textViewSong.text = songTitle
    }

    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        // The result arrives asynchronously in this callback and replaces the field; each call
        // issues a fresh request.
        InterstitialAd.load(requireContext(), getString(R.string.admob_interstitial_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                interstitialAd = null
            }
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }
        })
    }

    /**
     * Example: with status 0 and an ad loaded, a tap shows the ad. Dismissing it requests a new
     * ad, shows the loading views and starts the service. With no ad, the run branch does the last
     * two steps immediately.
     */
    private fun showInterstitialAd() {
        interstitialAd?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The ad just shown is requested again before playback starts, so a later tap
                    // can show a fresh one.
                    loadInterstitialAd()
                    setLoadingViews()
                    doStartService()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Clearing the field keeps a later tap from showing this ad again; the start
                    // sequence then continues exactly as after a dismissal.
                    interstitialAd = null
                    loadInterstitialAd()
                    setLoadingViews()
                    doStartService()
                }
            }
            it.show(requireActivity())
        } ?: run {
            setLoadingViews()
            doStartService()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getIcId(icName: String): Int {
        // Resolves the drawable by name at runtime in this app's package and returns 0 when none
        // matches.
        return resources.getIdentifier(icName, "drawable", requireContext().packageName)
    }

}

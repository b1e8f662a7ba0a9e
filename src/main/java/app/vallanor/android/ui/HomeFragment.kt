/*
 * Drives the home screen: the mode buttons start a puzzle using the difficulty picked in a toggle
 * group, other buttons open settings or placeholder dialogs, and a label follows the streak from
 * the view model. Each new view may show a one-time onboarding dialog and starts a repeating logo
 * wiggle posted on the root view. The binding exists only between onCreateView and onDestroyView,
 * so deferred callbacks check it for null, and onDestroyView cancels the wiggle before dropping
 * the binding.
 */
package app.vallanor.android.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.vallanor.android.R
import app.vallanor.android.databinding.FragmentHomeBinding
import app.vallanor.android.game.Difficulty
import app.vallanor.android.game.GameMode
import app.vallanor.android.viewmodel.HomeViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!
    private val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnModePractice.setOnClickListener { startGame(GameMode.PRACTICE) }
        binding.btnModeBlitz.setOnClickListener { startGame(GameMode.BLITZ) }
        binding.btnModeDaily.setOnClickListener { startGame(GameMode.DAILY) }
        binding.btnSettings.setOnClickListener {
            findNavController().navigate(R.id.action_home_to_settings)
        }
        binding.btnLeaderboard.setOnClickListener {
            showComingSoon(R.string.coming_soon_leaderboard)
        }
        binding.btnAwards.setOnClickListener {
            showComingSoon(R.string.coming_soon_awards)
        }

        maybeShowOnboarding()
        startLogoIdleAnimation()

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed; a
        // null streak counts as zero days, and zero clears the label.
        viewModel.streak.observe(viewLifecycleOwner) { streak ->
            val days = streak?.currentStreak ?: 0
            binding.tvStreak.text = if (days > 0) {
                getString(R.string.daily_streak_format, days)
            } else {
                ""
            }
        }
    }

    /**
     * Kept so onDestroyView can remove the pending wiggle from the root view's queue.
     */
    private var logoIdleRunnable: Runnable? = null

    private fun startLogoIdleAnimation() {
        val logo = binding.ivLogo
        // Each run rotates the logo -10, +20, then -10 degrees, a net of zero, over 100 + 160 +
        // 100 = 360 ms, then reposts itself, so a wiggle starts every 3,500 ms until it is
        // removed.
        val wiggle = object : Runnable {
            override fun run() {
                if (_binding == null) return
                logo.animate()
                    .rotationBy(-10f)
                    .setDuration(100)
                    .withEndAction {
                        // The chained end actions can fire after the view is gone, so each step
                        // checks the binding again.
                        if (_binding == null) return@withEndAction
                        logo.animate()
                            .rotationBy(20f)
                            .setDuration(160)
                            .withEndAction {
                                if (_binding == null) return@withEndAction
                                logo.animate()
                                    .rotationBy(-10f)
                                    .setDuration(100)
                                    .start()
                            }
                            .start()
                    }
                    .start()
                binding.root.postDelayed(this, IDLE_ANIM_INTERVAL_MS)
            }
        }
        logoIdleRunnable = wiggle
        binding.root.postDelayed(wiggle, IDLE_ANIM_INTERVAL_MS)
    }

    // Shows a "Coming soon" info dialog for the Leaderboard and Awards buttons.
    private fun showComingSoon(messageRes: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.coming_soon_title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.onboarding_dismiss, null)
            .show()
    }

    // One-time onboarding dialog, remembered in preferences once dismissed.
    private fun maybeShowOnboarding() {
        val prefs = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The flag is written only from the button, and the dialog can't be cancelled, so it keeps
        // appearing until that button is pressed.
        if (prefs.getBoolean(KEY_ONBOARDING_SEEN, false)) return
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.onboarding_title)
            .setMessage(R.string.onboarding_body)
            .setCancelable(false)
            .setPositiveButton(R.string.onboarding_dismiss) { dialog, _ ->
                prefs.edit().putBoolean(KEY_ONBOARDING_SEEN, true).apply()
                dialog.dismiss()
            }
            .show()
    }

    private fun startGame(mode: GameMode) {
        // Any id other than medium or hard, including no checked button, falls back to easy.
        val diff = when (binding.toggleDifficulty.checkedButtonId) {
            R.id.btn_diff_medium -> Difficulty.MEDIUM
            R.id.btn_diff_hard -> Difficulty.HARD
            else -> Difficulty.EASY
        }
        // Mode and difficulty are passed as enum name strings under the keys mode and difficulty.
        val args = bundleOf(
            "mode" to mode.name,
            "difficulty" to diff.name
        )
        findNavController().navigate(R.id.action_home_to_puzzle, args)
    }

    override fun onDestroyView() {
        // Must run before _binding is cleared, because binding.root throws afterwards.
        logoIdleRunnable?.let { binding.root.removeCallbacks(it) }
        logoIdleRunnable = null
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Same file name as in SettingsFragment, so both screens share one preference store.
         */
        private const val PREFS_NAME = "vallanor_prefs"
        private const val KEY_ONBOARDING_SEEN = "onboarding_seen"
        // Delay between the logo's idle wiggles.
        private const val IDLE_ANIM_INTERVAL_MS = 3_500L
    }
}

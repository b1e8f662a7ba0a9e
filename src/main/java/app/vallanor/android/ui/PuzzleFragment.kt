/*
 * Runs one puzzle session on screen. It reads the mode and difficulty from its arguments and hands
 * them to PuzzleViewModel.start, then builds a keyboard whose keys send letters to the view model.
 * Every state change goes through render, which redraws the word rows, the stats and the feedback,
 * and shows or hides the keys and buttons for the current phase of play. The binding exists only
 * from onCreateView to onDestroyView, and all drawing stays inside that span because the state is
 * observed with the view's lifecycle.
 */
package app.vallanor.android.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.vallanor.android.R
import app.vallanor.android.databinding.FragmentPuzzleBinding
import app.vallanor.android.game.Difficulty
import app.vallanor.android.game.GameMode
import app.vallanor.android.viewmodel.PuzzleUiState
import app.vallanor.android.viewmodel.PuzzleViewModel
import com.google.android.material.button.MaterialButton

class PuzzleFragment : Fragment() {

    private var _binding: FragmentPuzzleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws from
     * the !! on a null _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: PuzzleViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPuzzleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // HomeFragment passes both as enum names.
        val args = requireArguments()
        // Both arguments are required: a missing one throws from !!, and a name that is not an
        // enum constant makes valueOf throw IllegalArgumentException.
        viewModel.start(
            GameMode.valueOf(args.getString("mode")!!),
            Difficulty.valueOf(args.getString("difficulty")!!)
        )

        // The keys go into a freshly inflated grid each time the view is created, so they are
        // never added twice.
        buildKeyboard()
        binding.btnSkip.setOnClickListener { viewModel.skipWord() }
        binding.btnQuit.setOnClickListener {
            // In other modes quitting leaves this screen in place; render then hides the keys and
            // shows Done, plus Share once the session is over.
            viewModel.quitSession()
            // Practice has no end state, so quitting goes straight back to Home.
            if (viewModel.state.value?.mode == GameMode.PRACTICE) findNavController().popBackStack()
        }
        binding.btnDone.setOnClickListener { findNavController().popBackStack() }
        binding.btnShare.setOnClickListener { shareResult() }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, before
        // _binding is cleared, so render never meets a null binding.
        viewModel.state.observe(viewLifecycleOwner) { render(it) }
    }

    // One key per letter, in the layout saved by SettingsFragment; ALPHABETICAL is A to Z in rows.
    private fun buildKeyboard() {
        val prefs = requireContext().getSharedPreferences(SettingsFragment.PREFS_NAME, Context.MODE_PRIVATE)
        val layout = SettingsFragment.savedLayout(prefs)
        // With no rows from the layout, the 26 letters are cut into rows of 7: ABCDEFG, HIJKLMN,
        // OPQRSTU and the short VWXYZ.
        val rows = layout.rows ?: ('A'..'Z').joinToString("").chunked(ALPHABET_ROW_LENGTH)
        for (letters in rows) {
            val row = LinearLayout(requireContext())
            for (letter in letters) {
                row.addView(MaterialButton(requireContext()).apply {
                    text = letter.toString()
                    // Both minimum widths are cleared and each key gets zero width with weight 1,
                    // so every key in a row takes an equal share of the row, however many keys it
                    // has.
                    minWidth = 0
                    minimumWidth = 0
                    setPadding(0, 0, 0, 0)
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    setOnClickListener { viewModel.onLetterTapped(letter) }
                })
            }
            binding.alphabetGrid.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun render(state: PuzzleUiState) {
        // A word longer than one row continues on word_row_2.
        val split = if (state.word.length > WORD_ROW_LENGTH) (state.word.length + 1) / 2 else state.word.length
        fillWordRow(binding.wordRow, state, 0 until split)
        fillWordRow(binding.wordRow2, state, split until state.word.length)
        // Hidden when its range is empty, so short words use one row.
        binding.wordRow2.visibility = if (split < state.word.length) View.VISIBLE else View.GONE

        // A non-null timeRemaining picks the countdown format; otherwise elapsed seconds are
        // shown.
        binding.tvStats.text = if (state.timeRemaining != null) {
            getString(R.string.stats_blitz_format, state.sessionScore, state.wordsSolved, state.timeRemaining)
        } else {
            getString(R.string.stats_format, state.sessionScore, state.wordsSolved, state.elapsedSeconds)
        }
        // The already-done message wins over the forfeit message, and both replace the view
        // model's feedback.
        binding.tvFeedback.text = when {
            state.dailyAlreadyDone -> getString(R.string.daily_already_done)
            state.dailyForfeited -> getString(R.string.daily_forfeited)
            else -> state.feedback
        }

        // Once the session ends, or today's daily is already done, the keys, Skip and Quit hide
        // and Done shows. Share depends on sessionOver alone.
        val playing = !state.sessionOver && !state.dailyAlreadyDone
        binding.wordRows.visibility = if (state.dailyAlreadyDone) View.GONE else View.VISIBLE
        binding.alphabetGrid.visibility = if (playing) View.VISIBLE else View.GONE
        binding.btnSkip.visibility = if (playing && state.mode != GameMode.DAILY) View.VISIBLE else View.GONE
        binding.btnQuit.visibility = if (playing) View.VISIBLE else View.GONE
        binding.btnDone.visibility = if (playing) View.GONE else View.VISIBLE
        binding.btnShare.visibility = if (state.sessionOver) View.VISIBLE else View.GONE
    }

    private fun fillWordRow(row: LinearLayout, state: PuzzleUiState, indices: IntRange) {
        // render runs on every state change, so the row is cleared first or its letters would pile
        // up.
        row.removeAllViews()
        for (i in indices) {
            // A blank shows its letter once filled, else an underscore.
            val shown = if (i in state.blanks) state.filled[i] ?: '_' else state.word[i]
            row.addView(TextView(requireContext()).apply {
                text = shown.toString()
                textSize = LETTER_TEXT_SP
                setPadding(LETTER_PADDING_PX, 0, LETTER_PADDING_PX, 0)
            })
        }
    }

    private fun shareResult() {
        // Does nothing if no state has been posted yet.
        val state = viewModel.state.value ?: return
        // The mode name is put in title case, so BLITZ becomes Blitz.
        val text = getString(
            R.string.share_result, state.mode.name.lowercase().replaceFirstChar { it.uppercase() },
            state.difficulty.label, state.sessionScore, state.wordsSolved
        )
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, getString(R.string.share)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment itself lives on.
        _binding = null
    }

    companion object {
        private const val ALPHABET_ROW_LENGTH = 7
        /**
         * A threshold, not a cap: a 17-letter word splits 9 and 8, so a row can hold more than 8
         * letters.
         */
        private const val WORD_ROW_LENGTH = 8
        private const val LETTER_TEXT_SP = 28f
        private const val LETTER_PADDING_PX = 6
    }
}

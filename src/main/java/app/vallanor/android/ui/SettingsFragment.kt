/*
 * Lets the user pick a keyboard layout and stores it as its enum name in the preference file also
 * used by the home screen. When the view is created, the toggle group is set from the saved value.
 * Pressing Done maps the checked button back to a layout, writes it and returns to the previous
 * screen. savedLayout reads the setting without needing a fragment instance.
 */
package app.vallanor.android.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.vallanor.android.R
import app.vallanor.android.databinding.FragmentSettingsBinding
import app.vallanor.android.game.KeyboardLayout

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val prefs = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        val current = savedLayout(prefs)
        // The when covers all three layouts, so a new layout needs a matching button id here.
        binding.toggleKeyboardLayout.check(
            when (current) {
                KeyboardLayout.QWERTY -> R.id.btn_layout_qwerty
                KeyboardLayout.AZERTY -> R.id.btn_layout_azerty
                KeyboardLayout.ALPHABETICAL -> R.id.btn_layout_alphabetical
            }
        )

        binding.btnSettingsDone.setOnClickListener {
            // Any id other than qwerty or azerty, including no checked button, is saved as
            // alphabetical.
            val selected = when (binding.toggleKeyboardLayout.checkedButtonId) {
                R.id.btn_layout_qwerty -> KeyboardLayout.QWERTY
                R.id.btn_layout_azerty -> KeyboardLayout.AZERTY
                else -> KeyboardLayout.ALPHABETICAL
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the popped-to screen can read the new value immediately.
            prefs.edit().putString(KEY_KEYBOARD_LAYOUT, selected.name).apply()
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val PREFS_NAME = "vallanor_prefs"
        private const val KEY_KEYBOARD_LAYOUT = "keyboard_layout"

        /**
         * A missing key yields the alphabetical default, and a stored name that matches no layout
         * makes valueOf throw, which runCatching also turns into alphabetical.
         */
        fun savedLayout(prefs: SharedPreferences): KeyboardLayout = runCatching {
            KeyboardLayout.valueOf(prefs.getString(KEY_KEYBOARD_LAYOUT, KeyboardLayout.ALPHABETICAL.name)!!)
        }.getOrDefault(KeyboardLayout.ALPHABETICAL)
    }
}

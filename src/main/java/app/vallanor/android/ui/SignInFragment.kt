/*
 * Runs Play Games sign-in as soon as the view appears. It first asks whether a session already
 * exists and falls back to an interactive sign-in only if that check fails or reports not
 * authenticated. Success navigates to home. Failure shows a status message and a retry button,
 * which reruns the same two-step flow. The binding lives only between onCreateView and
 * onDestroyView, and task callbacks return early once the fragment is no longer added.
 */
package app.vallanor.android.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.vallanor.android.R
import app.vallanor.android.databinding.FragmentSignInBinding

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.games.PlayGames

class SignInFragment : Fragment() {
    private var _binding: FragmentSignInBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRetry.setOnClickListener { attemptSignIn() }
        // Sign-in starts automatically here; the retry button reuses exactly this path.
        attemptSignIn()
    }

    private fun attemptSignIn() {
        // The UI is reset to the in-progress state, and retry stays hidden while a request is in
        // flight.
        binding.progress.visibility = View.VISIBLE
        binding.tvStatus.text = getString(R.string.signing_in)
        binding.btnRetry.visibility = View.GONE

        val client = PlayGames.getGamesSignInClient(requireActivity())
        client.isAuthenticated().addOnCompleteListener { task ->
            if (!isAdded) return@addOnCompleteListener
            if (!task.isSuccessful) logFailure("isAuthenticated", task.exception)
            // A failed check counts the same as "not authenticated", so an exception here still
            // falls through to the interactive signIn call below.
            val isAuthenticated = task.isSuccessful && task.result.isAuthenticated
            if (isAuthenticated) {
                onSignInSuccess()
            } else {
                client.signIn().addOnCompleteListener { signInTask ->
                    if (!isAdded) return@addOnCompleteListener
                    if (!signInTask.isSuccessful) logFailure("signIn", signInTask.exception)
                    val ok = signInTask.isSuccessful && signInTask.result.isAuthenticated
                    if (ok) onSignInSuccess() else onSignInFailed()
                }
            }
        }
    }

    private fun logFailure(step: String, exception: Exception?) {
        // Only an ApiException carries a status code; any other exception, or none, logs
        // statusCode=null.
        val apiEx = exception as? ApiException
        Log.e(TAG, "Play Games $step failed, statusCode=${apiEx?.statusCode}", exception)
    }

    private fun onSignInSuccess() {
        findNavController().navigate(R.id.action_signIn_to_home)
    }

    private fun onSignInFailed() {
        binding.progress.visibility = View.GONE
        binding.tvStatus.text = getString(R.string.sign_in_failed)
        binding.btnRetry.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after its view is destroyed.
        _binding = null
    }

    companion object {
        private const val TAG = "VallanorSignIn"
    }
}

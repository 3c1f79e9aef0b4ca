/*
 * Hosts the phone-number step of a password reset. It inflates PhoneInputBinding, seeds the
 * country picker from the SIM and enables continue only for numbers that pass validation. Verify
 * results arrive through viewModel.otpResult, and SUCCESS opens the OTP screen. prefManager must
 * be assigned before onViewCreated, because the stored patient is read there and later compared
 * with the typed number.
 */
package app.passwordreset

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.keys.MessagePresenter
import network.ApiResult
import app.preferences.SharedPrefsStore
import app.ui.binding.PhoneInputBinding
import app.ui.events.NavigateUpClickListener
import app.ui.listeners.ClickHandler
import app.update.NavControllerHelper
import com.velremex.authentication.models.Patient
import com.velremex.authentication.ui.verify.VerifyViewModel
import com.velremex.core.ui.BaseFragment
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import java.util.Locale

/**
 * Phone-entry step of password reset. It checks the number on every edit and navigates to OTP when
 * the verify view model reports SUCCESS.
 */
class ResetPasswordFragment : BaseFragment() {
    /**
     * Set in onCreateView. Every later use dereferences it with !!, so those paths must run after
     * inflation.
     */
    @JvmField var binding: PhoneInputBinding? = null
    lateinit var prefManager: SharedPrefsStore
    @JvmField var patient: Patient? = null

    /**
     * viewModels() scopes VerifyViewModel to this fragment, so otpResult outlives the fragment's
     * view.
     */
    val viewModel: VerifyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PhoneInputBinding.inflate(inflater, container, false)
        return binding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.otpResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    // HANDLED is set before navigating. A value redelivered to a new observer
                    // after returning here then does not open the OTP screen twice.
                    result.status = ApiResult.Status.HANDLED
                    val navController = NavControllerHelper.findNavController(this)
                    val bundle = Bundle().apply {
                        putString("from", "ResetPassword")
                    }
                    navController.navigate(
                        R.id.action_verifyFragment_to_OTPFragment,
                        bundle,
                        null
                    )
                    activityHelper?.hideLoading()
                }

                ApiResult.Status.ERROR -> {
                    activityHelper?.hideLoading()
                    val context = requireActivity()
                    MessagePresenter.show(context, result.message)
                }

                ApiResult.Status.LOADING -> {
                    activityHelper?.showLoading()
                }
                else -> {}
            }
        }
        // The patient is loaded once per view. The text watcher compares against this snapshot.
        patient = prefManager.getPatient()
        val countryCodePicker = binding!!.ccp
        val context = requireContext()
        countryCodePicker.setDefaultCountryUsingNameCode(
            (try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // simCountryIso is lower case, so a value like ng becomes NG for the name-code
                // picker. Any exception here yields an empty string instead of crashing.
                telephonyManager.simCountryIso.uppercase(Locale.getDefault())
            } catch (e: Exception) {
                ""
            })
        )

        binding!!.ibCancel.setOnClickListener(NavigateUpClickListener(this, 3))
        binding!!.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // When the text equals the patient's stored number, or is empty with no patient,
                // an earlier error is cleared. The checks below can set it again.
                if (editable != null) {
                    if (TextUtils.equals(
                            editable.toString(),
                            patient?.phoneNumber ?: ""
                        )
                    ) {
                        NavControllerHelper.setInputError(binding!!.etPhoneNumber, null)
                    }
                    val continueButton = binding!!.mContinue
                    // The first failing check wins: validatePhoneNumber for the selected country,
                    // then a leading 0. For example, 8012345678, if the first check accepts it,
                    // still fails the second and disables the button.
                    val isValid = if (!ValidationUtil.validatePhoneNumber(
                            editable.toString(),
                            binding!!.ccp.selectedCountryNameCode
                        )
                    ) {
                        NavControllerHelper.setInputError(
                            binding!!.etPhoneNumber,
                            getString(R.string.phone_number_is_not_valid)
                        )
                        false
                    } else if (!editable.toString().startsWith("0")) {
                        NavControllerHelper.setInputError(
                            binding!!.etPhoneNumber,
                            getString(R.string.phone_number_be_prefixed_with_0)
                        )
                        false
                    } else {
                        true
                    }
                    continueButton.isEnabled = isValid
                }
            }
        })
        binding!!.mContinue.setOnClickListener(ClickHandler(this, 4))
    }
}

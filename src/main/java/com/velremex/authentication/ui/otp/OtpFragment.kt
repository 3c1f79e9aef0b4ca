/*
 * Runs the OTP verification screen: it wires the inflated layout into an OtpVerificationBinding by
 * hand, reads the stored patient to build the full phone number, and passes entered or resent
 * codes to OtpViewModel. Results come back through the view model's LiveData to
 * OtpValidationObserver and ResendOtpObserver, which onViewCreated registers against the view
 * lifecycle. An SMS user-consent request started in onCreate and a receiver registered in onStart
 * supply incoming messages, and onActivityResult copies a four-digit code from a consented message
 * into the pin field. A 30-second countdown gates the resend prompt and restarts on each resend.
 * validateOtp and resendOtp do nothing until onViewCreated has loaded a non-null patient.
 */
package com.velremex.authentication.ui.otp

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsTracker
import app.otp.InjectedFragmentBase
import app.otp.OtpClickListener
import app.otp.OtpFragmentArgs
import app.otp.OtpMethodClickListener
import app.otp.OtpSmsListener
import app.otp.OtpValidationObserver
import app.otp.ResendOtpObserver
import app.otp.WhatsAppClickListener
import app.preferences.SharedPrefsStore
import app.ui.binding.OtpVerificationBinding
import app.ui.binding.ProgressBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.button.MaterialButton
import com.velremex.authentication.models.OtpRequest
import com.velremex.authentication.models.OtpValidate
import com.velremex.authentication.models.Patient
import com.velremex.authentication.services.SMSBroadcastReceiver
import com.velremex.core.ui.OTPField.SquarePinField
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject
import pinfield.PinField
import app.analytics.trackEvent

class OtpFragment : InjectedFragmentBase() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    lateinit var smsBroadcastReceiver: SMSBroadcastReceiver

    lateinit var binding: OtpVerificationBinding
    private val viewModel: OtpViewModel by viewModels()
    lateinit var countDownTimer: CountDownTimer

    /**
     * Holds the lazy args holder, not the arguments themselves; they are read through its value.
     */
    val args = navArgs<OtpFragmentArgs>()

    @JvmField var otpCode = ""
    /**
     * Delegates to otpCode, so both names read and write one field; the pin field's completion
     * callback sets it.
     */
    var enteredOtp by this::otpCode
    @JvmField var phoneNumber: String = ""
    /**
     * Aliases phoneNumber; onViewCreated builds it, and both validate and resend requests send it.
     */
    private var mobileNumber by this::phoneNumber
    private var patient: Patient? = null
    var remainingMillis: Long = 0
    /**
     * Aliases remainingMillis; each countdown tick overwrites it with the time left.
     */
    private var millisUntilFinished by this::remainingMillis
    @JvmField var whatsAppSelected: Boolean = false

    /** The names the OTP click listeners use. */
    val analytics: AnalyticsTracker get() = analyticsTracker
    /**
     * Re-reads host on each access; calls made through it are skipped while it is null.
     */
    private val hostCallback get() = host
    /**
     * These forwarders let the click listeners reach validateOtp and resendOtp, so calls made
     * through them pass the same patient guard.
     */
    fun verifyOtp(otp: String) = validateOtp(otp)
    fun requestOtp(protocol: String) = resendOtp(protocol)

    @Inject
    lateinit var prefManager: SharedPrefsStore


    companion object{
        const val defaultCode = 0

        /**
         * true shows the wrong-code text, a red highlight and the error background; false resets
         * the background to white and hides the text but leaves the highlight colour as it was.
         * Needs binding set, so it only works after onCreateView.
         */
        @JvmStatic
        fun updateOtpErrorState(fragment: OtpFragment, isError: Boolean) {
            if (isError) {
                fragment.binding!!.mOtpErrorText.visibility = View.VISIBLE
                fragment.binding!!.mOtpErrorText.text = fragment.getString(R.string.wrong_verification_code)
                fragment.binding!!.mOtpBox.setHighlightColor(ContextCompat.getColor(fragment.requireContext(), R.color.red))
                fragment.binding!!.mOtpBox.setFieldBgColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.error_background
                    )
                )
            } else {
                fragment.binding!!.mOtpBox.setFieldBgColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.white
                    )
                )
                fragment.binding!!.mOtpErrorText.visibility = View.GONE
            }
        }
    }


    /**
     * With no patient loaded this is a no-op; otherwise it sends number, code and the patient's
     * muttiId, and the answer arrives on viewModel.validateResult.
     */
    fun validateOtp(enteredOtp: String) {
        this.patient?.let {
            val otpValidate = OtpValidate(mobileNumber, enteredOtp, it.muttiId)
            viewModel.validate(otpValidate)
        }
    }


    /**
     * Same patient guard as validateOtp. The event is logged and the countdown restarted before
     * the request goes out, so the timer restarts even if the request later fails. message becomes
     * the third field of OtpRequest.
     */
    fun resendOtp(message: String) {
        this.patient?.let {
            analyticsTracker.trackEvent("OTP Resend")
            startResendTimer()
            val otpRequest = OtpRequest(mobileNumber, it.muttiId, message)
            viewModel.resendOtp(otpRequest)
        }
    }


    fun startResendTimer() {
        binding!!.mResend.text = getString(R.string.resend_code)
        // Runs for 30000 ms with 1000 ms ticks. With 30000 ms left, onTick passes toMinutes = 0
        // and toSeconds = 30 into timer_display. A running countdown is stopped first.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.mTimer?.text =
                    String.format(
                        getString(R.string.timer_display),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                    )
                // Qualified with the fragment so the field is written, not the tick parameter of
                // the same name.
                this@OtpFragment.millisUntilFinished = millisUntilFinished
            }

            // When time runs out the labels switch to the resend prompt, the timer text turns
            // primary-coloured, the pin box is emptied and whitened, and the WhatsApp row is
            // hidden.
            override fun onFinish() {
                binding?.mResend?.text = getString(R.string.i_did_not_receive)
                binding?.mTimer?.text = getString(R.string.resend)
                binding?.mTimer?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primary_color
                    )
                )
                binding?.mOtpBox?.setText("")
                binding?.mOtpBox?.setFieldBgColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding?.llOpenWhatsApp?.visibility = View.GONE

            }
        }.start()
    }

    /**
     * Handles the return from the SMS consent prompt. Only request code 200 with RESULT_OK and
     * non-null data is processed; a result without the message extra throws at the !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // The empty alternative lets the match start anywhere, so this finds the first run of
            // four digits: "Code 123456" yields "1234".
            val pattern = Pattern.compile("(|^)\\d{4}")

            val matcher = pattern.matcher(message!!)
            if (matcher.find()) {
                val otp = matcher.group(0)
                binding!!.mOtpBox.setText(otp)
            }
        }
    }

    /**
     * Creates the receiver that onStart registers and onDestroy unregisters. The consent request
     * passes a null sender, so a message from any sender can be offered; both task listeners are
     * empty, so success and failure are ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostCallback?.restoreStatusBar()
        smsBroadcastReceiver = SMSBroadcastReceiver()

        val client = SmsRetriever.getClient(requireActivity())
        val task = client.startSmsUserConsent(null)

        task.addOnSuccessListener { }
        task.addOnFailureListener { }
    }

    /**
     * Builds the binding by looking up each child itself; any missing id throws with the resource
     * name. mWelcomeText is checked for presence but not kept, and the root must be a
     * NestedScrollView or the cast fails.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_o_t_p, container, false)

        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnResend: Button = requireChild(R.id.btn_resend)
        val btnSendViaWhatsApp: Button = requireChild(R.id.btn_sendViaWhatsApp)
        val include = ProgressBinding.bind(requireChild(R.id.include))
        val llOpenWhatsApp: LinearLayout = requireChild(R.id.ll_openWhatsApp)
        val llResendButtonContainer: LinearLayout = requireChild(R.id.ll_resendButtonContainer)
        val mContinue: MaterialButton = requireChild(R.id.mContinue)
        val mOtpBox: SquarePinField = requireChild(R.id.mOtpBox)
        val mOtpErrorText: TextView = requireChild(R.id.mOtpErrorText)
        val mResend: TextView = requireChild(R.id.mResend)
        val mTimer: TextView = requireChild(R.id.mTimer)
        val mTokenSentMessage: TextView = requireChild(R.id.mTokenSentMessage)
        requireChild<TextView>(R.id.mWelcomeText)
        val tvOpenWhatsApp: TextView = requireChild(R.id.tv_openWhatsApp)

        val root = view as NestedScrollView
        binding = OtpVerificationBinding(
            root, btnResend, btnSendViaWhatsApp, include, llOpenWhatsApp, llResendButtonContainer,
            mContinue, mOtpBox, mOtpErrorText, mResend, mTimer, mTokenSentMessage, tvOpenWhatsApp
        )
        return root
    }

    /**
     * Undoes onCreate and the timer: the receiver registered in onStart is removed and any running
     * countdown stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(smsBroadcastReceiver)
        countDownTimer.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Only broadcasts of SMS_RETRIEVED_ACTION from senders holding
        // SmsRetriever.SEND_PERMISSION reach the receiver; it is exported so Play services can
        // deliver to it.
        ContextCompat.registerReceiver(
            requireActivity(),
            smsBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Set after registration, so a broadcast arriving in between meets the previous listener
        // or none.
        smsBroadcastReceiver.listener = OtpSmsListener(this)
    }

    /**
     * Observers are attached before the timer starts and before any request can be made, so the
     * first LOADING and result emissions are seen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostCallback?.hideLoading()
        viewModel.validateResult.observe(viewLifecycleOwner, Observer(OtpValidationObserver(this)))
        viewModel.resendResult.observe(viewLifecycleOwner, Observer(ResendOtpObserver(this)))

        startResendTimer()
        binding!!.include.let { binding ->
            binding.progressIndicator.progress = 66
            binding.progressIndicator.scaleY = 2F
            binding.paginateText.text = getString(R.string.two_of_three)
            // This cancel listener is replaced by the one set on the same button at the end of
            // this method.
            binding.cancelButton.setOnClickListener(OtpMethodClickListener(this, 2))
        }
        patient = prefManager.getPatient()
        patient?.let {
            // Country code and number are joined with no separator.
            mobileNumber = "${it.countryCode}${ValidationUtil.checkAndRemoveZero(it.phoneNumber)}"
            binding!!.mTokenSentMessage.text =
                String.format(getString(R.string.sent_otpCode), mobileNumber)
        }

        binding!!.mContinue.setOnClickListener(OtpClickListener(this, 0))
        binding!!.mTimer.setOnClickListener(WhatsAppClickListener(this, 0))

        // Completing all fields stores the code and validates it at once; every text change clears
        // the error state.
        binding!!.mOtpBox.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
                override fun onTextComplete(enteredText: String) {
                    enteredOtp = enteredText
                    validateOtp(enteredOtp)

                }
                override fun onTextChanged() {
                    updateOtpErrorState(this@OtpFragment, false)
                }
            }
        )

        binding!!.btnSendViaWhatsApp.setOnClickListener(OtpMethodClickListener(this, 0))
        binding!!.btnResend.setOnClickListener(OtpClickListener(this, 1))
        binding!!.tvOpenWhatsApp.setOnClickListener(WhatsAppClickListener(this, 1))
        binding!!.include.cancelButton.setOnClickListener(OtpMethodClickListener(this, 1))
    }
}

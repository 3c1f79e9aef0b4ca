/*
 * Collects one blood glucose reading with its date and time on the second of two steps, then
 * passes it to ReadingViewModel. Each date pick is sent to the view model as a DateChange event.
 * On Continue, the trimmed reading is sent as GlucoseReadingChange, followed by a NoChange event
 * that submits the form. onCreate starts the test-type lookup from the navigation argument and
 * launches three collectors in lifecycleScope. onViewCreated sets the reading field's length and
 * keyboard from the stored unit preference and pushes unit and user id into the view model.
 */
package com.velremex.dtt.ui.reading.bloodGlucose

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velremex.dtt.models.http.TestType
import com.velremex.mutti.R
import com.velremex.mutti.databinding.FragmentReadingBinding
import dagger.hilt.android.AndroidEntryPoint
import modules.moduleConfig
import app.ui.dialog.DateTimePickerFragment
import es.dmoral.toasty.Toasty
import extensions.limitLength
import extensions.validatePassword
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.preferences.SharedPrefsStore
import app.reading.GlucoseTextWatcher
import app.reading.ReadingFragmentArgs
import app.reading.ReadingEvent
import reading.eventChangesObserver
import reading.uiStateObserver
import app.util.DateUtils.DISPLAY_DATETIME_FORMAT
import app.util.DateUtils.DISPLAY_DATE_FORMAT
import java.util.Calendar
import java.util.Date
import reading.ReadingFragmentBase

@AndroidEntryPoint
class ReadingFragment : ReadingFragmentBase() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding!! uses below throw if
     * reached after the view is gone.
     */
    var binding: FragmentReadingBinding? = null
    var unit: String = ""
    /**
     * Last chosen reading time, mirrored to the view model through DateChange; starts as the
     * fragment's creation time.
     */
    private var readingDate = Date()

    @Inject
    lateinit var prefManager: SharedPrefsStore

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    var user = moduleConfig?.currentUser()
    val viewModel by viewModels<ReadingViewModel>()
    /**
     * Latest value collected from viewModel.testType while the fragment is at least STARTED.
     */
    var testType: TestType? = null
    private val arg: ReadingFragmentArgs by navArgs()

    private fun showDateTimePicker() {
        // Filled by onDateSelected and read later by the time callback, which is how the separate
        // date and time picks are joined into one moment.
        var day = 0
        var month: Int = 0
        var year: Int = 0

        val datePicker = DateTimePickerFragment()
        datePicker.show(requireActivity().supportFragmentManager, "datePicker")
        datePicker.setDateListener(object : DateTimePickerFragment.DateSelectionListener {
            override fun onDateFormatted(date: String) {
                // Sent here as well as in the time callback, so the form keeps the shown date
                // when the time picker is dismissed.
                readingDate = DISPLAY_DATE_FORMAT.parse(date)!!
                binding!!.mReadingDate.setText(date)
                viewModel.handleEvent(ReadingEvent.DateChange(readingDate))
            }

            override fun onDateSelected(year_: Int, month_: Int, dayOfMonth: Int) {
                year = year_
                month = month_
                day = dayOfMonth
            }
        })
        datePicker.setOnTimeSetListener(object : DateTimePickerFragment.TimeSelectionListener {
            override fun onTimeSelected(hourOfDay: Int, minute_: Int) {
                val calendar = Calendar.getInstance()
                // set replaces only year through minute, so seconds and milliseconds stay those of
                // the current time; for example hourOfDay 14 and minute_ 30 give 14:30 on the
                // stored day.
                calendar.set(year, month, day, hourOfDay, minute_)

                readingDate = calendar.time
                binding!!.mReadingDate.setText(DISPLAY_DATETIME_FORMAT.format(readingDate))

                viewModel.handleEvent(ReadingEvent.DateChange(readingDate))

            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding =
            FragmentReadingBinding.bind(inflater.inflate(R.layout.fragment_reading, container, false))
        // Kept in the field so onViewCreated and the picker callbacks can reach the views.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            // A full progress bar and the two-of-two text mark this as the last step.
            include.progressIndicator.progress = 100
            include.progressIndicator.scaleY = 2f
            include.paginateText.text = getString(R.string.two_of_two)
            include.cancelButton.setOnClickListener {
                findNavController().navigateUp()
            }

            // TYPE_NULL keeps the soft keyboard closed, so the date only changes through the
            // picker.
            mReadingDate.inputType = InputType.TYPE_NULL
            // The default text comes from the companion calendar, a value separate from
            // readingDate.
            mReadingDate.setText(DISPLAY_DATETIME_FORMAT.format(calendar.time))

            if (TextUtils.equals(arg.testType, "PPG")) {
                mTestType.text = getString(R.string.enter_blood_sugar_after)
            }

            etReading.addTextChangedListener(GlucoseTextWatcher(this@ReadingFragment))

            unit = prefManager.getUnitPreference()

            // mmol/L readings allow four characters and a decimal point, such as 5.6; mg/dL
            // readings are capped at three characters, such as 120, and the input type is left
            // unchanged here.
            if (TextUtils.equals(unit, getString(R.string.mmol_l))) {
                mTextInputLayoutSugarReading.suffixText = getString(R.string.mmol_l)
                limitLength(etReading, 4)
                etReading.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                mTextInputLayoutSugarReading.suffixText = getString(R.string.mg_dl)
                limitLength(etReading, 3)
            }

            // The view model keeps these for the later submit, since they come from preferences
            // and the current user rather than the form.
            viewModel.unit = unit
            viewModel.userId = user?.id ?: ""

            mReadingDate.setOnClickListener {
                showDateTimePicker()
            }

            // The first tap on the unfocused field only gives it focus, so gaining focus opens
            // the picker; losing focus does not.
            mReadingDate.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showDateTimePicker()
            }

            mContinue.setOnClickListener {

                // A missing or empty test type argument ends the flow with an error toast instead
                // of submitting.
                if (arg.testType.isNullOrEmpty()) {
                    Toasty.error(requireContext(), getString(R.string.err_unknown)).show()
                    findNavController().navigateUp()
                    return@setOnClickListener
                }

                etReading.clearFocus()

                // Only a value passing validatePassword reaches the view model; on failure the
                // handler returns before NoChange, so nothing is sent.
                if (!validatePassword(etReading)) {
                    return@setOnClickListener
                } else {
                    lifecycleScope.launch {
                        // The trim removes spaces and every character below a space, such as tabs
                        // and newlines, from both ends.
                        viewModel.handleEvent(
                            ReadingEvent.GlucoseReadingChange(
                                etReading.text.toString().trim { it <= ' ' })
                        )
                    }
                }

                // NoChange is the event that makes the view model submit the form.
                viewModel.handleEvent(ReadingEvent.NoChange)

            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the old views.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the lookup starts once per fragment instance, keyed by the testType
        // navigation argument.
        viewModel.fetchTestType(viewModel, arg.testType)
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; collectLatest keeps only the
            // newest value.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.testType.collectLatest {
                    testType = it
                }
            }
        }

        lifecycleScope.launch {
            eventChangesObserver()
        }

        lifecycleScope.launch {
            uiStateObserver()
        }
    }

    companion object {
        /**
         * Shared by every instance of the fragment and used only for the default date text.
         */
        private val calendar: Calendar = Calendar.getInstance()

    }
}

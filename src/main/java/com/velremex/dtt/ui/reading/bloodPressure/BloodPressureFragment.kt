/*
 * Drives the blood-pressure entry screen. onCreateView inflates the view binding, and
 * onViewCreated wires the header, the reading-date field, both pressure inputs and the continue
 * button to listeners and watchers that receive the fragment itself. It then starts two coroutines
 * that observe view-model events and UI state. Typed values reach BloodPressureViewModel through
 * those watchers. The date comes from a two-step picker whose date and time callbacks share local
 * variables before the combined moment is sent as a DateChange event. The binding exists only
 * after onCreateView, so nothing may read it earlier.
 */
package com.velremex.dtt.ui.reading.bloodPressure

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.ui.bloodpressure.BloodPressureClickListener
import app.ui.bloodpressure.BloodPressureFocusListener
import app.ui.bloodpressure.BloodPressureFragmentBase
import app.ui.bloodpressure.BloodPressureInputChange
import app.ui.bloodpressure.DiastolicTextWatcher
import app.ui.bloodpressure.SystolicTextWatcher
import app.ui.bloodpressure.observeEventChanges
import app.ui.bloodpressure.observeUiStateChange
import app.ui.dialog.DateTimePickerFragment
import com.velremex.mutti.databinding.FragmentBloodPressureBinding
import extensions.limitLength
import app.util.DateUtils
import com.velremex.mutti.R
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

class BloodPressureFragment : BloodPressureFragmentBase() {

    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentBloodPressureBinding
    val binding get() = _binding

    /**
     * viewModels() creates the instance lazily on first access, scoped to this fragment, so it
     * survives configuration changes.
     */
    val viewModel: BloodPressureViewModel by viewModels()

    @Inject
    lateinit var tracker: AnalyticsTracker

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBloodPressureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.include.apply {
            progressIndicator.setProgress(100)
            // Progress is set to 100 and the bar is drawn at twice its normal height.
            progressIndicator.scaleY = 2f
            paginateText.text = getString(R.string.one_of_one)
            // The same listener class also serves the continue button with 1, so this integer is
            // what tells the two buttons apart.
            cancelButton.setOnClickListener(BloodPressureClickListener(this@BloodPressureFragment, 0))
        }

        binding.apply {
            with(mReadingDate) {
                // TYPE_NULL keeps the soft keyboard from opening, so the field changes only
                // through the picker opened on click.
                setInputType(InputType.TYPE_NULL)
                //show default current datetime
                val dateTimeFormat = DateUtils.DISPLAY_DATETIME_FORMAT.format(CALENDAR.time)
                mReadingDate.setText(dateTimeFormat)
                setOnClickListener {
                    showDateTimePicker()
                }
                onFocusChangeListener = BloodPressureFocusListener(this@BloodPressureFragment)
            }
            // Each pressure field accepts at most three characters.
            etSystolic.limitLength(3)
            etSystolic.addTextChangedListener(SystolicTextWatcher(this@BloodPressureFragment))
            etDiastolic.limitLength(3)
            etDiastolic.addTextChangedListener(DiastolicTextWatcher(this@BloodPressureFragment))
            mContinue.setOnClickListener(BloodPressureClickListener(this@BloodPressureFragment, 1))
        }

        // Separate coroutines let both observers run side by side, and lifecycleScope cancels them
        // when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.observeEventChanges(this@BloodPressureFragment)
        }

        lifecycleScope.launch {
            observeUiStateChange(this@BloodPressureFragment)
        }

    }

    fun showDateTimePicker() {
        // Captured locals carry the date chosen in the first callback into the time callback, so a
        // time arriving before any date would combine it with year, month and day 0.
        var dateSelected = 0
        var monthSelected = 0
        var yearSelected = 0

        val datePickerFragment = DateTimePickerFragment()
        datePickerFragment.show(requireActivity().supportFragmentManager, "datePicker")

        datePickerFragment.dateListener =
            object : DateTimePickerFragment.DateSelectionListener {
                override fun onDateSelected(year: Int, month: Int, day: Int) {
                    yearSelected = year
                    monthSelected = month
                    dateSelected = day
                }

                override fun onDateFormatted(formattedDate: String) {
                    binding.mReadingDate.setText(formattedDate)
                }

            }

        datePickerFragment.timeListener =
            object : DateTimePickerFragment.TimeSelectionListener {
                override fun onTimeSelected(hour: Int, minute: Int) {
                    // Combine selected date and time
                    val selectedDateTime = Calendar.getInstance()
                    // Calendar months are zero-based, so month 4 means May. Seconds and
                    // milliseconds keep the values from getInstance because this overload does not
                    // reset them.
                    selectedDateTime.set(yearSelected, monthSelected, dateSelected, hour, minute)
                    // change dateTime input event into viewModel
                    viewModel.handleEvent(BloodPressureInputChange.DateChange(selectedDateTime.time))
                    // Update UI to reflect the selected datetime
                    binding.mReadingDate.setText(
                        DateUtils.DISPLAY_DATETIME_FORMAT.format(selectedDateTime.time)
                    )
                }
            }
    }

    companion object {
        /**
         * JvmField exposes CALENDAR to Java as a plain static field shared by every fragment
         * instance.
         */
        @JvmField
        val CALENDAR: Calendar = Calendar.getInstance()
    }
}

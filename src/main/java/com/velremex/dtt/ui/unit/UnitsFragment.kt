/*
 * Lets the user choose a glucose unit from a radio group, pre-selecting the one held in
 * SharedPrefsStore and saving the new choice under the key "unit" before navigating back.
 * onViewCreated first restores the stored value by matching radio button tags and then wires the
 * listeners. Checking any button updates selectedUnit and enables continue. A "find out" link
 * hides the main view group and shows a glucometer-reading panel, and "go back" reverses that
 * swap.
 */
package com.velremex.dtt.ui.unit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velremex.mutti.R
import com.velremex.mutti.databinding.FragmentUnitsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.preferences.SharedPrefsStore
import units.UnitsFragmentBase

/**
 * Fragment that shows the different units (mg/dL, mmol/L)
 */
@AndroidEntryPoint
class UnitsFragment : UnitsFragmentBase() {
    /**
     * Injected by Hilt before onViewCreated runs, where it supplies the stored unit.
     */
    @Inject lateinit var prefManager: SharedPrefsStore
    private var binding: FragmentUnitsBinding? = null

    /**
     * Tag text of the chosen unit, where a blank value means nothing has been chosen yet.
     */
    private var selectedUnit = ""

    /**
     * Enables continue with a yellow background and white text, and needs a live binding.
     */
    fun updateContinueButton(){
        binding!!.mContinue.apply {
            isEnabled = true
            setBackgroundColor(
                ContextCompat.getColor(requireContext(),R.color.yellow)
            )
            setTextColor(
                ContextCompat.getColor(requireContext(),R.color.white)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUnitsBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    companion object {
        const val NO_SELECTION = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedUnit = prefManager.getUnitPreference()
        // Restore a previously saved unit selection
        if (selectedUnit.isNotBlank()) {
            binding!!.radioGroup.apply {
                // Each child is cast to RadioButton, so the group must hold only radio buttons;
                // the one whose tag equals the stored text gets checked.
                for (child in children) {
                    val button = child as RadioButton
                    if (TextUtils.equals(button.tag.toString(), selectedUnit)) {
                        button.isChecked = true
                    }
                }
                // Runs whenever the stored value is non-blank, even if no tag matched it.
                updateContinueButton()
            }
        }
        // The listener is attached after the restore, so the programmatic check above does not
        // fire it; selectedUnit already holds the stored value.
        binding!!.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            selectedUnit = group.findViewById<RadioButton>(checkedId)!!.tag.toString()
            updateContinueButton()
        }
        binding!!.mFindOut.setOnClickListener {
            // The two groups are swapped in place rather than by navigating, so the destination
            // does not change.
            binding!!.mAllViewsGroup.visibility = View.GONE
            binding!!.mGlucometerRead.visibility = View.VISIBLE
        }
        binding!!.mClose.setOnClickListener {
            // Leaves without saving, so the stored unit stays as it was.
            findNavController().navigateUp()
        }
        binding!!.mGoBack.setOnClickListener {
            binding!!.mGlucometerRead.visibility = View.GONE
            binding!!.mAllViewsGroup.visibility = View.VISIBLE
        }
        binding!!.mContinue.setOnClickListener {
            // An unchanged restored value is written again as-is.
            prefManager.putString("unit", selectedUnit)
            findNavController().navigateUp()
        }
    }
}

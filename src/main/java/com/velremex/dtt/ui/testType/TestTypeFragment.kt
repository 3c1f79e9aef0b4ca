/*
 * Shows a screen where the user picks a test type from a radio group, greets them by first name
 * and passes the choice on to the symptoms screen. The binding exists only between onCreateView
 * and onDestroyView, and onViewCreated wires every listener inside that window. Checking a radio
 * button stores its tag in selectedType and turns on the continue button. Continue forwards
 * selectedType under the key "testType", while cancel goes back to the home screen.
 */
package com.velremex.dtt.ui.testType

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velremex.mutti.R
import com.velremex.mutti.databinding.FragmentTestTypeBinding
import errors.NotInitializedException
import dagger.hilt.android.AndroidEntryPoint
import modules.moduleConfig
import app.ui.testtype.BaseHiltFragment

/**
 * Fragment for selecting test type (before meal/after meal)
 */
@AndroidEntryPoint
class TestTypeFragment : BaseHiltFragment() {

    private var binding: FragmentTestTypeBinding? = null
    /**
     * Holds the tag text of the checked radio button and stays an empty string until the first
     * check.
     */
    var selectedType = ""

    /**
     * Enables continue and restyles it with a yellow background and white text; it reads the
     * binding, so it only works while the view exists.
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
        binding = FragmentTestTypeBinding.inflate(inflater,container,false)
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, and any binding!! access after this point
        // throws.
        binding = null
    }
    companion object {
        const val NO_SELECTION = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared header shows half progress with a thicker bar, marking the first of two
        // steps.
        binding!!.include.progressBar.setProgress(50)
        binding!!.include.progressBar.scaleY = 2f
        binding!!.include.mPaginate.text = getString(R.string.one_of_two)
        binding!!.include.ibCancel.setOnClickListener {
            this.findNavController().navigate(R.id.action_testTypeFragment_to_homeFragment)
        }
        // The shared core configuration must have been set up before this screen is shown
        val user = (moduleConfig ?: throw NotInitializedException()).currentUser()

        // A null user yields an empty name in the greeting rather than a crash.
        binding!!.mHi.text =
            String.format(getString(R.string.hi_there,user?.firstName.orEmpty()))
        binding!!.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            selectedType = group.findViewById<RadioButton>(checkedId)!!.tag.toString()
            updateContinueButton()
        }
        binding!!.mContinue.apply {


            setOnClickListener {
                // The bundle carries selectedType unchanged, so it is an empty string if no button
                // was checked.
                this@TestTypeFragment.findNavController()
                    .navigate(R.id.action_testTypeFragment_to_symptomsFragment, bundleOf("testType" to selectedType))
            }
        }
    }
}

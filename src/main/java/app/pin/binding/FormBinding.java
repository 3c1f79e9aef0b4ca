/*
 * Holds the views of a PIN entry form: two text inputs, the confirm layout, an error text, a
 * submit button and a nested progress header binding. All fields are final and set only by the
 * constructor.
 */
package app.pin.binding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ui.binding.ProgressBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding {
	public final TextInputEditText confirmInput;

	public final TextView errorText;

	public final TextInputLayout confirmLayout;
	public final TextInputEditText pinInput;
	public final ProgressBinding headerBinding;
	public final MaterialButton submitButton;

	/**
	 * Arguments are matched by position; pinInput and confirmInput share a type, so passing them
	 * in the wrong order still compiles.
	 */
	public FormBinding(
		final NestedScrollView rootView,
		final TextInputEditText pinInput,
		final ProgressBinding headerBinding,
		final MaterialButton submitButton,
		final TextInputEditText confirmInput,
		final TextView errorText,
		final TextInputLayout confirmLayout
	) {
		this.pinInput = pinInput;
		this.headerBinding = headerBinding;
		this.submitButton = submitButton;
		this.confirmInput = confirmInput;
		this.errorText = errorText;
		this.confirmLayout = confirmLayout;
	}
}

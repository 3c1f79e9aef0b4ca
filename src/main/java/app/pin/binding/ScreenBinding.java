/*
 * Holds the views of a screen with a logo, a title, an option radio group and primary and
 * secondary buttons, plus a constraint Group that shows or hides several of its views together.
 */
package app.pin.binding;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

public final class ScreenBinding {
	public final ImageView logoImage;

	public final TextView titleText;
	public final ConstraintLayout rootLayout;

	public final MaterialButton secondaryButton;

	public final MaterialButton primaryButton;
	public final Group contentGroup;
	public final RadioGroup optionGroup;

	/**
	 * primaryButton and secondaryButton share a type, so passing them in the wrong order compiles
	 * and swaps the buttons.
	 */
	public ScreenBinding(final ScrollView rootView, final Group contentGroup,
						 final ImageView logoImage, final MaterialButton primaryButton,
						 final TextView titleText, final ConstraintLayout rootLayout,
						 final MaterialButton secondaryButton, final RadioGroup optionGroup) {
		this.contentGroup = contentGroup;
		this.logoImage = logoImage;
		this.primaryButton = primaryButton;
		this.titleText = titleText;
		this.rootLayout = rootLayout;
		this.secondaryButton = secondaryButton;
		this.optionGroup = optionGroup;
	}
}

/*
 * Collects every injector interface that FragmentComponent implements, one per fragment or screen
 * type, plus the Hilt fragment component type and the view model factory entry point. A fragment
 * reaches its inject method by casting the component to its own injector interface, as
 * HiltFragment does with PinFragmentInjector. Adding an injectable fragment therefore means adding
 * its injector here and implementing the method in FragmentComponent.
 */
package app.di;

import auth.AuthNavHostInjector;

import app.ui.listeners.FingerprintEnrollmentInjector;

import app.ui.bloodpressure.BloodPressureFragmentInjector;

import app.camera.MediaFragmentInjector;
import app.camera.RegistrationFormInjector;

import dashboard.DashboardFragmentInjector;

import dtt.DttScreenInjector;

import featured.FeaturedProgramInjector;

import app.fragments.CostumeNavHostFragmentInjector;

import dagger.hilt.internal.GeneratedComponent;

import app.hba1c.Hba1cFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import history.HistoryInjector;

import home.HomeFragmentInjector;

import login.LoginFragmentInjector;

import app.navigation.SplashFragmentInjector;

import app.otp.OtpFragmentInjector;

import passwordreset.ChangePasswordInjector;
import passwordreset.NewPasswordInjector;
import passwordreset.ResetPasswordInjector;

import passwordverification.PasswordVerificationInjector;

import app.pin.ui.PinFragmentInjector;

import prescription.PrescriptionFragmentInjector;
import prescription.PrescriptionUploadInjector;

import programs.ProgramsFragmentInjector;

import reading.ReadingFragmentInjector;

import settings.SettingsFragmentInjector;

import app.signup.SignUpInjector;

import app.ui.testtype.FragmentInjector;

import ui.CurrentPageInjector;

import units.UnitsFragmentInjector;

import verify.VerifyFragmentInjector;

import webview.EcommerceWebViewInjector;

/**
 * A fragment that casts the component to an interface missing from this list fails with a
 * ClassCastException when it injects.
 */
public abstract class FragmentComponentBase implements
	AuthNavHostInjector, FingerprintEnrollmentInjector,
	LoginFragmentInjector, OtpFragmentInjector, ChangePasswordInjector, NewPasswordInjector,
	ResetPasswordInjector, PasswordVerificationInjector, PinFragmentInjector, SignUpInjector,
	VerifyFragmentInjector, DttScreenInjector, CurrentPageInjector, HistoryInjector,
	HomeFragmentInjector, CostumeNavHostFragmentInjector,
		ReadingFragmentInjector, BloodPressureFragmentInjector, Hba1cFragmentInjector, SettingsFragmentInjector,
		FragmentInjector, UnitsFragmentInjector, EcommerceWebViewInjector, SplashFragmentInjector,
		DashboardFragmentInjector, ProgramsFragmentInjector, FeaturedProgramInjector, MediaFragmentInjector,
	RegistrationFormInjector,
	PrescriptionFragmentInjector, PrescriptionUploadInjector, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, GeneratedComponent {
}

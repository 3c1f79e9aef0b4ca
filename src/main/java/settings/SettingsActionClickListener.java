/*
 * One listener class for three settings actions, chosen by kind: 0 opens the privacy URL, 1 shows
 * the unit change dialog, and any other value navigates to the change-password screen by deep
 * link. The deep-link path goes through the fragment's Router, which must be a FragmentRouter, and
 * that fragment's navigation controller, whose graph must already be set.
 */
package settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.update.NavControllerHelper;

import com.velremex.dtt.ui.settings.SettingsFragment;
import com.velremex.mutti.R;

import navigation.DeepLinkRequest;
import navigation.Destination;
import navigation.NavigationController;
import navigation.NavigationGraph;
import navigation.NavigationOptions;

import routing.Router;

import routing.impl.FragmentRouter;

import runtime.Intrinsics;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsActionClickListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                int i = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The URL comes from string resources, so changing the link needs no code change.
                String string = settingsFragment.getString(R.string.privacy_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.privacy_url)");
                settingsFragment.openUrl(string);
                return;
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                int i2 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment2, "this$0");
                Context requireContext = settingsFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // requireContext throws if the fragment is detached; the dialog receives a
                // UnitChangeCallback built around this fragment.
                new UnitChangeDialog(requireContext, new UnitChangeCallback(settingsFragment2)).show();
                return;
            default:
                SettingsFragment settingsFragment3 = this.fragment;
                int i3 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment3, "this$0");
                Router router = settingsFragment3.navigation;
                // navigation is a late-initialised property; reading it before it is set throws
                // instead of returning null.
                if (router == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigation");
                    throw null;
                }
                // The cast assumes the router is a FragmentRouter; its fragment supplies the
                // navigation controller.
                FragmentRouter fragmentRouter = (FragmentRouter) router;
                NavigationController controller = NavControllerHelper.findNavController(fragmentRouter.fragment);
                Uri uri = Uri.parse("mutti://changePasswordFragment");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                DeepLinkRequest request = new DeepLinkRequest(uri);
                // Navigation uses the router's options, not options from the matched destination.
                NavigationOptions navOptions = fragmentRouter.navOptions;
                NavigationGraph graph = controller.graph;
                Intrinsics.checkNotNull(graph);
                // Resolve the deep link in the current graph and navigate to its destination
                Destination.LinkMatch match = graph.matchDeepLink(request);
                if (match == null) {
                    String message = "Navigation destination that matches request " + request
                            + " cannot be found in the navigation graph " + controller.graph;
                    throw new IllegalArgumentException(message);
                }
                // Default arguments of the destination are merged with those parsed from the link;
                // a null result is replaced by an empty bundle so the intent can still be stored.
                Bundle bundle = match.destination.addDefaultArgs(match.arguments);
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Destination destination = match.destination;
                Intent intent = new Intent();
                intent.setDataAndType(uri, null);
                intent.setAction(null);
                // Storing the intent under the navigation library's deep-link key lets the
                // destination read the original link uri from its arguments.
                bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
                controller.navigateTo(destination, bundle, navOptions);
                return;
        }
    }
}

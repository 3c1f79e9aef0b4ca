/*
 * A plain holder for the same three progress overlay views as `ProgressBinding`, with no lookup or
 * checks. The constructor stores exactly what it receives.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressBindingData {
    public final ImageButton cancelButton;
    public final TextView paginateText;
    public final LinearProgressIndicator progressIndicator;

    public ProgressBindingData(ImageButton cancelButton, TextView paginateText, LinearProgressIndicator progressIndicator) {
        this.cancelButton = cancelButton;
        this.paginateText = paginateText;
        this.progressIndicator = progressIndicator;
    }
}

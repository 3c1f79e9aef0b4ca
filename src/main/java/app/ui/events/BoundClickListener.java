/*
 * Click listener that holds two captured objects and uses kind to forward each click to a static
 * handler on either the pin keypad or the help-center article view holder.
 */
package app.ui.events;

import android.view.View;
import android.widget.TextView;

import com.karikari.goodpinkeypad.GoodPinKeyPad;

import io.intercom.android.sdk.helpcenter.collections.ArticleSectionRow;
import io.intercom.android.sdk.helpcenter.sections.ArticleViewHolder;

/**
 * Two-capture {@code View.OnClickListener}.
 */
public final class BoundClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types the chosen branch casts them to.
     */
    public BoundClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 calls the keypad handler with the keypad and a text view, and every other kind
        // goes to the article handler, which also receives the clicked view. A wrongly typed
        // capture throws ClassCastException on click, not at construction.
        switch (kind) {
            case 0:
                GoodPinKeyPad.a(((GoodPinKeyPad) first), ((TextView) second));
                return;
            default:
                ArticleViewHolder.a((ArticleViewHolder) first, (ArticleSectionRow.ArticleRow) second, view);
                return;
        }
    }
}

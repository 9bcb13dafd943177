/*
 * Stand-in for the styled dialog library, which no registry serves. It builds the dialog on the
 * served material-dialogs MaterialDialog.Builder: the title and icon go to the builder, and the
 * header picture sits above the description in the dialog's body.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Duration;

public class MaterialStyledDialog {

    public static class Builder {
        private final Context context;
        private final MaterialDialog.Builder builder;
        private CharSequence description;
        private int headerRes;

        public Builder(Context context) {
            this.context = context;
            builder = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.title(title);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setIcon(int iconRes) {
            builder.iconRes(iconRes);
            return this;
        }

        /**
         * The flag is ignored here, so the icon never animates, unlike the library, where true
         * animates the header icon.
         */
        public Builder withIconAnimation(boolean animate) {
            return this;
        }

        /**
         * Both arguments are ignored, so the dialog never plays the entry animation that the
         * library plays when animate is true.
         */
        public Builder withDialogAnimation(boolean animate, Duration duration) {
            return this;
        }

        public Builder setHeaderDrawable(int headerRes) {
            this.headerRes = headerRes;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            builder.positiveText(text);
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            builder.negativeText(text);
            return this;
        }

        public Builder setNeutralText(CharSequence text) {
            builder.neutralText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            builder.onPositive(callback);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            builder.onNegative(callback);
            return this;
        }

        public Builder onNeutral(MaterialDialog.SingleButtonCallback callback) {
            builder.onNeutral(callback);
            return this;
        }

        public MaterialDialog show() {
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            ImageView header = new ImageView(context);
            header.setImageResource(headerRes);
            body.addView(header);
            TextView text = new TextView(context);
            text.setText(description);
            body.addView(text);
            return builder.customView(body, true).show();
        }
    }
}

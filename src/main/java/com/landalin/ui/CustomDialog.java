/*
 * A DialogFragment that inflates custom_dialog_layout. newInstance applies the frameless style
 * with the AlertDialog theme, so create it through newInstance rather than the bare constructor.
 */
package com.landalin.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landalin.textlib.R;

public class CustomDialog extends android.support.v4.app.DialogFragment {

    public static CustomDialog newInstance() {
        CustomDialog frag = new CustomDialog();
        frag.setStyle(STYLE_NO_FRAME, R.style.AlertDialog);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View layout = inflater.inflate(R.layout.custom_dialog_layout, container, false);
        return layout;
    }
}

/*
 * Shows a comma-separated list of services, passed in the fragment arguments, as an alert dialog
 * with one service on each line.
 */
package com.app.gtabusiness.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.gtabusiness.R;

public class OurServicesDialog extends DialogFragment {
    private String services = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_our_services, null);
        services = getArguments().getString("services");

        // Commas become HTML line breaks, so "Audit,Tax" renders through Html.fromHtml as two
        // lines. The arguments must carry a non-null "services" string for this call to work.
        services = services.replace(",", "<br/>");

        TextView tvServices = view.findViewById(R.id.tvServices);
        tvServices.setText(Html.fromHtml(services));

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(view);

        return dialog.create();
    }
}

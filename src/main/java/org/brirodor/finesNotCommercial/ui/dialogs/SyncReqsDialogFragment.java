/*
 * Builds a confirmation dialog that reports a finished login and, when any Reqs were passed in,
 * lists them under the header. setReqs wraps each Reqs in a ReqsData and appends it to the list
 * that onCreateDialog hands to SyncReqsAdapter, so it must run before the dialog is created.
 * setClickListener registers an optional listener that the OK button forwards its click to.
 */
package org.brirodor.finesNotCommercial.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData;
import org.brirodor.finesNotCommercial.data.network.model.Reqs;
import org.brirodor.finesNotCommercial.ui.adapters.SyncReqsAdapter;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class SyncReqsDialogFragment extends DialogFragment {

    /**
     * Only ever appended to, never cleared, so two setReqs calls show both batches. An empty list
     * switches the dialog to the header-only form.
     */
    private List<ReqsData> reqsDatas = new ArrayList<>();
    private DialogInterface.OnClickListener clickListener;

    public void setReqs(Reqs[] reqsDatas) {
        for (Reqs reqs : reqsDatas) {
            this.reqsDatas.add(new ReqsData(reqs));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with a null root because the view is attached later through builder.setView, so
        // the suppression covers that lint warning.
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sync_reqs, null);
        ListView lv = contentView.findViewById(R.id.list);
        lv.setAdapter(new SyncReqsAdapter(getActivity(), reqsDatas));

        // With no entries the list view is hidden and only the login message shows. Otherwise the
        // header gets a second line carrying the sync message.
        if (reqsDatas.isEmpty()) {
            ((TextView) contentView.findViewById(R.id.header)).setText(R.string.account_login_complete);
            lv.setVisibility(View.GONE);
        } else {
            ((TextView) contentView.findViewById(R.id.header)).setText(BaseApplicationContext.getApp().getString(R.string.account_login_complete)
                    + "\n" + BaseApplicationContext.getApp().getString(R.string.sync_reqs_dialog_message));
        }
        builder.setView(contentView)
               .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       if (id == DialogInterface.BUTTON_NEGATIVE) {
                           dialog.dismiss();
                       }
                       // With no listener set, the click only closes the dialog, as AlertDialog
                       // buttons do by default.
                       if (null != clickListener) {
                           clickListener.onClick(dialog, id);
                       }
                   }
               });
        return builder.create();
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}

package com.mironia.africandatingapp.chatmeetloveapp.CustomDialogues;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;
import com.mironia.africandatingapp.chatmeetloveapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Second step of "report and block": the user picks a reason, and submit stores a report in the
 * "reports" collection and the block entry users/{currentUser}/blocked/{blockUser}. MainActivity
 * reads that subcollection and leaves blocked profiles out of the card stack.
 */
public class reportingDialogue {

    private Dialog dialog;

    /**
     * name and image describe the reported profile (image is a drawable name, or "Nil" for none).
     * currentUser is the reporter's uid and blockUser the reported profile's id.
     */
    public void showDialog(Activity activity, String name, String image, String currentUser, String blockUser) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Like the first report dialog, only its own buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.report_block_remove);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView dialogueHeading = dialog.findViewById(R.id.dialogueHeading);
        ImageView imageDialogue = dialog.findViewById(R.id.imageDialogue);
        RadioGroup reasonsGroup = dialog.findViewById(R.id.reasonsGroup);
        Button submit = dialog.findViewById(R.id.submit);
        Button closeDialogue = dialog.findViewById(R.id.closeDialogue);

        dialogueHeading.setText("Report " + name);
        if (image != null && !image.equals("Nil")) {
            // Same lookup as ChatActivity: the image is a drawable name, 0 when there is none.
            int resID = activity.getResources().getIdentifier("drawable/" + image, null, activity.getPackageName());
            if (resID != 0) {
                imageDialogue.setImageResource(resID);
            }
        }

        submit.setOnClickListener(v -> {
            int checked = reasonsGroup.getCheckedRadioButtonId();
            if (checked == View.NO_ID) {
                Toast.makeText(activity, "Please select a reason.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The reason is stored as the label of the chosen button.
            RadioButton reasonButton = dialog.findViewById(checked);
            String reason = reasonButton.getText().toString();
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();

            Map<String, Object> report = new HashMap<>();
            report.put("reporter", currentUser);
            report.put("reported", blockUser);
            report.put("reason", reason);
            // One report per reporter and profile; reporting again replaces the reason.
            firebaseFirestore.collection("reports").document(currentUser + "_" + blockUser).set(report);

            Map<String, Object> blocked = new HashMap<>();
            blocked.put("userId", blockUser);
            blocked.put("userName", name);
            firebaseFirestore.collection("users").document(currentUser)
                    .collection("blocked").document(blockUser).set(blocked);
            Toast.makeText(activity, "The user has been reported and blocked.", Toast.LENGTH_LONG).show();
            dismiss();
        });
        closeDialogue.setOnClickListener(v -> dismiss());
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

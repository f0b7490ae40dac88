/*
 * Builds a folder browser in a dialog. The constructor wires the select and cancel buttons and
 * then opens the root of shared storage. Each open rebuilds the rows from the chosen folder's
 * subfolders. The checked paths live in one list for the life of the dialog rather than per
 * folder, so moving into a child folder keeps earlier choices. Select hands that list to the
 * listener set through setDialogSelectionListener.
 */
package com.welnetix.lockersgha.filemanager;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnetix.lockersgha.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the folders of shared storage: tapping a folder's name opens it, its check box selects it.
 * The select button hands the checked paths (null when none is checked) to the listener and
 * closes; the cancel button cancels the dialog.
 */
public class FilePickerDialog extends Dialog {
    private DialogSelectionListener listener;
    private final ArrayList<String> checked = new ArrayList<>();
    private final LinearLayout folders;

    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context);
        setContentView(R.layout.dialog_file_picker);
        folders = (LinearLayout) findViewById(R.id.ll_folders);
        findViewById(R.id.btn_picker_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is passed as null rather than an empty array. The dialog is
                // dismissed, not cancelled, so an OnCancelListener does not run.
                listener.onSelectedFilePaths(checked.isEmpty() ? null : checked.toArray(new String[0]));
                dismiss();
            }
        });
        findViewById(R.id.btn_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        open(Environment.getExternalStorageDirectory());
    }

    public void setDialogSelectionListener(DialogSelectionListener listener) {
        this.listener = listener;
    }

    /** Shows the folders inside folder, by name; an unreadable folder shows none. */
    private void open(File folder) {
        folders.removeAllViews();
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        // File ordering compares the paths lexicographically, which for siblings amounts to
        // ordering by name; on Unix this is case-sensitive, so Music sorts before alarms.
        Arrays.sort(children);
        for (final File child : children) {
            if (!child.isDirectory()) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            CheckBox box = new CheckBox(getContext());
            // The state is restored before the listener is attached, so restoring it does not add
            // the path to the list a second time.
            box.setChecked(checked.contains(child.getPath()));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener fires only on a real change, so each path is stored once and
                    // unchecking removes that one entry.
                    if (isChecked) {
                        checked.add(child.getPath());
                    } else {
                        checked.remove(child.getPath());
                    }
                }
            });
            TextView name = new TextView(getContext());
            name.setText(child.getName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open is reached only from the root and from these names, and no parent row
                    // is drawn, so browsing only moves deeper.
                    open(child);
                }
            });
            row.addView(box);
            // A zero width with weight 1 makes the name fill the rest of the row, so the whole
            // remaining width opens the folder.
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            folders.addView(row);
        }
    }
}

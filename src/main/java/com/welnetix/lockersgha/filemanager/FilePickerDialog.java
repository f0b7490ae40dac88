package com.welnetix.lockersgha.filemanager;

import android.app.Dialog;
import android.content.Context;

public class FilePickerDialog extends Dialog {
    private DialogSelectionListener listener;

    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context);
    }

    public void setDialogSelectionListener(DialogSelectionListener listener) {
        this.listener = listener;
    }
}

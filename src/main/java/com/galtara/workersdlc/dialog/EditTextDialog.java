/*
 * Dialog with a title, an optional hint line, an input field and confirm and cancel texts. Taps on
 * those texts reach an OnDialogButtonListener through EditDialogClickListener. The constructors
 * store the strings. onCreate calls setupView, which inflates the layout, applies them and sizes
 * the window. setInputText, setInputHint and setTitleText are dropped if called before setupView
 * has made the views, while getInputText needs the views. Read-only mode disables the field and
 * shows it multi-line on a transparent background. When cancelable is false, neither an outside
 * touch nor the back key closes the dialog.
 */
package com.galtara.workersdlc.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tallebex.util.DisplayHelper;
import com.galtara.workersdlc.R;

@SuppressLint("InlinedApi")
public class EditTextDialog extends Dialog {

    private Context context;
    TextView titleText;
    TextView hintText;
    private EditText inputEdit;

    private String title;
    private String inputHint;
    /**
     * Always replaced by the constructor argument. An empty value hides the hint line; a null
     * value makes setupView throw on equals.
     */
    private String hintMessage = "";
    private String confirmLabel;
    private String cancelLabel;
    /**
     * Must be set through setListener before a button is tapped.
     */
    OnDialogButtonListener listener;


    private boolean readOnly = false;
    private boolean cancelable = false;

    /**
     * This constructor leaves readOnly and cancelable false, so the field is editable but outside
     * touches and the back key do not close the dialog.
     */
    public EditTextDialog(Context context, String title, String inputHint,
                          String hintMessage, String confirmLabel, String cancelLabel) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.inputHint = inputHint;
        this.hintMessage = hintMessage;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
    }

    public EditTextDialog(Context context, String title, String inputHint,
                          String hintMessage, String confirmLabel, String cancelLabel, boolean readOnly, boolean cancelable) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.inputHint = inputHint;
        this.hintMessage = hintMessage;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
        this.readOnly = readOnly;
        this.cancelable = cancelable;
    }

    public void setupView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.at_dialog_layout, null);
        this.setContentView(view);

        inputEdit = view.findViewById(R.id.at_dialog_context_txt);
        TextView ok = view.findViewById(R.id.at_dialog_ok_txt);
        TextView cancle = view.findViewById(R.id.at_dialog_cancle_txt);
        hintText = view.findViewById(R.id.at_dialog_hint_txt);
        titleText = view.findViewById(R.id.at_dialog_title_txt);


        if (hintMessage.equals("")) {
            hintText.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("" + hintMessage);
        }

        // An empty title keeps the layout's own title text. title must not be null.
        if (!title.equals("")) {
            titleText.setText(title);
        }
        // The "" + concatenation turns a null hint into the text "null" rather than throwing.
        inputEdit.setHint("" + inputHint);
        ok.setText(confirmLabel);
        cancle.setText(cancelLabel);


        if (readOnly) {
            // Fully transparent background plus disabled, so the text reads as plain multi-line
            // content that cannot be edited.
            inputEdit.setBackgroundColor(Color.parseColor("#00000000"));
            inputEdit.setEnabled(false);
            inputEdit.setSingleLine(false);

        }

        ok.setOnClickListener(new EditDialogClickListener(
                EditTextDialog.this));
        cancle.setOnClickListener(new EditDialogClickListener(
                EditTextDialog.this));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (DisplayHelper.ScreenMetrics.x * 0.8); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // The same flag governs outside touch here and the back key below.
        this.setCanceledOnTouchOutside(cancelable);

        if (!cancelable) {
            // The listener swallows the back key, so only the two texts can end the dialog.
            setOnKeyListener(new BackKeyBlockListener(EditTextDialog.this));
        }

    }


    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    public void setInputText(String cont) {
        // inputEdit is null until setupView runs in onCreate, so text set before the dialog is
        // created is dropped, not stored.
        if (inputEdit != null) {
            inputEdit.setText("" + cont);
        }
    }

    public String getInputText() {
        // No null check: calling this before the dialog is created throws NullPointerException.
        return inputEdit.getText().toString();
    }

    public void setInputHint(String hint) {
        if (inputEdit != null) {
            inputEdit.setHint("" + hint);
        }
    }

    public void setTitleText(String cont) {
        if (titleText != null) {
            // An empty string keeps the current title. cont must not be null.
            if (!cont.equals("")) {
                titleText.setText(cont);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }


}

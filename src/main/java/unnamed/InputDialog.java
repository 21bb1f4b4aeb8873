/*
 * A dialog with one text field and cancel and confirm buttons. Either button dismisses the dialog
 * if it is showing. Confirm then passes the field's text to the callback, if one is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class InputDialog extends Dialog {

    private EditText input;
    private TextView cancelButton;
    private TextView confirmButton;

    private Callback callback;

    public InputDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setupViews();
        setupOptions();
    }

    private void setupViews() {
        // The content view must be set before the findViewById calls, or they cannot find these
        // views.
        setContentView(R.layout.dialog_inputText);
        input = (EditText) findViewById(R.id.input);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new CancelListener(this));
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new ConfirmListener(this));
    }

    private void setupOptions() {

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onConfirm(CharSequence inputText);
    }

    /**
     * Static nested listeners reach the dialog through an explicit final field, since they have no
     * implicit outer instance.
     */
    static class ConfirmListener implements View.OnClickListener {

        final InputDialog dialog;

        ConfirmListener(InputDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The callback gets the field's Editable, read after the dialog is dismissed. With no
            // callback set, confirm acts like cancel.
            if (dialog.callback != null) {
                dialog.callback.onConfirm(dialog.input.getText());
            }
        }
    }

    static class CancelListener implements View.OnClickListener {

        final InputDialog dialog;

        CancelListener(InputDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}

/*
 * The dialog is built from the custome_dialog layout plus an EditText inflated into its custom
 * panel. The constructor asks TvApiSDKManager for the TV API. mSystemLockApi stays null until
 * OnConnected runs, and isPasswordRight counts that as a wrong password. Cancel only dismisses.
 */
package com.evrebex.tv.hotkey.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.TvServiceConnectListener;
import com.evrebex.tv.api.aidl.ITVApiSystemLockAidl;
import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.hotkey.R;

/**
 * Asks for the TV's lock password (hotel lock). OK runs the listener only when the TV API's system
 * lock accepts the password; a wrong one shows setting_wrong_password_msg and the dialog stays.
 */
public class InputPasswordDialog extends Dialog implements View.OnClickListener {

    private static InputPasswordDialog sInstance;

    private final View.OnClickListener mListener;
    private final EditText mPasswordEdit;
    private final TextView mMessageView;
    private ITVApiSystemLockAidl mSystemLockApi;

    /**
     * One dialog per activity: another activity gets a new dialog with its own listener.
     */
    public static InputPasswordDialog getInstance(Activity activity, View.OnClickListener listener) {
        // A cached dialog keeps the listener it was built with: calling again from the same
        // activity with a new listener still returns the old dialog and its old listener.
        if (sInstance == null || sInstance.getOwnerActivity() != activity) {
            sInstance = new InputPasswordDialog(activity, listener);
        }
        return sInstance;
    }

    private InputPasswordDialog(Activity activity, View.OnClickListener listener) {
        super(activity, R.style.dialog_untran);
        // The owner is recorded so that getInstance can tell which activity the cached dialog
        // belongs to.
        setOwnerActivity(activity);
        mListener = listener;
        setContentView(R.layout.custome_dialog);
        ((TextView) findViewById(R.id.alertTitle)).setText(R.string.setting_input_password);
        mMessageView = (TextView) findViewById(R.id.message);
        ViewGroup panel = (ViewGroup) findViewById(R.id.customPanel);
        // Inflated with the panel as parent so it gets its layout params, but with attachToRoot
        // false; the next line adds it.
        mPasswordEdit = (EditText) getLayoutInflater().inflate(R.layout.dialog_custom_view_editext, panel, false);
        panel.addView(mPasswordEdit);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The connection is asynchronous: an OK click before OnConnected sets mSystemLockApi finds
        // it null and is rejected. A RemoteException here also leaves it null.
        TvApiSDKManager.getInstance().getTvApi(new TvServiceConnectListener() {
            @Override
            public void OnConnected(ITvApiManager iTvApiManager) {
                try {
                    mSystemLockApi = iTvApiManager.getTVApiSystemLock();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show() {
        // Each showing starts with an empty field and no error.
        mPasswordEdit.setText("");
        mMessageView.setVisibility(View.GONE);
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (isPasswordRight(mPasswordEdit.getText().toString())) {
            dismiss();
            // Dismisses before calling the listener, so the listener runs with the dialog already
            // closed; v is the OK button.
            mListener.onClick(v);
        } else {
            // Clears the wrong entry so the next attempt starts from an empty field.
            mPasswordEdit.setText("");
            mMessageView.setText(R.string.setting_wrong_password_msg);
            mMessageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not connected or a remote error counts as wrong.
     */
    private boolean isPasswordRight(String password) {
        try {
            return mSystemLockApi != null && mSystemLockApi.eventSystemLockCheckPassword(password);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
}

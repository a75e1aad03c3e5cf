/*
 * Closes the password screen when the user presses the commit button of the success dialog, which
 * is shown when status is not 0.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.view.HintDialog;

class ModifyPwdDoneListener implements HintDialog.HintDialogCommitListener{
    final ModifyPwdResultCallback parent;

    ModifyPwdDoneListener(ModifyPwdResultCallback parent){
        this.parent=parent;
    }
    @Override
    public void onCommit() {
        parent.activity.finish();
    }
}

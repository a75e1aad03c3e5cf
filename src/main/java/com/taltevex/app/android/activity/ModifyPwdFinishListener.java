/*
 * Closes the password screen when the user commits the success dialog shown for status 0; it acts
 * just as ModifyPwdDoneListener does.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.view.HintDialog;

class ModifyPwdFinishListener implements HintDialog.HintDialogCommitListener{
    final ModifyPwdResultCallback parent;

    ModifyPwdFinishListener(ModifyPwdResultCallback parent){
        this.parent=parent;
    }
    @Override
    public void onCommit() {
        parent.activity.finish();
    }
}

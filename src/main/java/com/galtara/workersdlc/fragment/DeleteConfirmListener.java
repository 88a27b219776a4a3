package com.galtara.workersdlc.fragment;

import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.OnDialogButtonListener;

class DeleteConfirmListener
  implements OnDialogButtonListener
{
  final MessageFragment owner;
  private final String selectedIds;
  private final EditTextDialog dialog;

  DeleteConfirmListener(MessageFragment owner, String selectedIds, EditTextDialog dialog)
  {
    this.owner = owner;
    this.selectedIds = selectedIds;
    this.dialog = dialog;
  }

  public void onCancel()
  {
    this.dialog.dismiss();
  }

  public void onConfirm()
  {
    if (!this.selectedIds.equals(""))
      this.owner.deleteSysMessages(this.selectedIds);
    else {
      ToastUtil.show(this.owner.mainActivity, "没有选中的消息");
    }
    this.dialog.dismiss();
  }
}

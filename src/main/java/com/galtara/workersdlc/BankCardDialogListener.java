/*
 * Confirms the bank-card edit dialog. The dialog is dismissed first in every case. Only input that
 * passes the check-digit validation is shown in the bank field and sent through updateUserInfo;
 * any other input gets a toast.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnDialogButtonListener;
import com.galtara.workersdlc.utils.CommonUtils;
import com.tallebex.util.ToastUtil;

class BankCardDialogListener implements OnDialogButtonListener {

	final UserInfoActivity activity;

	BankCardDialogListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onConfirm() {
		activity.editDialog.dismiss();
		if(CommonUtils.isValidCheckDigit(activity.editDialog.getInputText())){
			activity.bankText.setText(""+activity.editDialog.getInputText());
			activity.updateUserInfo(8, activity.editDialog.getInputText());
		}else{
			ToastUtil.show(activity, "请输入正确银行卡号!");
		}
	}

	@Override
	public void onCancel() {
		activity.editDialog.dismiss();
	}
}

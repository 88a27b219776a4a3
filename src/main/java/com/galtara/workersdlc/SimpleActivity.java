/*
 * Shows a scrollable text area and a button. The button listener and the address picker's
 * selection listener are separate classes given this activity, which keeps contentTxt, addressDao
 * and addressDialog package-visible.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.galtara.workersdlc.database.AddressDao;
import com.galtara.workersdlc.dialog.AddressPickerDialog;

public class SimpleActivity extends Activity {

	private Button simpleBtn;
	TextView contentTxt;

	AddressDao addressDao;
	AddressPickerDialog addressDialog;

	private void initView() {
		simpleBtn = findViewById(R.id.at_simple_btn);

		contentTxt = findViewById(R.id.at_simple_txt);
		// ScrollingMovementMethod lets text longer than the view scroll inside it.
		contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());

		simpleBtn.setOnClickListener(new ShowListClickListener(this));

		addressDialog = new AddressPickerDialog(this);
		addressDialog.setListener(new SimpleTextSelectListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_simple_layout);
		// The DAO is created before initView, so it exists before any listener is attached.
		addressDao = new AddressDao(this);
		initView();
	}
}

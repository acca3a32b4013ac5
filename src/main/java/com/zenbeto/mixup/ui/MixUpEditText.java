/*
 * Attaches behaviour to an existing EditText passed in from outside, not to this view itself.
 * Gaining or losing focus hands the field to the custom KeyBoard and suppresses the system
 * keyboard. Each text change re-runs the TextValidator. Listeners are registered in the
 * constructor.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import com.zenbeto.mixup.Util.KeyBoard;

public class MixUpEditText extends EditText implements  OnFocusChangeListener , TextWatcher , OnClickListener{

	private EditText editText;
	private KeyBoard keyBoard;
	private int maxLength = 0;
	private TextValidator validator;

	
	/**
	 * setValidator should be called before the first text change or isValid call, because both use
	 * the validator directly.
	 */
	public MixUpEditText(Context context,EditText editText,KeyBoard keyBoard,int length) {
		super(context);	
		this.editText = editText;
		this.keyBoard = keyBoard;
		this.maxLength = length;
		setListeners();
	}
	
	public String getString(){
		return this.editText.getText().toString();
	}
	private void setListeners(){
		editText.setOnFocusChangeListener(this);
		editText.addTextChangedListener(this);
		editText.setOnClickListener(this);
		
	}
	
	public void setValidator(TextValidator validator){
		this.validator = validator;
	}
	public void setMaxLength(int inputMaxLength){
		this.maxLength = inputMaxLength;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// This runs on focus loss as well as gain, so the KeyBoard is pointed at this field each
		// time.
		keyBoard.setText(editText);
		hideDefaultKeyboard(editText);
	}
	@Override
	public void afterTextChanged(Editable s) {
		// The validation result is ignored here. Callers read it through isValid.
		validator.isValid(editText);
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void onClick(View v) {
		hideDefaultKeyboard(editText);
	}
	
	public boolean isValid(){
		return validator.isValid(editText);
	}
	
	/** Keeps the system keyboard from opening; input comes from the custom KeyBoard. */
	@SuppressLint("NewApi")
	private void hideDefaultKeyboard(EditText editText){
		editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
		editText.setTextIsSelectable(true);
	}
	
}

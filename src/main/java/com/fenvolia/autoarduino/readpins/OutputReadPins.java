/*
 * Turns the comma-separated reply into local variables named pin plus number plus d or a, such as
 * pin7d or pin5a. It walks the same selected pins in the same order as the command builder and
 * takes one token per selected pin.
 */
package com.fenvolia.autoarduino.readpins;

import com.fenvolia.common.tasker.dynamic.ITaskerDynamicOutput;

import java.util.HashMap;
import java.util.StringTokenizer;

public class OutputReadPins implements ITaskerDynamicOutput<InputReadPins> {

	private String read;

	public OutputReadPins(String read) {
		this.read = read;
	}

	@Override
	public void fillLocalVarsAndValues(InputReadPins input,
			HashMap<String, String> localVars) {
		// With no reply text, localVars is left unchanged.
		if (read == null)
			return;
		// values arrive in the same order the read commands were sent
		StringTokenizer tokenizer = new StringTokenizer(read, ",");		
		InputReadDigitalPins digital = input.getDigitalPinsSettings();
		this.addVariable(localVars, tokenizer, digital.getPin2(), 2, "d");
		this.addVariable(localVars, tokenizer, digital.getPin3(), 3, "d");
		this.addVariable(localVars, tokenizer, digital.getPin4(), 4, "d");
		this.addVariable(localVars, tokenizer, digital.getPin5(), 5, "d");
		this.addVariable(localVars, tokenizer, digital.getPin6(), 6, "d");
		this.addVariable(localVars, tokenizer, digital.getPin7(), 7, "d");
		this.addVariable(localVars, tokenizer, digital.getPin8(), 8, "d");
		this.addVariable(localVars, tokenizer, digital.getPin9(), 9, "d");
		this.addVariable(localVars, tokenizer, digital.getPin10(), 10, "d");
		this.addVariable(localVars, tokenizer, digital.getPin11(), 11, "d");
		this.addVariable(localVars, tokenizer, digital.getPin12(), 12, "d");

		InputReadAnalogPins analog = input.getAnalogPinsSettings();
		this.addVariable(localVars, tokenizer, analog.getPin3(), 3, "a");
		this.addVariable(localVars, tokenizer, analog.getPin5(), 5, "a");
		this.addVariable(localVars, tokenizer, analog.getPin6(), 6, "a");
		this.addVariable(localVars, tokenizer, analog.getPin9(), 9, "a");
		this.addVariable(localVars, tokenizer, analog.getPin10(), 10, "a");
		this.addVariable(localVars, tokenizer, analog.getPin11(), 11, "a");
	}

	private void addVariable(HashMap<String, String> localVars,
			StringTokenizer tokenizer, Boolean readPin, int pinNumber,
			String pinType) {
		// Unselected pins consume no token, which keeps later values aligned. Example: with
		// digital 2 and 7 plus analog 5 selected, the reply "1,0,512" gives pin2d=1, pin7d=0 and
		// pin5a=512. StringTokenizer skips empty fields, so "1,,0" yields only two tokens. A reply
		// with fewer tokens than selected pins makes nextToken throw NoSuchElementException.
		if (readPin) {
			localVars.put("pin" + pinNumber + pinType, tokenizer.nextToken());
		}
	}

}

/*
 * Holds which of six pin numbers (3, 5, 6, 9, 10, 11) an analog read should sample, with one
 * nullable Boolean per pin exposed through annotated getter/setter pairs. Each getter turns an
 * unset value into false and stores it, so a read always yields true or false. When the lite check
 * reports true, every getter except getPin3 also overwrites a stored choice with false. That
 * leaves pin 3 as the only analog pin that can be requested in that case.
 */
package com.fenvolia.autoarduino.readpins;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class InputReadAnalogPins extends TaskerDynamicInput {

	private Boolean pin3;
	private Boolean pin5;
	private Boolean pin6;
	private Boolean pin9;
	private Boolean pin10;
	private Boolean pin11;

	/**
	 * Cached result of the lite check, where null means not yet computed; transient keeps it out
	 * of Java serialization along with none of the pin fields.
	 */
	private transient Boolean isLite = null;

	public InputReadAnalogPins(IntentTaskerActionPluginDynamic taskerIntent,
			TaskerDynamicInput parent) {
		super(taskerIntent, parent);
	}

	/**
	 * Runs the lite check at most once per instance and then reuses the cached answer for all
	 * later getter calls.
	 */
	private boolean isLite() {
		if (isLite == null)
			isLite = ArduinoUtils.isLiteVersion(AnalyticsApplication.getInstance());
		return isLite;
	}

	@TaskerInput(Name = R.string.pin3, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 30)
	public Boolean getPin3() {
		if (pin3 == null)
			pin3 = false;
		return pin3;
	}

	public void setPin3(Boolean pin3) {
		this.pin3 = pin3;
	}

	@TaskerInput(Name = R.string.pin5, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 50)
	public Boolean getPin5() {
		if (pin5 == null) {
			pin5 = false;
		} else if (isLite()) {
			pin5 = false;
		}
		return pin5;
	}

	public void setPin5(Boolean pin5) {
		this.pin5 = pin5;
	}

	@TaskerInput(Name = R.string.pin6, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 60)
	public Boolean getPin6() {
		if (pin6 == null) {
			pin6 = false;
		} else if (isLite()) {
			pin6 = false;
		}
		return pin6;
	}

	public void setPin6(Boolean pin6) {
		this.pin6 = pin6;
	}

	@TaskerInput(Name = R.string.pin9, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 90)
	public Boolean getPin9() {
		if (pin9 == null) {
			pin9 = false;
		} else if (isLite()) {
			pin9 = false;
		}
		return pin9;
	}

	public void setPin9(Boolean pin9) {
		this.pin9 = pin9;
	}

	@TaskerInput(Name = R.string.pin10, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 100)
	public Boolean getPin10() {
		if (pin10 == null) {
			pin10 = false;
		} else if (isLite()) {
			pin10 = false;
		}
		return pin10;
	}

	public void setPin10(Boolean pin10) {
		this.pin10 = pin10;
	}

	@TaskerInput(Name = R.string.pin11, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 110)
	public Boolean getPin11() {
		if (pin11 == null) {
			pin11 = false;
		} else if (isLite()) {
			pin11 = false;
		}
		return pin11;
	}

	public void setPin11(Boolean pin11) {
		this.pin11 = pin11;
	}
}

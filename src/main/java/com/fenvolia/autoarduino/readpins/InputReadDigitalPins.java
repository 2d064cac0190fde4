/*
 * Holds which digital pin numbers 2 through 12 a read should sample, in the same shape as the
 * analog set: one nullable Boolean per pin and an annotated getter/setter pair for each. Getters
 * resolve an unset pin to false and write it back. When the lite check reports true, every getter
 * except getPin3 forces a stored true to false, so only pin 3 can be read then. The command
 * builder and the output parser both call getPin2 through getPin12 in ascending order. Each value
 * therefore decides both whether a read command is sent and whether a reply token is consumed.
 */
package com.fenvolia.autoarduino.readpins;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class InputReadDigitalPins extends TaskerDynamicInput {
	/**
	 * Null until a setter runs or the getter first defaults it to false.
	 */
	private Boolean pin2;
	private Boolean pin3;
	private Boolean pin4;
	private Boolean pin5;
	private Boolean pin6;
	private Boolean pin7;
	private Boolean pin8;
	private Boolean pin9;
	private Boolean pin10;
	private Boolean pin11;
	private Boolean pin12;

	/**
	 * Lazily filled lite flag, shared by all getters of this instance and excluded from
	 * serialization by transient.
	 */
	private transient Boolean isLite = null;

	public InputReadDigitalPins(IntentTaskerActionPluginDynamic taskerIntent,
			TaskerDynamicInput parent) {
		super(taskerIntent, parent);
	}

	private boolean isLite() {
		if (isLite == null)
			isLite = ArduinoUtils.isLiteVersion(AnalyticsApplication.getInstance());
		return isLite;
	}

	/**
	 * Order rises in steps of ten with the pin number, so pin2 is 20 and pin12 is 120.
	 */
	@TaskerInput(Name = R.string.pin2, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 20)
	public Boolean getPin2() {
		// Example: pin2 = true returns true normally, but when the lite check is true it returns
		// false and the field is rewritten to false. pin2 = null returns false without running the
		// lite check.
		if (pin2 == null) {
			pin2 = false;
		} else if (isLite()) {
			pin2 = false;
		}
		return pin2;
	}

	public void setPin2(Boolean pin2) {
		this.pin2 = pin2;
	}

	/**
	 * Unlike every other getter in both pin sets, pin 3 skips the lite check, so a true choice
	 * survives when lite is reported.
	 */
	@TaskerInput(Name = R.string.pin3, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 30)
	public Boolean getPin3() {
		if (pin3 == null)
			pin3 = false;
		return pin3;
	}

	public void setPin3(Boolean pin3) {
		this.pin3 = pin3;
	}

	@TaskerInput(Name = R.string.pin4, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 40)
	public Boolean getPin4() {
		if (pin4 == null) {
			pin4 = false;
		} else if (isLite()) {
			pin4 = false;
		}
		return pin4;
	}

	public void setPin4(Boolean pin4) {
		this.pin4 = pin4;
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

	@TaskerInput(Name = R.string.pin7, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 70)
	public Boolean getPin7() {
		if (pin7 == null) {
			pin7 = false;
		} else if (isLite()) {
			pin7 = false;
		}
		return pin7;
	}

	public void setPin7(Boolean pin7) {
		this.pin7 = pin7;
	}

	@TaskerInput(Name = R.string.pin8, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 80)
	public Boolean getPin8() {
		if (pin8 == null) {
			pin8 = false;
		} else if (isLite()) {
			pin8 = false;
		}
		return pin8;
	}

	public void setPin8(Boolean pin8) {
		this.pin8 = pin8;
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

	@TaskerInput(Name = R.string.pin12, DefaultValue = R.string.default_value_for_read, Description = R.string.read_pin_description, Order = 120)
	public Boolean getPin12() {
		if (pin12 == null) {
			pin12 = false;
		} else if (isLite()) {
			pin12 = false;
		}
		return pin12;
	}

	public void setPin12(Boolean pin12) {
		this.pin12 = pin12;
	}

}

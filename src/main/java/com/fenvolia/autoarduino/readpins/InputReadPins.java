/*
 * Top-level input for the read action that groups the digital and analog pin choices as two nested
 * settings screens. Each child is created lazily with this object as its parent and the same
 * Tasker intent.
 */
package com.fenvolia.autoarduino.readpins;

import com.fenvolia.autoarduino.R;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class InputReadPins extends TaskerDynamicInput {

	private InputReadDigitalPins digitalPins;
	private InputReadAnalogPins analogPins;

	public InputReadPins(IntentTaskerActionPluginDynamic taskerIntent,
			TaskerDynamicInput parent) {
		super(taskerIntent, parent);
	}

	@TaskerInput(Name = R.string.digital_pins_settings, IsScreen = true, Description = R.string.read_pin_description, Order = 10)
	public InputReadDigitalPins getDigitalPinsSettings() {
		// Lazy creation means callers never get null here, so the command builder and the output
		// parser can call pin getters directly.
		if (digitalPins == null)
			digitalPins = new InputReadDigitalPins(getTaskerIntent(), this);
		return digitalPins;
	}

	public void setDigitalPinsSettings(InputReadDigitalPins digitalPins) {
		this.digitalPins = digitalPins;
	}

	@TaskerInput(Name = R.string.analog_pins_settings, IsScreen = true, Description = R.string.read_pin_description, Order = 20)
	public InputReadAnalogPins getAnalogPinsSettings() {
		if (analogPins == null)
			analogPins = new InputReadAnalogPins(this.getTaskerIntent(), this);
		return analogPins;
	}

	public void setAnalogPinsSettings(InputReadAnalogPins analogPins) {
		this.analogPins = analogPins;
	}

}

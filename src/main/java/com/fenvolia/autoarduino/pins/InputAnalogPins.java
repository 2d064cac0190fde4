/*
 * Holds the analog values for pins 3, 5, 6, 9, 10 and 11 on a nested Tasker input screen. The
 * values are kept as raw strings, and OutputProviderPins turns them into numbers only when it
 * builds commands. Each getter carries its label and its order. In the lite version every getter
 * except the one for pin 3 returns null, while the setters always store the value.
 */
package com.fenvolia.autoarduino.pins;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class InputAnalogPins extends TaskerDynamicInput {
	private String pin3;
	private String pin5;
	private String pin6;
	private String pin9;
	private String pin10;
	private String pin11;
	
	/**
	 * Cached lite flag. Null means it has not been looked up yet, and transient keeps it out of
	 * Java serialization, so each instance looks it up again.
	 */
	private transient Boolean isLite = null;
	/**
	 * Asks ArduinoUtils once per instance and reuses the answer, so repeated getter calls do not
	 * recheck the app.
	 */
	private boolean isLite() {
		if (isLite == null) {
			isLite = ArduinoUtils.isLiteVersion(AnalyticsApplication.getInstance());
		}
		return isLite;
	}
	
	public InputAnalogPins(IntentTaskerActionPluginDynamic taskerIntent, TaskerDynamicInput parent) {
        super(taskerIntent, parent);
    }

    @TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin3,Description=R.string.com_fenvolia_autoarduino_intent_pins_analog_description,Order=10)
    public String getPin3() {
        // Pin 3 has no lite check, so its stored value is returned in both versions.
        return pin3;
    }

	public void setPin3(String pin3) {
		this.pin3 = pin3;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin5,Description=R.string.com_fenvolia_autoarduino_intent_pins_analog_description,Order=20)
    public String getPin5() {
        // In lite the provider gets null for pin 5 instead of the stored text. The field itself is
        // kept as it is, not cleared.
        return isLite()?null:pin5;
    }

	public void setPin5(String pin5) {
		this.pin5 = pin5;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin6,Description=R.string.com_fenvolia_autoarduino_intent_pins_analog_description,Order=30)
    public String getPin6() {
        return isLite()?null:pin6;
    }

	public void setPin6(String pin6) {
		this.pin6 = pin6;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin9,Description=R.string.com_fenvolia_autoarduino_intent_pins_analog_description,Order=40)
    public String getPin9() {
        return isLite()?null:pin9;
    }

	public void setPin9(String pin9) {
		this.pin9 = pin9;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin10,Description=R.string.com_fenvolia_autoarduino_intent_pins_analog_description,Order=50)
    public String getPin10() {
        return isLite()?null:pin10;
    }

	public void setPin10(String pin10) {
		this.pin10 = pin10;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin11,Description=R.string.com_fenvolia_autoarduino_intent_pins_analog_description,Order=60)
    public String getPin11() {
        return isLite()?null:pin11;
    }

	public void setPin11(String pin11) {
		this.pin11 = pin11;
	}
}

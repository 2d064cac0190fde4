/*
 * Input screen for an RGB LED: three pin numbers and a colour string, all kept as text.
 * OutputProviderPins sends the colour only when all three pins parse as integers and a colour is
 * set, splitting the colour into red, green and blue values. In lite the red pin reads null, which
 * blocks the whole colour.
 */
package com.fenvolia.autoarduino.pins;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class InputRGBLedPins extends TaskerDynamicInput {
	private String rPin;
	private String gPin;
	private String bPin;
	private String rgbColor;
	/**
	 * Lite flag, looked up once per instance and cached; transient keeps it out of Java
	 * serialization.
	 */
	private transient Boolean isLite = null;
	private boolean isLite() {
		if (isLite == null) {
			isLite = ArduinoUtils.isLiteVersion(AnalyticsApplication.getInstance());
		}
		return isLite;
	}
    public InputRGBLedPins(IntentTaskerActionPluginDynamic taskerIntent, TaskerDynamicInput parent) {
        super(taskerIntent, parent);
    }

    @TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_rgb_r,Description=R.string.com_fenvolia_autoarduino_intent_pins_rgb_r_description,Order=10)
    public String getRPin() {
        // Only the red pin is gated. The green and blue getters return their stored text in both
        // versions.
        return isLite()?null:rPin;
    }
    public void setRPin(String rPin) {
		this.rPin = rPin;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_rgb_g,Description=R.string.com_fenvolia_autoarduino_intent_pins_rgb_g_description,Order=20)
    public String getGPin() {
        return gPin;
    }
	public void setGPin(String gPin) {
		this.gPin = gPin;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_rgb_b,Description=R.string.com_fenvolia_autoarduino_intent_pins_rgb_b_description,Order=30)
    public String getBPin() {
        return bPin;
    }
	public void setBPin(String bPin) {
		this.bPin = bPin;
	}

	/**
	 * IsColor marks this input as a colour. The provider takes the first three two-digit hex
	 * groups it finds, so "#FF8000" gives 255, 128 and 0.
	 */
	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_rgb_color,Description=R.string.com_fenvolia_autoarduino_intent_pins_rgb_color_description,IsColor=true,Order=40)
    public String getRgbColor() {
        return rgbColor;
    }
	public void setRgbColor(String rgbColor) {
		this.rgbColor = rgbColor;
	}

}

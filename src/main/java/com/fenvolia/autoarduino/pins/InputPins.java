/*
 * Root input of the pins action. It holds four nested screens (digital pins, analog pins, an RGB
 * LED and a stepper) plus a free-text direct command. Each screen getter builds its child on first
 * call, with this object as parent and the same Tasker intent, so the getters never return null.
 * OutputProviderPins.execute reads the screens in that order and turns them into one command
 * string.
 */
package com.fenvolia.autoarduino.pins;

import com.fenvolia.autoarduino.R;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.tasker.IntentTaskerActionPlugin.SettingAction;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class InputPins extends TaskerDynamicInput {
	private InputDigitalPins digitalPins;
	private InputAnalogPins analogPins;
	private InputRGBLedPins rgbLed;
	private InputStepper stepper;
	private String directCommand;
	
	public InputPins(IntentTaskerActionPluginDynamic taskerIntent, TaskerDynamicInput parent) {
		super(taskerIntent, parent);
	}
	
    /**
     * Blurb for a digital pin option. It parses the option string to a SettingAction and returns
     * the constant's name, or null when parseEnum gives null. InputDigitalPins points its
     * OptionsBlurb at this method's name.
     */
    public String getPinBlurb(String pinEnumString) {
    	SettingAction pinEnum = AppLoader.parseEnum(pinEnumString, SettingAction.class);
        return pinEnum == null ? null : pinEnum.name();
    }
	
    @TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_digital_pins,
    		Description=R.string.com_fenvolia_autoarduino_intent_pins_screen_description,
    		Order=10,IsScreen=true)
    public InputDigitalPins getDigitalPinsSettings() {
        // Created on first access, so callers need no null check. A setter can later replace it,
        // and a setter given null makes the next get build a fresh one.
        if (digitalPins==null) digitalPins=new InputDigitalPins(getTaskerIntent(),this);
        return digitalPins;
    }

	public void setDigitalPinsSettings(InputDigitalPins digitalPins) {
		this.digitalPins = digitalPins;
	}
	
    @TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_analog_pins,
    		Description=R.string.com_fenvolia_autoarduino_intent_pins_screen_description,
    		Order=20,IsScreen=true)
    public InputAnalogPins getAnalogPinsSettings() {
        if (analogPins==null) analogPins=new InputAnalogPins(getTaskerIntent(),this);
        return analogPins;
    }

	public void setAnalogPinsSettings(InputAnalogPins analogPins) {
		this.analogPins = analogPins;
	}
	
    @TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_rgb_led,
    		Description=R.string.com_fenvolia_autoarduino_intent_pins_screen_description,
    		Order=30,IsScreen=true)
    public InputRGBLedPins getRgbLedSettings() {
        if (rgbLed==null) rgbLed=new InputRGBLedPins(getTaskerIntent(),this);
        return rgbLed;
    }

    
	public void setRgbLedSettings(InputRGBLedPins rgbLed) {
		this.rgbLed = rgbLed;
	}
	
    @TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_stepper,
    		Description=R.string.com_fenvolia_autoarduino_intent_pins_screen_description,
    		Order=40,IsScreen=true)
    public InputStepper getStepperSettings() {
        if (stepper==null) stepper=new InputStepper(getTaskerIntent(),this);
        return stepper;
    }
	
	public void setStepperSettings(InputStepper stepper) {
		this.stepper = stepper;
	}
	
	/**
	 * Direct command text, appended verbatim after all the pin commands when it is not empty.
	 */
	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_direct_command,Description=R.string.com_fenvolia_autoarduino_intent_pins_direct_command_description,Order=50)
    public String getDirectCommand() {
        return directCommand;
    }
	
	public void setDirectCommand(String directCommand) {
		this.directCommand = directCommand;
	}
	
}

/*
 * Input screen for a stepper motor: four pin numbers, a steps value, a speed and a steps-to-take
 * count, all kept as strings. OutputProviderPins hands them to ServiceConnectionBase.buildCommand
 * with the code "m". Pin 1 is parsed to an Integer, and the other six values go through as text in
 * field order. In lite only pin 1 reads null, and that null is what reaches the parse.
 */
package com.fenvolia.autoarduino.pins;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class InputStepper extends TaskerDynamicInput {
	private String stepperPin1;
	private String stepperPin2;
	private String stepperPin3;
	private String stepperPin4;
	private String stepperSteps;
	private String stepperSpeed;
	private String stepperStepsToTake;
	/**
	 * Cached lite check, null until first use; transient keeps it out of Java serialization.
	 */
	private transient Boolean isLite = null;
	private boolean isLite() {
		if (isLite == null) {
			isLite = ArduinoUtils.isLiteVersion(AnalyticsApplication.getInstance());
		}
		return isLite;
	}
	
    public InputStepper(IntentTaskerActionPluginDynamic taskerIntent, TaskerDynamicInput parent) {
        super(taskerIntent, parent);
    }
    
    @TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_stepper_pin1,Description=R.string.com_fenvolia_autoarduino_intent_pins_stepper_pin1_description,Order=10)
    public String getStepperPin1() {
        // Only pin 1 is gated by lite; the other getters return their stored text in both
        // versions.
        return isLite()?null:stepperPin1;
    }

	/**
	 * Setters store without a lite check, so values are kept while they are hidden.
	 */
	public void setStepperPin1(String stepperPin1) {
		this.stepperPin1 = stepperPin1;
	}
	
	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_stepper_pin2,Description=R.string.com_fenvolia_autoarduino_intent_pins_stepper_pin2_description,Order=20)
    public String getStepperPin2() {
        // Passed to buildCommand as raw text with no parsing here, so whatever string is stored
        // reaches the command builder unchanged.
        return stepperPin2;
    }

	public void setStepperPin2(String stepperPin2) {
		this.stepperPin2 = stepperPin2;
	}
	
	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_stepper_pin3,Description=R.string.com_fenvolia_autoarduino_intent_pins_stepper_pin3_description,Order=30)
    public String getStepperPin3() {
        return stepperPin3;
    }

	public void setStepperPin3(String stepperPin3) {
		this.stepperPin3 = stepperPin3;
	}
	
	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_stepper_pin4,Description=R.string.com_fenvolia_autoarduino_intent_pins_stepper_pin4_description,Order=40)
    public String getStepperPin4() {
        return stepperPin4;
    }

	public void setStepperPin4(String stepperPin4) {
		this.stepperPin4 = stepperPin4;
	}

	/**
	 * The provider passes steps, speed and steps-to-take right after the pins, in the same order
	 * as these Order values (50, 60, 70).
	 */
	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_stepper_steps,Description=R.string.com_fenvolia_autoarduino_intent_pins_stepper_steps_description,Order=50)
    public String getStepperSteps() {
        return stepperSteps;
    }
	
	public void setStepperSteps(String stepperSteps) {
		this.stepperSteps = stepperSteps;
	}
	
	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_stepper_speed,Description=R.string.com_fenvolia_autoarduino_intent_pins_stepper_speed_description,Order=60)
    public String getStepperSpeed() {
        return stepperSpeed;
    }
	
	public void setStepperSpeed(String stepperSpeed) {
		this.stepperSpeed = stepperSpeed;
	}
	
	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_stepper_stepstotake,Description=R.string.com_fenvolia_autoarduino_intent_pins_stepper_stepstotake_description,Order=70)
    public String getStepperStepsToTake() {
        return stepperStepsToTake;
    }
	
	public void setStepperStepsToTake(String stepperStepsToTake) {
		this.stepperStepsToTake = stepperStepsToTake;
	}

}

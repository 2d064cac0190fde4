/*
 * Holds one setting for each digital pin from 2 to 13 on a nested Tasker input screen. Each
 * setting is chosen from four option strings that begin with a number. OutputProviderPins reads
 * each getter, turns the string into a SettingAction through getPinEnum, and builds one command
 * per pin. In the lite version most getters answer DONT_CHANGE_VALUE instead of the stored choice,
 * while the setters always store it, so the choice is kept but not acted on.
 */
package com.fenvolia.autoarduino.pins;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.tasker.IntentTaskerActionPlugin.SettingAction;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class InputDigitalPins extends TaskerDynamicInput {
	/**
	 * Raw option strings as stored from the Tasker screen, null until a value is set.
	 */
	private String pin2;
	private String pin3;
	private String pin4;
	private String pin5;
	private String pin6;
	private String pin7;
	private String pin8;
	private String pin9;
	private String pin10;
	private String pin11;
	private String pin12;
	private String pin13;
	/**
	 * Same leading "0" as DONT_CHANGE. Lite-gated getters return it, so a hidden pin reads the
	 * same as an explicit "Don't Change".
	 */
	public static final String DONT_CHANGE_VALUE = "0";
	/**
	 * Each option pairs a leading number with a label. The lite fallback in the getters reuses
	 * only the number of this first option.
	 */
	public static final String DONT_CHANGE = "0:Don't Change";
	public static final String ENABLE = "1:Set to HIGH";
	public static final String DISABLE = "2:Set to LOW";
	public static final String TOGGLE = "3:Toggle";
	/**
	 * Lite flag, looked up once and cached per instance; transient keeps it out of Java
	 * serialization.
	 */
	private transient Boolean isLite = null;
	private boolean isLite() {
		if (isLite == null) {
			isLite = ArduinoUtils.isLiteVersion(AnalyticsApplication.getInstance());
		}
		return isLite;
	}
    public InputDigitalPins(IntentTaskerActionPluginDynamic taskerIntent, TaskerDynamicInput parent) {
        super(taskerIntent, parent);
    }

    /**
     * Turns a stored option string into a SettingAction through AppLoader.parseEnum, and the
     * output provider calls it on each getter's result. What a null or unmatched string yields
     * depends on parseEnum, and addCommand passes that result on as it is.
     */
    public SettingAction getPinEnum(String value) {
		return AppLoader.parseEnum(value, SettingAction.class);
    }
    /**
     * Method name given as OptionsBlurb on every pin. No method of that name is declared in this
     * class, but InputPins, the parent screen, declares getPinBlurb(String).
     */
    public static final String GET_PIN_BLURB_METHOD = "getPinBlurb";
    
    /**
     * Order numbers step by 10 in pin order, from 20 for pin 2 up to 130 for pin 13.
     */
    @TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin2,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin2_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=20, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin2() {
        // In lite a stored "1:Set to HIGH" is hidden: the getter answers "0" instead of the stored
        // string, and the field itself is left unchanged.
        return isLite()?DONT_CHANGE_VALUE:this.pin2;
    }

	/**
	 * Setters store without any lite check or validation, so a saved choice survives while it is
	 * hidden and any string is accepted.
	 */
	public void setPin2(String pin2) {
		this.pin2 = pin2;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin3,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin3_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=30, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin3() {
        // Pins 3 and 4 have no lite check, so their stored choice is returned in both versions.
        return this.pin3;
    }

	public void setPin3(String pin3) {
		this.pin3 = pin3;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin4,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin4_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=40, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin4() {
        return this.pin4;
    }

	public void setPin4(String pin4) {
		this.pin4 = pin4;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin5,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin5_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=50, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin5() {
        // Pins 5 to 13 are gated the same way as pin 2.
        return isLite()?DONT_CHANGE_VALUE:this.pin5;
    }

	public void setPin5(String pin5) {
		this.pin5 = pin5;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin6,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin6_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=60, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin6() {
        return isLite()?DONT_CHANGE_VALUE:this.pin6;
    }

	public void setPin6(String pin6) {
		this.pin6 = pin6;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin7,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin7_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=70, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin7() {
        return isLite()?DONT_CHANGE_VALUE:this.pin7;
    }

	public void setPin7(String pin7) {
		this.pin7 = pin7;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin8,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin8_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=80, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin8() {
        return isLite()?DONT_CHANGE_VALUE:this.pin8;
    }

	public void setPin8(String pin8) {
		this.pin8 = pin8;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin9,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin9_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=90, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin9() {
        return isLite()?DONT_CHANGE_VALUE:this.pin9;
    }

	public void setPin9(String pin9) {
		this.pin9 = pin9;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin10,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin10_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=100, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin10() {
        return isLite()?DONT_CHANGE_VALUE:this.pin10;
    }

	public void setPin10(String pin10) {
		this.pin10 = pin10;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin11,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin11_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=110, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin11() {
		return isLite()?DONT_CHANGE_VALUE:this.pin11;
    }

	public void setPin11(String pin11) {
		this.pin11 = pin11;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin12,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin12_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=120, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin12() {
        return isLite()?DONT_CHANGE_VALUE:this.pin12;
    }

	public void setPin12(String pin12) {
		this.pin12 = pin12;
	}

	@TaskerInput(Name=R.string.com_fenvolia_autoarduino_intent_pins_pin13,Description=R.string.com_fenvolia_autoarduino_intent_pins_pin13_description,Options={DONT_CHANGE,ENABLE,DISABLE,TOGGLE},Order=130, OptionsBlurb=GET_PIN_BLURB_METHOD)
    public String getPin13() {
        return isLite()?DONT_CHANGE_VALUE:this.pin13;
    }

	public void setPin13(String pin13) {
		this.pin13 = pin13;
	}
}
